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

import com.dorreno.kophyoe.fpsmenu.concrete_hand;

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
public class RatesConcreteTest {

    /** Mason 8000, worker 6000, cement 6000, sand 25000, aggregate 90000 kyats. */
    private Rates_concrete openWithPrices() {
        Screens.savePrices("9000", "8000", "8500", "8500", "7500", "6000", "6000", "25000",
                "90000", "4000", "120", "17000", "600000", "1700", "3500", "600", "80");
        Rates_concrete screen = Screens.open(Rates_concrete.class);
        shadowOf(screen).clearNextStartedActivities();
        return screen;
    }

    private static String report(Rates_concrete screen) {
        return Screens.text(screen, R.id.tv_result);
    }

    @Test
    public void mixButtonsReportQuantitiesAndCosts() {
        Rates_concrete screen = openWithPrices();
        Screens.type(screen, R.id.et_sft, "200");

        // 1:2:4: cement 200*23*90/11200 = 36.96 bags (x6000 = 221,785.7), sand 200*46/10000 =
        // 0.92 (x25000 = 23,000), stone 1.84 (x90000 = 165,600), masons 2 (16,000), workers 20
        // (120,000); materials 410,385.7, labour 136,000, total 546,385.7.
        Screens.click(screen, R.id.bt_13l);
        assertLines(report(screen), "Cement Concrete 1:2:4 with ¼\" to ¾\" Stone",
                "Cement = 36.96 Bags", "Sand= 0.92 Suds", "Stone = 1.84 Suds",
                "Masons = 2.00 Man-Day", "Workers = 20.00 Man-Day", "Cement = 221,786 kyats",
                "Sand = 23,000 kyats", "Aggregate = 165,600 kyats", "Materials total = 410,386 kyats",
                "Masons = 16,000 kyats", "Workers = 120,000 kyats", "Labour total = 136,000 kyats",
                "Total (Materials+Labour) = 546,386 kyats");

        // Reinforced 1:2:4: same materials, masons 4 (32,000), workers 30 (180,000); labour
        // 212,000, total 622,385.7.
        Screens.click(screen, R.id.rc_124);
        assertLines(report(screen), "Reinforced Concrete Work 1:2:4 ",
                "Cement  =  36.96 Bags", "Sand= 0.92 Suds", "Coarse agg: ¼\" to ¾\" gauge = 1.84 Suds",
                "Masons = 4.00 Man-Day", "Workers = 30.00 Man-Day", "Cement = 221,786 kyats",
                "Sand = 23,000 kyats", "Aggregate = 165,600 kyats", "Materials total = 410,386 kyats",
                "Masons = 32,000 kyats", "Workers = 180,000 kyats", "Labour total = 212,000 kyats",
                "Total (Materials+Labour) = 622,386 kyats");

        // 1:3:6: cement 200*16*90/11200 = 25.71 (154,285.7), sand 0.96 (24,000), stone 1.92
        // (172,800), workers 16 (96,000); materials 351,085.7, labour 112,000, total 463,085.7.
        Screens.click(screen, R.id.bt_13f);
        assertLines(report(screen), "Cement Concrete with Stone Ballast 1½ in Gauge 1:3:6",
                "Cement = 25.71 Bags", "Sand= 0.96 Suds", "Stone = 1.92 Suds",
                "Masons = 2.00 Man-Day", "Workers = 16.00 Man-Day", "Cement = 154,286 kyats",
                "Sand = 24,000 kyats", "Aggregate = 172,800 kyats", "Materials total = 351,086 kyats",
                "Masons = 16,000 kyats", "Workers = 96,000 kyats", "Labour total = 112,000 kyats",
                "Total (Materials+Labour) = 463,086 kyats");

        // 1:1½:3: cement 200*2970/11200 = 53.04 (318,214.3); sand, stone, labour as 1:2:4;
        // materials 506,814.3, total 642,814.3.
        Screens.click(screen, R.id.bt_12);
        assertLines(report(screen), "Cement Concrete 1:1½:3 with ¼\" To ¾\"",
                "Cement = 53.04 Bags", "Sand= 0.92 Suds", "Stone = 1.84 Suds",
                "Masons = 2.00 Man-Day", "Workers = 20.00 Man-Day", "Cement = 318,214 kyats",
                "Sand = 23,000 kyats", "Aggregate = 165,600 kyats", "Materials total = 506,814 kyats",
                "Masons = 16,000 kyats", "Workers = 120,000 kyats", "Labour total = 136,000 kyats",
                "Total (Materials+Labour) = 642,814 kyats");

        // 1:2½:5: cement 200*1710/11200 = 30.54 (183,214.3), ballast 200*94/10000 = 1.88 at the
        // aggregate price (169,200), sand 0.94 (23,500); materials 375,914.3, total 511,914.3.
        Screens.click(screen, R.id.bt_1255);
        assertLines(report(screen), "River Shingle Aggregate 1:2½:5",
                "Cement  = 30.54 Bags", "Stone Ballast ¾\" Gauge = 1.88 Suds", "Sand = 0.94 Suds",
                "Masons = 2.00 Man-Day", "Workers = 20.00 Man-Day", "Cement = 183,214 kyats",
                "Sand = 23,500 kyats", "Aggregate = 169,200 kyats", "Materials total = 375,914 kyats",
                "Masons = 16,000 kyats", "Workers = 120,000 kyats", "Labour total = 136,000 kyats",
                "Total (Materials+Labour) = 511,914 kyats");

        // 1:4:8: cement 200*1170/11200 = 20.89 (125,357.1), sand 1.04 (26,000), stone 2.08
        // (187,200); materials 338,557.1, total 474,557.1.
        Screens.click(screen, R.id.bt_148);
        assertLines(report(screen), "Cement Concrete 1:4:8 with ¾\" to 1½\"",
                "Cement = 20.89 Bags", "Sand= 1.04 Suds", "Stone or River Shingle Aggregate = 2.08 Suds",
                "Masons = 2.00 Man-Day", "Workers = 20.00 Man-Day", "Cement = 125,357 kyats",
                "Sand = 26,000 kyats", "Aggregate = 187,200 kyats", "Materials total = 338,557 kyats",
                "Masons = 16,000 kyats", "Workers = 120,000 kyats", "Labour total = 136,000 kyats",
                "Total (Materials+Labour) = 474,557 kyats");

        // An empty or zero quantity leaves the last report in place.
        String last = report(screen);
        Screens.type(screen, R.id.et_sft, "");
        Screens.click(screen, R.id.bt_13l);
        Screens.type(screen, R.id.et_sft, "0");
        Screens.click(screen, R.id.rc_124);
        assertEquals(last, report(screen));
    }

