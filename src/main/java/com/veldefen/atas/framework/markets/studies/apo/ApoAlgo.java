/*
 * Computes the APO series from closes as the fast-period SMA minus the slow-period SMA, both taken
 * from IndicatorAlgo.SMA. It works either over the whole history or for the newest point only.
 * Offsets count back from the newest close, with 0 meaning the newest.
 */
package com.veldefen.atas.framework.markets.studies.apo;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.sma.SmaAlgo;

public class ApoAlgo extends IndicatorAlgo {

    public ApoAlgo(final String studyCode) {
        // Passes the study code to the base class together with an array naming SMA.
        super(studyCode, new String[]{"SMA"});
    }

    private final double compute(final Series closes, final int fastPeriod, final int slowPeriod, final ModifiableSeries values, final int offset) {

        final SmaAlgo averageAlgo = IndicatorAlgo.SMA;

        // Result is the fast-period SMA minus the slow-period SMA at the same offset.
        return averageAlgo.compute(closes, fastPeriod, offset) - averageAlgo.compute(closes, slowPeriod, offset);
    }

    /**
     * The larger period decides how many closes are needed; the defaults 14 and 26 need 26.
     */
    public final int getRequiredPoints(final int fastPeriod, final int slowPeriod) {
        return Math.max(fastPeriod, slowPeriod);
    }

    public final int getSourceMinimumPoints(final int fastPeriod, final int slowPeriod) {
        return Math.max(fastPeriod, slowPeriod);
    }

    public final void compute(final Series closes, final int fastPeriod, final int slowPeriod, final ModifiableSeries values, final int offset, final boolean newPoint) {

        // Returns without touching values when the closes cannot fill the larger window at this
        // offset. With slow period 26, 25 closes and offset 0, 0 + 26 > 25, so the call is
        // skipped.
        if(offset + getRequiredPoints(fastPeriod, slowPeriod) > closes.getValueCount()) {
            return;
        }

        // If newPoint is true, a value is appended; if false, the latest value is overwritten, so
        // the series length stays the same.
        if(newPoint) {
            values.add(compute(closes, fastPeriod, slowPeriod, values, offset));
        } else {
            values.setLatestValue(compute(closes, fastPeriod, slowPeriod, values, offset));
        }
    }

    public final void compute(final Series closes, final int fastPeriod, final int slowPeriod, final ModifiableSeries values) {

        values.clear();

        // Clears first, then starts at the oldest offset with a full window and steps down to 0,
        // so the result runs from oldest to newest. 30 closes with 26 required give offsets 4 to
        // 0, which is five values. With fewer than 26 closes, values stays empty.
        for(int offset = closes.getValueCount() - getRequiredPoints(fastPeriod, slowPeriod); 0 <= offset; offset--) {
            values.add(compute(closes, fastPeriod, slowPeriod, values, offset));
        }
    }
}
