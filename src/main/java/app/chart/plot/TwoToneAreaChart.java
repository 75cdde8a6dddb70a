package app.chart.plot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;

import app.chart.xy.AbstractXYChartRenderer;
import chart.style.SeriesStyle;
import chart.style.Tick;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Fills between two lines in runs. A run's color depends on which line lies below, and runs are
 * split where the lines cross.
 */
public class TwoToneAreaChart extends AbstractXYChartRenderer {
	/**
	 * The constructor.
	 * 
	 * @param dataset
	 *            the multiple series dataset
	 * @param renderer
	 *            the multiple series renderer
	 */
	public TwoToneAreaChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		super(dataset, renderer);
	}

	@Override
	public void drawSeriesShape(Canvas canvas, Paint paint, float[] points, float[] values,
			SeriesStyle seriesRenderer, float yOrigin, int seriesIndex, int startIndex, int endIndex) {
		int endPoint = endIndex - 1;
		if ((startIndex <= endPoint)) {
			drawTwoTone(canvas, paint, points, values, seriesRenderer, endIndex, startIndex, endPoint);
		}
	}

	public int getUpColor() {
		return getRenderer().getSeriesRendererAt(0).getEntries()[0].getValue();
	}

	public int getDownColor() {
		Tick[] entries = getRenderer().getSeriesRendererAt(0).getEntries();
		if (entries.length >= 2) {
			return entries[1].getValue();
		} else {
			return entries[0].getValue();
		}
	}

	public final void drawTwoTone(Canvas canvas, Paint paint, float[] points, float[] values,
			SeriesStyle seriesRenderer, int endIndex, int startIndex, int endPoint) {
		Style style = paint.getStyle();
		int alpha = paint.getAlpha();
		int oldColor = paint.getColor();

		int downColor = getDownColor();
		int upColor = getUpColor();

		paint.setStyle(Style.FILL);

		Path path = new Path();
		int moveToPoint = startIndex * 2;
		boolean isUp;
		float x, y;
		x = points[startIndex];
		y = values[moveToPoint];
		path.moveTo(x, y);
		// The first run's direction comes from the first point.
		boolean previousIsUp = y < values[moveToPoint + 1];
		int pending = 0;
		boolean isLastIndex;
		for (int i = startIndex; i <= endPoint; i++) {
			isUp = true;
			int fposX = i * 2;
			float fillYPos1 = values[fposX];
			int fposY = fposX + 1;
			float fillYPos2 = values[fposY];
			isUp = fillYPos1 < fillYPos2;
			isLastIndex = (i == endPoint);
			// Extend the current run while the direction holds
			if (isUp == previousIsUp || isLastIndex) {
				pending++;
				path.lineTo(points[i], fillYPos2);
			}
			// Close and paint the run when the direction flips or the data ends
			if ((isUp != previousIsUp) || isLastIndex) {
				float crossX;
				float crossY = 0;
				if (isUp != previousIsUp) {
					// Intersection of the two lines between the previous point and this one
					int previous = i - 1;
					int previousPos = previous * 2;
					float x1 = points[previous];
					float y1 = values[previousPos];
					float x2 = points[i];
					float y2 = values[fposX];
					float y3 = values[previousPos + 1];
					float y4 = values[fposY];
					// The lines swapped order, so the gap changes sign and the denominator is
					// never zero. With x 0..10, y1 = 0, y2 = 10, y3 = 10 and y4 = 0: denominator
					// 20, crossing at (5, 5).
					float denominator = y3 - y4 - y1 + y2;
					crossX = (x1 * y2 - y1 * x2 - x1 * y4 + x2 * y3) / denominator;
					crossY = (y2 * y3 - y1 * y4) / denominator;
					path.lineTo(crossX, crossY);
				} else {
					crossX = 0;
				}
				// Walks back along the first line over the points of this run.
				int turnpoint = isLastIndex ? i : i - 1;
				for (int j = pending; j > 0; j--) {
					int xKey = turnpoint * 2;
					path.lineTo(points[turnpoint--], values[xKey]);
				}
				path.moveTo(x, y);

				// A run whose first entry lay below the second is painted downColor, otherwise
				// upColor.
				paint.setColor(previousIsUp ? downColor : upColor);
				paint.setAlpha(80);
				canvas.drawPath(path, paint);
				path.close();
				path.reset();

				// Revisit this point so the next run starts at the crossing
				if (i < endPoint) {
					// The loop's i++ revisits this point, now with the new direction, so the next
					// run starts at the crossing.
					i = (i - 1);
				}
				path.moveTo(crossX, crossY);
				x = crossX;
				y = crossY;
				pending = 0;
			}
			previousIsUp = isUp;
		}

		paint.setStyle(style);
		paint.setAlpha(alpha);
		paint.setColor(oldColor);
	}

	/**
	 * The graphical representation of the legend shape.
	 * 
	 * @param canvas
	 *            the canvas
	 * @param renderer
	 *            the series renderer
	 * @param x
	 *            the x value of the point the shape should be drawn at
	 * @param y
	 *            the y value of the point the shape should be drawn at
	 * @param paint
	 *            the paint used for drawing the shape
	 */
	@Override
	public final void drawLegendShape(Canvas canvas, SeriesStyle renderer, float x, float y,
        int seriesIndex, Paint paint) {

	}

	/**
	 * Returns the legend shape width.
	 * 
	 * @return the legend shape width
	 */
	@Override
	public final int getItemWidth(int seriesIdx) {
		return 0;
	}
}
