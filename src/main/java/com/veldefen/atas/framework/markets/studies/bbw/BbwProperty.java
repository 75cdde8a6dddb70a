/*
 * Declares the Bollinger Band Width study for the framework: its code, the period and smoothing
 * factor parameters with defaults and ranges, the chart's closes series as its single input and
 * one drawn output line. A lazily created singleton holds the description. The key constants
 * defined here are the lookup keys the BBW settings use for their maps.
 */
package com.veldefen.atas.framework.markets.studies.bbw;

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

public class BbwProperty extends StudyProperty {

	/**
	 * Comes from the BBW algorithm, so the property and the algorithm report the same code.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.BBW.getCode();

	public static final String INPUT_SERIES_CLOSES = "closes";

	public static final String INPUT_PARAMETER_PERIOD = "period";
	public static final String INPUT_PARAMETER_SMOOTHING_FACTOR = "smoothingFactor";
	public static final String OUTPUT_SERIES_MAIN = "main";

	/**
	 * Parameter indexes come from the list size at each add, so period gets 0 and smoothing factor
	 * gets 1; changing the add order changes them.
	 */
	public static final List<StudyParameterProperty<?>> buildInputParameters() {
		final List<StudyParameterProperty<?>> properties = new ArrayList<StudyParameterProperty<?>>(2);
		// Period has default 20 and an IntegerRange made of 10, 1000 and 1.
		properties.add(new StudyParameterProperty<Integer>(
				properties.size(),
				STUDY_CODE,
				INPUT_PARAMETER_PERIOD, Integer.valueOf(20),
				new IntegerRange(Integer.valueOf(10), Integer.valueOf(1000), Integer.valueOf(1))));
		// Smoothing factor has default 2.0, widened exactly from the float literal, and a
		// DoubleRange made of 0.01, 100 and 0.001.
		properties.add(new StudyParameterProperty<Double>(
				properties.size(),
				STUDY_CODE,
				INPUT_PARAMETER_SMOOTHING_FACTOR, Double.valueOf(2F),
				new DoubleRange(Double.valueOf(0.01), Double.valueOf(100), Double.valueOf(0.001))));
		return properties;
	}

	public static final List<StudySeriesProperty> buildInputSeriesProperties() {
		final List<StudySeriesProperty> properties = new ArrayList<StudySeriesProperty>(1);
		// Takes the closes output series property of the chart study, so the input reads the
		// chart's closing prices.
		properties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
		return properties;
	}

	public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> properties = new ArrayList<StudySeriesProperty>(1);
		// The only output, main at index 0, is a solid line in one RGB color.
		properties.add(new StudySeriesProperty(
				properties.size(),
				STUDY_CODE,
				OUTPUT_SERIES_MAIN,
				new DrawColor[] {new DrawColor(119, 136, 153)},
				DrawType.DRAW_LINE,
				DrawStyle.STYLE_SOLID));
		return properties;
	}

	@SuppressWarnings("synthetic-access")
	public static final BbwProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * Loaded on the first getInstance call, which builds the single instance; JVM class
	 * initialization guarantees that runs once.
	 */
	public static class SingletonHolder {
		public static final BbwProperty INSTANCE = new BbwProperty();
	}

	private BbwProperty() {
		super(
				STUDY_CODE,
				buildInputParameters(),
				buildInputSeriesProperties(),
				buildOutputSeriesProperties());
	}
}
