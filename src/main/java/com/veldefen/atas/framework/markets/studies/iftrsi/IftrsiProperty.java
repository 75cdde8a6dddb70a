/*
 * Describes the IFTRSI study to the framework: its code, two integer inputs, the closes input
 * series and one output line. The single instance is created through the holder class, and its
 * constructor builds the three lists by calling the static builders in turn. IftrsiSettings uses
 * these string constants as map keys and Iftrsi uses them as output codes, so both must stay equal
 * to the values defined here.
 */
package com.veldefen.atas.framework.markets.studies.iftrsi;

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

/**
 * Iftrsi study property
 */
public class IftrsiProperty extends StudyProperty {
	/**
	 * Taken from the IFTRSI algo's code, so the study and the algo share one identifier.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.IFTRSI.getCode();
	public static final String INPUT_PARAMETER_PERIOD = "period";
	public static final String INPUT_PARAMETER_SMOOTHED_PERIOD = "smoothedPeriod";
	public static final String INPUT_SERIES_CLOSES = "closes";
	public static final String OUTPUT_SERIES_MAIN = "main";

	/**
	 * Build input study parameters
	 * 
	 * @return input parameters
	 */
	public static List<StudyParameterProperty<?>> buildInputParameters() {
		// Each parameter's position is the list size at the moment it is added, so period is 0 and
		// smoothedPeriod is 1; reordering the adds changes these positions.
		List<StudyParameterProperty<?>> inputParameters = new ArrayList<StudyParameterProperty<?>>(1);
		// period defaults to 14; its IntegerRange is built from 10, 100 and 1.
		inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE,
				INPUT_PARAMETER_PERIOD, Integer.valueOf(14), new IntegerRange(Integer.valueOf(10), Integer
						.valueOf(100), Integer.valueOf(1))));
		// smoothedPeriod defaults to 9; its IntegerRange is built from 3, 100 and 1.
		inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE,
				INPUT_PARAMETER_SMOOTHED_PERIOD, Integer.valueOf(9), new IntegerRange(Integer.valueOf(3), Integer
						.valueOf(100), Integer.valueOf(1))));
		return inputParameters;
	}

	/**
	 * Build input study series
	 * 
	 * @return input series
	 */
	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		List<StudySeriesProperty> inputSeriesProperties = new ArrayList<StudySeriesProperty>(1);
		// Reuses the chart study's closes output property as this study's input instead of
		// declaring a new one.
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
		return inputSeriesProperties;
	}

	/**
	 * Build output study series
	 * 
	 * @return series
	 */
	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		List<StudySeriesProperty> outputSeriesProperties = new ArrayList<StudySeriesProperty>(1);
		// The single output, at position 0 under the code main, is drawn as a solid line with
		// DrawColor(0, 153, 51); Iftrsi looks it up by that code.
		outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE,
				OUTPUT_SERIES_MAIN, new DrawColor[] { new DrawColor(0, 153, 51) }, DrawType.DRAW_LINE,
				DrawStyle.STYLE_SOLID));
		return outputSeriesProperties;
	}

	/**
	 * Get singleton instance
	 * 
	 * @return instance
	 */
	public static final IftrsiProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * Holder class: INSTANCE is built the first time getInstance touches SingletonHolder, not when
	 * IftrsiProperty itself loads.
	 */
	public static class SingletonHolder {
		public static final IftrsiProperty INSTANCE = new IftrsiProperty();
	}

	/**
	 * @see com.veldefen.atas.framework.markets.property.StudyProperty#StudyProperty(java.lang.String,
	 *      java.util.List, java.util.List, java.util.List)
	 */
	private IftrsiProperty() {
		// The three builders run in argument order before the superclass constructor runs, so they
		// can use only static state such as STUDY_CODE.
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
	}
}
