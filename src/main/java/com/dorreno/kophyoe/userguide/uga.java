/*
 * Plays a downloaded user-guide video full screen with playback controls; subclasses choose the
 * file only by overriding videoName, which onCreate calls while building the path.
 */
package com.dorreno.kophyoe.userguide;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import java.io.File;

/**
 * Plays the first user guide, which MainActivity downloads into "CE Download Data/User Guide/" on
 * external storage; ugb and ugc play the second and third.
 */
public class uga extends AppCompatActivity {

    /** The downloaded file that this screen plays. */
    String videoName() {
        return "usera.mp4";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView video = new VideoView(this);
        video.setMediaController(new MediaController(this));
        // Joins the external storage root, the fixed folder and the name, e.g. <root>/CE Download
        // Data/User Guide/usera.mp4.
        video.setVideoPath(new File(Environment.getExternalStorageDirectory(),
                "CE Download Data/User Guide/" + videoName()).getPath());
        setContentView(video);
        // Playback starts at once, without waiting for a tap.
        video.start();
    }
}
