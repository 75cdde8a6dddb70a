/*
 * Holds the inputs of one candlestick pattern study: pip size, forex flag and pattern algorithm as
 * parameters, plus four required price series. Both public construction paths end in the map
 * constructor, which gives the maps to StudyDataSettings first, then reads each parameter as a
 * typed value through CandleStickPatternProperty and each series by key, throwing
 * IllegalArgumentException at the first one missing. getInputParameters and getInputSeries rebuild
 * maps from the stored fields in the layout the map constructor reads, so a copy can be made
 * through getInstance.
 */
package com.veldefen.atas.framework.markets.studies.candlestickpattern;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class CandleStickPatternSettings extends StudyDataSettings {
	/*
	 * Fields
	 */
	public final Series sourceOpens;
	public final Series sourceHighs;
	public final Series sourceLows;
	public final Series sourceCloses;

	/**
	 * Number of decimal places; CandleStickPattern derives its tick size as 10 to the power of
	 * minus this value.
	 */
	public final int pipSize;
	public final boolean isForex;
	public final CandleStickAlgo candleStickAlgo;
	
	
	/*
	 * Constructors
	 */
	public CandleStickPatternSettings(final int pipSize, final boolean isForex, final CandleStickAlgo candleStickAlgo,
			final Series sourceOpens, final Series sourceHighs, final Series sourceLows, final Series sourceCloses) {
		// Boxes the arguments into parameter and series maps so both construction paths share one
		// set of checks.
		this(
				buildInputParameters(pipSize, isForex, candleStickAlgo),
				buildInputSeries(sourceOpens, sourceHighs, sourceLows, sourceCloses)
				);
	}

	public static final CandleStickPatternSettings getInstance(
			final Map<String, Object> parameters, final Map<String, Series> series) {
		return new CandleStickPatternSettings(parameters, series);
	}
	

	/*
	 * StudySettings Extensions
	 */
	@Override
	public final Map<String, Series> getInputSeries() {
		// Builds a new map on every call; edits to it do not change these settings.
		return buildInputSeries(sourceOpens, sourceHighs, sourceLows, sourceCloses);
	}
	@Override
	public final Map<String, Object> getInputParameters() {
		// Autoboxes pipSize to Integer and isForex to Boolean, the types the map constructor asks
		// getParameterValue for.
		return buildInputParameters(this.pipSize, this.isForex, this.candleStickAlgo);
	}
	
	/*
	 * Getters/Setters
	 */
	public Series getSourceOpens() {
		return this.sourceOpens;
	}
	public Series getSourceHighs() {
		return this.sourceHighs;
	}
	public Series getSourceLows() {
		return this.sourceLows;
	}
	public Series getSourceCloses() {
		return this.sourceCloses;
	}
	
	public int getPipSize() {
		return this.pipSize;
	}
	public boolean getIsForex() {
		return this.isForex;
	}
	public CandleStickAlgo getCandleStickAlgo() {
		return this.candleStickAlgo;
	}
	
	/*
	 * Static INPUT Builders
	 */
	public static final Map<String, Series> buildInputSeries(final Series sourceOpens, final Series sourceHighs, final Series sourceLows, final Series sourceCloses) {
		final Map<String, Series> input = new HashMap<>();
		input.put(CandleStickPatternProperty.INPUT_SERIES_OPENS, sourceOpens);
		input.put(CandleStickPatternProperty.INPUT_SERIES_HIGHS, sourceHighs);
		input.put(CandleStickPatternProperty.INPUT_SERIES_LOWS, sourceLows);
		input.put(CandleStickPatternProperty.INPUT_SERIES_CLOSES, sourceCloses);
		return input;
	}

	/**
	 * Uses the same key names as CandleStickPatternProperty, so the map matches what the property
	 * describes and what the map constructor reads.
	 */
	public static final Map<String, Object> buildInputParameters(final int pipSize, final boolean isForex, final CandleStickAlgo candleStickAlgo) {
		final Map<String, Object> input = new HashMap<>();
		input.put(CandleStickPatternProperty.INPUT_PARAMETER_PIP_SIZE, pipSize);
		input.put(CandleStickPatternProperty.INPUT_PARAMETER_IS_FOREX, isForex);
		input.put(CandleStickPatternProperty.INPUT_PARAMETER_CANDLE_STICK_ALGO, candleStickAlgo);
		return input;
	}
	

	/*
	 * Superclass Implementation
	 */
	@Override
	public int getSourceMinimumPoints() {
		// Delegates to IndicatorAlgo.CANDLESTICK so the minimum is defined in one place.
		return IndicatorAlgo.CANDLESTICK.getSourceMinimumPoints();
	}
	
	public CandleStickPatternSettings(final Map<String, Object> parameters, final Map<String, Series> series) {
		// The superclass receives the maps before any check below runs.
		super(CandleStickPatternProperty.getInstance(), parameters, series);
		
		// Parameters are read in the order pipSize, isForex, candleStickAlgo, so when several are
		// missing only the first is reported, naming the key and the study code.
		final Integer pipSizeValue = CandleStickPatternProperty.getInstance().getParameterValue(
				CandleStickPatternProperty.INPUT_PARAMETER_PIP_SIZE,
				parameters,
				Integer.class);
		if (pipSizeValue != null) {
			this.pipSize = pipSizeValue.intValue();
		} else {
			throw new IllegalArgumentException("No value for paramer: "
					+ CandleStickPatternProperty.INPUT_PARAMETER_PIP_SIZE
					+ " specified for study: "
					+ CandleStickPatternProperty.getInstance().getStudyCode());
		}

		final Boolean isForexValue = CandleStickPatternProperty.getInstance().getParameterValue(
				CandleStickPatternProperty.INPUT_PARAMETER_IS_FOREX,
				parameters,
				Boolean.class);
		if (isForexValue != null) {
			this.isForex = isForexValue.booleanValue();
		} else {
			throw new IllegalArgumentException("No value for paramer: "
					+ CandleStickPatternProperty.INPUT_PARAMETER_IS_FOREX
					+ " specified for study: "
					+ CandleStickPatternProperty.getInstance().getStudyCode());
		}

		final CandleStickAlgo candleStickAlgoValue = CandleStickPatternProperty.getInstance().getParameterValue(
				CandleStickPatternProperty.INPUT_PARAMETER_CANDLE_STICK_ALGO,
				parameters,
				CandleStickAlgo.class);
		if (candleStickAlgoValue != null && CandleStickAlgo.class.isInstance(candleStickAlgoValue)) {
			this.candleStickAlgo = candleStickAlgoValue;
		} else {
			throw new IllegalArgumentException("No value for paramer: "
					+ CandleStickPatternProperty.INPUT_PARAMETER_CANDLE_STICK_ALGO
					+ " specified for study: "
					+ CandleStickPatternProperty.getInstance().getStudyCode());
		}
		
		// Series are checked only after all parameters, in the order opens, highs, lows, closes; a
		// key mapped to null fails the same way as an absent key, as does a null series given to
		// the seven-argument constructor.
		this.sourceOpens = series.get(CandleStickPatternProperty.INPUT_SERIES_OPENS);
		if (this.sourceOpens == null) {
			throw new IllegalArgumentException("No series: "
					+ CandleStickPatternProperty.INPUT_SERIES_OPENS
					+ " specified for study: "
					+ CandleStickPatternProperty.getInstance().getStudyCode());
		}
		this.sourceHighs = series.get(CandleStickPatternProperty.INPUT_SERIES_HIGHS);
		if (this.sourceHighs == null) {
			throw new IllegalArgumentException("No series: "
					+ CandleStickPatternProperty.INPUT_SERIES_HIGHS
					+ " specified for study: "
					+ CandleStickPatternProperty.getInstance().getStudyCode());
		}
		this.sourceLows = series.get(CandleStickPatternProperty.INPUT_SERIES_LOWS);
		if (this.sourceLows == null) {
			throw new IllegalArgumentException("No series: "
					+ CandleStickPatternProperty.INPUT_SERIES_LOWS
					+ " specified for study: "
					+ CandleStickPatternProperty.getInstance().getStudyCode());
		}
		this.sourceCloses = series.get(CandleStickPatternProperty.INPUT_SERIES_CLOSES);
		if (this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: "
					+ CandleStickPatternProperty.INPUT_SERIES_CLOSES
					+ " specified for study: "
					+ CandleStickPatternProperty.getInstance().getStudyCode());
		}

	}

}
