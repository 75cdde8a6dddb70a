/*
 * Describes the Renko study to the framework. It gives the code from the Renko algorithm, one
 * pipSize parameter, four input series taken from the chart's highs, lows, closes and volumes, and
 * six output series. Renko creates its output series from these codes and registers them in
 * outputSeriesByCode. The instance is built once and shared through getInstance.
 */
package com.veldefen.atas.framework.markets.studies.renko;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.DoubleRange;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

public class RenkoProperty extends StudyProperty {
	public static final String STUDY_CODE = IndicatorAlgo.RENKO.getCode();

	/**
	 * Renko can overwrite this value: once the source closes hold more than 20 values,
	 * computePipSize stores a 20-bar ATR through the settings.
	 */
	public static final String INPUT_PARAMETER_PIP_SIZE = "pipSize";

	public static final String INPUT_SERIES_HIGHS = "highs";
	public static final String INPUT_SERIES_LOWS = "lows";
	public static final String INPUT_SERIES_CLOSES = "closes";
	public static final String INPUT_SERIES_VOLUMES = "volumes";

	/**
	 * The output codes for highs, lows and closes reuse the input code strings. Inputs name chart
	 * series, while outputs name this study's own series, so the two sets are looked up
	 * separately.
	 */
	public static final String OUTPUT_SERIES_HIGHS = "highs";
	public static final String OUTPUT_SERIES_LOWS = "lows";
	public static final String OUTPUT_SERIES_CLOSES = "closes";
	public static final String OUTPUT_SERIES_OPENS = "opens";
	public static final String OUTPUT_SERIES_VOLUMES = "volumes";
	public static final String OUTPUT_SERIES_TIME_STAMPS = "timeStamps";

	public static final List<StudyParameterProperty<?>> buildInputParameters() {
		List<StudyParameterProperty<?>> result = new ArrayList<>(1);
		// pipSize defaults to 0.001 within 0.0001 to 999 in steps of 0.0001.
		result.add(new StudyParameterProperty<Double>(result.size(), STUDY_CODE, INPUT_PARAMETER_PIP_SIZE, 0.001d,
				new DoubleRange(0.0001d, 999d, 0.0001d)));
		return result;
	}

	public static final List<StudySeriesProperty> buildInputSeriesProperties() {
		List<StudySeriesProperty> result = new ArrayList<>(4);
		// Each input is the chart study's own output property for the same code, so the chart must
		// define all four codes.
		result.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_HIGHS));
		result.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_LOWS));
		result.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
		result.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_VOLUMES));
		return result;
	}

	public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
		// result.size() numbers the outputs 0 to 5 in the order opens, lows, highs, closes,
		// volumes, time stamps, so reordering these calls changes those indexes.
		List<StudySeriesProperty> result = new ArrayList<>(1);
		result.add(new StudySeriesProperty(result.size(), STUDY_CODE, OUTPUT_SERIES_OPENS,
				new DrawColor[]{DrawColor.DEFAULT_BLUE},
				DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		result.add(new StudySeriesProperty(result.size(), STUDY_CODE, OUTPUT_SERIES_LOWS,
				new DrawColor[]{DrawColor.DEFAULT_YELLOW},
				DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		result.add(new StudySeriesProperty(result.size(), STUDY_CODE, OUTPUT_SERIES_HIGHS,
				new DrawColor[]{DrawColor.DEFAULT_RED},
				DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		result.add(new StudySeriesProperty(result.size(), STUDY_CODE, OUTPUT_SERIES_CLOSES,
				new DrawColor[]{DrawColor.DEFAULT_GREEN},
				DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		result.add(new StudySeriesProperty(result.size(), STUDY_CODE, OUTPUT_SERIES_VOLUMES,
				new DrawColor[]{DrawColor.DEFAULT_MAGENTA},
				DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		// Time stamps use DRAW_NONE: the series stays an output that Renko returns from
		// getTimeStamps, but it is not drawn as a line.
		result.add(new StudySeriesProperty(result.size(), STUDY_CODE, OUTPUT_SERIES_TIME_STAMPS,
				new DrawColor[]{DrawColor.DEFAULT_YELLOW},
				DrawType.DRAW_NONE, DrawStyle.STYLE_SOLID));
		return result;
	}

	public static class SingletonHolder {
		/**
		 * The holder class loads only on the first getInstance call, so the JVM builds the
		 * instance once and lazily.
		 */
		public static final RenkoProperty INSTANCE = new RenkoProperty();
	}

	public static final RenkoProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private RenkoProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
	}
}
