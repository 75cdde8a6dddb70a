/*
 * Describes the ASIO study to the framework: three parameters (limitMove, period and maPeriod),
 * the chart's open, high, low and close series as inputs, and two solid-line outputs, asio and
 * signal. It is built once into a singleton whose code comes from IndicatorAlgo.ASIO. AsioSettings
 * reads parameter values through it, and Asio reads output series properties through it.
 */
package com.veldefen.atas.framework.markets.studies.asio;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.DoubleRange;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

public class AsioProperty extends StudyProperty{
	
	public static final String INPUT_PARAMETER_LIMIT_MOVE		= "limitMove";
	public static final String INPUT_PARAMETER_PERIOD			= "period";
	public static final String INPUT_PARAMETER_MA_PERIOD		= "maPeriod";

	public static final String INPUT_SERIES_OPENS				= "opens";
	public static final String INPUT_SERIES_HIGHS				= "highs";
	public static final String INPUT_SERIES_LOWS				= "lows";
	public static final String INPUT_SERIES_CLOSES				= "closes";

	public static final String OUTPUT_SERIES_ASIO				= "asio";
	public static final String OUTPUT_SERIES_SIGNAL				= "signal";
	
	public static final String STUDY_CODE = IndicatorAlgo.ASIO.getCode();
	
	public static final List<StudyParameterProperty<?>> buildInputParameters(){
		final List<StudyParameterProperty<?>> parameters = new ArrayList<StudyParameterProperty<?>>(3);
		// Each parameter's index is the list size when it is added, so limitMove, period and
		// maPeriod get 0, 1 and 2 in that order; limitMove defaults to 3, with a range whose
		// minimum and maximum are both 3.
		parameters.add(new StudyParameterProperty<Double>(parameters.size(), STUDY_CODE, INPUT_PARAMETER_LIMIT_MOVE, Double.valueOf(3), new DoubleRange(Double.valueOf(3), Double.valueOf(3), Double.valueOf(0.1d))));
		// period defaults to 30 within 10 to 100, and maPeriod defaults to 8 within 3 to 100, both
		// in steps of 1.
		parameters.add(new StudyParameterProperty<Integer>(parameters.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, Integer.valueOf(30), new IntegerRange(Integer.valueOf(10), Integer.valueOf(100), Integer.valueOf(1))));
		parameters.add(new StudyParameterProperty<Integer>(parameters.size(), STUDY_CODE, INPUT_PARAMETER_MA_PERIOD, Integer.valueOf(8), new IntegerRange(Integer.valueOf(3), Integer.valueOf(100), Integer.valueOf(1))));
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
		final List<StudySeriesProperty> outputSeries = new ArrayList<StudySeriesProperty>(2);
		// asio takes output index 0 and signal takes index 1, each drawn as a solid line in a
		// fixed RGB colour.
		outputSeries.add(new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_ASIO, new DrawColor[]{new DrawColor(107, 142, 35)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		outputSeries.add(new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_SIGNAL, new DrawColor[]{new DrawColor(112, 128, 144)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		return(outputSeries);
	}
	
	/**
	 * The holder delays construction until getInstance is first called, by which point STUDY_CODE
	 * has already been set from IndicatorAlgo.ASIO.
	 */
	public static class SingletonHolder{
		public static final AsioProperty INSTANCE = new AsioProperty();
	}
	
	public static final AsioProperty getInstance(){
		return(SingletonHolder.INSTANCE);
	}
	
	private AsioProperty(){
		super(STUDY_CODE, AsioProperty.buildInputParameters(), AsioProperty.buildInputSeriesProperties(), AsioProperty.buildOutputSeriesProperties());
	}
}
