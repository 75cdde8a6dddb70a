/*
 * Describes the RSI-based four-line study as a lazily created singleton: six integer parameters,
 * the chart's closes as the only input series, and four solid line outputs s1 to s4. The string
 * constants name the parameter and series keys. Each builder list gives its entries positions in
 * insertion order.
 */
package com.veldefen.atas.framework.markets.studies.wrpc;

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

public class WrpcProperty extends StudyProperty {
	
	public static class SingletonHolder {
		
		/**
		 * Created on the first getInstance, after the outer class's static fields, including
		 * STUDY_CODE, are initialized.
		 */
		public static final WrpcProperty INSTANCE = new WrpcProperty();
		
	}
	
	public static final List<StudyParameterProperty<?>> buildInputParameters() {
		// Order matters: each parameter's position is the list size at the moment it is added, so
		// period is 0 and lowerNeutralZone is 5.
		final List<StudyParameterProperty<?>> inputParameters = new ArrayList<>(6);
		
		//period: 34, 
		//smoothing: 1,
		//overbought: 70,
		//oversold: 30,
		//upperNeutralZone: 55,
		//lowerNeutralZone: 45
		
		inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 34, new IntegerRange(1, 100, 1)));
		// Smoothing feeds alpha = 2 / (smoothing + 1) in WrpcAlgo; the default 1 gives alpha 1,
		// and the lower bound of 1 keeps the divisor at 2 or more.
		inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_SMOOTHING, 1, new IntegerRange(1, 100, 1)));
		// The overbought, oversold and neutral-zone levels are each subtracted from the latest RSI
		// value; for example, RSI 80 minus overbought 70 gives 10.
		inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_OVERBOUGHT, 70, new IntegerRange(1, 100, 1)));
		inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_OVERSOLD, 30, new IntegerRange(1, 100, 1)));
		inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_UPPER_NEUTRAL_ZONE, 55, new IntegerRange(1, 100, 1)));
		inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_LOWER_NEUTRAL_ZONE, 45, new IntegerRange(1, 100, 1)));
		return inputParameters;
	}

	public static final List<StudySeriesProperty> buildInputSeriesProperties() {
		final List<StudySeriesProperty> inputSeries = new ArrayList<>(1);
		// Takes the closes property from the chart study's output series properties instead of
		// building a new one.
		inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
		return inputSeries;
	}
	
	public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> outputSeries = new ArrayList<>(4);
		// Positions 0 to 3 follow insertion order; Wrpc fetches each entry by its code when
		// creating s1 to s4.
		outputSeries.add(new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_S1, 
				new DrawColor[] {new DrawColor(156, 15, 15)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		outputSeries.add(new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_S2, 
				new DrawColor[] {new DrawColor(156, 15, 86)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		outputSeries.add(new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_S3, 
				new DrawColor[] {new DrawColor(106, 0, 86)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		outputSeries.add(new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_S4, 
				new DrawColor[] {new DrawColor(29, 10, 85)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		return outputSeries;
	}
	
	/**
	 * Parameter key names; changing one changes the key this property declares for that parameter.
	 */
	public static final String INPUT_PARAMETER_PERIOD = "period";
	public static final String INPUT_PARAMETER_SMOOTHING = "smoothing";
	public static final String INPUT_PARAMETER_OVERBOUGHT = "overbought";
	public static final String INPUT_PARAMETER_OVERSOLD = "oversold";
	public static final String INPUT_PARAMETER_UPPER_NEUTRAL_ZONE = "upperNeutralZone";
	public static final String INPUT_PARAMETER_LOWER_NEUTRAL_ZONE = "lowerNeutralZone";
	
	public static final String INPUT_SERIES_CLOSES = "closes";
	
	public static final String OUTPUT_SERIES_S1 = "s1";
	public static final String OUTPUT_SERIES_S2 = "s2";
	public static final String OUTPUT_SERIES_S3 = "s3";
	public static final String OUTPUT_SERIES_S4 = "s4";
	
	/**
	 * Taken from the WRPC algorithm's code, so the study and its algorithm share one identifier.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.WRPC.getCode();
	
	public static final WrpcProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	private WrpcProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
	}
	
}
