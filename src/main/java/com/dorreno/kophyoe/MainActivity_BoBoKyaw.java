/*
 * Runs the main screen, which has a toolbar with a drawer toggle, a navigation drawer, an options
 * menu, an image button that opens an external profile, and a WebView that loads a home page.
 * Drawer taps arrive in onNavigationItemSelected. There, most items start one of the app's screens
 * with a slide animation, and every tap then closes the drawer. onOptionsItemSelected handles the
 * toolbar menu inflated in onCreateOptionsMenu. Back closes an open drawer before it leaves the
 * screen.
 */
package com.dorreno.kophyoe;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MainActivity_BoBoKyaw extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    Context context;

    public boolean isFirstStart;


    Button b1Cancel;
    Button b1Start;
    Button b2Start;
    Button b2Cancel;
    TextView t1;
    ProgressBar p1;
    ProgressBar p2;
    TextView t2;
    Button b3Start;
    Button b3Cancel;
    TextView t3;
    ProgressBar p3;
    Button cancelAll;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_bobokyaw_main);



        Typeface.createFromAsset(getAssets(), "fonts/ZawgyiOne.ttf");


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Home-as-up is enabled here, and the ActionBarDrawerToggle below takes over the toolbar's
        // navigation button to open and close the drawer.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle is added as a drawer listener so its icon follows the drawer as it slides.
        // syncState then sets the icon to match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // This activity is the listener itself, so every drawer tap is routed to
        // onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);

        // Tapping the image opens an external profile page, through the profile app if it is
        // installed and through a browser otherwise.
        ImageButton imagebutton = (ImageButton) findViewById(R.id.myImageId);
        imagebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The app's own URI scheme is tried first. If no installed app handles it,
                    // startActivity throws ActivityNotFoundException, and the catch opens the same
                    // profile as an https page instead.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/" + "example.profile"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "https://www.facebook.com/" + "example.profile"));
                    startActivity(intent);
                }
            }
        });


        WebView webView = (WebView) findViewById(R.id.webview);


        // JavaScript is enabled for the loaded page. The @SuppressLint annotation on onCreate
        // covers this setting.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing each
        // URL to an external browser.
        webView.setWebViewClient(new WebViewClient());

        // The default user agent is replaced with one fixed mobile-browser string, so the site
        // receives the same agent on every device.
        String agent = "Mozilla/5.0 (Linux; Android 6.0; Android SDK built for x86 Build/MASTER; wv) AppleWebKit/537.36 "
                + "(KHTML, like Gecko) Version/4.0 Chrome/44.0.2403.119 Mobile Safari/537.36";
        webView.getSettings().setUserAgentString(agent);

        // The page loads on every run of onCreate, including when the activity is recreated, so it
        // starts again from the home page each time.
        webView.loadUrl("https://homepage.example");
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back closes an open drawer first, as on the other screens with a drawer.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // With no drawer open, the default back handling finishes this activity.
            super.onBackPressed();
        }
    }

