// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no registry here): written from the project's calls.
package com.github.mikephil.charting.data;

import android.graphics.Paint;

import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/** Bars of high, low, open and close; its y bounds are the lows and highs. */
public class CandleDataSet extends DataSet<CandleEntry> implements ICandleDataSet {
    private float shadowWidth = 3f;
    private float barSpace = 0.1f;
    private int increasingColor = ColorTemplate.COLOR_NONE;
    private int decreasingColor = ColorTemplate.COLOR_NONE;
    private int neutralColor = ColorTemplate.COLOR_NONE;
    private Paint.Style increasingPaintStyle = Paint.Style.STROKE;
    private Paint.Style decreasingPaintStyle = Paint.Style.FILL;
    private boolean shadowColorSameAsCandle;

    public CandleDataSet(List<CandleEntry> values, String label) {
        super(values, label);
    }

    @Override
    protected void calcMinMax(CandleEntry e) {
        mXMin = Math.min(mXMin, e.getX());
        mXMax = Math.max(mXMax, e.getX());
        mYMin = Math.min(mYMin, e.getLow());
        mYMax = Math.max(mYMax, e.getHigh());
    }

    @Override public float getShadowWidth() { return shadowWidth; }
    public void setShadowWidth(float width) { shadowWidth = Utils.convertDpToPixel(width); }
    @Override public float getBarSpace() { return barSpace; }
    public void setBarSpace(float space) { barSpace = Math.max(0f, Math.min(0.45f, space)); }
    @Override public int getIncreasingColor() { return increasingColor; }
    public void setIncreasingColor(int color) { increasingColor = color; }
    @Override public int getDecreasingColor() { return decreasingColor; }
    public void setDecreasingColor(int color) { decreasingColor = color; }
    @Override public int getNeutralColor() { return neutralColor; }
    public void setNeutralColor(int color) { neutralColor = color; }
    @Override public Paint.Style getIncreasingPaintStyle() { return increasingPaintStyle; }
    public void setIncreasingPaintStyle(Paint.Style style) { increasingPaintStyle = style; }
    @Override public Paint.Style getDecreasingPaintStyle() { return decreasingPaintStyle; }
    public void setDecreasingPaintStyle(Paint.Style style) { decreasingPaintStyle = style; }
    @Override public boolean getShadowColorSameAsCandle() { return shadowColorSameAsCandle; }
    public void setShadowColorSameAsCandle(boolean same) { shadowColorSameAsCandle = same; }
}
