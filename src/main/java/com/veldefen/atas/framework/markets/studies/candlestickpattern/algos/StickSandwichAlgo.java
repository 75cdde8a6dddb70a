/*
 * Marks a three-bar pattern with 1 and everything else with NaN. Bars index+2 and index both close
 * below their opens at exactly the same close, and bar index+1 between them closes above its open.
 * The bulk compute clears the output and appends one result per index by calling the single-bar
 * compute.
 */
package com.veldefen.atas.framework.markets.studies.candlestickpattern.algos;

import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;

public class StickSandwichAlgo extends CandleStickAlgo {
    public StickSandwichAlgo(String studyName) {
        super(studyName);
    }

    @Override
    public void compute(Series open, Series high, Series low, Series close, double bodySize, boolean isInverted, ModifiableSeries output, int index, boolean append) {
        double outputValue;
        if(isInverted) {
            // The inverted test relaxes each body comparison to allow equality, so a bar whose
            // close equals its open passes as either colour. The close match stays an exact double
            // equality.
            outputValue = close.getValueUnchecked(index + 2) == close.getValueUnchecked(index) && close.getValueUnchecked(index + 2) <= open.getValueUnchecked(index + 2) && close.getValueUnchecked(index + 1) >= open.getValueUnchecked(index + 1) && close.getValueUnchecked(index) <= open.getValueUnchecked(index) ? 1 : Double.NaN;
        } else {
            outputValue = close.getValueUnchecked(index + 2) == close.getValueUnchecked(index) && close.getValueUnchecked(index + 2) < open.getValueUnchecked(index + 2) && close.getValueUnchecked(index + 1) > open.getValueUnchecked(index + 1) && close.getValueUnchecked(index) < open.getValueUnchecked(index) ? 1 : Double.NaN;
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
        // Two bars beyond index, index+1 and index+2, are read.
        return 2;
    }
}
