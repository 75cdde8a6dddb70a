/*
 * Carries the inputs of one MOST study: period, percentage, the moving-average algorithm, and the
 * closes and volumes series. Both constructors end in the map-based one, which reads each value
 * through MostProperty and throws IllegalArgumentException on the first missing one, so every
 * instance holds all five. The getters for parameters and series rebuild fresh maps from the
 * fields under the same keys the constructor reads. getSourceMinimumPoints depends on the Most
 * study tied to these settings, not only on the settings.
 */
package com.veldefen.atas.framework.markets.studies.most;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class MostSettings extends StudyDataSettings {
	public final int period;
	public final double percentage;
	public final IndicatorAlgo movAlgo;
	public final Series sourceCloses;
	public final Series sourceVolumes;

	/**
	 * Autoboxing stores period as Integer and percentage as Double, the types the map constructor
	 * requests from getParameterValue.
	 */
	public final static Map<String, Object> buildInputParameters(final int period, final double percentage, final IndicatorAlgo movAlgo) {
		final Map<String, Object> parameters = new HashMap<String, Object>();

		parameters.put(MostProperty.INPUT_PARAMETER_PERIOD, period);
		parameters.put(MostProperty.INPUT_PARAMETER_PERCENTAGE, percentage);
		parameters.put(MostProperty.INPUT_PARAMETER_MOV_ALGO, movAlgo);

		return parameters;
	}

	public final static Map<String, Series> buildInputSeries(final Series sourceCloses, final Series sourceVolumes) {
		final Map<String, Series> series = new HashMap<String, Series>();

		series.put(MostProperty.INPUT_SERIES_CLOSES, sourceCloses);
		series.put(MostProperty.INPUT_SERIES_VOLUMES, sourceVolumes);

		return series;
	}

	public final static MostSettings getInstance(final Map<String, Object> parameters, final Map<String, Series> series) {
		return new MostSettings(parameters, series);
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		return MostSettings.buildInputParameters(this.period, this.percentage, this.movAlgo);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return MostSettings.buildInputSeries(this.sourceCloses, this.sourceVolumes);
	}

	public IndicatorAlgo getMovAlgo() {
		return this.movAlgo;
	}

	public double getPercentage() {
		return this.percentage;
	}

	@Override
	public int getPeriod() {
		return this.period;
	}

	public Series getSourceCloses() {
		return this.sourceCloses;
	}

	@Override
	public int getSourceMinimumPoints() {
		// Reaches the wrapper through Most.getInstance, which asks Most's cache for the study tied
		// to these settings; the result is the larger of period and the wrapper's source minimum.
		return IndicatorAlgo.MOST.getSourceMinimumPoints(this.period, Most.getInstance(this).getMovAlgoWrapper());
	}

	public Series getSourceVolumes() {
		return this.sourceVolumes;
	}

	/**
	 * Typed convenience constructor: it builds the two maps and lets the map constructor do all
	 * the reading and checking.
	 */
	public MostSettings(final int period, final double percentage, final IndicatorAlgo movAlgo, final Series sourceCloses, final Series sourceVolumes) {
		this(MostSettings.buildInputParameters(period, percentage, movAlgo), MostSettings.buildInputSeries(sourceCloses, sourceVolumes));
	}

	public MostSettings(final Map<String, Object> parameters, final Map<String, Series> series) {
		super(MostProperty.getInstance(), parameters, series);

		// The checks run period, percentage, movAlgo, closes, volumes, and the first missing value
		// stops construction; an empty parameter map fails on period.
		final Integer period = MostProperty.getInstance().getParameterValue(MostProperty.INPUT_PARAMETER_PERIOD, parameters, Integer.class);
		if (period == null) {
			throw new IllegalArgumentException("No value for paramer: " + MostProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + MostProperty.getInstance().getStudyCode());
		}
		this.period = period.intValue();

		final Double percentage = MostProperty.getInstance().getParameterValue(MostProperty.INPUT_PARAMETER_PERCENTAGE, parameters, Double.class);
		if (percentage == null) {
			throw new IllegalArgumentException("No value for paramer: " + MostProperty.INPUT_PARAMETER_PERCENTAGE + " specified for study: " + MostProperty.getInstance().getStudyCode());
		}
		this.percentage = percentage.doubleValue();

		IndicatorAlgo movAlgo = MostProperty.getInstance().getParameterValue(MostProperty.INPUT_PARAMETER_MOV_ALGO, parameters, IndicatorAlgo.class);
		if (movAlgo == null || !IndicatorAlgo.class.isInstance(movAlgo)) {
			throw new IllegalArgumentException("No value for paramer: " + MostProperty.INPUT_PARAMETER_MOV_ALGO + " specified for study: " + MostProperty.getInstance().getStudyCode());
		}
		this.movAlgo = movAlgo;

		this.sourceCloses = series.get(MostProperty.INPUT_SERIES_CLOSES);
		if (sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + MostProperty.INPUT_SERIES_CLOSES + " specified for study: " + MostProperty.getInstance().getStudyCode());
		}

		// Volumes are required in every case; MostAlgo passes both series to the wrapper and
		// bounds indexes by the shorter of the two.
		this.sourceVolumes = series.get(MostProperty.INPUT_SERIES_VOLUMES);
		if (sourceVolumes == null) {
			throw new IllegalArgumentException("No series: " + MostProperty.INPUT_SERIES_VOLUMES + " specified for study: " + MostProperty.getInstance().getStudyCode());
		}

	}
}
