/* Stand-in for PRDownloader (com.downloader), which no registry serves: download states. */
package com.downloader;

/** State of a download id; ids that are finished, cancelled, failed or never existed are UNKNOWN. */
public enum Status {
    QUEUED, RUNNING, PAUSED, COMPLETED, CANCELLED, UNKNOWN
}
