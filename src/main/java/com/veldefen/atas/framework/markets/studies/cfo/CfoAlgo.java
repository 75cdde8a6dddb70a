/*
 * Computes an oscillator value per bar as the percent gap between a source value and a
 * straight-line forecast. The line is a least-squares fit to the moving-average values at indices
 * 1 to regPeriod, each paired with x = valueCount - 1 - index - shiftBack. The seven-argument
 * compute handles the single bar that is shiftBack bars back from the latest: it first updates
 * tempSma, then appends to or overwrites main. The five-argument compute clears both series and
 * replays every bar through it, oldest first, with newBar true.
 */
package com.veldefen.atas.framework.markets.studies.cfo;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class CfoAlgo extends IndicatorAlgo {

	public CfoAlgo(String name) {
		super(name, new String[] {
			"SMA"
		});
	}
	
	public final void compute(final Series source, 
								final int maPeriod, 
								final int regPeriod,
								final ModifiableSeries tempSma,
								final ModifiableSeries main,
								final int shiftBack, 
								final boolean newBar) {
		
		// calculate minimums
		final int sourceMin = getRequiredPoints(maPeriod, regPeriod);
		final int r1Min = regPeriod + 1;
		// check if we have enough points
		if (sourceMin + shiftBack > source.getValueCount()) {
			return; // not enough data, return
		}
		// calculate SMA for 1st serie
		IndicatorAlgo.SMA.compute(source, maPeriod, tempSma, shiftBack, newBar);
		// main is written only once tempSma holds regPeriod + 1 values, so at the start main is
		// shorter than tempSma.
		if (tempSma.getValueCount() < r1Min) {
			return;	// if not enough SMA values for the regression, escape
		}
		// perform regression
		double p = 0.0D;
		double qh = 0.0D;
		double e = 0.0D;
		double ml = 0.0D;
		double el = 0.0D;
		for (int i = 0; i < regPeriod; i++) {
			final int x = source.getValueCount() - 1 - (i + 1) - shiftBack;
			p += tempSma.getValueUnchecked(i + 1) * x;
			qh += x;
			el += (double) x * x;
			ml += tempSma.getValueUnchecked(i + 1);
		}
		// Least-squares slope. Example: 10 source values, shiftBack 0, regPeriod 2 give x values 8
		// and 7; SMA values 5 and 4 then give p 68, qh 15, el 113, ml 9 and slope (136 - 135) /
		// (226 - 225) = 1.
		final double lake = (p * regPeriod - qh * ml) / (el * regPeriod - qh * qh);
		// regression forecast for the current bar
		e = lake * (source.getValueCount() - 1 - shiftBack) + (ml - lake * qh) / regPeriod;
		// The intercept is (ml - slope * qh) / regPeriod, which is (9 - 15) / 2 = -3 in the
		// example, so the forecast at x 9 is 6. A source value of 6.3 then yields (0.3 * 100) /
		// 6.3 ≈ 4.76.
		double lastCfoValue = ((source.getValueUnchecked(shiftBack) - e) * 100.0D) / source.getValueUnchecked(shiftBack);
		if (newBar) {
			main.add(lastCfoValue);
		} else {
			main.setLatestValue(lastCfoValue);
		}
	}
	
	public final void compute(final Series source, 
						final int maPeriod, 
						final int regPeriod,
						final ModifiableSeries tempSma,
						final ModifiableSeries main) {
		
		tempSma.clear();
		main.clear();
		// adjust back
		int backRef = source.getValueCount() - getRequiredPoints(maPeriod, regPeriod);
		if (backRef < 0) {
			return;
		}
		// Shifts run from backRef down to 0, oldest bar first. With 20 source values and maPeriod
		// 5 that is shifts 15 to 0, and each call passes the first data check because 5 + shift
		// never exceeds 20.
		for (int i = backRef; i >= 0; i--) {
			compute(source, maPeriod, regPeriod, tempSma, main, i, true);
		}
	}
	
	public final int getRequiredPoints(final int maPeriod, final int regPeriod) {
		return maPeriod;
	}
	
	public final int getSourceMinimumPoints(final int maPeriod, final int regPeriod) {
		return maPeriod + regPeriod;
	}
}
