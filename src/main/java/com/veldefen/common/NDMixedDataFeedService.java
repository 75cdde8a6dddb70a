/*
 * Abstract feed that passes its context, executor and config to ChartFeed and leaves chart
 * monitoring to subclasses: starting returns an int request ID, and stopping takes that ID.
 */
package com.veldefen.common;

import app.chart.api.ChartFeed;

import android.content.Context;

import java.util.concurrent.Executor;

public abstract class NDMixedDataFeedService extends ChartFeed {

    public NDMixedDataFeedService(Context context, Executor executor,
            NDChartApiConfig config) {

        super(context, executor, config);
    }

    @Override
    public abstract int startMonitorChart(String symbol, String feed, int timescale,
            NDChartField field, NDChartMonitorRequestCallback callback);

    @Override
    public abstract void stopMonitorChart(int requestID);
}
