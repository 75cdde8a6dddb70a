/*
 * Describes the ZS study: its code, two input parameters (period and deviation), one input series
 * taken from the chart study's closes output, and one main output series drawn as a solid line.
 * The private constructor hands the lists from the three static builders to the superclass.
 * getInstance returns the single instance held by SingletonHolder.
 */
package com.veldefen.atas.framework.markets.studies.zs;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.DoubleRange;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

public class ZsProperty extends StudyProperty {

	/**
	 * Taken from the algorithm, so the study code and the algorithm code always match.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.ZS.getCode(); 
	
	/**
	 * The input parameter for the number of periods with regard to the SMA calculation:
	 * {@value #INPUT_PARAMETER_PERIOD}
	 */
	public static final String INPUT_PARAMETER_PERIOD = "period";
	
	/**
	 * The input parameter for the deviation factor with regard to the SD calculation:
	 * {@value #INPUT_PARAMETER_DEVIATION}
	 */
	public static final String INPUT_PARAMETER_DEVIATION = "deviation";
	
	/**
	 * The source data set to use for the calculation.
	 */
	public static final String INPUT_SERIES_CLOSES = "closes";
		
	/**
	 * {@value #OUTPUT_SERIES_MAIN}
	 */
	public static final String OUTPUT_SERIES_MAIN = "main";
	
	public static final List<StudyParameterProperty<?>> buildInputParameters() {
        final List<StudyParameterProperty<?>> parameterProperties = new ArrayList<StudyParameterProperty<?>>(2);
        // Each property's index is the list size before it is added, so period gets index 0 and
        // deviation index 1; period defaults to 20 and its bounds are given as IntegerRange(1,
        // 100, 1).
        StudyParameterProperty<Integer> period = new StudyParameterProperty<Integer>(parameterProperties.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, Integer.valueOf(20), 
																					 new IntegerRange(Integer.valueOf(1), Integer.valueOf(100), Integer.valueOf(1)));
        parameterProperties.add(period);
        // Deviation defaults to 2, with bounds given as DoubleRange(0.1, 100, 0.001).
        StudyParameterProperty<Double> deviation = new StudyParameterProperty<Double>(parameterProperties.size(), STUDY_CODE, INPUT_PARAMETER_DEVIATION, Double.valueOf(2), 
				 														  new DoubleRange(Double.valueOf(0.1d), Double.valueOf(100d), Double.valueOf(0.001d)));
        parameterProperties.add(deviation);
        
        return parameterProperties;
	}
	
	public static final List<StudySeriesProperty> buildInputSeriesProperties() {
		List<StudySeriesProperty> inputProperties = new ArrayList<StudySeriesProperty>(1);
		// Reuses the chart study's output series property registered under the closes key as this
		// study's input description.
		inputProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
		return inputProperties;
	}
	
	public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
		List<StudySeriesProperty> outputProperties = new ArrayList<StudySeriesProperty>(1);
		
		// Index 0, one colour, line draw type and solid style.
		StudySeriesProperty main = new StudySeriesProperty(outputProperties.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[] {new DrawColor(165, 42, 42)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID);
		
		outputProperties.add(main);
		
		return outputProperties;
	}
	
	public static final ZsProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	/**
	 * The nested holder delays construction until getInstance first touches it, and ZsProperty's
	 * own static fields such as STUDY_CODE are set by then.
	 */
	public static class SingletonHolder {
		
		public static final ZsProperty INSTANCE = new ZsProperty();
		
	}
	
	private ZsProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
	}

}
