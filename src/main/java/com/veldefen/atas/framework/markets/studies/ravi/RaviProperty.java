/*
 * Describes the RAVI study to the framework: its code, two integer cycle parameters, the chart's
 * closes series as input and one drawn output. The build methods assemble those lists, taking each
 * code from the list size before the add. The private constructor hands them to StudyProperty
 * once, when getInstance first loads SingletonHolder.
 */
package com.veldefen.atas.framework.markets.studies.ravi;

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
 * <b>Ravi Property</b>.<p>
 * The Ravi is defined by {@link RaviProperty#STUDY_CODE}, parameters {@link RaviProperty#INPUT_PARAMETER_SHORT_CYCLE}, 
 * {@link RaviProperty#INPUT_PARAMETER_LONG_CYCLE} and the {@link RaviProperty#INPUT_SERIES_CLOSES} series.
 * The Ravi output series is {@link RaviProperty#OUTPUT_SERIES_MAIN}.
 *
 */
public class RaviProperty extends StudyProperty {
	
	//*********** STUDY
	public static final String STUDY_CODE = "RAVI";
	
	//*********** INPUT PARAMETERS
	public static final String INPUT_PARAMETER_SHORT_CYCLE = "shortCycle";
	public static final String INPUT_PARAMETER_LONG_CYCLE = "longCycle";
	
	//*********** INPUT SERIES
	public static final String INPUT_SERIES_CLOSES = "closes";
	
	//*********** OUTPUT SERIES
	public static final String OUTPUT_SERIES_MAIN = "main";
	
	
	public static final List<StudyParameterProperty<?>> buildInputParameters() {
		
		final List<StudyParameterProperty<?>> properties = new ArrayList<StudyParameterProperty<?>>(2);
		
		//*********** INPUT_PARAMETER_SHORT_CYCLE, INPUT_PARAMETER_LONG_CYCLE
		properties.add(new StudyParameterProperty<Integer>(properties.size(), STUDY_CODE, INPUT_PARAMETER_SHORT_CYCLE, 13, new IntegerRange(10, 1000, 1)));
		properties.add(new StudyParameterProperty<Integer>(properties.size(), STUDY_CODE, INPUT_PARAMETER_LONG_CYCLE, 25, new IntegerRange(10, 1000, 1)));
		
		return properties;
	}
	
	
	public static final List<StudySeriesProperty> buildInputSeriesProperties() {

		final List<StudySeriesProperty> properties = new ArrayList<StudySeriesProperty>(1);
		
		//*********** INPUT_SERIES_CLOSES
		properties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
		
		return properties;
	}

	public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
		
		final List<StudySeriesProperty> properties = new ArrayList<StudySeriesProperty>(1);
		
		//*********** OUTPUT_SERIES_MAIN
		properties.add(new StudySeriesProperty(properties.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[] { new DrawColor(165, 42, 42) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		
		return properties;
	}
	
	public static final RaviProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	/**
	 * The JVM builds INSTANCE on first use from getInstance, and only once, after the outer
	 * class's static strings are set.
	 */
	public static class SingletonHolder {
		
		public static final RaviProperty INSTANCE = new RaviProperty();
	}	
	
	/**
	 * Private, so the holder's instance is the only one.
	 */
	private RaviProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
	}
}
