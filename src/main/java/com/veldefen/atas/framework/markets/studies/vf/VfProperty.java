/*
 * Describes the study to the framework: its code, which is taken from IndicatorAlgo.VF, an empty
 * parameter list, four input series and a single solid line output named main. The input series
 * reuse the chart study's output series properties for highs, lows, closes and volumes. One shared
 * instance is created lazily through a nested holder class.
 */
package com.veldefen.atas.framework.markets.studies.vf;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

public class VfProperty extends StudyProperty {
	
	public static final String INPUT_SERIES_HIGHS = "highs";
	public static final String INPUT_SERIES_LOWS = "lows";
	public static final String INPUT_SERIES_CLOSES = "closes";
	public static final String INPUT_SERIES_VOLUMES = "volumes";
	
	public static final String OUTPUT_SERIES_MAIN = "main";
	
	/**
	 * Used both as the study code passed to super and as the owner code of the output series
	 * property.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.VF.getCode();

	private VfProperty() {
		// The static builders run as constructor arguments, so their lists exist before the
		// superclass sees them.
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
	}
	
	public static final List<StudySeriesProperty> buildInputSeriesProperties() {
		List<StudySeriesProperty> series = new ArrayList<StudySeriesProperty>(4);
		// These literals match the INPUT_SERIES_* values, but they are not tied to those
		// constants.
		series.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
		series.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));
		series.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
		series.add(ChartProperty.getInstance().getOutputSeriesProperty("volumes"));
		return series;
	}
	
	public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
		List<StudySeriesProperty> series = new ArrayList<StudySeriesProperty>(1);
		// series.size() is 0 at this point, so main gets index 0 and a fixed RGB colour.
		series.add(new StudySeriesProperty(series.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[] { new DrawColor(165, 42, 42) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		return series;
	}
	
	public static final List<StudyParameterProperty<?>> buildInputParameters() {
		// An empty list means this study exposes no user-tunable parameters.
		return new ArrayList<StudyParameterProperty<?>>(0);
	}
	
	public static class SingletonHolder {
		
		/**
		 * The JVM initialises this holder on first access, so the single instance is built lazily
		 * and only once.
		 */
		public static final VfProperty INSTANCE = new VfProperty();
		
	}
	
	public static final VfProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
}
