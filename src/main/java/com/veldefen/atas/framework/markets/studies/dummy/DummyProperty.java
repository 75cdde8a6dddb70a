/*
 * Describes the dummy study to the framework: no parameters, the chart study's six outputs of the
 * same names as inputs, and six solid lines as outputs, each with its own colour. Everything is
 * bundled into a singleton that is built on the first getInstance call.
 */
package com.veldefen.atas.framework.markets.studies.dummy;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;

import java.util.ArrayList;
import java.util.List;

public class DummyProperty extends StudyProperty {
	/**
	 * Input keys that DummySettings uses to find each source series in its input map.
	 */
	public static final String INPUT_SERIES_OPENS = "opens";
	public static final String INPUT_SERIES_HIGHS = "highs";
	public static final String INPUT_SERIES_LOWS = "lows";
	public static final String INPUT_SERIES_CLOSES = "closes";
	public static final String INPUT_SERIES_VOLUMES = "volumes";
	public static final String INPUT_SERIES_OPEN_INT = "openInterests";

	/**
	 * The output codes reuse the exact strings of the input keys, so each output has the same name
	 * as the input it mirrors.
	 */
	public static final String OUTPUT_SERIES_OPENS = "opens";
	public static final String OUTPUT_SERIES_HIGHS = "highs";
	public static final String OUTPUT_SERIES_LOWS = "lows";
	public static final String OUTPUT_SERIES_CLOSES = "closes";
	public static final String OUTPUT_SERIES_VOLUMES = "volumes";
	public static final String OUTPUT_SERIES_OPEN_INT = "openInterests";

	/**
	 * The study takes no parameters; a new empty list is returned on each call.
	 */
	public static final List<StudyParameterProperty<?>> buildInputParameters() {
		return new ArrayList<>();
	}

	public static final List<StudySeriesProperty> buildInputSeriesProperties() {
		List<StudySeriesProperty> studySeriesProperties = new ArrayList<>(6);

		// Each input descriptor is the chart study's output of that name; these literals match the
		// INPUT_SERIES constants above.
		studySeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(
				"opens"));
		studySeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(
				"highs"));
		studySeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(
				"lows"));
		studySeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(
				"closes"));
		studySeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(
				"volumes"));
		studySeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(
				"openInterests"));

		return studySeriesProperties;
	}

	public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
		List<StudySeriesProperty> studySeriesProperties = new ArrayList<>(6);

		// The first argument is the position in the list, so opens is 0 and open interests is 5;
		// adding or reordering entries shifts these indices.
		studySeriesProperties.add(new StudySeriesProperty(studySeriesProperties.size(), STUDY_CODE,
				OUTPUT_SERIES_OPENS, new DrawColor[] { new DrawColor(255, 0, 0) }, DrawType.DRAW_LINE,
				DrawStyle.STYLE_SOLID));
		studySeriesProperties.add(new StudySeriesProperty(studySeriesProperties.size(), STUDY_CODE,
				OUTPUT_SERIES_HIGHS, new DrawColor[] { new DrawColor(0, 255, 0) }, DrawType.DRAW_LINE,
				DrawStyle.STYLE_SOLID));
		studySeriesProperties.add(new StudySeriesProperty(studySeriesProperties.size(), STUDY_CODE,
				OUTPUT_SERIES_LOWS, new DrawColor[] { new DrawColor(0, 0, 255) }, DrawType.DRAW_LINE,
				DrawStyle.STYLE_SOLID));
		studySeriesProperties.add(new StudySeriesProperty(studySeriesProperties.size(), STUDY_CODE,
				OUTPUT_SERIES_CLOSES, new DrawColor[] { new DrawColor(125, 0, 255) }, DrawType.DRAW_LINE,
				DrawStyle.STYLE_SOLID));
		studySeriesProperties.add(new StudySeriesProperty(studySeriesProperties.size(), STUDY_CODE,
				OUTPUT_SERIES_VOLUMES, new DrawColor[] { new DrawColor(0, 125, 255) }, DrawType.DRAW_LINE,
				DrawStyle.STYLE_SOLID));
		studySeriesProperties.add(new StudySeriesProperty(studySeriesProperties.size(), STUDY_CODE,
				OUTPUT_SERIES_OPEN_INT, new DrawColor[] { new DrawColor(125, 125, 255) }, DrawType.DRAW_LINE,
				DrawStyle.STYLE_SOLID));

		return studySeriesProperties;
	}

	/**
	 * Taken from the DUMMY algorithm, so the property and the algorithm share one code.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.DUMMY.getCode();

	public static final DummyProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private DummyProperty() {
		// Passes the code, the empty parameter list and both series lists to StudyProperty along
		// with a true flag.
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
	}

	/**
	 * Holding the instance in a nested class defers building it until getInstance is first called.
	 */
	public static class SingletonHolder {
		public static final DummyProperty INSTANCE = new DummyProperty();
	}
}
