/*
 * A validated parameter set for one IFTCCI study: period, smoothing period, and the highs, lows
 * and closes series. Both constructors end in the map-based one. It passes the maps to
 * StudyDataSettings and then reads each value back, throwing IllegalArgumentException for the
 * first missing one. getInputParameters and getInputSeries build fresh maps from the stored fields
 * on every call, so changing a returned map leaves these settings unchanged.
 * getSourceMinimumPoints asks the IFTCCI algorithm for the minimum amount of source data.
 */
package com.veldefen.atas.framework.markets.studies.iftcci;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class IftcciSettings extends StudyDataSettings {

	/**
	 * Both values are autoboxed to Integer, which is the type the constructor requests when it
	 * reads them back.
	 */
	public static final Map<String, Object> buildInputParameters(int period, int smoothPeriod) {
		Map<String, Object> inputParameters = new HashMap<String, Object>();
		inputParameters.put(IftcciProperty.INPUT_PARAMETER_PERIOD, period);
		inputParameters.put(IftcciProperty.INPUT_PARAMETER_SMOOTH_PERIOD, smoothPeriod);
		return inputParameters;
	}

	/**
	 * Keys come from IftcciProperty; the constructor reads the three series back under the same
	 * keys.
	 */
	public static final Map<String, Series> buildInputSeries(Series highs, Series lows, Series closes) {
		Map<String, Series> inputSeries = new HashMap<String, Series>();
		inputSeries.put(IftcciProperty.INPUT_SERIES_HIGHS, highs);
		inputSeries.put(IftcciProperty.INPUT_SERIES_LOWS, lows);
		inputSeries.put(IftcciProperty.INPUT_SERIES_CLOSES, closes);
		return inputSeries;
	}

	/**
	 * Always builds a new object; sharing happens in the Iftcci instance cache, not here.
	 */
	public static final IftcciSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		return new IftcciSettings(inputParameters, inputSeries);
	}

	public final int period;
	public final int smoothPeriod;

	public final Series sourceHighs;
	public final Series sourceLows;
	public final Series sourceCloses;

	@Override
	public final Map<String, Object> getInputParameters() {
		return buildInputParameters(this.period, this.smoothPeriod);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(this.sourceHighs, this.sourceLows, this.sourceCloses);
	}

	/**
	 * A convenience form that goes through the map constructor, so every instance passes the same
	 * checks.
	 */
	public IftcciSettings(int period, int smoothPeriod, Series sourceHighs, Series sourceLows, Series sourceCloses) {
		this(buildInputParameters(period, smoothPeriod), buildInputSeries(sourceHighs, sourceLows, sourceCloses));
	}

	@Override
	public final int getPeriod() {
		return this.period;
	}

	public final int getSmoothPeriod() {
		return this.smoothPeriod;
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

	/**
	 * Equals period alone; for the default of 20, this is 20 whatever the smoothing period is.
	 */
	@Override
	public int getSourceMinimumPoints() {
		return IndicatorAlgo.IFTCCI.getSourceMinimumPoints(period, smoothPeriod);
	}

	public IftcciSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		// Java requires the super call to come first, so the raw maps reach StudyDataSettings
		// before any of the checks below.
		super(IftcciProperty.getInstance(), inputParameters, inputSeries);

		// If getParameterValue returns null, construction stops with an exception before any
		// series is read.
		Integer localPeriod = IftcciProperty.getInstance().getParameterValue(IftcciProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
		if (localPeriod == null)
			throw new IllegalArgumentException("No value for paramer: " + IftcciProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + IftcciProperty.getInstance().getStudyCode());
		else
			this.period = localPeriod;

		// The smoothing period is checked the same way; a null value stops construction here.
		Integer localSymbols = IftcciProperty.getInstance().getParameterValue(IftcciProperty.INPUT_PARAMETER_SMOOTH_PERIOD, inputParameters, Integer.class);
		if (localSymbols == null)
			throw new IllegalArgumentException("No value for paramer: " + IftcciProperty.INPUT_PARAMETER_SMOOTH_PERIOD + " specified for study: " + IftcciProperty.getInstance().getStudyCode());
		else
			this.smoothPeriod = localSymbols;

		// Each series is read directly from the map, so a missing key and a null value both fail.
		// The checks run highs, lows, closes, so only the first missing series is reported.
		Series localHighs = inputSeries.get(IftcciProperty.INPUT_SERIES_HIGHS);
		if (localHighs == null)
			throw new IllegalArgumentException("No series: " + IftcciProperty.INPUT_SERIES_HIGHS + " specified for study: " + IftcciProperty.getInstance().getStudyCode());
		else
			this.sourceHighs = localHighs;

		Series localLows = inputSeries.get(IftcciProperty.INPUT_SERIES_LOWS);
		if (localLows == null)
			throw new IllegalArgumentException("No series: " + IftcciProperty.INPUT_SERIES_LOWS + " specified for study: " + IftcciProperty.getInstance().getStudyCode());
		else
			this.sourceLows = localLows;

		Series localCloses = inputSeries.get(IftcciProperty.INPUT_SERIES_CLOSES);
		if (localCloses == null)
			throw new IllegalArgumentException("No series: " + IftcciProperty.INPUT_SERIES_CLOSES + " specified for study: " + IftcciProperty.getInstance().getStudyCode());
		else
			this.sourceCloses = localCloses;
	}

}
