// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no registry here): written from the project's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.PieChartRenderer;

/** A pie of the first data set's values, with an optional hole and centre text; a tap picks a slice. */
public class PieChart extends Chart<PieData> {
    private CharSequence centerText;
    private boolean usePercentValues, drawHole, drawCenterText, rotationEnabled;
    private int holeColor, transparentCircleColor, transparentCircleAlpha;
    private float holeRadius, transparentCircleRadius, rotationAngle;
    private float[] drawAngles = new float[0];

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        centerText = "";
        drawHole = true;
        drawCenterText = true;
        rotationEnabled = true;
        holeColor = Color.WHITE;
        transparentCircleColor = Color.WHITE;
        transparentCircleAlpha = 100;
        holeRadius = 50f;
        transparentCircleRadius = 55f;
        rotationAngle = 270f;
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
    }

    /** Each slice's sweep in degrees, in entry order. */
    @Override
    protected void calcMinMax() {
        PieDataSet set = mData.getDataSet();
        float sum = set == null ? 0f : set.getYValueSum();
        drawAngles = new float[set == null ? 0 : set.getEntryCount()];
        for (int i = 0; i < drawAngles.length; i++)
            drawAngles[i] = sum == 0f ? 0f : Math.abs(set.getEntryForIndex(i).getValue()) / sum * 360f;
    }

    public float[] getDrawAngles() { return drawAngles; }

    /** The square the pie is drawn in, inside the extra offsets. */
    public RectF getCircleBox() {
        float left = mExtraLeftOffset, top = mExtraTopOffset;
        float width = getWidth() - mExtraLeftOffset - mExtraRightOffset;
        float height = getHeight() - mExtraTopOffset - mExtraBottomOffset - legendHeight();
        float size = Math.max(0f, Math.min(width, height));
        float cx = left + width / 2f, cy = top + height / 2f;
        return new RectF(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        mRenderer.drawData(canvas);
        mRenderer.drawValues(canvas);
        mRenderer.drawExtras(canvas);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        RectF box = getCircleBox();
        float dx = x - box.centerX(), dy = y - box.centerY();
        if (Math.hypot(dx, dy) > box.width() / 2f)
            return null;
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        angle = ((angle - rotationAngle) % 360f + 720f) % 360f;
        float start = 0f;
        for (int i = 0; i < drawAngles.length; i++) {
            if (angle >= start && angle < start + drawAngles[i])
                return new Highlight(i, mData.getDataSet().getEntryForIndex(i).getValue(), 0);
            start += drawAngles[i];
        }
        return null;
    }

    @Override
    public com.github.mikephil.charting.data.Entry getEntryForHighlight(Highlight h) {
        PieDataSet set = mData == null ? null : mData.getDataSet();
        int index = (int) h.getX();
        return set == null || index < 0 || index >= set.getEntryCount() ? null : set.getEntryForIndex(index);
    }

    public CharSequence getCenterText() { return centerText; }
    public void setCenterText(CharSequence text) { centerText = text == null ? "" : text; }
    public boolean isUsePercentValuesEnabled() { return usePercentValues; }
    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }
    public boolean isDrawHoleEnabled() { return drawHole; }
    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }
    public int getHoleColor() { return holeColor; }
    public void setHoleColor(int color) { holeColor = color; }
    public int getTransparentCircleColor() { return transparentCircleColor; }
    public void setTransparentCircleColor(int color) { transparentCircleColor = color; }
    public int getTransparentCircleAlpha() { return transparentCircleAlpha; }
    public void setTransparentCircleAlpha(int alpha) { transparentCircleAlpha = alpha; }
    public float getHoleRadius() { return holeRadius; }
    public void setHoleRadius(float percent) { holeRadius = percent; }
    public float getTransparentCircleRadius() { return transparentCircleRadius; }
    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }
    public boolean isDrawCenterTextEnabled() { return drawCenterText; }
    public void setDrawCenterText(boolean enabled) { drawCenterText = enabled; }
    public float getRotationAngle() { return rotationAngle; }
    /**
     * The angle is kept as given, so setting 450 reads back as 450, while MPAndroidChart
     * normalises it into 0 to 360 (450 becomes 90); the touch lookup here still reduces it modulo
     * 360.
     */
    public void setRotationAngle(float angle) { rotationAngle = angle; }
    /**
     * The flag is only stored, and nothing here reads it, whereas MPAndroidChart uses it to decide
     * whether a drag turns the pie.
     */
    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }
}
