/*
 * Describes the Ichimoku study: three integer period parameters with defaults and ranges, three
 * input series, and six output series with colours and draw types. The input series reuse the
 * chart study's output series properties, looked up by name. A single instance is built lazily
 * through a holder class from the three builder lists and STUDY_CODE. Ichimoku and
 * IchimokuSettings use the code constants here to fetch properties and read parameters.
 */
package com.veldefen.atas.framework.markets.studies.ichimoku;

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

/**
 *
 * <p>Properties for the Ichimoku study.</p>
 *
 */
public class IchimokuProperty extends StudyProperty {

	/**
	 * These names must match the chart property's output series codes, because
	 * buildInputSeriesProperties looks them up by these strings.
	 */
	public static final String INPUT_SERIES_HIGHS = "highs";
	public static final String INPUT_SERIES_LOWS = "lows";
	public static final String INPUT_SERIES_CLOSES = "closes";

	public static final String INPUT_PARAMETER_PERIOD9 = "period9";
	public static final String INPUT_PARAMETER_PERIOD26 = "period26";
	public static final String INPUT_PARAMETER_PERIOD52 = "period52";

	/**
	 * Output codes are used by Ichimoku to fetch the series properties; OUTPUT_SERIES_KIJUN_SEN
	 * holds the string "kinjun".
	 */
	public static final String OUTPUT_SERIES_TENKAN_SEN = "tenkan";
	public static final String OUTPUT_SERIES_KIJUN_SEN = "kinjun";
	public static final String OUTPUT_SERIES_CHIKOU_SPAN = "chikou";
	public static final String OUTPUT_SERIES_SENKOU_SPAN_A = "senkouSpanA";
	public static final String OUTPUT_SERIES_SENKOU_SPAN_B = "senkouSpanB";
	public static final String OUTPUT_SERIES_KUMO = "kumo"; //senkouSpanA-senkouSpanB also called Ichimoku Cloud

	/**
	 * The study code comes from the ICHIMOKU algorithm instance, so properties and algorithm share
	 * one code.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.ICHIMOKU.getCode();

	public static List<StudyParameterProperty<?>> buildInputParameters() {
		// Each entry is indexed by result.size() at the time it is added, giving 0, 1 and 2;
		// reordering the add calls changes these indexes.
		final List<StudyParameterProperty<?>> result = new ArrayList<StudyParameterProperty<?>>(3);
		// Default 9, constrained by IntegerRange(1, 999, 1); the other two periods use the same
		// range with defaults 26 and 52.
		result.add(new StudyParameterProperty<Integer>(result.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD9, 9, new IntegerRange(1, 999, 1)));
		result.add(new StudyParameterProperty<Integer>(result.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD26, 26, new IntegerRange(1, 999, 1)));
		result.add(new StudyParameterProperty<Integer>(result.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD52, 52, new IntegerRange(1, 999, 1)));
		return result;
	}

	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		final List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(3);
		// Input series properties are not created here but reused from the chart study's outputs
		// by code.
		result.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_HIGHS));
		result.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_LOWS));
		result.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
		return result;
	}

	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(6);
		// Output indexes follow the same result.size() scheme, 0 to 5 in this order; each of the
		// first five has one colour and a solid line.
		result.add(new StudySeriesProperty(result.size(), STUDY_CODE, OUTPUT_SERIES_TENKAN_SEN,
				new DrawColor[] {new DrawColor(0, 0, 204)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		result.add(new StudySeriesProperty(result.size(), STUDY_CODE, OUTPUT_SERIES_KIJUN_SEN,
				new DrawColor[] {new DrawColor(255, 102, 0)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		result.add(new StudySeriesProperty(result.size(), STUDY_CODE, OUTPUT_SERIES_CHIKOU_SPAN,
				new DrawColor[] {new DrawColor(51, 153, 255)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		result.add(new StudySeriesProperty(result.size(), STUDY_CODE, OUTPUT_SERIES_SENKOU_SPAN_A,
				new DrawColor[] {new DrawColor(0, 128, 128)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		result.add(new StudySeriesProperty(result.size(), STUDY_CODE, OUTPUT_SERIES_SENKOU_SPAN_B,
				new DrawColor[] {new DrawColor(204, 0, 51)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		// Kumo is the only output with two colours and is drawn as a histogram pair.
		result.add(new StudySeriesProperty(result.size(), STUDY_CODE, OUTPUT_SERIES_KUMO,
				new DrawColor[] {new DrawColor(0, 153, 51), DrawColor.DEFAULT_RED}, DrawType.DRAW_HISTOGRAM_PAIR,
				DrawStyle.STYLE_SOLID));
		return result;
	}

	public static final IchimokuProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * Holder idiom: INSTANCE is created when the holder class is first initialised, normally on
	 * the first getInstance call, relying on JVM class initialisation.
	 */
	public static class SingletonHolder {
		public static final IchimokuProperty INSTANCE = new IchimokuProperty();
	}

	private IchimokuProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
	}
}
