/*
 * Named trend line chart object; adds nothing to NDChartObject.
 */
package com.veldefen.common;

public class NDChartTrendLineObject extends NDChartObject {

    public NDChartTrendLineObject(String name) {
        super(name);
    }
}
