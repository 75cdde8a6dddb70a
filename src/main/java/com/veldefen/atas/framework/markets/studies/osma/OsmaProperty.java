/*
 * Describes the Osma study to the framework: two integer periods with defaults and ranges, the
 * chart's close series as input, and one line-drawn output series named "main". A single instance
 * is created lazily and passes these lists to StudyProperty.
 */
package com.veldefen.atas.framework.markets.studies.osma;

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

public class OsmaProperty extends StudyProperty {
	
	public static final OsmaProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	/**
	 * The JVM initializes this holder on first access to INSTANCE, so one property object is
	 * built, and only after OsmaProperty's static fields such as STUDY_CODE exist, which the
	 * constructor reads.
	 */
	public static class SingletonHolder {
		
		public static final OsmaProperty INSTANCE = new OsmaProperty();
	}
	

	/**
	 * The code comes from the algorithm object, so the property and IndicatorAlgo.OSMA share one
	 * string.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.OSMA.getCode();
	
	public static final String INPUT_PARAMETER_FIRST_PERIOD = "firstPeriod";
	
	public static final String INPUT_PARAMETER_SECOND_PERIOD = "secondPeriod";
	
	
	public static final String INPUT_SERIES_CLOSES = "closes";
	
	public static final String OUTPUT_SERIES_MAIN = "main";
	
	
	public static List<StudyParameterProperty<?>> buildInputParameters() {
		List<StudyParameterProperty<?>> parameters = new ArrayList<StudyParameterProperty<?>>(2);
		// Parameter indexes follow the list size, so first period is 0 and second period is 1;
		// first period defaults to 12 within 10 to 100 in steps of 1.
		parameters.add(new StudyParameterProperty<Integer>(parameters.size(),
				STUDY_CODE, INPUT_PARAMETER_FIRST_PERIOD, Integer.valueOf(12),
				new IntegerRange(Integer.valueOf(10), Integer.valueOf(100), Integer.valueOf(1))
				));
		// Second period defaults to 26 in the same 10 to 100 range, so the ranges do not force
		// either period to be the larger.
		parameters.add(new StudyParameterProperty<Integer>(parameters.size(),
				STUDY_CODE, INPUT_PARAMETER_SECOND_PERIOD, Integer.valueOf(26),
				new IntegerRange(Integer.valueOf(10), Integer.valueOf(100), Integer.valueOf(1))
				));
		
		return parameters;
	}
	
	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		List<StudySeriesProperty> inputSeries = new ArrayList<StudySeriesProperty>(1);
		// The input property is the chart's "closes" output, so this key has to match a code that
		// ChartProperty defines.
		inputSeries.add(ChartProperty.getInstance()
				.getOutputSeriesProperty(OsmaProperty.INPUT_SERIES_CLOSES));
		
		return inputSeries;
	}
	
	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		List<StudySeriesProperty> outputSeries = new ArrayList<StudySeriesProperty>(1);
		// The output index comes from the list size, which gives main index 0.
		outputSeries.add(new StudySeriesProperty(outputSeries.size(), 
				STUDY_CODE, OUTPUT_SERIES_MAIN,
				new DrawColor[] { new DrawColor(165, 42, 42) }, DrawType.DRAW_LINE,
				DrawStyle.STYLE_SOLID));
		
		return outputSeries;
	}
	
	private OsmaProperty() {
		super(STUDY_CODE,
				buildInputParameters(),
				buildInputSeriesProperties(),
				buildOutputSeriesProperties());
	}

}
