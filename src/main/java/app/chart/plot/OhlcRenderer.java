/*
 * Draws OHLC-style bars as a vertical high-low rectangle plus a horizontal tick at the close,
 * colored up, down or flat from the first series renderer's entries.
 */
package app.chart.plot;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import app.chart.xy.BarSeriesBase;

public class OhlcRenderer extends BarSeriesBase {

	/**
	 * Holds 1 until computeBarHalfWidth first runs, then 1.5 times the base half width; drawBar
	 * extends the close tick by this amount.
	 */
	public float barWidth = 1F;
	
	
	public OhlcRenderer(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer rend, BarChart.Type type) {
		super(dataset, rend, type);
	}
	
	@Override
	public float computeBarHalfWidth(float[] points, int i, int seriesIndex) {
		float w = super.computeBarHalfWidth(points, i, seriesIndex);
		// Example: a base half width of 8 gives barWidth 12 and a returned half width of 4.
		barWidth = w * 1.5F;
		return w/2.0F;
	}
	
	public float getBarWidth() {
		return barWidth;
	}
	
	public int getFlatColor() {
		return getRenderer().getSeriesRendererAt(0).getEntries()[2].getValue();
	}
	
	public int getUpColor() {
		return getRenderer().getSeriesRendererAt(0).getEntries()[0].getValue();
	}
	
	public int getDownColor() {
		return getRenderer().getSeriesRendererAt(0).getEntries()[1].getValue();
	}

	@Override
	public void drawBar(final Canvas canvas, final float xLower, final float yTop, final float xUpper, final float yBase, final float barHalfWidth, final int seriesIndex, final int pointIndex, final Paint paint, float open, float close, float value) {
		
		float startX = xLower + barHalfWidth;
		float endX = xLower -barHalfWidth;
		
		float xx;
		// When open and close are nearly equal, the tick is drawn 0.1 from open in the flat color
		// instead of at close.
		if (Math.abs(open-close) < 0.01f) {
			if (open < close) {
				xx = open - 0.1f;
			} else {
				xx = open + 0.1f;
			}
			paint.setColor(getFlatColor());
			canvas.drawLine(endX, xx, startX + getBarWidth(), xx, paint);
		} else {	
		
			if (open > close) {
				paint.setColor(getDownColor());
			} else {
				paint.setColor(getUpColor());
			}
			canvas.drawLine(endX, close, startX + getBarWidth(), close, paint);
		}
		// The range rectangle reuses whichever color the branch above set.
		canvas.drawRect(endX, yTop, startX, yBase, paint);
		
	}

}
