package com.dorreno.kophyoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Painting2Test {

    private Painting2 screen;

    @Before
    public void setUp() {
        screen = Screens.open(Painting2.class);
    }

    @Test
    public void itemButtonsTurnSftIntoMaterialsAndLabour() {
        // Painting2 reads no prices: its reports hold quantities only, no kyat lines.
        Screens.type(screen, R.id.et_sft, "360");
        Screens.click(screen, R.id.bt_13f);
        // Item 45, per 360 sft: putty 360x3/4/100 = 2.70 gal; sand paper 360x1/2/100 = 1.80 doz;
        // trowel, painter and worker 360/100 = 3.60 each
        assertEquals("Surface Preparation Before Painting with Putty(3 Coats)\n\nPutty = 2.70 Gal\n"
                + "Sand Paper = 1.80 Doz\nPutty Trowel = 3.60 No\nTape = ..... L.S\n"
                + "Painter = 3.60 Man-Day\nWorker = 3.60 Man-Day", Screens.text(screen, R.id.tv_result));
        Screens.click(screen, R.id.rc_124);
        // Item 46: roller 360x1/4/100 = 0.90; paint 360x2/3/100 = 2.40 gal; painter 3.60
        assertEquals("Item 46.Plastic Emulsion Paint(2 Coats) on Surface Prepared as Item 45\n\n"
                + "Roller = 0.90 No\nEmulsion Paint = 2.40 Gal\nPainter = 3.60 Man-day",
                Screens.text(screen, R.id.tv_result));
        Screens.click(screen, R.id.bt_13l);
        // Item 47: roller 0.90; paint 360x1/100 = 3.60 gal; painter 3.60
        String item47 = "Item 47.Plastic Emulsion Paint( 3 Coats) on Surface\n Prepared as Item 45\n"
                + "Roller = 0.90 No\nEmulsion Paint = 3.60 Gal\nPainter = 3.60 Man-day";
        assertEquals(item47, Screens.text(screen, R.id.tv_result));

        // An empty quantity, or one of zero, leaves the report as it was.
        for (String quantity : new String[]{"", "0"}) {
            Screens.type(screen, R.id.et_sft, quantity);
            for (int button : new int[]{R.id.bt_13f, R.id.rc_124, R.id.bt_13l}) {
                Screens.click(screen, button);
                assertEquals(item47, Screens.text(screen, R.id.tv_result));
            }
        }
    }

    @Test
    public void addCopiesReportTitleAndQuantityIntoRemovableRows() {
        Screens.type(screen, R.id.et_sft, "400");
        Screens.click(screen, R.id.bt_13f);
        String report = Screens.text(screen, R.id.tv_result);
        Screens.type(screen, R.id.titlein, "Hall");
        Screens.click(screen, R.id.add);
        Screens.type(screen, R.id.titlein, "Room");
        Screens.type(screen, R.id.et_sft, "90");
        Screens.click(screen, R.id.add);

        ViewGroup rows = screen.findViewById(R.id.container);
        assertEquals(2, rows.getChildCount());
        assertEquals(report, rowText(rows, 0, R.id.textout));
        assertEquals(" Hall ", rowText(rows, 0, R.id.titleout));
        assertEquals("For 400 Sft ", rowText(rows, 0, R.id.titleoutcft));
        assertEquals("For 90 Sft ", rowText(rows, 1, R.id.titleoutcft));

        rows.getChildAt(0).findViewById(R.id.remove).performClick();
        assertEquals(1, rows.getChildCount());
        assertEquals(" Room ", rowText(rows, 0, R.id.titleout));
    }

    @Test
    public void runningTapeAddsSumsAndClears() {
        tape("2", "10", "12");    // 2 x 10 x 12 = 240
        tape("1", "2.5", "12");   // 1 x 2.5 x 12 = 30
        assertEquals("240.00+30.00+", Screens.text(screen, R.id.tv_result1));

        // An empty breadth is a bad entry: the code's toast, and the list stays as it was.
        tape("1", "3", "");
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertEquals("240.00+30.00+", Screens.text(screen, R.id.tv_result1));
        Screens.click(screen, R.id.calculate);
        assertEquals("270.00+", Screens.text(screen, R.id.tv_result1));

        // Clear empties only n, l and b.
        tape("1", "2", "3");
        Screens.type(screen, R.id.et_sft, "40");
        Screens.type(screen, R.id.titlein, "Hall");
        Screens.click(screen, R.id.bt_clear);
        for (int id : new int[]{R.id.et_n, R.id.et_l, R.id.et_cxb}) {
            assertEquals("", Screens.text(screen, id));
        }
        assertEquals("270.00+6.00+", Screens.text(screen, R.id.tv_result1));
        assertEquals("40", Screens.text(screen, R.id.et_sft));

        // Clear all also empties the quantity, the list and the report; the title stays.
        Screens.click(screen, R.id.bt_13f);
        Screens.click(screen, R.id.bt_clear_all);
        for (int id : new int[]{R.id.et_sft, R.id.tv_result1, R.id.tv_result}) {
            assertEquals("", Screens.text(screen, id));
        }
        assertEquals("Hall", Screens.text(screen, R.id.titlein));

        // Summing an empty list shows the toast too.
        ShadowToast.reset();
        Screens.click(screen, R.id.calculate);
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createPdfWritesCoverAndReportAndOpensItInAViewer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.type(screen, R.id.et_sft, "500");
        Screens.click(screen, R.id.rc_124);
        Screens.type(screen, R.id.fileName, "paint");
        Screens.click(screen, R.id.btnCreate);

        File pdf = new File(Environment.getExternalStorageDirectory(), "Documents/paint.pdf");
        // Item 46, 500 sft: paint 500 x 2 / 3 / 100 = 3.33 gal
        String text = pdfText(pdf);
        assertTrue(text, text.contains("Emulsion Paint = 3.33 Gal"));
        assertEquals("paint Saved: " + pdf, Screens.text(screen, R.id.snackbar_text));

        // Open with no PDF viewer installed: the code's toast, nothing started.
        Screens.click(screen, R.id.snackbar_action);
        assertEquals("Download any PDF Viewer to Open the Document", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // With a viewer installed, Open on a new snackbar starts it on the file.
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW).setType("application/pdf"), resolveInfo("com.example.pdfviewer"));
        Screens.click(screen, R.id.btnCreate);
        Screens.click(screen, R.id.snackbar_action);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Uri.fromFile(pdf), open.getData());
        assertEquals("application/pdf", open.getType());
    }

    @Test
    public void createPdfNeedsReportNameAndPermission() throws Exception {
        File pdf = new File(Environment.getExternalStorageDirectory(), "Documents/wall.pdf");
        Screens.type(screen, R.id.fileName, "wall");
        Screens.click(screen, R.id.btnCreate);
        assertEquals("Enter Text to Create a PDF", ShadowToast.getTextOfLatestToast());

        Screens.type(screen, R.id.et_sft, "100");
        Screens.click(screen, R.id.bt_13l);
        Screens.type(screen, R.id.fileName, "");
        Screens.click(screen, R.id.btnCreate);
        assertEquals("Enter Name of File", ShadowToast.getTextOfLatestToast());

        // Without the permission the code asks first, then requests it on OK.
        Screens.type(screen, R.id.fileName, "wall");
        Screens.click(screen, R.id.btnCreate);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Access Storage Permission", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertFalse(pdf.exists());

        // Denied: the code's toast and no file; granted: the file is written.
        String[] permissions = request.requestedPermissions;
        screen.onRequestPermissionsResult(request.requestCode, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("WRITE_External Permission Denied", ShadowToast.getTextOfLatestToast());
        assertFalse(pdf.exists());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.onRequestPermissionsResult(request.requestCode, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        // Item 47, 100 sft: roller 100 x 1/4 / 100 = 0.25
        assertTrue(pdfText(pdf).contains("Roller = 0.25 No"));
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
        Screens.type(screen, R.id.et_n, n);
        Screens.type(screen, R.id.et_l, l);
        Screens.type(screen, R.id.et_cxb, b);
        Screens.click(screen, R.id.bt_add);
    }

    private static String rowText(ViewGroup rows, int row, int id) {
        return ((TextView) rows.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** The PDF's text; asserts that the cover image is in it too. */
    private static String pdfText(File pdf) throws Exception {
        PdfReader reader = new PdfReader(pdf.getPath());
        int images = 0;
        for (int i = 0; i < reader.getXrefSize(); i++) {
            PdfObject object = reader.getPdfObject(i);
            if (object != null && object.isStream()
                    && PdfName.IMAGE.equals(((PdfDictionary) object).getAsName(PdfName.SUBTYPE))) {
                images++;
            }
        }
        assertTrue("cover image", images > 0);
        StringBuilder text = new StringBuilder();
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, page)).append('\n');
        }
        reader.close();
        return text.toString();
    }

    private static ResolveInfo resolveInfo(String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        return info;
    }
}
