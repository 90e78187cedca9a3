/*
 * Opens Plastering with the 17 prices saved through Price_setting and checks each mix's report
 * against hand-computed values. report builds the exact expected text, so any change of wording,
 * spacing or rounding fails. The other tests hand the price-loaded screen to the shared RatesFlows
 * flows for rows, tape, PDF, menu and the companion app.
 */
package com.dorreno.kophyoe;

import static org.junit.Assert.assertEquals;

import com.dorreno.kophyoe.fpsmenu.plastering;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Plastering (jobs 13-18 and its drawer's Basic_Knowledge item); its saved prices also serve
 * ScaffoldingTest and WallingTest.
 */
@RunWith(RobolectricTestRunner.class)
public class PlasteringTest {

    /**
     * Saved through Price_setting: carpenter 9000, mason 8000, steel fixer 8500, painter 7500,
     * machine driver 7000, worker 6000, cement 5600, sand 20000, aggregate 80000, fuel 3000,
     * brick 100, plywood 17000, timber 600000, nail 1800, coir 3600, bamboo 600, x-met 80.
     */
    static final String[] PRICES = {"9000", "8000", "8500", "7500", "7000", "6000", "5600", "20000",
            "80000", "3000", "100", "17000", "600000", "1800", "3600", "600", "80"};

    /**
     * The arguments are the quantities (cement bags, sand subs, mason and worker man-days)
     * followed by the kyat amounts; the double space in "Water Charges =  L.S" is part of the
     * expected text.
     */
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
        // PRICES are saved in the order listed above, so each value lands in the matching
        // Price_setting field before the screen reads it.
        Plastering a = RatesFlows.open(Plastering.class, PRICES);
        // The button's label is the same title that the report starts with.
        assertEquals("Plastering with 1:3 Cement Mortar 3/4 in thick", Screens.text(a, R.id.bt_13l));
        Screens.type(a, R.id.et_sft, "200");
        // 1:3, 3/4 in: cement 200*225/112/100 = 4.018 bags * 5600 = 22,500; sand 200*7.5/100/100
        // = 0.15 subs * 20000 = 3,000; mason 200*1.5/100 = 3 * 8000 = 24,000; worker 6 * 6000 =
        // 36,000; materials 25,500, labour 60,000, total 85,500.
        Screens.click(a, R.id.bt_13l);
        // Quantities are shown to two decimals (4.018 becomes 4.02), while kyat amounts are whole
        // numbers with thousands separators.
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
        // The title of this mix ends with a space, and the expected report keeps it.
        assertEquals(report("Plastering with 1:3 Cement Mortar 1/2 in thick ", "2.68", "0.10",
                "2.00", "4.00", "15,000", "2,000", "17,000", "16,000", "24,000", "40,000",
                "57,000"), Screens.text(a, R.id.tv_result));
        // All four mix buttons must leave the last report untouched when the area is missing or
        // zero.
        RatesFlows.keepsReport(a, "Error", R.id.bt_13l, R.id.bt_13f, R.id.bt_1255, R.id.rc_124);
    }

    @Test
    public void addRowCopiesReportTitleAndArea() {
        // Rows are added from two different mixes for the same 200 sft area.
        RatesFlows.rows(RatesFlows.open(Plastering.class, PRICES), R.id.bt_13l, R.id.bt_13f, "For 200 Sft ");
    }

    @Test
    public void runningTapeAddsSumsAndClears() {
        // A bad add toasts "Error" and keeps the list.
        RatesFlows.tape(RatesFlows.open(Plastering.class, PRICES), R.id.bt_13l, false, "Error", "Error");
    }

    @Test
    public void createPdfAsksPermissionWritesReportAndOpensIt() throws Exception {
        // 200 sft of 1:3, 3/4 in: cement 200*225/112/100 = 4.02 bags
        RatesFlows.pdf(RatesFlows.open(Plastering.class, PRICES), R.id.bt_13l, RatesFlows.DENIED,
                "cement = 4.02 bags");
    }

    @Test
    public void menuOpensThePlasteringPageAndCalculatorOpens() {
        // imageButton4 is the button expected to open the calculator after the plastering page.
        RatesFlows.menu(RatesFlows.open(Plastering.class, PRICES), plastering.class, R.id.imageButton4);
    }

    @Test
    public void basicKnowledgeOpensTheCompanionOnlyWhereInstalled() {
        // Plastering's drawer names a different companion package from Painting2's.
        RatesFlows.basicKnowledge(RatesFlows.open(Plastering.class, PRICES), "com.analysisofrates.example");
    }
}
