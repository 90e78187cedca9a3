/*
 * Shows a screen with two buttons, one opening Vip_login and the other opening vip_account2, and
 * each click finishes this activity after starting the next one. Three text views and the register
 * button are drawn in a font loaded from the app's assets.
 */
package com.dorreno.kophyoe;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class vip_account extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_account);
        Button btnLogin = (Button) findViewById(R.id.button5);
        Button btnRegister = (Button) findViewById(R.id.btnLinkToRegisterScreen);
        // The font is loaded once here and shared by four views; the login button is not among
        // them and keeps the layout's font.
        Typeface typeFace=Typeface.createFromAsset(getAssets(),"fonts/ZawgyiOne.ttf");
        // The vip_account layout must contain all three text views and both button ids, or the
        // lookup returns null and the setTypeface or setOnClickListener call on it throws.
        TextView textBody47=(TextView)findViewById(R.id.textView47);
        TextView textBody48=(TextView)findViewById(R.id.textView48);
        TextView textBody49=(TextView)findViewById(R.id.textView49);
        textBody47.setTypeface(typeFace);
        textBody48.setTypeface(typeFace);
        textBody49.setTypeface(typeFace);
        btnRegister.setTypeface(typeFace);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(getApplicationContext(),
                        Vip_login.class);
                startActivity(i);
                // finish() removes this screen from the back stack, so pressing Back on the login
                // screen does not return here.
                finish();
            }
        });

        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(getApplicationContext(),
                        vip_account2.class);
                startActivity(i);
                // vip_account2 finishes itself when it opens vip_account again, so the two screens
                // replace each other instead of stacking up.
                finish();


            }
        });

    }

}
