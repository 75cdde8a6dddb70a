/*
 * Computes the ZigZag line from high and low series in two passes over indices from count down to
 * 0. The first pass marks per-bar high and low turning points in separate target series. The
 * second pass walks the same indices with a direction shared through an AtomicInteger, appending
 * one main value per bar and repainting the previous point when a more extreme one of the same
 * kind appears. The processLast overload first trims output back to the third drawn point,
 * recomputes, and throws DataRebuildException when the recomputed values differ from those it
 * removed.
 */
package com.veldefen.atas.framework.markets.studies.zigzag;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.exceptions.DataRebuildException;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.concurrent.atomic.AtomicInteger;

public class ZigZagAlgo extends IndicatorAlgo {

	/**
	 * Extreme level.
	 */
	public static final int EXT_LEVEL = 3;

	/**
	 * Creates an instance with the given key.
	 * 
	 * @param key
	 *            The instance key
	 */
	public ZigZagAlgo(String key) {
		super(key);
	}

	/**
	 * NaN pairs count as equal, since NaN != NaN. With shift, arr1 must be one longer and arr0[i]
	 * pairs with arr1[i + 1], so arr1's first element goes unchecked.
	 */
	private boolean arrayEquals(double[] arr0, double[] arr1, boolean shift) {
		if (shift) { // is incomplete bar
			if (arr0.length != arr1.length - 1) {
				return false;
			} else {
				for (int i = 0; i < arr0.length; i++) {
					if (Double.isNaN(arr0[i]) && Double.isNaN(arr1[i + 1])) {
						// OK
					} else if (arr0[i] != arr1[i + 1]) {
						// NOK
						return false;
					}
				}
				// OK
			}
		} else { // last bar is complete
			if (arr0.length != arr1.length) {
				return false;
			} else {
				for (int i = 0; i < arr0.length; i++) {
					if (Double.isNaN(arr0[i]) && Double.isNaN(arr1[i])) {
						// OK
					} else if (arr0[i] != arr1[i]) {
						// NOK
						return false;
					}
				}
				// OK
			}
		}

		return true;
	}

	/**
	 * First pass for one index; lowTarget and highTarget each grow by exactly one value, since
	 * backstep re-adds whatever it drops.
	 */
	private void compute(Series highs, Series lows, ModifiableSeries highTarget,
			ModifiableSeries lowTarget, int depth, int deviation, int backStep,
			double pointSize, int count) {

		double lastlow = lowTarget.getLatestValue();
		double lasthigh = highTarget.getLatestValue();
		double lowVal = 0;
		double highVal = 0;
		int i = 0;

		// Zigzag LOW calculation BEGIN
		lowVal = computeMin(lows, depth, count);
		// A minimum equal to the last recorded low is not marked again.
		if (Double.isNaN(lowVal) || lowVal == lastlow) { // no lowpoint
			lowVal = Double.NaN;
		} else {
			// Example: with a limit of 0.00005, a bar low 0.0001 above the window minimum rejects
			// the candidate.
			if (lows.getValueUnchecked(count) - lowVal > deviation * pointSize) { // deviation
																		// too
																		// high
				lowVal = Double.NaN;
			} else {
				// backstep
				if (lowTarget.getValueCount() > backStep) {
					// Backstep takes out the last backStep entries and re-adds them, replacing any
					// earlier low above the new minimum with NaN.
					double tmpArr[] = new double[backStep];

					lowTarget.copyValuesReversed(0, tmpArr, 0, backStep);
					lowTarget.dropOldest(backStep);

					for (i = backStep - 1; i >= 0; i--) {
						if (!Double.isNaN(tmpArr[i])
								&& tmpArr[i] > lowVal) {
							lowTarget.add(Double.NaN);
						} else {
							lowTarget.add(tmpArr[i]);
						}
					}
				}
			}
		}
		// Only the bar holding the minimum itself is marked.
		if (lows.getValueUnchecked(count) == lowVal) {
			lowTarget.add(lowVal);
		} else {
			lowTarget.add(Double.NaN);
		}
		// Zigzag LOW calculation END

		// Zigzag HIGH calculation BEGIN
		highVal = computeMax(highs, depth, count);
		// Mirrors the low case, with the deviation measured below the window maximum.
		if (Double.isNaN(highVal) || highVal == lasthigh) { // no highpoint
			highVal = Double.NaN;
		} else {
			if (highVal - highs.getValueUnchecked(count) > deviation * pointSize) { // deviation too hig
				highVal = Double.NaN;
			} else {
				// backstep
				if (highTarget.getValueCount() > backStep) {
					double tmpArr[] = new double[backStep];

					highTarget.copyValuesReversed(0, tmpArr, 0, backStep);
					highTarget.dropOldest(backStep);

					for (i = backStep - 1; i >= 0; i--) {
						if (!Double.isNaN(tmpArr[i])
								&& tmpArr[i] < highVal) {
							highTarget.add(Double.NaN);
						} else {
							highTarget.add(tmpArr[i]);
						}
					}
				}
			}
		}
		if (highs.getValueUnchecked(count) == highVal) {
			highTarget.add(highVal);
		} else {
			highTarget.add(Double.NaN);
		}
		// Zigzag HIGH calculation END

	}

