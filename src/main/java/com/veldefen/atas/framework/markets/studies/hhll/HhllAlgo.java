package com.veldefen.atas.framework.markets.studies.hhll;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * Highest-high/lowest-low channel: at each point, the maximum of the highs and the minimum of the
 * lows over the period, plus their midpoint.
 */
@SuppressWarnings("all")
public class HhllAlgo extends IndicatorAlgo {
    /**
     * Constructor for this study algorithm object.
     *
     * @param code the code.
     */
    public HhllAlgo(String code) {
        super(code);
    }

    /**
     * Computes the highest high, the lowest low and their midpoint over the period at the index.
     */
    public final void compute(Series highs, Series lows, int centerPeriod, ModifiableSeries highest, ModifiableSeries center, ModifiableSeries lowest, int index, boolean addValue) {
        final int requiredPoints = getRequiredPoints(centerPeriod);

        // Index counts back from the newest point, so the window needs index + period values in
        // both sources. If they fall short, nothing is written. With period 5 and 20 values, index
        // 15 is the oldest index that fits.
        if ((index + requiredPoints) > Math.min(highs.getValueCount(), lows.getValueCount())) {
            return;
        }

        final double maxValue = computeMax(highs, centerPeriod, index);
        final double minValue = computeMin(lows, centerPeriod, index);
        // Midpoint of the channel. For example, a max of 12 and a min of 8 give 10.
        final double centerValue = (maxValue + minValue) / 2.0;

        if (addValue) {
            highest.add(maxValue);
            center.add(centerValue);
            lowest.add(minValue);
        } else {
            highest.setLatestValue(maxValue);
            center.setLatestValue(centerValue);
            lowest.setLatestValue(minValue);
        }
    }

    /**
     * Clears the outputs, then walks from the oldest computable index down to 0 so each add lands
     * after the older value. With 20 values and period 5, it computes indices 15 to 0 and yields
     * 16 points.
     */
    public final void compute(Series highs, Series lows, int period, ModifiableSeries highest, ModifiableSeries center, ModifiableSeries lowest) {
        highest.clear();
        center.clear();
        lowest.clear();

        int startIndex = Math.min(highs.getValueCount(), lows.getValueCount()) - getRequiredPoints(period);

        // With fewer source values than the period, the outputs stay empty.
        if (startIndex < 0) {
            return;
        }

        for (int index = startIndex; index >= 0; index--) {
            compute(highs, lows, period, highest, center, lowest, index, true);
        }
    }

    /**
     * The window size equals the period.
     */
    public final int getRequiredPoints(int centerPeriod) {
        return (centerPeriod);
    }

    /**
     * Returns the minimum number of points required for this algorithm.
     *
     * @return the minimum number of points required for this algorithm.
     */
    public final int getSourceMinimumPoints(int period) {
        return (getRequiredPoints(period));
    }
}
