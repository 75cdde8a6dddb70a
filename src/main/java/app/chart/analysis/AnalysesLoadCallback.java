/*
 * Passes a story text from the feed, after the default handling, to an AnalysisDialogTask posted
 * on the main handler; the context and analysis kept here are what that task reads to build the
 * dialog.
 */
package app.chart.analysis;

import android.content.Context;

import app.cache.NoOpFeedListener;
import app.analysis.AnalysisDetail;
import app.chart.study.AppConfig2;

public class AnalysesLoadCallback extends NoOpFeedListener
{
	public final Context context;
	public final AnalysisDetail analysis;
	
	public AnalysesLoadCallback(ChartAnalysisHelper helper, Context context, AnalysisDetail analysis)
	{
		this.context = context;
		this.analysis = analysis;
	}
	
	@Override
	public void onHeadlines(String newsBody)
	{
		super.onHeadlines(newsBody);
		
		AppConfig2.mainHandler.post(new AnalysisDialogTask(this,newsBody));
	}
}
