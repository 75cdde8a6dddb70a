/*
 * Holds the WSMA study's inputs, the period and the closes series, and serves as the key of the
 * study cache. The map constructor reads the period through the WSMA property's parameter lookup
 * and the series by the property's closes key. It throws IllegalArgumentException when either is
 * absent. The int constructor and the static builders produce maps with those same keys, and
 * getInputParameters and getInputSeries rebuild maps from the fields.
 */
package com.veldefen.atas.framework.markets.studies.wsma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * WSMA settings.
 *
 */
public class WsmaSettings extends StudyDataSettings {

	public final int period;
	public final Series sourceCloses;

	@Override
	public final Map<String, Object> getInputParameters() {
		return buildInputParameters(this.period);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(this.sourceCloses);
	}

	@Override
	public final int getPeriod() {
		return this.period;
	}

	public final Series getSourceCloses() {
		return this.sourceCloses;
	}

	@Override
	public int getSourceMinimumPoints() {
		// With the WSMA algorithm this equals the period, for example 14 points for a period of
		// 14.
		return IndicatorAlgo.WSMA.getSourceMinimumPoints(this.period);
	}

	public WsmaSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		// The parent receives the maps before the period and series are checked below.
		super(WsmaProperty.getInstance(), inputParameters, inputSeries);
		{
			// Read by the shared key constant, so this lookup and buildInputParameters cannot
			// drift apart.
			final Integer parsed = WsmaProperty.getInstance().getParameterValue(WsmaProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
			if (parsed == null) {
				throw new IllegalArgumentException(
						"No value for paramer: " + WsmaProperty.INPUT_PARAMETER_PERIOD + " specified for study: "
								+ WsmaProperty.getInstance().getStudyCode());
			}
			// Unboxed only after the null check, so a missing period yields the message above
			// rather than a NullPointerException.
			this.period = parsed.intValue();
		}
		// A null closes passed to buildInputSeries arrives here as a missing entry and is
		// rejected.
		this.sourceCloses = inputSeries.get(WsmaProperty.INPUT_SERIES_CLOSES);
		if (this.sourceCloses == null) {
			throw new IllegalArgumentException(
					"No series: " + WsmaProperty.INPUT_SERIES_CLOSES + " specified for study: "
							+ WsmaProperty.getInstance().getStudyCode());
		}
	}

	public static final Map<String, Object> buildInputParameters(final int period) {
		final Map<String, Object> inputParameters = new HashMap<String, Object>();
		// Explicit boxing to Integer matches the type the constructor requests from the lookup.
		inputParameters.put(WsmaProperty.INPUT_PARAMETER_PERIOD, Integer.valueOf(period));
		return inputParameters;
	}

	public static final Map<String, Series> buildInputSeries(final Series closes) {
		final Map<String, Series> inputSeries = new HashMap<String, Series>();
		inputSeries.put(WsmaProperty.INPUT_SERIES_CLOSES, closes);
		return inputSeries;
	}

	public static final WsmaSettings getInstance(final Map<String, Object> inputParameters,
			final Map<String, Series> inputSeries) {
		return new WsmaSettings(inputParameters, inputSeries);
	}

	public WsmaSettings(final int period, final Series closes) {
		// Reuses the map constructor so both entry points share its validation.
		this(buildInputParameters(period), buildInputSeries(closes));
	}
}
