/*
 * Describes the Fibonacci bands study: two integer parameters for the EMA and ATR periods, three
 * input series reused from the chart's highs, lows and closes outputs, and eight solid line
 * outputs, four upper bands and four lower. The static builders run inside the constructor. One
 * shared instance is created through the nested holder class on the first call to getInstance. The
 * output name constants are the keys FibonacciBands uses to look up each band's series property.
 */
package com.veldefen.atas.framework.markets.studies.fibonaccibands;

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

public class FibonacciBandsProperty extends StudyProperty {
	
	/**
	 * Parameter names; both periods default to 14 and each has an IntegerRange built from 10, 100
	 * and 1.
	 */
	public static final String INPUT_PARAMETER_MA_PERIOD = "maPeriod";
	public static final String INPUT_PARAMETER_ATR_PERIOD = "atrPeriod";
	
	/**
	 * Evaluated when the class initialises, so IndicatorAlgo.FIBB must be set by then or the call
	 * throws.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.FIBB.getCode();
    
	/**
	 * Output names; FibonacciBands looks up each band's series property by these keys, then
	 * registers the series under that property's code.
	 */
	public static final String OUTPUT_SERIES_TARGET_UPPER_B1 = "targetUpperB1";
	public static final String OUTPUT_SERIES_TARGET_LOWER_B1 = "targetLowerB1";

    public static final String OUTPUT_SERIES_TARGET_UPPER_B2 = "targetUpperB2";
	public static final String OUTPUT_SERIES_TARGET_LOWER_B2 = "targetLowerB2";

    public static final String OUTPUT_SERIES_TARGET_UPPER_B3 = "targetUpperB3";
	public static final String OUTPUT_SERIES_TARGET_LOWER_B3 = "targetLowerB3";
	
    public static final String OUTPUT_SERIES_TARGET_UPPER_B4 = "targetUpperB4";
	public static final String OUTPUT_SERIES_TARGET_LOWER_B4 = "targetLowerB4";
	
	public static final short FIBB_TEMP_MAE = (1 << 3);

	
	/**
	 * Input names, looked up among the chart's output series properties below.
	 */
	public static final String INPUT_SERIES_HIGHS = "highs";
	public static final String INPUT_SERIES_LOWS = "lows";
	public static final String INPUT_SERIES_CLOSES = "closes";
	
	public FibonacciBandsProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
	}
	
	public static List<StudyParameterProperty<?>> buildInputParameters() {
		List<StudyParameterProperty<?>> values = new ArrayList<StudyParameterProperty<?>>(2);
		// values.size() gives each parameter its position, so maPeriod gets index 0 and atrPeriod
		// index 1.
		values.add(new StudyParameterProperty<Integer>(values.size(), STUDY_CODE, INPUT_PARAMETER_MA_PERIOD, 14, new IntegerRange(10, 100, 1)));
		values.add(new StudyParameterProperty<Integer>(values.size(), STUDY_CODE, INPUT_PARAMETER_ATR_PERIOD, 14, new IntegerRange(10, 100, 1)));
		return values;
	}
	
	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		List<StudySeriesProperty> values = new ArrayList<StudySeriesProperty>(3);
		// The order of the adds fixes the list order: highs, then lows, then closes.
		values.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_HIGHS));
		values.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_LOWS));
		values.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
		return values;
	}

	
	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		List<StudySeriesProperty> values = new ArrayList<StudySeriesProperty>(8);
		// Each index comes from values.size() before the add, which gives upper B1 to B4 indexes 0
		// to 3 and lower B1 to B4 indexes 4 to 7. Changing the order of the adds renumbers them.
		values.add(new StudySeriesProperty(values.size(), STUDY_CODE , OUTPUT_SERIES_TARGET_UPPER_B1 , new DrawColor[]{new DrawColor(255, 215, 0)}, DrawType.DRAW_LINE,DrawStyle.STYLE_SOLID));
		values.add(new StudySeriesProperty(values.size(), STUDY_CODE, OUTPUT_SERIES_TARGET_UPPER_B2 , new DrawColor[]{new DrawColor(0, 0, 204)}, DrawType.DRAW_LINE,DrawStyle.STYLE_SOLID));
		values.add(new StudySeriesProperty(values.size(), STUDY_CODE , OUTPUT_SERIES_TARGET_UPPER_B3 , new DrawColor[]{new DrawColor(255, 222, 173)}, DrawType.DRAW_LINE,DrawStyle.STYLE_SOLID));
		values.add(new StudySeriesProperty(values.size(), STUDY_CODE , OUTPUT_SERIES_TARGET_UPPER_B4 , new DrawColor[]{new DrawColor(255, 255, 0)}, DrawType.DRAW_LINE,DrawStyle.STYLE_SOLID));	
		// Lower B1 uses the DrawColor.DEFAULT_RED constant instead of an explicit RGB triple.
		values.add(new StudySeriesProperty(values.size(), STUDY_CODE , OUTPUT_SERIES_TARGET_LOWER_B1, new DrawColor[]{DrawColor.DEFAULT_RED}, DrawType.DRAW_LINE,DrawStyle.STYLE_SOLID));
		values.add(new StudySeriesProperty(values.size(), STUDY_CODE , OUTPUT_SERIES_TARGET_LOWER_B2, new DrawColor[]{new DrawColor(255, 0, 255)}, DrawType.DRAW_LINE,DrawStyle.STYLE_SOLID));
		values.add(new StudySeriesProperty(values.size(), STUDY_CODE , OUTPUT_SERIES_TARGET_LOWER_B3, new DrawColor[]{new DrawColor(255, 20, 147)}, DrawType.DRAW_LINE,DrawStyle.STYLE_SOLID));
		values.add(new StudySeriesProperty(values.size(), STUDY_CODE , OUTPUT_SERIES_TARGET_LOWER_B4, new DrawColor[]{new DrawColor(0, 153, 51)}, DrawType.DRAW_LINE,DrawStyle.STYLE_SOLID));	
		return values;
	}
	
	public static class SingletonHolder {
		/**
		 * Initialised once, when getInstance first touches the holder class.
		 */
		public static final FibonacciBandsProperty INSTANCE = new FibonacciBandsProperty();
	}
	
	public static final FibonacciBandsProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
}
