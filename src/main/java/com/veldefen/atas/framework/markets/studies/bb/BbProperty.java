/*
 * Describes the Bollinger Band study once, as a singleton. It has two parameters, period and sf,
 * one input series taken from the chart's closes output, and four output series: middle, bollUp,
 * bollDown and bollArea. Each list gives an entry its index from the list's size before the add,
 * so the order of the adds sets the indexes.
 */
package com.veldefen.atas.framework.markets.studies.bb;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.DoubleRange;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

public class BbProperty extends StudyProperty {
		
	/**
	 * The holder delays creating INSTANCE until first use. By then BbProperty's statics, such as
	 * STUDY_CODE, which the constructor reads, are already set.
	 */
	public static class SingletonHolder {
		public static final BbProperty INSTANCE= new BbProperty();
	}
	
	public static final BbProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	public static final String STUDY_CODE= IndicatorAlgo.BB.getCode();
	
	public static final String INPUT_PARAMETER_PERIOD= "period";
	public static final String INPUT_PARAMETER_SF= "sf";
	
	public static final String INPUT_SERIES_CLOSES= "closes";
	
	public static final String OUTPUT_SERIES_BOLL_MIDDLE= "middle";
	public static final String OUTPUT_SERIES_BOLL_UP= "bollUp";
	public static final String OUTPUT_SERIES_BOLL_DOWN= "bollDown";
	/**
	 * Bb builds its bollArea series from the property found under this constant.
	 */
	public static final String OUTPUT_SERIES_BOLL= "bollArea";
	
	public static final List<StudyParameterProperty<?>> buildInputParameters() {
		List<StudyParameterProperty<?>> inputParameters= new ArrayList<StudyParameterProperty<?>>(2);
		// Period defaults to 20 within IntegerRange(1, 1000, 1) at index 0, and sf defaults to 2.0
		// within DoubleRange(0.1, 9.9, 0.1) at index 1.
		inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 20, new IntegerRange(1, 1000, 1)));
		inputParameters.add(new StudyParameterProperty<Double>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_SF, 2.0, new DoubleRange(0.1, 9.9, 0.1)));
		return(inputParameters);
	}
	
	public static final List<StudySeriesProperty> buildInputSeriesProperties() {
		List<StudySeriesProperty> inputSeriesProperties= new ArrayList<StudySeriesProperty>(1);
		// The closes input reuses the chart's output series property of the same name.
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
		return inputSeriesProperties;
	}
	
	public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
		List<StudySeriesProperty> outputSeriesProperties= new ArrayList<StudySeriesProperty>(4);
		// Indexes run from 0 to 3 in this order. bollDown and bollArea both use
		// DrawColor.DEFAULT_RED, and only bollArea is drawn as DRAW_HISTOGRAM_PAIR.
		outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_BOLL_MIDDLE, new DrawColor[] {new DrawColor(30, 144, 255)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_BOLL_UP, new DrawColor[] {new DrawColor(0, 0, 204)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_BOLL_DOWN, new DrawColor[] {DrawColor.DEFAULT_RED}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_BOLL, new DrawColor[] {DrawColor.DEFAULT_RED}, DrawType.DRAW_HISTOGRAM_PAIR, DrawStyle.STYLE_SOLID));
		return outputSeriesProperties;
	}
	
	private BbProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
	}

}
