/*
 * Describes the Hema study to the framework: two integer parameters with defaults and ranges, one
 * close series borrowed from the chart study's outputs, and two output series. A single lazily
 * built instance is shared through getInstance. The constructor passes the built lists to
 * StudyProperty with an extra true argument.
 */
package com.veldefen.atas.framework.markets.studies.hema;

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

public class HemaProperty extends StudyProperty {
	
	/**
	 * The nested holder defers building INSTANCE until the first getInstance call, when STUDY_CODE
	 * is already set.
	 */
	public static class SingletonHolder {
		public static final HemaProperty INSTANCE = new HemaProperty();
	}
	
	public static final String STUDY_CODE = IndicatorAlgo.HEMA.getCode();

	// INPUT PARAMETERS

	public static final String INPUT_PARAMETER_PERIOD = "period";
	
	/**
	 * These parameter names are also the keys HemaSettings writes into and reads from its
	 * parameter map.
	 */
	public static final String INPUT_PARAMETER_TREND_PERIOD = "trendPeriod";

	// INPUT SERIES

	public static final String INPUT_SERIES_CLOSES = "closes";

	// OUTPUT SERIES

	public static final String OUTPUT_SERIES_HEMA = "hema";
	
	public static final String OUTPUT_SERIES_TREND = "trend";

	public static List<StudyParameterProperty<?>> buildInputParameters() {
		final List<StudyParameterProperty<?>> parameterProperties = new ArrayList<>(2);

		// The period defaults to 89 with range arguments 10, 100, 1. The trend period defaults to
		// 144, and its range uses 144 as both first arguments, matching the default.
		parameterProperties.add(new StudyParameterProperty<>(parameterProperties.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 89, new IntegerRange(10, 100, 1)));
		parameterProperties.add(new StudyParameterProperty<>(parameterProperties.size(), STUDY_CODE, INPUT_PARAMETER_TREND_PERIOD, 144, new IntegerRange(144, 144, 1)));

		return parameterProperties;
	}

	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		final List<StudySeriesProperty> properties = new ArrayList<>(1);

		// The input reuses ChartProperty's own closes output property.
		properties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
		return properties;
	}

	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> properties = new ArrayList<>(2);

		// The value series uses DRAW_LINE while the trend series uses DRAW_NONE.
		properties.add(new StudySeriesProperty(properties.size(), STUDY_CODE, OUTPUT_SERIES_HEMA, new DrawColor[] { new DrawColor(255, 105, 180) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		properties.add(new StudySeriesProperty(properties.size(), STUDY_CODE, OUTPUT_SERIES_TREND, new DrawColor[] { new DrawColor(0, 0, 205) }, DrawType.DRAW_NONE, DrawStyle.STYLE_SOLID));

		return properties;
	}

	/**
	 * Get the instance of HemaProperty.
	 * 
	 * @return HemaProperty instance
	 */
	public static final HemaProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	private HemaProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(),
				true);
	}

}
