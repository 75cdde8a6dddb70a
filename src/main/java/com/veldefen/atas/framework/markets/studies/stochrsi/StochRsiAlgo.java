/*
 * Computes the stochastic RSI in three chained stages. First RSI of the closes goes into tempRsi,
 * then PKF is applied to tempRsi as high, low and close at once to give K, and finally EMA over
 * maPeriod of K gives D. The per-index compute advances each stage by one point and stops early at
 * whichever stage lacks data. The full compute clears all five series and replays that path with a
 * decreasing index, so points are appended oldest first.
 */
package com.veldefen.atas.framework.markets.studies.stochrsi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class StochRsiAlgo extends IndicatorAlgo {

    public StochRsiAlgo(String studyCode) {
        super(studyCode, new String[]{"RSI", "PKF", "EMA"});
    }

    public void compute(
            final Series closes,
            final int period,
            final double smoothFactor,
            final int maPeriod,
            final ModifiableSeries tempRsiGain,
            final ModifiableSeries tempRsiLoss,
            final ModifiableSeries tempRsi,
            final ModifiableSeries targetK,
            final ModifiableSeries targetD,
            final int index,
            final boolean addData) {

        // Only period bars past index are required here; the later stages guard their own data
        // needs.
        if(index + getRequiredPoints(period, maPeriod) > closes.getValueCount()) {
            return;
        } else {
            RSI.compute(closes, period, tempRsiGain, tempRsiLoss, tempRsi, index, addData);

            // K needs more than period RSI values: with period 14, the first K appears once
            // tempRsi holds 15.
            if(tempRsi.getValueCount() <= period) {
                return;
            }

            final double pkfValue = PKF.compute(tempRsi, tempRsi, tempRsi, period, 0);

            if(addData) {
                targetK.add(pkfValue);
            } else {
                targetK.setLatestValue(pkfValue);
            }

            // D waits until K has at least maPeriod values, which is 3 with the default.
            if(targetK.getValueCount() < maPeriod) {
                return;
            }

            EMA.compute(targetK, maPeriod, smoothFactor, targetD, 0, addData);
        }

    }

    public void compute(
            final Series closes,
            final int period,
            final double smoothFactor,
            final int maPeriod,
            final ModifiableSeries tempRsiGain,
            final ModifiableSeries tempRsiLoss,
            final ModifiableSeries tempRsi,
            final ModifiableSeries targetK,
            final ModifiableSeries targetD) {

        tempRsiGain.clear();
        tempRsiLoss.clear();
        tempRsi.clear();

        targetK.clear();
        targetD.clear();

        // Example: 20 closes with period 14 give index 6. Because the loop pre-decrements, it runs
        // from 5 down to 0, making six calls.
        int index = closes.getValueCount() - getRequiredPoints(period, maPeriod);

        if(index < 0) {
            return;
        } else {
            for(--index; index >= 0; --index) {
                compute(closes, period, smoothFactor, maPeriod, tempRsiGain, tempRsiLoss, tempRsi, targetK, targetD, index, true);
            }
        }
    }

    public final int getRequiredPoints(int period, int maPeriod) {
        return period;
    }

    public final int getSourceMinimumPoints(int period, int maPeriod) {
        // Twice period plus maPeriod: the defaults 14 and 3 give 31.
        return period + period + maPeriod;
    }
}
