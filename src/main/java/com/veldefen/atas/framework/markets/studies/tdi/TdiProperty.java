/*
 * Describes the TDI study for the framework: its code, its five numeric parameters with defaults
 * and ranges, the one input series it reads and the five line series it draws. A single instance
 * is built lazily, and its constructor hands the three lists to StudyProperty. Tdi and TdiSettings
 * look up series definitions and parameter values through it, using the string constants declared
 * here.
 */
package com.veldefen.atas.framework.markets.studies.tdi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.domain.range.DoubleRange;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

public class TdiProperty extends StudyProperty {
	
	/**
	 * Taken from the TDI algorithm object, so the property and the algorithm report the same code.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.TDI.getCode();
	
	/**
	 * Name under which the input series is looked up among ChartProperty's output series.
	 */
	public static final String INPUT_SERIES_CLOSES = "closes";
	
	public static final String OUTPUT_SERIES_UP = "up";
	public static final String OUTPUT_SERIES_DOWN = "down";
	public static final String OUTPUT_SERIES_MIDDLE = "middle";
	public static final String OUTPUT_SERIES_PRICE = "price";
	public static final String OUTPUT_SERIES_SIGNAL = "signal";
	
	/**
	 * Parameter keys shared by the definitions below and by TdiSettings when it reads and writes
	 * its maps.
	 */
	public static final String INPUT_PARAMETER_RSI_PERIOD = "rsiPeriod";
	public static final String INPUT_PARAMETER_PRICE_PERIOD = "pricePeriod";
	public static final String INPUT_PARAMETER_SIGNAL_PERIOD = "signalPeriod";
	public static final String INPUT_PARAMETER_VOLATILITY = "volatility";
	public static final String INPUT_PARAMETER_STANDARD_DEVIATIONS = "standardDeviations";
	
	/**
	 * The JVM initialises the nested holder on first access, which happens in getInstance. The
	 * instance is therefore built once and lazily, without explicit locking.
	 */
	public static class SingletonHolder {
		public static final TdiProperty INSTANCE = new TdiProperty(); 
	}
	
	public static final TdiProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	public static final List<StudyParameterProperty<?>> buildInputParameters() {
		// Each definition's index is the list size just before it is added, so indices run 0 to 4
		// in the order rsiPeriod, pricePeriod, signalPeriod, volatility, standardDeviations.
		// Reordering these lines renumbers them.
		List<StudyParameterProperty<?>> inputParameters = new ArrayList<StudyParameterProperty<?>>(5);
		
		inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE, TdiProperty.INPUT_PARAMETER_RSI_PERIOD, Integer.valueOf(13), new IntegerRange(Integer.valueOf(10), Integer.valueOf(100), Integer.valueOf(1))));
		// The defaults for pricePeriod and signalPeriod, 2 and 3, equal the first value of their
		// ranges. rsiPeriod and volatility default to 13 and 34, inside ranges built from 10, 100
		// and 1.
		inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE, TdiProperty.INPUT_PARAMETER_PRICE_PERIOD, Integer.valueOf(2), new IntegerRange(Integer.valueOf(2), Integer.valueOf(100), Integer.valueOf(1))));
		inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE, TdiProperty.INPUT_PARAMETER_SIGNAL_PERIOD, Integer.valueOf(3), new IntegerRange(Integer.valueOf(3), Integer.valueOf(100), Integer.valueOf(1))));
		inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE, TdiProperty.INPUT_PARAMETER_VOLATILITY, Integer.valueOf(34), new IntegerRange(Integer.valueOf(10), Integer.valueOf(100), Integer.valueOf(1))));
		// The only floating-point parameter: default 2.0, with a range built from 0.01, 100.0 and
		// 0.001.
		inputParameters.add(new StudyParameterProperty<Double>(inputParameters.size(), STUDY_CODE, TdiProperty.INPUT_PARAMETER_STANDARD_DEVIATIONS, Double.valueOf(2.0), new DoubleRange(Double.valueOf(0.01), Double.valueOf(100.0), Double.valueOf(0.001))));
		
		return inputParameters;
	}
	
	public static final List<StudySeriesProperty> buildInputSeriesProperties() {
		List<StudySeriesProperty> inputSeriesProperties = new ArrayList<StudySeriesProperty>(1);
		
		// Reuses the chart's own closes definition rather than creating a new one, so the study is
		// wired to that chart output.
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
		
		return inputSeriesProperties;
	}
	
	public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
		List<StudySeriesProperty> outputSeriesProperties = new ArrayList<StudySeriesProperty>(5);
		
		// Indices are assigned the same way as for parameters: up 0, down 1, middle 2, price 3,
		// signal 4. Each is a solid line with a single colour.
		outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, TdiProperty.OUTPUT_SERIES_UP, new DrawColor[] { new DrawColor(165, 42, 42) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, TdiProperty.OUTPUT_SERIES_DOWN, new DrawColor[] { new DrawColor(65, 105, 225) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, TdiProperty.OUTPUT_SERIES_MIDDLE, new DrawColor[] { new DrawColor(184, 134, 11) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, TdiProperty.OUTPUT_SERIES_PRICE, new DrawColor[] { new DrawColor(186, 85, 211) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, TdiProperty.OUTPUT_SERIES_SIGNAL, new DrawColor[] { new DrawColor(188, 143, 143) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		
		return outputSeriesProperties;
	}
	
	/**
	 * Private, so SingletonHolder is the only creator. The static builders run once here, when the
	 * holder is initialised.
	 */
	private TdiProperty() {
		super(STUDY_CODE, TdiProperty.buildInputParameters(), TdiProperty.buildInputSeriesProperties(), TdiProperty.buildOutputSeriesProperties());
	}
}
