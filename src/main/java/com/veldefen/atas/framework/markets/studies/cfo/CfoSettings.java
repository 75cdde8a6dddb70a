/*
 * Holds the two periods and the source close series that a Cfo computation reads; they are
 * validated at construction and fixed afterwards. Both constructors end in the map-based one. It
 * passes the maps to the base class, then extracts each value by its CfoProperty key and throws
 * IllegalArgumentException when one is absent. The getters build fresh maps from the final fields
 * on each call, so the maps they return always match the stored values.
 */
package com.veldefen.atas.framework.markets.studies.cfo;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class CfoSettings extends StudyDataSettings {

	public final int maPeriod;
	public final int regrPeriod;
	public final Series sourceCloses;

	public CfoSettings(int maPeriod, int regrPeriod, Series sourceCloses) {
		// Typed shortcut: wraps the arguments in maps so that validation runs through the same
		// path used by map-based callers.
		this(buildInputParameters(maPeriod, regrPeriod), buildInputSeries(sourceCloses));
	}
	
	public CfoSettings(Map<String, Object> inputParameters,
			Map<String, Series> inputSeries) {
		
		super(CfoProperty.getInstance(), inputParameters, inputSeries);
		
		// magic - parameters
		final Integer maPeriod = CfoProperty.getInstance().getParameterValue(CfoProperty.INPUT_PARAMETER_MA_PERIOD, inputParameters, Integer.class);
		// A null result means no usable maPeriod. This check must come before the assignment
		// below, which unboxes the Integer.
		if (maPeriod == null) {
			throw new IllegalArgumentException("No value for paramer: " 
					+ CfoProperty.INPUT_PARAMETER_MA_PERIOD 
					+ " specified for study: " 
					+ CfoProperty.getInstance().getStudyCode());
		}
		this.maPeriod = maPeriod;
		final Integer regrPeriod = CfoProperty.getInstance().getParameterValue(CfoProperty.INPUT_PARAMETER_REGR_PERIOD, inputParameters, Integer.class);
		if (regrPeriod == null) {
			throw new IllegalArgumentException("No value for paramer: " 
					+ CfoProperty.INPUT_PARAMETER_REGR_PERIOD
					+ " specified for study: " 
					+ CfoProperty.getInstance().getStudyCode());
		}
		this.regrPeriod = regrPeriod;
		// magic - series
		final Series sourceCloses = inputSeries.get(CfoProperty.INPUT_SERIES_CLOSES);
		// This constructor reads only the closes key from the series map.
		if (sourceCloses == null) {
			throw new IllegalArgumentException("No series: " 
					+ CfoProperty.INPUT_SERIES_CLOSES
					+ " specified for study: " 
					+ CfoProperty.getInstance().getStudyCode());
		}
		this.sourceCloses = sourceCloses;
		
		
	}

	public static final Map<String, Object> buildInputParameters(int maPeriod, int regrPeriod) {

		final Map<String, Object> result = new HashMap<String, Object>();
		result.put(CfoProperty.INPUT_PARAMETER_MA_PERIOD, maPeriod);
		result.put(CfoProperty.INPUT_PARAMETER_REGR_PERIOD, regrPeriod);

		return result;
	}
		
	public static final Map<String, Series> buildInputSeries(Series sourceCloses) {
		final Map<String, Series> result = new HashMap<String, Series>();
		result.put(CfoProperty.INPUT_SERIES_CLOSES, sourceCloses);
		return result;
	}
	
	public static final CfoSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		return new CfoSettings(inputParameters, inputSeries);
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		return buildInputParameters(maPeriod, regrPeriod);
	}
	
	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(sourceCloses);
	}

	/**
	 * With the parameter defaults 1 and 14 this is 15 source values, computed as maPeriod plus
	 * regrPeriod by CfoAlgo.
	 */
	@Override
	public int getSourceMinimumPoints() {
		return IndicatorAlgo.CFO.getSourceMinimumPoints(maPeriod, regrPeriod);
	}

	public final int getMaPeriod() {
		return maPeriod;
	}

	public final int getRegrPeriod() {
		return regrPeriod;
	}
	
	public final Series getSourceCloses() {
		return sourceCloses;
	}
}
