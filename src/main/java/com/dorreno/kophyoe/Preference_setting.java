/*
 * Lets the user edit four stored strings taken from the mFy, mFc, unitWofC and mSlabcover fields,
 * plus a checkbox flag, and then opens Str_stair. onCreate binds the widgets, opens the
 * "RCCColumnPreferences" file and calls checkSharedPreferences, which fills the fields and the
 * checkbox before the save listener can run. A save with the box checked stores the typed text as
 * it stands. A save with the box unchecked stores the fixed strings 40, 2.5, 150 and 0.75,
 * whatever was typed. Both branches store the checkbox state first and start Str_stair last.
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

public class Preference_setting extends AppCompatActivity {

    private static final String TAG = "Preference_setting";

    //widgets
    private EditText mFy, mFc, unitWofC, mSlabcover;

    private Button btnSave;

    //vars
    private SharedPreferences mPreferences;
    private SharedPreferences.Editor mEditor;

    private CheckBox mCheckBox;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_stair);


        mFy = (EditText) findViewById(R.id.et_fy);
        mFc = (EditText) findViewById(R.id.et_fc);

        unitWofC = (EditText) findViewById(R.id.ed_uWofC);
        mSlabcover = (EditText) findViewById(R.id.ed_cover);

        btnSave = (Button) findViewById(R.id.btnLogin);
        mCheckBox = (CheckBox) findViewById(R.id.checkbox);

        // Any screen that reads these values must use this file name and
        // the same string-resource keys.
        mPreferences = getApplicationContext().getSharedPreferences("RCCColumnPreferences", Context.MODE_PRIVATE);
        // One editor serves the whole activity: each putString stages a pair, and each commit
        // writes everything staged to disk synchronously before the next step runs.
        mEditor = mPreferences.edit();

        // This call must come after the widgets and mPreferences are assigned, since it reads the
        // file and writes into the fields.
        checkSharedPreferences();

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mCheckBox.isChecked()){
                    mEditor.putString(getString(R.string.checkbox), "True");
                    mEditor.commit();

                    // The text is stored with no parsing or range check, so blank or non-numeric
                    // input is saved exactly as typed.
                    String fy = mFy.getText().toString();
                    mEditor.putString(getString(R.string.name), fy);
                    mEditor.commit();

                    String fc = mFc.getText().toString();
                    mEditor.putString(getString(R.string.password), fc);
                    mEditor.commit();

                    String unitwc = unitWofC.getText().toString();
                    mEditor.putString(getString(R.string.unitwc), unitwc);
                    mEditor.commit();

                    String slabcover = mSlabcover.getText().toString();
                    mEditor.putString(getString(R.string.slabcover), slabcover);
                    mEditor.commit();

                    //switch intent
                    Intent intent = new Intent(Preference_setting.this, Str_stair.class);
                    startActivity(intent);
                }

                else {
                    // The typed text is ignored here. These strings equal the read fallbacks in
                    // checkSharedPreferences, so the next visit shows 40, 2.5, 150 and 0.75,
                    // exactly as a first launch does.
                    mEditor.putString(getString(R.string.checkbox), "false");
                    mEditor.commit();

                    mEditor.putString(getString(R.string.name), "40");
                    mEditor.commit();

                    mEditor.putString(getString(R.string.password), "2.5");
                    mEditor.commit();

                    mEditor.putString(getString(R.string.unitwc), "150");
                    mEditor.commit();

                    mEditor.putString(getString(R.string.slabcover), "0.75");
                    mEditor.commit();

                    //switch intent
                    Intent intent = new Intent(Preference_setting.this, Str_stair.class);
                    startActivity(intent);
                }
            }
        });
    }

    private void checkSharedPreferences(){

        // A missing flag falls back to "True", so the box starts checked on first launch. Only the
        // exact string "True" checks it, and the "false" written by the unchecked branch clears
        // it.
        String check = mPreferences.getString(getString(R.string.checkbox),"True");
        String fy = mPreferences.getString(getString(R.string.name), "40");
        String fc = mPreferences.getString(getString(R.string.password),"2.5");

        String unitwc = mPreferences.getString(getString(R.string.unitwc),"150");
        String slabcover = mPreferences.getString(getString(R.string.slabcover),"0.75");

        mFy.setText(fy);
        mFc.setText(fc);

        unitWofC.setText(unitwc);
        mSlabcover.setText(slabcover);


        if(check.equals("True")){
            mCheckBox.setChecked(true);
        }else{
            mCheckBox.setChecked(false);
        }
    }
}
