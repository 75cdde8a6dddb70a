/*
 * Describes the candlestick pattern study to the framework: three input parameters, the four price
 * series it reads and the single line it draws. The description is a lazily created singleton that
 * CandleStickPatternSettings queries for typed parameter values, and the key constants below are
 * the names both sides use in the parameter and series maps.
 */
package com.veldefen.atas.framework.markets.studies.candlestickpattern;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
import com.veldefen.atas.framework.markets.domain.set.BooleanSet;
import com.veldefen.atas.framework.markets.domain.set.ObjectSet;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

public class CandleStickPatternProperty extends StudyProperty {

	public static final String INPUT_PARAMETER_PIP_SIZE = "pipSize";
	public static final String INPUT_PARAMETER_IS_FOREX = "isForex";
	public static final String INPUT_PARAMETER_CANDLE_STICK_ALGO = "candleStickAlgo";
	public static final String INPUT_SERIES_OPENS = "opens";
	public static final String INPUT_SERIES_HIGHS = "highs";
	public static final String INPUT_SERIES_LOWS = "lows";
	public static final String INPUT_SERIES_CLOSES = "closes";
	public static final String OUTPUT_SERIES_MAIN = "main";
	/**
	 * Taken from the algorithm registry so this study's code matches IndicatorAlgo.CANDLESTICK.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.CANDLESTICK.getCode();
	
	/*
	 * Constructors
	 */
	
	public static class SingletonHolder {
		/**
		 * Created on the first getInstance call, after STUDY_CODE and the other constants of the
		 * outer class are set.
		 */
		public static final CandleStickPatternProperty INSTANCE = new CandleStickPatternProperty();
	}
	
	public static final CandleStickPatternProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	/*
	 * Builders
	 */
	
	public static List<StudyParameterProperty<?>> buildInputParameters() {
		// Each parameter's index is the list size just before it is added, so pipSize, isForex and
		// candleStickAlgo get 0, 1 and 2; reordering the adds renumbers them.
		final List<StudyParameterProperty<?>> parameters = new ArrayList<>(3);
		// pipSize defaults to 4, which CandleStickPattern turns into a tick size of 0.0001, and is
		// bounded by an IntegerRange built from 1, 6 and 1.
		parameters.add(
				new StudyParameterProperty<Integer>(
						parameters.size(),
						STUDY_CODE,
						INPUT_PARAMETER_PIP_SIZE,
						4,
						new IntegerRange(1, 6, 1)));
		// isForex defaults to true and may take either boolean value.
		parameters.add(
				new StudyParameterProperty<Boolean>(
						parameters.size(),
						STUDY_CODE,
						INPUT_PARAMETER_IS_FOREX,
						true,
						new BooleanSet(
								new Boolean[] {
										Boolean.TRUE,
										Boolean.FALSE
								})
						));
		// The default pattern is BEARISHBELTHOLD, and the allowed set lists 25 CandleStickAlgo
		// constants from IndicatorAlgo, typed so the settings can read the chosen value back as a
		// CandleStickAlgo.
		parameters.add(
				new StudyParameterProperty<CandleStickAlgo>(
						parameters.size(),
						STUDY_CODE,
						INPUT_PARAMETER_CANDLE_STICK_ALGO,
						IndicatorAlgo.BEARISHBELTHOLD,
						new ObjectSet<CandleStickAlgo>(
								new CandleStickAlgo[] {
										IndicatorAlgo.BEARISHBELTHOLD,
										IndicatorAlgo.BEARISHENGULFING,
										IndicatorAlgo.BEARISHHARAMICROSS,
										IndicatorAlgo.BEARISHHARAMI,
										IndicatorAlgo.BULLISHBELTHOLD,
										IndicatorAlgo.BULLISHENGULFING,
										IndicatorAlgo.BULLISHHARAMI,
										IndicatorAlgo.BULLISHHARAMICROSS,
										IndicatorAlgo.DARKCLOUDCOVER,
										IndicatorAlgo.DOJI,
										IndicatorAlgo.DOWNSIDETASUKIGAP,
										IndicatorAlgo.EVENINGSTAR,										
										IndicatorAlgo.FALLINGTHREEMETHODS,
										IndicatorAlgo.HAMMER,
										IndicatorAlgo.HANGINGMAN,
										IndicatorAlgo.INVERTEDHAMMER,
										IndicatorAlgo.MORNINGSTAR,
										IndicatorAlgo.PIERCINGLINE,
										IndicatorAlgo.RISINGTHREEMETHODS,
										IndicatorAlgo.SHOOTINGSTAR,
										IndicatorAlgo.STICKSANDWICH,
										IndicatorAlgo.THREEBLACKCROWS,
										IndicatorAlgo.THREEWHITESOLDIERS,
										IndicatorAlgo.UPSIDEGAPTWOCROWS,
										IndicatorAlgo.UPSIDETASUKIGAP
								})
						));
		return parameters;
	}
	
	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		final List<StudySeriesProperty> inputSeries = new ArrayList<>(4);
		// Reuses the chart study's output series descriptions for opens, highs, lows and closes,
		// in that order.
		inputSeries.add(
				ChartProperty.getInstance().getOutputSeriesProperty("opens"));
		inputSeries.add(
				ChartProperty.getInstance().getOutputSeriesProperty("highs"));
		inputSeries.add(
				ChartProperty.getInstance().getOutputSeriesProperty("lows"));
		inputSeries.add(
				ChartProperty.getInstance().getOutputSeriesProperty("closes"));
		return inputSeries;
	}

	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> outputSeries = new ArrayList<>(1);
		// main is the first entry and so gets index 0; it is drawn as a solid line in the default
		// red.
		outputSeries.add(
				new StudySeriesProperty(outputSeries.size(),
						STUDY_CODE,
						OUTPUT_SERIES_MAIN,
						new DrawColor[] { DrawColor.DEFAULT_RED},
						DrawType.DRAW_LINE,
						DrawStyle.STYLE_SOLID));
		return outputSeries;
	}
	
	/*
	 * Private Constructors
	 */
	private CandleStickPatternProperty() {
		// All three lists are built before the superclass sees them; the trailing true is an extra
		// StudyProperty constructor flag that BopProperty does not pass.
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
	}

}
