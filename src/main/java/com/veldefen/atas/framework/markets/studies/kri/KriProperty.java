/*
 * Describes the KRI study to the framework: its code, one integer input parameter, one input
 * series taken from the chart's closes, and one drawable output series. A single instance is
 * created lazily through a holder class and shared by KriSettings and Kri, which read parameter
 * values and output series properties from it.
 */
package com.veldefen.atas.framework.markets.studies.kri;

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

public class KriProperty extends StudyProperty {

	public static final KriProperty getInstance() {
		return KriProperty.SingletonHolder.INSTANCE;
	}
	
	/**
	 * Taken from the KRI algorithm so the property and the algorithm share one code.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.KRI.getCode();
	
	public static final String INPUT_PARAMETER_PERIOD = "period";
	
	public static final String INPUT_SERIES_CLOSES = "closes";
	
	public static final String OUTPUT_SERIES_MAIN = "main"; 
	
	public static List<StudyParameterProperty<?>> buildInputParameters() {
		final List<StudyParameterProperty<?>> result = new ArrayList<>(1);
		
		// The period defaults to 14; result.size() gives its position in the list, 0 here.
		result.add(new StudyParameterProperty<Integer>(result.size(), KriProperty.STUDY_CODE, KriProperty.INPUT_PARAMETER_PERIOD, Integer.valueOf(14), new IntegerRange(Integer.valueOf(1), Integer.valueOf(999), Integer.valueOf(1))));
		
		return result;
	}
	
	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		final List<StudySeriesProperty> result = new ArrayList<>(1);
		
		// Reuses the chart's own closes series property rather than defining a new one.
		result.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
		
		return result;
	}
	
	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> result = new ArrayList<>(1);
		
		// Drawn as a solid line in one colour; Kri looks this property up by OUTPUT_SERIES_MAIN
		// when it creates its series.
		result.add(new StudySeriesProperty(result.size(), KriProperty.STUDY_CODE, KriProperty.OUTPUT_SERIES_MAIN, new DrawColor[] {new DrawColor(0, 153, 51)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		
		return result;
	}
	
	private KriProperty() {
		super(KriProperty.STUDY_CODE, KriProperty.buildInputParameters(), KriProperty.buildInputSeriesProperties(), KriProperty.buildOutputSeriesProperties());
	}

	/**
	 * The holder class is initialised on first access to INSTANCE, which defers building the
	 * property lists until getInstance is first called.
	 */
	public static class SingletonHolder {
		public static final KriProperty INSTANCE = new KriProperty();
	}
	
}
