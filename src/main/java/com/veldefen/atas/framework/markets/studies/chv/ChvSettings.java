/*
 * Holds the validated inputs of one study instance: the MA and ROC periods and the source highs
 * and lows. It accepts either plain values, which are first packed into keyed maps, or the maps
 * themselves, so both paths go through the same checks and the same superclass constructor. Any
 * missing parameter or series raises an IllegalArgumentException that names the key and the study
 * code. Getters expose the values to Chv and ChvAlgo, and the map getters rebuild fresh maps from
 * the stored fields.
 */
package com.veldefen.atas.framework.markets.studies.chv;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class ChvSettings extends StudyDataSettings {
	
	/**
	 * Boxes both periods into a new map keyed by the ChvProperty parameter names.
	 */
	public static final Map<String, Object> buildInputParameters(final int maPeriod, final int rocPeriod) {
		Map<String, Object> inputParameters = new HashMap<String, Object>();
		inputParameters.put(ChvProperty.INPUT_PARAMETER_PERIOD_MA, maPeriod);
		inputParameters.put(ChvProperty.INPUT_PARAMETER_PERIOD_ROC, rocPeriod);
		
		return inputParameters;
	}
	
	/**
	 * New map keyed by the ChvProperty series names; a null series is stored as given and rejected
	 * later by the constructor.
	 */
	public static final Map<String, Series> buildInputSeries(final Series highs, final Series lows) {
		Map<String, Series> inputSeries = new HashMap<String, Series>();
		inputSeries.put(ChvProperty.INPUT_SERIES_HIGHS, highs);
		inputSeries.put(ChvProperty.INPUT_SERIES_LOWS, lows);
		
		return inputSeries;
	}
	
	public static final ChvSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		return new ChvSettings(inputParameters, inputSeries);
	}
	
	public final Series sourceHighs;
	public final Series sourceLows;
	public final int maPeriod;
	public final int rocPeriod;
	
	/**
	 * Convenience form that routes the values through the maps, so validation is identical to the
	 * map constructor.
	 */
	public ChvSettings(final int maPeriod, final int rocPeriod, final Series highs, final Series lows) {
		this(buildInputParameters(maPeriod, rocPeriod), buildInputSeries(highs, lows));
	}
	
	public ChvSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		// The superclass receives the original maps before any field is checked.
		super(ChvProperty.getInstance(), inputParameters, inputSeries);
		
		// Read through the property using its key and the expected type Integer; a null result
		// fails construction.
		Integer maPeriod = ChvProperty.getInstance().<Integer>getParameterValue(ChvProperty.INPUT_PARAMETER_PERIOD_MA, inputParameters, Integer.class);
		
		if (maPeriod == null) {
			throw new IllegalArgumentException("No value for paramer: " + ChvProperty.INPUT_PARAMETER_PERIOD_MA + " specified for study: " + ChvProperty.getInstance().getStudyCode());
		} else {
			this.maPeriod = maPeriod.intValue();
		}
		
		Integer rocPeriod = ChvProperty.getInstance().<Integer>getParameterValue(ChvProperty.INPUT_PARAMETER_PERIOD_ROC, inputParameters, Integer.class);
		
		if (rocPeriod == null) {
			throw new IllegalArgumentException("No value for paramer: " + ChvProperty.INPUT_PARAMETER_PERIOD_ROC + " specified for study: " + ChvProperty.getInstance().getStudyCode());
		} else {
			this.rocPeriod = rocPeriod.intValue();
		}
		
		// Series come straight from the map by key; checks run in order, so when several inputs
		// are missing only the first one is reported.
		Series sourceHighs = inputSeries.get(ChvProperty.INPUT_SERIES_HIGHS);
		
		if (sourceHighs == null) {
			throw new IllegalArgumentException("No series: " + ChvProperty.INPUT_SERIES_HIGHS + " specified for study: " + ChvProperty.getInstance().getStudyCode());
		} else {
			this.sourceHighs = sourceHighs;
		}
		
		Series sourceLows = inputSeries.get(ChvProperty.INPUT_SERIES_LOWS);
		
		if (sourceLows == null) {
			throw new IllegalArgumentException("No series: " + ChvProperty.INPUT_SERIES_LOWS + " specified for study: " + ChvProperty.getInstance().getStudyCode());
		} else {
			this.sourceLows = sourceLows;
		}
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		// Builds a new map on every call from the fields, so changes made to it never reach this
		// object.
		return buildInputParameters(this.maPeriod, this.rocPeriod);
	}
	
	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(this.sourceHighs, this.sourceLows);
	}

	public final int getMaPeriod() {
		return this.maPeriod;
	}
	
	public final int getRocPeriod() {
		return this.rocPeriod;
	}

	public final Series getSourceHighs() {
		return this.sourceHighs;
	}

	public final Series getSourceLows() {
		return this.sourceLows;
	}

	@Override
	public int getSourceMinimumPoints() {
		// Delegates to the algorithm, which returns maPeriod + rocPeriod, e.g. 14 and 10 give 24.
		return IndicatorAlgo.CHV.getSourceMinimumPoints(this.maPeriod, this.rocPeriod);
	}
}
