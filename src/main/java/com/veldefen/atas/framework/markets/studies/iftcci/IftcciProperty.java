/*
 * Describes the IFTCCI study to the framework: its code, the period and smoothing-period inputs
 * with their defaults and ranges, the highs, lows and closes it reads, and how its single output
 * line is drawn. One instance is created lazily through a holder class on the first getInstance
 * call, and the private constructor passes the three built lists to StudyProperty. The string
 * constants are the keys that IftcciSettings and Iftcci use to look up parameters, input series
 * and the output series property.
 */
package com.veldefen.atas.framework.markets.studies.iftcci;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

public class IftcciProperty extends StudyProperty {

	/**
	 * The JVM initializes the holder's field only on first use of the holder class, and only once,
	 * so a single instance is built on demand.
	 */
	public static class SingletonHolder {
		public static final IftcciProperty INSTANCE = new IftcciProperty();
	}

	public static final IftcciProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * Read from the IFTCCI algorithm object, so the property and the algorithm report the same
	 * code.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.IFTCCI.getCode();

	public static final String INPUT_PARAMETER_PERIOD = "period";
	public static final String INPUT_PARAMETER_SMOOTH_PERIOD = "smoothPeriod";

	public static final String INPUT_SERIES_CLOSES = "closes";
	public static final String INPUT_SERIES_HIGHS = "highs";
	public static final String INPUT_SERIES_LOWS = "lows";

	public static final String OUTPUT_SERIES_MAIN = "main";

	/**
	 * Builds a fresh list on every call. Each parameter sits in its own block so that the local
	 * names can repeat.
	 */
	public static List<StudyParameterProperty<?>> buildInputParameters() {
		List<StudyParameterProperty<?>> inputParameters = new ArrayList<StudyParameterProperty<?>>(2);

		{
			// A parameter's position is the list size before it is added, so period is 0 and
			// smoothPeriod is 1.
			int position = inputParameters.size();
			String studyCode = STUDY_CODE;
			String parameterCode = INPUT_PARAMETER_PERIOD;
			Integer parameterDefaultValue = 20;
			// The range is built from 2, 100 and 1, and the default of 20 lies between the first
			// two.
			IntegerRange parameterRange = new IntegerRange(2, 100, 1);
			StudyParameterProperty<Integer> parameterProperty = new StudyParameterProperty<Integer>(position, studyCode, parameterCode, parameterDefaultValue, parameterRange);

			inputParameters.add(parameterProperty);
		}
		{
			int position = inputParameters.size();
			String studyCode = STUDY_CODE;
			String parameterCode = INPUT_PARAMETER_SMOOTH_PERIOD;
			Integer parameterDefaultValue = 9;
			// Uses the same range arguments as period, with a default of 9.
			IntegerRange parameterRange = new IntegerRange(2, 100, 1);
			StudyParameterProperty<Integer> parameterProperty = new StudyParameterProperty<Integer>(position, studyCode, parameterCode, parameterDefaultValue, parameterRange);

			inputParameters.add(parameterProperty);
		}
		return inputParameters;
	}

	/**
	 * The inputs are added in the order highs, lows, closes.
	 */
	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		List<StudySeriesProperty> inputSeriesProperties = new ArrayList<StudySeriesProperty>(3);

		{
			// Each input reuses the chart study's description of that output instead of defining a
			// new one.
			StudySeriesProperty seriesProperty = ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_HIGHS);
			inputSeriesProperties.add(seriesProperty);
		}
		{
			StudySeriesProperty seriesProperty = ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_LOWS);
			inputSeriesProperties.add(seriesProperty);
		}
		{
			StudySeriesProperty seriesProperty = ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES);
			inputSeriesProperties.add(seriesProperty);
		}

		return inputSeriesProperties;
	}

	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		List<StudySeriesProperty> outputSeriesProperties = new ArrayList<StudySeriesProperty>(1);

		{
			int position = outputSeriesProperties.size();
			String studyCode = STUDY_CODE;
			String seriesCode = OUTPUT_SERIES_MAIN;
			// The single output is drawn as a solid line in RGB 0, 0, 204.
			DrawColor[] drawColors = new DrawColor[] { new DrawColor(0, 0, 204) };
			DrawType drawType = DrawType.DRAW_LINE;
			DrawStyle drawStyle = DrawStyle.STYLE_SOLID;
			StudySeriesProperty seriesProperty = new StudySeriesProperty(position, studyCode, seriesCode, drawColors, drawType, drawStyle);

			outputSeriesProperties.add(seriesProperty);
		}

		return outputSeriesProperties;
	}

	/**
	 * Private, so only the holder creates an instance; the three lists are built once, here.
	 */
	private IftcciProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
	}
}
