/*
 * Shows a two-button menu: btn_off opens ImageAccess and btn_on opens Online. Both buttons get the
 * same light-gray rectangular outline as their background.
 */
package com.dorreno.kophyoe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class main_menu extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c_options);

        Button btnOff, btnOn;
        btnOff = (Button) findViewById(R.id.btn_off);
        btnOn = (Button) findViewById(R.id.btn_on);

        //Create Shape Drawable to define the border
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        // One ShapeDrawable instance backs both buttons, so any later change to its paint shows on
        // both. STROKE style draws only the 10-pixel outline and leaves the inside transparent.
        shapeDrawable.setShape(new RectShape());
        shapeDrawable.getPaint().setColor(Color.LTGRAY);
        shapeDrawable.getPaint().setStrokeWidth(10f);
        shapeDrawable.getPaint().setStyle(Paint.Style.STROKE);
        btnOff.setBackground(shapeDrawable);
        btnOn.setBackground(shapeDrawable);

        btnOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(main_menu.this, ImageAccess.class));
            }
        });
        btnOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(main_menu.this, Online.class));
            }
        });
    }
}
