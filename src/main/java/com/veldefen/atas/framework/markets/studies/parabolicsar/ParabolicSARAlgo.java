/*
 * Computes a Parabolic SAR from high and low series. SAR, extreme point, direction, acceleration
 * factor and the next increment are kept in five caller-owned series indexed from the newest bar
 * at 0. The first computable bar is seeded from a three-bar window. Each later bar advances the
 * SAR by the stored increment, clamps it against the two preceding bars, checks for a reversal and
 * then updates the extreme point and factor. The rebuild form clears every series and feeds
 * offsets oldest first, so the seed runs before the incremental steps.
 */
package com.veldefen.atas.framework.markets.studies.parabolicsar;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * ParabolicSARAlgo
 */
public class ParabolicSARAlgo extends IndicatorAlgo {
	
	public final static double ZERO = 0.0d;
	
	public final static double DIRECTION_UP = 1.0;
	public final static double DIRECTION_DOWN = -1.0;
	
	/**
	 * Tolerance for comparing direction and factor values stored as doubles.
	 */
	public final static double EPSILON = 10e-9;
	
	private double computeAF(
		final double epprev,
		final double ept, 
		final double alphat_1,
		final double directiont_2,
		final double directiont_1,
		final double step,
		final double maximum,
		final double H,
		final double L
	) {
		// While the trend holds, the factor grows by step only when the extreme point makes a new
		// high (uptrend) or new low (downtrend), capped at maximum; e.g. step 0.02, maximum 0.2
		// and factor 0.19 give 0.2. A reversal resets it to step.
		if (Math.abs(directiont_2 - directiont_1) <= EPSILON)  {
			if (directiont_1 > 0) {
				return (ept > epprev) ? (Math.abs(alphat_1  - maximum) <= EPSILON ? alphat_1 : Math.min(alphat_1 + step, maximum)) : alphat_1;
			} else {
				return (ept < epprev) ? (Math.abs(alphat_1  - maximum) <= EPSILON ? alphat_1 : Math.min(alphat_1 + step, maximum)) : alphat_1;
			}
		} else {
			return step;
		}
	}
	
	private double computeEP(
		final double directiont_2,
		final double directiont_1,
		final double epprev, 
		final double H,
		final double L
	) {
		// On a reversal the extreme point restarts at this bar's high or low; otherwise it extends
		// the previous one.
		if (directiont_1 > 0) {
			return  (Math.abs(directiont_2 - directiont_1) >= EPSILON) ? H : Math.max(H, epprev);
			
		} else {
			return  (Math.abs(directiont_2 - directiont_1) >= EPSILON) ? L : Math.min(L, epprev);
		}
	}
	
