/*
 * Describes the MidPrice study to the framework: two input series, highs and lows taken from the
 * chart, one integer period parameter and one drawn output series named main. getInstance returns
 * one lazily built instance whose constructor gathers these lists from the static build methods.
 * MidPrice and MidPriceSettings use the constants here as lookup keys.
 */
package com.veldefen.atas.framework.markets.studies.midprice;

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
 * Property of the MidPrice study
 * </br>
 * <li>
 *	 <b>MidPrice</b></br>
 *   builds and returns instances of the MidPrice study data
 * </li>
 * <ul>
 * <li>{@link MidPrice}</li>
 * </ul>
 **/
public class MidPriceProperty extends StudyProperty {
	/**
	 * Singleton
	 **/
	public static class SingletonHolder {
		/**
		 * Built the first time the holder class is initialized; because the holder is a separate
		 * class, MidPriceProperty's own statics, STUDY_CODE included, are already set when this
		 * constructor reads them.
		 */
		public static final MidPriceProperty INSTANCE = new MidPriceProperty();
	}
	
	public static final String STUDY_CODE = IndicatorAlgo.MIDPRICE.getCode();
	/**
	 * MidPriceSettings reads highs and lows from its series map under these two keys and throws if
	 * either is missing.
	 */
	public static final String INPUT_SERIES_HIGHS = "highs";
	public static final String INPUT_SERIES_LOWS = "lows";
	public static final String INPUT_PARAMETER_PERIOD = "period";
	public static final String OUTPUT_SERIES_MAIN = "main";

	/**
	 * Returns defined input series
	 * @return input series
	 **/
	public static List<StudySeriesProperty> buildInputSeriesProperties(){
		final List<StudySeriesProperty>inputSeries = new ArrayList<StudySeriesProperty>(2);
		
		ChartProperty chartProperty = ChartProperty.getInstance();
		// Highs go in at position 0 and lows at position 1, named with the same strings as the
		// input series keys above.
		inputSeries.add(chartProperty.getOutputSeriesProperty("highs"));
		inputSeries.add(chartProperty.getOutputSeriesProperty("lows"));
	
		return inputSeries;
	}
	
	/**
	 * Returns defined output series
	 * @return output series
	 **/
	public static List<StudySeriesProperty> buildOutputSeriesProperties(){
		final List<StudySeriesProperty>outputSeries = new ArrayList<StudySeriesProperty>(1);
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
		// Default period 14 with range arguments 10, 100, 1; MidPriceAlgo needs period + 1 values
		// in both highs and lows, so 15 of each before the first output appears.
		inputParameters.add(new StudyParameterProperty<Integer>(
			inputParameters.size(),
			STUDY_CODE,
			INPUT_PARAMETER_PERIOD,
			14,
			new IntegerRange(10,100,1)
		));
		return inputParameters;
	}
	
	/**
	 * @return this study property singleton instance
	 **/
	public static final MidPriceProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	/**
	 * Singleton
	 **/
	private MidPriceProperty() {
		super(
			STUDY_CODE,
			buildInputParameters(),
			buildInputSeriesProperties(),
			buildOutputSeriesProperties(),
			true
		);
	}

}
