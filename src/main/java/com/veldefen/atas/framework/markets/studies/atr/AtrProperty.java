/*
 * Describes the ATR study once, as a singleton: its code, one integer period parameter, three
 * input series taken from the chart's highs, lows and closes outputs, and one line-drawn output
 * series called main. Atr and AtrSettings reach the instance through getInstance and read its
 * parameters and outputs through the constants declared here.
 */
package com.veldefen.atas.framework.markets.studies.atr;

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

public class AtrProperty extends StudyProperty {
	
	/**
	 * The nested holder delays building INSTANCE until it is first accessed. By then AtrProperty's
	 * own statics, such as STUDY_CODE, which the constructor reads, are already set.
	 */
	public static class SingletonHolder {
		public static final AtrProperty INSTANCE= new AtrProperty();
	}
	
	public static final AtrProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	public static final String STUDY_CODE= IndicatorAlgo.ATR.getCode();
	
	public static final String INPUT_PARAMETER_PERIOD= "period";
	
	public static final String INPUT_SERIES_HIGHS= "highs";
	public static final String INPUT_SERIES_LOWS= "lows";
	public static final String INPUT_SERIES_CLOSES= "closes";
	
	public static final String OUTPUT_SERIES_MAIN= "main";
	
	public static final List<StudySeriesProperty> buildInputSeriesProperties() {
		List<StudySeriesProperty> inputSeriesProperties= new ArrayList<StudySeriesProperty>(3);
		// The input series reuse the chart's output series properties found under the same names:
		// highs, lows and closes.
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_HIGHS));
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_LOWS));
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
		return inputSeriesProperties;
	}
	
	public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
		List<StudySeriesProperty> outputSeriesProperties= new ArrayList<StudySeriesProperty>(1);
		// The index is the list size before the add, so main gets index 0. Its draw color is given
		// as (0, 153, 51).
		outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[] {new DrawColor(0, 153, 51)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		return outputSeriesProperties;
	}
	
	public static final List<StudyParameterProperty<?>> buildInputParameters() {
		List<StudyParameterProperty<?>> inputParameters= new ArrayList<StudyParameterProperty<?>>(1);
		// Period defaults to 14, is bounded by IntegerRange(1, 1006, 1), and has index 0.
		inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 14, new IntegerRange(1, 1006, 1)));
		return(inputParameters);
	}
	
	private AtrProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), 0.0);
	}
}
