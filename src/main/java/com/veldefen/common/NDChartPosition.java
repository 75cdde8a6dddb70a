/*
 * Holds an open position: its fixed id, instrument, side, amount and open price, an open
 * profit/loss that can be set, and the orders tied to it. addRelatedOrder appends an order and
 * sets this position as its parent. removeRelatedOrder only drops the order from the list and does
 * not clear that parent link.
 */
package com.veldefen.common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An open position on the chart with its take-profit and stop-loss orders.
 */
public class NDChartPosition {

    private final String positionId;
    private final NDChartInstrumentInformation instrumentInformation;
    private final NDChartOrderSide direction;
    private final double amount;
    private final double openPrice;
    private double openProfitLoss;
    /**
     * Kept in insertion order with no duplicate check, so adding one order twice lists it twice,
     * and a removal drops only the first match.
     */
    private final List<NDChartOrder> relatedOrders = new ArrayList<>();

    public NDChartPosition(String positionId, NDChartInstrumentInformation instrumentInformation,
            NDChartOrderSide direction, double amount, double openPrice) {
        this.positionId = positionId;
        this.instrumentInformation = instrumentInformation;
        this.direction = direction;
        this.amount = amount;
        this.openPrice = openPrice;
    }

    public String getPositionId() {
        return positionId;
    }

    public NDChartInstrumentInformation getInstrumentInformation() {
        return instrumentInformation;
    }

    public NDChartOrderSide getDirection() {
        return direction;
    }

    public double getAmount() {
        return amount;
    }

    public double getOpenPrice() {
        return openPrice;
    }

    public double getOpenProfitLoss() {
        return openProfitLoss;
    }

    public void setOpenProfitLoss(double openProfitLoss) {
        this.openProfitLoss = openProfitLoss;
    }

    /**
     * Iterates the live list, so the iterator's remove() changes the position, and adding an order
     * while iterating makes the iteration fail.
     */
    public Iterator<NDChartOrder> getRelatedOrders() {
        return relatedOrders.iterator();
    }

    public void addRelatedOrder(NDChartOrder order) {
        relatedOrders.add(order);
        order.setParentPosition(this);
    }

    public void removeRelatedOrder(NDChartOrder order) {
        relatedOrders.remove(order);
    }
}
