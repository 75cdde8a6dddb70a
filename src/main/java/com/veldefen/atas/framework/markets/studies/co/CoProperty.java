/*
 * Describes the study to the framework: its code taken from IndicatorAlgo.CO, two integer period
 * parameters, four input series borrowed from the chart's outputs, and one drawn output line. The
 * single instance is built lazily through the holder class. CoSettings reads it for parameter and
 * series names, and Co reads it for the main output series property.
 */
package com.veldefen.atas.framework.markets.studies.co;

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

public class CoProperty extends StudyProperty {

	/** The Study Code */
	public final static String STUDY_CODE = IndicatorAlgo.CO.getCode();
	/** The input parameter LONG_PERIOD*/
	public final static String INPUT_PARAMETER_LONG_PERIOD = "longPeriod"; 
	/** The input parameter SHORT_PERIOD*/
	public final static String INPUT_PARAMETER_SHORT_PERIOD = "shortPeriod"; 
	/** The input series HIGHS*/
	public final static String INPUT_SERIES_HIGHS = "highs"; 
	/** The input series LOWS*/
	public final static String INPUT_SERIES_LOWS = "lows"; 
	/** The input series CLOSES*/
	public final static String INPUT_SERIES_CLOSES = "closes"; 
	/** The input series VOLUMES*/
	public final static String INPUT_SERIES_VOLUMES = "volumes"; 
	/** The output series main*/
	public final static String OUTPUT_SERIES_MAIN = "main";

	/**
	 * The instance is built when this nested class is first touched, on the first getInstance
	 * call. Class initialisation makes that thread-safe.
	 */
	public static class SingletonHolder {
		public static final CoProperty INSTANCE = new CoProperty();
	}

	public static final CoProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}

	public static List<StudyParameterProperty<?>> buildInputParameters() {
		final List<StudyParameterProperty<?>> inputParameters = new ArrayList<StudyParameterProperty<?>>(2);
		// Parameter 0 is longPeriod, with default 10 and an IntegerRange built from 2, 999 and 1.
		inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(),STUDY_CODE, INPUT_PARAMETER_LONG_PERIOD, Integer.valueOf(10), new IntegerRange(Integer.valueOf(2), Integer.valueOf(999), Integer.valueOf(1))));
		// Parameter 1 is shortPeriod, with default 3 and an IntegerRange built from 1, 999 and 1.
		// Nothing here requires it to be below longPeriod.
		inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(),STUDY_CODE, INPUT_PARAMETER_SHORT_PERIOD, Integer.valueOf(3), new IntegerRange(Integer.valueOf(1), Integer.valueOf(999), Integer.valueOf(1))));
		return inputParameters;
	}

	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		final List<StudySeriesProperty> inputSeriesProperties = new ArrayList<StudySeriesProperty>(4);
		// Each literal must match a chart output code and also the matching INPUT_SERIES_
		// constant, which CoSettings uses as map keys. The list order is highs, lows, closes,
		// volumes.
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("volumes"));
		return inputSeriesProperties;
	}

	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> outputSeriesProperties = new ArrayList<StudySeriesProperty>(1);
		// Defines one solid red line for main. Co registers this line's code in
		// outputSeriesByCode.
		outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[]{DrawColor.DEFAULT_RED}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		return outputSeriesProperties;
	}

	private CoProperty() {
		// Unlike CmoProperty, this passes a fifth argument of 0.0 to the StudyProperty
		// constructor.
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(),0.0);
	}
	
}
