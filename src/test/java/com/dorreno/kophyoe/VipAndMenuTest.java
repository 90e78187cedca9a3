/*
 * Checks screen-to-screen navigation by clicking a button and reading the intent that Robolectric
 * recorded for the next started activity. For the VIP screens it also requires the clicked screen
 * to be finishing, so the two screens replace each other instead of piling up on the back stack.
 */
package com.dorreno.kophyoe;

import static com.dorreno.kophyoe.Screens.click;
import static com.dorreno.kophyoe.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The VIP screens and main_menu. */
@RunWith(RobolectricTestRunner.class)
public class VipAndMenuTest {

    /**
     * getNextStartedActivity removes the intent it returns from the shadow's queue. Because of
     * this, consecutive calls on the same screen, as in the main_menu test, each check the start
     * caused by their own click. If nothing was started it returns null, and the getComponent call
     * throws.
     */
    private static void assertOpens(Activity screen, int button, Class<?> target) {
        click(screen, button);
        assertEquals(target.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vipScreensReplaceEachOtherAndLoginOpensVipLogin() {
        vip_account account = open(vip_account.class);
        assertOpens(account, R.id.btnLinkToRegisterScreen, vip_account2.class);
        assertTrue(account.isFinishing());

        vip_account2 register = open(vip_account2.class);
        assertOpens(register, R.id.btnLinkToRegisterScreen, vip_account.class);
        assertTrue(register.isFinishing());

        vip_account login = open(vip_account.class);
        assertOpens(login, R.id.button5, Vip_login.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void mainMenuButtonsOpenImageAccessAndOnline() {
        main_menu menu = open(main_menu.class);
        assertOpens(menu, R.id.btn_off, ImageAccess.class);
        assertOpens(menu, R.id.btn_on, Online.class);
    }
}
