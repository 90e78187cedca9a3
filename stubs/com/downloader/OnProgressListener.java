/* Stand-in for PRDownloader (com.downloader), which no registry serves: listener. */
package com.downloader;

/** Called on the main thread as bytes arrive (throttled). */
public interface OnProgressListener {
    void onProgress(Progress progress);
}
