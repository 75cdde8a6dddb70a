/*
 * Describes the momentum study to the framework: one integer input parameter, one input series
 * taken from the chart's closes, and one drawn output series, all tagged with the MOM study code.
 * One shared instance is built lazily through a holder class and handed to StudyProperty's
 * constructor. MomentumSettings and Momentum read the parameter and the series property through it
 * by the string codes declared here.
 */
package com.veldefen.atas.framework.markets.studies.momentum;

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

public class MomentumProperty extends StudyProperty {
	public static final String INPUT_PARAMETER_PERIOD = "period";

	public static final String INPUT_SERIES_CLOSES = "closes";

	public static final String OUTPUT_SERIES_MAIN = "main";

	public final static String STUDY_CODE = IndicatorAlgo.MOM.getCode();

	public static List<StudyParameterProperty<?>> buildInputParameters() {
		final List<StudyParameterProperty<?>> list = new ArrayList<StudyParameterProperty<?>>(1);

		// The first argument is the position in the list, 0 here; the period defaults to 10 and is
		// limited by an IntegerRange from 1 to 999.
		list.add(new StudyParameterProperty<Integer>(list.size(), STUDY_CODE, MomentumProperty.INPUT_PARAMETER_PERIOD, 10, new IntegerRange(1, 999, 1)));

		return list;
	}

	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		final List<StudySeriesProperty> inputs = new ArrayList<StudySeriesProperty>(1);

		// Reuses ChartProperty's output series property named closes instead of building a new
		// one.
		inputs.add(ChartProperty.getInstance().getOutputSeriesProperty(MomentumProperty.INPUT_SERIES_CLOSES));

		return inputs;
	}

	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> outputs = new ArrayList<StudySeriesProperty>(1);

		outputs.add(new StudySeriesProperty(outputs.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[] {DrawColor.DEFAULT_RED}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

		return outputs;
	}

	public static final MomentumProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private MomentumProperty() {
		super(MomentumProperty.STUDY_CODE, MomentumProperty.buildInputParameters(), MomentumProperty.buildInputSeriesProperties(), MomentumProperty.buildOutputSeriesProperties(), 0d);
	}

	/**
	 * The holder class is initialised on first access to INSTANCE, so the instance is built only
	 * when getInstance is first called, after STUDY_CODE has been set.
	 */
	public static class SingletonHolder {
		public static final MomentumProperty INSTANCE = new MomentumProperty();
	}
}
