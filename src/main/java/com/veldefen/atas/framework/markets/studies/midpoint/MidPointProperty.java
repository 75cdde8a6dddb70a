/*
 * Describes the MidPoint study to the framework: one input series taken from the chart's closes,
 * one integer period parameter and one drawn output series named main. getInstance hands out a
 * single lazily built instance, whose constructor assembles these lists through the static build
 * methods. MidPoint and MidPointSettings use the constants here as lookup keys.
 */
package com.veldefen.atas.framework.markets.studies.midpoint;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Property of the MidPoint study
 * </br>
 * <li>
 *	 <b>MidPoint</b></br>
 *   builds and returns instances of the MidPoint study data
 * </li>
 * <ul>
 * <li>{@link com.veldefen.atas.framework.markets.studies.midpoint.MidPoint}</li>
 * </ul>
 **/
public class MidPointProperty extends StudyProperty {
	/**
	 * Singleton
	 **/
	public static class SingletonHolder {
		/**
		 * Built the first time the holder class is initialized; because the holder is a separate
		 * class, MidPointProperty's own statics, STUDY_CODE included, are already set when this
		 * constructor reads them.
		 */
		public static final MidPointProperty INSTANCE = new MidPointProperty();
	}
	
	public static final String STUDY_CODE = IndicatorAlgo.MIDPOINT.getCode();
	/**
	 * MidPointSettings looks up its closes series in the caller's map under this key and throws if
	 * it is absent.
	 */
	public static final String INPUT_SERIES_CLOSES = "closes";
	public static final String INPUT_PARAMETER_PERIOD = "period";
	public static final String OUTPUT_SERIES_MAIN = "main";

	/**
	 * Returns defined input series
	 * @return input series
	 **/
	public static List<StudySeriesProperty> buildInputSeriesProperties(){
		final List<StudySeriesProperty>inputSeries = new ArrayList<StudySeriesProperty>(2);
		
		ChartProperty chartProperty = ChartProperty.getInstance();
		// The same name picks the chart's closes output series as this study's only input.
		inputSeries.add(chartProperty.getOutputSeriesProperty("closes"));
	
		return inputSeries;
	}
	
	/**
	 * Returns defined output series
	 * @return output series
	 **/
	public static List<StudySeriesProperty> buildOutputSeriesProperties(){
		final List<StudySeriesProperty>outputSeries = new ArrayList<StudySeriesProperty>(1);
		// The index is 0 because the list is still empty; MidPoint finds this series again by
		// OUTPUT_SERIES_MAIN, so the name must stay in step.
		outputSeries.add(new StudySeriesProperty(
			outputSeries.size(),
			STUDY_CODE,
			OUTPUT_SERIES_MAIN,
			new DrawColor[]{new DrawColor(0, 153, 51)},
			DrawType.DRAW_LINE,
			DrawStyle.STYLE_SOLID
		));
		return outputSeries;
	}
	
	/**
	 * Returns defined input parameters
	 * @return input parameters
	 **/
	public static List<StudyParameterProperty<?>> buildInputParameters(){
		final List<StudyParameterProperty<?>>inputParameters = new ArrayList<StudyParameterProperty<?>>(1);
		// Default period 14; MidPointAlgo needs period + 1 closes per value, so 15 closes must
		// exist before the first output appears.
		inputParameters.add(new StudyParameterProperty<Integer>(
			inputParameters.size(),
			STUDY_CODE,
			INPUT_PARAMETER_PERIOD,
			14,
			new IntegerRange(1,100,1)

		));
		return inputParameters;
	}
	
	/**
	 * @return this study property singleton instance
	 **/
	public static final MidPointProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	/**
	 * Singleton
	 **/
	private MidPointProperty(){
		super(
			STUDY_CODE,
			buildInputParameters(),
			buildInputSeriesProperties(),
			buildOutputSeriesProperties(),
			true
		);
	}
	
		
		
}
