/*
 * Estimates the materials and labour for brick walling from a volume in cubic feet, and prices
 * them with unit rates read from SharedPreferences when the screen is created. Each of four mix
 * buttons reads the volume field and runs the same quantity-then-cost steps with its own
 * per-100-cft constants. It then writes a priced text report into the result field; the handlers
 * share their working values through instance fields, so each press overwrites the figures of the
 * one before. A separate input section appends count × length × breadth × height volumes to a
 * "+"-separated list and can total that list in place. The report can be copied into removable
 * rows or written to a PDF on external storage, which needs the storage permission first and, when
 * it is missing, resumes through onRequestPermissionsResult.
 */
package com.dorreno.kophyoe;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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

import com.dorreno.kophyoe.fpsmenu.brick9;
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
 * Registers itself as the navigation view's item listener in onCreate, so taps on drawer entries
 * arrive at onNavigationItemSelected.
 */
public class Rates_9brick extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    //### FOR CALCULATE
    private static final String TAG = "Price_setting";
    /**
     * cem, san, bri, mas and wor are costs in kyats that every mix button recomputes as quantity
     * times unit rate; mtotal, ltotal and total are summed from them.
     */
    double car, mas, mac, wor, san, cem, ste, fue, bri, agg, pai;
    /**
     * cementBags is written both by the brick buttons and by bt_add, so it holds whichever ran last. Each
     * brick handler recomputes it before reading it.
     */
    double cementBags, sandCft, masonDays, workerDays;
    /**
     * cft is the last volume a mix button parsed from et_cft; count, length, breadth and height
     * are the last inputs parsed by the add case of the shared listener.
     */
    double length,breadth,height,cft,total,ltotal,mtotal,count;
    /**
     * Bricks needed for the last mix press; a report is printed only when this is above zero.
     */
    double brickCount;
    /**
     * Unit rates parsed once in onCreate from the stored strings and not assigned anywhere else,
     * so new prices in the preferences appear only after the screen is created again.
     */
    double carpenter0, mason0, steelfixer0, painter0, worker0, machinedriver0;
    double aggregate0, fuel0, brick0, cement0, sand0, timber0, nail0;
    /**
     * Raw preference strings kept alongside their parsed values.
     */
    String carpenter, mason, steelfixer, painter, worker1,machinedriver1,timber, nail;
    String cement, sand, aggregate, fuel, brick,newText;
    String text;

    /**
     * tv_result holds the priced report that added rows and the PDF copy; tv_result1 holds the
     * "+"-separated volume list; both are disabled in onCreate, so only code changes them.
     */
    EditText tv_result, et_n, et_l, et_b, et_h, tv_result1, et_cft;
    /**
     * The four mix buttons, whose handlers in onCreate differ in their cement, sand and brick
     * constants and in their report title.
     */
    Button bt_13f,bt_13l,bt_12,bt_14;
    ImageButton image;

    //### FOR PDF
    File pdf;
    Button btnCreate;
    /**
     * fileName supplies the PDF's base name, to which createPDF adds ".pdf".
     */
    EditText fileName, pdfText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rates_9brick);
        // The ZawgyiOne font is loaded from the app's assets and applied to textView3 here and,
        // later, to each added row's three text views.
        Typeface zg = Typeface.createFromAsset(getAssets(), "fonts/ZawgyiOne.ttf");
        TextView join=(TextView)findViewById(R.id.textView3);
        join.setTypeface(zg);

        // Tapping the image button opens a FloatingCalculator for this activity, passing the
        // tapped view to showCalculator.
        ImageButton image = (ImageButton) findViewById(R.id.imageButton2);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new FloatingCalculator(Rates_9brick.this)
                        .showCalculator(view);

            }

        });


        // The toolbar becomes the action bar, so the options menu items and the drawer icon appear
        // on it.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's drawer icon to the drawer; syncState sets the icon to
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // buttonAdd gets its listener further down in onCreate, so it must be looked up here first
        // or that setOnClickListener call throws a NullPointerException.
        container = (LinearLayout) findViewById(R.id.container);
        buttonAdd = (Button) findViewById(R.id.add);
        titlein = (EditText) findViewById(R.id.titlein);
        et_cft = (EditText) findViewById(R.id.et_sft);
        et_n = (EditText) findViewById(R.id.et_n);
        et_l = (EditText) findViewById(R.id.et_l);
        et_b = (EditText) findViewById(R.id.et_cxb);
        et_h = (EditText) findViewById(R.id.et_h);
        bt_13f = (Button) findViewById(R.id.bt_13f);
        bt_13l = (Button) findViewById(R.id.bt_13l);
        bt_12 = (Button) findViewById(R.id.bt_12);
        bt_14 = (Button) findViewById(R.id.bt_14);
        (findViewById(R.id.calculate)).setOnClickListener(listener);
        (findViewById(R.id.bt_clear)).setOnClickListener(listener);
        (findViewById(R.id.bt_clear_all)).setOnClickListener(listener);
        (findViewById(R.id.bt_add)).setOnClickListener(listener);
        tv_result = (EditText) findViewById(R.id.tv_result);
        tv_result1 = (EditText) findViewById(R.id.tv_result1);
        // Disabled so the user cannot type into the report or the volume list; the handlers still
        // set their text.
        tv_result.setEnabled(false);
        tv_result1.setEnabled(false);

        // Rates come from the private preferences file "RCCColumnPreferences1", keyed by string
        // resources; a missing key yields "0", so that rate and any cost built on it is zero. Each
        // stored value must parse as a double.
        SharedPreferences shared = getApplicationContext().getSharedPreferences("RCCColumnPreferences1", MODE_PRIVATE);

        // Keys are used as they stand: carpenter from name1, mason from password1, steelfixer from
        // unitwc1 and painter from slabcover1. Of these labour rates, mason0 and worker0 enter the
        // brick costs below.
        carpenter = shared.getString(getString(R.string.name1), "0");
        carpenter0 = Double.parseDouble(carpenter);
        mason = shared.getString(getString(R.string.password1), "0");
        mason0 = Double.parseDouble(mason);
        steelfixer = shared.getString(getString(R.string.unitwc1), "0");
        steelfixer0 = Double.parseDouble(steelfixer);
        painter = shared.getString(getString(R.string.slabcover1), "0");
        painter0 = Double.parseDouble(painter);
        worker1 = shared.getString(getString(R.string.worker1), "0");
        worker0 = Double.parseDouble(worker1);
        machinedriver1 = shared.getString(getString(R.string.machinedriver1), "0");
        machinedriver0 = Double.parseDouble(machinedriver1);

        // Material rates; cement0, sand0 and brick0 price the cement bags, sand and bricks in
        // every mix handler.
        cement = shared.getString(getString(R.string.cement), "0");
        cement0 = Double.parseDouble(cement);
        sand = shared.getString(getString(R.string.sand), "0");
        sand0 = Double.parseDouble(sand);
        aggregate = shared.getString(getString(R.string.aggregate), "0");
        aggregate0 = Double.parseDouble(aggregate);
        fuel = shared.getString(getString(R.string.fuel), "0");
        fuel0 = Double.parseDouble(fuel);
        brick = shared.getString(getString(R.string.brick), "0");
        brick0 = Double.parseDouble(brick);
        timber = shared.getString(getString(R.string.timber), "0");
        timber0 = Double.parseDouble(timber);
        nail = shared.getString(getString(R.string.nail), "0");
        nail0 = Double.parseDouble(nail);


        // First of four mix handlers: it parses the volume, derives quantities per 100 cft, prices
        // them with the stored rates, then replaces tv_result with a formatted report.
        bt_13f.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // twoDecimals prints quantities with exactly two fraction digits in the default
                // locale.
                DecimalFormat twoDecimals = new DecimalFormat("0.00");
                // money prints whole kyats with thousands grouping and half-even rounding, so
                // 1234567.6 becomes "1,234,568".
                DecimalFormat money = new DecimalFormat("###,###,###,###");
                String text = "";

                // An empty volume field does nothing. Text that is not a number shows a long toast
                // and returns before any field changes, because cft keeps its old value when
                // parsing throws.
                if (!et_cft.getText().toString().equals("")) {
                    try { cft = Double.parseDouble(et_cft.getText().toString()); }
                    catch (NumberFormatException e) { Toast.makeText(getApplicationContext(), "\u1021\u1010\u102d\u102f\u1004\u1039\u1038\u1021\u1010\u102c\u1019\u103a\u102c\u1038\u1011\u100a\u1039\u1095\u1015\u102b", Toast.LENGTH_LONG).show(); return; }
                    // Quantities scale linearly with cft. With cft = 100: cementBags = 780/112 ≈ 6.96, sandCft
                    // = 0.26, brickCount = 1350, masonDays = 4 and workerDays = 6.
                    cementBags = cft * 780 / 100 / 112;
                    sandCft = cft * 26 / 100 / 100;
                    brickCount = cft * 1350 / 100;
                    masonDays = cft * 4 / 100;
                    workerDays = cft * 6 / 100;
                    // Each cost is quantity times unit rate; with cft = 100 and cement0 = 9000,
                    // cem = 6.9643 × 9000 ≈ 62678.57, printed as "62,679".
                    cem = cementBags * cement0;
                    san = sandCft * sand0;
                    bri = brickCount * brick0;
                    mas = mason0 * masonDays;
                    wor = worker0 * workerDays;
                    // mtotal covers cement, sand and brick, and ltotal covers masons and workers;
                    // total is recomputed from the same five terms, so it equals their sum.
                    mtotal = cem + san + bri;
                    ltotal = mas + wor;
                    total = cem+san+bri+mas+wor;

                    // brickCount is positive only when cft is positive, so a zero or negative
                    // volume leaves tv_result unchanged while the cost fields above are still
                    // overwritten.
                    if (brickCount > 0) {
                        text = "Brick Work 1st Class in Cement Mortar(1:3)" + "\n" + "\n" +
                                "Cement = " + twoDecimals.format(cementBags) + " Bag" + "\n" +
                                "Sand= " + twoDecimals.format(sandCft) + " Sud" + "\n" +
                                "1st class brick = " + twoDecimals.format(brickCount) + " Nos" + "\n" +
                                "Masons = " + twoDecimals.format(masonDays) + ".... Man-Day" + "\n" +
                                "Workers = " + twoDecimals.format(workerDays) + " Man-Day" + "\n" + "Water Charges =..... L.S" + "\n" + "\n" + "\n" +
                                "Materials Charges" + "\n" +
                                "Cement = " + money.format(cem) + " kyats" + "\n" +
                                "Sand = " + money.format(san) + " kyats" + "\n" +
                                "Brick = " + money.format(bri) + " kyats" + "\n" +
                                "Materials total = " + money.format(mtotal) + " kyats" + "\n" + "\n" +
                                "Labours Charges" + "\n" +
                                "Masons = " + money.format(mas) + " kyats" + "\n" +
                                "Workers = " + money.format(wor) + " kyats" + "\n" +
                                "Labour total = " + money.format(ltotal) + " kyats" + "\n" + "\n" +
                                "Total (Materials+Labour) = " + money.format(total) + " kyats";
                        // setText replaces the whole field, discarding any text appended earlier
                        // by the add-row handler.
                        tv_result.setText(text);

                    }
                }
            }
        });

        // Copies the current report into a new removable row. It inflates R.layout.row, appends
        // the row template's own texts to the report, title and volume fields, then shows those
        // combined values in the row.
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater inflater = (LayoutInflater) getBaseContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View addView = inflater.inflate(R.layout.row, null);
                // A new Typeface is created from assets on every tap.
                Typeface zg = Typeface.createFromAsset(getAssets(), "fonts/ZawgyiOne.ttf");
                TextView textOut = (TextView) addView.findViewById(R.id.textout);
                TextView title = (TextView) addView.findViewById(R.id.titleout);
                TextView titlecft = (TextView) addView.findViewById(R.id.titleoutcft);
                textOut.setTypeface(zg);
                title.setTypeface(zg);
                titlecft.setTypeface(zg);
                // The row's three texts start as the template defaults from R.layout.row; each is
                // appended to the matching main field, so those fields change too.
                String textout = textOut.getText().toString();
                String titleout = title.getText().toString();
                String titleoutcft = titlecft.getText().toString();
                String stry_textout = tv_result.getText().toString() + textout;
                String stry_titleout = titlein.getText().toString() + titleout;
                String stry_outcft = et_cft.getText().toString() + titleoutcft;
                tv_result.setText(stry_textout);
                titlein.setText(stry_titleout);
                et_cft.setText(stry_outcft);


                // Set after the appends, so the row shows the main fields' combined text; the
                // title is padded with a space on each side, and the volume reads "For <value> Cft
                // ".
                textOut.setText(tv_result.getText().toString());
                title.setText(" " + titlein.getText().toString() + " ");
                titlecft.setText("For " + et_cft.getText().toString() + " Cft ");

                Button buttonRemove = (Button) addView.findViewById(R.id.remove);
                // Each row's remove button detaches only its own row, which it finds through
                // addView's parent.
                buttonRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((LinearLayout) addView.getParent()).removeView(addView);
                    }
                });
                // Rows are appended to container in tap order.
                container.addView(addView);


            }
        });

        // Same steps as the first mix handler, but with 1375 bricks per 100 cft instead of 1350;
        // the cement, sand and labour constants match it.
        bt_13l.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!et_cft.getText().toString().equals("")) {
                    try { cft = Double.parseDouble(et_cft.getText().toString()); }
                    catch (NumberFormatException e) { Toast.makeText(getApplicationContext(), "\u1021\u1010\u102d\u102f\u1004\u1039\u1038\u1021\u1010\u102c\u1019\u103a\u102c\u1038\u1011\u100a\u1039\u1095\u1015\u102b", Toast.LENGTH_LONG).show(); return; }
                    cementBags = cft * 780 / 100 / 112;
                    sandCft = cft * 26 / 100 / 100;
                    // With cft = 100 this gives 1375 bricks, while cementBags is again about 6.96.
                    brickCount = cft * 1375 / 100;
                    masonDays = cft * 4 / 100;
                    workerDays = cft * 6 / 100;
                    cem = cementBags * cement0;
                    san = sandCft * sand0;
                    bri = brickCount * brick0;
                    mas = mason0 * masonDays;
                    wor = worker0 * workerDays;
                    mtotal = cem + san + bri;
                    ltotal = mas + wor;
                    total = cem+san+bri+mas+wor;

                    if (brickCount > 0) {
                        DecimalFormat money = new DecimalFormat("###,###,###,###");
                        DecimalFormat twoDecimals = new DecimalFormat("0.00");
                        String text = "";

                        text = "Brick Work(With Local Hand Mmade Bricks) 1st Class in Cement Mortar(1:3)" + "\n" + "\n" +
                                "Cement = " + twoDecimals.format(cementBags) + " Bags" + "\n" +
                                "Sand= " + twoDecimals.format(sandCft) + " Suds" + "\n" +
                                "1st class brick = " + twoDecimals.format(brickCount) + " Nos" + "\n" +
                                "Masons = " + twoDecimals.format(masonDays) + ".... Man-Day" + "\n" +
                                "Workers = " + twoDecimals.format(workerDays) + " Man-Day" + "\n" + "Water Charges =..... L.S" + "\n" + "\n" +
                                "Materials Charges" + "\n" +
                                "Cement = " + money.format(cem) + " kyats" + "\n" +
                                "Sand = " + money.format(san) + " kyats" + "\n" +
                                "Brick = " + money.format(bri) + " kyats" + "\n" +
                                "Materials total = " + money.format(mtotal) + " kyats" + "\n" + "\n" +
                                "Labours Charges" + "\n" +
                                "Masons = " + money.format(mas) + " kyats" + "\n" +
                                "Workers = " + money.format(wor) + " kyats" + "\n" +
                                "Labour total = " + money.format(ltotal) + " kyats" + "\n" + "\n" +
                                "Total (Materials+Labour) = " + money.format(total) + " kyats";
                        tv_result.setText(text);


                    }
                }
            }
        });

        // Richer mix than the first handler: more cement and less sand, with the same brick and
        // labour constants.
        bt_12.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!et_cft.getText().toString().equals("")) {
                    try { cft = Double.parseDouble(et_cft.getText().toString()); }
                    catch (NumberFormatException e) { Toast.makeText(getApplicationContext(), "\u1021\u1010\u102d\u102f\u1004\u1039\u1038\u1021\u1010\u102c\u1019\u103a\u102c\u1038\u1011\u100a\u1039\u1095\u1015\u102b", Toast.LENGTH_LONG).show(); return; }
                    // With cft = 100, cementBags = 1035 / 112 ≈ 9.24 and sandCft = 0.23;
                    // brickCount stays 1350.
                    cementBags = cft * 1035 / 100 / 112;
                    sandCft = cft * 23 / 100 / 100;
                    brickCount = cft * 1350 / 100;
                    masonDays = cft * 4 / 100;
                    workerDays = cft * 6 / 100;
                    cem = cementBags * cement0;
                    san = sandCft * sand0;
                    bri = brickCount * brick0;
                    mas = mason0 * masonDays;
                    wor = worker0 * workerDays;
                    mtotal = cem + san + bri;
                    ltotal = mas + wor;
                    total = cem+san+bri+mas+wor;

                    if (brickCount > 0) {
                        DecimalFormat money = new DecimalFormat("###,###,###,###");
                        DecimalFormat twoDecimals = new DecimalFormat("0.00");
                        String text = "";

                        text = "Brick Work 1st Class in Cement Mortar(1:2)" + "\n" + "\n" +
                                "Cement = " + twoDecimals.format(cementBags) + " Bags" + "\n" +
                                "Sand= " + twoDecimals.format(sandCft) + " Suds" + "\n" +
                                "1st class brick = " + twoDecimals.format(brickCount) + " Nos" + "\n" +
                                "Masons = " + twoDecimals.format(masonDays) + ".... Man-Day" + "\n" +
                                "Workers = " + twoDecimals.format(workerDays) + " Man-Day" + "\n" + "Water Charges =..... L.S" + "\n" + "\n" +
                                "Materials Charges" + "\n" +
                                "Cement = " + money.format(cem) + " kyats" + "\n" +
                                "Sand = " + money.format(san) + " kyats" + "\n" +
                                "Brick = " + money.format(bri) + " kyats" + "\n" +
                                "Materials total = " + money.format(mtotal) + " kyats" + "\n" + "\n" +
                                "Labours Charges" + "\n" +
                                "Masons = " + money.format(mas) + " kyats" + "\n" +
                                "Workers = " + money.format(wor) + " kyats" + "\n" +
                                "Labour total = " + money.format(ltotal) + " kyats" + "\n" + "\n" +
                                "Total (Materials+Labour) = " + money.format(total) + " kyats";
                        tv_result.setText(text);


                    }
                }
            }
        });

        // Leaner mix than the first handler: less cement and more sand, with the same brick and
        // labour constants.
        bt_14.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!et_cft.getText().toString().equals("")) {
                    try { cft = Double.parseDouble(et_cft.getText().toString()); }
                    catch (NumberFormatException e) { Toast.makeText(getApplicationContext(), "\u1021\u1010\u102d\u102f\u1004\u1039\u1038\u1021\u1010\u102c\u1019\u103a\u102c\u1038\u1011\u100a\u1039\u1095\u1015\u102b", Toast.LENGTH_LONG).show(); return; }
                    // With cft = 200, cementBags = 200 × 630 / 100 / 112 = 11.25 and sandCft =
                    // 0.56, while brickCount = 2700, masonDays = 8 and workerDays = 12.
                    cementBags = cft * 630 / 100 / 112;
                    sandCft = cft * 28 / 100 / 100;
                    brickCount = cft * 1350 / 100;
                    masonDays = cft * 4 / 100;
                    workerDays = cft * 6 / 100;
                    cem = cementBags * cement0;
                    san = sandCft * sand0;
                    bri = brickCount * brick0;
                    mas = mason0 * masonDays;
                    wor = worker0 * workerDays;
                    mtotal = cem + san + bri;
                    ltotal = mas + wor;
                    total = cem+san+bri+mas+wor;

                    if (brickCount > 0) {
                        DecimalFormat money = new DecimalFormat("###,###,###,###");
                        DecimalFormat twoDecimals = new DecimalFormat("0.00");
                        String text = "";

                        text = "Brick Work 1st Class in Cement Mortar(1:4)" + "\n" + "\n" +
                                "Cement = " + twoDecimals.format(cementBags) + " Bags" + "\n" +
                                "Sand= " + twoDecimals.format(sandCft) + " Suds" + "\n" +
                                "1st class brick = " + twoDecimals.format(brickCount) + " Nos" + "\n" +
                                "Masons = " + twoDecimals.format(masonDays) + ".... Man-Day" + "\n" +
                                "Workers = " + twoDecimals.format(workerDays) + " Man-Day" + "\n" + "Water Charges =..... L.S" + "\n" + "\n" +
                                "Materials Charges" + "\n" +
                                "Cement = " + money.format(cem) + " kyats" + "\n" +
                                "Sand = " + money.format(san) + " kyats" + "\n" +
                                "Brick = " + money.format(bri) + " kyats" + "\n" +
                                "Materials total = " + money.format(mtotal) + " kyats" + "\n" + "\n" +
                                "Labours Charges" + "\n" +
                                "Masons = " + money.format(mas) + " kyats" + "\n" +
                                "Workers = " + money.format(wor) + " kyats" + "\n" +
                                "Labour total = " + money.format(ltotal) + " kyats" + "\n" + "\n" +
                                "Total (Materials+Labour) = " + money.format(total) + " kyats";
                        tv_result.setText(text);


                    }
                }
            }
        });

        //For PDF
        //Initialize
        fileName = (EditText) findViewById(R.id.fileName);
        btnCreate = (Button) findViewById(R.id.btnCreate);

        // The checks run in order, so an empty report is flagged before an empty file name;
        // createPDF runs only when both are filled.
        btnCreate.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View view) {
                // Check if any text is entered
                if(tv_result.getText().toString().isEmpty()) {
                    Toast.makeText(Rates_9brick.this, "Enter Text to Create a PDF", Toast.LENGTH_SHORT).show();
                // Check if name of File is entered
                } else if(fileName.getText().toString().isEmpty()) {
                    Toast.makeText(Rates_9brick.this, "Enter Name of File", Toast.LENGTH_SHORT).show();
                } else{
                    createPDF();
                }
            }
        });

    }

    //Structure of Parent View
    LinearLayout container;
    Button buttonAdd;
    EditText titlein;



    //Create PDF
    private void createPDF() {
        //Asking for Permission
        if(ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Below API level M the runtime check ordinarily reports granted, since permissions
            // are then granted at install; if it does not, the method reaches the final return
            // without asking.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // shouldShowRequestPermissionRationale is false both before the first request and
                // after the user chose not to be asked again; in that case a dialog comes first,
                // and its OK button makes the request.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    new AlertDialog.Builder(this).setMessage("Access Storage Permission")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION);
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Cancel only closes the dialog; createPDF has already
                                    // returned, so no file is written.
                                    dialogInterface.cancel();
                                }
                            })
                            .create().show();
                    // Returns with the dialog still open; the request and any retry happen later,
                    // from the dialog button and onRequestPermissionsResult.
                    return;
                } else {
                    // When a rationale is due, the request is made directly with no dialog.
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION);
                }
            }
            // createPDF never writes without the permission; a granted request re-enters it from
            // onRequestPermissionsResult.
            return;
        }

        //Locate Directory
        File direct = new File(Environment.getExternalStorageDirectory() + "/Documents");
        // mkdir creates only the last level, Documents, under external storage; if it fails,
        // opening the file stream below throws and the catch reports it.
        if(!direct.exists()) {
                direct.mkdir();
        }

        //Locate File
        pdf = new File(direct.getAbsolutePath(), fileName.getText().toString() + ".pdf");
        // try-with-resources closes the stream after the block, also on failure; an existing file
        // of the same name is overwritten.
        try (FileOutputStream filepath = new FileOutputStream(pdf)) {
            // Settings
            // A bare Document uses iText's default A4 page and default margins.
            Document document = new Document();
            // Binds the document to the stream, which must happen before open().
            PdfWriter.getInstance(document, filepath);

            // Elements can be added only between open() and close().
            document.open();

            //get your drawable
            Drawable d = getResources().getDrawable(R.drawable.cecover);

            // Change to Bitmap
             Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
             // The cover drawable must be a BitmapDrawable, or the cast above throws and the catch
             // reports it; its bitmap is encoded into memory so iText can build an Image from the
             // bytes.
             ByteArrayOutputStream stream = new ByteArrayOutputStream();

            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            Image image = Image.getInstance(stream.toByteArray());
            // scaleToFit keeps the aspect ratio and fits within the full A4 size of 595 × 842
            // points, not within the area inside the margins.
            image.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight());
            image.setAlignment(Image.ALIGN_CENTER);
             document.add(image);

             // The report text follows the image as one paragraph and flows onto more pages when
             // it does not fit.
             document.add(new Paragraph(tv_result.getText().toString()));

            //Close Document
            document.close();

                // The Snackbar shows the base name and the full path; its Open action calls
                // showPDF, which opens the file kept in pdf.
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), fileName.getText().toString() +  " Saved: " + pdf.toString(), Snackbar.LENGTH_SHORT);
                snackbar.show();
                snackbar.setAction("Open", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showPDF();
                    }
                });

        } catch(Exception e) {
            // Any failure while writing shows "PDF not saved" in place of the Snackbar, and a partly
            // written file may remain.
            e.printStackTrace();
            Toast.makeText(this, "PDF not saved", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The value 111 ties the request made in createPDF to the matching case in
     * onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_PERMISSION = 111;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResult) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION:
                // grantResult can be empty when the request is interrupted; only one permission is
                // requested, so index 0 holds its result.
                if(grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                    try{
                        // With the permission now granted, createPDF goes on to write the file,
                        // using the name still in the file-name field.
                        createPDF();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    // On denial nothing is written; tapping the create button again repeats the
                    // permission check.
                    Toast.makeText(this, "WRITE_External Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // Results for other request codes go to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        }
    }
    private void showPDF(){
        PackageManager packageManager = getPackageManager();
        Intent testIntent = new Intent(Intent.ACTION_VIEW);
        testIntent.setType("application/pdf");
        // Checks whether any installed activity can view "application/pdf" before launching, so
        // the user gets a toast rather than startActivity failing with ActivityNotFoundException.
        if(packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // Points the viewer at the file last written, through a file URI.
            Uri uri = Uri.fromFile(pdf);
            intent.setDataAndType(uri, "application/pdf");
            startActivity(intent);
        } else {
            Toast.makeText(this, "Download any PDF Viewer to Open the Document", Toast.LENGTH_LONG).show();
        }

    }


    //### FOR INPUT

    public View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View view)
        {
            // One listener serves the calculate, clear, clear-all and add buttons wired in
            // onCreate, and each case is chosen by the tapped view's id.
            switch (view.getId())
            {
                case R.id.calculate:

                    try
                    {
                        String ex0 =tv_result1.getText().toString();
                        // The list is split on a literal "+", escaped because split takes a
                        // regular expression; trailing empty parts are dropped, so "45.00+12.50+"
                        // yields two terms.
                        String[] ex1=ex0.split("\\+");
                        // Terms are summed as a float. An empty list or any term that is not a
                        // number throws, shows a long toast and leaves tv_result1 unchanged.
                        float sum=0;
                        for(String s1:ex1)
                        {
                            float y1=Float.parseFloat(s1);
                            sum=sum+y1;
                        }

                        // Locale.US forces a dot as the decimal separator and the pattern has no
                        // grouping, so the written total parses back with parseFloat on the next
                        // press.
                        DecimalFormat twoDecimals = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
                        // The total goes back as a single term with a trailing "+", so
                        // "45.00+12.50+" becomes "57.50+" and later adds append after it.
                        tv_result1.setText(twoDecimals.format(sum)+"+");
                    }
                    catch (Exception h)
                    {
                        Toast.makeText(getApplicationContext(), "\u1021\u101e\u1036\u102f\u1038\u103b\u1015\u1033\u1015\u1036\u102f \u1019\u103d\u102c\u1038\u1031\u1014\u1010\u101a\u1039", Toast.LENGTH_LONG).show();
                    }
                    break;

                // Clears only the four dimension inputs; the volume, the list and the report keep
                // their text.
                case R.id.bt_clear:
                    et_n.setText("");
                    et_l.setText("");
                    et_b.setText("");
                    et_h.setText("");


                    break;
                // Clears every input and both results; rows already added to container stay.
                case R.id.bt_clear_all:
                    et_n.setText("");
                    et_l.setText("");
                    et_b.setText("");
                    et_h.setText("");
                    et_cft.setText("");
                    tv_result1.setText("");
                    tv_result.setText("");
                    break;
                // Appends one item's volume; all four fields must parse, otherwise a long toast is
                // shown and nothing is appended.
                case R.id.bt_add:
                    try
                    {
                        // Each value is parsed as a float and widened to double, so it carries
                        // only float precision.
                        count =Float.parseFloat(et_n.getText().toString());
                        length =Float.parseFloat(et_l.getText().toString());
                        breadth =Float.parseFloat(et_b.getText().toString());
                        height =Float.parseFloat(et_h.getText().toString());

                        // Append this item's volume to the running "+"-separated list
                        cementBags=count*length*breadth*height;

                        // Uses the same format as the calculate case so the list stays parseable;
                        // count 2, length 10, breadth 0.75 and height 3 append "45.00+".
                        DecimalFormat twoDecimals = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
                        tv_result1.setText(tv_result1.getText().toString()+twoDecimals.format(cementBags)+"+");

                    }
                    catch (Exception g)
                    {
                        Toast.makeText(getApplicationContext(), "\u1021\u1010\u102d\u102f\u1004\u1039\u1038\u1021\u1010\u102c\u1019\u103a\u102c\u1038\u1011\u100a\u1039\u1095\u1015\u102b", Toast.LENGTH_LONG).show();
                    }

            }
        }
    };

    //Navigation Drawer
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back closes an open drawer first and leaves the screen only when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Maps each drawer item id to a screen and starts it with the same slide-in animation; an
     * unmatched id starts nothing.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_send) {
            // Starts this same activity class again.
            Intent i = new Intent(this, Rates_9brick.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_share) {
            Intent i = new Intent(this, Rates_concrete.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else if (id == R.id.nav_earth) {
            Intent i = new Intent(this, Rates_concrete_mechine.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else if (id == R.id.nav_earth1) {
            Intent i = new Intent(this, Earthwork.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else if (id == R.id.nav_floor) {
            Intent i = new Intent(this, Floorwork.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else if (id == R.id.nav_painting) {
            Intent i = new Intent(this, Painting.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else if (id == R.id.nav_plaster) {
            Intent i = new Intent(this, Plastering.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.stair) {

            Intent i = new Intent(this, Str_stair.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        }  else if (id == R.id.column) {

            Intent i = new Intent(this, Str_column.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        }  else if (id == R.id.sqrt) {
            Intent intent = new Intent(this,Sqrt_str.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        }else if (id == R.id.twoway) {
            Intent intent = new Intent(this,TwoWay.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.Home) {
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        }
        else if (id == R.id.ebook) {
            Intent i = new Intent(this, MainActivityBook.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.metal) {
            Intent i = new Intent(this, Metal_main.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        }

        else if (id == R.id.agb) {

            Intent openIntent = new Intent(this,Ag_roof_content.class);
            startActivity(openIntent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.etabs) {
            Intent i = new Intent(this, Vip_login.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.Basic_Knowledge) {
            // Opens another installed app by package name; getLaunchIntentForPackage returns null
            // when that app is not installed, so nothing starts, though the transition call still
            // runs.
            PackageManager pkm = getPackageManager();
            String pkg_name = "com.analysisofrates.kophyoe";
            Intent open=pkm.getLaunchIntentForPackage(pkg_name);
            if (open != null) startActivity(open);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.play) {
            Intent intent = new Intent(this, MainActivity_quiz.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.bearing) {
            Intent intent = new Intent(this, Bearing.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.se) {
            Intent intent = new Intent(this, RoadElevation.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.Superelevationr) {
            Intent intent = new Intent(this, RoadElevationr.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.manual) {
            Intent intent = new Intent(this, Mixdesignmanual.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.Geometry) {
            Intent intent = new Intent(this, Geometry.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.Geometry3d) {
            Intent intent = new Intent(this, GeoThree.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.ej) {
            Intent intent = new Intent(this, Expansionjoint.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.beam) {
            Intent intent = new Intent(this, st_beam.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.axial) {
            Intent intent = new Intent(this, Tributary.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.combined) {
            Intent intent = new Intent(this, STR_combined.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.Slabthick) {
            Intent intent = new Intent(this, Slabthickness.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.Beamdepth) {
            Intent intent = new Intent(this, Beamdepth.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.WoodRftton) {
            Intent intent = new Intent(this, Woodrft.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.Woodforton) {
            Intent intent = new Intent(this, Woodton.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }

        // The drawer closes after every item, matched or not, and returning true marks the item as
        // selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    /**
     * Adds the items of R.menu.mymenu to the action bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mymenu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Event Handling for Individual menu item selected
     * Identify single menu item by it's id
     * */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId())
        {

            // mybutton opens brick9; the return value still comes from the superclass call below
            // the switch.
            case R.id.mybutton:
                Intent i = new Intent(this, brick9.class);
                startActivity(i);
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
