/*
 * Result of a snapshot request, by request id: the bars, or that none are available.
 */
package com.veldefen.common;

public interface NDChartSnapshotRequestCallback {

    void snapshotChartResponse(int requestId, NDChartSnapshotResponse response);

    void unavailableSnapshotChartRequest(int requestId);
}
