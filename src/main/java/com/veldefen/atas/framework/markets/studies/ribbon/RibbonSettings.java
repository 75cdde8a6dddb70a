/*
 * Holds the checked inputs for the ribbon study: ten integer periods and the closes series they
 * are applied to. Both constructors end in the map constructor. It reads each period from the
 * parameter map through RibbonProperty and the closes from the series map, and throws
 * IllegalArgumentException on the first value that is missing. getInputParameters and
 * getInputSeries build new maps from the final fields through the same static builders, so
 * settings can be rebuilt from their own maps. Ribbon reads the periods and the closes back
 * through the getters when it computes.
 */
package com.veldefen.atas.framework.markets.studies.ribbon;

import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class RibbonSettings extends StudyDataSettings {

	/**
	 * Period N drives output series sN of the Ribbon; all ten are final, so changing a period
	 * means building new settings.
	 */
	public final int 						period1;
	public final int 						period2;
	public final int 						period3;
	public final int 						period4;
	public final int 						period5;
	public final int 						period6;
	public final int 						period7;
	public final int 						period8;
	public final int 						period9;
	public final int 						period10;
	
	/**
	 * The single input series; it is the only series checked here and the only one passed on to
	 * the algorithm.
	 */
	public final Series					sourceCloses;
	
	public RibbonSettings(final int period1, final int period2, final int period3, final int period4, final int period5, final int period6, final int period7, final int period8, final int period9, final int period10, final Series closes) {
		// Routes the plain arguments through the map builders, so this path gets the same checks
		// as a map supplied by a caller; a null closes argument is put in the map and then
		// rejected by the map constructor.
		this(buildInputParameters(period1, period2, period3, period4, period5, period6, period7, period8, period9, period10), buildInputSeries(closes));
	}
	
	public RibbonSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		// The base class receives the maps before any check here runs. The checks below then run
		// in a fixed order, period1 through period10 and then closes, and only the first failure
		// is reported.
		super(RibbonProperty.getInstance(), inputParameters, inputSeries);
		
		// The value is read through RibbonProperty's getParameterValue with Integer.class; a null
		// result, for example from a map without the "period1" key, stops construction.
		final Integer period1Parameter = RibbonProperty.getInstance().getParameterValue(RibbonProperty.INPUT_PARAMETER_PERIOD1, inputParameters, Integer.class);
		if (period1Parameter == null) {
			throw new IllegalArgumentException("No value for paramer: " + RibbonProperty.INPUT_PARAMETER_PERIOD1 + " specified for study: " + RibbonProperty.getInstance().getStudyCode());
		}
		// Unboxed into a primitive field only after the null check has passed, so later reads of
		// the period cannot hit a null.
		this.period1 = period1Parameter.intValue();

		final Integer period2Parameter = RibbonProperty.getInstance().getParameterValue(RibbonProperty.INPUT_PARAMETER_PERIOD2, inputParameters, Integer.class);
		if (period2Parameter == null) {
			throw new IllegalArgumentException("No value for paramer: " + RibbonProperty.INPUT_PARAMETER_PERIOD2 + " specified for study: " + RibbonProperty.getInstance().getStudyCode());
		}
		this.period2 = period2Parameter.intValue();

		final Integer period3Parameter = RibbonProperty.getInstance().getParameterValue(RibbonProperty.INPUT_PARAMETER_PERIOD3, inputParameters, Integer.class);
		if (period3Parameter == null) {
			throw new IllegalArgumentException("No value for paramer: " + RibbonProperty.INPUT_PARAMETER_PERIOD3 + " specified for study: " + RibbonProperty.getInstance().getStudyCode());
		}
		this.period3 = period3Parameter.intValue();

		final Integer period4Parameter = RibbonProperty.getInstance().getParameterValue(RibbonProperty.INPUT_PARAMETER_PERIOD4, inputParameters, Integer.class);
		if (period4Parameter == null) {
			throw new IllegalArgumentException("No value for paramer: " + RibbonProperty.INPUT_PARAMETER_PERIOD4 + " specified for study: " + RibbonProperty.getInstance().getStudyCode());
		}
		this.period4 = period4Parameter.intValue();

		final Integer period5Parameter = RibbonProperty.getInstance().getParameterValue(RibbonProperty.INPUT_PARAMETER_PERIOD5, inputParameters, Integer.class);
		if (period5Parameter == null) {
			throw new IllegalArgumentException("No value for paramer: " + RibbonProperty.INPUT_PARAMETER_PERIOD5 + " specified for study: " + RibbonProperty.getInstance().getStudyCode());
		}
		this.period5 = period5Parameter.intValue();

		final Integer period6Parameter = RibbonProperty.getInstance().getParameterValue(RibbonProperty.INPUT_PARAMETER_PERIOD6, inputParameters, Integer.class);
		if (period6Parameter == null) {
			throw new IllegalArgumentException("No value for paramer: " + RibbonProperty.INPUT_PARAMETER_PERIOD6 + " specified for study: " + RibbonProperty.getInstance().getStudyCode());
		}
		this.period6 = period6Parameter.intValue();

		final Integer period7Parameter = RibbonProperty.getInstance().getParameterValue(RibbonProperty.INPUT_PARAMETER_PERIOD7, inputParameters, Integer.class);
		if (period7Parameter == null) {
			throw new IllegalArgumentException("No value for paramer: " + RibbonProperty.INPUT_PARAMETER_PERIOD7 + " specified for study: " + RibbonProperty.getInstance().getStudyCode());
		}
		this.period7 = period7Parameter.intValue();

		final Integer period8Parameter = RibbonProperty.getInstance().getParameterValue(RibbonProperty.INPUT_PARAMETER_PERIOD8, inputParameters, Integer.class);
		if (period8Parameter == null) {
			throw new IllegalArgumentException("No value for paramer: " + RibbonProperty.INPUT_PARAMETER_PERIOD8 + " specified for study: " + RibbonProperty.getInstance().getStudyCode());
		}
		this.period8 = period8Parameter.intValue();

		final Integer period9Parameter = RibbonProperty.getInstance().getParameterValue(RibbonProperty.INPUT_PARAMETER_PERIOD9, inputParameters, Integer.class);
		if (period9Parameter == null) {
			throw new IllegalArgumentException("No value for paramer: " + RibbonProperty.INPUT_PARAMETER_PERIOD9 + " specified for study: " + RibbonProperty.getInstance().getStudyCode());
		}
		this.period9 = period9Parameter.intValue();

		final Integer period10Parameter = RibbonProperty.getInstance().getParameterValue(RibbonProperty.INPUT_PARAMETER_PERIOD10, inputParameters, Integer.class);
		if (period10Parameter == null) {
			throw new IllegalArgumentException("No value for paramer: " + RibbonProperty.INPUT_PARAMETER_PERIOD10 + " specified for study: " + RibbonProperty.getInstance().getStudyCode());
		}
		this.period10 = period10Parameter.intValue();
		
		// Looked up under the same constant that buildInputSeries writes, so a round trip through
		// getInputSeries finds the series again.
		this.sourceCloses = inputSeries.get(RibbonProperty.INPUT_SERIES_CLOSES);
		if (this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + RibbonProperty.INPUT_SERIES_CLOSES + " specified for study: " + RibbonProperty.getInstance().getStudyCode());
		}
	}

	public static final Map<String, Object> buildInputParameters(final int period1, final int period2, final int period3, final int period4, final int period5, final int period6, final int period7, final int period8, final int period9, final int period10) {
		// Returns a new HashMap on each call, with every period boxed under its constant key;
		// callers can change it without affecting any settings object.
		final Map<String, Object> result = new HashMap<String, Object>();
		result.put(RibbonProperty.INPUT_PARAMETER_PERIOD1, Integer.valueOf(period1));
		result.put(RibbonProperty.INPUT_PARAMETER_PERIOD2, Integer.valueOf(period2));
		result.put(RibbonProperty.INPUT_PARAMETER_PERIOD3, Integer.valueOf(period3));
		result.put(RibbonProperty.INPUT_PARAMETER_PERIOD4, Integer.valueOf(period4));
		result.put(RibbonProperty.INPUT_PARAMETER_PERIOD5, Integer.valueOf(period5));
		result.put(RibbonProperty.INPUT_PARAMETER_PERIOD6, Integer.valueOf(period6));
		result.put(RibbonProperty.INPUT_PARAMETER_PERIOD7, Integer.valueOf(period7));
		result.put(RibbonProperty.INPUT_PARAMETER_PERIOD8, Integer.valueOf(period8));
		result.put(RibbonProperty.INPUT_PARAMETER_PERIOD9, Integer.valueOf(period9));
		result.put(RibbonProperty.INPUT_PARAMETER_PERIOD10, Integer.valueOf(period10));
		return result;
	}
	
	/**
	 * Holds a single entry; the map constructor in this class reads only this key from the series
	 * map.
	 */
	public static final Map<String, Series> buildInputSeries(final Series closes) {
		final Map<String, Series> result = new HashMap<String, Series>();
		result.put(RibbonProperty.INPUT_SERIES_CLOSES, closes);
		return result;
	}

	/**
	 * Builds a new object on each call; no instance is reused.
	 */
	public static final RibbonSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		return new RibbonSettings(inputParameters, inputSeries);
	}
	
	@Override
	public final Map<String, Object> getInputParameters() {
		// Built from the fields on each call, so the map reflects the values this object holds,
		// not the map it was given.
		return buildInputParameters(this.period1, this.period2, this.period3, this.period4, this.period5, this.period6, this.period7, this.period8, this.period9, this.period10);
	}
	
	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(this.sourceCloses);
	}
	
	/**
	 * @return the period1
	 */
	public final int getPeriod1() {
		return this.period1;
	}

	/**
	 * @return the period10
	 */
	public final int getPeriod10() {
		return this.period10;
	}

	/**
	 * @return the period2
	 */
	public final int getPeriod2() {
		return this.period2;
	}

	/**
	 * @return the period3
	 */
	public final int getPeriod3() {
		return this.period3;
	}

	/**
	 * @return the period4
	 */
	public final int getPeriod4() {
		return this.period4;
	}

	/**
	 * @return the period5
	 */
	public final int getPeriod5() {
		return this.period5;
	}

	/**
	 * @return the period6
	 */
	public final int getPeriod6() {
		return this.period6;
	}

	/**
	 * @return the period7
	 */
	public final int getPeriod7() {
		return this.period7;
	}

	/**
	 * @return the period8
	 */
	public final int getPeriod8() {
		return this.period8;
	}

	/**
	 * @return the period9
	 */
	public final int getPeriod9() {
		return this.period9;
	}

	/**
	 * @return the sourceCloses
	 */
	public final Series getSourceCloses() {
		// Ribbon reads this for both the full rebuild and the index-0 update.
		return this.sourceCloses;
	}

}
