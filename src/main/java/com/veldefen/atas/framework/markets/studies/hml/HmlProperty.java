/*
 * Describes the high-minus-low study: it takes no parameters and two input series from the chart's
 * highs and lows, and it produces one solid line named main. A single instance, built lazily, is
 * reached through getInstance. The code strings here are the keys that HmlSettings reads and that
 * Hml registers its output under.
 */
package com.veldefen.atas.framework.markets.studies.hml;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

public class HmlProperty extends StudyProperty
{
	public static class SingletonHolder
	{
		/**
		 * Loaded on the first getInstance call, after HmlProperty's STUDY_CODE has been set.
		 */
		public static final HmlProperty INSTANCE = new HmlProperty();
	}

	public static final HmlProperty getInstance()
	{
		return SingletonHolder.INSTANCE;
	}

	public static final String STUDY_CODE = IndicatorAlgo.HML.getCode();

	public static List<StudyParameterProperty<?>> buildInputParameters()
	{
		// An empty list: the study has no tunable inputs.
		return new ArrayList<StudyParameterProperty<?>>(0);
	}

	public static List<StudySeriesProperty> buildInputSeriesProperties()
	{
		// The order is highs, then lows. Both reuse ChartProperty's own output properties, so
		// these keys must match codes that ChartProperty defines.
		final List<StudySeriesProperty> inputSeriesProperties = new ArrayList<StudySeriesProperty>(2);

		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(HmlProperty.INPUT_SERIES_HIGHS));
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(HmlProperty.INPUT_SERIES_LOWS));

		return inputSeriesProperties;
	}

	public static final String INPUT_SERIES_HIGHS = "highs";
	public static final String INPUT_SERIES_LOWS = "lows";

	public static List<StudySeriesProperty> buildOutputSeriesProperties()
	{
		final List<StudySeriesProperty> outputSeriesProperties = new ArrayList<StudySeriesProperty>(1);

		// Index 0 comes from size(); the colour is built directly from its three components rather
		// than taken from a named default.
		outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), //
				HmlProperty.STUDY_CODE, //
				HmlProperty.OUTPUT_SERIES_MAIN, //
				new DrawColor[] { new DrawColor(0, 100, 0) }, //
				DrawType.DRAW_LINE, //
				DrawStyle.STYLE_SOLID));

		return outputSeriesProperties;
	}

	public static final String OUTPUT_SERIES_MAIN = "main";

	private HmlProperty()
	{
		super(HmlProperty.STUDY_CODE, HmlProperty.buildInputParameters(), HmlProperty.buildInputSeriesProperties(), HmlProperty.buildOutputSeriesProperties());
	}
}
