package com.veldefen.common;

/**
 * The results of trading on the chart, handed to the host that places the orders.
 */
public interface NDChartTradingListener extends NDChartPatternsListener {

    void onFinishAddingTradingOrder(NDChartOrder order);

    void onFinishEditTradingOrder(NDChartOrder order);

    void onFinishEditTradingPosition(NDChartPosition position);

    void onCloseTradingPosition(NDChartPosition position);

    void onRemoveTradingOrder(NDChartOrder order);

    void onCancelEditTradingObject(NDChartOrder order);

    void onCancelEditTradingObject(NDChartPosition position);

    void onCancelAddingTradingObject(NDChartOrder order);
}
