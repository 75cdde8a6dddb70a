/*
 * Marks three-black-crows patterns with 1 and all other bars with NaN. A match needs the inherited
 * uptrend test plus three falling bearish bars, each opening inside the previous body. A match is
 * dropped when either of the two previous results is already 1, so overlapping windows of one run
 * do not signal again. The bulk compute clears the output and appends results from the highest
 * index down to 0, the order the check on earlier results relies on.
 */
package com.veldefen.atas.framework.markets.studies.candlestickpattern.algos;

import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;

public class ThreeBlackCrowsAlgo extends CandleStickAlgo {
    public ThreeBlackCrowsAlgo(String studyName) {
        super(studyName);
    }

    @Override
    public void compute(Series open, Series high, Series low, Series close, double bodySize, boolean isInverted, ModifiableSeries output, int index, boolean append) {
        double outputValue;
        if(isInverted) {
            // When appending, the two previous results sit at output positions 0 and 1. When the
            // latest value is overwritten instead, that slot is the one being replaced, so the
            // check shifts to 1 and 2. The inverted branch is the same test with every comparison
            // relaxed to allow equality, except the open-below-open tests.
            outputValue = output.getValueUnchecked(append? 0 : 1) == 1 || output.getValueUnchecked(append? 1 : 2) == 1 ? Double.NaN : isUpTrend(high, low, close, SMA_TREND_PERIOD, index) && close.getValueUnchecked(index) <= open.getValueUnchecked(index) && close.getValueUnchecked(index + 1) <= open.getValueUnchecked(index + 1) && close.getValueUnchecked(index + 2) <= open.getValueUnchecked(index + 2) && close.getValueUnchecked(index) <= close.getValueUnchecked(index + 1) && close.getValueUnchecked(index + 1) <= close.getValueUnchecked(index + 2) && open.getValueUnchecked(index) < open.getValueUnchecked(index + 1) && open.getValueUnchecked(index) >= close.getValueUnchecked(index + 1) && open.getValueUnchecked(index + 1) < open.getValueUnchecked(index + 2) && open.getValueUnchecked(index + 1) >= close.getValueUnchecked(index + 2) ? 1 : Double.NaN;
        } else {
            // Example for bars index+2, index+1, index: opens 12, 11.5, 10.5 and closes 11, 10, 9
            // give three bearish bodies and falling closes, with each open inside the prior body.
            // The result is 1 if the trend test passes and no recent 1 exists.
            outputValue = output.getValueUnchecked(append? 0 : 1) == 1 || output.getValueUnchecked(append? 1 : 2) == 1 ? Double.NaN : isUpTrend(high, low, close, SMA_TREND_PERIOD, index) && close.getValueUnchecked(index) < open.getValueUnchecked(index) && close.getValueUnchecked(index + 1) < open.getValueUnchecked(index + 1) && close.getValueUnchecked(index + 2) < open.getValueUnchecked(index + 2) && close.getValueUnchecked(index) < close.getValueUnchecked(index + 1) && close.getValueUnchecked(index + 1) < close.getValueUnchecked(index + 2) && open.getValueUnchecked(index) < open.getValueUnchecked(index + 1) && open.getValueUnchecked(index) > close.getValueUnchecked(index + 1) && open.getValueUnchecked(index + 1) < open.getValueUnchecked(index + 2) && open.getValueUnchecked(index + 1) > close.getValueUnchecked(index + 2) ? 1 : Double.NaN;
        }

        if(append)
            output.add(outputValue);
        else
            output.setLatestValue(outputValue);
    }

    @Override
    public void compute(Series open, Series high, Series low, Series close, double bodySize, boolean isInverted, ModifiableSeries output) {
        output.clear();
        int i = Math.min(Math.min(open.getValueCount(), high.getValueCount()), Math.min(low.getValueCount(), close.getValueCount())) - 1;

        if(i < 0) return;

        for(; i >= 0; i--) {
            compute(open, high, low, close, bodySize, isInverted, output, i, true);
        }
    }

    @Override
    public int getAlgoLength() {
        // Two bars beyond index are read.
        return 2;
    }
}
