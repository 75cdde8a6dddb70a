/*
 * Describes the root chart study as a lazily built singleton. It has code CHART, three input
 * parameters for provider, symbol and time scale, no input series, and seven output series for
 * times and bar fields, all marked DRAW_NONE. The short number declared with each output name is
 * used twice: as the index passed to StudySeriesProperty and as a case label in
 * Chart.getOutputSeries. The two uses must therefore stay in step.
 */
package com.veldefen.atas.framework.markets.studies.chart;

import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.PatternRange;
import com.veldefen.atas.framework.markets.domain.set.IntegerSet;

import java.util.ArrayList;
import java.util.List;

public class ChartProperty extends StudyProperty {

	public static final String STUDY_CODE = "CHART";
	public static final String INPUT_PRAMETER_PROVIDER = "provider";
	public static final String INPUT_PRAMETER_SYMBOL = "symbol";
	public static final String INPUT_PRAMETER_TIME_SCALE = "ts";
	
	public static final String OUTPUT_SERIES_TIME_STAMPS = "times";
	/**
	 * Fixed numbers 100 to 106 are used rather than list positions. As compile-time constants they
	 * can serve as switch labels in Chart.
	 */
	public static final short CHART_TIME_STAMPS_NUMBER = 100;
	
	public static final String OUTPUT_SERIES_OPENS = "opens";
	public static final short CHART_OPENS_NUMBER = 101;
	
	
	public static final String OUTPUT_SERIES_HIGHS = "highs";
	public static final short CHART_HIGHS_NUMBER = 102;
	
	public static final String OUTPUT_SERIES_LOWS = "lows";
	public static final short CHART_LOWS_NUMBER = 103;
	
	public static final String OUTPUT_SERIES_CLOSES = "closes";
	public static final short CHART_CLOSES_NUMBER = 104;
	
	public static final String OUTPUT_SERIES_VOLUMES = "volumes";
	public static final short CHART_VOLUMES_NUMBER = 105;
	
	public static final String OUTPUT_SERIES_OPEN_INT = "openInterests";
	public static final short CHART_OPEN_INT_NUMBER = 106;

	
	
	
	
	/**
	 * Holder idiom: the instance is created once, on the first access to the holder class.
	 */
	public static class SingletonHolder {
		public static final ChartProperty INSTANCE = new ChartProperty();
	}
	
	public static final ChartProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	private ChartProperty() {
		super(STUDY_CODE,
				buildInputParameters(),
				buildInputSeriesProperties(),
				buildOutputSeriesProperties());
	}
	
	public static final List<StudyParameterProperty<?>> buildInputParameters() {
		final List<StudyParameterProperty<?>> inputParameters = new ArrayList<StudyParameterProperty<?>>();
		
		// The pattern admits 3 to 100 characters taken only from lowercase letters, digits,
		// underscore and hyphen.
		inputParameters.add(new StudyParameterProperty<String>(inputParameters.size(), 
				STUDY_CODE, 
				INPUT_PRAMETER_PROVIDER, 
				"", 
				new PatternRange("^[a-z0-9_-]{3,100}$")));
		inputParameters.add(new StudyParameterProperty<String>(inputParameters.size(), 
				STUDY_CODE, 
				INPUT_PRAMETER_SYMBOL, 
				"", 
				new PatternRange("^[a-z0-9_-]{3,100}$")));
		// The time scale must be one of the listed values, with default 1440. ChartSettings fills
		// it from ChartData2, and Chart compares it with zero to decide whether opens, highs and
		// lows exist.
		inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), 
				STUDY_CODE, 
				INPUT_PRAMETER_TIME_SCALE, 
				1440, 
				new IntegerSet(new Integer[] {
					1, 5, 15, 30, 60, 300, 900, 1800, 3600, 7200, 14400, 
					28800, 60*60*24, 60*60*24*7, 60*60*24*30, 60*60*24*365
				})));
		return inputParameters;
	}
	
	public static final List<StudySeriesProperty> buildInputSeriesProperties() {
		// No input series: the chart is itself the source that other studies read from, as
		// CfoProperty does with the closes description.
		final List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(0);

		return result;
	}

	public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(6);
		
		result.add(new StudySeriesProperty(CHART_TIME_STAMPS_NUMBER,
				STUDY_CODE,
				OUTPUT_SERIES_TIME_STAMPS,
				new DrawColor[] { DrawColor.DEFAULT_BLACK },
				DrawType.DRAW_NONE, DrawStyle.STYLE_SOLID));
		result.add(new StudySeriesProperty(CHART_OPENS_NUMBER,
				STUDY_CODE, 
				OUTPUT_SERIES_OPENS, 
				new DrawColor[] { DrawColor.DEFAULT_BLACK }, 
				DrawType.DRAW_NONE, DrawStyle.STYLE_SOLID));
		result.add(new StudySeriesProperty(CHART_HIGHS_NUMBER,
				STUDY_CODE, 
				OUTPUT_SERIES_HIGHS, 
				new DrawColor[] { DrawColor.DEFAULT_BLACK }, 
				DrawType.DRAW_NONE, DrawStyle.STYLE_SOLID));
		result.add(new StudySeriesProperty(CHART_LOWS_NUMBER,
				STUDY_CODE, 
				OUTPUT_SERIES_LOWS, 
				new DrawColor[] { DrawColor.DEFAULT_BLACK }, 
				DrawType.DRAW_NONE, DrawStyle.STYLE_SOLID));
		result.add(new StudySeriesProperty(CHART_CLOSES_NUMBER,
				STUDY_CODE, 
				OUTPUT_SERIES_CLOSES, 
				new DrawColor[] { DrawColor.DEFAULT_BLACK }, 
				DrawType.DRAW_NONE, DrawStyle.STYLE_SOLID));
		result.add(new StudySeriesProperty(CHART_VOLUMES_NUMBER,
				STUDY_CODE, 
				OUTPUT_SERIES_VOLUMES, 
				new DrawColor[] { DrawColor.DEFAULT_BLACK }, 
				DrawType.DRAW_NONE, DrawStyle.STYLE_SOLID));
		result.add(new StudySeriesProperty(CHART_OPEN_INT_NUMBER,
				STUDY_CODE, 
				OUTPUT_SERIES_OPEN_INT, 
				new DrawColor[] { DrawColor.DEFAULT_BLACK }, 
				DrawType.DRAW_NONE, DrawStyle.STYLE_SOLID));
		
		return result;
	}
}
