/*
 * Draws a filled pie chart as an Android Drawable from parallel lists of values and colours. The
 * constructor sums the values once. draw sizes each slice in proportion to that sum and paints the
 * slices in order from 0 degrees. It records each slice's start and end angle in the public lists
 * and then outlines the whole circle.
 */
package com.evrozo.osmanli;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class PieChart extends Drawable {

    private final ArrayList<Double> values;


    /**
     * Filled by draw, which appends one entry per slice on each call; within one pass,
     * endAngleList[i] equals startAngleList[i+1].
     */
    public ArrayList<Double> startAngleList;
    public ArrayList<Double> endAngleList;

    /**
     * Summed once in the constructor, so values added to the list afterwards are not counted in
     * the slice sizes.
     */
    private double totalValue = 0;

    private final ArrayList<Integer> colors;
    /**
     * Side length in pixels of the square the chart occupies, used for both the arc rectangle and
     * the bounds.
     */
    private final int diameter;

    public PieChart(ArrayList<Double> values, ArrayList<Integer> colors, int diameter) {

        this.values = values;
        this.colors = colors;
        this.diameter = diameter;

        this.startAngleList = new ArrayList<>();
        this.endAngleList = new ArrayList<>();

        for (double value : values) {
            totalValue += value;
        }

    }

    private Paint createFillPaint(int color) {

        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        return paint;

    }

    /**
     * The outline is a fixed dark colour with a 10 px stroke, the same 10 px used for the arc
     * rectangle's inset.
     */
    private Paint createStrokePaint() {

        Paint paint = new Paint();
        paint.setColor(Color.rgb(14, 35, 22));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        paint.setAntiAlias(true);
        return paint;

    }

    @Override
    public void draw(Canvas canvas) {

        double startAngle = 0;
        // The 10 px inset on every side keeps the centred 10 px outline stroke inside the
        // diameter-sized square.
        RectF rectF = new RectF(10, 10, diameter - 10, diameter - 10);

        for (int i = 0; i < values.size(); i++) {

            Double value = values.get(i);
            // colors needs at least as many entries as values, otherwise get(i) throws
            // IndexOutOfBoundsException.
            Integer color = colors.get(i);

            // Example: values 1, 1 and 2 give a total of 4 and sweeps of 90, 90 and 180 degrees,
            // so the slices start at 0, 90 and 180.
            Double degree = (value / totalValue) * 360;

            // With useCenter set to true, each slice is drawn as a wedge back to the centre rather
            // than as a bare arc.
            canvas.drawArc(rectF, (float) startAngle, degree.floatValue(), true, createFillPaint(color));

            startAngleList.add(startAngle);
            startAngle += degree;

            endAngleList.add(startAngle);

        }

        // add stroke around the pie chart
        canvas.drawArc(rectF, 0, 360, true, createStrokePaint());

        setBounds(0, 0, diameter, diameter);

    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {

        return PixelFormat.OPAQUE;

    }

}
