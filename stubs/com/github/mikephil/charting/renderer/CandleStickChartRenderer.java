// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no registry here): written from the project's calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws a candle per entry: the high-low shadow and the open-close body. */
public class CandleStickChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected CandleDataProvider mChart;

    public CandleStickChartRenderer(CandleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        int save = c.save();
        c.clipRect(mViewPortHandler.getContentRect());
        for (ICandleDataSet set : mChart.getCandleData().getDataSets())
            if (set.isVisible() && set.getEntryCount() > 0)
                drawDataSet(c, set);
        c.restoreToCount(save);
    }

    private int pick(int color, ICandleDataSet dataSet, int index) {
        return color == ColorTemplate.COLOR_NONE ? dataSet.getColor(index) : color;
    }

    protected void drawDataSet(Canvas c, ICandleDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float phaseY = mAnimator.getPhaseY();
        float barSpace = dataSet.getBarSpace();
        mXBounds.set(mChart, dataSet);
        mRenderPaint.setStrokeWidth(dataSet.getShadowWidth());
        for (int j = mXBounds.min; j <= mXBounds.min + mXBounds.range; j++) {
            CandleEntry e = dataSet.getEntryForIndex(j);
            float[] shadow = {e.getX(), e.getHigh() * phaseY, e.getX(), e.getLow() * phaseY};
            float[] body = {e.getX() - 0.5f + barSpace, e.getClose() * phaseY, e.getX() + 0.5f - barSpace, e.getOpen() * phaseY};
            trans.pointValuesToPixel(shadow);
            trans.pointValuesToPixel(body);
            int color;
            Paint.Style style;
            if (e.getOpen() > e.getClose()) {
                color = pick(dataSet.getDecreasingColor(), dataSet, j);
                style = dataSet.getDecreasingPaintStyle();
            } else if (e.getOpen() < e.getClose()) {
                color = pick(dataSet.getIncreasingColor(), dataSet, j);
                style = dataSet.getIncreasingPaintStyle();
            } else {
                color = pick(dataSet.getNeutralColor(), dataSet, j);
                style = Paint.Style.STROKE;
            }
            // When the shadow does not match the candle, it always takes the entry colour here;
            // the library first uses the set's own shadow colour when one is set.
            mRenderPaint.setColor(dataSet.getShadowColorSameAsCandle() ? color : dataSet.getColor(j));
            mRenderPaint.setStyle(Paint.Style.STROKE);
            c.drawLines(shadow, mRenderPaint);
            mRenderPaint.setColor(color);
            mRenderPaint.setStyle(style);
            if (body[1] == body[3])
                c.drawLine(body[0], body[1], body[2], body[3], mRenderPaint);
            else
                c.drawRect(body[0], Math.min(body[1], body[3]), body[2], Math.max(body[1], body[3]), mRenderPaint);
        }
    }

    /**
     * Draws nothing, unlike the library, which writes the values when the set enables them.
     */
    @Override
    public void drawValues(Canvas c) {
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        drawHighlightLines(c, mChart, indices);
    }
}
