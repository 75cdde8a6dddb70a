/*
 * Adds per-instrument analysis and headline events to the story and instrument callbacks, plus a
 * completion call. FeedRequestManager sends each event with the instrument and the first matching
 * request's request id as requestSequence.
 */
package app.cache;

import java.util.List;

import app.analysis.AnalysisDetail;
import app.analysis.AnalysisSimpleHeadline;
import app.pelrefen.request.RequestWrapper;

public interface FeedListener extends StoryListener, InstrumentsListener
{
	/**
	 * done is the snapshot request's own count, or null for monitor updates.
	 */
	void onAnalysisSnapshot(final String instrument,
			final int requestSequence,
			final List<AnalysisDetail> analyses,
			final Integer done);
	void onHeadlineList(final String instrument,
			final int requestSequence,
			final List<AnalysisSimpleHeadline> headlines);
	void onAnalysisResults(final String instrument,
			final int requestSequence,
			final AnalysisDetail analysis);
	void onHeadlineResults(final String instrument,
			final int requestSequence,
			final AnalysisSimpleHeadline headline);
	/**
	 * Called once the request has been completed.
	 * @param request The completed request.
	 */
	void onRequestCompleted(RequestWrapper request);
}
