/*
 * Describes the LBR study to the framework: its code, three integer parameters with defaults and
 * ranges, the closes input series and three drawn output series. The three build methods assemble
 * these lists. The private constructor hands them to StudyProperty once, when getInstance first
 * loads SingletonHolder. Each parameter and output series gets as its code its position in its
 * list, read from properties.size() just before the add.
 */
package com.veldefen.atas.framework.markets.studies.raschke;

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

/**
 * <b>Raschke Property</b>.<p>
 * The Raschke is defined by {@link RaschkeProperty#STUDY_CODE}, parameters {@link RaschkeProperty#INPUT_PARAMETER_FAST_PERIOD}, {@link RaschkeProperty#INPUT_PARAMETER_SLOW_PERIOD}, {@link RaschkeProperty#INPUT_PARAMETER_SIGNAL_PERIOD} and the {@link RaschkeProperty#INPUT_SERIES_CLOSES} series.
 * The Raschke output series are {@link RaschkeProperty#OUTPUT_SERIES_RASCHKE}, {@link RaschkeProperty#OUTPUT_SERIES_SIGNAL}, {@link RaschkeProperty#OUTPUT_SERIES_HISTOGRAM}.
 *
 */
public class RaschkeProperty extends StudyProperty {
	
	//*********** STUDY
	public static final String STUDY_CODE = IndicatorAlgo.LBR.getCode();
	
	//*********** INPUT PARAMETERS
	public static final String INPUT_PARAMETER_FAST_PERIOD = "fastPeriod";
	public static final String INPUT_PARAMETER_SLOW_PERIOD = "slowPeriod";
	public static final String INPUT_PARAMETER_SIGNAL_PERIOD = "signalPeriod";
	
	//*********** INPUT SERIES
	public static final String INPUT_SERIES_HIGHS = "highs";
	public static final String INPUT_SERIES_LOWS = "lows";
	public static final String INPUT_SERIES_CLOSES = "closes";
	
	//*********** OUTPUT SERIES
	public static final String OUTPUT_SERIES_RASCHKE = "raschke";
	public static final String OUTPUT_SERIES_SIGNAL = "signal";
	public static final String OUTPUT_SERIES_HISTOGRAM = "histogram";
	
	public static final List<StudyParameterProperty<?>> buildInputParameters() {
		
		final List<StudyParameterProperty<?>> properties = new ArrayList<StudyParameterProperty<?>>(3);
		
		//*********** INPUT_PARAMETER_FAST_PERIOD
		int code = properties.size();
		Integer defaultValue = 3;
		// The fast range takes the default value itself as its first argument, while the slow and
		// signal ranges pass 3.
		IntegerRange integerRange = new IntegerRange(defaultValue, 1000, 1);
		properties.add(new StudyParameterProperty<Integer>(code, STUDY_CODE, INPUT_PARAMETER_FAST_PERIOD, defaultValue, integerRange));
		
		//*********** INPUT_PARAMETER_SLOW_PERIOD
		code = properties.size();
		defaultValue = 10;
		integerRange = new IntegerRange(3, 1000, 1);
		properties.add(new StudyParameterProperty<Integer>(code, STUDY_CODE, INPUT_PARAMETER_SLOW_PERIOD, defaultValue, integerRange));
		
		//*********** INPUT_PARAMETER_SIGNAL_PERIOD
		code = properties.size();
		// defaultValue is not reassigned here, so the signal parameter gets the slow default of
		// 10.
		integerRange = new IntegerRange(3, 1000, 1);
		properties.add(new StudyParameterProperty<Integer>(code, STUDY_CODE, INPUT_PARAMETER_SIGNAL_PERIOD, defaultValue, integerRange));
		
		return properties;
	}
	
	/**
	 * The input series property is taken from the chart's output series property of the same
	 * name; the study reads closes only, as its settings do.
	 */
	public static final List<StudySeriesProperty> buildInputSeriesProperties() {

		final List<StudySeriesProperty> properties = new ArrayList<StudySeriesProperty>(3);
		
		//*********** INPUT_SERIES_CLOSES
		properties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
		
		return properties;
	}

	public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
		
		final List<StudySeriesProperty> properties = new ArrayList<StudySeriesProperty>(3);
		
		//*********** OUTPUT_SERIES_RASCHKE
		properties.add(new StudySeriesProperty(properties.size(), STUDY_CODE, OUTPUT_SERIES_RASCHKE, new DrawColor[] { new DrawColor(165, 42, 42) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		
		//*********** OUTPUT_SERIES_SIGNAL
		properties.add(new StudySeriesProperty(properties.size(), STUDY_CODE, OUTPUT_SERIES_SIGNAL, new DrawColor[] { new DrawColor(148, 0, 211) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		
		//*********** OUTPUT_SERIES_HISTOGRAM
		properties.add(new StudySeriesProperty(properties.size(), STUDY_CODE, OUTPUT_SERIES_HISTOGRAM, new DrawColor[] { new DrawColor(184, 134, 11) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		
		return properties;
	}
	
	public static final RaschkeProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	/**
	 * The JVM initialises this nested class, and so builds INSTANCE, only on first access from
	 * getInstance, and does so once even with concurrent callers. By then RaschkeProperty's static
	 * strings, which the constructor uses, are already set.
	 */
	public static class SingletonHolder {
		
		public static final RaschkeProperty INSTANCE = new RaschkeProperty();
	}	
	
	/**
	 * Private, so the holder's instance is the only one.
	 */
	private RaschkeProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
	}
}
