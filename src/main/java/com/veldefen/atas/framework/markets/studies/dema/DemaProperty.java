/*
 * Describes the DEMA study to the framework as a lazily created singleton. It declares an integer
 * 'period' parameter defaulting to 20, the chart's closes series as its one input, and a single
 * solid line output named 'main'. The three build methods run once, in the private constructor,
 * when getInstance first loads SingletonHolder. Unlike the CVI property, it also passes true to
 * the StudyProperty constructor.
 */
package com.veldefen.atas.framework.markets.studies.dema;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

public class DemaProperty extends StudyProperty {

	public static final String STUDY_CODE = IndicatorAlgo.DEMA.getCode();

	public static final String INPUT_PARAMETER_PERIOD = "period";

	public static final String INPUT_SERIES_CLOSES = "closes";

	public static final String OUTPUT_SERIES_MAIN = "main";

	public static List<StudyParameterProperty<?>> buildInputParameters() {

		final List<StudyParameterProperty<?>> inputParameters = new ArrayList<StudyParameterProperty<?>>(1);

		// Position 0 comes from the list size. The range is built from 10, 100 and 1, and the
		// default of 20 lies between the first two.
		inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD,
				Integer.valueOf(20),
				new IntegerRange(Integer.valueOf(10), Integer.valueOf(100), Integer.valueOf(1))));

		return inputParameters;
	}

	public static List<StudySeriesProperty> buildInputSeriesProperties() {

		final List<StudySeriesProperty> inputSeries = new ArrayList<StudySeriesProperty>(1);

		// Reuses the chart's 'closes' output property, the same string as INPUT_SERIES_CLOSES but
		// written out rather than referenced.
		inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));

		return inputSeries;
	}

	public static List<StudySeriesProperty> buildOutputSeriesProperties() {

		final List<StudySeriesProperty> outputSeries = new ArrayList<StudySeriesProperty>(1);

		// One colour and a solid line, at position 0 of the output list.
		outputSeries.add(
				new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_MAIN,
						new DrawColor[] { new DrawColor(0, 206, 209) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

		return outputSeries;
	}

	private DemaProperty() {
		super(STUDY_CODE,
				buildInputParameters(),
				buildInputSeriesProperties(),
				buildOutputSeriesProperties(), true);
	}

	public static final DemaProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * The nested holder delays construction until getInstance first touches it, and JVM class
	 * initialization runs it once.
	 */
	public static class SingletonHolder {
		public static final DemaProperty INSTANCE = new DemaProperty();
	}

}
