/*
 * Computes the SSC lines. HHLL fills high, middler and low from the highs and lows over period,
 * and the scalper line combines SMA and ATR of the closes over factor. The nine-argument compute
 * clears the outputs and replays the per-index compute from the highest index down to 0. The
 * per-index form is also called on its own to update a single point.
 */
package com.veldefen.atas.framework.markets.studies.ssc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class SscAlgo extends IndicatorAlgo {

    public SscAlgo(final String code) {
        // Names the algorithms this one calls: HHLL, SMA and ATR.
        super(code, new String[] { "HHLL", "SMA", "ATR" });
    }

    public void compute(final Series highs, final Series lows, final Series closes, final int period, final int factor,
            final ModifiableSeries high, final ModifiableSeries middler,
            final ModifiableSeries low, final ModifiableSeries scalper) {

        high.clear();
        middler.clear();
        low.clear();
        scalper.clear();

        // The shortest of the three inputs bounds the loop. For example, 50 closes, 50 highs and
        // 49 lows give indices 48 down to 0, which is 49 calls.
        final int valueCount = Math.min(Math.min(closes.getValueCount(), highs.getValueCount()), lows.getValueCount());

        int index = valueCount - 1;

        if (index < 0)
            return;

        // Each call appends, so points are written in falling index order and end with index 0,
        // the index that updateData passes.
        for (; index >= 0; index--)
            compute(highs, lows, closes, period, factor, high, middler, low, scalper, index, true);
    }

    public void compute(final Series highs, final Series lows, final Series closes, final int period, final int factor,
            final ModifiableSeries high, final ModifiableSeries middler,
            final ModifiableSeries low, final ModifiableSeries scalper,
            final int index, final boolean addNewPoint) {

        int valueCount = Math.min(Math.min(closes.getValueCount(), highs.getValueCount()), lows.getValueCount());

        if (valueCount < index)
            return;

        // HHLL receives index itself, while SMA and ATR below are called with index + 1.
        IndicatorAlgo.HHLL.compute(highs, lows, period, high, middler, low, index, addNewPoint);

        // scalper line: SMA of the closes minus log(pi * ATR)
        final double sma = IndicatorAlgo.SMA.compute(closes, factor, index + 1);
        final double atr = IndicatorAlgo.ATR.compute(closes, highs, lows, factor, index + 1);
        final double scalpVal = sma - Math.log(3.141592653589793 * atr);

        // A NaN result adds nothing to scalper, so scalper can end up shorter than the three HHLL
        // lines.
        if (Double.isNaN(scalpVal))
            return;

        if (addNewPoint)
            scalper.add(scalpVal);
        else
            scalper.setLatestValue(scalpVal);

    }

    /**
     * Takes the larger of the two parameters; with period 20 and factor 15 it returns 20, while
     * getSourceMinimumPoints returns the smaller, 15.
     */
    public final int getRequiredPoints(int parameter1, int parameter2) {
        return Math.max(parameter1, parameter2);
    }

    public final int getSourceMinimumPoints(int parameter1, int parameter2) {
        return Math.min(parameter1, parameter2);
    }
}
