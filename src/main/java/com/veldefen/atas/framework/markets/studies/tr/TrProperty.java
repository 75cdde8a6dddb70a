/*
 * Describes the true-range study: its code from IndicatorAlgo.TR, no parameters, three input
 * series borrowed from the chart and one output line. A nested holder builds the single instance
 * on first use, after the class's static constants are set. Tr and TrSettings look up series
 * properties and the study code through it.
 */
package com.veldefen.atas.framework.markets.studies.tr;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

public class TrProperty extends StudyProperty {

	public static class SingletonHolder {
		public static final TrProperty INSTANCE = new TrProperty();
	}

	public static final TrProperty getInstance(){
		return SingletonHolder.INSTANCE;
	}

	public static final String STUDY_CODE = IndicatorAlgo.TR.getCode();
	public static final String INPUT_SERIES_CLOSES = "closes";
	public static final String INPUT_SERIES_HIGHS = "highs";
	public static final String INPUT_SERIES_LOWS = "lows";
	public static final String OUTPUT_SERIES_MAIN = "main";

	public static final List<StudyParameterProperty<?>> buildInputParameters() {
		// Returns an empty list, since true range takes no period; the framework still receives a
		// list rather than null.
		final List<StudyParameterProperty<?>> inputParameters = new ArrayList<StudyParameterProperty<?>>(0);
		return inputParameters;
	}

	public static final List<StudySeriesProperty> buildInputSeriesProperties() {
		final List<StudySeriesProperty> inputSeries = new ArrayList<StudySeriesProperty>(3);
		// These input properties come from ChartProperty, so the highs, lows and closes names must
		// match the chart's own output codes.
		inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_HIGHS));
		inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_LOWS));
		inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
		return inputSeries;
	}

	public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> outputSeries = new ArrayList<StudySeriesProperty>(1);
		// A single solid line at position 0 named OUTPUT_SERIES_MAIN, which is the key Tr passes
		// to getOutputSeriesProperty.
		outputSeries.add(new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[]{new DrawColor(165, 42, 42)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		return outputSeries;
	}

	private TrProperty(){
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
	}

}
