/*
 * Computes the ADXR line from closes, highs and lows. For each bar it first advances the ADX
 * computation, then averages the newest ADX value with the one period positions back. Series are
 * indexed from index 0, the newest bar, backwards, and startIndex counts bars back from the
 * newest. The full compute clears everything and calls the per-bar compute from the oldest usable
 * bar down to 0. Each call therefore appends onto the results of the call before.
 */
package com.veldefen.atas.framework.markets.studies.adxr;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class AdxrAlgo extends IndicatorAlgo {

    /**
     * Besides its own code, lists ADX as the one other code; compute runs the ADX algorithm for
     * every bar.
     */
    public AdxrAlgo(final String code) {
        super(code, new String[]{"ADX"});
    }

    /**
     * <pre>
     * ADXR = (ADXn + ADXn-period)/2
     * </pre>
     */
    public final void compute(
            final Series closes,
            final Series highs,
            final Series lows,
            final int period,
            final int smthPeriod,
            final ModifiableSeries tempTr,
            final ModifiableSeries tempPlusDmi,
            final ModifiableSeries tempMinusDmi,
            final ModifiableSeries tempPlusDi,
            final ModifiableSeries tempMinusDi,
            final ModifiableSeries tempDx,
            final ModifiableSeries tempAdx,
            final ModifiableSeries main,
            final int startIndex,
            final boolean includeLatestValue
    ) {
        // The shortest of the three source series decides. With period 14 and startIndex 0, each
        // must hold at least 14 values.
        if ((startIndex + this.getRequiredPoints(period, smthPeriod)) > Math.min(Math.min(closes.getValueCount(), highs.getValueCount()), lows.getValueCount())) {
            return; // need more points in the source series
        }
        // ADX runs before the ADXR checks below, so tempAdx grows by one bar per call even while
        // no ADXR value can be produced yet.
        ADX.compute(closes, highs, lows, period, smthPeriod, tempTr, tempPlusDmi, tempMinusDmi, tempPlusDi, tempMinusDi, tempDx, tempAdx, startIndex, includeLatestValue);

        // Appending and updating the latest bar both need at least period + 1 ADX values.
        if (tempAdx.getValueCount() < period + 1) {
            return; // need more length in temp ADX series
        }
        
        // ADXR needs 2 * period + 1 source points counted from startIndex, which is 29 for period
        // 14. Below that, the ADX history is still kept, but main gets no value.
        if (startIndex + this.getSourceMinimumPoints(period, smthPeriod) > Math.min(Math.min(closes.getValueCount(), highs.getValueCount()), lows.getValueCount())) {
            return; // need more points in the source series
        }

        // calculate ADXR: (ADXn + ADXn-period)/2:
        final double adxr = (tempAdx.getLatestValue() + tempAdx.getValueUnchecked(period)) / 2;

        // add/set ADXR main value:
        if (includeLatestValue) {
            // add new ADXR value:
            main.add(adxr);
        } else {
            // update the latest ADXR value:
            main.setLatestValue(adxr);
        }
    }

    /**
     * Full rebuild over all source bars. Afterwards main holds one value for each bar that passed
     * every check.
     */
    public final void compute(
            final Series closes,
            final Series highs,
            final Series lows,
            final int period,
            final int smthPeriod,
            final ModifiableSeries tempTr,
            final ModifiableSeries tempPlusDmi,
            final ModifiableSeries tempMinusDmi,
            final ModifiableSeries tempPlusDi,
            final ModifiableSeries tempMinusDi,
            final ModifiableSeries tempDx,
            final ModifiableSeries tempAdx,
            final ModifiableSeries main) {
        // With 100 bars in the shortest source series and period 14, firstIndex is 86, so the loop
        // makes 87 calls, for indices 86 down to 0.
        int firstIndex = Math.min(Math.min(closes.getValueCount(), highs.getValueCount()), lows.getValueCount()) - this.getRequiredPoints(period, smthPeriod);
        if (firstIndex < 0) {
            return; //need more points in the source series
        }

        // Clearing comes after the length check, so with too few points all series keep their
        // earlier contents.
        main.clear();
        
        tempTr.clear();
        tempAdx.clear();
        tempDx.clear();
        tempMinusDi.clear();
        tempMinusDmi.clear();
        tempPlusDi.clear();
        tempPlusDmi.clear();

        // Oldest bar first. Each call appends, with includeLatestValue true, onto what the
        // previous call left.
        while (firstIndex >= 0) {
            this.compute(closes, highs, lows, period, smthPeriod, tempTr, tempPlusDmi, tempMinusDmi, tempPlusDi, tempMinusDi, tempDx, tempAdx, main, firstIndex, true);
            firstIndex--;
        }
    }

    /**
     * smthPeriod does not enter this count.
     */
    public final int getRequiredPoints(final int period, final int smthPeriod) {
        return period;
    }

    /**
     * Reported as the settings' source minimum; smthPeriod does not enter it either.
     */
    public final int getSourceMinimumPoints(final int period, final int smthPeriod) {
        return 2*period + 1;
    }
}
