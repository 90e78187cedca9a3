/*
 * Estimates materials, labour and cost for scaffolding work from an area in square feet, using
 * unit rates saved in shared preferences, and can save the resulting report as a PDF. onCreate
 * reads the rates once, then wires three estimate buttons that each turn the area into quantities,
 * costs and a text report in tv_result. It also registers a shared listener that builds and sums
 * area terms in tv_result1 from number, length and breadth. The quantity and cost fields are
 * shared by all handlers, and each handler overwrites them before reading them. The create button
 * checks its inputs and calls createPDF, which first secures storage permission;
 * onRequestPermissionsResult calls it again once permission is granted, and the Snackbar of a
 * saved file opens it through showPDF.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorreno.kophyoe.fpsmenu.scaffolding;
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
 * Activity behind the scaffolding screen; it is also the listener for its own navigation drawer,
 * registered on the NavigationView in onCreate.
 */
public class Scaffolding extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Bamboo  Timber Scaffolding
     */


    //PDF
    private final int REQUEST_CODE_PERMISSION = 111;
    private Button createPDF, openPDF;
    public static final String FOX = "resources/drawable/logo.png";
    private Button button;
    Button btnCreate;
    /**
     * File most recently targeted by createPDF; showPDF opens this file, so it is only meaningful
     * after createPDF has reached its write branch at least once in this activity instance.
     */
    File pdf;


    Button button2;
    /**
     * tv_result holds the report that the estimate buttons write, the add-row button appends to
     * and the PDF prints; tv_result1 holds the running list of area terms, each ending in "+".
     */
    EditText tv_result, tv_result1;
    EditText titlein, et_cft, et_n, et_l, et_b, pdfText, fileName;
    String newText, text;
    TextView textOut;
    Button bt_1255, bt_124, buttonAdd, bt_148, bt_shore, bt_shore1;
    TextView Result, Cement, Sand, Aggregate, Header;
    Button calculate;
    ImageButton image;

    LinearLayout container;
//rate

    private static final String TAG = "Price_setting";

    /**
     * Each rate keeps the stored text and its parsed value; onCreate fills them from shared
     * preferences, using 0 for any key not yet saved.
     */
    String carpenterText;
    double carpenterRate;

    String masonText;
    double masonRate;

    String steelfixerText;
    double steelfixerRate;

    String painterText;
    double painterRate;

    String workerText;
    double workerRate;

    String metalText;
    double metalRate;

    String machineDriverText;
    double machineDriverRate;

    String cementText;
    double cementRate;

    String sandText, aggregateText;
    double sandRate, aggregateRate;

    String fuelText;
    double fuelRate;

    String plywoodText;
    double plywoodRate;

    String coirText;
    double coirRate;

    String bamboo;
    double bambooRate;

    String nail;
    double nailRate;

    String brick;
    double brickRate;

    String timberText;
    double timberRate;

