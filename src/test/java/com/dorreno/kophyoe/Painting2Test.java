/*
 * Tests the Painting2 calculator, opened fresh for each test through RatesFlows without any saved
 * prices. The tests type a square-foot quantity, press item buttons and compare the report text
 * exactly. The shared RatesFlows checks cover rows, the running tape, the PDF, the menu and the
 * companion app, using this screen's button ids.
 */
package com.dorreno.kophyoe;

import static com.dorreno.kophyoe.Screens.click;
import static com.dorreno.kophyoe.Screens.text;
import static com.dorreno.kophyoe.Screens.type;
import static org.junit.Assert.assertEquals;

import com.dorreno.kophyoe.fpsmenu.painting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Painting2Test {

    /**
     * Reassigned before every test, so report, rows and tape state never carry over from one test
     * to the next.
     */
    private Painting2 screen;

    @Before
    public void setUp() {
        screen = RatesFlows.open(Painting2.class);
    }

    @Test
    public void itemButtonsTurnSftIntoMaterialsAndLabour() {
        // Painting2 reads no prices: its reports hold quantities only, no kyat lines.
        type(screen, R.id.et_sft, "360");
        // bt_13f computes item 45, rc_124 item 46 and bt_13l item 47; each click replaces the
        // whole report.
        click(screen, R.id.bt_13f);
        // Item 45, per 360 sft: putty 360x3/4/100 = 2.70 gal; sand paper 360x1/2/100 = 1.80 doz;
        // trowel, painter and worker 360/100 = 3.60 each
        assertEquals("Surface Preparation Before Painting with Putty(3 Coats)\n\nPutty = 2.70 Gal\n"
                + "Sand Paper = 1.80 Doz\nPutty Trowel = 3.60 No\nTape = ..... L.S\n"
                + "Painter = 3.60 Man-Day\nWorker = 3.60 Man-Day", text(screen, R.id.tv_result));
        // The quantity field still holds 360, so item 46 uses the same area.
        click(screen, R.id.rc_124);
        // Item 46: roller 360x1/4/100 = 0.90; paint 360x2/3/100 = 2.40 gal; painter 3.60
        assertEquals("Item 46.Plastic Emulsion Paint(2 Coats) on Surface Prepared as Item 45\n\n"
                + "Roller = 0.90 No\nEmulsion Paint = 2.40 Gal\nPainter = 3.60 Man-day",
                text(screen, R.id.tv_result));
        click(screen, R.id.bt_13l);
        // Item 47: roller 0.90; paint 360x1/100 = 3.60 gal; painter 3.60
        String item47 = "Item 47.Plastic Emulsion Paint( 3 Coats) on Surface\n Prepared as Item 45\n"
                + "Roller = 0.90 No\nEmulsion Paint = 3.60 Gal\nPainter = 3.60 Man-day";
        assertEquals(item47, text(screen, R.id.tv_result));

        // An empty quantity, or one of zero, leaves the report as it was.
        RatesFlows.keepsReport(screen, "Error", R.id.bt_13f, R.id.rc_124, R.id.bt_13l);
    }

    @Test
    public void addCopiesReportTitleAndQuantityIntoRemovableRows() {
        // The rows helper works with 200 sft here, and the expected row text keeps its trailing
        // space.
        RatesFlows.rows(screen, R.id.bt_13f, R.id.rc_124, "For 200 Sft ");
    }

    @Test
    public void runningTapeAddsSumsAndClears() {
        RatesFlows.tape(screen, R.id.bt_13f, false, "Error", "Error");
    }

    @Test
    public void createPdfAsksPermissionWritesReportAndOpensIt() throws Exception {
        // Item 46, 200 sft: paint 200 x 2 / 3 / 100 = 1.33 gal
        RatesFlows.pdf(screen, R.id.rc_124, RatesFlows.DENIED, "Emulsion Paint = 1.33 Gal");
    }

    @Test
    public void menuOpensThePaintingPageOfTheRatesPdf() {
        // Passes 0 where PlasteringTest passes a calculator button id; here only the painting page
        // of the rates PDF is expected.
        RatesFlows.menu(screen, painting.class, 0);
    }

    @Test
    public void basicKnowledgeOpensTheCompanionOnlyWhereInstalled() {
        // Each rates screen names its own companion package; Painting2's is the one passed here.
        RatesFlows.basicKnowledge(screen, "com.example.basicknowledge");
    }
}
