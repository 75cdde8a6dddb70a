package com.veldefen.atas.framework.markets.studies.lra;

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
 * {@link LraProperty} represents a unique {@link StudyProperty}
 * for a LRA type of a indicators.
 *
 */
public class LraProperty extends StudyProperty {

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
	 * The study code for {@link LraProperty}.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.LRA.getCode();


	/**
	 * Create a list of {@link LraProperty}'s input parameters.
	 * 
	 * @return
	 * 			set of {@link StudyParameterProperty}'s
	 */
	public static List<StudyParameterProperty<?>> buildInputParameters() {
		// There is a single parameter, so parameters.size() gives it index 0.
		List<StudyParameterProperty<?>> parameters = new ArrayList<StudyParameterProperty<?>>(1);
		
		// Period defaults to 10 with bounds 10 and 100. Keeping it above 1 matters because period
		// 1 makes the regression divisor in LraAlgo zero.
		parameters.add(new StudyParameterProperty<Integer>(
			parameters.size(),
			LraProperty.STUDY_CODE,
			INPUT_PARAMETER_PERIOD,
			10,
			new IntegerRange(10, 100, 1)));
		
		return parameters;
	}

	/**
	 * Create a list of {@link LraProperty}'s input series.
	 * 
	 * @return
	 * 			set of {@link StudySeriesProperty}'s
	 */
	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		List<StudySeriesProperty> seriesProperties = new ArrayList<StudySeriesProperty>(1);
		
		// Reuses the chart's "closes" output series property. The literal equals
		// INPUT_SERIES_CLOSES, the key LraSettings reads its source series from.
		seriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(
			"closes"));
		
		return seriesProperties;
	}
	
	/**
	 * Create a list of {@link LraProperty}'s output series.
	 * 
	 * @return
	 * 			set of {@link StudySeriesProperty}'s
	 */
	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		List<StudySeriesProperty> seriesProperties = new ArrayList<StudySeriesProperty>(1);
		
		// At index 0, OUTPUT_SERIES_MAIN is the code Lra uses to create and register its main
		// series.
		seriesProperties.add(new StudySeriesProperty(
			seriesProperties.size(),
			STUDY_CODE,
			OUTPUT_SERIES_MAIN, 
			new DrawColor [] { DrawColor.DEFAULT_BLUE },
			DrawType.DRAW_LINE,
			DrawStyle.STYLE_SOLID));
		
		return seriesProperties;
	}

	/**
	 * Returns the one shared instance, built on first use.
	 */
	public static final LraProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	/**
	 * Construction waits until first access. Java class initialisation runs it once even under
	 * concurrent calls, and after the outer class, so STUDY_CODE is already set.
	 */
	public static class SingletonHolder {
		public static final LraProperty INSTANCE = new LraProperty();
	}

	/**
	 * Create new {@link LraProperty} instance.
	 */
	private LraProperty() {
		// The three lists are built fresh for this single instance and passed up with STUDY_CODE.
		super(
			STUDY_CODE, 
			buildInputParameters(), 
			buildInputSeriesProperties(), 
			buildOutputSeriesProperties());
	}
}
