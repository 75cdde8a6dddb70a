/*
 * Computes a Cog value for one window of closes as minus the position-weighted sum divided by the
 * plain sum. It writes that value into a series either at a single start index or once for every
 * start index.
 */
package com.veldefen.atas.framework.markets.studies.cog;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class CogAlgo extends IndicatorAlgo {

    public CogAlgo(final String studyCode) {
        super(studyCode);
    }

    /**
     * Sums period + 1 values from startIndex upward, weighting each by 1 + its offset. For
     * example, period 2 over 10, 20 and 30 gives deriv2 140, deriv1 60 and a result of -140/60,
     * about -2.333. A zero plain sum leaves the result at 0 rather than dividing.
     */
    public final double compute(final Series sourceCloses, final int period, final int startIndex) {

        double computed = 0D;
        double deriv1 = 0D;
        double deriv2 = 0D;

        for(int j = 0; j <= period; j++) {

            deriv2 = deriv2 + ((1 + j) * sourceCloses.getValueUnchecked(j+startIndex));
            deriv1 += sourceCloses.getValueUnchecked(j+startIndex);
        }

        if (deriv1 != 0L) {
            computed = (-1.0 * (deriv2 / deriv1));
        }

        return computed;
    }

    public final void compute(final Series sourceCloses, final int period, final ModifiableSeries main, final int startIndex, final boolean add) {

        // The window reads up to index startIndex + period, so that index must exist; otherwise
        // nothing is written.
        if(sourceCloses.getValueCount() <= startIndex + period) return;

        double computed = this.compute(sourceCloses, period, startIndex);

        //Avoid anomalies
        if(Double.isNaN(computed)) return;

        if(add) {
            main.add(computed);
        } else {
            main.setLatestValue(computed);
        }
    }

    public final void compute(final Series sourceCloses, final int period, final ModifiableSeries main) {

        main.clear();
        // Starts at the last index and walks down to 0, appending one value per start index; the
        // guard above skips start indexes whose window runs past the end.
        int startIndex = sourceCloses.getValueCount()-1;

        if (startIndex < 0) return;

        while(startIndex >= 0) {

            this.compute(sourceCloses, period, main, startIndex, true);
            startIndex--;
        }
    }

    public final int getRequiredPoints(final int period) {

        return period;
    }

    public final int getSourceMinimumPoints(final int period) {

        return period;
    }
}
