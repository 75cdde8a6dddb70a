/*
 * Flags shooting-star bars. A bar gets 1 when the inherited uptrend test passes and the bar closes
 * below its open with an upper part at least twice its body; every other bar gets NaN. The
 * single-bar compute writes one result, either appended or replacing the latest value. The bulk
 * compute rebuilds the whole output by calling it for every index.
 */
package com.veldefen.atas.framework.markets.studies.candlestickpattern.algos;

import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;

public class ShootingStarAlgo extends CandleStickAlgo {
    public ShootingStarAlgo(String studyName) {
        super(studyName);
    }

    @Override
    public void compute(Series open, Series high, Series low, Series close, double bodySize, boolean isInverted, ModifiableSeries output, int index, boolean append) {
        double outputValue;
        if(isInverted) {
            // Both branches evaluate the same test. Example with bodySize 0.5: open 10, close 9,
            // high 13 and low 8.5 give 13-10=3 ≥ 2×1, a close below the open, and 9-8.5=0.5 ≤ 1.
            // The result is therefore 1 if the trend test also holds.
            outputValue = isUpTrend(high, low, close, SMA_TREND_PERIOD, index) && high.getValueUnchecked(index) > open.getValueUnchecked(index) && high.getValueUnchecked(index) - open.getValueUnchecked(index) >= 2 * (open.getValueUnchecked(index) - close.getValueUnchecked(index)) && close.getValueUnchecked(index) < open.getValueUnchecked(index) && (close.getValueUnchecked(index) - low.getValueUnchecked(index)) <= 2 * bodySize ? 1 : Double.NaN;
        } else {
            outputValue = isUpTrend(high, low, close, SMA_TREND_PERIOD, index) && high.getValueUnchecked(index) > open.getValueUnchecked(index) && high.getValueUnchecked(index) - open.getValueUnchecked(index) >= 2 * (open.getValueUnchecked(index) - close.getValueUnchecked(index)) && close.getValueUnchecked(index) < open.getValueUnchecked(index) && (close.getValueUnchecked(index) - low.getValueUnchecked(index)) <= 2 * bodySize ? 1 : Double.NaN;
        }

        if(append)
            output.add(outputValue);
        else
            output.setLatestValue(outputValue);
    }

    @Override
    public void compute(Series open, Series high, Series low, Series close, double bodySize, boolean isInverted, ModifiableSeries output) {
        output.clear();
        // The shortest of the four series bounds the loop. If any series is empty, i starts at -1
        // and the output stays cleared.
        int i = Math.min(Math.min(open.getValueCount(), high.getValueCount()), Math.min(low.getValueCount(), close.getValueCount())) - 1;

        if(i < 0) return;

        for(; i >= 0; i--) {
            compute(open, high, low, close, bodySize, isInverted, output, i, true);
        }
    }

    @Override
    public int getAlgoLength() {
        // Zero, because only the bar at index is read.
        return 0;
    }
}
