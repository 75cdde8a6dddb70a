/*
 * Shows a dialog with the analyses title when run; its body is a NewsDetailView of the story text,
 * the analysis headline and its timestamp, and its one button only closes it. AnalysesLoadCallback
 * posts it to the main handler.
 */
package app.chart.analysis;

import android.content.DialogInterface;

import com.veldefen.android.chart.R;
import com.veldefen.ui.views.HoloAlertDialog;

public class AnalysisDialogTask implements Runnable
{
	public final AnalysesLoadCallback callback;
	public final String newsBody;
	
	public AnalysisDialogTask(AnalysesLoadCallback callback, String newsBody)
	{
		this.callback = callback;
		this.newsBody = newsBody;
	}
	
	@Override
	public void run()
	{
		HoloAlertDialog dialog = new HoloAlertDialog(callback.context);
		// The 1000L factor makes the timestamp product a long.
		NewsDetailView newsDetail = new NewsDetailView(callback.context, newsBody, callback.analysis.getNewsHeadline().getHeadline(), callback.analysis.getTimestamp() * 1000L);
		dialog.setTitle(callback.context.getString(R.string.analyses_title));
		dialog.setView(newsDetail);
		dialog.addButton(DialogInterface.BUTTON_NEUTRAL, callback.context.getString(R.string.close), null);
		dialog.show();
	}
}
