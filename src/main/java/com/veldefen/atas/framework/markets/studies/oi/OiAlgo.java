/*
 * Produces the open interest output by copying the source value at each offset, with no
 * arithmetic, length guard or NaN filter. The full rebuild clears the output and appends values
 * for offsets from the last index down to 0. The single-offset form appends a value or overwrites
 * the latest one.
 */
package com.veldefen.atas.framework.markets.studies.oi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * OI (open interest) indicator.
 */
public class OiAlgo extends IndicatorAlgo {

	public OiAlgo(final String studyCode) {
		super(studyCode);
	}

	public final void compute(final Series openInterests, final ModifiableSeries main, final int offset, final boolean inc) {
		if (inc) {
            // getValueUnchecked relies on the caller passing an offset below
            // openInterests.getValueCount().
            main.add(openInterests.getValueUnchecked(offset));
		} else {
            main.setLatestValue(openInterests.getValueUnchecked(offset));
		}
	}

	public final void compute(final Series openInterests, final ModifiableSeries main) {
        main.clear();

		int offset = openInterests.getValueCount() - 1;

		if (offset < 0) {
			return;
		}

		// Starting at count minus 1 keeps every offset in range, and an empty source leaves the
		// cleared output empty.
		for (;offset >= 0; offset--) {
		    compute(openInterests, main, offset, true);
		}
	}
	/**
	 * One source point gives one output point, so a single point is enough.
	 */
	public final int getRequiredPoints() {
		return 1;
	}

	public final int getSourceMinimumPoints() {
		return 1;
	}

}
