package com.dorreno.kophyoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreno.kophyoe.fpsmenu.plastering;
import com.itextpdf.text.pdf.PRStream;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfObject;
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

/**
 * Plastering (jobs 13-18 and its drawer's Basic_Knowledge item). The static steps here are shared
 * with ScaffoldingTest and WallingTest, whose screens work the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class PlasteringTest {

    /**
     * Saved through Price_setting: carpenter 9000, mason 8000, steel fixer 8500, painter 7500,
     * machine driver 7000, worker 6000, cement 5600, sand 20000, aggregate 80000, fuel 3000,
     * brick 100, plywood 17000, timber 600000, nail 1800, coir 3600, bamboo 600, x-met 80.
     */
    static <T extends Activity> T openPriced(Class<T> screen) {
        Screens.savePrices("9000", "8000", "8500", "7500", "7000", "6000", "5600", "20000",
                "80000", "3000", "100", "17000", "600000", "1800", "3600", "600", "80");
        // Saving opens MainActivity; drop that start so each test sees only its own.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Screens.open(screen);
    }

    private static String report(String title, String cement, String sand, String mason,
                                 String worker, String cem, String san, String mat, String mas,
                                 String wor, String lab, String total) {
        return title + "\n\ncement = " + cement + " bags\nsand = " + sand + " subs\nMason = " + mason
                + " Man-Day\nWorker = " + worker + " Man-Day\nWater Charges =  L.S"
                + "\n\nMaterials Charges\nCement = " + cem + " kyats\nSand = " + san
                + " kyats\nMaterials total = " + mat + " kyats\n\nLabours Charges\nMasons = " + mas
                + " kyats\nWorkers = " + wor + " kyats\nLabour total = " + lab
                + " kyats\n\nTotal (Materials+Labour) = " + total + " kyats";
    }

    @Test
    public void eachMixPricesTheAreaWithTheSavedRates() {
        Plastering a = openPriced(Plastering.class);
        assertEquals("Plastering with 1:3 Cement Mortar 3/4 in thick", Screens.text(a, R.id.bt_13l));
        Screens.type(a, R.id.et_sft, "200");
        // 1:3, 3/4 in: cement 200*225/112/100 = 4.018 bags * 5600 = 22,500; sand 200*7.5/100/100
        // = 0.15 subs * 20000 = 3,000; mason 200*1.5/100 = 3 * 8000 = 24,000; worker 6 * 6000 =
        // 36,000; materials 25,500, labour 60,000, total 85,500.
        Screens.click(a, R.id.bt_13l);
        assertEquals(report("Plastering with 1:3 Cement Mortar 3/4 in thick", "4.02", "0.15",
                "3.00", "6.00", "22,500", "3,000", "25,500", "24,000", "36,000", "60,000",
                "85,500"), Screens.text(a, R.id.tv_result));
        // 1:2, 1/2 in: cement as above 4.02 bags = 22,500; sand 200*5/100/100 = 0.10 * 20000 =
        // 2,000; mason 2 * 8000 = 16,000; worker 4 * 6000 = 24,000; 24,500 + 40,000 = 64,500.
        Screens.click(a, R.id.bt_13f);
        assertEquals(report("Plastering with 1:2 Cement Mortar 1/2 in thick", "4.02", "0.10",
                "2.00", "4.00", "22,500", "2,000", "24,500", "16,000", "24,000", "40,000",
                "64,500"), Screens.text(a, R.id.tv_result));
        // 1:4, 1/2 in: cement 200*112.5/112/100 = 2.009 bags * 5600 = 11,250; 13,250 + 40,000.
        Screens.click(a, R.id.bt_1255);
        assertEquals(report("Plastering with 1:4 Cement Mortar 1/2 in thick", "2.01", "0.10",
                "2.00", "4.00", "11,250", "2,000", "13,250", "16,000", "24,000", "40,000",
                "53,250"), Screens.text(a, R.id.tv_result));
        // 1:3, 1/2 in: cement 200*150/112/100 = 2.679 bags * 5600 = 15,000; 17,000 + 40,000.
        Screens.click(a, R.id.rc_124);
        assertEquals(report("Plastering with 1:3 Cement Mortar 1/2 in thick ", "2.68", "0.10",
                "2.00", "4.00", "15,000", "2,000", "17,000", "16,000", "24,000", "40,000",
                "57,000"), Screens.text(a, R.id.tv_result));
    }

    @Test
    public void emptyOrZeroAreaKeepsTheReport() {
        Plastering a = openPriced(Plastering.class);
        keepsReport(a, R.id.et_sft, R.id.bt_13l, R.id.bt_13f, R.id.bt_1255, R.id.rc_124);
    }

    /** An empty quantity, and a zero one (no positive quantity), leave the last report. */
    static void keepsReport(Activity a, int qty, int... mixes) {
        Screens.type(a, qty, "100");
        Screens.click(a, mixes[0]);
        String before = Screens.text(a, R.id.tv_result);
        for (String q : new String[]{"", "0"}) {
            Screens.type(a, qty, q);
            for (int mix : mixes) {
                Screens.click(a, mix);
                assertEquals(before, Screens.text(a, R.id.tv_result));
            }
        }
    }

    @Test
    public void addRowCopiesReportTitleAndArea() {
        rows(openPriced(Plastering.class), R.id.et_sft, R.id.bt_13l);
    }

    static void rows(Activity a, int qty, int mix) {
        Screens.type(a, R.id.titlein, "Hall");
        Screens.type(a, qty, "200");
        Screens.click(a, mix);
        String report = Screens.text(a, R.id.tv_result);
        Screens.click(a, R.id.add);
        Screens.type(a, R.id.titlein, "Porch");
        Screens.click(a, R.id.add);
        LinearLayout rows = a.findViewById(R.id.container);
        assertEquals(2, rows.getChildCount());
        android.view.View first = rows.getChildAt(0);
        assertEquals(report, ((TextView) first.findViewById(R.id.textout)).getText().toString());
        assertEquals(" Hall ", ((TextView) first.findViewById(R.id.titleout)).getText().toString());
        assertEquals("For 200 Sft ",
                ((TextView) first.findViewById(R.id.titleoutcft)).getText().toString());
        first.findViewById(R.id.remove).performClick();
        assertEquals(1, rows.getChildCount());
        assertEquals(" Porch ",
                ((TextView) rows.getChildAt(0).findViewById(R.id.titleout)).getText().toString());
    }

    @Test
    public void runningTapeAddsSumsAndClears() {
        // A bad add toasts "Error" and, lacking a break, also sums the list.
        tape(openPriced(Plastering.class), R.id.et_sft, "Error", "Error", "300.00+");
    }

    /**
     * 2 × 10 × 12 = 240 and 1 × 5 × 12 = 60 go on the list; calculate sums them to 300. A bad
     * entry shows addError and leaves afterBadAdd; an empty list shows sumError.
     */
    static void tape(Activity a, int qty, String addError, String sumError, String afterBadAdd) {
        tapeEntry(a, "2", "10", "12");
        assertEquals("240.00+", Screens.text(a, R.id.tv_result1));
        tapeEntry(a, "1", "5", "12");
        assertEquals("240.00+60.00+", Screens.text(a, R.id.tv_result1));
        tapeEntry(a, "1", "x", "12");
        assertEquals(addError, ShadowToast.getTextOfLatestToast());
        assertEquals(afterBadAdd, Screens.text(a, R.id.tv_result1));
        Screens.click(a, R.id.calculate);
        assertEquals("300.00+", Screens.text(a, R.id.tv_result1));
        Screens.type(a, qty, "50");
        Screens.click(a, R.id.bt_13l);
        Screens.click(a, R.id.bt_clear);
        for (int id : new int[]{R.id.et_n, R.id.et_l, R.id.et_cxb}) {
            assertEquals("", Screens.text(a, id));
        }
        assertEquals("300.00+", Screens.text(a, R.id.tv_result1));
        assertEquals("50", Screens.text(a, qty));
        assertFalse(Screens.text(a, R.id.tv_result).isEmpty());
        Screens.type(a, R.id.et_n, "3");
        Screens.click(a, R.id.bt_clear_all);
        for (int id : new int[]{R.id.et_n, qty, R.id.tv_result1, R.id.tv_result}) {
            assertEquals("", Screens.text(a, id));
        }
        Screens.click(a, R.id.calculate);
        assertEquals(sumError, ShadowToast.getTextOfLatestToast());
    }

    private static void tapeEntry(Activity a, String n, String l, String b) {
        Screens.type(a, R.id.et_n, n);
        Screens.type(a, R.id.et_l, l);
        Screens.type(a, R.id.et_cxb, b);
        Screens.click(a, R.id.bt_add);
    }

    @Test
    public void createPdfAsksPermissionThenSavesAndOpens() throws Exception {
        // 200 sft of 1:3, 3/4 in: cement 200*225/112/100 = 4.02 bags
        pdf(openPriced(Plastering.class), R.id.et_sft, R.id.bt_13l, "plaster200",
                "cement = 4.02 bags");
    }

    /**
     * Without the permission Create PDF asks for it (dialog, then the request); once granted the
     * file holds the cover image and report; the snackbar's Open toasts without a PDF viewer and
     * starts one where installed.
     */
    static void pdf(Activity a, int qty, int mix, String name, String reportLine)
            throws Exception {
        Screens.type(a, qty, "200");
        Screens.click(a, mix);
        Screens.type(a, R.id.fileName, name);
        Screens.click(a, R.id.btnCreate);
        File file = new File(Environment.getExternalStorageDirectory(), "Documents/" + name + ".pdf");
        assertFalse(file.exists());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Access Storage Permission",
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(111, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(a).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.onRequestPermissionsResult(111, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        PdfReader reader = new PdfReader(file.getAbsolutePath());
        String text = "";
        for (int p = 1; p <= reader.getNumberOfPages(); p++) {
            text += PdfTextExtractor.getTextFromPage(reader, p) + "\n";
        }
        assertTrue(text, text.contains(reportLine));
        boolean image = false;
        for (int i = 1; i < reader.getXrefSize(); i++) {
            PdfObject o = reader.getPdfObject(i);
            image |= o != null && o.isStream()
                    && PdfName.IMAGE.equals(((PRStream) o).get(PdfName.SUBTYPE));
        }
        reader.close();
        assertTrue(image);
        assertEquals(name + " Saved: " + file, Screens.text(a, R.id.snackbar_text));

        Screens.click(a, R.id.snackbar_action);
        assertEquals("Download any PDF Viewer to Open the Document",
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new android.content.pm.ActivityInfo();
        viewer.activityInfo.packageName = "pdf.viewer";
        viewer.activityInfo.name = "pdf.viewer.View";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW).setType("application/pdf"), viewer);
        Screens.click(a, R.id.btnCreate); // Open dismissed the snackbar; now saves at once
        Screens.click(a, R.id.snackbar_action);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.fromFile(file), open.getData());
        assertEquals("application/pdf", open.getType());
    }

    @Test
    public void createPdfRefusesEmptyReportOrNameAndReportsDenial() {
        refusals(openPriced(Plastering.class), R.id.et_sft, R.id.bt_13l);
    }

    static void refusals(Activity a, int qty, int mix) {
        Screens.type(a, R.id.fileName, "x");
        Screens.click(a, R.id.btnCreate);
        assertEquals("Enter Text to Create a PDF", ShadowToast.getTextOfLatestToast());
        Screens.type(a, qty, "100");
        Screens.click(a, mix);
        Screens.type(a, R.id.fileName, "");
        Screens.click(a, R.id.btnCreate);
        assertEquals("Enter Name of File", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        a.onRequestPermissionsResult(111, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("WRITE_External Permission Denied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuOpensThePlasteringPageAndCalculatorOpens() {
        menuAndCalculator(openPriced(Plastering.class), plastering.class, R.id.imageButton4);
    }

    /** The mybutton menu item opens the screen's rates-PDF page; the calculator button works. */
    static void menuAndCalculator(Activity a, Class<?> page, int calculator) {
        if (calculator != 0) {
            Screens.click(a, calculator);
        }
        Menu menu = shadowOf(a).getOptionsMenu();
        menu.performIdentifierAction(R.id.mybutton, 0);
        assertEquals(new ComponentName(a, page),
                shadowOf(a).getNextStartedActivity().getComponent());
    }

    @Test
    public void basicKnowledgeOpensTheCompanionOnlyWhereInstalled() {
        Plastering a = openPriced(Plastering.class);
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        NavigationView nav = a.findViewById(R.id.nav_view);
        drawer.openDrawer(GravityCompat.START);
        nav.getMenu().performIdentifierAction(R.id.Basic_Knowledge, 0);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        ComponentName companion = new ComponentName("com.analysisofrates.example", "app.Main");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(companion);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(companion, launcher);
        nav.getMenu().performIdentifierAction(R.id.Basic_Knowledge, 0);
        assertEquals(companion, shadowOf(a).getNextStartedActivity().getComponent());
    }
}
