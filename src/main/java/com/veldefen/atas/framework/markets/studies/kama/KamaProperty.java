/*
 * Describes the KAMA study to the framework: its code, the names and defaults of its three integer
 * parameters, its single input series borrowed from the chart's closes property, and its one
 * solid-line output named main. A single instance is built lazily through SingletonHolder.
 * KamaSettings uses it to read parameter values, and Kama uses it to get the output series
 * property.
 */
package com.veldefen.atas.framework.markets.studies.kama;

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

public class KamaProperty extends StudyProperty {
	/**
	 * Taken from the algorithm registry, so the property and the algorithm share one code.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.KAMA.getCode();
	
	public static final String INPUT_SERIES_CLOSES = "closes";
	
	public static final String INPUT_PARAMETER_FAST = "fast";
	public static final String INPUT_PARAMETER_SLOW = "slow";
	public static final String INPUT_PARAMETER_PERIOD = "period";
	
	public static final String OUTPUT_SERIES_MAIN = "main";
	
	/**
	 * Each index is the list size before the add, so fast, slow and period get 0, 1 and 2; the
	 * defaults are 2, 30 and 10, and all three use IntegerRange arguments (2, 100, 1).
	 */
	public static List<StudyParameterProperty<?>> buildInputParameters() {
		final List<StudyParameterProperty<?>> result = new ArrayList<StudyParameterProperty<?>>(3);
		result.add(new StudyParameterProperty<Integer>(
				result.size(), 
				STUDY_CODE, 
				INPUT_PARAMETER_FAST, 
				2, 
				new IntegerRange(2, 100, 1)));		
		result.add(new StudyParameterProperty<Integer>(
				result.size(), 
				STUDY_CODE, 
				INPUT_PARAMETER_SLOW, 
				30, 
				new IntegerRange(2, 100, 1)));	
		result.add(new StudyParameterProperty<Integer>(
				result.size(), 
				STUDY_CODE, 
				INPUT_PARAMETER_PERIOD, 
				10, 
				new IntegerRange(2, 100, 1)));
		return result;
	}
	
	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		final List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(1);
		// Reuses the chart study's own closes series property instead of defining a new one.
		result.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
		return result;
	}
	
	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(1);
		// A single output line at index 0, drawn solid with one DrawColor.
		result.add(new StudySeriesProperty(
				result.size(), 
				STUDY_CODE, 
				OUTPUT_SERIES_MAIN, 
				new DrawColor[] { new DrawColor(0, 0, 204) }, 
				DrawType.DRAW_LINE, 
				DrawStyle.STYLE_SOLID));
		return result;
	}

	/**
	 * The holder class is initialized on first reference, so the instance and its lists are built
	 * once and only when first needed.
	 */
	public static class SingletonHolder {
		public static final KamaProperty INSTANCE = new KamaProperty();
	}
	
	public static final KamaProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	/**
	 * Private, so the holder's instance is the one built here.
	 */
	private KamaProperty() {
		super(STUDY_CODE, 
				buildInputParameters(), 
				buildInputSeriesProperties(), 
				buildOutputSeriesProperties(), true);
	}
}
