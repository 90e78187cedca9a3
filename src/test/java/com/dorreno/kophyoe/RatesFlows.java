/*
 * Holds the checks that every rates-screen test reuses. open saves prices and starts the screen.
 * Each flow then types into fields and clicks buttons through Screens, and reads results back from
 * views, toasts, dialogs, popups and started intents recorded by Robolectric shadows. keepsReport
 * needs a report already shown. rows, tape and pdf each run a fixed sequence whose later steps
 * depend on the state earlier steps leave. The toast constants and DENIED let each screen test
 * pass its own expected texts and permission result.
 */
package com.dorreno.kophyoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;

/** The job flows all nine rates screens share (jobs 13-18 and the drawer's Basic_Knowledge). */
final class RatesFlows {

    /** Zawgyi toasts of a bad tape entry and of summing an empty tape. */
    static final String ADD_ERROR = "\u1021\u1010\u102d\u102f\u1004\u1039\u1038\u1021\u1010\u102c"
            + "\u1019\u103a\u102c\u1038\u1011\u100a\u1039\u1095\u1015\u102b";
    static final String SUM_ERROR = "\u1021\u101e\u1036\u102f\u1038\u103b\u1015\u1033\u1015\u1036"
            + "\u102f \u1019\u103d\u102c\u1038\u1031\u1014\u1010\u101a\u1039";
    /**
     * A one-entry denied result that pdf delivers to onRequestPermissionsResult. A caller may pass
     * another array instead, such as an empty one.
     */
    static final int[] DENIED = {PackageManager.PERMISSION_DENIED};
    /**
     * The only permission the PDF flow expects to be requested and that it later grants in the
     * shadow application.
     */
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private RatesFlows() {
    }

    /** Saves the prices through Price_setting (where given), then opens the screen afresh. */
    static <T extends Activity> T open(Class<T> cls, String... prices) {
        // An empty prices array skips Price_setting, so the screen opens with whatever prices are
        // already stored.
        if (prices.length > 0) {
            Screens.savePrices(prices);
        }
        T screen = Screens.open(cls);
        // Saving prices opens MainActivity; drop that start so each test sees only its own.
        shadowOf(screen).clearNextStartedActivities();
        return screen;
    }

    /** Types 200 in the quantity, clicks the button and checks the report has every line. */
    static void assertReport(Activity screen, int button, String... lines) {
        // The quantity is retyped on every call, so back-to-back calls on one screen never depend
        // on the previous quantity.
        Screens.type(screen, R.id.et_sft, "200");
        Screens.click(screen, button);
        String report = Screens.text(screen, R.id.tv_result);
        for (String line : lines) {
            // Lines are matched whole after splitting on newlines, so spacing, dots and number
            // formats must match character for character. The failure message prints the full
            // report.
            assertTrue("missing \"" + line + "\" in:\n" + report,
                    Arrays.asList(report.split("\n")).contains(line));
        }
    }

    /**
     * An empty quantity, a zero one and one that is no number leave the last report under every
     * button; the last shows the screen's bad-entry toast.
     */
    static void keepsReport(Activity a, String badEntry, int... buttons) {
        // The kept report is whatever the caller's last click produced. It must be non-empty, or
        // keeping it would prove nothing.
        String before = Screens.text(a, R.id.tv_result);
        assertFalse(before.isEmpty());
        // Each bad quantity is tried under every button, so every mix handler must reject it in
        // the same way.
        for (String q : new String[] {"", "0", "."}) {
            Screens.type(a, R.id.et_sft, q);
            for (int button : buttons) {
                // Clearing before each click stops an earlier toast from passing the check. For
                // the empty and 0 quantities, no toast at all is expected.
                ShadowToast.reset();
                Screens.click(a, button);
                assertEquals(before, Screens.text(a, R.id.tv_result));
                assertEquals(q.equals(".") ? badEntry : null, ShadowToast.getTextOfLatestToast());
            }
        }
    }

