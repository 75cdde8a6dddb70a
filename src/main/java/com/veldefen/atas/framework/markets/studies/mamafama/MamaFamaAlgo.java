/*
 * Computes the MAMA and FAMA adaptive moving averages of a close series, one point at a time.
 * Index 0 is the newest close, and larger indexes are older. The per-point compute first smooths
 * prices and derives a detrender, then the in-phase and quadrature parts. From those it gets a
 * smoothed cycle period and a phase. The phase change between points sets an alpha between
 * slowLimit and fastLimit, and that alpha drives the two averages. Earlier points' values are read
 * back from the intermediate series, so points must be processed oldest first. The full compute
 * does this after clearing every series.
 */
package com.veldefen.atas.framework.markets.studies.mamafama;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class MamaFamaAlgo extends IndicatorAlgo {

    public MamaFamaAlgo(final String code) {
        super(code);
    }

    /**
     * Weights the close at index and the three older closes by 4, 3, 2 and 1 over 10. For example,
     * closes 10, 11, 12 and 13 give (40+33+24+13)/10 = 11. The result is 0 when the close three
     * points older is NaN.
     */
    private double computeSmoothMamaFama(final Series sourceCloses, final int index) {
        final double smooth;
        if (Double.isNaN(sourceCloses.getValueUnchecked(index + 3))) {
            smooth = 0;
        } else {
            smooth = (4 * sourceCloses.getValueUnchecked(index) + 3 * sourceCloses.getValueUnchecked(index + 1) + 2 * sourceCloses.getValueUnchecked(index + 2) + sourceCloses.getValueUnchecked(index + 3)) / 10;
        }
        return smooth;
    }

    /**
     * One point at index. Previous values are taken with getLatestValue before this point's value
     * is appended, so each new entry becomes the latest and older ones shift back by one.
     */
    public final void compute(final Series sourceCloses, final double fastLimit, final double slowLimit, final ModifiableSeries tempDetrender, final ModifiableSeries tempPeriod, final ModifiableSeries tempSmoothPeriod, final ModifiableSeries tempPhase, final ModifiableSeries tempQ1, final ModifiableSeries tempI1, final ModifiableSeries tempJi, final ModifiableSeries tempJq, final ModifiableSeries tempI2, final ModifiableSeries tempQ2, final ModifiableSeries tempRe, final ModifiableSeries tempIm, final ModifiableSeries fastMA, final ModifiableSeries slowMA, final int index, final boolean pending) {
        // getRequiredPoints is 6. With 10 closes, indexes 5 to 9 return here, index 4 reaches the
        // seeding step below, and indexes 0 to 3 are fully computed.
        if (index + getRequiredPoints(fastLimit, slowLimit) > sourceCloses.getValueCount()) {
            return;
        }
        if (!pending) {
            tempDetrender.dropOldest(1);
            tempPeriod.dropOldest(1);
            tempSmoothPeriod.dropOldest(1);
            tempPhase.dropOldest(1);
            tempQ1.dropOldest(1);
            tempI1.dropOldest(1);
            tempJi.dropOldest(1);
            tempJq.dropOldest(1);
            tempI2.dropOldest(1);
            tempQ2.dropOldest(1);
            tempRe.dropOldest(1);
            tempIm.dropOldest(1);
            fastMA.dropOldest(1);
            slowMA.dropOldest(1);
        }
        // not enough source values yet: seed the intermediate series with zeros
        if ((sourceCloses.getValueCount() - index) <= 6) {
            // Only the twelve intermediate series get a zero here; fastMA and slowMA receive
            // nothing for this point.
            tempDetrender.add(0);
            tempPeriod.add(0);
            tempSmoothPeriod.add(0);
            tempPhase.add(0);
            tempQ1.add(0);
            tempI1.add(0);
            tempJi.add(0);
            tempJq.add(0);
            tempI2.add(0);
            tempQ2.add(0);
            tempRe.add(0);
            tempIm.add(0);
            return;
        }
        // This 1e-10 threshold decides when im, re, i1 and the arctangents count as zero.
        final double epsilon = Math.pow(10, -10);
        // The latest period is read before this point's period is added; NaN there counts as 0.
        double prevPeriod = tempPeriod.getLatestValue();
        if (Double.isNaN(prevPeriod)) {
            prevPeriod = 0;
        }
        // Applies taps at 0, 2, 4 and 6 points back on the smoothed price, then scales by
        // 0.075*prevPeriod+0.54. For example, a prevPeriod of 10 gives a factor of 1.29, and a
        // prevPeriod of 0 gives 0.54.
        final double detrender = 0.0962 * computeSmoothMamaFama(sourceCloses, index) + 0.5769 * computeSmoothMamaFama(sourceCloses, index + 2) - 0.5769 * computeSmoothMamaFama(sourceCloses, index + 4) - 0.0962 * computeSmoothMamaFama(sourceCloses, index + 6);
        final double adjustedDetrender = detrender * (0.075 * prevPeriod + 0.54);
        tempDetrender.add(adjustedDetrender);
        // Runs after this point's detrender has been added, so the latest value is the current
        // detrender, and indexes 2, 4 and 6 are the ones that many points older.
        final double q1 = (0.0962 * tempDetrender.getLatestValue() + 0.5769 * tempDetrender.getValueUnchecked(2) - 0.5769 * tempDetrender.getValueUnchecked(4) - 0.0962 * tempDetrender.getValueUnchecked(6)) * (0.075 * prevPeriod + 0.54);
        tempQ1.add(q1);
        // I1 is the detrender from three points back.
        final double i1 = tempDetrender.getValueUnchecked(3);
        tempI1.add(i1);
        final double ji = (0.0962 * tempI1.getLatestValue() + 0.5769 * tempI1.getValueUnchecked(2) - 0.5769 * tempI1.getValueUnchecked(4) - 0.0962 * tempI1.getValueUnchecked(6)) * (0.075 * prevPeriod + 0.54);
        tempJi.add(ji);
        final double jq = (0.0962 * tempQ1.getLatestValue() + 0.5769 * tempQ1.getValueUnchecked(2) - 0.5769 * tempQ1.getValueUnchecked(4) - 0.0962 * tempQ1.getValueUnchecked(6)) * (0.075 * prevPeriod + 0.54);
        tempJq.add(jq);
        final double i2 = (i1 - jq);
        final double q2 = (q1 + ji);
        double prevI2 = tempI2.getLatestValue();
        if (Double.isNaN(prevI2)) {
            prevI2 = 0;
        }
        // I2 and Q2 are smoothed with 0.2 of the new value and 0.8 of the previous one, where a
        // NaN previous value counts as 0.
        final double newI2 = 0.2 * i2 + 0.8 * prevI2;
        tempI2.add(newI2);
        double prevQ2 = tempQ2.getLatestValue();
        if (Double.isNaN(prevQ2)) {
            prevQ2 = 0;
        }
        final double newQ2 = 0.2 * q2 + 0.8 * prevQ2;
        tempQ2.add(newQ2);
        final double q2Product = newQ2 * prevQ2;
        final double imaginary = newI2 * prevQ2 - newQ2 * prevI2;
        final double prevRe = tempRe.getLatestValue();
        // Re and Im combine the new and previous I2 and Q2, and are each smoothed by the same
        // 0.2/0.8 rule.
        final double re = 0.2 * (prevI2 * newI2 + q2Product) + 0.8 * (Double.isNaN(prevRe) ? 0 : prevRe);
        tempRe.add(re);

        // the previous imaginary part takes part in the smoothing; a NaN previous value counts as 0
        final double prevIm = tempIm.getLatestValue();
        Double.isNaN(0.0);
        final double im = 0.2 * imaginary + 0.8 * (Double.isNaN(prevIm) ? 0 : prevIm);
        tempIm.add(im);
        double ratio;
        double period;
        // ratio is assigned inside the condition. If im, re or atan(ratio) is within epsilon,
        // period is 0, and the clamps below raise it. For example, atan(ratio) = 36 degrees gives
        // 360/36 = 10.
        if (Math.abs(im) > epsilon && Math.abs(re) > epsilon && Math.abs(Math.atan(ratio = im / re)) > epsilon) {
            period = 360 / Math.toDegrees(Math.atan(ratio));
        } else {
            period = 0;
        }

        // limit the period relative to the previous one and to the range 6..50
        final double maxPeriod = 1.5 * prevPeriod;
        // With prevPeriod 10, period is held within 6.7 to 15. On a first point with prevPeriod 0,
        // both bounds are 0, so period becomes 0 and then 6, and smoothedPeriod comes to 0.2*6 =
        // 1.2.
        if (period > maxPeriod) {
            period = maxPeriod;
        }
        final double minPeriod = 0.67 * prevPeriod;
        if (period < minPeriod) {
            period = minPeriod;
        }
        if (period < 6) {
            period = 6;
        }
        // The cap of 50 applies only to this point's term, before the 0.2/0.8 blend with
        // prevPeriod.
        final double smoothedPeriod = 0.2 * (period > 50 ? 50 : period) + 0.8 * prevPeriod;
        tempPeriod.add(smoothedPeriod);
        final double prevSmoothPeriod = tempSmoothPeriod.getLatestValue();
        // The smooth period blends 0.33 of the new smoothed period with 0.67 of the previous
        // smooth period, where a NaN previous value counts as 0.
        tempSmoothPeriod.add(0.33 * smoothedPeriod + 0.67 * (Double.isNaN(prevSmoothPeriod) ? 0 : prevSmoothPeriod));
        final double defaultFama = 0;
        if (Math.abs(i1) > epsilon) {
            Math.atan(q1 / i1);
        }
        final double phaseRatio = q1 / i1;
        final double phase;
        // The phase is atan(q1/i1) in degrees, and is 0 when that angle is within epsilon.
        if (Math.abs(Math.atan(phaseRatio)) > epsilon) {
            phase = Math.toDegrees(Math.atan(phaseRatio));
        } else {
            phase = 0;
        }
        tempPhase.add(phase);
        // Since this phase was just added, index 1 holds the previous point's phase.
        final double latestPhase = tempPhase.getValueUnchecked(1);
        final double deltaPhase = (Double.isNaN(latestPhase) ? 0 : latestPhase) - phase;
        // A delta below 1 counts as 1. With fastLimit 0.5 and slowLimit 0.05, a delta of 5 gives
        // an alpha of 0.1, while a delta of 20 gives 0.025, which is raised to 0.05.
        double alpha = fastLimit / (deltaPhase < 1 ? 1 : deltaPhase);
        if (alpha < slowLimit) {
            alpha = slowLimit;
        }
        final double prevMama = fastMA.getLatestValue();
        // If MAMA is NaN, the method returns before appending to either output, while the
        // intermediate series already hold this point.
        final double mama = sourceCloses.getValueUnchecked(index) * alpha + (1 - alpha) * (Double.isNaN(prevMama) ? 0 : prevMama);
        if (Double.isNaN(mama)) {
            return;
        }
        fastMA.add(mama);
        final double prevFama = slowMA.getLatestValue();
        // FAMA uses half the MAMA alpha; for example, an alpha of 0.1 gives 0.05, applied to the
        // new MAMA value.
        final double famaAlpha = 0.5 * alpha;
        final double fama = mama * famaAlpha + (1 - famaAlpha) * (!Double.isNaN(prevFama) ? prevFama : defaultFama);
        if (Double.isNaN(fama)) {
            return;
        }
        slowMA.add(fama);
    }

    public final void compute(final Series sourceCloses, final double fastLimit, final double slowLimit, final ModifiableSeries tempDetrender, final ModifiableSeries tempPeriod, final ModifiableSeries tempSmoothPeriod, final ModifiableSeries tempPhase, final ModifiableSeries tempQ1, final ModifiableSeries tempI1, final ModifiableSeries tempJi, final ModifiableSeries tempJq, final ModifiableSeries tempI2, final ModifiableSeries tempQ2, final ModifiableSeries tempRe, final ModifiableSeries tempIm, final ModifiableSeries fastMA, final ModifiableSeries slowMA) {
        tempDetrender.clear();
        tempPeriod.clear();
        tempSmoothPeriod.clear();
        tempPhase.clear();
        tempQ1.clear();
        tempI1.clear();
        tempJi.clear();
        tempJq.clear();
        tempI2.clear();
        tempQ2.clear();
        tempRe.clear();
        tempIm.clear();
        fastMA.clear();
        slowMA.clear();
        // The loop starts at the oldest close because each point reads the values its predecessors
        // appended. pending is true, so no dropOldest calls happen during a rebuild.
        int index = sourceCloses.getValueCount() - 1;
        if (index < 0) {
            return;
        }
        // recompute every point, from the oldest to the newest
        for (; index >= 0; index--) {
            compute(sourceCloses, fastLimit, slowLimit, tempDetrender, tempPeriod, tempSmoothPeriod, tempPhase, tempQ1, tempI1, tempJi, tempJq, tempI2, tempQ2, tempRe, tempIm, fastMA, slowMA, index, true);
        }
    }

    public final int getRequiredPoints(final double doubleParameter, final double doubleParameter1) {
        // Both parameters are ignored. The per-point guard relies on this count of 6.
        return 6;
    }

    public final int getSourceMinimumPoints(final double doubleParameter, final double doubleParameter1) {
        // This is one more than getRequiredPoints: a point needs 7 closes from its index onward to
        // get past the zero-seeding step.
        return 7;
    }

}
