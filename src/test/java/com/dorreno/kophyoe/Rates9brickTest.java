package com.dorreno.kophyoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/** Rates_9brick; its static flows also drive the two concrete screens, which share the code. */
@RunWith(RobolectricTestRunner.class)
public class Rates9brickTest {

    /** Zawgyi toasts of bt_add and calculate. */
    private static final String ADD_ERROR = "\u1021\u1010\u102d\u102f\u1004\u1039\u1038\u1021\u1010\u102c\u1019\u103a\u102c\u1038\u1011\u100a\u1039\u1095\u1015\u102b";
    private static final String SUM_ERROR = "\u1021\u101e\u1036\u102f\u1038\u103b\u1015\u1033\u1015\u1036\u102f \u1019\u103d\u102c\u1038\u1031\u1014\u1010\u101a\u1039";

    /**
     * Saves through Price_setting: mason 8000, machine driver 7500, worker 6000, cement 6000,
     * sand 25000, aggregate 90000, fuel 4000, brick 120 kyats; then opens the screen.
     */
    static <T extends Activity> T openWithPrices(Class<T> cls) {
        Screens.savePrices("9000", "8000", "8500", "8500", "7500", "6000", "6000", "25000",
                "90000", "4000", "120", "17000", "600000", "1700", "3500", "600", "80");
        T screen = Screens.open(cls);
        shadowOf(screen).clearNextStartedActivities();
        return screen;
    }

    /** Types 200 in the quantity, clicks the button and checks the report has every line. */
    static void assertReport(Activity screen, int button, String... lines) {
        Screens.type(screen, R.id.et_sft, "200");
        Screens.click(screen, button);
        String report = Screens.text(screen, R.id.tv_result);
        for (String line : lines) {
            assertTrue("missing \"" + line + "\" in:\n" + report, Arrays.asList(report.split("\n")).contains(line));
        }
    }

    /** An empty or zero quantity leaves the last report in place. */
    static void assertEmptyOrZeroKeepsReport(Activity screen, int button) {
        String last = Screens.text(screen, R.id.tv_result);
        Screens.type(screen, R.id.et_sft, "");
        Screens.click(screen, button);
        Screens.type(screen, R.id.et_sft, "0");
        Screens.click(screen, button);
        assertEquals(last, Screens.text(screen, R.id.tv_result));
    }

    /** Two rows from two reports; the first row's Remove drops only that row. */
    static void rowsFlow(Class<? extends Activity> cls, int first, int second, String firstTotal) {
        Activity screen = openWithPrices(cls);
        LinearLayout container = screen.findViewById(R.id.container);
        Screens.type(screen, R.id.titlein, "Ground floor");
        assertReport(screen, first);
        Screens.click(screen, R.id.add);
        Screens.type(screen, R.id.titlein, "Roof");
        Screens.click(screen, second);
        Screens.click(screen, R.id.add);

        assertEquals(2, container.getChildCount());
        View row = container.getChildAt(0);
        assertEquals(" Ground floor ", text(row, R.id.titleout));
        assertEquals("For 200 Cft ", text(row, R.id.titleoutcft));
        assertTrue(text(row, R.id.textout).endsWith(firstTotal));
        // The row template adds nothing to the inputs.
        assertEquals("200", Screens.text(screen, R.id.et_sft));
        row.findViewById(R.id.remove).performClick();
        assertEquals(1, container.getChildCount());
        assertEquals(" Roof ", text(container.getChildAt(0), R.id.titleout));
    }

    static void tapeFlow(Class<? extends Activity> cls, String addError, String sumError, int mix) {
        Activity screen = openWithPrices(cls);
        // 2 x 10 x 0.75 x 8 = 120, then 1 x 3.5 x 1 x 2 = 7.
        item(screen, "2", "10", "0.75", "8");
        item(screen, "1", "3.5", "1", "2");
        assertEquals("120.00+7.00+", Screens.text(screen, R.id.tv_result1));
        // A missing height appends nothing and leaves the list as it was.
        item(screen, "1", "2", "3", "");
        assertEquals(addError, ShadowToast.getTextOfLatestToast());
        assertEquals("120.00+7.00+", Screens.text(screen, R.id.tv_result1));
        Screens.click(screen, R.id.calculate);
        assertEquals("127.00+", Screens.text(screen, R.id.tv_result1));

        assertReport(screen, mix);
        Screens.click(screen, R.id.bt_clear);
        for (int id : new int[] {R.id.et_n, R.id.et_l, R.id.et_cxb, R.id.et_h}) {
            assertEquals("", Screens.text(screen, id));
        }
        assertEquals("127.00+", Screens.text(screen, R.id.tv_result1));
        assertEquals("200", Screens.text(screen, R.id.et_sft));

        item(screen, "1", "1", "1", "1");
        Screens.click(screen, R.id.bt_clear_all);
        for (int id : new int[] {R.id.et_n, R.id.et_l, R.id.et_cxb, R.id.et_h, R.id.et_sft,
                R.id.tv_result1, R.id.tv_result}) {
            assertEquals("", Screens.text(screen, id));
        }
        ShadowToast.reset();
        Screens.click(screen, R.id.calculate);
        assertEquals(sumError, ShadowToast.getTextOfLatestToast());
    }

