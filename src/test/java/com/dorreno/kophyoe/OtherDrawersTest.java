/*
 * Checks the navigation drawers of MainActivityback and MainActivity_BoBoKyaw against the shared
 * ITEMS table, plus each screen's own Home, Basic_Knowledge and min items. select opens the drawer
 * at once, performs the item's action and waits for the drawer to shut; opens adds checks on the
 * started class and the slide animation. checkDrawer runs the whole table and then the
 * companion-app case. Each screen ends with the back-press check, which has to come last because
 * the second press finishes the activity.
 */
package com.dorreno.kophyoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Jobs 7 and 8: the drawers of MainActivityback and MainActivity_BoBoKyaw. */
@RunWith(RobolectricTestRunner.class)
public class OtherDrawersTest {

    /** The items both drawers open, as their code names them. */
    private static final Object[][] ITEMS = {{R.id.nav_send, Rates_9brick.class}, {R.id.nav_share, Rates_concrete.class},
            {R.id.nav_earth, Rates_concrete_mechine.class}, {R.id.nav_earth1, Earthwork.class}, {R.id.nav_floor, Floorwork.class},
            {R.id.nav_painting, Painting.class}, {R.id.nav_plaster, Plastering.class}, {R.id.nav_wall, Walling.class},
            {R.id.stair, Str_stair.class}, {R.id.column, Str_column.class}, {R.id.sqrt, Sqrt_str.class},
            {R.id.twoway, TwoWay.class}, {R.id.baseplate, Steel_baseplate.class}, {R.id.ebook, MainActivityBook.class},
            {R.id.ebook2, MainActivityBook2.class}, {R.id.metal, Metal_main.class}, {R.id.agb, Ag_roof_content.class},
            {R.id.slablenght, Slab_length.class}, {R.id.etabs, Vip_login.class}, {R.id.play, MainActivity_quiz.class},
            {R.id.bearing, Bearing.class}, {R.id.se, RoadElevation.class}, {R.id.Superelevationr, RoadElevationr.class},
            {R.id.manual, Mixdesignmanual.class}, {R.id.Geometry, Geometry.class}, {R.id.Geometry3d, GeoThree.class},
            {R.id.ej, Expansionjoint.class}, {R.id.beam, st_beam.class}, {R.id.axial, Tributary.class},
            {R.id.combined, STR_combined.class}, {R.id.Slabthick, Slabthickness.class}, {R.id.Beamdepth, Beamdepth.class},
            {R.id.WoodRftton, Woodrft.class}, {R.id.Woodforton, Woodton.class}};

    @Before
    public void notFirstStart() {
        Screens.pastFirstStart();
    }

    @Test
    public void mainActivitybackDrawer() {
        MainActivityback screen = Screens.open(MainActivityback.class);
        checkDrawer(screen, "com.analysisofrates.exampleapp");
        // On MainActivityback the min item starts nothing.
        select(screen, R.id.min);
        assertNull(shadowOf(screen).getNextStartedActivity());
        backClosesTheDrawerFirst(screen);
    }

    /** Back closes the open drawer first, then leaves the screen. */
    private static void backClosesTheDrawerFirst(Activity screen) {
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // The first press only starts the closing slide; assertShut runs it to the end before the
        // screen is checked.
        screen.onBackPressed();
        assertShut(drawer);
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void mainActivityBoBoKyawDrawer() {
        MainActivity_BoBoKyaw screen = Screens.open(MainActivity_BoBoKyaw.class);
        checkDrawer(screen, "com.example.basicknowledge");
        // On MainActivity_BoBoKyaw the same min item opens MainActivityPdf.
        opens(screen, R.id.min, MainActivityPdf.class);
        backClosesTheDrawerFirst(screen);
    }

    /** Every shared item, Home (the screen itself) and Basic_Knowledge, without and with the companion app. */
    private static void checkDrawer(Activity screen, String companion) {
        // Each row is an id followed by a class; a row written in the other order fails with
        // ClassCastException at these casts.
        for (Object[] item : ITEMS) {
            opens(screen, (Integer) item[0], (Class<?>) item[1]);
        }
        // Home restarts the very screen being tested.
        opens(screen, R.id.Home, screen.getClass());

        // Before the companion is registered, Basic_Knowledge starts nothing, though select still
        // requires the drawer to close.
        select(screen, R.id.Basic_Knowledge);
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The companion's activity is named after its package with ".Main", and the launcher
        // filter makes its launch intent resolvable.
        ComponentName app = new ComponentName(companion, companion + ".Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(app, launcher);
        // A null target skips the class check but still checks the animation; the started intent
        // stays queued for the component check on the next line.
        opens(screen, R.id.Basic_Knowledge, null);
        assertEquals(app, shadowOf(screen).getNextStartedActivity().getComponent());
    }

    /** Selects the item in the open drawer: it starts the screen with the drawer's animation and the drawer closes. */
    private static void opens(Activity screen, int item, Class<?> target) {
        // Resetting the pending transition to 0, 0 ensures the checks below see the pair set by
        // this selection and not by an earlier one.
        screen.overridePendingTransition(0, 0);
        select(screen, item);
        ShadowActivity shadow = shadowOf(screen);
        if (target != null) {
            assertEquals(target.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(R.anim.pull_in_left, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.push_out_right, shadow.getPendingTransitionExitAnimationResourceId());
    }

    private static void select(Activity screen, int item) {
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        NavigationView navigation = screen.findViewById(R.id.nav_view);
        navigation.getMenu().performIdentifierAction(item, 0);
        // Every selection, whether or not it starts a screen, must leave the drawer closed.
        assertShut(drawer);
    }

    /** The drawer slides shut: a second passes, then a frame (computeScroll) ends the slide. */
    private static void assertShut(DrawerLayout drawer) {
        // One second of looper time covers the closing slide; computeScroll then moves the drawer
        // to its end position, and the last idle runs whatever that end posts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        drawer.computeScroll();
        ShadowLooper.idleMainLooper();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }
}
