/*
 * Carries one KAMA configuration: the fast, slow and period integers plus the source closes
 * series. Plain values are first packed into the same maps the framework passes around, so both
 * constructors end in the map constructor. That constructor reads each value back through
 * KamaProperty and throws IllegalArgumentException on the first one missing. Kama and the
 * algorithm read the fields through the getters, and getInputParameters and getInputSeries rebuild
 * fresh maps from those fields.
 */
package com.veldefen.atas.framework.markets.studies.kama;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class KamaSettings extends StudyDataSettings {
	/**
	 * Keys are the KamaProperty parameter names; the values are autoboxed to Integer, which
	 * matches the Integer.class lookup in the constructor.
	 */
	public final static Map<String, Object> buildInputParameters(
			final int fast,
			final int slow,
			final int period) {
		final Map<String, Object> result = new HashMap<String, Object>();
		result.put(KamaProperty.INPUT_PARAMETER_FAST, fast);
		result.put(KamaProperty.INPUT_PARAMETER_SLOW, slow);
		result.put(KamaProperty.INPUT_PARAMETER_PERIOD, period);
		return result;
	}
	
	/**
	 * Single-entry map under the closes key; a null series is stored as is and then rejected by
	 * the constructor.
	 */
	public final static Map<String, Series> buildInputSeries(final Series sourceCloses) {
		final Map<String, Series> result = new HashMap<String, Series>();
		result.put(KamaProperty.INPUT_SERIES_CLOSES, sourceCloses);
		return result;
	}
	
	public static final KamaSettings getInstance(
			final Map<String, Object> inputParameters,
			final Map<String, Series> inputSeries) {
		return new KamaSettings(inputParameters, inputSeries);
	}
	
	public final int fast;
	public final int slow;
	public final int period;
	public final Series sourceCloses;
	
	/**
	 * The values go through the maps so that both constructors share one validation path.
	 */
	public KamaSettings(final int fast, final int slow, final int period, final Series sourceCloses) {
		this(buildInputParameters(fast, slow, period), buildInputSeries(sourceCloses));
	}
	
	public KamaSettings(
			final Map<String, Object> inputParameters,
			final Map<String, Series> inputSeries) {
		// The base constructor receives the raw maps before any value is checked here.
		super(KamaProperty.getInstance(), inputParameters, inputSeries);
		// Checks run in the order fast, slow, period, then series, so the exception names the
		// first one that is absent.
		Integer fastValue = KamaProperty.getInstance().getParameterValue(
				KamaProperty.INPUT_PARAMETER_FAST, inputParameters, Integer.class);
		if (fastValue == null) {
			throw new IllegalArgumentException("No value for paramer: " + 
					KamaProperty.INPUT_PARAMETER_FAST + " specified for study: " + 
					KamaProperty.getInstance().getStudyCode());
		}
		this.fast = fastValue;
		Integer slowValue = KamaProperty.getInstance().getParameterValue(
				KamaProperty.INPUT_PARAMETER_SLOW, inputParameters, Integer.class);
		if (slowValue == null) {
			throw new IllegalArgumentException("No value for paramer: " + 
					KamaProperty.INPUT_PARAMETER_SLOW + " specified for study: " + 
					KamaProperty.getInstance().getStudyCode());
		}
		this.slow = slowValue;
		Integer periodValue = KamaProperty.getInstance().getParameterValue(
				KamaProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
		if (periodValue == null) {
			throw new IllegalArgumentException("No value for paramer: " + 
					KamaProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + 
					KamaProperty.getInstance().getStudyCode());
		}
		this.period = periodValue;
		// The series is looked up by key directly in the map, not through KamaProperty.
		this.sourceCloses = inputSeries.get(KamaProperty.INPUT_SERIES_CLOSES);
		if (this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + 
					KamaProperty.INPUT_SERIES_CLOSES + " specified for study: " + KamaProperty.getInstance().getStudyCode());
		}
	}
	
	public final int getFast() {
		return this.fast;
	}
	
	@Override
	public final Map<String, Object> getInputParameters() {
		// A new map is built on each call, so changing the returned map does not alter these
		// settings.
		return buildInputParameters(
				this.fast, 
				this.slow, 
				this.period);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(this.sourceCloses);
	}
	
	@Override
	public final int getPeriod() {
		return this.period;
	}
	
	public final int getSlow() {
		return this.slow;
	}

	public final Series getSourceCloses() {
		return this.sourceCloses;
	}

	@Override
	public int getSourceMinimumPoints() {
		// Delegates to the algorithm, which returns period + 1, e.g. 11 for the default period 10.
		return IndicatorAlgo.KAMA.getSourceMinimumPoints(
				this.fast, 
				this.slow, 
				this.period);
	}
}
