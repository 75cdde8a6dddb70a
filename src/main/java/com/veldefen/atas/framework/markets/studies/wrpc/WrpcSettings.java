/*
 * Holds the checked inputs of the WRPC study: six integer parameters and one source series of
 * closes. The map constructor first hands the raw maps to the parent. It then reads each parameter
 * through the WRPC property singleton and the series by its key, throwing IllegalArgumentException
 * at the first one that is absent. The positional constructor and the static builders write maps
 * with the same literal keys. getInputParameters and getInputSeries rebuild those maps from the
 * fields rather than returning the maps passed in.
 */
package com.veldefen.atas.framework.markets.studies.wrpc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * WRPC settings.
 *
 */
public class WrpcSettings extends StudyDataSettings {

	/**
	 * Look-back length; of the six parameters it is the only one that decides how many source
	 * points the study needs.
	 */
	public final int period;
	public final int smoothing;
	/**
	 * This and the three level values below are stored as given; nothing here checks their order
	 * against each other.
	 */
	public final int overbought;
	public final int oversold;
	public final int upperNeutralZone;
	public final int lowerNeutralZone;
	/**
	 * Closes series the study reads; never null after construction, because the constructor
	 * rejects a missing entry.
	 */
	public final Series sourceCloses;

	@Override
	public final Map<String, Object> getInputParameters() {
		// Builds a fresh map on each call from the parsed fields, so it holds the
		// unboxed-and-reboxed integers, not whatever objects the caller supplied.
		return buildInputParameters(this.period, this.smoothing, this.overbought, this.oversold, this.upperNeutralZone,
				this.lowerNeutralZone);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(this.sourceCloses);
	}

	public final int getLowerNeutralZone() {
		return this.lowerNeutralZone;
	}

	public final int getOverbought() {
		return this.overbought;
	}

	public final int getOversold() {
		return this.oversold;
	}

	@Override
	public final int getPeriod() {
		return this.period;
	}

	public final int getSmoothing() {
		return this.smoothing;
	}

	public final Series getSourceCloses() {
		return this.sourceCloses;
	}

	@Override
	public int getSourceMinimumPoints() {
		// Delegates to the WRPC algorithm with only the period, so changing smoothing or any level
		// leaves the minimum point count unchanged.
		return IndicatorAlgo.WRPC.getSourceMinimumPoints(this.period);
	}

	public final int getUpperNeutralZone() {
		return this.upperNeutralZone;
	}

	public WrpcSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		// The parent receives the maps before any field is parsed here, so it sees them unchecked.
		super(WrpcProperty.getInstance(), inputParameters, inputSeries);
		{
			// Parameters are read in a fixed order and the first missing one aborts construction;
			// a map lacking both smoothing and oversold fails on smoothing.
			final Integer parsed = WrpcProperty.getInstance().getParameterValue("period",
					inputParameters, Integer.class);
			if (parsed == null) {
				throw new IllegalArgumentException(
						"No value for paramer: period specified for study: "
								+ WrpcProperty.getInstance().getStudyCode());
			}
			// Unboxing happens only after the null check, so a missing value produces the message
			// above instead of a NullPointerException.
			this.period = parsed.intValue();
		}
		{
			final Integer parsed = WrpcProperty.getInstance().getParameterValue("smoothing",
					inputParameters, Integer.class);
			if (parsed == null) {
				throw new IllegalArgumentException(
						"No value for paramer: smoothing specified for study: "
								+ WrpcProperty.getInstance().getStudyCode());
			}
			this.smoothing = parsed.intValue();
		}
		{
			final Integer parsed = WrpcProperty.getInstance().getParameterValue("overbought",
					inputParameters, Integer.class);
			if (parsed == null) {
				throw new IllegalArgumentException(
						"No value for paramer: overbought specified for study: "
								+ WrpcProperty.getInstance().getStudyCode());
			}
			this.overbought = parsed.intValue();
		}
		{
			final Integer parsed = WrpcProperty.getInstance().getParameterValue("oversold",
					inputParameters, Integer.class);
			if (parsed == null) {
				throw new IllegalArgumentException(
						"No value for paramer: oversold specified for study: "
								+ WrpcProperty.getInstance().getStudyCode());
			}
			this.oversold = parsed.intValue();
		}
		{
			final Integer parsed = WrpcProperty.getInstance().getParameterValue("upperNeutralZone",
					inputParameters, Integer.class);
			if (parsed == null) {
				throw new IllegalArgumentException(
						"No value for paramer: upperNeutralZone specified for study: "
								+ WrpcProperty.getInstance().getStudyCode());
			}
			this.upperNeutralZone = parsed.intValue();
		}
		{
			final Integer parsed = WrpcProperty.getInstance().getParameterValue("lowerNeutralZone",
					inputParameters, Integer.class);
			if (parsed == null) {
				throw new IllegalArgumentException(
						"No value for paramer: lowerNeutralZone specified for study: "
								+ WrpcProperty.getInstance().getStudyCode());
			}
			this.lowerNeutralZone = parsed.intValue();
		}
		// Read by the literal key "closes", the same key buildInputSeries writes.
		this.sourceCloses = inputSeries.get("closes");
		if (this.sourceCloses == null) {
			throw new IllegalArgumentException(
					"No series: closes specified for study: "
							+ WrpcProperty.getInstance().getStudyCode());
		}
	}

	/**
	 * The keys written here are the same literals the map constructor reads; renaming one side
	 * alone makes that constructor throw for the parameter. Values are autoboxed to Integer, the
	 * type the constructor asks for.
	 */
	public static final Map<String, Object> buildInputParameters(final int period, final int smoothing,
			final int overbought, final int oversold, final int upperNeutralZone, final int lowerNeutralZone) {
		final Map<String, Object> inputParameters = new HashMap<String, Object>();
		inputParameters.put("period", period);
		inputParameters.put("smoothing", smoothing);
		inputParameters.put("overbought", overbought);
		inputParameters.put("oversold", oversold);
		inputParameters.put("upperNeutralZone", upperNeutralZone);
		inputParameters.put("lowerNeutralZone", lowerNeutralZone);
		return inputParameters;
	}

	/**
	 * A null closes argument is stored as is; the constructor then rejects it, since get returns
	 * null for it.
	 */
	public static final Map<String, Series> buildInputSeries(final Series closes) {
		final Map<String, Series> inputSeries = new HashMap<String, Series>();
		inputSeries.put("closes", closes);
		return inputSeries;
	}

	/**
	 * Always constructs a new object; there is no caching at this level.
	 */
	public static final WrpcSettings getInstance(final Map<String, Object> inputParameters,
			final Map<String, Series> inputSeries) {
		return new WrpcSettings(inputParameters, inputSeries);
	}

	public WrpcSettings(final int period, final int smoothing, final int overbought, final int oversold, final int upperNeutralZone,
			final int lowerNeutralZone, final Series closes) {
		// Routes through the map constructor so both entry points share one validation path.
		this(buildInputParameters(period, smoothing, overbought, oversold, upperNeutralZone, lowerNeutralZone), buildInputSeries(closes));
	}
}
