/*
 * Describes the EFT study to the framework: its code, one integer parameter, two input series and
 * two drawn output series. The lists are built once, when the singleton is first requested, and
 * are passed to StudyProperty. The string constants are the keys that EftSettings reads from its
 * maps and that Eft uses to look up its output properties, so renaming one breaks both.
 */
package com.veldefen.atas.framework.markets.studies.eft;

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

public class EftProperty  extends StudyProperty {

	public static final String STUDY_CODE = IndicatorAlgo.EFT.getCode();

	public static final String INPUT_SERIES_HIGHS = "highs";
	public static final String INPUT_SERIES_LOWS = "lows";

	public static final String OUTPUT_SERIES_LINE = "line";
	public static final String OUTPUT_SERIES_SIGNAL_LINE = "signalLine";
	
	public static final String INPUT_PARAMETER_PERIOD = "period";

	public static List<StudyParameterProperty<?>> buildInputParameters() {
		final List<StudyParameterProperty<?>> list = new ArrayList<StudyParameterProperty<?>>(1);
		// Period defaults to 14 with IntegerRange(10, 100, 1); list.size() gives each entry its
		// position, here 0.
		list.add(new StudyParameterProperty<Integer>(list.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 14, new IntegerRange(10, 100, 1)));

		return list;
	}

	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		final List<StudySeriesProperty> list = new ArrayList<StudySeriesProperty>(2);
		// The inputs reuse the chart's own output properties for highs and lows, so the study's
		// input codes match the series the chart produces.
		list.add(ChartProperty.getInstance().<StudySeriesProperty> getOutputSeriesProperty(INPUT_SERIES_HIGHS));
		list.add(ChartProperty.getInstance().<StudySeriesProperty> getOutputSeriesProperty(INPUT_SERIES_LOWS));

		return list;
	}

	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> list = new ArrayList<StudySeriesProperty>(2);
		// Each output takes its index from the list size at insertion: line is 0 and signalLine is
		// 1. Both are drawn as solid lines in the given RGB colors.
		list.add(new StudySeriesProperty(list.size(), STUDY_CODE, OUTPUT_SERIES_LINE, new DrawColor[] { new DrawColor(219, 112, 147) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		list.add(new StudySeriesProperty(list.size(), STUDY_CODE, OUTPUT_SERIES_SIGNAL_LINE, new DrawColor[] { new DrawColor(255, 160, 122) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

		return list;
	}

	/**
	 * Holder idiom: INSTANCE is built when getInstance first touches SingletonHolder, and the
	 * JVM's class initialization makes that one-time construction thread-safe.
	 */
	public static class SingletonHolder {
		public static final EftProperty INSTANCE = new EftProperty();
	}

	public static final EftProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private EftProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
	}
}
