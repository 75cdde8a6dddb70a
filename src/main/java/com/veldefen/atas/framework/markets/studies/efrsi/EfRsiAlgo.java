/*
 * Computes a Fisher-transformed RSI. For each bar it first updates the RSI working series, then
 * blends SCC values of that RSI taken at the four newest offsets, and then applies the Fisher
 * transform. efrsi receives the result. trigger receives the previous efrsi value, so it trails
 * efrsi by one bar.
 */
package com.veldefen.atas.framework.markets.studies.efrsi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.scc.SccAlgo;

public class EfRsiAlgo extends IndicatorAlgo {

    public EfRsiAlgo(final String code) {
        // Passes the codes of the RSI and SCC algorithms that compute calls.
        super(code, new String[] { "RSI", "SCC" });
    }

    public final void compute(final Series closes, final int period, final ModifiableSeries tempAverageGain, final ModifiableSeries tempAverageLoss, final ModifiableSeries tempRsi, final ModifiableSeries efrsi, final ModifiableSeries trigger) {
        trigger.clear();
        efrsi.clear();
        tempAverageGain.clear();
        tempAverageLoss.clear();
        tempRsi.clear();
        // With period 14 and 30 closes, the loop runs from i = 15 down to 0, oldest first, and
        // each call appends a value.
        for (int i = closes.getValueCount() - getRequiredPoints(period) - 1; i >= 0; i--) {
            compute(closes, period, tempAverageGain, tempAverageLoss, tempRsi, efrsi, trigger, i, true);
        }
    }

    public final void compute(final Series closes, final int period, final ModifiableSeries tempAverageGain, final ModifiableSeries tempAverageLoss, final ModifiableSeries tempRsi, final ModifiableSeries efrsi, final ModifiableSeries trigger, final int timeStampIndex, final boolean valueAdded) {
        if (timeStampIndex + getRequiredPoints(period) > closes.getValueCount()) {
            return;
        }
        IndicatorAlgo.RSI.compute(closes, period, tempAverageGain, tempAverageLoss, tempRsi, timeStampIndex, valueAdded);
        // Waits until tempRsi holds at least period + 3 values, since SCC is read at offsets 0 to
        // 3 below.
        if (tempRsi.getValueCount() < period + 3) {
            return;
        }
        final SccAlgo sccAlgo = IndicatorAlgo.SCC;
        // The weights 4, 3, 2 and 1 sum to 10. The weighted mean is centred by subtracting 0.5 and
        // scaled by 1.98, so a mean of 0.5 gives 0 and a mean of 1 gives 0.99. The transform then
        // turns 0.99 into 0.5 * ln(1.99 / 0.01), about 2.65.
        final double value = ((sccAlgo.compute(tempRsi, period, 0) * 4 + sccAlgo.compute(tempRsi, period, 1) * 3 + sccAlgo.compute(tempRsi, period, 2) * 2 + sccAlgo.compute(tempRsi, period, 3)) / 10 - 0.5) * 1.98;
        // Fisher transform
        final double efrsiValue = Math.log((value + 1.0) / (1.0 - value)) * 0.5;
        if (valueAdded) {
            efrsi.add(efrsiValue);
            // Index 1 holds the efrsi value of the previous bar. A NaN there adds nothing to
            // trigger.
            final double pEfrsi = efrsi.getValueUnchecked(1);
            if (!Double.isNaN(pEfrsi)) {
                trigger.add(pEfrsi);
            }
        } else {
            // On an update only efrsi changes, because trigger holds the value of the previous
            // bar.
            efrsi.setLatestValue(efrsiValue);
        }
    }

    public final int getRequiredPoints(final int period) {
        return period;
    }

    public final int getSourceMinimumPoints(final int period) {
        // Returns period + 4, for example 18 closes for period 14.
        return period + 3 + 1;
    }

}
