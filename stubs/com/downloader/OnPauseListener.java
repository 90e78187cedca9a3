/* Stand-in for PRDownloader (com.downloader), which no registry serves: listener. */
package com.downloader;

/** Called on the main thread after a download is paused. */
public interface OnPauseListener {
    void onPause();
}
