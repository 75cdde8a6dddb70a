/*
 * Notified before and after a time scale change, with the old and new values.
 */
package com.veldefen.common;

public interface NDChartInstrumentTimeScaleChangedListener {

    void beforeChangeTimeScale(NDChartView chartView, int oldTimeScale, int newTimeScale);

    void afterChangeTimeScale(NDChartView chartView, int oldTimeScale, int newTimeScale, Exception error);
}
