/*
 * Computes a smoothed cycle period from a closes series with a chain of recursive filters. For
 * each bar it derives a filtered cycle value and takes in-phase and quadrature parts from that
 * value's history. It turns their change into a phase step clamped to 0.1..1.1, takes the median
 * of the last five steps to get an instantaneous period, and smooths that into the output. All
 * state lives in the caller's temp series, with 0 as the newest value, so bars must be processed
 * oldest first; the first seven bars only seed that history.
 */
package com.veldefen.atas.framework.markets.studies.cp;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.Arrays;

/**
 * Cycle period study, derived from the in-phase and quadrature components of the smoothed closes.
 */
public class CpAlgo extends IndicatorAlgo {

    public static final double EPSILON = Math.pow(10.0, -10.0);

    public static final int MEDIAN_SIZE = 5;
    public static final int PERIOD = 7;

    public CpAlgo(final String code) {
        super(code);
    }

    public final void compute(final Series closes, final double alpha,
                              final ModifiableSeries tempCycle, final ModifiableSeries tempI1, final ModifiableSeries tempQ1,
                              final ModifiableSeries tempPeriod, final ModifiableSeries tempDeltaPhase, final ModifiableSeries tempInstPeriod,
                              final ModifiableSeries cp) {
        cp.clear();
        tempCycle.clear();
        tempI1.clear();
        tempQ1.clear();
        tempPeriod.clear();
        tempDeltaPhase.clear();
        tempInstPeriod.clear();

        // Example: 20 closes give from = 17. Positions 17 down to 11 are seed bars, and 10 down to
        // 0 produce output.
        final int from = closes.getValueCount() - getRequiredPoints(alpha);

        if (from < 0) {
            return; // not enough data
        }

        for (int i = from; i >= 0; i--) {
            compute(closes, alpha, tempCycle, tempI1, tempQ1, tempPeriod, tempDeltaPhase,
                    tempInstPeriod, cp, i, true);
        }
    }

