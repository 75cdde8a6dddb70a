/*
 * Draws a pie chart into a square of the given pixel size: each value gets a slice whose angle is
 * its share of a sum computed once in the constructor, filled with the colour at the same index. A
 * dark outline and an optional central Donut hole with a text label are drawn on top, and slices
 * and outline use an oval inset 10 px from each edge.
 */
package com.evrozo.mobile.uiframework.widgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class PieChartDrawable extends Drawable {

    /**
     * Values and colours are read by index together, so colors needs at least as many entries as
     * values.
     */
    private final List<Double> values;
    private final List<Integer> colors;
    /**
     * Summed once in the constructor; later changes to the values list do not update it.
     */
    private double total = 0;
    private final int size;
    private boolean useOutStroke = true;

    private Donut donut;


    public PieChartDrawable(List<Double> values, List<Integer> colors, int size) {
        this.values = values;
        this.colors = colors;
        this.size = size;
        for (Double value : values) {
            total += value;
        }
    }

    private Paint createFillPaint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        return paint;
    }

    private Paint createStrokePaint() {
        Paint paint = new Paint();
        paint.setColor(Color.rgb(14, 35, 22));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        paint.setAntiAlias(true);
        return paint;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        RectF rectF = new RectF(10, 10, this.size - 10, this.size - 10);

        // Angles start at 0, the three o'clock position, and advance clockwise. Example: values 1,
        // 1 and 2 sweep 90, 90 and 180 degrees.
        double startAngle = 0;
        for (int i = 0; i < values.size(); i++) {
            double value = values.get(i);
            int color = colors.get(i);

            double sweepAngle = (value / total) * 360;
            canvas.drawArc(rectF, (float) startAngle, (float) sweepAngle, true, createFillPaint(color));
            startAngle += sweepAngle;
        }

        if (useOutStroke) {
            // Draws a 10 px dark ring round the whole pie over the slice edges.
            canvas.drawArc(rectF, 0, 360, true, createStrokePaint());
        }

        if (donut != null) {
            donut.drawDonut(canvas);
        }
        setBounds(0, 0, this.size, this.size);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }


    public void setDonut(Donut pieChartDonut) {
        donut = pieChartDonut;
    }

    public void setDonut(int color, int textColor, String text, String maxTextSize){
        donut = new Donut(color, textColor, text, maxTextSize);
    }


    public void setUseOutStroke(Boolean use) {
        // Null keeps the current setting, which starts as true.
        useOutStroke = use != null ? use : useOutStroke;
    }

    /**
     * Central hole of radius size / 4 filled with one colour, with text drawn on it; the text size
     * is chosen once at construction from a sample string.
     */
    public class Donut {

        private Rect textBounds = null;
        private Paint textPaint;
        private final String text;
        private final int textColor;
        private final Paint holePaint = new Paint();
        private final float centerX;
        private final float centerY;
        private final float radius;

        Donut(int color, int textColor, String text, String string) {
            holePaint.setColor(color);
            holePaint.setAntiAlias(true);
            this.text = text;
            this.textColor = textColor;
            // size is an int, so these divisions are integer: a size of 201 gives centre 100 and
            // radius 50.
            centerX = size / 2;
            centerY = size / 2;
            radius = (size / 4);
            fitText(string);
        }

        /**
         * Measured once and cached; the paint does not change after fitText.
         */
        Rect getTextBounds() {
            if (textBounds == null) {
                textBounds = new Rect();
                textPaint.getTextBounds(text, 0, text.length(), textBounds);
            }
            return textBounds;
        }

        /**
         * Starts at 64 px and steps the size down until the sample string measures no wider than a
         * third of size, setting each pass the size from before its decrement. Example: size 300
         * requires the sample to fit within 100 px.
         */
        void fitText(String maxText) {
            textPaint = new Paint();
            textPaint.setAntiAlias(true);
            textPaint.setColor(textColor);
            float startFrom = 64.0f;
            textPaint.setTextSize(startFrom);

            while (textPaint.measureText(maxText) > (size / 3)) {
                textPaint.setTextSize(startFrom);
                startFrom -= 1;
            }
        }

        private void drawDonut(Canvas canvas) {
            canvas.drawCircle(centerX, centerY, radius, holePaint);
            // Offsets by half the text bounds so the label sits roughly centred on the hole.
            canvas.drawText(text, centerX - getTextBounds().width() / 2, centerY + getTextBounds().height() / 2, textPaint);
        }
    }
}
