/* Stand-in for PRDownloader (com.downloader), which no registry serves: listener. */
package com.downloader;

/** Called on the main thread after a download is cancelled. */
public interface OnCancelListener {
    void onCancel();
}
