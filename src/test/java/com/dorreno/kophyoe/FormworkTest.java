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

import com.dorreno.kophyoe.fpsmenu.formwrok;
import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfObject;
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
public class FormworkTest {

    private static final String NO_ENTRY = "\u1021\u1010\u102d\u102f\u1004\u1039\u1038\u1021\u1010\u102c"
            + "\u1019\u103a\u102c\u1038\u1011\u100a\u1039\u1095\u1015\u102b";
    private static final String NO_SUM = "\u1021\u101e\u1036\u102f\u1038\u103b\u1015\u1033\u1015\u1036\u102f"
            + " \u1019\u103d\u102c\u1038\u1031\u1014\u1010\u101a\u1039";

    private Formwork screen;

    @Before
    public void setUp() {
        // Carpenter 8000, worker 6000, plywood 17000, timber 600000 a ton, nail 1700 a viss.
        Screens.savePrices("8000", "7500", "7000", "6500", "7200", "6000", "5500", "20000",
                "80000", "3000", "100", "17000", "600000", "1700", "3500", "600", "80");
        screen = Screens.open(Formwork.class);
        shadowOf(screen).clearNextStartedActivities();
    }

    @Test
    public void shutteringButtonsTurnSftIntoMaterialsLabourAndKyats() {
        type(R.id.et_sft, "250");
        click(R.id.bt_13l);
        // per 250 sft: timber 250x20/100/50 = 1.00 ton; plywood 250x115/100/32 = 8.984375 sheets;
        // nails 250x3/100/3.6 = 2.0833 viss; carpenter 250x6/100 = 15; worker 250x2/100 = 5.
        // kyats: 1 x 600000 = 600,000; 8.984375 x 17000 = 152,734.4; 2.0833 x 1700 = 3,541.7;
        // materials 756,276.0; carpenter 15 x 8000 = 120,000; worker 5 x 6000 = 30,000;
        // labour 150,000; total 906,276.0
        assertEquals("Timber scantling = 1.00 Tons\n8'x4' Plywood  = 8.98 Sheets\n"
                + "Nails and spikes = 2.08 Viss\nCarpenter = 15.00 Man-day\nWorker = 5.00 Man-day\n\n"
                + "Materials Charges\nTimber scantling = 600,000 kyats\nPlywood = 152,734 kyats\n"
                + "Nail = 3,542 kyats\nMaterials total = 756,276 kyats\n\nLabours Charges\n"
                + "Carpenter = 120,000 kyats\nWorker = 30,000 kyats\nLabour total = 150,000 kyats\n\n"
                + "Total (Materials+Labour) = 906,276 kyats", text(R.id.tv_result));

        click(R.id.bt_shore);
        // per 250 sft: timber 250x7.24/100/50 = 0.362 ton; plank 250x115/100 = 287.5 sft;
        // nails 250x4/100/3.6 = 2.7778 viss; carpenter 250x2/100 = 5; worker 250x1/100 = 2.5.
        // kyats: 0.362 x 600000 = 217,200; plank at the plywood price 287.5 x 17000 = 4,887,500;
        // 2.7778 x 1700 = 4,722.2; materials 5,109,422.2; carpenter 5 x 8000 = 40,000;
        // worker 2.5 x 6000 = 15,000; labour 55,000; total 5,164,422.2
        String shore = "Timber scantling = 0.36 Tons\nTimber plank 1''  = 287.50 Sft\n"
                + "Nails and spikes = 2.78 Viss\nCarpenter = 5.00 Man-day\nWorker = 2.50 Man-day\n\n"
                + "Materials Charges\nTimber scantling = 217,200 kyats\nTimber plank 1'' = 4,887,500 kyats\n"
                + "Nail = 4,722 kyats\nMaterials total = 5,109,422 kyats\n\nLabours Charges\n"
                + "Carpenter = 40,000 kyats\nWorker = 15,000 kyats\nLabour total = 55,000 kyats\n\n"
                + "Total (Materials+Labour) = 5,164,422 kyats";
        assertEquals(shore, text(R.id.tv_result));

        // An empty quantity, or one of zero, leaves the report as it was.
        for (String quantity : new String[]{"", "0"}) {
            type(R.id.et_sft, quantity);
            click(R.id.bt_13l);
            click(R.id.bt_shore);
            assertEquals(shore, text(R.id.tv_result));
        }
    }

