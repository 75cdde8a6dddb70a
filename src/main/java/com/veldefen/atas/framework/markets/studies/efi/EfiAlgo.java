/*
 * Computes the force index, which is the price change times the volume, bar by bar. Index 0 is the
 * newest bar and index + 1 is the bar before it. Full rebuilds and single-bar updates share the
 * same per-bar formula.
 */
package com.veldefen.atas.framework.markets.studies.efi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class EfiAlgo extends IndicatorAlgo {

    public EfiAlgo(final String code) {
        super(code);
    }

    private final double compute(final Series closes, final Series volumes, final int index) {
        // For example, a close of 101 at index, 100 at index + 1 and a volume of 500 give (101 -
        // 100) * 500 = 500.
        return (closes.getValueUnchecked(index) - closes.getValueUnchecked(index + 1)) * volumes.getValueUnchecked(index);
    }

    public final void compute(final Series closes, final Series volumes, final ModifiableSeries main, final int timeStampIndex, final boolean valueAdded) {
        // Skips the bar when the shorter input lacks two points from index on. With counts of 1
        // and 5 and index 0, 0 + 2 > 1 returns without touching main.
        if ((timeStampIndex + getRequiredPoints()) > Math.min(closes.getValueCount(), volumes.getValueCount())) {
            return;
        }
        if (valueAdded) {
            main.add(this.compute(closes, volumes, timeStampIndex));
        } else {
            main.setLatestValue(this.compute(closes, volumes, timeStampIndex));
        }
    }

    public final void compute(final Series closes, final Series volumes, final ModifiableSeries main) {
        main.clear();
        // With 5 closes and 5 volumes the loop runs from i = 3 down to 0. It adds four values
        // oldest first, so the last value added belongs to the newest bar.
        for (int i = Math.min(closes.getValueCount(), volumes.getValueCount()) - getRequiredPoints(); i >= 0; i--) {
            main.add(this.compute(closes, volumes, i));
        }
    }

    public final int getRequiredPoints() {
        return this.getSourceMinimumPoints();
    }

    public final int getSourceMinimumPoints() {
        return 2;
    }

}
