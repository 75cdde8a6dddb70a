/*
 * Shows one news item in a WebView inside a FrameLayout, built once from the constructor. Title,
 * date and raw HTML content are combined into a page whose font and background colours come from
 * the chart theme.
 */
package app.chart.analysis;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.chart.plot.ChartView;
import app.util.ColorUtils;

public class NewsDetailView extends FrameLayout {

	public final String content;
	public final String title;
	public final long timestamp;
	public NewsDetailView(@NonNull Context context, String content, String title, long dt) {
		super(context);
		this.content = content;
		this.title = title;
		this.timestamp = dt;
		// Must stay after the field assignments, because loadContent reads title, content and
		// timestamp.
		loadContent();
	}
	
    public final void loadContent() {
    	setMinimumHeight(400);
    	setMinimumWidth(400);
    	setBackgroundColor(ChartView.getTheme().getBackgroundColor());
		WebView webView;
		webView = new WebView(getContext());
		webView.setBackgroundColor(ChartView.getTheme().getBackgroundColor());
		String cssAndHead = "<head> <style> body {font-family: 'open sans'; color: " + ColorUtils.toHashColor(ChartView.getTheme().getNormalFontColorString())
                + "; background-color: " + ColorUtils.toHashColor(ChartView.getTheme().getBackgroundColorString()) + ";} </style> </head>";
		// Only the title is HTML-escaped; String.valueOf turns a null title into the text "null".
		// The content is appended unescaped as HTML, and the timestamp goes to DateFormat.format
		// as milliseconds without scaling.
		String body = "<p><b>" + TextUtils.htmlEncode(String.valueOf(title)) + "</b></p><p>" + DateFormat.format("dd-MMMM-yyyy kk:mm:ss", timestamp) + "</p>";
			// A null base URL and "about:blank" as the history URL load the page from the string
			// alone.
			webView.loadDataWithBaseURL(null, "<html>" + cssAndHead + " <body> " + body
				+ content + "</body></html>", "text/html", "utf-8", "about:blank");
			// Each call of loadContent appends another WebView child.
			addView(webView);
    }
}
