/*
 * Estimates the labour for excavating a foundation and keeps a volume tally beside it. onCreate
 * binds the views, reads unit rates from private shared preferences, and wires every button. The
 * three soil buttons turn the cubic feet in et_cft into worker man-days and a kyat cost, then
 * write a report into tv_result. The add and calculate buttons build and sum a "+"-separated list
 * of volumes in tv_result1. Create PDF writes tv_result to a file. It asks for storage permission
 * first when needed, and onRequestPermissionsResult retries the save after a grant. The Snackbar's
 * Open action then reads the pdf field that createPDF set.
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

import com.dorreno.kophyoe.fpsmenu.earthwork;
import com.example.floatingcalculator.FloatingCalculator;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class Earthwork extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener{
    private static final String TAG = "Price_setting";

    /**
     * Parent for the rows that buttonAdd inflates; each row's remove button takes that row back
     * out of this layout.
     */
    LinearLayout container;
    /**
     * tv_result holds the soil report and is the only text written to the PDF; tv_result1 holds
     * the running volume tally in the form "12.00+3.50+".
     */
    EditText tv_result, titlein,tv_result1,et_n,et_l,et_b,et_h;
    Button buttonAdd,bt_ordinary,bt_medium,bt_hard;
    /**
     * quantity is shared. The soil buttons store man-days in it and bt_add stores a volume in it,
     * so it holds whichever value was written last. count, length, breadth and height are only
     * filled by bt_add.
     */
    double total,quantity,breadth,length,height,count;
    double cft;
    double lengthTotal,materialTotal,brickCost,carpenterCost,masonCost,steelCost,painterCost;
    /**
     * Raw preference strings; each is parsed into the matching field of the next line during
     * onCreate.
     */
    String newText,text,brick, carpenter,mason,steelfixer,painter,worker1,machinedriver1,cement,sand,aggregate,fuel,timber,nail;
    /**
     * Parsed unit rates. Of these, only worker0 feeds a calculation on this screen, as the rate
     * per man-day used for workerCost.
     */
    double brick0, carpenter0,mason0,steelfixer0,painter0,worker0,machinedriver0,cement0,sand0,aggregate0,fuel0,timber0,nail0;
    EditText et_cft;
    /**
     * Written by the soil buttons as quantity times worker0.
     */
    double workerCost;
    double cementCost, sandCost,aggregateCost,machineCost,fuelCost;
    ImageButton image;
    /**
     * Passed to requestPermissions and checked in onRequestPermissionsResult, so only this
     * screen's storage request leads to a retried save.
     */
    private final int REQUEST_CODE_PERMISSION=111;
    /**
     * Set by createPDF just before the Snackbar appears; showPDF reads it, so Open only works
     * after a successful save.
     */
    File pdf;
    /**
     * fileName supplies the base name of the output file, and ".pdf" is appended to it.
     */
    EditText pdfText,fileName;
    Button btnCreate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         setContentView(R.layout.earthwork_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's navigation icon to the drawer. syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The asset font is applied to views that show Myanmar text. Without it that text is drawn
        // with the system font.
        Typeface typeface = Typeface.createFromAsset(getAssets(),"fonts/ZawgyiOne.ttf");
        TextView tv = (TextView)findViewById(R.id.textView3);
        tv.setTypeface(typeface);
        bt_hard = (Button) findViewById(R.id.bt_hard);
        bt_hard.setTypeface(typeface);
        bt_medium =(Button) findViewById(R.id.bt_medium);
        bt_medium.setTypeface(typeface);
        tv_result = (EditText) findViewById(R.id.tv_result);
        tv_result.setTypeface(typeface);
        tv_result1 = (EditText) findViewById(R.id.tv_result1);
        tv_result1.setTypeface(typeface);
        buttonAdd = (Button) findViewById(R.id.add);
        container = (LinearLayout) findViewById(R.id.container);
        titlein = (EditText) findViewById(R.id.titlein);
        et_cft = (EditText)findViewById(R.id.et_sft);
        et_n=(EditText)findViewById(R.id.et_n);
        et_l=(EditText)findViewById(R.id.et_l);
        et_b=(EditText)findViewById(R.id.et_cxb);
        et_h=(EditText)findViewById(R.id.et_h);

        bt_ordinary = (Button) findViewById(R.id.bt_oridinary);
        // A second Typeface is built from the same asset here instead of reusing the local one
        // above; both give the same font.
        bt_ordinary.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/ZawgyiOne.ttf"));
        // The label is set in code, so it replaces whatever text the layout gives this button.
        bt_ordinary.setText("\u101e\u102c\u1019\u1014\u1039\u1031\u103b\u1019");

        // These four buttons share one listener, which dispatches on the clicked view's id.
        findViewById(R.id.calculate).setOnClickListener(listener);
        findViewById(R.id.bt_clear).setOnClickListener(listener);
        findViewById(R.id.bt_clear_all).setOnClickListener(listener);
        findViewById(R.id.bt_add).setOnClickListener(listener);

        ImageButton imageButton = (ImageButton) findViewById(R.id.imageButton8);
        // A new FloatingCalculator is built on every tap and shown anchored to the tapped view.
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Initialize the Calculator...
                FloatingCalculator calculator = new FloatingCalculator(Earthwork.this);

                // Call the function..
                calculator.showCalculator(view);
            }
        });
        // Rates are read from the private file "RCCColumnPreferences1" using keys taken from
        // string resources. A missing key defaults to "0", so an unset worker rate gives a labour
        // cost of 0.00 kyats.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("RCCColumnPreferences1", Context.MODE_PRIVATE);

        carpenter = sharedPreferences.getString(getString(R.string.name1), "0");
        carpenter0 = Double.parseDouble(carpenter);
        mason = sharedPreferences.getString(getString(R.string.password1), "0");
        mason0 = Double.parseDouble(mason);
        steelfixer = sharedPreferences.getString(getString(R.string.unitwc1),"0");
        steelfixer0 = Double.parseDouble(steelfixer);
        painter = sharedPreferences.getString(getString(R.string.slabcover1),"0");
        painter0 = Double.parseDouble(painter);
        worker1 = sharedPreferences.getString(getString(R.string.worker1),"0");
        worker0 = Double.parseDouble(worker1);
        machinedriver1 = sharedPreferences.getString(getString(R.string.machinedriver1),"0");
        machinedriver0 = Double.parseDouble(machinedriver1);
        cement = sharedPreferences.getString(getString(R.string.cement),"0");
        cement0 = Double.parseDouble(cement);
        sand = sharedPreferences.getString(getString(R.string.sand),"0");
        sand0 = Double.parseDouble(sand);
        aggregate = sharedPreferences.getString(getString(R.string.aggregate),"0");
        aggregate0 = Double.parseDouble(aggregate);
        fuel = sharedPreferences.getString(getString(R.string.fuel),"0");
        fuel0 = Double.parseDouble(fuel);
        brick = sharedPreferences.getString(getString(R.string.brick),"0");
        brick0 = Double.parseDouble(brick);
        timber = sharedPreferences.getString(getString(R.string.timber),"0");
        timber0 = Double.parseDouble(timber);
        nail = sharedPreferences.getString(getString(R.string.nail),"0");
        nail0 = Double.parseDouble(nail);

        // Ordinary soil uses 1.5 man-days per 100 cft of excavation.
        bt_ordinary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field is skipped. Text that is not a number shows the bad-entry toast
                // and leaves the report as it is.
                if (!et_cft.getText().toString().equals("")) {
                    try { cft = Double.parseDouble(et_cft.getText().toString()); }
                    catch (NumberFormatException e) { Toast.makeText(getApplicationContext(), "\u1021\u1010\u102d\u102f\u1004\u1039\u1038\u1021\u1010\u102c\u1019\u103a\u102c\u1038\u1011\u100a\u1039\u1095\u1015\u102b", Toast.LENGTH_LONG).show(); return; }

                    // Example: 200 cft gives 200 × 1.5 / 100 = 3.00 man-days. With worker0 = 5000,
                    // workerCost is 15000.00 kyats.
                    quantity = cft * 1.5 / 100;
                    workerCost = quantity * worker0;




                    // For zero or negative cft the report is left unchanged. quantity and
                    // workerCost are still overwritten above.
                    if (quantity > 0) {
                        // "0.00" always prints two decimals, using the device locale's decimal
                        // separator. The tally formats below instead fix the separator to
                        // Locale.US.
                        DecimalFormat f = new DecimalFormat("0.00");



                        // Replaces the whole of tv_result, so a report built earlier, including
                        // text appended by buttonAdd, is discarded.
                        tv_result.setText(
                                "Earth work in excavating foundation in ordinary \n" +
                                        "soil to a depth of 5ft and removing the excavated\n" +
                                        " materials as directed within 100ft" + "\n" + "\n" +
                                        "Worker = " + f.format(quantity) + " Man-Day" + "\n" +  "Sundries =   L.S..." + "\n" + "\n" +
                                        "Labours Charges" + "\n" +
                                        "Worker = " + f.format(workerCost) + " kyats"
                        );



                    }
                }
            }
        });

        // Each tap inflates one row. It appends the row's default texts to tv_result and titlein,
        // copies the combined texts back into the row, and adds the row to container.
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater inflater = (LayoutInflater) getBaseContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // With a null parent the row root's layout params are not applied;
                // container.addView gives the row default params instead.
                final View addView = inflater.inflate(R.layout.row, null);


                Typeface typeface = Typeface.createFromAsset(getAssets(),"fonts/ZawgyiOne.ttf");
                TextView textOut = (TextView)addView.findViewById(R.id.textout);
                TextView titleout = (TextView) addView.findViewById(R.id.titleout);

                textOut.setTypeface(typeface);
                titleout.setTypeface(typeface);






                // These are the texts the row layout starts with, since the row has just been
                // inflated.
                String outstring = textOut.getText().toString();
                String titlestring = titleout.getText().toString();

                String instring = tv_result.getText().toString();
                String intitle = titlein.getText().toString();

                // Example: tv_result "A" and a row text of "B" give "AB" in tv_result, and the row
                // then shows "AB" as well.
                String newstring = instring + outstring;
                String newtitle = intitle + titlestring;
                tv_result.setText(newstring);
                titlein.setText(newtitle);


                // The row keeps a snapshot. Later edits to tv_result or titlein do not change rows
                // already added.
                textOut.setText(tv_result.getText().toString());
                titleout.setText(titlein.getText().toString());


                // Removing a row only detaches the view. The text it appended to tv_result and
                // titlein stays there.
                Button buttonRemove = (Button) addView.findViewById(R.id.remove);
                buttonRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((LinearLayout) addView.getParent()).removeView(addView);
                    }
                });
                container.addView(addView);

            }
        });

        // Medium soil uses 2 man-days per 100 cft. For example, 200 cft gives 4.00 man-days and,
        // at worker0 = 5000, 20000.00 kyats.
        bt_medium.setOnClickListener(new View.OnClickListener()

                                     {
                                         @Override
                                         public void onClick(View view) {
                                             // Same input handling as the ordinary button: an
                                             // empty field does nothing, and non-numeric text
                                             // shows the toast and returns.
                                             if (!et_cft.getText().toString().equals("")) {
                                                 try { cft = Double.parseDouble(et_cft.getText().toString()); }
                                                 catch (NumberFormatException e) { Toast.makeText(getApplicationContext(), "\u1021\u1010\u102d\u102f\u1004\u1039\u1038\u1021\u1010\u102c\u1019\u103a\u102c\u1038\u1011\u100a\u1039\u1095\u1015\u102b", Toast.LENGTH_LONG).show(); return; }
                                                 quantity = cft * 2 / 100;
                                                 workerCost = quantity * worker0;


                                                 if (quantity > 0) {
                                                     DecimalFormat f = new DecimalFormat("0.00");


                                                     tv_result.setText(
                                                             "Earth Work in Excaating Foundation in Medium Soil to \n a Depth of 5 ft . and Removing the Excavated \n Materials as Directed Within 100ft" + "\n" + "\n" +
                                                                     "Worker = " + f.format(quantity) + " Man-day" + "\n" + "Sundries =   L.S" + "\n" + "\n" +
                                                                     "Labours Charges" + "\n" +
                                                                     "Worker = " + f.format(workerCost) + " kyats"
                                                     );

                                                 }
                                             }


                                         }
                                     });
        // Hard soil uses 3 man-days per 100 cft. For example, 200 cft gives 6.00 man-days and, at
        // worker0 = 5000, 30000.00 kyats.
        bt_hard.setOnClickListener(new View.OnClickListener()

                                   {
                                       @Override
                                       public void onClick(View view) {
                                           if (!et_cft.getText().toString().equals("")) {
                                               try { cft = Double.parseDouble(et_cft.getText().toString()); }
                                               catch (NumberFormatException e) { Toast.makeText(getApplicationContext(), "\u1021\u1010\u102d\u102f\u1004\u1039\u1038\u1021\u1010\u102c\u1019\u103a\u102c\u1038\u1011\u100a\u1039\u1095\u1015\u102b", Toast.LENGTH_LONG).show(); return; }

                                               quantity = cft * 3 / 100;
                                               workerCost = quantity * worker0;




                                               // As with the other soil buttons, zero or negative
                                               // cft leaves the report untouched.
                                               if (quantity > 0) {
                                                   DecimalFormat f = new DecimalFormat("0.00");


                                                   tv_result.setText(
                                                           "Earth Work in Excavating Foundation in Hard Soil\n" +
                                                                   "to a Depth of 5ft and Removing the Excavated \n Materials as Directed Within 100ft" + "\n" + "\n" +
                                                                   "\n" + "Workers = " + f.format(quantity) + " Man-day" + "\n" + "Sundries =   L.S" + "\n" + "\n" +
                                                                   "Labours Charges" + "\n" +
                                                                   "Worker = " + f.format(workerCost) + " kyats"
                                                   );


                                               }
                                           }


                                       }
                                   });
                                     // Bound here at the end of onCreate; btnCreate's listener and
                                     // createPDF read it only when clicked.
                                     fileName = (EditText) findViewById(R.id.fileName);

        btnCreate = (Button) findViewById(R.id.btnCreate);
        btnCreate.setOnClickListener(new View.OnClickListener() {
            // The annotation only informs lint. No API level check runs before the click is
            // handled.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                // Both checks use the raw text, so whitespace alone counts as content and passes.
                if (tv_result.getText().toString().isEmpty()) {
                    Toast.makeText(Earthwork.this, "Enter Text to Create a PDF", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (fileName.getText().toString().isEmpty()) {
                    Toast.makeText(Earthwork.this, "Enter Name of File", Toast.LENGTH_SHORT).show();
                    return;
                }
                createPDF();

            }
        });
    }

    /**
     * Without storage permission it starts a request and returns, and the save is retried from
     * onRequestPermissionsResult. With permission it writes the logo and report into
     * Documents/<name>.pdf and offers to open the file.
     */
    private void createPDF(){
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // When the rationale check returns false, a dialog appears first and its OK button
                // sends the request. Otherwise the request is sent at once.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    new AlertDialog.Builder(this)
                            .setMessage("Access Storage Permission")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which){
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
                else
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION);
            }
            // No file is written in this call. On API levels below M nothing is requested either,
            // so the method just ends here.
            return;
        }
        //Create Document Directory
        File pdfFoleder=new File(Environment.getExternalStorageDirectory()+"/Documents" );
        if (!pdfFoleder.exists()){
            pdfFoleder.mkdir();

        }

        //Make a pdf object
        pdf=new File(pdfFoleder.getAbsolutePath(), fileName.getText().toString()+".pdf" );
        // FileOutputStream creates the file or truncates an existing one of the same name.
        // Try-with-resources closes the stream even when a later step throws.
        try (FileOutputStream fos = new FileOutputStream(pdf)) {

            //Create instance of the document Class
            Document document=new Document();

            // pdfWriter
            PdfWriter.getInstance(document,fos);

            //Open the document
            document.open();

            // The logo image goes above the report text.
            Drawable drawable = getResources().getDrawable(R.drawable.sq);
            // The cast requires the sq drawable to be a BitmapDrawable. Any other drawable type
            // throws ClassCastException here, which the catch below turns into the "PDF not saved"
            // toast.
            Bitmap bmp = ((BitmapDrawable)drawable).getBitmap();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 is ignored. The bytes are then handed to
            // iText's Image factory.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
            Image logo = Image.getInstance(stream.toByteArray());
            // 50 means half size in both directions, and the image is centred on the page.
            logo.scalePercent(50, 50);
            logo.setAlignment(Element.ALIGN_CENTER);

            // The paragraph uses iText's default font, so tv_result is copied as plain text
            // without the on-screen font.
            Paragraph paragraph = new Paragraph(tv_result.getText().toString());

            // Adding the logo first places it above the report.
            document.add(logo);
            document.add(paragraph);

            //Close the document
            document.close();
            // The message shows the typed name and the full path of the saved file.
            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), fileName.getText().toString()+" Saved: "+pdf.toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            // Open calls showPDF, which reads the pdf field set just above.
            snackbar.setAction("Open", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showPDF();
                }
            });        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "PDF not saved", Toast.LENGTH_LONG).show();        }    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {  // Check which request we're responding to
        // Results for other request codes go to the superclass unchanged.
        if (requestCode != REQUEST_CODE_PERMISSION) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            try {
                createPDF();
            } catch(Exception e) {
                e.printStackTrace();
            }

        } else
            Toast.makeText(this, "WRITE_External Permission Denied", Toast.LENGTH_SHORT).show();
    }

    private void showPDF() {
        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType("application/pdf");
        // The query uses the type alone, without data, only to learn whether any handler exists.
        // The real launch intent is built separately below.
        List list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // An empty result shows the toast and starts nothing.
        if (list.size() > 0) {                Intent openIntent = new Intent();
            openIntent.setAction(Intent.ACTION_VIEW);
            openIntent.setDataAndType(Uri.fromFile(pdf), "application/pdf");
            startActivity(openIntent);        } else {
            Toast.makeText(this, "Download any PDF Viewer to Open the Document", Toast.LENGTH_LONG).show();        }    }

    /**
     * Handles the four tally buttons bound in onCreate, dispatching on the clicked view's id.
     */
    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                // Sums the tally. Example: "12.00+3.50+" splits on the escaped plus into ["12.00",
                // "3.50"], because split drops trailing empty strings. The total is 15.50 and the
                // field becomes "15.50+". An empty field splits into [""], parseFloat throws, and
                // the toast shows while the field is left unchanged.
                case R.id.calculate:
                    try {
                        // The sum is kept in float, so large tallies lose precision beyond about
                        // seven significant digits.
                        float total = 0;

                        String value = tv_result1.getText().toString();
                        String[] array = value.split("\\+");
                        for (String str : array) {
                            total += Float.parseFloat(str);

                        }
                        // Locale.US forces '.' as the decimal separator. The next calculate parses
                        // this text back with parseFloat, which would fail on a comma.
                        DecimalFormat f = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
                        tv_result1.setText(f.format(total) + "+");

                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "\u1021\u101e\u1036\u102f\u1038\u103b\u1015\u1033\u1015\u1036\u102f \u1019\u103d\u102c\u1038\u1031\u1014\u1010\u101a\u1039", Toast.LENGTH_LONG).show();
                    }
                    break;
                // Clears only the four dimension inputs; the tally, cft and report are kept.
                case R.id.bt_clear:
                    et_n.setText("");
                    et_l.setText("");
                    et_b.setText("");
                    et_h.setText("");


                    break;
                // Also clears cft, the tally and the report. titlein and any rows in container are
                // left as they are.
                case R.id.bt_clear_all:

                    et_n.setText("");
                    et_l.setText("");
                    et_b.setText("");
                    et_h.setText("");
                    et_cft.setText("");
                    tv_result1.setText("");
                    tv_result.setText("");

                    break;
                // Adds count × length × breadth × height to the tally. Example: 2, 10, 3 and 5
                // give 300.00, appended as "300.00+". Any empty or non-numeric field throws, shows
                // the toast, and leaves the tally unchanged.
                case R.id.bt_add:
                    try {
                        // The inputs are parsed as float and then widened into the double fields,
                        // so float rounding carries into quantity.
                        count= Float.parseFloat(et_n.getText().toString());
                        length = Float.parseFloat(et_l.getText().toString());
                        breadth = Float.parseFloat(et_b.getText().toString());
                        height = Float.parseFloat(et_h.getText().toString());


                        quantity=count*length*breadth*height;

                        DecimalFormat f = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
                        // The trailing "+" lets the next add append directly. calculate ignores
                        // the empty piece it leaves at the end.
                        tv_result1.setText(tv_result1.getText().toString() + f.format(quantity) + "+");

                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "\u1021\u1010\u102d\u102f\u1004\u1039\u1038\u1021\u1010\u102c\u1019\u103a\u102c\u1038\u1011\u100a\u1039\u1095\u1015\u102b", Toast.LENGTH_LONG).show();
                    }
                    break;

            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only when the drawer is closed does it leave the
        // screen.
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
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_send) {
            Intent intent = new Intent(Earthwork.this,
                    Rates_9brick
                            .class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_share) {
            Intent intent = new Intent(Earthwork.this,
                    Rates_concrete
                            .class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }  else if (id == R.id.nav_earth) {
            Intent intent = new Intent(Earthwork.this,
                    Rates_concrete_mechine
                            .class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }   else if (id == R.id.nav_earth1) {
            // This entry starts a new instance of this same screen on top of the current one. The
            // new instance has empty inputs and freshly loaded rates.
            Intent intent = new Intent(Earthwork.this,
                    Earthwork
                            .class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_floor) {
            Intent intent = new Intent(Earthwork.this,
                    Floorwork
                            .class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_painting) {
            Intent intent = new Intent(Earthwork.this,
                    Painting
                            .class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_plaster) {
            Intent intent = new Intent(Earthwork.this,
                    Plastering
                            .class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else if (id == R.id.stair) {
            Intent intent = new Intent(Earthwork.this,
                    Str_stair
                            .class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else if (id == R.id.column) {
            Intent intent = new Intent(Earthwork.this,
                    Str_column
                            .class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else if (id == R.id.sqrt) {
            Intent intent = new Intent(Earthwork.this,
                    Sqrt_str
                            .class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else if (id == R.id.twoway) {
            Intent intent = new Intent(Earthwork.this,
                    TwoWay
                            .class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else if (id == R.id.Home) {
            Intent intent = new Intent(Earthwork.this,
                    MainActivity
                            .class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else if (id == R.id.ebook) {
            Intent intent = new Intent(Earthwork.this,
                    MainActivityBook
                            .class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else if (id == R.id.metal) {
            Intent intent = new Intent(Earthwork.this,
                    Metal_main
                            .class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else if (id == R.id.agb) {
            Intent intent = new Intent(Earthwork.this,
                    Ag_roof_content
                            .class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else if (id == R.id.etabs) {
            Intent intent = new Intent(Earthwork.this,
                    Vip_login
                            .class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else if (id == R.id.Basic_Knowledge) {
            PackageManager manager = getPackageManager();
            // Returns null when no package of that name with a launcher activity is installed,
            // which the check below handles.
            Intent i = manager.getLaunchIntentForPackage("com.example.analysisofrates");
            // The companion app may not be installed
            if (i != null) {
                startActivity(i);
            }
            // The transition override runs even when nothing was started.
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else if (id == R.id.play) {
            Intent intent = new Intent(Earthwork.this,
                    MainActivity_quiz
                            .class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else if (id == R.id.bearing) {
            Intent intent = new Intent(Earthwork.this,
                    Bearing
                            .class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else if (id == R.id.se) {
            Intent intent = new Intent(Earthwork.this,
                    RoadElevation
                            .class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else if (id == R.id.Superelevationr) {
            Intent intent = new Intent(Earthwork.this,
                    RoadElevationr
                            .class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else if (id == R.id.manual) {
            Intent intent = new Intent(Earthwork.this,
                    Mixdesignmanual
                            .class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else if (id == R.id.Geometry) {
            Intent intent = new Intent(Earthwork.this,
    Geometry
                            .class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else if (id == R.id.Geometry3d) {
            Intent intent = new Intent(Earthwork.this,
                    GeoThree
                            .class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else if (id == R.id.ej) {
            Intent intent = new Intent(Earthwork.this,
                    Expansionjoint
                            .class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else if (id == R.id.beam) {
            Intent intent = new Intent(Earthwork.this,
                    st_beam
                            .class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else if (id == R.id.axial) {
            Intent intent = new Intent(Earthwork.this,
                    Tributary
                            .class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else if (id == R.id.combined) {
            Intent intent = new Intent(Earthwork.this,
                    STR_combined
                            .class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else if (id == R.id.Slabthick) {
            Intent intent = new Intent(Earthwork.this,
                    Slabthickness
                            .class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
        else if (id == R.id.Beamdepth) {
            Intent intent = new Intent(Earthwork.this,
                    Beamdepth
                            .class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
        else if (id == R.id.WoodRftton) {
            Intent intent = new Intent(Earthwork.this,
                    Woodrft
                            .class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else if (id == R.id.Woodforton) {
            Intent intent = new Intent(Earthwork.this,
                    Woodton
                            .class);
            startActivity(intent);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
        // Runs for every item, matched or not.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mymenu, menu);
        // The result of super decides whether the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The mybutton item opens the fpsmenu earthwork class. Every item, including this one, is
        // then passed on to super, whose return value is used.
        if(item.getItemId() == R.id.mybutton)
        {
            Intent intent = new Intent(Earthwork.this,
                    earthwork
                            .class);
            startActivity(intent);


        }
        return super.onOptionsItemSelected(item);
    }
}
