/*
 * Estimates the cement, sand, stone, fuel and labour needed for a concrete volume given in cft,
 * prices them with unit rates read from the "RCCColumnPreferences1" preferences, and shows the
 * breakdown in tv_result. onCreate loads the rates once and wires every button. The four mix
 * buttons each parse et_cft, overwrite the shared quantity and cost fields, and rebuild tv_result
 * from them. A separate dimension tool multiplies count, length, breadth and height into a running
 * "+"-separated list in tv_result1 and can sum that list. tv_result can be copied into removable
 * rows in container, or written to a PDF under external Documents once the storage permission is
 * granted; the drawer and the options menu start other screens.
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

import com.dorreno.kophyoe.fpsmenu.concrete;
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
import java.util.List;
import java.util.Locale;

public class Rates_concrete_mechine extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = "Price_setting";
    /**
     * Money amounts from the last mix calculation. cem, san, agg and fue are materials; mas, wor
     * and mac are labour; mtotal and ltotal are their subtotals and total is all seven. Each mix
     * button overwrites all of them, so they always reflect the last button pressed.
     */
    double cem,san,agg,fue,mas,wor,mac,mtotal,ltotal,total;
    /**
     * Quantities from the last mix calculation, all linear in cft. The bt_add case of listener
     * also uses cementBags as scratch for count*length*breadth*height. Each mix button recomputes
     * cementBags before using it, so the two uses do not leak into each other.
     */
    double cft, cementBags, sandCft, stoneCft, masonDays,workerDays,fuelGals,machineDays;
    Button bt_124, bt_136;

    /**
     * Labour rates as stored text, filled once in onCreate. A key that is absent yields "0".
     */
    String carpenter, mason, steelfixer, painter,worker1,machinedriver1;
    /**
     * Parsed labour rates. Of these, mason0, worker0 and machinedriver0 multiply the man-day
     * quantities in the mix handlers.
     */
    double carpenter0, mason0, steelfixer0, painter0,worker0,machinedriver0;

    /**
     * Material rates as stored text, read in onCreate with the same "0" default as the labour
     * rates.
     */
    String cement,sand,aggregate,fuel,brick,timber,nail;
    /**
     * Parsed material rates. cement0, sand0, aggregate0 and fuel0 price the bag, suds and gallon
     * quantities of each mix.
     */
    double cement0,sand0,aggregate0,fuel0,brick0,timber0,nail0;
    /**
     * One click handler shared by the dimension tool, which tells buttons apart by view id.
     * onCreate attaches it to calculate, bt_clear, bt_clear_all and bt_add.
     */
    public View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                // Clears only the four dimension inputs. The running list in tv_result1, et_cft
                // and the mix result all stay.
                case R.id.bt_clear:
                    et_n.setText("");
                    et_l.setText("");
                    et_b.setText("");
                    et_h.setText("");
                    break;
                // Also empties et_cft, the running list and tv_result. After this the PDF button
                // refuses with its empty-text toast until a mix is calculated again.
                case R.id.bt_clear_all:
                    et_n.setText("");
                    et_l.setText("");
                    et_b.setText("");
                    et_h.setText("");
                    et_cft.setText("");
                    tv_result1.setText("");
                    tv_result.setText("");
                    break;
                case R.id.bt_add:
                    try {
                        // All four fields must parse. An empty or non-numeric field throws
                        // NumberFormatException, which the catch turns into the "Error" toast,
                        // leaving tv_result1 unchanged.
                        count = Float.parseFloat(et_n.getText().toString());
                    length= Float.parseFloat(et_l.getText().toString());
                   breadth= Float.parseFloat(et_b.getText().toString());
                   height= Float.parseFloat(et_h.getText().toString());
                   // The product is held in cementBags only until it is appended. For example, 2 x
                   // 3 x 4 x 1.5 gives 36.0.
                   cementBags=count*length*breadth*height;

                        // Locale.US fixes '.' as the decimal separator, so the calculate case can
                        // read the entries back with Float.parseFloat. 36.0 is appended as
                        // "36.00+", so after two adds the text reads like "36.00+12.50+".
                        DecimalFormat df = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
                        tv_result1.setText(tv_result1.getText().toString()+df.format(cementBags)+"+");
                        // Leaves the switch on success. The break after the catch ends the failure
                        // path instead.
                        break;
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                    }
                    break;
                // Sums every entry in the running list and replaces the list with that single
                // total.
                case R.id.calculate:
                    try{
                String a = tv_result1.getText().toString();
                // Splitting "36.00+12.50+" on a literal plus gives ["36.00", "12.50"], because
                // String.split drops trailing empty strings, so the final "+" does no harm.
                String[] split = a.split("\\+");
                float sum=0;
                for (String number: split) {
                    // An empty list splits to [""], whose parse throws, so pressing calculate with
                    // nothing added shows the "Error" toast.
                    sum += Float.parseFloat(number);
                }
            DecimalFormat df = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
            // Writes the total back in the same "x.xx+" form, e.g. "48.50+". Later adds therefore
            // keep appending after the sum, and calculate can be pressed again.
            tv_result1.setText(df.format(sum)+"+");}
             catch (Exception e) {
              Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                }
                    break;
            }

        }

    };
    /**
     * Request code passed by both requestPermissions calls in createPDF and matched in
     * onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_PERMISSION = 111;
    EditText fileName, pdfText;
    Button buttonAdd,btnCreate;
    Button button2;
    EditText et_cft, et_l,et_b,et_h,et_n,titlein;
    /**
     * Holds the mix breakdown. buttonAdd copies its text into rows, and createPDF writes it into
     * the document; an empty value blocks PDF creation.
     */
    TextView tv_result;
    /**
     * Running list of dimension products. It is disabled in onCreate, so only the bt_add and
     * calculate cases change its text.
     */
    EditText tv_result1;
    String newText, text;
    Button calculate;
    double length, breadth, height,count,bri,ste,car,pai;
    /**
     * Parent of the rows added by buttonAdd. Each row removes itself from here.
     */
    LinearLayout container;
    Button bt_1153,bt_1255,bt_148;
   ImageButton image;
    /**
     * File written by the most recent successful createPDF. showPDF opens this same file from the
     * snackbar action.
     */
    File pdf;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conc_mechine);
      ImageButton calculator= (ImageButton) findViewById(R.id.imageButton5);
        calculator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new FloatingCalculator(Rates_concrete_mechine.this).showCalculator(v);

            }
        });

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Making the toolbar the action bar lets the items inflated in onCreateOptionsMenu appear
        // on it.
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation button to the drawer. syncState sets the icon
        // to match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Drawer item taps go to onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);
        buttonAdd = (Button) findViewById(R.id.add);

        container = (LinearLayout) findViewById(R.id.container);

        titlein =(EditText)findViewById(R.id.titlein) ;
        et_cft =(EditText)findViewById(R.id.et_sft) ;
        et_n =(EditText)findViewById(R.id.et_n) ;
        et_l=(EditText)findViewById(R.id.et_l) ;
        et_b=(EditText)findViewById(R.id.et_cxb) ;
        et_h=(EditText)findViewById(R.id.et_h) ;
        // Field names do not match the view ids: bt_124 is bt_13l, bt_136 is bt_13f and bt_1153 is
        // bt_12. Check the id when changing the layout.
        bt_124 = (Button) findViewById(R.id.bt_13l);
        bt_136 = (Button) findViewById(R.id.bt_13f);
        bt_1153 = (Button) findViewById(R.id.bt_12);
        bt_1255=(Button)findViewById(R.id.bt_1255);
        bt_148=(Button)findViewById(R.id.bt_148);
        (findViewById(R.id.calculate)).setOnClickListener(listener);
        (findViewById(R.id.bt_clear)).setOnClickListener(listener);
        (findViewById(R.id.bt_clear_all)).setOnClickListener(listener);
        (findViewById(R.id.bt_add)).setOnClickListener(listener);

        tv_result = (TextView) findViewById(R.id.tv_result);
        tv_result1= (EditText)findViewById(R.id.tv_result1);
        // Both result views are disabled so the user cannot edit them; only the handlers below
        // write their text.
        tv_result.setEnabled(false);
        tv_result1.setEnabled(false);
        // Rates are read only here, so changes saved to these preferences elsewhere take effect
        // only when this activity is created again. A missing key prices that item at zero. A
        // stored value that is not a number makes Double.parseDouble throw during onCreate.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("RCCColumnPreferences1", Context.MODE_PRIVATE);
        carpenter = prefs.getString(getString(R.string.name1), "0");
        carpenter0 = Double.parseDouble(carpenter);

        mason = prefs.getString(getString(R.string.password1), "0");
        mason0 = Double.parseDouble(mason);

        steelfixer = prefs.getString(getString(R.string.unitwc1), "0");
        steelfixer0 = Double.parseDouble(steelfixer);

        painter = prefs.getString(getString(R.string.slabcover1), "0");
        painter0 = Double.parseDouble(painter);

        worker1= prefs.getString(getString(R.string.worker1), "0");
        worker0= Double.parseDouble(worker1);

        machinedriver1= prefs.getString(getString(R.string.machinedriver1), "0");
        machinedriver0= Double.parseDouble(machinedriver1);

        // Material rates follow the same read-then-parse pattern as the labour rates above.
        cement= prefs.getString(getString(R.string.cement), "0");
        cement0= Double.parseDouble(cement);

        sand= prefs.getString(getString(R.string.sand), "0");
        sand0= Double.parseDouble(sand);

        aggregate= prefs.getString(getString(R.string.aggregate), "0");
        aggregate0= Double.parseDouble(aggregate);

        fuel= prefs.getString(getString(R.string.fuel), "0");
        fuel0= Double.parseDouble(fuel);

        brick= prefs.getString(getString(R.string.brick), "0");
        brick0= Double.parseDouble(brick);

        timber= prefs.getString(getString(R.string.timber), "0");
        timber0= Double.parseDouble(timber);

        nail= prefs.getString(getString(R.string.nail), "0");
        nail0= Double.parseDouble(nail);

        bt_124.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The exact empty string is skipped. Text such as "." or "-" shows the "Error"
                // toast.
                if (!(et_cft.getText().toString().equals(""))) {
                    try { cft = Double.parseDouble(et_cft.getText().toString()); }
                    catch (NumberFormatException e) { Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show(); return; }
                    // Quantities for the 1:2:4 mix named in its heading. With cft = 100:
                    // cementBags = 23 x 100 x 90 / 11200 = 18.48, sand 0.46 and stone 0.92 suds,
                    // fuel 2 gals, masons 1, workers 3 and machine driver 0.5 man-days, all
                    // scaling linearly with cft.
                    cementBags=23*cft*90/11200;
                   sandCft=(46*cft/100)/100;
                    stoneCft=(92*cft/100)/100;
                    fuelGals=(2*cft/100);
                   masonDays=cft*1/100;
                   workerDays=cft*3/100;
                    machineDays=cft*0.5/100;
                    // Each cost is a quantity times the unit rate loaded in onCreate. For example,
                    // 18.4821 bags at a cement rate of 10000 gives 184821.43, shown as "184,821"
                    // kyats.
                    cem=cementBags*cement0;
                    san=sandCft*sand0;
                    agg=stoneCft*aggregate0;
                    fue=fuelGals*fuel0;
                    mas=mason0*masonDays;
                    wor=worker0*workerDays;
                    mac=machineDays*machinedriver0;
                    // mtotal covers the four material costs and ltotal the three labour costs.
                    // total equals their sum but is added term by term, so any new cost term must
                    // be added to total as well as to its subtotal.
                    mtotal=cem+san+agg+fue;
                    ltotal=mas+wor+mac;
                    total=cem+san+agg+fue+mas+wor+mac;


                    // stoneCft is positive exactly when cft is. Zero or negative input therefore
                    // updates the fields but leaves tv_result showing its previous text.
                    if (stoneCft > 0) {
                        // df follows the device's default locale, unlike the Locale.US format in
                        // listener. money has no fraction digits and rounds half-even to whole
                        // kyats.
                        DecimalFormat df = new DecimalFormat("0.00");
                        DecimalFormat money = new DecimalFormat("###,###,###,###");
                        // The full text, heading included, replaces tv_result. It is the text that
                        // buttonAdd copies into a row and createPDF writes.
                        tv_result.setText("Mixing only Cement Concrete 1:2:4, "
                                + "with \u00BD\" to"+"\u00BE\" Gauge Stone Chippings or River Shingle"+
                                "Agg. Wheeled by Hand in Barrows\n" +
                                "\nCement = " + df.format(cementBags)+" Bags" +
                                "\nSand= " + df.format(sandCft)+" Suds" +
                                "\nStone Ballast, Shingles 1\u00BD\" Gauge = " + df.format(stoneCft)+" Suds" +
                                "\nFuel =" + df.format(fuelGals)+" Gals" +
                                "\nMasons = " + df.format(masonDays)+" Man-Day" +
                                "\nWorkers = " + df.format(workerDays)+" Man-Day" +
                                "\nMachine Driver =" + df.format(machineDays)+"Man-Day"+
                                "\n" +
                                "\nMaterials Charges"
                                +"\nCement = " + money.format(cem)+" kyats" +
                                "\nSand = " + money.format(san)+" kyats" +
                                "\nAggregate = " + money.format(agg)+" kyats" +
                                "\nFuel = " + money.format(fue)+" kyats" +
                                "\nMaterials total = " + money.format(mtotal)+" kyats" +
                                "\n\nLabours Charges"
                                +"\nMasons = " + money.format(mas)+" kyats" +
                                "\nWorkers = " + money.format(wor)+" kyats" +
                                "\nMachine Driver = " + money.format(mac)+" kyats" +
                                "\nLabour total = " + money.format(ltotal)+" kyats" +
                                "\n\nTotal (Materials+Labour) = " + money.format(total)+" kyats");

                    }
                }
            }
        });

        // Copies the current result, title and volume into a new row with its own remove button,
        // so several estimates can be stacked on screen.
        buttonAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final LayoutInflater inflater = (LayoutInflater) getBaseContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflating with a null root returns the row unattached; container.addView at the
                // end attaches it.
                final View addView = inflater.inflate(R.layout.row, null);
                // The font asset is loaded again on every click and applied to the row's three
                // text views.
                Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/ZawgyiOne.ttf");
                TextView textOut = (TextView) addView.findViewById(R.id.textout);
                TextView titleout = (TextView) addView.findViewById(R.id.titleout);
                 TextView titleoutcft = (TextView) addView.findViewById(R.id.titleoutcft);
                textOut.setTypeface(myTypeface);
                titleout.setTypeface(myTypeface);
                titleoutcft.setTypeface(myTypeface);
                // The row layout's own texts are appended to tv_result, titlein and et_cft before
                // being copied back into the row. et_cft must still parse as a number for the mix
                // buttons, so any text appended to it reaches Double.parseDouble on the next mix
                // click.
                String txt = textOut.getText().toString();
                String txt1 = titleout.getText().toString();
                String txt2= titleoutcft.getText().toString();
                String txtfinal = tv_result.getText().toString() + txt;
                String txtfinal1 = titlein.getText().toString() + txt1;
                String txtfinal2 = et_cft.getText().toString() + txt2;
                tv_result.setText(txtfinal);
                titlein.setText(txtfinal1);
                et_cft.setText(txtfinal2);
                // The row keeps a snapshot, so later edits to tv_result, titlein or et_cft do not
                // change rows already added. With empty layout texts, title "Slab" and cft 100
                // give " Slab " and "For 100 Cft ".
                textOut.setText(tv_result.getText().toString());
                titleout.setText(" "+titlein.getText().toString()+" ");
                titleoutcft.setText("For "+et_cft.getText().toString()+" Cft ");
                Button buttonRemove = (Button) addView.findViewById(R.id.remove);
                // Each remove button is bound to its own addView and removes only that row from
                // its parent, the container.
                buttonRemove.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ((LinearLayout) addView.getParent()).removeView(addView);
                    }
                });

                container.addView(addView);
            }

        });

        bt_136.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Same empty-text skip and "Error" toast on a bad number as the 1:2:4 handler;
                // only the coefficients, worker days and heading differ.
                if (!(et_cft.getText().toString().equals(""))) {
                    try { cft = Double.parseDouble(et_cft.getText().toString()); }
                    catch (NumberFormatException e) { Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show(); return; }
                    // Quantities for the 1:3:6 mix. With cft = 100: cementBags = 16 x 100 x 90 /
                    // 11200 = 12.86, sand 0.48 and stone 0.96 suds, fuel 2 gals, masons 1, workers
                    // 6 and machine driver 0.5 man-days.
                    cementBags=16*cft*90/11200;
                    sandCft=(48*cft/100)/100;
                    stoneCft=(96*cft/100)/100;
                    masonDays=cft*1/100;
                    workerDays=cft*6/100;
                    fuelGals=(2*cft/100);
                    machineDays=cft*0.5/100;
                    // Costs and totals are built exactly as in the 1:2:4 handler, from the same
                    // rate fields.
                    cem=cementBags*cement0;
                    san=sandCft*sand0;
                    agg=stoneCft*aggregate0;
                    fue=fuelGals*fuel0;
                    mas=mason0*masonDays;
                    wor=worker0*workerDays;
                    mac=machineDays*machinedriver0;
                    mtotal=cem+san+agg+fue;
                    ltotal=mas+wor+mac;
                    total=cem+san+agg+fue+mas+wor+mac;


                    // Zero or negative cft again leaves the previous tv_result text in place while
                    // the fields are still overwritten.
                    if (stoneCft > 0) {
                        DecimalFormat df = new DecimalFormat("0.00");
                        DecimalFormat money = new DecimalFormat("###,###,###,###");
                        tv_result.setText("Mixing and Placing Cement Concrete 1:3:6 with"
                                + "Stone Ballast or River Shingles or Brick Agg.1\u00BD\" Gauge "+
                                "Wheeled by Hand in Barrows\n"+
                                "\nCement = " + df.format(cementBags)+" Bags" +
                                "\nSand= " + df.format(sandCft)+" Suds" +
                                "\nStone = " + df.format(stoneCft)+" Suds" +
                                "\nFuel =" + df.format(fuelGals)+" Gals" +
                                "\nMasons = " + df.format(masonDays)+" Man-Day" +
                                "\nWorkers = " + df.format(workerDays)+" Man-Day" +
                                "\nMachine Driver = " + df.format(machineDays)+" Man-Day" +
                                "\n" +
                                "\nMaterials Charges"
                                +"\nCement = " + money.format(cem)+" kyats" +
                                "\nSand = " + money.format(san)+" kyats" +
                                "\nAggregate = " + money.format(agg)+" kyats" +
                                "\nFuel = " + money.format(fue)+" kyats" +
                                "\nMaterials total = " + money.format(mtotal)+" kyats" +
                                "\n\nLabours Charges"
                                +"\nMasons = " + money.format(mas)+" kyats" +
                                "\nWorkers = " + money.format(wor)+" kyats" +
                                "\nMachine Driver = " + money.format(mac)+" kyats" +
                                "\nLabour total = " + money.format(ltotal)+" kyats" +
                                "\n\nTotal (Materials+Labour) = " + money.format(total)+" kyats");

                    }
                }
            }
        });


        bt_1153.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (!(et_cft.getText().toString().equals(""))) {
                    try { cft = Double.parseDouble(et_cft.getText().toString()); }
                    catch (NumberFormatException e) { Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show(); return; }
                    // Quantities for the 1:1½:3 mix. cementBags = 2970 x cft / 11200, so cft = 100
                    // gives 26.52 bags. Sand 0.46 and stone 0.92 suds match the 1:2:4 case, while
                    // workers rise to 10 man-days.
                    cementBags=2970*cft/11200;
                    sandCft=(46*cft/100)/100;
                    stoneCft=(92*cft/100)/100;
                    masonDays=cft*1/100;
                    workerDays= cft*10/100;
                    fuelGals=(2*cft/100);
                    machineDays=cft*0.5/100;
                    cem=cementBags*cement0;
                    san=sandCft*sand0;
                    agg=stoneCft*aggregate0;
                    fue=fuelGals*fuel0;
                    mas=mason0*masonDays;
                    wor=worker0*workerDays;
                    mac=machineDays*machinedriver0;
                    mtotal=cem+san+agg+fue;
                    ltotal=mas+wor+mac;
                    total=cem+san+agg+fue+mas+wor+mac;


                    // Only positive cft rewrites the result; otherwise the earlier text stays.
                    if (stoneCft > 0) {
                        DecimalFormat df = new DecimalFormat("0.00");
                        DecimalFormat money = new DecimalFormat("###,###,###,###");
                        tv_result.setText("Mixing and Placing Cement Concrete 1:1\u00BD:3 with "
                                + "Stone Ballast or River Shingle Agg. \u00BC\" to "+"\u00BE\" Gauge "+
                                "Wheeled by Hand in Barrows\n"+
                                "\nCement = " + df.format(cementBags)+" Bags" +
                                "\nSand= " + df.format(sandCft)+" Suds" +
                                "\nStone Ballast, or River Shingle \u00BE\" to 1\u00BD\" Gauge = " + df.format(stoneCft)+" Suds" +
                                "\nFuel = " + df.format(fuelGals)+" Gals" +
                                "\nMasons = " + df.format(masonDays)+" Man-Day" +
                                "\nWorkers = " + df.format(workerDays)+" Man-Day" +
                                "\nMachine Driver = " + df.format(machineDays)+" Man-Day" +
                                "\n" +
                                "\nMaterials Charges"
                                +"\nCement = " + money.format(cem)+" kyats" +
                                "\nSand = " + money.format(san)+" kyats" +
                                "\nAggregate = " + money.format(agg)+" kyats" +
                                "\nFuel = " + money.format(fue)+" kyats" +
                                "\nMaterials total = " + money.format(mtotal)+" kyats" +
                                "\n\nLabours Charges"
                                +"\nMasons = " + money.format(mas)+" kyats" +
                                "\nWorkers = " + money.format(wor)+" kyats" +
                                "\nMachine Driver = " + money.format(mac)+" kyats" +
                                "\nLabour total = " + money.format(ltotal)+" kyats" +
                                "\n\nTotal (Materials+Labour) = " + money.format(total)+" kyats");

                    }
                }
            }
        });

        bt_148.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (!(et_cft.getText().toString().equals(""))) {
                    try { cft = Double.parseDouble(et_cft.getText().toString()); }
                    catch (NumberFormatException e) { Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show(); return; }
                    // Quantities for the 1:4:8 mix. cft = 100 gives 1170 x 100 / 11200 = 10.45
                    // bags, sand 0.52 and stone 1.04 suds, and 10 worker man-days. Fuel, masons
                    // and machine driver match the other mixes.
                    cementBags=1170*cft/11200;
                    sandCft=(52*cft/100)/100;
                    stoneCft=(104*cft/100)/100;
                    masonDays=cft*1/100;
                    workerDays=cft*10/100;
                    fuelGals=(2*cft/100);
                    machineDays=cft*0.5/100;
                    cem=cementBags*cement0;
                    san=sandCft*sand0;
                    agg=stoneCft*aggregate0;
                    fue=fuelGals*fuel0;
                    mas=mason0*masonDays;
                    wor=worker0*workerDays;
                    mac=machineDays*machinedriver0;
                    mtotal=cem+san+agg+fue;
                    ltotal=mas+wor+mac;
                    total=cem+san+agg+fue+mas+wor+mac;


                    // Only positive cft rewrites the result; the heading and rows follow the same
                    // layout as the other mixes.
                    if (stoneCft > 0) {
                        DecimalFormat df = new DecimalFormat("0.00");
                        DecimalFormat money = new DecimalFormat("###,###,###,###");
                        tv_result.setText("Mixing and Placing Cement Concrete 1:4:8 with"+"\u00BE\" to 1\u00BD\" Gauge "
                                +"Stone Ballast or RiverShingle Agg. Wheeled by "+
                                "Hand in Barrows\n"+
                                "\nCement = " + df.format(cementBags)+" Bags" +
                                "\nSand= " + df.format(sandCft)+" Suds" +
                                "\nStone Ballast, or River Shingle \u00BE\" to 1\u00BD\" Gauge = " + df.format(stoneCft)+" Suds" +
                                "\nFuel = " + df.format(fuelGals)+" Gals" +
                                "\nMasons = " + df.format(masonDays)+" Man-Day" +
                                "\nWorkers = " + df.format(workerDays)+" Man-Day" +
                                "\nMachine Driver = " + df.format(machineDays)+" Man-Day" +
                                "\n" +
                                "\nMaterials Charges"
                                +"\nCement = " + money.format(cem)+" kyats" +
                                "\nSand = " + money.format(san)+" kyats" +
                                "\nAggregate = " + money.format(agg)+" kyats" +
                                "\nFuel = " + money.format(fue)+" kyats" +
                                "\nMaterials total = " + money.format(mtotal)+" kyats" +
                                "\n\nLabours Charges"
                                +"\nMasons = " + money.format(mas)+" kyats" +
                                "\nWorkers = " + money.format(wor)+" kyats" +
                                "\nMachine Driver = " + money.format(mac)+" kyats" +
                                "\nLabour total = " + money.format(ltotal)+" kyats" +
                                "\n\nTotal (Materials+Labour) = " + money.format(total)+" kyats");

                    }
                }
            }
        });

        // get references to Views
        fileName = (EditText) findViewById(R.id.fileName);
