// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no registry here): written from the project's calls.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The chart's size, its content rectangle inside the offsets, and the x zoom and pan. */
public class ViewPortHandler {
    private final RectF content = new RectF();
    private float chartWidth, chartHeight;
    private float scaleX = 1f, transX = 0f;

    public void setChartDimens(float width, float height) {
        chartWidth = width;
        chartHeight = height;
    }

    public void restrainViewPort(float left, float top, float right, float bottom) {
        content.set(left, top, chartWidth - right, chartHeight - bottom);
        limitTransX();
    }

    public float getChartWidth() { return chartWidth; }
    public float getChartHeight() { return chartHeight; }
    public float contentLeft() { return content.left; }
    public float contentRight() { return content.right; }
    public float contentTop() { return content.top; }
    public float contentBottom() { return content.bottom; }
    public float contentWidth() { return content.width(); }
    public float contentHeight() { return content.height(); }
    public RectF getContentRect() { return content; }
    public float getScaleX() { return scaleX; }
    public float getTransX() { return transX; }

    /** Zooms x by factor around the pixel pivotX; never below the whole range. */
    public void zoomX(float factor, float pivotX) {
        float newScale = Math.max(1f, scaleX * factor);
        float f = newScale / scaleX;
        transX = pivotX - content.left - (pivotX - content.left - transX) * f;
        scaleX = newScale;
        limitTransX();
    }

    public void translateX(float dx) {
        transX += dx;
        limitTransX();
    }

    public void fitScreen() {
        scaleX = 1f;
        transX = 0f;
    }

    private void limitTransX() {
        float min = -content.width() * (scaleX - 1f);
        transX = Math.max(min, Math.min(0f, transX));
    }
}
