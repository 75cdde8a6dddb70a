/*
 * Describes the HV study to the framework: its code, one integer period parameter, one input
 * series taken from the chart's closes, and one output series drawn as a solid line. The static
 * builders make the lists, and the private constructor passes them once to StudyProperty. A single
 * shared instance is reached through getInstance.
 */
package com.veldefen.atas.framework.markets.studies.hv;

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

public class HvProperty extends StudyProperty {
	
	/**
	 * Taken from IndicatorAlgo.HV so the property code and the algorithm code are the same string.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.HV.getCode();
	public static final String INPUT_PARAMETER_PERIOD = "period";
	public static final String INPUT_SERIES_CLOSES = "closes";
	public static final String OUTPUT_SERIES_MAIN = "main";
	
	public static List<StudyParameterProperty<?>> buildInputParameters() {
		final List<StudyParameterProperty<?>> inputParameterProperties = new ArrayList<StudyParameterProperty<?>>(1);
		// The index comes from the list size, so the period parameter sits at 0; its default is 14
		// and its IntegerRange is built from 10, 100 and 1.
		inputParameterProperties.add(new StudyParameterProperty<Integer>(inputParameterProperties.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, Integer.valueOf(14), new IntegerRange(Integer.valueOf(10), Integer.valueOf(100), Integer.valueOf(1))));
		return inputParameterProperties;
	}
	
	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		final List<StudySeriesProperty> inputSeriesProperties = new ArrayList<StudySeriesProperty>(1);
		// Reuses the chart study's own closes output property, so the input is named by the
		// chart's definition.
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
		return inputSeriesProperties;
	}
	
	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> outputSeriesProperties = new ArrayList<StudySeriesProperty>(1);
		// Output 0 is "main", drawn in RGB 0, 128, 128 as a solid line; Hv looks it up by
		// OUTPUT_SERIES_MAIN.
		outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[] { new DrawColor(0, 128, 128) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		return outputSeriesProperties;
	}

	public static class SingletonHolder {
		
		/**
		 * Created when SingletonHolder is first initialized, which the first getInstance call
		 * triggers under Java's class-initialization rules.
		 */
		public static final HvProperty INSTANCE = new HvProperty();
	}
	
	public static final HvProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	private HvProperty() {
		super(
			STUDY_CODE, 
			buildInputParameters(), 
			buildInputSeriesProperties(), 
			buildOutputSeriesProperties()
		);
	}
}
