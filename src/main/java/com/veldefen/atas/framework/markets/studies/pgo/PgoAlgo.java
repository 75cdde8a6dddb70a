package com.veldefen.atas.framework.markets.studies.pgo;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * Algorithm for <i>Pretty Good Oscillator (PGO)</i>.
 */
public class PgoAlgo extends IndicatorAlgo {
    public PgoAlgo(final String code) {
        // The three names are the algorithms compute calls: TR, EMA and SMA.
        super(code, new String[] {"TR", "EMA", "SMA"});
    }

    /**
     * Compute the oscillator value
     *
     * @param sourceHighs the source high prices
     * @param sourceLows the source low prices
     * @param sourceCloses the source close prices
     * @param period period
     * @param tempTr temporary TR series
     * @param tempMae temporary MAE series
     * @param main output main series
     * @param index the time series index to fill the value at
     * @param addNewValue <code>true</code> if a new value should be appended to the output series, <code>false</code> if
     *        the value replaces the latest one in the output series
     */
    public final void compute(
            final Series sourceHighs,
            final Series sourceLows,
            final Series sourceCloses,
            final int period,
            final ModifiableSeries tempTr,
            final ModifiableSeries tempMae,
            final ModifiableSeries main,
            final int index,
            final boolean addNewValue) {
        // check the source series are long enough to compute TR at the index
        if (Math.min(Math.min(sourceCloses.getValueCount(), sourceHighs.getValueCount()), sourceLows.getValueCount()) < index) {
            return;
        }
        // TR is stored before the minimum-points check, so tempTr keeps growing while main still
        // has no values.
        IndicatorAlgo.TR.compute(sourceCloses, sourceHighs, sourceLows, tempTr, index, addNewValue);
        // check enough values to compute the MAE
        if (tempTr.getValueCount() < getSourceMinimumPoints(period)) {
            return;
        }
        // The EMA smoothing factor is 2 / (period + 1), for example 2 / 15 ≈ 0.133 for period 14.
        // Index 0 is the latest TR value.
        IndicatorAlgo.EMA.compute(tempTr, period, 2d / (period + 1), tempMae, 0 /*compute a single value*/, addNewValue);
        final double r;
        // r = (close - SMA(close, period)) / latest MAE, for example (105 - 100) / 2.5 = 2. A NaN
        // result writes nothing. A zero MAE with a non-zero numerator gives infinity, which is not
        // NaN and is stored.
        if (Double.isNaN((r = (sourceCloses.getValueUnchecked(index) - IndicatorAlgo.SMA.compute(sourceCloses,
                period, index)) / tempMae.getLatestValue())))
            return;
        // Appending adds a value, and otherwise the value of the current bar is overwritten.
        if (addNewValue) {
            main.add(r);
        } else {
            main.setLatestValue(r);
        }
    }

    /**
     * Compute the oscillator value
     *
     * @param sourceHighs the source high prices
     * @param sourceLows the source low prices
     * @param sourceCloses the source close prices
     * @param period period
     * @param tempTr temporary TR series
     * @param tempMae temporary MAE series
     * @param main output main series
     */
    public final void compute(
            final Series sourceHighs,
            final Series sourceLows,
            final Series sourceCloses,
            final int period,
            final ModifiableSeries tempTr,
            final ModifiableSeries tempMae,
            final ModifiableSeries main) {
        // clear output series
        tempTr.clear();
        // All three series restart empty, because the loop below only appends.
        tempMae.clear();
        main.clear();
        // start at the oldest index common to all source series
        int index = Math.min(Math.min(sourceCloses.getValueCount(), sourceHighs.getValueCount()), sourceLows.getValueCount()) - 1;
        // With an empty source series the outputs stay cleared.
        if (index < 0) {
            return;
        }
        // The loop runs from the oldest index down to 0, so values are appended oldest first and
        // the newest value ends up latest.
        for (; index >= 0; --index) {
            compute(sourceHighs, sourceLows, sourceCloses, period, tempTr, tempMae, main, index, true);
        }
    }

    /**
     * Get the number of minimum points needed in the source series, depending on the period.
     * 
     * @param period the period
     * @return the number of points needed
     */
    public final int getSourceMinimumPoints(final int period) {
        // The number of TR values needed before an MAE is computed; it equals the period.
        return period;
    }
    /**
     * The same value as getSourceMinimumPoints: period.
     */
    public int getRequiredPoints(final int period) {
        return period;
    }
}
