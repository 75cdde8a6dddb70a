package com.veldefen.atas.framework.markets.studies.lra;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * Standalone LRA indicator algorithm.
 * <p>
 * Formula:
 * </p>
 * <pre>
 * {@code
 * 
 * FOR (I = PERIOD TO PRICEDATA.SIZE) STEP 1 DO
 * 	x = 0
 * 	y = 0
 * 	xy = 0
 * 	x2 = 0
 * 
 * 	FOR (TAR=1 TO PERIOD) STEP 1 DO
 * 		x = x + TAR
 * 		x2 = x2 + TAR * TAR
 * 		y = y + PRICEDATA[INDEX-PERIOD+TAR]
 * 		xy = xy + PRICEDATA[INDEX-PERIOD+TAR] * TAR
 * 	NEXT
 * 
 * 	DIV = PERIOD * x2 - x * x
 * 	ZEN = PERIOD * xy - x * y
 * 	LRA = ATAN(ZEN / DIV) * 180 / PI
 * 		
 * 	[the linear regression angle (in degrees) for bar INDEX]
 * 	
 * NEXT
 * 
 * }
 * </pre>
 */
public class LraAlgo extends IndicatorAlgo {

	/**
	 * Create an instance of a {@link LraAlgo}.
	 * 
	 * @param code
	 * 			code
	 */
	public LraAlgo(String code) {
		super(code);
	}
	
	/**
	 * The total number of required source points for the given period.
	 * 
	 * @param period
	 * 			period
	 * @return
	 * 			total number of the required source points
	 */
	public final int getRequiredPoints(int period) {
		// Returns the same value as getSourceMinimumPoints: a window of period points gives one
		// output value.
		return period;
	}	
	
	/**
	 * Calculate the LRA value for the given series and index.
	 * 
	 * @param pricedata
	 * 			source series
	 * @param period
	 * 			period
	 * @param index
	 * 			index
	 * @return
	 * 			calculated value
	 */
	private final double compute(Series pricedata, int period, int index) {
		// Fits a least-squares line over the points index to index+period-1 and returns its slope
		// as an angle in degrees, between -90 and 90 for finite input. Example: period 10 gives x
		// = 55, x2 = 385 and divisor 3850 - 3025 = 825.
		double x = 0;
		double y = 0;
		double xy = 0;
		double x2 = 0;
		
		for(int tar = 0; tar < period; tar++) {
			
			// With tar 0 the weight is 1 at index+period-1. The last step reads index itself with
			// weight period, so the point at index is the right end of the line.
			int adjustedIndex = index + period-1 - tar;
			
			x = x + (tar + 1);
			x2 = x2 + (tar + 1) * (tar + 1);
			y = y + pricedata.getValueUnchecked(adjustedIndex);
			xy = xy + pricedata.getValueUnchecked(adjustedIndex) * (tar + 1);
		}
	
		double divisor = period * x2 - x * x;
		double zen = period * xy - x * y;
		
		// The angle comes from the raw slope in source units per bar, so it depends on the scale
		// of the source values. With period 1, divisor and zen are both 0 and the result is NaN.
		return Math.atan(zen/divisor) * (180/Math.PI);
	}

	/**
	 * Calculate and optionally update the output drawing series for the given source series.
	 * 
	 * @param source
	 * 			source {@link Series}
	 * @param period
	 * 			period
	 * @param output
	 * 			output {@link ModifiableSeries}
	 * @param offset
	 * 			offset
	 * @param historical
	 * 			<tt>true</tt> if be added as a new historical data point,
	 * 			<tt>false</tt> if be set as the latest data point (current point)
	 */
	public final void compute(Series source, int period, ModifiableSeries output, int offset,
			boolean historical) {

		final int minPoints = getSourceMinimumPoints(period);		
		final int index = offset + minPoints;
		
		// The window reaches offset+period-1, so a value is written only while offset+period is at
		// most the value count.
		if(index > source.getValueCount()) {
			return;
		}
		
		final double value = compute(source, period, offset);
		
		if(historical) {
			output.add(value);
		} else {
			output.setLatestValue(value);
		}
	}
	
	/**
	 * Calculate the value for the entire given source series. The given
	 * output series is cleared first.
	 * 
	 * @param source
	 * 			{@link Series}
	 * @param period
	 * 			period
	 * @param output
	 * 			{@link ModifiableSeries}
	 */
	public final void compute(Series source, int period, ModifiableSeries output) {
		
		output.clear();
		
		// This is the highest offset whose window fits. Example: 12 values and period 10 give
		// start 2, so offsets 2, 1 and 0 produce three values.
		final int start = source.getValueCount() - period;
		
		if(start < 0) {
			return;
		}
		
		// Offsets run downward so output receives values in this order, with offset 0 added last.
		for(int i = start; i >= 0; i--) {
			compute(source, period, output, i, true);
		}
	}	
	
	/**
	 * The total number of required source points for the given period.
	 * 
	 * @param period
	 * 			period
	 * @return
	 * 			total number of the required source points
	 */
	public final int getSourceMinimumPoints(int period) {
		return period;
	}
}