// ************START ***Settings MENU*** START *******

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The item ids in R.menu.about are the cases handled in onOptionsItemSelected. Returning
        // true makes the menu appear.
        inflater.inflate(R.menu.about, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Cases that break fall through to super.onOptionsItemSelected, and its result is
        // returned. Only share returns true directly, which skips super.
        switch (item.getItemId()) {

            case R.id.about:
                // A new Dialog is built from the about layout on every tap, with a custom
                // background drawable. Nothing keeps a reference to it after show.
                Dialog info = new Dialog(this);
                info.setContentView(R.layout.about);
                info.setTitle("About");
                info.getWindow().setBackgroundDrawableResource(R.drawable.dialog_box);
                info.show();
                break;

            case R.id.share:
                Intent shaIntent = new Intent(Intent.ACTION_SEND);
                shaIntent.setType("text/plain");
                String cont = "Check it out. CE Analysis - version 6 Download https://www.facebook.com/example.page/posts/1234567890 ";
                String subject = "Subject here";
                shaIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                shaIntent.putExtra(Intent.EXTRA_TEXT, cont);
                // createChooser makes the system list appear every time, even if the user has set
                // a default app for sharing plain text.
                startActivity(Intent.createChooser(shaIntent, "Shearing Option"));
                return true;

            case R.id.CFD_setting:
                // The two settings screens open without the slide transition that the drawer items
                // use.
                startActivity(new Intent(MainActivity_BoBoKyaw.this, Setting_CFD.class));
                break;

            case R.id.Price_Setting:
                Intent intent = new Intent(MainActivity_BoBoKyaw.this, Price_setting.class);
                startActivity(intent);


                break;

            case R.id.msg:
                try {
                    // This uses the same fallback as the image button: the messaging short link is
                    // tried first, and if no activity can handle it, the web messages page opens
                    // instead.
                    Intent myintent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.me/example.page"));
                    startActivity(myintent);

                } catch (ActivityNotFoundException e) {
                    Intent to = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/messages/t/example.page/"));
                    startActivity(to);
                }

                break;

            case R.id.check:
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("http://updates.example/p/check-update.html"));
                startActivity(in);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    //  ****************** Navsgation **************

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // The id is matched against one if/else chain. An id that matches no branch starts nothing
        // but still closes the drawer below. Ids must be unique, because a duplicate would always
        // match the earlier branch.
        final int id = item.getItemId();

//CivilEngineer
        if (id == R.id.nav_send) {
            // In every branch, overridePendingTransition comes right after startActivity. It
            // replaces the default animation for that launch with the slide pair, and it must
            // follow the launch it applies to.
            Intent myintent = new Intent(this, Rates_9brick.class);
            startActivity(myintent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_share) {
            Intent myintent = new Intent(this, Rates_concrete.class);
            startActivity(myintent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_earth) {
            Intent myintent = new Intent(this, Rates_concrete_mechine.class);
            startActivity(myintent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_earth1) {
            Intent myintent = new Intent(this, Earthwork.class);
            startActivity(myintent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_floor) {
            Intent myintent = new Intent(this, Floorwork.class);
            startActivity(myintent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_painting) {
            Intent myintent = new Intent(this, Painting.class);
            startActivity(myintent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_plaster) {
            Intent myintent = new Intent(this, Plastering.class);
            startActivity(myintent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_wall) {
            Intent myintent = new Intent(this, Walling.class);
            startActivity(myintent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
//Structure
        else if (id == R.id.stair) {
            Intent myintent = new Intent(this, Str_stair.class);
            startActivity(myintent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.column) {
            Intent myintent = new Intent(this, Str_column.class);
            startActivity(myintent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.sqrt) {
            Intent myintent = new Intent(this, Sqrt_str.class);
            startActivity(myintent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
        //Book Part
        else if (id == R.id.twoway) {
            Intent myintent = new Intent(this, TwoWay.class);
            startActivity(myintent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.Home) {
            // Home starts this same activity class again with a new intent that carries no flags.
            Intent myintent = new Intent(this, MainActivity_BoBoKyaw.class);
            startActivity(myintent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.baseplate) {
            Intent myintent = new Intent(this, Steel_baseplate.class);
            startActivity(myintent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.ebook) {
            Intent myintent = new Intent(this, MainActivityBook.class);
            startActivity(myintent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.ebook2) {
            Intent myintent = new Intent(this, MainActivityBook2.class);
            startActivity(myintent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.min) {
            Intent myintent = new Intent(this, MainActivityPdf.class);
            startActivity(myintent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.metal) {
            Intent myintent = new Intent(this, Metal_main.class);
            startActivity(myintent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.agb) {
            Intent myintent = new Intent(this, Ag_roof_content.class);
            startActivity(myintent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
        //Software
        else if (id == R.id.slablenght) {
            Intent myintent = new Intent(this, Slab_length.class);
            startActivity(myintent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.etabs) {
            Intent myintent = new Intent(this, Vip_login.class);
            startActivity(myintent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if

                (id == R.id.Basic_Knowledge) {

            // Instead of naming a class in this app, this branch asks the PackageManager for the
            // launch intent of a separate package. The null check below is needed because that
            // lookup returns null when the package has no launchable activity.
            PackageManager manager = MainActivity_BoBoKyaw.this.getPackageManager();
            Intent i = manager.getLaunchIntentForPackage("com.example.basicknowledge");
            // The companion app may not be installed
            if (i != null) {
                startActivity(i);
            }
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }

        //Game
else     if (id == R.id.play) {
            Intent myintent = new Intent(this, MainActivity_quiz.class);
            startActivity(myintent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
        else if (id == R.id.bearing) {
            Intent myintent = new Intent(this, Bearing.class);
            startActivity(myintent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.se) {
            Intent myintent = new Intent(this, RoadElevation.class);
            startActivity(myintent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if

                (id == R.id.Superelevationr) {
            Intent myintent = new Intent(this, RoadElevationr.class);
            startActivity(myintent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
        else if

                (id == R.id.manual) {
            Intent myintent = new Intent(this, Mixdesignmanual.class);
            startActivity(myintent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
        else if

                (id == R.id.Geometry) {
            Intent myintent = new Intent(this, Geometry.class);
            startActivity(myintent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
        else if

                (id == R.id.Geometry3d) {
            Intent myintent = new Intent(this, GeoThree.class);
            startActivity(myintent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
        else if (id == R.id.ej) {
            Intent myintent = new Intent(this, Expansionjoint.class);
            startActivity(myintent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.beam) {
            Intent myintent = new Intent(this, st_beam.class);
            startActivity(myintent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.axial) {
            Intent myintent = new Intent(this, Tributary.class);
            startActivity(myintent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.combined) {
            Intent myintent = new Intent(this, STR_combined.class);
            startActivity(myintent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if

                (id == R.id.Slabthick) {
            Intent myintent = new Intent(this, Slabthickness.class);
            startActivity(myintent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if

                (id == R.id.Beamdepth) {
            Intent myintent = new Intent(this, Beamdepth.class);
            startActivity(myintent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
        //Calculater part
        else if (id == R.id.WoodRftton) {
            // To add a drawer item, add its id to the drawer menu and add a matching branch here.
            // Without the branch, tapping the item only closes the drawer.
            Intent myintent = new Intent(this, Woodrft.class);
            startActivity(myintent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.Woodforton) {
            Intent myintent = new Intent(this, Woodton.class);
            startActivity(myintent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }

        // The drawer closes after every branch, so it is already shut when the user comes back to
        // this screen. Returning true marks the tapped item as selected in the NavigationView.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
