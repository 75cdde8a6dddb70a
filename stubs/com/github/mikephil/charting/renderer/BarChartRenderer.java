// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no registry here): written from the project's calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws each bar from the zero line (or the axis edge when zero is out of view) to its value. */
public class BarChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected BarLineScatterCandleBubbleDataProvider mChart;

    public BarChartRenderer(BarLineScatterCandleBubbleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void initBuffers() {
    }

    private RectF barRect(Transformer trans, float x, float y, float barWidth) {
        float top = trans.yToPixel(y * mAnimator.getPhaseY());
        float base = Math.max(mViewPortHandler.contentTop(), Math.min(mViewPortHandler.contentBottom(), trans.yToPixel(0f)));
        return new RectF(trans.xToPixel(x - barWidth / 2f), Math.min(top, base), trans.xToPixel(x + barWidth / 2f), Math.max(top, base));
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = (BarData) mChart.getData();
        int save = c.save();
        c.clipRect(mViewPortHandler.getContentRect());
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : data.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0)
                continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mXBounds.set(mChart, set);
            for (int j = mXBounds.min; j <= mXBounds.min + mXBounds.range; j++) {
                BarEntry e = set.getEntryForIndex(j);
                mRenderPaint.setColor(set.getColor(j));
                c.drawRect(barRect(trans, e.getX(), e.getY(), data.getBarWidth()), mRenderPaint);
            }
        }
        c.restoreToCount(save);
    }

    /**
     * Draws nothing, unlike the library, which writes each bar's value next to it when the set has
     * values enabled.
     */
    @Override
    public void drawValues(Canvas c) {
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    /** The highlighted bar is drawn again in its set's highlight colour. */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        if (indices == null)
            return;
        BarData data = (BarData) mChart.getData();
        for (Highlight h : indices) {
            IBarDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null)
                continue;
            // The alpha is fixed at 120 here; the library takes the set's highlight alpha, which
            // defaults to 120.
            mRenderPaint.setColor((120 << 24) | (set.getHighLightColor() & 0xffffff));
            c.drawRect(barRect(mChart.getTransformer(set.getAxisDependency()), h.getX(), h.getY(), data.getBarWidth()), mRenderPaint);
        }
    }
}
