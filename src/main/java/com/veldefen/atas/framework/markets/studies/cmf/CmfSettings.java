/*
 * Holds the validated inputs of one study instance: the period and the source highs, lows, closes
 * and volumes. It accepts either plain values, which are first packed into keyed maps, or the maps
 * themselves, so both paths go through the same checks and the same superclass constructor. Any
 * missing parameter or series raises an IllegalArgumentException that names the key and the study
 * code. Getters expose the values to Cmf and CmfAlgo, and the map getters rebuild fresh maps from
 * the stored fields.
 */
package com.veldefen.atas.framework.markets.studies.cmf;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class CmfSettings extends StudyDataSettings {

	/**
	 * Boxes the period into a new map keyed by the CmfProperty parameter name.
	 */
	public static final Map<String, Object> buildInputParameters(final int period) {
		Map<String, Object> inputParameters = new HashMap<String, Object>();
		inputParameters.put(CmfProperty.INPUT_PARAMETER_PERIOD, period);
		
		return inputParameters;
	}

	/**
	 * New map keyed by the CmfProperty series names; a null series is stored as given and rejected
	 * later by the constructor.
	 */
	public static final Map<String, Series> buildInputSeries(final Series highs, final Series lows, final Series closes, final Series volumes) {
		Map<String, Series> inputSeries = new HashMap<String, Series>();
		inputSeries.put(CmfProperty.INPUT_SERIES_HIGHS, highs);
		inputSeries.put(CmfProperty.INPUT_SERIES_LOWS, lows);
		inputSeries.put(CmfProperty.INPUT_SERIES_CLOSES, closes);
		inputSeries.put(CmfProperty.INPUT_SERIES_VOLUMES, volumes);

		return inputSeries;
	}

	/**
	 * Creates a new settings object on every call through the map constructor.
	 */
	public static final CmfSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		return new CmfSettings(inputParameters, inputSeries);
	}

	public final Series sourceHighs;
	public final Series sourceLows;
	public final Series sourceCloses;
	public final Series sourceVolumes;

	public final int period;

	/**
	 * Convenience form that routes the values through the maps, so validation is identical to the
	 * map constructor.
	 */
	public CmfSettings(final int period, final Series highs, final Series lows, final Series closes, final Series volumes) {
		this(buildInputParameters(period), buildInputSeries(highs, lows, closes, volumes));
	}

	public CmfSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		// The superclass receives the original maps before any field is checked.
		super(CmfProperty.getInstance(), inputParameters, inputSeries);

		// Read through the property using its key and the expected type Integer; a null result
		// fails construction.
		Integer period = CmfProperty.getInstance().<Integer>getParameterValue(CmfProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
		
		if (period == null) {
			throw new IllegalArgumentException("No value for paramer: " + CmfProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + CmfProperty.getInstance().getStudyCode());
		} else {
			this.period = period.intValue();
		}
		
		// Series come straight from the map by key; checks run in the order highs, lows, closes,
		// volumes, so when several inputs are missing only the first one is reported.
		Series sourceHighs = inputSeries.get(CmfProperty.INPUT_SERIES_HIGHS);

		if (sourceHighs == null) {
			throw new IllegalArgumentException("No series: " + CmfProperty.INPUT_SERIES_HIGHS + " specified for study: " + CmfProperty.getInstance().getStudyCode());
		} else {
			this.sourceHighs = sourceHighs;
		}
		
		Series sourceLows = inputSeries.get(CmfProperty.INPUT_SERIES_LOWS);

		if (sourceLows == null) {
			throw new IllegalArgumentException("No series: " + CmfProperty.INPUT_SERIES_LOWS + " specified for study: " + CmfProperty.getInstance().getStudyCode());
		} else {
			this.sourceLows = sourceLows;
		}
		
		Series sourceCloses = inputSeries.get(CmfProperty.INPUT_SERIES_CLOSES);

		if (sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + CmfProperty.INPUT_SERIES_CLOSES + " specified for study: " + CmfProperty.getInstance().getStudyCode());
		} else {
			this.sourceCloses = sourceCloses;
		}
		
		Series sourceVolumes = inputSeries.get(CmfProperty.INPUT_SERIES_VOLUMES);

		if (sourceVolumes == null) {
			throw new IllegalArgumentException("No series: " + CmfProperty.INPUT_SERIES_VOLUMES + " specified for study: " + CmfProperty.getInstance().getStudyCode());
		} else {
			this.sourceVolumes = sourceVolumes;
		}
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		// Builds a new map on every call from the field, so changes made to it never reach this
		// object.
		return buildInputParameters(this.period);
	}
	
	@Override
	public final Map<String, Series> getInputSeries() {
		// Builds a new map on every call, keyed by the four CmfProperty series names.
		return buildInputSeries(this.sourceHighs, this.sourceLows, this.sourceCloses, this.sourceVolumes);
	}
	
	/**
	 * Overrides a period getter declared by the superclass, returning the validated value.
	 */
	@Override
	public final int getPeriod() {
		return this.period;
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
		// Delegates to the algorithm, which returns the period itself, e.g. 21 for the default.
		return IndicatorAlgo.CMF.getSourceMinimumPoints(this.period);
	}
	
	public final Series getSourceVolumes() {
		return this.sourceVolumes;
	}
}
