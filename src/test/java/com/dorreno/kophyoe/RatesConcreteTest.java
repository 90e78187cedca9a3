/*
 * Runs the shared RatesFlows checks against the hand-mixed concrete screen, using the brick test's
 * PRICES. It has six mix buttons, including a reinforced 1:2:4 that keeps the plain 1:2:4
 * materials but costs more labour. Each test opens the screen afresh with the prices saved again.
 * keepsReport relies on the 1:4:8 report left by the mix test's final click, and the row, tape and
 * PDF tests each drive their flow from one mix.
 */
package com.dorreno.kophyoe;

import static com.dorreno.kophyoe.Rates9brickTest.PRICES;
import static com.dorreno.kophyoe.RatesFlows.assertReport;
import static com.dorreno.kophyoe.RatesFlows.open;
import static org.junit.Assert.assertTrue;

import com.dorreno.kophyoe.fpsmenu.concrete_hand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rates_concrete (hand-mixed concrete), with Rates9brickTest's saved prices. */
@RunWith(RobolectricTestRunner.class)
public class RatesConcreteTest {

    @Test
    public void mixButtonsReportQuantitiesAndCosts() {
        // Button ids map to mixes as follows: bt_13l is 1:2:4, rc_124 is reinforced 1:2:4, bt_13f
        // is 1:3:6, bt_12 is 1:1½:3, bt_1255 is 1:2½:5 and bt_148 is 1:4:8. No machine driver or
        // fuel appears in these reports.
        Rates_concrete screen = open(Rates_concrete.class, PRICES);
        // 1:2:4, 200 cft: cement 200*23*90/11200 = 36.96 bags (x6000 = 221,785.7), sand
        // 200*46/10000 = 0.92 (x25000 = 23,000), stone 1.84 (x90000 = 165,600), masons 2
        // (x8000 = 16,000), workers 20 (x6000 = 120,000); materials 410,385.7, labour 136,000,
        // total 546,385.7.
        assertReport(screen, R.id.bt_13l, "Cement Concrete 1:2:4 with ¼\" to ¾\" Stone",
                "Cement = 36.96 Bags", "Sand= 0.92 Suds", "Stone = 1.84 Suds",
                "Masons = 2.00 Man-Day", "Workers = 20.00 Man-Day", "Cement = 221,786 kyats",
                "Sand = 23,000 kyats", "Aggregate = 165,600 kyats", "Materials total = 410,386 kyats",
                "Masons = 16,000 kyats", "Workers = 120,000 kyats", "Labour total = 136,000 kyats",
                "Total (Materials+Labour) = 546,386 kyats");
        // Reinforced 1:2:4: same materials, masons 4 (32,000), workers 30 (180,000); labour
        // 212,000, total 622,385.7.
        assertReport(screen, R.id.rc_124, "Reinforced Concrete Work 1:2:4 ",
                "Cement  =  36.96 Bags", "Sand= 0.92 Suds", "Coarse agg: ¼\" to ¾\" gauge = 1.84 Suds",
                "Masons = 4.00 Man-Day", "Workers = 30.00 Man-Day", "Cement = 221,786 kyats",
                "Sand = 23,000 kyats", "Aggregate = 165,600 kyats", "Materials total = 410,386 kyats",
                "Masons = 32,000 kyats", "Workers = 180,000 kyats", "Labour total = 212,000 kyats",
                "Total (Materials+Labour) = 622,386 kyats");
        // 1:3:6: cement 200*16*90/11200 = 25.71 (154,285.7), sand 0.96 (24,000), stone 1.92
        // (172,800), workers 16 (96,000); materials 351,085.7, labour 112,000, total 463,085.7.
        assertReport(screen, R.id.bt_13f, "Cement Concrete with Stone Ballast 1½ in Gauge 1:3:6",
                "Cement = 25.71 Bags", "Sand= 0.96 Suds", "Stone = 1.92 Suds",
                "Masons = 2.00 Man-Day", "Workers = 16.00 Man-Day", "Cement = 154,286 kyats",
                "Sand = 24,000 kyats", "Aggregate = 172,800 kyats", "Materials total = 351,086 kyats",
                "Masons = 16,000 kyats", "Workers = 96,000 kyats", "Labour total = 112,000 kyats",
                "Total (Materials+Labour) = 463,086 kyats");
        // 1:1½:3: cement 200*2970/11200 = 53.04 (318,214.3); the rest as 1:2:4; materials
        // 506,814.3, total 642,814.3.
        assertReport(screen, R.id.bt_12, "Cement Concrete 1:1½:3 with ¼\" To ¾\"",
                "Cement = 53.04 Bags", "Sand= 0.92 Suds", "Stone = 1.84 Suds",
                "Masons = 2.00 Man-Day", "Workers = 20.00 Man-Day", "Cement = 318,214 kyats",
                "Sand = 23,000 kyats", "Aggregate = 165,600 kyats", "Materials total = 506,814 kyats",
                "Masons = 16,000 kyats", "Workers = 120,000 kyats", "Labour total = 136,000 kyats",
                "Total (Materials+Labour) = 642,814 kyats");
        // 1:2½:5: cement 200*1710/11200 = 30.54 (183,214.3), ballast 200*94/10000 = 1.88 at the
        // aggregate price (169,200), sand 0.94 (23,500); materials 375,914.3, total 511,914.3.
        assertReport(screen, R.id.bt_1255, "River Shingle Aggregate 1:2½:5",
                "Cement  = 30.54 Bags", "Stone Ballast ¾\" Gauge = 1.88 Suds", "Sand = 0.94 Suds",
                "Masons = 2.00 Man-Day", "Workers = 20.00 Man-Day", "Cement = 183,214 kyats",
                "Sand = 23,500 kyats", "Aggregate = 169,200 kyats", "Materials total = 375,914 kyats",
                "Masons = 16,000 kyats", "Workers = 120,000 kyats", "Labour total = 136,000 kyats",
                "Total (Materials+Labour) = 511,914 kyats");
        // 1:4:8: cement 200*1170/11200 = 20.89 (125,357.1), sand 1.04 (26,000), stone 2.08
        // (187,200); materials 338,557.1, total 474,557.1.
        assertReport(screen, R.id.bt_148, "Cement Concrete 1:4:8 with ¾\" to 1½\"",
                "Cement = 20.89 Bags", "Sand= 1.04 Suds", "Stone or River Shingle Aggregate = 2.08 Suds",
                "Masons = 2.00 Man-Day", "Workers = 20.00 Man-Day", "Cement = 125,357 kyats",
                "Sand = 26,000 kyats", "Aggregate = 187,200 kyats", "Materials total = 338,557 kyats",
                "Masons = 16,000 kyats", "Workers = 120,000 kyats", "Labour total = 136,000 kyats",
                "Total (Materials+Labour) = 474,557 kyats");
        // All six buttons must reject empty, zero and non-numeric quantities while keeping the
        // 1:4:8 report. Only the non-numeric case toasts Error.
        RatesFlows.keepsReport(screen, "Error", R.id.bt_13l, R.id.rc_124, R.id.bt_13f, R.id.bt_12, R.id.bt_1255,
                R.id.bt_148);
    }

