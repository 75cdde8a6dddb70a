package com.veldefen.atas.framework.markets.studies.lri;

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

/**
 * {@link LriProperty} represents a unique {@link StudyProperty}
 * for a LRI type of a indicators.
 *
 */
public class LriProperty extends StudyProperty {

	/**
	 * Standard - <tt>period</tt> input parameter code.
	 */
	public static final String INPUT_PARAMETER_PERIOD = "period";
	

	/**
	 * Standard - close prices <tt>closes</tt> input series code.
	 */
	public static final String INPUT_SERIES_CLOSES = "closes";


	/**
	 * Standard - <tt>main</tt> output series code.
	 */
	public static final String OUTPUT_SERIES_MAIN = "main";

	/**
	 * The study code for {@link LriProperty}.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.LRI.getCode();


	/**
	 * Create a list of {@link LriProperty}'s input parameters.
	 * 
	 * @return
	 * 			set of {@link StudyParameterProperty}'s
	 */
	public static List<StudyParameterProperty<?>> buildInputParameters() {
		// There is a single parameter, so parameters.size() gives it index 0.
		List<StudyParameterProperty<?>> parameters = new ArrayList<StudyParameterProperty<?>>(1);
		
		// Period defaults to 14 with bounds 2 and 999. Period 2 is the smallest with a non-zero
		// divisor, and 999 keeps the int product in LriAlgo below Integer.MAX_VALUE.
		parameters.add(new StudyParameterProperty<Integer>(
			parameters.size(),
			LriProperty.STUDY_CODE,
			INPUT_PARAMETER_PERIOD,
			14,
			new IntegerRange(2, 999, 1)));
		
		return parameters;
	}

	/**
	 * Create a list of {@link LriProperty}'s input series.
	 * 
	 * @return
	 * 			set of {@link StudySeriesProperty}'s
	 */
	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		List<StudySeriesProperty> seriesProperties = new ArrayList<StudySeriesProperty>(1);
		
		// Reuses the chart's "closes" output series property. The literal equals
		// INPUT_SERIES_CLOSES, the key LriSettings reads its source series from.
		seriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(
			"closes"));
		
		return seriesProperties;
	}
	
	/**
	 * Create a list of {@link LriProperty}'s output series.
	 * 
	 * @return
	 * 			set of {@link StudySeriesProperty}'s
	 */
	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		List<StudySeriesProperty> seriesProperties = new ArrayList<StudySeriesProperty>(1);
		
		// At index 0, OUTPUT_SERIES_MAIN is the code Lri uses to create and register its main
		// series.
		seriesProperties.add(new StudySeriesProperty(
			seriesProperties.size(),
			STUDY_CODE,
			OUTPUT_SERIES_MAIN, 
			new DrawColor [] { new DrawColor(0, 0, 204) },
			DrawType.DRAW_LINE,
			DrawStyle.STYLE_SOLID));
		
		return seriesProperties;
	}
	
	/**
	 * Returns the one shared instance, built on first use.
	 */
	public static final LriProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	/**
	 * Create new {@link LriProperty} instance.
	 */
	private LriProperty() {
		// The lists are built fresh for this single instance and passed up with STUDY_CODE.
		super(
			STUDY_CODE, 
			buildInputParameters(), 
			buildInputSeriesProperties(), 
			buildOutputSeriesProperties(),
			true);
	}
	
	/**
	 * Construction waits until first access and runs once, even under concurrent calls. STUDY_CODE
	 * is already set because the outer class initialises first.
	 */
	public static class SingletonHolder {
		public static final LriProperty INSTANCE = new LriProperty();
	}
}
