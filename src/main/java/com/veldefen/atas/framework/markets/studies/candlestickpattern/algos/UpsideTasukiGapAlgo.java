/*
 * Marks upside-tasuki-gap patterns with 1 and other bars with NaN. Two bullish bars must have the
 * index+1 low above the index+2 high. A bearish bar at index then opens inside the index+1 body
 * and closes between the index+2 close and the index+1 open. The bulk compute clears the output
 * and appends results from the highest index down to 0.
 */
package com.veldefen.atas.framework.markets.studies.candlestickpattern.algos;

import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;

public class UpsideTasukiGapAlgo extends CandleStickAlgo {
    public UpsideTasukiGapAlgo(String studyName) {
        super(studyName);
    }

    @Override
    public void compute(Series open, Series high, Series low, Series close, double bodySize, boolean isInverted, ModifiableSeries output, int index, boolean append) {
        double outputValue;
        if(isInverted) {
            // Inverted mode allows equality in the colour tests, the open-versus-close test and
            // both tests on the index close. The gap and open-above-open tests stay strict.
            outputValue = close.getValueUnchecked(index + 2) >= open.getValueUnchecked(index + 2) && close.getValueUnchecked(index + 1) >= open.getValueUnchecked(index + 1) && close.getValueUnchecked(index) <= open.getValueUnchecked(index) && low.getValueUnchecked(index + 1) > high.getValueUnchecked(index + 2) && open.getValueUnchecked(index) <= close.getValueUnchecked(index + 1) && open.getValueUnchecked(index) > open.getValueUnchecked(index + 1) && close.getValueUnchecked(index) <= open.getValueUnchecked(index + 1) && close.getValueUnchecked(index) >= close.getValueUnchecked(index + 2) ? 1 : Double.NaN;
        } else {
            // Example: index+2 open 10, close 11, high 11.2; index+1 open 11.6, close 12.5, low
            // 11.5; index open 12, close 11.3. The open 12 lies inside 11.6–12.5 and the close
            // 11.3 lies between 11 and 11.6, giving 1.
            outputValue = close.getValueUnchecked(index + 2) > open.getValueUnchecked(index + 2) && close.getValueUnchecked(index + 1) > open.getValueUnchecked(index + 1) && close.getValueUnchecked(index) < open.getValueUnchecked(index) && low.getValueUnchecked(index + 1) > high.getValueUnchecked(index + 2) && open.getValueUnchecked(index) < close.getValueUnchecked(index + 1) && open.getValueUnchecked(index) > open.getValueUnchecked(index + 1) && close.getValueUnchecked(index) < open.getValueUnchecked(index + 1) && close.getValueUnchecked(index) > close.getValueUnchecked(index + 2) ? 1 : Double.NaN;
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
