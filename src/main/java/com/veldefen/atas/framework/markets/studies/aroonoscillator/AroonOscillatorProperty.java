/*
 * Describes the Aroon Oscillator study to the framework: its code taken from
 * IndicatorAlgo.AROONOSC, one integer period parameter, the chart's highs and lows as inputs, and
 * a single line output named main. Static builders assemble these lists for the StudyProperty
 * constructor, which runs once, when SingletonHolder is first reached through getInstance.
 * AroonOscillator and AroonOscillatorSettings resolve parameters and series through that instance
 * by the constants declared here.
 */
package com.veldefen.atas.framework.markets.studies.aroonoscillator;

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
 * # Period (10 - 100, default 25)
 */
public class AroonOscillatorProperty
extends StudyProperty
{
	public static final String STUDY_CODE = IndicatorAlgo.AROONOSC.getCode();

	// parameters
	public static final String INPUT_PARAMETER_PERIOD = "period";

	// series
	public static final String INPUT_SERIES_HIGHS = "highs";
	public static final String INPUT_SERIES_LOWS = "lows";

	// outputs
	public static final String OUTPUT_SERIES_MAIN = "main";

	public static final List<StudyParameterProperty< ? >> buildInputParameters()
	{
		List<StudyParameterProperty< ? >> sp = new ArrayList<StudyParameterProperty< ? >>(1);

		// Period defaults to 25 and is bounded to 10 through 100 in steps of 1, a narrower range
		// than the plain Aroon study allows.
		sp.add(new StudyParameterProperty<Integer>(sp.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, Integer.valueOf(25),
			new IntegerRange(10, 100, 1)));

		return sp;
	}

	public static final List<StudySeriesProperty> buildInputSeriesProperties()
	{
		List<StudySeriesProperty> ssp = new ArrayList<StudySeriesProperty>(2);

		// Reuses the chart's highs and lows descriptions; these literals match the INPUT_SERIES
		// constants above.
		ssp.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
		ssp.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));

		return ssp;
	}

	public static final List<StudySeriesProperty> buildOutputSeriesProperties()
	{
		List<StudySeriesProperty> ssp = new ArrayList<StudySeriesProperty>(1);

		// The single output is drawn as a solid line in RGB 106, 90, 205 at position 0.
		ssp.add(new StudySeriesProperty(ssp.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[]
		{new DrawColor(106, 90, 205)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

		return ssp;
	}

	public static final AroonOscillatorProperty getInstance()
	{
		return SingletonHolder.INSTANCE;
	}

	private AroonOscillatorProperty()
	{
		// Unlike AroonProperty, passes no trailing numeric argument to the superclass.
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
	}

	public static class SingletonHolder
	{
		public static final AroonOscillatorProperty INSTANCE = new AroonOscillatorProperty();
	}
}
