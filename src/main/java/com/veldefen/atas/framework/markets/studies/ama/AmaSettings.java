/*
 * Holds one AMA configuration made of the AMA, fast and slow periods plus the closes series. The
 * typed constructor packs its values into maps through the static builders and delegates to the
 * map constructor. That constructor passes the maps to the superclass, then reads each period as
 * an Integer through AmaProperty. It throws IllegalArgumentException when a period or the series
 * is missing. getInputParameters and getInputSeries rebuild fresh maps from the final fields on
 * each call.
 */
package com.veldefen.atas.framework.markets.studies.ama;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class AmaSettings extends StudyDataSettings {

	public static final Map<String, Object> buildInputParameters(final int amaPeriod, final int fastSCPeriod, final int slowSCPeriod) {
		Map<String, Object> inputParameters = new HashMap<String, Object>();

		// All three periods box to Integer, the type the map constructor asks for, and the keys
		// are the same AmaProperty constants it looks up.
		inputParameters.put(AmaProperty.INPUT_PARAMETER_PERIOD_AMA, amaPeriod);
		inputParameters.put(AmaProperty.INPUT_PARAMETER_PERIOD_FAST_SC, fastSCPeriod);
		inputParameters.put(AmaProperty.INPUT_PARAMETER_PERIOD_SLOW_SC, slowSCPeriod);

		return inputParameters;
	}

	public static final Map<String, Series> buildInputSeries(final Series sourceCloses) {
		Map<String, Series> inputSeries = new HashMap<String, Series>();

		inputSeries.put(AmaProperty.INPUT_SERIES_CLOSES, sourceCloses);

		return inputSeries;
	}
	
	public static final AmaSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		return new AmaSettings(inputParameters, inputSeries);
	}
	

	public final int amaPeriod;
	public final int fastSCPeriod;
	public final int slowSCPeriod;
	public final Series sourceCloses;

	
	public AmaSettings(final int amaPeriod, final int fastSCPeriod, final int slowSCPeriod, final Series sourceCloses) {
		this(buildInputParameters(amaPeriod, fastSCPeriod, slowSCPeriod), buildInputSeries(sourceCloses));
	}

	/**
	 * Constructor.
	 *
	 * @param inputParameters
	 *            the map of parameters to build with.
	 */
	public AmaSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		// The superclass receives the raw maps before any field is checked, since Java requires
		// super to run first.
		super(AmaProperty.getInstance(), inputParameters, inputSeries);

		// A null result stops construction with an exception, so later periods are not read.
		Integer amaPeriodValue = AmaProperty.getInstance().getParameterValue(AmaProperty.INPUT_PARAMETER_PERIOD_AMA, inputParameters, Integer.class);
		if (amaPeriodValue == null) {
			throw new IllegalArgumentException("No value for paramer: " + AmaProperty.INPUT_PARAMETER_PERIOD_AMA + " specified for study: " + AmaProperty.getInstance().getStudyCode());
		}
		this.amaPeriod = amaPeriodValue;

		Integer fastSCPeriodValue = AmaProperty.getInstance().getParameterValue(AmaProperty.INPUT_PARAMETER_PERIOD_FAST_SC, inputParameters, Integer.class);
		if (fastSCPeriodValue == null) {
			throw new IllegalArgumentException("No value for paramer: " + AmaProperty.INPUT_PARAMETER_PERIOD_FAST_SC + " specified for study: " +AmaProperty.getInstance().getStudyCode());
		}
		this.fastSCPeriod = fastSCPeriodValue;
		
		Integer slowSCPeriodValue = AmaProperty.getInstance().getParameterValue(AmaProperty.INPUT_PARAMETER_PERIOD_SLOW_SC, inputParameters, Integer.class);
		if (slowSCPeriodValue == null) {
			throw new IllegalArgumentException("No value for paramer: " + AmaProperty.INPUT_PARAMETER_PERIOD_SLOW_SC + " specified for study: " + AmaProperty.getInstance().getStudyCode());
		}
		this.slowSCPeriod = slowSCPeriodValue;

		// The series comes straight from the map by key, not through AmaProperty.
		this.sourceCloses = inputSeries.get(AmaProperty.INPUT_SERIES_CLOSES);
		if (this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + AmaProperty.INPUT_SERIES_CLOSES + " specified for study: " + AmaProperty.getInstance().getStudyCode());
		}
	}

	public int getAmaPeriod() {
		return this.amaPeriod;
	}

	public int getFastSCPeriod() {
		return this.fastSCPeriod;
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		// A new map is built on each call, which keeps the returned object apart from these final
		// fields.
		return buildInputParameters(this.amaPeriod, this.fastSCPeriod, this.slowSCPeriod);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(this.sourceCloses);
	}

	public int getSlowSCPeriod() {
		return this.slowSCPeriod;
	}

	public Series getSourceCloses() {
		return this.sourceCloses;
	}

	@Override
	public int getSourceMinimumPoints() {
		// Delegates to the AMA algorithm with the three periods; AmaAlgo returns amaPeriod+1, for
		// example 11 for a period of 10, because one step reads period+1 closes.
		return IndicatorAlgo.AMA.getSourceMinimumPoints(this.amaPeriod, this.fastSCPeriod, this.slowSCPeriod);
	}
}