	private double computeSAR( 
		final double directiont_2,
		final double sarprev,
		final double alphaprev,
		final double max_H,
		final double min_L
	) {
		// alphaprev receives the stored increment, not the factor. In an uptrend the SAR may not
		// rise above the lower low of the two prior bars, e.g. SAR 100, increment 0.4 and min low
		// 100.2 give 100.2.
		if (directiont_2 > 0) {
			return Math.min((sarprev + alphaprev), min_L);
		} else {
			return Math.max((sarprev + alphaprev), max_H);
		}
	}
	
	
	
	
	/**
	 * 
	 * @param code
	 */
	public ParabolicSARAlgo(final String code) {
		super(code);
	}
	
	
	private double computeDirection(
		final double directiont_2,
		final double sartt,
		final double H,
		final double L
	) {
		// An uptrend holds while the low stays at or above the SAR; a downtrend turns up once the
		// high exceeds it.
		if (directiont_2 > 0) {
			return (L >= sartt) ? DIRECTION_UP : DIRECTION_DOWN;
		} else {
			return !(H <= sartt) ? DIRECTION_UP : DIRECTION_DOWN;
		}	
	}
	
	
	/**
	 * 
	 * @param highs
	 * @param lows
	 */
	public void compute(
		final Series highs,
		final Series lows,
		final double step,
		final double maximum,
		final ModifiableSeries ept,
		final ModifiableSeries alphat,
		final ModifiableSeries differencet,
		final ModifiableSeries directiont,
		final ModifiableSeries sart,
		final int offset,
		final boolean isNewBar
	) {
		
		// Always 3, regardless of step and maximum.
		final int requiredPoints = getRequiredPoints(step, maximum);
		final int countMin = Math.min(highs.getValueCount(), lows.getValueCount());
		final int requiredTotal = requiredPoints + offset;
		if (requiredTotal > countMin) {
			return;
		} else if (requiredTotal == countMin) {
			// first computable bar: seed the values from the available window
			final int pointsAvailable = countMin - offset;
			final double maxHTT = computeMax(highs, pointsAvailable, offset);
			final double minHTT = computeMin(highs, pointsAvailable, offset);
			final double maxLTT = computeMax(lows, pointsAvailable, offset);
			final double minLTT = computeMin(lows, pointsAvailable, offset);
			
			
			final double directionTT;
			// The initial direction is up when the high at offset exceeds the high one bar older.
			if (highs.getValue(offset) > highs.getValue(offset + 1)) {
				directionTT = DIRECTION_UP;
			} else {
				directionTT = DIRECTION_DOWN;
			}
			final double epTT;
			final double sarTT;
			final double directionT1T1;
			// In an uptrend the SAR starts at the window's lowest value and the extreme point at
			// its highest; a downtrend is mirrored. The second direction tests whether the bar
			// already sits across that SAR.
			if (directionTT >= ZERO) {
				sarTT = Math.min(minHTT, minLTT);
				epTT = Math.max(maxHTT, maxLTT);
				directionT1T1 = lows.getValue(offset) > sarTT ? DIRECTION_UP : DIRECTION_DOWN;
			} else {
				sarTT = Math.max(maxHTT, maxLTT);
				epTT = Math.min(minHTT, minLTT);
				directionT1T1 = !(highs.getValue(offset) < sarTT) ? DIRECTION_UP : DIRECTION_DOWN;
			}
			// The first increment uses step as the factor.
			final double differenceTT = (epTT - sarTT) * step;
			
			if (isNewBar) {
				sart.add(sarTT);
				ept.add(epTT);
				directiont.add(directionTT);
				directiont.add(directionT1T1);
				alphat.add(step);
				differencet.add(differenceTT);
			} else {
				sart.setLatestValue(sarTT);
				ept.setLatestValue(epTT);
				directiont.setLatestValue(directionT1T1);
				alphat.setLatestValue(step);
				differencet.setLatestValue(differenceTT);
			}
			return;
		}
		

		
		final double directiont_1, sart_1, differencet_1;
		
		// when updating the latest bar, the previous values sit one position back
		int idx = !isNewBar ? 1 : 0;
		
		directiont_1 = directiont.getValue(idx);
		sart_1 = sart.getValue(idx);
		differencet_1 = differencet.getValue(idx);
		
		
		// Clamp bounds come from the two bars before the one being computed.
		final double maxH =  Math.max(highs.getValue(offset + 1), highs.getValue(offset + 2));
		final double minL =  Math.min(lows.getValue(offset + 1), lows.getValue(offset + 2));
		
		final double sarValue = computeSAR(
			directiont_1,
			sart_1,
			differencet_1,
			maxH,
			minL
		);
		
		final double directionValue = computeDirection(
			directiont_1,
			sarValue,
			highs.getValue(offset),
			lows.getValue(offset)
		);
		
		
		final double sar;
		
		// On a reversal the SAR jumps to the previous extreme point, limited by this bar's low
		// when turning up or its high when turning down.
		if (Math.abs(directionValue - directiont_1) >= EPSILON) {
			if (directionValue > 0) {
				sar = Math.min(ept.getValue(idx), lows.getValue(offset));
			} else {
				sar = Math.max(ept.getValue(idx), highs.getValue(offset));
			}
		} else {
			sar = sarValue;
		}
		

				
		final double epFinal = computeEP(
			directiont_1,
			directionValue,
			ept.getValue(idx),
			highs.getValue(offset),
			lows.getValue(offset)
		);
		
		final double alphaFinal = computeAF(
			ept.getValue(idx),
			epFinal,
			alphat.getValue(idx),
			directiont_1,
			directionValue,
			step,
			maximum,
			highs.getValue(offset),
			lows.getValue(offset)
		);
		
		// The increment that the next bar adds to this bar's SAR.
		final double differenceFinal = (epFinal - sar) * alphaFinal;
		
		if (isNewBar) {
			sart.add(sar);
			ept.add(epFinal);
			directiont.add(directionValue);
			alphat.add(alphaFinal);	
			differencet.add(differenceFinal);
		} else {
			sart.setLatestValue(sar);
			ept.setLatestValue(epFinal);
			directiont.setLatestValue(directionValue);
			alphat.setLatestValue(alphaFinal);
			differencet.setLatestValue(differenceFinal);
			
		}
		
		
		

		
	}
	
	public void compute(
		final Series highs,
		final Series lows,
		final double step,
		final double maximum,
		final ModifiableSeries ept,
		final ModifiableSeries alphat,
		final ModifiableSeries differencet,
		final ModifiableSeries directiont,
		final ModifiableSeries sart
	) {
		sart.clear();
		ept.clear();
		directiont.clear();
		alphat.clear();
		differencet.clear();
		
		// With 10 bars the first call runs at offset 7, which takes the seed branch, and offsets 6
		// to 0 take the incremental path.
		int offset = Math.min(highs.getValueCount(), lows.getValueCount()) - getRequiredPoints(step, maximum); 
		if (offset < 0) {
			return;
		}
		for (; offset >= 0; offset--) {
			compute(
				highs,
				lows,
				step,
				maximum,
				ept,
				alphat,
				differencet,
				directiont,
				sart,
				offset,
				true
			);
		}
	}
	
	
	
	/**
	 * 3
	 * 
	 * @return 3
	 */
	public final int getRequiredPoints(
		final double step,
		final double maximum
	) {
		return 3;
	}
	
	/**
	 * 
	 * @return 3
	 */
	public final int getSourceMinumumPoints(
		final double step,
		final double maximum
	) {
		return 3;
	}
	
	
}
