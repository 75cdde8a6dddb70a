/*
 * Describes the oscillator study to the framework: two integer period parameters with defaults and
 * ranges, one input series taken from the chart's close output, and a single line-drawn output
 * series named "main". One shared instance is built lazily and passes these lists to
 * StudyProperty.
 */
package com.veldefen.atas.framework.markets.studies.osc;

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

public class OscProperty extends StudyProperty {
	
	public static final OscProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	/**
	 * The JVM initializes this holder only on first access to INSTANCE, so the property is created
	 * once, and only after OscProperty's own static fields such as STUDY_CODE are set, which the
	 * constructor reads.
	 */
	public static class SingletonHolder {
		
		public static final OscProperty INSTANCE = new OscProperty();
	}
	

	/**
	 * The study code is taken from the algorithm object, so the property and IndicatorAlgo.OSC
	 * share one code string.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.OSC.getCode();
	
	public static final String INPUT_PARAMETER_LONG_PERIOD = "longPeriod";
	
	public static final String INPUT_PARAMETER_SHORT_PERIOD = "shortPeriod";
	
	
	public static final String INPUT_SERIES_CLOSES = "closes";
	
	public static final String OUTPUT_SERIES_MAIN = "main";
	
	
	public static List<StudyParameterProperty<?>> buildInputParameters() {
		List<StudyParameterProperty<?>> parameters = new ArrayList<StudyParameterProperty<?>>(1);
		// Each parameter's index is the list size at the moment it is added, so long period is 0
		// and short period is 1; long period defaults to 28 within 2 to 999 in steps of 1.
		parameters.add(new StudyParameterProperty<Integer>(parameters.size(),
				STUDY_CODE, INPUT_PARAMETER_LONG_PERIOD, Integer.valueOf(28),
				new IntegerRange(Integer.valueOf(2), Integer.valueOf(999), Integer.valueOf(1))
				));
		// Short period defaults to 14 and may go down to 1, one lower than the long period's
		// minimum.
		parameters.add(new StudyParameterProperty<Integer>(parameters.size(),
				STUDY_CODE, INPUT_PARAMETER_SHORT_PERIOD, Integer.valueOf(14),
				new IntegerRange(Integer.valueOf(1), Integer.valueOf(999), Integer.valueOf(1))
				));
		
		return parameters;
	}
	
	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		List<StudySeriesProperty> inputSeries = new ArrayList<StudySeriesProperty>(1);
		// The input series property is the chart's own "closes" output, so this key must match an
		// output code that ChartProperty defines.
		inputSeries.add(ChartProperty.getInstance()
				.getOutputSeriesProperty(OscProperty.INPUT_SERIES_CLOSES));
		
		return inputSeries;
	}
	
	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		List<StudySeriesProperty> outputSeries = new ArrayList<StudySeriesProperty>(1);
		// The output index also comes from the list size, which gives the main series index 0.
		outputSeries.add(new StudySeriesProperty(outputSeries.size(), 
				STUDY_CODE, OUTPUT_SERIES_MAIN,
				new DrawColor[] { new DrawColor(0, 0x99, 0x33) }, DrawType.DRAW_LINE,
				DrawStyle.STYLE_SOLID));
		
		return outputSeries;
	}
	
	private OscProperty() {
		super(STUDY_CODE,
				buildInputParameters(),
				buildInputSeriesProperties(),
				buildOutputSeriesProperties(),
				100d);
	}

}
