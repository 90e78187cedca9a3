/*
 * Builds the intent before anything else, either by resolving the package's MAIN/LAUNCHER entry
 * through the package manager or from a class name, and that one intent both chooses the class to
 * build and is handed to the activity. Robolectric then runs the full start-up, idles the main
 * looper, and print walks the decor view tree. The same decor view is drawn into a bitmap that is
 * written as a PNG.
 */
package com.dorreno.kophyoe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric: opens the launcher activity, or the one named by
 * -Dactivity=ClassName, prints the texts that the screen shows and saves a picture of it as
 * target/screen-ClassName.png. Run it with: mvn -q test -Dtest=StartApp [-Dactivity=Price_setting]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // An empty value, which is the default when the property is not set, selects the launcher
        // path.
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage("com.dorreno.kophyoe");
            // Needs the manifest to declare a MAIN/LAUNCHER activity in this package, because
            // resolveActivity gives null when nothing matches and the dereference then throws.
            intent.setComponent(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(intent, 0).activityInfo.getComponentName());
        } else {
            // A name without a dot is taken as relative to the app package, so "Price_setting"
            // becomes "com.dorreno.kophyoe.Price_setting". A name with a dot is used as given.
            String cls = name.contains(".") ? name : "com.dorreno.kophyoe." + name;
            intent = new Intent().setClassName("com.dorreno.kophyoe", cls);
        }
        // asSubclass throws ClassCastException if the named class is not an Activity, so the test
        // fails before building anything.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs any tasks that were posted to the main looper during setup, so the texts and the
        // picture show the settled screen.
        ShadowLooper.idleMainLooper();
        System.out.println("Screen: " + cls.getSimpleName() + "  title: " + activity.getTitle());
        print(activity.getWindow().getDecorView());

        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a width or height of zero, and the decor view can be
        // unmeasured here, so each side is raised to at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // or FileOutputStream throws.
        File png = new File("target/screen-" + cls.getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth first, parent before children. A view that is not VISIBLE (GONE or
     * INVISIBLE) ends the walk for its whole subtree, so text inside a hidden container is never
     * printed.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : "";
            // A hint appears only when the text is empty, and it is bracketed. For example, an
            // empty EditText with the hint "Area" prints "EditText: [Area]".
            if (shown.isEmpty() && text.getHint() != null) {
                shown = "[" + text.getHint() + "]";
            }
            if (!shown.isEmpty()) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        // A TextView is never a ViewGroup, so each view gets at most one of the two branches.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
