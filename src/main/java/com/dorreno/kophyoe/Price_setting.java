/*
 * Edits seventeen stored price strings, from carpenter through xmet, plus a checkbox flag, all
 * kept in the "RCCColumnPreferences1" file, and then opens MainActivity. onCreate binds the
 * widgets, opens the file, and has checkSharedPreferences fill every field and the checkbox before
 * the save listener can run. A save with the box checked stores each field's text as typed. A save
 * with it unchecked stores "0" for all seventeen. Either way the checkbox state is written first
 * and MainActivity is started last. Its file name differs from the one Preference_setting opens,
 * so the two screens keep separate entries.
 */
package com.dorreno.kophyoe;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

public class Price_setting extends AppCompatActivity {

    private static final String TAG = "Price_setting";

    //widgets
    private EditText carpenter, mason, steelfixer, painter,
    machinedriver, worker, cement,sand,aggregate,fuel,brick,timber,plywood,nail,coir,bamboo,xmet;

    private Button btnSave;

    //vars
    private SharedPreferences mPreferences;
    private SharedPreferences.Editor mEditor;

    private CheckBox mCheckBox1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.price_setting);


        // Id names such as et_fy and ed_cover are looked up in the price_setting layout set just
        // above. That layout must contain a view for each id, otherwise findViewById returns null
        // for the field.
        carpenter = (EditText) findViewById(R.id.et_fy);
        mason = (EditText) findViewById(R.id.et_fc);

        steelfixer = (EditText) findViewById(R.id.ed_uWofC);
        painter = (EditText) findViewById(R.id.ed_cover);
        machinedriver = (EditText) findViewById(R.id.ed_cover2);
        worker = (EditText) findViewById(R.id.ed_cover3);
        cement = (EditText) findViewById(R.id.et_cement);
        sand = (EditText) findViewById(R.id.et_sand);
        aggregate = (EditText) findViewById(R.id.et_stone);
        fuel = (EditText) findViewById(R.id.et_fuel);
        brick = (EditText) findViewById(R.id.et_brick);

        // plywood is bound before timber here, but the save and load code pairs each field with
        // its own key, so the order of these lookups has no effect.
        plywood = (EditText) findViewById(R.id.plywood);
        timber = (EditText) findViewById(R.id.timber);
        nail = (EditText) findViewById(R.id.nail);
        coir = (EditText) findViewById(R.id.coir);
        bamboo = (EditText) findViewById(R.id.bamboo);
        xmet = (EditText) findViewById(R.id.xmet);



        btnSave = (Button) findViewById(R.id.btnLogin);
        mCheckBox1 = (CheckBox) findViewById(R.id.checkbox1);

        // Any screen that reads these prices must open this exact file name and use the same
        // string-resource keys.
        mPreferences = getApplicationContext().getSharedPreferences("RCCColumnPreferences1", Context.MODE_PRIVATE);
        // Both branches of the save listener share this single editor. Every putString is staged
        // on it and written by the next apply or commit.
        mEditor = mPreferences.edit();

        checkSharedPreferences();

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mCheckBox1.isChecked()){
                    // apply updates the in-memory values at once and writes to disk in the
                    // background. Each commit that follows writes synchronously and returns only
                    // after its write.
                    mEditor.putString(getString(R.string.checkbox1), "True");
                    mEditor.apply();

                    // Each field is stored as typed, with no parsing, so blank or non-numeric text
                    // is saved as it stands and any reader has to cope with it.
                    String mcarpenter = carpenter.getText().toString();
                    mEditor.putString(getString(R.string.name1), mcarpenter);
                    mEditor.commit();

                    String mmason = mason.getText().toString();
                    mEditor.putString(getString(R.string.password1), mmason);
                    mEditor.commit();

                    String msteelfixer = steelfixer.getText().toString();
                    mEditor.putString(getString(R.string.unitwc1), msteelfixer);
                    mEditor.commit();

                    String mpainter = painter.getText().toString();
                    mEditor.putString(getString(R.string.slabcover1), mpainter);
                    mEditor.commit();

                    String mdriver = machinedriver.getText().toString();
                    mEditor.putString(getString(R.string.machinedriver1), mdriver);
                    mEditor.commit();

                    String mworker = worker.getText().toString();
                    mEditor.putString(getString(R.string.worker1), mworker);
                    mEditor.commit();

                    String  mcement= cement.getText().toString();
                    mEditor.putString(getString(R.string.cement), mcement);
                    mEditor.commit();

                    String msand = sand.getText().toString();
                    mEditor.putString(getString(R.string.sand), msand);
                    mEditor.commit();

                    String magg = aggregate.getText().toString();
                    mEditor.putString(getString(R.string.aggregate), magg);
                    mEditor.commit();

                    String mfuel = fuel.getText().toString();
                    mEditor.putString(getString(R.string.fuel), mfuel);
                    mEditor.commit();

                    String mbrick = brick.getText().toString();
                    mEditor.putString(getString(R.string.brick), mbrick);
                    mEditor.commit();

                    String mtimber= timber.getText().toString();
                    mEditor.putString(getString(R.string.timber), mtimber);
                    mEditor.commit();

                    String mplywood = plywood.getText().toString();
                    mEditor.putString(getString(R.string.plywood), mplywood);
                    mEditor.commit();

                    String mnail = nail.getText().toString();
                    mEditor.putString(getString(R.string.nail), mnail);
                    mEditor.commit();

                    String mcoir = coir.getText().toString();
                    mEditor.putString(getString(R.string.coir), mcoir);
                    mEditor.commit();

                    String mbamboo = bamboo.getText().toString();
                    mEditor.putString(getString(R.string.bamboo), mbamboo);
                    mEditor.commit();

                    String mxmet= xmet.getText().toString();
                    mEditor.putString(getString(R.string.xmet), mxmet);
                    mEditor.commit();

                    //switch intent
                    Intent intent = new Intent(Price_setting.this, MainActivity.class);
                    // finish is not called, so this activity stays on the back stack beneath the
                    // new MainActivity.
                    startActivity(intent);
                }

                else {
                    // The typed values are discarded in this branch: all seventeen prices become
                    // "0", whatever the fields hold.
                    mEditor.putString(getString(R.string.checkbox1), "false");
                    mEditor.commit();

                    mEditor.putString(getString(R.string.name1), "0");
                    mEditor.commit();

                    mEditor.putString(getString(R.string.password1), "0");
                    mEditor.commit();

                    mEditor.putString(getString(R.string.unitwc1), "0");
                    mEditor.commit();

                    mEditor.putString(getString(R.string.slabcover1), "0");
                    mEditor.commit();

                    mEditor.putString(getString(R.string.machinedriver1), "0");
                    mEditor.commit();

                    mEditor.putString(getString(R.string.worker1), "0");
                    mEditor.commit();

                    mEditor.putString(getString(R.string.cement), "0");
                    mEditor.commit();

                    mEditor.putString(getString(R.string.sand), "0");
                    mEditor.commit();

                    mEditor.putString(getString(R.string.aggregate), "0");
                    mEditor.commit();

                    mEditor.putString(getString(R.string.fuel), "0");
                    mEditor.commit();

                    mEditor.putString(getString(R.string.brick), "0");
                    mEditor.commit();

                    mEditor.putString(getString(R.string.timber), "0");
                    mEditor.commit();

                    mEditor.putString(getString(R.string.plywood), "0");
                    mEditor.commit();

                    mEditor.putString(getString(R.string.nail), "0");
                    mEditor.commit();

                    mEditor.putString(getString(R.string.coir), "0");
                    mEditor.commit();

                    mEditor.putString(getString(R.string.bamboo), "0");
                    mEditor.commit();

                    mEditor.putString(getString(R.string.xmet), "0");
                    mEditor.commit();

                    //switch intent
                    Intent intent = new Intent(Price_setting.this, MainActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    private void checkSharedPreferences(){

        // A missing flag falls back to "True", so the first launch opens with the box checked.
        String check = mPreferences.getString(getString(R.string.checkbox1),"True");
        // These fallbacks apply only while a key has never been written. For example, carpenter
        // shows 8500 on first launch; after one unchecked save the key holds "0", so the next
        // visit shows 0, not 8500.
        String mcarpenter = mPreferences.getString(getString(R.string.name1), "8500");
        String mmason = mPreferences.getString(getString(R.string.password1),"8500");

        String msteelfixer = mPreferences.getString(getString(R.string.unitwc1),"8500");
        String mpainter = mPreferences.getString(getString(R.string.slabcover1),"8500");

        String mdriver = mPreferences.getString(getString(R.string.machinedriver1),"7000");
        String mworker = mPreferences.getString(getString(R.string.worker1),"7000");
        String mccement = mPreferences.getString(getString(R.string.cement),"5500");
        String mcsand = mPreferences.getString(getString(R.string.sand),"20000");
        String mcagg = mPreferences.getString(getString(R.string.aggregate),"80000");
        String mcfuel = mPreferences.getString(getString(R.string.fuel),"3000");
        // Each field has its own fallback, for example brick 100 and timber 600000. A fallback is
        // only displayed and stays unstored until a checked save writes the prefilled text back.
        String mcbrick = mPreferences.getString(getString(R.string.brick),"100");
        String mcplywood = mPreferences.getString(getString(R.string.plywood),"17000");
        String mctimber = mPreferences.getString(getString(R.string.timber),"600000");
        String mcnail = mPreferences.getString(getString(R.string.nail),"1700");
        String mccoir = mPreferences.getString(getString(R.string.coir),"3500");
        String mcbam = mPreferences.getString(getString(R.string.bamboo),"600");
        String mcxmet = mPreferences.getString(getString(R.string.xmet),"80");

        carpenter.setText(mcarpenter);
        mason.setText(mmason);

        steelfixer.setText(msteelfixer);
        painter.setText(mpainter);

        machinedriver.setText(mdriver);
        worker.setText(mworker);
        cement.setText(mccement);
        sand.setText(mcsand);
        aggregate.setText(mcagg);

        fuel.setText(mcfuel);
        brick.setText(mcbrick);
        plywood.setText(mcplywood);
        timber.setText(mctimber);
        nail.setText(mcnail);

        coir.setText(mccoir);
        bamboo.setText(mcbam);
        xmet.setText(mcxmet);


        // Only the exact string "True" checks the box; the "false" written by the unchecked
        // branch, or any other value, clears it.
        if(check.equals("True")){
            mCheckBox1.setChecked(true);
        }else{
            mCheckBox1.setChecked(false);
        }
    }
}
