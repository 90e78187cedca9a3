/*
 * Drives the brick-work rates screen through Robolectric. Each test opens it with PRICES saved
 * first, then hands it to a RatesFlows helper that types inputs, clicks buttons and checks the
 * report, row list, running tape, PDF, menu or drawer. PRICES is also imported by the two
 * concrete-screen tests, so changing any entry changes the kyats expected there too. Only the
 * calculator popup is driven here directly, by finding its keys by label in the popup's view tree.
 */
package com.dorreno.kophyoe;

import static com.dorreno.kophyoe.RatesFlows.assertReport;
import static com.dorreno.kophyoe.RatesFlows.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorreno.kophyoe.fpsmenu.brick9;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rates_9brick; its saved prices also serve the two concrete screens, which share the code. */
@RunWith(RobolectricTestRunner.class)
public class Rates9brickTest {

    /**
     * Saved through Price_setting: mason 8000, machine driver 7500, worker 6000, cement 6000,
     * sand 25000, aggregate 90000, fuel 4000, brick 120 kyats.
     */
    static final String[] PRICES = {"9000", "8000", "8500", "8500", "7500", "6000", "6000", "25000",
            "90000", "4000", "120", "17000", "600000", "1700", "3500", "600", "80"};

    /**
     * Every test calls open afresh, so the prices are saved again and each test starts from a new
     * screen with no report, rows or tape left over.
     */
    @Test
    public void mixButtonsReportQuantitiesAndCosts() {
        // The four mix buttons are clicked in turn on one screen; assertReport retypes 200 each
        // time, so each report depends only on its own button and the saved prices.
        Rates_9brick screen = open(Rates_9brick.class, PRICES);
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
        // This runs after the four reports, so the 1:4 report is the one that empty, zero and
        // non-numeric quantities must leave untouched. Here the bad-entry toast is ADD_ERROR, the
        // same text the tape uses for a bad entry.
        RatesFlows.keepsReport(screen, RatesFlows.ADD_ERROR, R.id.bt_13f, R.id.bt_13l, R.id.bt_12, R.id.bt_14);
    }

    @Test
    public void addRowCopiesReportAndRemoveDropsIt() {
        // The 1:4 report at 200 cft feeds the first row and the 1:2 report at 80 feeds the second.
        // rows returns the first row's copied report, so it must end with the 1:4 total of
        // 541,500.
        assertTrue(RatesFlows.rows(open(Rates_9brick.class, PRICES), R.id.bt_14, R.id.bt_12,
                "For 200 Cft ").endsWith("Total (Materials+Labour) = 541,500 kyats"));
    }

    @Test
    public void runningTapeAddsSumsAndClears() {
        // bt_13f (1:3, 1st class) is the mix clicked during the clear checks. true adds the height
        // field, so each tape entry is n × l × b × h, and both toasts use this screen's texts.
        RatesFlows.tape(open(Rates_9brick.class, PRICES), R.id.bt_13f, true, RatesFlows.ADD_ERROR,
                RatesFlows.SUM_ERROR);
    }

    @Test
    public void createPdfAsksPermissionWritesReportAndOpensIt() throws Exception {
        // The PDF must hold the 1:4 report, whose total line is searched for in the extracted
        // text. DENIED is the permission result delivered for the refused request.
        RatesFlows.pdf(open(Rates_9brick.class, PRICES), R.id.bt_14, RatesFlows.DENIED,
                "Total (Materials+Labour) = 541,500 kyats");
    }

    @Test
    public void menuOpensBrickPageOfRatesPdf() {
        // The mybutton menu item must start the brick9 page. Passing 0 skips the calculator click
        // in menu, because the calculator is tested on its own below.
        RatesFlows.menu(open(Rates_9brick.class, PRICES), brick9.class, 0);
    }

    @Test
    public void basicKnowledgeOpensCompanionOnlyWhenInstalled() {
        // The drawer item must start nothing until an activity named after this package plus .Main
        // is registered with a launcher filter, and must then start that activity.
        RatesFlows.basicKnowledge(open(Rates_9brick.class, PRICES), "com.analysisofrates.kophyoe");
    }

    @Test
    public void calculatorButtonShowsWorkingCalculator() {
        Rates_9brick screen = open(Rates_9brick.class, PRICES);
        // imageButton2 opens the calculator as a PopupWindow, which is read back as the
        // application's latest popup.
        Screens.click(screen, R.id.imageButton2);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Child 0 of the popup's root is the display TextView that both results are read from.
        LinearLayout root = (LinearLayout) popup.getContentView();
        // Left to right: (12 + 7) x 3 = 57, then 57 / 4 = 14.25.
        for (String key : new String[] {"1", "2", "+", "7", "×", "3", "="}) {
            // Each label is looked up anew: key returns the first Button anywhere below root whose
            // text matches exactly.
            key(root, key).performClick();
        }
        // The whole result is expected as 57 with no trailing .0, while 14.25 below keeps its
        // fraction.
        assertEquals("57", ((TextView) root.getChildAt(0)).getText().toString());
        // These keys continue from the shown 57, which checks that = leaves its result as the next
        // left operand.
        for (String key : new String[] {"÷", "4", "="}) {
            key(root, key).performClick();
        }
        assertEquals("14.25", ((TextView) root.getChildAt(0)).getText().toString());
    }

    /**
     * Searches depth-first in child order. A ViewGroup is searched recursively and its match is
     * returned at once; a leaf counts only if it is a Button whose text equals the label. Returns
     * null when nothing matches, and the caller's performClick then throws NullPointerException.
     */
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
