/*
 * Computes the composite index from a close series. One RSI and its momentum form one branch; a
 * second RSI smoothed by an SMA forms the other. The two are summed into cb, which two more SMAs
 * smooth into fast and slow. The incremental compute handles one source start index and either
 * appends or overwrites. The full compute clears every series and calls it repeatedly, descending
 * to index 0. All intermediate results live in caller-owned series, so the same series must be
 * passed on every call for one study.
 */
package com.veldefen.atas.framework.markets.studies.cbci;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.rsi.RsiAlgo;
import com.veldefen.atas.framework.markets.studies.sma.SmaAlgo;

public class CbciAlgo extends IndicatorAlgo {
	public CbciAlgo(String code) {
		// The three codes match the algorithms that compute delegates to.
		super(code, new String[] { "RSI", "SMA", "MOM" });
	}

	public final void compute(Series source, int rsiPeriod, int rsiMomPeriod, int rsiMaPeriod, int smaPeriod, int fastPeriod, int slowPeriod, ModifiableSeries tempRsiAverageGain, ModifiableSeries tempRsiAverageLoss, ModifiableSeries tempRsi, ModifiableSeries tempRsiDelta, ModifiableSeries tempRsiMaAverageGain, ModifiableSeries tempRsiMaAverageLoss, ModifiableSeries tempRsiMa, ModifiableSeries tempRsiSMA, ModifiableSeries cb, ModifiableSeries fast, ModifiableSeries slow, int sourceStartIndex, boolean insertMode) {
		// Too few source values from this start index: nothing is computed and no series changes.
		// With RSI periods 14 and 3 and 100 closes, index 97 passes (97 + 3 = 100) but 98 does
		// not.
		if (sourceStartIndex + getRequiredPoints(rsiPeriod, rsiMomPeriod, rsiMaPeriod, smaPeriod, fastPeriod, slowPeriod) > source.getValueCount()) {
			return;
		}
		
		final RsiAlgo rsi = IndicatorAlgo.RSI;
		rsi.compute(source, rsiPeriod, tempRsiAverageGain, tempRsiAverageLoss, tempRsi, sourceStartIndex, insertMode);
		// Momentum and the SMA below read scratch series grown by these same calls, so they are
		// given start index 0 rather than sourceStartIndex.
		IndicatorAlgo.MOM.compute(tempRsi, rsiMomPeriod, tempRsiDelta, 0, insertMode);
		rsi.compute(source, rsiMaPeriod, tempRsiMaAverageGain, tempRsiMaAverageLoss, tempRsiMa, sourceStartIndex, insertMode);
		final SmaAlgo sma = IndicatorAlgo.SMA;
		sma.compute(tempRsiMa, smaPeriod, tempRsiSMA, 0, insertMode);
		
		// composite value: momentum of the RSI plus the SMA of the second RSI
		final double rsiDelta = tempRsiDelta.getLatestValue();
		final double rsiSma = tempRsiSMA.getLatestValue();
		final double cbValue = rsiDelta + rsiSma;
		// The sum is NaN while either part is still warming up. In that case nothing is written to
		// cb and fast/slow do not advance, so cb begins at the first bar where both parts
		// exist.
		if (Double.isNaN(cbValue)) {
			return;
		}
		
		if (insertMode) {
			cb.add(cbValue);
		} else {
			cb.setLatestValue(cbValue);
		}
		
		sma.compute(cb, fastPeriod, fast, 0, insertMode);
		sma.compute(cb, slowPeriod, slow, 0, insertMode);
	}

	/**
	 * Only the smaller RSI period counts here; the other periods delay cb only through the NaN
	 * check in compute.
	 */
	public final int getRequiredPoints(int rsiPeriod, int rsiMomPeriod, int rsiMaPeriod, int smaPeriod, int fastPeriod, int slowPeriod) {
		return Math.min(rsiPeriod, rsiMaPeriod);
	}

	public final int getSourceMinimumPoints(int rsiPeriod, int rsiMomPeriod, int rsiMaPeriod, int smaPeriod, int fastPeriod, int slowPeriod) {
		// Bars needed before fast and slow both exist: the longer of the two cb branches plus the
		// longer smoothing period, minus one. The defaults 14, 9, 3, 3, 13, 33 give max(24, 6) +
		// 33 - 1 = 56.
		return Math.max(rsiPeriod + rsiMomPeriod + 1, rsiMaPeriod + smaPeriod) + Math.max(fastPeriod, slowPeriod) - 1;
	}

	public final void compute(Series source, int rsiPeriod, int rsiMomPeriod, int rsiMaPeriod, int smaPeriod, int fastPeriod, int slowPeriod, ModifiableSeries tempRsiAverageGain, ModifiableSeries tempRsiAverageLoss, ModifiableSeries tempRsi, ModifiableSeries tempRsiDelta, ModifiableSeries tempRsiMaAverageGain, ModifiableSeries tempRsiMaAverageLoss, ModifiableSeries tempRsiMa, ModifiableSeries tempRsiSMA, ModifiableSeries cb, ModifiableSeries fast, ModifiableSeries slow) {
		tempRsiAverageGain.clear();
		tempRsiAverageLoss.clear();
		tempRsi.clear();
		tempRsiDelta.clear();
		tempRsiMaAverageGain.clear();
		tempRsiMaAverageLoss.clear();
		tempRsiMa.clear();
		tempRsiSMA.clear();
		cb.clear();
		fast.clear();
		slow.clear();
		// With 100 closes and RSI periods 14 and 3, this is 97, so the loop makes 98 insert-mode
		// calls ending at 0. Fewer closes than the smaller RSI period leave every series empty.
		int i = source.getValueCount() - getRequiredPoints(rsiPeriod, rsiMomPeriod, rsiMaPeriod, smaPeriod, fastPeriod, slowPeriod);
		if (i < 0) {
			return;
		}
		
		for (; i >= 0; i--) {
			compute(source, rsiPeriod, rsiMomPeriod, rsiMaPeriod, smaPeriod, fastPeriod, slowPeriod, tempRsiAverageGain, tempRsiAverageLoss, tempRsi, tempRsiDelta, tempRsiMaAverageGain, tempRsiMaAverageLoss, tempRsiMa, tempRsiSMA, cb, fast, slow, i, true);
		}
	}
}
