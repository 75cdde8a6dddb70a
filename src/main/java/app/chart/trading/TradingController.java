/*
 * Implements the trading part of the chart controller by forwarding each call to the main trading
 * chart, which subclasses supply through getMainChartTotalTrader. Calls that add, remove, refresh
 * or reprice trading objects first change the chart's MainChartTradingHelper and then call
 * syncChartItems, so the drawn lines follow the helper's state. Finish and cancel calls go to the
 * chart's TradingUi, and the adding and editing queries read the chart's currently selected item.
 * Default stop and limit distances are only stored and returned here.
 */
package app.chart.trading;

import app.chart.async.BaseChartController;
import app.chart.ChartItem;

import android.app.Activity;

import com.veldefen.common.NDChartControllerTrading;
import com.veldefen.common.NDChartOrder;
import com.veldefen.common.NDChartOrderLineObject;
import com.veldefen.common.NDChartPosition;
import com.veldefen.common.NDChartPositionLineObject;
import com.veldefen.common.NDChartTradingObject;
import com.veldefen.common.NDChartView;

import java.util.Set;

public abstract class TradingController extends BaseChartController implements NDChartControllerTrading {

    /**
     * Pip distances set together by setDefaultDistancesPips; nothing here applies them to orders.
     */
    public double defaultStopPips = 50d;
    public double defaultLimitPips = 100d;

    /**
     * Called afresh on every access; a null return makes each method here throw
     * NullPointerException.
     */
    public abstract TradingChart getMainChartTotalTrader();


    public TradingController(Activity context, NDChartView view) {
        super(context, view);
    }

    public void addTradingOrder(NDChartOrder order) {
        getMainChartTotalTrader().getTradingHelper().registerOrder(order);
        getMainChartTotalTrader().getTradingHelper().syncChartItems();
    }

    public void addTradingOrders(Set<NDChartOrder> orders) {
        getMainChartTotalTrader().getTradingHelper().registerOrders(orders);
        getMainChartTotalTrader().getTradingHelper().syncChartItems();
    }

    public void addTradingPosition(NDChartPosition position) {
        getMainChartTotalTrader().getTradingHelper().registerPosition(position);
        getMainChartTotalTrader().getTradingHelper().syncChartItems();
    }

    public void addTradingPositions(Set<NDChartPosition> positions) {
        getMainChartTotalTrader().getTradingHelper().registerPositions(positions);
        getMainChartTotalTrader().getTradingHelper().syncChartItems();
    }

    /**
     * Unlike cancelEditingTradingObjectUi, this also resyncs, so chart items are rebuilt from
     * helper state after the cancel.
     */
    public void cancelAddingOrderUi() {
        getMainChartTotalTrader().getTradingUi().cancelEditing();
        getMainChartTotalTrader().getTradingHelper().syncChartItems();
    }

    public void cancelEditingTradingObjectUi() {
        getMainChartTotalTrader().getTradingUi().cancelEditing();
    }

    @Override
    public void deleteAllChartItems() {
        // The helper is cleared and synced before the base deletes all items.
        getMainChartTotalTrader().getTradingHelper().clearAll();
        getMainChartTotalTrader().getTradingHelper().syncChartItems();
        super.deleteAllChartItems();
    }

    public void deleteTradingOrder(NDChartOrder order) {
        getMainChartTotalTrader().getTradingHelper().unregisterOrder(order);
        getMainChartTotalTrader().getTradingHelper().syncChartItems();
    }

    public void deleteTradingOrders(Set<NDChartOrder> orders) {
        // The set goes to the helper's removeOrders, while the single-order variant uses
        // unregisterOrder.
        getMainChartTotalTrader().getTradingHelper().removeOrders(orders);
        getMainChartTotalTrader().getTradingHelper().syncChartItems();
    }

    public void deleteTradingPosition(NDChartPosition position) {
        getMainChartTotalTrader().getTradingHelper().unregisterPosition(position);
        getMainChartTotalTrader().getTradingHelper().syncChartItems();
    }

    public void deleteTradingPositions(Set<NDChartPosition> positions) {
        // The set goes to the helper's removePositionLines, while the single-position variant uses
        // unregisterPosition.
        getMainChartTotalTrader().getTradingHelper().removePositionLines(positions);
        getMainChartTotalTrader().getTradingHelper().syncChartItems();
    }

    public void finishAddingOrderUi() {
        getMainChartTotalTrader().getTradingUi().finishEditing();
    }

    public void finishEditingTradingObjectUi() {
        getMainChartTotalTrader().getTradingUi().finishEditing();
    }

    public double getDefaultLimitPips() {
        return defaultLimitPips;
    }

