/*
 * Computes the money-flow value bar by bar. For each bar it smooths volume with an EMA and derives
 * a signed range-volume from where the close sits inside a range that includes the previous close.
 * It then smooths that range-volume with a second EMA and stores the ratio of the two EMAs times
 * 100. The full compute clears every series and replays the incremental compute from the oldest
 * index down to 0, so index 0 is the newest bar and index + 1 the one before it.
 */
package com.veldefen.atas.framework.markets.studies.tmf;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class TmfAlgo extends IndicatorAlgo {

	public TmfAlgo(String code) {
		super(code, new String[]{"EMA"});
	}

	/**
	 * Scales volume by the close's position in the widened range: the close at the top gives +v,
	 * at the bottom -v, and midway 0.
	 */
	private double calculateRangeV(Series highs, Series lows, Series closes, Series volumes, int index){
		// The prior bar's close widens the range. On the oldest bar that value is NaN, so the
		// bar's own close stands in.
		double closePlus = closes.getValueUnchecked(index + 1);
		if(Double.isNaN(closePlus)){
			closePlus = closes.getValueUnchecked(index);
		}
		// Range from 12 to 8 with close 12 and volume 100: (2*4/4 - 1) * 100 = 100. The
		// result stays between -v and +v.
		double zl = Math.max(highs.getValueUnchecked(index), closePlus);
		double tl = Math.min(lows.getValueUnchecked(index), closePlus);
		double v = volumes.getValueUnchecked(index);
		double div = zl - tl;
		// A flat range would divide by zero, so it counts as no flow.
		if(div == 0)return 0;
		return v * (((2 * (closes.getValueUnchecked(index) - tl)) / div) - 1);
	}

	/**
	 * Requires every source point; no fixed warm-up count is declared here.
	 */
	public final int getRequiredPoints(int maxSourcesLength) {
		return maxSourcesLength;
	}

	public final int getSourceMinimumPoints(int pointsToCompute) {
		return pointsToCompute;
	}

	public final void compute(Series highs, Series lows, Series closes, Series volumes, int period, ModifiableSeries tempEmaVolume, ModifiableSeries tempRangeV, ModifiableSeries tempEmaRangeV, ModifiableSeries main, int index, boolean append) {

		IndicatorAlgo.EMA.compute(volumes, period, tempEmaVolume, index, append);

		double v = calculateRangeV(highs, lows, closes, volumes, index);
		if(Double.isNaN(v))
			return;
		if(append) {
			tempRangeV.add(v);
		} else {
			tempRangeV.setLatestValue(v);
		}

		// The second EMA works at tempRangeV's own newest point (index 0), since that series grows
		// one value per call rather than tracking the source index.
		IndicatorAlgo.EMA.compute(tempRangeV, period, tempEmaRangeV, 0, append);
		// While that EMA is still NaN, nothing is written to main, so main can hold fewer points
		// than tempRangeV.
		if(Double.isNaN(tempEmaRangeV.getLatestValue())) {
			return;
		}

		// Example: a smoothed range-volume of 30 over a smoothed volume of 60 gives 50.
		final double tmf = (tempEmaRangeV.getLatestValue() / tempEmaVolume.getLatestValue()) * 100;
		if(append) {
			main.add(tmf);
		} else {
			main.setLatestValue(tmf);
		}
	}

	public final void compute(Series highs, Series lows, Series closes, Series volumes, int period, ModifiableSeries tempEmaVolume, ModifiableSeries tempRangeV, ModifiableSeries tempEmaRangeV, ModifiableSeries main){

		main.clear();
		tempEmaVolume.clear();
		tempRangeV.clear();
		tempEmaRangeV.clear();

		// Only highs, lows and closes bound the count; volumes are read at the same indices
		// without a length check of their own.
		int pointsToCompute = Math.min(Math.min(highs.getValueCount(), lows.getValueCount()), closes.getValueCount()) - 1;
		if(pointsToCompute < 0)
			return;

		int index = pointsToCompute;
		for(; index >= 0; --index){
			compute(highs, lows, closes, volumes, period, tempEmaVolume, tempRangeV, tempEmaRangeV, main, index, true);
		}

	}

}
