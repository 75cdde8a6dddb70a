/*
 * Holds one KARB configuration: the longLeg, shortLeg, multiW and multiLeg integers plus the
 * source closes series. Values given directly are first packed into the framework's parameter and
 * series maps, so every instance passes through the map constructor. That constructor reads each
 * parameter back through KarbProperty and throws IllegalArgumentException naming the first one
 * absent. Karb reads the fields through the getters to drive KarbAlgo, and getInputParameters and
 * getInputSeries rebuild new maps from the fields.
 */
package com.veldefen.atas.framework.markets.studies.karb;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class KarbSettings extends StudyDataSettings {
	/**
	 * Values are autoboxed to Integer under the KarbProperty keys, the type the constructor asks
	 * getParameterValue for.
	 */
	public final static Map<String, Object> buildInputParameters(
			final int longLeg,
			final int shortLeg,
			final int multiW,
			final int multiLeg) {
		final Map<String, Object> result = new HashMap<String, Object>();
		result.put(KarbProperty.INPUT_PARAMETER_LONG_LEG, longLeg);
		result.put(KarbProperty.INPUT_PARAMETER_SHORT_LEG, shortLeg);
		result.put(KarbProperty.INPUT_PARAMETER_MULTI_W, multiW);
		result.put(KarbProperty.INPUT_PARAMETER_MULTI_LEG, multiLeg);
		return result;
	}
	
	/**
	 * A null series is stored under the closes key and then rejected by the constructor.
	 */
	public final static Map<String, Series> buildInputSeries(final Series sourceCloses) {
		final Map<String, Series> result = new HashMap<String, Series>();
		result.put(KarbProperty.INPUT_SERIES_CLOSES, sourceCloses);
		return result;
	}
	
	public static final KarbSettings getInstance(
			final Map<String, Object> inputParameters,
			final Map<String, Series> inputSeries) {
		return new KarbSettings(inputParameters, inputSeries);
	}
	
	public final int longLeg;
	public final int shortLeg;
	public final int multiW;
	public final int multiLeg;
	public final Series sourceCloses;
	
	/**
	 * Argument order is longLeg, shortLeg, multiW, multiLeg; swapping two of these ints still
	 * compiles but changes the study.
	 */
	public KarbSettings(final int longLeg, final int shortLeg, final int multiW, final int multiLeg, final Series sourceCloses) {
		this(buildInputParameters(longLeg, shortLeg, multiW, multiLeg), buildInputSeries(sourceCloses));
	}
	
	public KarbSettings(
			final Map<String, Object> inputParameters,
			final Map<String, Series> inputSeries) {
		// The base class receives the raw maps before any of them is checked here.
		super(KarbProperty.getInstance(), inputParameters, inputSeries);
		// Checks run in the order longLeg, shortLeg, multiW, multiLeg, then the series, so the
		// exception names the first one missing.
		Integer longLegValue = KarbProperty.getInstance().getParameterValue(
				KarbProperty.INPUT_PARAMETER_LONG_LEG, inputParameters, Integer.class);
		if (longLegValue == null) {
			throw new IllegalArgumentException("No value for paramer: " + 
					KarbProperty.INPUT_PARAMETER_LONG_LEG + " specified for study: " + 
					KarbProperty.getInstance().getStudyCode());
		}
		this.longLeg = longLegValue;
		Integer shortLegValue = KarbProperty.getInstance().getParameterValue(
				KarbProperty.INPUT_PARAMETER_SHORT_LEG, inputParameters, Integer.class);
		if (shortLegValue == null) {
			throw new IllegalArgumentException("No value for paramer: " + 
					KarbProperty.INPUT_PARAMETER_SHORT_LEG + " specified for study: " + 
					KarbProperty.getInstance().getStudyCode());
		}
		this.shortLeg = shortLegValue;
		Integer multiWValue = KarbProperty.getInstance().getParameterValue(
				KarbProperty.INPUT_PARAMETER_MULTI_W, inputParameters, Integer.class);
		if (multiWValue == null) {
			throw new IllegalArgumentException("No value for paramer: " + 
					KarbProperty.INPUT_PARAMETER_MULTI_W + " specified for study: " + 
					KarbProperty.getInstance().getStudyCode());
		}
		this.multiW = multiWValue;
		Integer multiLegValue = KarbProperty.getInstance().getParameterValue(
				KarbProperty.INPUT_PARAMETER_MULTI_LEG, inputParameters, Integer.class);
		if (multiLegValue == null) {
			throw new IllegalArgumentException("No value for paramer: " + 
					KarbProperty.INPUT_PARAMETER_MULTI_LEG + " specified for study: " + 
					KarbProperty.getInstance().getStudyCode());
		}
		this.multiLeg = multiLegValue;
		// The series comes straight from the map rather than through KarbProperty.
		this.sourceCloses = inputSeries.get(KarbProperty.INPUT_SERIES_CLOSES);
		if (this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + 
					KarbProperty.INPUT_SERIES_CLOSES + 
					" specified for study: " + KarbProperty.getInstance().getStudyCode());
		}
	}
	
	@Override
	public final Map<String, Object> getInputParameters() {
		// A new map is built on each call, so changing the returned map does not touch these
		// settings.
		return buildInputParameters(
				this.longLeg, 
				this.shortLeg, 
				this.multiW,
				this.multiLeg);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(this.sourceCloses);
	}
	
	public final int getLongLeg() {
		return this.longLeg;
	}
	
	public final int getMultiLeg() {
		return this.multiLeg;
	}
	
	public final int getMultiW() {
		return this.multiW;
	}
	
	public final int getShortLeg() {
		return this.shortLeg;
	}

	public final Series getSourceCloses() {
		return this.sourceCloses;
	}

	@Override
	public int getSourceMinimumPoints() {
		// Delegates to KarbAlgo, which returns 1 for any parameter values.
		return IndicatorAlgo.KARB.getSourceMinimumPoints(
				this.longLeg, 
				this.shortLeg, 
				this.multiW, 
				this.multiLeg);
	}
}
