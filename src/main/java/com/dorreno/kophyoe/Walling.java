/*
 * Estimates the bricks, cement, sand, X-met, mason and worker days and their kyat cost for a wall
 * from an area typed in square feet, and exports the result text as a PDF. onCreate loads unit
 * prices from shared preferences into double fields, binds the views and wires every button. A
 * separate tool multiplies three dimensions and keeps a running "a+b+" sum in tv_result1. The
 * create button checks its inputs and calls createPDF, which may first ask for storage permission;
 * onRequestPermissionsResult calls it again once permission is granted. The pdf field written by
 * createPDF is read later by showPDF from the snackbar's Open action.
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

import com.dorreno.kophyoe.fpsmenu.walling;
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
 * Also serves as the drawer's item listener, so onNavigationItemSelected is called for every tap
 * in the navigation menu.
 */
public class Walling extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * tv_result holds the wall estimate text that the PDF uses, tv_result1 holds the running sum
     * expression, and et_cft holds the wall area in square feet.
     */
    EditText et_cft,et_n,et_l,et_b,tv_result,titlein,tv_result1, fileName,pdfText;
    Button  btnCreate,bt_124,bt_148,bt_1255,button2, buttonAdd, calculate;
    /**
     * met, bri, cem, san, mas and wor hold the charge for each line of the estimate. mtotal,
     * ltotal and total hold the sums built from them.
     */
    double met,bri,cem,san,mas,wor,mtotal,ltotal,total,pai,mac,coi,nai,bam,car,tim,fue,ste,agg,sqft;
    /**
     * These hold the parsed number, length and breadth entered for the dimension product tool.
     */
    double count,length,breadth;
    ImageButton image;
    LinearLayout container;
    File pdf;
    /**
     * onRequestPermissionsResult matches against this code to know that the storage request came
     * from createPDF.
     */
    private final int REQUEST_CODE_PERMISSION = 111;
    private static final String TAG = "Price_setting";

    //string
    String coir ;
    String nail ;

    /**
     * These are the raw price strings read from shared preferences. Each has a double twin ending
     * in 0 (xmet1 for xmet) that the arithmetic uses.
     */
    String carpenter,painter, plywood, steelfixer,mason, cement,
            sand,aggregate,fuel,bamboo, brick, worker1, timber,
            machinedriver1;
    //Double
    double bamboo0, nail0, mason0, cement0, sand0, aggregate0, worker0,
            fuel0, carpenter0, steelfixer0, painter0,coir0, machinedriver0, brick0, plywood0, timber0, xmet1;

    /**
     * These are the quantities the wall estimate computes. reinforcementQty is also overwritten by
     * the dimension product tool, so both features share this field.
     */
    double reinforcementQty, workerQty, masonQty, sandQty, cementQty, brickQty;


    String text, newText, xmet ;

    /**
     * This one listener serves the add, clear, clear-all and calculate buttons and picks its
     * branch by view id.
     */
    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch(v.getId())
            {
                case R.id.bt_add :
                    // Float.parseFloat throws on an empty or non-numeric field. The catch then
                    // shows a toast, and the sum expression stays as it was.
                    try
                    {
                        String str_n = et_n.getText().toString();
                        count = Float.parseFloat(str_n);
                        String str_l = et_l.getText().toString();
                        length = Float.parseFloat(str_l);
                        String str_b = et_b.getText().toString();
                        breadth = Float.parseFloat(str_b);
                        // Example: n = 2, l = 10 and b = 4.5 give 90.0, which is appended as
                        // "90.00+".
                        reinforcementQty= count*length*breadth;
                        // Locale.US forces a dot as the decimal separator, which Float.parseFloat
                        // in the calculate branch needs when it reads the expression back.
                        DecimalFormat format=new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));

                        // append the product to the running sum expression
                        String oldText1=tv_result1.getText().toString();
                        // Each product ends with "+", so after two adds the text reads like
                        // "90.00+12.50+".
                        String newText1=oldText1+format.format(reinforcementQty)+"+";
                        tv_result1.setText(newText1);

                    }catch(Exception e)
                    {
                        Toast.makeText(getApplicationContext(), "\u1021\u1010\u102d\u102f\u1004\u1039\u1038\u1021\u1010\u102c\u1019\u103a\u102c\u1038\u1011\u100a\u1039\u1095\u1015\u102b", Toast.LENGTH_LONG).show();
                    }
                    break ;
                // This clears only the three dimension inputs. The running sum and the wall
                // estimate stay.
                case R.id.bt_clear :
                    et_n.setText("") ;
                    et_l.setText("") ;
                    et_b.setText("") ;
                    break ;
                // This also clears the area, the estimate and the sum expression, so the next add
                // starts a new sum.
                case R.id.bt_clear_all :
                    et_n.setText("") ;
                    et_l.setText("") ;
                    et_b.setText("");
                    et_cft.setText("");
                    tv_result1.setText("");
                    tv_result.setText("");
                    break ;
                case R.id.calculate:
                    try {
                        String text = tv_result1.getText().toString();
                        // String.split drops trailing empty strings, so "90.00+12.50+" gives
                        // ["90.00", "12.50"]. An empty expression gives [""], which fails to parse
                        // and shows the toast.
                        String[] splits = text.split("\\+");
                        // The sum is kept in float, so it carries float precision before it is
                        // rounded to two decimals for display.
                        float s = 0;
                        for (String str : splits) {
                            float i = Float.parseFloat(str);
                            s = s + i;
                        }
                        DecimalFormat twoDecimals=new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
                        // Collapses the expression to a single total, here "102.50+". The trailing
                        // "+" lets later adds keep extending the same sum.
                        tv_result1.setText(twoDecimals.format(s)+"+");
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "\u1021\u101e\u1036\u102f\u1038\u103b\u1015\u1033\u1015\u1036\u102f \u1019\u103d\u102c\u1038\u1031\u1014\u1010\u101a\u1039", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before any findViewById below, or those lookups find nothing.
        setContentView(R.layout.wallingactivity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        //Font
        Typeface zawgyiOne = Typeface.createFromAsset(getAssets(), "fonts/ZawgyiOne.ttf");
        TextView tv2 = (TextView) findViewById(R.id.textView3);
        tv2.setTypeface(zawgyiOne);

        //Calculator
        final ImageButton cal =(ImageButton)findViewById(R.id.imageButton8);
        // Each tap creates a new FloatingCalculator bound to this activity and shows it anchored
        // to the tapped view.
        cal.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                new FloatingCalculator(Walling.this).showCalculator(view);
            }
        });

        // Prices are stored as strings in this private preferences file. A missing key falls back
        // to "0", so that price adds nothing to the estimate. A stored value must parse as a
        // double, because these parseDouble calls are not wrapped in a try.
        SharedPreferences preferences =getApplicationContext().getSharedPreferences("RCCColumnPreferences1", Context.MODE_PRIVATE);
        carpenter= preferences.getString(getString(R.string.name1), "0");
        carpenter0=Double.parseDouble(carpenter);
        mason= preferences.getString(getString(R.string.password1), "0");
        mason0=Double.parseDouble(mason);
        steelfixer= preferences.getString(getString(R.string.unitwc1), "0");
        steelfixer0=Double.parseDouble(steelfixer);
        painter= preferences.getString(getString(R.string.slabcover1), "0");
        painter0=Double.parseDouble(painter);

        worker1= preferences.getString(getString(R.string.worker1), "0");
        worker0=Double.parseDouble(worker1);
        machinedriver1= preferences.getString(getString(R.string.machinedriver1), "0");
        machinedriver0=Double.parseDouble(machinedriver1);

        cement= preferences.getString(getString(R.string.cement), "0");
        cement0=Double.parseDouble(cement);
        sand= preferences.getString(getString(R.string.sand), "0");
        sand0=Double.parseDouble(sand);
        aggregate= preferences.getString(getString(R.string.aggregate), "0");
        aggregate0=Double.parseDouble(aggregate);
        fuel= preferences.getString(getString(R.string.fuel), "0");
        fuel0=Double.parseDouble(fuel);
        brick= preferences.getString(getString(R.string.brick), "0");
        brick0=Double.parseDouble(brick);
        plywood= preferences.getString(getString(R.string.plywood), "0");
        plywood0=Double.parseDouble(plywood);
        timber= preferences.getString(getString(R.string.timber), "0");
        timber0=Double.parseDouble(timber);
        coir= preferences.getString(getString(R.string.coir), "0");
        coir0=Double.parseDouble(coir);
        nail= preferences.getString(getString(R.string.nail), "0");
        nail0=Double.parseDouble(nail);
        bamboo= preferences.getString(getString(R.string.bamboo), "0");
        bamboo0=Double.parseDouble(bamboo);
        // The X-met price read here (xmet1) prices the reinforcement line of the estimate.
        xmet= preferences.getString(getString(R.string.xmet), "0");
        xmet1=Double.parseDouble(xmet);

        buttonAdd =(Button) findViewById(R.id.add);
        container = (LinearLayout) findViewById(R.id.container);
        titlein =(EditText)findViewById(R.id.titlein);
        et_cft =(EditText)findViewById(R.id.et_sft);
        et_n=(EditText)findViewById(R.id.et_n);
        et_l=(EditText)findViewById(R.id.et_l);
        et_b=(EditText)findViewById(R.id.et_cxb);
        // bt_124 is bound to the view whose id is bt_13l. The text is set in code, so it overrides
        // whatever the layout gives.
        bt_124=(Button)findViewById(R.id.bt_13l);
        bt_124.setTypeface(zawgyiOne);
        bt_124.setText("4.5in brick work");

        // These register the shared listener. The view bt_13l has no case in that switch.
        findViewById(R.id.calculate).setOnClickListener(listener);
        findViewById(R.id.bt_clear).setOnClickListener(listener);
        findViewById(R.id.bt_clear_all).setOnClickListener(listener);
        findViewById(R.id.bt_add).setOnClickListener(listener);
        findViewById(R.id.bt_13l).setOnClickListener(listener);

        tv_result = (EditText) findViewById(R.id.tv_result);
        tv_result.setTypeface(zawgyiOne);
        tv_result1 = (EditText) findViewById(R.id.tv_result1);
        // A view keeps a single click listener, so this replaces the shared one registered above
        // for the same view.
        bt_124.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // An empty field is skipped. Text that is not a number shows the bad-entry toast.
                if(!(et_cft.getText().toString().equals(""))){
                    try { sqft = Double.parseDouble(et_cft.getText().toString()); }
                    catch (NumberFormatException e) { Toast.makeText(getApplicationContext(), "\u1021\u1010\u102d\u102f\u1004\u1039\u1038\u1021\u1010\u102c\u1019\u103a\u102c\u1038\u1011\u100a\u1039\u1095\u1015\u102b", Toast.LENGTH_LONG).show(); return; }
                    // Each quantity scales linearly with the area. For sqft = 100: reinforcement
                    // 115, bricks 550, cement 297 / 112 ≈ 2.65, sand 10 / 100 = 0.10, mason 2 and
                    // worker 3.
                    reinforcementQty = sqft * 115d / 100;
                    brickQty = sqft * 550d / 100;
                    cementQty = sqft * 297d / 100;
                    // The cement figure goes through a second division by 112. The result is what
                    // the estimate labels "Bags".
                    cementQty = cementQty / 112;
                    sandQty = sqft * 10d / 100;
                    // Sand is divided by 100 a second time, so 100 sqft gives 0.10, which the
                    // output labels "Subs".
                    sandQty = sandQty / 100;
                    masonQty = sqft * 2d / 100;
                    workerQty = sqft * 3d / 100;
                    // Each charge is a quantity times its unit price. With a brick price of 100,
                    // the 550 bricks for 100 sqft cost 55,000.
                    met = reinforcementQty * xmet1;
                    bri = brickQty * brick0;
                    cem = cementQty * cement0;
                    san = sand0 * sandQty;
                    mas = masonQty * mason0;
                    wor = workerQty * worker0;
                    // Materials are X-met, bricks, cement and sand. Labour is mason plus worker.
                    // total adds the two subtotals.
                    mtotal = met + bri + cem + san;
                    ltotal = mas + wor ;
                    total = mtotal + ltotal ;

                    // The text is written only for a positive area. Zero or negative input leaves
                    // tv_result unchanged.
                    if (reinforcementQty > 0){
                        DecimalFormat format = new DecimalFormat("0.00");
                        // This pattern has no decimal places, so kyat amounts are rounded to whole
                        // numbers with grouping, for example 12345.6 becomes "12,346".
                        DecimalFormat money = new DecimalFormat("###,###,###,###");
                        tv_result.setText("Reinforcement (X-met) = " + format.format(reinforcementQty) + " Rft"
                                + "\nBricks  = " + format.format(brickQty) + " Nos"
                                + "\nCement = " + format.format(cementQty) + " Bags"
                                + "\nSand = " + format.format(sandQty) + " Subs"
                                + "\nMason = " + format.format(masonQty) + " Man-day"
                                + "\nWorker = " + format.format(workerQty) + " Man-day"
                                + "\n\nMaterials Charges"
                                + "\nX-met = " + money.format(met) + " kyats"
                                + "\nBricks = " + money.format(bri) + " kyats"
                                + "\nCement = " + money.format(cem) + " kyats"
                                + "\nSand = " + money.format(san) + " kyats"
                                + "\nMaterials total = " + money.format(mtotal) + " kyats"
                                + "\n\nLabours Charges"
                                + "\nMason = " + money.format(mas) + " kyats"
                                + "\nWorker = " + money.format(wor) + " kyats"
                                + "\nLabour total = " + money.format(ltotal) + " kyats"
                                + "\n\nTotal (Materials+Labour) = " + money.format(total) + " kyats");
                    }
                }
            }//end onclick
        });

        // Add Button
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each tap inflates a new row and appends it to container, so rows stack in tap
                // order.
                LayoutInflater inflater = (LayoutInflater) getBaseContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View addView = inflater.inflate(R.layout.row, null);
                Typeface zawgyiOne = Typeface.createFromAsset(getAssets(),"fonts/ZawgyiOne.ttf");
                TextView textOut = (TextView) addView.findViewById(R.id.textout);
                TextView titleOut = (TextView) addView.findViewById(R.id.titleout);
                TextView titleOutcft = (TextView) addView.findViewById(R.id.titleoutcft);
                textOut.setTypeface(zawgyiOne);
                titleOut.setTypeface(zawgyiOne);
                titleOutcft.setTypeface(zawgyiOne);
                // These read the row's initial text from the row layout before anything is copied
                // into it.
                String rowText = textOut.getText().toString();
                String rowTitle = titleOut.getText().toString();
                String rowArea = titleOutcft.getText().toString();

                // The row's initial text is appended to the estimate, the title and the area
                // field, and these three fields are then copied into the row. The source fields
                // really change here, including et_cft, which the next estimate parses.
                String oldText = tv_result.getText().toString();
                String newText = oldText + rowText;
                String oldText2 = titlein.getText().toString();
                String newText2 = oldText2 + rowTitle;
                String oldText3 = et_cft.getText().toString();
                String newText3 = oldText3 + rowArea;
                tv_result.setText(newText);
                titlein.setText(newText2);
                et_cft.setText(newText3);
                // The row keeps a snapshot of the estimate, so later edits to tv_result do not
                // change rows already added.
                textOut.setText(tv_result.getText().toString());
                titleOut.setText(" " + titlein.getText().toString() + " ");
                titleOutcft.setText("For " + et_cft.getText().toString() + " Sft ");

                Button buttonRemove = (Button) addView.findViewById(R.id.remove);
                // Removing takes this row out of whatever parent holds it, and other rows are
                // untouched.
                buttonRemove.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        ((LinearLayout) addView.getParent()).removeView(addView);
                    }
                });

                container.addView(addView);

            }
        });

        //PDF

        fileName = (EditText) findViewById(R.id.fileName);
        btnCreate = (Button) findViewById(R.id.btnCreate);

        btnCreate.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                // The estimate is checked first, then the file name. createPDF runs only when both
                // are non-empty.
                if (tv_result.getText().toString().isEmpty())
                    Toast.makeText(Walling.this, "Enter Text to Create a PDF", Toast.LENGTH_SHORT).show();
                else if (fileName.getText().toString().isEmpty())
                    Toast.makeText(Walling.this, "Enter Name of File", Toast.LENGTH_SHORT).show();
                else
                    createPDF();
            }
        });

    }
    /**
     * Writes a PDF named after the fileName field into the Documents folder of external storage.
     * The PDF holds a cover image scaled to A4 and the current estimate text. It needs write
     * permission, and without it the method asks for permission instead of writing.
     */
    private void createPDF() {
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            // Runtime requests exist from API 23 on. Below 23, a missing permission makes this
            // method return without writing anything and without a message.
            if (Build.VERSION.SDK_INT>=23) {
                // When no rationale is due, an explaining dialog is shown and its OK button sends
                // the request. Otherwise the request goes out at once. Either way,
                // onRequestPermissionsResult finishes the job.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AlertDialog dialog = new AlertDialog.Builder(this)
                            .setMessage("Access Storage Permission")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_CODE_PERMISSION);
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create();
                    dialog.show();
                }else {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_CODE_PERMISSION) ;
                }
            }
        }else {
            // The folder is created if absent. If mkdir fails, opening the output stream throws,
            // and the catch reports it.
            File docsFolder = new File(Environment.getExternalStorageDirectory() + "/Documents");
            if (!docsFolder.exists()) {
                docsFolder.mkdir();
            }

            // The field is set before writing so that showPDF can find the file later. An existing
            // file with the same name is overwritten, because FileOutputStream truncates it.
            pdf = new File(docsFolder.getAbsolutePath(), fileName.getText().toString()+".pdf");
            // Try-with-resources closes the stream after the block, including when a step in it
            // throws.
            try (FileOutputStream output = new FileOutputStream(pdf)) {

                Document document = new Document();
                // The writer must be bound to the document before open, or the added content goes
                // nowhere.
                PdfWriter.getInstance(document, output);

                document.open();

                // The drawable is compressed to PNG bytes because iText's Image is built from
                // encoded image data, not from a Bitmap.
                Bitmap bitmap = ((BitmapDrawable)getResources().getDrawable(R.drawable.cecover)).getBitmap();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image image = Image.getInstance(stream.toByteArray());
                // The cover is scaled to fit within one A4 page, keeping its aspect ratio.
                image.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight());
                image.setAlignment(Image.ALIGN_CENTER);
                document.add(image);

                // The estimate text goes in as a single paragraph, line breaks included, after the
                // cover image.
                Paragraph paragraph = new Paragraph(tv_result.getText().toString());
                document.add(paragraph);

                // Closing the document finishes the file. The snackbar below is reached only when
                // every step succeeded. Any failure shows "PDF not saved".
                document.close();

                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), fileName.getText().toString() + " Saved: " + pdf.toString(), Snackbar.LENGTH_SHORT);
                snackbar.show();
                // The Open action calls showPDF, which reads the pdf field set for this file.
                snackbar.setAction("Open", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPDF();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "PDF not saved", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Handles only the storage request made by createPDF. Any other code goes to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION :
                // An empty result array, which happens when the request is interrupted, counts as
                // a denial and shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        // With the permission granted, createPDF now takes its writing branch and
                        // reads the same fileName and tv_result it would have used before.
                        createPDF();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    Toast.makeText(this, "WRITE_External Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Opens the last written PDF in an external viewer. It is reached only from the snackbar,
     * which createPDF shows only after a successful write.
     */
    private void showPDF() {
        PackageManager packageManager = getPackageManager();
        Intent testIntent = new Intent(Intent.ACTION_VIEW);
        testIntent.setType("application/pdf");
        // Probes with a typed intent that has no data, only to learn whether any app handles PDFs.
        // If none does, a toast is shown instead of starting an activity that would fail.
        if (packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // This builds a file URI that points straight at the PDF on external storage.
            Uri uri = Uri.fromFile(pdf);
            intent.setDataAndType(uri, "application/pdf");
            startActivity(intent);
        } else {
            Toast.makeText(this, "Download any PDF Viewer to Open the Document", Toast.LENGTH_LONG).show();
        }
    }

    /////End PDF

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Only when the drawer is closed does it leave the
        // screen.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each menu id starts its screen with the same slide transition. An id that matches none
        // of these only closes the drawer.
        if (id == R.id.nav_send) {
            Intent i1 = new Intent(this, Rates_9brick.class);
            startActivity(i1);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_share) {
            Intent i2 = new Intent(this, Rates_concrete.class);
            startActivity(i2);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_earth) {
            Intent i3 = new Intent(this, Rates_concrete_mechine.class);
            startActivity(i3);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_earth1) {
            Intent i4 = new Intent(this, Earthwork.class);
            startActivity(i4);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_floor) {
            Intent i5 = new Intent(this, Floorwork.class);
            startActivity(i5);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_painting) {
            Intent i6 = new Intent(this, Painting.class);
            startActivity(i6);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_plaster) {
            Intent i7 = new Intent(this, Plastering.class);
            startActivity(i7);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_wall) {
            // This starts a new instance of this same screen on top of the current one.
            Intent i7 = new Intent(this, Walling.class);
            startActivity(i7);
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.stair) {
            Intent i8 = new Intent(this, Str_stair.class);
            startActivity(i8);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if(id==R.id.column){
            Intent i9=new Intent(this,Str_column.class);
            startActivity(i9);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if(id==R.id.sqrt){
            Intent i10=new Intent(this,Sqrt_str.class);
            startActivity(i10);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if(id==R.id.twoway){
            Intent i11=new Intent(this,TwoWay.class);
            startActivity(i11);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        } else if(id==R.id.Home){
            Intent i=new Intent(this,MainActivity.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if(id==R.id.ebook){
            Intent i=new Intent(this,MainActivityBook.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        } else if(id==R.id.etabs){
            Intent i=new Intent(this,Vip_login.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if(id==R.id.beam){
            Intent i=new Intent(this,st_beam.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if(id==R.id.axial){
            Intent i=new Intent(this,Tributary.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if(id==R.id.combined){
            Intent i=new Intent(this,STR_combined.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }
        else if(id==R.id.WoodRftton){
            Intent i=new Intent(this,Woodrft.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }else if(id==R.id.Woodforton){
            Intent i=new Intent(this,Woodton.class);
            startActivity(i);
            overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
        }
        // The drawer is closed after every selection, and returning true marks the item as
        // handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    //Menu Bar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates mymenu into the toolbar. Its mybutton item is handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.mymenu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.mybutton:
                // Opens walling from the fpsmenu package, a different class from this Walling. The
                // call still falls through to super, which returns its default result.
                Intent i = new Intent(Walling.this, walling.class);
                startActivity(i);
                break;

        }
        return super.onOptionsItemSelected(item);
    }
}
