package com.dorreno.kophyoe;

import android.support.v7.app.AppCompatActivity;

/**
 * Introduction shown once on a fresh install; it shows its name (its manifest label) in its
 * action bar.
 */
public class MyIntro extends AppCompatActivity {
}
