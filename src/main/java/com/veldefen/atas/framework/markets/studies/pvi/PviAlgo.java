/*
 * Builds a running index from closes and volumes. Each step compares a bar's volume with the
 * previous bar's and, only when volume rose, scales the running value by that bar's percentage
 * change in close. The incremental compute chains from the index's prior value, and the full
 * compute replays every step from the oldest pair to the newest.
 */
package com.veldefen.atas.framework.markets.studies.pvi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class PviAlgo extends IndicatorAlgo {
    
    public PviAlgo(String code) {
        super(code);
    }
    
    /**
     * Example: a previous close of 100 and a close of 102, with volume 500 against 400, give 0.02,
     * so 1.0 becomes 1.02; equal volumes leave the value unchanged. A previous close of 0 with no
     * change gives 0/0 = NaN, which the caller discards.
     */
    private final double compute(Series sourceCloses, Series sourceVolumes, double currentPvi, int indexFromEnd) {
        final double volume = sourceVolumes.getValueUnchecked(indexFromEnd);
        final double previousVolume = sourceVolumes.getValueUnchecked(indexFromEnd + 1);
        if (volume > previousVolume) {
            final double actualCloseChange = sourceCloses.getValueUnchecked(indexFromEnd) - sourceCloses.getValueUnchecked(indexFromEnd + 1);
            final double pctChange = actualCloseChange / sourceCloses.getValueUnchecked(indexFromEnd + 1);
            return currentPvi + (pctChange * currentPvi);
        }
        return currentPvi;
    }
    
    public final void compute(Series sourceCloses, Series sourceVolumes,
            ModifiableSeries pvi, int indexFromEnd, boolean newPoint) {
        if (Math.min(sourceCloses.getValueCount(), sourceVolumes.getValueCount()) < (getRequiredPoints() + indexFromEnd)) return;
        // An append builds on the latest stored value, while an overwrite builds on the value
        // before it, so updating the same bar again does not compound.
        final double previousPvi = newPoint ? pvi.getLatestValue() : pvi.getValueUnchecked(1);
        // The index starts at 1.0 when there is no previous value
        final double newValue = compute(sourceCloses, sourceVolumes, Double.isNaN(previousPvi) ? 1.0 : previousPvi, indexFromEnd);
        if (Double.isNaN(newValue)) return;
        if (newPoint) pvi.add(newValue);
        else pvi.setLatestValue(newValue);
    }

    public final void compute(Series sourceCloses, Series sourceVolumes, ModifiableSeries pvi) {
        pvi.clear();
        // Five bars give offset 3, so offsets 3 to 0 add four points; the oldest bar serves only
        // as the first comparison base.
        final int indexFromEnd = Math.min(sourceCloses.getValueCount(), sourceVolumes.getValueCount()) - getRequiredPoints();
        if (indexFromEnd < 0) return;
        for (int i=indexFromEnd; i>=0; --i) {
            compute(sourceCloses, sourceVolumes, pvi, i, true);
        }
    }
    
    public final int getSourceMinimumPoints() {
        return 1;
    }
    
    public int getRequiredPoints() {
        return 2;
    }
}
