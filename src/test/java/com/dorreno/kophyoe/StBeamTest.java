/*
 * Tests the st_beam screen, which designs a beam between two columns from ten inputs. design types
 * a fixed case and presses b_go, and the result view lists top steel, bottom steel and shear steel
 * in three columns along the span. Later tests change the load, span or width and press b_go again
 * on the same screen, comparing against text saved from an earlier result to show when the screen
 * leaves it alone. SettingCfdTest also uses design, so its values tie both classes to the same
 * worked numbers.
 */
package com.dorreno.kophyoe;

import static com.dorreno.kophyoe.Screens.click;
import static com.dorreno.kophyoe.Screens.open;
import static com.dorreno.kophyoe.Screens.text;
import static com.dorreno.kophyoe.Screens.type;
import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StBeamTest {

    /**
     * Ordered to match the values in design.
     */
    static final int[] BEAM = {R.id.et_fc, R.id.et_fy, R.id.et_cx, R.id.et_cy, R.id.et_bw,
            R.id.et_bd, R.id.et_lxa, R.id.et_fl, R.id.et_beta, R.id.et_db};

    /** fc' 4, fy 60, column 18 x 18, beam 12 x 24 in, span 20 ft, load 5 k/ft, beta 0.85, 16 mm. */
    static st_beam design() {
        st_beam s = open(st_beam.class);
        String[] v = {"4", "60", "18", "18", "12", "24", "20", "5", "0.85", "16"};
        for (int i = 0; i < v.length; i++) {
            type(s, BEAM[i], v[i]);
        }
        // One click computes every output; there is no separate sizing step.
        click(s, R.id.b_go);
        return s;
    }

    /**
     * The expected text is compared whole, spaces and blank lines included, so any change in how
     * the screen lays out the report fails this test.
     */
    @Test
    public void designsTopBottomAndShearSteel() {
        // d = 22; min As = 200/60000 × 12 × 22 = 0.88, a = 0.88 × 60/(0.85 × 4 × 12) = 1.294,
        // minM = 0.9 × 0.88 × 60 × (22 - 0.647)/12 = 84.56 > 5 × 400/24 = 83.33, so the end top steel
        // is 0.88 in²; support 5 × 400/9 = 222.2 k-ft: a = 22 - √(484 - 222.2 × 24/36.72) = 3.595,
        // As = 2666.7/(0.9 × 60 × 20.203) = 2.444; midspan 5 × 400/14 = 142.9 k-ft: a = 2.236,
        // As = 1714.3/(54 × 20.882) = 1.520; two 16 mm bars 2 × 16² × 3.14/4/645.16 = 0.623;
        // øVc = 0.85 × 2 × √4000 × 12 × 22/1000 = 28.38, Vu = 5 × 1.15 × 10 = 57.5,
        // Av/s = (57.5 - 28.38)/0.85/60/22 = 0.026, at l/4: (57.5 - 25 - 28.38)/1122 = 0.004.
        assertEquals("Longitudinal Reinforcing     \n\n"
                        + "Top:   0.880 in2    0.623 in2    2.444 in2\n"
                        + "             ------------------------------------------\n"
                        + "Bot:  0.623 in2    1.520 in2    0.623 in2\n\n"
                        + "Shear Reinforcing    \n\n"
                        + "Av/s  0.026in2/in  0.004in2/in  0.026in2/in\n\n\n"
                        + "S min = 3 in  \n\nS max (d/2)= 11.000in   ",
                text(design(), R.id.tv_result));
    }

    @Test
    public void shearClampCapacityAndEmptyFields() {
        st_beam s = design();
        // Load 2 k/ft: Vu = 23 < øVc 28.38, so Av/s is 0 along the span.
        type(s, R.id.et_fl, "2");
        click(s, R.id.b_go);
        SqrtStrTest.assertHas(text(s, R.id.tv_result), "Av/s  0.000in2/in  0.000in2/in  0.000in2/in");
        // Keeps this text so the next loads can be shown to leave the result unchanged.
        String shown = text(s, R.id.tv_result);
        // Capacity in k-ft: As max = 0.85 × 0.6375 × 4/60 × 87/147 × 12 × 22 = 5.644, a = 5.644 × 60
        // /(0.85 × 4 × 12) = 8.30, maxM = 0.9 × 5.644 × 60 × (22 - 4.150)/12 = 5440 k-in = 453.4 k-ft.
        // Load 12 k/ft: support 12 × 400/9 = 533.3 k-ft exceeds it (not the 5440), so the result stays.
        type(s, R.id.et_fl, "12");
        click(s, R.id.b_go);
        assertEquals(shown, text(s, R.id.tv_result));
        // Load 200 k/ft: support moment 200 × 400/9 = 8889 k-ft, far over; the result stays.
        type(s, R.id.et_fl, "200");
        click(s, R.id.b_go);
        assertEquals(shown, text(s, R.id.tv_result));
        // Load 10 k/ft: 444.4 k-ft is within it: a = 22 - √(484 - 444.4 × 24/36.72) = 8.089,
        // As = 5333.3/(54 × 17.956) = 5.501 ≤ As max.
        type(s, R.id.et_fl, "10");
        click(s, R.id.b_go);
        // 5.501 in² is the support column, just under the As max of 5.644 worked out above.
        SqrtStrTest.assertHas(text(s, R.id.tv_result), "5.501 in2\n");
        // This becomes the new baseline, since the 10 k/ft result is now showing.
        shown = text(s, R.id.tv_result);
        // An empty span, or an empty width, leaves it as well.
        type(s, R.id.et_fl, "5");
        type(s, R.id.et_lxa, "");
        click(s, R.id.b_go);
        // The load is back to 5, but with the span empty the screen keeps the 10 k/ft result
        // instead of computing the 5 k/ft one.
        assertEquals(shown, text(s, R.id.tv_result));
        type(s, R.id.et_lxa, "20");
        type(s, R.id.et_bw, "");
        click(s, R.id.b_go);
        // The span is restored, so only the empty width stops the update.
        assertEquals(shown, text(s, R.id.tv_result));
    }

    @Test
    public void createsPdf() throws Exception {
        st_beam s = open(st_beam.class);
        // Clicked before any design, the screen has no result text to put in a PDF.
        click(s, R.id.btnCreate);
        assertEquals("Enter Text to Create a PDF", ShadowToast.getTextOfLatestToast());
        s = design();
        click(s, R.id.btnCreate);
        assertEquals("Enter Name of File", ShadowToast.getTextOfLatestToast());

        // The permission is granted before the first named click, so the file is written on that
        // click and can be read straight after it.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        type(s, R.id.fileName, "beam");
        click(s, R.id.btnCreate);
        List<String> images = new ArrayList<>();
        String all = SqrtStrTest.readPdf(new File(Environment.getExternalStorageDirectory(), "Documents/beam.pdf"), images);
        // The cover (96 x 128), sq before the text and psquare after it (64 x 64 each).
        assertEquals(List.of("96x128", "64x64", "64x64"), images);
        SqrtStrTest.assertHas(all, "Top:   0.880 in2    0.623 in2    2.444 in2", "Av/s  0.026in2/in  0.004in2/in");
    }
}
