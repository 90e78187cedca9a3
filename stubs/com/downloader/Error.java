/* Stand-in for PRDownloader (com.downloader), which no registry serves: failure reason. */
package com.downloader;

/** Why a download failed: an unexpected HTTP status, or a connection / file I/O problem. */
public class Error {
    private final boolean serverError;
    private final boolean connectionError;

    public Error(boolean serverError, boolean connectionError) {
        this.serverError = serverError;
        this.connectionError = connectionError;
    }

    public boolean isServerError() {
        return serverError;
    }

    public boolean isConnectionError() {
        return connectionError;
    }
}
