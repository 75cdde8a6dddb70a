/*
 * Describes the study to the framework. Its code is taken from IndicatorAlgo.AD, it has no input
 * parameters, and it has four input series taken from the chart study's outputs. It has one output
 * series drawn as a solid line. A single shared instance is reached through getInstance.
 */
package com.veldefen.atas.framework.markets.studies.ad;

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

public class AdProperty extends StudyProperty {
	/**
	 * Taking the code from the algorithm object keeps the property and the computation under one
	 * code.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.AD.getCode();
	/**
	 * AdSettings uses these keys to read its input map, and Ad uses OUTPUT_SERIES_MAIN to fetch
	 * its output property.
	 */
	public static final String INPUT_SERIES_CLOSES = "closes";
	public static final String INPUT_SERIES_HIGHS = "highs";
	public static final String INPUT_SERIES_LOWS = "lows";
	public static final String INPUT_SERIES_VOLUMES = "volumes";
	public static final String OUTPUT_SERIES_MAIN = "main";
	
	public static final List<StudyParameterProperty<?>> buildInputParameters() {
		// The list is empty because the study has no tunable parameters.
		final List<StudyParameterProperty<?>> tempValue = new ArrayList<StudyParameterProperty<?>>();
		return tempValue;
	}
	
	public static final List<StudySeriesProperty> buildInputSeriesProperties() {
		final List<StudySeriesProperty> tempValue = new ArrayList<StudySeriesProperty>(4);
		// The literals have the same values as the INPUT_SERIES constants, and the order is
		// closes, highs, lows, volumes.
		tempValue.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
		tempValue.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
		tempValue.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));
		tempValue.add(ChartProperty.getInstance().getOutputSeriesProperty("volumes"));
		return tempValue;
	}
	
	public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> tempValue = new ArrayList<StudySeriesProperty>(1);
		// tempValue.size() is 0 here, so main gets index 0.
		tempValue.add(new StudySeriesProperty(tempValue.size(), AdProperty.STUDY_CODE, AdProperty.OUTPUT_SERIES_MAIN, new DrawColor[] { new DrawColor(0,0,204)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		return tempValue;
	}
	
	/**
	 * INSTANCE is created when this holder class is first initialized, on the first getInstance
	 * call or any direct access.
	 */
	public static class SingletonHolder {
		public static final AdProperty INSTANCE = new AdProperty();
	}
	
	public static final AdProperty getInstance() {
		return AdProperty.SingletonHolder.INSTANCE;
	}
	
	private AdProperty() {
		super(AdProperty.STUDY_CODE,
			  AdProperty.buildInputParameters(),
			  AdProperty.buildInputSeriesProperties(),
			  AdProperty.buildOutputSeriesProperties(),
			  0D
		);
	}
}
