package com.veldefen.atas.framework.markets.studies.lri;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * Standalone LRI indicator algorithm.
 * <p>
 * Formula:
 * </p>
 * <pre>
 * {@code
 * 
 * INPUTS: PRICEDATA(DEPEND VARIABLE), PERIOD; 
 * 
 * DECLARE: TAR, X, XY, Y, X2, DIV, ORD, ZEN;
 * FOR (I = PERIOD TO PRICEDATA.SIZE) STEP 1 DO
 * 
 * X = 0 
 * Y = 0 
 * XY = 0 
 * X2 = 0 
 * FOR (TAR=1 TO PERIOD) STEP 1 DO 
 *  	X = X + TAR 
 *  	X2 = X2 + TAR*TAR 
 *  	Y = Y + PRICEDATA[INDEX-PERIOD+TAR] 
 *  	XY = XY + PRICEDATA[INDEX-PERIOD+TAR]*TAR 
 * NEXT
 * DIV = PERIOD*X2-X*X 
 * ZEN = PERIOD*XY-X*Y 
 * ORD = (Y-X*ZEN/DIV)/PERIOD 
 * LRI = ZEN/DIV*PERIOD+ORD 
 * {The linear regression indicator for bar INDEX}
 * 
 * NEXT
 * }
 * </pre>
 */
public class LriAlgo extends IndicatorAlgo {

	/**
	 * Create an instance of a {@link LriAlgo}.
	 * 
	 * @param code
	 * 			code
	 */
	public LriAlgo(String code) {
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
		// Used by the full compute, while the guard uses getSourceMinimumPoints. The two agree
		// only while that method is not overridden.
		return period;
	}	
	
	/**
	 * Calculate the LRI value for the given series and index.
	 * 
	 * @param source
	 * 			source series
	 * @param period
	 * 			period
	 * @param index
	 * 			index
	 * @return
	 * 			calculated value
	 */
	public final double compute(Series source, int period, int index) {
		
		// sums of 1..period and of their squares, in closed form
		int xFactor = (period + 1) * period;
		// Example: period 14 gives xFactor 210, x = 105 and x2 = 210 * 29 / 6 = 1015.
		double x = xFactor * 0.5F;
		// The product xFactor * (period * 2 + 1) is an int. At period 999 it is 1,997,001,000,
		// just under Integer.MAX_VALUE, so a larger period would overflow.
		double x2 = xFactor * (period * 2 + 1) / 6.0F;
		double y = 0;
		double xy = 0;
		
		for(int tar = 0; tar < period; tar++) {
			
			// The window matches LraAlgo: the point at index gets weight period, and
			// index+period-1 gets weight 1.
			int adjustedIndex = index + period-1 - tar;
			
			y = y + source.getValueUnchecked(adjustedIndex);
			xy = xy + source.getValueUnchecked(adjustedIndex) * (tar + 1);
		}
	
		double divisor = period*x2 - x*x;
		double zen = period*xy - x*y;
		// This is the least-squares slope per bar. With period 1, divisor and zen are both 0 and
		// the slope is NaN.
		double slope = zen/divisor;
				
		// The intercept is mean(y) minus slope times mean(x). Adding slope*period gives the fitted
		// value at x = period, the point at index.
		return (y - x*slope)/period + slope*period;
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

		// Unlike in LraAlgo, getSourceMinimumPoints is not final, so an override changes which
		// offsets get a value.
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
		
		// Example: 20 values and period 14 give start 6, so seven values come from offsets 6 down
		// to 0.
		final int start = source.getValueCount() - getRequiredPoints(period);
		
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
	public int getSourceMinimumPoints(int period) {
		return period;
	}
}
