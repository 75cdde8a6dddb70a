/*
 * Describes the FRAMA study to the framework: its code, two numeric inputs, three input series
 * taken from the chart's outputs, and three drawn output lines. The string constants are the keys
 * FramaSettings uses to read parameters and series from its maps. They are also the codes Frama
 * uses to create its output series, so renaming one changes what those lookups find. A single
 * shared instance is built lazily through SingletonHolder.
 */
package com.veldefen.atas.framework.markets.studies.frama;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.DoubleRange;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The definition of a FRAMA study.
 */
public class FramaProperty extends StudyProperty {

	/**
	 * Key under which FramaSettings reads the integer period; it must match the name registered in
	 * buildInputParameters.
	 */
	public static final String INPUT_PARAMETER_PERIOD = "period";
	
	/**
	 * Key under which FramaSettings reads deviation as a Double.
	 */
	public static final String INPUT_PARAMETER_DEVIATION = "deviation";
	
	/** The Constant INPUT_SERIES_HIGHS. */
	public static final String INPUT_SERIES_HIGHS = "highs";

	/** The Constant INPUT_SERIES_LOWS. */
	public static final String INPUT_SERIES_LOWS = "lows";

	/** The Constant INPUT_SERIES_CLOSES. */
	public static final String INPUT_SERIES_CLOSES = "closes";

	/** The Constant OUTPUT_SERIES_UPPER. */
	public static final String OUTPUT_SERIES_UPPER = "upper";

	/** The Constant OUTPUT_SERIES_FRAMA. */
	public static final String OUTPUT_SERIES_FRAMA = "frama";

	/** The Constant OUTPUT_SERIES_LOWER. */
	public static final String OUTPUT_SERIES_LOWER = "lower";

	/**
	 * Builds the input parameters.
	 * 
	 * @return the list
	 */
	public static List<StudyParameterProperty<?>> buildInputParameters() {
		// Each entry's index is the list size read just before it is added, so period gets 0 and
		// deviation gets 1; reordering the adds swaps those indices.
		final List<StudyParameterProperty<?>> parameters = new ArrayList<StudyParameterProperty<?>>(2);

		parameters.add(new StudyParameterProperty<Integer>(parameters.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 16, new IntegerRange(1, 100, 1)));
		parameters.add(new StudyParameterProperty<Double>(parameters.size(), STUDY_CODE, INPUT_PARAMETER_DEVIATION, 1d, new DoubleRange(0.01d, 100d, 0.001d)));

		return parameters;
	}

	/**
	 * Builds the input series definitions.
	 * 
	 * @return the list
	 */
	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		final List<StudySeriesProperty> series = new ArrayList<StudySeriesProperty>(3);

		// Input series definitions are taken from the chart study's own outputs under the same
		// codes, so highs, lows and closes here name the chart's series rather than defining new
		// ones.
		series.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_HIGHS));
		series.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_LOWS));
		series.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));

		return series;
	}

	/**
	 * Builds the output series definitions.
	 * 
	 * @return the list
	 */
	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> series = new ArrayList<StudySeriesProperty>(6);

		// Indices follow the order of the adds: upper gets 0, frama 1 and lower 2.
		series.add(new StudySeriesProperty(series.size(), STUDY_CODE, OUTPUT_SERIES_UPPER, new DrawColor[] { new DrawColor(0, 0, 204) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		series.add(new StudySeriesProperty(series.size(), STUDY_CODE, OUTPUT_SERIES_FRAMA, new DrawColor[] { new DrawColor(255, 102, 0) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		series.add(new StudySeriesProperty(series.size(), STUDY_CODE, OUTPUT_SERIES_LOWER, new DrawColor[] { new DrawColor(51, 153, 255) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

		return series;
	}

	/** The Constant STUDY_CODE. */
	public static final String STUDY_CODE = IndicatorAlgo.FRAMA.getCode();

	/**
	 * Gets an instance of the FRAMA property.
	 * 
	 * @return the instance
	 */
	public static final FramaProperty getInstance() {
		// The holder class is initialized on first access, after FramaProperty's own static fields
		// such as STUDY_CODE are set, and the JVM's class initialization makes that single
		// construction thread-safe.
		return SingletonHolder.INSTANCE;
	}

	public FramaProperty() {
		// Each direct construction builds fresh parameter and series lists, while getInstance
		// always returns the one instance held by SingletonHolder.
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
	}

	/**
	 * Defer instantiation singleton pattern.
	 */
	public static class SingletonHolder {

		/** The instance of the FRAMA property. */
		public static final FramaProperty INSTANCE = new FramaProperty();
	}
}
