package com.veldefen.common;

import org.json.JSONException;

/**
 * The data feed a chart reads: the time scales it offers (seconds), its instruments, bar snapshots and live
 * monitoring. Each request returns its id, which the callbacks carry back.
 */
public interface NDChartDataFeedProtocol {

    long[] getAvailableTimescales();

    int requestInstrumentList(NDChartAvailableInstrumentsCallback callback) throws JSONException;

    int snapshotChart(String symbol, String feed, int timescale, int count, int start, int end, NDChartField field,
            NDChartSnapshotRequestCallback callback);

    int startMonitorChart(String symbol, String feed, int timescale, NDChartField field,
            NDChartMonitorRequestCallback callback);

    void stopMonitorChart(int requestId);
}
