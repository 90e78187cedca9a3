/*
 * Robolectric tests that run MainActivity and the other drawer screens in a simulated Android
 * runtime. Each test first marks the app as past its first start, so Screens.open lands on the
 * requested screen. The drawer tests open the start drawer without animation, perform a menu
 * item's action, and then pump the main looper with computeScroll in settle so the closing slide
 * finishes before the drawer state is read. The manifest test builds every declared activity and
 * counts the ones whose label equals their class name.
 */
package com.dorreno.kophyoe;

import static com.dorreno.kophyoe.Screens.open;
import static com.dorreno.kophyoe.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.daimajia.slider.library.SliderLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/** MainActivity as the launcher, the drawers of every screen, and every screen opening. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Past the first start, so MyIntro does not open in between. */
    @Before
    public void notFirstStart() {
        Screens.pastFirstStart();
    }

    @Test
    public void launcherOpensWithToolbarSliderAndDownloadSlots() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The launch intent comes from the manifest's launcher filter, so checking its component
        // shows that MainActivity is the entry point; a missing launcher would give null and fail
        // here with a NullPointerException.
        Intent launch = pm.getLaunchIntentForPackage("com.dorreno.kophyoe");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity main = open(MainActivity.class);
        assertNotNull(main.getSupportActionBar());
        assertNotNull(((android.support.v7.widget.Toolbar) main.findViewById(R.id.toolbar)).getNavigationIcon());

        SliderLayout slider = (SliderLayout) main.findViewById(R.id.slider);
        // A TreeMap keyed by slide description keeps each slide once, so a slider that wrapped
        // early or two slides with the same description would leave fewer than 4 entries.
        Map<String, String> slides = new TreeMap<>();
        for (int i = 0; i < 4; i++) {
            slides.put(slider.getCurrentSlider().getDescription(), slider.getCurrentSlider().getUrl());
            // Steps to the next slide before the next read, so the four reads meet four different
            // slides.
            slider.moveNextPosition(false);
        }
        assertEquals(4, slides.size());
        assertEquals("https://userguide-host.example/userguide/user1.png", slides.get("."));
        assertEquals("https://userguide-host.example/userguide/user4.png", slides.get("...."));

        // There are three download slots, and each slot's start button starts out reading "Start".
        for (int id : new int[]{R.id.b1Start, R.id.b2Start, R.id.b3Start}) {
            assertEquals("Start", text(main, id));
        }
        // For the remaining views of each slot, the test only requires that they exist in the
        // layout.
        for (int id : new int[]{R.id.b1Cancel, R.id.b2Cancel, R.id.b3Cancel, R.id.cancelAll,
                R.id.b1Start2, R.id.b2Start2, R.id.b3Start2, R.id.p1, R.id.p2, R.id.p3}) {
            assertNotNull(main.findViewById(id));
        }
    }

    /** Runs the drawer's slide to its end, frame by frame, as drawing the screen does. */
    private static void settle(DrawerLayout drawer) {
        // 60 frames of 16 ms give about 0.96 s of looper time; the computeScroll call after each
        // frame is what moves the drawer toward its end position.
        for (int frame = 0; frame < 60; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        MainActivity main = open(MainActivity.class);
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer at once, so the first back press finds it fully open.
        drawer.openDrawer(GravityCompat.START, false);
        // The first press must only close the drawer; the activity is still not finishing after
        // settle.
        main.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());
        // With the drawer shut, the second press leaves the screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * Taps every item of the screen's drawer. Items are titled with the screen they open; an
     * item titled otherwise names a companion package, which is not installed here, so nothing
     * opens.
     */
    private static void assertDrawerOpensTitledScreens(Class<? extends AppCompatActivity> screen) {
        AppCompatActivity activity = open(screen);
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        NavigationView nav = (NavigationView) activity.findViewById(R.id.nav_view);
        // The drawer is reopened for every item because each selection is expected to close it.
        for (int i = 0; i < nav.getMenu().size(); i++) {
            MenuItem item = nav.getMenu().getItem(i);
            String title = item.getTitle().toString();
            drawer.openDrawer(GravityCompat.START, false);
            nav.getMenu().performIdentifierAction(item.getItemId(), 0);
            settle(drawer);
            // getNextStartedActivity removes the intent it returns, so the next item is never
            // judged by this item's start.
            Intent started = shadowOf(activity).getNextStartedActivity();
            String where = screen.getSimpleName() + " item " + title;
            // The title decides the expectation: a title such as "Walling" loads
            // com.dorreno.kophyoe.Walling, so that class must be started with the pull_in_left /
            // push_out_right pair; any other title must start nothing.
            if (isScreen(title)) {
                assertNotNull(where, started);
                assertEquals(where, "com.dorreno.kophyoe." + title, started.getComponent().getClassName());
                assertEquals(where, R.anim.pull_in_left, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
                assertEquals(where, R.anim.push_out_right, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
            } else {
                assertNull(where, started);
            }
            // Every item must close the drawer, including items that start nothing.
            assertFalse(where, drawer.isDrawerOpen(GravityCompat.START));
        }
    }

    /**
     * Class.forName also initialises the class it finds; only ClassNotFoundException yields false,
     * so a title with spaces returns false.
     */
    private static boolean isScreen(String name) {
        try {
            Class.forName("com.dorreno.kophyoe." + name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** MainActivityback and MainActivity_BoBoKyaw: OtherDrawersTest. */
    @Test
    public void everyDrawerItemOpensItsScreenAndClosesTheDrawer() {
        // Each screen is opened fresh inside assertDrawerOpensTitledScreens, so one screen's
        // started intents never leak into the next.
        for (Class<? extends AppCompatActivity> screen : java.util.Arrays.asList(MainActivity.class,
                Rates_9brick.class, Rates_concrete.class, Rates_concrete_mechine.class,
                Earthwork.class, Formwork.class, Painting2.class, Plastering.class,
                Scaffolding.class, Walling.class, Sqrt_str.class)) {
            assertDrawerOpensTitledScreens(screen);
        }
    }

    @Test
    public void basicKnowledgeOpensTheCompanionPackageWhereInstalled() throws Exception {
        // The companion is registered with a MAIN/LAUNCHER filter so the app's launch-intent
        // lookup can resolve it; without it this item starts nothing, as the drawer test expects.
        ComponentName companion = new ComponentName("com.analysisofrates.sampleapp", "com.analysisofrates.sampleapp.Start");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).addActivityIfNotPresent(companion);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(companion, launcher);

        MainActivity main = open(MainActivity.class);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.Basic_Knowledge, 0);
        assertEquals(companion, shadowOf(main).getNextStartedActivity().getComponent());
    }

    @Test
    public void everyActivityInTheManifestOpens() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // GET_ACTIVITIES fills the activities array from the manifest; the lower bound confirms
        // the loop really walks the full manifest.
        ActivityInfo[] activities = pm.getPackageInfo("com.dorreno.kophyoe", PackageManager.GET_ACTIVITIES).activities;
        assertTrue(activities.length > 60);
        int named = 0;
        for (ActivityInfo info : activities) {
            // asSubclass throws ClassCastException for a manifest entry that is not an Activity,
            // which fails the test.
            Class<? extends android.app.Activity> cls = Class.forName(info.name).asSubclass(android.app.Activity.class);
            // setup() runs the activity through create, start and resume, so any screen that
            // crashes while starting fails the whole test.
            android.app.Activity screen = Robolectric.buildActivity(cls).setup().get();
            // A screen that the menus only name shows that name in its action bar.
            if (cls.getSimpleName().equals(String.valueOf(info.nonLocalizedLabel))) {
                // The cast assumes that every screen labelled with its own class name is an
                // AppCompatActivity with a support action bar.
                assertEquals(info.name, cls.getSimpleName(),
                        ((AppCompatActivity) screen).getSupportActionBar().getTitle());
                named++;
            }
        }
        // Exactly 35 activities carry their class name as their label, so adding or relabelling
        // such a screen changes this count.
        assertEquals(35, named);
    }
}