    /**
     * Two rows from two reports; the first holds the report, title and quantity (cft: its
     * quantity line; null where the row holds the bare title and no quantity) and Remove drops
     * only it. Returns the first row's text.
     */
    static String rows(Activity a, int first, int second, String cft) {
        // With a cft line, titles are expected padded by one space on each side, so Hall becomes "
        // Hall ". With null they are expected bare.
        String pad = cft == null ? "" : " ";
        Screens.type(a, R.id.titlein, "Hall");
        Screens.type(a, R.id.et_sft, "200");
        Screens.click(a, first);
        String report = Screens.text(a, R.id.tv_result);
        // Add copies the current report and title into a new row appended to the container.
        Screens.click(a, R.id.add);
        // The row template adds nothing to the inputs.
        assertEquals("200", Screens.text(a, R.id.et_sft));
        Screens.type(a, R.id.titlein, "Porch");
        Screens.type(a, R.id.et_sft, "80");
        Screens.click(a, second);
        Screens.click(a, R.id.add);

        // The two rows appear in the order added, so child 0 is the Hall row.
        LinearLayout rows = a.findViewById(R.id.container);
        assertEquals(2, rows.getChildCount());
        View row = rows.getChildAt(0);
        assertEquals(report, text(row, R.id.textout));
        assertEquals(pad + "Hall" + pad, text(row, R.id.titleout));
        if (cft != null) {
            assertEquals(cft, text(row, R.id.titleoutcft));
        }
        // After removal only the Porch row may remain, which shows that Remove drops its own row
        // and not the last one added.
        row.findViewById(R.id.remove).performClick();
        assertEquals(1, rows.getChildCount());
        assertEquals(pad + "Porch" + pad, text(rows.getChildAt(0), R.id.titleout));
        return report;
    }

