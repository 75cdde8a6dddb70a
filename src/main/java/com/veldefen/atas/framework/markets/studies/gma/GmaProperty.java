/*
 * Describes the GMA study: two integer parameters (period and poles), one input series taken from
 * the chart's closes, and one main output drawn as a solid line in a fixed color. The lists are
 * built when the singleton is first created through its holder. They are passed to the
 * StudyProperty base under the code of IndicatorAlgo.GMA.
 */
package com.veldefen.atas.framework.markets.studies.gma;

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

public class GmaProperty extends StudyProperty {
	public static final String INPUT_PARAMETER_PERIOD = "period";

	public static final String INPUT_PARAMETER_POLES = "poles";

	public static final String INPUT_SERIES_CLOSES = "closes";

	public static final String OUTPUT_SERIES_MAIN = "main";

	/**
	 * Ties every property declared here to the algorithm registered as IndicatorAlgo.GMA.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.GMA.getCode();

	public static List<StudyParameterProperty<?>> buildInputParameters() {
		final List<StudyParameterProperty<?>> list = new ArrayList<StudyParameterProperty<?>>(2);
		// Index 0 is period, default 12, with allowed values from an IntegerRange built from 10,
		// 100 and 1.
		list.add(new StudyParameterProperty<Integer>(list.size(), GmaProperty.STUDY_CODE, GmaProperty.INPUT_PARAMETER_PERIOD, Integer.valueOf(12), new IntegerRange(Integer.valueOf(10), Integer.valueOf(100), Integer.valueOf(1))));
		// Index 1 is poles, default 3, with an IntegerRange built from 1, 3 and 1. The pole count
		// picks how many seed bars and feedback terms the algorithm applies.
		list.add(new StudyParameterProperty<Integer>(list.size(), GmaProperty.STUDY_CODE, GmaProperty.INPUT_PARAMETER_POLES, Integer.valueOf(3), new IntegerRange(Integer.valueOf(1), Integer.valueOf(3), Integer.valueOf(1))));

		return list;
	}

	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		final List<StudySeriesProperty> list = new ArrayList<StudySeriesProperty>(1);
		// Uses the chart study's closes output property, so the input is matched by that existing
		// code.
		list.add(ChartProperty.getInstance().getOutputSeriesProperty(GmaProperty.INPUT_SERIES_CLOSES));

		return list;
	}

	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> list = new ArrayList<StudySeriesProperty>(1);
		// The color is given as three explicit components rather than a named DrawColor constant.
		list.add(new StudySeriesProperty(list.size(), GmaProperty.STUDY_CODE, GmaProperty.OUTPUT_SERIES_MAIN, new DrawColor[] { new DrawColor(255, 218, 185) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

		return list;
	}

	public static final GmaProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * The holder defers construction until getInstance is first called, and class initialization
	 * makes that construction run once.
	 */
	public static class SingletonHolder {
		public static final GmaProperty INSTANCE = new GmaProperty();
	}

	/**
	 * Unlike GdemaProperty's, this constructor is public, so instances beyond the holder's can be
	 * made; each one rebuilds the same lists.
	 */
	public GmaProperty() {
		super(GmaProperty.STUDY_CODE, GmaProperty.buildInputParameters(), GmaProperty.buildInputSeriesProperties(), GmaProperty.buildOutputSeriesProperties(), true);
	}
}
