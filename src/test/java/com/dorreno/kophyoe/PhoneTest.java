/*
 * Tests the phone sign-up screens. The first test checks that the country spinner lists
 * CountryData.countryNames in order, that a short number sets an error and starts nothing, and
 * that a valid number is sent as "+", area code and digits in the "phonenumber" extra, which
 * VerifyPhoneActivity then shows. The second test follows the registration button to SplashScreen,
 * which starts MainActivity and finishes.
 */
package com.dorreno.kophyoe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Jobs 11 and 12: phone entry (MainActivityPhone) and SplashScreen. */
@RunWith(RobolectricTestRunner.class)
public class PhoneTest {

    @Test
    public void continueChecksTheNumberAndOpensVerifyPhoneActivity() {
        MainActivityPhone screen = Screens.open(MainActivityPhone.class);
        Spinner countries = screen.findViewById(R.id.spinnerCountries);
        String[] shown = new String[countries.getCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = countries.getItemAtPosition(i).toString();
        }
        // The spinner position picks the area code, so the adapter must list the names in exactly
        // the array's order.
        assertArrayEquals(CountryData.countryNames, shown);

        // 9 characters (after trimming) are too few.
        Screens.type(screen, R.id.editTextPhone, " 081234567 ");
        Screens.click(screen, R.id.buttonContinue);
        EditText number = screen.findViewById(R.id.editTextPhone);
        // A rejected number sets the error on the field itself and starts no activity.
        assertEquals("Valid number is required", number.getError().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Thailand (position 1, area code 66) and 10 digits: "+" + "66" + "0812345678".
        countries.setSelection(1);
        Screens.type(screen, R.id.editTextPhone, "0812345678");
        Screens.click(screen, R.id.buttonContinue);
        Intent verify = shadowOf(screen).getNextStartedActivity();
        assertEquals(VerifyPhoneActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("+660812345678", verify.getStringExtra("phonenumber"));
        // VerifyPhoneActivity is built from the very intent that was started, so it reads the same
        // "phonenumber" extra.
        VerifyPhoneActivity next = Robolectric.buildActivity(VerifyPhoneActivity.class, verify).setup().get();
        TextView shownNumber = (TextView) ((ViewGroup) next.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("+660812345678", shownNumber.getText().toString());
    }

    @Test
    public void startRegOpensSplashScreenWhichOpensMainActivityAndFinishes() {
        MainActivityPhone screen = Screens.open(MainActivityPhone.class);
        // Nobody is signed in (the Firebase stand-in), so the screen stays.
        assertNull(shadowOf(screen).getNextStartedActivity());
        Screens.click(screen, R.id.start_reg_btn);
        Intent splash = shadowOf(screen).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), splash.getComponent().getClassName());

        SplashScreen splashScreen = Robolectric.buildActivity(SplashScreen.class, splash).setup().get();
        // MainActivity is only started once the main looper runs the splash's queued work; reading
        // the started intent before this idle would find none.
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splashScreen).getNextStartedActivity().getComponent().getClassName());
        // The splash finishes itself, so back from MainActivity does not return to it.
        assertTrue(splashScreen.isFinishing());
    }
}
