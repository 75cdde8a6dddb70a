/*
 * Describes the REI study to the framework: its code, taken from the REI algorithm so that both
 * agree, one integer period parameter, three input series matching the chart's highs, lows and
 * closes, and one output line. The description is built once, in the private constructor, and
 * shared through getInstance.
 */
package com.veldefen.atas.framework.markets.studies.rei;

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

public class ReiProperty extends StudyProperty {
	public static final String STUDY_CODE = IndicatorAlgo.REI.getCode();

	public static final String INPUT_PARAMETER_PERIOD = "period";

	public static final String INPUT_SERIES_HIGHS = "highs";
	public static final String INPUT_SERIES_LOWS = "lows";
	public static final String INPUT_SERIES_CLOSES = "closes";

	public static final String OUTPUT_SERIES_MAIN = "main";

	public static final List<StudyParameterProperty<?>> buildInputParameters() {
		List<StudyParameterProperty<?>> result = new ArrayList<>(1);
		// result.size() gives the parameter its position, 0 here; the period defaults to 8 within
		// 1 to 100 in steps of 1.
		result.add(new StudyParameterProperty<Integer>(result.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 8,
				new IntegerRange(1, 100, 1)));
		return result;
	}

	public static final List<StudySeriesProperty> buildInputSeriesProperties() {
		List<StudySeriesProperty> result = new ArrayList<>(3);
		// Inputs reuse the chart study's own output series properties, so each input code must be
		// one that the chart defines.
		result.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_HIGHS));
		result.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_LOWS));
		result.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
		return result;
	}

	public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
		List<StudySeriesProperty> result = new ArrayList<>(1);
		// The single output is a solid line keyed by OUTPUT_SERIES_MAIN, which Rei uses to create
		// its main series.
		result.add(new StudySeriesProperty(result.size(), STUDY_CODE, OUTPUT_SERIES_MAIN,
				new DrawColor[]{new DrawColor(165, 42, 42)},
				DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		return result;
	}

	/**
	 * The holder class loads only on the first getInstance call, so the JVM builds the instance
	 * once and lazily.
	 */
	public static class SingletonHolder {
		public static final ReiProperty INSTANCE = new ReiProperty();
	}

	public static final ReiProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private ReiProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
	}
}
