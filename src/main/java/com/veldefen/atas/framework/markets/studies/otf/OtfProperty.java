/*
 * Describes the OTF study to the framework: its code, an empty parameter list, two input series
 * taken from the chart's highs and lows output properties, and one output drawn as a solid red
 * line. One shared instance is built lazily through a holder class and hands these lists to
 * StudyProperty. Otf looks up its output property here by the main code.
 */
package com.veldefen.atas.framework.markets.studies.otf;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * OTF study property
 */
public class OtfProperty extends StudyProperty {
		
	/**
	 * Code of the sole output; Otf fetches its series property by this name.
	 */
	public static final String OUTPUT_SERIES_MAIN = "main";

	public static final String STUDY_CODE = IndicatorAlgo.OTF.getCode();
	
	/**
	 * Keys under which settings store the input series; they are the same strings as the chart
	 * output codes used below.
	 */
	public static final String INPUT_SERIES_HIGHS = "highs";
	public static final String INPUT_SERIES_LOWS = "lows";
		
	
	public static List<StudyParameterProperty<?>> buildInputParameters() {
		final List<StudyParameterProperty<?>> result = new ArrayList<>(0);
		return result;
	}
	
	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		List<StudySeriesProperty> result = new ArrayList<>(2);
		result.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
		result.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));
		return result;
	}
	
	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> result = new ArrayList<>(1);
		// result.size() is 0 here, so main takes position 0.
		result.add(new StudySeriesProperty(
			result.size(),
			STUDY_CODE,
			OUTPUT_SERIES_MAIN, 
			new DrawColor[]{DrawColor.DEFAULT_RED},
			DrawType.DRAW_LINE,
			DrawStyle.STYLE_SOLID
		));
		return result;
	}
	
	/**
	 * 
	 * @return OtfProperty
	 */
	public static final OtfProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	/**
	 * The nested holder defers construction until getInstance first runs, after this class's
	 * static codes are set.
	 */
	public static class SingletonHolder {
		public static final OtfProperty INSTANCE = new OtfProperty();
	}
	
	private OtfProperty() {
		super(
			STUDY_CODE,
			buildInputParameters(),
			buildInputSeriesProperties(),
			buildOutputSeriesProperties(),
			true
		);
	}
	

}
