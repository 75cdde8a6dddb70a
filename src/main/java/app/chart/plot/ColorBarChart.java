/*
 * Draws each point in the range as a filled bar from its value to the value of the range's last
 * point, coloured by which side of that level it lies on. Colours come from the series style's
 * entries, or its selected entries when there are none, and the paint's colour and style are
 * restored afterwards.
 */
package app.chart.plot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;

import chart.style.SeriesStyle;
import chart.style.Tick;

import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ColorBarChart extends BarChart {

	/**
	 * The constructor.
	 *
	 * @param dataset  the multiple series dataset
	 * @param renderer the multiple series renderer
	 */
	public ColorBarChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		super(dataset, renderer);
	}

	@Override
	public void drawSeriesShape(Canvas canvas, Paint paint, float[] points, float[] values,
		SeriesStyle seriesRenderer, float yOrigin, int seriesIndex, int startIndex, int endIndex) {
		int currentColor = paint.getColor();
		Style paintStyle = paint.getStyle();

		Tick[] colors = seriesRenderer.getEntries();
		if (colors == null || colors.length == 0) {
			colors = seriesRenderer.getSelectedEntries();
		}

		// The first entry is the down colour; without a second non-null entry both directions
		// share it.
		int downColor = colors[0].getValue();

		int upColor;
		if (colors.length >= 2 && colors[1] != null) {
			upColor = colors[1].getValue();
		} else {
			upColor = downColor;
		}

		paint.setStyle(Style.FILL);

		float barWidth = barWidth(startIndex, points, endIndex, mDataset.getSeriesCount());

		// Widen the bars when the style flag is set
		if (seriesRenderer.isVisible()) {
			barWidth *= 1.8;
		}

		float simulYPos;
		// The level is the last point's value in the range; yOrigin is used only when endIndex is
		// 0.
		if (endIndex > 0) {
			simulYPos = values[endIndex - 1];
		} else {
			simulYPos = yOrigin;
		}

		for (int i = startIndex; i < endIndex; i++) {
			float x = points[i];
			float y = values[i];
			// Screen y grows downward, so with a level of 200 a value of 150 sits higher and gets
			// upColor, while 250 gets downColor.
			if (y < simulYPos) {
				paint.setColor(upColor);
			} else {
				paint.setColor(downColor);
			}
			canvas.drawRect(x - barWidth, y, x + barWidth, simulYPos, paint);
		}

		paint.setColor(currentColor);
		paint.setStyle(paintStyle);
	}
}
