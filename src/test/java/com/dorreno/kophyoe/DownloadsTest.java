/*
 * Drives MainActivity's three download slots against a local HttpServer. The static block reroutes
 * the guide host to that server's port, setUp starts the server and builds the activity, and each
 * test fills the files map, clicks slot buttons and polls the UI with waitFor. stallAt and the
 * single gate latch hold a download from byte 0 partway through its body, so the UI can be seen in
 * progress, paused or cancelled. The last test checks that the play buttons open uga, ugb and ugc
 * on the saved files.
 */
package com.dorreno.kophyoe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.dorreno.kophyoe.userguide.uga;
import com.dorreno.kophyoe.userguide.ugb;
import com.dorreno.kophyoe.userguide.ugc;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/** Jobs 5 and 6: MainActivity's user-guide downloads, and the buttons that play them. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    /**
     * One mebibyte: 4 * MB is 4,194,304 bytes, which the UI shows as "4.00Mb".
     */
    private static final int MB = 1024 * 1024;
    /**
     * Key suffix of the routing property set in setUp; requests to this host reach the local
     * server.
     */
    private static final String HOST = "userguide-host.example";

    static {
        // Sends http(s)://userguide-host.example to the port in the system property "route.<host>"
        // on 127.0.0.1; every other URL keeps the JVM's own handlers (taken from URLs made before
        // the factory is set). The factory can be set once per JVM, so a later sandbox's attempt
        // fails and the first one, which reads the property on each call, stays in use.
        try {
            final URL http = new URL("http://127.0.0.1/");
            final URL https = new URL("https://127.0.0.1/");
            // Returning null for other protocols leaves them on the JVM's default handlers.
            URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("http") && !protocol.equals("https")
                    ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    // With no property for the host, the URL is rebuilt on the matching built-in
                    // handler and goes out unchanged.
                    String port = System.getProperty("route." + u.getHost());
                    // A context URL with the same protocol hands its built-in handler to the new
                    // URL, so openConnection does not loop back into this factory; u.getFile()
                    // keeps path and query, and only host and port change.
                    return (port != null ? new URL(http, "http://127.0.0.1:" + port + u.getFile())
                            : new URL(u.getProtocol().equals("http") ? http : https, u.toString())).openConnection();
                }
            });
        } catch (Error | MalformedURLException alreadySet) {
            // Set by an earlier sandbox of this JVM.
        }
    }

    /**
     * A new server for each test, on a port the OS picks; tearDown stops it.
     */
    private HttpServer server;
    /** The files the server has, by name. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Where the server stops sending a file until the gate opens (only for a request from byte 0). */
    private final Map<String, Integer> stallAt = new ConcurrentHashMap<>();
    /**
     * One latch for all files: a single countDown releases every stalled response at once.
     */
    private final CountDownLatch gate = new CountDownLatch(1);
    private MainActivity screen;
    /**
     * The folder the app saves into and uga reads from.
     */
    private File folder;

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool runs each request on its own thread, so a response blocked on the gate
        // does not hold up the other slots.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/userguide/", exchange -> {
            // The rest of the path after the context prefix, e.g. "usera.mp4".
            String name = exchange.getRequestURI().getPath().substring("/userguide/".length());
            byte[] body = files.get(name);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body == null) {
                    // A length of -1 sends headers with no body, so an unknown name gets a bare
                    // 404.
                    exchange.sendResponseHeaders(404, -1);
                    return;
                }
                String range = exchange.getRequestHeaders().getFirst("Range");
                // Drops every non-digit, so "bytes=1572864-" gives 1572864; no header means from
                // byte 0.
                int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
                // A resumed request gets 206 and the remaining length, e.g. 4,194,304 - 1,572,864
                // = 2,621,440; a fresh one gets 200 and the full length.
                exchange.sendResponseHeaders(from > 0 ? 206 : 200, body.length - from);
                // Only a request from byte 0 stalls, so a resumed request always streams to the
                // end.
                int stall = from == 0 && stallAt.containsKey(name) ? stallAt.get(name) : body.length;
                out.write(body, from, stall - from);
                if (stall < body.length) {
                    // Flushing pushes the first part to the app so it can show progress while the
                    // handler waits on the gate.
                    out.flush();
                    gate.await();
                    out.write(body, stall, body.length - stall);
                }
            } catch (IOException | InterruptedException dropped) {
                // The app closed the connection (pause or cancel).
            }
        });
        server.start();
        // Maps HOST to this server's port for the handler installed in the static block.
        System.setProperty("route." + HOST, String.valueOf(server.getAddress().getPort()));
        // Not a first start, so MyIntro stays out of the started activities.
        Screens.pastFirstStart();
        // Built after routing is set, so any request the screen makes goes to this server; setup()
        // runs the full create-to-visible lifecycle.
        screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        folder = new File(Environment.getExternalStorageDirectory(), "CE Download Data/User Guide");
    }

    @After
    public void tearDown() {
        // Opens the gate before stopping, so no handler thread stays parked on await.
        gate.countDown();
        server.stop(0);
        // Stops the static handler from routing later requests to this test's stopped port.
        System.clearProperty("route." + HOST);
    }

    @Test
    public void startPauseResumeAndComplete() throws Exception {
        // Seeded data, so the saved file can be compared byte for byte with what was served.
        files.put("usera.mp4", bytes(4 * MB));
        // Stalls at 1,572,864 bytes, three eighths of the file, pinning the UI at a known
        // progress.
        stallAt.put("usera.mp4", 3 * MB / 2);
        Button start = screen.findViewById(R.id.b1Start);
        ProgressBar bar = screen.findViewById(R.id.p1);
        start.performClick();
        // Waiting for the server: Start is off and the bar spins.
        assertFalse(start.isEnabled());
        assertTrue(bar.isIndeterminate());

        // 1,572,864 of 4,194,304 bytes: 1.50Mb of 4.00Mb; bar 157,286,400 / 4,194,304 = 37.5 -> 37.
        waitFor(() -> text(R.id.t1).equals("1.50Mb/4.00Mb"));
        assertEquals(37, bar.getProgress());
        assertFalse(bar.isIndeterminate());
        assertEquals("Pause", start.getText().toString());
        assertTrue(start.isEnabled() && screen.findViewById(R.id.b1Cancel).isEnabled());

        // Pause: the stalled handler stays on the gate until the countDown below.
        start.performClick();
        waitFor(() -> start.getText().toString().equals("Resume"));
        // Released before Resume so the old handler ends; the resumed request carries a Range from
        // the saved offset and does not stall.
        gate.countDown();
        start.performClick();
        waitFor(() -> start.getText().toString().equals("Complete"));
        assertEquals("4.00Mb/4.00Mb", text(R.id.t1));
        assertEquals(100, bar.getProgress());
        assertFalse(start.isEnabled() || screen.findViewById(R.id.b1Cancel).isEnabled());
        // Equal bytes prove the resumed part was appended at the right offset, with nothing lost
        // or repeated.
        assertArrayEquals(files.get("usera.mp4"), Files.readAllBytes(new File(folder, "usera.mp4").toPath()));
    }

    @Test
    public void cancelAndCancelAllResetTheSlotsAndDropThePartialFiles() throws Exception {
        // All three slots get 2 MB files stalled at 512 KB, so all three downloads are in flight
        // at once.
        for (String name : new String[]{"usera.mp4", "userb.mp4", "userc.mp4"}) {
            files.put(name, bytes(2 * MB));
            stallAt.put(name, MB / 2);
        }
        // 524,288 of 2,097,152 bytes: 0.50Mb of 2.00Mb, bar 25.
        int[][] slots = {{R.id.b1Start, R.id.t1, R.id.p1, R.id.b1Cancel},
                {R.id.b2Start, R.id.t2, R.id.p2, R.id.b2Cancel}, {R.id.b3Start, R.id.t3, R.id.p3, R.id.b3Cancel}};
        // Starts each slot only after the one before has reached its stall.
        for (int[] slot : slots) {
            screen.findViewById(slot[0]).performClick();
            waitFor(() -> text(slot[1]).equals("0.50Mb/2.00Mb"));
            assertEquals(25, ((ProgressBar) screen.findViewById(slot[2])).getProgress());
        }
        // Cancelling slot 1 alone must leave slot 2's progress untouched.
        screen.findViewById(R.id.b1Cancel).performClick();
        waitFor(() -> text(R.id.b1Start).equals("Start"));
        assertEquals("0.50Mb/2.00Mb", text(R.id.t2));
        // Cancel All resets the remaining slots; the test waits for slot 3's Start text before
        // checking all three.
        screen.findViewById(R.id.cancelAll).performClick();
        waitFor(() -> text(R.id.b3Start).equals("Start"));
        for (int[] slot : slots) {
            assertEquals("Start", text(slot[0]));
            assertEquals("", text(slot[1]));
            assertEquals(0, ((ProgressBar) screen.findViewById(slot[2])).getProgress());
            assertFalse(screen.findViewById(slot[3]).isEnabled());
        }
        // With the stalled handlers released, the folder must end empty, so no partial file may
        // remain.
        gate.countDown();
        waitFor(() -> folder.list().length == 0);

        // Start begins a new download of the slot.
        screen.findViewById(R.id.b2Start).performClick();
        waitFor(() -> text(R.id.b2Start).equals("Complete"));
        // The full size shows the new download wrote the whole file anew.
        assertEquals(2 * MB, new File(folder, "userb.mp4").length());
    }

    @Test
    public void aFileTheServerLacksShowsTheErrorAndResetsTheSlot() throws Exception {
        // Only userc is served, so slot 2's request for userb gets a 404.
        files.put("userc.mp4", bytes(MB));
        screen.findViewById(R.id.b2Start).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error Occurred on Download ID: 2", ShadowToast.getTextOfLatestToast());
        Button start = screen.findViewById(R.id.b2Start);
        assertEquals("Start", start.getText().toString());
        assertTrue(start.isEnabled());
        assertFalse(((ProgressBar) screen.findViewById(R.id.p2)).isIndeterminate());
        // No file is left for the failed download.
        assertFalse(new File(folder, "userb.mp4").exists());

        // Once the server has the file, Start downloads it anew.
        files.put("userb.mp4", bytes(MB));
        start.performClick();
        waitFor(() -> start.getText().toString().equals("Complete"));
        // 1,048,576 bytes show as 1.00Mb of 1.00Mb.
        assertEquals("1.00Mb/1.00Mb", text(R.id.t2));
    }

    @Test
    public void userGuideButtonsPlayTheirDownloadedVideos() {
        // Each row: play button id, expected player class and the file it must open.
        Object[][] guides = {{R.id.b1Start2, uga.class, "usera.mp4"}, {R.id.b2Start2, ugb.class, "userb.mp4"},
                {R.id.b3Start2, ugc.class, "userc.mp4"}};
        for (Object[] guide : guides) {
            Screens.click(screen, (Integer) guide[0]);
            Intent intent = shadowOf(screen).getNextStartedActivity();
            assertEquals(((Class<?>) guide[1]).getName(), intent.getComponent().getClassName());
            // Builds the player from the very intent MainActivity sent.
            Activity player = Robolectric.buildActivity(((Class<?>) guide[1]).asSubclass(Activity.class), intent).setup().get();
            // uga sets the VideoView alone as content, so it is the first child of the content
            // frame.
            VideoView video = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
            // The player must read the same file the downloads write into folder.
            assertEquals(new File(folder, (String) guide[2]).getPath(), shadowOf(video).getVideoPath());
        }
    }

    private String text(int id) {
        return Screens.text(screen, id);
    }

    private static byte[] bytes(int length) {
        byte[] data = new byte[length];
        // Seeding with the length makes the data repeatable; two files of one length get the same
        // bytes.
        new java.util.Random(length).nextBytes(data);
        return data;
    }

    /** Runs the main looper until the condition holds, while the downloads run on their threads. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Thirty-second deadline for the condition.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Runs queued main-looper work, so UI updates queued from other threads apply before
            // each check.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails once the deadline has passed, rather than looping forever.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // A short sleep leaves the download and server threads time between polls.
            Thread.sleep(5);
        }
    }
}
