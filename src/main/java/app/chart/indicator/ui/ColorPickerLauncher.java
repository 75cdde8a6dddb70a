/*
 * Click handler for a color swatch from ChartSettingsView.addColorRow, keeping the swatch, color
 * type and title so the ColorPickCallback it creates can write the result back.
 */
package app.chart.indicator.ui;

import android.content.Context;
import android.view.View;

import app.colorpicker.ColorPickerDialog;

import app.chart.FibDrawable;

import com.veldefen.ui.views.RoundedRectView;

public class ColorPickerLauncher implements View.OnClickListener {
	public final ChartSettingsView settingsView;
	public final int type;
	public final Context context;
	public final RoundedRectView view;
	public final int titleRes;
	
	public ColorPickerLauncher(ChartSettingsView settingsView, int type, Context context, RoundedRectView view, int titleRes) {
		this.settingsView = settingsView;
		this.type = type;
		this.context = context;
		this.view = view;
		this.titleRes = titleRes;
	}
	
	@Override
	public void onClick(View v) {
		// Fibonacci swatches start the dialog from lineColor; every other type, both annotation
		// swatches included, starts from settings.getColor().
		int color = 0;
		if (type == ChartSettingsView.getFibonacciColorType()) {
		    color = ((FibDrawable)settingsView.settings).lineColor;
		} else {
			color = settingsView.settings.getColor();
		}
		new ColorPickerDialog(context, color, new ColorPickCallback(this)).show();
	}
}
