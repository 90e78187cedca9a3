/*
 * Opens the Scaffolding screen through RatesFlows with PlasteringTest.PRICES, types an area of 288
 * sft and checks the exact report text of the timber, single-layer and double-layer buttons
 * against hand-worked numbers. The remaining tests pass the same opened screen, with the button
 * ids that write a report here, to shared RatesFlows checks for report rows, the running tape, PDF
 * output, the menu and the Basic Knowledge link. Every expected kyat figure is a quantity derived
 * from the area times a price from PRICES, grouped with commas as the screen prints it.
 */
package com.dorreno.kophyoe;

import static com.dorreno.kophyoe.PlasteringTest.PRICES;
import static org.junit.Assert.assertEquals;

import com.dorreno.kophyoe.fpsmenu.scaffolding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Scaffolding (jobs 13-18), with PlasteringTest's saved prices. */
@RunWith(RobolectricTestRunner.class)
public class ScaffoldingTest {

    /**
     * Builds the report that both bamboo buttons print, so the two layers differ only in the ten
     * values passed in; wor fills both the Worker line and Labour total because a worker is the
     * only labour item.
     */
    private static String bamboo(String no, String coir, String nail, String days, String bam,
                                 String coi, String nai, String mat, String wor, String total) {
        return "Bamboo(Average 2in dia) = " + no + " No\nCoir Yarn  = " + coir
                + " Viss\nWire Nails = " + nail + " Viss\nWorker = " + days
                + " Man-day\n\nMaterials Charges\nBamboo = " + bam + " kyats\nCoir Yarn = " + coi
                + " kyats\nNail = " + nai + " kyats\nMaterials total = " + mat
                + " kyats\n\n\nLabours Charges\nWorker = " + wor + " kyats\nLabour total = " + wor
                + " kyats\n\nTotal (Materials+Labour) = " + total + " kyats";
    }

    @Test
    public void eachScaffoldPricesTheAreaWithTheSavedRates() {
        Scaffolding a = RatesFlows.open(Scaffolding.class, PRICES);
        assertEquals("Scaffolding Works with Timber", Screens.text(a, R.id.bt_13l));
        // 288 sft is 2 x 144, so every per-144-sft rate in the sums below is simply doubled.
        Screens.type(a, R.id.et_sft, "288");
        // Timber: 288*14/144/50 = 0.56 tons * 600000 = 336,000; nail 288*4/144/3.6 = 2.22 viss *
        // 1800 = 4,000; carpenter 288*3/144 = 6 * 9000 = 54,000; total 340,000 + 54,000.
        Screens.click(a, R.id.bt_13l);
        assertEquals("Jungle wood scantling = 0.56 Tons\nWire Nail = 2.22 Viss\nCarpenter = 6.00"
                + " Man-day\n\nMaterials Charges\nJungle = 336,000 kyats\nNail = 4,000 kyats"
                + "\nMaterials total = 340,000 kyats\n\nLabours Charges\nCarpenter = 54,000 kyats"
                + "\nLabour total = 54,000 kyats\n\nTotal (Materials+Labour) = 394,000 kyats",
                Screens.text(a, R.id.tv_result));
        // One layer: 288*7/144 = 14 bamboos * 600 = 8,400; coir 288*0.5/144 = 1 viss * 3600 =
        // 3,600; nail 288*0.75/144/3.6 = 0.417 viss * 1800 = 750; worker 288*0.75/144 = 1.5 *
        // 6000 = 9,000; materials 12,750, total 21,750.
        Screens.click(a, R.id.bt_shore);
        // Quantities show two decimals, so the nail's 0.417 viss appears as 0.42, while its charge
        // of 750 comes from the unrounded value rather than from 0.42 x 1800.
        assertEquals(bamboo("14.00", "1.00", "0.42", "1.50", "8,400", "3,600", "750", "12,750",
                "9,000", "21,750"), Screens.text(a, R.id.tv_result));
        // Double layer: 288*16/144 = 32 * 600 = 19,200; coir 288*1.15/144 = 2.3 * 3600 = 8,280;
        // nail 2.3/3.6 = 0.639 * 1800 = 1,150; worker 288*1.75/144 = 3.5 * 6000 = 21,000;
        // materials 28,630, total 49,630.
        Screens.click(a, R.id.bt_shore1);
        assertEquals(bamboo("32.00", "2.30", "0.64", "3.50", "19,200", "8,280", "1,150",
                "28,630", "21,000", "49,630"), Screens.text(a, R.id.tv_result));
        // Runs only after all three reports have been checked, and reuses the same screen with its
        // typed area.
        RatesFlows.keepsReport(a, RatesFlows.ADD_ERROR, R.id.bt_13l, R.id.bt_shore, R.id.bt_shore1);
    }

    @Test
    public void addRowCopiesReportTitleAndArea() {
        // The trailing space in the expected title is part of the compared text.
        RatesFlows.rows(RatesFlows.open(Scaffolding.class, PRICES), R.id.bt_shore, R.id.bt_shore1,
                "For 200 Sft ");
    }

    @Test
    public void runningTapeAddsSumsAndClears() {
        RatesFlows.tape(RatesFlows.open(Scaffolding.class, PRICES), R.id.bt_13l, false, RatesFlows.ADD_ERROR,
                RatesFlows.SUM_ERROR);
    }

    @Test
    public void createPdfAsksPermissionWritesReportAndOpensIt() throws Exception {
        // 200 sft double layer: coir 200*1.15/144 viss * 3600 = 5,750 kyats
        RatesFlows.pdf(RatesFlows.open(Scaffolding.class, PRICES), R.id.bt_shore1, RatesFlows.DENIED,
                "Coir Yarn = 5,750 kyats");
    }

    @Test
    public void menuOpensTheScaffoldingPageAndCalculatorOpens() {
        RatesFlows.menu(RatesFlows.open(Scaffolding.class, PRICES), scaffolding.class, R.id.imageButton8);
    }

    @Test
    public void basicKnowledgeOpensBasicKn() {
        RatesFlows.basicKnowledge(RatesFlows.open(Scaffolding.class, PRICES), BasicKn.class);
    }
}
