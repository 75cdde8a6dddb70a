/*
 * Describes the study to the framework: its code, two integer period parameters, the two chart
 * series it reads and the single line it draws. One instance is created lazily through a holder
 * class and reused, by ChvSettings for parameter lookup and by Chv for its output series property.
 * The build methods run from the private constructor and pass their lists to the StudyProperty
 * superclass.
 */
package com.veldefen.atas.framework.markets.studies.chv;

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

public class ChvProperty extends StudyProperty {
	
	/**
	 * Holder idiom: the JVM initialises the holder once, on first access, so INSTANCE is built
	 * lazily and without locking.
	 */
	public static class SingletonHolder {
		public static final ChvProperty INSTANCE = new ChvProperty();
	}
	
	public static final ChvProperty getInstance() {
		return ChvProperty.SingletonHolder.INSTANCE;
	}

	/**
	 * Taken from the registered algorithm, so the property and IndicatorAlgo.CHV share one code.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.CHV.getCode();

	/**
	 * These names must match output series codes of ChartProperty, because
	 * buildInputSeriesProperties looks those properties up by these strings.
	 */
	public static final String INPUT_SERIES_HIGHS = "highs";
	public static final String INPUT_SERIES_LOWS = "lows";

	/**
	 * Keys used both for the parameter properties and for the settings maps that ChvSettings
	 * builds.
	 */
	public static final String INPUT_PARAMETER_PERIOD_MA = "maPeriod";
	public static final String INPUT_PARAMETER_PERIOD_ROC = "rocPeriod";

	public static final String OUTPUT_SERIES_MAIN = "main";

	/**
	 * Both periods share a default of 10 and a range of 1 to 1015 in steps of 1; each parameter's
	 * index is the list size at insertion, 0 for the MA period and 1 for the ROC period.
	 */
	public static List<StudyParameterProperty<?>> buildInputParameters() {
		List<StudyParameterProperty<?>> parameters = new ArrayList<StudyParameterProperty<?>>(2);
		Integer fastPeriodDefaultValue = 10;
		Integer fastPeriodMinimumValue = 1;
		Integer fastPeriodMaximumValue = 1015;
		Integer fastPeriodStep = 1;

		IntegerRange fastPeriodRange = new IntegerRange(fastPeriodMinimumValue, fastPeriodMaximumValue, fastPeriodStep);;

		parameters.add(new StudyParameterProperty<Integer>(parameters.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD_MA, fastPeriodDefaultValue, fastPeriodRange));
		parameters.add(new StudyParameterProperty<Integer>(parameters.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD_ROC, fastPeriodDefaultValue, fastPeriodRange));
		
		return parameters;
	}

	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		List<StudySeriesProperty> sourceSeries = new ArrayList<StudySeriesProperty>(2);
		// Series properties are borrowed from the chart's output definitions, highs first, then
		// lows.
		sourceSeries.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_HIGHS));
		sourceSeries.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_LOWS));				

		return sourceSeries;
	}

	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		List<StudySeriesProperty> outputSeries = new ArrayList<StudySeriesProperty>(1);

		// The main output is drawn as a solid line in RGB 0, 153, 51.
		DrawColor mainDrawColor = new DrawColor(0, 153, 51);
		DrawColor[] mainDrawColors = new DrawColor[] {mainDrawColor};
		DrawType mainDrawType = DrawType.DRAW_LINE;
		DrawStyle mainDrawStyle = DrawStyle.STYLE_SOLID;
		
		outputSeries.add(new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, mainDrawColors, mainDrawType, mainDrawStyle));
		
		return outputSeries;
	}

	/**
	 * Private, so instances come only from the holder.
	 */
	private ChvProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), 0d);
	}
}
