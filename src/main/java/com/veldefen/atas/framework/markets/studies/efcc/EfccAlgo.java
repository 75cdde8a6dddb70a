/*
 * Turns a closes series into EFCC values. For each bar it extends the CC series, then combines
 * four SCC readings of CC into a weighted average and applies a Fisher transform. The per-bar
 * compute either appends (forward) or overwrites the latest value. The full compute clears all
 * outputs and replays the per-bar step for every index from the value count minus 3 down to 0.
 */
package com.veldefen.atas.framework.markets.studies.efcc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.studies.scc.SccAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * Class represents the algorithm of the EFCC indicator
 */
public class EfccAlgo extends IndicatorAlgo {
    public EfccAlgo(String name) {
        super(name, new String[]{"SCC"});
    }

    public final void compute(Series inputSeries, double alpha, int period, ModifiableSeries cc, ModifiableSeries ccTrigger, ModifiableSeries efcc, ModifiableSeries trigger, int index, boolean forward) {
        // validate the # points for EFCC
        final int rp = getRequiredPoints(alpha, period);
        if (index + rp > inputSeries.getValueCount()) {
            return;
        }

        // calculate the CC indicator
        CC.compute(inputSeries, alpha, period, cc, ccTrigger, index, forward);

        // validate the # points returned should be at least period + 3
        if (cc.getValueCount() < period + 2 + 1) {
            return;
        }

        // calculate the SCC
        final SccAlgo scc = SCC;
        // The weights 4, 3, 2, 1 over SCC offsets 0 to 3 sum to 10. For example, all four at 0.75
        // give (7.5 / 10 - 0.5) * 1.98 = 0.495, and the next line then gives 0.5 * ln(1.495 /
        // 0.505) ≈ 0.543.
        final double x = ((scc.compute(cc, period, 0) * 4 + scc.compute(cc, period, 1) * 3 + scc.compute(cc, period, 2) * 2 + scc.compute(cc, period, 3)) / 10 - 0.5) * 1.98;
        final double a = 0.5 * Math.log((x + 1) / (1 - x));
        if (forward) {
            efcc.add(a);
            final double b = efcc.getValueUnchecked(1);
            // The value at offset 1 goes to trigger only when it is a number, so trigger can hold
            // fewer entries than efcc.
            if (!Double.isNaN(b)) {
                trigger.add(b);
            }
        } else {
            efcc.setLatestValue(a);
        }
    }

    public final void compute(Series inputSeries, double alpha, int period, ModifiableSeries cc, ModifiableSeries ccTrigger, ModifiableSeries efcc, ModifiableSeries trigger) {
        cc.clear();
        ccTrigger.clear();
        efcc.clear();
        trigger.clear();

        // With 10 closes, index is 10 - 3 = 7 and the loop runs i = 7 down to 0, making eight
        // per-bar calls. Fewer than 3 closes leaves every output empty.
        final int index = inputSeries.getValueCount() - getRequiredPoints(alpha, period);
        if (index < 0)
            return;

        for (int i = index; i >= 0; --i) {
            compute(inputSeries, alpha, period, cc, ccTrigger, efcc, trigger, i, true);
        }
    }

    public final int getSourceMinimumPoints(double alpha, int period) {
        return period + 4 + 1;
    }

    public final int getRequiredPoints(double alpha, int period) {
        return 3;
    }
}
