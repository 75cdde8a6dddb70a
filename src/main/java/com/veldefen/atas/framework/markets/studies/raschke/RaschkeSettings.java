/*
 * Carries the validated inputs of one LBR study: fast, slow and signal periods and the closes
 * series. The map constructor is the main path: it hands the maps to StudyDataSettings, then reads
 * each value back through RaschkeProperty and throws IllegalArgumentException for any that comes
 * back null. The static build methods turn plain values into maps under RaschkeProperty's keys.
 * The getInputParameters and getInputSeries overrides use them to rebuild fresh maps from the
 * stored fields.
 */
package com.veldefen.atas.framework.markets.studies.raschke;

import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class RaschkeSettings extends StudyDataSettings {
	
	public static final Map<String, Object> buildInputParameters(final int fastPeriod, final int slowPeriod, final int signalPeriod) {
		
		final Map<String, Object> result = new HashMap<String, Object>();
		
		result.put(RaschkeProperty.INPUT_PARAMETER_FAST_PERIOD, fastPeriod);
		result.put(RaschkeProperty.INPUT_PARAMETER_SLOW_PERIOD, slowPeriod);
		result.put(RaschkeProperty.INPUT_PARAMETER_SIGNAL_PERIOD, signalPeriod);

		return result;
	}
	
	public static final Map<String, Series> buildInputSeries(final Series source) {

		final Map<String, Series> result = new HashMap<String, Series>();

		result.put(RaschkeProperty.INPUT_SERIES_CLOSES, source);
		
		return result;
	}

	public static final RaschkeSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		// Always constructs new settings; sharing of study data happens in the cache that these
		// settings key.
		return new RaschkeSettings(inputParameters, inputSeries);
	}
	
	public final int fastPeriod;
	public final int slowPeriod;
	public final int signalPeriod;
	public final Series sourceCloses;
	
	public RaschkeSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		super(RaschkeProperty.getInstance(), inputParameters, inputSeries);
		
		// Each period is read through the study property by name as an Integer; a null result
		// stops construction, so every settings object carries all three periods.
		Integer value = RaschkeProperty.getInstance().getParameterValue(RaschkeProperty.INPUT_PARAMETER_FAST_PERIOD, inputParameters, Integer.class);
		if(value == null) {
			throw new IllegalArgumentException("No value for paramer: " + RaschkeProperty.INPUT_PARAMETER_FAST_PERIOD + " specified for study: " + RaschkeProperty.getInstance().getStudyCode());
		}
		
		this.fastPeriod = value;
		
		value = RaschkeProperty.getInstance().getParameterValue(RaschkeProperty.INPUT_PARAMETER_SLOW_PERIOD, inputParameters, Integer.class);
		if(value == null) {
			throw new IllegalArgumentException("No value for paramer: " + RaschkeProperty.INPUT_PARAMETER_SLOW_PERIOD + " specified for study: " + RaschkeProperty.getInstance().getStudyCode());
		}
		
		this.slowPeriod = value;
		
		value = RaschkeProperty.getInstance().getParameterValue(RaschkeProperty.INPUT_PARAMETER_SIGNAL_PERIOD, inputParameters, Integer.class);
		if(value == null) {
			throw new IllegalArgumentException("No value for paramer: " + RaschkeProperty.INPUT_PARAMETER_SIGNAL_PERIOD + " specified for study: " + RaschkeProperty.getInstance().getStudyCode());
		}
		
		this.signalPeriod = value;
		
		// The closes series is read straight from the map, not through the property, and must be
		// present.
		this.sourceCloses = inputSeries.get(RaschkeProperty.INPUT_SERIES_CLOSES);
		if(this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + RaschkeProperty.INPUT_SERIES_CLOSES + " specified for study: " + RaschkeProperty.getInstance().getStudyCode());
		}
	}
	
	/**
	 * @param highs
	 * @param lows
	 * @param closes
	 */
	public RaschkeSettings(final int period, final int supportPeriod, final int signalPeriod, final Series highs, final Series lows, final Series closes) {
		// period is stored as the fast period and supportPeriod as the slow one; of the three
		// series, only closes is put into the input map.
		this(buildInputParameters(period, supportPeriod, signalPeriod), buildInputSeries(closes));
	}
	
	/**
	 * @return the fastPeriod
	 */
	public final int getFastPeriod() {
		return this.fastPeriod;
	}
	
	@Override
	public final Map<String, Object> getInputParameters() {
		// Returns a new map on each call, so callers can change it without touching these
		// settings.
		return buildInputParameters(this.fastPeriod, this.slowPeriod, this.signalPeriod);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(this.sourceCloses);
	}
	
	/**
	 * @return the signalPeriod
	 */
	public final int getSignalPeriod() {
		return this.signalPeriod;
	}
	
	/**
	 * @return the slowPeriod
	 */
	public final int getSlowPeriod() {
		return this.slowPeriod;
	}
	
	/**
	 * @return the sourceCloses
	 */
	public final Series getSourceCloses() {
		return this.sourceCloses;
	}
}
