/*
 * Receives the color chosen in a ColorPickerDialog opened by ColorPickerLauncher, paints it on the
 * launcher's swatch, stores it in the settings property selected by the launcher's type and title,
 * then refreshes the chart if there is one.
 */
package app.chart.indicator.ui;

import app.colorpicker.ColorPickerDialog;

import app.chart.AnnotationObject;
import app.chart.FibDrawable;

import com.veldefen.android.chart.R;

public class ColorPickCallback implements ColorPickerDialog.Listener {
	public final ColorPickerLauncher launcher;
	
	public ColorPickCallback(ColorPickerLauncher launcher) {
		this.launcher = launcher;
	}
	
	@Override
	public void onColorPicked(ColorPickerDialog dialog, int color) {
		launcher.view.setColor(color);
		if (launcher.type == ChartSettingsView.getLineColorType()) {
			launcher.settingsView.settings.setColor(color);
		} else if (launcher.type == ChartSettingsView.getFibonacciColorType()) {
			((FibDrawable)launcher.settingsView.settings).lineColor = color;
		} else if (launcher.type == ChartSettingsView.getTextColorType()) {
			// For the text type, the title resource separates the text color swatch from the
			// background one.
			if (launcher.titleRes == R.string.text_color) {
				((AnnotationObject)launcher.settingsView.settings).setLineColor(color);
			} else {
				((AnnotationObject)launcher.settingsView.settings).setBackgroundColor(color);
			}
		}
		ChartSettingsView.refreshChart(launcher.settingsView, launcher.settingsView.chart);
	}
	
	/**
	 * Cancelling leaves the swatch and settings unchanged.
	 */
	@Override
	public void onCancelled(ColorPickerDialog dialog) {
	}
}
