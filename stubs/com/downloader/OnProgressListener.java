/* Stand-in for PRDownloader (com.downloader), which no registry serves: listener. */
package com.downloader;

/** Called on the main thread after each buffer of bytes that arrives. */
public interface OnProgressListener {
    void onProgress(Progress progress);
}