    private static void item(Activity screen, String n, String l, String b, String h) {
        Screens.type(screen, R.id.et_n, n);
        Screens.type(screen, R.id.et_l, l);
        Screens.type(screen, R.id.et_cxb, b);
        Screens.type(screen, R.id.et_h, h);
        Screens.click(screen, R.id.bt_add);
    }

    /** Toasts for a missing report or name, then the file, the snackbar and its Open action. */
    static void pdfFlow(Class<? extends Activity> cls, int mix, String total) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity screen = openWithPrices(cls);
        Screens.type(screen, R.id.fileName, "rates");
        Screens.click(screen, R.id.btnCreate);
        assertEquals("Enter Text to Create a PDF", ShadowToast.getTextOfLatestToast());
        assertReport(screen, mix);
        Screens.type(screen, R.id.fileName, "");
        Screens.click(screen, R.id.btnCreate);
        assertEquals("Enter Name of File", ShadowToast.getTextOfLatestToast());

        Screens.type(screen, R.id.fileName, "rates");
        Screens.click(screen, R.id.btnCreate);
        File pdf = assertPdf("rates", total);
        assertEquals("rates Saved: " + pdf, Screens.text(screen, R.id.snackbar_text));
        View open = screen.findViewById(R.id.snackbar_action);
        open.performClick();
        assertEquals("Download any PDF Viewer to Open the Document", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName viewer = new ComponentName("com.pdf.viewer", "com.pdf.viewer.View");
        shadowOf(pm).addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/pdf");
        shadowOf(pm).addIntentFilterForActivity(viewer, filter);
        open.performClick();
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(pdf), view.getData());
        assertEquals("application/pdf", view.getType());
    }

    /** Reads Documents/name.pdf back: a cover image on page 1 and the report text. */
    private static File assertPdf(String name, String line) throws Exception {
        File pdf = new File(Environment.getExternalStorageDirectory(), "Documents/" + name + ".pdf");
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

    /** Without the permission: the dialog, its OK asks for it; denied toasts, granted writes. */
    static void permissionFlow(Class<? extends Activity> cls, int mix, String total, int[] denied) throws Exception {
        Activity screen = openWithPrices(cls);
        assertReport(screen, mix);
        Screens.type(screen, R.id.fileName, "later");
        Screens.click(screen, R.id.btnCreate);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Access Storage Permission", text(dialog.getWindow().getDecorView(), android.R.id.message));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Documents/later.pdf").exists());

        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertEquals("WRITE_External Permission Denied", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        assertPdf("later", total);
    }

    static void menuFlow(Class<? extends Activity> cls, Class<?> page) {
        Activity screen = openWithPrices(cls);
        shadowOf(screen).clickMenuItem(R.id.mybutton);
        assertEquals(page.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Basic_Knowledge: nothing (and no crash) when the companion is missing, else its launcher. */
    static void companionFlow(Class<? extends Activity> cls, String pkg) {
        Activity screen = openWithPrices(cls);
        NavigationView nav = screen.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.Basic_Knowledge, 0);
        assertNull(shadowOf(screen).getNextStartedActivity());

        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(main, filter);
        nav.getMenu().performIdentifierAction(R.id.Basic_Knowledge, 0);
        assertEquals(pkg, shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void mixButtonsReportQuantitiesAndCosts() {
        Rates_9brick screen = openWithPrices(Rates_9brick.class);
        // 1:3, 1st class, 200 cft: cement 200*780/100/112 = 13.93 bags (x6000 = 83,571.4), sand
        // 200*26/10000 = 0.52 (x25000 = 13,000), bricks 200*13.5 = 2700 (x120 = 324,000),
        // masons 8 (x8000 = 64,000), workers 12 (x6000 = 72,000); materials 420,571.4,
        // labour 136,000, total 556,571.4.
        assertReport(screen, R.id.bt_13f, "Brick Work 1st Class in Cement Mortar(1:3)",
                "Cement = 13.93 Bag", "Sand= 0.52 Sud", "1st class brick = 2700.00 Nos",
                "Masons = 8.00.... Man-Day", "Workers = 12.00 Man-Day", "Cement = 83,571 kyats",
                "Sand = 13,000 kyats", "Brick = 324,000 kyats", "Materials total = 420,571 kyats",
                "Masons = 64,000 kyats", "Workers = 72,000 kyats", "Labour total = 136,000 kyats",
                "Total (Materials+Labour) = 556,571 kyats");
        // Hand-made bricks: 200*13.75 = 2750 (330,000); materials 426,571.4, total 562,571.4.
        assertReport(screen, R.id.bt_13l,
                "Brick Work(With Local Hand Mmade Bricks) 1st Class in Cement Mortar(1:3)",
                "Cement = 13.93 Bags", "Sand= 0.52 Suds", "1st class brick = 2750.00 Nos",
                "Masons = 8.00.... Man-Day", "Workers = 12.00 Man-Day", "Cement = 83,571 kyats",
                "Sand = 13,000 kyats", "Brick = 330,000 kyats", "Materials total = 426,571 kyats",
                "Masons = 64,000 kyats", "Workers = 72,000 kyats", "Labour total = 136,000 kyats",
                "Total (Materials+Labour) = 562,571 kyats");
        // 1:2: cement 200*1035/100/112 = 18.48 (110,892.9), sand 200*23/10000 = 0.46 (11,500);
        // materials 446,392.9, total 582,392.9.
        assertReport(screen, R.id.bt_12, "Brick Work 1st Class in Cement Mortar(1:2)",
                "Cement = 18.48 Bags", "Sand= 0.46 Suds", "1st class brick = 2700.00 Nos",
                "Masons = 8.00.... Man-Day", "Workers = 12.00 Man-Day", "Cement = 110,893 kyats",
                "Sand = 11,500 kyats", "Brick = 324,000 kyats", "Materials total = 446,393 kyats",
                "Masons = 64,000 kyats", "Workers = 72,000 kyats", "Labour total = 136,000 kyats",
                "Total (Materials+Labour) = 582,393 kyats");
        // 1:4: cement 200*630/100/112 = 11.25 (67,500), sand 200*28/10000 = 0.56 (14,000);
        // materials 405,500, total 541,500.
        assertReport(screen, R.id.bt_14, "Brick Work 1st Class in Cement Mortar(1:4)",
                "Cement = 11.25 Bags", "Sand= 0.56 Suds", "1st class brick = 2700.00 Nos",
                "Masons = 8.00.... Man-Day", "Workers = 12.00 Man-Day", "Cement = 67,500 kyats",
                "Sand = 14,000 kyats", "Brick = 324,000 kyats", "Materials total = 405,500 kyats",
                "Masons = 64,000 kyats", "Workers = 72,000 kyats", "Labour total = 136,000 kyats",
                "Total (Materials+Labour) = 541,500 kyats");
        assertEmptyOrZeroKeepsReport(screen, R.id.bt_13f);
    }

    @Test
    public void addRowCopiesReportAndRemoveDropsIt() {
        rowsFlow(Rates_9brick.class, R.id.bt_14, R.id.bt_12, "Total (Materials+Labour) = 541,500 kyats");
    }

    @Test
    public void runningTapeAddsSumsAndClears() {
        tapeFlow(Rates_9brick.class, ADD_ERROR, SUM_ERROR, R.id.bt_13f);
    }

    @Test
    public void createPdfWritesReportAndOpensIt() throws Exception {
        pdfFlow(Rates_9brick.class, R.id.bt_14, "Total (Materials+Labour) = 541,500 kyats");
    }

    @Test
    public void createPdfAsksForStoragePermissionFirst() throws Exception {
        permissionFlow(Rates_9brick.class, R.id.bt_13f, "Total (Materials+Labour) = 556,571 kyats",
                new int[] {PackageManager.PERMISSION_DENIED});
    }

    @Test
    public void menuOpensBrickPageOfRatesPdf() {
        menuFlow(Rates_9brick.class, brick9.class);
    }

    @Test
    public void basicKnowledgeOpensCompanionOnlyWhenInstalled() {
        companionFlow(Rates_9brick.class, "com.analysisofrates.kophyoe");
    }

    @Test
    public void calculatorButtonShowsWorkingCalculator() {
        Rates_9brick screen = openWithPrices(Rates_9brick.class);
        Screens.click(screen, R.id.imageButton2);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        LinearLayout root = (LinearLayout) popup.getContentView();
        // Left to right: (12 + 7) x 3 = 57, then 57 / 4 = 14.25.
        for (String key : new String[] {"1", "2", "+", "7", "×", "3", "="}) {
            key(root, key).performClick();
        }
        assertEquals("57", ((TextView) root.getChildAt(0)).getText().toString());
        for (String key : new String[] {"÷", "4", "="}) {
            key(root, key).performClick();
        }
        assertEquals("14.25", ((TextView) root.getChildAt(0)).getText().toString());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View key(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            View found = child instanceof ViewGroup ? key((ViewGroup) child, label)
                    : child instanceof Button && label.contentEquals(((Button) child).getText()) ? child : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
