package com.veldefen.common;

/**
 * An order on the chart. A take-profit (LIMIT_TP) or stop-loss (STOP_LOSS) order may belong to a parent order or
 * position; then it keeps its distance from the parent's price instead of a price of its own. The distance is
 * positive towards profit for a take-profit and towards loss for a stop-loss.
 */
public class NDChartOrder {

    private final NDChartOrderType type;
    private final NDChartInstrumentInformation instrument;
    private final String orderID;
    private final NDChartOrderSide orderSide;
    private final double amount;
    private double price;
    private double priceDistance;
    private NDChartOrder parentOrder;
    private NDChartPosition parentPosition;
    private NDChartOrder limitOrder;
    private NDChartOrder stopOrder;

    public NDChartOrder(NDChartOrderType type, NDChartInstrumentInformation instrument, String orderID,
            NDChartOrderSide orderSide, double amount, double price) {
        this.type = type;
        this.instrument = instrument;
        this.orderID = orderID;
        this.orderSide = orderSide;
        this.amount = amount;
        this.price = price;
    }

    public NDChartOrderType getOrderType() {
        return type;
    }

    public NDChartInstrumentInformation getInstrument() {
        return instrument;
    }

    public String getOrderID() {
        return orderID;
    }

    public NDChartOrderSide getOrderSide() {
        return orderSide;
    }

    public double getAmount() {
        return amount;
    }

    public boolean isLimit() {
        return type == NDChartOrderType.LIMIT_TP;
    }

    public boolean isStop() {
        return type == NDChartOrderType.STOP_LOSS;
    }

    /**
     * A child order's price follows its parent: the parent's price plus the distance in the order's sign.
     */
    public double getPrice() {
        if (parentOrder != null) {
            return parentOrder.getPrice() + priceDistance * getOrderSign();
        }
        if (parentPosition != null) {
            return parentPosition.getOpenPrice() + priceDistance * getOrderSign();
        }
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPriceDistance() {
        return priceDistance;
    }

    public void setPriceDistance(double priceDistance) {
        this.priceDistance = priceDistance;
    }

    /**
     * The distance in pips of the instrument: one pip is one unit of its last pip decimal.
     */
    public void setPipsDistance(double pips) {
        this.priceDistance = pips * Math.pow(10, -instrument.getPipDecimals());
    }

    /**
     * 1 or -1: the direction of a price above the parent that counts as a positive distance. A child of a buy
     * sells, and its take-profit lies above; a stop-loss lies on the other side.
     */
    public int getOrderSign() {
        if (!isRelational()) {
            return 1;
        }
        int side = orderSide == NDChartOrderSide.SELL ? 1 : -1;
        return isLimit() ? side : -side;
    }

    public NDChartOrder getParentOrder() {
        return parentOrder;
    }

    public NDChartPosition getParentPosition() {
        return parentPosition;
    }

    void setParentPosition(NDChartPosition parentPosition) {
        this.parentPosition = parentPosition;
    }

    public boolean isRelatedToOrder() {
        return parentOrder != null;
    }

    public boolean isRelatedToPosition() {
        return parentPosition != null;
    }

    public boolean isRelational() {
        return isRelatedToOrder() || isRelatedToPosition();
    }

    /**
     * Links a take-profit or stop-loss order to this order.
     */
    public void setRelatedOrder(NDChartOrder order) {
        if (order.isLimit()) {
            limitOrder = order;
        } else {
            stopOrder = order;
        }
        order.parentOrder = this;
    }

    public NDChartOrder getLimitOrder() {
        return limitOrder;
    }

    public NDChartOrder getStopOrder() {
        return stopOrder;
    }

    public boolean hasLimit() {
        return limitOrder != null;
    }

    public boolean hasStop() {
        return stopOrder != null;
    }

    public void removeLimitOrder() {
        limitOrder = null;
    }

    public void removeStopOrder() {
        stopOrder = null;
    }
}
