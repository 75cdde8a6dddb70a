/*
 * Implements every FeedListener callback, including those inherited from StoryListener and
 * InstrumentsListener, with an empty body, so a subclass overrides only the events it needs.
 * FeedRequestManager checks listeners only for null, so an instance receives every dispatch and
 * discards it.
 */
package app.cache;

import java.util.List;

import app.analysis.AnalysisDetail;
import app.analysis.AnalysisSimpleHeadline;
import app.analysis.InstrumentDetails;
import app.signal.SignalDetail;
import app.pelrefen.request.RequestWrapper;

public class NoOpFeedListener implements FeedListener
{
	@Override
	public void onAnalysis(final AnalysisDetail analysis) {}
	@Override
	public void onSignal(final SignalDetail signal) {}
	@Override
	public void onRequestCompleted(final RequestWrapper request) {}
	@Override
	public void onStory(final String headline) {}
	@Override
	public void onAnalysisResults(final String instrument,
			final int requestSequence,
			final AnalysisDetail analysis) {}
	@Override
	public void onHeadlineResults(final String instrument,
			final int requestSequence,
			final AnalysisSimpleHeadline headline) {}
	@Override
	public void onHeadlineList(final String instrument,
			final int requestSequence,
			final List<AnalysisSimpleHeadline> headlines) {}
	@Override
	public void onAnalysisSnapshot(final String instrument,
			final int requestSequence,
			final List<AnalysisDetail> analyses,
			final Integer done) {}
	@Override
	public void onInstruments(List<InstrumentDetails> instruments) {}
	@Override
	public void onHeadlines(String headline)
	{
	}
}
