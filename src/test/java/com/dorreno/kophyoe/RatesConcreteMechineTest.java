/*
 * Runs the shared RatesFlows checks against the machine-mixed concrete screen, using the brick
 * test's PRICES, so its expected kyats follow from those prices. Each test opens the screen
 * afresh, which saves the prices again. The mix test's last click leaves the 1:4:8 report for
 * keepsReport. The other tests each pick one mix button to drive the row, tape or PDF flow.
 */
package com.dorreno.kophyoe;

import static com.dorreno.kophyoe.Rates9brickTest.PRICES;
import static com.dorreno.kophyoe.RatesFlows.assertReport;
import static com.dorreno.kophyoe.RatesFlows.open;
import static org.junit.Assert.assertTrue;

import com.dorreno.kophyoe.fpsmenu.concrete;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rates_concrete_mechine (machine-mixed concrete), with Rates9brickTest's saved prices. */
@RunWith(RobolectricTestRunner.class)
public class RatesConcreteMechineTest {

    @Test
    public void mixButtonsReportQuantitiesAndCosts() {
        // On this screen the shared button ids stand for different mixes: bt_13l is 1:2:4, bt_13f
        // is 1:3:6, bt_12 is 1:1½:3 and bt_148 is 1:4:8. A machine driver and fuel join each
        // report.
        Rates_concrete_mechine screen = open(Rates_concrete_mechine.class, PRICES);
        // 1:2:4, 200 cft: cement 23*200*90/11200 = 36.96 bags (x6000 = 221,785.7), sand 0.92
        // (x25000 = 23,000), stone 1.84 (x90000 = 165,600), fuel 2*200/100 = 4 gal (x4000 =
        // 16,000); masons 2 (x8000 = 16,000), workers 6 (x6000 = 36,000), machine driver 1
        // (x7500); materials 426,385.7, labour 59,500, total 485,885.7.
        assertReport(screen, R.id.bt_13l, "Cement = 36.96 Bags", "Sand= 0.92 Suds",
                "Stone Ballast, Shingles 1½\" Gauge = 1.84 Suds", "Fuel =4.00 Gals",
                "Masons = 2.00 Man-Day", "Workers = 6.00 Man-Day", "Machine Driver =1.00Man-Day",
                "Cement = 221,786 kyats", "Sand = 23,000 kyats", "Aggregate = 165,600 kyats",
                "Fuel = 16,000 kyats", "Materials total = 426,386 kyats", "Masons = 16,000 kyats",
                "Workers = 36,000 kyats", "Machine Driver = 7,500 kyats", "Labour total = 59,500 kyats",
                "Total (Materials+Labour) = 485,886 kyats");
        // The 1:2:4 heading is checked only by its prefix, not as an exact line. Whatever follows
        // it on that line is left free.
        assertTrue(Screens.text(screen, R.id.tv_result).startsWith("Mixing only Cement Concrete 1:2:4"));
        // 1:3:6: cement 16*200*90/11200 = 25.71 (154,285.7), sand 0.96 (24,000), stone 1.92
        // (172,800), fuel 16,000; workers 12 (72,000); materials 367,085.7, labour 95,500,
        // total 462,585.7.
        assertReport(screen, R.id.bt_13f, "Cement = 25.71 Bags", "Sand= 0.96 Suds", "Stone = 1.92 Suds",
                "Fuel =4.00 Gals", "Masons = 2.00 Man-Day", "Workers = 12.00 Man-Day",
                "Machine Driver = 1.00 Man-Day", "Cement = 154,286 kyats", "Sand = 24,000 kyats",
                "Aggregate = 172,800 kyats", "Fuel = 16,000 kyats", "Materials total = 367,086 kyats",
                "Masons = 16,000 kyats", "Workers = 72,000 kyats", "Machine Driver = 7,500 kyats",
                "Labour total = 95,500 kyats",
                "Total (Materials+Labour) = 462,586 kyats");
        // 1:1½:3: cement 2970*200/11200 = 53.04 (318,214.3), sand 0.92, stone 1.84, workers 20
        // (120,000); materials 522,814.3, labour 143,500, total 666,314.3.
        assertReport(screen, R.id.bt_12, "Cement = 53.04 Bags", "Sand= 0.92 Suds",
                "Stone Ballast, or River Shingle ¾\" to 1½\" Gauge = 1.84 Suds", "Fuel = 4.00 Gals",
                "Masons = 2.00 Man-Day", "Workers = 20.00 Man-Day", "Machine Driver = 1.00 Man-Day",
                "Cement = 318,214 kyats", "Sand = 23,000 kyats", "Aggregate = 165,600 kyats",
                "Fuel = 16,000 kyats", "Materials total = 522,814 kyats", "Masons = 16,000 kyats",
                "Workers = 120,000 kyats", "Machine Driver = 7,500 kyats",
                "Labour total = 143,500 kyats",
                "Total (Materials+Labour) = 666,314 kyats");
        // 1:4:8: cement 1170*200/11200 = 20.89 (125,357.1), sand 1.04 (26,000), stone 2.08
        // (187,200); materials 354,557.1, labour 143,500, total 498,057.1.
        assertReport(screen, R.id.bt_148, "Cement = 20.89 Bags", "Sand= 1.04 Suds",
                "Stone Ballast, or River Shingle ¾\" to 1½\" Gauge = 2.08 Suds", "Fuel = 4.00 Gals",
                "Masons = 2.00 Man-Day", "Workers = 20.00 Man-Day", "Machine Driver = 1.00 Man-Day",
                "Cement = 125,357 kyats", "Sand = 26,000 kyats", "Aggregate = 187,200 kyats",
                "Fuel = 16,000 kyats", "Materials total = 354,557 kyats", "Masons = 16,000 kyats",
                "Workers = 120,000 kyats", "Machine Driver = 7,500 kyats",
                "Labour total = 143,500 kyats",
                "Total (Materials+Labour) = 498,057 kyats");
        // The bad-entry toast expected on this screen is the literal Error, not ADD_ERROR. The
        // 1:4:8 report from the last click is the one that must stay.
        RatesFlows.keepsReport(screen, "Error", R.id.bt_13l, R.id.bt_13f, R.id.bt_12, R.id.bt_148);
    }

