/*
 * Describes the TEMA study to the framework: its code, its two input parameters with defaults and
 * allowed ranges, its single input series and its single drawn output series. One shared instance
 * is built lazily through the holder class on the first getInstance call. Its constructor passes
 * the three lists built here to StudyProperty. Tema looks up its main output property by
 * OUTPUT_SERIES_MAIN, and TemaSettings reads parameter values by the name constants below, so
 * these strings must stay in step with both classes.
 */
package com.veldefen.atas.framework.markets.studies.tema;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.DoubleRange;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;

import java.util.ArrayList;
import java.util.List;

public class TemaProperty extends StudyProperty {
	
	public static final TemaProperty getInstance() {
		return TemaProperty.SingletonHolder.INSTANCE;
	}
	
	public static class SingletonHolder {
		
		public static final TemaProperty INSTANCE = new TemaProperty();
	}
	
	public static final String STUDY_CODE = IndicatorAlgo.TEMA.getCode();
	
	public static final String INPUT_PARAMETER_PERIOD = "period";
    public static final String INPUT_PARAMETER_SMOOTH_FACTOR = "smoothFactor";
	
	public static final String INPUT_SERIES_CLOSES = "closes";
	
	public static final String OUTPUT_SERIES_MAIN = "main";
	
	public static final List<StudyParameterProperty<?>> buildInputParameters() {
		final List<StudyParameterProperty<?>> inputParameters = new ArrayList<StudyParameterProperty<?>>(2);
        // Each parameter's index is the list size at insertion, so period gets 0 and smoothFactor
        // gets 1; swapping these lines swaps the indexes. Period defaults to 10, within 1 to 100
        // in steps of 1.
        inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 10, new IntegerRange(1, 100, 1)));
		// Defaults to 0.2, within 0.001 to 100.0 in steps of 0.001.
		inputParameters.add(new StudyParameterProperty<Double>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_SMOOTH_FACTOR, 0.2, new DoubleRange(0.001, 100.0, 0.001)));
		return inputParameters;	
	}
	
	public static final List<StudySeriesProperty> buildInputSeriesProperties() {
		final List<StudySeriesProperty> inputSeriesProperties = new ArrayList<StudySeriesProperty>(1);
		// Reuses the chart study's own "closes" output property instead of defining a new one, so
		// the input matches that series' code.
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
		return inputSeriesProperties;
	}
	
	public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> outputSeriesProperties = new ArrayList<StudySeriesProperty>(1);
		// Draws a single solid line in a fixed RGB color.
		outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, 
				new DrawColor[]{new DrawColor(165, 42, 42)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		return outputSeriesProperties;
	}
	
	private TemaProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
	}
	
}
