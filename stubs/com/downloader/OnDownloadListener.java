/* Stand-in for PRDownloader (com.downloader), which no registry serves: listener. */
package com.downloader;

/** Terminal callbacks, on the main thread; exactly one of them fires per download, at most once. */
public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
