package com.veldefen.atas.framework.markets.studies.po;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * Algorithm computing an oscillator of the close within the PBANDS bands, its EMA signal and their difference.
 */
public class PoAlgo extends IndicatorAlgo {

    /**
     * Instantiates a new po algo.
     * 
     * @param algoCode
     *            the algo code
     */
    public PoAlgo(final String algoCode) {
        // Declares the algorithms this one relies on: PBANDS for the bands and EMA for the signal.
        super(algoCode, new String[] { "PBANDS", "EMA" });
    }

    /**
     * Computes the oscillator, signal and difference at the given shift.
     * 
     * @param highs
     *            the highs series
     * @param lows
     *            the lows series
     * @param closes
     *            the closes series
     * @param period
     *            the input period for the PBANDS
     * @param basis
     *            the basis for the oscillators
     * @param signalPeriod
     *            the input period for the signal EMA
     * @param tempSlopeHigh
     *            temporary preallocated series used to get slope high
     * @param tempSlopeLow
     *            temporary preallocated series used to get slope low
     * @param tempUpper
     *            temporary preallocated series used to get upper band
     * @param tempLower
     *            temporary preallocated series used to get lower band
     * @param tempAverage
     *            temporary preallocated series used to get average band
     * @param tempProjectionOscillator
     *            temporary holder for oscillator which is adjusted by basis
     * @param oscillator
     *            the calculated oscillator is written to this series
     * @param signal
     *            the calculated signal is written to this series
     * @param difference
     *            the calculated difference is written to this series
     * @param shift
     *            the shift
     * @param forceAppend
     *            the force append
     */
    public final void compute(final Series highs, final Series lows, final Series closes, 
            final int period, final int basis, final int signalPeriod,
            final ModifiableSeries tempSlopeHigh, final ModifiableSeries tempSlopeLow,
            final ModifiableSeries tempUpper, final ModifiableSeries tempLower, final ModifiableSeries tempAverage,
            final ModifiableSeries tempProjectionOscillator, final ModifiableSeries oscillator,
            final ModifiableSeries signal, final ModifiableSeries difference, final int shift,
            final boolean forceAppend) {
        // check if there are enough available points
        if (( shift + this.getRequiredPoints(period) ) > highs.getValueCount()) {
            // With period 14, shift 0 needs at least 15 highs.
            return;
        }
        // call method to calculate all needed PBANDS values
        IndicatorAlgo.PBANDS.compute(highs, lows, period, tempSlopeHigh, tempSlopeLow, tempUpper, tempLower,
                tempAverage, shift, forceAppend);
        // calculate current position for all populated bands
        double value = 0.0d;
        // The bands are read as latest values, so PBANDS must have written this shift's bands
        // before these reads.
        final double high = tempUpper.getLatestValue();
        final double low = tempLower.getLatestValue();
        // When the upper band equals the lower band, value stays 0 instead of dividing by zero.
        if (( high - low ) != 0.0d) {
            // This is the close's position within the band in percent. For example, close 105 with
            // lower 100 and upper 110 gives 50. A close outside the band gives a value below 0 or
            // above 100.
            value = ( closes.getValueUnchecked(shift) - low ) * 100.0d / ( high - low );
        }
        // check for NaN and adjust if pass
        double projectedValue = value - basis;
        // A NaN stops the step before any series is written, so nothing is appended for this
        // shift.
        if (Double.isNaN(value)) {
            return;
        }
        // set values for oscillator-related series
        if (forceAppend) {
            // The projection holds value minus basis, so value 50 with basis 20 gives 30. The
            // plotted oscillator keeps the unadjusted value.
            tempProjectionOscillator.add(projectedValue);
            oscillator.add(value);
        } else {
            oscillator.setLatestValue(value);
            tempProjectionOscillator.setLatestValue(projectedValue);
        }
        // update signal as Exponential Moving Average based on the oscillator
        final double signalFactor = 2.0d / ( signalPeriod + 1 );
        // The factor is 2/(n+1), and the 2.0d literal avoids integer division; signalPeriod 5
        // gives about 0.333. EMA reads the oscillator, so the oscillator must be written first.
        IndicatorAlgo.EMA.compute(oscillator, signalPeriod, signalFactor, signal, 0, forceAppend);
        // check for NaN and adjust if pass
        projectedValue = value - signal.getLatestValue();
        // If the signal's latest value is NaN, difference is not written for this point and can
        // end up shorter than the oscillator.
        if (Double.isNaN(projectedValue)) {
            return;
        }
        // set values for oscillator-related series
        if (forceAppend) {
            difference.add(projectedValue);
        } else {
            difference.setLatestValue(projectedValue);
        }
    }

    /**
     * Computes the oscillator, signal and difference over all available points.
     * 
     * @param highs
     *            the highs series
     * @param lows
     *            the lows series
     * @param closes
     *            the closes series
     * @param period
     *            the input period for the PBANDS
     * @param basis
     *            the basis for the oscillators
     * @param signalPeriod
     *            the input period for the signal EMA
     * @param tempSlopeHigh
     *            temporary preallocated series used to get slope high
     * @param tempSlopeLow
     *            temporary preallocated series used to get slope low
     * @param tempUpper
     *            temporary preallocated series used to get upper band
     * @param tempLower
     *            temporary preallocated series used to get lower band
     * @param tempAverage
     *            temporary preallocated series used to get average band
     * @param tempProjectionOscillator
     *            temporary holder for oscillator which is adjusted by basis
     * @param oscillator
     *            the calculated oscillator is written to this series
     * @param signal
     *            the calculated signal is written to this series
     * @param difference
     *            the calculated difference is written to this series
     */
    public final void compute(final Series highs, final Series lows, final Series closes, 
            final int period, final int basis, final int signalPeriod,
            final ModifiableSeries tempSlopeHigh, final ModifiableSeries tempSlopeLow,
            final ModifiableSeries tempUpper, final ModifiableSeries tempLower, final ModifiableSeries tempAverage,
            final ModifiableSeries tempProjectionOscillator, final ModifiableSeries oscillator,
            final ModifiableSeries signal, final ModifiableSeries difference) {
        // Every step appends, so all working and output series must start empty.
        tempSlopeHigh.clear();
        tempSlopeLow.clear();
        tempUpper.clear();
        tempLower.clear();
        tempAverage.clear();
        tempProjectionOscillator.clear();
        oscillator.clear();
        signal.clear();
        difference.clear();
        // start from the oldest point available in both highs and lows
        int shift = Math.min(highs.getValueCount(), lows.getValueCount()) - 1;
        // If highs or lows are empty, nothing is computed.
        if (shift < 0) {
            return;
        }
        // Every shift is tried, and those too old for a full period return early in compute. With
        // 20 highs and period 14, the first value comes at shift 5, giving 6 values.
        while (shift >= 0) {
            this.compute(highs, lows, closes, period, basis, signalPeriod, tempSlopeHigh, tempSlopeLow, 
                    tempUpper, tempLower, tempAverage, tempProjectionOscillator, oscillator, signal, difference, 
                    shift--, true);
        }
    }

    /**
     * Gets the required points.
     * 
     * @param period
     *            the period
     * 
     * @return the required points
     */
    public int getRequiredPoints(final int period) {
        // A full period plus one point, so period 14 needs 15.
        return period + 1;
    }

    /**
     * Gets the source minimum points.
     * 
     * @param period
     *            the period
     * 
     * @return the source minimum points
     */
    public final int getSourceMinimumPoints(final int period) {
        // This is the same formula as getRequiredPoints, so a source at this minimum yields a
        // value at shift 0.
        return period + 1;
    }

}
