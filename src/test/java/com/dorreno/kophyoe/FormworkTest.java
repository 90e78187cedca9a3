/*
 * Tests the Formwork rate screen through RatesFlows, using EarthworkTest's seventeen prices except
 * a worker price of 6000. Two shuttering buttons turn a typed area into timber, plywood or plank,
 * nails and man-days, then price them; the expected reports fix the line order, two-decimal
 * quantities and comma-grouped whole kyats. The remaining tests run the shared row, tape, PDF,
 * menu and basic-knowledge flows with this screen's button ids.
 */
package com.dorreno.kophyoe;

import static com.dorreno.kophyoe.Screens.click;
import static com.dorreno.kophyoe.Screens.text;
import static com.dorreno.kophyoe.Screens.type;
import static org.junit.Assert.assertEquals;

import com.dorreno.kophyoe.fpsmenu.formwrok;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * setUp runs before each test and builds a fresh activity, so no report carries over from one test
 * to the next.
 */
@RunWith(RobolectricTestRunner.class)
public class FormworkTest {

    private Formwork screen;

    @Before
    public void setUp() {
        // Carpenter 8000, worker 6000, plywood 17000, timber 600000 a ton, nail 1700 a viss.
        screen = RatesFlows.open(Formwork.class, "8000", "7500", "7000", "6500", "7200", "6000", "5500",
                "20000", "80000", "3000", "100", "17000", "600000", "1700", "3500", "600", "80");
    }

    @Test
    public void shutteringButtonsTurnSftIntoMaterialsLabourAndKyats() {
        // Both shuttering buttons below read this same 250 sft.
        type(screen, R.id.et_sft, "250");
        // Kyats are rounded to whole numbers, so 3,541.7 shows as 3,542 and 152,734.4 as 152,734,
        // while quantities keep two decimals.
        click(screen, R.id.bt_13l);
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
                + "Total (Materials+Labour) = 906,276 kyats", text(screen, R.id.tv_result));

        click(screen, R.id.bt_shore);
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
        // The shore report replaces the first one, since the whole text equals it alone.
        assertEquals(shore, text(screen, R.id.tv_result));

        // An empty quantity, or one of zero, leaves the report as it was.
        RatesFlows.keepsReport(screen, RatesFlows.ADD_ERROR, R.id.bt_13l, R.id.bt_shore);
    }

    @Test
    public void addCopiesReportTitleAndQuantityIntoRemovableRows() {
        // Also passes the quantity label "For 200 Sft ", trailing space included, that the rows
        // must carry, unlike EarthworkTest's null.
        RatesFlows.rows(screen, R.id.bt_shore, R.id.bt_13l, "For 200 Sft ");
    }

    @Test
    public void runningTapeAddsSumsAndClears() {
        // Passes false where EarthworkTest passes true; the shore button drives the tape.
        RatesFlows.tape(screen, R.id.bt_shore, false, RatesFlows.ADD_ERROR, RatesFlows.SUM_ERROR);
    }

    @Test
    public void createPdfAsksPermissionWritesReportAndOpensIt() throws Exception {
        // 200 sft: carpenter 200 x 6 / 100 = 12 man-days; 12 x 8000 = 96,000 kyats
        RatesFlows.pdf(screen, R.id.bt_13l, RatesFlows.DENIED, "Carpenter = 12.00 Man-day",
                "Carpenter = 96,000 kyats");
    }

    @Test
    public void menuOpensTheFormworkPageOfTheRatesPdf() {
        // The menu must start the fpsmenu formwrok page.
        RatesFlows.menu(screen, formwrok.class, 0);
    }

    @Test
    public void basicKnowledgeOpensBasicKn() {
        // A class rather than a package name: this screen's basic-knowledge button opens the
        // in-app BasicKn screen.
        RatesFlows.basicKnowledge(screen, BasicKn.class);
    }
}
