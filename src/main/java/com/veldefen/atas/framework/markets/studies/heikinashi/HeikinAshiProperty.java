/*
 * Describes the Heikin-Ashi study to the framework: its code, no input parameters, four input
 * series borrowed from the chart study's output series, and four output line series. A single
 * lazily built instance is shared through getInstance. The static build methods supply the lists
 * handed to the StudyProperty constructor.
 */
package com.veldefen.atas.framework.markets.studies.heikinashi;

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

public class HeikinAshiProperty extends StudyProperty {
	
	/**
	 * Because INSTANCE sits in a nested holder, it is built on the first getInstance call. By then
	 * this class's static fields such as STUDY_CODE are set, which the constructor reads.
	 */
	public static class SingletonHolder {
        public static final HeikinAshiProperty INSTANCE = new HeikinAshiProperty();
    }
	
	/**
	 * Taken from the HA algorithm, so the study and its algorithm share one code.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.HA.getCode();
	
	// INPUT SERIES
	
	public static final String INPUT_SERIES_OPENS = "opens";
	
	/**
	 * These input names are looked up as ChartProperty output series names in
	 * buildInputSeriesProperties, and HeikinAshiSettings uses them as map keys.
	 */
	public static final String INPUT_SERIES_HIGHS = "highs";
	
	public static final String INPUT_SERIES_LOWS = "lows";
	
	public static final String INPUT_SERIES_CLOSES = "closes";
	
	// OUTPUT SERIES
	
	public static final String OUTPUT_SERIES_OPENS = "opens";
	
	/**
	 * Output names repeat the input names; HeikinAshi fetches its output properties by these.
	 */
	public static final String OUTPUT_SERIES_HIGHS = "highs";
	
	public static final String OUTPUT_SERIES_LOWS = "lows";
	
	public static final String OUTPUT_SERIES_CLOSES = "closes";

	/**
	 * The study takes no parameters, so an empty list is returned.
	 */
	public static List<StudyParameterProperty<?>> buildInputParameters() {
		return new ArrayList<>(0);
	}
	
	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		final List<StudySeriesProperty> properties = new ArrayList<>(4);
		
		properties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_OPENS));
		properties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_HIGHS));
		properties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_LOWS));
		properties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
		
		return properties;
	}
	
	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> properties = new ArrayList<>(4);
		
		// The index passed is properties.size() before each add, so the four outputs get 0 to 3 in
		// the order they are added here.
		properties.add(new StudySeriesProperty(properties.size(), STUDY_CODE, OUTPUT_SERIES_OPENS, new DrawColor[] { DrawColor.DEFAULT_BLUE }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		properties.add(new StudySeriesProperty(properties.size(), STUDY_CODE, OUTPUT_SERIES_HIGHS, new DrawColor[] { DrawColor.DEFAULT_RED }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		properties.add(new StudySeriesProperty(properties.size(), STUDY_CODE, OUTPUT_SERIES_LOWS, new DrawColor[] { DrawColor.DEFAULT_GREEN }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		properties.add(new StudySeriesProperty(properties.size(), STUDY_CODE, OUTPUT_SERIES_CLOSES, new DrawColor[] { DrawColor.DEFAULT_YELLOW }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		
		return properties;
	}
	
	public static final HeikinAshiProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	private HeikinAshiProperty() {
		super(STUDY_CODE,
				buildInputParameters(),
				buildInputSeriesProperties(),
				buildOutputSeriesProperties());
	}
	
}