    public double getDefaultStopPips() {
        return defaultStopPips;
    }

    public NDChartOrderLineObject getTradingObjectForOrder(NDChartOrder order) {
        OrderLine line = getMainChartTotalTrader().getTradingHelper().findOrderLine(order);
        // Null when the helper has no line for the order; otherwise wraps the label last stored by
        // TradingChart.getItemLabel together with the bound order.
        return line == null ? null : new NDChartOrderLineObject(line.getLabel(), line.getOrder());
    }

    public NDChartPositionLineObject getTradingObjectForPosition(NDChartPosition position) {
        PositionLine line = getMainChartTotalTrader().getTradingHelper().findPositionLine(position);
        return line == null ? null : new NDChartPositionLineObject(line.getLabel(), line.getPosition());
    }

    public boolean isAddingOrder() {
        // Adding and editing an order are told apart only by the selected OrderLine's addingOrder
        // flag; with no OrderLine selected, both queries return false.
        ChartItem selectedLine = getMainChartTotalTrader().getPointSelector().getSelectedPoint();
        if (selectedLine instanceof OrderLine){
            return ((OrderLine)selectedLine).isAddingOrder();
        }
        return false;
    }

    public boolean isEditingOrder() {
        ChartItem selectedLine = getMainChartTotalTrader().getPointSelector().getSelectedPoint();
        if (selectedLine instanceof OrderLine)
            return !((OrderLine) selectedLine).isAddingOrder();
        return false;
    }

    public boolean isEditingPosition() {
        ChartItem selectedLine = getMainChartTotalTrader().getPointSelector().getSelectedPoint();
        // A position counts as being edited when its own line is selected or when the selected
        // order line belongs to a position.
        if (selectedLine instanceof PositionLine)
            return true;
        else if (selectedLine instanceof OrderLine)
            return ((OrderLine)selectedLine).getOrder().getParentPosition()!=null;
        return false;
    }

    public void refreshTradingOrder(NDChartOrder order) {
        // Hands the order to the helper's removeOrder, not an update call, then resyncs.
        getMainChartTotalTrader().getTradingHelper().removeOrder(order);
        getMainChartTotalTrader().getTradingHelper().syncChartItems();
    }

    public void refreshTradingOrders(Set<NDChartOrder> orders) {
        // The set goes to the helper's updateOrders, while the single-order variant calls
        // removeOrder.
        getMainChartTotalTrader().getTradingHelper().updateOrders(orders);
        getMainChartTotalTrader().getTradingHelper().syncChartItems();
    }

    public void refreshTradingPosition(NDChartPosition position) {
        getMainChartTotalTrader().getTradingHelper().updatePosition(position);
        getMainChartTotalTrader().getTradingHelper().syncChartItems();
    }

    public void refreshTradingPositions(Set<NDChartPosition> positions) {
        // Hands the set to the helper's removePositions, while the single-position variant calls
        // updatePosition.
        getMainChartTotalTrader().getTradingHelper().removePositions(positions);
        getMainChartTotalTrader().getTradingHelper().syncChartItems();
    }

    public boolean selectTradingObject(NDChartTradingObject tradingObject) {
        // Dispatches on the wrapper type; any other trading object returns false without touching
        // the helper.
        if (tradingObject instanceof NDChartOrderLineObject)
            return getMainChartTotalTrader().getTradingHelper().showOrder(((NDChartOrderLineObject)tradingObject).getOrder());
        if (tradingObject instanceof NDChartPositionLineObject)
            return getMainChartTotalTrader().getTradingHelper().showPosition(((NDChartPositionLineObject)tradingObject).getPosition());
        return false;
    }

    /**
     * Argument order is limit first, then stop.
     */
    public void setDefaultDistancesPips(double limitPips, double stopPips) {
        this.defaultLimitPips = limitPips;
        this.defaultStopPips = stopPips;
    }

    public void setExchangeCurrency(double exchangeRate, String accountCurrency) {
        // Passes the rate and account currency to the helper, then resyncs so the lines reflect
        // them.
        getMainChartTotalTrader().getTradingHelper().setPipValueAndCurrency(exchangeRate, accountCurrency);
        getMainChartTotalTrader().getTradingHelper().syncChartItems();
    }

    public boolean startAddingOrderUi(NDChartOrder orderAdding) {
        // Adds the order through the helper's addOrderQuietly without calling syncChartItems, and
        // always reports true.
        getMainChartTotalTrader().getTradingHelper().addOrderQuietly(orderAdding);
        return true;
    }

    public boolean startEditingTradingObjectUI(NDChartTradingObject tradingObject) {
        // Same result as selectTradingObject.
        return selectTradingObject(tradingObject);
    }
}
