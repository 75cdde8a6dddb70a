/*
 * Describes the MOST study to the framework: three input parameters, two input series taken from
 * the chart's closes and volumes, and two drawn output series, main and mov. One shared instance
 * is built lazily through a holder class. MostSettings and Most read parameter values and output
 * series properties from it by the string codes declared here.
 */
package com.veldefen.atas.framework.markets.studies.most;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.DoubleRange;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
import com.veldefen.atas.framework.markets.domain.set.ObjectSet;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

public class MostProperty extends StudyProperty {
	public static final String INPUT_PARAMETER_MOV_ALGO = "movAlgo";

	public static final String INPUT_PARAMETER_PERCENTAGE = "percentage";

	public static final String INPUT_PARAMETER_PERIOD = "period";

	public static final String INPUT_SERIES_CLOSES = "closes";

	public static final String INPUT_SERIES_VOLUMES = "volumes";

	public static final String OUTPUT_SERIES_MAIN = "main";

	public static final String OUTPUT_SERIES_MOV = "mov";

	public final static String STUDY_CODE = IndicatorAlgo.MOST.getCode();

	public static enum METHOD_SETTINGS {
		TSF_DISPLACEMENT
	}

	public static final List<StudyParameterProperty<?>> buildInputParameters() {
		final List<StudyParameterProperty<?>> list = new ArrayList<StudyParameterProperty<?>>(3);

		// The list position is the first argument, so period, percentage and movAlgo take
		// positions 0, 1 and 2; period defaults to 3 within 1 to 9999.
		list.add(new StudyParameterProperty<Integer>(list.size(), STUDY_CODE, MostProperty.INPUT_PARAMETER_PERIOD, 3, new IntegerRange(1, 9999, 1)));
		// MostAlgo scales main by (100 - percentage) / 100 or (100 + percentage) / 100, so the
		// default of 2 means a 2% band; the value is bounded by a DoubleRange from 0 to 100.
		list.add(new StudyParameterProperty<Double>(list.size(), STUDY_CODE, MostProperty.INPUT_PARAMETER_PERCENTAGE, 2d, new DoubleRange(0d, 100d, 1d)));
		// Offers nine averaging methods, with EMA as the default; each entry must be an instance
		// of one of the types Most.createMovAlgoWrapper handles, or building the Most throws.
		list.add(new StudyParameterProperty<IndicatorAlgo>(list.size(), STUDY_CODE, MostProperty.INPUT_PARAMETER_MOV_ALGO, IndicatorAlgo.EMA, new ObjectSet<IndicatorAlgo>(new IndicatorAlgo[] {
		        IndicatorAlgo.VMA,
		        IndicatorAlgo.EMA,
		        IndicatorAlgo.SMA,
		        IndicatorAlgo.WMA,
		        IndicatorAlgo.WSMA,
		        IndicatorAlgo.TSF,
		        IndicatorAlgo.TMA,
		        IndicatorAlgo.ZLEMA,
		        IndicatorAlgo.EVWMA })));

		return list;
	}

	public static final List<StudySeriesProperty> buildInputSeriesProperties() {
		final List<StudySeriesProperty> inputs = new ArrayList<StudySeriesProperty>(2);

		inputs.add(ChartProperty.getInstance().getOutputSeriesProperty(MostProperty.INPUT_SERIES_CLOSES));
		inputs.add(ChartProperty.getInstance().getOutputSeriesProperty(MostProperty.INPUT_SERIES_VOLUMES));

		return inputs;
	}

	public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> outputs = new ArrayList<StudySeriesProperty>(2);

		// The output order sets the positions: main is 0 and mov is 1, and each is drawn as a
		// solid line with a fixed DrawColor.
		outputs.add(new StudySeriesProperty(
		        outputs.size(),
		        STUDY_CODE,
		        OUTPUT_SERIES_MAIN,
		        new DrawColor[] { new DrawColor(0, 153, 51) },
		        DrawType.DRAW_LINE,
		        DrawStyle.STYLE_SOLID));
		outputs.add(new StudySeriesProperty(
		        outputs.size(),
		        STUDY_CODE,
		        OUTPUT_SERIES_MOV,
		        new DrawColor[] { new DrawColor(0, 0, 204) },
		        DrawType.DRAW_LINE,
		        DrawStyle.STYLE_SOLID));

		return outputs;
	}

	public static final MostProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private MostProperty() {
		super(MostProperty.STUDY_CODE, MostProperty.buildInputParameters(), MostProperty.buildInputSeriesProperties(), MostProperty.buildOutputSeriesProperties(), true);
	}

	/**
	 * The holder class defers construction until getInstance is first called, after STUDY_CODE has
	 * been set.
	 */
	public static class SingletonHolder {
		public static final MostProperty INSTANCE = new MostProperty();
	}

}
