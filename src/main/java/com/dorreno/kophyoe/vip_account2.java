/*
 * Shows a screen whose single button goes back to vip_account and finishes this activity. Three
 * text views are drawn in a font loaded from the app's assets.
 */
package com.dorreno.kophyoe;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class vip_account2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The vip_account2 layout must reuse the ids textView47 to textView49 and
        // btnLinkToRegisterScreen, or the lookups return null and the calls on them throw.
        setContentView(R.layout.vip_account2);
        Button btnRegister = (Button) findViewById(R.id.btnLinkToRegisterScreen);
        Typeface typeFace=Typeface.createFromAsset(getAssets(),"fonts/ZawgyiOne.ttf");
        TextView textBody47=(TextView)findViewById(R.id.textView47);
        TextView textBody48=(TextView)findViewById(R.id.textView48);
        TextView textBody49=(TextView)findViewById(R.id.textView49);
        textBody47.setTypeface(typeFace);
        textBody48.setTypeface(typeFace);
        textBody49.setTypeface(typeFace);


        // This button starts vip_account rather than registering anything, and since vip_account
        // also finishes itself when it opens this screen, only one of the two is on the back stack
        // at a time.
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(getApplicationContext(),
                        vip_account.class);
                startActivity(i);
                finish();


            }
        });


    }

}
