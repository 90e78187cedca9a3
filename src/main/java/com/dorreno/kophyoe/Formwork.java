/*
 * Estimates timber formwork quantities and costs from an area in square feet, shows them as a text
 * report, and can save that report with a cover image as a PDF. onCreate reads unit prices from
 * shared preferences into fields, finds the views and attaches click handlers. The two estimate
 * handlers write the shared quantity and cost fields and fill tv_result. A separate listener keeps
 * a running '+'-joined list of count×length×breadth products in tv_result1 and can collapse it to
 * one sum. Saving runs from the create button to createPDF, through an optional permission request
 * and onRequestPermissionsResult back into createPDF, and keeps the written File in pdf for
 * showPDF.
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

import com.dorreno.kophyoe.fpsmenu.formwrok;
import com.example.floatingcalculator.FloatingCalculator;
import com.itextpdf.text.Document;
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
 * The activity also serves as its own navigation drawer listener, so drawer item clicks arrive in
 * onNavigationItemSelected.
 */
public class Formwork extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * bt_124 and bt_shore hold the two estimate buttons found in onCreate.
     */
    Button bt_124, bt_1255, bt_148,bt_shore;
    EditText pdfText;
    String text;
    /**
     * et_n, et_l and et_b feed the add-row case of listener. et_cft holds the area in square feet
     * that both estimate handlers parse, and the Add button appends text to it.
     */
    EditText et_b, et_l, et_n, et_cft;
    /**
     * Unit rates are parsed from shared preferences in onCreate. A key that was never saved reads
     * as "0", so every cost built on that rate comes out 0.
     */
    double breadth, length, count, cement0, sand0, aggregate0, carpenter0, mason0, steelfixer0, painter0,worker0;
    double fuel0, brick0, timber0, plywood0, coir0, nail0, bamboo0, xmet1, machinedriver0;
    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult to tell this
     * request apart from others.
     */
    private final int REQUEST_CODE_PERMISSION = 111;
    ImageButton image;
    private Button button;
    Button button2;
    String cement, sand, aggregate, carpenter, mason, steelfixer, painter, fuel, brick, timber, coir, plywood, nail, bamboo, xmet, machinedriver1,worker1;
    LinearLayout container;
    Button buttonAdd;
    /**
     * tv_result holds the estimate report, which is the text written into the PDF. tv_result1
     * holds the '+'-joined running list. onCreate disables both.
     */
    EditText tv_result, tv_result1;
    double agg, bam, bri, cem, coi, fue, mac, mas, pai, san, ste;
    /**
     * These are written by whichever estimate handler ran last. The add-row case of listener also
     * overwrites timberTons with its own product.
     */
    double timberTons, plywoodSheets, nailViss, halfArea, fullArea, carpenterDays, workerDays;
    /**
     * Each cost is its quantity times the matching rate. mtotal sums the material costs, ltotal
     * the labour costs, and total both.
     */
    double timberCost, plywoodCost, nailCost, carpenterCost, workerCost;
    double mtotal,ltotal,total;
    Button btnCreate, calculate;
    EditText fileName, titlein;
    /**
     * Set by createPDF just before writing and read by showPDF when the Snackbar's Open action is
     * tapped.
     */
    File pdf;
    String newText;
    // handles the dimension entry buttons: add a row, clear and sum up
    public View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // onCreate also passes this listener to bt_13l and bt_shore, but their own listeners
            // replace it. No case here matches those ids anyway.
            switch (view.getId()) {
                case R.id.bt_add:

                    try {
                        // Float.parseFloat throws NumberFormatException on empty or non-numeric
                        // text, which the catch below turns into a toast. The product is then
                        // taken in double from float-precision inputs.
                        count = Float.parseFloat(et_n.getText().toString());
                        length = Float.parseFloat(et_l.getText().toString());
                        breadth = Float.parseFloat(et_b.getText().toString());

                        // For example, count 2, length 10 and breadth 1.5 give 30.0, which is
                        // appended as "30.00+".
                        timberTons = count * length * breadth  ;
                        // Locale.US symbols keep '.' as the decimal separator and add no grouping,
                        // so the calculate case can read the tokens back with Float.parseFloat on
                        // any device locale. The pattern gives at least one integer digit and
                        // exactly two decimals, so 0.5 becomes "0.50".
                        DecimalFormat newFormat = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
                        tv_result1.setText(tv_result1.getText().toString() + newFormat.format(timberTons) + "+");
                    } catch (Exception e) {
                        // On bad input, tv_result1 stays as it was and only the bad-entry toast
                        // appears.
                        Toast.makeText(getApplicationContext(), "\u1021\u1010\u102d\u102f\u1004\u1039\u1038\u1021\u1010\u102c\u1019\u103a\u102c\u1038\u1011\u100a\u1039\u1095\u1015\u102b", Toast.LENGTH_LONG).show();
                    }

                    break;
                // Empties only the three dimension inputs. The running list and the report are
                // kept.
                case R.id.bt_clear:
                    et_n.setText("");
                    et_l.setText("");
                    et_b.setText("");
                    break;
                // Also empties the area, the running list and the report, and so resets everything
                // the Add and estimate buttons rely on.
                case R.id.bt_clear_all:
                    et_n.setText("");
                    et_l.setText("");
                    et_b.setText("");
                    et_cft.setText("");
                    tv_result1.setText("");
                    tv_result.setText("");
                    break;
                case R.id.calculate:
                    try {
                        String mReadable = tv_result1.getText().toString();
                        // The '+' is escaped because split takes a regex. Trailing empty strings
                        // are dropped, so "2.00+3.50+" yields ["2.00","3.50"]. An empty tv_result1
                        // yields a single "" token, whose parse throws and shows the second toast.
                        String[] mTokens = mReadable.split("\\+");
                        // Summing in float can lose precision on long lists. The two-decimal
                        // format below hides small drift.
                        float total1 = 0;
                        for (String mToken : mTokens) {
                            total1 += Float.parseFloat(mToken);
                        }
                        DecimalFormat newFormat = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
                        // The trailing "+" is kept so that later additions append after the sum.
                        // For example, the list above collapses to "5.50+".
                        tv_result1.setText(newFormat.format(total1) + "+");
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "\u1021\u101e\u1036\u102f\u1038\u103b\u1015\u1033\u1015\u1036\u102f \u1019\u103d\u102c\u1038\u1031\u1014\u1010\u101a\u1039", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    };

    double sft;


    private static final String TAG = "Price_setting";
    public static final String MyPREFERENCES = "RCCColumnPreferences1";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All findViewById calls below depend on ids in this layout, so renaming an id there
        // breaks the matching lookup here.
        setContentView(R.layout.formworkactivity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The font is loaded from the asset path and applied to the title, the two estimate
        // buttons and the report field.
        Typeface mTypeface2 = Typeface.createFromAsset(getAssets(), "fonts/ZawgyiOne.ttf");
        TextView title=(TextView)findViewById(R.id.textView3);
        title.setTypeface(mTypeface2);

        ImageButton imageButtom = (ImageButton) findViewById(R.id.imageButton8);
        imageButtom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FloatingCalculator floatingCalculator = new FloatingCalculator(Formwork.this);
                floatingCalculator.showCalculator(v);
            }


        });
        // The preferences are app-private. Each key comes from a string resource and defaults to
        // "0". Double.parseDouble throws NumberFormatException if a stored value is not a number,
        // and nothing in onCreate catches it.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        carpenter = sharedPreferences.getString(getString(R.string.name1), "0");
        carpenter0=Double.parseDouble(carpenter);
        mason=sharedPreferences.getString(getString(R.string.password1), "0");
        mason0=Double.parseDouble(mason);
        steelfixer=sharedPreferences.getString(getString(R.string.unitwc1), "0");
        steelfixer0=Double.parseDouble(steelfixer);
        painter=sharedPreferences.getString(getString(R.string.slabcover1), "0");
        painter0=Double.parseDouble(painter);
        worker1=sharedPreferences.getString(getString(R.string.worker1), "0");
        worker0=Double.parseDouble(worker1);
        machinedriver1=sharedPreferences.getString(getString(R.string.machinedriver1), "0");
        machinedriver0=Double.parseDouble(machinedriver1);
        cement=sharedPreferences.getString(getString(R.string.cement), "0");
        cement0=Double.parseDouble(cement);
        sand=sharedPreferences.getString(getString(R.string.sand), "0");
        sand0=Double.parseDouble(sand);
        aggregate=sharedPreferences.getString(getString(R.string.aggregate), "0");
        aggregate0=Double.parseDouble(aggregate);
        fuel=sharedPreferences.getString(getString(R.string.fuel), "0");
        fuel0=Double.parseDouble(fuel);
        brick=sharedPreferences.getString(getString(R.string.brick), "0");
        brick0=Double.parseDouble(brick);
        plywood=sharedPreferences.getString(getString(R.string.plywood), "0");
        plywood0=Double.parseDouble(plywood);
        timber=sharedPreferences.getString(getString(R.string.timber), "0");
        timber0=Double.parseDouble(timber);
        coir=sharedPreferences.getString(getString(R.string.coir), "0");
        coir0=Double.parseDouble(coir);
        nail=sharedPreferences.getString(getString(R.string.nail), "0");
        nail0=Double.parseDouble(nail);
        bamboo=sharedPreferences.getString(getString(R.string.bamboo), "0");
        bamboo0=Double.parseDouble(bamboo);
        xmet=sharedPreferences.getString(getString(R.string.xmet), "0");
        xmet1=Double.parseDouble(xmet);
        // Some layout ids differ from the field names: et_b uses et_cxb, et_cft uses et_sft, and
        // bt_124 uses bt_13l.
        buttonAdd = (Button) findViewById(R.id.add);
        container = (LinearLayout) findViewById(R.id.container);
        titlein = (EditText) findViewById(R.id.titlein);
        et_cft = (EditText) findViewById(R.id.et_sft);
        et_n = (EditText) findViewById(R.id.et_n);
        et_l = (EditText) findViewById(R.id.et_l);
        et_b = (EditText) findViewById(R.id.et_cxb);
        bt_124 = (Button) findViewById(R.id.bt_13l);
        bt_124.setTypeface(mTypeface2);
        // These labels are set in code, so they replace whatever text the layout gives the
        // buttons.
        bt_124.setText("Timber Shuttering with 5 Plywood");
        bt_shore = (Button) findViewById(R.id.bt_shore);
        bt_shore.setTypeface(mTypeface2);
        bt_shore.setText("Timber Shuttering for Shoring");


        // A View keeps only one OnClickListener. For bt_13l and bt_shore, the setOnClickListener
        // calls further down replace this shared listener.
        findViewById(R.id.calculate).setOnClickListener(listener);
        findViewById(R.id.bt_clear).setOnClickListener(listener);
        findViewById(R.id.bt_clear_all).setOnClickListener(listener);
        findViewById(R.id.bt_add).setOnClickListener(listener);
        findViewById(R.id.bt_13l).setOnClickListener(listener);
        findViewById(R.id.bt_shore).setOnClickListener(listener);

        // tv_result is looked up after listener is attached. This is fine because click handlers
        // only run after onCreate returns.
        tv_result = (EditText) findViewById(R.id.tv_result);
        tv_result.setTypeface(mTypeface2);
        tv_result1 = (EditText) findViewById(R.id.tv_result1);
        // Disabled fields cannot be typed into, but setText from code still works. The report and
        // the running list therefore change only through the handlers.
        tv_result.setEnabled(false);
        tv_result1.setEnabled(false);


        // The plywood shuttering estimate scales linearly with the area. For every 100 sft it uses
        // 20/50 tons of timber, 115/32 plywood sheets, 3/3.6 viss of nails, 6 carpenter man-days
        // and 2 worker man-days.
        bt_124.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty field is skipped. Other non-numeric text shows the bad-entry toast and
                // leaves the report as it is.
                if (!et_cft.getText().toString().equals("")) {
                    try { sft = Double.parseDouble(et_cft.getText().toString()); }
                    catch (NumberFormatException e) { Toast.makeText(getApplicationContext(), "\u1021\u1010\u102d\u102f\u1004\u1039\u1038\u1021\u1010\u102c\u1019\u103a\u102c\u1038\u1011\u100a\u1039\u1095\u1015\u102b", Toast.LENGTH_LONG).show(); return; }
                    // Traced with sft = 100: timber 0.4 tons, plywood 3.59375 sheets shown as
                    // "3.59", nails 0.8333 viss shown as "0.83", carpenter 6 and worker 2
                    // man-days.
                    timberTons=sft*20/100.0/50.0 ;
                    plywoodSheets = sft*115/100.0/32.0 ;
                    nailViss=sft*3/100.0/3.6;
                    halfArea=(sft*50/100.0);
                    fullArea=(sft*100/100.0);
                    carpenterDays = (sft*6/100.0);
                    workerDays = (sft*2/100.0);
                    // Each cost multiplies a quantity by its rate from onCreate. With the timber
                    // rate never saved, timber0 is 0, so timberCost is 0 for any area.
                    timberCost=timberTons*timber0;
                    plywoodCost = plywood0*plywoodSheets;
                    nailCost = nail0*nailViss;
                    carpenterCost=carpenter0*carpenterDays;
                    workerCost=worker0*workerDays;
                    mtotal=timberCost+plywoodCost+nailCost;
                    ltotal=carpenterCost+workerCost;
                    total=mtotal+ltotal;


                    // Only a positive area updates the report. An area of 0 or below still sets
                    // the shared fields but leaves the previous report on screen.
                    if (timberTons > 0) {
                        // twoDecimals uses the default locale's symbols, unlike the Locale.US
                        // format in listener. formatter rounds costs to whole numbers with
                        // grouping, so 1234567.6 is shown as "1,234,568" in an English locale.
                        DecimalFormat twoDecimals = new DecimalFormat("0.00");
                        DecimalFormat formatter = new DecimalFormat("###,###,###,###");

                        // The report replaces tv_result entirely. It lists quantities first, then
                        // material costs with their subtotal, then labour costs with theirs, then
                        // the grand total.
                        tv_result.setText("Timber scantling = " + twoDecimals.format(timberTons) + " Tons" + "\n8'x4' Plywood  = " + twoDecimals.format(plywoodSheets) + " Sheets" + "\nNails and spikes = " + twoDecimals.format(nailViss) + " Viss" + "\nCarpenter = " + twoDecimals.format(carpenterDays) + " Man-day" + "\nWorker = " + twoDecimals.format(workerDays) + " Man-day" +"\n\nMaterials Charges"+"\nTimber scantling = " + formatter.format(timberCost) + " kyats" + "\nPlywood = " + formatter.format(plywoodCost) + " kyats" + "\nNail = " + formatter.format(nailCost) + " kyats"+ "\nMaterials total = " + formatter.format(mtotal) + " kyats"+"\n\nLabours Charges"+"\nCarpenter = " + formatter.format(carpenterCost) + " kyats" + "\nWorker = " + formatter.format(workerCost) + " kyats" + "\nLabour total = " + formatter.format(ltotal) + " kyats"+"\n\nTotal (Materials+Labour) = "+formatter.format(total)+" kyats");

                    }
                }
            }
        });

        // The shoring estimate follows the same flow with different factors. Here plywoodSheets
        // holds square feet of 1-inch plank, not sheets, and is priced with the plywood rate.
        bt_shore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!et_cft.getText().toString().equals("")) {
                    try { sft = Double.parseDouble(et_cft.getText().toString()); }
                    catch (NumberFormatException e) { Toast.makeText(getApplicationContext(), "\u1021\u1010\u102d\u102f\u1004\u1039\u1038\u1021\u1010\u102c\u1019\u103a\u102c\u1038\u1011\u100a\u1039\u1095\u1015\u102b", Toast.LENGTH_LONG).show(); return; }
                    // Traced with sft = 100: timber 0.1448 tons shown as "0.14", plank 115 sft,
                    // nails 1.11 viss, carpenter 2 and worker 1 man-days.
                    timberTons=sft*7.24/100.0/50.0  ; // ton
                    plywoodSheets =sft*115/100.0;//sft
                    nailViss=sft*4/100.0/3.6;
                    carpenterDays = (sft*2/100.0);
                    workerDays = (sft*1/100.0);
                    timberCost=timberTons*timber0;
                    plywoodCost = plywood0*plywoodSheets;
                    nailCost = nail0*nailViss;
                    carpenterCost=carpenter0*carpenterDays;
                    workerCost=worker0*workerDays;
                    mtotal=timberCost+plywoodCost+nailCost;
                    ltotal=carpenterCost+workerCost;
                    total=mtotal+ltotal;


                    if (timberTons > 0) {
                        DecimalFormat twoDecimals = new DecimalFormat("0.00");
                        DecimalFormat formatter = new DecimalFormat("###,###,###,###");

                        tv_result.setText("Timber scantling = " + twoDecimals.format(timberTons) + " Tons" + "\nTimber plank 1''  = " + twoDecimals.format(plywoodSheets) + " Sft" + "\nNails and spikes = " + twoDecimals.format(nailViss) + " Viss" + "\nCarpenter = " + twoDecimals.format(carpenterDays) + " Man-day" + "\nWorker = " + twoDecimals.format(workerDays) + " Man-day" + "\n\nMaterials Charges"+"\nTimber scantling = " + formatter.format(timberCost) + " kyats" + "\nTimber plank 1'' = " + formatter.format(plywoodCost) + " kyats" + "\nNail = " + formatter.format(nailCost) + " kyats"+ "\nMaterials total = " + formatter.format(mtotal) + " kyats"+"\n\nLabours Charges"+"\nCarpenter = " + formatter.format(carpenterCost) + " kyats" + "\nWorker = " + formatter.format(workerCost) + " kyats" + "\nLabour total = " + formatter.format(ltotal) + " kyats"+"\n\nTotal (Materials+Labour) = "+formatter.format(total)+" kyats");

                    }
                }

            }
        });
        // The Add button inflates a row and appends the row's starting texts onto the report,
        // title and area fields. It then copies the combined values back into the row and adds the
        // row to container, so each row keeps a snapshot of the fields at the time of the click.
        buttonAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Inflated with a null parent, the row stays detached until container.addView at
                // the end of this handler.
                final View addView = ((LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row, null);
                Typeface mTypeface1 = Typeface.createFromAsset(getAssets(), "fonts/ZawgyiOne.ttf");


                TextView textOut = (TextView) addView.findViewById(R.id.textout);
                TextView titleOut = (TextView) addView.findViewById(R.id.titleout);
                TextView titleOutCft = (TextView) addView.findViewById(R.id.titleoutcft);
                textOut.setTypeface(mTypeface1);
                titleOut.setTypeface(mTypeface1);
                titleOutCft.setTypeface(mTypeface1);

                // These are the row's texts exactly as the inflated layout sets them, before any
                // change.
                String rowText = textOut.getText().toString();
                String rowTitle = titleOut.getText().toString();
                String rowCft = titleOutCft.getText().toString();
                String newResult = tv_result.getText().toString() + rowText;
                String newTitle = titlein.getText().toString() + rowTitle;
                String newCft = et_cft.getText().toString() + rowCft;

                tv_result.setText(newResult);
                titlein.setText(newTitle);
                // et_cft now holds the appended text. A later estimate click parses that combined
                // text and shows the bad-entry toast if it is no longer a number.
                et_cft.setText(newCft);


                // The title is padded with a space on each side, and the area is shown as "For
                // <area> Sft ".
                textOut.setText(tv_result.getText().toString());
                titleOut.setText(" " + titlein.getText().toString() + " ");
                titleOutCft.setText("For " + et_cft.getText().toString() + " Sft ");

                Button buttonRemove = (Button) addView.findViewById(R.id.remove);
                // Remove detaches the row from its parent, which is container. The text already
                // appended to the fields above stays.
                buttonRemove.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ((LinearLayout) addView.getParent()).removeView(addView);

                    }
                });
                container.addView(addView);
            }
        });

        fileName = (EditText) findViewById(R.id.fileName);
        btnCreate = (Button) findViewById(R.id.btnCreate);

        // The report is checked first, then the file name, so each click shows at most one of the
        // two toasts.
        btnCreate.setOnClickListener(new View.OnClickListener() {
            // RequiresApi only informs lint. It does not stop this handler from running on older
            // versions.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                if (tv_result.getText().toString().isEmpty()) {
                    Toast.makeText(Formwork.this, "Enter Text to Create a PDF", Toast.LENGTH_SHORT).show();
                } else if (fileName.getText().toString().isEmpty()) {
                    Toast.makeText(Formwork.this, "Enter Name of File", Toast.LENGTH_SHORT).show();
                } else {
                    createPDF();
                }

            }
        });
    }


    private void createPDF() {

        // The permission is checked on every call. Once it is granted, the else branch writes the
        // file immediately.
        if (ActivityCompat.checkSelfPermission(Formwork.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Runtime requests exist only from API 23. Below that, with the permission not
            // granted, the method ends without writing anything.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // shouldShowRequestPermissionRationale returns false on the first request and
                // after "don't ask again". In that case the dialog's OK button sends the request,
                // and Cancel just closes the dialog.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    new AlertDialog.Builder(this).setMessage("Access Storage Permission")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION);
                                }
                            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).create().show();
                    // Returning here ends this call. Once the user answers,
                    // onRequestPermissionsResult calls createPDF again.
                    return;
                } else {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION);
                }
                return;
            }
        } else {
            // The folder is a Documents directory under the external storage root. mkdir creates
            // only this last level and its result is not checked, so a failure shows up as an
            // exception from FileOutputStream, caught below.
            File docsFolder = new File(Environment.getExternalStorageDirectory() + "/Documents");
            if (!docsFolder.exists()) {
                docsFolder.mkdir();
            }
            // The name is the field text plus ".pdf". An existing file with the same name is
            // overwritten, because FileOutputStream truncates it.
            pdf = new File(docsFolder.getAbsolutePath(), fileName.getText().toString() + ".pdf");

            // try-with-resources closes the stream after document.close, or when an exception is
            // thrown part way through.
            try (OutputStream output = new FileOutputStream(pdf)) {

                Document document = new Document();


                // The writer must be bound to the document before open so that everything added is
                // written to output.
                PdfWriter.getInstance(document, output);
                document.open();
                // The cover drawable is cast to BitmapDrawable, its bitmap is compressed to PNG
                // bytes, and iText builds its Image from those bytes. PNG ignores the quality
                // value 100.
                Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.cecover)).getBitmap();

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();


                Image image = Image.getInstance(byteArray);

                // scaleToFit keeps the aspect ratio while fitting within the full A4 width and
                // height. MIDDLE centres the image horizontally.
                image.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight());
                image.setAlignment(Image.MIDDLE);

                document.add(image);

                // The whole report becomes one paragraph, and its newlines break the PDF text into
                // lines.
                document.add(new Paragraph(tv_result.getText().toString()));
                document.close();
                // The Snackbar shows the saved path. Its Open action calls showPDF, which reads
                // pdf as set above.
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), fileName.getText().toString() + " Saved: " + pdf.toString(), Snackbar.LENGTH_SHORT);
                snackbar.show();
                snackbar.setAction("Open", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPDF();
                    }
                });


            } catch (Exception e) {
                // A failure while writing skips the Snackbar and shows "PDF not saved".
                e.printStackTrace();
                Toast.makeText(this, "PDF not saved", Toast.LENGTH_LONG).show();
            }

        }

    }

    /**
     * Only one permission is requested, so grantResults[0] is its outcome. An empty array, as when
     * the request is interrupted, is treated as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        // With the permission now granted, this second call passes the check and
                        // writes the file.
                        createPDF();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(this, "WRITE_External Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            // Request codes other than REQUEST_CODE_PERMISSION are passed to the superclass
            // unchanged.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The check for an installed PDF viewer comes first because startActivity throws
     * ActivityNotFoundException when no activity can handle the intent.
     */
    private void showPDF() {
        PackageManager packageManager = getPackageManager();
        Intent testIntent = new Intent(Intent.ACTION_VIEW);
        testIntent.setType("application/pdf");
        List<ResolveInfo> list = packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() > 0) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);

            // The Uri points straight at the file written by createPDF.
            Uri uri = Uri.fromFile(pdf);

            intent.setDataAndType(uri, "application/pdf");
            startActivity(intent);

        } else {
            Toast toast = Toast.makeText(this, "Download any PDF Viewer to Open the Document", Toast.LENGTH_LONG);
            toast.show();
        }
    }

    /**
     * Back closes an open drawer first and only leaves the screen when the drawer is already
     * closed.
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
     * Each matched drawer item starts its activity with the same slide animation. Home starts
     * Formwork itself again, so the new screen starts with empty fields and re-reads the prices.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_send) {
            Intent intent = new Intent(Formwork.this, Rates_9brick.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.stair) {
            Intent intent = new Intent(Formwork.this, Str_stair.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_share) {
            Intent intent = new Intent(Formwork.this, Rates_concrete.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_earth) {
            Intent intent = new Intent(Formwork.this, Rates_concrete_mechine.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.Home) {
            Intent intent = new Intent(Formwork.this, Formwork.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.column) {
            Intent intent = new Intent(Formwork.this, Str_column.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.sqrt) {
            Intent intent = new Intent(Formwork.this, Sqrt_str.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.etabs) {
            Intent intent = new Intent(Formwork.this, Vip_login.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.Basic_Knowledge) {
            Intent intent = new Intent(Formwork.this, BasicKn.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.play) {

            Intent intent = new Intent(Formwork.this, MainActivity_quiz.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.bearing) {

            Intent intent = new Intent(Formwork.this, Bearing.class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }

        // The drawer closes for every item, including ids with no branch above. Returning true
        // marks the item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present
        getMenuInflater().inflate(R.menu.mymenu, menu);
        // The menu is inflated before the superclass call, and the superclass's result decides
        // whether the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        // Only mybutton is handled here. Every item, handled or not, still goes to the superclass,
        // whose result is returned.
        if (id==R.id.mybutton)
        {

            startActivity(new Intent(this,formwrok.class));

        }
        return super.onOptionsItemSelected(item);
    }
}
