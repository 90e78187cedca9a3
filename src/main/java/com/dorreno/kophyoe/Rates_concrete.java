/*
 * Turns a concrete volume in cubic feet into material quantities, labour man-days and kyat costs
 * for one of six mix recipes, and can save the resulting report as a PDF. onCreate reads unit
 * prices once from the RCCColumnPreferences1 preferences. It then gives each mix button a handler
 * that parses et_cft, overwrites the shared quantity and cost fields, and replaces the text of
 * tv_result. A separate helper collects element volumes (count × length × breadth × height) as a
 * "+"-joined list in tv_result1 and totals it on demand. The PDF button needs a non-empty report
 * and file name; createPDF then asks for storage permission if needed and, once it is granted,
 * writes a cover image and the report text, which showPDF can open from the Snackbar.
 */
package com.dorreno.kophyoe;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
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

import com.dorreno.kophyoe.fpsmenu.concrete_hand;
import com.example.floatingcalculator.FloatingCalculator;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * Keeps every input, price and result in instance fields. The click handlers share these fields
 * and the views' text, so each mix click overwrites the values the previous one computed. The
 * class also serves as the drawer's item listener.
 */
public class Rates_concrete extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    ImageButton image;
    Button button2;
    Button calculate, buttonAdd;
    TextView textOut, Header;
    Button btnCreate;

    TextView Cement, Sand, Aggregate, Result;

    Button bt_124, bt_136, bt_1153, bt_1255, bt_148;
    /**
     * cft is the last volume parsed from et_cft. cem, san and agg are the material costs and mas
     * and wor the labour costs of the last mix, each being a quantity times its unit price.
     */
    double cft, san, agg, cem, mas, wor;
    /**
     * mtotal, ltotal and total are the material, labour and grand totals of the last mix; count,
     * length, breadth and height are the last dimensions parsed by the volume helper.
     */
    double count, length, breadth, height, total, mtotal, ltotal;
    /**
     * Quantities of the last mix computed: cement bags, sand and stone amounts, and mason and
     * worker man-days. The volume helper in listener also writes its product into cementBags, and
     * cftQuantity is set only by the bt_124 handler.
     */
    double cementBags, sandCft, stoneCft, masonDays, workerDays, cftQuantity;
    EditText pdfText, fileName, et_cft;
    /**
     * tv_result holds the report text that the PDF prints, and tv_result1 holds the "+"-joined
     * volume list.
     */
    EditText tv_result, tv_result1, et_n, et_l, et_b, et_h;
    EditText titlein;
    LinearLayout container;

    /**
     * Ties the storage permission request in createPDF to its case in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_PERMISSION = 111;
    /**
     * Set by createPDF just before writing and read by showPDF when the Snackbar's Open action is
     * tapped.
     */
    File pdf;
    private Button button, createPDF, openPDF;

    public static final String FOX = "resources/drawable/logo.png";
    private static final String TAG = "Price_setting";

    String text, newText;

    /**
     * Each price is read as a string in onCreate and parsed into the double of the same name
     * ending in 0; a missing key gives "0" and so a price of 0.0.
     */
    String carpenter, mason, steelfixer, painter, worker1, machinedriver1;
    double carpenter0, mason0, steelfixer0, painter0, worker0, machinedriver0;
    String cement, sand, aggregate, fuel, brick, timber, nail;
    double cement0, sand0, aggregate0, fuel0, brick0, timber0, nail0;

    double fue, mac;
    double bri, car, pai, ste;

    /**
     * Builds the screen in order: toolbar and drawer, view lookups, the shared listener, the price
     * load, then one listener per mix button and one for the PDF button. Prices are read only
     * here, before any handler can run, so a price saved elsewhere takes effect only when this
     * activity is created again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rates_concrete);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState makes the toolbar's drawer icon match the drawer's current open or closed
        // state after the toggle is attached.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        image = (ImageButton) this.findViewById(R.id.imageButton);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new FloatingCalculator is built on every tap and handed the tapped view.
                FloatingCalculator calculator = new FloatingCalculator(Rates_concrete.this);
                calculator.showCalculator(v);
            }
        });

        buttonAdd = (Button) this.findViewById(R.id.add);
        container = (LinearLayout) findViewById(R.id.container);
        titlein = (EditText) findViewById(R.id.titlein);
        et_cft = (EditText) findViewById(R.id.et_sft);
        et_n = (EditText) findViewById(R.id.et_n);
        et_l = (EditText) findViewById(R.id.et_l);
        et_b = (EditText) findViewById(R.id.et_cxb);
        et_h = (EditText) findViewById(R.id.et_h);
        // bt_124 is found by id bt_13l and button2 by id rc_124; the handlers below are registered
        // on these fields.
        bt_124 = (Button) findViewById(R.id.bt_13l);
        button2 = (Button) findViewById(R.id.rc_124);
        bt_136 = (Button) findViewById(R.id.bt_13f);
        bt_1153 = (Button) findViewById(R.id.bt_12);
        bt_1255 = (Button) findViewById(R.id.bt_1255);
        bt_148 = (Button) findViewById(R.id.bt_148);

        // One shared listener serves the calculate, clear, clear-all and add buttons by switching
        // on the view id.
        this.findViewById(R.id.calculate).setOnClickListener(listener);
        this.findViewById(R.id.bt_clear).setOnClickListener(listener);
        this.findViewById(R.id.bt_clear_all).setOnClickListener(listener);
        this.findViewById(R.id.bt_add).setOnClickListener(listener);
        // bt_13l is the same view as bt_124, whose setOnClickListener call further down replaces
        // this listener, because a View holds only one click listener.
        this.findViewById(R.id.bt_13l).setOnClickListener(listener);
        tv_result = (EditText) findViewById(R.id.tv_result);
        tv_result1 = (EditText) findViewById(R.id.tv_result1);
        // Disabled so the user can't type into them; only code sets their text.
        tv_result.setEnabled(false);
        tv_result1.setEnabled(false);

        Context context = getApplicationContext();
        // Prices come from the private preferences file RCCColumnPreferences1, keyed by string
        // resources. A missing key defaults to "0", so the matching cost prints as 0 kyats.
        SharedPreferences sharedPreferences = context.getSharedPreferences("RCCColumnPreferences1", Context.MODE_PRIVATE);
        carpenter = sharedPreferences.getString(getString(R.string.name1), "0");
        // Double.parseDouble throws NumberFormatException on a stored value that isn't a number,
        // and nothing in onCreate catches it.
        carpenter0 = Double.parseDouble(carpenter);
        mason = sharedPreferences.getString(getString(R.string.password1), "0");
        mason0 = Double.parseDouble(mason);
        steelfixer = sharedPreferences.getString(getString(R.string.unitwc1), "0");
        steelfixer0 = Double.parseDouble(steelfixer);
        painter = sharedPreferences.getString(getString(R.string.slabcover1), "0");
        painter0 = Double.parseDouble(painter);
        worker1 = sharedPreferences.getString(getString(R.string.worker1), "0");
        worker0 = Double.parseDouble(worker1);
        machinedriver1 = sharedPreferences.getString(getString(R.string.machinedriver1), "0");
        machinedriver0 = Double.parseDouble(machinedriver1);

        cement = sharedPreferences.getString(getString(R.string.cement), "0");
        cement0 = Double.parseDouble(cement);
        sand = sharedPreferences.getString(getString(R.string.sand), "0");
        sand0 = Double.parseDouble(sand);
        aggregate = sharedPreferences.getString(getString(R.string.aggregate), "0");
        aggregate0 = Double.parseDouble(aggregate);
        fuel = sharedPreferences.getString(getString(R.string.fuel), "0");
        fuel0 = Double.parseDouble(fuel);
        brick = sharedPreferences.getString(getString(R.string.brick), "0");
        brick0 = Double.parseDouble(brick);
        timber = sharedPreferences.getString(getString(R.string.timber), "0");
        timber0 = Double.parseDouble(timber);
        nail = sharedPreferences.getString(getString(R.string.nail), "0");
        nail0 = Double.parseDouble(nail);



        // Computes the 1:2:4 stone chipping mix from et_cft. This is the only mix handler that
        // also sets cftQuantity and changes the report's background colour.
        bt_124.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field is skipped. Text that Double.parseDouble does not accept shows
                // the "Error" toast and leaves the report as it is.
                if (!(et_cft.getText().toString().equals("")))
                {
                    try { cft = Double.parseDouble(et_cft.getText().toString()); }
                    catch (NumberFormatException e) { Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show(); return; }
                    // cft is a double, so each expression is evaluated in floating point from left
                    // to right, and 46 / 100 does not truncate to 0. For cft = 100: cementBags =
                    // 100 × 23 × 90 / 11200 ≈ 18.48, sandCft = 0.46, stoneCft = 0.92, masonDays =
                    // 1, workerDays = 10.
                    cementBags = cft * 23 * 90 / 11200;
                    sandCft = cft * 46 / 100 / 100;
                    stoneCft = cft * 92 / 100 / 100;
                    masonDays = cft * 1 / 100;
                    workerDays = cft * 10 / 100;
                    cftQuantity = cft;

                    // Each cost is a quantity times the unit price loaded in onCreate. With
                    // cement0 = 10000 and cft = 100, cem ≈ 184,821.43.
                    cem = cementBags * cement0;
                    san = sandCft * sand0;
                    agg = stoneCft * aggregate0;
                    mas = mason0 * masonDays;
                    wor = worker0 * workerDays;
                    // mtotal and ltotal are the material and labour subtotals, and total equals
                    // their sum.
                    mtotal = cem + san + agg;
                    ltotal = mas + wor;
                    total = cem + san + agg + mas + wor;

                    // Only a positive volume produces a report. A cft of 0 or below gives a
                    // stoneCft of 0 or below and leaves tv_result unchanged, though the fields
                    // above have already been overwritten.
                    if (stoneCft > 0) {
                        // Quantities print with exactly two decimals. Money is rounded to a whole
                        // number with grouping separators, so 184821.43 prints as 184,821. Neither
                        // formatter is given a locale, so the separators follow the device
                        // default.
                        DecimalFormat myformatter = new DecimalFormat("0.00");
                        DecimalFormat money = new DecimalFormat("###,###,###,###");
                        tv_result.setBackgroundColor(getResources().getColor(R.color.DarkSlateGray));
                        tv_result.setText("Cement Concrete 1:2:4 with ¼\" to ¾\" Stone\n" +
                                "Chipping or River Shingle Aggregate\n\n" +
                                "Cement = "+myformatter.format(cementBags)+" Bags\n"+
                                "Sand= "+myformatter.format(sandCft)+" Suds\n"+
                                "Stone = "+myformatter.format(stoneCft)+" Suds\n"+
                                "Masons = "+myformatter.format(masonDays)+" Man-Day\n"+
                                "Workers = "+myformatter.format(workerDays)+" Man-Day\n"+
                                "Water Charges =  L.S\n\n"+
                                "Materials Charges\n"+
                                "Cement = "+money.format(cem)+" kyats\n"+
                                "Sand = "+money.format(san)+" kyats\n"+
                                "Aggregate = "+money.format(agg)+" kyats\n"+

                                "Materials total = "+money.format(mtotal)+" kyats\n\n"+
                                "Labours Charges\n"+
                                "Masons = "+money.format(mas)+" kyats\n"+
                                "Workers = "+money.format(wor)+" kyats\n"+
                                "Labour total = "+money.format(ltotal)+" kyats\n\n"+
                                "Total (Materials+Labour) = "+money.format(total)+" kyats"
                        );

                    }
                }
            }
        });
        // Copies the current report, title and volume into a new row with its own remove button
        // and appends it to container.
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View thisview) {
                // With a null parent the row's root layout attributes are not applied, and
                // container.addView gives the row the container's default layout parameters.
                LayoutInflater li = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View addView = li.inflate(R.layout.row, null);
                // The font is loaded from assets on every click; createFromAsset throws if that
                // asset is absent.
                Typeface typeface = Typeface.createFromAsset(Rates_concrete.this.getAssets(), "fonts/ZawgyiOne.ttf");

                final TextView textout = (TextView) addView.findViewById(R.id.textout);
                final TextView titleout = (TextView) addView.findViewById(R.id.titleout);
                final TextView titleoutcft = (TextView) addView.findViewById(R.id.titleoutcft);

                textout.setTypeface(typeface);
                titleout.setTypeface(typeface);
                titleoutcft.setTypeface(typeface);

               String S_TEXT = textout.getText().toString();
               String S_TITLE_OUT = titleout.getText().toString();
                String S_CFT_OUT =titleoutcft.getText().toString();
                // Whatever text the row layout starts with in its three views is appended to
                // tv_result, titlein and et_cft. If that text is not empty, et_cft stops being a
                // plain number and the next mix click shows the Error toast.
                String sourceString_RESULT = tv_result.getText().toString()+S_TEXT;
                String sourceString_TITLEIN = titlein.getText().toString()+S_TITLE_OUT;
                String sourceString_CFTIN = et_cft.getText().toString()+S_CFT_OUT;
                tv_result.setText(sourceString_RESULT);
                titlein.setText(sourceString_TITLEIN);
                et_cft.setText(sourceString_CFTIN);

                // The row takes a copy of the three inputs as they stand now, so later edits to
                // tv_result or et_cft do not change rows already added.
                textout.setText(tv_result.getText().toString());
                titleout.setText(" "+titlein.getText().toString()+" ");
                titleoutcft.setText("For "+et_cft.getText().toString()+" Cft ");

                Button removeBtn = (Button) addView.findViewById(R.id.remove);
                // Remove detaches the row from the parent it has at click time, which is
                // container.
                removeBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        ((LinearLayout) addView.getParent()).removeView(addView);
                    }
                });
                // Add the new row to the container.
                container.addView(addView);
            }
        });
        // Follows the same steps as the bt_124 handler with other factors and without the
        // background change. For cft = 100: cementBags = 144000 / 11200 ≈ 12.86, sandCft = 0.48,
        // stoneCft = 0.96, masonDays = 1, workerDays = 8.
        bt_136.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(et_cft.getText().toString().equals("")))
                {
                    try { cft = Double.parseDouble(et_cft.getText().toString()); }
                    catch (NumberFormatException e) { Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show(); return; }
                    cementBags = cft * 16 * 90 / 11200;
                    sandCft = cft * 48 / 100 / 100;
                    stoneCft = cft * 96 / 100 / 100;
                    masonDays = cft * 1 / 100;
                    workerDays = cft * 8 / 100;

                    cem = cementBags * cement0;
                    san = sandCft * sand0;
                    agg = stoneCft * aggregate0;
                    mas = mason0 * masonDays;
                    wor = worker0 * workerDays;
                    mtotal = cem + san + agg;
                    ltotal = mas + wor;
                    total = cem + san + agg + mas + wor;

                    // As in the other mix handlers, a cft of 0 or below leaves the previous report
                    // in tv_result.
                    if (stoneCft > 0) {
                        DecimalFormat myformatter = new DecimalFormat("0.00");
                        DecimalFormat money = new DecimalFormat("###,###,###,###");
                        tv_result.setText("Cement Concrete with Stone Ballast 1½ in Gauge 1:3:6\n\n" +
                                "Cement = "+myformatter.format(cementBags)+" Bags\n"+
                                "Sand= "+myformatter.format(sandCft)+" Suds\n"+
                                "Stone = "+myformatter.format(stoneCft)+" Suds\n"+
                                "Masons = "+myformatter.format(masonDays)+" Man-Day\n"+
                                "Workers = "+myformatter.format(workerDays)+" Man-Day\n"+
                                "Water Charges =  L.S\n\n"+
                                "Materials Charges\n"+
                                "Cement = "+money.format(cem)+" kyats\n"+
                                "Sand = "+money.format(san)+" kyats\n"+
                                "Aggregate = "+money.format(agg)+" kyats\n"+

                                "Materials total = "+money.format(mtotal)+" kyats\n\n"+
                                "Labours Charges\n"+
                                "Masons = "+money.format(mas)+" kyats\n"+
                                "Workers = "+money.format(wor)+" kyats\n"+
                                "Labour total = "+money.format(ltotal)+" kyats\n\n"+
                                "Total (Materials+Labour) = "+money.format(total)+" kyats"
                        );
                    }
                }
            }
        });
        // Uses a single cement factor: cft = 100 gives cementBags = 171000 / 11200 ≈ 15.27,
        // sandCft = 0.94, stoneCft = 0.47, masonDays = 1, workerDays = 10.
        bt_1255.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(et_cft.getText().toString().equals("")))
                {
                    try { cft = Double.parseDouble(et_cft.getText().toString()); }
                    catch (NumberFormatException e) { Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show(); return; }
                    cementBags = cft * 1710 / 11200;
                    sandCft = cft * 94 / 100 / 100;
                    stoneCft = cft * 47 / 100 / 100;
                    masonDays = cft * 1 / 100;
                    workerDays = cft * 10 / 100;

                    cem = cementBags * cement0;
                    // In this handler sandCft holds the larger quantity, priced at aggregate0 and
                    // printed as the stone ballast line, and stoneCft holds the smaller one,
                    // priced at sand0 and printed as the sand line.
                    agg = sandCft * aggregate0;
                    san = stoneCft * sand0;
                    mas = mason0 * masonDays;
                    wor = worker0 * workerDays;
                    mtotal = cem + san + agg;
                    ltotal = mas + wor;
                    total = cem + san + agg + mas + wor;

                    // The guard still tests stoneCft, which here is the 0.47-per-100 quantity; it
                    // is positive exactly when cft is.
                    if (stoneCft > 0) {
                        DecimalFormat myformatter = new DecimalFormat("0.00");
                        DecimalFormat money = new DecimalFormat("###,###,###,###");
                        tv_result.setText("Cement Concrete with ¾\" Stone Ballast or\n" +
                                "River Shingle Aggregate 1:2½:5\n\n"+
                                "Cement  = "+myformatter.format(cementBags)+" Bags\n"+
                                "Stone Ballast ¾\" Gauge = "+myformatter.format(sandCft)+" Suds\n"+
                                "Sand = "+myformatter.format(stoneCft)+" Suds\n"+
                                "Masons = "+myformatter.format(masonDays)+" Man-Day\n"+
                                "Workers = "+myformatter.format(workerDays)+" Man-Day\n"+
                                "Water Charges =  L.S\n\n"+
                                "Materials Charges\n"+
                                "Cement = "+money.format(cem)+" kyats\n"+
                                "Sand = "+money.format(san)+" kyats\n"+
                                "Aggregate = "+money.format(agg)+" kyats\n"+
                                "Materials total = "+money.format(mtotal)+" kyats\n\n"+
                                "Labours Charges\n"+
                                "Masons = "+money.format(mas)+" kyats\n"+
                                "Workers = "+money.format(wor)+" kyats\n"+
                                "Labour total = "+money.format(ltotal)+" kyats\n\n"+
                                "Total (Materials+Labour) = "+money.format(total)+" kyats"
                        );
                    }
                }
            }
        });
        // For cft = 100: cementBags = 297000 / 11200 ≈ 26.52. The sand, stone, mason and worker
        // factors are the same as in the bt_124 handler.
        bt_1153.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(et_cft.getText().toString().equals("")))
                {
                    try { cft = Double.parseDouble(et_cft.getText().toString()); }
                    catch (NumberFormatException e) { Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show(); return; }
                    cementBags = cft * 2970 / 11200;
                    sandCft = cft * 46 / 100 / 100;
                    stoneCft = cft * 92 / 100 / 100;
                    masonDays = cft * 1 / 100;
                    workerDays = cft * 10 / 100;
                    cem = cementBags * cement0;
                    san = sandCft * sand0;
                    agg = stoneCft * aggregate0;
                    mas = mason0 * masonDays;
                    wor = worker0 * workerDays;
                    mtotal = cem + san + agg;
                    ltotal = mas + wor;
                    total = cem + san + agg + mas + wor;

                    if (stoneCft > 0) {
                        DecimalFormat myformatter = new DecimalFormat("0.00");
                        DecimalFormat money = new DecimalFormat("###,###,###,###");
                        tv_result.setText("Cement Concrete 1:1½:3 with ¼\" To ¾\"\n" +
                                "Stone or River Shingle Aggregate.\n\n" +
                                "Cement = "+myformatter.format(cementBags)+" Bags\n"+
                                "Sand= "+myformatter.format(sandCft)+" Suds\n"+
                                "Stone = "+myformatter.format(stoneCft)+" Suds\n"+
                                "Masons = "+myformatter.format(masonDays)+" Man-Day\n"+
                                "Workers = "+myformatter.format(workerDays)+" Man-Day\n"+
                                "Water Charges =  L.S\n\n"+
                                "Materials Charges\n"+
                                "Cement = "+money.format(cem)+" kyats\n"+
                                "Sand = "+money.format(san)+" kyats\n"+
                                "Aggregate = "+money.format(agg)+" kyats\n"+
                                "Materials total = "+money.format(mtotal)+" kyats\n\n"+
                                "Labours Charges\n"+
                                "Masons = "+money.format(mas)+" kyats\n"+
                                "Workers = "+money.format(wor)+" kyats\n"+
                                "Labour total = "+money.format(ltotal)+" kyats\n\n"+
                                "Total (Materials+Labour) = "+money.format(total)+" kyats"
                        );
                    }
                }

            }});
        // For cft = 100: cementBags = 117000 / 11200 ≈ 10.45, sandCft = 0.52, stoneCft = 1.04,
        // masonDays = 1, workerDays = 10.
        bt_148.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(et_cft.getText().toString().equals("")))
                {
                    try { cft = Double.parseDouble(et_cft.getText().toString()); }
                    catch (NumberFormatException e) { Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show(); return; }
                    cementBags = cft * 1170 / 11200;
                    sandCft = cft * 52 / 100 /100;
                    stoneCft = cft * 104 / 100 / 100;
                    masonDays = cft * 1 / 100;
                    workerDays = cft * 10 / 100;
                    cem = cementBags * cement0;
                    san = sandCft * sand0;
                    agg = stoneCft * aggregate0;
                    mas = mason0 * masonDays;
                    wor = worker0 * workerDays;
                    mtotal = cem + san + agg;
                    ltotal = mas + wor;
                    total = cem + san + agg + mas + wor;

                    if (stoneCft > 0) {
                        DecimalFormat myformatter = new DecimalFormat("0.00");
                        DecimalFormat money = new DecimalFormat("###,###,###,###");
                        tv_result.setText("Cement Concrete 1:4:8 with ¾\" to 1½\"\n" +
                                "Stone or River Shingle Aggregate.\n\n" +
                                "Cement = "+myformatter.format(cementBags)+" Bags\n"+
                                "Sand= "+myformatter.format(sandCft)+" Suds\n"+
                                "Stone or River Shingle Aggregate = "+myformatter.format(stoneCft)+" Suds\n"+
                                "Masons = "+myformatter.format(masonDays)+" Man-Day\n"+
                                "Workers = "+myformatter.format(workerDays)+" Man-Day\n"+
                                "Water Charges =  L.S\n\n"+
                                "Materials Charges\n"+
                                "Cement = "+money.format(cem)+" kyats\n"+
                                "Sand = "+money.format(san)+" kyats\n"+
                                "Aggregate = "+money.format(agg)+" kyats\n"+
                                "Materials total = "+money.format(mtotal)+" kyats\n\n"+
                                "Labours Charges\n"+
                                "Masons = "+money.format(mas)+" kyats\n"+
                                "Workers = "+money.format(wor)+" kyats\n"+
                                "Labour total = "+money.format(ltotal)+" kyats\n\n"+
                                "Total (Materials+Labour) = "+money.format(total)+" kyats"
                        );
                    }
                }

            }
        });
        // Uses the same material factors as the bt_124 handler but more labour per volume: for cft
        // = 100, masonDays = 2 and workerDays = 15.
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(et_cft.getText().toString().equals("")))
                {
                    try { cft = Double.parseDouble(et_cft.getText().toString()); }
                    catch (NumberFormatException e) { Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show(); return; }
                    cementBags = cft * 23 * 90 / 11200;
                    sandCft = cft * 46 / 100 / 100;
                    stoneCft = cft * 92 / 100 / 100;
                    masonDays = cft * 2 / 100;
                    workerDays = cft * 15 / 100;
                    cem = cementBags * cement0;
                    san = sandCft * sand0;
                    agg = stoneCft * aggregate0;
                    mas = mason0 * masonDays;
                    wor = worker0 * workerDays;
                    mtotal = cem + san + agg;
                    ltotal = mas + wor;
                    total = cem + san + agg + mas + wor;

                    if (stoneCft > 0) {
                        DecimalFormat myformatter = new DecimalFormat("0.00");
                        DecimalFormat money = new DecimalFormat("###,###,###,###");
                        tv_result.setText("Reinforced Concrete Work 1:2:4 \n\n" +
                                "Cement  =  "+myformatter.format(cementBags)+" Bags\n"+
                                "Sand= "+myformatter.format(sandCft)+" Suds\n"+
                                "Coarse agg: ¼\" to ¾\" gauge = "+myformatter.format(stoneCft)+" Suds\n"+
                                "Masons = "+myformatter.format(masonDays)+" Man-Day\n"+
                                "Workers = "+myformatter.format(workerDays)+" Man-Day\n"+
                                "Water Charges =  L.S\n\n"+
                                "Materials Charges\n"+
                                "Cement = "+money.format(cem)+" kyats\n"+
                                "Sand = "+money.format(san)+" kyats\n"+
                                "Aggregate = "+money.format(agg)+" kyats\n"+
                                "Materials total = "+money.format(mtotal)+" kyats\n\n"+
                                "Labours Charges\n"+
                                "Masons = "+money.format(mas)+" kyats\n"+
                                "Workers = "+money.format(wor)+" kyats\n"+
                                "Labour total = "+money.format(ltotal)+" kyats\n\n"+
                                "Total (Materials+Labour) = "+money.format(total)+" kyats"
                        );
                    }
                }

            }
        });

        fileName = (EditText) findViewById(R.id.fileName);
        btnCreate = (Button) findViewById(R.id.btnCreate);
        // Writes tv_result to a PDF named by fileName.
        btnCreate.setOnClickListener(new View.OnClickListener() {
            // RequiresApi is a lint annotation only and does not stop this method from running on
            // older devices.
            @Override @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onClick(View v) {
                // The report is checked before the file name, so after clear-all the report
                // message appears first. createPDF runs only when both fields hold text.
                if (tv_result.getText().toString().isEmpty()) {
                    Toast.makeText(Rates_concrete.this,"Enter Text to Create a PDF",Toast.LENGTH_SHORT).show(); }
                else if (fileName.getText().toString().isEmpty()) {
                    Toast.makeText(Rates_concrete.this,"Enter Name of File",Toast.LENGTH_SHORT).show(); }
                else { createPDF(); }
            }
        });
    }
    /**
     * Either asks for storage permission and returns, or writes the PDF. It never waits for the
     * answer: the write happens on a later call from onRequestPermissionsResult once permission is
     * granted.
     */
    private void createPDF() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Below API 23 a missing permission just returns, with no message and no file.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // shouldShowRequestPermissionRationale is false before the first request and after
                // the user chose not to be asked again. In those cases the dialog comes first and
                // its OK button makes the request. After an earlier plain denial it is true, and
                // the request goes out directly.
                if(!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    new AlertDialog.Builder(this)
                            .setMessage("Access Storage Permission")
                            .setPositiveButton("OK",new DialogInterface.OnClickListener() {
                                @Override
                                @RequiresApi(api = Build.VERSION_CODES.M)
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION);
                                }
                            })
                            .setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Cancel only dismisses the dialog; no file is written and no
                                    // message is shown.
                                    dialogInterface.cancel();
                                }
                            })
                            .create().show();
                    return;
                }
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION);
            }
            return;
        }
        // The folder is the external storage root plus /Documents. A file name that contains a
        // slash points into a subfolder, and FileOutputStream throws if that subfolder does not
        // exist.
        File docsFolder = new File(Environment.getExternalStorageDirectory() + "/Documents");
        // The return value of mkdir is not checked. If the folder can't be created, the
        // FileOutputStream below throws and the catch shows "PDF not saved".
        if (!docsFolder.exists()) { docsFolder.mkdir();
        }
        // The text of fileName plus ".pdf" names the file; FileOutputStream replaces any existing
        // file of that name.
        pdf = new File(docsFolder.getAbsolutePath(),fileName.getText().toString()+".pdf");
        // try-with-resources closes the stream even when a later step throws. A failure after this
        // point still leaves a file, holding whatever was written.
        try (OutputStream output = new FileOutputStream(pdf)) {
            Document document = new Document();
            // The writer must be attached to the document before open, so that the content added
            // afterwards goes into the stream.
            PdfWriter.getInstance(document,output);
            document.open();
            // The cast expects the cecover drawable to be a BitmapDrawable. Any other drawable
            // type throws ClassCastException, which the catch below turns into the "PDF not saved"
            // toast.
            Bitmap bm = ((BitmapDrawable)getResources().getDrawable(R.drawable.cecover)).getBitmap();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 has no effect. The bytes only carry
            // the bitmap over to iText's Image.
            bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
            Image image1 = Image.getInstance(stream.toByteArray());
            // scaleToFit keeps the aspect ratio and fits the image within the full A4 width and
            // height; the document margins are not subtracted from those sizes.
            image1.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight());
            image1.setAlignment(Element.ALIGN_CENTER);
            document.add(image1);
            // The report text is added as one paragraph after the cover image.
            Paragraph paragraph = new Paragraph(tv_result.getText().toString());

            document.add(paragraph);
            // close finishes the document. The Snackbar below is reached only if every step above
            // succeeded.
            document.close();

            // The message shows the full path, and the Open action calls showPDF, which reads the
            // pdf field set above.
            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),fileName.getText().toString() + " Saved: " + pdf.toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            snackbar.setAction("Open", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPDF();
                }
            });
        } catch (Exception e) {
            // Any exception from opening, writing or the image steps ends up here. It is logged
            // and reported with a single toast.
            e.printStackTrace();
            Toast.makeText(this, "PDF not saved", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Completes the flow that createPDF started: on a grant it calls createPDF again, which now
     * passes the permission check and writes the file.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION:
                // grantResults is empty when the request was interrupted, and that case is handled
                // as a denial.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    try {
                        createPDF();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(this,"WRITE_External Permission Denied",Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }
    /**
     * First checks that some activity can handle ACTION_VIEW for application/pdf, then sends a
     * second intent that carries the saved file's Uri. With no such activity it shows a toast
     * instead of launching anything.
     */
    private void showPDF() {
        final PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType("application/pdf");
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() > 0) {
            Intent viewPDF = new Intent();
            viewPDF.setAction(Intent.ACTION_VIEW);
            viewPDF.setDataAndType(Uri.fromFile(pdf),"application/pdf");
            startActivity(viewPDF);
        } else {
            Toast.makeText(this,"Download any PDF Viewer to Open the Document",Toast.LENGTH_LONG).show(); }
    }
    /**
     * Back first closes an open drawer; only a press with the drawer closed goes to the default
     * behaviour.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
    /**
     * Each matched item starts its screen with the same slide animation, and nav_share starts a
     * new copy of this activity on top. The drawer is closed and true is returned for every item,
     * matched or not, which shows the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_send) {
            Intent intent = new Intent(this, Rates_9brick.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }  else if (id == R.id.nav_share) {

            Intent intent = new Intent(this, Rates_concrete.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.nav_earth) {
            Intent intent = new Intent(Rates_concrete.this, Rates_concrete_mechine.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_earth1) {
            Intent intent = new Intent(Rates_concrete.this, Earthwork.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_floor) {
            Intent intent = new Intent(this, Floorwork.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_painting) {
            Intent intent = new Intent(this, Painting.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_plaster) {
            Intent intent = new Intent(this, Plastering.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }  else if (id == R.id.stair) {
            Intent intent = new Intent(this, Str_stair.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.column) {
            Intent intent = new Intent(this, Str_column.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.sqrt) {
            Intent intent = new Intent(this, Sqrt_str.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.twoway) {
            Intent intent = new Intent(this, TwoWay.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.Home) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        }  else if (id == R.id.ebook) {
            Intent intent = new Intent(this, MainActivityBook.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.metal) {
            Intent intent = new Intent(this, Metal_main.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else if (id == R.id.agb) {
            Intent intent = new Intent(this, Ag_roof_content.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else if (id == R.id.etabs) {
            Intent intent = new Intent(this, Vip_login.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }  else if (id == R.id.Basic_Knowledge) {
            // getLaunchIntentForPackage returns null when that package is not installed; then
            // nothing starts, but the transition call still runs.
            Intent LaunchIntent = getPackageManager()
                    .getLaunchIntentForPackage("com.analysisofrates.example");
            if (LaunchIntent != null) startActivity(LaunchIntent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else if (id == R.id.play) {
            Intent intent = new Intent(this,  MainActivity_quiz.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        }else if (id == R.id.bearing) {
            Intent intent = new Intent(this,  Bearing.class);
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
        }
        else if (id == R.id.manual) {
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
        }else if (id == R.id.ej) {
            Intent intent = new Intent(this, Expansionjoint.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.beam) {
            Intent intent = new Intent(this, st_beam.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else if (id == R.id.axial) {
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
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    /**
     * Inflates mymenu into the toolbar, which holds the mybutton item handled below.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.mymenu, menu);
        return super.onCreateOptionsMenu(menu);
    }
    /**
     * mybutton opens concrete_hand; every item, handled or not, is then passed on to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.mybutton) {
            Intent intent = new Intent(this, concrete_hand.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Drives the volume helper. tv_result1 holds entries such as "15.00+4.50+": bt_add appends to
     * it, calculate folds it into one total, and the two clear buttons reset inputs.
     */
    public View.OnClickListener listener = new View.OnClickListener() {
        @Override public void onClick(View view)
        { switch (view.getId()) {
                case R.id.bt_add: try {
                    // Each field is parsed as a float and then widened into a double field, so 1.1
                    // becomes 1.100000023841858; the two-decimal format hides this. An empty or
                    // non-numeric field throws, and the catch shows Error without appending
                    // anything.
                    count = Float.parseFloat(et_n.getText().toString());
                    length = Float.parseFloat(et_l.getText().toString());
                    breadth = Float.parseFloat(et_b.getText().toString());
                    height = Float.parseFloat(et_h.getText().toString());
                    // The product goes into cementBags, the same field the mix handlers write, so
                    // a later mix click overwrites it. Example: n = 2, l = 10, b = 1.5, h = 0.5
                    // appends "15.00+".
                    cementBags = count*length*breadth*height;
                    // Locale.US fixes "." as the decimal separator and the pattern has no
                    // grouping, so calculate's Float.parseFloat can read every entry back. A comma
                    // separator would make that parse throw.
                    DecimalFormat myformatter = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
                    tv_result1.setText(tv_result1.getText().toString()+myformatter.format(cementBags)+"+");
                } catch (Exception e)
                { Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show(); }
                    break;
                // Clears only the four dimension inputs; the volume list and the report stay as
                // they are.
                case R.id.bt_clear: et_n.setText(""); et_l.setText("");
                    et_b.setText(""); et_h.setText(""); break;
                // Also empties et_cft, the volume list and the report, so the PDF button then
                // shows its "Enter Text" toast.
                case R.id.bt_clear_all: et_n.setText(""); et_l.setText(""); et_b.setText("");
                    et_h.setText(""); et_cft.setText(""); tv_result1.setText(""); tv_result.setText("");
                    break;
                case R.id.calculate: try {
                    // Sum the "+"-separated volumes collected so far
                    String get = tv_result1.getText().toString();
                    // split drops trailing empty strings, so "15.00+4.50+" gives two entries and a
                    // sum of 19.50. An empty list gives a single empty string, which
                    // Float.parseFloat rejects, so calculate on an empty list shows Error.
                    String [] data = get.split("\\+");
                    // The sum is kept as a float, which holds about seven significant digits.
                    float number = 0.0f;
                    for (String i : data) {
                        float npn = Float.parseFloat(i);
                        number += npn;
                    }
                    DecimalFormat myformatter = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
                    // Replaces the list with its total followed by "+", so further adds keep
                    // extending one running sum.
                    tv_result1.setText(myformatter.format(number)+"+");
                } catch (Exception e)
                { Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show(); }break;
                default: break;
            }
        }
    };

}
