/*
 * Describes the study to the framework: three integer period parameters, the four chart series it
 * reads and the three line series it draws. A single instance, built lazily through a holder
 * class, carries these definitions and is reached through getInstance. The name constants are the
 * keys Ko uses to fetch its output properties, so a renamed output must be matched there.
 */
package com.veldefen.atas.framework.markets.studies.ko;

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

public class KoProperty extends StudyProperty {
	/**
	 * Taken from the KO algorithm, so the study and its algorithm share a code.
	 */
	public final static String STUDY_CODE = IndicatorAlgo.KO.getCode();
	public final static String INPUT_PARAMETER_SLOW_PERIOD = "slowPeriod";
	public final static String INPUT_PARAMETER_FAST_PERIOD = "fastPeriod";
	public final static String INPUT_PARAMETER_SIGNAL_PERIOD = "signalPeriod";
	public final static String INPUT_SERIES_HIGHS = "highs";
	public final static String INPUT_SERIES_LOWS = "lows";
	public final static String INPUT_SERIES_CLOSES = "closes";
	public final static String INPUT_SERIES_VOLUMES = "volumes";
	public final static String OUTPUT_SERIES_KOSC = "kosc";
	public final static String OUTPUT_SERIES_SIGNAL = "signal";
	public final static String OUTPUT_SERIES_HISTOGRAM = "histogram";

	/**
	 * Parameters are indexed by insertion order: fast is 0 with default 34, slow is 1 with default
	 * 55 and signal is 2 with default 13, each bounded by 10 and 100.
	 */
	public static List<StudyParameterProperty<?>> buildInputParameters() {
		List<StudyParameterProperty<?>> inputParameters = new ArrayList<StudyParameterProperty<?>>(3);
		inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), KoProperty.STUDY_CODE, KoProperty.INPUT_PARAMETER_FAST_PERIOD,
				Integer.valueOf(34),
				new IntegerRange(Integer.valueOf(10), Integer.valueOf(100), Integer.valueOf(1))));
		inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), KoProperty.STUDY_CODE, KoProperty.INPUT_PARAMETER_SLOW_PERIOD,
				Integer.valueOf(55),
				new IntegerRange(Integer.valueOf(10), Integer.valueOf(100), Integer.valueOf(1))));
		inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), KoProperty.STUDY_CODE, KoProperty.INPUT_PARAMETER_SIGNAL_PERIOD,
				Integer.valueOf(13),
				new IntegerRange(Integer.valueOf(10), Integer.valueOf(100), Integer.valueOf(1))));
		return inputParameters;
	}

	/**
	 * Reuses the chart's output series properties by name for highs, lows, closes and volumes, in
	 * that order.
	 */
	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		List<StudySeriesProperty> inputSeriesProperties = new ArrayList<StudySeriesProperty>(4);
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(KoProperty.INPUT_SERIES_HIGHS));
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(KoProperty.INPUT_SERIES_LOWS));
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(KoProperty.INPUT_SERIES_CLOSES));
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(KoProperty.INPUT_SERIES_VOLUMES));
		return inputSeriesProperties;
	}

	/**
	 * Outputs are indexed by list position, 0 for kosc, 1 for signal and 2 for histogram, and each
	 * gets one explicit DrawColor and a solid line.
	 */
	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		List<StudySeriesProperty> outputSeriesProperties = new ArrayList<StudySeriesProperty>(3);
		outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), KoProperty.STUDY_CODE, 
				KoProperty.OUTPUT_SERIES_KOSC, new DrawColor[] {new DrawColor(165, 42, 42) }, 
				DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID)); 
		
		outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), KoProperty.STUDY_CODE,
				KoProperty.OUTPUT_SERIES_SIGNAL, new DrawColor[] {new DrawColor(178, 34, 34) },
				DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID)); 
		
		outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), KoProperty.STUDY_CODE, 
				KoProperty.OUTPUT_SERIES_HISTOGRAM, new DrawColor[] { new DrawColor(138, 43, 226) },
				DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID)); 
		
		return outputSeriesProperties;
	}

	public static final KoProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private KoProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(),
				buildOutputSeriesProperties());
	}

	/**
	 * INSTANCE is built when getInstance first loads this holder class, and class loading makes
	 * sure that happens only once.
	 */
	public static class SingletonHolder {
		public final static KoProperty INSTANCE = new KoProperty();
	}
}
