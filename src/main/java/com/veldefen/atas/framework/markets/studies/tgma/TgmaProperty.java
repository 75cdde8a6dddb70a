/*
 * Describes the TGMA study to the framework: its code, two integer parameters with defaults and
 * ranges, the single closes input series and one solid line output in a fixed RGB color. A single
 * instance is built lazily through the holder class on the first getInstance call. TgmaSettings
 * reads parameters and Tgma finds its output property through the name constants here, so renaming
 * them breaks those lookups.
 */
package com.veldefen.atas.framework.markets.studies.tgma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;

import java.util.ArrayList;
import java.util.List;

public class TgmaProperty extends StudyProperty {
	
	public static final TgmaProperty getInstance() {
		return TgmaProperty.SingletonHolder.INSTANCE;
	}
	
	public static class SingletonHolder {
		
		public static final TgmaProperty INSTANCE = new TgmaProperty();
	}
	
	public static final String STUDY_CODE = IndicatorAlgo.TGMA.getCode();
	
	public static final String INPUT_PARAMETER_PERIOD = "period";
	public static final String INPUT_PARAMETER_SAMPLING_PERIOD = "samplingPeriod";
	
	public static final String INPUT_SERIES_CLOSES = "closes";
	
	public static final String OUTPUT_SERIES_MAIN = "main";
	
	public static final List<StudyParameterProperty<?>> buildInputParameters() {
		final List<StudyParameterProperty<?>> inputParameters = new ArrayList<StudyParameterProperty<?>>(2);
		// The index is the list size at insertion, so period gets 0 and samplingPeriod gets 1.
		// Period defaults to 220, within 10 to 999 in steps of 1.
		inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 220, new IntegerRange(10, 999, 1)));
		// Defaults to 50, within 10 to 100. Any value in this range keeps period / samplingPeriod
		// below period, so the weight in TgmaAlgo has a nonzero denominator.
		inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_SAMPLING_PERIOD, 50, new IntegerRange(10, 100, 1)));
		return inputParameters;	
	}
	
	public static final List<StudySeriesProperty> buildInputSeriesProperties() {
		final List<StudySeriesProperty> inputSeriesProperties = new ArrayList<StudySeriesProperty>(3);
		// Reuses the chart study's "closes" output property, so the input matches that series'
		// code.
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
		return inputSeriesProperties;
	}
	
	public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> outputSeriesProperties = new ArrayList<StudySeriesProperty>(1);
		outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, 
				new DrawColor[]{new DrawColor(165, 42, 42)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		return outputSeriesProperties;
	}
	
	private TgmaProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
	}
	
}
