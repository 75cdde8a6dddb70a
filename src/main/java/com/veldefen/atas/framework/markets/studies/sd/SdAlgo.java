package com.veldefen.atas.framework.markets.studies.sd;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * Study algorithm class for Standard Deviation.
 */
public class SdAlgo extends IndicatorAlgo {

    public SdAlgo(String algoCode) {
		super(algoCode);
	}

	/**
     * Calculation of standard deviation
     *
     * @param source EOD series of e.g. closes
     * @param period parameter for the standard deviation to be calculated.
     * @param strDev times of standard deviation
     * @param pos The time index.
     * @return calculated value.
     */
	public final double compute(Series source, int period, double strDev, int pos) {
        double Stdev = computeSTDEV(source, period, pos);
        // The deviation value is strDev times the square root of computeSTDEV divided by period.
        // For example, 40 over period 10 with strDev 2 gives 2 * sqrt(4) = 4.
        double sd = strDev * Math.sqrt(Stdev / period);
        return (sd);
    }
	
	/**
	 * Computes the standard deviation at the given position
	 * 
	 * @param source EOD series of e.g. closes
     * @param period parameter for the standard deviation to be calculated.
     * @param strDev times of standard deviation
	 * @param result the output
	 * @param pos The time index.
	 * @param add true if result to be added otherwise overwritten (last)
	 */
	public final void compute(Series source, int period, double strDev, ModifiableSeries result, int pos, boolean add) {
		
        // A value needs period source values starting at pos. With 10 values and period 10, only
        // pos 0 passes.
        if(source.getValueCount() < pos + period){
            return;
        }
		
		final double value =  compute(source, period, strDev, pos);
		// A NaN result is never written, so in the add case main gets fewer entries than positions
		// visited.
		if(Double.isNaN(value)){
			return;
		}

        if( add ) {
            result.add(value);
        } else {
            result.setLatestValue(value);
        }
		
	}

    public final void compute(Series source, int period, double strDev, ModifiableSeries result) {

        result.clear();
        // With 12 closes and period 10, posEnd is 2. Positions 2, 1 and 0 are then added oldest
        // first, so the latest value (pos 0) ends up last.
        int posEnd = source.getValueCount() - getRequiredPoints(period);
        if (posEnd < 0) {
            return;
        }

        for (int pos = posEnd; pos >= 0; pos--) {
            compute(source, period, strDev, result, pos, true);
        }

    }

	/**
	 * One window of period values is needed for each output value.
	 */
	public final int getRequiredPoints(int period){
        return period;
     }

    public final int getSourceMinimumPoints(int period) {
        return period;
    }

}//~ END CLASS
