/*
 * Holds and validates the inputs of one TGMA study: an integer period, an integer sampling period
 * and the source closes series. The convenience constructor packs its arguments into maps and
 * delegates, so every path goes through the same checks. Those checks throw
 * IllegalArgumentException when a value is missing. The accessor maps are rebuilt from the final
 * fields on each call, and an instance also serves as the key in Tgma's cache.
 */
package com.veldefen.atas.framework.markets.studies.tgma;

import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class TgmaSettings extends StudyDataSettings {
	
	/**
	 * Creates a new object on every call.
	 */
	public static final TgmaSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		return new TgmaSettings(inputParameters, inputSeries);
	}
	
	/**
	 * The keys come from TgmaProperty, so the constructor finds the values it reads back; both
	 * ints are autoboxed to Integer.
	 */
	public static final Map<String, Object> buildInputParameters(final int period, int samplingPeriod) {
		final Map<String, Object> inputParameters = new HashMap<>();
		inputParameters.put(TgmaProperty.INPUT_PARAMETER_PERIOD, period);
		inputParameters.put(TgmaProperty.INPUT_PARAMETER_SAMPLING_PERIOD, samplingPeriod);
		return inputParameters;
	}
	
	public static final Map<String, Series> buildInputSeries(final Series sourceCloses) {
		final Map<String, Series> inputSeries = new HashMap<>();
		inputSeries.put(TgmaProperty.INPUT_SERIES_CLOSES, sourceCloses);
		return inputSeries;
	}

	public final Series sourceCloses;
	public final int period;
	public final int samplingPeriod;
	
	public TgmaSettings(final int period,final int samplingPeriod, final Series sourceCloses) {
		this(buildInputParameters(period,samplingPeriod), buildInputSeries(sourceCloses));
	}
	
	public TgmaSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		// Runs before validation, as Java requires, so the superclass gets the maps even if a
		// check below then throws.
		super(TgmaProperty.getInstance(), inputParameters, inputSeries);
		Integer period = TgmaProperty.getInstance().getParameterValue(TgmaProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
		if (period == null) {
			throw new IllegalArgumentException("No value for paramer: " + TgmaProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + TgmaProperty.getInstance().getStudyCode());
		}
		this.period = period.intValue();

		Integer samplingPeriod = TgmaProperty.getInstance().getParameterValue(TgmaProperty.INPUT_PARAMETER_SAMPLING_PERIOD, inputParameters, Integer.class);
		if (samplingPeriod == null) {
			throw new IllegalArgumentException("No value for paramer: " + TgmaProperty.INPUT_PARAMETER_SAMPLING_PERIOD + " specified for study: " + TgmaProperty.getInstance().getStudyCode());
		}
		this.samplingPeriod = samplingPeriod.intValue();
		
		// Read straight from the map by the "closes" key.
		this.sourceCloses = inputSeries.get(TgmaProperty.INPUT_SERIES_CLOSES);
		if (this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + TgmaProperty.INPUT_SERIES_CLOSES + " specified for study: " + TgmaProperty.getInstance().getStudyCode());
		}
	}
	
	/**
	 * Returns a fresh map, so changes to it do not alter these settings.
	 */
	@Override
	public final Map<String, Object> getInputParameters() {
		return buildInputParameters(this.period,samplingPeriod);
	}
	
	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(this.sourceCloses);
	}
	
	public final Series getSourceCloses() {
		return this.sourceCloses;
	}
	
	@Override
	public final int getPeriod() {
		return this.period;
	}

	public final int getSamplingPeriod() {
		return this.samplingPeriod;
	}
	
}
