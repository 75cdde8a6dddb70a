/*
 * Describes the balance-of-power study to the framework: its code, no input parameters, the four
 * price series it reads and the single line it draws. The description is a lazily created
 * singleton, and the key constants below are the names BopSettings uses in its parameter and
 * series maps.
 */
package com.veldefen.atas.framework.markets.studies.bop;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

public class BopProperty extends StudyProperty {

	public static final String INPUT_SERIES_OPENS = "opens";
	public static final String INPUT_SERIES_HIGHS = "highs";
	public static final String INPUT_SERIES_LOWS = "lows";
	public static final String INPUT_SERIES_CLOSES = "closes";
	public static final String OUTPUT_SERIES_MAIN = "main";
	/**
	 * Taken from the algorithm registry so the study code matches the one IndicatorAlgo.BOP
	 * reports.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.BOP.getCode();
	
	/*
	 * Constructors
	 */
	
	public static class SingletonHolder {
		/**
		 * The holder is initialised on the first getInstance call, after STUDY_CODE is already
		 * set, so the constructor never sees a null code.
		 */
		public static final BopProperty INSTANCE = new BopProperty();
	}
	
	public static final BopProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	/*
	 * Builders
	 */
	
	public static final List<StudyParameterProperty<?>> buildInputParameters() {
		return new ArrayList<>(0);
	}
	
	public static final List<StudySeriesProperty> buildInputSeriesProperties() {
		// Reuses the chart study's output series descriptions for opens, highs, lows and closes
		// rather than defining new ones.
		final List<StudySeriesProperty> inputSeries = new ArrayList<>(4);
		inputSeries.add(
				ChartProperty.getInstance().getOutputSeriesProperty("opens"));
		inputSeries.add(
				ChartProperty.getInstance().getOutputSeriesProperty("highs"));
		inputSeries.add(
				ChartProperty.getInstance().getOutputSeriesProperty("lows"));
		inputSeries.add(
				ChartProperty.getInstance().getOutputSeriesProperty("closes"));
		return inputSeries;
	}

	public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> outputSeries = new ArrayList<>(1);
		// The index is the list size before adding, so main gets index 0; it is drawn as a solid
		// line in one fixed colour.
		outputSeries.add(
				new StudySeriesProperty(outputSeries.size(),
						STUDY_CODE,
						OUTPUT_SERIES_MAIN,
						new DrawColor[] { new DrawColor(0xB0, 0x30, 0x60) },
						DrawType.DRAW_LINE,
						DrawStyle.STYLE_SOLID));
		return outputSeries;
	}
	
	/*
	 * Private Constructors
	 */
	private BopProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
	}
	
}
