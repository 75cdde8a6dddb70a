/*
 * Draws indicator lines: each set from the chart's getIndicatorData becomes straight segments
 * joining every visible entry to the one before it. drawData sizes and clears an offscreen bitmap,
 * then passes each set through drawIndicatorDataSet, which sets stroke width and dash effect
 * before calling drawLineSegments. Finally it paints the bitmap over the target canvas. Dashed
 * sets go into the bitmap and solid ones straight onto the target canvas, so dashed lines end up
 * on top.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义渲染线形图，用来进行指标线的绘制
 */
public class IndicatorRenderer extends LineRadarRenderer {

    protected BarLineScatterCandleBubbleDataProvider mChart;

    /**
     * Offscreen layer for dashed sets. drawData recreates it when it is absent or the chart size
     * changes, and releaseBitmap recycles it.
     */
    protected WeakReference<Bitmap> mDrawBitmap;

    /**
     * 虚线的位图画布
     */
    protected Canvas mBitmapCanvas;

    protected Bitmap.Config mBitmapConfig = Bitmap.Config.ARGB_8888;

    public IndicatorRenderer(BarLineScatterCandleBubbleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    /**
     * 保持线所需的浮点数
     */
    private float[] lineBuffer = new float[4];

    /**
     * 用真线绘制数据集中的线段。
     *
     * @param c  画布
     * @param dataSet  数据集
     */
    private void drawLineSegments(Canvas c, ILineDataSet dataSet) {

        int entryCount = dataSet.getEntryCount();

        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        // Every y value is scaled by the animation phase.
        float phaseY = mAnimator.getPhaseY();

        mRenderPaint.setStyle(Paint.Style.STROKE);

        Canvas canvas = null;

        // 如果不使用dashline表现，我们直接使用实际的画布
        if (dataSet.isDashedLineEnabled())
            canvas = mBitmapCanvas;
        else
            canvas = c;

        // Sets min, the first visible entry index, and range. The loop below visits min through
        // min + range inclusive.
        mXBounds.set(mChart, dataSet);

        // 创建一定大小的渲染缓冲区
        if (lineBuffer.length < Math.max((entryCount) * 2, 2) * 2)
            lineBuffer = new float[Math.max((entryCount) * 2, 2) * 4];

        // Each visited index adds four floats, and at most entryCount indices are visited, so the
        // buffer grown above has room; for 10 entries it grows from 4 to 80 floats. Nothing is
        // drawn if the first visible entry is missing.
        if (dataSet.getEntryForIndex(mXBounds.min) != null) {

            int j = 0;

            for (int x = mXBounds.min; x <= mXBounds.range + mXBounds.min; x++) {
                //上一个指标点
                Entry prevPoint = dataSet.getEntryForIndex(x == 0 ? 0 : (x - 1));
                //当前指标点
                Entry currentPoint = dataSet.getEntryForIndex(x);
                //做空判断
                if (prevPoint != null && currentPoint != null) {
                    // At index 0 the previous point is the entry itself, which gives a zero-length
                    // first segment.
                    lineBuffer[j++] = prevPoint.getX();
                    lineBuffer[j++] = prevPoint.getY() * phaseY;

                    lineBuffer[j++] = currentPoint.getX();
                    lineBuffer[j++] = currentPoint.getY() * phaseY;
                }
            }

            if (j > 0) {
                //数组数值转换
                trans.pointValuesToPixel(lineBuffer);
                //画两个点之间的直线
                final int size = j;
                mRenderPaint.setColor(dataSet.getColor());
                // drawLines uses four floats per segment. Only the j floats filled for this set
                // are drawn.
                canvas.drawLines(lineBuffer, 0, size, mRenderPaint);
            }
        }
    }

    @Override
    public void drawData(Canvas c) {
        //获取View的宽高
        int width = (int) mViewPortHandler.getChartWidth();
        int height = (int) mViewPortHandler.getChartHeight();

        // A zero or negative chart size means nothing is drawn this pass.
        if (mDrawBitmap == null
                || (mDrawBitmap.get().getWidth() != width)
                || (mDrawBitmap.get().getHeight() != height)) {
            if (width > 0 && height > 0) {
                //创建位图和画布
                mDrawBitmap = new WeakReference<>(Bitmap.createBitmap(width, height, mBitmapConfig));
                mBitmapCanvas = new Canvas(mDrawBitmap.get());
            } else
                return;
        }

        // Clears the previous pass's dashed lines before this pass draws.
        mDrawBitmap.get().eraseColor(Color.TRANSPARENT);

        if (mChart.getIndicatorData() != null) {
            // Loops over a copy, so later changes to the chart's list do not affect this pass.
            List<LineDataSet> list = new ArrayList<>(mChart.getIndicatorData());

            //循环绘制
            for (LineDataSet set : list) {
                drawIndicatorDataSet(c, set);
            }
        }

        // Composites the dashed layer over the solid lines already drawn on c.
        c.drawBitmap(mDrawBitmap.get(), 0F, 0F, mRenderPaint);

    }

    @Override
    public void initBuffers() {

    }

    protected void drawIndicatorDataSet(Canvas canvas, ILineDataSet dataSet) {

        if (dataSet.getEntryCount() < 1)
            return;

        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());

        mRenderPaint.setPathEffect(dataSet.getDashPathEffect());

        drawLineSegments(canvas, dataSet);

        // Clears the dash effect so neither the next set nor the bitmap draw inherits it.
        mRenderPaint.setPathEffect(null);
    }

    @Override
    public void drawValues(Canvas c) {
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
    }

    /**
     * 释放与此渲染器关联的SW - canvas/bitmap。
     */
    public void releaseBitmap() {
        if (mBitmapCanvas != null) {
            mBitmapCanvas.setBitmap(null);
            mBitmapCanvas = null;
        }
        // Nulling the field makes the next drawData create a fresh bitmap.
        if (mDrawBitmap != null) {
            Bitmap drawBitmap = mDrawBitmap.get();
            drawBitmap.recycle();
            mDrawBitmap.clear();
            mDrawBitmap = null;
        }
    }
}
