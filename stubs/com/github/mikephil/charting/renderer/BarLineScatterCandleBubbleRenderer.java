// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no registry here): written from the project's calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class BarLineScatterCandleBubbleRenderer extends DataRenderer {
    protected XBounds mXBounds = new XBounds();

    public BarLineScatterCandleBubbleRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
    }

    /** A vertical line through each highlighted x, in the colour of its data set. */
    protected void drawHighlightLines(Canvas c, BarLineScatterCandleBubbleDataProvider chart, Highlight[] indices) {
        if (indices == null || chart.getData() == null)
            return;
        for (Highlight h : indices) {
            IDataSet<?> set = (IDataSet<?>) chart.getData().getDataSetByIndex(h.getDataSetIndex());
            if (set == null)
                continue;
            Transformer trans = chart.getTransformer(set.getAxisDependency());
            float x = trans.xToPixel(h.getX());
            float y = trans.yToPixel(h.getY() * mAnimator.getPhaseY());
            mHighlightPaint.setColor(set.getHighLightColor());
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mHighlightPaint);
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mHighlightPaint);
        }
    }

    /** The indices of a data set's entries inside the visible x range, cut by the x animation. */
    protected class XBounds {
        public int min;
        public int max;
        public int range;

        public void set(BarLineScatterCandleBubbleDataProvider chart, IDataSet<? extends Entry> dataSet) {
            float low = chart.getLowestVisibleX();
            float high = chart.getHighestVisibleX();
            int count = dataSet.getEntryCount();
            min = 0;
            max = -1;
            int i = 0;
            while (i < count && dataSet.getEntryForIndex(i).getX() < low)
                i++;
            // the entry just outside each edge is kept so that lines run to the border
            min = Math.max(0, i - 1);
            max = min - 1;
            for (int j = min; j < count; j++) {
                max = j;
                if (dataSet.getEntryForIndex(j).getX() > high)
                    break;
            }
            range = (int) ((max - min) * Math.max(0f, Math.min(1f, mAnimator.getPhaseX())));
        }
    }
}
