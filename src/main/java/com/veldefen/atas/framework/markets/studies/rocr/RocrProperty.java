/*
 * Describes the ratio rate-of-change study to the framework: its code, one integer period
 * parameter, the closes input and a single main output line. The three builder methods produce the
 * lists passed to the StudyProperty constructor. The one shared instance is created lazily through
 * the holder class.
 */
package com.veldefen.atas.framework.markets.studies.rocr;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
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

public class RocrProperty extends StudyProperty {

	// parameters

	public static final String STUDY_CODE 				= IndicatorAlgo.ROCR.getCode();

	/**
	 * This is the key used in parameter maps; RocrSettings reads and writes the period under this
	 * name.
	 */
	public static final String INPUT_PARAMETER_PERIOD 	= "period";

	public static final List<StudyParameterProperty<?>> buildInputParameters() {

		final List<StudyParameterProperty<?>> result 	= new ArrayList<>(1);

		// period
		result.add(new StudyParameterProperty<>(result.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 10, new IntegerRange(1, 999, 1)));

		return result;
	}

	// input series

	public static final String INPUT_SERIES_CLOSES 				= "closes";

	public static final List<StudySeriesProperty> buildInputSeriesProperties() {

		final List<StudySeriesProperty> result 	= new ArrayList<>(1);
		// Takes the description of the chart's closes output, so this input is declared by that
		// existing property.
		result.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));

		return result;
	}

	// output series

	public static final String OUTPUT_SERIES_MAIN 			= "main";

	public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> result 	= new ArrayList<>(1);

		// Index 0, drawn as a solid blue line; Rocr looks this up by OUTPUT_SERIES_MAIN to create
		// its series.
		result.add(new StudySeriesProperty(result.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[]{DrawColor.DEFAULT_BLUE}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

		return result;
	}

	// singleton part

	public static class SingletonHolder {
		/**
		 * Built when the holder is first touched, which getInstance triggers once this class's
		 * static codes are already set.
		 */
		public static final RocrProperty INSTANCE = new RocrProperty();
	}

	/** static getter */
	public static final RocrProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/** private, singleton */
	private RocrProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(),  buildOutputSeriesProperties());
	}
}
