/*
 * Describes the GDEMA study to the framework: one integer period parameter, one input series taken
 * from the chart's closes, and one main output drawn as a solid blue line. The lists are built
 * once, when the singleton is created through the holder class. They are then handed to the
 * StudyProperty base together with the study code taken from IndicatorAlgo.GDEMA.
 */
package com.veldefen.atas.framework.markets.studies.gdema;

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

public class GdemaProperty extends StudyProperty {
	public static final String INPUT_PARAMETER_PERIOD = "period";

	public static final String INPUT_SERIES_CLOSES = "closes";

	public static final String OUTPUT_SERIES_MAIN = "main";

	/**
	 * Shared key linking these properties, parameters and series to the algorithm registered in
	 * IndicatorAlgo.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.GDEMA.getCode();

	public static List<StudyParameterProperty<?>> buildInputParameters() {
		final List<StudyParameterProperty<?>> list = new ArrayList<StudyParameterProperty<?>>(1);
		// list.size() supplies the position index, 0 here. The default period is 10, and the
		// allowed values come from an IntegerRange built from 5, 100 and 1.
		list.add(new StudyParameterProperty<Integer>(list.size(), GdemaProperty.STUDY_CODE, GdemaProperty.INPUT_PARAMETER_PERIOD, 10, new IntegerRange(5, 100, 1)));

		return list;
	}

	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		final List<StudySeriesProperty> list = new ArrayList<StudySeriesProperty>(1);
		// Reuses the chart study's own closes output property instead of declaring a new one, so
		// the input matches that series by code.
		list.add(ChartProperty.getInstance().getOutputSeriesProperty(GdemaProperty.INPUT_SERIES_CLOSES));

		return list;
	}

	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> list = new ArrayList<StudySeriesProperty>(1);
		list.add(new StudySeriesProperty(list.size(), GdemaProperty.STUDY_CODE, GdemaProperty.OUTPUT_SERIES_MAIN, new DrawColor[] { DrawColor.DEFAULT_BLUE }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

		return list;
	}

	public static final GdemaProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * The holder class delays building the singleton until getInstance first touches it, and class
	 * initialization makes that creation run once.
	 */
	public static class SingletonHolder {
		public static final GdemaProperty INSTANCE = new GdemaProperty();
	}

	/**
	 * Private, so getInstance is the only way to obtain this property.
	 */
	private GdemaProperty() {
		super(GdemaProperty.STUDY_CODE, GdemaProperty.buildInputParameters(), GdemaProperty.buildInputSeriesProperties(), GdemaProperty.buildOutputSeriesProperties(), true);
	}
}
