/*
 * Builds a running total in which each bar adds its volume, weighted by where its close sits
 * between its high and low. Positions in the source series count back from the newest value. The
 * full compute clears the target and walks from the oldest usable position down to 0, appending
 * each point on top of the last. The incremental compute handles a single position, either
 * appending a new point or replacing the latest one.
 */
package com.veldefen.atas.framework.markets.studies.ad;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class AdAlgo extends IndicatorAlgo {
	public AdAlgo(final String code) {
		super(code);
	}

	private final double compute(final Series sourceCloses, final Series sourceHighs, final Series sourceLows, final Series sourceVolumes, final double previousValue, final int position) {
		final double highValue = sourceHighs.getValueUnchecked(position);
		final double lowValue = sourceLows.getValueUnchecked(position);
		final double closeValue = sourceCloses.getValueUnchecked(position);
		// close location value: where the close sits within the bar's range, from -1 to 1
		final double clv = highValue == lowValue ? 0D : (closeValue - lowValue - (highValue - closeValue)) / (highValue - lowValue);
		
		// A NaN previous value counts as 0, so the total starts from this bar's own contribution.
		final double base = Double.isNaN(previousValue) ? 0D : previousValue;
		return base + sourceVolumes.getValueUnchecked(position) * clv;
	}
	
	public final void compute(final Series sourceCloses, final Series sourceHighs, final Series sourceLows, final Series sourceVolumes, final ModifiableSeries targetSeries, final int positionOffset, final boolean openBar) {
		// Returns without changing the target when the shortest of the four inputs has no value at
		// the requested position.
		if (positionOffset+this.getRequiredPoints() > Math.min(Math.min(sourceCloses.getValueCount(), sourceHighs.getValueCount()), Math.min(sourceLows.getValueCount(), sourceVolumes.getValueCount()))) { return; }
		
		// For a forming bar the latest value is about to be replaced, so the total builds on the
		// point before it (index 1), not on the value being overwritten.
		final double previousValue = openBar ? targetSeries.getLatestValue() : targetSeries.getValueUnchecked(1);
		final double newValue = this.compute(sourceCloses,sourceHighs,sourceLows,sourceVolumes,previousValue,positionOffset);
		
		if (openBar) {
			targetSeries.add(newValue);
		}
		else {
			targetSeries.setLatestValue(newValue);
		}
	}
	
	public final void compute(final Series sourceCloses, final Series sourceHighs, final Series sourceLows, final Series sourceVolumes, final ModifiableSeries targetSeries) {
		targetSeries.clear();
		
		final int maxValueCount = Math.min(Math.min(sourceCloses.getValueCount(), sourceHighs.getValueCount()), Math.min(sourceLows.getValueCount(), sourceVolumes.getValueCount()));
		final int readOffset = this.getRequiredPoints();
		// Example: with 5 values in every input, valueCount starts at 4, and positions 4 down to 0
		// produce 5 points, oldest first.
		int valueCount = maxValueCount - readOffset;
		
		if (valueCount < 0) { return; }
		
		while (valueCount >= 0) {
			// Reading the latest value each pass chains every point onto the one appended just
			// before it.
			final double newValue = this.compute(sourceCloses,sourceHighs,sourceLows,sourceVolumes,targetSeries.getLatestValue(),valueCount);
			targetSeries.add(newValue);
			--valueCount;
		}
	}

	public final int getRequiredPoints() {
		return 1;
	}

	public final int getSourceMinimumPoints() {
		return 1;
	}
}
