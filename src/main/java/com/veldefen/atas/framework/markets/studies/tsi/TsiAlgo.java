/*
 * Computes the true strength index one source point at a time. It takes the momentum of the closes
 * and its absolute value, applies two chained exponential averages to each, and outputs 100 times
 * the ratio of the two doubly averaged series. Once enough index values exist, a signal average of
 * the index and the index minus that signal follow. Each call adds one step to the working series,
 * so the full compute clears them all and feeds indices from the highest down to 0; an update
 * continues from whatever state those series hold.
 */
package com.veldefen.atas.framework.markets.studies.tsi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class TsiAlgo extends IndicatorAlgo {

    public TsiAlgo(String studyCode) {
        super(studyCode, new String[]{"MOM", "EMA"});
    }

    public final int getRequiredPoints(int shortPeriod, int longPeriod, int signalPeriod, int momPeriod) {
        // With the defaults 13, 25, 7 and 1 this is 13 + 25 + 7 + 1 - 2 = 44 closes.
        return shortPeriod + longPeriod + signalPeriod + momPeriod - 2;
    }

    public final int getSourceMinimumPoints(int shortPeriod, int longPeriod, int signalPeriod, int momPeriod) {
        return shortPeriod + longPeriod + signalPeriod + momPeriod - 2;
    }

    public final void compute(Series sourceCloses, int shortPeriod, int longPeriod, int signalPeriod, int momPeriod,
            ModifiableSeries tempMom, ModifiableSeries tempAbsMom, ModifiableSeries tempMaeFirst, ModifiableSeries tempMaeSecond, ModifiableSeries tempMaeThird, ModifiableSeries tempMaeFourth,
            ModifiableSeries result, ModifiableSeries signal, ModifiableSeries diff, int index, boolean reliable) {

        // MOM writes its value for this index into tempMom, and each later step reads the newest
        // entry of a series, so this call has to come first.
        IndicatorAlgo.MOM.compute(sourceCloses, momPeriod, tempMom, index, reliable);

        double mom = Math.abs(tempMom.getLatestValue());
        if (reliable) {
            // Not latest point so need to add and not set latest value
            tempAbsMom.add(mom);
        } else {
            // Latest point for NRT
            tempAbsMom.setLatestValue(mom);
        }

        // EMA runs at index 0 of each working series because each one now ends with the point just
        // added. With longPeriod 25 the multiplier is 2/26, about 0.077.
        double multiplier = 2.0 / (longPeriod + 1);
        IndicatorAlgo.EMA.compute(tempMom, longPeriod, multiplier, tempMaeFirst, 0, reliable);
        IndicatorAlgo.EMA.compute(tempAbsMom, longPeriod, multiplier, tempMaeSecond, 0, reliable);

        multiplier = 2.0 / (shortPeriod + 1);
        IndicatorAlgo.EMA.compute(tempMaeFirst, shortPeriod, multiplier, tempMaeThird, 0, reliable);
        IndicatorAlgo.EMA.compute(tempMaeSecond, shortPeriod, multiplier, tempMaeFourth, 0, reliable);

        // For example, a doubly smoothed momentum of 0.5 over a doubly smoothed absolute momentum
        // of 2 gives 25.
        double value = 100.0 * tempMaeThird.getLatestValue() / tempMaeFourth.getLatestValue();

        // A NaN ratio leaves result, signal and diff untouched for this index, while the working
        // series keep the step already added to them.
        if (Double.isNaN(value)) {
            return;
        }

        if (reliable) {
            // Not latest point so need to add and not set latest value
            result.add(value);
        } else {
            // Latest point for NRT
            result.setLatestValue(value);
        }

        // The signal average starts only once result holds signalPeriod values, 7 by default.
        if (result.getValueCount() < signalPeriod) {
            return;
        }

        multiplier = 2.0 / (signalPeriod + 1);
        IndicatorAlgo.EMA.compute(result, signalPeriod, multiplier, signal, 0, reliable);

        value = result.getLatestValue() - signal.getLatestValue();

        if (Double.isNaN(value)) {
            return;
        }

        if (reliable) {
            // Not latest point so need to add and not set latest value
            diff.add(value);
        } else {
            // Latest point for NRT
            diff.setLatestValue(value);
        }
    }

    public final void compute(Series sourceCloses, int shortPeriod, int longPeriod, int signalPeriod, int momPeriod,
            ModifiableSeries tempMom, ModifiableSeries tempAbsMom, ModifiableSeries tempMaeFirst, ModifiableSeries tempMaeSecond, ModifiableSeries tempMaeThird, ModifiableSeries tempMaeFourth,
            ModifiableSeries result, ModifiableSeries signal, ModifiableSeries diff) {

        // do it anyway, because otherwise the eldest values would left in data
        tempMom.clear();
        tempAbsMom.clear();
        tempMaeFirst.clear();
        tempMaeSecond.clear();
        tempMaeThird.clear();
        tempMaeFourth.clear();
        result.clear();
        signal.clear();
        diff.clear();

        // Every source index is processed, not only those past getRequiredPoints, because the
        // averages have to see each momentum value in order.
        final int endPoint = sourceCloses.getValueCount() - 1;

        if (endPoint < 0) {
            return;
        }

        // start calculating
        for (int i = endPoint; i >= 0; --i) {
            compute(sourceCloses, shortPeriod, longPeriod, signalPeriod, momPeriod,
                    tempMom, tempAbsMom, tempMaeFirst, tempMaeSecond, tempMaeThird, tempMaeFourth,
                    result, signal, diff, i, true
                    );
        }
    }
}
