/*
 * Computes the ALF line from closes through four chained filter stages weighted by an adaptive
 * factor mu. For each bar, the absolute distance between the close and the previous output goes
 * into tempDiff. Once period differences exist, mu is the median of the five newest differences,
 * scaled against computeMax and computeMin. Stage one blends the close with its own previous
 * value, each later stage feeds on the one before, and the output is a weighted mean of the four
 * stages. The full compute calls the per-bar compute from the oldest close down to index 0.
 */
package com.veldefen.atas.framework.markets.studies.alf;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.Arrays;

public class AlfAlgo extends IndicatorAlgo {
    /**
     * Number of the newest differences copied into sortary and sorted to take the median.
     */
    public static final int MEDIAN_ARRAY_SIZE = 5;
    /**
     * A difference range no wider than this counts as flat and leaves mu at 0.
     */
    public static final double EPSILON       = Math.pow(10, -10);

    public AlfAlgo(final String code) {
        super(code);
    }

    public final void compute(
            final Series closes,
            final int period,
            final ModifiableSeries l0, 
            final ModifiableSeries l1,
            final ModifiableSeries l2,
            final ModifiableSeries l3,
            final ModifiableSeries tempDiff,
            final ModifiableSeries main,
            final int startIndex,
            final boolean includeLatestValue
    ) {
        // Only one close at startIndex is required. Warm-up comes from the oldest-bar seed and the
        // period check further down.
        if ((startIndex + this.getRequiredPoints(period)) > closes.getValueCount()) {
            return; // need more points in the source series
        }

        // mu stays 0 unless the adaptive branch sets it. With mu 0, divC is 1 and every stage
        // simply carries its previous value forward.
        double k, mu0;
        double divC = 0.0;
        double mu = 0.0;
        double[] sortary = new double[MEDIAN_ARRAY_SIZE];
        final int sourceCloseValueCount = closes.getValueCount();
        final int indexOfLastIteration = sourceCloseValueCount - 1;
        // The oldest close seeds the four stages and main with 0, so the next bar has a previous
        // value to read. tempDiff gets no entry for this bar, and a replacing call on this bar
        // changes nothing.
        if (startIndex == indexOfLastIteration){
            if (includeLatestValue) {
                //initialize output series:
                l0.add(0);
                l1.add(0);
                l2.add(0);
                l3.add(0);
                main.add(0);
            }
            return;
        }

        int j;

        // mu0 first holds the close and is then reused as the input of each stage.
        mu0 = closes.getValueUnchecked(startIndex);
        // Distance from the previous bar's output. Appending reads index 0, since the new value
        // isn't added yet. Replacing reads index 1, since index 0 is being overwritten. The stage
        // reads below follow the same rule.
        final double newAbsDelta = Math.abs(mu0 - main.getValueUnchecked(includeLatestValue ? 0 : 1));
        if (includeLatestValue) {
            tempDiff.add(newAbsDelta);
        }
        else {
            tempDiff.setLatestValue(newAbsDelta);
        }
        
        // calculate adaptive period:
        if (startIndex < sourceCloseValueCount - period) {
            // Reached only when startIndex < count - period, which is once tempDiff holds at least
            // period differences. With 100 closes and period 14, that first happens at index 85,
            // where tempDiff holds 14 values.
            final double maxC = computeMax(tempDiff, period, 0);
            final double minC = computeMin(tempDiff, period, 0);
            final double divA = maxC - minC;

            if (Math.abs(divA) > EPSILON) {
                 for (j = 0; j < MEDIAN_ARRAY_SIZE; j++) {
                    sortary[j] = tempDiff.getValueUnchecked(j);
                }
                // Ascending sort, so index 2 of the five is the median.
                Arrays.sort(sortary);
                // medval is always 2, so mu scales the median of the newest differences by the window: minC
                // 1, maxC 5 and value 3 give mu 0.5.
                final int medval =(int)Math.floor(2);
                mu = (sortary[medval] - minC)/divA;
            }
        }

        // calculate smoothed value:
        k = (mu * mu0);
        // divC is the weight left for previous values. At mu 1 it is 0, so k1 is the close, k2 the
        // previous l0, k3 the previous l1, and k the previous l2.
        divC = 1 - mu;
        k = k + (divC * l0.getValueUnchecked(includeLatestValue ? 0 : 1));
        final double k1 = k;

        // Stage two equals previous l0 minus divC * (k1 - previous l1); stages three and four
        // repeat this one level down.
        mu0 =  k;
        k = -divC * mu0;
        k = k + l0.getValueUnchecked(includeLatestValue ? 0 : 1);
        k = k + divC * l1.getValueUnchecked(includeLatestValue ? 0 : 1);
        final double k2 = k;

        mu0 =  k;
        k = -divC * mu0;
        k = k + l1.getValueUnchecked(includeLatestValue ? 0 : 1);
        k = k + divC * l2.getValueUnchecked(includeLatestValue ? 0 : 1);
        final double k3 = k;

        mu0 = k;
        k = -divC * mu0;
        k = k + l2.getValueUnchecked(includeLatestValue ? 0 : 1);
        k = k + divC * l3.getValueUnchecked(includeLatestValue ? 0 : 1);
        // weighted average of the four filter stages:
        mu = (k2 * 2 + k1 + 2 * k3 + k) / 6;

        // set smoothed value into output series:
        if (includeLatestValue) {
            // add new values:
            l0.add(k1);
            // All five series grow together, so their indices stay aligned for the next bar's
            // reads.
            l1.add(k2);
            l2.add(k3);
            l3.add(k);
            main.add(mu);
        }
        else {
            // update the latest values:
            l0.setLatestValue(k1);
            // Replacing touches the same five series; tempDiff was already replaced above.
            l1.setLatestValue(k2);
            l2.setLatestValue(k3);
            l3.setLatestValue(k);
            main.setLatestValue(mu);
        }
    }

    public final void compute(
            final Series closes,
            final int period,
            final ModifiableSeries l0, 
            final ModifiableSeries l1,
            final ModifiableSeries l2,
            final ModifiableSeries l3,
            final ModifiableSeries tempDiff,
            final ModifiableSeries main) 
    {
        // Clearing happens before the length check, so an empty closes series leaves all six
        // series empty.
        l0.clear();
        l1.clear();
        l2.clear();
        l3.clear();
        tempDiff.clear();
        main.clear();

        // With a required count of 1, firstIndex is the oldest close. For 50 closes, the loop
        // makes 50 calls, from index 49 to 0, and the first call is the zero seed.
        int firstIndex = closes.getValueCount() - this.getRequiredPoints(period);
        if (firstIndex < 0) {
            return; //need more points in the source series
        }

        while(firstIndex >= 0){
            this.compute(closes, period, l0, l1, l2, l3, tempDiff, main, firstIndex, true);
            firstIndex--;
        }
    }

    /**
     * period does not enter the count.
     */
    public final int getRequiredPoints(final int period) {
        return 1;
    }

    /**
     * Two closes: the seed bar plus one computed bar; period is not used.
     */
    public final int getSourceMinimumPoints(final int period) {
        return (1+1);
    }
}