btnCreate= (Button) findViewById(R.id.btnCreate);
        // createPDF runs only when both tv_result and the file name are non-empty. isEmpty checks
        // the exact text, so a name made only of spaces passes and becomes part of the file name.
        btnCreate.setOnClickListener(new View.OnClickListener() {

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                // check if Text field is empty
                if (tv_result.getText().toString().isEmpty()) {
                    Toast.makeText(Rates_concrete_mechine.this, "Enter Text to Create a PDF", Toast.LENGTH_SHORT).show();
                } else {

                    // check if File name field is empty
                    if (fileName.getText().toString().isEmpty()) {
                        Toast.makeText(Rates_concrete_mechine.this, "Enter Name of File", Toast.LENGTH_SHORT).show();
                    } else {
                        // all fields are not empty, proceed to further operation
                        createPDF();
                    }
                }
            }

        });
    }

    /**
     * Writes the PDF only when WRITE_EXTERNAL_STORAGE is already granted. Otherwise it starts a
     * permission request and returns, and onRequestPermissionsResult calls it again on a grant.
     * Below API 23 the not-granted branch does nothing.
     */
    private void createPDF() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // if permission not granted, request permission
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Check Permissions Now
                if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Show an explanation to the user *asynchronously* -- don't block
                    // this thread waiting for the user's response! After the user
                    // sees the explanation, try again to request the permission.
                    AlertDialog dialog = new AlertDialog.Builder(this).setMessage("Access Storage Permission")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The answer arrives in onRequestPermissionsResult under
                                    // REQUEST_CODE_PERMISSION.
                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION);
                                }
                            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancelling leaves the permission ungranted and writes
                                    // nothing; the user has to press the create button again.
                                    dialog.cancel();
                                }
                            }).create();
                    dialog.show();
                } else {
                    // Request Directly
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION);
                }
            }
        } else {
            // if permission already granted, create PDF
            File folder = new File(Environment.getExternalStorageDirectory() +
                    "/Documents");
            // mkdir creates only the last level and its result is not checked. If the folder still
            // does not exist, the FileOutputStream below throws and the catch shows "PDF not
            // saved".
            if (!folder.exists()) {
                folder.mkdir();
            }

            // Uses the name as typed plus ".pdf". An existing file with that name is overwritten,
            // because FileOutputStream truncates it.
            pdf = new File(folder.getAbsolutePath(), fileName.getText().toString() + ".pdf");
            // try-with-resources closes the stream after document.close, and also when any step
            // throws.
            try (FileOutputStream output = new FileOutputStream(pdf)) {
                // new Document() uses iText's default A4 page. PdfWriter must be attached before
                // open so the content goes to the stream.
                Document document = new Document();
                PdfWriter.getInstance(document, output);

                document.open();

                // The cover drawable is re-encoded as PNG bytes because iText's Image is built
                // from encoded image data, not from a Bitmap. The cast needs R.drawable.cecover to
                // resolve to a BitmapDrawable.
                Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.cecover)).getBitmap();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image img = Image.getInstance(stream.toByteArray());
                // Scales to fit within the full A4 width and height while keeping the aspect
                // ratio; page margins are not subtracted.
                img.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight());
                img.setAlignment(Image.ALIGN_CENTER);

                document.add(img);

                // The paragraph is the plain text of tv_result with its line breaks. The Zawgyi
                // font used on screen rows is not set here, so iText's default font renders it.
                Paragraph p3 = new Paragraph(tv_result.getText().toString());
                document.add(p3);

                // close finishes the document. The snackbar below is reached only if every step
                // above returned without throwing.
                document.close();


                final Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), fileName.getText().toString() + " Saved: " + pdf.toString(),
                        Snackbar.LENGTH_SHORT);
                snackbar.show();
                // Open calls showPDF, which reads the pdf field assigned above.
                snackbar.setAction("Open", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPDF();
                    }
                });


            } catch (Exception e) {
                // Failures show "PDF not saved".
                e.printStackTrace();
                Toast.makeText(this, "PDF not saved", Toast.LENGTH_LONG).show();
            }

        }
    }

    // receive response for permission request
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only REQUEST_CODE_PERMISSION is handled here; any other code goes to the superclass.
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION:
                // check if permission granted
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // create PDF if user click create button
                    try {
                        // createPDF now finds the permission granted and writes the file from the
                        // current tv_result and file name fields.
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
    // open the PDF in an installed viewer app
    private void showPDF() {
        // Checks first that some installed activity can view application/pdf, so startActivity is
        // only called when a handler exists; otherwise a toast asks for a viewer.
        PackageManager packageManager = this.getPackageManager();
        Intent testIntent = new Intent(Intent.ACTION_VIEW);
        testIntent.setType("application/pdf");
        List list = packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() > 0) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // The Uri points at the file from the latest successful createPDF.
            Uri uri=Uri.fromFile(pdf);
            intent.setDataAndType(uri, "application/pdf");
            startActivity(intent);
        } else {
            Toast.makeText(this, "Download any PDF Viewer to Open the Document", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the screen only when the drawer is already
        // closed.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each matching id starts its screen with the same slide transition, and ids without a
        // branch only close the drawer. nav_earth starts another instance of this activity on top
        // of the current one.
        int id = item.getItemId();

        if (id == R.id.nav_send) {
            Intent i = new Intent(Rates_concrete_mechine.this, Rates_9brick.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);


        } else if (id == R.id.nav_share) {
            Intent i = new Intent(Rates_concrete_mechine.this, Rates_concrete.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.nav_earth) {
            Intent i = new Intent(Rates_concrete_mechine.this, Rates_concrete_mechine.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.nav_earth1) {
            Intent i = new Intent(Rates_concrete_mechine.this, Earthwork.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.nav_floor) {
            Intent i = new Intent(Rates_concrete_mechine.this, Floorwork.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.nav_painting) {
            Intent i = new Intent(Rates_concrete_mechine.this, Painting.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.nav_plaster) {
            Intent i = new Intent(Rates_concrete_mechine.this, Plastering.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        }else if (id == R.id.stair) {
            Intent i = new Intent(Rates_concrete_mechine.this, Str_stair.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        }else if (id == R.id.column) {
            Intent i = new Intent(Rates_concrete_mechine.this, Str_column.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        }else if (id == R.id.sqrt) {
            Intent i = new Intent(Rates_concrete_mechine.this, Sqrt_str.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        }else if (id == R.id.twoway) {
            Intent i = new Intent(Rates_concrete_mechine.this, TwoWay.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.Home) {
            Intent i = new Intent(Rates_concrete_mechine.this, MainActivity.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.ebook) {
            Intent i = new Intent(Rates_concrete_mechine.this, MainActivityBook.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.metal) {
            Intent i = new Intent(Rates_concrete_mechine.this, Metal_main.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.agb) {
            Intent i = new Intent(Rates_concrete_mechine.this, Ag_roof_content.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        }

        else if (id == R.id.etabs) {
            Intent i = new Intent(Rates_concrete_mechine.this, Vip_login.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        }else if (id == R.id.Basic_Knowledge) {
            // Launches another app by package name. When that app is not installed the intent is
            // null and nothing starts, though the transition call still runs.
            Intent open = getPackageManager().getLaunchIntentForPackage("com.analysisofrates.example");
            if (open != null) startActivity(open);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);


        } else if (id == R.id.play) {
            Intent i = new Intent(Rates_concrete_mechine.this, MainActivity_quiz.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.bearing) {
            Intent i = new Intent(Rates_concrete_mechine.this, Bearing.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }

        else if (id == R.id.se) {
            Intent i = new Intent(Rates_concrete_mechine.this, RoadElevation.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else if (id == R.id.Superelevationr) {
            Intent i = new Intent(Rates_concrete_mechine.this, RoadElevationr.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }

        else if (id == R.id.manual) {
            Intent i = new Intent(Rates_concrete_mechine.this, Mixdesignmanual.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }

        else if (id == R.id.Geometry) {
            Intent i = new Intent(Rates_concrete_mechine.this, Geometry.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }

        else if (id == R.id.Geometry3d) {
            Intent i = new Intent(Rates_concrete_mechine.this, GeoThree.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }


        else if (id == R.id.ej) {
            Intent i = new Intent(Rates_concrete_mechine.this, Expansionjoint.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }

        else if (id == R.id.beam) {
            Intent i = new Intent(Rates_concrete_mechine.this, st_beam.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }

        else if (id == R.id.axial) {
            Intent i = new Intent(Rates_concrete_mechine.this, Tributary.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }

        else if (id == R.id.combined) {
            Intent i = new Intent(Rates_concrete_mechine.this, STR_combined.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }

        else if (id == R.id.Slabthick) {
            Intent i = new Intent(Rates_concrete_mechine.this, Slabthickness.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }

        else if (id == R.id.Beamdepth) {
            Intent i = new Intent(Rates_concrete_mechine.this, Beamdepth.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }

        else if (id == R.id.WoodRftton) {
            Intent i = new Intent(Rates_concrete_mechine.this, Woodrft.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }

        else if (id == R.id.Woodforton) {
            Intent i = new Intent(Rates_concrete_mechine.this, Woodton.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }

        // Reached for every item, matched or not. Returning true marks the tapped item as
        // selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mymenu, menu);
        // Items from R.menu.mymenu show on the toolbar that onCreate set as the action bar.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id=item.getItemId();
        // mybutton opens the concrete screen. The method still returns the superclass's result for
        // every item, including this one.
        if(id==R.id.mybutton){
            Intent my=new Intent(Rates_concrete_mechine.this,concrete.class);
            startActivity(my);
        }
        return super.onOptionsItemSelected(item);
    }

}
