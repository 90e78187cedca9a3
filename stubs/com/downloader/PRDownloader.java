/* Stand-in for PRDownloader (com.downloader), which no registry serves: static entry point and id bookkeeping. */
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Starts and controls HTTP(S) downloads by id. Each run uses its own background thread and all
 * callbacks are delivered on the main thread. Unknown ids are ignored.
 */
public final class PRDownloader {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final Map<Integer, DownloadRequest> REQUESTS = new ConcurrentHashMap<>();
    private static Handler mainHandler;

    private PRDownloader() {
    }

    /** Describes a download of url into dirPath/fileName; call build() and then start(). */
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /** RUNNING or PAUSED for live ids; UNKNOWN once an id completed, failed, was cancelled or never existed. */
    public static Status getStatus(int id) {
        DownloadRequest request = REQUESTS.get(id);
        return request == null ? Status.UNKNOWN : request.getStatus();
    }

    public static void pause(int id) {
        DownloadRequest request = REQUESTS.get(id);
        if (request != null) request.pause();
    }

    public static void resume(int id) {
        DownloadRequest request = REQUESTS.get(id);
        if (request != null) request.resume();
    }

    public static void cancel(int id) {
        DownloadRequest request = REQUESTS.get(id);
        if (request != null) request.cancel(true);
    }

    public static void cancelAll() {
        for (DownloadRequest request : new ArrayList<>(REQUESTS.values())) {
            request.cancel(true);
        }
    }

    /** Forgets paused downloads idle for more than the given days and deletes their partial files. */
    public static void cleanUp(int days) {
        long cutoff = System.currentTimeMillis() - days * 24L * 60 * 60 * 1000;
        for (DownloadRequest request : new ArrayList<>(REQUESTS.values())) {
            if (request.getStatus() == Status.PAUSED && request.getLastActivity() < cutoff) {
                request.cancel(false);
            }
        }
    }

    static int register(DownloadRequest request) {
        int id = NEXT_ID.getAndIncrement();
        REQUESTS.put(id, request);
        return id;
    }

    static void forget(int id) {
        REQUESTS.remove(id);
    }

    static synchronized void post(Runnable runnable) {
        // The main-thread handler is created on the first post, so this stub has no setup step,
        // unlike PRDownloader, which is set up with PRDownloader.initialize(context) before
        // downloads are started.
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(runnable);
    }
}
