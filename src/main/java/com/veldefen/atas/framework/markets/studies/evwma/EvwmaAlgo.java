/*
 * Computes a volume-weighted running average of closes: each bar blends the previous result with
 * its own close, weighted by that bar's share of the volume summed over period bars starting at
 * currentBar.
 */
package com.veldefen.atas.framework.markets.studies.evwma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class EvwmaAlgo extends IndicatorAlgo {
    public EvwmaAlgo(String studyCode) {
        super(studyCode);
    }

    public final void compute(final Series closes, final Series volumes, final int period, final ModifiableSeries main, final int currentBar, boolean isNew) {
        // Uses the shorter of the two inputs, so a bar is skipped unless period values of both
        // closes and volumes exist from currentBar onward.
        if (currentBar + getRequiredPoints(period) <= Math.min(closes.getValueCount(), volumes.getValueCount())) {
            double volumeSum = 0;
            for (int idx = 0; idx < period; idx++) {
                volumeSum += volumes.getValueUnchecked(currentBar + idx);
            }

            // On a new bar the previous result is the latest stored value. On an update the latest
            // value is the one being replaced, so the value before it, at index 1, is used
            // instead.
            double latestValue = (isNew ? main.getLatestValue() : main.getValueUnchecked(1));
            // A NaN previous value counts as 0.
            if (Double.isNaN(latestValue)) {
                latestValue = 0;
            }

            // Example with period 3, volumes 10, 20 and 30 (sum 60), previous 50 and close 56:
            // ((60 - 10) * 50 + 10 * 56) / 60 = 51. A bar with zero volume keeps the previous
            // value.
            if (volumes.getValue(currentBar) != 0) {
                latestValue = ((volumeSum - volumes.getValue(currentBar)) * latestValue + volumes.getValue(currentBar) * closes.getValue(currentBar)) / volumeSum;
            }

            if (isNew) {
                main.add(latestValue);
            } else {
                main.setLatestValue(latestValue);
            }
        }
    }

    public final void compute(Series closes, Series volumes, int period, ModifiableSeries main) {
        main.clear();

        // This is the oldest index with a full window over the shorter input. The loop appends
        // results from that index down to 0, so each step can read the result stored just before
        // it.
        int currentBar = Math.min(closes.getValueCount(), volumes.getValueCount()) - getRequiredPoints(period);
        if (currentBar < 0) {
            return;
        }

        while (currentBar >= 0) {
            compute(closes, volumes, period, main, currentBar--, true);
        }
    }

    public final int getRequiredPoints(int period) {
        return period;
    }

    public int getSourceMinimumPoints(int period) {
        return period;
    }
}
