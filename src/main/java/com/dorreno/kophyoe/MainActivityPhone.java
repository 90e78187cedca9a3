/*
 * Collects a phone number and a country code, rejects input that is too short, and sends the full
 * international number to VerifyPhoneActivity in the extra "phonenumber". The spinner shows
 * CountryData.countryNames, and its selected position is used as an index into
 * CountryData.countryAreaCodes, so the two arrays must stay in the same order. onStart sends a
 * user already signed in to Firebase straight to SplashScreen.
 */
package com.dorreno.kophyoe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.firebase.auth.FirebaseAuth;

public class MainActivityPhone extends AppCompatActivity {


    private Spinner spinner;
    private EditText editText;

    public void onButtonClick(View v)
    {
        // Only the start_reg_btn view leads anywhere; any other view passed in is ignored.
        if(v.getId() == R.id.start_reg_btn)
        {
           startActivity(new Intent(this,SplashScreen.class));
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_phone);

        spinner = (Spinner) findViewById(R.id.spinnerCountries);
        spinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, CountryData.countryNames));
        editText = (EditText) findViewById(R.id.editTextPhone);

        findViewById(R.id.buttonContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String code = CountryData.countryAreaCodes[spinner.getSelectedItemPosition()];

                String number = editText.getText().toString().trim();

                // Any trimmed input under 10 characters, empty included, is rejected: the error
                // shows on the field, focus moves there, and the click ends without leaving the
                // screen. Only the length is checked, not the content.
                if (number.isEmpty() || number.length() < 10) {
                    editText.setError("Valid number is required");
                    editText.requestFocus();
                    return;
                }

                // For example, code "95" and input "9123456789" give "+959123456789".
                String phoneNumber = "+" + code + number;

                Intent intent = new Intent(MainActivityPhone.this, VerifyPhoneActivity.class);
                intent.putExtra("phonenumber", phoneNumber);
                startActivity(intent);

            }
        });

    }
    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs each time this screen becomes visible, so a signed-in user never stays
        // here. The two flags clear the whole task, so pressing back from SplashScreen cannot
        // return to this screen.
        if(FirebaseAuth.getInstance().getCurrentUser() != null){
            Intent intent = new Intent(MainActivityPhone.this, SplashScreen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }
}
