/*
 * Trading variant of the chart view. It supplies a TradingController instead of the base
 * controller and makes the Tp and Sl toggles for orders and positions show or hide views on the
 * trade toolbar. Both rely on casts, so the loaded chart has to be a TradingChart and the inflated
 * toolbar a ToolBarChartTrade, or a ClassCastException is thrown.
 */
package com.veldefen.common;

import app.chart.trading.TradingChart;
import app.chart.trading.TradingController;

import app.chart.plot.ChartView;

import android.app.Activity;
import android.view.View;

import com.veldefen.tradeonchart.ToolBarChartTrade;
import com.veldefen.ui.chart.ToolBarChart;

public class NDChartViewTrading extends NDChartView {

    public NDChartViewTrading(Activity context) {
        super(context);
    }

    /**
     * Follows the surface's current layer like the base controller, and adds
     * getMainChartTotalTrader, which returns that same layer cast to TradingChart.
     */
    @Override
    public NDChartController getControllerImpl() {
        Activity context = (Activity) getContext();

        return new TradingController(context, this) {

            @Override
            public ChartView getMainChart() {
                return NDChartViewTrading.this.getGraphicalView().getLayer();
            }

            @Override
            public TradingChart getMainChartTotalTrader() {
                return (TradingChart) NDChartViewTrading.this.getGraphicalView().getLayer();
            }

            @Override
            public void onFinishChangingChartTimeScale(ChartView updated) {
                NDChartViewTrading.this.getGraphicalView().setLayer(updated);
                NDChartViewTrading.this.getToolBarChart().updateChartType();
            }
        };
    }

    /**
     * Reads true only for VISIBLE; INVISIBLE and GONE both read false.
     */
    @Override
    public boolean isAddSlForOrderShown() {
        ToolBarChart toolbar = getToolBarChart();
        return ((ToolBarChartTrade) toolbar).getStopVisibleForOrder() == View.VISIBLE;
    }

    /**
     * true shows the view, while false uses GONE, which takes it out of layout; each getter then
     * reports false.
     */
    @Override
    public void showAddSlForOrder(boolean show) {
        ToolBarChart toolbar = getToolBarChart();

        ((ToolBarChartTrade) toolbar).setStopVisibleForOrder(show? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isAddTpForOrderShown() {
        ToolBarChart toolbar = getToolBarChart();
        return ((ToolBarChartTrade) toolbar).getLimitVisibleForOrder() == View.VISIBLE;
    }

    @Override
    public void showAddTpForOrder(boolean show) {
        ToolBarChart toolbar = getToolBarChart();
        ((ToolBarChartTrade) toolbar).setLimitVisibleForOrder(show? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isAddSlForPositionShown() {
        ToolBarChart toolbar = getToolBarChart();
        return ((ToolBarChartTrade) toolbar).getStopVisibleForPosition() == View.VISIBLE;
    }

    @Override
    public void showAddSlForPosition(boolean show) {
        ToolBarChart toolbar = getToolBarChart();
        ((ToolBarChartTrade) toolbar).setStopVisibleForPosition(show? View.VISIBLE : View.GONE);
    }

    /**
     * All four getters share one rule: only VISIBLE counts as shown.
     */
    @Override
    public boolean isAddTpForPositionShown() {
        ToolBarChart toolbar = getToolBarChart();
        return ((ToolBarChartTrade) toolbar).getLimitVisibleForPosition() == View.VISIBLE;
    }

    @Override
    public void showAddTpForPosition(boolean show) {
        ToolBarChart toolbar = getToolBarChart();
        ((ToolBarChartTrade) toolbar).setLimitVisibleForPosition(show? View.VISIBLE : View.GONE);
    }

}