//expenses

    double timberCost;
    double masonCost;
    double carpenterCost;
    double painterCost;
    double cementCost;
    double sandCost;
    double coirCost;
    double aggCost;
    double bambooCost;
    double fuelCost;
    double metalCost;
    double steelfixerCost;
    double workerCost;
    double machineCost;
    double nailCost;
    double brickCost;

    /**
     * Rebuilt on every estimate click: materialTotal sums the material costs of the chosen method,
     * labourTotal holds its single labour cost, and grandTotal is their sum.
     */
    double materialTotal;
    double labourTotal;
    double grandTotal;

    /**
     * area comes from et_cft for the estimate buttons; number, length and breadth come from the
     * add-term inputs handled by listener.
     */
    double length, breadth, number, area;

    //consumption
    double primaryQty;
    /**
     * Together with primaryQty, these hold the quantities of whichever handler ran last: timber
     * tons, a bamboo count or an add-term product. The estimate buttons test primaryQty above zero
     * before showing a report.
     */
    double secondaryQty;
    double wireNailQtyTimber;
    double manDayQty;
    double wireNailQtyBamboo;
    double filler, fillerAlt;

    private void createPDF() {
        // When the permission is missing on API levels below 23, this branch does nothing further,
        // because both request paths sit inside the version check.
        if (ActivityCompat.checkSelfPermission(Scaffolding.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            //The App does not have permission

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // Explain before asking for storage access
                if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // shouldShowRequestPermissionRationale is false on the first request, so the
                    // first request goes through this dialog. OK sends the request; Cancel only
                    // closes the dialog, and no PDF is written.
                    new AlertDialog.Builder(this)
                            .setMessage("Access Storage Permission")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION);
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

                } else {

                    // Reached when the system reports that a rationale should be shown, which
                    // follows an earlier denial; the request is sent without the dialog.
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION);
                }
            }
        } else {
            //The app has permission, execute PDF creation code

            File docsFolder = new File(Environment.getExternalStorageDirectory() + "/Documents");

            // mkdir creates only the last directory level. If it fails, opening the stream below
            // throws, and the catch shows the failure toast.
            if (!docsFolder.exists()) {
                docsFolder.mkdir();
            }
            // The name is used as typed, with .pdf added. An existing file with that name is
            // overwritten, because FileOutputStream truncates it.
            pdf = new File(docsFolder.getAbsolutePath(), fileName.getText().toString() + ".pdf");

            // try-with-resources closes the file stream after document.close has finished writing,
            // and also when any step throws.
            try (OutputStream output = new FileOutputStream(pdf)) {
                Document document = new Document();
                PdfWriter.getInstance(document, output);
                document.open();
                // The cast requires cecover to be a bitmap drawable. The bitmap is re-encoded as
                // PNG bytes because Image.getInstance takes encoded image data; the quality value
                // of 100 has no effect for lossless PNG.
                Drawable d = getResources().getDrawable(R.drawable.cecover);
                BitmapDrawable bitDw = ((BitmapDrawable) d);
                Bitmap bmp = bitDw.getBitmap();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image image = Image.getInstance(stream.toByteArray());

                // scaleToFit keeps the aspect ratio, resizing the cover so that it fits within the
                // A4 width and height.
                image.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight());
                image.setAlignment(Element.ALIGN_CENTER);

                document.add(image);
                document.add(new Paragraph(tv_result.getText().toString()));
                document.close();
                // The Open action calls showPDF, which reads the pdf field assigned just above.
                Snackbar.make(findViewById(android.R.id.content), fileName.getText().toString() + " Saved: " + pdf.toString(), Snackbar.LENGTH_SHORT)
                        .setAction("Open", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showPDF();
                            }
                        }).show();
            } catch (Exception e) {
                // Failures show "PDF not saved".
                e.printStackTrace();
                Toast.makeText(this, "PDF not saved", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Only results tagged with REQUEST_CODE_PERMISSION are handled here. An empty grantResults,
     * which happens when the request is interrupted, counts as a denial. A grant runs createPDF
     * again, which now takes its write branch.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        createPDF();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(this, "WRITE_External Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Resolves a typed ACTION_VIEW intent that has no data, to learn whether any activity can show
     * application/pdf. Only then does it open the last file set by createPDF; with no viewer
     * installed it only shows a toast.
     */
    private void showPDF() {
        PackageManager packageManager = getPackageManager();
        Intent testIntent = new Intent(Intent.ACTION_VIEW);
        testIntent.setType("application/pdf");
        List list = packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() > 0) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.fromFile(pdf);
            intent.setDataAndType(uri, "application/pdf");
            startActivity(intent);
        } else {
            Toast.makeText(this, "Download any PDF Viewer to Open the Document", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sets up the toolbar and drawer, loads the rates and attaches every click handler. The layout
     * must be set first, because each findViewById below searches it.
     */
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scaffoldingactivity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Making the toolbar the action bar is what places the menu from onCreateOptionsMenu and
        // the drawer toggle on it.
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState makes the toggle icon match the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Create font path and Typeface
        String fontPath = "fonts/ZawgyiOne.ttf";
        // The font asset is loaded once here and applied to the title, the three method buttons
        // and tv_result.
        Typeface tf = Typeface.createFromAsset(this.getAssets(), fontPath);

        // Get TextView
        TextView myTextView = (TextView) findViewById(R.id.textView3);
        myTextView.setTypeface(tf);

        final ImageButton image = (ImageButton) findViewById(R.id.imageButton8);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new FloatingCalculator bound to this activity and passes the
                // tapped view to showCalculator.
                new FloatingCalculator(Scaffolding.this).showCalculator(view);
            }
        });

//get preference

        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("RCCColumnPreferences1", MODE_PRIVATE);

        // Every rate is read as text with a default of "0" and parsed with Double.parseDouble. An
        // unsaved key therefore gives a rate of 0, and every cost built from it is 0. A saved
        // value that is not a number makes parseDouble throw, and onCreate does not catch it.
        carpenterText = sharedPreferences.getString(getString(R.string.name1), "0");
        carpenterRate = Double.parseDouble(carpenterText);

        masonText = sharedPreferences.getString(getString(R.string.password1), "0");
        masonRate = Double.parseDouble(masonText);

        steelfixerText = sharedPreferences.getString(getString(R.string.unitwc1), "0");
        steelfixerRate = Double.parseDouble(steelfixerText);

        painterText = sharedPreferences.getString(getString(R.string.slabcover1), "0");
        painterRate = Double.parseDouble(painterText);

        workerText = sharedPreferences.getString(getString(R.string.worker1), "0");
        workerRate = Double.parseDouble(workerText);

        machineDriverText = sharedPreferences.getString(getString(R.string.machinedriver1), "0");
        machineDriverRate = Double.parseDouble(machineDriverText);

        cementText = sharedPreferences.getString(getString(R.string.cement), "0");
        cementRate = Double.parseDouble(cementText);

        sandText = sharedPreferences.getString(getString(R.string.sand), "0");
        sandRate = Double.parseDouble(sandText);

        aggregateText = sharedPreferences.getString(getString(R.string.aggregate), "0");
        aggregateRate = Double.parseDouble(aggregateText);

        fuelText = sharedPreferences.getString(getString(R.string.fuel), "0");
        fuelRate = Double.parseDouble(fuelText);

        brick = sharedPreferences.getString(getString(R.string.brick), "0");
        brickRate = Double.parseDouble(brick);

        plywoodText = sharedPreferences.getString(getString(R.string.plywood), "0");
        plywoodRate = Double.parseDouble(plywoodText);

        timberText = sharedPreferences.getString(getString(R.string.timber), "0");
        timberRate = Double.parseDouble(timberText);

        coirText = sharedPreferences.getString(getString(R.string.coir), "0");
        coirRate = Double.parseDouble(coirText);

        nail = sharedPreferences.getString(getString(R.string.nail), "0");
        nailRate = Double.parseDouble(nail);

        bamboo = sharedPreferences.getString(getString(R.string.bamboo), "0");
        bambooRate = Double.parseDouble(bamboo);


        // container receives the rows built by buttonAdd.
        buttonAdd = (Button) findViewById(R.id.add);
        container = (LinearLayout) findViewById(R.id.container);

        titlein = (EditText) findViewById(R.id.titlein);
        // et_cft is the area input in square feet for all three estimate buttons; et_n, et_l and
        // et_b feed the add-term case in listener.
        et_cft = (EditText) findViewById(R.id.et_sft);
        et_n = (EditText) findViewById(R.id.et_n);
        et_l = (EditText) findViewById(R.id.et_l);
        et_b = (EditText) findViewById(R.id.et_cxb);

        bt_124 = (Button) findViewById(R.id.bt_13l);
        bt_124.setTypeface(tf);
        bt_124.setText("Scaffolding Works with Timber");

        bt_shore = (Button) findViewById(R.id.bt_shore);
        bt_shore.setTypeface(tf);
        bt_shore.setText("Scaffolding Works with Bamboo, One Layer");

        bt_shore1 = (Button) findViewById(R.id.bt_shore1);
        bt_shore1.setTypeface(tf);
        bt_shore1.setText("Scaffolding Works with Bamboo, Double Layer");

        // These ids all share listener. For bt_13l and bt_shore, the setOnClickListener calls
        // below replace it, because a view keeps only one click listener. listener has no case for
        // those ids.
        findViewById(R.id.calculate).setOnClickListener(listener);
        findViewById(R.id.bt_clear).setOnClickListener(listener);
        findViewById(R.id.bt_clear_all).setOnClickListener(listener);
        findViewById(R.id.bt_add).setOnClickListener(listener);
        findViewById(R.id.bt_13l).setOnClickListener(listener);
        findViewById(R.id.bt_shore).setOnClickListener(listener);

        tv_result = (EditText) findViewById(R.id.tv_result);
        tv_result.setTypeface(tf);
        tv_result1 = (EditText) findViewById(R.id.tv_result1);


        // Timber method. From area A in sft: scantling = A*14/144/50 tons, nails = A*4/144/3.6
        // viss and carpenter = A*3/144 man-days. For A = 144 that gives 0.28 tons, about 1.11 viss
        // and 3 man-days; at a timber rate of 1,000,000 the timber cost is 280,000 kyats.
        bt_124.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is skipped. Text that is not a number shows the bad-entry toast.
                if (!(et_cft.getText().toString().equals(""))) {

                    try { area = Double.parseDouble(et_cft.getText().toString()); }
                    catch (NumberFormatException e) { Toast.makeText(getApplicationContext(), "\u1021\u1010\u102d\u102f\u1004\u1039\u1038\u1021\u1010\u102c\u1019\u103a\u102c\u1038\u1011\u100a\u1039\u1095\u1015\u102b", Toast.LENGTH_LONG).show(); return; }

                    primaryQty = area * 14 / 144 / 50;
                    wireNailQtyTimber = area * 4 / 144 / 3.6;
                    manDayQty = area * 3 / 144;

                    // Each cost is its quantity times the matching rate per unit. Only the timber,
                    // nail and carpenter rates take part in this method.
                    timberCost = primaryQty * timberRate;
                    nailCost = nailRate * wireNailQtyTimber;
                    carpenterCost = carpenterRate * manDayQty;

                    materialTotal = timberCost + nailCost;
                    labourTotal = carpenterCost;
                    grandTotal = materialTotal + labourTotal;

                    // The report is written only for a positive quantity. An area of 0 or less
                    // leaves the previous report on screen, even though the fields above have
                    // already been overwritten.
                    if (primaryQty > 0) {

                        // df shows quantities with two decimals. myFormat rounds money to a whole
                        // number and groups thousands, so 280000.4 becomes 280,000. Both use the
                        // separators of the device locale.
                        DecimalFormat df = new DecimalFormat("0.00");
                        DecimalFormat myFormat = new DecimalFormat("###,###,###,###");

                        tv_result.setText("Jungle wood scantling = " + df.format(primaryQty) + " Tons"
                                + "\nWire Nail = " + df.format(wireNailQtyTimber) + " Viss"
                                + "\nCarpenter = " + df.format(manDayQty) + " Man-day"
                                + "\n\nMaterials Charges" + "\n" + "Jungle = " + myFormat.format(timberCost) + " kyats" + "\nNail = " + myFormat.format(nailCost) + " kyats"
                                + "\nMaterials total = " + myFormat.format(materialTotal) + " kyats"
                                + "\n\nLabours Charges" + "\n" + "Carpenter = " + myFormat.format(carpenterCost) + " kyats"
                                + "\nLabour total = " + myFormat.format(labourTotal) + " kyats"
                                + "\n\nTotal (Materials+Labour) = " + myFormat.format(grandTotal) + " kyats"
                        );

                    }

                }

            }
        });

        // Single-layer bamboo. Per 144 sft it uses 7 bamboos, 0.5 viss of coir, 0.75/3.6 viss of
        // nails and 0.75 worker man-days, all scaled linearly by area. For A = 288 that gives 14
        // bamboos, 1 viss of coir, about 0.42 viss of nails and 1.5 man-days.
        bt_shore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!(et_cft.getText().toString().equals(""))) {

                    // Parsing works as in the timber button: text that is not a number shows the
                    // toast and returns before any quantity or cost field changes.
                    try { area = Double.parseDouble(et_cft.getText().toString()); }
                    catch (NumberFormatException e) { Toast.makeText(getApplicationContext(), "\u1021\u1010\u102d\u102f\u1004\u1039\u1038\u1021\u1010\u102c\u1019\u103a\u102c\u1038\u1011\u100a\u1039\u1095\u1015\u102b", Toast.LENGTH_LONG).show(); return; }

                    primaryQty = area * 7 / 144;
                    secondaryQty = area * 0.5 / 144;
                    wireNailQtyBamboo = area * 0.75 / 144 / 3.6;
                    manDayQty = area * 0.75 / 144;

                    // The material total is the bamboo, coir and nail cost; labour is the worker
                    // cost alone.
                    bambooCost = bambooRate * primaryQty;
                    coirCost = coirRate * secondaryQty;
                    nailCost = nailRate * wireNailQtyBamboo;
                    workerCost = workerRate * manDayQty;


                    materialTotal = bambooCost + coirCost + nailCost;
                    labourTotal = workerCost;
                    grandTotal = materialTotal + labourTotal;

                    if (primaryQty > 0) {

                        DecimalFormat df = new DecimalFormat("0.00");
                        DecimalFormat myFormat = new DecimalFormat("###,###,###,###");

                        tv_result.setText("Bamboo(Average 2in dia) = " + df.format(primaryQty) + " No"
                                + "\nCoir Yarn  = " + df.format(secondaryQty) + " Viss"
                                + "\nWire Nails = " + df.format(wireNailQtyBamboo) + " Viss"
                                + "\nWorker = " + df.format(manDayQty) + " Man-day"
                                + "\n\nMaterials Charges" + "\n" + "Bamboo = " + myFormat.format(bambooCost) + " kyats"
                                + "\nCoir Yarn = " + myFormat.format(coirCost) + " kyats"
                                + "\nNail = " + myFormat.format(nailCost) + " kyats"
                                + "\nMaterials total = " + myFormat.format(materialTotal) + " kyats"
                                + "\n\n\nLabours Charges" + "\n" + "Worker = " + myFormat.format(workerCost) + " kyats"
                                + "\nLabour total = " + myFormat.format(labourTotal) + " kyats"
                                + "\n\nTotal (Materials+Labour) = " + myFormat.format(grandTotal) + " kyats"
                        );

                    }

                }

            }
        });

        // Double-layer bamboo uses the same formulas with larger factors per 144 sft: 16 bamboos,
        // 1.15 viss of coir, 1.15/3.6 viss of nails and 1.75 man-days. For A = 144 that gives 16
        // bamboos, 1.15 viss of coir, about 0.32 viss of nails and 1.75 man-days. bt_shore1 is
        // handled only by this listener.
        bt_shore1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(et_cft.getText().toString().equals(""))) {

                    try { area = Double.parseDouble(et_cft.getText().toString()); }
                    catch (NumberFormatException e) { Toast.makeText(getApplicationContext(), "\u1021\u1010\u102d\u102f\u1004\u1039\u1038\u1021\u1010\u102c\u1019\u103a\u102c\u1038\u1011\u100a\u1039\u1095\u1015\u102b", Toast.LENGTH_LONG).show(); return; }

                    primaryQty = area * 16 / 144;
                    secondaryQty = area * 1.15 / 144;
                    wireNailQtyBamboo = area * 1.15 / 144 / 3.6;
                    manDayQty = area * 1.75 / 144;

                    bambooCost = bambooRate * primaryQty;
                    coirCost = coirRate * secondaryQty;
                    nailCost = nailRate * wireNailQtyBamboo;
                    workerCost = workerRate * manDayQty;


                    materialTotal = bambooCost + coirCost + nailCost;
                    labourTotal = workerCost;
                    grandTotal = materialTotal + labourTotal;

                    if (primaryQty > 0) {

                        DecimalFormat df = new DecimalFormat("0.00");
                        DecimalFormat myFormat = new DecimalFormat("###,###,###,###");

                        tv_result.setText("Bamboo(Average 2in dia) = " + df.format(primaryQty) + " No"
                                + "\nCoir Yarn  = " + df.format(secondaryQty) + " Viss"
                                + "\nWire Nails = " + df.format(wireNailQtyBamboo) + " Viss"
                                + "\nWorker = " + df.format(manDayQty) + " Man-day"
                                + "\n\nMaterials Charges" + "\n" + "Bamboo = " + myFormat.format(bambooCost) + " kyats"
                                + "\nCoir Yarn = " + myFormat.format(coirCost) + " kyats"
                                + "\nNail = " + myFormat.format(nailCost) + " kyats"
                                + "\nMaterials total = " + myFormat.format(materialTotal) + " kyats"
                                + "\n\n\nLabours Charges" + "\n" + "Worker = " + myFormat.format(workerCost) + " kyats"
                                + "\nLabour total = " + myFormat.format(labourTotal) + " kyats"
                                + "\n\nTotal (Materials+Labour) = " + myFormat.format(grandTotal) + " kyats"
                        );

                    }

                }
            }
        });


        // add button listener
        buttonAdd.setOnClickListener(new View.OnClickListener() {

            // Builds one saved row. The freshly inflated row's own texts are appended to
            // tv_result, titlein and et_cft. The combined field values are then copied back into
            // the row as its report, its title and its "For ... Sft" label.
            public void onClick(View v) {

                // inflate the layout of the row which you want to add to the
                // container
                LayoutInflater inflater = (LayoutInflater) getBaseContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflating with a null parent gives a detached view; it joins the screen only
                // through container.addView at the end.
                final View addView = inflater.inflate(R.layout.row, null);

                String fontPath = "fonts/ZawgyiOne.ttf";
                // The font is loaded from assets again for each added row.
                Typeface tf = Typeface.createFromAsset(Scaffolding.this.getAssets(), fontPath);

                TextView textOut = (TextView) addView
                        .findViewById(R.id.textout);
                TextView titleOut = (TextView) addView
                        .findViewById(R.id.titleout);
                TextView titleOutcft = (TextView) addView
                        .findViewById(R.id.titleoutcft);

                textOut.setTypeface(tf);
                titleOut.setTypeface(tf);
                titleOutcft.setTypeface(tf);


                // These read the text that the row layout itself supplies, before anything on the
                // row has been set.
                String rowText = textOut.getText().toString();
                String rowTitle = titleOut.getText().toString();
                String rowArea = titleOutcft.getText().toString();

                String reportText = tv_result.getText().toString();
                reportText = reportText + rowText;

                String titleText = titlein.getText().toString();
                titleText = titleText + rowTitle;

                String areaText = et_cft.getText().toString();
                areaText = areaText + rowArea;

                tv_result.setText(reportText);
                titlein.setText(titleText);
                // et_cft now holds the area text followed by the row's own label text. The
                // estimate buttons parse this same field on their next click.
                et_cft.setText(areaText);


                // The row keeps a snapshot: later edits to the fields do not change rows that were
                // already added.
                textOut.setText(tv_result.getText().toString());
                titleOut.setText(" " + titlein.getText().toString() + " ");
                titleOutcft.setText("For " + et_cft.getText().toString() + " Sft ");

                Button remove = (Button) addView.findViewById(R.id.remove);
                // Remove detaches this row from the layout it was added to.
                remove.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {

                        ((LinearLayout) addView.getParent()).removeView(addView);
                    }
                });

                // Rows stack in container in the order they were added.
                container.addView(addView);

            }
        });

        // fileName supplies the PDF name without its extension.
        fileName = (EditText) findViewById(R.id.fileName);
        btnCreate = (Button) findViewById(R.id.btnCreate);
        // Creating a PDF needs both a non-empty report and a file name. The report is checked
        // first, so when both are empty only its toast shows.
        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onClick(View v) {
                if (tv_result.getText().toString().isEmpty()) {
                    Toast.makeText(Scaffolding.this, "Enter Text to Create a PDF", Toast.LENGTH_SHORT).show();
                } else if (fileName.getText().toString().isEmpty()) {
                    Toast.makeText(Scaffolding.this, "Enter Name of File", Toast.LENGTH_SHORT).show();
                } else {
                    createPDF();
                }
            }
        });


    }


    /**
     * Shared handler for the add-term inputs and the two clear buttons; it dispatches on the id of
     * the clicked view.
     */
    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                // Adds one term n*l*b to tv_result1; for example, n = 2, l = 3 and b = 1.5 append
                // "9.00+". Values are parsed as float and widened to double. An empty or
                // non-numeric input throws, is caught, and shows the toast without changing
                // tv_result1.
                case R.id.bt_add:


                    try {
                        number = Float.parseFloat(et_n.getText().toString());
                        length = Float.parseFloat(et_l.getText().toString());
                        breadth = Float.parseFloat(et_b.getText().toString());

                        primaryQty = number * length * breadth;

                        // Locale.US keeps '.' as the decimal separator, so the calculate case can
                        // parse the terms back with Float.parseFloat.
                        DecimalFormat df = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));

                        tv_result1.setText(tv_result1.getText().toString() + df.format(primaryQty) + "+");


                    } catch (Exception e) {
                        Toast toast = Toast.makeText(getApplicationContext(), "\u1021\u1010\u102d\u102f\u1004\u1039\u1038\u1021\u1010\u102c\u1019\u103a\u102c\u1038\u1011\u100a\u1039\u1095\u1015\u102b", Toast.LENGTH_LONG);
                        toast.show();
                    }


                    break;


                // Sums all terms. "9.00+2.50+" splits into "9.00" and "2.50", because split drops
                // the trailing empty piece, and the result is "11.50+", so further terms can be
                // appended after the subtotal. An empty tv_result1 splits into one empty string,
                // which fails to parse and shows the error toast.
                case R.id.calculate:

                    try {
                        // The sum is a float, so large values or many terms can lose precision in
                        // the last digits.
                        float sum = 0;
                        String numbers[] = tv_result1.getText().toString().split("\\+");
                        for (String number : numbers) {
                            sum = sum + Float.parseFloat(number);
                        }

                        DecimalFormat df = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
                        tv_result1.setText(df.format(sum) + "+");
                    } catch (Exception e) {
                        Toast toast = Toast.makeText(getApplicationContext(), "\u1021\u101e\u1036\u102f\u1038\u103b\u1015\u1033\u1015\u1036\u102f \u1019\u103d\u102c\u1038\u1031\u1014\u1010\u101a\u1039", Toast.LENGTH_LONG);
                        toast.show();
                    }


                    break;


                // Clear all empties every input and both result fields.
                case R.id.bt_clear_all:
                    et_n.setText("");
                    et_l.setText("");
                    et_b.setText("");
                    et_cft.setText("");
                    tv_result1.setText("");
                    tv_result.setText("");
                    break;

                // Clear keeps the area and both results, and empties only the three term inputs.
                case R.id.bt_clear:
                    et_n.setText("");
                    et_l.setText("");
                    et_b.setText("");
                    break;

                default:

            }

        }

    };

    /**
     * Back first closes an open drawer; only when the drawer is closed does it leave the activity.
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
     * Each known drawer item starts its activity with the same slide animation. Home starts a new
     * Scaffolding on top of this one instead of returning to it. Unknown ids start nothing, and
     * the drawer closes in every case.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_send) {
            Intent intent = new Intent(this, Rates_9brick.class);
            this.startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.stair) {
            Intent intent = new Intent(this, Str_stair.class);
            this.startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.nav_share) {
            Intent intent = new Intent(this, Rates_concrete.class);
            this.startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_earth) {

            Intent intent = new Intent(this, Rates_concrete_mechine.class);
            this.startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.Home) {
            Intent intent = new Intent(this, Scaffolding.class);
            this.startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.column) {

            Intent intent = new Intent(this, Str_column.class);
            this.startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.sqrt) {
            Intent intent = new Intent(this, Sqrt_str.class);
            this.startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.etabs) {
            Intent intent = new Intent(this, Vip_login.class);
            this.startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.Basic_Knowledge) {
            Intent intent = new Intent(this, BasicKn.class);
            this.startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.play) {
            Intent intent = new Intent(this, MainActivity_quiz.class);
            this.startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.bearing) {
            Intent intent = new Intent(this, Bearing.class);
            this.startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }


        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as selected in the drawer.
        return true;
    }

    /**
     * Adds the items of mymenu to the toolbar; the return value of super decides whether the menu
     * is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.mymenu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * mybutton opens the scaffolding activity from the fpsmenu package, which is a different class
     * from this one. Every item, handled or not, is then passed on to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemid = item.getItemId();
        if (itemid == R.id.mybutton) {
            Intent intent = new Intent(this, scaffolding.class);
            this.startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }


}
