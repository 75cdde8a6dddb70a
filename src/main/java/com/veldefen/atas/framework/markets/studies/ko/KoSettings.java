/*
 * Holds the validated inputs of the KO study: three integer periods (fast, slow, signal) and four
 * source series (highs, lows, closes, volumes). Inputs arrive either as name-keyed maps or as
 * typed values, which the convenience constructor packs into maps with the two static builders, so
 * both paths run the same checks. The map constructor hands the maps to the superclass together
 * with the KO property singleton. It then pulls each value out by key and throws an
 * IllegalArgumentException at the first one missing. The map getters rebuild maps from the fields,
 * so a settings object can be turned back into maps and reconstructed from them.
 */
package com.veldefen.atas.framework.markets.studies.ko;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class KoSettings extends StudyDataSettings {

	/**
	 * Boxes the three periods into Integer values under the same keys the map constructor reads,
	 * so the result can be fed straight back into it.
	 */
	public static final Map<String, Object> buildInputParameters(final int argFastPeriod, final int argSlowPeriod, final int argSignalPeriod) {
		final Map<String, Object> result = new HashMap<>();
		
		result.put("fastPeriod", argFastPeriod);
		result.put("slowPeriod", argSlowPeriod);
		result.put("signalPeriod", argSignalPeriod);
		
		return result;
	}
	
	/**
	 * Null series are stored as given; the map constructor rejects them when it reads the keys
	 * back.
	 */
	public static final Map<String, Series> buildInputSeries(final Series argSourceHighs, final Series argSourceLows, final Series argSourceCloses, final Series argSourceVolumes ) {
		final Map<String, Series> result = new HashMap<>();
		
		result.put("highs", argSourceHighs);
		result.put("lows", argSourceLows);
		result.put("closes", argSourceCloses);
		result.put("volumes", argSourceVolumes);
		
		return result;
	}
	
	/**
	 * Builds a new object on every call; no instance is reused here.
	 */
	public static final KoSettings getInstance(final Map<String, Object> argInputParameters, final Map<String, Series> argInputSeries) {
		return new KoSettings(argInputParameters, argInputSeries);
	}
	
	/**
	 * Once construction completes, none of these four fields is null, because the constructor
	 * throws for each missing series.
	 */
	public final Series sourceHighs;
	public final Series sourceLows;
	public final Series sourceCloses;
	public final Series sourceVolumes;
		
	public final int fastPeriod;
	public final int slowPeriod;
	public final int signalPeriod;

	public KoSettings(final Map<String, Object> argInputParameters, final Map<String, Series> argInputSeries) {
		// The superclass receives the raw maps before any check below runs, so it sees them even
		// when this constructor later throws.
		super(KoProperty.getInstance(), argInputParameters, argInputSeries);
		
		// Parameters are checked in the order fast, slow, signal, and only then the series, so the
		// error names the first missing item in that order.
		Integer inputValue = KoProperty.getInstance().getParameterValue("fastPeriod", argInputParameters, Integer.class);
		if (inputValue == null) {
			throw new IllegalArgumentException("No value for paramer: fastPeriod specified for study: " + KoProperty.getInstance().getStudyCode());
		}
		this.fastPeriod = inputValue.intValue();
		
		inputValue = KoProperty.getInstance().getParameterValue("slowPeriod", argInputParameters, Integer.class);
		if (inputValue == null) {
			throw new IllegalArgumentException("No value for paramer: slowPeriod specified for study: " + KoProperty.getInstance().getStudyCode());
		}
		this.slowPeriod = inputValue.intValue();
		
		inputValue = KoProperty.getInstance().getParameterValue("signalPeriod", argInputParameters, Integer.class);
		if (inputValue == null) {
			throw new IllegalArgumentException("No value for paramer: signalPeriod specified for study: " + KoProperty.getInstance().getStudyCode());
		}
		this.signalPeriod = inputValue.intValue();
		
		this.sourceHighs = argInputSeries.get("highs");
		if (this.sourceHighs == null) {
			throw new IllegalArgumentException("No series: highs specified for study: " + KoProperty.getInstance().getStudyCode());
		}
		
		this.sourceLows = argInputSeries.get("lows");
		if (this.sourceLows == null) {
			throw new IllegalArgumentException("No series: lows specified for study: " + KoProperty.getInstance().getStudyCode());
		}
		
		this.sourceCloses = argInputSeries.get("closes");
		if (this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: closes specified for study: " + KoProperty.getInstance().getStudyCode());
		}
		
		this.sourceVolumes = argInputSeries.get("volumes");
		if (this.sourceVolumes == null) {
			throw new IllegalArgumentException("No series: volumes specified for study: " + KoProperty.getInstance().getStudyCode());
		}
	}
	
	/**
	 * Routes typed arguments through the builders so they pass the same checks as map input; a
	 * null series here ends in the same IllegalArgumentException.
	 */
	public KoSettings(final int fastPeriod, final int slowPeriod, final int signalPeriod, final Series sourceHighs, final Series sourceLows, final Series sourceCloses, final Series sourceVolumes) {
		this(KoSettings.buildInputParameters(fastPeriod, slowPeriod, signalPeriod), KoSettings.buildInputSeries(sourceHighs, sourceLows, sourceCloses, sourceVolumes));
	}
	
	public final int getFastPeriod() {
		return this.fastPeriod;
	}
	
	@Override
	public final Map<String, Object> getInputParameters() {
		// Returns a fresh HashMap on each call, built from the fields, so changes a caller makes
		// to it do not reach these settings.
		return KoSettings.buildInputParameters(this.fastPeriod, this.slowPeriod, this.signalPeriod);
	}
	
	@Override
	public final Map<String, Series> getInputSeries() {
		return KoSettings.buildInputSeries(this.sourceHighs, this.sourceLows, this.sourceCloses, this.sourceVolumes);
	}
	
	public final int getSignalPeriod() {
		return this.signalPeriod;
	}
	
	public final int getSlowPeriod() {
		return this.slowPeriod;
	}
	
	public final Series getSourceCloses() {
		return this.sourceCloses;
	}
	
	public final Series getSourceHighs() {
		return this.sourceHighs;
	}
	
	public final Series getSourceLows() {
		return this.sourceLows;
	}
	
	@Override
	public int getSourceMinimumPoints() {
		// The minimum number of source values comes from the KO algorithm's rule for the three
		// periods, not from a count kept here.
		return IndicatorAlgo.KO.getSourceMinimumPoints(this.fastPeriod, this.slowPeriod, this.signalPeriod);
	}
	
	public final Series getSourceVolumes() {
		return this.sourceVolumes;
	}

}
