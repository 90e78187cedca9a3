/*
 * The only behaviour of this floor-work screen is its options menu: onCreateOptionsMenu inflates
 * R.menu.mymenu, and a tap on R.id.mybutton starts the fpsmenu floorwork activity.
 */
package com.dorreno.kophyoe;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.dorreno.kophyoe.fpsmenu.floorwork;

/**
 * Floor-work rate screen: shows its name (its manifest label) in its action bar; its menu opens
 * the floor-work page of the rates PDF.
 */
public class Floorwork extends AppCompatActivity {

    //Menu Bar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The items are inflated into the menu before super runs, and super's result is returned
        // as the answer.
        getMenuInflater().inflate(R.menu.mymenu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.mybutton) {
            startActivity(new Intent(Floorwork.this, floorwork.class));
        }
        // Every item, this one included after its page starts, still passes to super, whose result
        // is returned.
        return super.onOptionsItemSelected(item);
    }
}
