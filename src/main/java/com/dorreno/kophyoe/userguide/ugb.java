/*
 * Reuses all of uga's onCreate; only the file name differs.
 */
package com.dorreno.kophyoe.userguide;

/**
 * Plays the user guide userb.mp4 that MainActivity downloads; see uga.
 */
public class ugb extends uga {

    @Override
    String videoName() {
        return "userb.mp4";
    }
}
