/*
 * A validated parameter set for one IFTCC study: alpha, period and the closes series. Both
 * constructors end in the map-based one. It passes the maps to StudyDataSettings and then reads
 * each value back out, throwing IllegalArgumentException if any value is missing.
 * getInputParameters and getInputSeries build fresh maps from the stored fields on every call, so
 * changing a returned map leaves the settings unchanged.
 */
package com.veldefen.atas.framework.markets.studies.iftcc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class IftccSettings extends StudyDataSettings {

	/**
	 * Alpha and period are autoboxed to Double and Integer, which are the types the constructor
	 * requests when it reads them back.
	 */
	public static final Map<String, Object> buildInputParameters(double alpha, int period) {
		Map<String, Object> inputParameters = new HashMap<String, Object>();
		inputParameters.put(IftccProperty.INPUT_PARAMETER_ALPHA, alpha);
		inputParameters.put(IftccProperty.INPUT_PARAMETER_PERIOD, period);
		return inputParameters;
	}

	public static final Map<String, Series> buildInputSeries(Series closes) {
		Map<String, Series> inputSeries = new HashMap<String, Series>();
		inputSeries.put(IftccProperty.INPUT_SERIES_CLOSES, closes);
		return inputSeries;
	}

	/**
	 * Always builds a new object; sharing happens in the Iftcc instance cache, not here.
	 */
	public static final IftccSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		return new IftccSettings(inputParameters, inputSeries);
	}

	public final double alpha;
	public final int period;

	public final Series sourceCloses;

	@Override
	public final Map<String, Object> getInputParameters() {
		return buildInputParameters(this.alpha, this.period);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(this.sourceCloses);
	}

	/**
	 * A convenience form that goes through the map constructor, so every instance passes the same
	 * checks.
	 */
	public IftccSettings(double alpha, int period, Series sourceCloses) {
		this(buildInputParameters(alpha, period), buildInputSeries(sourceCloses));
	}
	public final double getAlpha() {
		return this.alpha;
	}
	@Override
	public final int getPeriod() {
		return this.period;
	}

	public final Series getSourceCloses() {
		return this.sourceCloses;
	}

	/**
	 * Returns four for any alpha and period, because IFTCC's required points are fixed at three
	 * and one is added.
	 */
	@Override
	public int getSourceMinimumPoints() {
		return IndicatorAlgo.IFTCC.getSourceMinimumPoints(alpha, period);
	}

	public IftccSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		// Java requires the super call to come first, so the raw maps reach StudyDataSettings
		// before the checks below run.
		super(IftccProperty.getInstance(), inputParameters, inputSeries);

		// If getParameterValue returns null, construction stops with an exception; period is
		// checked the same way below.
		Double localAlpha = IftccProperty.getInstance().getParameterValue(IftccProperty.INPUT_PARAMETER_ALPHA, inputParameters, Double.class);
		if (localAlpha == null)
			throw new IllegalArgumentException("No value for paramer: " + IftccProperty.INPUT_PARAMETER_ALPHA + " specified for study: " + IftccProperty.getInstance().getStudyCode());
		else
			this.alpha = localAlpha;

		Integer localPeriod = IftccProperty.getInstance().getParameterValue(IftccProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
		if (localPeriod == null)
			throw new IllegalArgumentException("No value for paramer: " + IftccProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + IftccProperty.getInstance().getStudyCode());
		else
			this.period = localPeriod;

		// Read directly from the map, so a missing key and a null closes series both fail here.
		Series localCloses = inputSeries.get(IftccProperty.INPUT_SERIES_CLOSES);
		if (localCloses == null)
			throw new IllegalArgumentException("No series: " + IftccProperty.INPUT_SERIES_CLOSES + " specified for study: " + IftccProperty.getInstance().getStudyCode());
		else
			this.sourceCloses = localCloses;
	}

}
