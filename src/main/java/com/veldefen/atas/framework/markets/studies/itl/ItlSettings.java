package com.veldefen.atas.framework.markets.studies.itl;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * ITL (Instantaneous Trendline) settings
 */
public class ItlSettings extends StudyDataSettings {
	/**
	 * Build input parameters map
	 * 
	 * @param alpha
	 *            alpha
	 * @return input parametrs
	 */
	public static final Map<String, Object> buildInputParameters(double alpha) {
		// The key must equal ItlProperty.INPUT_PARAMETER_ALPHA; the map constructor reads it back
		// by that name.
		Map<String, Object> inputParameters = new HashMap<String, Object>();
		inputParameters.put(ItlProperty.INPUT_PARAMETER_ALPHA, Double.valueOf(alpha));
		return inputParameters;
	}

	/**
	 * Build input series
	 * 
	 * @param closes
	 *            closes
	 * @return series
	 */
	public static final Map<String, Series> buildInputSeries(Series closes) {
		Map<String, Series> inputSeries = new HashMap<String, Series>();
		inputSeries.put(ItlProperty.INPUT_SERIES_CLOSES, closes);
		return inputSeries;
	}

	/**
	 * Build instance of settings
	 * 
	 * @param inputParameters
	 *            input parameters
	 * @param inputSeries
	 *            input series
	 * @return settings
	 */
	public static final ItlSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		// Always builds a new settings object; reuse of study data is handled by the Itl cache.
		return new ItlSettings(inputParameters, inputSeries);
	}

	public final double alpha;
	public final Series sourceCloses;

	/**
	 * Constructor
	 * 
	 * @param alpha
	 *            alpha
	 * @param sourceCloses
	 *            sourceCloses
	 */
	public ItlSettings(double alpha, Series sourceCloses) {
		// Goes through the map form so both constructors validate the same way.
		this(buildInputParameters(alpha), buildInputSeries(sourceCloses));
	}

	/**
	 * Constructor
	 * 
	 * @param inputParameters
	 *            input parameters
	 * @param inputSeries
	 *            input series
	 */
	public ItlSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		super(ItlProperty.getInstance(), inputParameters, inputSeries);

		// A null result means alpha is absent and fails construction; without this, the unboxing
		// below would throw a less specific error.
		Double parseParameter = ItlProperty.getInstance().getParameterValue(ItlProperty.INPUT_PARAMETER_ALPHA,
				inputParameters, Double.class);
		if (parseParameter == null) {
			throw new IllegalArgumentException("No value for paramer: " + ItlProperty.INPUT_PARAMETER_ALPHA
					+ " specified for study: " + ItlProperty.getInstance().getStudyCode());
		}

		this.alpha = parseParameter.doubleValue();

		// The closes series is required; a missing entry fails here rather than inside the algo.
		this.sourceCloses = inputSeries.get(ItlProperty.INPUT_SERIES_CLOSES);

		if (this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + ItlProperty.INPUT_SERIES_CLOSES
					+ " specified for study: " + ItlProperty.getInstance().getStudyCode());
		}
	}

	/**
	 * Return the alpha
	 * 
	 * @return alpha
	 */
	public final double getAlpha() {
		return this.alpha;
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		// A new map is built on each call; changing it does not alter these settings.
		return buildInputParameters(this.alpha);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(this.sourceCloses);
	}

	/**
	 * Return the source closes series
	 * 
	 * @return series
	 */
	public final Series getSourceCloses() {
		return this.sourceCloses;
	}

	@Override
	public int getSourceMinimumPoints() {
		return IndicatorAlgo.ITL.getSourceMinimumPoints(this.alpha);
	}
}