    @Test
    public void addRowCopiesReportAndRemoveDropsIt() {
        // The 1:4:8 report at 200 cft feeds the first row and the reinforced 1:2:4 at 80 the
        // second. The returned first row must end with the 1:4:8 total of 474,557.
        assertTrue(RatesFlows.rows(open(Rates_concrete.class, PRICES), R.id.bt_148, R.id.rc_124,
                "For 200 Cft ").endsWith("Total (Materials+Labour) = 474,557 kyats"));
    }

    @Test
    public void runningTapeAddsSumsAndClears() {
        // 1:4:8 is the mix clicked while checking Clear. Both tape toasts are expected to read
        // Error, and true adds the height field.
        RatesFlows.tape(open(Rates_concrete.class, PRICES), R.id.bt_148, true, "Error", "Error");
    }

    /**
     * The 1:3:6 report at 200 cft is the one written, so its total of 463,086 must be found in the
     * PDF's text.
     */
    @Test
    public void createPdfAsksPermissionWritesReportAndOpensIt() throws Exception {
        // An empty result (an interrupted request) counts as a denial here.
        RatesFlows.pdf(open(Rates_concrete.class, PRICES), R.id.bt_13f, new int[0],
                "Total (Materials+Labour) = 463,086 kyats");
    }

    @Test
    public void menuOpensHandMixedConcretePageOfRatesPdf() {
        // The concrete_hand page is the one the mybutton menu item must start. Passing 0 skips the
        // calculator.
        RatesFlows.menu(open(Rates_concrete.class, PRICES), concrete_hand.class, 0);
    }

    @Test
    public void basicKnowledgeOpensCompanionOnlyWhenInstalled() {
        // The same companion package as the machine-mixed screen is expected here.
        RatesFlows.basicKnowledge(open(Rates_concrete.class, PRICES), "com.analysisofrates.example");
    }
}
