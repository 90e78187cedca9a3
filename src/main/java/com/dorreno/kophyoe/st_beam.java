/*
 * Computes reinforcement for a concrete beam from ten entered values and can save the shown result
 * as a PDF. A tap on b_go reads the inputs and the strength-reduction factors that onCreate loads
 * once. It runs a fixed chain of moment, steel-area and shear formulas stored in fields, then
 * writes a formatted summary into tv_result. A tap on btnCreate takes whatever text tv_result
 * holds. createPDF then either asks for storage permission, and onRequestPermissionsResult calls
 * it again once granted, or writes the file. The snackbar shown after saving offers showPDF to
 * open it.
 */
package com.dorreno.kophyoe;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.List;

public class st_beam extends AppCompatActivity {
    private static final String TAG = "CFD_Setting";
    Button b_go;
    String code;
    String phiM;
    /**
     * Each factor is kept twice, as the text read from preferences and as its parsed double; only
     * the parsed values feed the formulas.
     */
    double phiM1;
    String phiShear;
    double phiShear1;
    String phiTie;
    double phiTie1;
    String phiSpiral;
    double phiSpiral1;

    TextView tv_result;
    EditText et_fc, et_fy, et_cx, et_cy, et_bw, et_bd, et_lxa, et_fl, et_beta, et_db;
    /**
     * Inputs and intermediates of one calculation; each complete tap on b_go overwrites the ones
     * it computes, and tv_result alone carries the outcome to the PDF step.
     */
    double cx, cy, bw, bd, fl, beta, lx1, lx2, fy, fc, rho, d, AsMax, aMax, maxM, AsMin, aMin, minM, MsA2, MsA3;
    double asA2, asA3, asAB2, asAB3, asB21, asB31, asB22, asB32, asBC2, asBC3, asC2, asC3;
    double AsA2, AsA3, AsAB2, AsAB3, AsB21, AsB31, AsB22, AsB32, AsBC2, AsBC3, AsC2, AsC3, Ab;
    double MsAB2, MsAB3, MsB21, MsB31;
    double MsB22, MsB32, MsBC2, MsBC3, MsC2, MsC3;
    double VsB1, Avs, Avs4;
    double phiVc, db, d1;

    //PDF
    private final int REQUEST_CODE_PERMISSION = 111;

