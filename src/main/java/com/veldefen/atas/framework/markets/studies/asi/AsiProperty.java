/*
 * Describes the ASI study to the framework: one limitMove parameter, the chart's open, high, low
 * and close series as inputs, and one red solid line named main as output. The description is
 * built once into a singleton whose code comes from IndicatorAlgo.ASI. Asi reads its output series
 * property through it, and AsiSettings reads parameter values through it.
 */
package com.veldefen.atas.framework.markets.studies.asi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.DoubleRange;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

public class AsiProperty extends StudyProperty{
	
	public static final String INPUT_PARAMETER_LIMIT_MOVE		= "limitMove";
	
	public static final String INPUT_SERIES_OPENS				= "opens";
	public static final String INPUT_SERIES_HIGHS				= "highs";
	public static final String INPUT_SERIES_LOWS				= "lows";
	public static final String INPUT_SERIES_CLOSES				= "closes";
	
	public static final String OUTPUT_SERIES_MAIN				= "main";
	
	public static final String STUDY_CODE = IndicatorAlgo.ASI.getCode();
	
	public static final List<StudyParameterProperty<?>> buildInputParameters(){
		final List<StudyParameterProperty<?>> parameters = new ArrayList<StudyParameterProperty<?>>(1);
		// The parameter index is the list size at insertion time, here 0; limitMove defaults to 3
		// and may range from -9999999999 to 9999999999 in steps of 0.1.
		parameters.add(new StudyParameterProperty<Double>(parameters.size(), STUDY_CODE, INPUT_PARAMETER_LIMIT_MOVE, Double.valueOf(3), new DoubleRange(Double.valueOf(-9999999999d), Double.valueOf(9999999999d), Double.valueOf(0.1d))));
		return (parameters);
	}
	
	public static final List<StudySeriesProperty> buildInputSeriesProperties(){
		final List<StudySeriesProperty> inputSeries = new ArrayList<StudySeriesProperty>(4);
		// Inputs reuse the chart study's own output series properties for the four price series
		// instead of declaring new ones.
		inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty("opens"));
		inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
		inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));
		inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
		return (inputSeries);
	}
	
	public static final List<StudySeriesProperty> buildOutputSeriesProperties(){
		final List<StudySeriesProperty> outputSeries = new ArrayList<StudySeriesProperty>(1);
		outputSeries.add(new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[]{DrawColor.DEFAULT_RED}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		return(outputSeries);
	}
	
	/**
	 * The holder delays creating the instance until getInstance is first called, which is after
	 * AsiProperty's static fields, including STUDY_CODE, have been set.
	 */
	public static class SingletonHolder{
		public static final AsiProperty INSTANCE = new AsiProperty();
	}
	
	public static final AsiProperty getInstance(){
		return(SingletonHolder.INSTANCE);
	}
	
	private AsiProperty(){
		super(STUDY_CODE, AsiProperty.buildInputParameters(), AsiProperty.buildInputSeriesProperties(), AsiProperty.buildOutputSeriesProperties(), 0.0);
	}
}
