package com.veldefen.atas.framework.markets.studies.t3ma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.studies.ema.EmaAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * T3 moving average built from six chained EMA passes, followed by a weighted sum of stages three
 * to six.
 */
public class T3maAlgo extends IndicatorAlgo {

    public T3maAlgo(final String algoCode) {
        super(algoCode, new String[] { "EMA" });
    }

    /**
     * Only period is used; the two other arguments are ignored.
     */
    public final int getRequiredPoints(final int period, final int unused1, final int unused2) {
        return getSourceMinimumPoints(period);
    }

    /**
     * Six passes of period points each, overlapping by one point. For example, period 10 gives 6 *
     * 9 + 1 = 55.
     */
    public final int getSourceMinimumPoints(final int period) {
        return 6 * (period - 1) + 1;
    }

    /**
     * Compute T3 MA indicator
     * 
     * @param source data series
     * @param period period
     * @param volumeFactor volume factor
     * @param pointsBackOffset the offset of values to start from (counted from out of last index)
     * @param afterChartDataUpdate has the chart data for the source been updated
     */
    public final void compute(final Series source, final int period, final double volumeFactor,
            final ModifiableSeries tempMaeFirst, final ModifiableSeries tempMaeSecond,
            final ModifiableSeries tempMaeThird, final ModifiableSeries tempMaeFourth,
            final ModifiableSeries tempMaeFifth, final ModifiableSeries tempMaeSixt,
            final ModifiableSeries values, final int pointsBackOffset, final boolean afterChartDataUpdate) {

        final EmaAlgo exponentialMovingAverage = IndicatorAlgo.EMA;
        // Only the first pass reads the source at the offset. Later passes read offset 0 of the
        // previous stage, where this bar's value was just written.
        exponentialMovingAverage.compute(source, period, volumeFactor, tempMaeFirst, pointsBackOffset,
                afterChartDataUpdate);
        exponentialMovingAverage.compute(tempMaeFirst, period, volumeFactor, tempMaeSecond, 0,
                afterChartDataUpdate);
        exponentialMovingAverage.compute(tempMaeSecond, period, volumeFactor, tempMaeThird, 0,
                afterChartDataUpdate);
        exponentialMovingAverage.compute(tempMaeThird, period, volumeFactor, tempMaeFourth, 0,
                afterChartDataUpdate);
        exponentialMovingAverage.compute(tempMaeFourth, period, volumeFactor, tempMaeFifth, 0,
                afterChartDataUpdate);
        exponentialMovingAverage.compute(tempMaeFifth, period, volumeFactor, tempMaeSixt, 0,
                afterChartDataUpdate);

        // With v = volumeFactor, stages 6, 5, 4 and 3 are weighted -v^3, 3v^2+3v^3, -6v^2-3v-3v^3
        // and 1+3v+3v^2+v^3. The weights sum to 1. For v = 0.7 they are -0.343, 2.499, -6.069 and
        // 4.913.
        final double t3Value =
                (-volumeFactor * volumeFactor * volumeFactor) * tempMaeSixt.getLatestValue()
                        + (3 * volumeFactor * volumeFactor + 3 * volumeFactor * volumeFactor * volumeFactor)
                        * tempMaeFifth.getLatestValue()
                        + (-6 * volumeFactor * volumeFactor - 3 * volumeFactor - 3 * volumeFactor * volumeFactor
                                * volumeFactor) * tempMaeFourth.getLatestValue()
                        + (3 * volumeFactor + 1 + volumeFactor * volumeFactor * volumeFactor + 3 * volumeFactor
                                * volumeFactor) * tempMaeThird.getLatestValue();

        // A NaN result is not stored, so values does not grow for that bar.
        if (Double.isNaN(t3Value)) {
            return;
        }

        // A new bar appends a value; otherwise the latest value is overwritten.
        if (afterChartDataUpdate) {
            values.add(t3Value);
        } else {
            values.setLatestValue(t3Value);
        }
    }

    /**
     * Compute T3 MA indicator
     * 
     * @param source data series
     * @param period period
     * @param volumeFactor volume factor
     * @param tempMaeFirst series to hold first calculate average
     * @param tempMaeSecond series to hold second calculate average
     * @param tempMaeThird series to hold third calculate average
     * @param tempMaeFourth series to hold fourth calculate average
     * @param tempMaeFifth series to hold fifth calculate average
     * @param tempMaeSixt series to hold sixth calculate average
     * @param values series to hold resulting T3 moving average
     */
    public final void compute(final Series source, final int period, final double volumeFactor,
            final ModifiableSeries tempMaeFirst, final ModifiableSeries tempMaeSecond,
            final ModifiableSeries tempMaeThird, final ModifiableSeries tempMaeFourth,
            final ModifiableSeries tempMaeFifth, final ModifiableSeries tempMaeSixt,
            final ModifiableSeries values) {

        // Cleared first because the stages are replayed from scratch.
        values.clear();
        tempMaeFirst.clear();
        tempMaeSecond.clear();
        tempMaeThird.clear();
        tempMaeFourth.clear();
        tempMaeFifth.clear();
        tempMaeSixt.clear();

        // The start offset uses period, not getSourceMinimumPoints. For example, 100 closes and
        // period 10 give offsets 90 down to 0.
        final int requiredCount = source.getValueCount() - period;
        if (requiredCount < 0) {
            return;
        }
        // Runs oldest first, appending one step per bar.
        for (int i = requiredCount; i >= 0; i--) {
            compute(source, period, volumeFactor, tempMaeFirst, tempMaeSecond, tempMaeThird, tempMaeFourth,
                    tempMaeFifth, tempMaeSixt, values, i, true);
        }

    }

}