    EditText fileName;
    EditText pdfText;
    Button btnCreate;
    /**
     * Set by createPDF just before writing; showPDF opens this same file, so it only has a target
     * after a write has been attempted.
     */
    File pdf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.st_beam);

        et_fc = (EditText) findViewById(R.id.et_fc);
        et_fy = (EditText) findViewById(R.id.et_fy);
        et_cx = (EditText) findViewById(R.id.et_cx);
        et_cy = (EditText) findViewById(R.id.et_cy);
        et_bw = (EditText) findViewById(R.id.et_bw);
        et_bd = (EditText) findViewById(R.id.et_bd);
        et_lxa = (EditText) findViewById(R.id.et_lxa);
        et_fl = (EditText) findViewById(R.id.et_fl);
        et_beta = (EditText) findViewById(R.id.et_beta);
        et_db = (EditText) findViewById(R.id.et_db);
        b_go = (Button) findViewById(R.id.b_go);
        tv_result = (TextView) findViewById(R.id.tv_result);

        //Accessing SharedPreferences Values
        SharedPreferences settings = getApplicationContext().getSharedPreferences("CFD", MODE_PRIVATE);
        // The defaults apply when a key is missing from the "CFD" preferences. A stored value that
        // is not a number makes parseDouble throw here, and onCreate fails.
        phiM = settings.getString(getString(R.string.phiM1), "0.90");
        phiM1 = Double.parseDouble(phiM);
        phiTie = settings.getString(getString(R.string.phiTie1), "0.7"); //0.7
        phiTie1 = Double.parseDouble(phiTie);
        phiSpiral = settings.getString(getString(R.string.phiSpiral1), "0.75");
        phiSpiral1 = Double.parseDouble(phiSpiral);
        phiShear = settings.getString(getString(R.string.phiShear1), "0.85");
        phiShear1 = Double.parseDouble(phiShear);

        b_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every field read below is checked for blank input. If any is blank the click
                // does nothing.
                if (et_lxa.getText().toString().equals("") || et_fl.getText().toString().equals("")
                        || et_fc.getText().toString().equals("") || et_fy.getText().toString().equals("")
                        || et_cx.getText().toString().equals("") || et_cy.getText().toString().equals("")
                        || et_bw.getText().toString().equals("") || et_bd.getText().toString().equals("")
                        || et_beta.getText().toString().equals("") || et_db.getText().toString().equals(""))
                {

                } else {
                    fc = Double.parseDouble(et_fc.getText().toString());
                    fy = Double.parseDouble(et_fy.getText().toString());
                    lx1 = Double.parseDouble(et_lxa.getText().toString());
                    fl = Double.parseDouble(et_fl.getText().toString());
                    cx = Double.parseDouble(et_cx.getText().toString());
                    cy = Double.parseDouble(et_cy.getText().toString());
                    bw = Double.parseDouble(et_bw.getText().toString());
                    bd = Double.parseDouble(et_bd.getText().toString());
                    beta = Double.parseDouble(et_beta.getText().toString());
                    db = Double.parseDouble(et_db.getText().toString());
                    // Example: beta = 0.85, fc = 4, fy = 60 gives 0.85 × 0.6375 × 4 / 60 × 87 /
                    // 147 ≈ 0.02138.
                    rho = beta * 0.6375 * fc / fy * (87 / (fy + 87));
                    // The effective depth is the total depth less 2, e.g. bd = 20 gives d = 18.
                    d = bd - 2.0;
                    // With rho ≈ 0.02138, bw = 12 and d = 18, AsMax ≈ 4.62. Then aMax ≈ 6.79 and
                    // maxM ≈ 303 with phiM1 = 0.9 and phiShear1 = 0.85.
                    AsMax = rho * bw * d;
                    aMax = AsMax * fy / (phiShear1 * fc * bw);
                    // Divided by 12 into kip-ft, like minM, to be compared with the span moments.
                    maxM = phiM1 * AsMax * fy * (d - aMax / 2) / 12;

                    // Example: fy = 60, bw = 12, d = 18 gives 200 / 60 / 1000 × 216 = 0.72.
                    AsMin = (200 / fy / 1000) * bw * d;
                    aMin = AsMin * fy / (phiShear1 * fc * bw);
                    minM = phiM1 * AsMin * fy * (d - aMin / 2) / 12;

                    // Span moments are fl × lx1² over 24, 14 and 9. For example, fl = 2 and lx1 =
                    // 20 give 33.3, 57.1 and 88.9. The end value is raised to at least minM.
                    MsA2 = Math.max(minM, fl * lx1 * lx1 / 24);
                    MsAB2 = fl * lx1 * lx1 / 14;
                    MsB21 = fl * lx1 * lx1 / 9;

                    // fc is multiplied by 1000 under the root and the product divided by 1000
                    // after. Example: fc = 4, bw = 12, d = 18 gives 0.85 × 2 × 63.25 × 216 / 1000
                    // ≈ 23.2.
                    phiVc = phiShear1 * 2 * Math.sqrt(fc * 1000) * bw * d / 1000;
                    // Example: fl = 2, lx1 = 20 gives VsB1 = 23.0. That is below phiVc ≈ 23.2, so
                    // Avs clamps to 0. Avs4 first subtracts lx1 / 4 × fl = 10 from the shear.
                    VsB1 = fl * 1.15 * lx1 / 2;
                    Avs = Math.max(0, (VsB1 - phiVc) / phiShear1 / fy / d);
                    Avs4 = Math.max(0, (VsB1 - lx1 / 4 * fl - phiVc) / phiShear1 / fy / d);

                    MsB22 = fl * lx2 * lx2 / 9;
                    MsBC2 = fl * lx2 * lx2 / 14;
                    MsC2 = Math.max(minM, fl * lx2 * lx2 / 24);

                    // The stress-block depth comes from solving a quadratic in a. If the moment is
                    // too large for the section, the value under the root is negative and sqrt
                    // returns NaN; the capacity check below then leaves the result unshown.
                    asA2 = d - Math.sqrt(d * d - MsA2 * 2 * 12 / (fc * 0.765 * bw));
                    // Chained divisions give the same value as the parenthesised divisor on the
                    // neighbouring lines.
                    asAB2 = d - Math.sqrt(d * d - MsAB2 * 2 * 12 / 0.765 / fc / bw);
                    asB21 = d - Math.sqrt(d * d - MsB21 * 2 * 12 / (fc * 0.765 * bw));
                    asB22 = d - Math.sqrt(d * d - MsB22 * 2 * 12 / (fc * 0.765 * bw));
                    asBC2 = d - Math.sqrt(d * d - MsBC2 * 2 * 12 / (fc * 0.765 * bw));
                    asC2 = d - Math.sqrt(d * d - MsC2 * 2 * 12 / (fc * 0.765 * bw));

                    // The moment ×12 is divided by phiM1 · fy · (d − a/2). Example: MsB21 = 88.9
                    // gives a ≈ 1.69 and AsB21 ≈ 1066.8 / (54 × 17.155) ≈ 1.15.
                    AsA2 = MsA2 * 12 / (phiM1 * fy * (d - asA2 / 2));
                    AsAB2 = MsAB2 * 12 / (phiM1 * fy * (d - asAB2 / 2));
                    AsB21 = MsB21 * 12 / (phiM1 * fy * (d - asB21 / 2));
                    AsB22 = MsB22 * 12 / (phiM1 * fy * (d - asB22 / 2));
                    AsBC2 = MsBC2 * 12 / (phiM1 * fy * (d - asBC2 / 2));
                    AsC2 = MsC2 * 12 / (phiM1 * fy * (d - asC2 / 2));

                    MsA3 = Math.max(minM, fl * 0 * lx1 * lx1);
                    MsAB3 = fl * 0 * lx1 * lx1;
                    MsB31 = fl * 0 * lx1 * lx1;
                    MsB32 = fl * 0 * lx2 * lx2;
                    MsBC3 = fl * 0 * lx2 * lx2;
                    MsC3 = Math.max(minM, fl * 0 * lx2 * lx2);

                    d1 = bd - 2.0;

                    asA3 = d1 - Math.sqrt(d1 * d1 - MsA3 * 2 * 12 / (fc * 0.765 * bw));
                    asAB3 = d1 - Math.sqrt(d1 * d1 - MsAB3 * 2 * 12 / (fc * 0.765 * bw));
                    asB31 = d1 - Math.sqrt(d1 * d1 - MsB31 * 2 * 12 / (fc * 0.765 * bw));
                    asB32 = d1 - Math.sqrt(d1 * d1 - MsB32 * 2 * 12 / (fc * 0.765 * bw));
                    asBC3 = d1 - Math.sqrt(d1 * d1 - MsBC3 * 2 * 12 / (fc * 0.765 * bw));
                    asC3 = d1 - Math.sqrt(d1 * d1 - MsC3 * 2 * 12 / (fc * 0.765 * bw));

                    AsA3 = MsA3 * 12 / (phiM1 * fy * (d - asA3 / 2));
                    AsAB3 = MsAB3 * 12 / (phiM1 * fy * (d - asAB3 / 2));
                    AsB31 = MsB31 * 12 / (phiM1 * fy * (d - asB31 / 2));
                    AsB32 = MsB32 * 12 / (phiM1 * fy * (d - asB32 / 2));
                    AsBC3 = MsBC3 * 12 / (phiM1 * fy * (d - asBC3 / 2));
                    AsC3 = MsC3 * 12 / (phiM1 * fy * (d - asC3 / 2));

                    // The bar diameter is divided by 25.4 twice, so db is entered in millimetres
                    // and Ab comes out in square inches. For example, db = 16 gives ≈ 0.311, and
                    // two bars give ≈ 0.623.
                    Ab = db * 3.14 * db / 4 / 25.4 / 25.4;


                    // The result is written only when the section capacity exceeds the support
                    // moment, both in kip-ft. Otherwise tv_result keeps whatever it showed before.
                    if (maxM > MsB21)

                    {
                        // Every area and spacing is printed with exactly three decimals.
                        DecimalFormat df = new DecimalFormat("0.000");
                        // The top row shows AsA2, then AsB21 / 6, then AsB21. The bottom row shows
                        // AsAB2 / 4, AsAB2 and AsAB2 / 4. Each value except AsA2 is floored at two
                        // bars of area Ab. Shear shows Avs at both ends and Avs4 between. In the
                        // example, AsB21 / 6 ≈ 0.19 is printed as 0.623.
                        tv_result.setText(
                                "Longitudinal Reinforcing     \n\n" +
                                        "Top:   " + df.format(AsA2) + " in2" + "    " + df.format(Math.max(Ab * 2, AsB21 / 6)) + " in2" + "    " + df.format(Math.max(Ab * 2, AsB21)) + " in2\n" +
                                        "             ------------------------------------------\n" +
                                        "Bot:  " + df.format(Math.max(Ab * 2, AsAB2 / 4)) + " in2" + "    " + df.format(Math.max(Ab * 2, AsAB2)) + " in2"
                                        + "    " + df.format(Math.max(Ab * 2, AsAB2 / 4)) + " in2\n\n" +
                                        "Shear Reinforcing    \n\n" +
                                        "Av/s  " + df.format(Avs) + "in2/in" + "  " + df.format(Avs4) + "in2/in" + "  " + df.format(Avs) + "in2/in\n\n\n" +
                                        "S min = 3 in  \n\n" +
                                        "S max (d/2)= " + df.format(d / 2.0) + "in   "
                        );
                    }
                }
            }
        });

        //PDF Code
        fileName = (EditText) findViewById(R.id.fileName);
        btnCreate = (Button) findViewById(R.id.btnCreate);

        btnCreate.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                // The result text is checked before the file name, so with both empty only the
                // first toast appears.
                if (tv_result.getText().toString().isEmpty())
                    Toast.makeText(st_beam.this, "Enter Text to Create a PDF", Toast.LENGTH_SHORT).show();
                else if (fileName.getText().toString().isEmpty())
                    Toast.makeText(st_beam.this, "Enter Name of File", Toast.LENGTH_SHORT).show();
                else
                    createPDF();
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void createPDF() {
        //Check Permission
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= 23) {
                // When the system reports that no rationale is needed, an OK/Cancel dialog comes
                // before the request. Otherwise the request goes out at once. Cancel only closes
                // the dialog.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    new AlertDialog.Builder(st_beam.this)
                            .setMessage("Access Storage Permission")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The answer arrives in onRequestPermissionsResult under
                                    // REQUEST_CODE_PERMISSION.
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
                } else
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION);
            }
        } else {

            // mkdir creates only this last folder level, and its result is not checked. If the
            // folder still cannot be used, the FileOutputStream below throws and the catch shows
            // the failure toast.
            File docsFolder = new File(Environment.getExternalStorageDirectory() + "/Documents");
            if (!docsFolder.exists())
                docsFolder.mkdir();

            // The name is used exactly as typed with ".pdf" appended. FileOutputStream truncates
            // an existing file of that name.
            pdf = new File(docsFolder.getAbsolutePath(), fileName.getText().toString() + ".pdf");
            // Try-with-resources closes the stream after doc.close. Any exception from writing,
            // image loading or the casts below ends in the "PDF not saved" toast.
            try (OutputStream output = new FileOutputStream(pdf)) {
                // A4 page with 60-point left and right margins and 50-point top and bottom
                // margins.
                Document doc = new Document(PageSize.A4, 60, 60, 50, 50);
                // The writer must be bound to the document before open so that added content is
                // written to output.
                PdfWriter.getInstance(doc, output);
                doc.open();

                //Logo Import and Resize
                Drawable drawable3 = getResources().getDrawable(R.drawable.sq);
                Drawable drawable4 = getResources().getDrawable(R.drawable.psquare);

                Drawable drawable5 = getResources().getDrawable(R.drawable.cecover);

                // The cast requires a bitmap-backed drawable resource; anything else throws
                // ClassCastException, caught below. The quality 100 has no effect for PNG, which
                // is lossless.
                Bitmap bitmap3 = ((BitmapDrawable) drawable3).getBitmap();
                ByteArrayOutputStream stream3 = new ByteArrayOutputStream();
                bitmap3.compress(Bitmap.CompressFormat.PNG, 100, stream3);
                Image logo3 = Image.getInstance(stream3.toByteArray());
                logo3.scalePercent(50f, 50f);
                logo3.setAlignment(Image.MIDDLE);

                Bitmap bitmap4 = ((BitmapDrawable) drawable4).getBitmap();
                ByteArrayOutputStream stream4 = new ByteArrayOutputStream();
                bitmap4.compress(Bitmap.CompressFormat.PNG, 100, stream4);
                Image logo4 = Image.getInstance(stream4.toByteArray());
                logo4.scalePercent(50f, 50f);
                logo4.setAlignment(Image.MIDDLE);

                Bitmap bitmap5 = ((BitmapDrawable) drawable5).getBitmap();
                ByteArrayOutputStream stream5 = new ByteArrayOutputStream();
                bitmap5.compress(Bitmap.CompressFormat.PNG, 100, stream5);
                Image logo5 = Image.getInstance(stream5.toByteArray());
                // scaleToFit keeps the aspect ratio while fitting the image within a full A4 page.
                logo5.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight());
                logo5.setAlignment(Image.MIDDLE);


                // Document order is the page-sized image, then logo3, the result text, and logo4.
                doc.add(logo5);

                doc.add(logo3);
                doc.add(new Paragraph(tv_result.getText().toString()));
                doc.add(logo4);

                doc.close();

                //Snackbar Notification
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), fileName.getText().toString() + " Saved: " + pdf.toString(), Snackbar.LENGTH_SHORT);
                snackbar.show();
                snackbar.setAction("Open", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPDF();
                    }});
            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(this, "PDF not saved", Toast.LENGTH_LONG).show();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {

            case REQUEST_CODE_PERMISSION:
                // An empty grantResults, as when the request is interrupted, is treated as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        // Re-runs createPDF from the start, which re-checks the permission and
                        // then writes using the current file name and result text.
                        createPDF();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                } else
                    Toast.makeText(st_beam.this, "WRITE_External Permission Denied", Toast.LENGTH_SHORT).show();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void showPDF() {
        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType("application/pdf");
        // The query passes only the PDF type with no data, so it finds any app that views PDFs.
        // With none found, a toast replaces the viewer launch.
        List list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() > 0) {
            intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);

            // Points at the file stored in pdf by the last createPDF call.
            Uri uri = Uri.fromFile(pdf);
            intent.setDataAndType(uri, "application/pdf");
            startActivity(intent);
        } else {
            Toast.makeText(st_beam.this, "Download any PDF Viewer to Open the Document", Toast.LENGTH_LONG).show();
        }
    }
}
