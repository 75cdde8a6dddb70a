/*
 * Draws a series as a line through its points, with an optional area fill below it and optional
 * point markers. drawSeriesShape sets the stroke width from the style flags, takes the color from
 * the first tick of the first series renderer when one exists, fills the area first and then
 * chooses a plain line, a marked line or markers only. Subclasses can override drawPlainLine to
 * change how segments are joined.
 */
package app.chart.xy;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;

import app.chart.ChartSeries;
import chart.style.SeriesStyle;
import chart.style.Tick;
import app.chart.series.model.Renderer;
import app.chart.study.AppConfig2;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Line chart with an optional filled area below the line and optional point
 * markers.
 *
 */

public class FilledLineChart extends AbstractXYChartRenderer {


    /**
     * The type of Point to add in our chart
     */
    public final Renderer pointShape;

    /**
     * Builds a new line chart instance.
     *
     * @param dataset  the multiple series dataset
     * @param renderer the multiple series renderer
     * @param shape    the renderer for the point series
     */
    public FilledLineChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, Renderer shape) {
        super(dataset, renderer);
        // A null shape means no markers are drawn; drawSeriesShape then draws only the plain line.
        this.pointShape = shape;
    }


    /**
     * Draws the segment from point i to i + 1 and a marker at i, then marks the last point after
     * the loop. pointCount must be at least 1.
     */
    public void drawMarkedLine(Canvas canvas, Paint paint, float[] points, float[] val, int startIndex, int pointCount, int color) {
        for (int i = startIndex; i < pointCount - 1; i++) {
            paint.setColor(color);
            paint.setStyle(Style.STROKE);

            float x = points[i];
            float y = val[i];
            canvas.drawLine(x, y, points[i + 1], val[i + 1], paint);
            pointShape.draw(canvas, paint, points[i], val[i]);

        }

        // The last point has no outgoing segment, so its marker is drawn outside the loop.
        pointShape.draw(canvas, paint, points[pointCount - 1], val[pointCount - 1]);
    }

    public void drawPointMarkers(Canvas canvas, Paint paint, float[] points, float[] val, int startIndex, int pointCount) {

        for (int i = startIndex; i < pointCount - 1; i++) {
            pointShape.draw(canvas, paint, points[i], val[i]);

        }

        pointShape.draw(canvas, paint, points[pointCount - 1], val[pointCount - 1]);
    }

    /**
     * Requires the first series renderer to have at least one tick.
     */
    public final int getLineColor() {
        SeriesStyle r = getRenderer().getSeriesRendererAt(0);
        return r.getEntries()[0].getValue();
    }

    public void drawPlainLine(Canvas canvas, Paint paint, float[] points, float[] val, int startIndex, int pointCount, int color) {
        paint.setColor(color);
        paint.setStyle(Style.STROKE);
        for (int i = startIndex; i < pointCount - 1; i++) {

            float x = points[i];
            float y = val[i];
            canvas.drawLine(x, y, points[i + 1], val[i + 1], paint);

        }
    }

    /**
     * Builds a closed shape that runs along the values and back along the canvas bottom. For
     * points (10,50), (20,40) and (30,60) on a 200-high canvas, it goes 10,50 → 20,40 → 30,60 →
     * 30,200 → 20,200 → 10,200. It is filled with the first tick's color, and the paint's style,
     * alpha and color are then restored.
     */
    public final void drawAreaFill(Canvas canvas, Paint paint, float[] points, float[] val, int startIndex, int pointCount) {

        float bottomY = canvas.getHeight();
        Style oldPaintStyle = paint.getStyle();
        int alpha = paint.getAlpha();
        int userColor = paint.getColor();
        Tick firstSegment = getFirstSegmentStyle();
        int color = firstSegment.getValue();
        paint.setStyle(Style.FILL);
        paint.setColor(color);
        Path path = new Path();
        path.moveTo(points[startIndex], val[startIndex]);
        for (int i = startIndex; i < pointCount; i++) {
            path.lineTo(points[i], val[i]);
        }
        for (int i = pointCount - 1; i >= startIndex; i--) {
            path.lineTo(points[i], bottomY);
        }
        path.moveTo(points[startIndex], val[startIndex]);

        canvas.drawPath(path, paint);
        path.close();
        paint.setStyle(oldPaintStyle);
        paint.setAlpha(alpha);
        paint.setColor(userColor);

    }

    @Override
    public final void drawSeriesShape(Canvas canvas, Paint paint,
                                      float[] points, float[] val, SeriesStyle rendererr,
                                      float yAxisValue, int seriesIndex,
                                      int startIndex, int pointsCount) {

        float oldLineWidth = paint.getStrokeWidth();
        int oldColor = paint.getColor();

        // The base width is doubled for visible styles and quadrupled for filled ones, with filled
        // taking precedence.
        paint.setStrokeWidth(AppConfig2.BASE_WIDTH);
        if (rendererr.isFilled()) {
            paint.setStrokeWidth(4 * AppConfig2.BASE_WIDTH);
        } else if (rendererr.isVisible()) {
            paint.setStrokeWidth(2 * AppConfig2.BASE_WIDTH);
        }

        // Falls back to the incoming paint color when the first series renderer has no ticks.
        int color = getFirstSegmentStyle() != null ? getLineColor() : oldColor;

        // The line width is read from the chart's first series renderer, not from the style passed
        // in.
        float lineWidth = getRenderer().getSeriesRendererAt(0).getWidth();

        // The fill is drawn first so the line and markers paint over it.
        if (getFirstSegmentStyle() != null) {
            drawAreaFill(canvas, paint, points, val, startIndex, pointsCount);
        }

        // With no point shape, nothing is drawn when the line width is zero or negative.
        if (pointShape == null) {
            if (lineWidth > 0) {
                drawPlainLine(canvas, paint, points, val, startIndex, pointsCount, color);
            }
        } else {
            if (lineWidth > 0) {
                drawMarkedLine(canvas, paint, points, val, startIndex, pointsCount, color);
            } else {
                drawPointMarkers(canvas, paint, points, val, startIndex, pointsCount);
            }
        }

        paint.setColor(oldColor);
        paint.setStrokeWidth(oldLineWidth);
        // The style is left as FILL_AND_STROKE whatever style the paint had on entry.
        paint.setStyle(Style.FILL_AND_STROKE);
    }

    /**
     * Returns null when the first series renderer has a null or empty tick array, which callers
     * use to skip the fill.
     */
    public final Tick getFirstSegmentStyle() {
        SeriesStyle seriesStyle = getRenderer().getSeriesRendererAt(0);
        Tick[] entries = seriesStyle.getEntries();
        if (entries != null && entries.length > 0) {
            return entries[0];
        } else {
            return null;
        }
    }

    @Override
    public void drawLegendShape(Canvas canvas, SeriesStyle renderer, float x, float y,
                                int i, Paint paint) {
        // A 30-pixel line, matching the 30 reported by getItemWidth.
        canvas.drawLine(x, y, x + 30, y, paint);
    }

    @Override
    public void drawStyledSeries(ChartSeries istyle, Canvas canvas, Paint paint,
                                 float[] points, float[] val, SeriesStyle rendererr, float yAxisValue,
                                 int seriesIndex, int startIndex, int pointsCount) {

        drawSeriesShape(canvas, paint, points, val, rendererr, yAxisValue, seriesIndex, startIndex, pointsCount);
    }

    @Override
    public int getItemWidth(int seriesIndex) {
        return 30;
    }
}
