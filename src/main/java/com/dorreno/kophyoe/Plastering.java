/*
 * Estimates cement, sand, mason and worker needs and their cost for cement-mortar plastering of an
 * area typed in square feet, using unit prices read from shared preferences, and can save the
 * report as a PDF. onCreate reads the prices once and wires four mix buttons; each one computes
 * into shared double fields and writes a text report into tv_result. A separate click listener
 * keeps a running "+"-joined tally of count × length × breadth products in tv_result1 and can sum
 * it. The add button copies the current report into a removable row, and the create button goes
 * through createPDF, which asks for storage permission and is run again from
 * onRequestPermissionsResult once the user grants it. The drawer and options menu only start other
 * activities.
 */
package com.dorreno.kophyoe;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorreno.kophyoe.fpsmenu.plastering;
import com.example.floatingcalculator.FloatingCalculator;
import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Implements the drawer's item listener so that onNavigationItemSelected receives taps once
 * onCreate registers this activity with the NavigationView.
 */
public class Plastering extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
{
    private static final String TAG = "Price_setting";
    /**
     * Preference values in their stored text form; onCreate parses each one into the matching
     * double field straight after reading it.
     */
    String text, newText,carpenter,mason,steelfixer,painter,worker1,machinedriver1,cement,sand,aggregate,fuel,brick,timber,nail;
    EditText et_l, et_b, et_n,et_cft;
    /**
     * Request code passed to both requestPermissions calls in createPDF;
     * onRequestPermissionsResult matches on it to know that the grant answers a PDF attempt.
     */
    private final int REQUEST_CODE_PERMISSION = 111;
    /**
     * Holds the running tally built by the bt_add case of listener, each product followed by "+";
     * it is disabled, so only code changes its text.
     */
    EditText tv_result1;

    /**
     * Unit prices parsed in onCreate; only cement0, sand0, mason0 and worker0 feed the plastering
     * costs below.
     */
    double carpenter0, mason0, steelfixer0, painter0,worker0,machinedriver0,cement0,sand0,aggregate0,fuel0,brick0,timber0,nail0;
    double x5,x6,x7,x8,x9,x10,x11,x12,x13,x14,x15,x16;
    ImageButton image;


