/* Stand-in for PRDownloader (com.downloader), which no registry serves: listener. */
package com.downloader;

/** Called on the main thread when a download starts or resumes. */
public interface OnStartOrResumeListener {
    void onStartOrResume();
}
