package com.veldefen.atas.framework.markets.studies.mma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * Algorithm implementation of the Modified Moving Average.
 *
 */
public class MmaAlgo extends IndicatorAlgo {

	/**
	 * Required studies = Simple Moving Average
	 * 
	 * @param studyCode
	 */
	public MmaAlgo(String studyCode) {
		// Declares SMA as the required study, since every MMA value adds a weighted term to an SMA
		// of the same window.
		super(studyCode, new String[] {"SMA"});
	}
	
	/**
	 *  MMA algo function:
	 *   
	 *   MMA = SMA( Closes, Period) + ( 6 * SUM ( Ci * (( Period - 1 - (2 * i )) / 2 ))) / ( Period* (Period + 1))
	 *   
	 * 	 Required Source Data MIN = Period
	 */
	private final double compute(Series sourceCloses, int period, double priorSma, int sourceIdx) {
        // The multiplication is done in int before the cast. For period 10 it gives 110, and for
        // period 999 it gives 999000, which is well inside int range.
        double denominator 	= (double) (period * (period+1));
        double C                = 0.0f;        

        for(int i=0; i<period; ++i) {
            // The weight for index i is (period-1-2i)/2. For period 4 the weights are 1.5, 0.5,
            // -0.5 and -1.5, which sum to zero. Index sourceIdx (i=0) gets the largest weight.
            C += sourceCloses.getValueUnchecked(sourceIdx+i) * (((period-1)-(2*i))/2.0);
        }
        // Worked example for period 3 with closes 12, 11, 10 from sourceIdx on: the SMA is 11, C =
        // 12*1 + 11*0 + 10*(-1) = 2, and 6*2/12 = 1, so the result is 12.
        return IndicatorAlgo.SMA.compute(sourceCloses, period, sourceIdx) + (6*C) / denominator;
	}
	
	/**
	 * Computes the value at the given source offset, adding it or replacing the latest output value.
	 */
    public final void compute(Series sourceCloses, int period, ModifiableSeries output, int sourceOffset, boolean addMode) {
		// Skips when fewer than period values exist from sourceOffset on. For example, period 10
		// at offset 0 needs at least 10 closes.
		if (
				getSourceMinimumPoints(period) + sourceOffset 	> sourceCloses.getValueCount()          // Check Source Input Size
		) {
			return;
		}
		double priorSma = output.getValueUnchecked(1);
        double value = compute(sourceCloses, period, priorSma, sourceOffset);
        // addMode true appends a new value; false overwrites the latest output value.
        if (addMode) {
			output.add(value);
		} else {
			output.setLatestValue(value);
		}
    }    
     
	/**
	 * Rebuilds the whole output series from the source closes.
	 */
    public final void compute(Series sourceCloses, int period, ModifiableSeries output) {
    	// Cleared first so a rebuild never mixes with values from an earlier pass.
    	output.clear();
		// Offset of the oldest full window. With 25 closes and period 10 this gives 15, so the
		// offsets run 15..0 and 16 values are appended, with offset 0 last.
		int sourceOffset = sourceCloses.getValueCount() - getRequiredPoints(period);
		// Fewer closes than period leaves the output empty.
		if (sourceOffset < 0) {
			return;
		}		
		while(sourceOffset >= 0) {
			compute(sourceCloses, period, output, sourceOffset--, true);
		}		
    }    

    /**
     * @return Required points for the given period
     */
    public final int getRequiredPoints(int period) {
    	// Keep equal to getSourceMinimumPoints: the rebuild picks its start offset with this
    	// value, while each point is guarded by the other.
    	return period;
    }
    
    /**
     * @return Minimum source points for the given period
     */
    public final int getSourceMinimumPoints(int period) {
    	return period;
    }
}
