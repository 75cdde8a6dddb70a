/*
 * Callbacks for single items: one analysis, one signal, or a story or headline string.
 */
package app.cache;

import app.analysis.AnalysisDetail;
import app.signal.SignalDetail;

public interface StoryListener
{
	void onAnalysis(final AnalysisDetail analysis);
	void onSignal(final SignalDetail signal);
	void onStory(final String headline);
	void onHeadlines(final String headline);
}
