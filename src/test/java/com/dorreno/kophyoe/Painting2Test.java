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

import com.dorreno.kophyoe.fpsmenu.painting;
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
public class Painting2Test {

    private Painting2 screen;

    @Before
    public void setUp() {
        screen = Screens.open(Painting2.class);
    }

    @Test
    public void itemButtonsTurnSftIntoMaterialsAndLabour() {
        // Painting2 reads no prices: its reports hold quantities only, no kyat lines.
        type(R.id.et_sft, "360");
        click(R.id.bt_13f);
        // Item 45, per 360 sft: putty 360x3/4/100 = 2.70 gal; sand paper 360x1/2/100 = 1.80 doz;
        // trowel, painter and worker 360/100 = 3.60 each
        assertEquals("Surface Preparation Before Painting with Putty(3 Coats)\n\nPutty = 2.70 Gal\n"
                + "Sand Paper = 1.80 Doz\nPutty Trowel = 3.60 No\nTape = ..... L.S\n"
                + "Painter = 3.60 Man-Day\nWorker = 3.60 Man-Day", text(R.id.tv_result));
        click(R.id.rc_124);
        // Item 46: roller 360x1/4/100 = 0.90; paint 360x2/3/100 = 2.40 gal; painter 3.60
        assertEquals("Item 46.Plastic Emulsion Paint(2 Coats) on Surface Prepared as Item 45\n\n"
                + "Roller = 0.90 No\nEmulsion Paint = 2.40 Gal\nPainter = 3.60 Man-day",
                text(R.id.tv_result));
        click(R.id.bt_13l);
        // Item 47: roller 0.90; paint 360x1/100 = 3.60 gal; painter 3.60
        String item47 = "Item 47.Plastic Emulsion Paint( 3 Coats) on Surface\n Prepared as Item 45\n"
                + "Roller = 0.90 No\nEmulsion Paint = 3.60 Gal\nPainter = 3.60 Man-day";
        assertEquals(item47, text(R.id.tv_result));

        // An empty quantity, or one of zero, leaves the report as it was.
        for (String quantity : new String[]{"", "0"}) {
            type(R.id.et_sft, quantity);
            for (int button : new int[]{R.id.bt_13f, R.id.rc_124, R.id.bt_13l}) {
                click(button);
                assertEquals(item47, text(R.id.tv_result));
            }
        }
    }

    @Test
    public void addCopiesReportTitleAndQuantityIntoRemovableRows() {
        type(R.id.et_sft, "400");
        click(R.id.bt_13f);
        String report = text(R.id.tv_result);
        type(R.id.titlein, "Hall");
        click(R.id.add);
        type(R.id.titlein, "Room");
        type(R.id.et_sft, "90");
        click(R.id.add);

        ViewGroup rows = screen.findViewById(R.id.container);
        assertEquals(2, rows.getChildCount());
        assertEquals(report, rowText(rows, 0, R.id.textout));
        assertEquals(" Hall ", rowText(rows, 0, R.id.titleout));
        assertEquals("For 400 Sft ", rowText(rows, 0, R.id.titleoutcft));

        rows.getChildAt(0).findViewById(R.id.remove).performClick();
        assertEquals(1, rows.getChildCount());
        assertEquals(" Room ", rowText(rows, 0, R.id.titleout));
    }

    @Test
    public void runningTapeAddsSumsAndClears() {
        tape("2", "10", "12");    // 2 x 10 x 12 = 240
        tape("1", "2.5", "12");   // 1 x 2.5 x 12 = 30
        assertEquals("240.00+30.00+", text(R.id.tv_result1));

        // An empty breadth is a bad entry: the code's toast, and the list stays as it was.
        tape("1", "3", "");
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertEquals("240.00+30.00+", text(R.id.tv_result1));
        click(R.id.calculate);
        assertEquals("270.00+", text(R.id.tv_result1));

        // Clear empties only n, l and b.
        tape("1", "2", "3");
        type(R.id.et_sft, "40");
        type(R.id.titlein, "Hall");
        click(R.id.bt_clear);
        for (int id : new int[]{R.id.et_n, R.id.et_l, R.id.et_cxb}) {
            assertEquals("", text(id));
        }
        assertEquals("270.00+6.00+", text(R.id.tv_result1));
        assertEquals("40", text(R.id.et_sft));

        // Clear all also empties the quantity, the list and the report; the title stays.
        click(R.id.bt_13f);
        click(R.id.bt_clear_all);
        for (int id : new int[]{R.id.et_sft, R.id.tv_result1, R.id.tv_result}) {
            assertEquals("", text(id));
        }
        assertEquals("Hall", text(R.id.titlein));

        // Summing an empty list shows the toast too.
        ShadowToast.reset();
        click(R.id.calculate);
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createPdfAsksPermissionWritesReportAndOpensIt() throws Exception {
        File pdf = new File(Environment.getExternalStorageDirectory(), "Documents/paint.pdf");
        type(R.id.fileName, "paint");
        click(R.id.btnCreate);
        assertEquals("Enter Text to Create a PDF", ShadowToast.getTextOfLatestToast());
        type(R.id.et_sft, "500");
        click(R.id.rc_124);
        type(R.id.fileName, "");
        click(R.id.btnCreate);
        assertEquals("Enter Name of File", ShadowToast.getTextOfLatestToast());

        // Without the permission the code asks first and requests it on OK; denied: a toast.
        type(R.id.fileName, "paint");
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
        // Item 46, 500 sft: paint 500 x 2 / 3 / 100 = 3.33 gal
        assertTrue(pdfText(pdf).contains("Emulsion Paint = 3.33 Gal"));
        assertEquals("paint Saved: " + pdf, text(R.id.snackbar_text));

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
    public void menuOpensThePaintingPageOfTheRatesPdf() {
        shadowOf(screen).clickMenuItem(R.id.mybutton);
        assertEquals(painting.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void basicKnowledgeOpensTheCompanionOnlyWhereInstalled() {
        NavigationView drawer = screen.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.Basic_Knowledge, 0);
        assertNull(shadowOf(screen).getNextStartedActivity());

        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.basicknowledge"),
                resolveInfo("com.example.basicknowledge"));
        drawer.getMenu().performIdentifierAction(R.id.Basic_Knowledge, 0);
        assertEquals("com.example.basicknowledge", shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());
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
