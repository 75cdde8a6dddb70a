/*
 * Marks upside-gap-two-crows patterns with 1 and other bars with NaN. Bar index+2 must be bullish
 * and bar index+1 bearish, with the index+1 low gapping above the index+2 high. Bar index is
 * bearish, opens above the index+1 open and closes below the index+1 close while staying above the
 * index+2 high. The bulk compute clears the output and appends one result per index from the
 * highest down to 0.
 */
package com.veldefen.atas.framework.markets.studies.candlestickpattern.algos;

import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;

public class UpsideGapTwoCrowsAlgo extends CandleStickAlgo {

    public UpsideGapTwoCrowsAlgo(String studyName) {
        super(studyName);
    }

    @Override
    public void compute(Series open, Series high, Series low, Series close, double bodySize, boolean isInverted, ModifiableSeries output, int index, boolean append) {
        double outputValue;
        if(isInverted) {
            // Inverted mode allows equality in the colour tests and in the two tests on the index
            // close. The gap and open comparisons stay strict.
            outputValue = close.getValueUnchecked(index + 2) >= open.getValueUnchecked(index + 2) && close.getValueUnchecked(index + 1) <= open.getValueUnchecked(index + 1) && close.getValueUnchecked(index) <= open.getValueUnchecked(index) && low.getValueUnchecked(index + 1) > high.getValueUnchecked(index + 2) && close.getValueUnchecked(index) >= high.getValueUnchecked(index + 2) && close.getValueUnchecked(index) <= close.getValueUnchecked(index + 1) && open.getValueUnchecked(index) > open.getValueUnchecked(index + 1) ? 1 : Double.NaN;
        } else {
            // Example: index+2 opens 10, closes 11, high 11.2; index+1 low 11.5, open 12.5, close
            // 12; index opens 13 and closes 11.8. Since 11.8 is above 11.2 and below 12, the
            // result is 1.
            outputValue = close.getValueUnchecked(index + 2) > open.getValueUnchecked(index + 2) && close.getValueUnchecked(index + 1) < open.getValueUnchecked(index + 1) && close.getValueUnchecked(index) < open.getValueUnchecked(index) && low.getValueUnchecked(index + 1) > high.getValueUnchecked(index + 2) && close.getValueUnchecked(index) > high.getValueUnchecked(index + 2) && close.getValueUnchecked(index) < close.getValueUnchecked(index + 1) && open.getValueUnchecked(index) > open.getValueUnchecked(index + 1) ? 1 : Double.NaN;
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
        return 2;
    }
}
