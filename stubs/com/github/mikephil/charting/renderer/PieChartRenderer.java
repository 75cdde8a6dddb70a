// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no registry here): written from the project's calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/** Draws the slices (the selected one pushed out), the hole with its ring, the values and the centre text. */
public class PieChartRenderer extends DataRenderer {
    private final PieChart mChart;

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void initBuffers() {
    }

    private boolean selected(int index) {
        Highlight[] highs = mChart.getHighlighted();
        return highs != null && (int) highs[0].getX() == index;
    }

    @Override
    public void drawData(Canvas c) {
        PieDataSet set = mChart.getData().getDataSet();
        if (set == null)
            return;
        RectF box = mChart.getCircleBox();
        float[] angles = mChart.getDrawAngles();
        float angle = mChart.getRotationAngle();
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < angles.length; i++) {
            float sweep = angles[i] * mAnimator.getPhaseY();
            float space = Math.min(set.getSliceSpace(), sweep / 2f);
            RectF slice = new RectF(box);
            if (selected(i)) {
                float shift = set.getSelectionShift();
                double mid = Math.toRadians(angle + sweep / 2f);
                slice.offset((float) (Math.cos(mid) * shift), (float) (Math.sin(mid) * shift));
            }
            mRenderPaint.setColor(set.getColor(i));
            c.drawArc(slice, angle + space / 2f, sweep - space, true, mRenderPaint);
            angle += sweep;
        }
    }

    @Override
    public void drawValues(Canvas c) {
        PieDataSet set = mChart.getData().getDataSet();
        if (set == null || !set.isDrawValuesEnabled())
            return;
        RectF box = mChart.getCircleBox();
        float radius = box.width() / 2f;
        float inner = mChart.isDrawHoleEnabled() ? radius * mChart.getHoleRadius() / 100f : 0f;
        float labelRadius = (radius + inner) / 2f;
        float sum = set.getYValueSum();
        float angle = mChart.getRotationAngle();
        DecimalFormat format = new DecimalFormat("###,###,##0.0");
        mValuePaint.setColor(set.getValueTextColor());
        mValuePaint.setTextSize(set.getValueTextSize());
        float[] angles = mChart.getDrawAngles();
        for (int i = 0; i < angles.length; i++) {
            float value = set.getEntryForIndex(i).getValue();
            String text = mChart.isUsePercentValuesEnabled() ? format.format(sum == 0f ? 0f : value / sum * 100f) + " %" : format.format(value);
            double mid = Math.toRadians(angle + angles[i] * mAnimator.getPhaseY() / 2f);
            c.drawText(text, box.centerX() + (float) Math.cos(mid) * labelRadius, box.centerY() + (float) Math.sin(mid) * labelRadius, mValuePaint);
            angle += angles[i] * mAnimator.getPhaseY();
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        RectF box = mChart.getCircleBox();
        float radius = box.width() / 2f;
        if (mChart.isDrawHoleEnabled()) {
            Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
            ring.setColor(mChart.getTransparentCircleColor());
            ring.setAlpha(mChart.getTransparentCircleAlpha());
            c.drawCircle(box.centerX(), box.centerY(), radius * mChart.getTransparentCircleRadius() / 100f, ring);
            Paint hole = new Paint(Paint.ANTI_ALIAS_FLAG);
            hole.setColor(mChart.getHoleColor());
            c.drawCircle(box.centerX(), box.centerY(), radius * mChart.getHoleRadius() / 100f, hole);
        }
        CharSequence text = mChart.getCenterText();
        if (mChart.isDrawCenterTextEnabled() && text != null && text.length() > 0) {
            // Centre text is fixed black at a sixth of the radius here; the library takes its
            // colour and size from its own centre text paint.
            mValuePaint.setColor(0xff000000);
            mValuePaint.setTextSize(radius / 6f);
            String[] lines = text.toString().split("\n");
            float y = box.centerY() - (lines.length - 1) * mValuePaint.getTextSize() / 2f;
            for (String line : lines) {
                c.drawText(line, box.centerX(), y, mValuePaint);
                y += mValuePaint.getTextSize();
            }
        }
    }

    /**
     * Empty here, because drawData pushes the selected slice out; the library draws highlighted
     * slices in this method.
     */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
    }
}
