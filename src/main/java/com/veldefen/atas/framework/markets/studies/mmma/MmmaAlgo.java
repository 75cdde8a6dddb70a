package com.veldefen.atas.framework.markets.studies.mmma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.Arrays;

/**
 * Algorithm computing {@link IndicatorAlgo#MMMA}.
 */
public class MmmaAlgo extends IndicatorAlgo {

	/**
	 * Algorithm constructor
	 * 
	 * @param studyCode Study Code
	 */
	public MmmaAlgo(String studyCode) {
		// Unlike MmaAlgo, no required study codes are passed.
		super(studyCode);
	}

	/***************** Algo Implementation ****************/
	
	/**
	 * Computes the median of the period closes at the given source offset, adding it or replacing the latest output value.
	 */
    public final void compute(Series sourceCloses, int period, ModifiableSeries output, int sourceOffset, boolean addMode) {
		// Skips when fewer than period values exist from sourceOffset on.
		if (
				getRequiredPoints(period) + sourceOffset 	> sourceCloses.getValueCount()          // Check Source Input Size
		) {
			return;
		}
		// Copied into a new array so that sorting never reorders the source series.
		double[] closes = new double[period];
		for (int i = 0; i < period; i++) {
			closes[i] = sourceCloses.getValueUnchecked(i + sourceOffset);
		}
		// Arrays.sort puts NaN after all numbers, so a NaN only reaches the middle when enough
		// closes are NaN.
		Arrays.sort(closes);
		double output_value;
		// Even period: the mean of the two middle values. For sorted 1, 2, 3, 4 this is (2+3)*0.5
		// = 2.5. Odd period 5 takes index 2.
		if (period % 2 == 0) {
			// even period
			output_value = (closes[period / 2] + closes[period / 2 - 1]) * 0.5;
		} else {
			// uneven period
			output_value = closes[(period - 1) / 2];
		}
		// A NaN median neither appends nor overwrites, so in add mode the output gets no value for
		// this offset.
		if (Double.isNaN(output_value)) {
			return;
		}
        
        if (addMode) {
			output.add(output_value);
		} else {
			output.setLatestValue(output_value);
		}
    }    
     
	/**
	 * Rebuilds the whole output series from the source closes.
	 */
    public final void compute(Series sourceCloses, int period, ModifiableSeries output) {
    	// Cleared first so a rebuild never mixes with values from an earlier pass.
    	output.clear();

		// Offset of the oldest full window. With 12 closes and period 5 this gives 7, so the
		// offsets run 7..0 and offset 0 is appended last.
		int sourceOffset = sourceCloses.getValueCount() - period;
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
    	// Keep equal to getSourceMinimumPoints, since both describe the same window of period
    	// closes.
    	return period;
    }
    
    /**
     * @return Minimum source points for the given period
     */
    public final int getSourceMinimumPoints(int period) {
    	return period;
    }
}
