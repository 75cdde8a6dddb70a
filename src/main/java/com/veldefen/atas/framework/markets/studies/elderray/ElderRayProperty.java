/*
 * Describes the Elder Ray study to the framework: its code, a period parameter, three input series
 * and two output series. The lists are built once, when the singleton is first requested. The key
 * constants must match those read by ElderRaySettings and those ElderRay uses to fetch its output
 * properties.
 */
package com.veldefen.atas.framework.markets.studies.elderray;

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

public class ElderRayProperty  extends StudyProperty {

	public static final String STUDY_CODE = IndicatorAlgo.ER.getCode();

	public static final String INPUT_SERIES_CLOSES = "closes";
	public static final String INPUT_SERIES_HIGHS = "highs";
	public static final String INPUT_SERIES_LOWS = "lows";

	public static final String OUTPUT_SERIES_BEAR = "bear";
	public static final String OUTPUT_SERIES_BULL = "bull";
	
	public static final String INPUT_PARAMETER_PERIOD = "period";

	public static List<StudyParameterProperty<?>> buildInputParameters() {
		final List<StudyParameterProperty<?>> list = new ArrayList<StudyParameterProperty<?>>(1);
		// Period defaults to 13 with IntegerRange(10, 100, 1), at position 0 of the parameter
		// list.
		list.add(new StudyParameterProperty<Integer>(list.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 13, new IntegerRange(10, 100, 1)));

		return list;
	}

	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		final List<StudySeriesProperty> list = new ArrayList<StudySeriesProperty>(3);
		// The inputs take the chart's own output properties in the order highs, lows, closes, so
		// their codes match what the chart produces.
		list.add(ChartProperty.getInstance().<StudySeriesProperty> getOutputSeriesProperty(INPUT_SERIES_HIGHS));
		list.add(ChartProperty.getInstance().<StudySeriesProperty> getOutputSeriesProperty(INPUT_SERIES_LOWS));
		list.add(ChartProperty.getInstance().<StudySeriesProperty> getOutputSeriesProperty(INPUT_SERIES_CLOSES));

		return list;
	}

	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> list = new ArrayList<StudySeriesProperty>(2);
		// Bear takes index 0 and bull index 1, from the list size at insertion; both are drawn as
		// solid lines in the given RGB colors.
		list.add(new StudySeriesProperty(list.size(), STUDY_CODE, OUTPUT_SERIES_BEAR, new DrawColor[] { new DrawColor(255,165,0) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		list.add(new StudySeriesProperty(list.size(), STUDY_CODE, OUTPUT_SERIES_BULL, new DrawColor[] { new DrawColor(255, 182, 193) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

		return list;
	}

	/**
	 * The instance is built when getInstance first touches SingletonHolder; JVM class
	 * initialization makes that thread-safe.
	 */
	public static class SingletonHolder {
		public static final ElderRayProperty INSTANCE = new ElderRayProperty();
	}

	public static final ElderRayProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private ElderRayProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
	}
}
