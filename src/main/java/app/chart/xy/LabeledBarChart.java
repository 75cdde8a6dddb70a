package app.chart.xy;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;

import app.chart.ChartSeries;
import app.chart.study.AppConfig2;
import chart.style.SeriesStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Draws one filled, outlined bar per point that has data, reaching back up to period points, with
 * the label text centered near the bar's top.
 */
public class LabeledBarChart extends AbstractXYChartRenderer {

	public int period;
	public String label;

	/**
	 * The constructor.
	 * 
	 * @param dataset
	 *            the multiple series dataset
	 * @param renderer
	 *            the multiple series renderer
	 */
	public LabeledBarChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, int period, String label) {
		super(dataset, renderer);
		this.period = period;
		this.label = label;
	}

	@Override
	public void drawSeriesShape(Canvas canvas, Paint paint, float[] points, float[] values,
			SeriesStyle seriesRenderer, float yOrigin, int seriesIndex, int startIndex, int endIndex) {
		Style style = paint.getStyle();
		int alpha = paint.getAlpha();
		int oldColor = paint.getColor();

		int fillColor = getFillColor();
		int borderColor = getBorderColor();

		int numSeries = mDataset.getSeriesCount();

		float halfWidth = computeBarWidth(startIndex, points, endIndex, numSeries);

		for (int i = startIndex; i < endIndex; i++) {
			// Each point owns three entries in values: i*3 is the NaN check and i*3+1, i*3+2 feed
			// the range. For example, i = 4 uses 12, 13 and 14.
			int bodyHeight = i * 3 + 1;
			int currentIndex = bodyHeight + 1;
			int leftEdge = i * 3;

			// X position of the bar in the view space.
			float xPos = points[i];
			float yPos = values[currentIndex];
			float xPos2 = points[i];
			float yPos2 = values[bodyHeight];

			// Points without data are skipped.
			if (!Float.isNaN(values[leftEdge])) {
				// The left edge comes from the point period steps back, clamped to the first
				// point. The right edge is this point plus the full bar width.
				float left = getLeftEdge(points, i, halfWidth);
				float right = xPos + (halfWidth * 2);
				float[] yArray = computeRange(values, currentIndex, bodyHeight, leftEdge);

				RectF rectf = new RectF(left, yArray[0], right, yArray[1]);
				paint.setStyle(Style.FILL);
				paint.setColor(fillColor);
				// Alpha is set after the color because setColor also replaces the alpha.
				paint.setAlpha(100);
				canvas.drawRect(rectf, paint);

				// Outline the bar.
				if (seriesRenderer.isVisible()) {
					// Without the visible flag, the outline keeps whatever stroke width the paint
					// already has.
					paint.setStrokeWidth(AppConfig2.baseWidth * 2);
				}
				paint.setStyle(Style.STROKE);
				paint.setColor(borderColor);
				paint.setAlpha(255);
				canvas.drawRect(rectf, paint);

				paint.setStyle(Style.FILL_AND_STROKE);
				paint.setTextAlign(Paint.Align.CENTER);
				paint.setTextSize(24);
				// The baseline is one text size below the top edge, so the glyphs sit inside the
				// bar.
				canvas.drawText(label, (left + right) / 2, yArray[0] + paint.getTextSize(), paint);
			}
		}
		// Only style, alpha and color go back to the caller's values. Stroke width, text align and
		// text size stay as set here.
		paint.setStyle(style);
		paint.setAlpha(alpha);
		paint.setColor(oldColor);
	}

	public int getBorderColor() {
		return getRenderer().getSeriesRendererAt(0).getSelectedEntries()[0].getValue();
	}

	public int getFillColor() {
		return getRenderer().getSeriesRendererAt(0).getEntries()[0].getValue();
	}

	/**
	 * Retrieve the left position of the bar, stepping back up to {@code period} points.
	 */
	public final float getLeftEdge(float[] coordinates, int index, float halfWidth) {
		boolean found = false;
		int deductor = period;
		float edge = 0;
		while (!found) {
			int left = index - deductor;
			found = left >= 0;
			if (found) {
				edge = coordinates[left] - (halfWidth * 2);
			} else {
				deductor--;
			}
		}
		return edge;
	}

	/**
	 * Walks i = 0..period, taking every third entry back from yPos and yPos2. Indexes of zero or
	 * below and NaN values are skipped. Returns {max of highs, min of lows}, or {0, 0} if either
	 * list is empty.
	 */
	public final float[] computeRange(float[] coordinates, int yPos, int yPos2, int yPos3) {
		List<Float> highList = new ArrayList<>();
		List<Float> lowList = new ArrayList<>();
		for (int i = 0; i <= period; i++) {
			int highIndex = yPos - (i * 3);
			if (highIndex > 0 && !Float.isNaN(coordinates[highIndex])) {
				highList.add(coordinates[highIndex]);
			}
			int lowIndex = yPos2 - (i * 3);
			if (lowIndex > 0 && !Float.isNaN(coordinates[lowIndex])) {
				lowList.add(coordinates[lowIndex]);
			}
		}
		float[] result = new float[2];
		if (!highList.isEmpty() && !lowList.isEmpty()) {
			result[0] = Collections.max(highList);
			result[1] = Collections.min(lowList);
		}
		return result;
	}

	public final float computeBarWidth(int startIndex, float[] points, int endIndex, int numSeries) {
		float width;
		if (startIndex < endIndex) {
			// The span is divided by twice the point count. Points 100..500 with startIndex 0 and
			// endIndex 5 give 400 / 10 = 40. A zero span falls back to 10.
			width = (points[endIndex - 1] - points[startIndex]) / ((endIndex - startIndex) * 2);
		} else {
			width = 0;
		}
		if (width == 0) {
			width = 10;
		}
		return (float) (width / (getBaseWidth() * (renderer.getBarSpacing() + 1)));
	}

	public final float getBaseWidth() {
		return AppConfig2.baseWidth;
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
	public void drawLegendShape(Canvas canvas, SeriesStyle renderer, float x, float y,
			int seriesIndex, Paint paint) {
		canvas.drawLine(x, y, x + 30, y, paint);
		showsLabels(renderer);
	}

	/**
	 * Returns if the chart draws labels or not.
	 * 
	 * @return if this chart draws labels
	 */
	public boolean showsLabels(SeriesStyle renderer) {
		return true;
	}

	/**
	 * Returns the legend shape width.
	 * 
	 * @return the legend shape width
	 */
	@Override
	public int getItemWidth(int seriesIdx) {
		return 30;
	}

	@Override
	public void drawStyledSeries(ChartSeries item, Canvas canvas, Paint seriesPaint, float[] points, float[] values,
			SeriesStyle defaultStyle, float originY, int serieIndex, int pStart, int pEnd) {
		drawSeriesShape(canvas, seriesPaint, points, values, defaultStyle, originY, serieIndex, pStart, pEnd);
	}
}
