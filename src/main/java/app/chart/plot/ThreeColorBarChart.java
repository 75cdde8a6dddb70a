/*
 * Draws each point as a line from openY to closeY in the positive colour plus a body between lowY
 * and highY, in the negative colour when lowY is lower on screen than highY and in the base colour
 * otherwise. All three colours come from the first series style.
 */
package app.chart.plot;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.chart.xy.BarSeriesBase;
import chart.style.SeriesStyle;

import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ThreeColorBarChart extends BarSeriesBase {
	public ThreeColorBarChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, BarChart.Type type) {
		super(dataset, renderer, type);
	}

	@Override
	public void drawBar(Canvas canvas, float closeX, float openY, float x, float closeY,
			float halfWidth, int selectedCount, int seriesIndex, Paint paint, float lowY, float highY,
			float previousTop) {
		float left = closeX - halfWidth;
		float right = x + halfWidth;
		// Keep the body at least one pixel tall
		if (Math.abs(lowY - highY) < 1) {
			// Example: lowY 100.4 and highY 100 differ by 0.4, so highY becomes 99.4.
			if (lowY > highY) {
				highY = lowY - 1;
			} else {
				highY = lowY + 1;
			}
		}
		paint.setColor(getPositiveColor());
		canvas.drawLine(closeX, openY, closeX, closeY, paint);

		if (lowY > highY) {
			paint.setColor(getNegativeColor());
			canvas.drawRect(left, highY, right, lowY, paint);
		} else {
			paint.setColor(getBaseColor());
			canvas.drawRect(left, lowY, right, highY, paint);
		}
	}

	public int getBaseColor() {
		return getRenderer().getSeriesRendererAt(0).getEntries()[0].getValue();
	}

	public int getPositiveColor() {
		SeriesStyle renderer = getRenderer().getSeriesRendererAt(0);
		return renderer.getSelectedEntries()[0].getValue();
	}

	/**
	 * Needs at least two entries in the first series style.
	 */
	public int getNegativeColor() {
		SeriesStyle renderer = getRenderer().getSeriesRendererAt(0);
		return renderer.getEntries()[1].getValue();
	}
}
