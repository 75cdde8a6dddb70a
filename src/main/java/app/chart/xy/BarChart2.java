/*
 * Draws a series as filled vertical bars, each running from the point's value to the Y axis value.
 * Bar colors come from the series style's ticks, picked per point through the colorIndexes list,
 * and computeBarWidth sets the half-width. The paint's color and style are restored afterwards.
 */
package app.chart.xy;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;

import chart.style.SeriesStyle;
import chart.style.Tick;
import app.chart.study.AppConfig2;

import java.util.List;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class BarChart2 extends AbstractXYChartRenderer {

    /**
     * Each entry indexes into the series style's ticks; the entry for a point sits at the style's
     * alpha value plus the point index, so the list must cover that offset for every drawn point.
     */
    public List<Integer> colorIndexes;

    public BarChart2(XYMultipleSeriesDataset dataset,
                     XYMultipleSeriesRenderer renderer, float maxAxisValue) {
        super(dataset, renderer);
    }


    @Override
    public void drawLegendShape(Canvas canvas, SeriesStyle renderer, float x, float y,
                                int seriesIndex, Paint paint) {
        // Draws a square spanning x to x + 12 and y - 6 to y + 6, which matches the 12 that
        // getItemWidth reports to the legend layout.
        float size = 6;
        canvas.drawRect(x, y - size, x + size * 2, y + size, paint);
    }

    public void addColorIndex(int index) {
        colorIndexes.add(index);
    }

    // half bar width, derived from the distance between the first and last drawn points
    public final float computeBarWidth(int startIndex, float[] points, int pointsCount, int seriesNr) {

        // For x positions 100 to 300 with startIndex 0 and pointsCount 5, length is 200 / 10 = 20.
        // An empty range, or points at the same x, leaves 0 and falls back to 10. The result is
        // then divided by the scale factor times one plus the bar spacing.
        float length = 0.0f;
        if (startIndex < pointsCount) {
            length = (points[pointsCount - 1] - points[startIndex]) / ((pointsCount - startIndex) * 2);
        }

        float scaleFactor = getScaleFactor();

        length = (length == 0) ? 10.0f : length;

        return (float) (length / (scaleFactor * (1 + renderer.getBarSpacing())));
    }

    public final float getScaleFactor() {
        return AppConfig2.BASE_WIDTH;
    }

    public void setColorIndexes(List<Integer> indexes) {
        colorIndexes = indexes;
    }


    @Override
    public void drawSeriesShape(Canvas canvas, Paint paint, float[] points, float[] value, SeriesStyle r, float yAxisValue, int seriesIndex, int startIndex, int pointsCount) {

        int oldColor = paint.getColor();
        Style oldStyle = paint.getStyle();

        Tick[] ticks = r.getEntries();

        paint.setStyle(Style.FILL);
        float length = computeBarWidth(startIndex, points, pointsCount, dataset.getSeriesCount());

        // Visible styles get bars 1.8 times as wide as the computed half-width.
        length = r.isVisible() ? (float) (length * 1.8) : length;

        int colorIndex = r.getAlpha();

        for (int i = startIndex; i < pointsCount; i++) {

            float x = points[i];
            float y = value[i];

            paint.setColor(ticks[colorIndexes.get(colorIndex + i)].getValue());

            // The rectangle runs from the value's y to yAxisValue, so a bar above the axis line
            // grows downward to it.
            canvas.drawRect(x - length, y, x + length, yAxisValue, paint);

        }

        paint.setColor(oldColor);
        paint.setStyle(oldStyle);

    }

    @Override
    public int getItemWidth(int seriesIndex) {
        return 12;
    }

}
