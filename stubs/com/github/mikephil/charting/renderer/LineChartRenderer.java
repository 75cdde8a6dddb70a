// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no registry here): written from the project's calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws each line data set as a path through its visible entries, filled below when asked. */
public class LineChartRenderer extends LineRadarRenderer {
    protected BarLineScatterCandleBubbleDataProvider mChart;

    public LineChartRenderer(BarLineScatterCandleBubbleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = (LineData) mChart.getData();
        for (ILineDataSet set : data.getDataSets())
            if (set.isVisible() && set.getEntryCount() > 0)
                drawDataSet(c, set);
    }

    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float phaseY = mAnimator.getPhaseY();
        mXBounds.set(mChart, dataSet);
        Path line = new Path();
        float firstX = 0f, lastX = 0f;
        for (int j = mXBounds.min; j <= mXBounds.min + mXBounds.range; j++) {
            Entry e = dataSet.getEntryForIndex(j);
            float x = trans.xToPixel(e.getX());
            float y = trans.yToPixel(e.getY() * phaseY);
            if (j == mXBounds.min) {
                line.moveTo(x, y);
                firstX = x;
            } else {
                line.lineTo(x, y);
            }
            lastX = x;
        }
        int save = c.save();
        c.clipRect(mViewPortHandler.getContentRect());
        if (dataSet.isDrawFilledEnabled()) {
            Path filled = new Path(line);
            // The fill runs down to the content bottom here; the library fills to the line its
            // fill formatter gives, which by default is the zero line or an axis edge.
            filled.lineTo(lastX, mViewPortHandler.contentBottom());
            filled.lineTo(firstX, mViewPortHandler.contentBottom());
            filled.close();
            drawFilledPath(c, filled, dataSet.getFillColor(), dataSet.getFillDrawable());
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        mRenderPaint.setColor(dataSet.getColor());
        mRenderPaint.setPathEffect(dataSet.getDashPathEffect());
        c.drawPath(line, mRenderPaint);
        mRenderPaint.setPathEffect(null);
        if (dataSet.isDrawCirclesEnabled()) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            for (int j = mXBounds.min; j <= mXBounds.min + mXBounds.range; j++) {
                Entry e = dataSet.getEntryForIndex(j);
                // The radius is 1.5 times the line width, in the line colour, with no hole; the
                // library uses the set's circle radius and circle colours.
                c.drawCircle(trans.xToPixel(e.getX()), trans.yToPixel(e.getY() * phaseY), dataSet.getLineWidth() * 1.5f, mRenderPaint);
            }
        }
        c.restoreToCount(save);
    }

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
