/*
 * Carries one configuration of the study: six integer periods and the closes series, kept both as
 * typed fields and in the map form StudyDataSettings works with. The int-based constructor packs
 * its arguments into maps and hands them to the map-based one. That constructor reads each value
 * back through CbciProperty and throws IllegalArgumentException when a parameter or the closes
 * series is missing. getInputParameters and getInputSeries rebuild new maps from the fields.
 * getSourceMinimumPoints asks the CBCI algorithm how many bars these periods need.
 */
package com.veldefen.atas.framework.markets.studies.cbci;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class CbciSettings extends StudyDataSettings {
	/**
	 * Fixed at construction; Cbci reads them through the getters on every rebuild and update.
	 */
	public final int rsiPeriod;
	public final int rsiMomPeriod;
	public final int rsiMaPeriod;
	public final int smaPeriod;
	public final int fastPeriod;
	public final int slowPeriod;
	/**
	 * The closes every computation runs over; never null once the constructor returns.
	 */
	public final Series sourceCloses;
	
	/**
	 * Values are autoboxed to Integer under the CbciProperty keys. A new HashMap is returned on
	 * each call, so changing it leaves the settings untouched.
	 */
	public static final Map<String, Object> buildInputParameters(int rsiPeriod, int rsiMomPeriod, int rsiMaPeriod, int smaPeriod, int fastPeriod, int slowPeriod) {
		final Map<String, Object> inputParameters = new HashMap<String, Object>();
		inputParameters.put(CbciProperty.INPUT_PARAMETER_RSI_PERIOD, rsiPeriod);
		inputParameters.put(CbciProperty.INPUT_PARAMETER_RSI_MOMPERIOD, rsiMomPeriod);
		inputParameters.put(CbciProperty.INPUT_PARAMETER_RSI_MAPERIOD, rsiMaPeriod);
		inputParameters.put(CbciProperty.INPUT_PARAMETER_SMA_PERIOD, smaPeriod);
		inputParameters.put(CbciProperty.INPUT_PARAMETER_FAST_PERIOD, fastPeriod);
		inputParameters.put(CbciProperty.INPUT_PARAMETER_SLOW_PERIOD, slowPeriod);
		return inputParameters;
	}
	
	/**
	 * A null closes argument is stored as is and then rejected by the map-based constructor.
	 */
	public static final Map<String, Series> buildInputSeries(Series closes) {
		final Map<String, Series> inputSeries = new HashMap<String, Series>();
		inputSeries.put(CbciProperty.INPUT_SERIES_CLOSES, closes);
		return inputSeries;
	}
	
	/**
	 * Always constructs a new object; nothing is shared at this level.
	 */
	public static final CbciSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		return new CbciSettings(inputParameters, inputSeries);
	}

	public final int getFastPeriod() {
		return fastPeriod;
	}
	
	@Override
	public final Map<String, Object> getInputParameters() {
		return buildInputParameters(rsiPeriod, rsiMomPeriod, rsiMaPeriod, smaPeriod, fastPeriod, slowPeriod);
	}
	
	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(sourceCloses);
	}
	
	public final int getRsiMaPeriod() {
		return rsiMaPeriod;
	}
	
	public final int getRsiMomPeriod() {
		return rsiMomPeriod;
	}
	
	public final int getRsiPeriod() {
		return rsiPeriod;
	}
	
	public final int getSlowPeriod() {
		return slowPeriod;
	}

	public final int getSmaPeriod() {
		return smaPeriod;
	}
	
	public final Series getSourceCloses() {
		return sourceCloses;
	}
	
	@Override
	public int getSourceMinimumPoints() {
		return IndicatorAlgo.CBCI.getSourceMinimumPoints(rsiPeriod, rsiMomPeriod, rsiMaPeriod, smaPeriod, fastPeriod, slowPeriod);
	}

	/**
	 * The arguments go through the map path, so both constructors apply the same checks.
	 */
	public CbciSettings(int rsiPeriod, int rsiMomPeriod, int rsiMaPeriod, int smaPeriod, int fastPeriod, int slowPeriod, Series closes) {
		this(buildInputParameters(rsiPeriod, rsiMomPeriod, rsiMaPeriod, smaPeriod, fastPeriod, slowPeriod), buildInputSeries(closes));
	}
	
	public CbciSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		// The superclass receives the raw maps before any value is checked here, since the super
		// call must come first.
		super(CbciProperty.getInstance(), inputParameters, inputSeries);
		// Each parameter is read by key and type. A null result aborts construction with an
		// IllegalArgumentException naming the parameter and the study, so the first missing value
		// in the order rsi, mom, ma, sma, fast, slow is the one reported.
		final Integer rsiPeriod = CbciProperty.getInstance().getParameterValue(CbciProperty.INPUT_PARAMETER_RSI_PERIOD, inputParameters, Integer.class);
		if (rsiPeriod == null) {
			throw new IllegalArgumentException("No value for paramer: " + CbciProperty.INPUT_PARAMETER_RSI_PERIOD + " specified for study: " + CbciProperty.getInstance().getStudyCode());
		}
		this.rsiPeriod = rsiPeriod.intValue();
		final Integer rsiMomPeriod = CbciProperty.getInstance().getParameterValue(CbciProperty.INPUT_PARAMETER_RSI_MOMPERIOD, inputParameters, Integer.class);
		if (rsiMomPeriod == null) {
			throw new IllegalArgumentException("No value for paramer: " + CbciProperty.INPUT_PARAMETER_RSI_MOMPERIOD + " specified for study: " + CbciProperty.getInstance().getStudyCode());
		}
		this.rsiMomPeriod = rsiMomPeriod.intValue();
		final Integer rsiMaPeriod = CbciProperty.getInstance().getParameterValue(CbciProperty.INPUT_PARAMETER_RSI_MAPERIOD, inputParameters, Integer.class);
		if (rsiMaPeriod == null) {
			throw new IllegalArgumentException("No value for paramer: " + CbciProperty.INPUT_PARAMETER_RSI_MAPERIOD + " specified for study: " + CbciProperty.getInstance().getStudyCode());
		}
		this.rsiMaPeriod = rsiMaPeriod.intValue();
		final Integer smaPeriod = CbciProperty.getInstance().getParameterValue(CbciProperty.INPUT_PARAMETER_SMA_PERIOD, inputParameters, Integer.class);
		if (smaPeriod == null) {
			throw new IllegalArgumentException("No value for paramer: " + CbciProperty.INPUT_PARAMETER_SMA_PERIOD + " specified for study: " + CbciProperty.getInstance().getStudyCode());
		}
		this.smaPeriod = smaPeriod.intValue();
		final Integer fastPeriod = CbciProperty.getInstance().getParameterValue(CbciProperty.INPUT_PARAMETER_FAST_PERIOD, inputParameters, Integer.class);
		if (fastPeriod == null) {
			throw new IllegalArgumentException("No value for paramer: " + CbciProperty.INPUT_PARAMETER_FAST_PERIOD + " specified for study: " + CbciProperty.getInstance().getStudyCode());
		}
		this.fastPeriod = fastPeriod.intValue();
		final Integer slowPeriod = CbciProperty.getInstance().getParameterValue(CbciProperty.INPUT_PARAMETER_SLOW_PERIOD, inputParameters, Integer.class);
		if (slowPeriod == null) {
			throw new IllegalArgumentException("No value for paramer: " + CbciProperty.INPUT_PARAMETER_SLOW_PERIOD + " specified for study: " + CbciProperty.getInstance().getStudyCode());
		}
		this.slowPeriod = slowPeriod.intValue();
		
		// Checked only after all six periods; a missing key and a null value both throw.
		sourceCloses = inputSeries.get(CbciProperty.INPUT_SERIES_CLOSES);
		if (sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + CbciProperty.INPUT_SERIES_CLOSES + " specified for study: " + CbciProperty.getInstance().getStudyCode());
		}
	}
}
