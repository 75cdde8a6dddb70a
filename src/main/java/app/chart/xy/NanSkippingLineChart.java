package app.chart.xy;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;

import app.chart.series.model.Renderer;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Filled line chart whose plain line skips NaN values.
 *
 */

public class NanSkippingLineChart extends FilledLineChart {

    /**
     * Builds a new line chart instance.
     *
     * @param dataset  the multiple series dataset
     * @param renderer the multiple series renderer
     * @param shape    the renderer for the point series
     */
    public NanSkippingLineChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, Renderer shape) {
        super(dataset, renderer, shape);
    }


    @Override
    public void drawPlainLine(Canvas canvas, Paint paint, float[] points, float[] val, int start, int end, int color) {
        paint.setColor(color);
        paint.setStyle(Style.STROKE);
        int pointCount = end;
        int startIndex = start;
        // Leading NaN values are skipped. If every value is NaN, nothing is drawn.
        while (startIndex < pointCount && Float.isNaN(val[startIndex])) {
            startIndex++;
        }
        if (startIndex < pointCount) {
            float x = points[startIndex];
            float y = val[startIndex];
            int i = startIndex;
            // Each valid value links to the previous valid one, so gaps are bridged. For example,
            // values [NaN, 5, NaN, 7] draw a single segment from index 1 to index 3.
            while (i < pointCount - 1) {
                i++;
                float y2 = val[i];
                if (!Float.isNaN(y2)) {
                    float x2 = points[i];
                    canvas.drawLine(x, y, x2, y2, paint);
                    y = y2;
                    x = x2;
                }
            }
        }
    }
}
