/* Stand-in for PRDownloader (com.downloader), which no registry serves: one download and its worker. */
package com.downloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One download of url into dirPath/fileName. Set the listeners, then {@link #start}. State changes
 * happen under this object's lock; a worker keeps transferring only while {@code generation}
 * still equals the value it was started with, so pause/cancel stop it at the next buffer.
 */
public class DownloadRequest {
    private final String url;
    private final File file;
    private OnStartOrResumeListener startListener;
    private OnPauseListener pauseListener;
    private OnCancelListener cancelListener;
    private OnProgressListener progressListener;
    private OnDownloadListener downloadListener;

    private int id;
    private volatile Status status = Status.QUEUED;
    private volatile int generation;
    private volatile long lastActivity = System.currentTimeMillis();
    private int activeWorkers; // guarded by this
    private Thread worker; // guarded by this

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.file = new File(dirPath, fileName);
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        startListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        pauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        cancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
        return this;
    }

    /** Starts the transfer on a new thread (truncating any old file) and returns the download id. */
    public synchronized int start(OnDownloadListener listener) {
        if (status == Status.QUEUED) {
            downloadListener = listener;
            status = Status.RUNNING;
            id = PRDownloader.register(this);
            spawn(false);
        }
        return id;
    }

    Status getStatus() {
        return status;
    }

    long getLastActivity() {
        return lastActivity;
    }

    synchronized void pause() {
        if (status != Status.RUNNING) return;
        status = Status.PAUSED;
        generation++;
        lastActivity = System.currentTimeMillis();
        PRDownloader.post(new Runnable() {
            @Override
            public void run() {
                if (pauseListener != null) pauseListener.onPause();
            }
        });
    }

    synchronized void resume() {
        if (status != Status.PAUSED) return;
        status = Status.RUNNING;
        spawn(true);
    }

    /** Stops for good and deletes the partial file (or leaves that to a still-exiting worker). */
    synchronized void cancel(boolean notify) {
        if (status != Status.RUNNING && status != Status.PAUSED) return;
        status = Status.CANCELLED;
        generation++;
        PRDownloader.forget(id);
        if (activeWorkers == 0) file.delete();
        if (notify) {
            PRDownloader.post(new Runnable() {
                @Override
                public void run() {
                    if (cancelListener != null) cancelListener.onCancel();
                }
            });
        }
    }

    /** Caller holds the lock. A resumed worker first waits for the paused one to finish writing. */
    private void spawn(final boolean resuming) {
        final int gen = ++generation;
        final Thread previous = worker;
        activeWorkers++;
        lastActivity = System.currentTimeMillis();
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                if (previous != null) {
                    try {
                        previous.join();
                    } catch (InterruptedException ignored) {
                        // Nothing interrupts these threads.
                    }
                }
                work(gen, resuming);
            }
        }, "PRDownloader-" + id);
        worker.start();
    }

    private void work(int gen, boolean resuming) {
        Error error;
        try {
            error = transfer(gen, resuming);
        } catch (IOException e) {
            error = new Error(false, true);
        }
        synchronized (this) {
            activeWorkers--;
            if (gen != generation) {
                // Paused or cancelled meanwhile; that path already fired its callback.
                if (status == Status.CANCELLED && activeWorkers == 0) file.delete();
                return;
            }
            PRDownloader.forget(id);
            final Error failure = error;
            if (failure == null) {
                status = Status.COMPLETED;
            } else {
                status = Status.UNKNOWN;
                file.delete();
            }
            PRDownloader.post(new Runnable() {
                @Override
                public void run() {
                    if (downloadListener == null) return;
                    if (failure == null) downloadListener.onDownloadComplete();
                    else downloadListener.onError(failure);
                }
            });
        }
    }

    /** Returns null when finished or stopped, an Error for a bad HTTP status; throws on I/O failure. */
    private Error transfer(final int gen, boolean resuming) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) throw new IOException("mkdirs " + dir);
        long done = resuming ? file.length() : 0;
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(20000);
            if (done > 0) conn.setRequestProperty("Range", "bytes=" + done + "-");
            int code = conn.getResponseCode();
            if (code == 416 && done > 0) return null; // every byte was already on disk
            if (code != 200 && code != 206) return new Error(true, false);
            boolean append = code == 206;
            if (!append) done = 0;
            long length = parseLong(conn.getHeaderField("Content-Length"));
            long total = length < 0 ? -1 : done + length;
            if (gen != generation) return null;
            postIfCurrent(gen, new Runnable() {
                @Override
                public void run() {
                    if (startListener != null) startListener.onStartOrResume();
                }
            });
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file, append);
            try {
                byte[] buffer = new byte[8192];
                int n;
                // Progress goes out after every buffer, as PRDownloader does; a throttle on
                // SystemClock stalls under Robolectric, whose clock stands still on this thread.
                while (gen == generation && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    postProgress(gen, done, total);
                }
            } finally {
                out.close();
                in.close();
            }
            if (gen == generation) {
                if (total >= 0 && done < total) throw new IOException("Truncated: " + done + "/" + total);
                postProgress(gen, done, total);
            }
            return null;
        } finally {
            conn.disconnect();
        }
    }

    private void postProgress(int gen, final long current, final long total) {
        lastActivity = System.currentTimeMillis();
        if (total == 0) return; // callers divide by totalBytes
        postIfCurrent(gen, new Runnable() {
            @Override
            public void run() {
                if (progressListener != null) progressListener.onProgress(new Progress(current, total));
            }
        });
    }

    /** Posts to the main thread, dropping the call if a pause/cancel happened in between. */
    private void postIfCurrent(final int gen, final Runnable runnable) {
        PRDownloader.post(new Runnable() {
            @Override
            public void run() {
                if (gen == generation) runnable.run();
            }
        });
    }

    private static long parseLong(String value) {
        try {
            return value == null ? -1 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
