/*
 * Computes the four-price average, where each output value is (open + high + low + close) / 4 read
 * at the same offset of the four inputs. A full rebuild clears the output, then walks offsets from
 * the shortest input's last index down to 0 and appends one value per bar. The single-offset form
 * either appends a value or overwrites the latest one. A bar is skipped when an input is too short
 * at that offset or when the average comes out NaN.
 */
package com.veldefen.atas.framework.markets.studies.ohlca4;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class Ohlca4Algo extends IndicatorAlgo {

    public Ohlca4Algo(final String studyCode) {
        super(studyCode);
    }

    /**
     * Reads all four inputs unchecked, so the caller must first confirm that every series holds
     * more than offset values. Example: open 10, high 14, low 8 and close 12 give 44 / 4 = 11.
     */
    private double compute(final Series opens, final Series highs, final Series lows, final Series closes, final int offset) {
        double openValue = opens.getValueUnchecked(offset);
        double highValue = highs.getValueUnchecked(offset);
        double lowValue = lows.getValueUnchecked(offset);
        double closeValue = closes.getValueUnchecked(offset);

        return (openValue + highValue + lowValue + closeValue) / 4;
    }
    /**
     * getSourceMinimumPoints returns its argument, so the guard below needs offset + 1 points in
     * the shortest input. With counts 5, 5, 4, 5, offset 4 asks for 5 and is skipped, while offset
     * 3 passes.
     */
    public final void compute(final Series opens, final Series highs, final Series lows, final Series closes, final ModifiableSeries main, final int offset, final boolean inc) {
        // Skips the bar when the inputs hold fewer points than getSourceMinimumPoints(offset + 1) asks
        // for.
        if (Math.min(Math.min(opens.getValueCount(),highs.getValueCount()), Math.min(lows.getValueCount() , closes.getValueCount())) < getSourceMinimumPoints(offset + 1)) {
            return;
        }

        final double close = compute(opens, highs, lows, closes, offset);

        // A NaN in any input makes the sum NaN, and then the bar writes nothing. In append mode
        // this means the output gains no point for that bar.
        if (Double.isNaN(close)) {
            return;
        }

        if (inc) {
            main.add(close);
        } else {
            main.setLatestValue(close);
        }
    }
    public final void compute(final Series opens, final Series highs, final Series lows, final Series closes, final ModifiableSeries main) {
        main.clear();

        // Starting at the shortest input's count minus 1 means every offset in the loop passes the
        // length guard. If any input is empty the start is -1, and the cleared output stays empty.
        int offset = Math.min(Math.min(opens.getValueCount(),highs.getValueCount()), Math.min(lows.getValueCount() , closes.getValueCount())) - 1;

        if (offset < 0) {
            return;
        }

        // Going from the highest offset down to 0 appends values in that order. The last value
        // appended comes from offset 0, the offset updateData recomputes later.
        for (;offset >= 0; offset--) {
            compute(opens, highs, lows, closes, main, offset, true);
        }
    }
    /**
     * No lookback: the output needs exactly as many points as its inputs.
     */
    public int getRequiredPoints(int inputSeriesRequiredPoints) {
        return inputSeriesRequiredPoints;
    }

    public final int getSourceMinimumPoints(final int inputSeriesRequiredPoints) {
        return inputSeriesRequiredPoints;
    }

}
