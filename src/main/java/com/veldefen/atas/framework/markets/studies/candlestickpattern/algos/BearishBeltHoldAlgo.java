/*
 * Flags a bearish belt-hold shape: inside an up trend, a rising bar at offset + 1 followed by a
 * bar at offset that opens at its own high, at least five pointSize units above the prior close,
 * and closes no higher than it opened. The per-bar compute writes 1 on a match and NaN otherwise,
 * and either appends that value or passes it to setLatestValue. The batch compute clears the
 * target and runs the per-bar compute for every index shared by all four inputs, from the highest
 * index down to 0.
 */
package com.veldefen.atas.framework.markets.studies.candlestickpattern.algos;

import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;

public class BearishBeltHoldAlgo extends CandleStickAlgo {

    public BearishBeltHoldAlgo(String name) {
        super(name);
    }

    @Override
    public void compute(Series open, Series high, Series low, Series close, double pointSize, boolean useBodyRange, ModifiableSeries target, int offset, boolean addOperation) {
        double value;
        // With useBodyRange set, every comparison is inclusive, so a flat prior bar or a current
        // close equal to its open can still match; the other branch uses strict comparisons.
        if (useBodyRange) {
            // Five point sizes is the minimum gap between the prior close and the current open:
            // with pointSize 0.25 that is 1.25, so after a prior close of 102 the open must reach
            // at least 103.25 and also equal the high.
            double body1mean = 5d * pointSize;
            boolean trend = isUpTrend(high, low, close, SMA_TREND_PERIOD, offset);
            if (trend && close.getValueUnchecked(1 + offset) >= open.getValueUnchecked(1 + offset) &&
                    open.getValueUnchecked(offset) >= close.getValueUnchecked(1 + offset) + body1mean &&
                    open.getValueUnchecked(offset) == high.getValueUnchecked(offset) &&
                    close.getValueUnchecked(offset) <= open.getValueUnchecked(offset)
            ) {
                value = 1;
            } else {
                value = Double.NaN;
            }
        } else {
            boolean trend = isUpTrend(high, low, close, SMA_TREND_PERIOD, offset);
            if (trend && close.getValueUnchecked(1 + offset) > open.getValueUnchecked(1 + offset) &&
                    open.getValueUnchecked(offset) > close.getValueUnchecked(1 + offset) + 5d * pointSize &&
                    open.getValueUnchecked(offset) == high.getValueUnchecked(offset) &&
                    close.getValueUnchecked(offset) < open.getValueUnchecked(offset)
            ) {
                value = 1;
            } else {
                value = Double.NaN;
            }
        }
        if (addOperation) {
            target.add(value);
        } else {
            target.setLatestValue(value);
        }
    }

    @Override
    public void compute(Series open, Series high, Series low, Series close, double pointSize, boolean useBodyRange, ModifiableSeries target) {
        target.clear();
        int endIndex = Math.min(Math.min(open.getValueCount(), high.getValueCount()), Math.min(low.getValueCount(), close.getValueCount())) - 1;
        if(endIndex < 0){
            return;
        }
        for (int i = endIndex; i >= 0; i--) {
            compute(open, high, low, close, pointSize, useBodyRange, target, i, true);
        }
    }

    @Override
    public int getAlgoLength() {
        return 1;
    }
}
