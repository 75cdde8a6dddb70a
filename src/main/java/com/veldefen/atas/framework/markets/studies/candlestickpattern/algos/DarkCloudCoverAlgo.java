/*
 * Flags a dark cloud cover shape: inside an up trend, a rising bar at offset + 1 followed by a
 * falling bar at offset that opens above the prior high and closes at or below the midpoint of the
 * prior body but not below the prior open. The per-bar test reads neither useBodyRange nor
 * pointSize. It writes 1 on a match and NaN otherwise, appending or passing to setLatestValue, and
 * the batch compute clears the target and reruns it over each shared index, highest first.
 */
package com.veldefen.atas.framework.markets.studies.candlestickpattern.algos;

import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;

public class DarkCloudCoverAlgo extends CandleStickAlgo {

    public DarkCloudCoverAlgo(String name) {
        super(name);
    }

    @Override
    public void compute(Series open, Series high, Series low, Series close, double pointSize, boolean useBodyRange, ModifiableSeries target, int offset, boolean addOperation) {
        double value;
        if (isUpTrend(high, low, close, SMA_TREND_PERIOD, offset) &&
                open.getValueUnchecked(offset) > high.getValueUnchecked(1 + offset) &&
                close.getValueUnchecked(1 + offset) > open.getValueUnchecked(1 + offset) &&
                close.getValueUnchecked(offset) < open.getValueUnchecked(offset) &&
                close.getValueUnchecked(offset) <= close.getValueUnchecked(1 + offset) - (close.getValueUnchecked(1 + offset) - open.getValueUnchecked(1 + offset)) / 2 &&
                close.getValueUnchecked(offset) >= open.getValueUnchecked(1 + offset)
        ) {
            value = 1;
        } else {
            value = Double.NaN;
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
