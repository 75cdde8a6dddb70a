/*
 * Computes an oscillator as the short-period simple moving average of a closes series minus the
 * long-period one, through SmaAlgo. The public per-point compute writes one value for a given
 * startIndex, either appending it or overwriting the latest. The full compute clears the output
 * and calls it for every startIndex from the close count minus maxPeriod down to 0. Both point
 * counts it reports are fixed at 35.
 */
package com.veldefen.atas.framework.markets.studies.ewo;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.sma.SmaAlgo;

public class EwoAlgo extends IndicatorAlgo {

    public static final int EWO_MIN_PERIOD = 5;
    public static final int EWO_MAX_PERIOD = 35;

    public EwoAlgo(String code) {
        // The array names SMA, the one algorithm that compute relies on.
        super(code, new String[]{"SMA"});
    }
	
    // Difference between the short and the long simple moving average
    private final double compute(Series closes, int minPeriod,int maxPeriod,int startIndex) {
        SmaAlgo sma = IndicatorAlgo.SMA;
        return sma.compute(closes, minPeriod, startIndex) - sma.compute(closes, maxPeriod, startIndex);
    }
	
    public final int getRequiredPoints() {
        // Math.max(35, 5) gives 35; the periods that callers pass play no part.
        return (Math.max(EWO_MAX_PERIOD, EWO_MIN_PERIOD));
    }
	
    public final int getSourceMinimumPoints() {
        return (Math.max(EWO_MAX_PERIOD, EWO_MIN_PERIOD));
    }
	
    public final void compute(Series closes, int minPeriod,int maxPeriod, ModifiableSeries main, int startIndex, boolean append) {
        // Returns without writing when there are fewer than 35 + startIndex closes. With 40
        // closes, startIndex 5 passes because 40 is not above 40, and startIndex 6 does not.
        if (getSourceMinimumPoints() + startIndex > closes.getValueCount()) {
            return;
        }       
        double value = compute(closes, minPeriod, maxPeriod, startIndex);
        if (append) {
            main.add(value);
        } else {
            main.setLatestValue(value);
        }
    }
	
    public final void compute(Series closes, int minPeriod,int maxPeriod, ModifiableSeries main) {
        main.clear();
        // With 40 closes and maxPeriod 35, startIndex runs 5, 4 and so on down to 0, appending 6
        // values, with startIndex 0 written last. Fewer closes than maxPeriod leaves main cleared
        // and empty.
        int startIndex = closes.getValueCount() - maxPeriod;
        if (startIndex < 0) {
            return;
        }
        while (startIndex >= 0) {
            compute(closes, minPeriod, maxPeriod, main, startIndex, true);
            startIndex--;
        }
    }
	
}
