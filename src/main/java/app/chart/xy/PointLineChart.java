/*
 * Draws a series as point shapes, optionally joined by line segments. The shape for each point is
 * chosen from pointShapes through the colorIndexes list, at the series style's alpha value plus
 * the point index. The stroke width follows the style's filled and visible flags, and the paint's
 * color and width are restored after drawing.
 */
package app.chart.xy;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;

import app.chart.ChartSeries;
import chart.style.SeriesStyle;
import app.chart.series.model.Renderer;
import app.chart.study.AppConfig2;

import java.util.List;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Line chart that draws a point shape at every data point, chosen per point
 * through the color indexes.
 *
 */

public class PointLineChart extends AbstractXYChartRenderer {


    /**
     * The type of Point to add in our chart
     */
    public final Renderer[] pointShapes;


    /**
     * Each entry is an index into pointShapes. It must be set, and must reach the style's alpha
     * value plus the last point index, before drawing.
     */
    public List<Integer> colorIndexes;

    /**
     * Builds a new line chart instance.
     *
     * @param dataset  the multiple series dataset
     * @param renderer the multiple series renderer
     * @param shapes   the renderer for the point series
     */
    public PointLineChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, Renderer[] shapes) {
        super(dataset, renderer);
        this.pointShapes = shapes;
    }

    public void setColorIndexes(List<Integer> indexes) {
        colorIndexes = indexes;
    }

    /**
     * Requires the first series renderer to have at least one tick.
     */
    public final int getLineColor() {
        SeriesStyle r = getRenderer().getSeriesRendererAt(0);
        return r.getEntries()[0].getValue();
    }

    public void addColorIndex(int index) {
        colorIndexes.add(index);
    }

    @Override
    public final void drawSeriesShape(Canvas canvas, Paint paint,
                                      float[] points, float[] value, SeriesStyle rendererr,
                                      float yAxisValue, int seriesIndex,
                                      int startIndex, int pointsCount) {

        //Here we make use of getAlpha to access the index to iterate through the
        //array of index of the colors!
        int colorIndex = rendererr.getAlpha();

        float oldLineWidth = paint.getStrokeWidth();
        int oldColor = paint.getColor();

        // Unlike FilledLineChart, the line width is taken from the style passed in, and a width of
        // zero or less draws markers without connecting lines.
        float lineWidth = rendererr.getWidth();
        int color = getLineColor();

        paint.setStrokeWidth(AppConfig2.BASE_WIDTH);
        if (rendererr.isFilled()) {
            paint.setStrokeWidth(4 * AppConfig2.BASE_WIDTH);
        } else if (rendererr.isVisible()) {
            paint.setStrokeWidth(2 * AppConfig2.BASE_WIDTH);
        }

        // Both branches mark points up to pointsCount - 2, and the last point is marked after
        // them. With alpha 5, startIndex 0 and pointsCount 3, entries 5 and 6 are used in the loop
        // and entry 7 afterwards.
        if (lineWidth > 0) {

            for (int i = startIndex; i < pointsCount - 1; i++) {

                paint.setColor(color);
                paint.setStyle(Style.STROKE);
                float x = points[i];
                float y = value[i];

                canvas.drawLine(x, y, points[i + 1], value[i + 1], paint);

                int currentColorIndex = colorIndexes.get(colorIndex + i);
                Renderer p = pointShapes[currentColorIndex];
                p.draw(canvas, paint, points[i], value[i]);
            }

        } else {
            for (int i = startIndex; i < pointsCount - 1; i++) {
                int currentColorIndex = colorIndexes.get(colorIndex + i);
                Renderer p = pointShapes[currentColorIndex];
                p.draw(canvas, paint, points[i], value[i]);
            }
        }

        // Requires pointsCount to be at least 1 and the entry at alpha + pointsCount - 1 to exist.
        int currentColorIndex = colorIndexes.get(colorIndex + pointsCount - 1);
        Renderer p = pointShapes[currentColorIndex];
        p.draw(canvas, paint, points[pointsCount - 1], value[pointsCount - 1]);

        paint.setColor(oldColor);
        paint.setStrokeWidth(oldLineWidth);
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
