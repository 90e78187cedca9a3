/*
 * Reuses all of uga's onCreate; only the file name differs.
 */
package com.dorreno.kophyoe.userguide;

/**
 * Plays the user guide userc.mp4 that MainActivity downloads; see uga.
 */
public class ugc extends uga {

    @Override
    String videoName() {
        return "userc.mp4";
    }
}
