/*
 * Holds the validated inputs of the PO study: three integer parameters (period, basis,
 * signalPeriod) and three price series (highs, lows, closes). Both constructors end in the
 * map-based one. It hands the raw maps to the base class, then reads each value back out and
 * throws IllegalArgumentException for the first one that is missing. The static builders turn
 * plain values into keyed maps, and the getInputParameters/getInputSeries overrides reuse them to
 * rebuild maps from the stored fields.
 */
package com.veldefen.atas.framework.markets.studies.po;

import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class PoSettings extends StudyDataSettings {

	public final int period;
	public final int basis;
	public final int signalPeriod;
	public final Series sourceHighs;
	public final Series sourceLows;
	public final Series sourceCloses;
	
	public PoSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		super(PoProperty.getInstance(), inputParameters, inputSeries);

		// Parameters are resolved through the PoProperty singleton rather than read straight from
		// the map, and a null result stops construction with the study code in the message.
		final Integer period = PoProperty.getInstance().getParameterValue("period", inputParameters, Integer.class);
		if (period == null) throw new IllegalArgumentException("No value for paramer: period specified for study: " + PoProperty.getInstance().getStudyCode());
		this.period = period;

		final Integer basis = PoProperty.getInstance().getParameterValue("basis", inputParameters, Integer.class);
		if (basis == null) throw new IllegalArgumentException("No value for paramer: basis specified for study: " + PoProperty.getInstance().getStudyCode());
		this.basis = basis;

		final Integer signalPeriod = PoProperty.getInstance().getParameterValue("signalPeriod", inputParameters,
				Integer.class);
		if (signalPeriod == null) throw new IllegalArgumentException("No value for paramer: signalPeriod specified for study: " + PoProperty.getInstance().getStudyCode());
		this.signalPeriod = signalPeriod;
				
		// Series are taken straight from the map by fixed keys and each one is checked, so a map
		// holding highs but no lows still fails.
		this.sourceHighs = inputSeries.get("highs");
		if (sourceHighs == null) throw new IllegalArgumentException("No series: highs specified for study: " + PoProperty.getInstance().getStudyCode());
		this.sourceLows = inputSeries.get("lows");
		if (sourceLows == null) throw new IllegalArgumentException("No series: lows specified for study: " + PoProperty.getInstance().getStudyCode());
		this.sourceCloses = inputSeries.get("closes");
		if (sourceCloses == null) throw new IllegalArgumentException("No series: closes specified for study: " + PoProperty.getInstance().getStudyCode());
	}
	
	/**
	 * The ints are boxed into the parameter map, so their checks do not trip on this path, but a
	 * null series passed here still throws in the map-based constructor.
	 */
	public PoSettings(int period, int basis, int signalPeriod, Series sourceHighs, Series sourceLows, Series sourceCloses) {
		this(buildInputParameters(period, basis, signalPeriod),
				buildInputSeries(sourceHighs, sourceLows, sourceCloses));
	}
	
	/**
	 * Returns a new HashMap on each call, keyed by the same strings the map-based constructor
	 * reads, so a caller changing it does not touch this object's fields.
	 */
	public final static Map<String, Object> buildInputParameters(int period, int basis, int signalPeriod) {
		final Map<String, Object> inputParameters = new HashMap<String, Object>();
		inputParameters.put("period", period);
		inputParameters.put("basis", basis);
		inputParameters.put("signalPeriod", signalPeriod);
		return inputParameters;
	}
	
	public final static Map<String, Series> buildInputSeries(Series sourceHighs, Series sourceLows, Series sourceCloses) {
		final Map<String, Series> inputSeries = new HashMap<String, Series>();
		inputSeries.put("highs", sourceHighs);
		inputSeries.put("lows", sourceLows);
		inputSeries.put("closes", sourceCloses);
		return inputSeries;
	}
	
	
	public final static PoSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		return new PoSettings(inputParameters, inputSeries);
	}
	
	@Override
	public final Map<String, Object> getInputParameters() {
		// Maps are rebuilt from the final fields each time, so they show the values that were
		// accepted, not the maps first passed in.
		return buildInputParameters(period, basis, signalPeriod);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(sourceHighs, sourceLows, sourceCloses);
	}

	@Override
	public final int getPeriod() {
		return period;
	}

	public final int getBasis() {
		return basis;
	}
	
	public final Series getSourceHighs() {
		return sourceHighs;
	}

	public final Series getSourceLows() {
		return sourceLows;
	}

	public final Series getSourceCloses() {
		return sourceCloses;
	}

	public final int getSignalPeriod() {
		return signalPeriod;
	}
}
