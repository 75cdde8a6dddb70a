/*
 * Holds and checks the three periods and three source series for one Ichimoku study. Values can be
 * given directly and are then packed into parameter and series maps keyed by IchimokuProperty
 * codes. Values can also be given as maps. Both paths pass the maps to StudyDataSettings and then
 * read each value back into a final field, throwing IllegalArgumentException when one is missing.
 * getInputParameters and getInputSeries rebuild fresh maps from the fields each time. Ichimoku
 * uses an instance as its cache key and as the source of its inputs.
 */
package com.veldefen.atas.framework.markets.studies.ichimoku;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * Input parameters for the Ichimoku study.
 *
 */
public class IchimokuSettings extends StudyDataSettings {

	/**
	 * All six fields are assigned once in the map constructor and never change afterwards.
	 */
	public final int period9;
	public final int period26;
	public final int period52;
	public final Series sourceHighs;
	public final Series sourceLows;
	public final Series sourceCloses;

	public final int getPeriod26() {
		return period26;
	}

	public final int getPeriod52() {
		return period52;
	}

	public final int getPeriod9() {
		return period9;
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

	/**
	 * Builds a new HashMap on each call, with the periods autoboxed to Integer under the parameter
	 * codes.
	 */
	public static final Map<String, Object> buildInputParameters(int period9, int period26, int period52){
		final Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put(IchimokuProperty.INPUT_PARAMETER_PERIOD9, period9);
		parameters.put(IchimokuProperty.INPUT_PARAMETER_PERIOD26, period26);
		parameters.put(IchimokuProperty.INPUT_PARAMETER_PERIOD52, period52);

		return parameters;
	}

	/**
	 * Keys are the input series codes that the map constructor reads back.
	 */
	public static final Map<String, Series> buildInputSeries(Series sourceHighs, Series sourceLows, Series sourceCloses) {
		final Map<String, Series> series = new HashMap<String, Series>();
		series.put(IchimokuProperty.INPUT_SERIES_HIGHS, sourceHighs);
		series.put(IchimokuProperty.INPUT_SERIES_LOWS, sourceLows);
		series.put(IchimokuProperty.INPUT_SERIES_CLOSES, sourceCloses);
		return series;
	}

	/**
	 * Always constructs a new object; sharing happens only in Ichimoku's cache.
	 */
	public static final IchimokuSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		return new IchimokuSettings(inputParameters, inputSeries);
	}

	@Override
	public int getSourceMinimumPoints() {
		// Delegates to getRequiredPoints, which returns 1 whatever the periods are.
		return IndicatorAlgo.ICHIMOKU.getRequiredPoints(period9, period26, period52);
	}

	public IchimokuSettings(int period9, int period26, int period52, Series sourceHighs, Series sourceLows, Series sourceCloses) {
		// Routes through the map constructor so both construction paths share the same checks.
		this(buildInputParameters(period9, period26, period52), buildInputSeries(sourceHighs, sourceLows, sourceCloses));
	}

	public IchimokuSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		// The maps reach the superclass before any field is read; each period is then extracted as
		// an Integer through the property's getParameterValue.
		super(IchimokuProperty.getInstance(), inputParameters, inputSeries);
		final Integer period9 = IchimokuProperty.getInstance().getParameterValue(IchimokuProperty.INPUT_PARAMETER_PERIOD9, inputParameters, Integer.class);
		// A null value aborts construction with a message naming the parameter and the study code.
		if (period9 == null) {
			throw new IllegalArgumentException("No value for paramer: " + IchimokuProperty.INPUT_PARAMETER_PERIOD9 + " specified for study: " + IchimokuProperty.getInstance().getStudyCode());
		}
		this.period9 = period9;
		final Integer period26 = IchimokuProperty.getInstance().getParameterValue(IchimokuProperty.INPUT_PARAMETER_PERIOD26, inputParameters, Integer.class);
		if (period26 == null) {
			throw new IllegalArgumentException("No value for paramer: " + IchimokuProperty.INPUT_PARAMETER_PERIOD26 + " specified for study: " + IchimokuProperty.getInstance().getStudyCode());
		}
		this.period26 = period26;
		final Integer period52 = IchimokuProperty.getInstance().getParameterValue(IchimokuProperty.INPUT_PARAMETER_PERIOD52, inputParameters, Integer.class);
		if (period52 == null) {
			throw new IllegalArgumentException("No value for paramer: " + IchimokuProperty.INPUT_PARAMETER_PERIOD52 + " specified for study: " + IchimokuProperty.getInstance().getStudyCode());
		}
		this.period52 = period52;
		// An absent key and a key mapped to null both give null here and are rejected the same
		// way.
		sourceHighs = inputSeries.get(IchimokuProperty.INPUT_SERIES_HIGHS);
		if (sourceHighs == null) {
			throw new IllegalArgumentException("No series: " + IchimokuProperty.INPUT_SERIES_HIGHS + " specified for study: " + IchimokuProperty.getInstance().getStudyCode());
		}
		sourceLows = inputSeries.get(IchimokuProperty.INPUT_SERIES_LOWS);
		if (sourceLows == null) {
			throw new IllegalArgumentException("No series: " + IchimokuProperty.INPUT_SERIES_LOWS + " specified for study: " + IchimokuProperty.getInstance().getStudyCode());
		}
		sourceCloses = inputSeries.get(IchimokuProperty.INPUT_SERIES_CLOSES);
		if (sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + IchimokuProperty.INPUT_SERIES_CLOSES + " specified for study: " + IchimokuProperty.getInstance().getStudyCode());
		}
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		// A new map is built from the fields on each call, so changes a caller makes to it do not
		// reach this object.
		return buildInputParameters(period9, period26, period52);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		// Like getInputParameters, a new map is returned on each call.
		return buildInputSeries(sourceHighs, sourceLows, sourceCloses);
	}
}
