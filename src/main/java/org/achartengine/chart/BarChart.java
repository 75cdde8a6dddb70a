package org.achartengine.chart;

import app.chart.study.AppConfig2;

import android.graphics.Canvas;
import android.graphics.Paint;

import chart.style.SeriesStyle;
import chart.style.Tick;
import app.chart.xy.AbstractXYChartRenderer;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * The bar chart rendering class.
 */
public class BarChart extends AbstractXYChartRenderer {
	/**
	 * The bar chart type enum.
	 */
	public enum Type {
		DEFAULT, STACKED
	}

	/**
	 * Builds a new bar chart instance.
	 * 
	 * @param dataset
	 *            the multiple series dataset
	 * @param renderer
	 *            the multiple series renderer
	 */
	public BarChart(XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer) {
		super(dataset, renderer);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void drawLegendShape(Canvas canvas, final SeriesStyle seriesStyle, float x,
			float y, int seriesIndex, Paint paint) {
		// Draws a 12 by 12 square centred vertically on y, matching the width reported by
		// getItemWidth.
		canvas.drawRect(x, y - 6, x + 12, y + 6, paint);
	}

	/**
	 * Returns the half width of a bar.
	 * 
	 * @param start
	 *            the index of the first drawn point
	 * @param xValues
	 *            the x values
	 * @param end
	 *            the end index of the drawn points
	 * @param numSeries
	 *            the number of series (not used)
	 * @return the bar half width
	 */
	public float barWidth(int start, float[] xValues, final int end, final int numSeries) {
		float step = 0;
		if (start < end) {
			// Span from the first drawn x to the last drawn x, spread over twice the drawn point
			// count. For example, x from 0 to 90 with start 0 and end index 10 gives 90 / 20 = 4.5.
			step = (xValues[end - 1] - xValues[start]);
			step = step / ((end - start) * 2);
		}
		
		// A single point, an empty range or equal x values give 0, so fall back to 10.
		step = (step == 0) ? 10 : step;		// default value
		step /= getSpacing() * (renderer.getBarSpacing() + 1.0);
		
		return step;
	}
	
	public final float getSpacing() {
		return AppConfig2.spacing;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void drawSeriesShape(Canvas canvas, Paint paint, float[] xValues, float[] yValues, final SeriesStyle seriesStyle,
			float para, int startX1, int startY1, int length) {
	  	int colorData = paint.getColor();
		Paint.Style styleData = paint.getStyle();
		
		final Tick[] ticks = seriesStyle.getEntries();
		// At least one tick is required, or this throws. A missing or null second tick reuses the
		// first tick's colour.
		int tickColorIndex0 = ticks[0].getValue();
		int tickColorIndex1 = ticks.length >= 2 &&
							  ticks[1] != null ? ticks[1].getValue() : tickColorIndex0;

		paint.setStyle(Paint.Style.FILL);
		
		// startY1 is passed as the first drawn index and length as the end index.
		float halfDiffX = barWidth(startY1, xValues, length, dataset.getSeriesCount());

		if (seriesStyle.isVisible()) {
			// Visible series get bars 1.8 times wider.
			halfDiffX *= 1.8;
		}
		
		for (int i = startY1; i < length; i++) {
			float x = xValues[i];
			float y = yValues[i];

			// bars below the base line use the second tick color
			paint.setColor(y > para ? tickColorIndex1 : tickColorIndex0);
			
			canvas.drawRect(x - halfDiffX, y, x + halfDiffX, 
					para, paint);
		}
		
		// Restores the caller's paint, since colour and style were changed above.
		paint.setColor(colorData);
		paint.setStyle(styleData);
	}

	@Override
	public int getItemWidth(int indexAtItem) {
		return 12;
	}

	/** The number of bars this chart was made for. */
	public int barCount;

	public void setBarCount(int barCount) {
		this.barCount = barCount;
	}

	public int getBarCount() {
		return barCount;
	}
}
