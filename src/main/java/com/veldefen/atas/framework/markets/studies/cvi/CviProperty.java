/*
 * Describes the CVI study to the framework as a lazily created singleton. It declares one integer
 * 'period' parameter, three input series borrowed from the chart's own output series properties,
 * and one line output named 'main'. The build methods run once, inside the private constructor,
 * when getInstance first loads SingletonHolder. Their lists are then handed to StudyProperty.
 */
package com.veldefen.atas.framework.markets.studies.cvi;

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

public class CviProperty extends StudyProperty {

	/**
	 * Taken from the shared IndicatorAlgo.CVI instance, so the property and the algorithm report
	 * the same study code.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.CVI.getCode();

	public static final String INPUT_PARAMETER_PERIOD = "period";

	public static final String INPUT_SERIES_HIGHS = "highs";
	public static final String INPUT_SERIES_LOWS = "lows";
	public static final String INPUT_SERIES_CLOSES = "closes";

	public static final String OUTPUT_SERIES_MAIN = "main";

	public static List<StudyParameterProperty<?>> buildInputParameters() {

		final List<StudyParameterProperty<?>> inputParameters = new ArrayList<StudyParameterProperty<?>>(1);

		Integer value;

		// The position comes from the list size, 0 here. The assignment inside the call makes the
		// same Integer 3 both the default value and the first argument of the range, whose other
		// arguments are 100 and 1.
		inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, value = Integer.valueOf(3), new IntegerRange(value,
				Integer.valueOf(100),
				Integer.valueOf(1))));

		return inputParameters;
	}

	public static List<StudySeriesProperty> buildInputSeriesProperties() {

		final List<StudySeriesProperty> inputSeries = new ArrayList<StudySeriesProperty>(3);

		// These literals are the same strings as the INPUT_SERIES_* constants, but they are
		// written out rather than referenced, so renaming a constant does not change them.
		inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
		inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));
		inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));

		return inputSeries;
	}

	public static List<StudySeriesProperty> buildOutputSeriesProperties() {

		final List<StudySeriesProperty> outputSeries = new ArrayList<StudySeriesProperty>(1);

		// A single solid line in one colour, placed at index 0 of the output list.
		outputSeries.add(
				new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_MAIN,
						new DrawColor[] { new DrawColor(60, 179, 113) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

		return outputSeries;
	}

	private CviProperty() {
		super(STUDY_CODE, buildInputParameters(),
				buildInputSeriesProperties(),
				buildOutputSeriesProperties());
	}

	public static final CviProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * The nested holder delays building the instance until getInstance first touches it, and JVM
	 * class initialization makes that build happen once.
	 */
	public static class SingletonHolder {
		public static final CviProperty INSTANCE = new CviProperty();
	}

}
