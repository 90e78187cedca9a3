/* Stand-in for PRDownloader (com.downloader), which no registry serves: progress snapshot. */
package com.downloader;

/** Bytes written so far and the expected total (-1 when the server sent no Content-Length). */
public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
