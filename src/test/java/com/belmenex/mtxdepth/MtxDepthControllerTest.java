/*
 * Feeds MtxDepthController the string arrays the depth screen forwards from the market stream and
 * checks the lists it builds inside a bare FrameLayout. Each test calls init first and then sends
 * the level count and the level rows. The ListView adapters are read only after the main looper is
 * idled, so work posted to it has run. Values are read back from row views by the tags of their
 * TextViews.
 */
package com.belmenex.mtxdepth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MtxDepthControllerTest {

    /**
     * Finds the TextView carrying the tag inside a row view and returns its text.
     */
    private static String text(View row, String tag) {
        return ((TextView) row.findViewWithTag(tag)).getText().toString();
    }

    @Test
    public void depthLevelsFillBothSidesAndTheTotalsRow() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(app);
        MtxDepthController controller = new MtxDepthController();
        // The listener does nothing; these tests only check what is shown.
        controller.init(root, app, "AKBNK", (isBuying, symbol, price) -> { });

        // as the depth screen forwards the stream: stock, level (1.. bid, 51.. ask), price, quantity, orders, time
        controller.incomingDerinlikHeaders(new String[]{"Emir", "Adet", "Alis", "Satis", "Adet", "Emir"});
        controller.incomingDerinlikKademeSayisi("AKBNK", 5);
        // Bid level 1 at 61.34 for 30000, ask level 51 at 61.36 for 20000, then bid level 2 at
        // 61.29 for 15000.
        controller.incomingDerinlikKademesiRefUpd(new String[]{"AKBNK", "1", "61.34", "30000", "12", "10:00:00"}, true);
        controller.incomingDerinlikKademesiRefUpd(new String[]{"AKBNK", "51", "61.36", "20000", "9", "10:00:00"}, true);
        controller.incomingDerinlikKademesiRefUpd(new String[]{"AKBNK", "2", "61.29", "15000", "19", "10:00:00"}, true);
        // A trade, which goes to the realized list rather than to the depth table.
        controller.incomingGercekIslem(new String[]{"AKBNK", "1000", "A", "61.36", "100", "10:00:01", "GRM", "YKR"});
        shadowOf(Looper.getMainLooper()).idle();

        ListView depth = root.findViewById(R.id.detphListView);
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) depth.getAdapter();
        // Two rows, as many as the deeper side has: bids fill levels 1 and 2, while asks fill only
        // level 1.
        assertEquals(2, adapter.getWrappedAdapter().getCount());
        View best = adapter.getView(0, null, depth);
        // portrait shows the best bid's quantity and price beside the best ask's price and quantity
        assertEquals("30000", text(best, "tvRowId1"));
        assertEquals("61.34", text(best, "tvRowId2"));
        assertEquals("61.36", text(best, "tvRowId3"));
        assertEquals("20000", text(best, "tvRowId4"));
        // the footer sums the quantities of each side and averages its prices by quantity
        View footer = adapter.getView(2, null, depth);
        // Position 2 is the footer, right after the two wrapped data rows. Bids give 30000 + 15000
        // = 45000 and (61.34 x 30000 + 61.29 x 15000) / 45000 = 2759550 / 45000 = 61.3233, shown
        // as 61.32. The ask side has one level, so its totals equal that level.
        assertEquals("45000", text(footer, "tvRowId1"));
        assertEquals("61.32", text(footer, "tvRowId2"));
        assertEquals("61.36", text(footer, "tvRowId3"));
        assertEquals("20000", text(footer, "tvRowId4"));
        ListView realized = root.findViewById(R.id.realizedListView);
        // The single trade gives one realized row.
        assertEquals(1, realized.getAdapter().getCount());
    }

    @Test
    public void anInsertBelowTheFilledLevelsLeavesTheTableShown() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(app);
        MtxDepthController controller = new MtxDepthController();
        controller.init(root, app, "AKBNK", (isBuying, symbol, price) -> { });
        controller.incomingDerinlikKademeSayisi("AKBNK", 5);
        controller.incomingDerinlikKademesiRefUpd(new String[]{"AKBNK", "1", "61.34", "30000", "12", "10:00:00"}, true);
        // the stream inserts a bid at level 4 while only level 1 is filled
        controller.incomingDerinlikKademesiInsert(new String[]{"AKBNK", "4", "61.20", "5000", "3", "10:00:02"});
        shadowOf(Looper.getMainLooper()).idle();

        ListView depth = root.findViewById(R.id.detphListView);
        // Still one row: the insert past the filled levels neither added a row nor cleared the
        // table.
        assertEquals(1, ((HeaderViewListAdapter) depth.getAdapter()).getWrappedAdapter().getCount());
    }
}
