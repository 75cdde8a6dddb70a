/*
 * Declares the KARB study metadata: its code from the algorithm registry, four integer parameters
 * with defaults and ranges, one input series reused from the chart's closes property, and three
 * solid-line outputs named high, low and oscillator. A single instance is created lazily and
 * reached through getInstance. KarbSettings uses it to read parameter values, and Karb uses it to
 * create its drawn series.
 */
package com.veldefen.atas.framework.markets.studies.karb;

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

public class KarbProperty extends StudyProperty {
	/**
	 * Taken from IndicatorAlgo.KARB, so the property and the algorithm share one code.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.KARB.getCode();
	
	public static final String INPUT_SERIES_CLOSES = "closes";
	
	/**
	 * KarbSettings writes and reads its parameter map with these same constants.
	 */
	public static final String INPUT_PARAMETER_LONG_LEG = "longLeg";
	public static final String INPUT_PARAMETER_SHORT_LEG = "shortLeg";
	public static final String INPUT_PARAMETER_MULTI_W = "multiW";
	public static final String INPUT_PARAMETER_MULTI_LEG = "multiLeg";
	
	public static final String OUTPUT_SERIES_HIGH = "high";
	public static final String OUTPUT_SERIES_LOW = "low";
	public static final String OUTPUT_SERIES_OSCILLATOR = "oscillator";
	
	/**
	 * Indices follow insertion order: longLeg 0, shortLeg 1, multiW 2, multiLeg 3. The defaults
	 * are 35, 1, 1 and 10. longLeg and multiLeg use IntegerRange (10, 100, 1) and the other two
	 * (1, 100, 1). The default shortLeg 1 makes the short average equal the close.
	 */
	public static List<StudyParameterProperty<?>> buildInputParameters() {
		final List<StudyParameterProperty<?>> result = new ArrayList<StudyParameterProperty<?>>(4);
		result.add(new StudyParameterProperty<Integer>(
				result.size(), 
				STUDY_CODE, 
				INPUT_PARAMETER_LONG_LEG, 
				35, 
				new IntegerRange(10, 100, 1)));		
		result.add(new StudyParameterProperty<Integer>(
				result.size(), 
				STUDY_CODE, 
				INPUT_PARAMETER_SHORT_LEG, 
				1, 
				new IntegerRange(1, 100, 1)));	
		result.add(new StudyParameterProperty<Integer>(
				result.size(), 
				STUDY_CODE, 
				INPUT_PARAMETER_MULTI_W, 
				1, 
				new IntegerRange(1, 100, 1)));
		result.add(new StudyParameterProperty<Integer>(
				result.size(), 
				STUDY_CODE, 
				INPUT_PARAMETER_MULTI_LEG, 
				10, 
				new IntegerRange(10, 100, 1)));
		return result;
	}
	
	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		final List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(1);
		// The same chart closes property the KAMA study uses, taken as the only input.
		result.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
		return result;
	}
	
	/**
	 * Indices 0, 1 and 2 go to high, low and oscillator in that order, each a solid line with its
	 * own DrawColor.
	 */
	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(3);
		result.add(new StudySeriesProperty(
				result.size(), 
				STUDY_CODE, 
				OUTPUT_SERIES_HIGH, 
				new DrawColor[] { new DrawColor(0, 0, 204) }, 
				DrawType.DRAW_LINE, 
				DrawStyle.STYLE_SOLID));
		result.add(new StudySeriesProperty(
				result.size(), 
				STUDY_CODE, 
				OUTPUT_SERIES_LOW, 
				new DrawColor[] { new DrawColor(255, 102, 0) }, 
				DrawType.DRAW_LINE, 
				DrawStyle.STYLE_SOLID));
		result.add(new StudySeriesProperty(
				result.size(), 
				STUDY_CODE, 
				OUTPUT_SERIES_OSCILLATOR, 
				new DrawColor[] { new DrawColor(51, 153, 255) }, 
				DrawType.DRAW_LINE, 
				DrawStyle.STYLE_SOLID));
		return result;
	}

	/**
	 * The holder class is initialized on first reference, which builds the instance and its lists
	 * once.
	 */
	public static class SingletonHolder {
		public static final KarbProperty INSTANCE = new KarbProperty();
	}
	
	public static final KarbProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	/**
	 * Private, so the holder's instance is the one built here.
	 */
	private KarbProperty() {
		super(STUDY_CODE, 
				buildInputParameters(), 
				buildInputSeriesProperties(), 
				buildOutputSeriesProperties());
	}
}
