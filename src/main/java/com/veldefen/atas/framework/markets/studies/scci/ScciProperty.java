/*
 * Describes the SCCI study to the framework: its code, the period parameter, the three price
 * series it reads and the two lines it draws. The metadata is built once, when getInstance first
 * loads SingletonHolder. Scci and ScciSettings look up series and parameters by the string
 * constants declared here.
 */
package com.veldefen.atas.framework.markets.studies.scci;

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

public class ScciProperty extends StudyProperty {
	/**
	 * Taken from the SCCI algorithm, so the study and the algorithm share one code.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.SCCI.getCode();
	
	public static final String INPUT_SERIES_HIGHS = "highs";
	public static final String INPUT_SERIES_LOWS = "lows";
	public static final String INPUT_SERIES_CLOSES = "closes";
	public static final String INPUT_PARAMETER_PERIOD = "period";
	public static final String OUTPUT_SERIES_SCCI = "scci";
	public static final String OUTPUT_SERIES_TRIGGER = "trigger";

	public static final List<StudyParameterProperty<?>> buildInputParameters() {
		final List<StudyParameterProperty<?>> ret = new ArrayList<StudyParameterProperty<?>>(1);
		
		// The default period is 14, with an IntegerRange built from 10, 100 and 1. Because the
		// index comes from ret.size(), this parameter gets index 0.
		ret.add(new StudyParameterProperty<Integer>(ret.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, Integer.valueOf(14), new IntegerRange(Integer.valueOf(10), Integer.valueOf(100), Integer.valueOf(1))));
		
		return ret;
	}
	
	public static final List<StudySeriesProperty> buildInputSeriesProperties() {
		final List<StudySeriesProperty> ret = new ArrayList<StudySeriesProperty>(3);
		
		// These literals match the INPUT_SERIES constants and select the chart's own output series
		// of the same names.
		ret.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
		ret.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));
		ret.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
		
		return ret;
	}

	
	public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> ret = new ArrayList<StudySeriesProperty>(2);
		
		// Indexes come from ret.size(), so scci is 0 and trigger is 1. Both draw as solid lines,
		// scci in RGB 178,34,34 and trigger in 60,179,113.
		ret.add(new StudySeriesProperty(ret.size(), STUDY_CODE, OUTPUT_SERIES_SCCI, new DrawColor[]{new DrawColor(178,34,34)},
					  DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		ret.add(new StudySeriesProperty(ret.size(), STUDY_CODE, OUTPUT_SERIES_TRIGGER, new DrawColor[]{new DrawColor(60,179,113)},
				  DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		return ret;
	}
	
	/**
	 * The holder class is initialized only on the first call to getInstance, and the JVM runs that
	 * initialization once, so a single shared instance exists.
	 */
	public static class SingletonHolder {
		public static final ScciProperty INSTANCE = new ScciProperty();
	}
	public static final ScciProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
	private ScciProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
	}
}
