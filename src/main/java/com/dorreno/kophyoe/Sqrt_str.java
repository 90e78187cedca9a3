/*
 * Sizes and checks an isolated square footing. One handler turns allowable soil pressure and
 * service load into a required plan area. Another takes a chosen plan size, thickness, cover and
 * bar size through punching shear, one-way shear, flexural steel and quantities. A third checks
 * column dowel bars for area and development length. The handlers share the activity's double
 * fields, so a value such as qu or footingLength holds whatever the last handler to run wrote. The
 * PDF export copies the current text of the result views and goes through a storage permission
 * request whose callback calls createPDF again.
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
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Activity for designing an isolated square footing: plan size from soil pressure, punching and
 * one-way shear checks, flexural steel, dowel bars, quantities and a PDF export. Each button reads
 * the input fields it needs again; results go into shared fields.
 */
public class Sqrt_str extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    private static final String TAG = "CFD_Setting";
    /**
     * et_a feeds steelYield, et_b (layout id et_cxb) feeds b, et_c feeds c and et_e feeds e. lof,
     * wof, fth, cover and db feed footingLength, footingWidth, sa, cc and sb.
     */
    EditText et_a,et_b,et_c,et_e,cover,et_df,et_uwe,et_uwc,et_qa,et_sl,et_fl,lof, wof, fileName,db,fth;
    Button b_go,b_go1,b_goq,bt_dwb,btnCreate;
    /**
     * tv_result shows the plan size, tv_result1 the shear and flexure checks, tv_bq1 the
     * quantities and tv_resultq a fixed problem statement. All but tv_resultq are copied into the
     * PDF.
     */
    TextView tv_result,tv_resultq,tv_result1,tv_bq1;
    EditText nb, input_dwbn,input_dwbs,pdfText;
    /**
     * tv_dwb receives the dowel bar check text, which is also copied into the PDF.
     */
    TextView tv_dwb;
    /**
     * Units as used below: steelYield and e are in ksi (times 1000 gives psi), b and c in inches,
     * df, footingLength and footingWidth in feet, uwe and uwc in lb/ft³, qa in ksf, sl and fl in kips. sb and
     * indwbs are bar diameters in mm and are divided by 25.4 to get inches.
     */
    double steelYield,b,c,e,uwe,uwc,qa,df,sl,fl,x1,x2,qe,requiredArea,requiredSide,qu,quChosen,b1,b2,b3,b4,b5,b6,b7,b8,b9,footingWidth,footingLength;//Design

    /**
     * sa is footing thickness and cc is cover, both in inches. sb is the main bar diameter in mm.
     * d, b0, the shear pairs, Mu, a and the steel areas are written by the b_go1 handler.
     */
    double cc,sa,sb,d,sx2,sx3,b0,phiVc1,Vu1,phiVc2,Vu2,AsMin,x8,Mu,a,AsReq,As;//one ,two way
    double barArea,barCountRaw,barCount,barSpacingRaw,barSpacing;// bar size,spacing
    /**
     * indwbn is the number of dowel bars and indwbs their diameter in mm, both read by the dowel
     * handler.
     */
    double indwbn,indwbs;
    /**
     * Written only by the dowel handler. Lengths are in inches and areas in square inches.
     */
    double minDowelArea,providedDowelArea,dowelCountMin,ldCompressionA,ldCompressionB,requiredCompressionLd,
            availableCompressionLength,requiredTensionLd,requiredTensionLdAlt,availableTensionLength,
            spliceLengthA,spliceLength,totalDowelLength;// dowel bar

    String code;
    String phiM, phiTie, phiSpiral, phiShear;
    /**
     * Parsed copies of the preference strings. phiM1 is the flexure factor in AsReq and phiShear1
     * the factor in both shear capacities.
     */
    double phiM1, phiTie1, phiSpiral1, phiShear1;
    // pdf
    private final int REQUEST_CODE_PERMISSION = 111;
    /**
     * Set by createPDF just before writing, and read later by showPDF when the snackbar's Open
     * action fires.
     */
    File pdf;

    /**
     * Public with a single View parameter so it can serve as a click handler. Only the Ddisplay3
     * view opens the Load screen, and any other view does nothing.
     */
    public void onButtonClick(View v)
    {
        if(v.getId() == R.id.Ddisplay3)
        {
            startActivity(new Intent(this,Load.class));
        }
    }
    /**
     * Wires the toolbar, the drawer and the resistance factors, then binds the input and result
     * views and attaches one listener per button. Nothing is calculated until a button is pressed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sqrt_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer button to the DrawerLayout. syncState makes the
        // icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The "CFD" preferences hold the factors as strings under keys taken from string
        // resources. When a key is absent, the default written beside it is used.
        SharedPreferences sharedPrefs = getApplicationContext().getSharedPreferences("CFD",
                Context.MODE_PRIVATE);
        //LRFD# Values
        phiM = sharedPrefs.getString(getString(R.string.phiM1), "0.90");
        // parseDouble throws NumberFormatException if a stored value is not numeric, which would
        // abort onCreate before any view is bound.
        phiM1 = Double.parseDouble(phiM);
        phiTie = sharedPrefs.getString(getString(R.string.phiTie1), "0.7");
        phiTie1 = Double.parseDouble(phiTie);
        phiSpiral = sharedPrefs.getString(getString(R.string.phiSpiral1), "0.75");
        phiSpiral1 = Double.parseDouble(phiSpiral);
        phiShear = sharedPrefs.getString(getString(R.string.phiShear1), "0.85");
        phiShear1 = Double.parseDouble(phiShear);
        et_a = (EditText)findViewById(R.id.et_a);
        et_b = (EditText)findViewById(R.id.et_cxb);
        et_c = (EditText)findViewById(R.id.et_c);
        et_e = (EditText)findViewById(R.id.et_e);
        et_uwe = (EditText)findViewById(R.id.et_uwe);
        et_uwc = (EditText)findViewById(R.id.et_uwc);
        et_qa = (EditText)findViewById(R.id.et_qa);
        et_df = (EditText)findViewById(R.id.et_df);
        et_sl = (EditText)findViewById(R.id.et_sl);
        et_fl = (EditText)findViewById(R.id.et_fl);

        cover = (EditText)findViewById(R.id.cover);
        fth = (EditText)findViewById(R.id.fth);
        db = (EditText)findViewById(R.id.db);
        wof = (EditText)findViewById(R.id.wof);
        lof = (EditText)findViewById(R.id.lof);

        input_dwbn = (EditText)findViewById(R.id.input_dwbn);
        input_dwbs = (EditText)findViewById(R.id.input_dwbs);

        b_goq=(Button) findViewById(R.id.b_goq);
        b_go = (Button) findViewById(R.id.b_go);
        b_go1 = (Button) findViewById(R.id.b_go1);
        bt_dwb = (Button)findViewById(R.id.bt_dwb);

        tv_result  = (TextView)findViewById(R.id.tv_result);
        tv_resultq = (TextView)findViewById(R.id.tv_resultq);
        tv_result1  = (TextView)findViewById(R.id.tv_result1);
        tv_dwb = (TextView)findViewById(R.id.tv_dwb);
        tv_bq1 = (TextView)findViewById(R.id.tv_bq);


        // Reads the same ten inputs as b_go and computes qe, requiredArea and qu into the shared
        // fields, but shows none of them.
        b_goq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every field read below is checked for empty text; parseDouble still throws on
                // non-numeric text. An empty field leaves the results unchanged.
                if (et_df.getText().toString().equals("") || et_a.getText().toString().equals("") || et_b.getText().toString().equals("") || et_c.getText().toString().equals("")
                        || et_e.getText().toString().equals("") || et_uwe.getText().toString().equals("") || et_uwc.getText().toString().equals("")
                        || et_qa.getText().toString().equals("") || et_sl.getText().toString().equals("") || et_fl.getText().toString().equals("")) {

                } else {

                    steelYield = Double.parseDouble(et_a.getText().toString());
                    b = Double.parseDouble(et_b.getText().toString());
                    c = Double.parseDouble(et_c.getText().toString());
                    e = Double.parseDouble(et_e.getText().toString());
                    uwe = Double.parseDouble(et_uwe.getText().toString());
                    uwc = Double.parseDouble(et_uwc.getText().toString());
                    qa = Double.parseDouble(et_qa.getText().toString());
                    df = Double.parseDouble(et_df.getText().toString());
                    sl = Double.parseDouble(et_sl.getText().toString());
                    fl = Double.parseDouble(et_fl.getText().toString());

                    // Subtracts the average of the earth and concrete unit weights, times depth,
                    // over 1000 lb per kip. Example: qa 5, df 5, uwe 100 and uwc 150 give 5 − 5 ×
                    // (0.05 + 0.075) = 4.375 ksf.
                    qe = qa - df * ((uwe / 2000)+(uwc  /2000));//Unit Weight of Earth to KSF
                    // Example: service load 400 kips over qe 4.375 ksf gives 91.43 ft². A qe of 0
                    // makes this infinite, and a negative qe makes it negative.
                    requiredArea = sl / qe;
                    // The side of a square of that area. Example: √91.43 ≈ 9.56 ft.
                    requiredSide = Math.sqrt(requiredArea);
                    // requiredSide squared is requiredArea, so this is fl / requiredArea. Example: fl 550 over 91.43 ft² gives
                    // 6.02 ksf. When qe is 0 or less, requiredArea is not positive, the square root gives
                    // NaN and every later value that depends on it is NaN as well.
                    qu = fl / (requiredSide * requiredSide);//qu(kip/ft2)


                    // Any positive earth unit weight shows the same fixed statement whatever the
                    // other inputs are. A zero or negative uwe leaves tv_resultq unchanged.
                    if (uwe > 0) {
                        tv_resultq.setText("A column 18\" square with fc'= 4 ksi , reinforced with eight No 8 bars of fy= 50 ksi ," +
                                "supports a dead load of 225 kips and a live load of 175 kips. " +
                                "The allowable soil pressure qa is 5 ksf. " +
                                "Design a square footing with base 5 ft below grade" +
                                ", using fc'= 4 ksi and fy= 50 ksi. \n");
                    }
                }
            }
        });

        // Recomputes the plan size from the same ten inputs and writes it to tv_result. That text
        // is also what the PDF button requires to be non-empty.
        b_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same ten-field guard as the b_goq handler. Empty input returns silently with
                // tv_result left as it was.
                if (et_df.getText().toString().equals("") || et_a.getText().toString().equals("") || et_b.getText().toString().equals("") || et_c.getText().toString().equals("")
                        || et_e.getText().toString().equals("") || et_uwe.getText().toString().equals("") || et_uwc.getText().toString().equals("")
                        || et_qa.getText().toString().equals("") || et_sl.getText().toString().equals("") || et_fl.getText().toString().equals("")) {

                } else {

                    steelYield = Double.parseDouble(et_a.getText().toString());
                    b = Double.parseDouble(et_b.getText().toString());
                    c = Double.parseDouble(et_c.getText().toString());
                    e = Double.parseDouble(et_e.getText().toString());
                    uwe = Double.parseDouble(et_uwe.getText().toString());
                    uwc = Double.parseDouble(et_uwc.getText().toString());
                    qa = Double.parseDouble(et_qa.getText().toString());
                    df = Double.parseDouble(et_df.getText().toString());
                    sl = Double.parseDouble(et_sl.getText().toString());
                    fl = Double.parseDouble(et_fl.getText().toString());

                    qe = qa - df * ((uwe / 2000)+(uwc  /2000));//Unit Weight of Earth to KSF
                    requiredArea = sl / qe;
                    requiredSide = Math.sqrt(requiredArea);
                    // qu is stored in the shared field for later handlers but not displayed here.
                    qu = fl / (requiredSide * requiredSide);//qu(kip/ft2)



                    // When the overburden term df × (uwe + uwc) / 2000 reaches qa, qe is 0 or
                    // less, no size is meaningful, and tv_result keeps its previous text.
                    if (qe > 0) {
                        // "0.00" rounds to two decimals, using the separators of the default
                        // locale.
                        DecimalFormat dv = new DecimalFormat("0.00");
                        // requiredSide appears twice because the footing is square. Example:
                        // 9.56ftx9.56ft for the 91.43 ft² case.
                        tv_result.setText("qe = " + dv.format(qe) +                                 "kip/ft\u00B2" +
                                "\nRequired footing area= " + dv.format(requiredArea) + "ft\u00B2" +
                                "\nFooting Size = "+dv.format(requiredSide)+"ftx"+dv.format(requiredSide)+"ft\n");
                    } else {

                    }

                }
            }
        });
        // Takes the user's chosen footingLength and footingWidth with thickness, cover and bar
        // size through shear, flexure and quantities. It needs fifteen filled fields, all checked
        // by the guard below.
        b_go1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every field read below is checked here; an empty one leaves the results unchanged.
                if (fth.getText().toString().equals("") || cover.getText().toString().equals("") || db.getText().toString().equals("")
                        || et_a.getText().toString().equals("") || et_b.getText().toString().equals("") || et_c.getText().toString().equals("")
                        || et_e.getText().toString().equals("") || et_uwe.getText().toString().equals("") || et_uwc.getText().toString().equals("")
                        || et_qa.getText().toString().equals("") || et_df.getText().toString().equals("") || lof.getText().toString().equals("")
                        || wof.getText().toString().equals("") || et_sl.getText().toString().equals("") || et_fl.getText().toString().equals("")) {

                } else {

                    steelYield = Double.parseDouble(et_a.getText().toString());
                    b = Double.parseDouble(et_b.getText().toString());
                    c = Double.parseDouble(et_c.getText().toString());
                    e = Double.parseDouble(et_e.getText().toString());
                    uwe = Double.parseDouble(et_uwe.getText().toString());
                    uwc = Double.parseDouble(et_uwc.getText().toString());
                    qa = Double.parseDouble(et_qa.getText().toString());
                    df = Double.parseDouble(et_df.getText().toString());

                    // The chosen size is independent of requiredSide. The moment below uses both:
                    // footingLength for the cantilever arm and requiredSide for the loaded width.
                    footingLength = Double.parseDouble(lof.getText().toString());
                    footingWidth = Double.parseDouble(wof.getText().toString());

                    sl = Double.parseDouble(et_sl.getText().toString());
                    fl = Double.parseDouble(et_fl.getText().toString());

                    // sa and cc are in inches. sb stays in mm and is converted wherever an area or
                    // weight is taken from it.
                    sa = Double.parseDouble(fth.getText().toString());
                    cc = Double.parseDouble(cover.getText().toString());
                    sb = Double.parseDouble(db.getText().toString());


                    qe = qa - df * ((uwe / 2000)+(uwc  /2000));//Unit Weight of Earth to KSF
                    requiredArea = sl / qe;
                    requiredSide = Math.sqrt(requiredArea);
                    // qu comes from requiredArea, not from the chosen footing. The face moment
                    // below then uses an arm of footingLength/2 − b/24 ft (b/24 is half the column
                    // width in feet) and a width of requiredSide. Example: length 10, column 18
                    // in, qu 6.02 and requiredSide 9.56 give 4.25² / 2 × 6.02 × 9.56 × 12 ≈ 6233
                    // k-in.
                    qu = fl / (requiredSide * requiredSide);//qu(kip/ft2)


    // Factored moment at the column face (k-in)

                    Mu=((((footingLength/2)-(b/24))*((footingLength/2)-(b/24))/2)*qu*requiredSide)*12;
                    x1 = Math.round((0.31*(e*1000)/(steelYield*1000)*b*c));
                    x2 = Math.round(200/(steelYield*1000)*b*c);
                    x8 = (0.31*(e*1000)*b*c)/(steelYield*10000);


    // Punching Shear
                    d= sa-cc;
                    // d is thickness minus cover. The critical section sits d/2 out from each
                    // column face, so each side grows by d. Example: thickness 15, cover 3, column
                    // 18 × 18 gives d 12, sides 30, b0 120 in. With fc' 4 ksi and φ 0.85, phiVc1 = 4
                    // × 0.85 × 63.25 × 120 × 12 / 1000 ≈ 309.7 kips.
                    sx2= d+b;
                    // sx2 and sx3 are the critical perimeter's sides in inches, each the column
                    // side plus d.
                    sx3= d+c;
                    b0 = (sx2*2)+(sx3*2);
                    phiVc1 = 4*phiShear1*(Math.sqrt(e*1000))*b0*d/1000;
                    // Load on the plan area outside the critical section, with the sides turned
                    // into feet. Example: qu 6.02 on a 10 × 10 ft footing less 2.5 × 2.5 ft gives
                    // 6.02 × 93.75 ≈ 564 kips. That exceeds the 309.7 kips capacity, so the first
                    // branch below fires.
                    Vu1 = qu*((footingLength*footingWidth)-(sx2/12)*(sx3/12));
    //one way shear

                    phiVc2= 2*phiShear1*(Math.sqrt(e*1000))*(footingLength*12)*d/1000;
                    // phiVc2 above takes the full footing length in inches as the shear width. Vu2
                    // loads the strip from d beyond the column face to the edge. Example: length
                    // 10, column 18 in, d 12 in and qu 6.02 give 6.02 × (5 − 0.75 − 1) × 10 ≈
                    // 195.7 kips, against a phiVc2 of 2 × 0.85 × 63.25 × 120 × 12 / 1000 ≈ 154.8
                    // kips.
                    Vu2= (qu*((footingLength/2)-(c/24)-(d/12)))*footingLength;


                    // Minimum steel 200/fy(psi) × width × d. The width is requiredSide in
                    // inches. Example: fy 50, requiredSide 9.56 ft, d 12 gives 0.004 × 114.7 × 12 = 5.51
                    // in².
                    AsMin=(200/(steelYield*1000))*requiredSide*12*d;
                    // Stress-block depth a from the flexure quadratic. 0.765 is 0.85 × 0.9, Mu is
                    // turned from k-in into lb-in, and fc' is in psi. If Mu is too large for this
                    // depth, the value under the root goes negative. a and AsReq then become NaN,
                    // neither of the AsReq branches below matches, and tv_result1 stays as it was.
                    a= d-(Math.sqrt((d*d)-((2*Mu*1000)/(0.765*(e*1000)*footingLength*12))));
                    // Mu is in k-in and fy in ksi, so AsReq is in square inches. Example: Mu 6233,
                    // d 12, fc' 4 and length 10 give a ≈ 1.51 in, then AsReq = 6233 / (0.9 × 50 ×
                    // 11.245) ≈ 12.32 in².
                    AsReq= Mu/(phiM1*steelYield*((d)-(a / 2f)));
                    // The larger area governs. With the example's AsMin of 5.51 in², As is 12.32
                    // in².
                    As=  Math.max(AsMin,AsReq);

                    // π/4 × db² in mm², divided by 645.16 mm² per in², folded into one divisor.
                    // Example: a 20 mm bar gives 400 × 3.14 / 2580.64 ≈ 0.487 in².
                    barArea = (sb*sb*3.14/2580.64);
                    barCountRaw = As/barArea;
                    // Rounds to the nearest whole bar, so the steel provided can fall just under
                    // As.
                    barCount=  Math.round(As/barArea);
                    barSpacingRaw=footingLength/barCount;
                    // The length in inches less 6 in is split into barCount − 1 gaps. Example: 25
                    // bars on a 10 ft footing give 114 / 24 = 4.75 in. A single bar divides by
                    // zero and gives Infinity.
                    barSpacing=(footingLength*12-6)/(barCount-1);
                    // qu shown in the result is recomputed on the chosen width squared, not on the
                    // requiredArea.
                    quChosen = fl / (footingLength * footingLength);

                    // Excavation volume is the plan area times founding depth, in ft³. Example: 10
                    // × 10 × 5 = 500 ft³.
                    b1 = footingWidth*footingLength*df;
                    // Formwork area is the perimeter times the thickness in feet. Example: 40 ft ×
                    // 15/12 = 50 ft².
                    b2 = ((2*footingWidth)+(2*footingLength))*sa/12;
                    // Example for the steel weight below: a 20 mm bar gives 400 × 2.24 / 531.522 ≈
                    // 1.686 per foot, then × 25 bars × 10.5 ft × 2 ≈ 885 lb.
                    double ww=2.24;
                    // Steel quantity uses barCount bars, each footingLength + 0.5 ft long, doubled for the
                    // two directions.
                    b3 = ((sb*sb)*ww/531.522)*barCount*(footingLength+0.5)*2;
                    // Concrete volume is the plan area times the thickness in feet. Example: 10 ×
                    // 10 × 1.25 = 125 ft³.
                    b4 = footingWidth*footingLength*sa/12;


                    DecimalFormat dv = new DecimalFormat("0.00");


                    // Punching shear is checked before one-way shear, and both failures show the
                    // same text. If AsReq equals AsMin exactly, no branch matches and the text is left
                    // unchanged.
                    if (phiVc1<Vu1) {
                        // On a punching failure, tv_bq1 is not rewritten, so it keeps the
                        // quantities of an earlier successful run.
                        tv_result1.setText("Shear is not ok (øVc<Vu)\n" +
                                "Change footing thickness \n" +
                                "(or) Concrete Compressive Strength ");
                    } else if(phiVc2<Vu2) {
                        // Reached only when punching passes, so this text means one-way shear
                        // failed.
                        tv_result1.setText("Shear is not ok (øVc<Vu)\n" +
                                "Change footing thickness \n" +
                                "(or) Concrete Compressive Strength ");
                    }
                    else if(AsReq<AsMin){
                        // Minimum steel governs here, and As equals AsMin.
                        tv_result1.setText("qu = " + dv.format(quChosen) +                                 "kip/ft\u00B2" +
                                "\n\nPunching shear Check" +
                                "\nEffective depth =" + d + "in" +
                                "\nb0 =" + b0 + "in" +
                                "\nøVc =" + dv.format(phiVc1) + "kips" +
                                "\nVu1 =" + dv.format(Vu1) + "kips" +
                                "\nPunching shear is ok (øVc>Vu1)" +
                                "\n\nOne Way shear Check" +
                                "\nøVc =" + dv.format(phiVc2) + "kips" +
                                "\nVu2 =" + dv.format(Vu2) + "kips" +
                                "\nOne Way shear is ok (øVc>Vu2)" +
                                "\n\nMu =" + dv.format(Mu) + "k-in" +
                                "\nReq; As =" + dv.format(AsReq) + "in\u00B2" +
                                "\nMin; As =" + dv.format(AsMin) + "in\u00B2" +
                                "\n(As req; < As min;)" +
                                "\n.\u0307.Use As =" + dv.format(As) + "in\u00B2" +
                                "\n.\u0307.Use =" + dv.format(barCount) + "\u00F8" + sb + "mm @" + dv.format(barSpacing) + "in c/c (in both direction.)"+
                                "\nFooting Size = "+footingLength+" ft"+" x "+footingWidth+" ft"+
                                "\n");
                        // Quantities are written only when both shear checks pass.
                        tv_bq1.setText("Excavation = "+ dv.format(b1) + " Cft" +
                                "\nFormwork =" + dv.format(b2) + " Sft" +
                                "\nSteel =" + dv.format(b3) + " lb" +
                                "\nConcrete Volume =" + dv.format(b4) + " Cft");
                    }else if(AsReq>AsMin){
                        // Required steel governs here, and As equals AsReq.
                        tv_result1.setText("qu = " + dv.format(quChosen) +                                 "kip/ft\u00B2" +
                                "\n\nPunching shear Check" +
                                "\nEffective depth =" + d + "in" +
                                "\nb0 =" + b0 + "in" +
                                "\nøVc =" + phiVc1 + "kips" +
                                "\nVu1 =" + dv.format(Vu1) + "kips" +
                                "\nPunching shear is ok (øVc>Vu1)" +
                                "\n\nOne Way shear Check" +
                                "\nøVc =" + dv.format(phiVc2) + "kips" +
                                "\nVu2 =" + dv.format(Vu2) + "kips" +
                                "\nOne Way shear is ok (øVc>Vu2)" +
                                "\n\nMu =" + dv.format(Mu) + "k-in" +
                                "\nReq; As =" + dv.format(AsReq) + "in\u00B2" +
                                "\nMin; As =" + dv.format(AsMin) + "in\u00B2" +
                                "\n(As req; > As min;)" +
                                "\n.\u0307.Use As =" + dv.format(As) + "in\u00B2" +
                                "\n.\u0307.Use =" + dv.format(barCount) + "\u00F8" + sb + "mm @" + dv.format(barSpacing) + "in c/c (in both direction.)"+
                                "\nFooting Size = "+footingLength+" ft "+" x "+footingWidth+" ft"+
                                "\n");
                        // Same quantities as the minimum-steel branch. Only the governing steel
                        // area differs between the two texts.
                        tv_bq1.setText("Excavation = "+ dv.format(b1) + " Cft" +
                                "\nFormwork =" + dv.format(b2) + " Sft" +
                                "\nSteel =" + dv.format(b3) + " lb" +
                                "\nConcrete Volume =" + dv.format(b4) + " Cft");
                    }
                }
            }
        });

        // Checks the column dowels for area and for compression and tension development. It needs
        // only the material, column and footing geometry fields, not the soil inputs.
        bt_dwb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (input_dwbn.getText().toString().equals("") || input_dwbs.getText().toString().equals("")
                        || et_a.getText().toString().equals("") || et_b.getText().toString().equals("") || et_c.getText().toString().equals("")
                        || et_e.getText().toString().equals("") || fth.getText().toString().equals("")
                        || lof.getText().toString().equals("") || db.getText().toString().equals("")) {

                } else {

                    steelYield = Double.parseDouble(et_a.getText().toString());
                    b = Double.parseDouble(et_b.getText().toString());
                    c = Double.parseDouble(et_c.getText().toString());
                    e = Double.parseDouble(et_e.getText().toString());
                    sa = Double.parseDouble(fth.getText().toString());
                    // Footing length and bar size are read here as in the b_go1 handler.
                    footingLength = Double.parseDouble(lof.getText().toString());
                    // sb here enters only the available compression length, as two main bar
                    // diameters.
                    sb = Double.parseDouble(db.getText().toString());

                    indwbn = Double.parseDouble(input_dwbn.getText().toString());
                    // indwbs is in mm and is turned into inches (÷ 25.4) in every length formula
                    // below.
                    indwbs = Double.parseDouble(input_dwbs.getText().toString());

                    //Min;Dowel Bar Area
                    minDowelArea = 0.005*b*c;
                    //Provide Dowel Bar Area
                    providedDowelArea = indwbn*3.14*(indwbs*indwbs)/2580.64;


                    dowelCountMin = Math.max(minDowelArea, Math.max(providedDowelArea, 8));

                    // Development Length in Compression
                    ldCompressionA = (0.02*steelYield*1000)/(Math.sqrt(e*1000))*(indwbs/25.4);
                    // Both compression lengths scale with bar diameter. Example: fy 50 ksi, fc' 4
                    // ksi and a 25 mm bar (0.984 in) give 0.02 × 50000 / 63.25 × 0.984 ≈ 15.56 in
                    // and 0.0003 × 0.984 × 50000 ≈ 14.76 in.
                    ldCompressionB = 0.0003*(indwbs/25.4)*steelYield*1000;
                    // The larger of the two governs, 15.56 in in the example.
                    requiredCompressionLd = Math.max(ldCompressionA,ldCompressionB);
                    // Thickness less 3 in and two main bar diameters. Example: 15 − 3 − 2 × 20 /
                    // 25.4 ≈ 10.43 in.
                    availableCompressionLength = sa-3-(sb*2/25.4);

                    //Development Length in Tension
                    double modificationFactor = 1;
                    // The divisor of 20 applies to bars over 20 mm in the branches below. Example:
                    // 50000 × 0.984 / (20 × 63.25) ≈ 38.9 in.
                    requiredTensionLd =(modificationFactor*1*1*1*steelYield*1000*(indwbs/25.4))/(20*Math.sqrt(e*1000));
                    // The divisor of 25 applies to bars under 20 mm. Example: a 16 mm bar gives
                    // 50000 × 0.63 / (25 × 63.25) ≈ 19.9 in.
                    requiredTensionLdAlt =(1*1*1*1*steelYield*1000*(indwbs/25.4))/(25*Math.sqrt(e*1000));
                    // The projection from column face to footing edge in inches, less 3 in.
                    // Example: (120 − 18) / 2 − 3 = 48 in.
                    availableTensionLength = ((footingLength*12)-b)/2 - 3;
                    // Example: 0.0005 × 50000 × 0.984 ≈ 24.6 in, which exceeds the 12 in floor.
                    spliceLengthA = 0.0005*steelYield*1000*(indwbs/(25.4));//Min; splice length
                    // Not less than 12 in.
                    spliceLength = Math.max(spliceLengthA,12);
                    // Splice plus compression length rounded to whole inches. Example: 24.6 + 16 ≈
                    // 40.6 in.
                    totalDowelLength =  spliceLength+Math.round(requiredCompressionLd);


                    // Branches are tried in order. Area equal to the minimum, a diameter of
                    // exactly 20 mm, or any length equal to its limit matches none of them, and
                    // tv_dwb keeps its previous text. The single & evaluates every comparison, but
                    // none has side effects, so the outcome matches &&.
                    if(providedDowelArea< minDowelArea){
                        tv_dwb.setText("Not ok\n" +
                                "Min; dowel bar area > Provide dowel bar area\n" +
                                "Change bar diameter or numbers");
                    }
                else if (providedDowelArea> minDowelArea & requiredCompressionLd > availableCompressionLength &
                        requiredTensionLd < availableTensionLength & indwbs>20 ) {
                        // The 25 mm example lands here: compression needs 15.56 in against 10.43
                        // available, and tension needs 38.9 in against 48 available.
                        DecimalFormat dv = new DecimalFormat("0.00");
                        tv_dwb.setText("Min; dowel area= " + dv.format(minDowelArea) + " in2" +
                                        "\nProvide dowel area= " + dv.format(providedDowelArea) + " in2" +
                                        "\nProvide As > Min; As (OK)" +
                                        "\n\nCHECK Ld(Compression)" +
                                        "\nRequire Ld = " + Math.round(requiredCompressionLd) + "in" +
                                        "\nAvilable length = " + Math.round(availableCompressionLength)+ "in" +
                                        "\nAvilable length < Require Ld (Not OK)" +
                                        "\n\nCHECK Ld(Tension)" +
                                        "\nRequire Ld = " + Math.round(requiredTensionLd) + "in" +
                                        "\nAvilable length = " + Math.round(availableTensionLength)+ "in > Require Ld (OK)" +
                                        "\n"
                        );

                    } else if (providedDowelArea> minDowelArea & requiredCompressionLd < availableCompressionLength &
                        requiredTensionLd > availableTensionLength & indwbs>20 ) {
                        // Bars over 20 mm where only the tension length falls short.
                        DecimalFormat dv = new DecimalFormat("0.00");
                        tv_dwb.setText("Min; dowel area= " + dv.format(minDowelArea) + " in2" +
                                "\nProvide dowel area= " + dv.format(providedDowelArea) + " in2" +
                                "\nProvide As > Min; As (OK)" +
                                "\n\nCHECK Ld(Compression)" +
                                "\nRequire Ld = " + Math.round(requiredCompressionLd) + "in" +
                                "\nAvilable length = " + Math.round(availableCompressionLength)+ "in" +
                                "\nAvilable length > Require Ld (OK)" +
                                "\n\nCHECK Ld(Tension)" +
                                "\nRequire Ld = " + Math.round(requiredTensionLd) + "in" +
                                "\nAvilable length = " + Math.round(availableTensionLength)+ "in < Require Ld (Not OK)" +
                                "\n Anchorage is required" +
                                "\n"
                        );

                    }else if (providedDowelArea> minDowelArea & requiredCompressionLd < availableCompressionLength &
                            requiredTensionLd < availableTensionLength & indwbs>20) {
                        // Bars over 20 mm passing both length checks. Only the fully passing
                        // branches report the splice and total dowel length.
                        DecimalFormat dv = new DecimalFormat("0.00");
                        tv_dwb.setText("Min; dowel area = "+dv.format(minDowelArea)+" in2"+
                                "\nProvide dowel area= "+dv.format(providedDowelArea)+" in2"+
                                "\nProvide As > Min; As (OK)"+
                                "\n\nCHECK Ld(Compression)"+
                                "\nRequire Ld ="+Math.round(requiredCompressionLd)+"in"+
                                "\nAvilable length = "+Math.round(availableCompressionLength)+"in" +
                                "\nAvilable length > Require Ld (oK)"+
                                "\nSplice length = "+Math.round(spliceLength)+"in"+
                                "\nTotal Dowel Length = "+Math.round(totalDowelLength)+"in"+
                                "\n\nCHECK Ld(Tension)"+
                                "\nRequire Ld = "+Math.round(requiredTensionLd)+"in"+
                                "\nAvilable length = "+Math.round(availableTensionLength)+"in"+" "+" > Require Ld (oK)"+
                                "\n"
                        );
                    }else if (providedDowelArea> minDowelArea & requiredCompressionLd > availableCompressionLength &
                            requiredTensionLd > availableTensionLength & indwbs>20) {
                        // Bars over 20 mm failing both length checks.
                        DecimalFormat dv = new DecimalFormat("0.00");
                        tv_dwb.setText("Min; dowel area= " + dv.format(minDowelArea) + " in2" +
                                "\nProvide dowel area= " + dv.format(providedDowelArea) + " in2" +
                                "\nProvide As > Min; As (OK)" +
                                "\n\nCHECK Ld(Compression)" +
                                "\nRequire Ld = " + Math.round(requiredCompressionLd) + "in" +
                                "\nAvilable length = " + Math.round(availableCompressionLength)+ "in" +
                                "\nAvilable length < Require Ld (Not OK)" +
                                "\n\nCHECK Ld(Tension)" +
                                "\nRequire Ld = " + Math.round(requiredTensionLd) + "in" +
                                "\nAvilable length = " + Math.round(availableTensionLength)+ "in < Require Ld (Not OK)" +
                                "\n Anchorage is required" +
                                "\n"
                        );

                    }else if (providedDowelArea> minDowelArea & requiredCompressionLd > availableCompressionLength &
                            requiredTensionLdAlt < availableTensionLength & indwbs<20 ) {
                        // From here on, bars under 20 mm use requiredTensionLdAlt. This branch:
                        // compression falls short while tension fits.
                        DecimalFormat dv = new DecimalFormat("0.00");
                        tv_dwb.setText("Min; dowel area= " + dv.format(minDowelArea) + " in2" +
                                "\nProvide dowel area= " + dv.format(providedDowelArea) + " in2" +
                                "\nProvide As > Min; As (OK)" +
                                "\n\nCHECK Ld(Compression)" +
                                "\nRequire Ld = " + Math.round(requiredCompressionLd) + "in" +
                                "\nAvilable length = " + Math.round(availableCompressionLength)+ "in" +
                                "\nAvilable length < Require Ld (Not OK)" +
                                "\n\nCHECK Ld(Tension)" +
                                "\nRequire Ld = " + Math.round(requiredTensionLdAlt) + "in" +
                                "\nAvilable length = " + Math.round(availableTensionLength)+ "in > Require Ld (OK)" +
                                "\n"
                        );

                    } else if (providedDowelArea> minDowelArea & requiredCompressionLd < availableCompressionLength &
                            requiredTensionLdAlt > availableTensionLength & indwbs<20 ) {
                        // Bars under 20 mm where only the tension length falls short.
                        DecimalFormat dv = new DecimalFormat("0.00");
                        tv_dwb.setText("Min; dowel area= " + dv.format(minDowelArea) + " in2" +
                                "\nProvide dowel area= " + dv.format(providedDowelArea) + " in2" +
                                "\nProvide As > Min; As (OK)" +
                                "\n\nCHECK Ld(Compression)" +
                                "\nRequire Ld = " + Math.round(requiredCompressionLd) + "in" +
                                "\nAvilable length = " + Math.round(availableCompressionLength)+ "in" +
                                "\nAvilable length > Require Ld (OK)" +
                                "\n\nCHECK Ld(Tension)" +
                                "\nRequire Ld = " + Math.round(requiredTensionLdAlt) + "in" +
                                "\nAvilable length = " + Math.round(availableTensionLength)+ "in < Require Ld (Not OK)" +
                                "\n Anchorage is required" +
                                "\n"
                        );

                    }else if (providedDowelArea> minDowelArea & requiredCompressionLd < availableCompressionLength &
                            requiredTensionLdAlt < availableTensionLength & indwbs<20) {
                        // Bars under 20 mm passing both length checks. Splice and total dowel
                        // length are reported.
                        DecimalFormat dv = new DecimalFormat("0.00");
                        tv_dwb.setText("Min; dowel area = "+dv.format(minDowelArea)+" in2"+
                                "\nProvide dowel area= "+dv.format(providedDowelArea)+" in2"+
                                "\nProvide As > Min; As (OK)"+
                                "\n\nCHECK Ld(Compression)"+
                                "\nRequire Ld ="+Math.round(requiredCompressionLd)+"in"+
                                "\nAvilable length = "+Math.round(availableCompressionLength)+"in" +
                                "\nAvilable length > Require Ld (oK)"+
                                "\nSplice length = "+Math.round(spliceLength)+"in"+
                                "\nTotal Dowel Length = "+Math.round(totalDowelLength)+"in"+
                                "\n\nCHECK Ld(Tension)"+
                                "\nRequire Ld = "+Math.round(requiredTensionLdAlt)+"in"+
                                "\nAvilable length = "+Math.round(availableTensionLength)+"in"+" "+" > Require Ld (oK)"+
                                "\n"
                        );
                    }else if (providedDowelArea> minDowelArea & requiredCompressionLd > availableCompressionLength &
                            requiredTensionLdAlt > availableTensionLength & indwbs<20) {
                        // Bars under 20 mm failing both length checks.
                        DecimalFormat dv = new DecimalFormat("0.00");
                        tv_dwb.setText("Min; dowel area= " + dv.format(minDowelArea) + " in2" +
                                "\nProvide dowel area= " + dv.format(providedDowelArea) + " in2" +
                                "\nProvide As > Min; As (OK)" +
                                "\n\nCHECK Ld(Compression)" +
                                "\nRequire Ld = " + Math.round(requiredCompressionLd) + "in" +
                                "\nAvilable length = " + Math.round(availableCompressionLength)+ "in" +
                                "\nAvilable length < Require Ld (Not OK)" +
                                "\n\nCHECK Ld(Tension)" +
                                "\nRequire Ld = " + Math.round(requiredTensionLdAlt) + "in" +
                                "\nAvilable length = " + Math.round(availableTensionLength)+ "in < Require Ld (Not OK)" +
                                "\n Anchorage is required" +
                                "\n"
                        );

                    }
                    }
            }
        });


        fileName = (EditText)findViewById(R.id.fileName);
        btnCreate = (Button)findViewById(R.id.btnCreate);

        // The guard checks only tv_result and the file name. The other result views are written
        // into the PDF with whatever text they hold, including empty text.
        btnCreate.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                if(tv_result.getText().toString().isEmpty())
                    Toast.makeText(Sqrt_str.this, "Enter Text to Create a PDF", Toast.LENGTH_SHORT).show();
                else if(fileName.getText().toString().isEmpty())
                    Toast.makeText(Sqrt_str.this, "Enter Name of File", Toast.LENGTH_SHORT).show();
                else
                    createPDF();
            }
        });


    }
    /**
     * Writes the PDF only when storage permission is already granted. Otherwise it requests
     * permission and returns, and onRequestPermissionsResult calls it again after a grant.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void createPDF() {
        int permissionCheck = ActivityCompat.checkSelfPermission(this , Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED){
            // Below API 23, a missing permission makes the method return with no message and no
            // file.
            if (Build.VERSION.SDK_INT >= 23){
                // A dialog precedes the system request when no rationale is due. Only its OK
                // button issues the request, and Cancel just dismisses it.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    new AlertDialog.Builder(this)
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
                    // Returns so nothing is written before the permission callback runs.
                    return;
                }
                // When a rationale is due, the request is made directly without the dialog.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_CODE_PERMISSION);
            }
            return;
        }

        // A Documents folder at the external storage root. mkdir creates only that last level and
        // its result is ignored. If it cannot be created, FileOutputStream throws and the catch
        // shows the failure toast.
        File doc = new File(Environment.getExternalStorageDirectory() + "/" + "Documents");
        if (!doc.exists())
            doc.mkdir();
        // The name is taken as typed plus ".pdf". An existing file of that name is truncated and
        // overwritten.
        pdf = new File(doc.getAbsolutePath(),fileName.getText().toString() + ".pdf");
        // try-with-resources closes the stream after document.close has flushed the PDF into it.
        try (FileOutputStream file = new FileOutputStream(pdf)) {
            // Margins in points: 60 left and right, 50 top and bottom.
            Document document = new Document(PageSize.A4, 60, 60, 50, 50);
            // The writer must be attached before open so that content added afterwards is written
            // to the stream.
            PdfWriter.getInstance(document, file);
            document.open();

            Drawable dw = getResources().getDrawable(R.drawable.sq);

            Drawable dw1 = getResources().getDrawable(R.drawable.psquare);

            // The cast needs a BitmapDrawable. Any other drawable type throws ClassCastException,
            // which the catch turns into the failure toast.
            Bitmap bitmap = ((BitmapDrawable)dw).getBitmap();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 has no effect. The bytes only carry
            // the bitmap into iText's Image.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            Image image = Image.getInstance(stream.toByteArray());
            // Drawn at half size in both directions.
            image.scalePercent(50, 50);
            image.setAlignment((Element.ALIGN_CENTER));

            Bitmap bitmap1 = ((BitmapDrawable)dw1).getBitmap();
            ByteArrayOutputStream stream1 = new ByteArrayOutputStream();
            bitmap1.compress(Bitmap.CompressFormat.PNG, 100, stream1);
            Image image1 = Image.getInstance(stream1.toByteArray());
            image1.scalePercent(50, 50);
            image1.setAlignment((Element.ALIGN_CENTER));

            // The cover image is scaled to fit a whole A4 page and added first.
            Bitmap bitmap2 = ((BitmapDrawable)getResources().getDrawable(R.drawable.cecover)).getBitmap();
            ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
            bitmap2.compress(Bitmap.CompressFormat.PNG, 100, stream2);
            Image image2 = Image.getInstance(stream2.toByteArray());
            image2.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight());
            image2.setAlignment((Element.ALIGN_CENTER));
            // Content order: cover, first drawing, plan size, shear and flexure text, dowel text,
            // quantities, then the second drawing.
            document.add(image2);
            document.add(image);
            // Each view's text becomes one Paragraph, and its newlines still break lines.
            document.add(new Paragraph(tv_result.getText().toString()));
            document.add(new Paragraph(tv_result1.getText().toString()));
            document.add(new Paragraph(tv_dwb.getText().toString()));
            document.add(new Paragraph(tv_bq1.getText().toString()));
            document.add(image1);
            document.close();
            // The snackbar shows the saved path. Its Open action calls showPDF, which relies on
            // pdf set above.
            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),fileName.getText().toString() + " Saved: " + pdf.toString(),Snackbar.LENGTH_SHORT );
            snackbar.show();
            snackbar.setAction("Open", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPDF();
                }
            });
        } catch (Exception e) {
            // Any failure while writing, from file access to image loading, ends here with the
            // partial file left on disk.
            e.printStackTrace();
            Toast.makeText(this, "PDF not saved", Toast.LENGTH_LONG).show();
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode)
        {
            case REQUEST_CODE_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    try {
                        // The retry now passes the permission check and writes the file.
                        createPDF();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(this, "WRITE_External Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // Other request codes go to the superclass.
                super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }
    /**
     * Opens the last written PDF in an external viewer, or asks the user to install one if none
     * can handle the type.
     */
    private void showPDF() {
        PackageManager packageManager = getPackageManager();
        Intent testIntent = new Intent(Intent.ACTION_VIEW);
        testIntent.setType("application/pdf");
        // The type-only query tells whether any installed activity handles PDFs before the real
        // intent is sent.
        List<ResolveInfo> list = packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() > 0) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // A file URI pointing straight at the saved path.
            Uri uri = Uri.fromFile(pdf);
            intent.setDataAndType(uri, "application/pdf");
            startActivity(intent);
        }
        else {
            Toast.makeText(this, "Download any PDF Viewer to Open the Document", Toast.LENGTH_LONG).show();
        }
    }



    /**
     * Back first closes an open drawer. Only a press with the drawer closed leaves the screen.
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
     * Maps each drawer item to a screen and plays the same slide transition. Ids not listed start
     * nothing but still close the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_send) {
            startActivity(new Intent(Sqrt_str.this, Rates_9brick.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.nav_share) {
            startActivity(new Intent(Sqrt_str.this, Rates_concrete.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.nav_earth) {
            startActivity(new Intent(Sqrt_str.this, Rates_concrete_mechine.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else if (id == R.id.nav_earth1) {
            startActivity(new Intent(Sqrt_str.this, Earthwork.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_floor) {
            startActivity(new Intent(Sqrt_str.this, Floorwork.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_painting) {
            startActivity(new Intent(Sqrt_str.this, Painting.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        } else if (id == R.id.nav_plaster) {
            startActivity(new Intent(Sqrt_str.this, Plastering.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
        else if (id == R.id.stair) {
            startActivity(new Intent(Sqrt_str.this, Str_stair.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
         } else if (id == R.id.column) {
            startActivity(new Intent(Sqrt_str.this, Str_column.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
         }else if (id == R.id.sqrt) {
            // Starts a fresh copy of this same activity on top of the current one.
            startActivity(new Intent(Sqrt_str.this, Sqrt_str.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else if (id == R.id.twoway) {
             startActivity(new Intent(Sqrt_str.this, TwoWay.class));
             overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
         } else if (id == R.id.Home) {
            startActivity(new Intent(Sqrt_str.this, MainActivity.class));

            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.ebook) {
            startActivity(new Intent(Sqrt_str.this, MainActivityBook.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.metal) {
            startActivity(new Intent(Sqrt_str.this, Metal_main.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.agb) {
            startActivity(new Intent(Sqrt_str.this, Ag_roof_content.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.etabs) {
            startActivity(new Intent(Sqrt_str.this, Vip_login.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.Basic_Knowledge) {
            // Launches another installed app by package name rather than a screen in this app.
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.analysisofrates.kophyoe");
            // Null when the companion app is not installed
            if (intent != null) {
                startActivity(intent);
            }
            // The transition call runs even when no intent was started.
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.play) {
            startActivity(new Intent(Sqrt_str.this, MainActivity_quiz.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.bearing) {
            startActivity(new Intent(Sqrt_str.this, Bearing.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.se) {
            startActivity(new Intent(Sqrt_str.this, RoadElevation.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.Superelevationr) {
            startActivity(new Intent(Sqrt_str.this, RoadElevationr.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.manual) {
            startActivity(new Intent(Sqrt_str.this, Mixdesignmanual.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.Geometry) {
            startActivity(new Intent(Sqrt_str.this, Geometry.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.Geometry3d) {
            startActivity(new Intent(Sqrt_str.this, GeoThree.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        } else if (id == R.id.ej) {
            startActivity(new Intent(Sqrt_str.this, Expansionjoint.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        }else if (id == R.id.beam) {
            startActivity(new Intent(Sqrt_str.this, st_beam.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        }else if (id == R.id.axial) {
            startActivity(new Intent(Sqrt_str.this, Tributary.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

        }else if (id == R.id.combined) {
            startActivity(new Intent(Sqrt_str.this, STR_combined.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else if (id == R.id.Slabthick) {
            startActivity(new Intent(Sqrt_str.this, Slabthickness.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else if (id == R.id.Beamdepth) {
            startActivity(new Intent(Sqrt_str.this, Beamdepth.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }else if (id == R.id.WoodRftton) {
            startActivity(new Intent(Sqrt_str.this, Woodrft.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }
        else if (id == R.id.Woodforton) {
            startActivity(new Intent(Sqrt_str.this, Woodton.class));
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }

        // The drawer is closed for every item, and returning true shows the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
