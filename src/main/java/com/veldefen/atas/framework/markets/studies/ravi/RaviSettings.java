/*
 * Carries the validated inputs of one RAVI study: the short and long cycles and the closes series.
 * The map constructor passes the maps to StudyDataSettings, then reads each cycle back through
 * RaviProperty and throws IllegalArgumentException when one comes back null or closes is absent.
 * The value constructor converts plain arguments into those maps. The getInputParameters and
 * getInputSeries overrides rebuild fresh maps from the stored fields.
 */
package com.veldefen.atas.framework.markets.studies.ravi;

import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class RaviSettings extends StudyDataSettings {
	
	public static final Map<String, Object> buildInputParameters(final int shortCycle, final int longCycle) {
		
		final Map<String, Object> result = new HashMap<String, Object>();
		
		result.put(RaviProperty.INPUT_PARAMETER_SHORT_CYCLE, shortCycle);
		result.put(RaviProperty.INPUT_PARAMETER_LONG_CYCLE, longCycle);
		
		return result;
	}
	
	public static final Map<String, Series> buildInputSeries(final Series source) {

		final Map<String, Series> result = new HashMap<String, Series>();

		result.put(RaviProperty.INPUT_SERIES_CLOSES, source);
		
		return result;
	}

	/**
	 * Always constructs new settings; sharing of study data happens in Ravi's cache, which these
	 * settings key.
	 */
	public static final RaviSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		return new RaviSettings(inputParameters, inputSeries);
	}
	
	public final int shortCycle;
	public final int longCycle;
	public final Series sourceCloses;
	
	public RaviSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		super(RaviProperty.getInstance(), inputParameters, inputSeries);
		
		// Read through RaviProperty as an Integer; a null stops construction, so every settings
		// object has both cycles.
		Integer value = RaviProperty.getInstance().getParameterValue(RaviProperty.INPUT_PARAMETER_SHORT_CYCLE, inputParameters, Integer.class);
		if(value == null) {
			throw new IllegalArgumentException("No value for paramer: " + RaviProperty.INPUT_PARAMETER_SHORT_CYCLE + " specified for study: " + RaviProperty.getInstance().getStudyCode());
		}
		
		this.shortCycle = value;
		
		value = RaviProperty.getInstance().getParameterValue(RaviProperty.INPUT_PARAMETER_LONG_CYCLE, inputParameters, Integer.class);
		if(value == null) {
			throw new IllegalArgumentException("No value for paramer: " + RaviProperty.INPUT_PARAMETER_LONG_CYCLE + " specified for study: " + RaviProperty.getInstance().getStudyCode());
		}
		
		this.longCycle = value;
		
		// Taken straight from the map, not through the property; a null here fails construction.
		this.sourceCloses = inputSeries.get(RaviProperty.INPUT_SERIES_CLOSES);
		if(this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + RaviProperty.INPUT_SERIES_CLOSES + " specified for study: " + RaviProperty.getInstance().getStudyCode());
		}
	}
	
	/**
	 * @param shortCycle
	 * @param longCycle
	 * @param closes
	 */
	public RaviSettings(final int shortCycle, final int longCycle, final Series closes) {
		// Converts the plain values into maps so both constructors share the validation above.
		this(buildInputParameters(shortCycle, longCycle), buildInputSeries(closes));
	}
	
	@Override
	public final Map<String, Object> getInputParameters() {
		// A new map on each call, rebuilt from the fields, so changes to it do not reach these
		// settings.
		return buildInputParameters(this.shortCycle, this.longCycle);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(this.sourceCloses);
	}
	
	/**
	 * @return the longCycle
	 */
	public final int getLongCycle() {
		return this.longCycle;
	}
	
	/**
	 * @return the shortCycle
	 */
	public final int getShortCycle() {
		return this.shortCycle;
	}
	
	/**
	 * @return the sourceCloses
	 */
	public final Series getSourceCloses() {
		return this.sourceCloses;
	}
}
