/*
 * Computes on-balance volume, a running total that adds a bar's volume when the close rises,
 * subtracts it when the close falls and keeps it when the close is unchanged. Index 0 is the
 * newest bar and pos+1 the one before it. The full compute clears the output and appends from
 * oldest to newest. The shifted compute handles one bar, appending or overwriting the latest
 * value, and each result builds on the stored value before it.
 */
package com.veldefen.atas.framework.markets.studies.obv;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class ObvAlgo extends IndicatorAlgo  {

    public ObvAlgo(final String code) {
        super(code);
    }

    /**
     * With prevOBV 100, a close of 11 after 10 and volume 50, the result is 150; a fall to 9 would
     * give 50. If either close is NaN, every comparison is false and the last branch yields NaN.
     */
    private final double compute(Series closes, Series volumes, double prevOBV, final int pos) {
        double obv;
        if (closes.getValueUnchecked(pos) > closes.getValueUnchecked(pos+1))
            obv = prevOBV + volumes.getValueUnchecked(pos);
        else if (closes.getValueUnchecked(pos) < closes.getValueUnchecked(pos+1))
            obv = prevOBV - volumes.getValueUnchecked(pos);
        else if (closes.getValueUnchecked(pos) == closes.getValueUnchecked(pos+1))
            obv = prevOBV;
        else
            obv = Double.NaN;
        return obv;
    }

    public final void compute(Series closes, Series volumes, ModifiableSeries main, int rightShift, boolean parallel) {
        // Needs the bar at rightShift and the one before it to exist in both series.
        if (getSourceMinimumPoints() + rightShift > Math.min(closes.getValueCount(), volumes.getValueCount()))
            return;

        // Overwriting reads index 1 because index 0 is the value being replaced; a NaN base starts
        // the total at 0.
        double prevOBV = parallel ? main.getLatestValue() : main.getValueUnchecked(1);
        prevOBV = !Double.isNaN(prevOBV) ? prevOBV : 0;

        final double obv = compute(closes, volumes, prevOBV, rightShift);
        // A NaN result is stored as well, so the output gets an entry for every bar that passed
        // the size check.
        if (parallel)
            main.add(obv);
        else
            main.setLatestValue(obv);
    }

    public final void compute(Series closes, Series volumes, ModifiableSeries main) {
        main.clear();
        // Starting at count-2 makes the first step compare the two oldest bars; with 3 values it
        // computes shifts 1 and 0.
        int rightShift = Math.min(closes.getValueCount(), volumes.getValueCount()) - getRequiredPoints();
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
