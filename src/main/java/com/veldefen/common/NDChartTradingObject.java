/*
 * Abstract base of the order line and position line objects.
 */
package com.veldefen.common;

public abstract class NDChartTradingObject extends NDChartObject {

    public NDChartTradingObject(String name) {
        super(name);
    }
}
