/*
 * Holds the validated inputs of one stochastic study: lookback period, smoothing period and
 * method, and the highs, lows and closes series. Values come in either as plain arguments, which
 * are packed into maps keyed by PkfProperty constants, or as those maps directly. The map
 * constructor reads and checks each value and throws IllegalArgumentException for any that is
 * absent. The same maps are rebuilt on demand from the fields, so what is reported always reflects
 * the stored values. Pkf and PkfAlgo read the period, smoothing settings and series through the
 * getters.
 */
package com.veldefen.atas.framework.markets.studies.pkf;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.studies.MvgAlgo;

import java.util.HashMap;
import java.util.Map;

public class PkfSettings extends StudyDataSettings {
  /**
   * Returns a new mutable map on each call, keyed by PkfProperty constants; nothing is validated
   * here.
   */
  public static final Map<String, Object> buildInputParameters(int period, int smoothPeriod, MvgAlgo smoothAlgo) {
    Map<String, Object> inputParameters = new HashMap <String, Object>();

    inputParameters.put(PkfProperty.INPUT_PARAMETER_PERIOD, period);
    inputParameters.put(PkfProperty.INPUT_PARAMETER_SMA_PERIOD, smoothPeriod);
    inputParameters.put(PkfProperty.INPUT_PARAMETER_SMA_ALGO, smoothAlgo);

    return inputParameters;
  }

  public static final Map<String, Series> buildInputSeries(Series sourceHighs, Series sourceLows, Series sourceCloses) {
    Map<String, Series> inputSeries = new HashMap <String, Series>();

    inputSeries.put(PkfProperty.INPUT_SERIES_HIGHS, sourceHighs);
    inputSeries.put(PkfProperty.INPUT_SERIES_LOWS, sourceLows);
    inputSeries.put(PkfProperty.INPUT_SERIES_CLOSES, sourceCloses);

    return inputSeries;
  }

  /**
   * Always builds a new object; sharing of studies happens in Pkf's cache, not here.
   */
  public static final PkfSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
    return new PkfSettings(inputParameters, inputSeries);
  }

  public final int period;

  public final int smaPeriod;

  public final MvgAlgo smaAlgo;

  public final Series sourceHighs;

  public final Series sourceLows;

  public final Series sourceCloses;

  public PkfSettings(int period, int smoothPeriod, MvgAlgo smoothAlgo, Series sourceHighs, Series sourceLows, Series sourceCloses) {
    // Routes through the map constructor so both ways of building settings get the same checks.
    this(buildInputParameters(period, smoothPeriod, smoothAlgo), buildInputSeries(sourceHighs, sourceLows, sourceCloses));
  }

  public PkfSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
    // The superclass receives the given maps, while the fields below hold the typed values read
    // from them.
    super(PkfProperty.getInstance(), inputParameters, inputSeries);

    // A null result is rejected below with IllegalArgumentException; without that check, unboxing
    // it into the int field would throw NullPointerException instead.
    Integer period = PkfProperty.getInstance().getParameterValue(PkfProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);

    if (period == null) {
      throw new IllegalArgumentException("No value for paramer: " + PkfProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + PkfProperty.getInstance().getStudyCode());
    }

    this.period = period;

    Integer smaPeriod = PkfProperty.getInstance().getParameterValue(PkfProperty.INPUT_PARAMETER_SMA_PERIOD, inputParameters, Integer.class);

    if (smaPeriod == null) {
      throw new IllegalArgumentException("No value for paramer: " + PkfProperty.INPUT_PARAMETER_SMA_PERIOD + " specified for study: " + PkfProperty.getInstance().getStudyCode());
    }

    this.smaPeriod = smaPeriod;

    // The smoothing method is read as MvgAlgo and rejected with the same exception when the lookup
    // yields null.
    MvgAlgo smaAlgo = PkfProperty.getInstance().getParameterValue(PkfProperty.INPUT_PARAMETER_SMA_ALGO, inputParameters, MvgAlgo.class);

    if (smaAlgo == null || !MvgAlgo.class.isInstance(smaAlgo)) {
      throw new IllegalArgumentException("No value for paramer: " + PkfProperty.INPUT_PARAMETER_SMA_ALGO + " specified for study: " + PkfProperty.getInstance().getStudyCode());
    }

    this.smaAlgo = smaAlgo;
    
    // Series are taken straight from the map by key, with no property lookup; each must be present
    // and non-null.
    this.sourceHighs = inputSeries.get(PkfProperty.INPUT_SERIES_HIGHS);

    if (this.sourceHighs == null) {
      throw new IllegalArgumentException("No series: " + PkfProperty.INPUT_SERIES_HIGHS + " specified for study: " + PkfProperty.getInstance().getStudyCode());
    }
    
    this.sourceLows = inputSeries.get(PkfProperty.INPUT_SERIES_LOWS);

    if (this.sourceLows == null) {
      throw new IllegalArgumentException("No series: " + PkfProperty.INPUT_SERIES_LOWS + " specified for study: " + PkfProperty.getInstance().getStudyCode());
    }

    this.sourceCloses = inputSeries.get(PkfProperty.INPUT_SERIES_CLOSES);

    if (this.sourceCloses == null) {
      throw new IllegalArgumentException("No series: " + PkfProperty.INPUT_SERIES_CLOSES + " specified for study: " + PkfProperty.getInstance().getStudyCode());
    }

  }

  @Override
  public final Map<String, Object> getInputParameters() {
    return buildInputParameters(this.period, this.smaPeriod, this.smaAlgo);
  }

  @Override
  public final Map<String, Series> getInputSeries() {
    return buildInputSeries(this.sourceHighs, this.sourceLows, this.sourceCloses);
  }

  @Override
  public final int getPeriod() {
    return this.period;
  }

  public final MvgAlgo getSmaAlgo() {
    return this.smaAlgo;
  }

  public final int getSmaPeriod() {
    return this.smaPeriod;
  }

  public final Series getSourceCloses() {
    return this.sourceCloses;
  }

  public final Series getSourceHighs() {
    return this.sourceHighs;
  }

  public final Series getSourceLows() {
    return this.sourceLows;
  }

  @Override
  public int getSourceMinimumPoints() {
    return IndicatorAlgo.PKF.getSourceMinimumPoints(this.period, this.smaPeriod, this.smaAlgo);
  }

}
