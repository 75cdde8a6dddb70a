/*
 * Describes the Aroon study to the framework: its code taken from IndicatorAlgo.AROON, one integer
 * period parameter, the chart's highs and lows as inputs, and two line outputs, aroonUp and
 * aroonDown. Static builders assemble these lists and hand them to the StudyProperty constructor,
 * which runs once, when the nested SingletonHolder is first reached through getInstance. Aroon and
 * AroonSettings look parameters and series up through that single instance by the string constants
 * declared here.
 */
package com.veldefen.atas.framework.markets.studies.aroon;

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

/* 
 * # Period (1 - 1005, default 14)
 */
public class AroonProperty
extends StudyProperty
{
	public static final String STUDY_CODE = IndicatorAlgo.AROON.getCode();

	// parameters
	public static final String INPUT_PARAMETER_PERIOD = "period";

	// series
	public static final String INPUT_SERIES_HIGHS = "highs";
	public static final String INPUT_SERIES_LOWS = "lows";

	// outputs
	public static final String OUTPUT_SERIES_AROON_UP = "aroonUp";
	public static final String OUTPUT_SERIES_AROON_DOWN = "aroonDown";

	public static final List<StudyParameterProperty< ? >> buildInputParameters()
	{
		List<StudyParameterProperty< ? >> sp = new ArrayList<StudyParameterProperty< ? >>(1);

		// Period defaults to 14 and is limited to 1 through 1005 in steps of 1; sp.size() is 0
		// here, so the period takes position 0.
		sp.add(new StudyParameterProperty<Integer>(sp.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, Integer.valueOf(14),
			new IntegerRange(1, 1005, 1)));

		return sp;
	}

	public static final List<StudySeriesProperty> buildInputSeriesProperties()
	{
		List<StudySeriesProperty> ssp = new ArrayList<StudySeriesProperty>(2);

		// Reuses the chart's own highs and lows series descriptions; these literals match
		// INPUT_SERIES_HIGHS and INPUT_SERIES_LOWS.
		ssp.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
		ssp.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));

		return ssp;
	}

	public static final List<StudySeriesProperty> buildOutputSeriesProperties()
	{
		List<StudySeriesProperty> ssp = new ArrayList<StudySeriesProperty>(2);

		// Up is drawn as a solid line in RGB 0, 153, 51 at position 0, and down as a solid red
		// line at position 1, since each sp.size() call sees the list grow.
		ssp.add(new StudySeriesProperty(ssp.size(), STUDY_CODE, OUTPUT_SERIES_AROON_UP, new DrawColor[]
		{new DrawColor(0, 153, 51)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		ssp.add(new StudySeriesProperty(ssp.size(), STUDY_CODE, OUTPUT_SERIES_AROON_DOWN, new DrawColor[]
		{DrawColor.DEFAULT_RED}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

		return ssp;
	}

	public static final AroonProperty getInstance()
	{
		return SingletonHolder.INSTANCE;
	}

	private AroonProperty()
	{
		// The constructor is private, so getInstance is the only way to obtain an instance.
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), 50.0);
	}

	public static class SingletonHolder
	{
		public static final AroonProperty INSTANCE = new AroonProperty();
	}
}
