/*
 * Flags a bearish harami cross: inside an up trend, a bar at offset whose whole high-low range
 * sits within the prior bar's open-to-close span and whose close lies within one pointSize of its
 * open. The per-bar compute writes 1 on a match and NaN otherwise, then appends it or passes it to
 * setLatestValue. The batch compute clears the target and runs the per-bar compute for each shared
 * index from the highest down to 0.
 */
package com.veldefen.atas.framework.markets.studies.candlestickpattern.algos;

import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;

public class BearishHaramiCrossAlgo extends CandleStickAlgo {

    public BearishHaramiCrossAlgo(String name) {
        super(name);
    }

    @Override
    public void compute(Series open, Series high, Series low, Series close, double pointSize, boolean useBodyRange, ModifiableSeries target, int offset, boolean addOperation) {
        double value;
        // Both branches test the same conditions, so useBodyRange has no effect on this pattern.
        if (useBodyRange) {
            boolean trend = isUpTrend(high, low, close, SMA_TREND_PERIOD, offset);
            // High at most the prior close and low at least the prior open; whenever low <= high
            // this also forces the prior bar to close at or above its open.
            if (trend && high.getValueUnchecked(offset) <= close.getValueUnchecked(1 + offset) &&
                    low.getValueUnchecked(offset) >= open.getValueUnchecked(1 + offset) &&
                    open.getValueUnchecked(offset) <= close.getValueUnchecked(1 + offset) &&
                    close.getValueUnchecked(offset) >= open.getValueUnchecked(1 + offset) &&
                    ((close.getValueUnchecked(offset) >= open.getValueUnchecked(offset) &&
                            close.getValueUnchecked(offset) <= open.getValueUnchecked(offset) + pointSize) ||
                            (close.getValueUnchecked(offset) <= open.getValueUnchecked(offset) &&
                                    close.getValueUnchecked(offset) >= open.getValueUnchecked(offset) - pointSize))) {
                value = 1;
            } else {
                value = Double.NaN;
            }
        } else {
            boolean trend = isUpTrend(high, low, close, SMA_TREND_PERIOD, offset);
            if (trend && high.getValueUnchecked(offset) <= close.getValueUnchecked(1 + offset) &&
                    low.getValueUnchecked(offset) >= open.getValueUnchecked(1 + offset) &&
                    open.getValueUnchecked(offset) <= close.getValueUnchecked(1 + offset) &&
                    close.getValueUnchecked(offset) >= open.getValueUnchecked(1 + offset) &&
                    ((close.getValueUnchecked(offset) >= open.getValueUnchecked(offset) &&
                            close.getValueUnchecked(offset) <= open.getValueUnchecked(offset) + pointSize) ||
                            (close.getValueUnchecked(offset) <= open.getValueUnchecked(offset) &&
                                    close.getValueUnchecked(offset) >= open.getValueUnchecked(offset) - pointSize))) {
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
        // The shortest of the four inputs bounds the indices, so extra values in longer series are
        // not evaluated.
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
