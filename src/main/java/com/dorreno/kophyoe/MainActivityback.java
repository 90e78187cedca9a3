/*
 * Home screen activity with a navigation drawer and a toolbar options menu. onCreate inflates the
 * layout, installs the toolbar as the action bar, links it to the drawer through a toggle, and
 * registers this activity as the drawer's item listener. A background thread then reads a
 * "firstStart" preference and, only when it is still true, launches an intro screen and stores
 * false so later launches skip it. Toolbar items open web pages, a share chooser, an about dialog
 * or settings screens. Each drawer item starts one screen with a shared slide transition, after
 * which the drawer closes.
 */
package com.dorreno.kophyoe;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ImageView;

/**
 * Implementing the navigation listener lets onCreate pass this activity itself to the
 * NavigationView, so every drawer tap is routed to onNavigationItemSelected below.
 */
public class MainActivityback extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Written from the background thread in onCreate with the stored preference value, which
     * defaults to true when the key is absent; within this class it is only read inside that same
     * thread.
     */
    public boolean isFirstStart;
    ImageView bdonate, image1;
    Context context;
    String imageURL1 = "https://images.example/wp-content/image/civil.jpg";

    Intent intent2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before any findViewById call below; otherwise those lookups
        // return null and the following casts and method calls throw a NullPointerException.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_main);

        /**
         *Setup the DrawerLayout and NavigationView
         */

        Typeface.createFromAsset(this.getAssets(), "fonts/ZawgyiOne.ttf");


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // getSupportActionBar is called on the next two lines and relies on this toolbar having
        // been installed as the action bar here first.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's home icon, so tapping the icon opens or
        // closes the drawer; the two string resources are the accessibility descriptions for those
        // open and close actions.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Registering the toggle as a drawer listener lets it animate the icon while the drawer
        // slides, and syncState then matches the icon to the drawer's current state, for example
        // after the activity is recreated with the drawer open.
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The preference check runs on its own thread, and onCreate returns without waiting for
        // it, so the home layout can appear before the intro activity is started on top of it.
        Thread myThread = new Thread(new Runnable() {
            @Override
            public void run() {

                SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                SharedPreferences.Editor ed;
                // If the activity has never started before...
                isFirstStart = sPref.getBoolean("firstStart", true);

                if (isFirstStart) {

                    //  Launch app intro


                    final Intent i = new Intent(MainActivityback.this, MyIntro.class);

                    // The flag is set to false right after the intro is started, not when the
                    // intro finishes, so leaving the intro early still prevents it from showing
                    // again; apply writes the change asynchronously.
                    startActivity(i);

                    //  Make a new preferences editor

                    ed = sPref.edit();

                    //  Edit preference to make it false because we don't want this to run again
                    ed.putBoolean("firstStart", false);

                    //  Apply changes

                    ed.apply();
                }
            }


        });

        // Start the thread
        myThread.start();
    }

    @Override
    public void onBackPressed() {
        // The drawer is looked up again on each press rather than kept in a field; the same
        // pattern is used at the end of onNavigationItemSelected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The first back press only closes an open drawer; the default back behaviour runs only
        // when the drawer is already closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true after inflating the menu resource is what makes the toolbar show these
        // items.
        getMenuInflater().inflate(R.menu.about, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Cases that end in break fall through to the superclass call at the bottom, whose result
        // is returned; the share case instead returns true directly.
        switch (item.getItemId()) {
            case R.id.check:


                // Opens the update page in whichever installed app handles a view intent for that
                // web address.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://ce-updates.example/p/check-update.html"));
                MainActivityback.this.startActivity(intent);

                break;

            case R.id.share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject here");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Check it out. CE Analysis - version 6 Download https://www.facebook.com/example.engineer/posts/1234567890 ");
                // createChooser shows the app picker on every share instead of reusing a
                // remembered default; the subject and text extras are read by whichever app the
                // user picks.
                startActivity(Intent.createChooser(sendIntent, "Shearing Option"));

                return true;


            case R.id.msg:

                // The short messaging link is tried first; if no installed activity can handle it,
                // ActivityNotFoundException is caught and the web messages page is opened instead,
                // and that second start is not wrapped in a try.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.me/example.engineer")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/messages/t/example.engineer/")));
                }
                break;

            case R.id.about:

                // A new Dialog is built on each tap, so every tap on the item shows a fresh dialog
                // with the about layout.
                final Dialog dialog = new Dialog(MainActivityback.this);
                dialog.setContentView(R.layout.about);
                dialog.setTitle("About");

                // The window's background is replaced with the dialog_box drawable before show is
                // called, so the dialog appears with that background from its first frame.
                Window window = dialog.getWindow();


                // Set background drawable
                window.setBackgroundDrawableResource(R.drawable.dialog_box);
                // show dialog on screen
                dialog.show();
                break;


            case R.id.CFD_setting:
                // The settings screens are started without overridePendingTransition, so they use
                // the default activity animation rather than the drawer's slide.
                Intent cfd = new Intent(MainActivityback.this, Setting_CFD.class);
                MainActivityback.this.startActivity(cfd);
                break;

            // As the last case, this one needs no break; control reaches the superclass call below
            // in any case.
            case R.id.Price_Setting:
                Intent Price = new Intent(MainActivityback.this, Price_setting.class);
                MainActivityback.this.startActivity(Price);


        }

        // Reached for every id except share, including ids that no case matches.
        return super.onOptionsItemSelected(item);
    }


    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

          // Each branch compares the id against one drawer item and starts one activity;
          // overridePendingTransition is called right after startActivity so the pull-in-left and
          // push-out-right pair applies to that transition.
          if (id == R.id.nav_send) {
            Intent myIntent = new Intent(MainActivityback.this, Rates_9brick.class);
            MainActivityback.this.startActivity(myIntent);
            MainActivityback.this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_share) {
            Intent myIntent = new Intent(MainActivityback.this, Rates_concrete.class);
            MainActivityback.this.startActivity(myIntent);
            MainActivityback.this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_earth) {
            Intent myIntent = new Intent(MainActivityback.this, Rates_concrete_mechine.class);
            MainActivityback.this.startActivity(myIntent);
            MainActivityback.this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_earth1) {
            Intent myIntent = new Intent(MainActivityback.this, Earthwork.class);
            MainActivityback.this.startActivity(myIntent);
            MainActivityback.this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_floor) {
            Intent myIntent = new Intent(MainActivityback.this, Floorwork.class);
            MainActivityback.this.startActivity(myIntent);
            MainActivityback.this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_painting) {
            Intent myIntent = new Intent(MainActivityback.this, Painting.class);
            MainActivityback.this.startActivity(myIntent);
            MainActivityback.this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_plaster) {
            Intent myIntent = new Intent(MainActivityback.this, Plastering.class);
            MainActivityback.this.startActivity(myIntent);
            MainActivityback.this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_wall) {
            Intent myIntent = new Intent(MainActivityback.this, Walling.class);
            MainActivityback.this.startActivity(myIntent);
            MainActivityback.this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.stair) {
            Intent myIntent = new Intent(MainActivityback.this, Str_stair.class);
            MainActivityback.this.startActivity(myIntent);
            MainActivityback.this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.column) {
            Intent myIntent = new Intent(MainActivityback.this, Str_column.class);
            MainActivityback.this.startActivity(myIntent);
            MainActivityback.this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.sqrt) {
            Intent myIntent = new Intent(MainActivityback.this, Sqrt_str.class);
            MainActivityback.this.startActivity(myIntent);
            MainActivityback.this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.twoway) {
            Intent myIntent = new Intent(MainActivityback.this, TwoWay.class);
            MainActivityback.this.startActivity(myIntent);
            MainActivityback.this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.Home) {
            // Home starts this same class again with a new intent, so onCreate runs once more,
            // including the background first-start check, which now reads false if the earlier run
            // stored it.
            Intent myIntent = new Intent(MainActivityback.this, MainActivityback.class);
            MainActivityback.this.startActivity(myIntent);
            MainActivityback.this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.baseplate) {
            Intent myIntent = new Intent(MainActivityback.this, Steel_baseplate.class);
            MainActivityback.this.startActivity(myIntent);
            MainActivityback.this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.ebook) {
            Intent myIntent = new Intent(MainActivityback.this, MainActivityBook.class);
            MainActivityback.this.startActivity(myIntent);
            MainActivityback.this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.ebook2) {
            Intent myIntent = new Intent(MainActivityback.this, MainActivityBook2.class);
            MainActivityback.this.startActivity(myIntent);
            MainActivityback.this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.metal) {
            Intent myIntent = new Intent(MainActivityback.this, Metal_main.class);
            MainActivityback.this.startActivity(myIntent);
            MainActivityback.this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.agb) {
            Intent myIntent = new Intent(MainActivityback.this, Ag_roof_content.class);
            MainActivityback.this.startActivity(myIntent);
            MainActivityback.this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.slablenght) {
            Intent myIntent = new Intent(MainActivityback.this, Slab_length.class);
            MainActivityback.this.startActivity(myIntent);
            MainActivityback.this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.etabs) {
            Intent myIntent = new Intent(MainActivityback.this, Vip_login.class);
            MainActivityback.this.startActivity(myIntent);
            MainActivityback.this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.Basic_Knowledge) {

            // Launch the companion app; it may not be installed
            Intent newintent = MainActivityback.this.getPackageManager().getLaunchIntentForPackage("com.analysisofrates.exampleapp");
            // getLaunchIntentForPackage returns null when the package has no launch intent; in
            // that case nothing is started and no transition is set, but the drawer still closes
            // below.
            if (newintent != null) {
                MainActivityback.this.startActivity(newintent);
                MainActivityback.this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
            }

        } else if (id == R.id.play) {
            Intent myIntent = new Intent(MainActivityback.this, MainActivity_quiz.class);
            MainActivityback.this.startActivity(myIntent);
            MainActivityback.this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.bearing) {
            Intent myIntent = new Intent(MainActivityback.this, Bearing.class);
            MainActivityback.this.startActivity(myIntent);
            MainActivityback.this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.se) {
            Intent myIntent = new Intent(MainActivityback.this, RoadElevation.class);
            MainActivityback.this.startActivity(myIntent);
            MainActivityback.this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.Superelevationr) {
            Intent myIntent = new Intent(MainActivityback.this, RoadElevationr.class);
            MainActivityback.this.startActivity(myIntent);
            MainActivityback.this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.manual) {
            Intent myIntent = new Intent(MainActivityback.this, Mixdesignmanual.class);
            MainActivityback.this.startActivity(myIntent);
            MainActivityback.this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.Geometry) {
            Intent myIntent = new Intent(MainActivityback.this, Geometry.class);
            MainActivityback.this.startActivity(myIntent);
            MainActivityback.this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.Geometry3d) {
            Intent myIntent = new Intent(MainActivityback.this, GeoThree.class);
            MainActivityback.this.startActivity(myIntent);
            MainActivityback.this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.ej) {
            Intent myIntent = new Intent(MainActivityback.this, Expansionjoint.class);
            MainActivityback.this.startActivity(myIntent);
            MainActivityback.this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.beam) {
            Intent myIntent = new Intent(MainActivityback.this, st_beam.class);
            MainActivityback.this.startActivity(myIntent);
            MainActivityback.this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.axial) {
            Intent myIntent = new Intent(MainActivityback.this, Tributary.class);
            MainActivityback.this.startActivity(myIntent);
            MainActivityback.this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.combined) {
            Intent myIntent = new Intent(MainActivityback.this, STR_combined.class);
            MainActivityback.this.startActivity(myIntent);
            MainActivityback.this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.Slabthick) {
            Intent myIntent = new Intent(MainActivityback.this, Slabthickness.class);
            MainActivityback.this.startActivity(myIntent);
            MainActivityback.this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.Beamdepth) {
            Intent myIntent = new Intent(MainActivityback.this, Beamdepth.class);
            MainActivityback.this.startActivity(myIntent);
            MainActivityback.this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
        else if (id == R.id.WoodRftton) {
            Intent myIntent = new Intent(MainActivityback.this, Woodrft.class);
            MainActivityback.this.startActivity(myIntent);
            MainActivityback.this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
        else if (id == R.id.Woodforton) {
            Intent myIntent = new Intent(MainActivityback.this, Woodton.class);
            MainActivityback.this.startActivity(myIntent);
            MainActivityback.this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }


        // The drawer is closed after every selection, whether or not a screen was started, so it
        // is already shut when the user returns to this activity.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true tells the NavigationView the selection was handled, so the tapped item is
        // displayed as the selected one.
        return true;


    }
}
