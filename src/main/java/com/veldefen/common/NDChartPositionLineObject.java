/*
 * Chart object that ties a named position line to its NDChartPosition, which is set once when the
 * object is built.
 */
package com.veldefen.common;

public class NDChartPositionLineObject extends NDChartTradingObject {

    private final NDChartPosition position;

    public NDChartPositionLineObject(String name, NDChartPosition position) {
        super(name);
        this.position = position;
    }

    public NDChartPosition getPosition() {
        return position;
    }
}
