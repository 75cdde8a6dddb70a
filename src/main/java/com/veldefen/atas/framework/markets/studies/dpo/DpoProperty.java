/*
 * Describes the DPO study to the framework: one integer period parameter, the chart's closes
 * series as input, and one drawn output line. These three lists go to the StudyProperty
 * constructor together with the study code, inside a singleton that is created lazily.
 */
package com.veldefen.atas.framework.markets.studies.dpo;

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

public class DpoProperty extends StudyProperty {
	public static final String INPUT_PARAMETER_PERIOD = "period";

	public static final String INPUT_SERIES_CLOSES = "closes";

	public static final String OUTPUT_SERIES_MAIN = "main";

	public static List<StudyParameterProperty<?>> buildInputParameters() {
		final List<StudyParameterProperty<?>> studyParameters = new ArrayList<>(1);

		// Each property takes its list position as index, so period is entry 0; it defaults to 10
		// and is bounded by an IntegerRange built from 1, 999 and 1.
		studyParameters.add(new StudyParameterProperty<Integer>(studyParameters.size(), STUDY_CODE,
				INPUT_PARAMETER_PERIOD, Integer.valueOf(10), new IntegerRange(Integer.valueOf(1),
						Integer.valueOf(999), Integer.valueOf(1))));

		return studyParameters;
	}

	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		final List<StudySeriesProperty> seriesPropties = new ArrayList<>(1);

		// The input descriptor is the chart study's output named closes, the same string as
		// INPUT_SERIES_CLOSES.
		seriesPropties.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));

		return seriesPropties;
	}

	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> seriesPropties = new ArrayList<>(1);

		// The single output, main, is drawn as a solid line in the default red.
		seriesPropties.add(new StudySeriesProperty(seriesPropties.size(), STUDY_CODE, OUTPUT_SERIES_MAIN,
				new DrawColor[] { DrawColor.DEFAULT_RED }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

		return seriesPropties;
	}

	/**
	 * Taken from the DPO algorithm, so property, settings and algorithm all share one code.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.DPO.getCode();

	public static final DpoProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private DpoProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), 0.0);
	}

	/**
	 * The holder class is initialized only on the first getInstance call, so the singleton is
	 * built then rather than when DpoProperty loads.
	 */
	public static class SingletonHolder {
		public static final DpoProperty INSTANCE = new DpoProperty();
	}
}
