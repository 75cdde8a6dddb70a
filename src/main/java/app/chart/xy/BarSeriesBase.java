/*
 * Base for bar charts whose points each carry four screen values: it works out one half-width,
 * then hands every point in the range to the subclass's drawBar with open, close, low and high
 * positions. The half-width is also stored on this renderer and on a linked renderer when one is
 * set, and the paint's colour and style are restored after drawing.
 */
package app.chart.xy;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;

import app.chart.study.AppConfig2;
import chart.style.SeriesStyle;

import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public abstract class BarSeriesBase extends BarChart {
	public BarSeriesBase(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, BarChart.Type type) {
		super(dataset, renderer);
	}

	@Override
	public final void drawSeriesShape(Canvas canvas, Paint paint, float[] points, float[] values,
			SeriesStyle seriesRenderer, float origin, int seriesIndex, int startIndex, int endIndex) {
		int selectedCount = mDataset.getSeriesCount();

		Style paintStyleBackup = paint.getStyle();
		int paintColorBackup = paint.getColor();

		paint.setStyle(Style.FILL);

		float halfWidth = computeBarHalfWidth(points, endIndex, seriesIndex);

		// Widen the bars when the style flag is set
		if (seriesRenderer.isVisible()) {
			halfWidth *= 1.8;
		}

		// Share the bar width with the linked chart's renderer
		if (nextRenderer != null) {
			nextRenderer.renderer.halfBar = halfWidth;
			// This compares against the width stored by the previous draw, so it must run before
			// renderer.halfBar is updated; the dash and gap both equal the full bar width.
			if (renderer.halfBar != halfWidth) {
				nextRenderer.renderer.mAnnotationPath =
						new DashPathEffect(new float[] { halfWidth * 2, halfWidth * 2 }, 0);
			}
		}
		renderer.halfBar = halfWidth;

		float previousTop = 0;
		for (int i = startIndex; i < endIndex; i++) {
			// values packs four floats per point, so point 3 reads values[12] to values[15].
			int currentIndex = i * 4;

			// Each point holds four values
			float x = points[i];
			float openY = values[currentIndex];
			float closeX = points[i];
			float closeY = values[currentIndex + 1];
			float lowY = values[currentIndex + 2];
			float highY = values[currentIndex + 3];

			drawBar(canvas, closeX, openY, x, closeY, halfWidth, selectedCount, seriesIndex, paint, lowY, highY, previousTop);

			// previousTop passes the previous point's lowY; it is 0 for the first point.
			previousTop = lowY;
		}

		paint.setStyle(paintStyleBackup);
		paint.setColor(paintColorBackup);
	}

	/**
	 * The spacing is the linked chart's, or this chart's own when none is linked. The half-width is
	 * clamped to 0.5..2.5 times baseWidth. With baseWidth 2, a spacing of 6 and a_18() = 2, it
	 * gives 3 - 1 = 2.
	 */
	public float computeBarHalfWidth(float[] points, int endIndex, int seriesIndex) {
		double barSpacing = (nextRenderer != null ? nextRenderer.renderer : renderer).ppuX;
		double minimum = (AppConfig2.baseWidth) * .5;
		double maximum = (AppConfig2.baseWidth) * 5;
		float halfWidth;
		// Example with baseWidth 2: a spacing of 20 is not under 10, so halfWidth is 5.
		if (barSpacing < (maximum)) {
			halfWidth = (float) ((barSpacing * .5) - (renderer.getBarSpacing() * .5));
		} else {
			halfWidth = (float) ((maximum) * .5);
		}
		if (halfWidth < minimum) {
			halfWidth = (float) minimum;
		}
		return halfWidth;
	}

	public abstract void drawBar(Canvas canvas, float closeX, float openY, float x, float closeY,
			float halfWidth, int selectedCount, int seriesIndex, Paint paint, float lowY, float highY,
			float previousTop);
}
