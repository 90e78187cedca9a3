/*
 * Lets the user pick one of six spinner entries, which fills four phi fields with a fixed set of
 * values per position, then edit those fields and store them with a checkbox flag in the "CFD"
 * preferences file before opening MainActivity. onCreate builds the spinner, selects position 0
 * without firing the listener and then attaches it. It then binds the button and checkbox, opens
 * the file and calls checkSharedPreferences, so the stored values are shown first. A checked save
 * stores the fields as typed, while an unchecked save stores 0.80, 0.62, 0.67 and 0.75.
 */
package com.dorreno.kophyoe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

public class Setting_CFD extends AppCompatActivity {

    private static final String TAG = "CFD_Setting";

    //widgets
    private EditText phiM, phiTie, phiSpiral, phiShear;

    public Button btnSave;

    //vars
    private SharedPreferences mPreferences;
    private SharedPreferences.Editor mEditor;

    private CheckBox mCheckBox2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_cfd);

        final Spinner spinner = (Spinner)findViewById(R.id.spinner);

        phiM = (EditText) findViewById(R.id.phiM);
        phiTie = (EditText) findViewById(R.id.phiTie);
        phiSpiral = (EditText) findViewById(R.id.phiSpiral);
        phiShear = (EditText) findViewById(R.id.phiShear);


        // The order of this array fixes each label's position k in onItemSelected, so reordering
        // or inserting entries changes which phi set each label produces.
        String[] c_material = new String[] { "ACI 318-99", "MNBC-2012","ACI 318-08","ACI 318-05","ACI 318-02","MNBC-2016"};

        // simple_spinner_item draws the closed spinner, and simple_spinner_dropdown_item, set on
        // the next line, draws the rows of the open list.
        ArrayAdapter<String> dataAdapter_2 = new ArrayAdapter<>(Setting_CFD.this,android.R.layout.simple_spinner_item,c_material);

        dataAdapter_2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(dataAdapter_2);

        // Spinner click listener

        final AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onItemSelected(AdapterView<?> parent, View view, int k, long id) {
                // k is the position in c_material, from 0 to 5, and each position has its own case
                // with no default. For example, picking "ACI 318-08" gives k = 2, which sets 0.90,
                // 0.65, 0.75 and 0.75.
                switch (k) {

                    case 0: // ACI-318-99
                        phiM.setText("0.90");
                        phiTie.setText("0.70");
                        phiSpiral.setText("0.75");
                        phiShear.setText("0.85");


                        break;

                    // Positions 1 and 5 produce the same four values, and these also match the
                    // unchecked-save values and the read fallbacks.
                    case 1: // MNBC 2012

                        phiM.setText("0.80");
                        phiTie.setText("0.62");
                        phiSpiral.setText("0.67");
                        phiShear.setText("0.75");

                        break;

                    case 2: // ACI_318-08

                        phiM.setText("0.90");
                        phiTie.setText("0.65");
                        phiSpiral.setText("0.75");
                        phiShear.setText("0.75");

                        break;

                    case 3: // ACI_318-05

                        phiM.setText("0.90");
                        phiTie.setText("0.65");
                        phiSpiral.setText("0.70");
                        phiShear.setText("0.75");

                        break;

                    // Position 4 gives the same four values as position 3. Positions 2 and 3
                    // differ only in phiSpiral, 0.75 against 0.70.
                    case 4: // ACI_318-02

                        phiM.setText("0.90");
                        phiTie.setText("0.65");
                        phiSpiral.setText("0.70");
                        phiShear.setText("0.75");

                        break;

                    case 5: // MNBC-2016

                        phiM.setText("0.80");
                        phiTie.setText("0.62");
                        phiSpiral.setText("0.67");
                        phiShear.setText("0.75");

                        break;
                }
            }

            // The four fields are left as they were.
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        };

        // Choosing an entry only rewrites the text fields. Nothing is stored until the button is
        // pressed. Position 0 is laid out before the listener is set, so the first layout does not
        // call it and the saved values that checkSharedPreferences shows stay.
        spinner.setSelection(0, false);
        // The chosen position is never saved, so every launch shows the first entry even when the
        // fields hold values that came from another entry.
        spinner.setOnItemSelectedListener(spinnerListener);


        btnSave = (Button) findViewById(R.id.btnLogin);
        mCheckBox2 = (CheckBox) findViewById(R.id.checkbox2);

        // Readers of these phi values must open the "CFD" file, which is separate from both
        // RCCColumnPreferences files, and use the same keys.
        mPreferences = getApplicationContext().getSharedPreferences("CFD", Context.MODE_PRIVATE);
        mEditor = mPreferences.edit();

        // This runs after the listener is attached. Setting text on the fields does not go through
        // the spinner, so the loaded values are not overwritten.
        checkSharedPreferences();

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mCheckBox2.isChecked()){
                    mEditor.putString(getString(R.string.checkbox2), "True");
                    // apply records the flag in memory at once and writes it in the background,
                    // while the commits after it write synchronously.
                    mEditor.apply();

                    // The text is stored as typed with no parsing, so whatever a spinner choice or
                    // the user left in the field is what gets saved.
                    String m = phiM.getText().toString();
                    mEditor.putString(getString(R.string.phiM1), m);
                    mEditor.commit();

                    String t = phiTie.getText().toString();
                    mEditor.putString(getString(R.string.phiTie1), t);
                    mEditor.commit();

                    String s = phiSpiral.getText().toString();
                    mEditor.putString(getString(R.string.phiSpiral1), s);
                    mEditor.commit();

                    String sh = phiShear.getText().toString();
                    mEditor.putString(getString(R.string.phiShear1), sh);
                    mEditor.commit();


                    //switch intent
                    Intent intent = new Intent(Setting_CFD.this, MainActivity.class);
                    startActivity(intent);
                }

                else {
                    // This branch ignores the fields and any spinner choice. The stored values are
                    // the same four that spinner positions 1 and 5 produce.
                    mEditor.putString(getString(R.string.checkbox2), "false");
                    mEditor.commit();

                    mEditor.putString(getString(R.string.phiM1), "0.80");
                    mEditor.commit();

                    mEditor.putString(getString(R.string.phiTie1), "0.62");
                    mEditor.commit();

                    mEditor.putString(getString(R.string.phiSpiral1), "0.67");
                    mEditor.commit();

                    mEditor.putString(getString(R.string.phiShear1), "0.75");
                    mEditor.commit();


                    //switch intent
                    Intent intent = new Intent(Setting_CFD.this, MainActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Because the fallbacks equal the unchecked-save values, the screen shows 0.80/0.62/0.67/0.75
     * both on first launch and after any unchecked save, and the saved values after a checked one.
     */
    private void checkSharedPreferences(){

        String check = mPreferences.getString(getString(R.string.checkbox2),"True");

        String m = mPreferences.getString(getString(R.string.phiM1),"0.80");
        String t = mPreferences.getString(getString(R.string.phiTie1),"0.62");
        String s = mPreferences.getString(getString(R.string.phiSpiral1),"0.67");
        String sh = mPreferences.getString(getString(R.string.phiShear1),"0.75");


        phiM.setText(m);
        phiTie.setText(t);
        phiSpiral.setText(s);
        phiShear.setText(sh);


        // A missing flag defaults to "True", so the first launch starts checked. Only that exact
        // string checks the box.
        if(check.equals("True")){
            mCheckBox2.setChecked(true);
        }else{
            mCheckBox2.setChecked(false);
        }
    }
}
