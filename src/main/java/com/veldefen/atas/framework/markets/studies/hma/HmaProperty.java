/*
 * Describes the Hull moving average study to the framework: one integer period parameter, one
 * input series taken from the chart's closes, and one solid green line output named main. The
 * single instance is built lazily through SingletonHolder. The code strings declared here are the
 * keys that HmaSettings and Hma use to read parameters and input series and to find the output
 * property.
 */
package com.veldefen.atas.framework.markets.studies.hma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

public class HmaProperty extends StudyProperty
{
	/**
	 * Loaded on the first getInstance call. Calling getInstance initialises HmaProperty first, so
	 * STUDY_CODE is already set when the constructor runs.
	 */
	public static class SingletonHolder
	{
		public static final HmaProperty INSTANCE = new HmaProperty();
	}

	public static final HmaProperty getInstance()
	{
		return SingletonHolder.INSTANCE;
	}

	public static final String STUDY_CODE = IndicatorAlgo.HMA.getCode();

	public static List<StudyParameterProperty<?>> buildInputParameters()
	{
		// The list size, here 0, serves as the parameter index. The default period is 21, and the
		// range is built from 10, 100 and 1.
		final List<StudyParameterProperty<?>> parameterProperties = new ArrayList<StudyParameterProperty<?>>(1);

		parameterProperties.add(new StudyParameterProperty<Integer>(parameterProperties.size(), //
				HmaProperty.STUDY_CODE, //
				HmaProperty.INPUT_PARAMETER_PERIOD, //
				21, //
				new IntegerRange(10, 100, 1)));

		return parameterProperties;
	}

	public static final String INPUT_PARAMETER_PERIOD = "period";

	public static List<StudySeriesProperty> buildInputSeriesProperties()
	{
		final List<StudySeriesProperty> inputSeriesProperties = new ArrayList<StudySeriesProperty>(1);

		// The input reuses the chart study's own output property for closes, so this key must
		// match a series code that ChartProperty defines.
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(HmaProperty.INPUT_SERIES_CLOSES));

		return inputSeriesProperties;
	}

	public static final String INPUT_SERIES_CLOSES = "closes";

	public static List<StudySeriesProperty> buildOutputSeriesProperties()
	{
		final List<StudySeriesProperty> outputSeriesProperties = new ArrayList<StudySeriesProperty>(1);

		// Index 0 again comes from size().
		outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), //
				HmaProperty.STUDY_CODE, //
				HmaProperty.OUTPUT_SERIES_MAIN, //
				new DrawColor[] { DrawColor.DEFAULT_GREEN }, //
				DrawType.DRAW_LINE, //
				DrawStyle.STYLE_SOLID));

		return outputSeriesProperties;
	}

	public static final String OUTPUT_SERIES_MAIN = "main";

	/**
	 * Private so that SingletonHolder keeps the only instance.
	 */
	private HmaProperty()
	{
		super(HmaProperty.STUDY_CODE, HmaProperty.buildInputParameters(), HmaProperty.buildInputSeriesProperties(), HmaProperty.buildOutputSeriesProperties(),
				true);
	}
}
