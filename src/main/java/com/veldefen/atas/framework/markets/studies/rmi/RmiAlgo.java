package com.veldefen.atas.framework.markets.studies.rmi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

// Algo RMI(Relative Momentum Index)
public class RmiAlgo extends IndicatorAlgo  {

    public RmiAlgo(String code) {
        super(code);
    }

    //first iteration value of averageGain
    public static final double computeAverageRMIGain(Series closes, int period, int momentumPeriod, int startShift) {
        // GainSUM used to temporarily store the sum of gains (uU)
        // over the first period
        if ((closes.getValueCount() < startShift + period)) return Double.NaN;
        // Reads closes up to index startShift + period - 1, which the count check above guarantees
        // exist. If momentumPeriod >= period, no pairs are summed and the seed is 0.
        double temporarySum = 0;
        for (int i = 0; i < (period - momentumPeriod); i++) {
            // Sum up
            double closesdown = closes.getValueUnchecked(i + startShift);
            double closesup = closes.getValueUnchecked(i + startShift + momentumPeriod);
            // Index i + startShift is the newer close and i + startShift + momentumPeriod the
            // older one, so a rise over momentumPeriod bars counts as a gain.
            if (closesdown >= closesup) {
            	temporarySum += (closesdown - closesup);
            }
        }
        // RMA(UpMovements)
        return temporarySum / period;
    }


    //first iteration value of averageLoss
    public static final double computeAverageRMILoss(Series closes, int period, int momentumPeriod, int startShift) {
        // LossSUM used to temporarily store the sum of losses
        // over the first period
        if ((closes.getValueCount() < startShift + period)) return Double.NaN;
        double temporarySum = 0;
        for (int i = 0; i < (period - momentumPeriod); i++) {
            // Sum up
            double closesdown = closes.getValueUnchecked(i + startShift);
            double closesup = closes.getValueUnchecked(i + startShift + momentumPeriod);

            // Equal closes add 0 here and in the gain sum, so they affect neither total.
            if (closesdown <= closesup) {
            	temporarySum += (closesup - closesdown);
            }
        }

        // RMA(DownMovements)
        return  temporarySum / period;
    }


    /**
     * Wilder-style smoothing. E.g. previous 2, period 14, new gain 16 gives (2*13 + 16) / 14 = 3.
     * A NaN previous average triggers a fresh seed over the window one bar older; if that window
     * doesn't fit, the seed and the result are NaN.
     */
    public static final double computeRMIGain(Series closes, int period, int momentumPeriod, double previousAverageGain, int index) {
        if (Double.isNaN(previousAverageGain)) previousAverageGain = computeAverageRMIGain(closes, period, momentumPeriod, index+1);
        if (index + momentumPeriod >= closes.getValueCount()) return Double.NaN;

        double index0Gain = 0;
        double index0closes = closes.getValueUnchecked(index);
        double momentumIndex0closes = closes.getValueUnchecked(index + momentumPeriod);
        // Uses >= while the loss side uses <, so an unchanged close is never both a gain and a
        // loss.
        if (index0closes >= momentumIndex0closes) index0Gain = closes.getValueUnchecked(index) - closes.getValueUnchecked(index + momentumPeriod);

        // RMA(UpMovements)
        return (previousAverageGain * (period - 1) + index0Gain) / period;
    }

