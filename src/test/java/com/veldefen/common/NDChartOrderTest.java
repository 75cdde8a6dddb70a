/*
 * Checks how NDChartOrder prices take-profit and stop-loss orders tied to a parent order or
 * position. Each child keeps a distance, in pips or in price, and reports its own price from the
 * parent's. The expected prices rest on a pip of 0.0001 for the instrument used.
 */
package com.veldefen.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Take-profit and stop-loss orders on the chart keep a distance from their parent's price. */
public class NDChartOrderTest {

    private static final NDChartInstrumentInformation EURUSD = new NDChartInstrumentInformation("EURUSD", 4, 5, 1000, 1);

    @Test
    public void takeProfitAndStopLossOfABuyFollowTheParentPrice() {
        // The parent order is not relational itself. Its children are linked to it first and given
        // their distances afterwards.
        NDChartOrder buy = new NDChartOrder(NDChartOrderType.LIMIT_TP, EURUSD, "1", NDChartOrderSide.BUY, 10000, 1.2000);
        assertFalse(buy.isRelational());
        NDChartOrder takeProfit = new NDChartOrder(NDChartOrderType.LIMIT_TP, EURUSD, "1LTP", NDChartOrderSide.SELL, 10000, 0);
        NDChartOrder stopLoss = new NDChartOrder(NDChartOrderType.STOP_LOSS, EURUSD, "1SSL", NDChartOrderSide.SELL, 10000, 0);
        buy.setRelatedOrder(takeProfit);
        buy.setRelatedOrder(stopLoss);
        // For a buy at 1.2000, a take profit 50 pips above gives 1.2050 and a stop 20 pips below
        // gives 1.1980.
        takeProfit.setPipsDistance(50);
        stopLoss.setPipsDistance(20);

        assertSame(takeProfit, buy.getLimitOrder());
        assertSame(stopLoss, buy.getStopOrder());
        assertTrue(takeProfit.isRelatedToOrder());
        assertEquals(1.2050, takeProfit.getPrice(), 1e-9);
        assertEquals(1.1980, stopLoss.getPrice(), 1e-9);

        // Moving the parent carries both children with it: 1.3000 plus 0.0050, and 1.3000 minus
        // 0.0020.
        buy.setPrice(1.3000);
        assertEquals(1.3050, takeProfit.getPrice(), 1e-9);
        assertEquals(1.2980, stopLoss.getPrice(), 1e-9);
    }

    /** A line dragged to a price stores (price - reference) * sign, which gives the price back. */
    @Test
    public void stopOfAShortPositionLiesAboveAndRoundTrips() {
        NDChartPosition sell = new NDChartPosition("P1", EURUSD, NDChartOrderSide.SELL, 10000, 1.1000);
        NDChartOrder stopLoss = new NDChartOrder(NDChartOrderType.STOP_LOSS, EURUSD, "P1SSL", NDChartOrderSide.BUY, 10000, 0);
        sell.addRelatedOrder(stopLoss);
        // For a short position the stop lies above the open price: 1.1000 plus 30 pips gives
        // 1.1030.
        stopLoss.setPipsDistance(30);
        assertEquals(1.1030, stopLoss.getPrice(), 1e-9);

        double dragged = 1.1100;
        // Dragging to 1.1100 stores 0.0100 times the order sign. The sign is positive here, as the
        // last assertion expects.
        stopLoss.setPriceDistance((dragged - sell.getOpenPrice()) * stopLoss.getOrderSign());
        assertEquals(dragged, stopLoss.getPrice(), 1e-9);
        assertTrue(stopLoss.getPriceDistance() > 0);
    }
}
