package com.dorreno.kophyoe;

import static com.dorreno.kophyoe.Rates9brickTest.assertLines;
import static com.dorreno.kophyoe.Rates9brickTest.assertPdf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreno.kophyoe.fpsmenu.concrete;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RatesConcreteMechineTest {

    /**
     * Mason 8000, machine driver 7500, worker 6000, cement 6000, sand 25000, aggregate 90000,
     * fuel 4000 kyats.
     */
    private Rates_concrete_mechine openWithPrices() {
        Screens.savePrices("9000", "8000", "8500", "8500", "7500", "6000", "6000", "25000",
                "90000", "4000", "120", "17000", "600000", "1700", "3500", "600", "80");
        Rates_concrete_mechine screen = Screens.open(Rates_concrete_mechine.class);
        shadowOf(screen).clearNextStartedActivities();
        return screen;
    }

    private static String report(Rates_concrete_mechine screen) {
        return Screens.text(screen, R.id.tv_result);
    }

    @Test
    public void mixButtonsReportQuantitiesAndCosts() {
        Rates_concrete_mechine screen = openWithPrices();
        Screens.type(screen, R.id.et_sft, "200");

        // 1:2:4: cement 23*200*90/11200 = 36.96 bags (x6000 = 221,785.7), sand 0.92 (23,000),
        // stone 1.84 (165,600), fuel 2*200/100 = 4 gal (16,000); masons 2 (16,000), workers 6
        // (36,000), machine driver 1 (7,500); materials 426,385.7, labour 59,500, total 485,885.7.
        Screens.click(screen, R.id.bt_13l);
        assertLines(report(screen), "Cement = 36.96 Bags", "Sand= 0.92 Suds",
                "Stone Ballast, Shingles 1½\" Gauge = 1.84 Suds", "Fuel =4.00 Gals",
                "Masons = 2.00 Man-Day", "Workers = 6.00 Man-Day", "Machine Driver =1.00Man-Day",
                "Cement = 221,786 kyats", "Sand = 23,000 kyats", "Aggregate = 165,600 kyats",
                "Fuel = 16,000 kyats", "Materials total = 426,386 kyats", "Masons = 16,000 kyats",
                "Workers = 36,000 kyats", "Machine Driver = 7,500 kyats", "Labour total = 59,500 kyats",
                "Total (Materials+Labour) = 485,886 kyats");
        assertTrue(report(screen).startsWith("Mixing only Cement Concrete 1:2:4"));

        // 1:3:6: cement 16*200*90/11200 = 25.71 (154,285.7), sand 0.96 (24,000), stone 1.92
        // (172,800), fuel 16,000; workers 12 (72,000); materials 367,085.7, labour 95,500,
        // total 462,585.7.
        Screens.click(screen, R.id.bt_13f);
        assertLines(report(screen), "Cement = 25.71 Bags", "Sand= 0.96 Suds", "Stone = 1.92 Suds",
                "Fuel =4.00 Gals", "Masons = 2.00 Man-Day", "Workers = 12.00 Man-Day",
                "Machine Driver = 1.00 Man-Day", "Cement = 154,286 kyats", "Sand = 24,000 kyats",
                "Aggregate = 172,800 kyats", "Fuel = 16,000 kyats", "Materials total = 367,086 kyats",
                "Masons = 16,000 kyats", "Workers = 72,000 kyats", "Labour total = 95,500 kyats",
                "Total (Materials+Labour) = 462,586 kyats");
        assertTrue(report(screen).startsWith("Mixing and Placing Cement Concrete 1:3:6"));

        // 1:1½:3: cement 2970*200/11200 = 53.04 (318,214.3), sand 0.92, stone 1.84, workers 20
        // (120,000); materials 522,814.3, labour 143,500, total 666,314.3.
        Screens.click(screen, R.id.bt_12);
        assertLines(report(screen), "Cement = 53.04 Bags", "Sand= 0.92 Suds",
                "Stone Ballast, or River Shingle ¾\" to 1½\" Gauge = 1.84 Suds", "Fuel = 4.00 Gals",
                "Masons = 2.00 Man-Day", "Workers = 20.00 Man-Day", "Machine Driver = 1.00 Man-Day",
                "Cement = 318,214 kyats", "Sand = 23,000 kyats", "Aggregate = 165,600 kyats",
                "Fuel = 16,000 kyats", "Materials total = 522,814 kyats", "Masons = 16,000 kyats",
                "Workers = 120,000 kyats", "Labour total = 143,500 kyats",
                "Total (Materials+Labour) = 666,314 kyats");
        assertTrue(report(screen).startsWith("Mixing and Placing Cement Concrete 1:1½:3"));

        // 1:4:8: cement 1170*200/11200 = 20.89 (125,357.1), sand 1.04 (26,000), stone 2.08
        // (187,200); materials 354,557.1, labour 143,500, total 498,057.1.
        Screens.click(screen, R.id.bt_148);
        assertLines(report(screen), "Cement = 20.89 Bags", "Sand= 1.04 Suds",
                "Stone Ballast, or River Shingle ¾\" to 1½\" Gauge = 2.08 Suds", "Fuel = 4.00 Gals",
                "Masons = 2.00 Man-Day", "Workers = 20.00 Man-Day", "Machine Driver = 1.00 Man-Day",
                "Cement = 125,357 kyats", "Sand = 26,000 kyats", "Aggregate = 187,200 kyats",
                "Fuel = 16,000 kyats", "Materials total = 354,557 kyats", "Masons = 16,000 kyats",
                "Workers = 120,000 kyats", "Labour total = 143,500 kyats",
                "Total (Materials+Labour) = 498,057 kyats");
        assertTrue(report(screen).startsWith("Mixing and Placing Cement Concrete 1:4:8"));

        // An empty or zero quantity leaves the last report in place.
        String last = report(screen);
        Screens.type(screen, R.id.et_sft, "");
        Screens.click(screen, R.id.bt_13l);
        Screens.type(screen, R.id.et_sft, "0");
        Screens.click(screen, R.id.bt_13f);
        assertEquals(last, report(screen));
    }

    @Test
    public void addRowCopiesReportAndRemoveDropsIt() {
        Rates_concrete_mechine screen = openWithPrices();
        LinearLayout container = screen.findViewById(R.id.container);
        Screens.type(screen, R.id.et_sft, "200");
        Screens.type(screen, R.id.titlein, "Raft");
        Screens.click(screen, R.id.bt_148);
        Screens.click(screen, R.id.add);
        Screens.type(screen, R.id.titlein, "Columns");
        Screens.click(screen, R.id.bt_12);
        Screens.click(screen, R.id.add);

        assertEquals(2, container.getChildCount());
        View first = container.getChildAt(0);
        assertEquals(" Raft ", ((TextView) first.findViewById(R.id.titleout)).getText().toString());
        assertEquals("For 200 Cft ", ((TextView) first.findViewById(R.id.titleoutcft)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.textout)).getText().toString()
                .contains("Total (Materials+Labour) = 498,057 kyats"));

        first.findViewById(R.id.remove).performClick();
        assertEquals(1, container.getChildCount());
        assertEquals(" Columns ", ((TextView) container.getChildAt(0).findViewById(R.id.titleout)).getText().toString());
    }

    @Test
    public void runningTapeAddsSumsAndClears() {
        Rates_concrete_mechine screen = openWithPrices();
        // 2 x 10 x 1.5 x 0.5 = 15, then 4 x 2.5 x 1 x 1 = 10; the sum is 25.
        item(screen, "2", "10", "1.5", "0.5");
        item(screen, "4", "2.5", "1", "1");
        assertEquals("15.00+10.00+", Screens.text(screen, R.id.tv_result1));

        // A bad entry appends nothing and leaves the list unsummed.
        item(screen, "", "1", "1", "1");
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertEquals("15.00+10.00+", Screens.text(screen, R.id.tv_result1));

        Screens.click(screen, R.id.calculate);
        assertEquals("25.00+", Screens.text(screen, R.id.tv_result1));

        Screens.type(screen, R.id.et_sft, "50");
        Screens.click(screen, R.id.bt_clear);
        for (int id : new int[] {R.id.et_n, R.id.et_l, R.id.et_cxb, R.id.et_h}) {
            assertEquals("", Screens.text(screen, id));
        }
        assertEquals("25.00+", Screens.text(screen, R.id.tv_result1));

        Screens.click(screen, R.id.bt_148);
        item(screen, "1", "1", "1", "1");
        Screens.click(screen, R.id.bt_clear_all);
        for (int id : new int[] {R.id.et_n, R.id.et_l, R.id.et_cxb, R.id.et_h, R.id.et_sft,
                R.id.tv_result1, R.id.tv_result}) {
            assertEquals("", Screens.text(screen, id));
        }
        ShadowToast.reset();
        Screens.click(screen, R.id.calculate);
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }

    private static void item(Rates_concrete_mechine screen, String n, String l, String b, String h) {
        Screens.type(screen, R.id.et_n, n);
        Screens.type(screen, R.id.et_l, l);
        Screens.type(screen, R.id.et_cxb, b);
        Screens.type(screen, R.id.et_h, h);
        Screens.click(screen, R.id.bt_add);
    }

    @Test
    public void createPdfWritesReportAndOpensIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Rates_concrete_mechine screen = openWithPrices();
        Screens.type(screen, R.id.fileName, "machine");
        Screens.click(screen, R.id.btnCreate);
        assertEquals("Enter Text to Create a PDF", ShadowToast.getTextOfLatestToast());

        Screens.type(screen, R.id.et_sft, "200");
        Screens.click(screen, R.id.bt_12);
        Screens.type(screen, R.id.fileName, "");
        Screens.click(screen, R.id.btnCreate);
        assertEquals("Enter Name of File", ShadowToast.getTextOfLatestToast());

        Screens.type(screen, R.id.fileName, "machine");
        Screens.click(screen, R.id.btnCreate);
        java.io.File pdf = assertPdf("machine", "Total (Materials+Labour) = 666,314 kyats");
        assertEquals("machine Saved: " + pdf, Screens.text(screen, R.id.snackbar_text));

        View open = screen.findViewById(R.id.snackbar_action);
        open.performClick();
        assertEquals("Download any PDF Viewer to Open the Document", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        Rates9brickTest.installPdfViewer();
        open.performClick();
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Uri.fromFile(pdf), view.getData());
        assertEquals("application/pdf", view.getType());
    }

    @Test
    public void createPdfAsksForStoragePermissionFirst() throws Exception {
        Rates_concrete_mechine screen = openWithPrices();
        Screens.type(screen, R.id.et_sft, "200");
        Screens.click(screen, R.id.bt_13l);
        Screens.type(screen, R.id.fileName, "later");
        Screens.click(screen, R.id.btnCreate);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Access Storage Permission", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));

        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("WRITE_External Permission Denied", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        assertPdf("later", "Total (Materials+Labour) = 485,886 kyats");
    }

    @Test
    public void menuOpensMachineConcretePageOfRatesPdf() {
        Rates_concrete_mechine screen = openWithPrices();
        shadowOf(screen).clickMenuItem(R.id.mybutton);
        assertEquals(concrete.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void basicKnowledgeOpensCompanionOnlyWhenInstalled() {
        Rates_concrete_mechine screen = openWithPrices();
        NavigationView nav = screen.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.Basic_Knowledge, 0);
        assertNull(shadowOf(screen).getNextStartedActivity());

        Rates9brickTest.installLauncher("com.analysisofrates.example");
        nav.getMenu().performIdentifierAction(R.id.Basic_Knowledge, 0);
        assertEquals("com.analysisofrates.example", shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());
    }
}
