/*
 * Tests the Earthwork rate screen through the shared RatesFlows helpers. setUp opens it with a
 * fixed list of seventeen prices; each test then either types a quantity and clicks a soil button,
 * or hands button ids to a RatesFlows flow for rows, running tape, PDF export, the menu and the
 * basic-knowledge link. The expected reports fix both the wording and the arithmetic: man-days
 * come from the quantity times a per-soil factor over 100, priced at the sixth price.
 */
package com.dorreno.kophyoe;

import static com.dorreno.kophyoe.Screens.click;
import static com.dorreno.kophyoe.Screens.text;
import static com.dorreno.kophyoe.Screens.type;
import static org.junit.Assert.assertEquals;

import com.dorreno.kophyoe.fpsmenu.earthwork;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric runs the activity on the JVM, so views are typed into and clicked without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class EarthworkTest {

    private Earthwork screen;

    /**
     * Changing the sixth price changes every kyats figure in these tests; the other sixteen can
     * change freely.
     */
    @Before
    public void setUp() {
        // Worker (6th price) = 6400 kyats a man-day; the others do not enter Earthwork's sums.
        screen = RatesFlows.open(Earthwork.class, "8000", "7500", "7000", "6500", "7200", "6400", "5500",
                "20000", "80000", "3000", "100", "17000", "600000", "1700", "3500", "600", "80");
    }

    @Test
    public void soilButtonsTurnCftIntoWorkerDaysAndKyats() {
        // All three soil buttons read this same 250, so one entry serves every click below.
        type(screen, R.id.et_sft, "250");
        click(screen, R.id.bt_oridinary);
        // ordinary: 250 x 1.5 / 100 = 3.75 man-days; 3.75 x 6400 = 24000 kyats
        assertEquals("Earth work in excavating foundation in ordinary \nsoil to a depth of 5ft and"
                + " removing the excavated\n materials as directed within 100ft\n\n"
                + "Worker = 3.75 Man-Day\nSundries =   L.S...\n\nLabours Charges\n"
                + "Worker = 24000.00 kyats", text(screen, R.id.tv_result));
        click(screen, R.id.bt_medium);
        // medium: 250 x 2 / 100 = 5 man-days; 5 x 6400 = 32000 kyats
        assertEquals("Earth Work in Excaating Foundation in Medium Soil to \n a Depth of 5 ft . and"
                + " Removing the Excavated \n Materials as Directed Within 100ft\n\n"
                + "Worker = 5.00 Man-day\nSundries =   L.S\n\nLabours Charges\n"
                + "Worker = 32000.00 kyats", text(screen, R.id.tv_result));
        click(screen, R.id.bt_hard);
        // hard: 250 x 3 / 100 = 7.5 man-days; 7.5 x 6400 = 48000 kyats
        String hard = "Earth Work in Excavating Foundation in Hard Soil\nto a Depth of 5ft and"
                + " Removing the Excavated \n Materials as Directed Within 100ft\n\n\n"
                + "Workers = 7.50 Man-day\nSundries =   L.S\n\nLabours Charges\n"
                + "Worker = 48000.00 kyats";
        // Each click replaces the report rather than appending, since the whole text equals the
        // hard report alone.
        assertEquals(hard, text(screen, R.id.tv_result));

        // An empty quantity, or one of zero, leaves the report as it was.
        RatesFlows.keepsReport(screen, RatesFlows.ADD_ERROR, R.id.bt_oridinary, R.id.bt_medium, R.id.bt_hard);
    }

    @Test
    public void addCopiesReportAndTitleIntoRemovableRows() {
        // null where FormworkTest passes a quantity label, so only the report and title are
        // expected in the rows.
        RatesFlows.rows(screen, R.id.bt_medium, R.id.bt_hard, null);
    }

    @Test
    public void runningTapeAddsSumsAndClears() {
        // Uses the ordinary-soil button and true, where FormworkTest passes false, with the same
        // two error messages.
        RatesFlows.tape(screen, R.id.bt_oridinary, true, RatesFlows.ADD_ERROR, RatesFlows.SUM_ERROR);
    }

    @Test
    public void createPdfAsksPermissionWritesReportAndOpensIt() throws Exception {
        // hard: 200 x 3 / 100 = 6 man-days; 6 x 6400 = 38400 kyats
        RatesFlows.pdf(screen, R.id.bt_hard, RatesFlows.DENIED, "Workers = 6.00 Man-day",
                "Worker = 38400.00 kyats");
    }

    @Test
    public void menuOpensTheEarthworkPageOfTheRatesPdf() {
        // The menu must start the fpsmenu earthwork page.
        RatesFlows.menu(screen, earthwork.class, 0);
    }

    @Test
    public void basicKnowledgeOpensTheCompanionOnlyWhereInstalled() {
        // A package name rather than a class: this screen's basic-knowledge button targets a
        // separately installed app, while FormworkTest expects the in-app BasicKn.
        RatesFlows.basicKnowledge(screen, "com.example.analysisofrates");
    }
}
