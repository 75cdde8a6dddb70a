/*
 * Candlestick chart variant that swaps in an OHLCChartRenderer after the parent's setup and pads
 * the x axis by half a unit at each end.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.renderer.OHLCChartRenderer;

public class OHLCChart extends CandleStickChart {

    public OHLCChart(Context context) {
        super(context);
    }

    public OHLCChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OHLCChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();

        // Assigned after super.init(), so this renderer is the one left in place whatever the
        // parent set.
        mRenderer = new OHLCChartRenderer(this, mAnimator, mViewPortHandler);

        // Gives an entry at the lowest or highest x half a unit of room from the axis edge.
        getXAxis().setSpaceMin(0.5f);
        getXAxis().setSpaceMax(0.5f);
    }
}
