package com.veldefen.common;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * The feed the API builds from its own config (NDChartAPI.initChart): bars, instrument lists and monitoring all go
 * over the SWS stream of the config's hosts.
 */
public class NDChartDataFeedService extends NDMixedDataFeedService {

    public NDChartDataFeedService(Context context, Executor executor, NDChartApiConfig config) {
        super(context, executor, config);
    }

    /**
     * As snapshotChart: a negative id means nothing was sent. Updates keep coming until stopMonitorChart.
     */
    @Override
    public int startMonitorChart(String symbol, String exchange, int timescale, NDChartField marketDataField,
            NDChartMonitorRequestCallback callback) {
        int requestId = swsService.sendPairRequestDefault(symbol, exchange, timescale, 1,
                new MonitorChartCallback(callback));
        if (requestId >= 0) {
            swsService.startStream(swsService.getOrCreateConnection());
        }
        return requestId;
    }

    @Override
    public void stopMonitorChart(int requestID) {
        swsService.cancelRequest(requestID);
    }
}
