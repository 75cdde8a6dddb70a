/*
 * Draws one candlestick per data point as a vertical wick plus a body rectangle. It reuses the
 * caller's paint and leaves that paint's style and color changed afterward.
 */
package app.chart.plot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;

import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class CandleStickRenderer extends ThreeColorBarChart {
	
	public CandleStickRenderer(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer rend, BarChart.Type type) {
		super(dataset, rend, type);
	}
	
	@Override
	public void drawBar(final Canvas canvas, final float xLower, final float yTop, final float xUpper, final float yBase, final float barHalfWidth, 
				final int seriesIndex, final int pointIndex, final Paint paint, float open, float close, float value) {
		
		// The body spans the bar's x range, widened by the half width on both sides.
		float startX = xLower - barHalfWidth;
		float endX = xUpper + barHalfWidth;
		
		// keep the candle body at least one unit tall
		if (Math.abs(open-close) < 1.0f) {
			if (open > close) {
				close = open - 1.0f;
			} else {
				close = open + 1.0f;
			}
		}
		
		paint.setStyle(Style.FILL);
		paint.setColor(getPositiveColor());
		canvas.drawLine(xLower, yTop, xLower, yBase, paint);
		
		// After the adjustment above, open never equals close, so the stroke style means open is
		// above close.
		if (open >= close) {
			paint.setStyle(Style.STROKE);
		} else {
			paint.setStyle(Style.FILL);
		}
		
		if (open > value) { 
			paint.setColor(getNegativeColor());
		} else {
			paint.setColor(getBaseColor());
		}
	
		if (open > close) {
			canvas.drawRect(startX, close, endX, open, paint);
		} else {
			canvas.drawRect(startX, open, endX, close, paint);
		}
	}
}
