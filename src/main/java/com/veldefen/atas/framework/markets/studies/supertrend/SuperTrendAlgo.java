package com.veldefen.atas.framework.markets.studies.supertrend;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * Computes the super trend one bar at a time from highs, lows and closes, using the ATR and MPR
 * algos listed as dependencies.
 */
public class SuperTrendAlgo extends IndicatorAlgo {

    public SuperTrendAlgo(final String algoCode) {
        super(algoCode, new String[] { "ATR", "MPR" });
    }

    /**
     * multiplier does not change the point count. Both required and minimum points equal period.
     */
    public final int getRequiredPoints(final int period, final int multiplier) {
        return period;
    }

    public final int getSourceMinimumPoints(final int period, final int multiplier) {
        return period;
    }

    /**
     * Compute SuperTrend indicator
     * 
     * @param sourceHighs series for highs (should be equal length as sourceLows and sourceCloses)
     * @param sourceLows series for lows (should be equal length as sourceHighs and sourceCloses)
     * @param sourceCloses series for closes (should be equal length as sourceHighs and sourceLows)
     * @param period period
     * @param multiplier multiplier
     * @param tempShortUpBand temporary series to hold short up band
     * @param tempLongDownBand temporary series to hold long down band
     * @param trend temporary series to hold trend
     * @param values series to hold resulting value
     * @param pointsBackOffset the offset of values to start from (counted from out of last index)
     * @param afterChartDataUpdate has the chart data for super trend's sources been updated
     */
    public final void compute(final Series sourceHighs, final Series sourceLows, final Series sourceCloses,
            final int period, final int multiplier, final ModifiableSeries tempShortUpBand,
            final ModifiableSeries tempLongDownBand, final ModifiableSeries trend, final ModifiableSeries values,
            final int pointsBackOffset, final boolean afterChartDataUpdate) {

        // Needs period values beyond the offset in both highs and lows. For example, period 10 at
        // offset 5 needs at least 15 values.
        if (Math.min(sourceHighs.getValueCount(), sourceLows.getValueCount()) < pointsBackOffset
                + getSourceMinimumPoints(period, multiplier)) {
            return;
        }
        final double atr =
                IndicatorAlgo.ATR.compute(sourceCloses, sourceHighs, sourceLows, period, pointsBackOffset);
        final double mpr = IndicatorAlgo.MPR.compute(sourceHighs, sourceLows, pointsBackOffset);

        // The bands sit multiplier times atr above and below mpr. For example, mpr 100, atr 2 and
        // multiplier 3 give 106 and 94.
        double basicShortUpBand = mpr + multiplier * atr;
        double basicLongDownBand = mpr - multiplier * atr;

        // Returns before anything is appended, so a NaN bar leaves all four series unchanged.
        if (Double.isNaN(basicShortUpBand) || Double.isNaN(basicLongDownBand)) {
            return;
        }

        // On a new bar each series gets a copy of its latest value. Index 0 is then overwritten
        // below, and index 1 refers to the previous bar.
        if (afterChartDataUpdate) {
            tempShortUpBand.add(tempShortUpBand.getLatestValue());
            tempLongDownBand.add(tempLongDownBand.getLatestValue());
            trend.add(trend.getLatestValue());
            values.add(values.getLatestValue());
        }

        // While the previous close stays below the previous upper band, the upper band can only
        // move down.
        if (sourceCloses.getValueUnchecked(pointsBackOffset + 1) < tempShortUpBand.getValueUnchecked(1)) {
            basicShortUpBand = Math.min(basicShortUpBand, tempShortUpBand.getValueUnchecked(1));
        }
        // While the previous close stays above the previous lower band, the lower band can only
        // move up.
        if (sourceCloses.getValueUnchecked(pointsBackOffset + 1) > tempLongDownBand.getValueUnchecked(1)) {
            basicLongDownBand = Math.max(basicLongDownBand, tempLongDownBand.getValueUnchecked(1));
        }
        tempShortUpBand.setLatestValue(basicShortUpBand);
        tempLongDownBand.setLatestValue(basicLongDownBand);

        // Defaults to 1 when there is no previous trend to carry over.
        double trendValue = 1;
        // A close above the previous upper band gives 1, and a close below the previous lower band
        // gives 0. Otherwise the previous trend is kept unless it is NaN.
        if (sourceCloses.getValueUnchecked(pointsBackOffset) > tempShortUpBand.getValueUnchecked(1)) {
            trendValue = 1;
        } else if (sourceCloses.getValueUnchecked(pointsBackOffset) < tempLongDownBand.getValueUnchecked(1)) {
            trendValue = 0;
        } else if (!Double.isNaN(trend.getValueUnchecked(1))) {
            trendValue = trend.getValueUnchecked(1);
        }
        // In trend 1 the line follows the lower band, otherwise the upper band.
        final double value = trendValue == 1 ? basicLongDownBand : basicShortUpBand;
        trend.setLatestValue(trendValue);
        values.setLatestValue(value);
    }

    /**
     * Compute SuperTrend indicator
     * 
     * @param sourceHighs series for highs (should be equal length as sourceLows and sourceCloses)
     * @param sourceLows series for lows (should be equal length as sourceHighs and sourceCloses)
     * @param sourceCloses series for closes (should be equal length as sourceHighs and sourceLows)
     * @param period period
     * @param multiplier multiplier
     * @param tempShortUpBand temporary series to hold short up band
     * @param tempLongDownBand temporary series to hold long down band
     * @param trend temporary series to hold trend
     * @param values series to hold resulting value
     */
    public final void compute(final Series sourceHighs, final Series sourceLows, final Series sourceCloses,
            final int period, final int multiplier, final ModifiableSeries tempShortUpBand,
            final ModifiableSeries tempLongDownBand, final ModifiableSeries trend, final ModifiableSeries values) {
        // Cleared first because every step reads index 1 of these series as the previous bar.
        tempShortUpBand.clear();
        tempLongDownBand.clear();
        trend.clear();
        values.clear();

        final int distance = getRequiredPoints(period, multiplier);
        // Oldest usable offset. For example, 50 bars and period 10 give offsets 40 down to 0,
        // which is 41 steps.
        final int requiredCount =
                Math.min(sourceHighs.getValueCount(),
                        Math.min(sourceLows.getValueCount(), sourceCloses.getValueCount())) - distance;
        if (requiredCount < 0) {
            return;
        }
        // Runs oldest first so each step sees the previous bar at index 1. Passing true appends
        // one slot per bar.
        for (int i = requiredCount; i >= 0; i--) {
            compute(sourceHighs, sourceLows, sourceCloses, period, multiplier, tempShortUpBand, tempLongDownBand, trend, values, i,
                    true);

        }

    }

}
