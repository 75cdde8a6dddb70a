/*
 * Connects the app's order and position objects to a TradingChart. Callers register orders and
 * positions in the shared orders and positions sets. syncChartItems then reconciles those sets
 * with the OrderLine and PositionLine items in series 0 of the chart's PointSelector: it rebinds
 * lines that still match, creates lines that are missing and removes lines whose source is gone.
 * The renderer calls drawPositionLine and drawOrderLine for each line to paint connectors, arrows
 * and pip labels to the line's limit and stop children, while drawArrows and the cached
 * ArrowButtons let the user pan the price axis toward lines of one colour that are off screen.
 * Many methods that touch the shared sets or series 0 hold the chart's sync lock.
 */
package com.veldefen.tradeonchart;

import app.common.InstrumentTypeMapper;
import app.chart.trading.OrderLine;
import app.chart.trading.PositionLine;
import app.chart.trading.TradingChart;
import app.chart.util.PositionUtils;
import app.chart.util.PriceFormatter;
import app.chart.study.AppConfig2;
import app.chart.study.ArrowButton;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextPaint;

import com.veldefen.common.NDChartOrder;
import com.veldefen.common.NDChartOrderSide;
import com.veldefen.common.NDChartOrderType;
import com.veldefen.common.NDChartPosition;

