/*
 * Describes the study to the framework. Its code is taken from IndicatorAlgo.ADB, and it has two
 * input parameters, period and factor, each with a default value and a range. It has two input
 * series taken from the chart study's outputs, highs and lows, and two output series, upper and
 * lower, drawn as solid lines. A single shared instance is reached through a holder class.
 */
package com.veldefen.atas.framework.markets.studies.adb;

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

public class AdbProperty extends StudyProperty {
	public static final String STUDY_CODE = IndicatorAlgo.ADB.getCode();
	/**
	 * AdbSettings uses these keys to read parameters and series, and Adb uses the output keys to
	 * fetch its series properties.
	 */
	public static final String INPUT_PARAMETER_PERIOD = "period";
	public static final String INPUT_PARAMETER_FACTOR = "factor";
	public static final String INPUT_SERIES_HIGHS =  "highs";
	public static final String INPUT_SERIES_LOWS = "lows";
	public static final String OUTPUT_SERIES_UPPER = "upper";
	public static final String OUTPUT_SERIES_LOWER = "lower";
	
	public static final List<StudyParameterProperty<?>> buildInputParameters() {
		final List<StudyParameterProperty<?>> tempValue = new ArrayList<StudyParameterProperty<?>>(2);
		// Period gets index 0, a default of 25, and an IntegerRange built from 1, 100 and 1.
		tempValue.add(new StudyParameterProperty<Integer>(tempValue.size(), AdbProperty.STUDY_CODE, AdbProperty.INPUT_PARAMETER_PERIOD, Integer.valueOf(25), new IntegerRange(Integer.valueOf(1),Integer.valueOf(100),Integer.valueOf(1))));
		// Factor gets index 1, a default of 0.0005, and a DoubleRange built from 0.0001, 0.9999
		// and 0.001.
		tempValue.add(new StudyParameterProperty<Double>(tempValue.size(), AdbProperty.STUDY_CODE, AdbProperty.INPUT_PARAMETER_FACTOR, Double.valueOf(0.0005D), new DoubleRange(Double.valueOf(0.0001D),Double.valueOf(0.9999D),Double.valueOf(0.001D))));
		return tempValue;
	}
	
	public static final List<StudySeriesProperty> buildInputSeriesProperties() {
		final List<StudySeriesProperty> tempValue = new ArrayList<StudySeriesProperty>(2);
		// The literals have the same values as INPUT_SERIES_HIGHS and INPUT_SERIES_LOWS.
		tempValue.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
		tempValue.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));
		return tempValue;
	}
	
	public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> tempValue = new ArrayList<StudySeriesProperty>(2);
		// Indexes come from the list size, so upper is 0 and lower is 1; reordering these lines
		// swaps them.
		tempValue.add(new StudySeriesProperty(tempValue.size(), AdbProperty.STUDY_CODE, AdbProperty.OUTPUT_SERIES_UPPER, new DrawColor[] { new DrawColor(165,42,42)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		tempValue.add(new StudySeriesProperty(tempValue.size(), AdbProperty.STUDY_CODE, AdbProperty.OUTPUT_SERIES_LOWER, new DrawColor[] { new DrawColor(0,128,128)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		return tempValue;
	}
	
	/**
	 * INSTANCE is created when this holder class is first initialized.
	 */
	public static class SingletonHolder {
		public static final AdbProperty INSTANCE = new AdbProperty();
	}
	
	public static final AdbProperty getInstance() {
		return AdbProperty.SingletonHolder.INSTANCE;
	}
	
	private AdbProperty() {
		super(AdbProperty.STUDY_CODE,
			  AdbProperty.buildInputParameters(),
			  AdbProperty.buildInputSeriesProperties(),
			  AdbProperty.buildOutputSeriesProperties(),
			  true
		);
	}
}
