/*
 * Gives the tests a user's view of the app under Robolectric. open builds an activity through its
 * whole start-up and then lets the main looper run; type and text reach widgets by id; click runs
 * the view's click and then the looper. savePrices chains these over Price_setting, and
 * pastFirstStart writes the preference that MainActivity reads, before that screen is opened.
 */
package com.dorreno.kophyoe;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Drives screens as a user does: open, type, click. */
final class Screens {

    /** Price_setting's fields, in the order of its layout. */
    static final int[] PRICE_FIELDS = {R.id.et_fy, R.id.et_fc, R.id.ed_uWofC, R.id.ed_cover,
            R.id.ed_cover2, R.id.ed_cover3, R.id.et_cement, R.id.et_sand, R.id.et_stone,
            R.id.et_fuel, R.id.et_brick, R.id.plywood, R.id.timber, R.id.nail, R.id.coir,
            R.id.bamboo, R.id.xmet};

    private Screens() {
    }

    /** Past the first start, so MainActivity does not open MyIntro in between. */
    static void pastFirstStart() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("firstStart", false).commit();
    }

    static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        // Idling runs anything the screen posted while starting, so assertions see its settled
        // state.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Without idling, dialogs, toasts and started activities queued by the click would not yet
        // be visible to the test.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Saves prices through Price_setting, as a user does, with the box checked: carpenter, mason,
     * steel fixer, painter, machine driver, worker, cement, sand, aggregate, fuel, brick, plywood,
     * timber, nail, coir, bamboo, expanded metal.
     */
    static void savePrices(String... prices) {
        Price_setting screen = open(Price_setting.class);
        // prices needs at least as many entries as PRICE_FIELDS, which is seventeen; fewer throw
        // ArrayIndexOutOfBoundsException, and any extra entries are ignored.
        for (int i = 0; i < PRICE_FIELDS.length; i++) {
            type(screen, PRICE_FIELDS[i], prices[i]);
        }
        ((CheckBox) screen.findViewById(R.id.checkbox1)).setChecked(true);
        click(screen, R.id.btnLogin);
    }
}
