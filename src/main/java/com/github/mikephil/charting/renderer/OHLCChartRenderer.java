/*
 * Draws OHLC bars for a candle data set. For each visible entry a vertical line spans low to high,
 * a tick to the left marks the open and a tick to the right marks the close. The color comes from
 * comparing the close with the previous entry's close, or, for the entry at index 0, the open with
 * the close. One fixed four-float buffer is reused for the shadow and one for the ticks.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class OHLCChartRenderer extends CandleStickChartRenderer{

    public OHLCChartRenderer(CandleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    /**
     * The fixed four-float buffers are reused for every entry, so nothing is prepared here.
     */
    @Override
    public void initBuffers() {

    }

    /**
     * 保持阴影信息的缓冲区
     */
    private float[] shadowBuffer = new float[4];

    /**
     * 保持体缓冲
     */
    private float[] bodyBuffer = new float[4];

    @Override
    protected void drawDataSet(Canvas c, ICandleDataSet dataSet) {

        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        float phaseY = mAnimator.getPhaseY();

        float barSpace = dataSet.getBarSpace();

        mXBounds.set(mChart, dataSet);

        // The shadow width is used for every line, including the open and close ticks.
        mRenderPaint.setStrokeWidth(dataSet.getShadowWidth());

        for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j++) {

            //显示当前K线值
            final CandleEntry e = dataSet.getEntryForIndex(j);

            if (e == null) continue;

            //显示上一个K线值
            CandleEntry pre = null;
            // The previous entry may lie left of the visible range, so colors stay the same while
            // scrolling.
            if (j - 1 > -1) {
                pre = dataSet.getEntryForIndex(j - 1);
            }

            final float xPos = e.getX();

            final float open = e.getOpen();
            final float close = e.getClose();
            final float high = e.getHigh();
            final float low = e.getLow();

            // calculate the shadow
            shadowBuffer[0] = xPos;
            shadowBuffer[1] = high * phaseY;
            shadowBuffer[2] = xPos;
            shadowBuffer[3] = low * phaseY;

            //确定颜色
            if (pre != null) {
                // A lower close than the previous close picks the decreasing color, a higher one
                // the increasing color, and an equal one the neutral color. COLOR_NONE falls back
                // to the set's color at j.
                if (pre.getClose() > e.getClose()) {
                    mRenderPaint.setColor(dataSet.getDecreasingColor() == ColorTemplate.COLOR_NONE ?
                            dataSet.getColor(j) : dataSet.getDecreasingColor());
                } else if (pre.getClose() < e.getClose()) {
                    mRenderPaint.setColor(dataSet.getIncreasingColor() == ColorTemplate.COLOR_NONE ?
                            dataSet.getColor(j) : dataSet.getIncreasingColor());
                } else { //now entry is neutral
                    mRenderPaint.setColor(dataSet.getNeutralColor());
                }
            } else {
                if (e.getOpen() > e.getClose()) {
                    mRenderPaint.setColor(dataSet.getDecreasingColor() == ColorTemplate.COLOR_NONE ?
                            dataSet.getColor(j) : dataSet.getDecreasingColor());
                } else if (e.getOpen() < e.getClose()) {
                    mRenderPaint.setColor(dataSet.getIncreasingColor() == ColorTemplate.COLOR_NONE ?
                            dataSet.getColor(j) : dataSet.getIncreasingColor());
                } else {
                    mRenderPaint.setColor(dataSet.getNeutralColor());
                }
            }

            mRenderPaint.setStyle(Paint.Style.STROKE);

            trans.pointValuesToPixel(shadowBuffer);
            c.drawLines(shadowBuffer, mRenderPaint);

            // body
            /**
             * xmin:时刻-0.5+点间距
             * ymin:close值
             * xmax:时刻+0.5-点间距
             * ymax:open值
             */
            bodyBuffer[0] = xPos - 0.5f + barSpace;
            bodyBuffer[1] = close * phaseY;
            bodyBuffer[2] = (xPos + 0.5f - barSpace);
            bodyBuffer[3] = open * phaseY;

            // For xPos 5 and barSpace 0.1, the ticks span x 4.6 to 5.4 before conversion to
            // pixels.
            trans.pointValuesToPixel(bodyBuffer);

            //画左边线
            //画右边线
            float xleft  = bodyBuffer[0];
            float ytop   = bodyBuffer[1];
            float xright = bodyBuffer[2];
            float ybottom= bodyBuffer[3];

            // ybottom is the open and ytop the close, in pixels. The open tick runs from the left
            // edge to the midpoint and the close tick from the midpoint to the right edge. When
            // both map to the same pixel row, a single full-width line is drawn instead.
            if (ytop != ybottom) {
                c.drawLine(xleft,ybottom,(xright + xleft)/2,ybottom,mRenderPaint);
                c.drawLine((xright + xleft)/2,ytop,xright,ytop,mRenderPaint);
            } else {
                c.drawLine(xleft, ytop, xright, ybottom, mRenderPaint);
            }
        }
    }
}