    @Test
    public void addCopiesReportTitleAndQuantityIntoRemovableRows() {
        type(R.id.et_sft, "120");
        click(R.id.bt_shore);
        String report = text(R.id.tv_result);
        type(R.id.titlein, "Slab");
        click(R.id.add);
        type(R.id.titlein, "Beam");
        type(R.id.et_sft, "80");
        click(R.id.add);

        ViewGroup rows = screen.findViewById(R.id.container);
        assertEquals(2, rows.getChildCount());
        assertEquals(report, rowText(rows, 0, R.id.textout));
        assertEquals(" Slab ", rowText(rows, 0, R.id.titleout));
        assertEquals("For 120 Sft ", rowText(rows, 0, R.id.titleoutcft));

        rows.getChildAt(0).findViewById(R.id.remove).performClick();
        assertEquals(1, rows.getChildCount());
        assertEquals(" Beam ", rowText(rows, 0, R.id.titleout));
    }

    @Test
    public void runningTapeAddsSumsAndClears() {
        tape("2", "10", "1.5");   // 2 x 10 x 1.5 = 30
        tape("1", "2.5", "5");    // 1 x 2.5 x 5 = 12.5
        assertEquals("30.00+12.50+", text(R.id.tv_result1));
        click(R.id.calculate);
        assertEquals("42.50+", text(R.id.tv_result1));

        // A non-numeric length is a bad entry: the code's toast, and the list stays.
        tape("1", "x", "3");
        assertEquals(NO_ENTRY, ShadowToast.getTextOfLatestToast());
        assertEquals("42.50+", text(R.id.tv_result1));

        // Clear empties only n, l and b.
        type(R.id.et_sft, "40");
        type(R.id.titlein, "Wall");
        click(R.id.bt_clear);
        for (int id : new int[]{R.id.et_n, R.id.et_l, R.id.et_cxb}) {
            assertEquals("", text(id));
        }
        assertEquals("42.50+", text(R.id.tv_result1));
        assertEquals("40", text(R.id.et_sft));

        // Clear all also empties the quantity, the list and the report; the title stays.
        click(R.id.bt_shore);
        tape("1", "2", "3");
        click(R.id.bt_clear_all);
        for (int id : new int[]{R.id.et_n, R.id.et_sft, R.id.tv_result1, R.id.tv_result}) {
            assertEquals("", text(id));
        }
        assertEquals("Wall", text(R.id.titlein));

        // Summing an empty list shows the other toast.
        click(R.id.calculate);
        assertEquals(NO_SUM, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createPdfAsksPermissionWritesReportAndOpensIt() throws Exception {
        File pdf = new File(Environment.getExternalStorageDirectory(), "Documents/form.pdf");
        type(R.id.fileName, "form");
        click(R.id.btnCreate);
        assertEquals("Enter Text to Create a PDF", ShadowToast.getTextOfLatestToast());
        type(R.id.et_sft, "100");
        click(R.id.bt_13l);
        type(R.id.fileName, "");
        click(R.id.btnCreate);
        assertEquals("Enter Name of File", ShadowToast.getTextOfLatestToast());

        // Without the permission the code asks first and requests it on OK; denied: a toast.
        type(R.id.fileName, "form");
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
        // 100 sft: carpenter 100 x 6 / 100 = 6 man-days; 6 x 8000 = 48,000 kyats
        String text = pdfText(pdf);
        assertTrue(text, text.contains("Carpenter = 6.00 Man-day") && text.contains("Carpenter = 48,000 kyats"));
        assertEquals("form Saved: " + pdf, text(R.id.snackbar_text));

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
    public void menuOpensTheFormworkPageOfTheRatesPdf() {
        shadowOf(screen).clickMenuItem(R.id.mybutton);
        assertEquals(formwrok.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void basicKnowledgeOpensBasicKn() {
        NavigationView drawer = screen.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.Basic_Knowledge, 0);
        assertEquals(BasicKn.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private void tape(String n, String l, String b) {
        type(R.id.et_n, n);
        type(R.id.et_l, l);
        type(R.id.et_cxb, b);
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

    /** The PDF's text, after checking that the cover image is in it. */
    private static String pdfText(File pdf) throws Exception {
        PdfReader reader = new PdfReader(pdf.getPath());
        boolean image = false;
        for (int i = 0; i < reader.getXrefSize(); i++) {
            PdfObject o = reader.getPdfObject(i);
            image |= o instanceof PdfDictionary && PdfName.IMAGE.equals(((PdfDictionary) o).getAsName(PdfName.SUBTYPE));
        }
        assertTrue("cover image", image);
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
