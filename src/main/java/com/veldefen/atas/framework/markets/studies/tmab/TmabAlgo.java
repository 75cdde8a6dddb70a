/*
 * Computes bands around a triangular moving average of closes, set above and below it by a
 * multiple of the average true range. The per-offset compute writes one point to each output line.
 * The full compute clears all three lines and calls the per-offset compute for every offset from
 * count-1 down to 0.
 */
package com.veldefen.atas.framework.markets.studies.tmab;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class TmabAlgo extends IndicatorAlgo {

    public TmabAlgo(String code) {
        super(code, new String[]{"TMA", "ATR"});
    }

    public final void compute(Series highs, Series lows, Series closes, int period, ModifiableSeries upper, ModifiableSeries middle, ModifiableSeries lower, int startIdx, boolean newTimeStamp) {
        // Period 10 needs 19 closes, so with 25 closes offsets 0 to 6 produce values and offsets 7
        // to 24 return at once.
        if (closes.getValueCount() < getSourceMinimumPoints(period) + startIdx) {
            return;// not enough data to compute anything for current period.
        }

        //compute TMA
        final double r = IndicatorAlgo.TMA.compute(closes, period, startIdx);
        if (Double.isNaN(r)) {
            return;
        }

        // scale applied to the ATR for the band width
        final double s = 1.5d;
        // ATR takes closes first, then highs and lows. For example, a TMA of 100 and an ATR of 2
        // give bands of 103 and 97.
        final double atrD = IndicatorAlgo.ATR.compute(closes, highs, lows, period, startIdx);
        final double u = r + s * atrD;
        final double l = r - s * atrD;

        if (newTimeStamp) {
            middle.add(r);
        }
        else {
            middle.setLatestValue(r);
        }

        // The middle line is written even when the bands are skipped, so it can end up longer than
        // upper and lower.
        if (!Double.isNaN(u) && !Double.isNaN(l)) {
            if (newTimeStamp) {
                upper.add(u);
                lower.add(l);
            }
            else {
                upper.setLatestValue(u);
                lower.setLatestValue(l);
            }
        }
    }

    public final void compute(Series highs, Series lows, Series closes, int period, ModifiableSeries upper, ModifiableSeries middle, ModifiableSeries lower) {
        lower.clear();
        middle.clear();
        upper.clear();

        // Starts at the last offset without subtracting the required points; the length check
        // inside compute skips offsets that lack data.
        int idx = closes.getValueCount() - 1;

        if (idx < 0) {
            return;
        }

        while (idx >= 0) {
            compute(highs, lows, closes, period, upper, middle, lower, idx, true);
            idx--;
        }
    }

    public final int getRequiredPoints(int period) {
        return (period * 2) - 1;
    }

    public final int getSourceMinimumPoints(int period) {
        return (period * 2) - 1;
    }
}
