/*
 * Describes the study's metadata as a lazily built singleton: its code, taken from
 * IndicatorAlgo.CFO; two integer input parameters; one input series, reused from the chart's
 * closes description; and one output series drawn as a solid line. The constant names are the keys
 * that CfoSettings reads and writes. The output description is the one Cfo uses to create and
 * register its main series.
 */
package com.veldefen.atas.framework.markets.studies.cfo;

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

public class CfoProperty extends StudyProperty {

	public static final String STUDY_CODE = IndicatorAlgo.CFO.getCode();
	public static final String INPUT_PARAMETER_MA_PERIOD = "maPeriod";
	public static final String INPUT_PARAMETER_REGR_PERIOD = "regrPeriod";
	public static final String INPUT_SERIES_CLOSES = "closes";
	public static final String OUTPUT_SERIES_MAIN = "main";
	
	/**
	 * Holder idiom: INSTANCE is built when the holder class is first initialized, which the JVM
	 * does once, on the first getInstance call.
	 */
	public static class SingletonHolder {
		public static final CfoProperty INSTANCE = new CfoProperty();
	}
	
	public static final CfoProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	private CfoProperty() {
		super(STUDY_CODE, 
				buildInputParameters(), 
				buildInputSeriesProperties(), 
				buildOutputSeriesProperties());
	}
	
	public static List<StudyParameterProperty<?>> buildInputParameters() {
		List<StudyParameterProperty<?>> inputParameters = new ArrayList<StudyParameterProperty<?>>(2);
		
		// Each index is the list size before its add, so maPeriod gets 0 and regrPeriod gets 1;
		// reordering the adds renumbers them. Defaults are 1 and 14.
		inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), 
				STUDY_CODE, 
				INPUT_PARAMETER_MA_PERIOD, 
				1,
				new IntegerRange(1, 100, 1)));
		inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), 
				STUDY_CODE, 
				INPUT_PARAMETER_REGR_PERIOD, 
				14,
				new IntegerRange(1, 100, 1)));
		
		return inputParameters;
	}
	
	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		final List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(1);
		
		// Uses the chart's own closes property object instead of declaring a new one, so the input
		// is described exactly as the chart's output.
		result.add(ChartProperty.getInstance().getOutputSeriesProperty(ChartProperty.OUTPUT_SERIES_CLOSES));
		
		return result;
	}
	
	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		
		final List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(1);
		
		result.add(new StudySeriesProperty(result.size(),
				STUDY_CODE, 
				OUTPUT_SERIES_MAIN,
				new DrawColor[] {new DrawColor(47, 79, 79)}, 
				DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		
		return result;
	}
}
