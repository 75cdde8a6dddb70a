/*
 * Describes the LWMA study to the framework: its code, its integer period parameter with default
 * and range, its input series taken from the chart's closes, and its single plotted output named
 * main. One shared instance is built lazily through the holder class. LwmaSettings and Lwma look
 * up key names and series properties from that instance.
 */
package com.veldefen.atas.framework.markets.studies.lwma;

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

public class LwmaProperty extends StudyProperty {

	/**
	 * Shares its code with the LWMA algorithm object.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.LWMA.getCode();
	
	/**
	 * These names are the keys of the maps that LwmaSettings builds and reads.
	 */
	public static final String OUTPUT_SERIES_MAIN = "main";
	public static final String INPUT_PARAMETER_PERIOD = "period";
	public static final String INPUT_SERIES_CLOSES = "closes";
	
	public static final LwmaProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	/**
	 * Initialised on first access, after LwmaProperty's statics such as STUDY_CODE have been
	 * assigned, so the constructor can use them.
	 */
	public static class SingletonHolder {
		public static final LwmaProperty INSTANCE = new LwmaProperty();
	}
	
	public static List<StudyParameterProperty<?>> buildInputParameters() {
		final List<StudyParameterProperty<?>> params = new ArrayList<>(1);
		// Default period 8, with the range given as 3, 100 and 1; params.size() makes this the
		// parameter at position 0.
		params.add(new StudyParameterProperty<>(params.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, Integer.valueOf(8), new IntegerRange(Integer.valueOf(3), Integer.valueOf(100), Integer.valueOf(1))));
		return params;
	}
	
	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		final List<StudySeriesProperty> series = new ArrayList<>(1);
		// Reuses the chart's closes property to describe the input instead of defining a new one.
		series.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
		return series;
	}
	
	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> series = new ArrayList<>(1);
		// A solid line in a fixed colour given by its three components.
		series.add(new StudySeriesProperty(series.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[]{new DrawColor(165, 42, 42)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		return series;
	}
	
	private LwmaProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
	}

}
