/*
 * Chart object that ties a named order line to its NDChartOrder, which is set once when the object
 * is built.
 */
package com.veldefen.common;

public class NDChartOrderLineObject extends NDChartTradingObject {

    private final NDChartOrder order;

    public NDChartOrderLineObject(String name, NDChartOrder order) {
        super(name);
        this.order = order;
    }

    public NDChartOrder getOrder() {
        return order;
    }
}
