/*
 * Tests Setting_CFD, which fills four phi factor fields from a design-code spinner and saves them
 * to the CFD preferences, and then shows that footing and beam designs change once another code is
 * saved. The helpers read the four shown fields in the same order as the stored keys phiM1,
 * phiTie1, phiSpiral1 and phiShear1, so the shown and saved lists compare position by position.
 * saveCode opens a fresh screen on each call and leaves the preferences written before any design
 * screen is opened.
 */
package com.dorreno.kophyoe;

import static com.dorreno.kophyoe.Screens.click;
import static com.dorreno.kophyoe.Screens.open;
import static com.dorreno.kophyoe.Screens.text;
import static com.dorreno.kophyoe.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingCfdTest {

    /**
     * This order fixes the order of every shown list and of each row in the codes table.
     */
    private static final int[] PHI = {R.id.phiM, R.id.phiTie, R.id.phiSpiral, R.id.phiShear};

    private static String[] shown(Setting_CFD s) {
        String[] v = new String[PHI.length];
        for (int i = 0; i < PHI.length; i++) {
            v[i] = text(s, PHI[i]);
        }
        return v;
    }

    private static void choose(Setting_CFD s, int position) {
        ((Spinner) s.findViewById(R.id.spinner)).setSelection(position);
        // Idling lets the selection listener run before the fields are read.
        ShadowLooper.idleMainLooper();
    }

    /** Chooses a design code on Setting_CFD and saves it with the box checked or not. */
    static Setting_CFD saveCode(int position, boolean checked) {
        Setting_CFD s = open(Setting_CFD.class);
        choose(s, position);
        ((CheckBox) s.findViewById(R.id.checkbox2)).setChecked(checked);
        click(s, R.id.btnLogin);
        return s;
    }

    /**
     * Missing keys come back as null, so a save that did not happen shows up as nulls in the
     * compared list.
     */
    private static String[] saved() {
        SharedPreferences p = RuntimeEnvironment.getApplication().getSharedPreferences("CFD", 0);
        return new String[]{p.getString("phiM1", null), p.getString("phiTie1", null),
                p.getString("phiSpiral1", null), p.getString("phiShear1", null),
                p.getString("checkbox2", null)};
    }

    @Test
    public void spinnerFillsFactorsAndSaveStoresThem() {
        Setting_CFD s = open(Setting_CFD.class);
        String[][] codes = {
                {"0.90", "0.70", "0.75", "0.85"}, // ACI 318-99
                {"0.80", "0.62", "0.67", "0.75"}, // MNBC-2012
                {"0.90", "0.65", "0.75", "0.75"}, // ACI 318-08
                {"0.90", "0.65", "0.70", "0.75"}, // ACI 318-05
                {"0.90", "0.65", "0.70", "0.75"}, // ACI 318-02
                {"0.80", "0.62", "0.67", "0.75"}}; // MNBC-2016
        // Walking down from the last position means each step selects a different item from the
        // one before, and a Spinner reports a selection only when the position changes.
        for (int k = codes.length - 1; k >= 0; k--) {
            choose(s, k);
            assertEquals("position " + k, Arrays.asList(codes[k]), Arrays.asList(shown(s)));
        }

        // Checked: the shown factors (ACI 318-08) are stored; Save opens
        // MainActivity.
        s = saveCode(2, true);
        // A checked box is stored as the text True with a capital letter, and the unchecked case
        // below as false; both are compared literally.
        assertEquals(Arrays.asList("0.90", "0.65", "0.75", "0.75", "True"), Arrays.asList(saved()));
        assertEquals(MainActivity.class.getName(),
                Shadows.shadowOf(s).getNextStartedActivity().getComponent().getClassName());

        // Unchecked: the defaults are stored whatever the fields show.
        s = open(Setting_CFD.class);
        // Position 0 shows 0.90 for phiM and 0.55 is then typed over it, so the stored 0.80 proves
        // that neither the shown nor the typed value is used.
        choose(s, 0);
        type(s, R.id.phiM, "0.55");
        ((CheckBox) s.findViewById(R.id.checkbox2)).setChecked(false);
        click(s, R.id.btnLogin);
        assertEquals(Arrays.asList("0.80", "0.62", "0.67", "0.75", "false"), Arrays.asList(saved()));
        assertEquals(MainActivity.class.getName(),
                Shadows.shadowOf(s).getNextStartedActivity().getComponent().getClassName());

        // Reopened, the box keeps its saved state.
        assertFalse(((CheckBox) open(Setting_CFD.class).findViewById(R.id.checkbox2)).isChecked());
    }

    @Test
    public void reopenedScreenShowsSavedFactors() {
        // ACI 318-08 saved: reopened, the screen shows it, not the first code's 0.90/0.70/0.75/0.85.
        saveCode(2, true);
        Setting_CFD s = open(Setting_CFD.class);
        assertEquals(Arrays.asList("0.90", "0.65", "0.75", "0.75"), Arrays.asList(shown(s)));
        // Saving again without touching anything writes back exactly what the reopened screen
        // showed.
        click(s, R.id.btnLogin);
        assertEquals(Arrays.asList("0.90", "0.65", "0.75", "0.75", "True"), Arrays.asList(saved()));

        // Choosing a code there still fills the fields.
        choose(s, 1);
        assertEquals(Arrays.asList("0.80", "0.62", "0.67", "0.75"), Arrays.asList(shown(s)));
    }

    @Test
    public void savedDesignCodeChangesFactorsOfDesignScreens() {
        // Nothing saved: phiM 0.90 and phiShear 0.85. Footing punching øVc = 4 × 0.85 × √4000 × 156
        // × 21/1000 = 704.45 and As = 6502.5/(0.90 × 50 × 20.570) = 7.02; beam support As
        // = 2666.7/(0.90 × 60 × 20.203) = 2.444 and Av/s = (57.5 - 28.38)/0.85/60/22 = 0.026.
        SqrtStrTest.assertHas(text(SqrtStrTest.design(), R.id.tv_result1), "øVc =704.45kips", "Req; As =7.02in²");
        // Both design helpers open new screens after any save, so each result reflects what is
        // stored at that moment.
        SqrtStrTest.assertHas(text(StBeamTest.design(), R.id.tv_result), "2.444 in2\n", "Av/s  0.026in2/in");

        // MNBC-2012 saved: phiM 0.80, phiShear 0.75. øVc = 704.45 × 0.75/0.85 = 621.58;
        // As = 6502.5/(0.80 × 50 × 20.570) = 7.90; beam As = 2666.7/(0.80 × 60 × 20.203) = 2.750;
        // øVc = 0.75 × 2 × √4000 × 264/1000 = 25.05, Av/s = (57.5 - 25.05)/0.75/60/22 = 0.033.
        saveCode(1, true);
        // Each new result follows the factor ratio 0.90/0.80 = 1.125, since As is inversely
        // proportional to phiM here: 7.02 x 1.125 = 7.90 and 2.444 x 1.125 = 2.750.
        SqrtStrTest.assertHas(text(SqrtStrTest.design(), R.id.tv_result1), "øVc =621.58kips", "Req; As =7.90in²");
        SqrtStrTest.assertHas(text(StBeamTest.design(), R.id.tv_result), "2.750 in2\n", "Av/s  0.033in2/in");
    }
}
