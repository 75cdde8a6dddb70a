/*
 * Callbacks through which a request's listener receives results per symbol and timeframe id. In
 * the shown code, RequestManager calls onResolved and onRecordsUpdated.
 */
package app.analysis.monitor;

import app.analysis.AnalysisDetail;
import app.analysis.AnalysisSimpleHeadline;

import java.util.List;

public interface ResultListener {
    void onResolved(final String symbol, final int id);

    void onResult(final String symbol, final int id, final AnalysisDetail detail);

    void onBatch(final String symbol, final int id, final AnalysisSimpleHeadline headline, final List<AnalysisSimpleHeadline> headlines);

    void onRecords(final String symbol, final int id, final List<AnalysisSimpleHeadline> headlines, final boolean complete);

    /**
     * complete is true when the delivered details reach the session's progress count for that id.
     */
    void onRecordsUpdated(final String symbol, final int id, final List<AnalysisDetail> details, final boolean complete);
}
