/*
 * Flags a bullish engulfing shape: inside a down trend, a falling bar at offset + 1 followed by a
 * rising bar at offset whose body covers it, opening at or below the prior close and closing at or
 * above the prior open. The per-bar compute writes 1 on a match and NaN otherwise, then appends it
 * or passes it to setLatestValue. The batch compute clears the target and rebuilds it over each
 * shared index, highest first.
 */
package com.veldefen.atas.framework.markets.studies.candlestickpattern.algos;

import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;

public class BullishEngulfingAlgo extends CandleStickAlgo {

    public BullishEngulfingAlgo(String name) {
        super(name);
    }

    @Override
    public void compute(Series open, Series high, Series low, Series close, double pointSize, boolean useBodyRange, ModifiableSeries target, int offset, boolean addOperation) {
        double value;
        if (useBodyRange) {
            boolean trend = isDownTrend(high, low, close, SMA_TREND_PERIOD, offset);
            // Example: prior open 102 and close 100, current open 99 and close 103; 99 <= 100 and
            // 103 >= 102, so the value is 1 when the down-trend check passes.
            if (trend && close.getValueUnchecked(1 + offset) <= open.getValueUnchecked(1 + offset) &&
                    close.getValueUnchecked(offset) >= open.getValueUnchecked(offset) &&
                    close.getValueUnchecked(offset) >= open.getValueUnchecked(1 + offset) &&
                    open.getValueUnchecked(offset) <= close.getValueUnchecked(1 + offset)
            ) {
                value = 1;
            } else {
                value = Double.NaN;
            }
        } else {
            boolean trend = isDownTrend(high, low, close, SMA_TREND_PERIOD, offset);
            // Strict form: a current open exactly at the prior close, or any flat bar, fails here
            // but passes the inclusive branch.
            if (trend && close.getValueUnchecked(1 + offset) < open.getValueUnchecked(1 + offset) &&
                    close.getValueUnchecked(offset) > open.getValueUnchecked(offset) &&
                    close.getValueUnchecked(offset) > open.getValueUnchecked(1 + offset) &&
                    open.getValueUnchecked(offset) < close.getValueUnchecked(1 + offset)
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
        // Clearing first makes a rerun rebuild the target instead of extending it.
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
