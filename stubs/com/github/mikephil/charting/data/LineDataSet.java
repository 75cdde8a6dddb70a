// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no registry here): written from the project's calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    private float lineWidth = 2.5f;
    private boolean drawFilled;
    private int fillColor = Color.rgb(140, 234, 255);
    private Drawable fillDrawable;
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private DashPathEffect dashPathEffect;
    private DashPathEffect highlightDashPathEffect;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    @Override public float getLineWidth() { return lineWidth; }
    public void setLineWidth(float width) { lineWidth = Utils.convertDpToPixel(Math.max(0.2f, Math.min(10f, width))); }
    @Override public boolean isDrawFilledEnabled() { return drawFilled; }
    public void setDrawFilled(boolean filled) { drawFilled = filled; }
    @Override public int getFillColor() { return fillColor; }

    public void setFillColor(int color) {
        fillColor = color;
        fillDrawable = null;
    }

    @Override public Drawable getFillDrawable() { return fillDrawable; }
    public void setFillDrawable(Drawable drawable) { fillDrawable = drawable; }
    @Override public boolean isDrawCirclesEnabled() { return drawCircles; }
    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }
    /**
     * Only stored here: in the library the renderer cuts a hole into each circle when this is on,
     * but LineChartRenderer here always draws solid circles.
     */
    public void setDrawCircleHole(boolean enabled) { drawCircleHole = enabled; }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        highlightDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    @Override public boolean isDashedLineEnabled() { return dashPathEffect != null; }
    @Override public DashPathEffect getDashPathEffect() { return dashPathEffect; }
    public DashPathEffect getDashPathEffectHighlight() { return highlightDashPathEffect; }
}