import app.chart.ChartItem;
import app.chart.PointSelector;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.achartengine.model.Point;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * MainChartTradingHelper is a helper class to communicate between outside and the TradingChart
 * It has:
 * - A method to push the registered orders and positions to the chart ({@link #syncChartItems})
 * 
 * - Several methods to adding/removing positions and orders.
 * - Several methods to show order or position in chart
 * - Several methods to add take profit and stop loss order
 * 
 * - Several references to orders, positions collection registry
 * - Several methods to unregister or re-register orders or positions
 * 
 * - Several methods to create OrderLine and PositionLine
 * - Several methods to find OrderLine and PositionLine 
 *
 */
public class MainChartTradingHelper
        implements PointSelector.PointListener {

    /**
     * Serves two purposes: the way a connector triangle points in drawArrow, and the plot edge
     * (top for UP, bottom for DOWN) where an off-screen arrow button sits in drawArrows.
     */
    public enum ARROW_DIRECTION {
        UP,
        DOWN
    }

    /**
     * Source of the point selector, the sync lock and the repaint calls used throughout. It is
     * fixed for the helper's lifetime.
     */
    public final TradingChart tradingChart;

    /**
     * Scratch list of lines newly created during a sync. It is cleared at the start of each
     * syncChartItems and then passed to addPoints for series 0.
     */
    public List<ChartItem> chartItems = new ArrayList<ChartItem>();

    /**
     * Rebuilt on each sync and keyed by the order's hashCode, so it matches
     * OrderLine.getOrderHash. If two registered orders share a hash, the later one iterated
     * overwrites the earlier. Entries still present after existing lines are matched become new
     * lines.
     */
    public HashMap<Integer, NDChartOrder> ordersById = new HashMap<Integer, NDChartOrder>();
    /**
     * Rebuilt on each sync and keyed by position id. Entries that no existing PositionLine claims
     * are turned into new PositionLines.
     */
    public HashMap<String, NDChartPosition> positionsById = new HashMap<String, NDChartPosition>();

    /**
     * Buttons drawn in the current frame. drawArrows clears it first, so it holds at most one
     * button per colour and direction. Exposed through getArrowButtons.
     */
    public Set<ArrowButton> arrowButtons = new HashSet<ArrowButton>();

    /**
     * Keeps one button per arrowKey, the colour plus the direction, across frames. This lets a
     * button and its selected state outlive a single draw pass.
     */
    public HashMap<String, ArrowButton> arrowButtonCache = new HashMap<String, ArrowButton>();

    /**
     * Filled only when syncChartItems creates a line, and trimmed when a stale line is removed.
     * The find methods do not consult it; they scan series 0 directly.
     */
    public Map<String, PositionLine> positionLines = new HashMap<String, PositionLine>();
    /**
     * Same role as positionLines, but keyed by the order hash used in ordersById.
     */
    public Map<Integer, OrderLine> orderLines = new HashMap<Integer, OrderLine>();


    /**
     * Suffix appended to profit and loss amounts in buildProfitLossText and buildPositionLabel.
     */
    public String currency = "";
    /**
     * Multiplier in buildProfitLossText. It is normally replaced together with currency through
     * setPipValueAndCurrency.
     */
    public double pipValue = 1.0f;

    /**
     * Registry of orders that syncChartItems reads. Limit and stop children are added alongside
     * their parent by registerOrder, and a position's related orders by registerPosition.
     */
    public Set<NDChartOrder> orders = new HashSet<NDChartOrder>();
    /**
     * Registry of positions that syncChartItems reads. HashSet membership depends on the equals
     * and hashCode of NDChartPosition.
     */
    public Set<NDChartPosition> positions = new HashSet<NDChartPosition>();

    /**
     * Constructor
     * Adding this class to the PointSelector of {@link #tradingChart} as a point listener
     * @param tradingChart TradingChart
     *
     */
    public MainChartTradingHelper(TradingChart tradingChart) {
        super();
        this.tradingChart = tradingChart;
        tradingChart.getTradingListener();

        // After this registration the selector calls onPointAdded, which adds the limit and stop
        // lines of a newly placed order.
        tradingChart.getPointSelector().addListener(this);

    }

    /**
     * Getter of TradingChart
     * @return TradingChart
     */
    public static TradingChart getChartView(MainChartTradingHelper mainChartTradingHelper) {
        // Static so that the anonymous Runnable and ArrowButton classes can reach the chart
        // through MainChartTradingHelper.this.
        return mainChartTradingHelper.tradingChart;
    }

    /**
     * All {@link app.chart.trading.PositionLine } contained in ChartItem
     * @return List of {@link app.chart.trading.PositionLine }
     */
    public List<PositionLine> getPositionLines() {
        // Builds a new list on each call, so callers may change it without touching the selector.
        // Only series 0 is scanned, since all trading lines are put there.
        List<PositionLine> positionLines = new ArrayList<PositionLine>();
        synchronized (tradingChart.getSyncLock()) {
            for (ChartItem point : tradingChart.getPointSelector().pointsBySeries.get(0)) {
                if (point instanceof PositionLine) {
                    positionLines.add((PositionLine) point);
                }
            }
            return positionLines;
        }
    }

    /**
     * Repainting the TradingChart
     */
    public void redraw() {
        this.tradingChart.repaint();
    }

    /**
     * Creating an OrderLine from {@param order} and selecting that OrderLine in ChartItem
     * Repainting the TradingChart
     * @param order NDChartOrder
     */
    public final void addOrder(NDChartOrder order) {

        // The line is marked as an order being added. Once the user drops it, onPointAdded sees
        // this flag, takes the price from the touch if needed, and creates the child lines.
        OrderLine orderLine = createOrderLine(order);
        orderLine.setAddingOrder(true);
        orderLine.adding = true;


        List<ChartItem> orderLineList = new ArrayList<ChartItem>();
        orderLineList.add(orderLine);

        synchronized (tradingChart.getSyncLock()) {
            PointSelector pointSelector = tradingChart.getPointSelector();
            // The line goes straight into series 0 without passing through the orders registry. A
            // later syncChartItems removes it again unless the order has been registered by then.
            pointSelector.addPoints(0, orderLineList);
            // Dragging is switched on before selection so the new line follows the user's finger
            // immediately.
            pointSelector.setDragging(true);
            pointSelector.selectPoint(orderLine, 0);
        }
        tradingChart.repaint();
    }

    /**
     * Removing this order in orders collection
     * @param order NDChartOrder
     */
    public void unregisterOrder(NDChartOrder order) {
        // Besides the order itself, this removes its direct limit and stop children, so the next
        // sync drops their lines as well. Removing an order that is not in the set has no effect.
        synchronized (tradingChart.getSyncLock()) {
            orders.remove(order);
            if (order.getLimitOrder() != null) {
                orders.remove(order.getLimitOrder());
            }
            if (order.getStopOrder() != null) {
                orders.remove(order.getStopOrder());
            }
        }
    }

    /**
     * Removing this order in collection, and Re-registering this order in orders collection
     * @param order NDChartOrder
     */
    public void removeOrder(NDChartOrder order) {
        // registerOrder puts back what unregisterOrder has just removed, so the order and its
        // limit and stop children end up in the registry afterwards.
        unregisterOrder(order);
        registerOrder(order);
    }

    /**
     * Finding OrderLine in ChartItem belong to this order
     * Selecting OrderLine if OrderLine is in ChartItem
     * Repainting the TradingChart
     * @param order NDChartOrder
     * @return true, if this order show in ChartItem otherwise false
     */
    public boolean showOrder(NDChartOrder order) {
        // The lookup runs under the sync lock inside findOrderLine. Selection then takes the lock
        // again separately.
        OrderLine orderLine = findOrderLine(order);
        if (orderLine == null) {
            return false;
        }
        synchronized (tradingChart.getSyncLock()) {
            PointSelector pointSelector = tradingChart.getPointSelector();
            // Same select-and-drag sequence as addOrder, but applied to a line that already
            // exists. Returns false without repainting when no line is bound to the order.
            pointSelector.setDragging(true);
            pointSelector.selectPoint(orderLine, 0);
        }
        tradingChart.repaint();
        return true;
    }


    /**
     * Creating OrderLine from {@param order} and handing it to the PointSelector as pending point
     * @param order
     *
     */
    public void addOrderQuietly(NDChartOrder order) {
        // Unlike addOrder, the line is handed to the selector as a pending point. It is not added
        // to series 0 or selected here, and no repaint is requested.
        addOrderLineQuietly(order);
    }

    /**
     * Removing any orders in collection which are not relational
     * @param orders
     */
    public void removeOrders(Set<NDChartOrder> orders) {
        synchronized (tradingChart.getSyncLock()) {
            for (NDChartOrder order : orders) {
                // Relational orders are skipped. They leave the registry only through their
                // parent, since unregisterOrder also removes the parent's limit and stop children.
                if (order.isRelational()) {
                    continue;
                }
                unregisterOrder(order);
            }
        }
    }

    /**
     * Unregistering these positions, and Re-registering them in positions collection
     * @param positions
     */
    public void removePositions(Set<NDChartPosition> positions) {
        // Calls unregisterPosition for each position and then registerPosition for each, so every
        // position and its current related orders are in the registry afterwards.
        removePositionLines(positions);
        registerPositions(positions);
    }

    /**
     * Creating OrderLine from NDChartOrder.
     * @param order NDChartOrder
     * @return orderline OrderLine
     *
     */
    public final OrderLine createOrderLine(NDChartOrder order) {
        // Builds a flat line at the order price that runs from x 0 to x 1.0. Both handles are made
        // non-draggable so the line can only be moved as a whole.
        OrderLine orderLine = new OrderLine();
        double orderPrice = order.getPrice();
        orderLine.setStartPoint(new Point(0, orderPrice));
        orderLine.setEndPoint(new Point(1.0, orderPrice));
        orderLine.getStartHandle().isDraggable = false;
        orderLine.getEndHandle().isDraggable = false;
        orderLine.setType(4);
        orderLine.adding = true;
        // Binding comes last so the line reads the order's data after its geometry is set.
        // getOrder and getOrderHash on the line depend on this call.
        orderLine.bindOrder(order);
        return orderLine;
    }

    /**
     * Removing NDChartPosition in positions collection and Re-register this NDChartPosition in positions collection
     * @param position NDChartPosition
     */
    public void updatePosition(NDChartPosition position) {
        // The unregister and register steps both iterate the position's current related orders.
        // The effect is to put the position and those orders back in the registry.
        unregisterPosition(position);
        registerPosition(position);
    }

    /**
     * Removing NDChartOrder collection in collection and re-register NDChartOrder in collection
     * @param orders
     */
    public void updateOrders(Set<NDChartOrder> orders) {
        // Non-relational orders are dropped and then registered again. Relational orders in the
        // set are skipped by both steps.
        removeOrders(orders);
        registerOrders(orders);
    }

    /**
     * Finding PositionLine in ChartItem belong to this position
     * Selecting PositionLine if PositionLine is in ChartItem
     * Repainting the TradingChart
     * @param position NDChartPosition
     * @return true, if this position show in ChartItem otherwise false
     */
    public boolean showPosition(NDChartPosition position) {
        PositionLine positionLine = findPositionLine(position);
        if (positionLine == null) {
            return false;
        }
        synchronized (tradingChart.getSyncLock()) {
            PointSelector pointSelector = tradingChart.getPointSelector();
            // Selection mirrors showOrder. Returns false without repainting when no line in series
            // 0 matches.
            pointSelector.setDragging(true);
            pointSelector.selectPoint(positionLine, 0);
        }
        tradingChart.repaint();
        return true;
    }

    /**
     * Unregistering every position in collection.
     * @param positions
     */
    public void removePositionLines(Set<NDChartPosition> positions) {
        // One lock is held across the whole loop, and unregisterPosition takes the same lock again
        // inside it. This is allowed because Java monitors are reentrant.
        synchronized (tradingChart.getSyncLock()) {
            for (NDChartPosition position : positions) {
                unregisterPosition(position);
            }
        }
    }


    /**
     * Finding PositionLine of this NDChartPosition
     * @param position NDChartPosition
     * @return PositionLine for this NDChartPosition, or null if PositionLine of NDChartPosition is not found
     */
    public PositionLine findPositionLine(NDChartPosition position) {

        List<PositionLine> positionLines = new ArrayList<PositionLine>();
        synchronized (tradingChart.getSyncLock()) {
            // Matching uses PositionUtils.samePosition rather than equals, so a line bound to a
            // different NDChartPosition object can still match. The first match in series order is
            // returned.
            for (ChartItem point : tradingChart.getPointSelector().pointsBySeries.get(0)) {
                if (point instanceof PositionLine &&
                        PositionUtils.samePosition(position, ((PositionLine) point).getPosition())) {
                    return (PositionLine) point;
                }
            }
        }
        return null;
    }

    /**
     * Creating PositionLine from NDChartPosition
     * @param position NDChartPosition
     * @return PositionLine
     */
    public final PositionLine createPositionLine(NDChartPosition position) {
        // Same construction as createOrderLine, except the line sits at the position's open price
        // and is bound with bindPosition.
        PositionLine positionline = new PositionLine();
        double orderPrice = position.getOpenPrice();
        positionline.setStartPoint(new Point(0, orderPrice));
        positionline.setEndPoint(new Point(1.0, orderPrice));
        positionline.getStartHandle().isDraggable = false;
        positionline.getEndHandle().isDraggable = false;
        positionline.setType(4);
        positionline.adding = true;
        positionline.bindPosition(position);
        return positionline;
    }

    /**
     * Finding OrderLine with this NDChartOrder
     * @param order NDChartOrder
     * @return OrderLine or null if not found
     */
    public OrderLine findOrderLine(NDChartOrder order) {
        List<PositionLine> orderlines = new ArrayList<PositionLine>();
        synchronized (tradingChart.getSyncLock()) {
            // Matching uses equals on the bound order, and the first matching line in series 0
            // wins. Returns null when nothing matches.
            for (ChartItem point : tradingChart.getPointSelector().pointsBySeries.get(0)) {
                if (point instanceof OrderLine &&
                        order.equals(((OrderLine) point).getOrder())) {
                    return (OrderLine) point;
                }
            }
            return null;
        }
    }

    /**
     * Finding OrderLine whose order is equal to the stop order of {@param orderLine}
     * @param orderLine OrderLine
     * @return Stop OrderLine or null
     */
    public OrderLine findStopOrderLine(OrderLine orderLine) {
        // Runs without the sync lock, unlike findOrderLine. The argument must have a non-null
        // order, because getStopOrder is called on it once for each OrderLine in the series.
        ArrayList<ChartItem> points = tradingChart.getPointSelector().pointsBySeries.get(0);
        if (points != null) {
            for (ChartItem point : points) {
                if (point instanceof OrderLine &&
                        ((OrderLine) point).getOrder() != null &&
                        ((OrderLine) point).getOrder().equals(orderLine.getOrder().getStopOrder())) {
                    return (OrderLine) point;
                }
            }
        }
        return null;
    }

    /**
     * Finding OrderLine which order's parent Position and parent Order is null
     * @return list of OrderLine
     */
    public List<OrderLine> getRootOrderLines() {
        List<OrderLine> orders = new ArrayList<OrderLine>();
        synchronized (tradingChart.getSyncLock()) {
            // A root line is one whose order has neither a parent position nor a parent order,
            // meaning an order placed on its own. Every OrderLine in series 0 is expected to have
            // a bound order here.
            for (ChartItem point : tradingChart.getPointSelector().pointsBySeries.get(0)) {
                if (point instanceof OrderLine) {
                    NDChartOrder order = ((OrderLine) point).getOrder();
                    if (order.getParentPosition() == null && order.getParentOrder() == null) {
                        orders.add((OrderLine) point);
                    }
                }
            }
            return orders;
        }
    }

    /**
     * OrderLines of all stop order in PositionLine
     * @param positionLine PositionLine
     * @return List of OrderLine, or Empty List if there are no stop order in PositionLine
     */
    public List<OrderLine> getStopOrderLines(PositionLine positionLine) {
        // No lock is taken. The stop list is rebuilt from the position for each OrderLine, so the
        // cost grows with the number of lines times the number of related orders.
        ArrayList<ChartItem> points = tradingChart.getPointSelector().pointsBySeries.get(0);
        List<OrderLine> lines = new ArrayList<OrderLine>();
        if (points != null) {
            for (ChartItem point : points) {
                if (point instanceof OrderLine && ((OrderLine) point).getOrder() != null) {
                    NDChartOrder order = ((OrderLine) point).getOrder();
                    if (getStopOrders(positionLine.getPosition()).contains(order)) {
                        lines.add((OrderLine) point);
                    }
                }
            }
        }
        return lines;
    }

    /**
     * Creating OrderLine for NDChartOrder and setting OrderLine as pending point in PointSelector
     * @param order NDChartOrder
     */
    public final void addOrderLineQuietly(NDChartOrder order) {
        // The line is flagged as adding, but its adding field is false, unlike in addOrder. It
        // becomes the selector's pending point with dragging enabled.
        OrderLine orderLine = createOrderLine(order);
        orderLine.setAddingOrder(true);
        orderLine.adding = false;
        PointSelector pointSelector = tradingChart.getPointSelector();
        pointSelector.setDragging(true);
        pointSelector.setPendingPoint(orderLine);
    }

    /**
     * All stop orders among the related orders of NDChartPosition
     * @param position NDChartPosition
     * @return List of stop NDChartOrder, or Empty List if there are none
     */
    public final List<NDChartOrder> getStopOrders(NDChartPosition position) {
        // Walks the position's related orders and keeps those for which isStop is true. The result
        // is a new list, which is empty if the position has no stop orders.
        Iterator<NDChartOrder> orderIterator = position.getRelatedOrders();
        List<NDChartOrder> orders = new ArrayList<NDChartOrder>();
        while (orderIterator.hasNext()) {
            NDChartOrder order = orderIterator.next();
            if (order.isStop()) {
                orders.add(order);
            }
        }
        return orders;
    }

    /**
     * Synchronized ChartItem with NDChartOrder and NDChartPosition in Collection
     * Creating and adding OrderLine and PositionLine to ChartItem
     */
    public void syncChartItems() {
        synchronized (tradingChart.getSyncLock()) {

            // Local aliases for the registry sets. Code in this block works through these names,
            // and the sets stay the same objects.
            Set<NDChartOrder> orders = this.orders;
            Set<NDChartPosition> positions = this.positions;

            // The per-sync indexes are emptied first, so only the registry contents read below
            // decide which lines survive. For example, with A and B registered for EURUSD, C for
            // another symbol, and series 0 holding lines for A and an unregistered D: A's line is
            // rebound, D's line is removed, and a new line is created for B.
            chartItems.clear();
            ordersById.clear();
            positionsById.clear();

            Set<ChartItem> removableOrders = new HashSet<ChartItem>();
            Set<ChartItem> removablePositions = new HashSet<ChartItem>();

            // Comparison with each item's symbol ignores case. Items of other instruments never
            // reach the indexes, so lines for them are removed on the next pass.
            String currentChartSymbol = tradingChart.getChartData().getInstrument().getSymbol();

            // loop all data and store in hash. Quick to access
            if (orders != null) {
                Iterator<NDChartOrder> iterator = orders.iterator();
                while (iterator.hasNext()) {
                    NDChartOrder order = iterator.next();

                    // skip orders of other symbols
                    if (!order.getInstrument().getSymbol().equalsIgnoreCase(currentChartSymbol)) {
                        continue;
                    }
                    // The key has to be the same value the bound line returns from getOrderHash,
                    // otherwise the existing line would be treated as stale and replaced.
                    ordersById.put(order.hashCode(), order);
                }
            }


            // Positions are filtered by the chart symbol like the orders above. When two
            // positions share an id, the last one wins.
            if (positions != null) {
                Iterator<NDChartPosition> iterator = positions.iterator();
                while (iterator.hasNext()) {
                    NDChartPosition position = iterator.next();

                    // skip positions of other symbols
                    if (!position.getInstrumentInformation().getSymbol().equalsIgnoreCase(currentChartSymbol)) {
                        continue;
                    }
                    positionsById.put(position.getPositionId(), position);
                }
            }


            // process existing chart items
            ArrayList<ChartItem> points = tradingChart.getPointSelector().pointsBySeries.get(0);
            if (points != null) {
                for (ChartItem point : points) {

                    if (point instanceof OrderLine) {
                        NDChartOrder order = ordersById.get(((OrderLine) point).getOrderHash());
                        if (order != null) {
                            // update current object
                            ((OrderLine) point).bindOrder(order);

                            // remove object from hash
                            // so no new OrderLine is created
                            ordersById.remove(order.hashCode());
                        } else {
                            // order not found from source. Delete ui point.
                            removableOrders.add(point);
                            // The stale line is only collected at this point. It is removed from
                            // the selector after the loop, because removing it while iterating
                            // over the series list would break the iteration.
                            orderLines
                                    .remove(((OrderLine) point).getOrderHash());
                            if (point.isSelected()) {
                                // Resetting the selection is posted to the main handler instead of
                                // being done here, so it runs later on the handler's thread rather
                                // than inside this locked section.
                                AppConfig2.mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        getChartView(MainChartTradingHelper.this).getPointSelector().resetSelection();
                                    }
                                });
                            }
                        }
                    }
                    if (point instanceof PositionLine) {
                        // Positions are matched by id rather than by hash. A position whose id
                        // maps to a registered entry keeps its existing line.
                        String positionId = ((PositionLine) point).getPositionId();
                        NDChartPosition position = positionsById.get(positionId);
                        if (position != null) {
                            // update current object
                            ((PositionLine) point).bindPosition(position);

                            // remove object from hash
                            // so no new PositionLine is created
                            positionsById.remove(position.getPositionId());
                        } else {
                            // position not found from source. Delete ui point.
                            removablePositions.add(point);
                            positionLines
                                    .remove(positionId);
                            if (point.isSelected()) {
                                AppConfig2.mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        getChartView(MainChartTradingHelper.this).getPointSelector().resetSelection();
                                    }
                                });
                            }
                        }
                    }
                }
            }


            // if still there are data in hashes, add them to the ui
            Set<Integer> ids = ordersById.keySet();
            for (Integer id : ids) {
                OrderLine orderLine = createOrderLine(ordersById.get(id));

                chartItems.add(orderLine);
                orderLines.put(id, orderLine);
            }

            // Same step for positions, keyed by position id.
            Set<String> posId = positionsById.keySet();
            for (String id : posId) {
                PositionLine positionLine = createPositionLine(positionsById.get(id));
                chartItems.add(positionLine);
                positionLines.put(id, positionLine);
            }


            // New lines are added before stale ones are removed, all under the lock. The renderer
            // therefore never sees a half-updated series from this method.
            this.tradingChart.getPointSelector().addPoints(0, chartItems);
            this.tradingChart.getPointSelector().removePoints(0, removableOrders);
            this.tradingChart.getPointSelector().removePoints(0, removablePositions);
        }
        // Refresh and repaint run after the lock is released.
        tradingChart.refreshUi();
        tradingChart.repaint();
    }

    /**
     * Adding take profit to order
     * @param parentOrder NDChartOrder
     * @param priceOffsetInPips double
     */
    public void addTakeProfit(NDChartOrder parentOrder, double priceOffsetInPips) {
        // Creates a take-profit child with the parent's instrument and amount, on the opposite
        // side, and with an id derived from the parent's id.
        NDChartOrder limitOrder = new NDChartOrder(NDChartOrderType.LIMIT_TP,
                parentOrder.getInstrument(),
                parentOrder.getOrderID() + "LTP",
                parentOrder.getOrderSide().getOpposite(),
                parentOrder.getAmount(),
                0);
        // The child is linked to its parent before addOrder, so the parent's getLimitOrder or
        // getStopOrder can find it when connectors are drawn.
        parentOrder.setRelatedOrder(limitOrder);
        // The pip distance is stored on the child. buildProfitLossText later reads
        // getPriceDistance from the order.
        limitOrder.setPipsDistance(priceOffsetInPips);
        addOrder(limitOrder);
    }


    /**
     * Adding take profit order to NDChartPosition, and add new Order to this NDChartPosition
     * @param parentPosition NDChartPosition
     * @param priceOffsetInPips double
     */
    public void addPositionTakeProfit(NDChartPosition parentPosition, double priceOffsetInPips) {

        // Position version of addTakeProfit. The child takes its side from the position's
        // direction and is attached through addRelatedOrder, so getLimitOrders can see it.
        NDChartOrder chartOrder = new NDChartOrder(NDChartOrderType.LIMIT_TP,
                parentPosition.getInstrumentInformation(),
                parentPosition.getPositionId() + "LTP",
                parentPosition.getDirection().getOpposite(),
                parentPosition.getAmount(),
                0);
        parentPosition.addRelatedOrder(chartOrder);
        chartOrder.setPipsDistance(priceOffsetInPips);
        addOrder(chartOrder);
    }

    /**
     * Registering NDChartOrder in orders collection
     * @param order NDChartOrder
     */
    public void registerOrder(NDChartOrder order) {
        synchronized (tradingChart.getSyncLock()) {

            // Children are registered with the parent, so their lines are created by the same
            // sync. Because orders is a set, registering an order twice has no effect.
            orders.add(order);
            if (order.getLimitOrder() != null) {
                orders.add(order.getLimitOrder());
            }
            if (order.getStopOrder() != null) {
                orders.add(order.getStopOrder());
            }
        }
    }

    /**
     * Registering this set of NDChartPosition in positions
     * @param positions
     */
    public void registerPositions(Set<NDChartPosition> positions) {
        synchronized (tradingChart.getSyncLock()) {
            // One lock is held for the whole batch. The nested lock in registerPosition is
            // reentrant.
            for (NDChartPosition position : positions) {
                registerPosition(position);
            }
        }
    }

    /**
     * Clearing all collection orders and positions
     */
    public void clearAll() {
        synchronized (tradingChart.getSyncLock()) {
            // Only the registries are emptied here. The next syncChartItems finds no matches and
            // removes every OrderLine and PositionLine from series 0.
            orders.clear();
            positions.clear();
        }
    }

    /**
     * Removing {@param Position} in collection positions and removing its related orders from orders collection
     * @param Position NDChartPosition
     */
    public void unregisterPosition(NDChartPosition Position) {
        synchronized (tradingChart.getSyncLock()) {
            // Also removes every order the position currently lists as related, so its take-profit
            // and stop-loss lines disappear on the next sync.
            positions.remove(Position);
            Iterator<NDChartOrder> orderIterator = Position.getRelatedOrders();
            while (orderIterator.hasNext()) {
                orders.remove(orderIterator.next());
            }
        }
    }

    /**
     * Drawing position binds to positionLine
     * @param canvas Canvas
     * @param paint Paint
     * @param textPaint TextPaint
     * @param positionLine PositionLine
     * @param index int
     * @param displayDatas float[]
     * @param seriesPoints float[]
     * @param scaleIndex int
     * @param seriesIndex int
     * @param paddingTop int
     * @param paddingBottom int
     * @param lineWidth int
     * @param size int
     * @param scale float
     * @param highlightPoints ArrayList<String[]>
     * @param visiblePercent double
     * @param XYMultipleSeriesRenderer XYMultipleSeriesRenderer
     * @return always true
     */
    public boolean drawPositionLine(Canvas canvas, Paint paint, TextPaint textPaint, PositionLine positionLine, int index,
                                    float[] displayDatas, float[] seriesPoints, int scaleIndex, int seriesIndex, int paddingTop,
                                    int paddingBottom, int lineWidth, int size, float scale, ArrayList<String[]> highlightPoints, double visiblePercent,
                                    XYMultipleSeriesRenderer XYMultipleSeriesRenderer) {
        // A line gets its anchor the first time it is drawn. The anchor x fixes where the vertical
        // connectors to the children are painted.
        if (positionLine.getAnchor() == null) {
            placeLineX(XYMultipleSeriesRenderer, seriesIndex, positionLine);
        }

        // Children are found by scanning series 0 for lines whose orders are among the position's
        // related limit or stop orders. Children that have no line yet are not drawn.
        List<OrderLine> limitOrders = getLimitOrderLines(positionLine);
        List<OrderLine> stopOrders = getStopOrderLines(positionLine);

        // The stroke width and colour are saved here so they can be restored for the caller at the
        // end.
        float orginalStrokeWidth = paint.getStrokeWidth();
        paint.setStrokeWidth(AppConfig2.strokeWidth);
        int originalColor = paint.getColor();
        NDChartPosition position = positionLine.getPosition();

        DecimalFormat decimalFormat = PriceFormatter.ONE_DECIMAL;

        // Screen point of the position at its anchor column. Every connector runs from a child's
        // price to this point.
        float[] lineEndPoint = XYMultipleSeriesRenderer.toScreenPoint(new double[]{positionLine.getAnchor().mX, positionLine.getStartHandle().mY}, seriesIndex, scaleIndex);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        for (int i = 0; i < limitOrders.size(); i++) {
            OrderLine order = limitOrders.get(i);
            paint.setColor(order.getColor());

            // A child's connector endpoint uses the position's anchor x, so all connectors stack
            // in one vertical column.
            float[] orderEndpoint = XYMultipleSeriesRenderer.toScreenPoint(new double[]{positionLine.getAnchor().mX, order.getStartHandle().mY}, seriesIndex, scaleIndex);

            // When the position price is above the limit price, the arrow at the limit end points
            // down, toward the limit. Otherwise it points up.
            if (positionLine.getStartHandle().mY > order.getStartHandle().mY) {

                drawArrow(canvas, positionLine.getAnchor().mX, order.getStartHandle().mY, seriesIndex, scaleIndex, paint, XYMultipleSeriesRenderer, ARROW_DIRECTION.DOWN);
            } else {
                drawArrow(canvas, positionLine.getAnchor().mX, order.getStartHandle().mY, seriesIndex, scaleIndex, paint, XYMultipleSeriesRenderer, ARROW_DIRECTION.UP);
            }

            canvas.drawLine(orderEndpoint[0], orderEndpoint[1], lineEndPoint[0], lineEndPoint[1], paint);

            float[] difference = new float[2];
            // Only the y slot is used. The label is centred halfway between the two connector
            // ends.
            difference[1] = (orderEndpoint[1] + lineEndPoint[1]) / 2;

            // The pip count comes from the open price and the child line's current price, using
            // the instrument's pip decimals. The label therefore follows the line while it is
            // dragged.
            double pips = PriceFormatter.scaledDifference(position.getOpenPrice(),
                    order.getStartHandle().mY, position.getInstrumentInformation().getPipDecimals());
            String pipsDisplay = decimalFormat.format(pips) + " pips";
            drawRotatedText(pipsDisplay, difference[1], orderEndpoint[0], canvas, textPaint, order.getColor());
        }

        for (int i = 0; i < stopOrders.size(); i++) {
            OrderLine orderLine = stopOrders.get(i);
            paint.setColor(orderLine.getColor());


            float[] orderEndPoint = XYMultipleSeriesRenderer.toScreenPoint(new double[]{positionLine.getAnchor().mX, orderLine.getStartHandle().mY}, seriesIndex, scaleIndex);


            // Stop children end in a small filled dot of radius touchArea/8, where limit children
            // end in an arrow.
            canvas.drawCircle(orderEndPoint[0], orderEndPoint[1],
                    XYMultipleSeriesRenderer.touchArea / 8f, paint);


            canvas.drawLine(orderEndPoint[0], orderEndPoint[1], lineEndPoint[0],
                    lineEndPoint[1], paint);
            float[] difference = new float[2];
            difference[1] = (orderEndPoint[1] + lineEndPoint[1]) / 2;

            double pips = PriceFormatter.scaledDifference(position.getOpenPrice(), orderLine.getStartHandle().mY,
                    position.getInstrumentInformation().getPipDecimals());
            String pipsDisplay = decimalFormat.format(pips) + " pips";

            drawRotatedText(pipsDisplay, difference[1], orderEndPoint[0], canvas, textPaint, orderLine.getColor());
        }

        // A white ring of radius touchArea/4 is drawn at the position end only when at least one
        // child connector was drawn.
        if (!limitOrders.isEmpty() || !stopOrders.isEmpty()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(lineEndPoint[0], lineEndPoint[1], XYMultipleSeriesRenderer.touchArea / 4f, paint);
        }
        // Colour and stroke width go back to the caller's values. The style set above is left on
        // the paint.
        paint.setColor(originalColor);
        paint.setStrokeWidth(orginalStrokeWidth);

        if (positionLine.getPosition() == null || positionLine.getPosition().getRelatedOrders() == null) {
            paint.setColor(Color.RED);
            paint.setPathEffect(XYMultipleSeriesRenderer.mAnnotationPath);
        }
        // Returns true in every case that reaches this point.
        return true;
    }

    /**
     * Placing the anchor of {@param newLine} in the wider free gap of the visible x range
     */
    public final void placeLineX(XYMultipleSeriesRenderer chartRenderer, int seriesIndex, ChartItem newLine) {
        // Only trading lines in the series that already have an anchor take part. Other chart
        // items and lines without an anchor are skipped.
        ArrayList<ChartItem> chartItems = tradingChart.getPointSelector().pointsBySeries.get(seriesIndex);

        // Both trackers start at the middle of the visible x range.
        double displayMidPoint = (chartRenderer.getXAxisMax() + chartRenderer.getXAxisMin()) / 2;

        double nearestPriceRight = displayMidPoint;
        double nearestPriceLeft = displayMidPoint;

        for (int i = 0; i < chartItems.size(); i++) {
            ChartItem currentLine = chartItems.get(i);

            if (!(currentLine instanceof PositionLine) && !(currentLine instanceof OrderLine)) {
                continue;
            }

            if (currentLine.getAnchor() == null) {
                continue;
            }

            // The left tracker moves to any anchor that is further left and still inside the
            // range. It therefore ends at the leftmost visible anchor left of the middle, and the
            // right tracker at the rightmost one.
            if ((currentLine.getAnchor().mX < nearestPriceLeft)
                    && (currentLine.getAnchor().mX > chartRenderer.getXAxisMin())) {
                nearestPriceLeft = currentLine.getAnchor().mX;
            }

            if ((currentLine.getAnchor().mX > nearestPriceRight)
                    && (currentLine.getAnchor().mX < chartRenderer.getXAxisMax())) {
                nearestPriceRight = currentLine.getAnchor().mX;
            }
        }

        // The line goes halfway into whichever outer gap is wider, between an axis edge and the
        // outermost anchor on that side. For example, with x from 0 to 100 and anchors at 30 and
        // 80, the left gap is 30 and the right gap is 20, so the anchor x is 15. With no anchors
        // both gaps are 50, ties go right, and the anchor x is 75.
        double distanceToLeft = nearestPriceLeft - chartRenderer.getXAxisMin();
        double distanceToRight = chartRenderer.getXAxisMax() - nearestPriceRight;

        double anchorX;

        if (distanceToLeft > distanceToRight) {
            anchorX = (nearestPriceLeft + chartRenderer.getXAxisMin()) / 2;
        } else {
            anchorX = (nearestPriceRight + chartRenderer.getXAxisMax()) / 2;
        }

        // The anchor y is the line's current price, so the anchor marks a point on the line
        // itself.
        newLine.setAnchor(new Point(anchorX, newLine.getStartHandle().mY));
    }

    /**
     * connectorX receives the screen x of the connector end, and textPosition its y. The canvas is
     * rotated -90 degrees about the text origin, which is shifted left by half the text size so
     * the vertical label sits beside the connector. save and restore keep the rotation from
     * affecting later drawing.
     */
    public final void drawRotatedText(String text, float textPosition, float connectorX, Canvas canvas, TextPaint textPaint,
                                      int color) {
        // Centre alignment centres the text on textPosition once the canvas is rotated, so the
        // label sits at the middle of the connector.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(color);
        canvas.save();
        canvas.rotate(-90, connectorX - textPaint.getTextSize() / 2, textPosition);

        canvas.drawText(text, connectorX - textPaint.getTextSize() / 2, textPosition, textPaint);

        canvas.restore();
    }

    /**
     * Drawing an arrow in {@param x} and {@param y} base on {@param arrowdirection}
     * @param canvas Canvas
     * @param x double
     * @param y double
     * @param seriesIndex int
     * @param scaleIndex int
     * @param paint Paint
     * @param XYMultipleSeriesRenderer XYMultipleSeriesRenderer
     * @param arrowdirection ARROW_DIRECTION
     */
    public final void drawArrow(Canvas canvas, double x, double y, int seriesIndex, int scaleIndex, Paint paint, XYMultipleSeriesRenderer XYMultipleSeriesRenderer, ARROW_DIRECTION arrowdirection) {

        Point Y;
        Point X;
        Point Z;

        // Converts the price point to screen pixels first. The triangle offsets below are in
        // pixels.
        float[] pointOffset = XYMultipleSeriesRenderer.toScreenPoint(new double[]{x, y}, seriesIndex, scaleIndex);


        if (arrowdirection == ARROW_DIRECTION.DOWN) {

            // Screen y grows downward. The tip here is 2 px above the point and the base
            // touchArea/4 above, so the tip lies below the base and the triangle points down. The
            // base is 2·touchArea/9 wide.
            Y = new Point(pointOffset[0], pointOffset[1] - 2);
            X = new Point(pointOffset[0] - XYMultipleSeriesRenderer.touchArea / 9, pointOffset[1] - XYMultipleSeriesRenderer.touchArea / 4);
            Z = new Point(pointOffset[0] + XYMultipleSeriesRenderer.touchArea / 9, pointOffset[1] - XYMultipleSeriesRenderer.touchArea / 4);

        } else {

            // Mirror image of the DOWN case: the base lies below the point, so the tip points up.
            Y = new Point(pointOffset[0], pointOffset[1] + 2);
            X = new Point(pointOffset[0] - XYMultipleSeriesRenderer.touchArea / 9, pointOffset[1] + XYMultipleSeriesRenderer.touchArea / 4);
            Z = new Point(pointOffset[0] + XYMultipleSeriesRenderer.touchArea / 9, pointOffset[1] + XYMultipleSeriesRenderer.touchArea / 4);
        }


        Path arrowPath = new Path();
        arrowPath.setFillType(Path.FillType.EVEN_ODD);


        arrowPath.moveTo((float) Y.mX, (float) Y.mY);


        arrowPath.lineTo((float) X.mX, (float) X.mY);
        arrowPath.lineTo((float) Z.mX, (float) Z.mY);
        arrowPath.close();

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Anti-aliasing and the fill style are left set on the caller's paint after this call.
        paint.setAntiAlias(true);
        canvas.drawPath(arrowPath, paint);

    }

    /**
     * Order version of drawPositionLine. It draws at most one limit connector and one stop
     * connector, from the lines that findLimitOrderLine and findStopOrderLine return, and it
     * returns true.
     */
    public boolean drawOrderLine(Canvas canvas, Paint paint, TextPaint textPaint, OrderLine orderLine, int index,
                                 float[] displayDatas, float[] seriesPoints, int scaleIndex, int seriesIndex, int paddingTop,
                                 int paddingBottom, int lineWidth, int size, float scale, ArrayList<String[]> highlightPoints,
                                 double visiblePercent, XYMultipleSeriesRenderer XYMultipleSeriesRenderer) {


        if (orderLine.getAnchor() == null) {
            placeLineX(XYMultipleSeriesRenderer, seriesIndex, orderLine);
        }

        NDChartOrder order = orderLine.getOrder();
        DecimalFormat decimalFormat = PriceFormatter.ONE_DECIMAL;

        // Neither lookup takes the sync lock. Both require the order line to have a bound order.
        OrderLine limitOrderLine = findLimitOrderLine(orderLine);
        OrderLine stopOrderLine = findStopOrderLine(orderLine);

        float originalStrokeWidth = paint.getStrokeWidth();
        paint.setStrokeWidth(AppConfig2.strokeWidth);
        int originalColor = paint.getColor();

        float[] diffData = new float[2];
        float[] lineEndPoint = XYMultipleSeriesRenderer.toScreenPoint(new double[]{orderLine.getAnchor().mX, orderLine.getStartHandle().mY}, seriesIndex, scaleIndex);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        if (limitOrderLine != null) {
            // A child without an anchor gets one here, but the connector below still uses the
            // parent's anchor x.
            if (limitOrderLine.getAnchor() == null) {
                placeLineX(XYMultipleSeriesRenderer, seriesIndex, limitOrderLine);
            }

            paint.setColor(limitOrderLine.getColor());

            float[] limitEndPoint = XYMultipleSeriesRenderer.toScreenPoint(new double[]{orderLine.getAnchor().mX, limitOrderLine.getStartHandle().mY}, seriesIndex, scaleIndex);

            // The arrow points toward the limit: down when the parent order is priced above it, up
            // otherwise.
            if (orderLine.getStartHandle().mY > limitOrderLine.getStartHandle().mY) {

                drawArrow(canvas, orderLine.getAnchor().mX, limitOrderLine.getStartHandle().mY, seriesIndex, scaleIndex, paint, XYMultipleSeriesRenderer, ARROW_DIRECTION.DOWN);
            } else {
                drawArrow(canvas, orderLine.getAnchor().mX, limitOrderLine.getStartHandle().mY, seriesIndex, scaleIndex, paint, XYMultipleSeriesRenderer, ARROW_DIRECTION.UP);
            }


            canvas.drawLine(limitEndPoint[0], limitEndPoint[1], lineEndPoint[0], lineEndPoint[1], paint);
            diffData[1] = (limitEndPoint[1] + lineEndPoint[1]) / 2;

            // The difference is measured between the parent line's current price and the child's
            // current price, so the label updates while either line is dragged.
            double pips = PriceFormatter.scaledDifference(orderLine.getStartHandle().mY, limitOrderLine.getStartHandle().mY,
                    order.getInstrument().getPipDecimals());
            String pipsDisplay = decimalFormat.format(pips) + " pips";

            drawRotatedText(pipsDisplay, diffData[1], limitEndPoint[0], canvas, textPaint, limitOrderLine.getColor());
        }

        if (stopOrderLine != null) {
            if (stopOrderLine.getAnchor() == null) {
                placeLineX(XYMultipleSeriesRenderer, seriesIndex, stopOrderLine);
            }
            paint.setColor(stopOrderLine.getColor());
            float[] stopEndPoint = XYMultipleSeriesRenderer.toScreenPoint(new double[]{orderLine.getAnchor().mX, stopOrderLine.getStartHandle().mY}, seriesIndex, scaleIndex);
            // The stop end gets a dot of radius touchArea/8, in the stop line's own colour.
            canvas.drawCircle(stopEndPoint[0], stopEndPoint[1],
                    XYMultipleSeriesRenderer.touchArea / 8f, paint);
            canvas.drawLine(stopEndPoint[0], stopEndPoint[1], lineEndPoint[0],
                    lineEndPoint[1], paint);
            diffData[1] = (stopEndPoint[1] + lineEndPoint[1]) / 2;

            double pips = PriceFormatter.scaledDifference(orderLine.getStartHandle().mY, stopOrderLine.getStartHandle().mY,
                    order.getInstrument().getPipDecimals());
            String pipsDisplay = decimalFormat.format(pips) + " pips";

            drawRotatedText(pipsDisplay, diffData[1], stopEndPoint[0], canvas, textPaint, stopOrderLine.getColor());
        }

        // The white ring marks a parent that has at least one child line drawn.
        if (stopOrderLine != null || limitOrderLine != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(lineEndPoint[0], lineEndPoint[1], XYMultipleSeriesRenderer.touchArea / 4f, paint);
        }
        paint.setColor(originalColor);
        paint.setStrokeWidth(originalStrokeWidth);
        return true;
    }

    /**
     * Moves the limit and stop lines with their parent while the parent is dragged, and does
     * nothing when the order has neither. The parent must already have an anchor. Each child moves
     * by the parent's y offset, startY minus the parent anchor y. For example, with the parent
     * anchor at 1.1000, startY 1.1020 and a child anchor at 1.1050, the child moves to 1.1070 and
     * to column fixedX.
     */
    public void adjustRelatedLines(OrderLine line, double fixedX, double startY) {
        if (line.getOrder().hasLimit() || line.getOrder().hasStop()) {
            OrderLine limitLine = findLimitOrderLine(line);
            OrderLine stopLine = findStopOrderLine(line);
            double yDiff = startY - line.getAnchor().mY;
            if (limitLine != null) {
                // A child that has never been drawn gets an anchor at its own price before its
                // anchor y is read below.
                if (limitLine.getAnchor() == null) {
                    limitLine.setAnchor(new Point(fixedX, limitLine.getStartHandle().mY));
                }
                limitLine.moveTo(fixedX, limitLine.getAnchor().mY + yDiff);

                // Once moved, the child recomputes its trigger price against startY, the parent's
                // new price.
                limitLine.computeTriggerPrice(startY);

            }
            if (stopLine != null) {
                if (stopLine.getAnchor() == null) {
                    stopLine.setAnchor(new Point(fixedX, stopLine.getStartHandle().mY));
                }
                stopLine.moveTo(fixedX, stopLine.getAnchor().mY + yDiff);

                stopLine.computeTriggerPrice(startY);

            }
        }
    }

    /**
     * Counterpart of findStopOrderLine for the parent's limit order. It also runs without the
     * lock, and returns the first line whose order equals the limit order, or null.
     */
    public OrderLine findLimitOrderLine(OrderLine orderLine) {
        ArrayList<ChartItem> points = tradingChart.getPointSelector().pointsBySeries.get(0);
        if (points != null) {
            for (ChartItem point : points) {
                if (point instanceof OrderLine) {
                    if (((OrderLine) point).getOrder() != null &&
                            ((OrderLine) point).getOrder().equals(orderLine.getOrder().getLimitOrder())) {
                        return (OrderLine) point;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Lines whose orders are among the position's related limit orders, in series order. The list
     * is empty when there are none or when series 0 is absent.
     */
    public List<OrderLine> getLimitOrderLines(PositionLine positionLine) {
        ArrayList<ChartItem> points = tradingChart.getPointSelector().pointsBySeries.get(0);
        List<OrderLine> lines = new ArrayList<OrderLine>();
        if (points != null) {
            for (ChartItem point : points) {
                if (point instanceof OrderLine) {
                    if (((OrderLine) point).getOrder() != null) {
                        NDChartOrder order = ((OrderLine) point).getOrder();
                        if (getLimitOrders(positionLine.getPosition()).contains(order)) {
                            lines.add((OrderLine) point);
                        }
                    }
                }
            }
        }
        return lines;
    }

    /**
     *
     * @param position NDChartPosition
     * @return List of related NDChartOrder which are limit orders
     */
    public final List<NDChartOrder> getLimitOrders(NDChartPosition position) {
        // Keeps the related orders for which isLimit is true, in the order the position's iterator
        // returns them.
        Iterator<NDChartOrder> orderIterator = position.getRelatedOrders();
        List<NDChartOrder> orders = new ArrayList<NDChartOrder>();
        while (orderIterator.hasNext()) {
            NDChartOrder order = orderIterator.next();
            if (order.isLimit()) {
                orders.add(order);
            }
        }
        return orders;
    }

    /**
     * Children of a position or order get a label with the kind, the price, the side, the scaled
     * amount and the P/L. Standalone orders get only the side and price. A child that is neither
     * limit nor stop, or a standalone order of another side, falls through to an empty string.
     */
    public String buildOrderLabel(OrderLine orderLine, double yValue) {
        NDChartOrder order = orderLine.getOrder();
        // The price is formatted with all of the instrument's decimals, not just its pip decimals.
        DecimalFormat decimalFormat = PriceFormatter.getDecimalFormat(order.getInstrument().getAllDecimals());
        if (order.isRelatedToPosition() || order.isRelatedToOrder()) {
            String formattedAmount = PriceFormatter.formatScaled(order.getAmount());
            if (order.isLimit()) {

                return "Limit: " + decimalFormat.format(yValue) + " [" + order.getOrderSide().toString() + " " + formattedAmount + "] (P/L: " + buildProfitLossText(order) + ")";
            }
            if (order.isStop()) {
                return "Stop: " + decimalFormat.format(yValue) + " [" + order.getOrderSide().toString() + " " + formattedAmount + "] (P/L: " + buildProfitLossText(order) + ")";
            }
        } else {
            NDChartOrderSide side = order.getOrderSide();
            if (side == NDChartOrderSide.BUY) {
                return "Buy: "
                        + decimalFormat.format(yValue);
            } else if (side == NDChartOrderSide.SELL) {
                return "Sell: "
                        + decimalFormat.format(yValue);
            }
        }
        return "";
    }

    public final String buildProfitLossText(NDChartOrder order) {
        // The text starts as the shared empty constant and stays that way when the computed rate
        // is zero.
        String priceText = InstrumentTypeMapper.EMPTY;

        String currencyText = currency;
        double pipValue = this.pipValue;
        // An order without an instrument counts as having a contract multiplier of 1.
        double contractMultiplier = order.getInstrument() == null ? 1 : order.getInstrument().getContractMultiplier();
        double priceDis = order.getPriceDistance();
        // The rate per unit amount is the price distance times the contract multiplier times the
        // pip value.
        double profitLossRate = priceDis * contractMultiplier * pipValue;
        DecimalFormat decimalFormat = PriceFormatter.TWO_DECIMALS;
        if (profitLossRate != 0) {
            // Limits show a gain and other orders a loss. For example, with a distance of 20, a
            // multiplier of 1, a pip value of 0.1 and an amount of 1000, the rate is 2 and the P/L
            // is 2000 for a limit and −2000 for a stop, formatted to two decimals and followed by
            // the currency.
            double profitLoss = profitLossRate * order.getAmount()
                    * (order.isLimit() ? 1 : -1);
            priceText = decimalFormat.format(profitLoss) + " " + currencyText;
        }
        return priceText;
    }

    /**
     * The price shown is yValue, formatted to the instrument's full decimals, while the P/L is the
     * position's own open profit or loss. Directions other than BUY and SELL produce an empty
     * string.
     */
    public String buildPositionLabel(PositionLine positionLine, double yValue) {
        NDChartPosition position = positionLine.getPosition();
        NDChartOrderSide orderDirection = position.getDirection();

        DecimalFormat profitLossFormat = PriceFormatter.TWO_DECIMALS;
        DecimalFormat decimalFormat = PriceFormatter.getDecimalFormat(position.getInstrumentInformation().getAllDecimals());
        String currency = this.currency;
        if (NDChartOrderSide.SELL == orderDirection) {
            return "Sold: " + decimalFormat.format(yValue) + "(P/L: " + profitLossFormat.format(position.getOpenProfitLoss()) + " " + currency + ")";
        } else if (NDChartOrderSide.BUY == orderDirection) {
            return "Bought: " + decimalFormat.format(yValue) + "(P/L:  " + profitLossFormat.format(position.getOpenProfitLoss()) + " " + currency + ")";
        }

        return "";
    }

    /**
     * Drawing Arrow and scroll painted by {@param paint} in {@param canvas}
     * OnClick: moves the visible range toward the nearest line of that color which is outside the screen
     * @param canvas Canvas
     * @param paint Paint
     * @param XYMultipleSeriesRenderer XYMultipleSeriesRenderer
     * @param seriesIndex int
     */
    public void drawArrows(Canvas canvas, Paint paint, XYMultipleSeriesRenderer XYMultipleSeriesRenderer, int seriesIndex) {
        // Buttons are placed again on every frame. Clearing the set first drops buttons whose
        // lines have come back into view.
        arrowButtons.clear();
        double maxYValue = XYMultipleSeriesRenderer.getYAxisMax(seriesIndex);
        double minYValue = XYMultipleSeriesRenderer.getYAxisMin(seriesIndex);
        // Each button is a square of twice the touch area, placed inside the plot rectangle of the
        // panel that shows this scale.
        int size = (int) (XYMultipleSeriesRenderer.touchArea * 2);
        int yAxisIndex = XYMultipleSeriesRenderer.getPanelForScale(seriesIndex);
        Rect mPlotArea = XYMultipleSeriesRenderer.getSeriesLayout().getRect(yAxisIndex);
        // The indices start at −1 and are increased before use, so the first button in each
        // direction gets index 0 and sits flush with the right edge of the plot.
        int upArrowIndex = -1;
        int downArrowIndex = -1;
        ArrayList<ChartItem> points = tradingChart.getPointSelector().pointsBySeries.get(0);
        if (points == null) {
            return;
        }
        for (ChartItem point : points) {
            // Lines that have not been drawn yet have no anchor and get no button.
            if (point.getAnchor() == null) {
                continue;
            }
            if (!(point instanceof OrderLine || point instanceof PositionLine)) {
                continue;
            }
            double currentPriceValue = point.getStartHandle().mY;
            ARROW_DIRECTION arrowDirection;
            // Lines below the visible minimum get a DOWN button at the bottom edge. Lines above
            // the maximum get an UP button at the top edge. Visible lines get none.
            if (currentPriceValue < minYValue) {
                arrowDirection = ARROW_DIRECTION.DOWN;
            } else if (currentPriceValue > maxYValue) {
                arrowDirection = ARROW_DIRECTION.UP;
            } else {
                continue;
            }
            String key = arrowKey(point.getColor(), arrowDirection);
            ArrowButton arrow = arrowButtonCache.get(key);
            if (arrow == null) {
                arrow = createArrowButton(point.getColor(), arrowDirection, XYMultipleSeriesRenderer, seriesIndex);
                arrowButtonCache.put(key, arrow);
            }
            // Several off-screen lines of the same colour and direction share one button, which is
            // placed only once per frame.
            if (arrowButtons.contains(arrow)) {
                continue;
            }
            if (arrowDirection == ARROW_DIRECTION.DOWN) {
                downArrowIndex++;
            } else {
                upArrowIndex++;
            }
            int arrowGap = 0;
            int arrowRight;
            int arrowLeft;
            int arrowTop;
            int arrowBottom;
            if (arrowDirection == ARROW_DIRECTION.UP) {
                // Buttons stack leftward from the right edge of the plot. With a touch area of 40,
                // size is 80: the first UP button spans right−80 to right and the second right−160
                // to right−80. arrowGap is 0, so buttons touch.
                arrowRight = mPlotArea.right - (size * upArrowIndex) + (arrowGap * upArrowIndex);
                arrowLeft = arrowRight - size;
                arrowTop = mPlotArea.top;
                arrowBottom = arrowTop + size;
            } else {
                arrowRight = mPlotArea.right - (size * downArrowIndex) + (arrowGap * downArrowIndex);
                arrowLeft = arrowRight - size;
                arrowBottom = mPlotArea.bottom;
                arrowTop = arrowBottom - size;
            }
            arrow.setBounds(arrowLeft, arrowTop, arrowRight, arrowBottom);
            // Each button is drawn with its own bounds and the caller's paint. ArrowButton.draw
            // restores only the paint style.
            arrow.draw(canvas, paint);
            arrowButtons.add(arrow);
        }
    }

    /**
     * The key joins the colour int and the direction name, so 255 with UP gives "255UP". Each
     * colour and direction pair maps to one cached button.
     */
    public final String arrowKey(int color, ARROW_DIRECTION direction) {
        return color + direction.toString();
    }

    public final ArrowButton createArrowButton(final int color, final ARROW_DIRECTION direction,
                                               final XYMultipleSeriesRenderer xyMultipleSeriesRenderer,
                                               final int seriesIndex) {
        // The renderer, colour, direction and series index are captured by the anonymous button,
        // so later toggles use the values given at creation.
        final XYMultipleSeriesRenderer localRenderer = xyMultipleSeriesRenderer;
        ArrowButton button = new ArrowButton() {
            @Override
            public boolean toggle() {
                // When toggled, the button pans the y axis to bring the nearest hidden line of its
                // colour on that side into view. It then defers to the base toggle.
                ArrayList<ChartItem> mainPoints = (getChartView(MainChartTradingHelper.this)).getPointSelector().pointsBySeries.get(0);
                if (mainPoints == null) {
                    return super.toggle();
                }
                int yAxisIndex = localRenderer.getPanelForScale(seriesIndex);
                if (direction == ARROW_DIRECTION.UP) {

                    double maxYValue = localRenderer
                            .getYAxisMax(seriesIndex);

                    // The sentinel equal to the current max means no line has been found yet. If
                    // none is found, the new max becomes the old max plus the margin.
                    double minValue = maxYValue;

                    for (ChartItem point : mainPoints) {
                        if (!(point instanceof OrderLine || point instanceof PositionLine)) {
                            continue;
                        }
                        double currentPriceValue = point.getStartHandle().mY;
                        // Only lines of this button's colour that lie above the visible max count.
                        // The lowest of them is the nearest one off screen.
                        if (color == point.getColor() && currentPriceValue > maxYValue) {
                            if (minValue == maxYValue) {
                                minValue = currentPriceValue;
                            } else {
                                minValue = Math.min(currentPriceValue, minValue);
                            }
                        }
                    }

                    // The margin is the touch area converted from pixels to price units, so the
                    // target line ends up one touch area below the new top edge.
                    double visibleRange = localRenderer
                            .toRealDistance(yAxisIndex, seriesIndex, localRenderer.touchArea);
                    localRenderer.getYAxisMax(yAxisIndex, false);
                    localRenderer.setYAxisMax(minValue + visibleRange, seriesIndex);

                } else {
                    double minYValue = localRenderer
                            .getYAxisMin(seriesIndex);

                    // DOWN case: mirror of the UP search. It takes the highest line of this colour
                    // below the visible min and sets the new min one touch area below it.
                    double maxYValue = minYValue;

                    for (ChartItem point : mainPoints) {
                        if (!(point instanceof OrderLine || point instanceof PositionLine)) {
                            continue;
                        }
                        double currentPriceValue = point.getStartHandle().mY;
                        if (color == point.getColor() && currentPriceValue < minYValue) {
                            if (maxYValue == minYValue) {
                                maxYValue = currentPriceValue;
                            } else {
                                maxYValue = Math.max(currentPriceValue, maxYValue);
                            }
                        }
                    }

                    double visibleRange = localRenderer
                            .toRealDistance(yAxisIndex, seriesIndex, localRenderer.touchArea);
                    localRenderer.getYAxisMax(yAxisIndex, false);
                    localRenderer.setYAxisMin(maxYValue - visibleRange, seriesIndex);
                }

                return super.toggle();
            }

            @Override
            public void draw(Canvas canvas, Paint paint) {
                // The pressed colour and fill apply only while the button is selected. The style
                // is restored before the base draw runs.
                Paint.Style prevStyle = paint.getStyle();
                if (isSelected()) {
                    paint.setColor(localRenderer.pressedColor);
                    paint.setStyle(Paint.Style.FILL_AND_STROKE);
                }
                if (direction == ARROW_DIRECTION.UP) {
                    drawUp(canvas, paint);
                } else {
                    drawDown(canvas, paint);
                }
                paint.setStyle(prevStyle);
                super.draw(canvas, paint);
            }

            public final void drawUp(Canvas canvas, Paint paint) {

                // When not selected, the button is drawn in the colour of the lines it stands for.
                if (!isSelected()) {
                    paint.setColor(color);
                }

                float padding = (localRenderer.touchArea / 8);
                float padding2 = (localRenderer.touchArea / 2);

                // With square bounds from 0 to 80 and a touch area of 40, top is 20 and right is
                // 60. The triangle base lies at y 10, from x 20 to 58, with its apex at (40, 0),
                // and three bars follow at y 15, 20 and 25.
                float top = getBounds().bottom -
                        (3 * (getBounds().bottom - getBounds().top) / 4);
                float right = getBounds().right -
                        (1 * (getBounds().right - getBounds().left) / 4);

                paint.setStyle(Paint.Style.FILL_AND_STROKE);

                Path arrowPath = new Path();
                arrowPath.setFillType(Path.FillType.EVEN_ODD);
                arrowPath.moveTo(right - 1 - 1, top - (localRenderer.touchArea / 4));
                arrowPath.lineTo(right - localRenderer.touchArea, top - (localRenderer.touchArea / 4));
                arrowPath.lineTo(right - padding2, top - padding2);
                arrowPath.lineTo(right - 1 - 1, top - (localRenderer.touchArea / 4));
                arrowPath.close();
                canvas.drawPath(arrowPath, paint);

                // The outline strokes and the three horizontal bars are drawn after the filled
                // triangle, on top of it.
                canvas.drawLine(right - localRenderer.touchArea,
                        top - (localRenderer.touchArea / 4), right,
                        top - (localRenderer.touchArea / 4), paint);
                canvas.drawLine(right - 1,
                        top - (localRenderer.touchArea / 4), right - 1 - padding2,
                        top - padding2, paint);
                canvas.drawLine(right - 1 - localRenderer.touchArea,
                        top - (localRenderer.touchArea / 4), right - 1 - padding2,
                        top - padding2, paint);
                canvas.drawLine(right - localRenderer.touchArea,
                        top - padding, right - 1, top - padding, paint);
                canvas.drawLine(right - localRenderer.touchArea,
                        top, right - 1, top, paint);
                canvas.drawLine(right - localRenderer.touchArea,
                        top + padding, right - 1, top + padding, paint);
            }

            public final void drawDown(Canvas canvas, Paint paint) {
                if (!isSelected()) {
                    paint.setColor(color);
                }

                float padding = (localRenderer.touchArea / 8);
                float padding2 = (localRenderer.touchArea / 2);

                // For DOWN, top sits a quarter of the height above the bottom, and the triangle is
                // drawn below the bars, so the arrow points down.
                float top = getBounds().bottom - (getBounds().bottom - getBounds().top) / 4;
                float right = getBounds().right -
                        (1 * (getBounds().right - getBounds().left) / 4);

                paint.setStyle(Paint.Style.FILL_AND_STROKE);

                Path arrowPath = new Path();
                arrowPath.setFillType(Path.FillType.EVEN_ODD);
                arrowPath.moveTo(right - 1 - 1,
                        top + (localRenderer.touchArea / 4));
                arrowPath.lineTo(right - localRenderer.touchArea,
                        top + (localRenderer.touchArea / 4));
                arrowPath.lineTo(right - padding2,
                        top + padding2);
                arrowPath.lineTo(right - 1 - 1,
                        top + (localRenderer.touchArea / 4));
                arrowPath.close();
                canvas.drawPath(arrowPath, paint);

                // The bars come first here, then the base and the two slanted edges of the
                // triangle beneath them.
                canvas.drawLine(right - localRenderer.touchArea,
                        top - padding, right - 1, top - padding, paint);
                canvas.drawLine(right - localRenderer.touchArea,
                        top, right - 1, top, paint);
                canvas.drawLine(right - localRenderer.touchArea,
                        top + padding, right - 1, top + padding, paint);
                canvas.drawLine(right - localRenderer.touchArea,
                        top + (localRenderer.touchArea / 4), right - 1,
                        top + (localRenderer.touchArea / 4), paint);
                canvas.drawLine(right - 1 - localRenderer.touchArea,
                        top + (localRenderer.touchArea / 4), right - 1
                                - padding2, top + padding2, paint);
                canvas.drawLine(right
                        - 1, top + (localRenderer.touchArea / 4), right - 1
                        - padding2, top + padding2, paint);
            }
        };
        // The button is cached here under its key. A caller that also stores it under the same key
        // only replaces the same entry.
        arrowButtonCache.put(arrowKey(color, direction), button);
        return button;
    }

    /**
     * Returns the live set, not a copy. It holds the buttons placed in the most recent drawArrows
     * pass.
     */
    public Set<ArrowButton> getArrowButtons() {
        return arrowButtons;
    }

    @Override
    public void onPointAdded(final ChartItem selectedPoint, double touchX, double touchY, int seriesIndex) {
        if (selectedPoint instanceof OrderLine) {
            OrderLine orderLine = (OrderLine) selectedPoint;
            if (orderLine.isAddingOrder()) {
                // An order without a price takes the y of the touch where the line was dropped.
                if (orderLine.getOrder().getPrice() == 0) {
                    orderLine.setPrice(touchY);
                }
                NDChartOrder order = orderLine.getOrder();
                List<ChartItem> stopLimits = new ArrayList<ChartItem>();
                if (order.getLimitOrder() != null) {
                    // Lines for the order's limit and stop children are created here, so they
                    // appear as soon as the parent is placed. They are flagged as adding, with
                    // their adding field set to false.
                    OrderLine limitOrder = createOrderLine(order.getLimitOrder());
                    limitOrder.setAddingOrder(true);
                    limitOrder.adding = false;
                    stopLimits.add(limitOrder);
                }
                if (order.getStopOrder() != null) {
                    OrderLine stopOrder = createOrderLine(order.getStopOrder());
                    stopOrder.setAddingOrder(true);
                    stopOrder.adding = false;
                    stopLimits.add(stopOrder);
                }

                // Only the addition to series 0 runs under the lock. The repaint follows after it
                // is released.
                synchronized (tradingChart.getSyncLock()) {
                    tradingChart.getPointSelector().addPoints(0, stopLimits);
                }

                tradingChart.repaint();
            }
        }
    }

    /**
     * Stop-loss counterpart of addTakeProfit. It creates an opposite-side STOP_LOSS child with the
     * parent's amount, links it as a related order and starts placing it through addOrder.
     */
    public void addStopLoss(NDChartOrder parentOrder, double priceOffsetInPips) {
        NDChartOrder stopLossOrder = new NDChartOrder(NDChartOrderType.STOP_LOSS,
                parentOrder.getInstrument(),
                parentOrder.getOrderID() + "SL",
                parentOrder.getOrderSide().getOpposite(),
                parentOrder.getAmount(),
                0);
        stopLossOrder.setPipsDistance(priceOffsetInPips);
        parentOrder.setRelatedOrder(stopLossOrder);
        addOrder(stopLossOrder);
    }

    /**
     * Attaches a stop-loss child to a position through addRelatedOrder, so getStopOrders and
     * getStopOrderLines can find it, then starts placing it with addOrder.
     */
    public void addPositionStopLoss(NDChartPosition parentPosition, double priceOffsetInPips) {
        NDChartOrder chartOrder = new NDChartOrder(NDChartOrderType.STOP_LOSS,
                parentPosition.getInstrumentInformation(),
                parentPosition.getPositionId() + "SL",
                parentPosition.getDirection().getOpposite(),
                parentPosition.getAmount(),
                0);
        chartOrder.setPipsDistance(priceOffsetInPips);
        parentPosition.addRelatedOrder(chartOrder);
        addOrder(chartOrder);
    }

    /**
     * Updating PipValue and Currency 
     * @param pipValue
     * @param currency
     */
    public void setPipValueAndCurrency(double pipValue, String currency) {
        // Both values are replaced together under the lock. Labels built afterwards use the new
        // pip value and currency.
        synchronized (tradingChart.getSyncLock()) {
            this.pipValue = pipValue;
            this.currency = currency;
        }
    }

    /**
     * Adding NDChartPosition in {@param position} to positions collection
     * Adding NDChartOrder in related order to orders collection
     * @param position NDChartPosition
     */
    public void registerPosition(NDChartPosition position) {
        synchronized (tradingChart.getSyncLock()) {
            // A position and the orders it lists as related are registered together. The next sync
            // therefore creates lines for both.
            positions.add(position);
            Iterator<NDChartOrder> orderIterator = position.getRelatedOrders();
            while (orderIterator.hasNext()) {
                orders.add(orderIterator.next());
            }
        }
    }

    /**
     * Adding collection of non-relational orders to orders collection 
     * @param orders Set of NDChartOrder
     */
    public void registerOrders(Set<NDChartOrder> orders) {
        synchronized (tradingChart.getSyncLock()) {
            for (NDChartOrder order : orders) {
                // Relational orders are skipped here. They enter the registry only through their
                // parent's registerOrder or through registerPosition.
                if (order.isRelational()) {
                    continue;
                }
                registerOrder(order);
            }
        }
    }

    /**
     * Selection changes need no action here. Only onPointAdded has an effect.
     */
    @Override
    public void onPointSelected(ChartItem point) {

    }

    @Override
    public void onPointDeselected(ChartItem point) {

    }
}
