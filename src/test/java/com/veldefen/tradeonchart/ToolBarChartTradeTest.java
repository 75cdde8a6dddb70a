/*
 * Inflates the chart toolbar in a Robolectric activity and checks its trading parts: the row shown
 * when an order line is selected, and the badge that counts order and position lines, with its
 * popup menu. Each test starts from a toolbar styled with the default theme of the bundled API
 * config. The tests read the toolbar's fields directly to check their visibility and text.
 */
package com.veldefen.tradeonchart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.chart.plot.ChartView;
import app.chart.study.AppConfig2;
import app.chart.trading.OrderLine;
import app.chart.trading.PositionLine;

import com.veldefen.android.chart.R;
import com.veldefen.common.NDChartFileHelper;
import com.veldefen.common.NDChartInstrumentInformation;
import com.veldefen.common.NDChartOrder;
import com.veldefen.common.NDChartOrderSide;
import com.veldefen.common.NDChartOrderType;
import com.veldefen.common.NDChartTheme;
import com.veldefen.core.config.chart.xml.NdChartApiConfigParser;

import org.achartengine.model.Point;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;

/**
 * Trade on chart: the toolbar the chart view inflates (as NDChartView.init does, behind the licence check) shows
 * the trading row for a selected order line, with the order's side and price and the add-TP/SL buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ToolBarChartTradeTest {

    private Activity activity;
    private ToolBarChartTrade toolbar;

    @Before
    public void inflateTheToolbar() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The default theme is set on ChartView and AppConfig2 is configured before the layout is
        // inflated. The same theme is then applied to the inflated toolbar itself.
        NDChartTheme theme;
        try (InputStream in = NDChartFileHelper.instance(activity).openNDChartApiConfigStream()) {
            theme = new NdChartApiConfigParser().parse(in).getThemes().getDefaultTheme();
        }
        ChartView.setTheme(theme);
        AppConfig2.configure(activity);
        toolbar = (ToolBarChartTrade) LayoutInflater.from(activity).inflate(R.layout.tool_bar_chart, null);
        toolbar.applyTheme(theme);
    }

    @Test
    public void selectingAnOrderLineShowsItsSummaryAndTheAddButtons() {

        NDChartInstrumentInformation eurusd = new NDChartInstrumentInformation("EURUSD", 4, 5, 1000, 1);
        NDChartOrder order = new NDChartOrder(NDChartOrderType.LIMIT_TP, eurusd, "1", NDChartOrderSide.BUY, 10000, 1.23456);
        // The line lies flat at the order's price and is bound to the order, whose side and price
        // fill the summary.
        OrderLine line = new OrderLine();
        line.setStartPoint(new Point(0, order.getPrice()));
        line.setEndPoint(new Point(1, order.getPrice()));
        line.bindOrder(order);

        toolbar.setSelectedLine(line);

        // The trading row takes the place of the main row, which becomes INVISIBLE rather than
        // GONE. The summary shows the price with all five decimals after the side label.
        assertEquals(View.VISIBLE, toolbar.tradingLineToolBar.getVisibility());
        assertEquals(View.INVISIBLE, toolbar.mainLayout.getVisibility());
        assertEquals(activity.getString(R.string.buy) + ": 1.23456", toolbar.orderSummary.getText().toString());
        assertEquals(View.VISIBLE, toolbar.addStopButton.getVisibility());
        assertEquals(View.VISIBLE, toolbar.addLimitButton.getVisibility());
        // An order line gets the add-stop and add-limit buttons, while remove-position stays
        // hidden because no position is bound.
        assertEquals(View.GONE, toolbar.removePositionButton.getVisibility());
    }

    /** The trading badge shows how many order and position lines the chart holds; a count of zero is hidden. */
    @Test
    public void theBadgeCountsTheLinesAndHidesAnEmptyCount() {
        // With two order lines and no positions, the orders count reads 2 and the empty positions
        // count is GONE.
        toolbar.ordersOnChartView.setOrdersAndPositions(Arrays.asList(new OrderLine(), new OrderLine()),
                Collections.<PositionLine>emptyList());

        TextView orders = toolbar.ordersOnChartView.findViewById(R.id.orders_number);
        TextView positions = toolbar.ordersOnChartView.findViewById(R.id.positions_number);
        assertEquals("2", orders.getText().toString());
        assertEquals(View.VISIBLE, orders.getVisibility());
        assertEquals(View.GONE, positions.getVisibility());
    }

    /** An open badge menu stays open while the chart still holds lines, though it holds no position. */
    @Test
    public void theBadgeMenuStaysOpenWhileOrdersRemain() {
        // Setting the toolbar as the content view attaches it to a window, so the click can show a
        // popup.
        activity.setContentView(toolbar);
        toolbar.ordersOnChartView.setOrdersAndPositions(Arrays.asList(new OrderLine()), Collections.<PositionLine>emptyList());
        toolbar.ordersOnChartView.findViewById(R.id.chart_trading_badges).performClick();
        assertTrue(Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow().isShowing());

        // Growing to two order lines, still with no position, must not close the popup that is
        // already open.
        toolbar.ordersOnChartView.setOrdersAndPositions(Arrays.asList(new OrderLine(), new OrderLine()),
                Collections.<PositionLine>emptyList());
        assertTrue(Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow().isShowing());
    }
}
