/*
 * Describes the RWI study to the framework: one integer period parameter, the chart's highs, lows
 * and closes as inputs, and two line outputs named high and low. A single instance is built lazily
 * through a holder class, and Rwi and RwiSettings look up series and parameters on it by the
 * string constants declared here.
 */
package com.veldefen.atas.framework.markets.studies.rwi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;

import java.util.ArrayList;
import java.util.List;

public class RwiProperty extends StudyProperty {

	public static final String INPUT_PARAMETER_PERIOD = "period";
	public static final String INPUT_SERIES_HIGHS = "highs";
	public static final String INPUT_SERIES_LOWS = "lows";
	public static final String INPUT_SERIES_CLOSES = "closes";

	public static final String OUTPUT_SERIES_HIGH = "high";
	public static final String OUTPUT_SERIES_LOW = "low";

	/**
	 * Taken from the algorithm so that the property description and IndicatorAlgo.RWI share one
	 * study code.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.RWI.getCode();

	public static final List<StudyParameterProperty<?>> buildInputParameters() {
		final List<StudyParameterProperty<?>> studyParameterPropertyList = new ArrayList<>(2);
		// The list starts empty, so the counter gives the period parameter position 0.
		int counter = studyParameterPropertyList.size();

		// The period defaults to 14 and is limited to 1 through 1000 in steps of 1.
		studyParameterPropertyList.add(new StudyParameterProperty<Integer>(counter++, RwiProperty.STUDY_CODE,
				RwiProperty.INPUT_PARAMETER_PERIOD, 14, new IntegerRange(1, 1000, 1)));

		return studyParameterPropertyList;
	}

	public static final List<StudySeriesProperty> buildInputSeriesProperties() {
		final List<StudySeriesProperty> properties = new ArrayList<>(3);

		// The inputs reuse the chart's own output series properties; the keys match
		// INPUT_SERIES_HIGHS, INPUT_SERIES_LOWS and INPUT_SERIES_CLOSES.
		properties.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
		properties.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));
		properties.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
		return properties;
	}

	public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> properties = new ArrayList<>(2);

		// Positions come from properties.size(), so high is output 0 and low is output 1, both
		// drawn as solid lines.
		properties.add(new StudySeriesProperty(properties.size(), RwiProperty.STUDY_CODE, RwiProperty.OUTPUT_SERIES_HIGH, new DrawColor[] { new DrawColor(
				0, 0, 204) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

		properties.add(new StudySeriesProperty(properties.size(), RwiProperty.STUDY_CODE, RwiProperty.OUTPUT_SERIES_LOW, new DrawColor[] { new DrawColor(
				255, 102, 0) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

		return properties;
	}

	/**
	 * The JVM initializes the holder on the first getInstance call, so the single instance is
	 * created lazily and only once, even across threads.
	 */
	public static class SingletonHolder {
		public static final RwiProperty INSTANCE = new RwiProperty();
	}

	public static final RwiProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private RwiProperty() {
		// Runs all three builders once, when the single instance is created.
		super(RwiProperty.STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
	}
}
