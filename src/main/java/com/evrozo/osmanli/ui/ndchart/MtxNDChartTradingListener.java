/*
 * Gives default behaviour for part of the chart library's trading listener: every chart-type
 * change and object selection is allowed, and the other shown callbacks only log. The class is
 * abstract, so a subclass such as the one in buildChart must supply the remaining callbacks.
 */
package com.evrozo.osmanli.ui.ndchart;

import com.solrera.internal.mtxutil.LogUtils;
import com.veldefen.common.NDChartObject;
import com.veldefen.common.NDChartTradingListener;
import com.veldefen.common.NDChartType;
import com.veldefen.common.NDChartView;

public abstract class MtxNDChartTradingListener implements NDChartTradingListener {

    @Override
    public boolean canChangeChartType(NDChartView chartView, NDChartType oldType, NDChartType newType) {
        // name() is called on both types, so neither may be null.
        LogUtils.i("canChangeChartType from " + oldType.name() + " to " + newType.name());
        return true;
    }

    @Override
    public void chartBackButtonClicked() {
        LogUtils.i("Chart back button clicked!");
    }

    @Override
    public boolean canSelectObject(NDChartView chartView, NDChartObject chartObject) {
        // Returning true lets the user select any chart object.
        return true;
    }

    @Override
    public void onDoubleTap(NDChartView chartView) {
        LogUtils.i("Chart was double tapped");
    }

    @Override
    public void onFailedLoadingChart(NDChartView chartView) {
        LogUtils.e("onFailedLoadingChart");
    }

    @Override
    public void onFinishAddingObjectFromUI(NDChartObject chartObject) {
        LogUtils.i("onFinishAddingObjectFromUI");
    }

    @Override
    public void onFinishEditingObject(NDChartView chartView, NDChartObject chartObject) {
        // chartObject must not be null, since its name is read for the log.
        LogUtils.i("Done editing object: " + chartObject.getName());
    }

    @Override
    public void onSelectingObject(NDChartView chartView, NDChartObject chartObject) {
        LogUtils.i("Selected object: " + chartObject.getName());
    }
}
