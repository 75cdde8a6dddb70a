/*
 * Computes TRIX as a chain of three EMAs that share one period and smoothing factor, followed by
 * the one-step percentage change of the third EMA. The incremental compute advances each stage for
 * a single offset and stops at the first stage that lacks enough values. The full compute clears
 * all four series and replays the incremental one across the whole source.
 */
package com.veldefen.atas.framework.markets.studies.trix;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class TrixAlgo extends IndicatorAlgo {
    public TrixAlgo(final String code) {
        super(code, new String[]{"PCT_CHANGE", "EMA"});
    }

    public final int getRequiredPoints(final int period) {
        return period;
    }

    /**
     * A period of 15 needs 15 × 3 − 1 = 44 source values.
     */
    public final int getSourceMinimumPoints(final int period) {
        return period * 3 - 1;
    }

    public final void compute(final Series sourceCloses, final int period, final double smoothFactor, final ModifiableSeries tempMae1,
                           final ModifiableSeries tempMae2, final ModifiableSeries tempMae3,
                           final ModifiableSeries trix,
                           final int firstPeriodOffset, final boolean newBar) {

        // Returns without changing any series when the offset plus the period exceeds the number
        // of source values.
        if (firstPeriodOffset + getRequiredPoints(period) > sourceCloses.getValueCount()) {
            return;
        }

        IndicatorAlgo.EMA.compute(sourceCloses, period, smoothFactor, tempMae1, firstPeriodOffset, newBar);
        // Each later EMA runs only once the stage feeding it holds at least period values, and the
        // percentage change runs only once the third EMA has a value.
        if (tempMae1.getValueCount() < period) {
            return;
        }

        IndicatorAlgo.EMA.compute(tempMae1, period, smoothFactor, tempMae2, 0, newBar);
        if (tempMae2.getValueCount() < period) {
            return;
        }

        IndicatorAlgo.EMA.compute(tempMae2, period, smoothFactor, tempMae3, 0, newBar);
        if (tempMae3.getValueCount() < 1) {
            return;
        }

        IndicatorAlgo.PCT_CHANGE.compute(tempMae3, 1, trix, 0, newBar);
    }

    public final void compute(final Series sourceCloses, final int period, final double smoothFactor,
                           final ModifiableSeries tempMae1, final ModifiableSeries tempMae2, final ModifiableSeries tempMae3,
                           final ModifiableSeries trix) {
        tempMae1.clear();
        tempMae2.clear();
        tempMae3.clear();
        trix.clear();

        // With 20 closes and period 5, offsets 15 down to 0 are replayed: 16 calls, each with
        // newBar true.
        int firstPeriodOffset = sourceCloses.getValueCount() - getRequiredPoints(period);

        if (firstPeriodOffset < 0) {
            return;
        }

        while (firstPeriodOffset >= 0) {
            compute(sourceCloses, period, smoothFactor,
                    tempMae1, tempMae2, tempMae3,
                    trix,
                    firstPeriodOffset, true);

            firstPeriodOffset--;
        }
    }
}
