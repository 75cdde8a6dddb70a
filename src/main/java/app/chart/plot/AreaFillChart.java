package app.chart.plot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;

import app.chart.xy.AbstractXYChartRenderer;
import chart.style.SeriesStyle;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Fills the band between two lines. Each point owns two entries: 2i on one line and 2i+1 on the
 * other.
 */
public class AreaFillChart extends AbstractXYChartRenderer {
	/**
	 * The constructor.
	 * 
	 * @param dataset
	 *            the multiple series dataset
	 * @param renderer
	 *            the multiple series renderer
	 */
	public AreaFillChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		super(dataset, renderer);
	}

	@Override
	public void drawSeriesShape(Canvas canvas, Paint paint, float[] points, float[] values,
			SeriesStyle seriesRenderer, float yOrigin, int seriesIndex, int startIndex, int endIndex) {
		int usedIndex = endIndex - 1;
		// An empty range draws nothing.
		if ((startIndex <= usedIndex)) {
			drawFill(canvas, paint, points, values, seriesRenderer, endIndex, startIndex, usedIndex);
		}
	}

	public final int getFillColor() {
		return getRenderer().getSeriesRendererAt(0).getEntries()[0].getValue();
	}

	public final void drawFill(Canvas canvas, Paint paint, float[] points, float[] values,
			SeriesStyle seriesRenderer, int endIndex,
			int startIndex, int endPoint) {
		Style style = paint.getStyle();
		int alpha = paint.getAlpha();
		int oldColor = paint.getColor();
		
		int fillColor = getFillColor();

		paint.setStyle(Style.FILL);
		paint.setColor(fillColor);
		// Alpha must follow setColor, which overwrites it.
		paint.setAlpha(80);
		// Draw fill between the two lines
		int firstPoint = startIndex * 2;
		Path fPath = new Path();

		fPath.moveTo(points[startIndex], values[firstPoint]);
		for (int i = startIndex; i <= endPoint; i++) {
			int xPosition = i * 2;
			fPath.lineTo(points[i], values[xPosition]);
		}
		for (int i = endPoint; i >= startIndex; i--) {
			int yPosition = (i * 2) + 1;
			fPath.lineTo(points[i], values[yPosition]);
		}

		fPath.moveTo(points[startIndex], values[firstPoint]);
		canvas.drawPath(fPath, paint);

		fPath.close();

		// Restores the caller's paint for later series.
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
