package com.veldefen.atas.framework.markets.studies;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * A moving average over one source series with one period (SMA, EMA, TMA, WMA, WSMA). Studies
 * that take the average kind as a parameter hold it as an MvgAlgo.
 */
public abstract class MvgAlgo extends IndicatorAlgo {

	public MvgAlgo(final String code) {
		super(code);
	}

	public MvgAlgo(final String code, final String[] dependencies) {
		super(code, dependencies);
	}

	/**
	 * Computes the value at offset (0 is the newest) and appends it, or overwrites the latest value
	 * when append is false. Nothing is written while the source is too short.
	 */
	public abstract void compute(Series source, int period, ModifiableSeries output, int offset, boolean append);

	/**
	 * Clears output and computes every value the source allows, oldest first.
	 */
	public abstract void compute(Series source, int period, ModifiableSeries output);

	public abstract int getRequiredPoints(int period);

	public abstract int getSourceMinimumPoints(int period);
}
