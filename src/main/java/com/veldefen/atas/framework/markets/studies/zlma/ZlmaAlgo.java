/*
 * Computes a zero-lag moving average: the SMA at an offset, plus a correction factor times the gap
 * between that SMA and the mean of the period SMAs ending there. The per-bar compute handles one
 * offset counted back from the newest close. The full compute clears the target and replays
 * offsets oldest first by appending.
 */
package com.veldefen.atas.framework.markets.studies.zlma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class ZlmaAlgo extends IndicatorAlgo {

    public ZlmaAlgo(final String p_code) {
        super(p_code, new String[]{"SMA"});
    }

    public final void compute(final Series p_closes, final int p_period, final double p_correctionFactor, final ModifiableSeries p_target, final int p_offset, final boolean p_adding) {
        // Requires at least one period of source data.
        if (p_closes.getValueCount() < getSourceMinimumPoints(p_period) + p_offset) {
            return;
        }
        // smaOfSma averages the SMA at this offset and at period - 1 older offsets.
        final double smaVal = IndicatorAlgo.SMA.compute(p_closes, p_period, p_offset);
        double smaOfSma = 0;
        for (int i = 0; i < p_period; ++i) {
            smaOfSma += IndicatorAlgo.SMA.compute(p_closes, p_period, p_offset + i);
        }
        smaOfSma = smaOfSma / p_period;
        final double lag = smaVal - smaOfSma;
        // If any SMA yields NaN the gap is NaN, and no point is written for this offset.
        if (Double.isNaN(lag)) {
            return;
        }
        // Example: SMA 12, mean of SMAs 10, factor 0.7 gives 12 + 0.7 * 2 = 13.4.
        final double value = smaVal + p_correctionFactor * lag;
        if (Double.isNaN(value)) {
            return;
        }
        if (p_adding) {
            p_target.add(value);
        } else {
            p_target.setLatestValue(value);
        }
    }

    public int getRequiredPoints(final int p_period) {
        return p_period;
    }

    public final int getSourceMinimumPoints(final int p_period) {
        return p_period;
    }

    public final void compute(final Series p_closes, final int p_period, final double p_correctionFactor, final ModifiableSeries p_target) {
        p_target.clear();
        // Verifying enough data exists.
        int offset = p_closes.getValueCount() - getSourceMinimumPoints(p_period);
        if (offset < 0) {
            return;
        }
        while (offset >= 0) {
            compute(p_closes, p_period, p_correctionFactor, p_target, offset, true);
            --offset;
        }
    }
}
