/*
 * Describes the IAN study to the framework: three integer smoothing parameters sf1, sf2 and sf3,
 * one input series taken from the chart's closes, and three output series drawn as solid lines.
 * The static builders produce the lists, and the private constructor hands them once to
 * StudyProperty. The shared instance is reached through getInstance.
 */
package com.veldefen.atas.framework.markets.studies.ian;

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

public class IanProperty extends StudyProperty {
	
	/**
	 * Taken from IndicatorAlgo.IAN so the property and the algorithm share one code.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.IAN.getCode();
	public static final String INPUT_PARAMETER_SF1 = "sf1";
	public static final String INPUT_PARAMETER_SF2 = "sf2";
	public static final String INPUT_PARAMETER_SF3 = "sf3";
	public static final String INPUT_SERIES_CLOSES = "closes";
	public static final String OUTPUT_SERIES_IAN_OSC = "ianOsc";
	public static final String OUTPUT_SERIES_HISTOGRAM = "histogram";
	public static final String OUTPUT_SERIES_SIGNAL_LINE = "signalLine";
	
	public static List<StudyParameterProperty<?>> buildInputParameters() {
		final List<StudyParameterProperty<?>> inputParameterProperties = new ArrayList<StudyParameterProperty<?>>(3);
		// Each index comes from the list size, so sf1, sf2 and sf3 sit at 0, 1 and 2; IanSettings
		// reads them back by name. sf1 defaults to 4, with an IntegerRange built from 3, 100 and
		// 1.
		inputParameterProperties.add(new StudyParameterProperty<Integer>(inputParameterProperties.size(), STUDY_CODE, INPUT_PARAMETER_SF1, Integer.valueOf(4), new IntegerRange(Integer.valueOf(3), Integer.valueOf(100), Integer.valueOf(1))));
		// sf2 defaults to 17 and sf3 to 21, both with the same range as sf1; these defaults make
		// IanAlgo need 17 + 21 - 1 = 37 closes before it writes a histogram point.
		inputParameterProperties.add(new StudyParameterProperty<Integer>(inputParameterProperties.size(), STUDY_CODE, INPUT_PARAMETER_SF2, Integer.valueOf(17), new IntegerRange(Integer.valueOf(3), Integer.valueOf(100), Integer.valueOf(1))));
		inputParameterProperties.add(new StudyParameterProperty<Integer>(inputParameterProperties.size(), STUDY_CODE, INPUT_PARAMETER_SF3, Integer.valueOf(21), new IntegerRange(Integer.valueOf(3), Integer.valueOf(100), Integer.valueOf(1))));
		return inputParameterProperties;
	}
	
	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		final List<StudySeriesProperty> inputSeriesProperties = new ArrayList<StudySeriesProperty>(1);
		// Reuses the chart study's closes output property, so the input is named by the chart's
		// own definition.
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
		return inputSeriesProperties;
	}
	
	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> outputSeriesProperties = new ArrayList<StudySeriesProperty>(3);
		// The outputs take indices 0, 1 and 2 in the order ianOsc, histogram, signalLine, with RGB
		// colours 165,42,42, then 160,32,240, then 70,130,180; Ian looks each one up by its name
		// constant.
		outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_IAN_OSC, new DrawColor[] { new DrawColor(165, 42, 42) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_HISTOGRAM, new DrawColor[] { new DrawColor(160, 32, 240) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_SIGNAL_LINE, new DrawColor[] { new DrawColor(70, 130, 180) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		return outputSeriesProperties;
	}
	
	public static class SingletonHolder {
		
		/**
		 * Created when SingletonHolder is first initialized, which the first getInstance call
		 * triggers.
		 */
		public static final IanProperty INSTANCE = new IanProperty();
	}
	
	public static final IanProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	private IanProperty() {
		super(
			STUDY_CODE, 
			buildInputParameters(), 
			buildInputSeriesProperties(), 
			buildOutputSeriesProperties()
		);
	}
}
