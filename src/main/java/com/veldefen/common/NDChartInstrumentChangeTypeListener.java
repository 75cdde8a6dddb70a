/*
 * Notified before and after a chart type change; the after call also receives an Exception.
 */
package com.veldefen.common;

public interface NDChartInstrumentChangeTypeListener {

    void beforeChangeChartType(NDChartView chartView, NDChartType oldType, NDChartType newType);

    void afterChangeChartType(NDChartView chartView, NDChartType oldType, NDChartType newType, Exception error);
}
