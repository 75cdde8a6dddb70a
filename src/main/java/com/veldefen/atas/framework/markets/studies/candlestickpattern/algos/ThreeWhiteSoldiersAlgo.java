/*
 * Marks three-white-soldiers patterns with 1 and other bars with NaN: three bullish bars with
 * rising closes, each opening inside the body of the bar before it, with no trend test. A match is
 * dropped when either of the two previous results is already 1. The bulk compute clears the output
 * and appends results from the highest index down to 0, the order the check on earlier results
 * needs.
 */
package com.veldefen.atas.framework.markets.studies.candlestickpattern.algos;

import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;

public class ThreeWhiteSoldiersAlgo extends CandleStickAlgo {
    public ThreeWhiteSoldiersAlgo(String studyName) {
        super(studyName);
    }

    @Override
    public void compute(Series open, Series high, Series low, Series close, double bodySize, boolean isInverted, ModifiableSeries output, int index, boolean append) {
        double outputValue;
        if(isInverted) {
            // Output positions 0 and 1 hold the two previous results when appending. With
            // setLatestValue the latest slot is being replaced, so positions 1 and 2 are read
            // instead. Inverted mode relaxes the body, close and open-versus-close comparisons to
            // allow equality, while the open-above-previous-open tests stay strict.
            outputValue = output.getValueUnchecked(append? 0 : 1) == 1 || output.getValueUnchecked(append? 1 : 2) == 1 ? Double.NaN : close.getValueUnchecked(index) >= open.getValueUnchecked(index) && close.getValueUnchecked(index + 1) >= open.getValueUnchecked(index + 1) && close.getValueUnchecked(index + 2) >= open.getValueUnchecked(index + 2) && close.getValueUnchecked(index) >= close.getValueUnchecked(index + 1) && close.getValueUnchecked(index + 1) >= close.getValueUnchecked(index + 2) && open.getValueUnchecked(index) <= close.getValueUnchecked(index + 1) && open.getValueUnchecked(index) > open.getValueUnchecked(index + 1) && open.getValueUnchecked(index + 1) <= close.getValueUnchecked(index + 2) && open.getValueUnchecked(index + 1) > open.getValueUnchecked(index + 2) ? 1 : Double.NaN;
        } else {
            // Example for bars index+2, index+1, index: opens 10, 10.5, 11.5 and closes 11, 12, 13
            // pass every test. The result is 1 unless a recent 1 suppresses it.
            outputValue = output.getValueUnchecked(append? 0 : 1) == 1 || output.getValueUnchecked(append? 1 : 2) == 1 ? Double.NaN : close.getValueUnchecked(index) > open.getValueUnchecked(index) && close.getValueUnchecked(index + 1) > open.getValueUnchecked(index + 1) && close.getValueUnchecked(index + 2) > open.getValueUnchecked(index + 2) && close.getValueUnchecked(index) > close.getValueUnchecked(index + 1) && close.getValueUnchecked(index + 1) > close.getValueUnchecked(index + 2) && open.getValueUnchecked(index) < close.getValueUnchecked(index + 1) && open.getValueUnchecked(index) > open.getValueUnchecked(index + 1) && open.getValueUnchecked(index + 1) < close.getValueUnchecked(index + 2) && open.getValueUnchecked(index + 1) > open.getValueUnchecked(index + 2) ? 1 : Double.NaN;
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
