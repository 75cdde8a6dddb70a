/*
 * Carries the period and the four source series one money-flow study runs on, and converts between
 * them and the name-keyed maps the framework passes around. The map constructor checks that every
 * entry is present and throws on the first gap. The typed constructor builds those maps first and
 * goes through the same checks. getInputParameters and getInputSeries build new maps from the
 * fields on each call, so changing a returned map leaves the settings untouched.
 */
package com.veldefen.atas.framework.markets.studies.tmf;

import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class TmfSettings extends StudyDataSettings {

	/**
	 * Keys the period under INPUT_PARAMETER_PERIOD, the same name TmfProperty declares, so
	 * getParameterValue looks it up under that key.
	 */
	public static final Map<String, Object> buildInputParameters(int period) {
		final Map<String, Object> inputParameters = new HashMap<String, Object>();
		inputParameters.put(TmfProperty.INPUT_PARAMETER_PERIOD, period);
		return inputParameters;
	}

	public static final Map<String, Series> buildInputSeries(Series sourceHighs, Series sourceLows, Series sourceCloses, Series sourceVolumes) {
		final Map<String, Series> inputSeries = new HashMap<String, Series>();
		inputSeries.put(TmfProperty.INPUT_SERIES_HIGHS, sourceHighs);
		inputSeries.put(TmfProperty.INPUT_SERIES_LOWS, sourceLows);
		inputSeries.put(TmfProperty.INPUT_SERIES_CLOSES, sourceCloses);
		inputSeries.put(TmfProperty.INPUT_SERIES_VOLUMES, sourceVolumes);
		return inputSeries;
	}

	/**
	 * Always builds a new object; reuse of study data happens in Tmf's cache, not here.
	 */
	public static final TmfSettings getInstance(Map<String, Object> parameters, Map<String, Series> series) {
		return new TmfSettings(parameters, series);
	}

	public final int period;
	public final Series sourceHighs;
	public final Series sourceLows;
	public final Series sourceCloses;
	public final Series sourceVolumes;

	@Override
	public final Map<String, Object> getInputParameters() {
		return buildInputParameters(period);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(sourceHighs, sourceLows, sourceCloses, sourceVolumes);
	}

	/**
	 * Overrides the base getter; Tmf.rebuildData and updateData pass this value on as the EMA
	 * period.
	 */
	@Override
	public final int getPeriod() {
		return period;
	}

	public final Series getSourceCloses() {
		return sourceCloses;
	}

	public final Series getSourceHighs() {
		return sourceHighs;
	}

	public final Series getSourceLows() {
		return sourceLows;
	}

	public final Series getSourceVolumes() {
		return sourceVolumes;
	}

	public TmfSettings(Map<String, Object> parameters, Map<String, Series> series){
		super(TmfProperty.getInstance(), parameters, series);

		// Reads the period through TmfProperty as an Integer. A null result throws before any
		// series is read.
		final Integer period = TmfProperty.getInstance().getParameterValue(TmfProperty.INPUT_PARAMETER_PERIOD, parameters, Integer.class);
		if(period == null)
			throw new IllegalArgumentException("No value for paramer: " + TmfProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + TmfProperty.getInstance().getStudyCode());
		this.period = period;

		// Closes are checked first, then highs, lows and volumes. The first absent one throws,
		// naming its key and the study code.
		this.sourceCloses = series.get(TmfProperty.INPUT_SERIES_CLOSES);
		if(sourceCloses == null)
			throw new IllegalArgumentException("No series: " + TmfProperty.INPUT_SERIES_CLOSES + " specified for study: " + TmfProperty.getInstance().getStudyCode());
		
		this.sourceHighs = series.get(TmfProperty.INPUT_SERIES_HIGHS);
		if(sourceHighs == null)
			throw new IllegalArgumentException("No series: " + TmfProperty.INPUT_SERIES_HIGHS + " specified for study: " + TmfProperty.getInstance().getStudyCode());
		
		this.sourceLows = series.get(TmfProperty.INPUT_SERIES_LOWS);
		if(sourceLows == null)
			throw new IllegalArgumentException("No series: " + TmfProperty.INPUT_SERIES_LOWS + " specified for study: " + TmfProperty.getInstance().getStudyCode());
		
		this.sourceVolumes = series.get(TmfProperty.INPUT_SERIES_VOLUMES);
		if(sourceVolumes == null)
			throw new IllegalArgumentException("No series: " + TmfProperty.INPUT_SERIES_VOLUMES + " specified for study: " + TmfProperty.getInstance().getStudyCode());
	}

	public TmfSettings(int period, Series sourceHighs, Series sourceLows, Series sourceCloses, Series sourceVolumes) {
		// Example: new TmfSettings(14, h, l, c, v) builds a map holding period 14 and a map of
		// four series, then runs the map constructor's checks on them.
		this(buildInputParameters(period), buildInputSeries(sourceHighs, sourceLows, sourceCloses, sourceVolumes));
	}

}
