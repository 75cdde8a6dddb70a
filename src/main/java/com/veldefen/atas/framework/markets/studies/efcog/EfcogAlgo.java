/*
 * Turns a closes series into EFCOG values. Each bar extends the COG series, then a 4-3-2-1
 * weighted average of four SCC readings of COG is Fisher-transformed. The result is appended or
 * replaces the latest value. The full compute clears the outputs and replays the per-bar step down
 * to index 0.
 */
package com.veldefen.atas.framework.markets.studies.efcog;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.studies.scc.SccAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * Class represents the algorithm of the EFCOG indicator
 */
public class EfcogAlgo extends IndicatorAlgo {
    public EfcogAlgo(String name) {
        super(name, new String[]{"COG", "SCC"});
    }

    public final void compute(Series inputSeries, int period, ModifiableSeries cog, ModifiableSeries efcog, ModifiableSeries trigger, int index, boolean forward) {
        // validate the # points for EFCOG
        final int rp = getRequiredPoints(period);
        if (index + rp > inputSeries.getValueCount()) {
            return;
        }

        // calculate the COG indicator
        COG.compute(inputSeries, period, cog, index, forward);

        // validate the # points returned should be at least period + 3
        if (cog.getValueCount() < period + 2 + 1) {
            return;
        }

        // calculate the SCC
        final SccAlgo scc = SCC;
        // The weighting matches EFCC: offsets 0 to 3 of cog, centred at 0.5 and scaled by 1.98.
        // The log argument below stays positive only while x lies strictly between -1 and 1.
        final double x = ((scc.compute(cog, period, 0) * 4 + scc.compute(cog, period, 1) * 3 + scc.compute(cog, period, 2) * 2 + scc.compute(cog, period, 3)) / 10 - 0.5) * 1.98;
        final double a = 0.5 * Math.log((x + 1) / (1 - x));

        if (forward) {
            efcog.add(a);
            final double b = efcog.getValueUnchecked(1);
            if (!Double.isNaN(b)) {
                trigger.add(b);
            }
        } else {
            efcog.setLatestValue(a);
        }
    }

    public final void compute(Series inputSeries, int period, ModifiableSeries cog, ModifiableSeries efcog, ModifiableSeries trigger) {
        cog.clear();
        trigger.clear();
        efcog.clear();

        // With 20 closes and period 7, index is 13 and the loop starts one below it, running i =
        // 12 down to 0 for 13 per-bar calls. Fewer closes than period leaves every output empty.
        final int index = inputSeries.getValueCount() - getRequiredPoints(period);
        if (index < 0) {
            return;
        }

        for (int i = index - 1; i >= 0; --i) {
            compute(inputSeries, period, cog, efcog, trigger, i, true);
        }
    }

    public final int getSourceMinimumPoints(int period) {
        // With the default period of 7, this is 11 closes.
        return period + 3 + 1;
    }

    public final int getRequiredPoints(int period) {
        return period;
    }
}
