/*
 * Draws each data point as an OHLC-style bar: a filled rectangle from yMin to yMax plus two thick
 * horizontal ticks at position1 and position2, colored by comparing those two values. The colors
 * come from the entries of the renderer's first series. computeBarHalfWidth halves the base width
 * and stores a tick length in tickOffset, which drawBar then reads. The ticks follow the bar width
 * only after that method has run.
 */
package app.chart.plot;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import app.chart.xy.BarSeriesBase;

public class OhlcBarRenderer extends BarSeriesBase {

    /**
     * Length by which the side ticks reach past the bar. It is 1.0 until computeBarHalfWidth runs,
     * and then it holds the value from its most recent call. The field is shared by every bar this
     * renderer draws.
     */
    public float tickOffset = 1.0f;

    public OhlcBarRenderer(XYMultipleSeriesDataset dataSet, XYMultipleSeriesRenderer renderer, BarChart.Type barType) {
        super(dataSet, renderer, barType);
    }


    @Override
    public float computeBarHalfWidth(float[] xValues, int seriesIndex, int pointIndex) {
        // Example: a base half width of 10 sets tickOffset to 15 and returns 5, so each tick is
        // three times the returned half width.
        float w = super.computeBarHalfWidth(xValues, seriesIndex, pointIndex);
        tickOffset = 1.5f * w;
        return w/2;

    }

    /**
     * Entry index 2 of series 0 is the equal color; the other getters read index 0 (down), 1 (up)
     * and 3. Series 0 must have enough entries, or the array access throws.
     */
    public int getEqualColor() {
        return getRenderer().getSeriesAt(0).getEntries()[2].getValue();
    }

    public int getDownColor() {
        return getRenderer().getSeriesAt(0).getEntries()[0].getValue();
    }

    public int getFourthColor() {
        return getRenderer().getSeriesAt(0).getEntries()[3].getValue();
    }

    public int getUpColor() {
        return getRenderer().getSeriesAt(0).getEntries()[1].getValue();
    }


    @Override
    public void drawBar(Canvas canvas, float x, float yMin, float standardXY, float yMax, float adjustedXY, int seriesIndex, int pointIndex, Paint paint, float position1, float position2, float position3) {
            // When adjustedXY is positive, xMin lies to the right of x and xMax to the left.
            float xMin = x + adjustedXY;
            float xMax = x - adjustedXY;
        // The tick paint is a copy, so its width 8 and fill style do not reach the rectangle
        // paint. The color set on paint below does stay on the caller's object.
        Paint toolPaint = new Paint( paint);

        toolPaint.setStrokeWidth(8f);
        toolPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Values closer than 0.01 count as equal. The second tick is then drawn 0.1 from position1
        // instead of at position2; for example, 100 and 100.005 put it at 99.9.
        if (Math.abs(position1 - position2) < 0.01f) {

            float position2_ = (position1 < position2) ? (position1 - 0.1f) : (position1 + 0.1f);
            paint.setColor( getEqualColor());
            toolPaint.setColor( getEqualColor());
            // The position1 tick reaches tickOffset beyond xMax; the position2 tick reaches
            // tickOffset beyond xMin.
            canvas.drawLine(xMax - tickOffset, position1, xMin, position1, toolPaint );
            canvas.drawLine(xMax, position2_, xMin + tickOffset, position2_, toolPaint );
            canvas.drawRect(xMax, yMin, xMin, yMax, paint);


        } else {
            if (position1 > position2) {
                // up day,
                paint.setColor( getUpColor());
                toolPaint.setColor( getUpColor());

                canvas.drawLine(xMax - tickOffset, position1, xMin, position1, toolPaint );
                canvas.drawLine(xMax, position2, xMin + tickOffset, position2, toolPaint );
                // the main body with up-day fill color
                canvas.drawRect(xMax, yMin, xMin, yMax, paint);

            } else {
                // down day
                paint.setColor(getDownColor());
                toolPaint.setColor(getDownColor());
                // Same two ticks and rectangle as the up branch, drawn in the other order.
                canvas.drawLine(xMax, position2, xMin + tickOffset, position2, toolPaint );
                canvas.drawLine(xMax - tickOffset, position1, xMin, position1, toolPaint );
                // the main body with down-day fill color
                canvas.drawRect(xMax, yMin, xMin, yMax, paint);
            }
        }
    }

}
