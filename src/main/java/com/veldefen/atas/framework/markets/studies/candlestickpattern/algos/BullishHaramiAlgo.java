/*
 * Flags a bullish harami shape: inside a down trend, a falling bar at offset + 1 followed by a bar
 * at offset whose open and close both lie within the prior body and whose own body is strictly
 * smaller. The per-bar compute writes 1 on a match and NaN otherwise, then appends it or passes it
 * to setLatestValue. The batch compute clears the target and replays the per-bar compute for every
 * index shared by the four inputs, highest first.
 */
package com.veldefen.atas.framework.markets.studies.candlestickpattern.algos;

import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;

public class BullishHaramiAlgo extends CandleStickAlgo {

    public BullishHaramiAlgo(String name) {
        super(name);
    }

    @Override
    public void compute(Series open, Series high, Series low, Series close, double pointSize, boolean useBodyRange, ModifiableSeries target, int offset, boolean addOperation) {
        double value;
        // The only difference from the other branch is <= instead of < on the prior bar, and a
        // flat prior bar still fails the final body-size test, so both branches give the same
        // result.
        if (useBodyRange) {
            boolean trend = isDownTrend(high, low, close, SMA_TREND_PERIOD, offset);
            // Example: prior open 110 and close 100, current open 103 and close 108; both lie
            // inside [100, 110] and the body 5 is below 10, so the value is 1 in a down trend.
            if (trend && close.getValueUnchecked(1 + offset) <= open.getValueUnchecked(1 + offset) &&
                    close.getValueUnchecked(offset) <= open.getValueUnchecked(1 + offset) &&
                    close.getValueUnchecked(offset) >= close.getValueUnchecked(1 + offset) &&
                    open.getValueUnchecked(offset) <= open.getValueUnchecked(1 + offset) &&
                    open.getValueUnchecked(offset) >= close.getValueUnchecked(1 + offset) &&
                    Math.abs(close.getValueUnchecked(offset) - open.getValueUnchecked(offset)) < open.getValueUnchecked(1 + offset) - close.getValueUnchecked(1 + offset)) {
                value = 1;
            } else {
                value = Double.NaN;
            }
        } else {
            boolean trend = isDownTrend(high, low, close, SMA_TREND_PERIOD, offset);
            if (trend && close.getValueUnchecked(1 + offset) < open.getValueUnchecked(1 + offset) &&
                    close.getValueUnchecked(offset) <= open.getValueUnchecked(1 + offset) &&
                    close.getValueUnchecked(offset) >= close.getValueUnchecked(1 + offset) &&
                    open.getValueUnchecked(offset) <= open.getValueUnchecked(1 + offset) &&
                    open.getValueUnchecked(offset) >= close.getValueUnchecked(1 + offset) &&
                    Math.abs(close.getValueUnchecked(offset) - open.getValueUnchecked(offset)) < open.getValueUnchecked(1 + offset) - close.getValueUnchecked(1 + offset)) {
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
