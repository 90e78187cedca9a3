/*
 * Robolectric checks of a web screen and its profile button. Opening the activity must load a
 * fixed start page with JavaScript on, a fixed user agent and a plain WebViewClient. The button
 * test makes startActivity fail for links nothing handles, then registers handlers one scheme at a
 * time, so each started intent shows which link the screen chose.
 */
package com.dorreno.kophyoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 8: MainActivity_BoBoKyaw's web view and profile button. */
@RunWith(RobolectricTestRunner.class)
public class BoBoKyawTest {

    @Test
    public void webViewLoadsTheHomePageWithJavaScriptAndTheGivenUserAgent() {
        MainActivity_BoBoKyaw screen = Screens.open(MainActivity_BoBoKyaw.class);
        WebView web = screen.findViewById(R.id.webview);
        assertEquals("https://homepage.example", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("Mozilla/5.0 (Linux; Android 6.0; Android SDK built for x86 Build/MASTER; wv) AppleWebKit/537.36 "
                + "(KHTML, like Gecko) Version/4.0 Chrome/44.0.2403.119 Mobile Safari/537.36",
                web.getSettings().getUserAgentString());
        // Compares the exact class, so a subclass would fail; a plain client keeps followed links
        // inside the view.
        assertEquals(android.webkit.WebViewClient.class, shadowOf(web).getWebViewClient().getClass());
    }

    @Test
    public void profileButtonOpensTheFacebookAppOrElseTheWebPage() {
        MainActivity_BoBoKyaw screen = Screens.open(MainActivity_BoBoKyaw.class);
        // With checkActivities(true), starting an intent that no activity resolves throws, so the
        // screen must test which link resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        OptionsMenuTest.handles("https://www.facebook.com/");
        Screens.click(screen, R.id.myImageId);
        assertEquals("https://www.facebook.com/example.profile", shadowOf(screen).getNextStartedActivity().getDataString());

        // Once the app scheme is handled as well, the button must prefer the app link.
        OptionsMenuTest.handles("fb://profile");
        Screens.click(screen, R.id.myImageId);
        assertEquals("fb://profile/example.profile", shadowOf(screen).getNextStartedActivity().getDataString());
    }
}
