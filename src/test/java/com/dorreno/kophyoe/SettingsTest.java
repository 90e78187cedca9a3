/*
 * Checks Price_setting and Preference_setting through the screens alone. Each screen is opened,
 * typed into, saved with its button and opened again, and what the reopened fields show is taken
 * as what was stored. Price_setting's checkbox decides between keeping the typed prices and
 * storing 0 for all seventeen. Preference_setting's checkbox decides between the typed stair
 * values and its defaults, and saving then starts Str_stair.
 */
package com.dorreno.kophyoe;

import static com.dorreno.kophyoe.Screens.PRICE_FIELDS;
import static com.dorreno.kophyoe.Screens.click;
import static com.dorreno.kophyoe.Screens.open;
import static com.dorreno.kophyoe.Screens.text;
import static com.dorreno.kophyoe.Screens.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Price_setting and Preference_setting (stair settings): show, save checked, save unchecked. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Reads the fields in PRICE_FIELDS order, the same order in which Screens.savePrices types
     * them, so a typed array and a shown array compare directly.
     */
    private static String[] shownPrices(Price_setting screen) {
        String[] shown = new String[PRICE_FIELDS.length];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = text(screen, PRICE_FIELDS[i]);
        }
        return shown;
    }

    @Test
    public void priceSettingShowsDefaultsThenWhatWasSaved() {
        Price_setting fresh = open(Price_setting.class);
        // A fresh install shows these defaults, with the box already checked.
        assertArrayEquals(new String[]{"8500", "8500", "8500", "8500", "7000", "7000", "5500",
                "20000", "80000", "3000", "100", "17000", "600000", "1700", "3500", "600", "80"},
                shownPrices(fresh));
        assertTrue(((CheckBox) fresh.findViewById(R.id.checkbox1)).isChecked());

        // Distinct values from 1 to 17 make any price saved into the wrong slot show up as a
        // mismatch.
        String[] typed = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13",
                "14", "15", "16", "17"};
        Screens.savePrices(typed);
        assertArrayEquals(typed, shownPrices(open(Price_setting.class)));
    }

    @Test
    public void priceSettingUncheckedSavesZeroForEveryPrice() {
        Price_setting screen = open(Price_setting.class);
        // The typed 9999 proves that the unchecked save ignores the fields rather than keeping
        // them.
        type(screen, R.id.et_fy, "9999");
        ((CheckBox) screen.findViewById(R.id.checkbox1)).setChecked(false);
        click(screen, R.id.btnLogin);

        Price_setting again = open(Price_setting.class);
        String[] zeros = new String[PRICE_FIELDS.length];
        java.util.Arrays.fill(zeros, "0");
        assertArrayEquals(zeros, shownPrices(again));
        // The cleared box is itself remembered.
        assertFalse(((CheckBox) again.findViewById(R.id.checkbox1)).isChecked());
    }

    @Test
    public void stairSettingsSaveTypedOrDefaultsAndOpenStrStair() {
        Preference_setting screen = open(Preference_setting.class);
        assertEquals("40", text(screen, R.id.et_fy));
        assertEquals("2.5", text(screen, R.id.et_fc));
        assertEquals("150", text(screen, R.id.ed_uWofC));
        assertEquals("0.75", text(screen, R.id.ed_cover));

        // Every stair field gets a value different from its default, so each one's save can be
        // seen.
        type(screen, R.id.et_fy, "60");
        type(screen, R.id.et_fc, "3");
        type(screen, R.id.ed_uWofC, "145");
        type(screen, R.id.ed_cover, "1");
        click(screen, R.id.btnLogin);
        // The next started activity is Str_stair whether the box is checked or not, as the second
        // save below shows.
        assertEquals(Str_stair.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        Preference_setting saved = open(Preference_setting.class);
        assertEquals("60", text(saved, R.id.et_fy));
        assertEquals("3", text(saved, R.id.et_fc));
        assertEquals("145", text(saved, R.id.ed_uWofC));
        assertEquals("1", text(saved, R.id.ed_cover));

        // Unchecked: the typed text is ignored and the defaults are stored.
        type(saved, R.id.et_fy, "70");
        ((CheckBox) saved.findViewById(R.id.checkbox)).setChecked(false);
        click(saved, R.id.btnLogin);
        assertEquals(Str_stair.class.getName(),
                shadowOf(saved).getNextStartedActivity().getComponent().getClassName());
        Preference_setting defaults = open(Preference_setting.class);
        // These are the same values a fresh screen showed, so the unchecked save restores the
        // defaults rather than clearing the fields.
        assertEquals("40", text(defaults, R.id.et_fy));
        assertEquals("2.5", text(defaults, R.id.et_fc));
        assertEquals("150", text(defaults, R.id.ed_uWofC));
        assertEquals("0.75", text(defaults, R.id.ed_cover));
        assertFalse(((CheckBox) defaults.findViewById(R.id.checkbox)).isChecked());
    }
}
