/*
 * Exercises the Sqrt_str footing screen end to end. design fills the fifteen inputs, sizes the
 * footing and then designs it, and the tests compare the sizing, design, quantity and dowel
 * outputs against worked figures. Each later button reads the fields that design left in place, so
 * tests change one input and click again; an empty field that a button needs leaves that button's
 * output unchanged. PDF creation is checked through the toast prompts, the write-permission
 * dialog, the file under Documents and a viewer intent, and readPdf, which StBeamTest also uses,
 * pulls the text and image sizes back out of the file.
 */
package com.dorreno.kophyoe;

import static com.dorreno.kophyoe.Screens.click;
import static com.dorreno.kophyoe.Screens.open;
import static com.dorreno.kophyoe.Screens.text;
import static com.dorreno.kophyoe.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.content.DialogInterface;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;

import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.ImageRenderInfo;
import com.itextpdf.text.pdf.parser.PdfReaderContentParser;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.itextpdf.text.pdf.parser.RenderListener;
import com.itextpdf.text.pdf.parser.TextRenderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SqrtStrTest {

    /**
     * Ordered to match the values in design, one field per entry.
     */
    static final int[] FOOTING = {R.id.et_a, R.id.et_cxb, R.id.et_c, R.id.et_e, R.id.et_uwe,
            R.id.et_uwc, R.id.et_qa, R.id.et_df, R.id.et_sl, R.id.et_fl, R.id.cover, R.id.fth,
            R.id.db, R.id.wof, R.id.lof};

    /**
     * fy 50 ksi, column 18 x 18 in, fc' 4 ksi, earth 100 and concrete 150 lb/ft3, qa 4.625 ksf,
     * depth 5 ft, service 400 and factored 600 kips, cover 3 in, thickness 24 in, 20 mm bars,
     * footing 10 x 10 ft; then sizes it (b_go) and designs it (b_go1).
     */
    static Sqrt_str design() {
        Sqrt_str s = open(Sqrt_str.class);
        String[] v = {"50", "18", "18", "4", "100", "150", "4.625", "5", "400", "600", "3", "24",
                "20", "10", "10"};
        for (int i = 0; i < v.length; i++) {
            type(s, FOOTING[i], v[i]);
        }
        // Sizing runs before design, and later tests click b_go1 again after editing fields.
        click(s, R.id.b_go);
        click(s, R.id.b_go1);
        return s;
    }

    /**
     * Returns whatever tv_dwb shows after the click, which stays empty when the dowel check does
     * not run.
     */
    private static String dowels(Sqrt_str s, String count, String mm) {
        type(s, R.id.input_dwbn, count);
        type(s, R.id.input_dwbs, mm);
        click(s, R.id.bt_dwb);
        return text(s, R.id.tv_dwb);
    }

    /**
     * The failure message names the missing part and prints the whole text, so a failing test
     * shows what the screen actually produced.
     */
    static void assertHas(String text, String... parts) {
        for (String p : parts) {
            assertTrue(p + " in:\n" + text, text.contains(p));
        }
    }

    /** The text of every page; adds each image's width x height to images. */
    static String readPdf(File pdf, List<String> images) throws Exception {
        PdfReader reader = new PdfReader(pdf.getPath());
        StringBuilder all = new StringBuilder();
        PdfReaderContentParser parser = new PdfReaderContentParser(reader);
        // iText numbers pages from 1, so the loop runs up to and including getNumberOfPages.
        for (int p = 1; p <= reader.getNumberOfPages(); p++) {
            all.append(PdfTextExtractor.getTextFromPage(reader, p)).append('\n');
            // The listener ignores text, which the extractor above already collects, and records
            // only images, in the order they are drawn.
            parser.processContent(p, new RenderListener() {
                public void beginTextBlock() { }
                public void renderText(TextRenderInfo info) { }
                public void endTextBlock() { }
                public void renderImage(ImageRenderInfo info) {
                    try {
                        images.add(info.getImage().getDictionary().getAsNumber(PdfName.WIDTH) + "x"
                                + info.getImage().getDictionary().getAsNumber(PdfName.HEIGHT));
                    } catch (Exception e) {
                        // renderImage cannot throw a checked exception, so a failure to read an
                        // image is rethrown unchecked and fails the test.
                        throw new AssertionError(e);
                    }
                }
            });
        }
        reader.close();
        return all.toString();
    }

    @Test
    public void sizesAndDesignsFooting() {
        Sqrt_str s = design();
        // b_goq writes a description of the problem into its own view; only the start of that text
        // is checked.
        click(s, R.id.b_goq);
        assertTrue(text(s, R.id.tv_resultq).startsWith("A column 18\" square"));
        // qe = 4.625 - 5 × (100 + 150)/2000 = 4; area = 400/4 = 100 ft², side √100 = 10 ft.
        assertEquals("qe = 4.00kip/ft²\nRequired footing area= 100.00ft²\nFooting Size = 10.00ftx10.00ft\n",
                text(s, R.id.tv_result));
        // qu = 600/100 = 6; d = 24 - 3 = 21; b0 = 4 × (21 + 18) = 156;
        // punching øVc = 4 × 0.85 × √4000 × 156 × 21/1000 = 704.45, Vu1 = 6 × (100 - 3.25²) = 536.625
        // (shown half-even as 536.62); one-way øVc = 2 × 0.85 × √4000 × 120 × 21/1000 = 270.94,
        // Vu2 = 6 × (5 - 0.75 - 1.75) × 10 = 150;
        // Mu = (5 - 0.75)²/2 × 6 × 10 × 12 = 6502.5; a = 21 - √(441 - 2 × 6502500/(0.765 × 4000 × 120))
        // = 0.861; As = 6502.5/(0.9 × 50 × (21 - 0.430)) = 7.02 < min 0.004 × 120 × 21 = 10.08;
        // bar 20² × 3.14/2580.64 = 0.4867 in², 10.08/0.4867 = 20.7 → 21 bars at (120 - 6)/20 = 5.70 in.
        assertHas(text(s, R.id.tv_result1), "qu = 6.00kip/ft²", "Effective depth =21.0in", "b0 =156.0in",
                "øVc =704.45kips\nVu1 =536.62kips\nPunching shear is ok",
                "øVc =270.94kips\nVu2 =150.00kips\nOne Way shear is ok",
                "Mu =6502.50k-in\nReq; As =7.02in²\nMin; As =10.08in²\n(As req; < As min;)",
                "Use As =10.08in²", "Use =21.00ø20.0mm @5.70in c/c", "Footing Size = 10.0 ft x 10.0 ft");
        // Excavation 10 × 10 × 5; formwork 40 × 24/12; steel 20² × 2.24/531.522 × 21 × 10.5 × 2 = 743.40;
        // concrete 10 × 10 × 2.
        assertEquals("Excavation = 500.00 Cft\nFormwork =80.00 Sft\nSteel =743.40 lb\nConcrete Volume =200.00 Cft",
                text(s, R.id.tv_bq));

        // Dowels over 20 mm: 4 × 25 mm = 4 × 3.14 × 625/2580.64 = 3.04 > 0.005 × 18 × 18 = 1.62;
        // compression Ld max(0.02 × 50000/√4000, 0.0003 × 50000) × 25/25.4 = 15.56 → 16 in,
        // available 24 - 3 - 40/25.4 = 19.4 in; splice 0.0005 × 50000 × 0.984 = 24.6 → 25 in,
        // total 24.6 + 16 = 40.6 → 41 in; tension Ld 50000 × 0.984/(20√4000) = 38.9 → 39 in,
        // available (120 - 18)/2 - 3 = 48 in.
        assertEquals("Min; dowel area = 1.62 in2\nProvide dowel area= 3.04 in2\nProvide As > Min; As (OK)"
                        + "\n\nCHECK Ld(Compression)\nRequire Ld =16in\nAvilable length = 19in"
                        + "\nAvilable length > Require Ld (oK)\nSplice length = 25in\nTotal Dowel Length = 41in"
                        + "\n\nCHECK Ld(Tension)\nRequire Ld = 39in\nAvilable length = 48in  > Require Ld (oK)\n",
                dowels(s, "4", "25"));
        // Under 20 mm the tension Ld takes /25: 8 × 16 mm = 2.49 in²; compression 15.81 × 16/25.4
        // = 9.96 → 10, splice 0.0005 × 50000 × 0.630 = 15.7 → 16, total 25.7 → 26,
        // tension 50000 × 0.630/(25√4000) = 19.9 → 20.
        assertHas(dowels(s, "8", "16"), "Provide dowel area= 2.49 in2", "Require Ld =10in",
                "Splice length = 16in", "Total Dowel Length = 26in", "Require Ld = 20in");
        // 4 × 16 mm = 1.25 in² < 1.62.
        assertEquals("Not ok\nMin; dowel bar area > Provide dowel bar area\nChange bar diameter or numbers",
                dowels(s, "4", "16"));
    }

    @Test
    public void requiredSteelShearFailureAndEmptyFields() {
        // Starts from the 10 x 10 ft design; only lof changes, so the minimum As of 10.08 stays
        // the same while qu drops.
        Sqrt_str s = design();
        // Footing 12 ft across (lof) by 10 ft (wof): Mu = (6 - 0.75)²/2 × 6 × 10 × 12 = 9922.5;
        // a = 21 - √(441 - 19845000/(0.765 × 4000 × 144)) = 1.101; As = 9922.5/(45 × 20.449) = 10.78
        // > 10.08; 10.78/0.4867 = 22.2 → 22 bars at (144 - 6)/21 = 6.57 in; qu = 600/144 = 4.17.
        type(s, R.id.lof, "12");
        click(s, R.id.b_go1);
        assertHas(text(s, R.id.tv_result1), "qu = 4.17kip/ft²", "Req; As =10.78in²\nMin; As =10.08in²\n(As req; > As min;)",
                "Use As =10.78in²", "Use =22.00ø20.0mm @6.57in c/c", "Footing Size = 12.0 ft  x 10.0 ft");
        // 12 × 10 × 5; 44 × 2; 1.6857 × 22 × 12.5 × 2 = 927.15; 12 × 10 × 2.
        assertEquals("Excavation = 600.00 Cft\nFormwork =88.00 Sft\nSteel =927.15 lb\nConcrete Volume =240.00 Cft",
                text(s, R.id.tv_bq));

        // 12 in thick, d 9: punching øVc = 3.4 × √4000 × 108 × 9/1000 = 209.0 < Vu1 = 6 × (120 - 2.25²)
        // = 686.6; the quantities stay as they were.
        type(s, R.id.fth, "12");
        click(s, R.id.b_go1);
        assertEquals("Shear is not ok (øVc<Vu)\nChange footing thickness \n(or) Concrete Compressive Strength ",
                text(s, R.id.tv_result1));
        assertTrue(text(s, R.id.tv_bq).startsWith("Excavation = 600.00 Cft"));

        // An empty checked field leaves each result as it was.
        type(s, R.id.et_df, "");
        type(s, R.id.et_sl, "800");
        click(s, R.id.b_go);
        assertTrue(text(s, R.id.tv_result).endsWith("Footing Size = 10.00ftx10.00ft\n"));
        type(s, R.id.db, "");
        click(s, R.id.b_go1);
        assertTrue(text(s, R.id.tv_result1).startsWith("Shear is not ok"));
        // So does an empty field that each button reads: length for design and dowels, fc' for sizing.
        type(s, R.id.db, "20");
        type(s, R.id.lof, "");
        click(s, R.id.b_go1);
        assertTrue(text(s, R.id.tv_result1).startsWith("Shear is not ok"));
        // No dowel result has been shown on this screen, and with the length empty none is
        // written, so the text is empty.
        assertEquals("", dowels(s, "4", "25"));
        type(s, R.id.et_df, "5");
        type(s, R.id.et_e, "");
        click(s, R.id.b_goq);
        // The depth is back to 5 but the service load is still 800, so only the empty fc' keeps
        // the size at 10 ft rather than about 14.14 ft.
        click(s, R.id.b_go);
        assertTrue(text(s, R.id.tv_result).endsWith("Footing Size = 10.00ftx10.00ft\n"));
    }

    @Test
    public void createsPdfWithImagesAfterPermission() throws Exception {
        Sqrt_str s = open(Sqrt_str.class);
        // With no design run yet the screen has nothing to write, and this first prompt comes
        // before the one asking for a file name.
        click(s, R.id.btnCreate);
        assertEquals("Enter Text to Create a PDF", ShadowToast.getTextOfLatestToast());
        s = design();
        // Running the dowel check first puts its text into the report, which is checked below as
        // Total Dowel Length = 41in.
        dowels(s, "4", "25");
        click(s, R.id.btnCreate);
        assertEquals("Enter Name of File", ShadowToast.getTextOfLatestToast());

        type(s, R.id.fileName, "footing");
        click(s, R.id.btnCreate);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting the dialog only asks for the storage permission; while it is not granted, no
        // file is written.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, Shadows.shadowOf(s).getLastRequestedPermission().requestedPermissions[0]);
        File pdf = new File(Environment.getExternalStorageDirectory(), "Documents/footing.pdf");
        assertFalse(pdf.exists());

        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once the permission is granted, this click writes the file without the dialog being
        // answered again.
        click(s, R.id.btnCreate);
        List<String> images = new ArrayList<>();
        String all = readPdf(pdf, images);
        // The cover (96 x 128), then sq and psquare (64 x 64 each).
        assertEquals(List.of("96x128", "64x64", "64x64"), images);
        assertHas(all, "Footing Size = 10.00ftx10.00ft", "Mu =6502.50k-in",
                "Total Dowel Length = 41in", "Excavation = 500.00 Cft");
        // The snackbar's Open starts a PDF viewer on the file.
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "pdf.viewer";
        viewer.activityInfo.name = "pdf.viewer.View";
        // Gives the shadow package manager an activity that handles application/pdf views, so the
        // Open action has something to start.
        Shadows.shadowOf(s.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW).setType("application/pdf"), viewer);
        // Emptying the started-activity queue first means the next read returns only what the
        // snackbar starts.
        while (Shadows.shadowOf(s).getNextStartedActivity() != null) {
            // drops the permission request
        }
        click(s, R.id.snackbar_action);
        // Only the Open action's intent remains, with ACTION_VIEW and the file's own Uri as its
        // data.
        Intent open = Shadows.shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.fromFile(pdf), open.getData());
    }

    @Test
    public void loadButtonAndCompanionDrawerItem() {
        Sqrt_str s = open(Sqrt_str.class);
        click(s, R.id.Ddisplay3);
        assertEquals(Load.class.getName(),
                Shadows.shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        // Without the companion package the item opens nothing and the screen stays.
        NavigationView nav = s.findViewById(R.id.nav_view);
        // performIdentifierAction runs the drawer item's handler as a tap would, without opening
        // the drawer.
        nav.getMenu().performIdentifierAction(R.id.Basic_Knowledge, 0);
        // A null next activity and a screen that is not finishing mean the tap neither started
        // anything nor closed Sqrt_str.
        assertNull(Shadows.shadowOf(s).getNextStartedActivity());
        assertFalse(s.isFinishing());
    }
}
