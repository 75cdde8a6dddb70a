package com.veldefen.atas.framework.markets.studies.frama;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * The settings for calculating a FRAMA study.
 */
public class FramaSettings extends StudyDataSettings {
	

	public final int period;
	
	public final double deviation;

	public final Series sourceHighs;

	public final Series sourceLows;

	public final Series sourceCloses;

	/**
	 * Instantiates a new FRAMA settings.
	 * 
	 * @param inputParameters
	 *            the input parameters
	 * @param sourceSeries
	 *            the source series
	 */
	public FramaSettings(final Map<String, Object> inputParameters, final Map<String, Series> sourceSeries) {
		// The base constructor runs before any validation below.
		super(FramaProperty.getInstance(), inputParameters, sourceSeries);

		// Both parameters are required. A missing or null value throws an IllegalArgumentException
		// naming the study code.
		final Integer period = FramaProperty.getInstance().getParameterValue(FramaProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
		if (period == null) {
			throw new IllegalArgumentException("No value for paramer: " + FramaProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + FramaProperty.getInstance().getStudyCode());
		}
		this.period = period;
		
		// Read as Double, matching the Double stored by buildInputParameters.
		final Double deviation = FramaProperty.getInstance().getParameterValue(FramaProperty.INPUT_PARAMETER_DEVIATION, inputParameters, Double.class);
		if (deviation == null) {
			throw new IllegalArgumentException("No value for paramer: " + FramaProperty.INPUT_PARAMETER_DEVIATION + " specified for study: " + FramaProperty.getInstance().getStudyCode());
		}
		this.deviation = deviation;

		// All three source series are required; a missing one throws instead of failing during
		// calculation.
		this.sourceHighs = sourceSeries.get(FramaProperty.INPUT_SERIES_HIGHS);
		if (this.sourceHighs == null) {
			throw new IllegalArgumentException("No series: " + FramaProperty.INPUT_SERIES_HIGHS + " specified for study: " + FramaProperty.getInstance().getStudyCode());
		}

		this.sourceLows = sourceSeries.get(FramaProperty.INPUT_SERIES_LOWS);
		if (this.sourceLows == null) {
			throw new IllegalArgumentException("No series: " + FramaProperty.INPUT_SERIES_LOWS + " specified for study: " + FramaProperty.getInstance().getStudyCode());
		}

		this.sourceCloses = sourceSeries.get(FramaProperty.INPUT_SERIES_CLOSES);
		if (this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + FramaProperty.INPUT_SERIES_CLOSES + " specified for study: " + FramaProperty.getInstance().getStudyCode());
		}
	}

	/**
	 * Builds the input parameters.
	 * 
	 * @param period
	 *            the period
	 * @param deviation
	 *            the deviation
	 * @return the map
	 */
	public static final Map<String, Object> buildInputParameters(final int period, final double deviation) {
		// Uses the FramaProperty constants, the same keys the constructor reads, so the built map
		// round-trips.
		final Map<String, Object> inputParameters = new HashMap<String, Object>();
		inputParameters.put(FramaProperty.INPUT_PARAMETER_PERIOD, period);
		inputParameters.put(FramaProperty.INPUT_PARAMETER_DEVIATION, deviation);
		return inputParameters;
	}

	/**
	 * Builds the input series.
	 * 
	 * @param sourceHighs
	 *            the source highs
	 * @param sourceLows
	 *            the source lows
	 * @param sourceCloses
	 *            the source closes
	 * @return the input series.
	 */
	public static final Map<String, Series> buildInputSeries(final Series sourceHighs, final Series sourceLows, final Series sourceCloses) {
		final Map<String, Series> inputSeries = new HashMap<String, Series>();
		inputSeries.put(FramaProperty.INPUT_SERIES_HIGHS, sourceHighs);
		inputSeries.put(FramaProperty.INPUT_SERIES_LOWS, sourceLows);
		inputSeries.put(FramaProperty.INPUT_SERIES_CLOSES, sourceCloses);
		return inputSeries;
	}

	/**
	 * Gets an instance of the FRAMA settings.
	 * 
	 * @param inputParameters
	 *            the input parameters
	 * @param sourceSeries
	 *            the source series
	 * @return the instance
	 */
	public static final FramaSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> sourceSeries) {
		// Always returns a new object; any caching happens in Frama.getInstance.
		return new FramaSettings(inputParameters, sourceSeries);
	}

	
	/**
	 * Gets the deviation for bands calculation.
	 * 
	 * @return the deviation
	 */
	public final double getDeviation() {
		return deviation;
	}
	
	@Override
	public final Map<String, Object> getInputParameters() {
		// Builds a new map on every call, so callers cannot alter these settings through it.
		return buildInputParameters(period, deviation);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(sourceHighs, sourceLows, sourceCloses);
	}

	@Override
    public final int getPeriod() {
        return period;
    }
	
	/**
	 * Gets the source closes.
	 * 
	 * @return the source closes
	 */
	public final Series getSourceCloses() {
		return sourceCloses;
	}

	/**
	 * Gets the source highs.
	 * 
	 * @return the source highs
	 */
	public final Series getSourceHighs() {
		return sourceHighs;
	}

	/**
	 * Gets the source lows.
	 * 
	 * @return the source lows
	 */
	public final Series getSourceLows() {
		return sourceLows;
	}

	@Override
	public int getSourceMinimumPoints() {
		// Deviation is passed along but does not change the result, which is period + 1.
		return IndicatorAlgo.FRAMA.getSourceMinimumPoints(period, deviation);
	}

	/**
	 * Instantiates a new FRAMA settings.
	 * 
	 * @param period
	 *            the period
	 * @param deviation
	 *            the deviation
	 * @param sourceHighs
	 *            the source highs
	 * @param sourceLows
	 *            the source lows
	 * @param sourceCloses
	 *            the source closes
	 */
	public FramaSettings(final int period, final double deviation, final Series sourceHighs, final Series sourceLows, final Series sourceCloses) {
		// Routes through the map-based constructor, so null series are rejected the same way.
		this(buildInputParameters(period, deviation), buildInputSeries(sourceHighs, sourceLows, sourceCloses));
	}
}