	/**
	 * lastdir 0 means no point yet, 1 that the last point was a low, and -1 a high. The levels are
	 * restored from lastHigh and lastLow and re-appended at the end for the next call.
	 */
	private void compute(Series highs, Series lows,
			ModifiableSeries highTarget, ModifiableSeries lowTarget,
			ModifiableSeries lastHigh, ModifiableSeries lastLow,
			ModifiableSeries main, int count, double lastLi, double lasthi,
			AtomicInteger lastdir) {

		double res = Double.NaN; // -- result
		int i = 0;
		double lasthighi = 0;
		double lastlow_ = 0;

		if (lastdir.get() == 0) {
			lasthighi = 0;
			lastlow_ = 0;
		} else {
			lasthighi = lastHigh.getLatestValue();
			lastlow_ = lastLow.getLatestValue();
		}

		switch (lastdir.get()) {
		case 0:
			// In state 0 both levels are 0, so this always holds; a bar with both points ends in
			// direction 1, because the low is checked second.
			if (lastlow_ == 0 && lasthighi == 0) {
				main.add(Double.NaN);
				// Start, depending on if the LOW or the HIGH series is NaN set
				// the direction and the starting stopValue.
				if (!Double.isNaN(highTarget.getValueUnchecked(count))) {
					lasthighi = highs.getValueUnchecked(count);
					lastdir.set(-1);
					main.setLatestValue(lasthighi);
				}
				if (!Double.isNaN(lowTarget.getValueUnchecked(count))) {
					lastlow_ = lows.getValueUnchecked(count);
					lastdir.set(1);
					main.setLatestValue(lastlow_);
				}
			}
			break;
		case 1:
			// A lower low repaints: i ends one past the first non-NaN main entry, or at the value
			// count if there is none, and that many entries are replaced by NaN.
			if (Double.isNaN(highTarget.getValueUnchecked(count))
					&& !Double.isNaN(lowTarget.getValueUnchecked(count))) {

				// LOW
				if (lowTarget.getValueUnchecked(count) < lastlow_) {
					// Repaint
					for (i = 0; i < main.getValueCount(); i++) {
						if (!Double.isNaN(main.getValueUnchecked(i))) {
							i++;
							break;
						}
					}
					main.dropOldest(i);
					for (int j = 0; j < i; j++) {
						main.add(Double.NaN);
					}
					res = lowTarget.getValueUnchecked(count);
					lastlow_ = res;
				}
			}

			if (!Double.isNaN(highTarget.getValueUnchecked(count))
					&& Double.isNaN(lowTarget.getValueUnchecked(count))) {
				// HIGH
				res = highTarget.getValueUnchecked(count);
				lasthighi = res;
				lastdir.set(-1);
			}

			main.add(res);
			break;
		case -1:
			if (!Double.isNaN(highTarget.getValueUnchecked(count))
					&& Double.isNaN(lowTarget.getValueUnchecked(count))) {
				// HIGH
				if (highTarget.getValueUnchecked(count) > lasthighi) {
					// Repaint, nothing is dropped when no previous point exists
					int repaintCount = 0;
					// Here repaintCount stays 0 when main holds no point, so nothing is dropped.
					for (i = 0; i < main.getValueCount(); i++) {
						if (!Double.isNaN(main.getValueUnchecked(i))) {
							repaintCount = i + 1;
							break;
						}
					}
					main.dropOldest(repaintCount);
					for (int j = 0; j < repaintCount; j++) {
						main.add(Double.NaN);
					}
					res = highTarget.getValueUnchecked(count);
					lasthighi = res;
				}
			}

			if (Double.isNaN(highTarget.getValueUnchecked(count))
					&& !Double.isNaN(lowTarget.getValueUnchecked(count))) {
				// LOW
				res = lowTarget.getValueUnchecked(count);
				lastlow_ = res;
				lastdir.set(1);
			}
			main.add(res);
			break;
		}

		lastHigh.add(lasthighi);
		lastLow.add(lastlow_);
	}

