/*
 * Flags doji bars: a single bar whose open-to-close distance is at most 7% of its high-low range,
 * with no trend test and no use of pointSize or useBodyRange. The per-bar compute writes 1 or NaN
 * by append or setLatestValue, and the batch compute clears the target and reruns it over each
 * shared index, highest first.
 */
package com.veldefen.atas.framework.markets.studies.candlestickpattern.algos;

import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;

public class DojiAlgo extends CandleStickAlgo {

    public DojiAlgo(String name) {
        super(name);
    }

    @Override
    public void compute(Series open, Series high, Series low, Series close, double pointSize, boolean useBodyRange, ModifiableSeries target, int offset, boolean addOperation) {
        double value;
        // max - min = 100%, abs(open - close) is only few percent of the range
        if (Math.abs(close.getValueUnchecked(offset) - open.getValueUnchecked(offset)) <= (high.getValueUnchecked(offset) - low.getValueUnchecked(offset)) * 0.07d) {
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
        // Zero, since compute reads only the bar at offset.
        return 0;
    }
}
