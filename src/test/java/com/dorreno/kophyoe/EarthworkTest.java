package com.dorreno.kophyoe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorreno.kophyoe.fpsmenu.earthwork;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EarthworkTest {

    private static final String NO_ENTRY = "\u1021\u1010\u102d\u102f\u1004\u1039\u1038\u1021\u1010\u102c"
            + "\u1019\u103a\u102c\u1038\u1011\u100a\u1039\u1095\u1015\u102b";
    private static final String NO_SUM = "\u1021\u101e\u1036\u102f\u1038\u103b\u1015\u1033\u1015\u1036\u102f"
            + " \u1019\u103d\u102c\u1038\u1031\u1014\u1010\u101a\u1039";

    private Earthwork screen;

    @Before
    public void setUp() {
        // Worker (6th price) = 6400 kyats a man-day; the others do not enter Earthwork's sums.
        Screens.savePrices("8000", "7500", "7000", "6500", "7200", "6400", "5500", "20000",
                "80000", "3000", "100", "17000", "600000", "1700", "3500", "600", "80");
        screen = Screens.open(Earthwork.class);
        shadowOf(screen).clearNextStartedActivities();
    }

    @Test
    public void soilButtonsTurnCftIntoWorkerDaysAndKyats() {
        type(R.id.et_sft, "250");
        click(R.id.bt_oridinary);
        // ordinary: 250 x 1.5 / 100 = 3.75 man-days; 3.75 x 6400 = 24000 kyats
        assertEquals("Earth work in excavating foundation in ordinary \nsoil to a depth of 5ft and"
                + " removing the excavated\n materials as directed within 100ft\n\n"
                + "Worker = 3.75 Man-Day\nSundries =   L.S...\n\nLabours Charges\n"
                + "Worker = 24000.00 kyats", text(R.id.tv_result));
        click(R.id.bt_medium);
        // medium: 250 x 2 / 100 = 5 man-days; 5 x 6400 = 32000 kyats
        assertEquals("Earth Work in Excaating Foundation in Medium Soil to \n a Depth of 5 ft . and"
                + " Removing the Excavated \n Materials as Directed Within 100ft\n\n"
                + "Worker = 5.00 Man-day\nSundries =   L.S\n\nLabours Charges\n"
                + "Worker = 32000.00 kyats", text(R.id.tv_result));
        click(R.id.bt_hard);
        // hard: 250 x 3 / 100 = 7.5 man-days; 7.5 x 6400 = 48000 kyats
        String hard = "Earth Work in Excavating Foundation in Hard Soil\nto a Depth of 5ft and"
                + " Removing the Excavated \n Materials as Directed Within 100ft\n\n\n"
                + "Workers = 7.50 Man-day\nSundries =   L.S\n\nLabours Charges\n"
                + "Worker = 48000.00 kyats";
        assertEquals(hard, text(R.id.tv_result));

        // An empty quantity, or one of zero, leaves the report as it was.
        for (String quantity : new String[]{"", "0"}) {
            type(R.id.et_sft, quantity);
            for (int button : new int[]{R.id.bt_oridinary, R.id.bt_medium, R.id.bt_hard}) {
                click(button);
                assertEquals(hard, text(R.id.tv_result));
            }
        }
    }

    @Test
    public void addCopiesReportAndTitleIntoRemovableRows() {
        type(R.id.et_sft, "100");
        click(R.id.bt_medium);
        String report = text(R.id.tv_result);
        type(R.id.titlein, "Pit A");
        click(R.id.add);
        type(R.id.titlein, "Pit B");
        click(R.id.add);

        ViewGroup rows = screen.findViewById(R.id.container);
        assertEquals(2, rows.getChildCount());
        assertEquals(report, rowText(rows, 0, R.id.textout));
        assertEquals("Pit A", rowText(rows, 0, R.id.titleout));

        rows.getChildAt(0).findViewById(R.id.remove).performClick();
        assertEquals(1, rows.getChildCount());
        assertEquals("Pit B", rowText(rows, 0, R.id.titleout));
    }

    @Test
    public void runningTapeAddsSumsAndClears() {
        tape("2", "10", "3", "5");      // 2 x 10 x 3 x 5 = 300
        tape("1", "4.5", "2", "1");     // 1 x 4.5 x 2 x 1 = 9
        assertEquals("300.00+9.00+", text(R.id.tv_result1));
        click(R.id.calculate);
        assertEquals("309.00+", text(R.id.tv_result1));

        // A missing height is a bad entry: the code's toast, and the list stays.
        tape("1", "2", "3", "");
        assertEquals(NO_ENTRY, ShadowToast.getTextOfLatestToast());
        assertEquals("309.00+", text(R.id.tv_result1));

        // Clear empties only n, l, b and h.
        type(R.id.et_sft, "40");
        type(R.id.titlein, "Pit");
        tape("1", "2", "3", "4");
        click(R.id.bt_clear);
        for (int id : new int[]{R.id.et_n, R.id.et_l, R.id.et_cxb, R.id.et_h}) {
            assertEquals("", text(id));
        }
        assertEquals("309.00+24.00+", text(R.id.tv_result1));
        assertEquals("40", text(R.id.et_sft));

        // Clear all also empties the quantity, the list and the report; the title stays.
        click(R.id.bt_oridinary);
        click(R.id.bt_clear_all);
        for (int id : new int[]{R.id.et_sft, R.id.tv_result1, R.id.tv_result}) {
            assertEquals("", text(id));
        }
        assertEquals("Pit", text(R.id.titlein));

        // Summing an empty list shows the other toast.
        click(R.id.calculate);
        assertEquals(NO_SUM, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createPdfAsksPermissionWritesReportAndOpensIt() throws Exception {
        File pdf = new File(Environment.getExternalStorageDirectory(), "Documents/earth.pdf");
        type(R.id.fileName, "earth");
        click(R.id.btnCreate);
        assertEquals("Enter Text to Create a PDF", ShadowToast.getTextOfLatestToast());
        type(R.id.et_sft, "200");
        click(R.id.bt_hard);
        type(R.id.fileName, "");
        click(R.id.btnCreate);
        assertEquals("Enter Name of File", ShadowToast.getTextOfLatestToast());

        // Without the permission the code asks first and requests it on OK; denied: a toast.
        type(R.id.fileName, "earth");
        click(R.id.btnCreate);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Access Storage Permission", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        shadowOf(screen).clearNextStartedActivities();
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("WRITE_External Permission Denied", ShadowToast.getTextOfLatestToast());
        assertFalse(pdf.exists());

        // Granted: the PDF is written and the snackbar says where.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        // hard: 200 x 3 / 100 = 6 man-days; 6 x 6400 = 38400 kyats
        String text = pdfText(pdf);
        assertTrue(text, text.contains("Workers = 6.00 Man-day") && text.contains("Worker = 38400.00 kyats"));
        assertEquals("earth Saved: " + pdf, text(R.id.snackbar_text));

        // Open: with no PDF viewer the code's toast; with one (on a new snackbar) it gets the file.
        click(R.id.snackbar_action);
        assertEquals("Download any PDF Viewer to Open the Document", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW).setType("application/pdf"), resolveInfo("com.example.pdfviewer"));
        click(R.id.btnCreate);
        click(R.id.snackbar_action);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.fromFile(pdf), open.getData());
        assertEquals("application/pdf", open.getType());
    }

    @Test
    public void menuOpensTheEarthworkPageOfTheRatesPdf() {
        shadowOf(screen).clickMenuItem(R.id.mybutton);
        assertEquals(earthwork.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void basicKnowledgeOpensTheCompanionOnlyWhereInstalled() {
        NavigationView drawer = screen.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.Basic_Knowledge, 0);
        assertNull(shadowOf(screen).getNextStartedActivity());

        ResolveInfo app = resolveInfo("com.example.analysisofrates");
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.analysisofrates"), app);
        drawer.getMenu().performIdentifierAction(R.id.Basic_Knowledge, 0);
        assertEquals("com.example.analysisofrates", shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());
    }

    private void tape(String n, String l, String b, String h) {
        type(R.id.et_n, n);
        type(R.id.et_l, l);
        type(R.id.et_cxb, b);
        type(R.id.et_h, h);
        click(R.id.bt_add);
    }

    private void type(int id, String text) {
        Screens.type(screen, id, text);
    }

    private String text(int id) {
        return Screens.text(screen, id);
    }

    private void click(int id) {
        Screens.click(screen, id);
    }

    private static String rowText(ViewGroup rows, int row, int id) {
        return ((TextView) rows.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static String pdfText(File pdf) throws Exception {
        PdfReader reader = new PdfReader(pdf.getPath());
        String text = "";
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text += PdfTextExtractor.getTextFromPage(reader, page) + "\n";
        }
        return text;
    }

    private static ResolveInfo resolveInfo(String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        return info;
    }
}
