/*
 * Serves as the home screen. It sets up a toolbar with a navigation drawer whose items open the
 * app's other screens, shows an auto-cycling image banner, and offers three video downloads with
 * start, pause, resume and cancel controls. onCreate wires things in a fixed order: it binds the
 * slot views through initViews before attaching the button listeners, creates the download folder,
 * and on first launch opens an intro screen from a background thread. Each download slot keeps its
 * PRDownloader id in download1..3, and downloadFile attaches listeners that move that slot's
 * button text, progress bar and label through Start, Pause, Resume and Complete. onStart and
 * onStop start and stop the banner's cycling, and the options menu opens settings, an about
 * dialog, a messaging link, the store listing and a share chooser.
 */
package com.dorreno.kophyoe;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dorreno.kophyoe.userguide.uga;
import com.dorreno.kophyoe.userguide.ugb;
import com.dorreno.kophyoe.userguide.ugc;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.Status;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

/**
 * Registered as three listeners: the drawer's item listener in onCreate, the click listener of
 * every banner slide, and the slider's page change listener.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener ,BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener{
    /**
     * Built in onCreate and then started and stopped by onStart and onStop, so it must be set
     * before onStart runs.
     */
    private SliderLayout mDemoSlider;


    //Condition
    public boolean isFirstStart;



    /**
     * Each of the three download slots has a start button and a cancel button. The start button's
     * text cycles through Start, Pause, Resume and Complete, and cancelAll stops every slot at
     * once.
     */
    Button b1Start, b2Start, b3Start, b1Cancel, b2Cancel, b3Cancel, cancelAll;
    TextView t1, t2, t3;
    ProgressBar p1, p2, p3;
    /**
     * PRDownloader ids of the three slots. Each is 0 before the first download, and the onCancel
     * and onError listeners set it back to 0.
     */
    int download1, download2, download3;
    /**
     * Target folder for all three videos, set in onCreate before any Start button can be pressed.
     */
    File dir;
    Context context;
    ProgressDialog progressDialog;
    WebView webview;
    /**
     * Takes the clicked View and compares its id with three ids, opening the uga, ugb or ugc
     * activity that matches. The checks are separate ifs, so a view whose id matches none of them
     * does nothing.
     */
    public void onButtonClick(View view){

        if (view.getId()==R.id.b1Start2){
            Intent i=new Intent(MainActivity.this, uga.class);
            startActivity(i);
        }
        if (view.getId()==R.id.b2Start2){
            Intent i=new Intent(MainActivity.this, ugb.class);
            startActivity(i);
        }
        if (view.getId()==R.id.b3Start2){
            Intent i=new Intent(MainActivity.this, ugc.class);
            startActivity(i);
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_main);

        // Loads the bundled font once and gives the same Typeface object to the three file labels
        // below. createFromAsset throws if the asset path does not match a file in assets.
        Typeface language= Typeface.createFromAsset(getAssets(),"fonts/ZawgyiOne.ttf");

        TextView file1=(TextView)findViewById(R.id.file1);
        file1.setTypeface(language);

        TextView file2=(TextView)findViewById(R.id.file2);
        file2.setTypeface(language);

        TextView file3=(TextView)findViewById(R.id.file3);
        file3.setTypeface(language);



        //--Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Must come before getSupportActionBar, which returns the action bar backed by this
        // toolbar.
        setSupportActionBar(toolbar);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Ties the drawer to the toolbar's home button so that tapping it opens and closes the
        // drawer. The two string ids describe those actions for accessibility.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Makes the toolbar indicator match whether the drawer is currently open or closed.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Drawer item taps arrive in this activity's onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);



        //-----First Start
        //Start chcek of FirstStart
        Thread myThread = new Thread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences getPrefs = PreferenceManager
                        .getDefaultSharedPreferences(getBaseContext());

                // Reads the flag with a default of true, so on a fresh install, where the key is
                // absent, the intro is shown.
                isFirstStart = getPrefs.getBoolean("firstStart", true);
                if (isFirstStart){
                    Intent i=new Intent(MainActivity.this, MyIntro.class);
                    startActivity(i);

                    // The flag is written false right after the intro is started, so the intro
                    // appears only on the first launch. apply saves it in the background without
                    // blocking this thread.
                    SharedPreferences.Editor editor=getPrefs.edit();
                    editor.putBoolean("firstStart", false);
                    editor.apply();


                }
            }
        });
        // onCreate goes on without waiting for this thread, so the rest of the screen is built
        // while the preference is read.
        myThread.start();




            // All three videos are saved here under external storage. mkdirs creates the folder
            // and any missing parent folders when it does not exist yet.
            dir = new File(Environment.getExternalStorageDirectory() +File.separator+ "CE Download Data/User Guide/");
            if (!dir.exists()) {
                dir.mkdirs();
                Log.d("SDcard","Folder created");
            }

        // Fills the button, label and progress-bar fields. It has to run before the listeners
        // below use those fields, or they would still be null.
        initViews();
        PRDownloader.cleanUp(3);// purge if not accessed in 3 days.

        // One button serves as Start, Pause and Resume. A running download is paused and the
        // button stays enabled. Otherwise the button is disabled and the bar spins red until
        // onStartOrResume enables it again.
        b1Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Status.RUNNING == PRDownloader.getStatus(download1)) {
                    PRDownloader.pause(download1);

                    return;
                }

                b1Start.setEnabled(false);
                p1.setIndeterminate(true);
                p1.getIndeterminateDrawable().setColorFilter(Color.RED, android.graphics.PorterDuff.Mode.SRC_IN);
                // A paused download is resumed under its existing id. A new download begins only
                // when the id is neither running nor paused, as with id 0 before the first
                // download or after a cancel or an error.
                if(Status.PAUSED == PRDownloader.getStatus(download1)) {
                    PRDownloader.resume(download1);
                    return;
                }
                // Keeps the returned id so that later presses of this button and the Cancel button
                // act on this download.
                download1 = downloadFile(1);

            }
        });

        b1Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The slot's controls are reset by the onCancel listener that downloadFile
                // attached to this download.
                PRDownloader.cancel(download1);
            }
        });

        // Same Start, Pause and Resume cycle as slot 1, working on download2, p2 and the slot 2
        // buttons.
        b2Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Status.RUNNING == PRDownloader.getStatus(download2)) {
                    PRDownloader.pause(download2);
                    return;
                }

                b2Start.setEnabled(false);
                p2.setIndeterminate(true);
                p2.getIndeterminateDrawable().setColorFilter(Color.RED, android.graphics.PorterDuff.Mode.SRC_IN);
                if(Status.PAUSED == PRDownloader.getStatus(download2)) {
                    PRDownloader.resume(download2);
                    return;
                }

                download2 = downloadFile(2);

            }
        });

        b2Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PRDownloader.cancel(download2);
            }
        });

        // Same cycle again for slot 3, using download3, p3 and the slot 3 buttons.
        b3Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Status.RUNNING == PRDownloader.getStatus(download3)) {
                    PRDownloader.pause(download3);
                    return;
                }

                b3Start.setEnabled(false);
                p3.setIndeterminate(true);
                p3.getIndeterminateDrawable().setColorFilter(Color.RED, android.graphics.PorterDuff.Mode.SRC_IN);
                if(Status.PAUSED == PRDownloader.getStatus(download3)) {
                    PRDownloader.resume(download3);
                    return;
                }
                download3 = downloadFile(3);

            }
        });

        b3Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PRDownloader.cancel(download3);
            }
        });

        cancelAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancels every download the library tracks, so each active slot runs its own
                // onCancel reset.
                PRDownloader.cancelAll();
            }
        });


        //Banner
        mDemoSlider = (SliderLayout)findViewById(R.id.slider);

        // Keys become the slide descriptions and the values the image addresses. A HashMap does
        // not keep insertion order, so the slides follow the map's key order, not the order of the
        // put calls below.
        HashMap<String,String> url_maps = new HashMap<String, String>();
        url_maps.put("....", "https://userguide-host.example/userguide/user4.png");
        url_maps.put("...", "https://userguide-host.example/userguide/user3.jpg");
        url_maps.put(".", "https://userguide-host.example/userguide/user1.png");
        url_maps.put("..", "https://userguide-host.example/userguide/user2.jpg");


        // Each entry becomes one text slide that fits its image and reports clicks to this
        // activity.
        for(String name : url_maps.keySet()){
            TextSliderView textSliderView = new TextSliderView(this);
            textSliderView
                    .description(name)
                    .image(url_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);

            //add your extra information
            textSliderView.bundle(new Bundle());
            // Stores the slide's key under "extra" so that a click handler can tell which slide
            // was pressed.
            textSliderView.getBundle()
                    .putString("extra",name);

            mDemoSlider.addSlider(textSliderView);
        }
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mDemoSlider.setCustomAnimation(new DescriptionAnimation());
        // While auto-cycling, each slide stays for 4000 ms, that is 4 seconds, before the next one
        // appears.
        mDemoSlider.setDuration(4000);
        // Page changes are reported to onPageSelected and the other page callbacks below.
        mDemoSlider.addOnPageChangeListener(this);



    }


    @Override
    protected void onStart() {
        super.onStart();
        // Auto-cycling starts here, after onCreate has built the slider, so the banner moves again
        // each time the activity becomes visible.
        mDemoSlider.startAutoCycle();
    }

    @Override
    protected void onStop() {
        // Auto-cycling stops while the activity is not visible and starts again in onStart.
        mDemoSlider.stopAutoCycle();
        super.onStop();
    }

    //Slider

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Logs the index of the newly shown slide. Nothing else reacts to page changes.
        Log.d("Slider Demo", "Page Changed: " + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }



    /**
     * Looks up the controls of the three download slots: a start button, a cancel button, a text
     * label and a progress bar for each. The listeners set in onCreate and the callbacks in
     * downloadFile use these fields.
     */
    private void initViews() {
        b1Start = (Button) findViewById(R.id.b1Start);
        b2Start = (Button) findViewById(R.id.b2Start);
        b3Start = (Button) findViewById(R.id.b3Start);

        b1Cancel = (Button) findViewById(R.id.b1Cancel);
        b2Cancel = (Button) findViewById(R.id.b2Cancel);
        b3Cancel = (Button) findViewById(R.id.b3Cancel);

        cancelAll = (Button) findViewById(R.id.cancelAll);

        t1 = (TextView) findViewById(R.id.t1);
        t2 = (TextView) findViewById(R.id.t2);
        t3 = (TextView) findViewById(R.id.t3);

        p1 = (ProgressBar) findViewById(R.id.p1);
        p2 = (ProgressBar) findViewById(R.id.p2);
        p3 = (ProgressBar) findViewById(R.id.p3);


    }



    /**
     * Builds the text shown under a bar. For example, 1572864 of 10485760 bytes gives
     * 1.50Mb/10.00Mb.
     */
    private static String getProgressDisplayLine(long currentBytes, long totalBytes) {
        return getBytesToMBString(currentBytes) + "/" + getBytesToMBString(totalBytes);
    }

    private static String getBytesToMBString(long bytes){
        // Divides by 1024 × 1024 and keeps two decimals. Locale.ENGLISH keeps the decimal
        // separator a point whatever the device locale. For example, 5242880 bytes gives 5.00Mb.
        return String.format(Locale.ENGLISH,"%.2fMb", bytes / (1024.00 * 1024.00));
    }

    /**
     * slot is the slot number 1, 2 or 3, not a PRDownloader id; the returned
     * int is the PRDownloader id that the caller stores in download1..3. Any slot other than 1 or
     * 2 falls through to the third file.
     */
    private int downloadFile(final int slot) {
        String url = "";
        String fileName = "";

        // Picks the address and file name for the slot. The folder is the same for all three
        // slots.
        if (slot == 1){
            url = "https://userguide-host.example/userguide/usera.mp4";
            fileName = "usera.mp4";

        } else if (slot == 2) {
            url = "https://userguide-host.example/userguide/userb.mp4";
            fileName = "userb.mp4";

        }else{
            url="https://userguide-host.example/userguide/userc.mp4";
            fileName = "userc.mp4";
        }


        // Appending an empty string to dir turns the File into its path text. start returns the id
        // that the caller stores. Every listener below branches on slot, so each callback updates
        // only the controls of the slot that started the download.
        return PRDownloader.download(url,dir+"" , fileName)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                        // Runs when the transfer starts or resumes. The bar switches from spinning
                        // to showing progress, and the Start button, which the click handler
                        // disabled, is enabled again and labelled Pause. Cancel also becomes
                        // usable.
                        if (slot == 1){
                            p1.setIndeterminate(false);
                            b1Start.setEnabled(true);
                            b1Start.setText("Pause");
                            b1Cancel.setEnabled(true);
                        } else if (slot == 2){
                            p2.setIndeterminate(false);
                            b2Start.setEnabled(true);
                            b2Start.setText("Pause");
                            b2Cancel.setEnabled(true);

                        }else{
                            p3.setIndeterminate(false);
                            b3Start.setEnabled(true);
                            b3Start.setText("Pause");
                            b3Cancel.setEnabled(true);

                        }
                    }
                })
                .setOnPauseListener(new com.downloader.OnPauseListener() {
                    @Override
                    public void onPause() {
                        // Only the label changes on pause. The button is already enabled, so the
                        // next press reaches the resume branch of the click handler.
                        if (slot == 1){
                            b1Start.setText("Resume");
                        } else if (slot == 2) {
                            b2Start.setText("Resume");
                        }else {
                            b3Start.setText("Resume");
                        }
                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        // Returns the slot to its idle look: the label reads Start, Cancel is
                        // disabled, and the bar and the text are empty.
                        if (slot == 1){
                            b1Start.setText("Start");
                            b1Cancel.setEnabled(false);
                            p1.setProgress(0);
                            t1.setText("");
                            // Setting the id to 0 means a later status check no longer finds the
                            // cancelled download, and Start is enabled again, as after an error, so
                            // the next Start press begins a new download.
                            download1=0;
                            p1.setIndeterminate(false);
                            b1Start.setEnabled(true);
                        } else if (slot == 2) {
                            b2Start.setText("Start");
                            b2Cancel.setEnabled(false);
                            p2.setProgress(0);
                            t2.setText("");
                            download2=0;
                            p2.setIndeterminate(false);
                            b2Start.setEnabled(true);
                        }else {
                            b3Start.setText("Start");
                            b3Cancel.setEnabled(false);
                            p3.setProgress(0);
                            t3.setText("");
                            download3=0;
                            p3.setIndeterminate(false);
                            b3Start.setEnabled(true);
                        }

                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        // Multiplies before dividing so that integer division still gives a whole
                        // percent. For example, 3000000 of 12000000 bytes gives 300000000 /
                        // 12000000 = 25. The long type keeps the product from overflowing for
                        // files of several gigabytes.
                        long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                        if (slot == 1){
                            p1.setProgress((int) progressPercent);
                            t1.setText(getProgressDisplayLine(progress.currentBytes, progress.totalBytes));
                            // Clearing indeterminate here as well makes the bar show the
                            // percentage rather than spin.
                            p1.setIndeterminate(false);
                        } else if (slot == 2) {
                            p2.setProgress((int) progressPercent);
                            t2.setText(getProgressDisplayLine(progress.currentBytes, progress.totalBytes));
                            p2.setIndeterminate(false);
                        }else {
                            p3.setProgress((int) progressPercent);
                            t3.setText(getProgressDisplayLine(progress.currentBytes, progress.totalBytes));
                            p3.setIndeterminate(false);
                        }


                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // Unlike cancel and error, this keeps the id and leaves both buttons
                        // disabled, so the slot cannot be started again from this screen.
                        if (slot == 1){
                            b1Start.setEnabled(false);
                            b1Cancel.setEnabled(false);
                            b1Start.setText("Complete");
                        } else if (slot == 2) {
                            b2Start.setEnabled(false);
                            b2Cancel.setEnabled(false);
                            b2Start.setText("Complete");
                        }else {
                            b3Start.setEnabled(false);
                            b3Cancel.setEnabled(false);
                            b3Start.setText("Complete");
                        }
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        // Resets the slot the same way onCancel does, and also shows a toast that
                        // names the slot number, 1 to 3, rather than the library's download id.
                        if (slot == 1){
                            b1Start.setText("Start");
                            Toast.makeText(getApplicationContext(), "Error Occurred on Download ID: " + 1, Toast.LENGTH_SHORT).show();
                            t1.setText("");
                            p1.setProgress(0);

                            download1=0;
                            b1Cancel.setEnabled(false);
                            p1.setIndeterminate(false);
                            b1Start.setEnabled(true);
                        } else if (slot == 2) {
                            b2Start.setText("Start");
                            Toast.makeText(getApplicationContext(), "Error Occurred on Download ID: " + 2, Toast.LENGTH_SHORT).show();
                            t2.setText("");
                            p2.setProgress(0);
                            download2=0;
                            b2Cancel.setEnabled(false);
                            p2.setIndeterminate(false);
                            b2Start.setEnabled(true);
                        }else {
                            b3Start.setText("Start");
                            Toast.makeText(getApplicationContext(), "Error Occurred on Download ID: " + 3, Toast.LENGTH_SHORT).show();
                            t3.setText("");
                            p3.setProgress(0);
                            download3=0;
                            b3Cancel.setEnabled(false);
                            p3.setIndeterminate(false);
                            b3Start.setEnabled(true);
                        }
                    }

                });

    }



    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when the drawer is already closed does the
        // default back handling run.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Fills the toolbar menu from R.menu.about. Returning true makes the menu shown.
        getMenuInflater().inflate(R.menu.about,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item ends with break, so it still reaches super.onOptionsItemSelected at
        // the end. Only share returns true directly.
        switch (item.getItemId()){
            case R.id.CFD_setting:
                Intent i = new Intent(MainActivity.this, Setting_CFD.class);
                startActivity(i);
                break;
            case R.id.Price_Setting:
                Intent j=new Intent(MainActivity.this, Price_setting.class);
                startActivity(j);
                break;

            case R.id.about:
                // Builds a new dialog on each tap, using the about layout and a custom background
                // drawable.
                final Dialog dialog=new Dialog(this);
                dialog.setContentView(R.layout.about);
                dialog.setTitle("About");
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_box);
                dialog.show();
                break;

            case R.id.msg:

                // Tries the messaging app link first. If no app can open it,
                // ActivityNotFoundException is caught and the same page opens through a web
                // address instead.
                try {
                    Intent i2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.me/sample.page"));
                    startActivity(i2);
                }catch (ActivityNotFoundException e){
                    Intent i2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/messages/t/sample.page/"));
                    startActivity(i2);
                }


                break;

             case R.id.check:
                // Opens the app's store listing in whichever app handles that address.
                Intent i2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dorreno.sampleapp"));
                startActivity(i2);


                 break;

             case R.id.share:
                 // Plain-text share intent that carries the store address. createChooser makes the
                 // system ask which app to use every time.
                 Intent shearIntent = new Intent();
                 shearIntent.setAction(Intent.ACTION_SEND);
                 shearIntent.setType("text/plain");
                 shearIntent.putExtra(Intent.EXTRA_SUBJECT,"Subject here");
                 shearIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.dorreno.sampleapp");
                 startActivity(Intent.createChooser(shearIntent,"Shearing Option"));

                 return true;

        }
        return super.onOptionsItemSelected(item);

    }


    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each branch starts one screen and applies the same slide-in animation.
        // overridePendingTransition must follow startActivity to affect that transition. An id
        // that matches none of the branches starts nothing.
        if (id == R.id.nav_send) {
            Intent i = new Intent(MainActivity.this, Rates_9brick.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.nav_share) {
            Intent i = new Intent(MainActivity.this, Rates_concrete.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.nav_earth){
            Intent i = new Intent(MainActivity.this, Rates_concrete_mechine.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.nav_earth1){
            Intent i = new Intent(MainActivity.this, Earthwork.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.nav_floor){
            Intent i = new Intent(MainActivity.this, Floorwork.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.formwork){
            Intent i = new Intent(MainActivity.this, Formwork.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.scaffolding){
            Intent i = new Intent(MainActivity.this, Scaffolding.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.nav_painting){
            Intent i = new Intent(MainActivity.this, Painting.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.nav_painting2){
            Intent i = new Intent(MainActivity.this, Painting2.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.nav_plaster){
            Intent i = new Intent(MainActivity.this, Plastering.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.nav_wall){
            Intent i = new Intent(MainActivity.this, Walling.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.stair){
            Intent i = new Intent(MainActivity.this, Str_stair.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.column){
            Intent i = new Intent(MainActivity.this, Str_column.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.sqrt){
            Intent i = new Intent(MainActivity.this, Sqrt_str.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.twoway){
            Intent i = new Intent(MainActivity.this, TwoWay.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id ==R.id.Home){
            // Starts MainActivity again from within itself. Whether this adds a new copy to the
            // back stack depends on the launch mode declared for it.
            Intent i = new Intent(MainActivity.this, MainActivity.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.dic){
            Intent i = new Intent(MainActivity.this, EMdic.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.baseplate){
            Intent i = new Intent(MainActivity.this, Steel_baseplate.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.ebook){
            Intent i = new Intent(MainActivity.this, MainActivityBook.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.ebook2){
            Intent i = new Intent(MainActivity.this, MainActivityBook2.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.min){
            Intent i = new Intent(MainActivity.this, MainActivityPdf.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.metal){
            Intent i = new Intent(MainActivity.this, Metal_main.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.agb){
            Intent i = new Intent(MainActivity.this, Ag_roof_content.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.slablenght){
            Intent i = new Intent(MainActivity.this, Slab_length.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.etabs){
            Intent i = new Intent(MainActivity.this, MainActivityMain.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.feedbackfb){
            Intent i = new Intent(MainActivity.this, Feedback.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.Basic_Knowledge){
            // Asks the package manager for the launch intent of a separately installed app rather
            // than a screen of this one.
            Intent i =getPackageManager().getLaunchIntentForPackage("com.analysisofrates.sampleapp");
            // Null when the companion app is not installed
            if (i != null) {
                startActivity(i);
            }
            // The transition override runs even when no screen was started.
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.play){
            Intent i = new Intent(MainActivity.this, MainActivity_quiz.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.bearing) {
            Intent i = new Intent(MainActivity.this,Bearing.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.se){
            Intent i = new Intent(MainActivity.this,RoadElevation.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.Superelevationr){
            Intent i = new Intent(MainActivity.this, RoadElevationr.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.manual){
            Intent i = new Intent(MainActivity.this,Mixdesignmanual.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.Geometry){
            Intent i = new Intent(MainActivity.this, Geometry.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.Geometry3d){
            Intent i = new Intent(MainActivity.this, GeoThree.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.ej){
            Intent i = new Intent(MainActivity.this, Expansionjoint.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.beam){
            Intent i = new Intent(MainActivity.this, st_beam.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.axial){
            Intent i = new Intent(MainActivity.this, Tributary.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.combined){
            Intent i = new Intent(MainActivity.this, STR_combined.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.Slabthick){
            Intent i = new Intent(MainActivity.this,Slabthickness.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.Beamdepth){
            Intent i = new Intent(MainActivity.this,Beamdepth.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.WoodRftton){
            Intent i = new Intent(MainActivity.this,Woodrft.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id == R.id.Woodforton){
            Intent i = new Intent(MainActivity.this,Woodton.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if (id==R.id.bobokyaw){
            Intent i=new Intent(MainActivity.this, MainActivity_BoBoKyaw.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }

        // Closes the drawer after every tap, whether or not the item matched. Returning true marks
        // the item as handled, so the drawer shows it as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
