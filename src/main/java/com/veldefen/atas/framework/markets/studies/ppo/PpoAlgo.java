/*
 * PpoAlgo computes the percentage price oscillator from a series of close prices using two simple
 * moving averages, one fast and one slow. The four-argument compute rebuilds a target series from
 * scratch by calling the offset-based compute once for every bar. Incremental updates call the
 * offset-based form directly with offset 0.
 */
package com.veldefen.atas.framework.markets.studies.ppo;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class PpoAlgo extends IndicatorAlgo {

    public PpoAlgo(String code) {
        super(code, new String[]{"SMA"});
    }

    public final void compute(Series sclose, int slowPeriod, int fastPeriod, ModifiableSeries precord, int offset, boolean addNew) {
        // Skips offsets that lack enough bars. With 30 closes, slow 28 and fast 14, the
        // requirement is 28, so offsets 0 to 2 pass (28 + 2 = 30) and offset 3 returns without
        // writing.
        if ((getRequiredPoints(slowPeriod, fastPeriod) + offset) > sclose.getValueCount()) {
            return;
        }
        double slow = SMA.compute(sclose, slowPeriod, offset);
        double fast = SMA.compute(sclose, fastPeriod, offset);

        // difference of the two averages as a percentage of the slow average
        double value = (fast - slow) / slow * 100.0D;

        // Example: fast 105 and slow 100 give 5.0. If both averages are 0, 0/0 is NaN and nothing
        // is written; a nonzero fast over a zero slow gives an infinity, which passes this check.
        if (Double.isNaN(value)) {
            return;
        }
        if (addNew) {
            precord.add(value);
        } else {
            precord.setLatestValue(value);
        }
    }

    public final void compute(Series sclose, int slowPeriod, int fastPeriod, ModifiableSeries precord) {
        precord.clear();
        int totalBarsNum = sclose.getValueCount();
        int offset = totalBarsNum - 1;

        if (offset < 0) {
            return;
        }

        // Offset runs from count - 1 down to 0, and every value is appended in that order; offsets
        // rejected by the length guard add nothing.
        while (offset >= 0) {
            compute(sclose, slowPeriod, fastPeriod, precord, offset, true);
            offset--;
        }
    }

    public int getRequiredPoints(int slowPeriod, int fastPeriod) {
        return Math.max(slowPeriod, fastPeriod);
    }

    public final int getSourceMinimumPoints(int slowPeriod, int fastPeriod) {
        return Math.max(slowPeriod, fastPeriod);
    }


}
