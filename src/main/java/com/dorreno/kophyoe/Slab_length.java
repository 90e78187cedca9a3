package com.dorreno.kophyoe;

import android.support.v7.app.AppCompatActivity;

/**
 * Screen that the menus open by name; it shows that name (its manifest label) in its action bar.
 */
public class Slab_length extends AppCompatActivity {
}
