/*
 * Estimates painting materials and labour from an area typed into et_cft, keeps a running sum of
 * count × length × breadth entries, and exports the current result text to a PDF. Each of the
 * three item buttons parses et_cft into the shared area field and writes a formatted breakdown
 * into tv_result. The shared listener builds and totals the sum text in tv_result1. The Create
 * button checks its inputs and calls createPDF, which may only start the storage permission flow;
 * onRequestPermissionsResult calls it again once permission is granted. The written file is kept
 * in pdf, which the Snackbar's Open action hands to showPDF, while the navigation drawer and
 * options menu start other activities.
 */
package com.dorreno.kophyoe;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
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

import com.dorreno.kophyoe.fpsmenu.painting;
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

public class Painting2 extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    ImageButton image;

    TextView Sand;
    TextView Cement;
    TextView Aggregate;
    TextView Result;

    Button emulsionThreeCoatsButton ,puttySurfaceButton ,emulsionTwoCoatsButton ,calculate , bt_1153 ,bt_1255 ,bt_148 ,buttonAdd;
    /**
     * tv_result1 holds the running sum as text of the form "a+b+", tv_result holds the item
     * breakdown that the PDF exports, and et_cft is the area every item handler parses.
     */
    EditText et_n , et_l , et_b ,et_h ,tv_result1  ,tv_result ,et_cft ,titlein;
    Button btnCreate;
    EditText fileName;
    EditText pdfText;
    private Button createPDF , openPDF;
    /**
     * Assigned in createPDF just before the write starts and read by showPDF, so it only points to
     * a file after createPDF has reached its write branch.
     */
    File pdf;
    double putty , sandPaper ,puttyTrowels ,tape ,painterDays ,workerDays,rollers,emulsionPaint,entryArea,resultValue10,resultValue11,resultValue12,resultValue13,resultValue14,resultValue15,resultValue16;
    /**
     * Tag for the storage permission request; onRequestPermissionsResult only retries createPDF
     * for results that carry this code.
     */
    private final int REQUEST_CODE_PERMISSION = 111;
    /**
     * area is shared by the three item handlers and is overwritten on each click; count, length
     * and breadth hold the last dimension row parsed by the shared listener.
     */
    double area,length,breadth,count;

    TextView Header;
    LinearLayout container;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.painting_activity_rates_painting);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout layout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, layout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        layout.addDrawerListener(toggle);
        // syncState makes the toolbar's drawer icon match whether the drawer is currently open or
        // closed.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        Typeface zawgyi = Typeface.createFromAsset(getAssets(), "fonts/ZawgyiOne.ttf");
        TextView title = findViewById(R.id.textView3);
        title.setTypeface(zawgyi);

        ImageButton calculatorButton = findViewById(R.id.imageButton3);
        calculatorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new calculator is built on each click and shown from the tapped view.
                FloatingCalculator calculator = new FloatingCalculator(Painting2.this);
                calculator.showCalculator(view);
            }
        });

        // Dynamic row EditText

        buttonAdd = findViewById(R.id.add);
        container = findViewById(R.id.container);
        titlein = findViewById(R.id.titlein);
        et_cft = findViewById(R.id.et_sft);
        et_n = findViewById(R.id.et_n);
        et_l = findViewById(R.id.et_l);
        et_b = findViewById(R.id.et_cxb);
        puttySurfaceButton = findViewById(R.id.bt_13f);
        puttySurfaceButton.setTypeface(zawgyi);
        puttySurfaceButton.setText("Item 45. Surface Preparation Before Painting with Putty(3 Coats)");

        emulsionTwoCoatsButton = findViewById(R.id.rc_124);
        emulsionTwoCoatsButton.setTypeface(zawgyi);
        emulsionTwoCoatsButton.setText("Item 46.Plastic Emulsion Paint(2 Coats) on Surface\n Prepared as Item 45");

        emulsionThreeCoatsButton = findViewById(R.id.bt_13l);
        emulsionThreeCoatsButton.setTypeface(zawgyi);
        emulsionThreeCoatsButton.setText("Item 47.Plastic Emulsion Paint( 3 Coats) on Surface\n Prepared as Item 45");

        // These ids all route to the one shared listener, which switches on the clicked view's id.
        findViewById(R.id.calculate).setOnClickListener(listener);
        findViewById(R.id.bt_clear).setOnClickListener(listener);
        findViewById(R.id.bt_clear_all).setOnClickListener(listener);
        findViewById(R.id.bt_add).setOnClickListener(listener);
        findViewById(R.id.bt_13l).setOnClickListener(listener);

        tv_result = findViewById(R.id.tv_result);
        tv_result.setTypeface(zawgyi);

        tv_result1 = findViewById(R.id.tv_result1);
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Context context = getBaseContext();
                final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // Inflating with a null root leaves the row unattached until container.addView
                // below, and the row root's layout_ attributes are not applied without a parent.
                final View addView = inflater.inflate(R.layout.row, null);
                // fonts
                Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ZawgyiOne.ttf");

                TextView dyResult = addView.findViewById(R.id.textout);
                TextView dyHeader = addView.findViewById(R.id.titleout);
                TextView dyTitle = addView.findViewById(R.id.titleoutcft);

                dyResult.setTypeface(tf);
                dyHeader.setTypeface(tf);
                dyTitle.setTypeface(tf);

                // Each row's three views start with whatever text the row layout gives them, and
                // that text is appended to the matching input fields before being copied back.
                String dyResult_Text = dyResult.getText().toString();
                String dyHeader_text = dyHeader.getText().toString();
                String dyTitle_text = dyTitle.getText().toString();

                // Example: with tv_result showing "A" and a row whose result view starts as "B",
                // tv_result becomes "AB" and the row's result view then shows "AB" too.
                String result = tv_result.getText().toString() + dyResult_Text;
                String header = titlein.getText().toString() + dyHeader_text;
                String title = et_cft.getText().toString() + dyTitle_text;

                tv_result.setText(result);
                titlein.setText(header);
                et_cft.setText(title);
                dyResult.setText(tv_result.getText().toString());
                // The header gets padding spaces and the title reads "For <area> Sft", so each row
                // records which area its result belonged to.
                dyHeader.setText(" " + titlein.getText().toString() + " ");
                dyTitle.setText("For " + et_cft.getText().toString() + " Sft ");

                Button remove = addView.findViewById(R.id.remove);
                // The row removes itself from whatever parent holds it, which is container once
                // added; the input fields keep their text.
                remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((LinearLayout) addView.getParent()).removeView(addView);
                    }
                });
                // Rows are appended at the end of container, so they stay in the order they were
                // added.
                container.addView(addView);
            }
        });

        // FPS Button
        //Item 45. Surface Preparation Before Painting with Putty(3 Coats)
        puttySurfaceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A blank field is skipped. Text that is not a number shows the "Error" toast.
                if (!et_cft.getText().toString().equals("")) {
                    try { area = Double.parseDouble(et_cft.getText().toString()); }
                    catch (NumberFormatException e) { Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show(); return; }
                    // Each quantity scales linearly per 100 units of area; area is a double, so
                    // area * 3 is evaluated first and 3/4 is not integer division. Example: area
                    // 400 gives putty 400*3/4/100 = 3.00, sand paper 2.00, putty trowels 4.00, and
                    // painter and worker 4.00 man-days each.
                    putty = (area * 3/4) / 100; // Putty
                    sandPaper = (area * 1/2) / 100; // Sand Paper
                    puttyTrowels = (area * 1/1) / 100; // Putty Trowel
                    tape = 1; // Tape
                    painterDays = (area * 1) / 100; // Painter
                    workerDays = (area * 1) / 100; // Worker

                    // A zero or negative area makes putty not positive, so the previous text in
                    // tv_result stays unchanged and no message is shown.
                    if (putty > 0) {
                        // Two fixed decimals; DecimalFormat rounds half-even by default, so 2.345
                        // shows as 2.34.
                        DecimalFormat f = new DecimalFormat("0.00");
                        tv_result.setText("Surface Preparation Before Painting with Putty(3 Coats)\n\n" +"Putty = " + f.format(putty) +" Gal"+ "\nSand Paper = " + f.format(sandPaper) + " Doz" + "\nPutty Trowel = " + f.format(puttyTrowels) + " No" + "\nTape = ..... L.S" + "\nPainter = " + f.format(painterDays) + " Man-Day" + "\nWorker = " + f.format(workerDays) + " Man-Day");
                    }
                }

            }
        });

        //Item 46. Plastic Emulsion Paint(2 Coats) on Surface Prepared as Item 45
        emulsionTwoCoatsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same blank-field and parse rules as Item 45.
                if (!et_cft.getText().toString().equals("")) {
                    try { area = Double.parseDouble(et_cft.getText().toString()); }
                    catch (NumberFormatException e) { Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show(); return; }
                    // Example: area 300 gives rollers 300/4/100 = 0.75, emulsion paint 300*2/3/100
                    // = 2.00 and painter 3.00.
                    rollers = (area * 1/4) / 100; // Roller
                    emulsionPaint = (area * 2/3) / 100; // Emulsion Paint
                    painterDays = (area * 1) / 100; // Painter

                    // Only rollers is checked, and it is positive exactly when area is positive,
                    // so a zero or negative area leaves tv_result unchanged.
                    if (rollers > 0) {
                        DecimalFormat f = new DecimalFormat("0.00");
                        tv_result.setText("Item 46.Plastic Emulsion Paint(2 Coats) on Surface" +" Prepared as Item 45" +
                                "\n\nRoller = " + f.format(rollers) +" No"+ "\nEmulsion Paint = " +f.format(emulsionPaint) + " Gal" + "\nPainter = " +f.format(painterDays) + " Man-day");
                    }
                }

            }
        });

        //Item 47. Plastic Emulsion Paint(3 Coats) on Surface Prepared as Item 45
        emulsionThreeCoatsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!et_cft.getText().toString().equals("")) {
                    try { area = Double.parseDouble(et_cft.getText().toString()); }
                    catch (NumberFormatException e) { Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show(); return; }
                    // Same as Item 46 except that emulsion paint is area/100; area 300 gives 0.75
                    // rollers, 3.00 gallons of paint and 3.00 painter man-days.
                    rollers = (area * 1/4) / 100; // Roller
                    emulsionPaint = (area * 1) / 100; // Emulsion Paint
                    painterDays = (area * 1) / 100; // Painter

                    if (rollers > 0) {
                        DecimalFormat f = new DecimalFormat("0.00");
                        tv_result.setText("Item 47.Plastic Emulsion Paint( 3 Coats) on Surface\n"+" Prepared as Item 45"+"\nRoller = " + f.format(rollers) +" No"+ "\nEmulsion Paint = " +f.format(emulsionPaint) + " Gal" + "\nPainter = " +f.format(painterDays) + " Man-day");
                    }
                }

            }
        });

        // Create PDF

        // initiate PDF
        fileName = findViewById(R.id.fileName);
        btnCreate = findViewById(R.id.btnCreate); // Create Button
        btnCreate.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {

                // The PDF body is tv_result, so an empty breakdown blocks creation; the file name
                // is checked second, so one click shows at most one toast.
                if (tv_result.getText().toString().isEmpty()) {
                    Toast.makeText(Painting2.this, "Enter Text to Create a PDF", Toast.LENGTH_SHORT).show();
                } else if (fileName.getText().toString().isEmpty()) {
                    Toast.makeText(Painting2.this, "Enter Name of File", Toast.LENGTH_SHORT).show();
                } else {
                    // createPDF may only ask for permission and return; in that case the write
                    // happens later, when the permission result comes back.
                    createPDF();
                }
            }
        });
    }

    /**
     * Writes tv_result to Documents/<name>.pdf under external storage, with a cover image above
     * the text. Without the write permission it starts the permission flow instead. When
     * permission is later granted, onRequestPermissionsResult calls this method again, and the
     * call then takes the write branch.
     */
    private void createPDF() {

        if (ActivityCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // Below API 23 there is no runtime request, so a missing permission there ends the
            // call with nothing written and no message.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // shouldShowRequestPermissionRationale returns false on the first request and
                // after the user chose not to be asked again; in that case a dialog with OK and
                // Cancel runs before any system request.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    AlertDialog dialog =
                            new AlertDialog.Builder(Painting2.this)
                                    .setMessage("Access Storage Permission")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // OK opens the system permission prompt, and its
                                            // answer arrives in onRequestPermissionsResult tagged
                                            // with REQUEST_CODE_PERMISSION.
                                            requestPermissions(
                                                    new String[]{
                                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                    },
                                                    REQUEST_CODE_PERMISSION);
                                        }
                                    })
                                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Cancel only closes the dialog, and no PDF is
                                            // written.
                                            dialog.cancel();
                                        }
                                    })
                                    .create();
                    dialog.show();
                } else {

                    // When a rationale is due, the permission is requested directly without the
                    // dialog.
                    requestPermissions(new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_CODE_PERMISSION);
                }

            }

        } else {
            //Create Directory
            File dir = new File(Environment.getExternalStorageDirectory() + "/Documents" );

            // mkdir creates only this last folder and its result is not checked; if the folder
            // still does not exist, opening the stream below throws and the catch shows PDF not
            // saved.
            if (!dir.exists()) {
                dir.mkdir();
            }

            // The typed name gets .pdf appended, so "house" becomes Documents/house.pdf;
            // FileOutputStream truncates an existing file of that name, so it is overwritten.
            pdf = new File(dir.getAbsolutePath(), fileName.getText().toString() + ".pdf"); // Filename
            // try-with-resources closes the stream when the block ends, whether the write finished
            // or threw.
            try (OutputStream outputStream = new FileOutputStream(pdf)) {

                Document document = new Document();
                // The writer binds the document to the stream, and document.open must follow
                // before anything is added.
                PdfWriter.getInstance(document, outputStream);
                document.open();

                //Add Image
                Drawable d =  getResources().getDrawable(R.drawable.cecover);
                // The cast requires the drawable resource to be a BitmapDrawable; any other
                // drawable type throws ClassCastException, which the catch reports as PDF not
                // saved.
                BitmapDrawable bitDw = ((BitmapDrawable) d);
                Bitmap bmp = bitDw.getBitmap();

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The bitmap is re-encoded as PNG bytes for Image.getInstance; PNG is lossless, so
                // the quality argument of 100 has no effect.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                // The image is then scaled to fit inside the A4 width and height, keeping its
                // aspect ratio, and centred before being added.
                Image image = Image.getInstance(stream.toByteArray());

                //Fit image to the PDF
                image.scaleToFit(PageSize.A4.getWidth(),PageSize.A4.getHeight());
                //Align Center
                image.setAlignment(Image.ALIGN_CENTER);
                document.add(image);

                // The breakdown text follows the cover image as a single paragraph.
                document.add(new Paragraph(tv_result.getText().toString()));
                // close finishes the PDF structure, and the try-with-resources closes the
                // underlying stream afterwards.
                document.close();

                Snackbar snackBar = Snackbar.make(findViewById(android.R.id.content), fileName.getText().toString() + " Saved: " + pdf.toString(), Snackbar.LENGTH_SHORT);
                snackBar.show();

                // The Open action calls showPDF, which reads the pdf field assigned above.
                snackBar.setAction("Open", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPDF();
                    }
                });


            } catch (Exception e) {
                // Any failure lands here, whether it is a missing folder, a non-bitmap drawable or
                // an iText error.
                e.printStackTrace();
                Toast.makeText(this, "PDF not saved", Toast.LENGTH_LONG).show();
            }
        }

    }
    /**
     * Handles only results tagged REQUEST_CODE_PERMISSION and passes every other request code to
     * the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // An empty grantResults, as happens when the request is interrupted, counts as denied and
        // shows the denial toast.
        if (requestCode != REQUEST_CODE_PERMISSION)
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        else if (grantResults.length > 0 && grantResults[0]
                == PackageManager.PERMISSION_GRANTED) {
            try {
                // Re-entering createPDF now takes the write branch, because the permission check
                // passes.
                createPDF();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "WRITE_External Permission Denied", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Checks that some installed activity can view application/pdf before launching, since
     * startActivity with no matching handler would throw ActivityNotFoundException.
     */
    private void showPDF () {
        PackageManager pm = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType("application/pdf");

        // MATCH_DEFAULT_ONLY limits the query to activities that accept the default category, the
        // same ones startActivity would consider.
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() > 0) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_VIEW);
            // The Uri points to the file assigned by the last createPDF call.
            Uri uri = Uri.fromFile(pdf);
            sendIntent.setDataAndType(uri, "application/pdf");
            startActivity(sendIntent);
        } else {
            Toast.makeText(this, "Download any PDF Viewer to Open the Document", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shared handler for the add-row, sum and two clear buttons, chosen by the clicked view's id;
     * tv_result1 holds the running list of entries as text.
     */
    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bt_add:
                try {
                    // A blank or non-numeric field throws, shows Error and appends nothing; the
                    // values are parsed as float and then widened to double.
                    count = Float.parseFloat(et_n.getText().toString());
                    length = Float.parseFloat(et_l.getText().toString());
                    breadth = Float.parseFloat(et_b.getText().toString());
                    // Example: count 2, length 10 and breadth 3.5 give 70.0, which is appended as
                    // "70.00+".
                    entryArea = count * length * breadth;
                    // Locale.US forces a period as the decimal point, so the calculate case can
                    // parse the text back with Float.parseFloat even on a comma-decimal device.
                    DecimalFormat f = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
                    tv_result1.setText(tv_result1.getText().toString() + f.format(entryArea) + "+");
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                }
                    break;
                case R.id.calculate:
                try {
                    String str = tv_result1.getText().toString();  // 23.44+4.00+34
                    // split drops trailing empty strings, so the final plus adds no empty part:
                    // "70.00+12.50+" gives two parts summing to 82.50, written back as "82.50+" so
                    // later entries keep adding to the total.
                    String[] strArray = str.split("\\+");
                    float total = 0f;
                    // An empty tv_result1 splits into one empty string, which fails to parse and
                    // shows Error.
                    for (String s : strArray) {
                        total += Float.parseFloat(s);
                    }
                    DecimalFormat f = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
                    tv_result1.setText(f.format(total) + "+");
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
                }
                    break;
                // Clears only the three dimension inputs and keeps the running sum and the area.
                case R.id.bt_clear:
                    et_n.setText("");
                    et_l.setText("");
                    et_b.setText("");
                    break;
                // Also clears the area input, the running sum and the item breakdown, which leaves
                // Create with no text to export.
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



    /**
     * Back first closes an open drawer; the activity handles back normally only when the drawer is
     * already closed.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Each matched id starts its activity with the same slide transition; an id with no match
     * starts nothing, but the drawer still closes and true marks the item as handled.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

         if (id == R.id.nav_send) {
            startActivity(new Intent(Painting2.this, Rates_9brick.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_share) {
            startActivity(new Intent(Painting2.this, Rates_concrete.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_earth) {
            startActivity(new Intent(Painting2.this, Rates_concrete_mechine.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_earth1) {
            startActivity(new Intent(Painting2.this, Earthwork.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_floor) {
            startActivity(new Intent(Painting2.this, Floorwork.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.formwork) {
            startActivity(new Intent(Painting2.this, Formwork.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.scaffolding) {
            startActivity(new Intent(Painting2.this, Scaffolding.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_painting) {
            startActivity(new Intent(Painting2.this, Painting.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_plaster) {
            startActivity(new Intent(Painting2.this, Plastering.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_wall) {
            startActivity(new Intent(Painting2.this, Walling.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
        // Reinforcement Concrete Componet
        else if (id == R.id.stair) {
            startActivity(new Intent(Painting2.this, Str_stair.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }  else if (id == R.id.column) {
            startActivity(new Intent(Painting2.this, Str_column.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }  else if (id == R.id.sqrt) {
            startActivity(new Intent(Painting2.this, Sqrt_str.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
        else if (id == R.id.twoway) {
            startActivity(new Intent(Painting2.this, TwoWay.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }

        // Other
        else if (id == R.id.Home) {
            startActivity(new Intent(Painting2.this, MainActivity.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }  else if (id == R.id.dic) {
            startActivity(new Intent(Painting2.this, EMdic.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.baseplate) {
            startActivity(new Intent(Painting2.this, Steel_baseplate.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.ebook) {
            startActivity(new Intent(Painting2.this, MainActivityBook.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.ebook2) {
            startActivity(new Intent(Painting2.this, MainActivityBook2.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.min) {
            startActivity(new Intent(Painting2.this, MainActivityPdf.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.metal) {
            startActivity(new Intent(Painting2.this, Metal_main.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.agb) {
            startActivity(new Intent(Painting2.this, Ag_roof_content.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.slablenght) {
            startActivity(new Intent(Painting2.this, Slab_length.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.etabs) {
            startActivity(new Intent(Painting2.this, MainActivityMain.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.feedbackfb) {
            startActivity(new Intent(Painting2.this, Feedback.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.Basic_Knowledge) {
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.example.basicknowledge");
            // Null when the companion app is not installed
            if (launchIntent != null) {
                startActivity(launchIntent);
            }
            // The transition is applied even when no app was launched.
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.play) {
            startActivity(new Intent(Painting2.this, MainActivity_quiz.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.bearing) {
            startActivity(new Intent(Painting2.this, Bearing.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.se) {
            startActivity(new Intent(Painting2.this, RoadElevation.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.Superelevationr) {
            startActivity(new Intent(Painting2.this, RoadElevationr.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.manual) {
            startActivity(new Intent(Painting2.this, Mixdesignmanual.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.Geometry) {
            startActivity(new Intent(Painting2.this, Geometry.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.Geometry3d) {
            startActivity(new Intent(Painting2.this, GeoThree.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.ej) {
            startActivity(new Intent(Painting2.this, Expansionjoint.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.beam) {
            startActivity(new Intent(Painting2.this, st_beam.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.axial) {
            startActivity(new Intent(Painting2.this, Tributary.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.combined) {
            startActivity(new Intent(Painting2.this, STR_combined.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.Slabthick) {
            startActivity(new Intent(Painting2.this, Slabthickness.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.Beamdepth) {
            startActivity(new Intent(Painting2.this, Beamdepth.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.WoodRftton) {
            startActivity(new Intent(Painting2.this, Woodrft.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.Woodforton) {
            startActivity(new Intent(Painting2.this, Woodton.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
        else if (id == R.id.bobokyaw) {
            startActivity(new Intent(Painting2.this, MainActivity_BoBoKyaw.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }



        // The drawer closes after every selection, whether or not an id matched.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    // Option Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // mymenu supplies the mybutton item that onOptionsItemSelected handles.
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.mymenu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only mybutton is acted on here, and the superclass call still runs for it and for every
        // other item.
        if (item.getItemId() == R.id.mybutton) {
            // Opens the activity class imported from the fpsmenu package.
            startActivity(new Intent(Painting2.this,painting.class));
        }

        return super.onOptionsItemSelected(item);
    }


}
