/*
 * Receives the instruments for a request id, or word that the request could not be served.
 */
package com.veldefen.common;

import java.util.List;

public interface NDChartAvailableInstrumentsCallback {

    void availableInstrumentsResponse(int requestId, List<NDChartInstrument> instruments);

    void unavailableSnapshotInstrumentsRequest(int requestId);
}