    public final void compute(final Series closes, final double alpha,
                              final ModifiableSeries tempCycle, final ModifiableSeries tempI1, final ModifiableSeries tempQ1,
                              final ModifiableSeries tempPeriod, final ModifiableSeries tempDeltaPhase, final ModifiableSeries tempInstPeriod,
                              final ModifiableSeries cp, final int pos, final boolean add) {

        if (pos + getRequiredPoints(alpha) > closes.getValueCount()) return; // not enough data
        // Seed branch: the oldest PERIOD positions get a raw second difference of the closes and
        // zeros elsewhere. This leaves enough tempCycle history (six values deep) for the full
        // branch; cp gets no value here.
        if (pos > closes.getValueCount() - PERIOD - getRequiredPoints(alpha)) {
            double cycle = (closes.getValueUnchecked(pos) - 2.0 * closes.getValueUnchecked(pos + 1) + closes.getValueUnchecked(pos + 2)) / 4.0;
            if (add) {
                tempCycle.add(cycle);

                tempI1.add(0.0);
                tempQ1.add(0.0);
                tempPeriod.add(0.0);
                tempDeltaPhase.add(0.0);
                tempInstPeriod.add(0.0);
            } else {
                tempCycle.setLatestValue(cycle);

                tempI1.setLatestValue(0.0);
                tempQ1.setLatestValue(0.0);
                tempPeriod.setLatestValue(0.0);
                tempDeltaPhase.setLatestValue(0.0);
                tempInstPeriod.setLatestValue(0.0);
            }
        } else {
            // When appending, index 0 still holds the previous bar. When replacing, index 0 is the
            // bar being recomputed, so the previous bar sits at 1.
            int pastPos = (add) ? 0 : 1;

            // Recursive filter on the second difference of computeSmooth values. With the default
            // alpha 0.07, the coefficients are 0.931225, 1.86 and 0.8649.
            double de = (1.0 - 0.5 * alpha) * (1.0 - 0.5 * alpha) *
                    (computeSmooth(closes, pos) - 2.0 * computeSmooth(closes, pos + 1) + computeSmooth(closes, pos + 2)) +
                    2.0 * (1.0 - alpha) * tempCycle.getValueUnchecked(pastPos) -
                    (1.0 - alpha) * (1.0 - alpha) * tempCycle.getValueUnchecked(pastPos + 1);

            double detrended = 0.0962 * de +
                    0.5769 * tempCycle.getValueUnchecked(pastPos + 1) -
                    0.5769 * tempCycle.getValueUnchecked(pastPos + 3) -
                    0.0962 * tempCycle.getValueUnchecked(pastPos + 5);

            double quadrature = (0.5 + 0.08 * tempInstPeriod.getValueUnchecked(pastPos)) * detrended;
            double inPhase = tempCycle.getValueUnchecked(pastPos + 2);

            double angle = Double.NaN;

            // Has the form of the tangent of a difference of two angles, with inPhase/quadrature
            // and the previous I1/Q1 as the tangents. If either quadrature is within EPSILON of
            // zero, angle stays NaN. NaN fails both clamp tests below, so it is stored unclamped.
            if (Math.abs(quadrature - 0.0) > EPSILON && Math.abs(tempQ1.getValueUnchecked(pastPos) - 0.0) > EPSILON) {
                angle = (inPhase / quadrature - tempI1.getValueUnchecked(pastPos) / tempQ1.getValueUnchecked(pastPos)) /
                        (tempI1.getValueUnchecked(pastPos) * inPhase / (tempQ1.getValueUnchecked(pastPos) * quadrature) + 1.0);
            }

            if (angle < 0.1) {
                angle = 0.1;
            } else if (angle > 1.1) {
                angle = 1.1;
            }
            double rec;

            // Median of the new angle and the previous four delta phases. Arrays.sort orders NaN
            // after all numbers, so NaN becomes the median only when at least three of the five
            // are NaN.
            double[] array = new double[MEDIAN_SIZE];
            array[0] = angle;
            for (int i = 0; i < MEDIAN_SIZE - 1; i++) {
                array[i + 1] = tempDeltaPhase.getValueUnchecked(i + pastPos);
            }
            Arrays.sort(array);
            double median = array[2];
            // A near-zero or NaN median falls back to 15. Example: median 0.5 and previous
            // instantaneous period 10 give 0.33 * 13.06636 + 6.7 = 11.0119.
            if (Math.abs(median - 0.0) > EPSILON) {
                rec = 0.33 * (6.28318 / median + 0.5) + 0.67 * tempInstPeriod.getValueUnchecked(pastPos);
            } else {
                rec = 0.33 * 15 + 0.67 * tempInstPeriod.getValueUnchecked(pastPos);
            }

            double newCp;
            // When the previous output value is NaN, smoothing starts from 0.15 * rec; otherwise
            // it is a 0.15/0.85 exponential blend.
            if (Double.isNaN(cp.getValueUnchecked(pastPos))) {
                newCp = 0.15 * rec;
            } else {
                newCp = 0.15 * rec + 0.85 * cp.getValueUnchecked(pastPos);
            }

            if (add) {
                tempCycle.add(de);
                tempI1.add(inPhase);
                tempQ1.add(quadrature);
                tempPeriod.add(Double.NaN);
                tempDeltaPhase.add(angle);
                tempInstPeriod.add(rec);
                cp.add(newCp);
            } else {
                tempCycle.setLatestValue(de);
                tempI1.setLatestValue(inPhase);
                tempQ1.setLatestValue(quadrature);
                tempPeriod.setLatestValue(Double.NaN);
                tempDeltaPhase.setLatestValue(angle);
                tempInstPeriod.setLatestValue(rec);
                cp.setLatestValue(newCp);
            }
        }
    }

    /**
     * Seven seed bars plus the three closes each bar reads (pos to pos + 2), whatever alpha is.
     */
    public final int getSourceMinimumPoints(final double alpha) {
        return 10;
    }

    public final int getRequiredPoints(final double alpha) {
        return 3;
    }
}