    public static final double computeRMILoss(Series closes, int period, int momentumPeriod, double previousAverageLoss, int index) {
        if (Double.isNaN(previousAverageLoss)) previousAverageLoss = computeAverageRMILoss(closes, period, momentumPeriod, index + 1);
        if (index + momentumPeriod >= closes.getValueCount()) return Double.NaN;

        double index0Loss = 0;
        double index0closes = closes.getValueUnchecked(index);
        double momentumIndex0closes = closes.getValueUnchecked(index + momentumPeriod);
        if (index0closes < momentumIndex0closes) index0Loss = closes.getValueUnchecked(index + momentumPeriod) - closes.getValueUnchecked(index);

        // RMA(DownMovements)
        return (previousAverageLoss * (period - 1) + index0Loss) / period;
    }

    
    /**
     * Computes Relative Momentum Index of supplied input values.
     * 
     * @param period       Period of Relative Momentum Index
     * @param momentumPeriod       Momentum Period of Relative Momentum Index
     * @param gains        Series for storing middle values
     * @param losses       Series for storing middle values
     * @param rmiResults Series for storing results of computation.
     * @param currentItemShift Starting value index
     * @param applyPreviousResult       If true the latest stored results serve as previous values and new results are added, otherwise the latest results are replaced
     */
    public final void compute(Series closes, int period, int momentumPeriod, ModifiableSeries gains, ModifiableSeries losses, ModifiableSeries rmiResults, int currentItemShift, boolean applyPreviousResult) {
        // Needs at least period closes from currentItemShift onward.
        if (closes.getValueCount() < getRequiredPoints(period) + currentItemShift) {
            return;
        }
        
        computeRMIGain(closes, period, momentumPeriod, gains, currentItemShift, applyPreviousResult);
        computeRMILoss(closes, period, momentumPeriod, losses, currentItemShift, applyPreviousResult);
        double rmi;
        // Zero average loss would divide by zero; with no losses RMI is 100.
        if (losses.getLatestValue() == 0) rmi = 100;
        else rmi = 100 - (100 / (1 + gains.getLatestValue() / losses.getLatestValue()));
        
        // A NaN average (e.g. seed window too short at the oldest bar) stores no RMI, but the NaN
        // average stays in gains/losses and causes a re-seed at the next bar.
        if (Double.isNaN(rmi)) return;
        
        if (applyPreviousResult)
            rmiResults.add(rmi);
        else
            rmiResults.setLatestValue(rmi);
        
    }


    /**
     * When appending, the previous average is the latest stored one; when replacing the latest, it
     * is the one before it at index 1.
     */
    public final static void computeRMIGain(Series closes, int period, int momentumPeriod, ModifiableSeries rmiUpMovements, int currentItemShift, boolean applyPreviousResult) {

        // Calculate EMA of up moves
        double upResult = computeRMIGain(closes, period, momentumPeriod, applyPreviousResult ? rmiUpMovements.getLatestValue() : rmiUpMovements.getValueUnchecked(1), currentItemShift);
        if (applyPreviousResult) rmiUpMovements.add(upResult); else rmiUpMovements.setLatestValue(upResult);
    }

    public final static void computeRMILoss(Series closes, int period, int momentumPeriod, ModifiableSeries rmiDownMovements, int currentItemShift, boolean applyPreviousResult) {

        // Calculate EMA of down moves
        double downResult = computeRMILoss(closes, period, momentumPeriod, applyPreviousResult ? rmiDownMovements.getLatestValue() : rmiDownMovements.getValueUnchecked(1), currentItemShift);
        if (applyPreviousResult) rmiDownMovements.add(downResult); else rmiDownMovements.setLatestValue(downResult);
    }
    /**
     * Computes Relative Momentum Index of supplied input values.
     *
     * @param period       Period of Relative Momentum Index
     * @param momentumPeriod       Momentum Period of Relative Momentum Index
     * @param gains        Series for storing middle values
     * @param losses       Series for storing middle values
     * @param rmiResults Series for storing results of computation.
     */

    public final void compute(Series closes, int period, int momentumPeriod, ModifiableSeries gains, ModifiableSeries losses, ModifiableSeries rmiResults) {
        rmiResults.clear();
        gains.clear();
        losses.clear();


        // Walks from the oldest shift to 0 so each appended average builds on the one before it.
        for (int currentPeriod = closes.getValueCount() - getRequiredPoints(period); currentPeriod >= 0; currentPeriod--) {
            compute(closes, period, momentumPeriod, gains, losses, rmiResults, currentPeriod, true);
        }
    }

    public final int getSourceMinimumPoints(int period) {
        return period;
    }

    /**
     * Minimum closes for one RMI value.
     */
    public int getRequiredPoints(int period) {
        return period;
    }
}
