/*
 * Computes the negative volume index bar by bar, where index 0 is the newest bar and pos+1 is the
 * bar before it. The full compute clears the output and walks from the oldest bar to the newest,
 * appending one value per step. The shifted compute handles a single bar and also serves the
 * study's incremental update. Each value builds on the one stored before it, so the output must be
 * filled in order from old to new.
 */
package com.veldefen.atas.framework.markets.studies.nvi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class NviAlgo extends IndicatorAlgo  {

    public NviAlgo(final String code) {
        super(code);
    }

    /**
     * With prevNVI 1, a close of 11 after 10 and a lower volume now, the result is 1 +
     * (11-10)/10*1 = 1.1.
     */
    private final double compute(Series closes, Series volumes, double prevNVI, final int pos) {
        if (Double.isNaN(volumes.getValueUnchecked(pos+1)))
            return Double.NaN;
        // the index only changes on bars whose volume dropped
        boolean changed = volumes.getValueUnchecked(pos) < volumes.getValueUnchecked(pos+1);
        return changed ? prevNVI+(closes.getValueUnchecked(pos)-closes.getValueUnchecked(pos+1))/closes.getValueUnchecked(pos+1)*prevNVI : prevNVI;
    }

    public final void compute(Series closes, Series volumes, ModifiableSeries main, int rightShift, boolean parallel) {
        // Two bars are needed from rightShift back, so with 3 source values rightShift 1 is the
        // oldest one computed.
        if (getRequiredPoints() + rightShift > Math.min(closes.getValueCount(), volumes.getValueCount()))
            return;

        int length = Math.min(closes.getValueCount(), volumes.getValueCount());
        if (length < rightShift + 1)
            return;

        // When overwriting, index 1 holds the value before the latest one and is the right base; a
        // NaN base starts the index at 1.
        double prevNVI = parallel ? main.getLatestValue() : main.getValueUnchecked(1);
        prevNVI = !Double.isNaN(prevNVI) ? prevNVI : 1;

        final double nvi = compute(closes, volumes, prevNVI, rightShift);
        // A NaN previous volume leaves main unchanged, so it gets no entry for that bar.
        if (Double.isNaN(nvi))
            return;
        if (parallel)
            main.add(nvi);
        else
            main.setLatestValue(nvi);
    }

    public final void compute(Series closes, Series volumes, ModifiableSeries main) {
        main.clear();
        // The first call, at count-1, returns at once; the first appended value compares the two
        // oldest bars.
        int rightShift = Math.min(closes.getValueCount(), volumes.getValueCount()) - 1;
        if (rightShift < 0)
            return;
        for (int i = rightShift; i >= 0; --i)
            compute(closes, volumes, main, i, true);
    }

    public final int getRequiredPoints() {
        return 2;
    }

    public final int getSourceMinimumPoints() {
        return getRequiredPoints();
    }
}
