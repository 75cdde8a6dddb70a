/*
 * Computes the Coppock curve. At each start index it adds the long and short rate-of-change values
 * of the closes and stores that sum in tempRoc. Once tempRoc holds enough values, it takes a
 * weighted moving average of that series into main. The full compute clears both series and walks
 * start indexes from high to low, reusing the single-index compute.
 */
package com.veldefen.atas.framework.markets.studies.coppockcurve;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class CoppockCurveAlgo extends IndicatorAlgo {

    public CoppockCurveAlgo(final String studyCode) {
        // Names ROC and WMA as the algorithms this one relies on; both are called below.
        super(studyCode, new String[] { "ROC", "WMA" });
    }

    public final void compute(final Series sourceCloses, final int rocLongPeriod, final int rocShortPeriod, final int maPeriod, final ModifiableSeries tempRoc,
        final ModifiableSeries main, final int startIndex, final boolean add) {
        // Skips the index when startIndex + max(long, short) + 1 exceeds the close count.
        if(this.getRequiredPoints(rocLongPeriod, rocShortPeriod, maPeriod) + startIndex > sourceCloses.getValueCount()) return;

        final double computedROC = ROC.compute(sourceCloses, rocLongPeriod, startIndex) + ROC.compute(sourceCloses, rocShortPeriod, startIndex);

        if(add) {
            tempRoc.add(computedROC);
        } else {
            tempRoc.setLatestValue(computedROC);
        }

        final int countRoc = tempRoc.getValueCount();
        final int sourceMinimumPointsWMA = WMA.getSourceMinimumPoints(maPeriod);

        // Until tempRoc reaches the WMA minimum for maPeriod, only the ROC sum is stored and main
        // is left unchanged.
        if(countRoc < sourceMinimumPointsWMA) return;

        WMA.compute(tempRoc, maPeriod, main, 0, add);
    }

    public final void compute(final Series sourceCloses, final int rocLongPeriod, final int rocShortPeriod, final int maPeriod, final ModifiableSeries tempRoc,
        final ModifiableSeries main) {
        main.clear();
        tempRoc.clear();
        // For example, 30 closes with periods 14 and 11 need 15 points, so start indexes run from
        // 15 down to 0, giving 16 ROC sums.
        int startIndex = sourceCloses.getValueCount() - this.getRequiredPoints(rocLongPeriod, rocShortPeriod, maPeriod);

        if(startIndex < 0) return;

        while(startIndex >= 0) {

            compute(sourceCloses, rocLongPeriod, rocShortPeriod, maPeriod, tempRoc, main, startIndex, true);
            startIndex--;
        }
    }

    public final int getRequiredPoints(final int rocLongPeriod, final int rocShortPeriod, final int maPeriod) {
        return Math.max(rocLongPeriod, rocShortPeriod) + 1;
    }

    public final int getSourceMinimumPoints(final int rocLongPeriod, final int rocShortPeriod, final int maPeriod) {

        // Unlike getRequiredPoints, this adds maPeriod; periods 14, 11 and 10 give 24.
        return Math.max(rocShortPeriod, rocLongPeriod) + maPeriod;
    }

}
