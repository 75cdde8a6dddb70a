/*
 * Computes the price moving average as the mean of three simple moving averages over closes, highs
 * and lows. This equals the SMA of the typical price (high+low+close)/3 over the same window. The
 * full overload clears the output and walks from the oldest computable index down to 0, appending
 * each value. The indexed overload is also called alone to append or overwrite just the newest
 * value.
 */
package com.veldefen.atas.framework.markets.studies.ppma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class PpmaAlgo  extends IndicatorAlgo {

    public PpmaAlgo(final String code) {
        // Passes a one-element code array holding SMA to the base constructor, matching the SMA
        // calls made below.
        super(code, new String[] {	"SMA"
        });
    }

    private final double compute(final Series closes, final Series highs, final Series lows, int period, int index) {
    	/*
		Typical Price (TP) = (High + Low + Close)/3
		Price MA = [MA of Typical Price]
		 */
    	final double sma;
    	sma = (IndicatorAlgo.SMA.compute(closes, period, index) +
    			IndicatorAlgo.SMA.compute(highs, period, index) +
    			IndicatorAlgo.SMA.compute(lows, period, index))/3;

        return sma;
    }
    
	public final int getSourceMinimumPoints(int period) {
		return period;
	}
    
	public final int getRequiredPoints(int period) {
		return period;
	}
    
    public final void compute(final Series closes, final Series highs, final Series lows, int period,
			final ModifiableSeries output, final int index, final boolean add) {

		// Returns silently when the shortest of the three series lacks period points from index
		// onward; for example, period 10 at index 1 needs at least 11 values in each series.
		if (getSourceMinimumPoints(period) + index > Math.min(closes.getValueCount(), 
				Math.min(highs.getValueCount(), lows.getValueCount()))) {
			return;
        }

		final double value = compute(closes, highs, lows, period, index);
		if (add) {
			output.add(value);
		} else {
			output.setLatestValue(value);
		}
    }
    
    public final void compute(final Series closes, final Series highs, final Series lows, int period, final ModifiableSeries output) {

    	output.clear();
        
    	// Oldest start index that still has a full window; for example, counts of 12, 12 and 11
    	// with period 10 give 1, so values for index 1 and then index 0 are appended.
    	final int index = Math.min(closes.getValueCount(), Math.min(highs.getValueCount(), lows.getValueCount())) - getRequiredPoints(period);
        if (index < 0) {
        	return;
        }
        
        for (int i = index; i >= 0; i--) {
            compute(closes, highs, lows, period, output, i, true);
        }
	}
}
