package com.veldefen.common;

/**
 * What a chart view tells its host: loading, selection and editing of chart objects, and the changes the host
 * may refuse.
 */
public interface NDChartListener extends NDChartInstrumentListener {

    void onSuccessfullyLoadingChart(NDChartView chartView, NDChartController controller);

    void onFailedLoadingChart(NDChartView chartView);

    boolean canChangeChartType(NDChartView chartView, NDChartType oldType, NDChartType newType);

    boolean canChangeTimeScale(NDChartView chartView, long oldTimeScale, long newTimeScale);

    boolean canSelectObject(NDChartView chartView, NDChartObject chartObject);

    void onSelectingObject(NDChartView chartView, NDChartObject chartObject);

    void onFinishEditingObject(NDChartView chartView, NDChartObject chartObject);

    void onFinishAddingObjectFromUI(NDChartObject chartObject);

    void onDoubleTap(NDChartView chartView);

    void chartBackButtonClicked();
}
