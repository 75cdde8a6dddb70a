/*
 * Describes the NEF study to the framework: one integer period parameter, the chart's highs and
 * lows outputs as inputs, and one main output line. Everything is built once by the lazily created
 * singleton's private constructor. NefSettings and Nef use the codes declared here as keys for
 * lookup.
 */
package com.veldefen.atas.framework.markets.studies.nef;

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
 * Normalized Efficiency Fractal
 */
public class NefProperty extends StudyProperty {

	public static final String INPUT_SERIES_HIGHS = "highs";
	public static final String INPUT_SERIES_LOWS = "lows";
	public static final String INPUT_PARAMETER_PERIOD = "period";

	public static final String OUTPUT_SERIES_MAIN = "main";
	public static final String STUDY_CODE = IndicatorAlgo.NEF.getCode();

	public static List<StudyParameterProperty<?>> buildInputParameters() {
		List<StudyParameterProperty<?>> ret = new ArrayList<StudyParameterProperty<?>>(1);
		// The parameter sits at index 0 with a default of 15 and an IntegerRange built from 1, 999
		// and 1.
		ret.add(new StudyParameterProperty<Integer>(ret.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 15, new IntegerRange(1, 999, 1)));
		return ret;
	}

	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		List<StudySeriesProperty> ret = new ArrayList<StudySeriesProperty>(2);

		// These literals equal the INPUT_SERIES constants, and the order is highs then lows.
		ret.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
		ret.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));

		return ret;
	}

	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		List<StudySeriesProperty> ret = new ArrayList<StudySeriesProperty>(1);
		// Single output at index 0 named main, drawn as a solid line in one fixed color.
		ret.add(new StudySeriesProperty(ret.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[] { new DrawColor(240, 100, 40) }, DrawType.DRAW_LINE,
				DrawStyle.STYLE_SOLID));
		return ret;
	}

	public static final NefProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * Created on the first getInstance call; class initialization ensures it runs once.
	 */
	public static class SingletonHolder {
		public static final NefProperty INSTANCE = new NefProperty();
	}

	private NefProperty() {
		// Unlike NatrProperty, this passes an extra true argument to the superclass constructor.
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
	}

}
