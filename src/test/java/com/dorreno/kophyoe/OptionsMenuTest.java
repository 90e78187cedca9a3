/*
 * Runs the options menu of three home screens through one shared checkMenu, and each screen passes
 * its own page name, check link and share text. checkMenu clicks each item through the activity
 * shadow and removes the intent it started, in order: the two settings screens, the About dialog,
 * the message item, the check item and the share item. handles registers a viewer app for a link
 * in the package manager, so the message item's fallback can be tested while activity resolution
 * is being checked.
 */
package com.dorreno.kophyoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Jobs 4 and 7: the options menu (R.menu.about) of MainActivity, MainActivityback and MainActivity_BoBoKyaw. */
@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {

    @Before
    public void notFirstStart() {
        Screens.pastFirstStart();
    }

    @Test
    public void mainActivity() {
        checkMenu(Screens.open(MainActivity.class), "sample.page", "https://play.google.com/store/apps/details?id=com.dorreno.sampleapp",
                "https://play.google.com/store/apps/details?id=com.dorreno.sampleapp");
    }

    @Test
    public void mainActivityback() {
        checkMenu(Screens.open(MainActivityback.class), "example.engineer", "http://ce-updates.example/p/check-update.html",
                "Check it out. CE Analysis - version 6 Download https://www.facebook.com/example.engineer/posts/1234567890 ");
    }

    @Test
    public void mainActivityBoBoKyaw() {
        checkMenu(Screens.open(MainActivity_BoBoKyaw.class), "example.page", "http://updates.example/p/check-update.html",
                "Check it out. CE Analysis - version 6 Download https://www.facebook.com/example.page/posts/1234567890 ");
    }

    /** CFD setting, Price setting, About, Message (m.me, then the web link where nothing handles m.me), Check and Share. */
    private static void checkMenu(Activity screen, String page, String checkUrl, String shareText) {
        // clickMenuItem routes through the activity's options-item handling, and each
        // getNextStartedActivity removes that intent, so every assertion sees only the start made
        // by its own click.
        shadowOf(screen).clickMenuItem(R.id.CFD_setting);
        assertEquals(Setting_CFD.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        shadowOf(screen).clickMenuItem(R.id.Price_Setting);
        assertEquals(Price_setting.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        shadowOf(screen).clickMenuItem(R.id.about);
        // The About dialog is the latest dialog shown, and the first child of its content view is
        // the TextView holding the app name.
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertEquals("About", shadowOf(about).getTitle());
        TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(screen.getString(R.string.app_name), text.getText().toString());
        // The dialog window's background must be built from the dialog_box drawable resource.
        assertEquals(R.drawable.dialog_box,
                shadowOf(shadowOf(about.getWindow()).getBackgroundDrawable()).getCreatedFromResId());

        // Only a browser is installed: m.me throws ActivityNotFoundException and the web link opens.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String web = "https://www.facebook.com/messages/t/" + page + "/";
        String messenger = "http://m.me/" + page;
        // The order matters: with only the web viewer installed, the messenger start fails and the
        // code falls back to the web link; only then is a messenger viewer added, so the second
        // click starts the messenger link itself.
        handles(web);
        shadowOf(screen).clickMenuItem(R.id.msg);
        assertEquals(web, shadowOf(screen).getNextStartedActivity().getDataString());
        handles(messenger);
        shadowOf(screen).clickMenuItem(R.id.msg);
        Intent message = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, message.getAction());
        assertEquals(messenger, message.getDataString());
        // Turning activity checking off again lets the check and share intents, for which no
        // viewer is registered, be recorded instead of rejected.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        shadowOf(screen).clickMenuItem(R.id.check);
        Intent check = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, check.getAction());
        assertEquals(checkUrl, check.getDataString());

        shadowOf(screen).clickMenuItem(R.id.share);
        // Share is wrapped in a chooser, and the real send intent travels inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Shearing Option", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Subject here", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(shareText, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Installs an app whose activity views links of this scheme and host. */
    static void handles(String link) {
        Uri uri = Uri.parse(link);
        // The package name is built from scheme and host, so each link gets its own viewer app and
        // addActivityIfNotPresent does not merge the two.
        ComponentName app = new ComponentName("viewer." + uri.getScheme() + "." + uri.getHost(), "viewer.View");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(uri.getScheme());
        // A null port makes the filter match the host on any port.
        filter.addDataAuthority(uri.getHost(), null);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
        ShadowLooper.idleMainLooper();
    }
}
