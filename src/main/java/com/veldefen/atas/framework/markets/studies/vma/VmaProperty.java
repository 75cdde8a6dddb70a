/*
 * Describes the VMA study to the framework: one integer input parameter "period" (default 10,
 * allowed 1 to 999 in steps of 1), one input series bound to the chart's "closes" output, and one
 * output series "main" drawn as a solid blue line. A single instance is created lazily through a
 * holder class. VmaSettings and Vma look up parameter values and the output series property
 * through that instance.
 */
package com.veldefen.atas.framework.markets.studies.vma;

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

public class VmaProperty extends StudyProperty {
	
	public static final String OUTPUT_SERIES_MAIN = "main";
	
	public static final String INPUT_SERIES_CLOSES = "closes";

	public static final String INPUT_PARAMETER_PERIOD = "period";
	
	/**
	 * Taking the code from IndicatorAlgo.VMA keeps the study code and the algorithm code
	 * identical, and each built property below is tagged with it.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.VMA.getCode();
	
	private VmaProperty() {
		super(STUDY_CODE, 
				buildInputParameters(), 
				buildInputSeriesProperties(), 
				buildOutputSeriesProperties(), 
				true);
	}

	public final static List<StudyParameterProperty<?>> buildInputParameters() {
		
		final List<StudyParameterProperty<?>> inputParameters = new ArrayList<StudyParameterProperty<?>>(1);
		// The index argument is the list size at insertion time, so "period" gets index 0; the
		// order of the adds fixes parameter indices.
		inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), 
				STUDY_CODE, 
				INPUT_PARAMETER_PERIOD, 
				10, 
				new IntegerRange(1, 999, 1)));

		return inputParameters;
	}

	public final static List<StudySeriesProperty> buildInputSeriesProperties() {

		final List<StudySeriesProperty> inputSeriesProperties = new ArrayList<StudySeriesProperty>(1);
		// The input reuses the chart's own "closes" output series property rather than defining a
		// new one, which ties this study's input to the chart's close series.
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
		return inputSeriesProperties;
	}

	public final static List<StudySeriesProperty> buildOutputSeriesProperties() {

		final List<StudySeriesProperty> outputSeriesProperties = new ArrayList<StudySeriesProperty>(1);

		// The output index likewise comes from the list size, giving "main" index 0, the code Vma
		// later uses to register its main series.
		outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), 
				STUDY_CODE, 
				OUTPUT_SERIES_MAIN, 
				new DrawColor[] {DrawColor.DEFAULT_BLUE}, 
				DrawType.DRAW_LINE, 
				DrawStyle.STYLE_SOLID));
		
		return outputSeriesProperties;
	}
	
	/**
	 * The holder defers construction until getInstance is first called. STUDY_CODE is already set
	 * by then because it is initialized when VmaProperty itself loads, before the build methods
	 * run inside the constructor.
	 */
	public static class SingletonHolder {
		public static final VmaProperty INSTANCE = new VmaProperty();
	}
	
	public final static VmaProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
}