    //plastering mix
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plastering_activity);

        //add calculator
        ImageButton image = findViewById(R.id.imageButton4);
        // A new calculator is built on each tap from this activity's context and shown from the
        // tapped button.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FloatingCalculator keyPad = new FloatingCalculator(com.dorreno.kophyoe.Plastering.this);
                keyPad.showCalculator(v);
            }
        });

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's navigation button to the drawer; syncState sets the icon
        // to match the drawer's current open or closed state, and the drawer listener keeps it in
        // step afterwards.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Drawer item taps are delivered to onNavigationItemSelected in this class.
        navigationView.setNavigationItemSelectedListener(this);

        // The bundled font is loaded from assets once here and reused for the heading, the four
        // mix buttons and tv_result.
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/ZawgyiOne.ttf");
        TextView tv = findViewById(R.id.textView3);
        tv.setTypeface(face);


        //setting values
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("RCCColumnPreferences1", MODE_PRIVATE);
        // Prices come from the preferences file RCCColumnPreferences1 under keys taken from string
        // resources. They are stored as text, so a missing key gives the default "0", which parses
        // to 0.0 and makes the matching cost lines print 0.
        carpenter=sharedPreferences.getString(getString(R.string.name1), "0");
        carpenter0 = Double.parseDouble(carpenter);
        mason=sharedPreferences.getString(getString(R.string.password1), "0");
        mason0= Double.parseDouble(mason);
        steelfixer=sharedPreferences.getString(getString(R.string.unitwc1),"0");
        steelfixer0=Double.parseDouble(steelfixer);
        painter=sharedPreferences.getString(getString(R.string.slabcover1),"0");
        painter0=Double.parseDouble(painter);
        worker1=sharedPreferences.getString(getString(R.string.worker1),"0");
        worker0=Double.parseDouble(worker1);
        machinedriver1=sharedPreferences.getString(getString(R.string.machinedriver1),"0");
        machinedriver0=Double.parseDouble(machinedriver1);


        //get cements
        cement=sharedPreferences.getString(getString(R.string.cement),"0");
        // Material prices follow the same read-then-parse pattern; of these, only cement0 and
        // sand0 are used on this screen.
        cement0=Double.parseDouble(cement);
        sand=sharedPreferences.getString(getString(R.string.sand),"0");
        sand0=Double.parseDouble(sand);
        aggregate=sharedPreferences.getString(getString(R.string.aggregate),"0");
        aggregate0= Double.parseDouble((aggregate));
        fuel=sharedPreferences.getString(getString(R.string.fuel),"0");
        fuel0= Double.parseDouble((fuel));
        brick=sharedPreferences.getString(getString(R.string.brick),"0");
        brick0= Double.parseDouble((brick));
        timber=sharedPreferences.getString(getString(R.string.timber),"0");
        timber0= Double.parseDouble((timber));
        nail=sharedPreferences.getString(getString(R.string.nail),"0");
        nail0= Double.parseDouble((nail));
        //Add button
        buttonAdd = (Button) findViewById(R.id.add);
        // Rows made by the add button go into container; titlein and et_cft supply the title and
        // area text shown on each row.
        container = (LinearLayout) findViewById(R.id.container);
        titlein = (EditText) findViewById(R.id.titlein);
        // et_cft (layout id et_sft) holds the area that all four mix buttons read, and its text
        // also appears on added rows.
        et_cft = (EditText) findViewById(R.id.et_sft);
        //count button
        et_n = (EditText) findViewById(R.id.et_n);
        // These three inputs feed the count × length × breadth tally in listener.
        et_l = (EditText) findViewById(R.id.et_l);
        et_b = (EditText) findViewById(R.id.et_cxb);
        //plastering 1:3, 3/4 in
        bt_124 = (Button) findViewById(R.id.bt_13l);
        // Each mix button gets its label in code, and the report that button writes opens with the
        // same wording.
        bt_124.setTypeface(face);
        bt_124.setText("Plastering with 1:3 Cement Mortar 3/4 in thick");
        //plastering 1:2, 1/2 in
        bt_136 = (Button) findViewById(R.id.bt_13f);
        bt_136.setTypeface(face);
        bt_136.setText("Plastering with 1:2 Cement Mortar 1/2 in thick");
        //plastering 1:4, 1/2 in
        bt_1255 = (Button) findViewById(R.id.bt_1255);
        bt_1255.setTypeface(face);
        bt_1255.setText("Plastering with 1:4 Cement Mortar 1/2 in thick");
        //plastering 1:3, 1/2 in
        button2 = (Button) findViewById(R.id.rc_124);
        button2.setTypeface(face);
        button2.setText("Plastering with 1:3 Cement Mortar 1/2 in thick ");

        //Click for count button
        findViewById(R.id.calculate).setOnClickListener(listener);
        // These buttons share the single listener field, which tells them apart by view id.
        findViewById(R.id.bt_clear).setOnClickListener(listener);
        findViewById(R.id.bt_clear_all).setOnClickListener(listener);
        findViewById(R.id.bt_add).setOnClickListener(listener);
        // bt_124 below is this same view, and its own setOnClickListener call replaces this one
        // because a view keeps only its last click listener.
        findViewById(R.id.bt_13l).setOnClickListener(listener);
        //find id
        tv_result = (EditText) findViewById(R.id.tv_result);
        tv_result.setTypeface(face);
        tv_result1 = (EditText) findViewById(R.id.tv_result1);
        // Disabled so the user can't type into the result fields; code still sets their text, and
        // createPDF and the add button read tv_result.
        tv_result.setEnabled(false);
        tv_result1.setEnabled(false);

        // Mix 1:3 at 3/4 in. Worked example for 100 sft: cementBags = 100*225/112/100 ≈ 2.01,
        // sandSubs = 100*7.5/100/100 = 0.075, masonDays = 1.5 and workerDays = 3.
        bt_124.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //plastering 1:3, 3/4 in
                if (et_cft.getText().toString().equals(""))
                {

                }
                else
                {
                    // An empty area leaves everything as it was; text that won't parse shows a
                    // Toast and returns before any shared field changes.
                    try { cft=Double.parseDouble(et_cft.getText().toString()); }
                    catch (NumberFormatException e) { Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show(); return; }
                    // Results go into fields shared with the other mix handlers and the tally, so
                    // whichever ran last decides their values.
                    cementBags=cft*225/112/100;
                    sandSubs=cft*7.5/100/100;
                    masonDays=cft*1.5/100;
                    workerDays=cft*3/100;
                    // Each cost is quantity times the unit price read in onCreate; e.g. 2.0089
                    // bags at cement0 = 10000 gives cem ≈ 20089.29.
                    cem=cementBags*cement0;
                    san=sandSubs*sand0;
                    mas=mason0*masonDays;
                    wor=worker0*workerDays;
                    mtotal=cem+san;
                    ltotal=mas+wor;
                    total=cem+san+mas+wor;
                    // Only a positive bag count updates tv_result; an area of 0 or less leaves the
                    // previous report on screen even though the fields above were already
                    // overwritten.
                    if (cementBags>0) {
                        // df prints two decimals; money prints no decimals, groups by thousands
                        // with the default locale's symbols and rounds half-even, so 20089.29
                        // shows as 20,089 in a US locale.
                        DecimalFormat df = new DecimalFormat("0.00");
                        DecimalFormat money = new DecimalFormat("###,###,###,###");
                        // Water charges are printed as a lump sum with no figure and are not part
                        // of any total.
                        tv_result.setText("Plastering with 1:3 Cement Mortar 3/4 in thick" + "\n\ncement = " + df.format(cementBags) + " bags" + "\nsand = " + df.format(sandSubs) + " subs" + "\nMason = " + df.format(masonDays) + " Man-Day" + "\nWorker = " + df.format(workerDays) + " Man-Day" + "\nWater Charges = " + " L.S" + "\n\nMaterials Charges" + "\nCement = " + money.format(cem) + " kyats" + "\nSand = " + money.format(san) + " kyats" + "\nMaterials total = " + money.format(mtotal) + " kyats" + "\n\nLabours Charges" + "\nMasons = " + money.format(mas) + " kyats" + "\nWorkers = " + money.format(wor) + " kyats\n" + "Labour total = " + money.format(ltotal) + " kyats" + "\n\nTotal (Materials+Labour) = " + money.format(total) + " kyats");
                    }
                }
            }
        });

        //For add button
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            // Each tap builds one row from R.layout.row and appends it to container; a row stays
            // until its own remove button is tapped.
            @Override
            public void onClick(View v) {
                //*initialization*//*
                LayoutInflater ltInflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated without a parent, so the root's layout_ attributes from the XML are
                // dropped and container.addView supplies default layout params.
                @SuppressLint("InflateParams") final View addView = ltInflater.inflate(R.layout.row, null);
                Typeface face = Typeface.createFromAsset(getAssets(), "fonts/ZawgyiOne.ttf");
                TextView textOut = (TextView) addView.findViewById(R.id.textout);
                TextView titleOut=(TextView)addView.findViewById(R.id.titleout);
                TextView titleOutcft=(TextView)addView.findViewById(R.id.titleoutcft);
                textOut.setTypeface(face);
                titleOut.setTypeface(face);
                titleOutcft.setTypeface(face);
                // The text the row layout already holds is read here, before the fields are
                // changed, because it is appended to them next.
                String rowText=(textOut.getText()).toString();
                String rowTitle=(titleOut.getText()).toString();
                String rowArea=(titleOutcft.getText()).toString();

                //*Create Text Line*//*
                String result = tv_result.getText().toString()+rowText;
                // Each field's current text gets the row layout's initial text appended and is
                // written back into tv_result, titlein and et_cft, so those fields change as well
                // as the row.
                String resulti = titlein.getText().toString()+rowTitle;
                String resultci=et_cft.getText().toString()+rowArea;
                tv_result.setText(result);
                titlein.setText(resulti);
                et_cft.setText(resultci);
                // The row copies the fields after they were written back, so it shows exactly what
                // they now hold.
                textOut.setText(tv_result.getText().toString());
                titleOut.setText(" " + titlein.getText().toString() + " ");
                // The area label reads "For <area> Sft" using et_cft as just updated.
                titleOutcft.setText("For " + et_cft.getText().toString() + " Sft ");

                //*Remove Text Line*//*
                Button buttonRemove = (Button) addView.findViewById(R.id.remove);
                // Each remove listener captures its own addView, so it removes only that row,
                // through whichever parent holds it at the time of the tap.
                buttonRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((LinearLayout) addView.getParent()).removeView(addView);
                    }
                });
                // Added only after its text and remove listener are set, so the row appears
                // complete.
                container.addView(addView);
            }
        });

        // Mix 1:2 at 1/2 in, same steps as bt_124 with other rates. For 100 sft: cement
        // 100*225/112/100 ≈ 2.01 bags, sand 100*5/100/100 = 0.05 subs, 1 mason day and 2 worker
        // days.
        bt_136.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //plastering 1:2, 1/2 in
                if (et_cft.getText().toString().equals(""))
                {

                }
                else
                {
                    try { cft=Double.parseDouble(et_cft.getText().toString()); }
                    catch (NumberFormatException e) { Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show(); return; }
                    cementBags=cft*225/112/100;
                    sandSubs=cft*5/100/100;
                    masonDays=cft*1/100;
                    workerDays=cft*2/100;
                    cem=cementBags*cement0;
                    san=sandSubs*sand0;
                    mas=mason0*masonDays;
                    wor=worker0*workerDays;
                    mtotal=cem+san;
                    ltotal=mas+wor;
                    total=cem+san+mas+wor;
                    if (cementBags>0) {
                        DecimalFormat df = new DecimalFormat("0.00");
                        DecimalFormat money = new DecimalFormat("###,###,###,###");
                        tv_result.setText("Plastering with 1:2 Cement Mortar 1/2 in thick" + "\n\ncement = " + df.format(cementBags) + " bags" + "\nsand = " + df.format(sandSubs) + " subs" + "\nMason = " + df.format(masonDays) + " Man-Day" + "\nWorker = " + df.format(workerDays) + " Man-Day" + "\nWater Charges = " + " L.S" + "\n\nMaterials Charges" + "\nCement = " + money.format(cem) + " kyats" + "\nSand = " + money.format(san) + " kyats" + "\nMaterials total = " + money.format(mtotal) + " kyats" + "\n\nLabours Charges" + "\nMasons = " + money.format(mas) + " kyats" + "\nWorkers = " + money.format(wor) + " kyats\n" + "Labour total = " + money.format(ltotal) + " kyats" + "\n\nTotal (Materials+Labour) = " + money.format(total) + " kyats");
                    }
                }
            }
        });
        // Mix 1:4 at 1/2 in; the cement rate is half that of the 1:2 mix, so 100 sft gives
        // 100*112.5/112/100 ≈ 1.00 bag, while sand and labour match the other 1/2 in mixes.
        bt_1255.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //plastering 1:4, 1/2 in
                if (et_cft.getText().toString().equals(""))
                {

                }
                else
                {
                    try { cft=Double.parseDouble(et_cft.getText().toString()); }
                    catch (NumberFormatException e) { Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show(); return; }
                    cementBags=cft*112.5/112/100;
                    sandSubs=cft*5/100/100;
                    masonDays=cft*1/100;
                    workerDays=cft*2/100;
                    cem=cementBags*cement0;
                    san=sandSubs*sand0;
                    mas=mason0*masonDays;
                    wor=worker0*workerDays;
                    mtotal=cem+san;
                    ltotal=mas+wor;
                    total=cem+san+mas+wor;
                    if (cementBags>0) {
                        DecimalFormat df = new DecimalFormat("0.00");
                        DecimalFormat money = new DecimalFormat("###,###,###,###");
                        tv_result.setText("Plastering with 1:4 Cement Mortar 1/2 in thick" + "\n\ncement = " + df.format(cementBags) + " bags" + "\nsand = " + df.format(sandSubs) + " subs" + "\nMason = " + df.format(masonDays) + " Man-Day" + "\nWorker = " + df.format(workerDays) + " Man-Day" + "\nWater Charges = " + " L.S" + "\n\nMaterials Charges" + "\nCement = " + money.format(cem) + " kyats" + "\nSand = " + money.format(san) + " kyats" + "\nMaterials total = " + money.format(mtotal) + " kyats" + "\n\nLabours Charges" + "\nMasons = " + money.format(mas) + " kyats" + "\nWorkers = " + money.format(wor) + " kyats\n" + "Labour total = " + money.format(ltotal) + " kyats" + "\n\nTotal (Materials+Labour) = " + money.format(total) + " kyats");
                    }
                }
            }
        });

        // Mix 1:3 at 1/2 in. For 100 sft: cement 100*150/112/100 ≈ 1.34 bags, with sand, mason and
        // worker rates the same as the other 1/2 in mixes.
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //plastering 1:3, 1/2 in
                if (et_cft.getText().toString().equals(""))
                {

                }
                else
                {
                    try { cft=Double.parseDouble(et_cft.getText().toString()); }
                    catch (NumberFormatException e) { Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show(); return; }
                    cementBags=cft*150/112/100;
                    sandSubs=cft*5/100/100;
                    masonDays=cft*1/100;
                    workerDays=cft*2/100;
                    cem=cementBags*cement0;
                    san=sandSubs*sand0;
                    mas=mason0*masonDays;
                    wor=worker0*workerDays;
                    mtotal=cem+san;
                    ltotal=mas+wor;
                    total=cem+san+mas+wor;
                    if (cementBags>0) {
                        DecimalFormat df = new DecimalFormat("0.00");
                        DecimalFormat money = new DecimalFormat("###,###,###,###");
                        tv_result.setText("Plastering with 1:3 Cement Mortar 1/2 in thick "+"\n\ncement = " + df.format(cementBags) + " bags" + "\nsand = " + df.format(sandSubs) + " subs" + "\nMason = " + df.format(masonDays) + " Man-Day" + "\nWorker = " + df.format(workerDays) + " Man-Day" + "\nWater Charges = " + " L.S" + "\n\nMaterials Charges" + "\nCement = " + money.format(cem) + " kyats" + "\nSand = " + money.format(san) + " kyats" + "\nMaterials total = " + money.format(mtotal) + " kyats" + "\n\nLabours Charges" + "\nMasons = " + money.format(mas) + " kyats" + "\nWorkers = " + money.format(wor) + " kyats\n" + "Labour total = " + money.format(ltotal) + " kyats" + "\n\nTotal (Materials+Labour) = " + money.format(total) + " kyats");
                    }
                }
            }
        });

        // fileName names the PDF; createPDF appends ".pdf" to whatever is typed here.
        fileName = (EditText) findViewById(R.id.fileName);

        //Create PDF File
        btnCreate = (Button) findViewById(R.id.btnCreate);
        // The checks run in order: an empty report stops first, then an empty file name, and
        // createPDF runs only when both hold text.
        btnCreate.setOnClickListener(new View.OnClickListener() {

            // RequiresApi is a lint annotation; it does not stop the handler from running on older
            // versions.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                if (tv_result.getText().toString().isEmpty()) {
                    Toast.makeText(com.dorreno.kophyoe.Plastering.this,
                            "Enter Text to Create a PDF", Toast.LENGTH_SHORT).show();
                } else if (fileName.getText().toString().isEmpty()) {
                    Toast.makeText(com.dorreno.kophyoe.Plastering.this,
                            "Enter Name of File", Toast.LENGTH_SHORT).show();
                } else {
                    createPDF();
                }
            }
        });



    }

    /**
     * Writes tv_result into a PDF under external storage behind the storage permission. Without
     * the grant it asks for it and returns, and the write happens on a later call made from
     * onRequestPermissionsResult once the user allows it.
     */
    private void createPDF()
    {
        // Below API 23 the inner branch is skipped, so a missing grant there ends the call with
        // nothing written and no message.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // shouldShowRequestPermissionRationale is false on a first request and after a
                // permanent denial; in that case this dialog comes first and only its OK button
                // sends the request.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    new AlertDialog.Builder(com.dorreno.kophyoe.Plastering.this)
                            .setMessage("Access Storage Permission")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            REQUEST_CODE_PERMISSION);
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create()
                            .show();
                    // Returns before any file work; the request result, if OK is chosen, arrives
                    // later in onRequestPermissionsResult.
                    return;

                } else {
                    // When a rationale is due, the request is sent at once with no dialog.
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_CODE_PERMISSION);
                }

            }
        } else {

            //Create PDF from here
            File folder = new File(Environment.getExternalStorageDirectory() +
                    "/Documents");
            // Creates the Documents folder under the external storage root if it is missing; mkdir
            // makes only that last level, and its result is not checked, so a failure surfaces as
            // the FileOutputStream error below.
            if (!folder.exists()) {
                folder.mkdir();
            }

            // Kept in the pdf field so showPDF, run later from the Snackbar action, opens this
            // same file; FileOutputStream replaces an existing file with the same name.
            pdf = new File(folder.getAbsolutePath(), fileName.getText().toString() + ".pdf");

            // try-with-resources closes the stream after document.close, and also when an
            // exception is thrown part-way.
            try (FileOutputStream fOut = new FileOutputStream(pdf)) {
                Document document = new Document();
                // PdfWriter.getInstance binds the document to the stream; it must come before open
                // so that the elements added afterwards reach the file.
                PdfWriter.getInstance(document, fOut);
                document.open();
                //insert cover image
                Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.cecover)).getBitmap();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image img = Image.getInstance(stream.toByteArray());
                // scaleToFit keeps the aspect ratio while fitting the image within the full A4
                // width and height.
                img.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight());
                img.setAlignment(Image.ALIGN_CENTER);
                document.add(img);

                // The whole report goes in as one paragraph, and its newline characters become
                // line breaks in the PDF.
                Paragraph p1 = new Paragraph(tv_result.getText().toString());
                document.add(p1);
                document.close();
                // The Snackbar shows the full path; its Open action, attached just after show,
                // calls showPDF for the file held in pdf.
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), fileName.getText().toString() + " Saved: "
                        + pdf.toString(), Snackbar.LENGTH_SHORT);
                snackbar.show();
                snackbar.setAction("Open", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPDF();
                    }
                });


            } catch (Exception e) {
                // Any failure while writing shows "PDF not saved".
                e.printStackTrace();
                // The stack trace goes to the log, and the user sees only this Toast.
                Toast.makeText(this, "PDF not saved", Toast.LENGTH_LONG).show();
            }
        }
    }

    //Request for Permission

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the PDF request uses this code; any other request code is passed to the superclass.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // Only the first result is read because createPDF asks for a single permission; an
            // empty array, meaning the request was interrupted, is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                try {
                    // createPDF now passes its permission check and writes the file, using the
                    // report and file name as they are at this moment.
                    createPDF();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, "WRITE_External Permission Denied", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //Show PDF
    private void showPDF() {
        // A probe intent carrying only the PDF type checks that some viewer is installed before
        // the real intent is sent; without one, startActivity would throw
        // ActivityNotFoundException.
        PackageManager packageManager = getPackageManager();
        Intent testIntent = new Intent(Intent.ACTION_VIEW);
        testIntent.setType("application/pdf");
        if (packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // pdf is assigned only in createPDF, so this points the viewer at the file most
            // recently written there.
            Uri uri = Uri.fromFile(pdf);
            intent.setDataAndType(uri, "application/pdf");
            startActivity(intent);
        } else {
            Toast.makeText(this, "Download any PDF Viewer to Open the Document", Toast.LENGTH_LONG).show();
        }

    }


    //add row
    EditText titlein;
    Button buttonAdd;
    LinearLayout container;
    /**
     * Materials and labour subtotals from the most recent mix calculation.
     */
    double ltotal,mtotal;
    //pdf open
    File pdf;
    EditText fileName,pdfText;
    Button btnCreate;

    /**
     * Back first closes an open drawer; only when the drawer is shut does it fall through to the
     * normal back behaviour.
     */
    @Override
    public void onBackPressed()
    {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Results of the most recent calculation, shared by every handler; the bt_add case also writes
     * its product into cementBags, so a tally overwrites the last mix's bag count.
     */
    double cft,cementBags,sandSubs,masonDays,workerDays,count,car,pai,mas,ste,wor, length, mac,breadth,cem,agg,san,fue,bri,total;
    /**
     * bt_124, bt_136, bt_1255 and button2 are the four mix buttons bound in onCreate.
     */
    Button bt_124,bt_136,bt_1255,button2,bt_1153,bt_148,calculate;
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item)
    {
        // Each listed drawer item id starts its activity with the same slide transition; an id not
        // listed starts nothing but still closes the drawer below.
        int id = item.getItemId();

        if (id == R.id.nav_send)
        {
            Intent intent = new Intent(com.dorreno.kophyoe.Plastering.this, Rates_9brick.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_share)
        {
            Intent intent = new Intent(com.dorreno.kophyoe.Plastering.this, Rates_concrete.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_earth)
        {
            Intent intent = new Intent(com.dorreno.kophyoe.Plastering.this, Rates_concrete_mechine.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_earth1)
        {
            Intent intent = new Intent(com.dorreno.kophyoe.Plastering.this, Earthwork.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_floor)
        {
            Intent intent = new Intent(com.dorreno.kophyoe.Plastering.this, Floorwork.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_painting)
        {
            Intent intent = new Intent(com.dorreno.kophyoe.Plastering.this, Painting.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_plaster)
        {
            // The entry for this screen also goes through startActivity, with this class as the
            // target.
            Intent intent = new Intent(com.dorreno.kophyoe.Plastering.this, Plastering.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.stair)
        {
            Intent intent = new Intent(com.dorreno.kophyoe.Plastering.this, Str_stair.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.column)
        {
            Intent intent = new Intent(com.dorreno.kophyoe.Plastering.this, Str_column.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.sqrt)
        {
            Intent intent = new Intent(com.dorreno.kophyoe.Plastering.this, Sqrt_str.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.twoway)
        {
            Intent intent = new Intent(com.dorreno.kophyoe.Plastering.this, TwoWay.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.Home)
        {
            Intent intent = new Intent(com.dorreno.kophyoe.Plastering.this, MainActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.ebook)
        {
            Intent intent = new Intent(com.dorreno.kophyoe.Plastering.this, MainActivityBook.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.metal)
        {
            Intent intent = new Intent(com.dorreno.kophyoe.Plastering.this, Metal_main.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.agb)
        {
            Intent intent = new Intent(com.dorreno.kophyoe.Plastering.this, Ag_roof_content.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
        else if (id == R.id.etabs)
        {
            Intent intent = new Intent(com.dorreno.kophyoe.Plastering.this, Vip_login.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
        else if (id == R.id.Basic_Knowledge)
        {
            // Opens another app by package name; the transition override after it runs whether or
            // not anything was started.
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.analysisofrates.example");
            // The companion app may not be installed
            if (launchIntent != null) {
                startActivity(launchIntent);
            }
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
        else if (id == R.id.play)
        {
            Intent intent = new Intent(com.dorreno.kophyoe.Plastering.this, MainActivity_quiz.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
        else if (id == R.id.bearing)
        {
            Intent intent = new Intent(com.dorreno.kophyoe.Plastering.this, Bearing.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
        else if (id == R.id.se)
        {
            Intent intent = new Intent(com.dorreno.kophyoe.Plastering.this, RoadElevation.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
        else if (id == R.id.Superelevationr)
        {
            Intent intent = new Intent(com.dorreno.kophyoe.Plastering.this, RoadElevationr.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
        else if (id == R.id.manual)
        {
            Intent intent = new Intent(com.dorreno.kophyoe.Plastering.this, Mixdesignmanual.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
        else if (id == R.id.Geometry)
        {
            Intent intent = new Intent(com.dorreno.kophyoe.Plastering.this, Geometry.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
        else if (id == R.id.Geometry3d)
        {
            Intent intent = new Intent(com.dorreno.kophyoe.Plastering.this, GeoThree.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
        else if (id == R.id.ej)
        {
            Intent intent = new Intent(com.dorreno.kophyoe.Plastering.this, Expansionjoint.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
        else if (id == R.id.beam)
        {
            Intent intent = new Intent(com.dorreno.kophyoe.Plastering.this, st_beam.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
        else if (id == R.id.axial)
        {
            Intent intent = new Intent(com.dorreno.kophyoe.Plastering.this, Tributary.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
        else if (id == R.id.combined)
        {
            Intent intent = new Intent(com.dorreno.kophyoe.Plastering.this, STR_combined.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
        else if (id == R.id.Slabthick)
        {
            Intent intent = new Intent(com.dorreno.kophyoe.Plastering.this, Slabthickness.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
        else if (id == R.id.Beamdepth)
        {
            Intent intent = new Intent(com.dorreno.kophyoe.Plastering.this, Beamdepth.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
        else if (id == R.id.WoodRftton)
        {
            Intent intent = new Intent(com.dorreno.kophyoe.Plastering.this, Woodrft.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
        else if (id == R.id.Woodforton)
        {
            Intent intent = new Intent(com.dorreno.kophyoe.Plastering.this, Woodton.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
        // Runs for every item, and returning true marks the tapped item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Holds the latest report; the mix buttons write it, the add button appends to it, createPDF
     * reads it and clear all empties it.
     */
    EditText tv_result;

    //count buttons
    public View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // One listener serves the tally, sum and clear buttons, picking the action by the
            // clicked view's id.
            switch (v.getId()) {
                case R.id.bt_add:
                    try {

                        // Each value is parsed as a float and widened to double; an empty or
                        // non-numeric field jumps to the catch, so nothing is appended.
                        count = Float.parseFloat(et_n.getText().toString());
                        length = Float.parseFloat(et_l.getText().toString());
                        breadth = Float.parseFloat(et_b.getText().toString());

                        cementBags = (count * length * breadth);
                        // US symbols keep "." as the decimal mark and the pattern has no grouping,
                        // so calculate can read the text back with parseFloat whatever the device
                        // locale.
                        DecimalFormat df = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));

                        // With n = 2, l = 3.5 and b = 4 this appends "28.00+"; a later 1 × 2 × 1.5
                        // makes the tally "28.00+3.00+".
                        tv_result1.setText(tv_result1.getText().toString() + df.format(cementBags) + "+");
                        // This break leaves the switch on success; the break after the catch is
                        // reached only after the error Toast.
                        break;

                    } catch (Exception er) {
                        Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();

                    }
                    break;
                case R.id.calculate:
                   try {
                        // split drops the trailing empty piece after the last "+", so
                        // "28.00+3.00+" gives ["28.00", "3.00"]; an empty tally gives [""], which
                        // parseFloat rejects, showing the Toast.
                        String[] split = tv_result1.getText().toString().split("\\+");
                        // This float total is local and leaves the total field used by the mix
                        // handlers untouched.
                        float total = 0f;
                        for (String s : split) {
                            total += Float.parseFloat(s);
                        }
                        DecimalFormat twoDecimals = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
                        // The sum is written back with a trailing "+", here "31.00+", so later
                        // products keep adding onto it and calculate can run again.
                        tv_result1.setText(twoDecimals.format(total) + "+");
                    } catch (Exception er) {
                        Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();

                    }

                    break;

                // Clears only the three tally inputs; the tally, the area and the report stay.
                case R.id.bt_clear:
                    et_n.setText("");
                    et_l.setText("");
                    et_b.setText("");
                    break;
                // Also empties the area, tally and report; the shared double fields keep their
                // last values, and rows already in container stay.
                case R.id.bt_clear_all:
                    et_n.setText("");
                    et_l.setText("");
                    et_b.setText("");
                    et_cft.setText("");
                    tv_result1.setText("");
                    tv_result.setText("");
                    break;
            }

        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        // Adds the mymenu items to the toolbar; the superclass result decides whether the menu is
        // shown.
        getMenuInflater().inflate(R.menu.mymenu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // The mybutton item opens the plastering activity from the fpsmenu package; every item,
        // this one included, still passes through the superclass handler, whose result is
        // returned.
        if (item.getItemId()==R.id.mybutton){
            Intent intent=new
                    Intent(this,plastering.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

}