	private final void compute(Series highs, Series lows, int depth,
			int deviation, int backStep, double pointSize,
			ModifiableSeries highTarget, ModifiableSeries lowTarget,
			ModifiableSeries lastHigh, ModifiableSeries lastLow,
			ModifiableSeries output, int count, int dir, double lastlow,
			double lasthi) {

		int i = 0;
		double lasthi2 = 0;
		double lastlow2 = 0;

		// Both targets are filled for every index first, because the second pass reads them at
		// each index.
		for (i = count; i >= 0; i--) { // backward
			compute(highs, lows, highTarget, lowTarget, depth, deviation, backStep, pointSize, i);
		}

		if (dir == 0) {
			lasthi2 = 0;
			lastlow2 = 0;
		} else {
			lasthi2 = lasthi;
			lastlow2 = lastlow;
		}

		// Reversed order, will execute calculation from back(oldest) to front(newest)
		AtomicInteger lastDir = new AtomicInteger(dir);
		// lastDir is mutable so each per-bar call passes its direction to the next.
		for (i = count; i >= 0; i--) {
			compute(highs, lows, highTarget, lowTarget, lastHigh, lastLow, output, i, lastlow2, lasthi2, lastDir);
		}
	}

	/**
	 * Computes the output.
	 * 
	 * @param highs
	 *            The source highs.
	 * @param lows
	 *            The source lows.
	 * @param depth
	 *            The depth.
	 * @param deviation
	 *            The deviation.
	 * @param backStep
	 *            The backstep.
	 * @param pointSize
	 *            The point size.
	 * @param target
	 *            The target.
	 */
	public final void compute(Series highs, Series lows, int depth,
			int deviation, int backStep, double pointSize, ModifiableSeries hightTarget,
			ModifiableSeries lowTarget, ModifiableSeries lastHigh,
			ModifiableSeries lastLow, ModifiableSeries target, boolean processLast) {

		// The guard returns when the shorter series has fewer than depth values or backStep is not
		// below depth. Example: 100 highs, 98 lows and depth 12 give count 86.
		int count = Math.min(highs.getValueCount(), lows.getValueCount()) - getRequiredPoints(depth, deviation, backStep, pointSize);
		if(!(Math.min(highs.getValueCount(), lows.getValueCount()) >= getRequiredPoints(depth, deviation, backStep, pointSize)) || !(backStep < depth)){
			return;
		}
		int validateCount = 0;
		
		boolean validate;
		double lastLi=0;
		double lasthi=0;
		int lastdir=0;
		int firstdone=0;
		double[] output = new double[0];
		// Stops after the third drawn point; for example, NaN, 1.2, NaN, 1.1, NaN, 1.3 gives
		// validateCount 6.
		for(int i = 0; i < target.getValueCount()&&firstdone<EXT_LEVEL; i++){
			if(!Double.isNaN(target.getValueUnchecked(i)))
				firstdone++;
			validateCount++;
		}		
		
		// With no drawn point, count 0 computes only index 0, or nothing without processLast,
		// since compuLength becomes -1.
		if(firstdone==0){
			validate=false;
			lastdir=0;
			count=0;
		}else{
			
			// The third point is the anchor: its direction comes from the target holding it, with
			// high winning. Entries before it are saved to output, one fewer without processLast,
			// and all five series drop validateIndex entries.
			int validateIndex=validateCount-1;
			validate=true;
			if(!Double.isNaN(lowTarget.getValueUnchecked(validateIndex))){
				lastLi=lowTarget.getValueUnchecked(validateIndex);
				lastdir=1;
			}
			if(!Double.isNaN(hightTarget.getValueUnchecked(validateIndex))){
				lasthi=hightTarget.getValueUnchecked(validateIndex);
				lastdir=-1;
			}
			int validateLength=processLast ? validateIndex : validateIndex-1;
			if(validateLength > 0){
				output = new double[validateLength];
				target.copyValuesReversed(0, output, 0, validateLength);
			}
			target.dropOldest(validateIndex);
			hightTarget.dropOldest(validateIndex);
			lowTarget.dropOldest(validateIndex);
			lastHigh.dropOldest(validateIndex);
			lastLow.dropOldest(validateIndex);
			count = validateIndex <= count ? validateIndex : count;
		}
		
		lastdir=target.isEmpty() ? 0 : lastdir;
		// Without processLast, index 0 is left out, matching the shorter saved snapshot.
		int compuLength=processLast ? count : count-1;
		//CALC
		compute(highs, lows, depth, deviation, backStep, pointSize, hightTarget, lowTarget, lastHigh, lastLow, target, compuLength, lastdir, lastLi, lasthi);
		
		// A length mismatch, as when count was capped below validateIndex, also throws.
		if (validate) {
			if (processLast) {
				int validationLength = compuLength + 1;
				double[] validation = new double[validationLength];
				target.copyValuesReversed(0, validation, 0, validationLength);
				if (!arrayEquals(output, validation, true)) {
					throw DataRebuildException.INSTANCE;
				}
			} else {
				if (compuLength > 0) {
					double[] validation = new double[compuLength];
					target.copyValuesReversed(0, validation, 0, compuLength);
					if (!arrayEquals(output, validation, false)) {
						throw DataRebuildException.INSTANCE;
					}
				}
			}
		}
	}

	/**
	 * Starts with no prior state; a negative count, from fewer than depth values, makes both
	 * passes do nothing.
	 */
	public final void compute(Series highs, Series lows, int depth,
			int deviation, int backStep, double pointSize, ModifiableSeries hightTarget,
			ModifiableSeries lowTarget, ModifiableSeries lastHigh,
			ModifiableSeries lastLow, ModifiableSeries target) {
		compute(highs, lows, depth, deviation, backStep, pointSize, hightTarget, lowTarget, lastHigh, lastLow, target, 
			Math.min(highs.getValueCount(), lows.getValueCount()) - getRequiredPoints(depth, deviation, backStep, pointSize),0,
				0.0,0.0);
	}

	/**
	 * The result depends only on depth.
	 */
	public final int getRequiredPoints(int depth, int deviation, int backStep,
			double pointSize) {
		return depth;
	}

	public final int getSourceMinimumPoints(int depth, int deviation, int backStep,
			double pointSize) {
		return depth;
	}

}
