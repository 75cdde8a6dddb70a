/*
 * Computes a zero-lag EMA in two stages: each close is de-lagged as twice itself minus the close
 * lag bars earlier, and the EMA of that de-lagged series becomes the output. The per-bar compute
 * works at one offset counted back from the newest close. The full compute replays every usable
 * offset from oldest to newest by appending. sourceEma and targetEma carry state between calls, so
 * each call must get the same series.
 */
package com.veldefen.atas.framework.markets.studies.zlema;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class ZlemaAlgo extends IndicatorAlgo {

    public ZlemaAlgo(final String p_code) {
        super(p_code, new String[]{"EMA"});
    }

    private int computeLag(final int p_period) {
        // Lag is half the period rounded down: period 10 gives 5, period 7 gives 3.
        return (int) Math.floor((p_period / 2D));
    }

    public final void compute(final Series p_closes, final int p_period, final ModifiableSeries p_sourceEma, final ModifiableSeries p_targetEma, final ModifiableSeries p_target, final int p_offset, final boolean p_adding) {
        // Requires enough source data to apply the lag.
        if (p_closes.getValueCount() < getRequiredPoints(p_period) + p_offset) {
            return;
        }
        final int lag = computeLag(p_period);
        // With lag 5, a close of 110 at the offset and 100 five bars earlier gives 2 * 110 - 100 =
        // 120.
        final double value = 2 * p_closes.getValue(p_offset) - p_closes.getValue(lag + p_offset);

        if (p_adding) {
            p_sourceEma.add(value);
        } else {
            p_sourceEma.setLatestValue(value);
        }
        // The de-lagged point is already stored, so sourceEma runs ahead of the output until
        // offset plus lag plus period closes exist, 15 for period 10.
        if (p_closes.getValueCount() < p_offset + getSourceMinimumPoints(p_period)) {
            return;
        }
        // The EMA works on offset 0 of sourceEma, the point just written, with smoothing 2 /
        // (period + 1), which is 2/11 for period 10.
        IndicatorAlgo.EMA.compute(p_sourceEma, p_period, (2D / (p_period + 1)), p_targetEma, 0, p_adding);
        final double emaValue = p_targetEma.getLatestValue();

        if (p_adding) {
            p_target.add(emaValue);
        } else {
            p_target.setLatestValue(emaValue);
        }
    }

    public int getRequiredPoints(final int p_period) {
        return computeLag(p_period);
    }

    public final int getSourceMinimumPoints(final int p_period) {
        return computeLag(p_period) + p_period;
    }

    public final void compute(final Series p_closes, final int p_period, final ModifiableSeries p_sourceEma, final ModifiableSeries p_targetEma, final ModifiableSeries p_target) {
        // All three series are cleared first because the loop below only appends.
        p_target.clear();
        p_sourceEma.clear();
        p_targetEma.clear();
        // Verifying enough data exists.
        int offset = p_closes.getValueCount() - getRequiredPoints(p_period) - 1;
        if (offset < 0) {
            return;
        }
        // Counting down to 0 with adding true appends points oldest first, so each series ends on
        // the newest bar.
        while (offset >= 0) {
            compute(p_closes, p_period, p_sourceEma, p_targetEma, p_target, offset, true);
            --offset;
        }
    }
}
