/*
 * Computes the cc series from closes and derives trigger from it. The full compute clears both
 * outputs. It then calls the per-bar compute with newBar true, from index count minus 3 down to 0;
 * updates call it for index 0 alone. Each bar uses a plain second difference of three closes. When
 * enough history exists, it uses a recursion over computeSmooth values and the two cc values
 * already stored.
 */
package com.veldefen.atas.framework.markets.studies.cc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class CcAlgo extends IndicatorAlgo {

    public CcAlgo(String code) {
        super(code);
    }

    public final void compute(Series closes, double alpha, int period, ModifiableSeries cc, ModifiableSeries trigger, int currentBar, boolean newBar) {
        // Skips any bar whose closes at currentBar, currentBar+1 and currentBar+2 are not all
        // present.
        if (getRequiredPoints(alpha, period) + currentBar > closes.getValueCount()) {
            return;
        }
        final double ccValue;
        // Example with 10 closes and period 7: 10 - 7 - 3 = 0, so every bar above 0 takes the
        // second-difference branch. Bar 0 passes the second test because 0 + 2 + 4 is not above
        // 10. Closes 10, 12, 11 at indices 0..2 would give (10 - 24 + 11) / 4 = -0.75.
        if (currentBar > closes.getValueCount() - period - getRequiredPoints(alpha, period)
                || currentBar + 2 + getSourceMinimumPoints(alpha, period) > closes.getValueCount()) {
            // too little history for the recursion: use the plain second difference
            ccValue = (closes.getValueUnchecked(currentBar) - 2d * closes.getValueUnchecked(currentBar + 1) + closes.getValueUnchecked(currentBar + 2)) / 4d;
        } else {
            // when the latest bar is being replaced, the previous values sit one index further back
            final int ofs = newBar ? 0 : 1;
            // With alpha 0.07, c1 = 0.965 and c2 = 0.93. The smoothed difference is then scaled by
            // 0.931225, and the two earlier cc values by 1.86 and -0.8649.
            final double c1 = 1d - 0.5d * alpha;
            final double c2 = 1d - alpha;

            ccValue = c1 * c1 * (computeSmooth(closes, currentBar) - 2d * computeSmooth(closes, currentBar + 1) + computeSmooth(closes, currentBar + 2)) +
                    2d * c2 * cc.getValueUnchecked(ofs) - c2 * c2 * cc.getValueUnchecked(ofs + 1);
        }

        if (newBar) {
            cc.add(ccValue);
            // After the add, index 1 holds the previous cc value, so trigger trails cc by one bar;
            // when a bar is replaced, trigger is left as it is.
            final double triggerValue = cc.getValueUnchecked(1);
            if (!Double.isNaN(triggerValue)) {
                trigger.add(triggerValue);
            }
        } else {
            cc.setLatestValue(ccValue);
        }
    }

    public final void compute(Series closes, double alpha, int period, ModifiableSeries cc, ModifiableSeries trigger) {
        // Both outputs are cleared first so the loop below can append every bar again from the
        // start.
        cc.clear();
        trigger.clear();

        // Example: 10 closes give a start index of 7, so eight values are appended, the last for
        // index 0.
        int currentBar = closes.getValueCount() - getRequiredPoints(alpha, period);
        if (currentBar < 0) {
            return;
        }

        while (currentBar >= 0) {
            compute(closes, alpha, period, cc, trigger, currentBar, true);
            currentBar--;
        }
    }

    /**
     * Both counts are fixed and ignore alpha and period.
     */
    public final int getRequiredPoints(double alpha, int period) {
        return 3;
    }

    public final int getSourceMinimumPoints(double alpha, int period) {
        return 4;
    }
}
