/*
 * Flags a bullish belt-hold shape: inside a down trend, a falling bar at offset + 1 followed by a
 * bar at offset that opens at its own low, at least five pointSize units below the prior close,
 * and closes no lower than it opened. The per-bar compute writes 1 on a match and NaN otherwise,
 * then appends it or passes it to setLatestValue. The batch compute clears the target and runs the
 * per-bar compute for every shared index from the highest down to 0.
 */
package com.veldefen.atas.framework.markets.studies.candlestickpattern.algos;

import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;

public class BullishBeltHoldAlgo extends CandleStickAlgo {

    public BullishBeltHoldAlgo(String name) {
        super(name);
    }

    @Override
    public void compute(Series open, Series high, Series low, Series close, double pointSize, boolean useBodyRange, ModifiableSeries target, int offset, boolean addOperation) {
        double value;
        if (useBodyRange) {
            // Example with pointSize 0.25: after a prior close of 98 the open must be at most
            // 96.75, so open 96.5 with low 96.5 and close 97 matches.
            double body1mean = 5d * pointSize;
            boolean trend = isDownTrend(high, low, close, SMA_TREND_PERIOD, offset);
            if (trend && close.getValueUnchecked(1 + offset) <= open.getValueUnchecked(1 + offset) &&
                    open.getValueUnchecked(offset) <= close.getValueUnchecked(1 + offset) - body1mean &&
                    open.getValueUnchecked(offset) == low.getValueUnchecked(offset) && // no lower shadow
                    close.getValueUnchecked(offset) >= open.getValueUnchecked(offset)
            ) {
                value = 1;
            } else {
                value = Double.NaN;
            }
        } else {
            boolean trend = isDownTrend(high, low, close, SMA_TREND_PERIOD, offset);
            // Strict form: a flat prior bar or a close equal to the open fails here; in both
            // branches the open must equal the low exactly as doubles.
            if (trend && close.getValueUnchecked(1 + offset) < open.getValueUnchecked(1 + offset) &&
                    open.getValueUnchecked(offset) < close.getValueUnchecked(1 + offset) - 5d * pointSize &&
                    open.getValueUnchecked(offset) == low.getValueUnchecked(offset) && // no lower shadow
                    close.getValueUnchecked(offset) > open.getValueUnchecked(offset)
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
