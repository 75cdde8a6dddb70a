/*
 * Describes the CMO study to the framework: its code, one integer period parameter, one input
 * series borrowed from the chart's close output, and one drawn output line. A single shared
 * instance is built lazily through the holder class. CmoSettings and Cmo read names and series
 * properties from that instance.
 */
package com.veldefen.atas.framework.markets.studies.cmo;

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

public class CmoProperty extends StudyProperty {

	/** The Study Code */
	public final static String STUDY_CODE = IndicatorAlgo.CMO.getCode();
	/** The input parameter period*/
	public final static String INPUT_PARAMETER_PERIOD = "period"; 
	/** The input series closes*/
	public final static String INPUT_SERIES_CLOSES = "closes"; 
	/** The output series main*/
	public final static String OUTPUT_SERIES_MAIN = "main";

	/**
	 * The JVM initialises this nested class, and so builds the instance, on the first getInstance
	 * call. Class initialisation makes that thread-safe.
	 */
	public static class SingletonHolder {
		public static final CmoProperty INSTANCE = new CmoProperty();
	}

	public static final CmoProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}

	public static List<StudyParameterProperty<?>> buildInputParameters() {
		final List<StudyParameterProperty<?>> inputParameters = new ArrayList<StudyParameterProperty<?>>(1);
		// The position comes from the list size, so period is parameter 0. Its default is 14, with
		// an IntegerRange built from 10, 100 and 1.
		inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(),STUDY_CODE, INPUT_PARAMETER_PERIOD, Integer.valueOf(14), new IntegerRange(Integer.valueOf(10), Integer.valueOf(100), Integer.valueOf(1))));
		return inputParameters;
	}

	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		final List<StudySeriesProperty> inputSeriesProperties = new ArrayList<StudySeriesProperty>(1);
		// This literal must match a chart output code and also INPUT_SERIES_CLOSES, which
		// CmoSettings uses as its map key.
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
		return inputSeriesProperties;
	}

	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> outputSeriesProperties = new ArrayList<StudySeriesProperty>(1);
		// Defines one solid line for main with a single fixed colour. Cmo registers this line's
		// code in outputSeriesByCode.
		outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[]{new DrawColor(50, 205, 50)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		return outputSeriesProperties;
	}

	private CmoProperty() {
		// The three builders run once here, during holder initialisation.
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
	}
	
}
