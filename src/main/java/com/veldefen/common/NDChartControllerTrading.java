/*
 * Adds trading to the controller. Orders and positions are added, deleted and refreshed one at a
 * time or as sets. Adding and editing an order on the chart each follow a start, then cancel or
 * finish, cycle, and the is-methods report which mode is active. getTradingObjectFor maps a host
 * order or position to the line object drawn for it.
 */
package com.veldefen.common;

import java.util.Set;

/**
 * A chart controller that also shows the host's orders and positions and lets the user trade on the chart.
 */
public interface NDChartControllerTrading extends NDChartController {

    void addTradingOrder(NDChartOrder order);

    void addTradingOrders(Set<NDChartOrder> orders);

    void addTradingPosition(NDChartPosition position);

    void addTradingPositions(Set<NDChartPosition> positions);

    void deleteTradingOrder(NDChartOrder order);

    void deleteTradingOrders(Set<NDChartOrder> orders);

    void deleteTradingPosition(NDChartPosition position);

    void deleteTradingPositions(Set<NDChartPosition> positions);

    void refreshTradingOrder(NDChartOrder order);

    void refreshTradingOrders(Set<NDChartOrder> orders);

    void refreshTradingPosition(NDChartPosition position);

    void refreshTradingPositions(Set<NDChartPosition> positions);

    boolean startAddingOrderUi(NDChartOrder orderAdding);

    void cancelAddingOrderUi();

    void finishAddingOrderUi();

    boolean startEditingTradingObjectUI(NDChartTradingObject tradingObject);

    void cancelEditingTradingObjectUi();

    void finishEditingTradingObjectUi();

    boolean selectTradingObject(NDChartTradingObject tradingObject);

    boolean isAddingOrder();

    boolean isEditingOrder();

    boolean isEditingPosition();

    NDChartOrderLineObject getTradingObjectForOrder(NDChartOrder order);

    NDChartPositionLineObject getTradingObjectForPosition(NDChartPosition position);

    double getDefaultLimitPips();

    double getDefaultStopPips();

    /**
     * Sets both default distances in one call; each of the two getters reads one of them.
     */
    void setDefaultDistancesPips(double limitPips, double stopPips);

    void setExchangeCurrency(double exchangeRate, String accountCurrency);
}
