/*
 * Checks that MainActivity and MainActivityback each open MyIntro on their first run only, through
 * the default SharedPreferences flag "firstStart". Each test starts the screen twice in one
 * Robolectric sandbox: the first run must start MyIntro and store false, and the second, which
 * sees the stored value, must start nothing. start joins the threads that onCreate spawned and
 * then drains the main looper, so their work is done before the started activities are read.
 */
package com.dorreno.kophyoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Set;

/** Jobs 2 and 7: MyIntro opens on a fresh install only, from MainActivity and from MainActivityback. */
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {

    @Test
    public void mainActivityOpensMyIntroOnceOnly() throws InterruptedException {
        opensIntroOnce(MainActivity.class);
    }

    @Test
    public void mainActivitybackOpensMyIntroOnceOnly() throws InterruptedException {
        opensIntroOnce(MainActivityback.class);
    }

    private static void opensIntroOnce(Class<? extends Activity> screen) throws InterruptedException {
        Intent intro = shadowOf(start(screen)).getNextStartedActivity();
        assertEquals(MyIntro.class.getName(), intro.getComponent().getClassName());
        // With a default of true, this passes only if the screen stored false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("firstStart", true));

        // The second start shares the sandbox's preferences, so it must start no activity at all.
        assertNull(shadowOf(start(screen)).getNextStartedActivity());
    }

    /** Opens the screen and waits for the threads that its onCreate started ("Thread-N"). */
    private static Activity start(Class<? extends Activity> screen) throws InterruptedException {
        // Snapshot of live threads, so only those created during setup are joined.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Only new threads with the default "Thread-N" name are waited for.
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) {
                // The join is capped at ten seconds, so a stuck thread cannot hang the test.
                thread.join(10000);
            }
        }
        // Runs anything those threads posted to the main looper before the intents are checked.
        ShadowLooper.idleMainLooper();
        return activity;
    }
}
