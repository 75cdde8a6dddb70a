package com.veldefen.atas.framework.markets.studies.ama;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class AmaAlgo extends IndicatorAlgo {
	public AmaAlgo(final String code) {
		super(code);
	}

	/**
	 * One AMA step at index, where 0 is the newest close; it reads closes index..index+period, so
	 * it needs period+1 points. Since |change| never exceeds the summed steps, ER stays within
	 * 0..1. Flat prices give volatility 0 and ER 0, which leaves only the slow constant.
	 */
	private final double compute(final Series source, final int period, final int fastest, final int slowest, final double prevValue, final int index) {
		double change = source.getValueUnchecked(index) - source.getValueUnchecked(index + period);
		double volatility = 0.0;

		// calculate the overall volatility over the period as the sum of the
		// absolute changes from one bar to the next
		for (int i = 0; i < period; i++)
		{
		    int idx = index + i;
		    volatility += Math.abs(source.getValueUnchecked(idx) - source.getValueUnchecked(idx + 1));
		}

		// note change and volatility are the ingredients for the Efficiency
		// Ratio (ER). The Efficiency ratio can be expressed as follows:
		//
		// ER = Price Change / Volatility

		double er = 0.0;
		if (volatility != 0.0)
		{
			er = Math.abs(change) / volatility;
		}

		// each smoothing value is 2 / (n + 1) where n is the number of bars
		double fastSmooth = 2.0 / (fastest + 1);
		// Defaults 2 and 30 give 0.667 and 0.0645. ER 1 then makes ssc 0.444, and ER 0 makes it
		// 0.0042.
		double slowSmooth = 2.0 / (slowest + 1);

		// Here, the smoothing constant (SC) is calculated from the fast and
		// slow smoothing values and the efficiency ratio (ER).
		double sc = (er * (fastSmooth - slowSmooth) + slowSmooth);

		// The squared smoothing constant (ssc) is equal to SC^2.
		double ssc = Math.pow(sc, 2.0);

		// Here is the main part of the formula. It is also the main difference
		// from EMA which weights only the price difference by only “SC”. 
		// AMA weights the price difference by “SC”^2.
		return prevValue + ssc * (source.getValueUnchecked(index) - prevValue);
	}

	public final void compute(final Series source, final int period, final int fastest, final int slowest, final ModifiableSeries output, final int index, final boolean isNewValue) {
		// Needs period+1+index closes, because the deepest read is index+period.
		final int minimumPoints = getSourceMinimumPoints(period, fastest, slowest) + index;
		if (minimumPoints > source.getValueCount()) {
			return;
		}
		
		// A new bar builds on the latest value, a replaced one on the value before it. A NaN there is
		// taken as no previous value, so the close itself is written as the seed instead of a
		// smoothed value.
		double prevValue = isNewValue ? output.getLatestValue() : output.getValueUnchecked(1);
		if (Double.isNaN( prevValue )) {
			if (isNewValue) {
				output.add( source.getValueUnchecked(index));
			} else {
				output.setLatestValue( source.getValueUnchecked(index));
			}
			return;
		}
		
		double value = compute(source, period, fastest, slowest, prevValue, index);

		if (isNewValue) {
			output.add(value);
		} else {
			output.setLatestValue(value);
		}
	}

	public final void compute(final Series source, final int period, final int fastest, final int slowest, final ModifiableSeries output) {
		output.clear();

		// The oldest usable close is the seed, and each newer bar is smoothed from the latest
		// output. For example, 15 closes with period 10 give index 4: the seed plus four values,
		// five in all.
		int index = source.getValueCount() - getSourceMinimumPoints(period, fastest, slowest);
		if (index < 0) return;


		output.add( source.getValueUnchecked(index) );

		for (int i = index-1; i >= 0; --i) {
			output.add(compute(source, period, fastest, slowest, output.getLatestValue(),i));
		}
	}

	public final int getRequiredPoints(final int period, final int fastest, final int slowest) {
		// period+1 because change looks back period bars from the current one.
		return period + 1;
	}

	public final int getSourceMinimumPoints(final int period, final int fastest, final int slowest) {
		return period + 1;
	}
}