    @Test
    public void addRowCopiesReportAndRemoveDropsIt() {
        // The 1:4:8 report at 200 cft feeds the first row and 1:1½:3 at 80 the second. The first
        // row's copied text must end with the 1:4:8 total of 498,057.
        assertTrue(RatesFlows.rows(open(Rates_concrete_mechine.class, PRICES), R.id.bt_148, R.id.bt_12,
                "For 200 Cft ").endsWith("Total (Materials+Labour) = 498,057 kyats"));
    }

    @Test
    public void runningTapeAddsSumsAndClears() {
        // Both the bad tape entry and the empty sum are expected to toast Error here. 1:3:6 is the
        // mix clicked while checking Clear, and true adds the height field.
        RatesFlows.tape(open(Rates_concrete_mechine.class, PRICES), R.id.bt_13f, true, "Error", "Error");
    }

    @Test
    public void createPdfAsksPermissionWritesReportAndOpensIt() throws Exception {
        // The PDF holds the 1:1½:3 report at 200 cft, so its total of 666,314 must appear in the
        // file's text.
        RatesFlows.pdf(open(Rates_concrete_mechine.class, PRICES), R.id.bt_12, RatesFlows.DENIED,
                "Total (Materials+Labour) = 666,314 kyats");
    }

    @Test
    public void menuOpensMachineConcretePageOfRatesPdf() {
        // The concrete page is the one the mybutton menu item must start. Passing 0 skips the
        // calculator.
        RatesFlows.menu(open(Rates_concrete_mechine.class, PRICES), concrete.class, 0);
    }

    @Test
    public void basicKnowledgeOpensCompanionOnlyWhenInstalled() {
        // The companion is expected under this package name, with its launcher activity named by
        // appending .Main.
        RatesFlows.basicKnowledge(open(Rates_concrete_mechine.class, PRICES), "com.analysisofrates.example");
    }
}
