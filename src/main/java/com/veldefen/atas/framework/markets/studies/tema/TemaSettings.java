/*
 * Holds and validates the inputs of one TEMA study: an integer period, a double smoothing factor
 * and the source closes series. Both constructors end in the map-based one, which reads each value
 * through TemaProperty and throws IllegalArgumentException when any value is missing.
 * getInputParameters and getInputSeries build fresh maps from the stored fields on each call, so
 * changes to those maps do not alter the settings. Tema uses an instance both as its cache key and
 * as the source of every argument it passes to the algorithm.
 */
package com.veldefen.atas.framework.markets.studies.tema;

import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class TemaSettings extends StudyDataSettings {
	
	/**
	 * Builds a new object on every call; no caching happens here.
	 */
	public static final TemaSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		return new TemaSettings(inputParameters, inputSeries);
	}
	
	public static final Map<String, Object> buildInputParameters(final int period, double smoothFactor) {
		final Map<String, Object> inputParameters = new HashMap<>();
        // The values are autoboxed to Integer and Double, which match the classes the constructor
        // asks getParameterValue for.
        inputParameters.put(TemaProperty.INPUT_PARAMETER_PERIOD, period);
		inputParameters.put(TemaProperty.INPUT_PARAMETER_SMOOTH_FACTOR, smoothFactor);
		return inputParameters;
	}
	
	public static final Map<String, Series> buildInputSeries(final Series sourceCloses) {
		final Map<String, Series> inputSeries = new HashMap<>();
		inputSeries.put(TemaProperty.INPUT_SERIES_CLOSES, sourceCloses);
		return inputSeries;
	}

	public final Series sourceCloses;
    public final int period;
	public final double smoothFactor;
	
	public TemaSettings(final int period,final double smoothFactor, final Series sourceCloses) {
		this(buildInputParameters(period,smoothFactor), buildInputSeries(sourceCloses));
	}
	
	/**
	 * The superclass receives the raw maps before the checks below run, so it gets them even when
	 * validation then fails.
	 */
	public TemaSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		super(TemaProperty.getInstance(), inputParameters, inputSeries);
        Integer period = TemaProperty.getInstance().getParameterValue(TemaProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
        if (period == null) {
            throw new IllegalArgumentException("No value for paramer: " + TemaProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + TemaProperty.getInstance().getStudyCode());
        }
        this.period = period.intValue();

		Double smoothFactor = TemaProperty.getInstance().getParameterValue(TemaProperty.INPUT_PARAMETER_SMOOTH_FACTOR, inputParameters, Double.class);
		if (smoothFactor == null) {
			throw new IllegalArgumentException("No value for paramer: " + TemaProperty.INPUT_PARAMETER_SMOOTH_FACTOR + " specified for study: " + TemaProperty.getInstance().getStudyCode());
		}
		this.smoothFactor = smoothFactor;

        // Read directly from the map by the "closes" key rather than through TemaProperty.
        this.sourceCloses = inputSeries.get(TemaProperty.INPUT_SERIES_CLOSES);
        if (this.sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + TemaProperty.INPUT_SERIES_CLOSES + " specified for study: " + TemaProperty.getInstance().getStudyCode());
        }
    }
	
	@Override
	public final Map<String, Object> getInputParameters() {
		// Returns a new map on each call.
		return buildInputParameters(this.period,smoothFactor);
	}
	
	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(this.sourceCloses);
	}
	
	public final Series getSourceCloses() {
		return this.sourceCloses;
	}

    public final double getSmoothFactor() {
        return this.smoothFactor;
    }
	
	@Override
	public final int getPeriod() {
		return this.period;
	}
	
}
