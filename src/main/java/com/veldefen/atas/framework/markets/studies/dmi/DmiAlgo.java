/*
 * Computes directional indicators: for each point it derives plus and minus movement from the
 * highs and lows of two adjacent bars, smooths them and the true range by adding the previous
 * smoothed value times (period - 1) / period, and turns the ratios into plus and minus DI
 * percentages. Series indices count back from the latest point, so index 0 is the newest and
 * startingIndex + 1 the bar before it. The nine-series overload rebuilds everything by calling the
 * per-point overload from the oldest usable index down to 0, while live updates call the per-point
 * overload directly to append or overwrite the latest point.
 */
package com.veldefen.atas.framework.markets.studies.dmi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class DmiAlgo extends IndicatorAlgo {

    // -----------------------------------------------------------------------------------------------------------------
    // Constructor
    // -----------------------------------------------------------------------------------------------------------------

    public DmiAlgo(final String code) {
        super(code, new String[]{"TR"});
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Instance Methods
    // -----------------------------------------------------------------------------------------------------------------

    public final void compute(final Series sourceCloses, final Series sourceHighs, final Series sourceLows,
                              final int period, final ModifiableSeries tr, final ModifiableSeries tempMinusDmi,
                              final ModifiableSeries tempPlusDmi, final ModifiableSeries minusDi,
                              final ModifiableSeries plusDi, final int startingIndex, final boolean bNewBar) {

        // Both thresholds depend only on period: a point needs period values from startingIndex
        // onward, and the smoothing branch needs period + 1.
        final int requiredPoints = getRequiredPoints(period);
        // The shortest of the three inputs bounds the usable count, so one short series limits how
        // far back points can be computed.
        final int sourceCount = Math.min(Math.min(sourceCloses.getValueCount(), sourceHighs.getValueCount()),
                sourceLows.getValueCount());

        // Fewer than period values from startingIndex onward: nothing is written, not even to the
        // working series.
        if (startingIndex + requiredPoints > sourceCount) {
            // no values
            return;
        }

        final int sourceMinimumPoints = getSourceMinimumPoints(period);
        // Example with period 14 and 20 source values: startingIndex 6 gives 6 + 14 = 20, which
        // passes the first check, and 6 + 15 = 21 > 20, so this seed branch runs over bars 6 to
        // 19; startingIndex 5 gives 5 + 15 = 20, not above 20, and takes the smoothing branch.
        if (startingIndex + sourceMinimumPoints > sourceCount) {
            // there are some, but lower than required by period, run simple analog of starting.

            double previousPlusDMSum = 0.0;
            double previousMinusDMSum = 0.0;
            double trSum = 0.0;
            // Sums period - 1 adjacent pairs, pair i being bars startingIndex + i and
            // startingIndex + 1 + i; the farthest read is startingIndex + period - 1, still inside
            // the count checked above.
            for (int i = 0; i < period - 1; i++) {
                final double plusDM = plusDM(sourceHighs.getValueUnchecked(startingIndex + i),
                        sourceLows.getValueUnchecked(startingIndex + i),
                        sourceHighs.getValueUnchecked(startingIndex + 1 + i),
                        sourceLows.getValueUnchecked(startingIndex + 1 + i));
                final double minusDM = minusDM(sourceHighs.getValueUnchecked(startingIndex + i),
                        sourceLows.getValueUnchecked(startingIndex + i),
                        sourceHighs.getValueUnchecked(startingIndex + 1 + i),
                        sourceLows.getValueUnchecked(startingIndex + 1 + i));

                // At most one of the two is non-zero, since each helper requires its difference to
                // exceed the other, so this adds the non-zero value to its own sum; equality means
                // both are zero.
                if (plusDM > minusDM) {
                    previousPlusDMSum += plusDM;
                } else {
                    previousMinusDMSum += minusDM;
                }

                // True range is summed at startingIndex + i for i up to period - 2, covering the
                // same period - 1 steps as the movement sums.
                trSum += TR.compute(sourceCloses, sourceHighs, sourceLows, startingIndex + i);
            }

            // The seed goes only into the working series, so after a full rebuild the outputs hold
            // sourceCount - period points and the working series one more.
            if (bNewBar) {
                tempMinusDmi.add(previousMinusDMSum);
                tempPlusDmi.add(previousPlusDMSum);
                tr.add(trSum);
            } else {
                tempMinusDmi.setLatestValue(previousMinusDMSum);
                tempPlusDmi.setLatestValue(previousPlusDMSum);
                tr.setLatestValue(trSum);
            }

        } else {
            // there are more values than required by period, calculate using Wilder's smoothing

            final double previousPlusDM;
            final double previousMinusDM;
            // Previous smoothed values: on a new bar the latest stored point, otherwise index 1,
            // because the latest point is the one about to be overwritten.
            if (bNewBar) {
                previousPlusDM = tempPlusDmi.getLatestValue();
                previousMinusDM = tempMinusDmi.getLatestValue();
            } else {
                previousPlusDM = tempPlusDmi.getValueUnchecked(1);
                previousMinusDM = tempMinusDmi.getValueUnchecked(1);
            }

            double plusDM = plusDM(sourceHighs.getValueUnchecked(startingIndex),
                    sourceLows.getValueUnchecked(startingIndex),
                    sourceHighs.getValueUnchecked(startingIndex + 1),
                    sourceLows.getValueUnchecked(startingIndex + 1));

            double minusDM = minusDM(sourceHighs.getValueUnchecked(startingIndex),
                    sourceLows.getValueUnchecked(startingIndex),
                    sourceHighs.getValueUnchecked(startingIndex + 1),
                    sourceLows.getValueUnchecked(startingIndex + 1));

            // Same rule as in the seed branch: only the larger movement counts for this bar, and
            // the other is zeroed before smoothing.
            if (plusDM > minusDM) {
                minusDM = 0.0;
            } else {
                plusDM = 0.0;
            }
            // Smoothed value is this bar's movement plus the previous value scaled by (period - 1)
            // / period; for example period 14, previous 28 and current 3 give 3 + 28 * 13 / 14 =
            // 29.
            plusDM += previousPlusDM * (period - 1) / (double) (period);

            minusDM += previousMinusDM * (period - 1) / (double) (period);

            final double previousTR;
            if (bNewBar) {
                previousTR = tr.getLatestValue();
            } else {
                previousTR = tr.getValueUnchecked(1);
            }
            // True range is smoothed the same way; for example period 14, previous 140 and current
            // 2 give 2 + 140 * 13 / 14 = 132.
            final double trValue = TR.compute(sourceCloses, sourceHighs, sourceLows, startingIndex)
                    + previousTR * (period - 1) / (double) (period);
            // DI values are percentages of the smoothed range, e.g. plusDM 33 over trValue 132
            // gives 25; a zero range yields 0 rather than dividing by zero, and the two conditions
            // are written in opposite forms but select the same case.
            final double plusDiValue = trValue != 0.0 ? 100.0 * plusDM / trValue : 0.0;
            final double minusDiValue = trValue == 0.0 ? 0.0 : 100.0 * minusDM / trValue;

            // All five series move together here, which keeps the working series one point ahead
            // of the outputs.
            if (bNewBar) {
                tempMinusDmi.add(minusDM);
                tempPlusDmi.add(plusDM);
                tr.add(trValue);

                plusDi.add(plusDiValue);
                minusDi.add(minusDiValue);

            } else {
                tempMinusDmi.setLatestValue(minusDM);
                tempPlusDmi.setLatestValue(plusDM);
                tr.setLatestValue(trValue);

                plusDi.setLatestValue(plusDiValue);
                minusDi.setLatestValue(minusDiValue);
            }
        }
    }

    public final void compute(final Series sourceCloses, final Series sourceHighs, final Series sourceLows,
                              final int period, final ModifiableSeries tr, final ModifiableSeries tempMinusDmi,
                              final ModifiableSeries tempPlusDmi, final ModifiableSeries minusDi,
                              final ModifiableSeries plusDi) {

        // Clearing first matters because the per-point overload appends, so leftover points would
        // shift every index the smoothing reads.
        tr.clear();
        tempMinusDmi.clear();
        tempPlusDmi.clear();
        minusDi.clear();
        plusDi.clear();

        final int sourceCount = Math.min(Math.min(sourceHighs.getValueCount(), sourceLows.getValueCount()),
                sourceCloses.getValueCount());

        // Oldest index with period values at or after it, e.g. 20 values and period 14 give 6;
        // fewer than period values leave every series empty.
        int startingIndex = sourceCount - getRequiredPoints(period);
        if (startingIndex < 0) {
            return;
        }

        // Walks toward index 0 so each append builds on the point computed just before;
        // startingIndex-- passes the current index and then decrements it.
        while (startingIndex >= 0) {
            compute(sourceCloses, sourceHighs, sourceLows, period, tr, tempMinusDmi,
                    tempPlusDmi, minusDi, plusDi, startingIndex--, true);
        }
    }

    /**
     * Returns low - lowBefore when it is positive and larger than highBefore - high, else 0;
     * plusDM uses the same two differences with the roles reversed, so for one pair at most one of
     * them is non-zero.
     */
    public static double minusDM(final double highBefore, final double lowBefore, final double high,
                                 final double low) {
        double downBar = (highBefore - high);
        double upBar = (low - lowBefore);

        if (upBar > 0 && upBar > downBar) {
            return upBar;
        } else {
            return 0;
        }
    }

    /**
     * Returns highBefore - high when positive and larger than low - lowBefore, else 0; e.g.
     * highBefore 105, high 100, lowBefore 95, low 96 give 5 against 1, so 5.
     */
    public static double plusDM(final double highBefore, final double lowBefore, final double high,
                                final double low) {
        double downBar = (highBefore - high);
        double upBar = (low - lowBefore);
        if (downBar > 0 && downBar > upBar) {
            return downBar;
        } else {
            return 0;
        }
    }

    /**
     * Values needed from startingIndex onward before compute writes anything.
     */
    public final int getRequiredPoints(final int period) {
        return period;
    }

    /**
     * One more than getRequiredPoints; with fewer values available compute seeds the working
     * series instead of smoothing.
     */
    public final int getSourceMinimumPoints(final int period) {
        return period + 1;
    }
}
