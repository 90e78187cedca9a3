/*
 * Runs the Walling screen through the shared RatesFlows checks, using a 4.5in brick work job on
 * 200 sft. The tests cover the computed report text, copying it into rows, the running tape, the
 * PDF export and the menu. The last test points the same menu check at the Floorwork screen.
 */
package com.dorreno.kophyoe;

import static com.dorreno.kophyoe.PlasteringTest.PRICES;
import static org.junit.Assert.assertEquals;

import com.dorreno.kophyoe.fpsmenu.floorwork;
import com.dorreno.kophyoe.fpsmenu.walling;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Walling (jobs 13-18), with PlasteringTest's saved prices; and Floorwork's menu. */
@RunWith(RobolectricTestRunner.class)
public class WallingTest {

    @Test
    public void brickWorkPricesTheAreaWithTheSavedRates() {
        Walling a = RatesFlows.open(Walling.class, PRICES);
        assertEquals("4.5in brick work", Screens.text(a, R.id.bt_13l));
        Screens.type(a, R.id.et_sft, "200");
        // 200 sft: x-met 200*115/100 = 230 Rft * 80 = 18,400; bricks 200*550/100 = 1100 * 100 =
        // 110,000; cement 200*297/100/112 = 5.30 bags * 5600 = 29,700; sand 200*10/100/100 =
        // 0.20 subs * 20000 = 4,000; materials 162,100; mason 200*2/100 = 4 * 8000 = 32,000;
        // worker 200*3/100 = 6 * 6000 = 36,000; labour 68,000; total 230,100.
        Screens.click(a, R.id.bt_13l);
        // Quantities show two decimals and money shows grouped whole kyats, but each cost uses the
        // unrounded quantity. Cement is 200*297/100/112 = 5.3036 bags, shown as 5.30. The cost is
        // 5.3036*5600 = 29,700, whereas 5.30*5600 would give 29,680.
        assertEquals("Reinforcement (X-met) = 230.00 Rft\nBricks  = 1100.00 Nos\nCement = 5.30"
                + " Bags\nSand = 0.20 Subs\nMason = 4.00 Man-day\nWorker = 6.00 Man-day"
                + "\n\nMaterials Charges\nX-met = 18,400 kyats\nBricks = 110,000 kyats\nCement ="
                + " 29,700 kyats\nSand = 4,000 kyats\nMaterials total = 162,100 kyats"
                + "\n\nLabours Charges\nMason = 32,000 kyats\nWorker = 36,000 kyats\nLabour total"
                + " = 68,000 kyats\n\nTotal (Materials+Labour) = 230,100 kyats",
                Screens.text(a, R.id.tv_result));
        RatesFlows.keepsReport(a, RatesFlows.ADD_ERROR, R.id.bt_13l);
    }

    @Test
    public void addRowCopiesReportTitleAndArea() {
        RatesFlows.rows(RatesFlows.open(Walling.class, PRICES), R.id.bt_13l, R.id.bt_13l, "For 200 Sft ");
    }

    @Test
    public void runningTapeAddsSumsAndClears() {
        RatesFlows.tape(RatesFlows.open(Walling.class, PRICES), R.id.bt_13l, false, RatesFlows.ADD_ERROR,
                RatesFlows.SUM_ERROR);
    }

    @Test
    public void createPdfAsksPermissionWritesReportAndOpensIt() throws Exception {
        // 200 sft: bricks 200*550/100 * 100 = 110,000 kyats
        RatesFlows.pdf(RatesFlows.open(Walling.class, PRICES), R.id.bt_13l, RatesFlows.DENIED,
                "Bricks = 110,000 kyats");
    }

    @Test
    public void menuOpensTheWallingPageAndCalculatorOpens() {
        RatesFlows.menu(RatesFlows.open(Walling.class, PRICES), walling.class, R.id.imageButton8);
    }

    @Test
    public void floorworkMenuOpensTheFloorworkPage() {
        // Floorwork is opened with Screens.open, without the saved prices, and passes 0 where the
        // Walling test passes the id of its calculator button.
        RatesFlows.menu(Screens.open(Floorwork.class), floorwork.class, 0);
    }
}
