/*
 * Describes the weighted moving average study as a lazily created singleton: one integer period
 * parameter, the chart's closes as its only input series, and one solid line output called main.
 */
package com.veldefen.atas.framework.markets.studies.wma;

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

public class WmaProperty extends StudyProperty {
	
	public static class SingletonHolder {
		
		/**
		 * The holder class is initialized only on the first getInstance, after WmaProperty's own
		 * static fields such as STUDY_CODE are set, so the constructor sees them.
		 */
		public static final WmaProperty INSTANCE = new WmaProperty();
		
	}
	
	public static final List<StudyParameterProperty<?>> buildInputParameters() {
		final List<StudyParameterProperty<?>> inputParameters = new ArrayList<>(1);
		// Position 0 in the parameter list, default 10, bounded by IntegerRange(1, 999, 1); the
		// position is the list size before the add.
		inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 10, new IntegerRange(1, 999, 1)));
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
		final List<StudySeriesProperty> outputSeries = new ArrayList<>(1);
		// Position 0 in the output list; Wma fetches this entry by the main code to create its
		// series.
		outputSeries.add(new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, 
				new DrawColor[] {new DrawColor(0, 153, 51)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		return outputSeries;
	}
	
	public static final String INPUT_PARAMETER_PERIOD = "period";
	
	public static final String INPUT_SERIES_CLOSES = "closes";
	
	public static final String OUTPUT_SERIES_MAIN = "main";
	
	public static final String STUDY_CODE = IndicatorAlgo.WMA.getCode();
	
	public static final WmaProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	private WmaProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
	}
	
}