    @Test
    public void addRowCopiesReportAndRemoveDropsIt() {
        Rates_concrete screen = openWithPrices();
        LinearLayout container = screen.findViewById(R.id.container);
        Screens.type(screen, R.id.et_sft, "200");
        Screens.type(screen, R.id.titlein, "Footings");
        Screens.click(screen, R.id.bt_148);
        Screens.click(screen, R.id.add);
        Screens.type(screen, R.id.titlein, "Slab");
        Screens.click(screen, R.id.rc_124);
        Screens.click(screen, R.id.add);

        assertEquals(2, container.getChildCount());
        View first = container.getChildAt(0);
        assertEquals(" Footings ", ((TextView) first.findViewById(R.id.titleout)).getText().toString());
        assertEquals("For 200 Cft ", ((TextView) first.findViewById(R.id.titleoutcft)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.textout)).getText().toString()
                .contains("Total (Materials+Labour) = 474,557 kyats"));

        first.findViewById(R.id.remove).performClick();
        assertEquals(1, container.getChildCount());
        assertEquals(" Slab ", ((TextView) container.getChildAt(0).findViewById(R.id.titleout)).getText().toString());
    }

    @Test
    public void runningTapeAddsSumsAndClears() {
        Rates_concrete screen = openWithPrices();
        // 2 x 10 x 1 x 0.5 = 10, then 3 x 2.5 x 2 x 0.5 = 7.5; the sum is 17.5.
        item(screen, "2", "10", "1", "0.5");
        item(screen, "3", "2.5", "2", "0.5");
        assertEquals("10.00+7.50+", Screens.text(screen, R.id.tv_result1));
        Screens.click(screen, R.id.calculate);
        assertEquals("17.50+", Screens.text(screen, R.id.tv_result1));

        item(screen, "2", "x", "1", "1");
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertEquals("17.50+", Screens.text(screen, R.id.tv_result1));

        Screens.type(screen, R.id.et_sft, "50");
        Screens.click(screen, R.id.bt_clear);
        for (int id : new int[] {R.id.et_n, R.id.et_l, R.id.et_cxb, R.id.et_h}) {
            assertEquals("", Screens.text(screen, id));
        }
        assertEquals("17.50+", Screens.text(screen, R.id.tv_result1));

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

    private static void item(Rates_concrete screen, String n, String l, String b, String h) {
        Screens.type(screen, R.id.et_n, n);
        Screens.type(screen, R.id.et_l, l);
        Screens.type(screen, R.id.et_cxb, b);
        Screens.type(screen, R.id.et_h, h);
        Screens.click(screen, R.id.bt_add);
    }

    @Test
    public void createPdfWritesReportAndOpensIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Rates_concrete screen = openWithPrices();
        Screens.type(screen, R.id.fileName, "hand");
        Screens.click(screen, R.id.btnCreate);
        assertEquals("Enter Text to Create a PDF", ShadowToast.getTextOfLatestToast());

        Screens.type(screen, R.id.et_sft, "200");
        Screens.click(screen, R.id.bt_13f);
        Screens.type(screen, R.id.fileName, "");
        Screens.click(screen, R.id.btnCreate);
        assertEquals("Enter Name of File", ShadowToast.getTextOfLatestToast());

        Screens.type(screen, R.id.fileName, "hand");
        Screens.click(screen, R.id.btnCreate);
        java.io.File pdf = assertPdf("hand", "Total (Materials+Labour) = 463,086 kyats");
        assertEquals("hand Saved: " + pdf, Screens.text(screen, R.id.snackbar_text));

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
        Rates_concrete screen = openWithPrices();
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

        // An empty result (an interrupted request) counts as a denial.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[0]);
        assertEquals("WRITE_External Permission Denied", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        assertPdf("later", "Total (Materials+Labour) = 546,386 kyats");
    }

    @Test
    public void menuOpensHandMixedConcretePageOfRatesPdf() {
        Rates_concrete screen = openWithPrices();
        shadowOf(screen).clickMenuItem(R.id.mybutton);
        assertEquals(concrete_hand.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void basicKnowledgeOpensCompanionOnlyWhenInstalled() {
        Rates_concrete screen = openWithPrices();
        NavigationView nav = screen.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.Basic_Knowledge, 0);
        assertNull(shadowOf(screen).getNextStartedActivity());

        Rates9brickTest.installLauncher("com.analysisofrates.example");
        nav.getMenu().performIdentifierAction(R.id.Basic_Knowledge, 0);
        assertEquals("com.analysisofrates.example", shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());
    }
}
