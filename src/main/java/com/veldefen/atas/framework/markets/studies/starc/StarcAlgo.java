/*
 * Computes STARC bands. The center line is the SMA of the closes over period, and upper and lower
 * sit multiplier times ATR above and below it. The full compute clears the outputs and walks
 * indices from highest down to 0 through the per-index compute, which is also used for
 * single-point updates.
 */
package com.veldefen.atas.framework.markets.studies.starc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class StarcAlgo extends IndicatorAlgo {

    public StarcAlgo(final String code) {
        super(code, new String[] { "SMA", "ATR" });
    }

    public final void compute(final Series highs, final Series lows, final Series closes, final int period, final int atrPeriod,
            final double multiplier, final ModifiableSeries upper, final ModifiableSeries center,
            final ModifiableSeries lower, final int index, final boolean addNewPoint) {
        // Returns without writing anything when closes hold fewer than getRequiredPoints plus
        // index values. For example, period 14, atrPeriod 20 and index 5 need at least 25 closes.
        if (closes.getValueCount() < (getRequiredPoints(period, atrPeriod) + index))
            return;

        final double maValue = IndicatorAlgo.SMA.compute(closes, period, index);
        final double atrValue = IndicatorAlgo.ATR.compute(closes, highs, lows, atrPeriod, index);

        // Center is written whenever the SMA is a number, even if ATR is NaN, so on such an index
        // center gains a point that the bands do not.
        if (!Double.isNaN(maValue)) {
            if (addNewPoint)
                center.add(maValue);
            else
                center.setLatestValue(maValue);
        }

        // upper and lower bands lie the ATR times the multiplier away from the moving average
        if (!Double.isNaN(maValue) && !Double.isNaN(atrValue)) {
            double ma = IndicatorAlgo.SMA.compute(closes, period, index);
            // Example: ma 100, ATR 2 and multiplier 1.6 give an offset of 3.2, so upper is 103.2
            // and lower is 96.8.
            double offset = multiplier * atrValue;
            double lowerValue = ma - offset;
            double upperValue = maValue + offset;
            if (addNewPoint) {
                lower.add(lowerValue);
                upper.add(upperValue);
            } else {
                lower.setLatestValue(lowerValue);
                upper.setLatestValue(upperValue);
            }
        }
    }

    /**
     * The longer of the two periods decides how many source points a single value needs.
     */
    public final int getRequiredPoints(int period, int atrPeriod) {
        return Math.max(period, atrPeriod);
    }

    public final int getSourceMinimumPoints(int period, int atrPeriod) {
        return Math.min(period, atrPeriod);
    }

    public final void compute(final Series highs, final Series lows, final Series closes, final int period,
            final int atrPeriod, final double multiplier, final ModifiableSeries upper, final ModifiableSeries center,
            final ModifiableSeries lower) {

        upper.clear();
        center.clear();
        lower.clear();

        // Lows are not part of this count. Example: 100 closes, 100 highs and periods 14 and 20
        // give 80, so the loop runs from 80 to 0, which is 81 calls. Fewer than 20 values make the
        // count negative, and nothing is computed.
        final int valueCount = Math.min(closes.getValueCount(), highs.getValueCount())
                - getRequiredPoints(period, atrPeriod);

        int index = valueCount;

        if (index < 0)
            return;

        // Each call appends, so values are added in falling index order and end with index 0.
        for (; index >= 0; index--)
            compute(highs, lows, closes, period, atrPeriod, multiplier, upper, center, lower, index, true);
    }
}
