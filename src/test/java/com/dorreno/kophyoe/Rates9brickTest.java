package com.dorreno.kophyoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorreno.kophyoe.fpsmenu.brick9;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Rates9brickTest {

    /** Zawgyi toasts of bt_add and calculate. */
    private static final String ADD_ERROR = "\u1021\u1010\u102d\u102f\u1004\u1039\u1038\u1021\u1010\u102c\u1019\u103a\u102c\u1038\u1011\u100a\u1039\u1095\u1015\u102b";
    private static final String SUM_ERROR = "\u1021\u101e\u1036\u102f\u1038\u103b\u1015\u1033\u1015\u1036\u102f \u1019\u103d\u102c\u1038\u1031\u1014\u1010\u101a\u1039";

    /** Mason 8000, worker 6000, cement 6000, sand 25000, brick 120 kyats (Price_setting order). */
    private Rates_9brick openWithPrices() {
        Screens.savePrices("9000", "8000", "8500", "8500", "7500", "6000", "6000", "25000",
                "90000", "4000", "120", "17000", "600000", "1700", "3500", "600", "80");
        Rates_9brick screen = Screens.open(Rates_9brick.class);
        shadowOf(screen).clearNextStartedActivities();
        return screen;
    }

    static void assertLines(String report, String... lines) {
        List<String> shown = Arrays.asList(report.split("\n"));
        for (String line : lines) {
            assertTrue("missing \"" + line + "\" in:\n" + report, shown.contains(line));
        }
    }

    private static String report(Rates_9brick screen) {
        return Screens.text(screen, R.id.tv_result);
    }

    @Test
    public void mixButtonsReportQuantitiesAndCosts() {
        Rates_9brick screen = openWithPrices();
        Screens.type(screen, R.id.et_sft, "200");

        // 1:3, 1st class: cement 200*780/100/112 = 13.93 bags (x6000 = 83,571.4), sand
        // 200*26/10000 = 0.52 (x25000 = 13,000), bricks 200*13.5 = 2700 (x120 = 324,000),
        // masons 8 (x8000 = 64,000), workers 12 (x6000 = 72,000); materials 420,571.4,
        // labour 136,000, total 556,571.4.
        Screens.click(screen, R.id.bt_13f);
        assertLines(report(screen), "Brick Work 1st Class in Cement Mortar(1:3)",
                "Cement = 13.93 Bag", "Sand= 0.52 Sud", "1st class brick = 2700.00 Nos",
                "Masons = 8.00.... Man-Day", "Workers = 12.00 Man-Day", "Cement = 83,571 kyats",
                "Sand = 13,000 kyats", "Brick = 324,000 kyats", "Materials total = 420,571 kyats",
                "Masons = 64,000 kyats", "Workers = 72,000 kyats", "Labour total = 136,000 kyats",
                "Total (Materials+Labour) = 556,571 kyats");

        // Hand-made bricks: 200*13.75 = 2750 bricks (x120 = 330,000); rest as 1:3;
        // materials 426,571.4, total 562,571.4.
        Screens.click(screen, R.id.bt_13l);
        assertLines(report(screen),
                "Brick Work(With Local Hand Mmade Bricks) 1st Class in Cement Mortar(1:3)",
                "Cement = 13.93 Bags", "Sand= 0.52 Suds", "1st class brick = 2750.00 Nos",
                "Masons = 8.00.... Man-Day", "Workers = 12.00 Man-Day", "Cement = 83,571 kyats",
                "Sand = 13,000 kyats", "Brick = 330,000 kyats", "Materials total = 426,571 kyats",
                "Masons = 64,000 kyats", "Workers = 72,000 kyats", "Labour total = 136,000 kyats",
                "Total (Materials+Labour) = 562,571 kyats");

        // 1:2: cement 200*1035/100/112 = 18.48 (x6000 = 110,892.9), sand 200*23/10000 = 0.46
        // (11,500); materials 446,392.9, total 582,392.9.
        Screens.click(screen, R.id.bt_12);
        assertLines(report(screen), "Brick Work 1st Class in Cement Mortar(1:2)",
                "Cement = 18.48 Bags", "Sand= 0.46 Suds", "1st class brick = 2700.00 Nos",
                "Masons = 8.00.... Man-Day", "Workers = 12.00 Man-Day", "Cement = 110,893 kyats",
                "Sand = 11,500 kyats", "Brick = 324,000 kyats", "Materials total = 446,393 kyats",
                "Masons = 64,000 kyats", "Workers = 72,000 kyats", "Labour total = 136,000 kyats",
                "Total (Materials+Labour) = 582,393 kyats");

        // 1:4: cement 200*630/100/112 = 11.25 (67,500), sand 200*28/10000 = 0.56 (14,000);
        // materials 405,500, total 541,500.
        Screens.click(screen, R.id.bt_14);
        assertLines(report(screen), "Brick Work 1st Class in Cement Mortar(1:4)",
                "Cement = 11.25 Bags", "Sand= 0.56 Suds", "1st class brick = 2700.00 Nos",
                "Masons = 8.00.... Man-Day", "Workers = 12.00 Man-Day", "Cement = 67,500 kyats",
                "Sand = 14,000 kyats", "Brick = 324,000 kyats", "Materials total = 405,500 kyats",
                "Masons = 64,000 kyats", "Workers = 72,000 kyats", "Labour total = 136,000 kyats",
                "Total (Materials+Labour) = 541,500 kyats");

        // An empty or zero quantity leaves the last report in place.
        String last = report(screen);
        Screens.type(screen, R.id.et_sft, "");
        Screens.click(screen, R.id.bt_13f);
        Screens.type(screen, R.id.et_sft, "0");
        Screens.click(screen, R.id.bt_12);
        assertEquals(last, report(screen));
    }

    @Test
    public void addRowCopiesReportAndRemoveDropsIt() {
        Rates_9brick screen = openWithPrices();
        LinearLayout container = screen.findViewById(R.id.container);
        Screens.type(screen, R.id.et_sft, "200");
        Screens.type(screen, R.id.titlein, "Ground floor");
        Screens.click(screen, R.id.bt_14);
        Screens.click(screen, R.id.add);
        Screens.type(screen, R.id.et_sft, "100");
        Screens.type(screen, R.id.titlein, "Roof");
        Screens.click(screen, R.id.bt_12);
        Screens.click(screen, R.id.add);

        assertEquals(2, container.getChildCount());
        View first = container.getChildAt(0);
        assertEquals(" Ground floor ", ((TextView) first.findViewById(R.id.titleout)).getText().toString());
        assertEquals("For 200 Cft ", ((TextView) first.findViewById(R.id.titleoutcft)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.textout)).getText().toString()
                .contains("Total (Materials+Labour) = 541,500 kyats"));
        // The inputs keep what was typed: the row template adds nothing to them.
        assertEquals("100", Screens.text(screen, R.id.et_sft));

        first.findViewById(R.id.remove).performClick();
        assertEquals(1, container.getChildCount());
        assertEquals(" Roof ", ((TextView) container.getChildAt(0).findViewById(R.id.titleout)).getText().toString());
    }

    @Test
    public void runningTapeAddsSumsAndClears() {
        Rates_9brick screen = openWithPrices();
        // 2 x 10 x 0.75 x 8 = 120, then 1 x 3.5 x 1 x 2 = 7; the sum is 127.
        item(screen, "2", "10", "0.75", "8");
        item(screen, "1", "3.5", "1", "2");
        assertEquals("120.00+7.00+", Screens.text(screen, R.id.tv_result1));
        Screens.click(screen, R.id.calculate);
        assertEquals("127.00+", Screens.text(screen, R.id.tv_result1));

        // A missing height appends nothing and shows the add toast.
        item(screen, "1", "2", "3", "");
        assertEquals(ADD_ERROR, ShadowToast.getTextOfLatestToast());
        assertEquals("127.00+", Screens.text(screen, R.id.tv_result1));

        Screens.type(screen, R.id.et_sft, "50");
        Screens.click(screen, R.id.bt_13f);
        Screens.click(screen, R.id.bt_clear);
        for (int id : new int[] {R.id.et_n, R.id.et_l, R.id.et_cxb, R.id.et_h}) {
            assertEquals("", Screens.text(screen, id));
        }
        assertEquals("127.00+", Screens.text(screen, R.id.tv_result1));
        assertEquals("50", Screens.text(screen, R.id.et_sft));

        item(screen, "1", "1", "1", "1");
        Screens.click(screen, R.id.bt_clear_all);
        for (int id : new int[] {R.id.et_n, R.id.et_l, R.id.et_cxb, R.id.et_h, R.id.et_sft,
                R.id.tv_result1, R.id.tv_result}) {
            assertEquals("", Screens.text(screen, id));
        }
        // Summing an empty list shows the calculate toast.
        Screens.click(screen, R.id.calculate);
        assertEquals(SUM_ERROR, ShadowToast.getTextOfLatestToast());
    }

    private static void item(Rates_9brick screen, String n, String l, String b, String h) {
        Screens.type(screen, R.id.et_n, n);
        Screens.type(screen, R.id.et_l, l);
        Screens.type(screen, R.id.et_cxb, b);
        Screens.type(screen, R.id.et_h, h);
        Screens.click(screen, R.id.bt_add);
    }

    @Test
    public void createPdfWritesReportAndOpensIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Rates_9brick screen = openWithPrices();
        Screens.type(screen, R.id.fileName, "brick");
        Screens.click(screen, R.id.btnCreate);
        assertEquals("Enter Text to Create a PDF", ShadowToast.getTextOfLatestToast());

        Screens.type(screen, R.id.et_sft, "200");
        Screens.click(screen, R.id.bt_14);
        Screens.type(screen, R.id.fileName, "");
        Screens.click(screen, R.id.btnCreate);
        assertEquals("Enter Name of File", ShadowToast.getTextOfLatestToast());

        Screens.type(screen, R.id.fileName, "brick");
        Screens.click(screen, R.id.btnCreate);
        File pdf = assertPdf("brick", "Total (Materials+Labour) = 541,500 kyats");
        assertEquals("brick Saved: " + pdf, Screens.text(screen, R.id.snackbar_text));

        View open = screen.findViewById(R.id.snackbar_action);
        open.performClick();
        assertEquals("Download any PDF Viewer to Open the Document", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        installPdfViewer();
        open.performClick();
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Uri.fromFile(pdf), view.getData());
        assertEquals("application/pdf", view.getType());
    }

    /** Reads Documents/name.pdf back: a cover image on page 1 and the report text. */
    static File assertPdf(String name, String line) throws Exception {
        File pdf = new File(android.os.Environment.getExternalStorageDirectory(), "Documents/" + name + ".pdf");
        PdfReader reader = new PdfReader(pdf.getPath());
        assertFalse(reader.getPageResources(1).getAsDict(PdfName.XOBJECT).getKeys().isEmpty());
        StringBuilder text = new StringBuilder();
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, page)).append('\n');
        }
        reader.close();
        assertTrue(text.toString(), text.toString().contains(line));
        return pdf;
    }

    static void installPdfViewer() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName viewer = new ComponentName("com.pdf.viewer", "com.pdf.viewer.View");
        shadowOf(pm).addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("application/pdf");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(pm).addIntentFilterForActivity(viewer, filter);
    }

    @Test
    public void createPdfAsksForStoragePermissionFirst() throws Exception {
        Rates_9brick screen = openWithPrices();
        Screens.type(screen, R.id.et_sft, "200");
        Screens.click(screen, R.id.bt_13f);
        Screens.type(screen, R.id.fileName, "later");
        Screens.click(screen, R.id.btnCreate);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Access Storage Permission", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));
        assertFalse(new File(android.os.Environment.getExternalStorageDirectory(), "Documents/later.pdf").exists());

        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("WRITE_External Permission Denied", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        assertPdf("later", "Total (Materials+Labour) = 556,571 kyats");
    }

    @Test
    public void menuOpensBrickPageOfRatesPdf() {
        Rates_9brick screen = openWithPrices();
        shadowOf(screen).clickMenuItem(R.id.mybutton);
        assertEquals(brick9.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void calculatorButtonShowsWorkingCalculator() {
        Rates_9brick screen = openWithPrices();
        Screens.click(screen, R.id.imageButton2);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        LinearLayout root = (LinearLayout) popup.getContentView();
        // Left to right: (12 + 7) x 3 = 57, then 57 / 4 = 14.25.
        for (String key : new String[] {"1", "2", "+", "7", "×", "3", "="}) {
            key(root, key).performClick();
        }
        assertEquals("57", ((TextView) root.getChildAt(0)).getText().toString());
        key(root, "÷").performClick();
        key(root, "4").performClick();
        key(root, "=").performClick();
        assertEquals("14.25", ((TextView) root.getChildAt(0)).getText().toString());
    }

    static View key(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                View found = key((ViewGroup) child, label);
                if (found != null) {
                    return found;
                }
            } else if (child instanceof android.widget.Button && label.equals(((TextView) child).getText().toString())) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void basicKnowledgeOpensCompanionOnlyWhenInstalled() {
        Rates_9brick screen = openWithPrices();
        NavigationView nav = screen.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.Basic_Knowledge, 0);
        assertNull(shadowOf(screen).getNextStartedActivity());

        installLauncher("com.analysisofrates.kophyoe");
        nav.getMenu().performIdentifierAction(R.id.Basic_Knowledge, 0);
        assertEquals("com.analysisofrates.kophyoe", shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());
    }

    static void installLauncher(String pkg) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(main, filter);
    }
}
