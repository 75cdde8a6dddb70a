/*
 * Computes the ADX study in two modes: a full pass that clears all series and walks every
 * computable bar from the oldest index down to index 0, and a single-bar step that both the full
 * pass and incremental updates use. Each step first lets the DMI algorithm fill the true range, DM
 * and DI series for that bar. It then derives DX from the latest plus and minus DI and
 * Wilder-smooths it into main using main's previous value. Index 0 is the latest bar, so the full
 * pass appends its results in time order.
 */
package com.veldefen.atas.framework.markets.studies.adx;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * Computes data series for Average Directional Index (ADX) technical study.
 */
public class AdxAlgo extends IndicatorAlgo {

    public final void compute(
        final Series srcCloses,
        final Series srcHighs,
        final Series srcLows,
        final int dxPeriod,
        final int smthPeriod,
        final ModifiableSeries tempTr,
        final ModifiableSeries tempMinusDmi,
        final ModifiableSeries tempPlusDmi,
        final ModifiableSeries tempMinusDi,
        final ModifiableSeries tempPlusDi,
        final ModifiableSeries tempDx,
        final ModifiableSeries main) {

        tempTr.clear();
        tempMinusDmi.clear();
        tempPlusDmi.clear();
        tempMinusDi.clear();
        tempPlusDi.clear();
        tempDx.clear();
        main.clear();

        // For example, 20 bars in the shortest source and dxPeriod 14 give srcLastIndex 6, so
        // indices 6 down to 0 are visited. Fewer than 14 bars leave every series empty.
        int srcUpperBound = getRequiredPoints(dxPeriod, smthPeriod);
        int srcLastIndex = Math.min(
            Math.min(srcCloses.getValueCount(), srcHighs.getValueCount()),
            srcLows.getValueCount()) - srcUpperBound;

        if(srcLastIndex < 0) {
            return;
        }

        // Runs from the oldest index to the newest with isNew set to true, so each step appends,
        // and main's latest value is the previous bar's smoothed value.
        for(int i = srcLastIndex; i >= 0; i--) {
            compute(
                srcCloses,
                srcHighs,
                srcLows,
                dxPeriod,
                smthPeriod,
                tempTr,
                tempMinusDmi,
                tempPlusDmi,
                tempMinusDi,
                tempPlusDi,
                tempDx,
                main,
                i,
                true);
        }

    }

    public final void compute(
        final Series srcCloses,
        final Series srcHighs,
        final Series srcLows,
        final int dxPeriod,
        final int smthPeriod,
        final ModifiableSeries tempTr,
        final ModifiableSeries tempMinusDmi,
        final ModifiableSeries tempPlusDmi,
        final ModifiableSeries tempMinusDi,
        final ModifiableSeries tempPlusDi,
        final ModifiableSeries tempDx,
        final ModifiableSeries main,
        final int index,
        final boolean isNew) {

        int srcUpperBound = getRequiredPoints(dxPeriod, smthPeriod);
        int srcCount = Math.min(
            Math.min(srcCloses.getValueCount(), srcHighs.getValueCount()),
            srcLows.getValueCount());
        int srcEndIndex = index + srcUpperBound;
        
        // A bar without dxPeriod source points at or behind it produces nothing in any series.
        if(srcEndIndex > srcCount) {
            return;
        }

        // The oldest computable bar only seeds the DMI series and gets no DX or main value. With
        // 20 bars and dxPeriod 14, index 6 takes this branch and indices 5 to 0 each add a DX and
        // a main value.
        if(index + getSourceMinimumPoints(dxPeriod, smthPeriod) > srcCount) {
            IndicatorAlgo.DMI.compute(
                srcCloses,
                srcHighs,
                srcLows,
                dxPeriod,
                tempTr,
                tempMinusDmi,
                tempPlusDmi,
                tempMinusDi,
                tempPlusDi,
                index,
                isNew);
        } else {

            IndicatorAlgo.DMI.compute(
                srcCloses,
                srcHighs,
                srcLows,
                dxPeriod,
                tempTr,
                tempMinusDmi,
                tempPlusDmi,
                tempMinusDi,
                tempPlusDi,
                index,
                isNew);

            // Reads the DI values that the DMI step has just written for this bar.
            double plusDi = tempPlusDi.getLatestValue();
            double minusDi = tempMinusDi.getLatestValue();

            double denominorDx = plusDi + minusDi;

            // When both DI values are zero, DX is 0 instead of a division by zero. For example,
            // +DI 30 and -DI 10 give 20 * 100 / 40 = 50.
            double dx = denominorDx == 0.0 ? 0.0 :
                            (Math.abs(plusDi - minusDi) * 100.0) / denominorDx;

            if(isNew) {
                tempDx.add(dx);
            } else {
                tempDx.setLatestValue(dx);
            }

            // When appending, main's latest value belongs to the previous bar. When overwriting,
            // the latest value is this bar's own earlier result, so the previous bar sits one
            // position back. A NaN previous value counts as 0, which makes the result dx /
            // smthPeriod, for example 50 / 14 ≈ 3.57.
            double prevSmthDx = isNew ? main.getLatestValue() : main.getValueUnchecked(1);

            if(Double.isNaN(prevSmthDx)) {
                prevSmthDx = 0.0;
            }

            /** Wilder Smoothing */
            double smthDx = (prevSmthDx * (smthPeriod - 1) + dx) / smthPeriod;

            if(isNew) {
                main.add(smthDx);
            } else {
                main.setLatestValue(smthDx);
            }
        }

    }

    /**
     * The smoothing period plays no part in how many source points a bar needs.
     */
    public final int getRequiredPoints(final int dxPeriod, final int smthPeriod) {

        return dxPeriod;
    }

    /**
     * Returns one more point than required, for example 15 for dxPeriod 14, which is why a bar
     * with exactly dxPeriod points is DMI-only.
     */
    public final int getSourceMinimumPoints(final int dxPeriod, final int smthPeriod) {

        int requiredPoints = getRequiredPoints(dxPeriod, smthPeriod);

        int minimumPoints = requiredPoints + 1;

        return minimumPoints;

    }

    /**
     * Initializes a new instance of ADX technical study data algorithm, which depends on the DMI algorithm.
     */
    public AdxAlgo(String code) {
        super(code, new String[] { "DMI" });
    }

}
