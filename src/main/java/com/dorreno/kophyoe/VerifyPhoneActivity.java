/*
 * Builds its view in code: a single TextView, filled from the launching intent, becomes the whole
 * content.
 */
package com.dorreno.kophyoe;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Shows the number that MainActivityPhone hands on in the "phonenumber" extra. No code is sent.
 */
public class VerifyPhoneActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView number = new TextView(this);
        // If the extra is absent, getStringExtra returns null and the view shows no text.
        number.setText(getIntent().getStringExtra("phonenumber"));
        setContentView(number);
    }
}
