/*
 * Describes the study to the framework: its code from IndicatorAlgo.VHF, one integer parameter
 * period, three input series and one solid line output named main. The period defaults to 10 and
 * carries an IntegerRange(1, 100, 1). The input series reuse the chart study's output properties
 * for highs, lows and closes. One instance is created lazily through a nested holder class.
 */
package com.veldefen.atas.framework.markets.studies.vhf;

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

public class VhfProperty extends StudyProperty {
	
	/**
	 * This key is shared with VhfSettings, which reads the period under it and writes it back.
	 */
	public static final String INPUT_PARAMETER_PERIOD = "period";
	
	public static final String INPUT_SERIES_HIGHS = "highs";
	public static final String INPUT_SERIES_LOWS = "lows";
	public static final String INPUT_SERIES_CLOSES = "closes";
	
	public static final String OUTPUT_SERIES_MAIN = "main";
	
	/**
	 * Used both as the study code and as the owner code of the output series property.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.VHF.getCode();

	private VhfProperty() {
		// The builders run as constructor arguments, ahead of the superclass constructor.
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
	}
	
	public static final List<StudySeriesProperty> buildInputSeriesProperties() {
		List<StudySeriesProperty> series = new ArrayList<StudySeriesProperty>(3);
		// These literals match the INPUT_SERIES_* values, but they are not tied to those
		// constants.
		series.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
		series.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));
		series.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
		return series;
	}
	
	public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
		List<StudySeriesProperty> series = new ArrayList<StudySeriesProperty>(1);
		// series.size() is 0 here, so main takes index 0.
		series.add(new StudySeriesProperty(series.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[] { new DrawColor(165, 42, 42) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		return series;
	}
	
	public static final List<StudyParameterProperty<?>> buildInputParameters() {
		List<StudyParameterProperty<?>> parameters = new ArrayList<StudyParameterProperty<?>>(1);
		// With the default of 10, VhfAlgo needs 11 values in each source before it writes
		// anything.
		parameters.add(new StudyParameterProperty<Integer>(parameters.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 10, new IntegerRange(1, 100, 1)));
		return parameters;
	}
	
	public static class SingletonHolder {
		
		/**
		 * Built on the first call to getInstance and shared afterwards.
		 */
		public static final VhfProperty INSTANCE = new VhfProperty();
		
	}
	
	public static final VhfProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
}