    /**
     * The running tape: n × l × b (× h where height) entries, a bad entry (its toast, the list
     * kept), the sum, clear, clear all and an empty sum's toast; under a comma-decimal locale, as
     * many devices have, the list still sums.
     */
    static void tape(Activity a, int mix, boolean height, String addError, String sumError) {
        // The default locale is switched to German, where the decimal separator is a comma. The
        // finally block restores it even when an assertion fails, so later tests keep their
        // formatting.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            tapeFlow(a, mix, height, addError, sumError);
        } finally {
            Locale.setDefault(locale);
        }
    }

    private static void tapeFlow(Activity a, int mix, boolean height, String addError,
                                 String sumError) {
        // The fields are listed in entry order. entry reads values by the same index, so when
        // height is false the fourth value passed is ignored.
        int[] fields = height ? new int[] {R.id.et_n, R.id.et_l, R.id.et_cxb, R.id.et_h}
                : new int[] {R.id.et_n, R.id.et_l, R.id.et_cxb};
        // 2 x 10 x 12 = 240 and 1 x 5 x 12 = 60, sum 300; with a height of 0.5: 120 + 30 = 150.
        String first = height ? "120.00+" : "240.00+";
        String list = first + (height ? "30.00+" : "60.00+");
        String sum = height ? "150.00+" : "300.00+";
        entry(a, fields, "2", "10", "12", "0.5");
        assertEquals(first, Screens.text(a, R.id.tv_result1));
        entry(a, fields, "1", "5", "12", "0.5");
        assertEquals(list, Screens.text(a, R.id.tv_result1));
        // "x" is not a number, so the add must toast addError and leave the list unchanged.
        entry(a, fields, "1", "x", "", "");
        assertEquals(addError, ShadowToast.getTextOfLatestToast());
        assertEquals(list, Screens.text(a, R.id.tv_result1));
        // Calculate replaces the list with its total followed by +, which the next entries then
        // extend.
        Screens.click(a, R.id.calculate);
        assertEquals(sum, Screens.text(a, R.id.tv_result1));

        // Clear empties only the entry fields; the list (1 x 2 x 3 (x 4) = 6 (24) added),
        // quantity and report stay.
        Screens.type(a, R.id.titlein, "Hall");
        Screens.type(a, R.id.et_sft, "40");
        // A report is shown first so that Clear's leaving it in place can be seen.
        Screens.click(a, mix);
        entry(a, fields, "1", "2", "3", "4");
        Screens.click(a, R.id.bt_clear);
        for (int id : fields) {
            assertEquals("", Screens.text(a, id));
        }
        // The 1 × 2 × 3 (× 4) entry was added just before Clear, so the list grows from the sum:
        // 300.00+6.00+, or with height 150.00+24.00+.
        assertEquals(sum + (height ? "24.00+" : "6.00+"), Screens.text(a, R.id.tv_result1));
        assertEquals("40", Screens.text(a, R.id.et_sft));
        assertFalse(Screens.text(a, R.id.tv_result).isEmpty());

        // Clear all also empties the quantity, the list and the report; the title stays.
        entry(a, fields, "1", "2", "3", "4");
        Screens.click(a, R.id.bt_clear_all);
        for (int id : fields) {
            assertEquals("", Screens.text(a, id));
        }
        for (int id : new int[] {R.id.et_sft, R.id.tv_result1, R.id.tv_result}) {
            assertEquals("", Screens.text(a, id));
        }
        assertEquals("Hall", Screens.text(a, R.id.titlein));
        // With the list emptied by Clear all, calculating must toast sumError, and the reset
        // ensures that toast is new.
        ShadowToast.reset();
        Screens.click(a, R.id.calculate);
        assertEquals(sumError, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Types values into fields by index, then clicks bt_add. values must be at least as long as
     * fields, and any extra values are unused.
     */
    private static void entry(Activity a, int[] fields, String... values) {
        for (int i = 0; i < fields.length; i++) {
            Screens.type(a, fields[i], values[i]);
        }
        Screens.click(a, R.id.bt_add);
    }

    /**
     * Create PDF: toasts for a missing report or name; without the permission the dialog, whose
     * OK requests it (code 111); a denial (the result denied) toasts and writes nothing; a grant
     * writes the cover image and report (lines, for 200 in the quantity) and shows the snackbar,
     * whose Open toasts without a PDF viewer; with the permission Create writes at once, and Open
     * starts the viewer on the file.
     */
    static void pdf(Activity a, int mix, int[] denied, String... lines) throws Exception {
        // The screen is expected to write the file named in fileName, plus .pdf, under the
        // Documents folder of external storage.
        File file = new File(Environment.getExternalStorageDirectory(), "Documents/rates.pdf");
        Screens.type(a, R.id.fileName, "rates");
        // No report exists yet, so the missing-report toast must come before any check of the name
        // or the permission.
        Screens.click(a, R.id.btnCreate);
        assertEquals("Enter Text to Create a PDF", ShadowToast.getTextOfLatestToast());
        Screens.type(a, R.id.et_sft, "200");
        Screens.click(a, mix);
        Screens.type(a, R.id.fileName, "");
        Screens.click(a, R.id.btnCreate);
        assertEquals("Enter Name of File", ShadowToast.getTextOfLatestToast());
        // Neither failure may reach the permission dialog.
        assertNull(ShadowDialog.getLatestDialog());

        Screens.type(a, R.id.fileName, "rates");
        Screens.click(a, R.id.btnCreate);
        // Without the grant, Create shows an explanation dialog instead of writing.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Access Storage Permission", text(ask.getWindow().getDecorView(), android.R.id.message));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is run so that the request made after OK is recorded before the shadow is
        // read.
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(111, request.requestCode);
        assertEquals(Arrays.asList(WRITE), Arrays.asList(request.requestedPermissions));
        // Robolectric records the request as a started activity with this action. Taking it here
        // also keeps it out of the later getNextStartedActivity check.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(a).getNextStartedActivity().getAction());
        // The result is delivered by hand, using whatever denied array the caller chose.
        a.onRequestPermissionsResult(111, request.requestedPermissions, denied);
        assertEquals("WRITE_External Permission Denied", ShadowToast.getTextOfLatestToast());
        assertFalse(file.exists());

        // The shadow application is granted the permission before the granted result is delivered,
        // so the write that follows finds it held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        a.onRequestPermissionsResult(111, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        assertPdf(file, lines);
        // The snackbar text names the typed name and the full file path.
        assertEquals("rates Saved: " + file, Screens.text(a, R.id.snackbar_text));
        Screens.click(a, R.id.snackbar_action);
        assertEquals("Download any PDF Viewer to Open the Document", ShadowToast.getTextOfLatestToast());
        // No PDF viewer is registered yet, so Open must only toast and start nothing.
        assertNull(shadowOf(a).getNextStartedActivity());

        PackageManager pm = a.getPackageManager();
        ComponentName viewer = new ComponentName("com.pdf.viewer", "com.pdf.viewer.View");
        // Registers a viewer activity with a VIEW filter for application/pdf, so the Open action
        // can now resolve to it.
        shadowOf(pm).addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/pdf");
        shadowOf(pm).addIntentFilterForActivity(viewer, filter);
        // The file is deleted so that the next check proves a fresh write.
        assertTrue(file.delete());
        Screens.click(a, R.id.btnCreate);
        // With the permission now held, Create writes at once and shows no new dialog; the latest
        // dialog is still the earlier one.
        assertSame(ask, ShadowDialog.getLatestDialog());
        assertPdf(file, lines);
        Screens.click(a, R.id.snackbar_action);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.fromFile(file), open.getData());
        assertEquals("application/pdf", open.getType());
    }

    /** The file has an image on page 1 and every line in its text. */
    private static void assertPdf(File file, String... lines) throws Exception {
        PdfReader reader = new PdfReader(file.getPath());
        // Page 1 must carry XObject resources. Any entry there whose Subtype is Image counts as
        // the cover image.
        PdfDictionary xobjects = reader.getPageResources(1).getAsDict(PdfName.XOBJECT);
        boolean image = false;
        for (PdfName key : xobjects.getKeys()) {
            image |= PdfName.IMAGE.equals(xobjects.getAsStream(key).getAsName(PdfName.SUBTYPE));
        }
        assertTrue("cover image", image);
        StringBuilder text = new StringBuilder();
        // Text from all pages is joined and searched with contains, so a line may fall on any page
        // and may have neighbours on the same extracted line.
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, page)).append('\n');
        }
        reader.close();
        for (String line : lines) {
            assertTrue(text.toString(), text.toString().contains(line));
        }
    }

    /** The mybutton menu item opens the screen's page of the rates PDF; the calculator opens. */
    static void menu(Activity a, Class<?> page, int calculator) {
        // A calculator id of 0 skips the popup check.
        if (calculator != 0) {
            Screens.click(a, calculator);
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        }
        // The menu item is clicked through the activity shadow, and the started component must be
        // the given page class in this app.
        shadowOf(a).clickMenuItem(R.id.mybutton);
        assertEquals(new ComponentName(a, page), shadowOf(a).getNextStartedActivity().getComponent());
    }

    /** Basic_Knowledge: nothing (and no crash) without the companion app, else its launcher. */
    static void basicKnowledge(Activity a, String companion) {
        // With no matching launcher activity registered, the item must start nothing and must not
        // crash.
        assertNull(pickBasicKnowledge(a));
        ComponentName main = new ComponentName(companion, companion + ".Main");
        PackageManager pm = a.getPackageManager();
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The companion's Main activity is registered with a MAIN/LAUNCHER filter, so a lookup of
        // the package's launcher can resolve to it.
        shadowOf(pm).addIntentFilterForActivity(main, filter);
        assertEquals(main, pickBasicKnowledge(a).getComponent());
    }

    /** Basic_Knowledge opens the target screen. */
    static void basicKnowledge(Activity a, Class<?> target) {
        // This overload is for a drawer item that opens a screen within this app, where no
        // installed-app check applies.
        assertEquals(new ComponentName(a, target), pickBasicKnowledge(a).getComponent());
    }

    /** Picks the item in the open drawer, checks the drawer closes, returns what was started. */
    private static Intent pickBasicKnowledge(Activity a) {
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        // The drawer is opened without animation, so isDrawerOpen is true at once.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        NavigationView nav = a.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.Basic_Knowledge, 0);
        // The drawer slides shut on draws, which Robolectric does not make: let its time pass.
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll advances the drawer's scroller after the idled time, and the final idle
        // runs the work its closing posts.
        drawer.computeScroll();
        ShadowLooper.idleMainLooper();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Returns null when the item started nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * The view with this id must be a TextView or a subclass such as EditText or Button, or the
     * cast throws ClassCastException.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
