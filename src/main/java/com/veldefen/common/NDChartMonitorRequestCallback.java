/*
 * Receives a monitor request's first update, its later updates, or word that it is unavailable.
 */
package com.veldefen.common;

public interface NDChartMonitorRequestCallback {

    void monitorChartFirstResponse(int requestId, NDChartMonitorFirstUpdateResponse response);

    void monitorChartResponse(int requestId, NDChartMonitorUpdateResponse response);

    void unavailableMonitorChartRequest(int requestId);
}
