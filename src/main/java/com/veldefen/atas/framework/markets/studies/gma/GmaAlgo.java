/*
 * Computes a multi-pole recursive filter of the closes, with a coefficient a that depends on the
 * period and the pole count. The oldest poles bars are seeded with raw closes. Every later bar
 * mixes the new close with earlier outputs read back from main. The full overload clears main and
 * replays every bar oldest first; the bar overload handles one bar, so live updates reuse the
 * stored history.
 */
package com.veldefen.atas.framework.markets.studies.gma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class GmaAlgo extends IndicatorAlgo {
	public GmaAlgo(final String code) {
		super(code);
	}

	public final void compute(final Series sourceCloses, final int period, final int poles, final ModifiableSeries main, final int sourceBarIndex, final boolean newSlice) {
		// Returns only when the index lies past the end of the closes, since getRequiredPoints is
		// 1.
		if (sourceBarIndex + getRequiredPoints(period, poles) > sourceCloses.getValueCount()) {
			return;
		}

		// For period 12 and 3 poles: b = 1 - cos(pi/6) ≈ 0.134, then n = 0.134 / (2^(1/3) - 1) ≈
		// 0.515, then a = -0.515 + sqrt(0.515 * 2.515) ≈ 0.623. A single pole gives a ≈ 0.401.
		final double b = 1 - Math.cos(2 * Math.PI / period);
		final double g = Math.sqrt(2);
		final double n = b / (Math.pow(g, 2.0D / poles) - 1);
		final double a = -n + Math.sqrt(n * (n + 2));

		// the first bars are seeded with the raw source value
		if (sourceCloses.getValueCount() - poles <= sourceBarIndex) {
			// With 50 closes and 3 poles, indices 47 to 49 take the raw close, which gives the
			// recursion poles earlier values to read.
			if (newSlice) {
				main.add(sourceCloses.getValueUnchecked(sourceBarIndex));
			} else {
				main.setLatestValue(sourceCloses.getValueUnchecked(sourceBarIndex));
			}
		} else {

			// When newSlice is set, the new value is not yet in main, so the previous output sits
			// at index 0. When overwriting, the latest slot is the one being replaced, so history
			// starts at index 1.
			double mainValue = Math.pow(a, poles) * sourceCloses.getValueUnchecked(sourceBarIndex) + poles * (1 - a) * (newSlice ? main.getValueUnchecked(0) : main.getValueUnchecked(1));
			// Each case subtracts or adds the binomially weighted older outputs for its pole
			// count, alternating in sign. One pole needs only the terms above, so it falls to
			// default.
			switch (poles) {
			case 2:
				mainValue -= Math.pow(1 - a, 2) * (newSlice ? main.getValueUnchecked(1) : main.getValueUnchecked(2));

				break;
			case 3:
				mainValue -= Math.pow(1 - a, 2) * 3 * (newSlice ? main.getValueUnchecked(1) : main.getValueUnchecked(2)) - Math.pow(1 - a, 3) * (newSlice ? main.getValueUnchecked(2) : main.getValueUnchecked(3));

				break;
			case 4:
				mainValue -= Math.pow(1 - a, 2) * 6 * (newSlice ? main.getValueUnchecked(1) : main.getValueUnchecked(2)) - Math.pow(1 - a, 3) * 4 * (newSlice ? main.getValueUnchecked(2) : main.getValueUnchecked(3)) + Math.pow(1 - a, 4) * (newSlice ? main.getValueUnchecked(3) : main.getValueUnchecked(4));

				break;
			default:
				break;
			}

			if (newSlice) {
				main.add(mainValue);
			} else {
				main.setLatestValue(mainValue);
			}
		}
	}

	public final void compute(final Series sourceCloses, final int period, final int poles, final ModifiableSeries main) {
		main.clear();

		// Only one point is required, so this is count - 1 and every bar is replayed.
		final int firstBarIndex = sourceCloses.getValueCount() - getRequiredPoints(period, poles);
		if (firstBarIndex < 0) {
			return;
		}

		for (int i = firstBarIndex; i >= 0; i--) {
			compute(sourceCloses, period, poles, main, i, true);
		}
	}

	public final int getRequiredPoints(final int period, final int poles) {
		return 1;
	}

	public final int getSourceMinimumPoints(final int period, final int poles) {
		return 1;
	}
}
