/*
 * Describes the study to the framework: its code, one integer period parameter, the chart series
 * it reads and the three line series it draws. The single instance is built lazily through a
 * holder class on the first getInstance call. The name constants here are the map keys KcSettings
 * uses and the names Kc uses to fetch its output properties, so renaming one must be matched in
 * both places.
 */
package com.veldefen.atas.framework.markets.studies.kc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

public class KcProperty extends StudyProperty {
	/**
	 * Taken from the algorithm, so the study and its algorithm share one code.
	 */
	public final static String STUDY_CODE = IndicatorAlgo.KC.getCode();
	public final static String INPUT_PARAMETER_PERIOD = "period";
	public final static String INPUT_SERIES_HIGHS = "highs";
	public final static String INPUT_SERIES_LOWS = "lows";
	public final static String INPUT_SERIES_CLOSES = "closes";
	public final static String OUTPUT_SERIES_KC_MIDDLE_LINE = "kcMiddleLine";
	public final static String OUTPUT_SERIES_KC_UPPER_LINE = "kcUpperLine";
	public final static String OUTPUT_SERIES_KC_LOW_LINE = "kcLowerLine";

	/**
	 * The single parameter, period, defaults to 10 and is bounded by 1 and 999; its index is the
	 * list size before adding, which is 0.
	 */
	public static List<StudyParameterProperty<?>> buildInputParameters() {
		List<StudyParameterProperty<?>> inputParameters = new ArrayList<StudyParameterProperty<?>>(1);
		inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), KcProperty.STUDY_CODE, KcProperty.INPUT_PARAMETER_PERIOD,
				Integer.valueOf(10),
				new IntegerRange(Integer.valueOf(1), Integer.valueOf(999), Integer.valueOf(1))));

		return inputParameters;
	}

	/**
	 * Reuses the chart's own output series properties, looked up by the same names, so the study
	 * reads highs, lows and closes straight from the chart.
	 */
	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		List<StudySeriesProperty> inputSeriesProperties = new ArrayList<StudySeriesProperty>(3);
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(KcProperty.INPUT_SERIES_HIGHS));
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(KcProperty.INPUT_SERIES_LOWS));
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(KcProperty.INPUT_SERIES_CLOSES));
		return inputSeriesProperties;
	}

	/**
	 * Each output gets its list position as its index (0 middle, 1 upper, 2 lower), one color and
	 * a solid line style.
	 */
	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		List<StudySeriesProperty> outputSeriesProperties = new ArrayList<StudySeriesProperty>(3);
		outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), KcProperty.STUDY_CODE, 
				KcProperty.OUTPUT_SERIES_KC_MIDDLE_LINE, new DrawColor[] {
				DrawColor.DEFAULT_RED }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), KcProperty.STUDY_CODE, 
				KcProperty.OUTPUT_SERIES_KC_UPPER_LINE, new DrawColor[] {
				new DrawColor(0, 0, 204) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), KcProperty.STUDY_CODE, 
				KcProperty.OUTPUT_SERIES_KC_LOW_LINE, new DrawColor[] {
				DrawColor.DEFAULT_GREEN }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		return outputSeriesProperties;
	}

	public static final KcProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private KcProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(),
				buildOutputSeriesProperties(), true);
	}

	/**
	 * Java loads this nested class, and so builds INSTANCE, only when getInstance first touches
	 * it, and class loading makes that single construction thread-safe.
	 */
	public static class SingletonHolder {
		public final static KcProperty INSTANCE = new KcProperty();
	}

}
