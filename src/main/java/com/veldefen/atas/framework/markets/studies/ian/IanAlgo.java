/*
 * Computes the IAN oscillator as the difference of two simple moving averages of closes. An
 * exponential moving average of that oscillator forms the signal line, and the oscillator minus
 * the signal line forms the histogram. The nine-argument compute writes one point for a given
 * source index. The seven-argument compute clears the outputs and replays the nine-argument one
 * from the highest index down to 0.
 */
package com.veldefen.atas.framework.markets.studies.ian;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.studies.sma.SmaAlgo;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;

public class IanAlgo extends IndicatorAlgo {

	public IanAlgo(final String code) {
		// The array lists SMA and EMA, the two algorithms that compute relies on.
		super(code, new String[] { "SMA", "EMA" });
	}
	
	public final void compute(final Series sourceCloses, final int sf1, final int sf2, final int sf3, final ModifiableSeries ianOsc, final ModifiableSeries signalLine, final ModifiableSeries histogram, final int fromIndex, final boolean append) {
		// The oscillator needs max(sf1, sf2) closes starting at fromIndex; if they are not there,
		// nothing is written.
		if (this.getRequiredPoints(sf1, sf2, sf3) + fromIndex > sourceCloses.getValueCount()) {
			return;
		}
		
		final SmaAlgo smaAlgo = IndicatorAlgo.SMA;
		// With the defaults 4 and 17, this is the 4-period SMA minus the 17-period SMA at
		// fromIndex.
		final double ianOscValue = 
			smaAlgo.compute(sourceCloses, sf1, fromIndex) - 
			smaAlgo.compute(sourceCloses, sf2, fromIndex);
		
		if (append) {
			ianOsc.add(ianOscValue);
		} else {
			ianOsc.setLatestValue(ianOscValue);
		}
		
		// The signal line and histogram need max(sf1, sf2) + sf3 - 1 closes, so during a rebuild
		// ianOsc already holds at least sf3 values; e.g. with 40 closes and 4, 17, 21 the first
		// pass is at fromIndex 3, when ianOsc holds 21 values.
		if (fromIndex + this.getSourceMinimumPoints(sf1, sf2, sf3) > sourceCloses.getValueCount()) {
			return;
		}
		
		// The EMA runs on ianOsc at index 0 with the same append flag, after this step's
		// oscillator point has been written.
		IndicatorAlgo.EMA.compute(ianOsc, sf3, signalLine, 0, append);
		
		// Both latest values come from this step, so each histogram point is the oscillator minus
		// the signal at the same point.
		final double histogramValue = ianOsc.getLatestValue() - signalLine.getLatestValue();
		
		if (append) {
			histogram.add(histogramValue);
		} else {
			histogram.setLatestValue(histogramValue);
		}
	}

	public final int getRequiredPoints(final int sf1, final int sf2, final int sf3) {
		return Math.max(sf1, sf2);
	}

	public final int getSourceMinimumPoints(final int sf1, final int sf2, final int sf3) {
		return Math.max(sf1, sf2) + sf3 - 1;
	}
	
	public final void compute(final Series sourceCloses, final int sf1, final int sf2, final int sf3, final ModifiableSeries ianOsc, final ModifiableSeries signalLine, final ModifiableSeries histogram) {
		
		ianOsc.clear();
		signalLine.clear();
		histogram.clear();
		
		// With 40 closes and 4, 17, 21 this appends 24 oscillator values (fromIndex 23 to 0) and 4
		// histogram values (fromIndex 3 to 0).
		int fromIndex = sourceCloses.getValueCount() - 1;
		if (fromIndex < 0) {
			return;
		}
		while (fromIndex >= 0) {
			this.compute(sourceCloses, sf1, sf2, sf3, ianOsc, signalLine, histogram, fromIndex, true);
			fromIndex--;
		}
	}
}
