/*
 * Computes a stochastic oscillator. %K places each close within the lowest low and highest high of
 * a window, as a percent, and %D smooths %K with a chosen moving average. The full compute clears
 * both outputs, scores every window that has enough points, then smooths the whole %K series. The
 * incremental compute scores only the window at a given start index and passes smoothing the same
 * append-or-replace choice. Both paths share the window scoring method and the point-count rules.
 */
package com.veldefen.atas.framework.markets.studies.pkf;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.studies.MvgAlgo;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class PkfAlgo extends IndicatorAlgo {

  public PkfAlgo(String code) {
    super(code, new String[] {"SMA", "EMA", "TMA", "WMA", "WSMA"});
  }

  public final double compute(Series sourceHighs, Series sourceLows, Series sourceCloses, int period, int windowStartIndexInclusive) {
    // Position of the close within the high-low range of the period, in percent
    double close = sourceCloses.getValueUnchecked(windowStartIndexInclusive);
    double min = computeMin(sourceLows, period, windowStartIndexInclusive);
    double max = computeMax(sourceHighs, period, windowStartIndexInclusive);

    // Check that all the values are valid
    if (Double.isNaN(min) || Double.isNaN(max) || Double.isNaN(close)) {
      return Double.NaN;
    }

    // Example: low 10, high 20, close 18 gives 100 * 8 / 10 = 80; a close at the low gives 0 and
    // one at the high gives 100.
    double delta = max - min;
    // A flat range puts the close in the middle
    if(delta == 0) {
      return 50;
    }
    return 100.0 * ((close - min) / delta);

  }

  public final void compute(Series sourceHighs, Series sourceLows, Series sourceCloses, int period, int smoothPeriod, MvgAlgo smoothAlgo, ModifiableSeries outputStochastic,
      ModifiableSeries outputSmoothedStochastic, int windowStartIndexInclusive, boolean calcLatest) {

    // Skips the update when fewer than period points lie from the start index in the shortest of
    // the three sources, leaving both outputs unchanged.
    if (windowStartIndexInclusive + getRequiredPoints(period, smoothPeriod, smoothAlgo) > Math.min(Math.min(sourceHighs.getValueCount(), sourceLows.getValueCount()), sourceCloses.getValueCount())) {
      return;
    }

    double output = compute(sourceHighs, sourceLows, sourceCloses, period, windowStartIndexInclusive);

    if (calcLatest) {
      outputStochastic.add(output);
    } else {
      outputStochastic.setLatestValue(output);
    }

    smoothAlgo.compute(outputStochastic, smoothPeriod, outputSmoothedStochastic, 0, calcLatest);

  }

  public final void compute(Series sourceHighs, Series sourceLows, Series sourceCloses, int period, int smoothPeriod, MvgAlgo smoothAlgo, ModifiableSeries outputStochastic, ModifiableSeries outputSmoothedStochastic) {
    outputStochastic.clear();
    outputSmoothedStochastic.clear();
    int requiredPoints = getRequiredPoints(period, smoothPeriod, smoothAlgo);

    // Example: 20 points in each source with period 14 gives 6, so windows 6 down to 0 yield 7
    // values; with 10 points the result is negative and both outputs stay empty.
    int firstOutputIndex = Math.min(sourceHighs.getValueCount(), Math.min(sourceLows.getValueCount(), sourceCloses.getValueCount())) - requiredPoints;
    if (firstOutputIndex < 0) {
      return;
    }

    // Indices are walked from the highest down to 0, so values are appended in that order and the
    // value for index 0 ends up added last.
    for (int i = firstOutputIndex; i >= 0; i--) {
      double output = compute(sourceHighs, sourceLows, sourceCloses, period, i);
      outputStochastic.add(output);
    }

    smoothAlgo.compute(outputStochastic, smoothPeriod, outputSmoothedStochastic);

  }

  /**
   * Smoothing settings do not change this count, so a %K value is produced as soon as period
   * points exist.
   */
  public final int getRequiredPoints(int period, int smoothPeriod, MvgAlgo smoothAlgo) {
    return period;
  }

  public final int getSourceMinimumPoints(int period, int smoothPeriod, MvgAlgo smoothAlgo) {
    // The smoothing's own need overlaps the first %K point by one: period 14 with a smoothing that
    // needs 3 points gives 14 + 3 - 1 = 16.
    return period + smoothAlgo.getSourceMinimumPoints(smoothPeriod) - 1;
  }

}
