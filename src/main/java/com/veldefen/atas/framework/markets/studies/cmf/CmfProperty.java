/*
 * Describes the study to the framework: its code, one integer period parameter, the four chart
 * series it reads and the single line it draws. One instance is built lazily through a holder
 * class and used by CmfSettings for parameter lookup and by Cmf for its output series property.
 * The build methods run from the private constructor and pass their lists to the StudyProperty
 * superclass.
 */
package com.veldefen.atas.framework.markets.studies.cmf;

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

public class CmfProperty extends StudyProperty {
	
	/**
	 * Holder idiom: the JVM initialises the holder once, on first access, so INSTANCE is built
	 * lazily and without locking.
	 */
	public static class SingletonHolder {
		public static final CmfProperty INSTANCE = new CmfProperty();
	}
	
	public static final CmfProperty getInstance() {
		return CmfProperty.SingletonHolder.INSTANCE;
	}

	/**
	 * Taken from the registered algorithm, so the property and IndicatorAlgo.CMF share one code.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.CMF.getCode();
	
	/**
	 * These names must match output series codes of ChartProperty, because
	 * buildInputSeriesProperties looks those properties up by these strings.
	 */
	public static final String INPUT_SERIES_HIGHS = "highs";
	public static final String INPUT_SERIES_LOWS = "lows";
	public static final String INPUT_SERIES_CLOSES = "closes";
	public static final String INPUT_SERIES_VOLUMES = "volumes";

	/**
	 * Key used both for the parameter property and for the map that CmfSettings builds.
	 */
	public static final String INPUT_PARAMETER_PERIOD = "period";

	public static final String OUTPUT_SERIES_MAIN = "main";

	/**
	 * Default 21, allowed range 1 to 999 in steps of 1; as the only parameter, it gets index 0
	 * from the list size.
	 */
	public static List<StudyParameterProperty<?>> buildInputParameters() {
		List<StudyParameterProperty<?>> parameters = new ArrayList<StudyParameterProperty<?>>(1);
		Integer periodDefaultValue = 21;
		Integer periodMinimumValue = 1;
		Integer periodMaximumValue = 999;
		Integer periodStep = 1;
		
		IntegerRange periodRange = new IntegerRange(periodMinimumValue, periodMaximumValue, periodStep);;
		
		parameters.add(new StudyParameterProperty<Integer>(parameters.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, periodDefaultValue, periodRange));
		
		return parameters;
	}

	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		// Borrowed from the chart's output definitions in the order highs, lows, closes, volumes.
		List<StudySeriesProperty> sourceSeries = new ArrayList<StudySeriesProperty>(4);
		sourceSeries.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_HIGHS));
		sourceSeries.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_LOWS));
		sourceSeries.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
		sourceSeries.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_VOLUMES));
		
		return sourceSeries;
	}

	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		List<StudySeriesProperty> outputSeries = new ArrayList<StudySeriesProperty>(1);

		// The main output is drawn as a solid line in RGB 0, 0, 204.
		DrawColor mainDrawColor = new DrawColor(0, 0, 204);
		DrawColor[] mainDrawColors = new DrawColor[] {mainDrawColor};
		DrawType mainDrawType = DrawType.DRAW_LINE;
		DrawStyle mainDrawStyle = DrawStyle.STYLE_SOLID;
		
		outputSeries.add(new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, mainDrawColors, mainDrawType, mainDrawStyle));

		return outputSeries;
	}

	/**
	 * Private, so instances come only from the holder.
	 */
	private CmfProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), 0d);
	}
}
