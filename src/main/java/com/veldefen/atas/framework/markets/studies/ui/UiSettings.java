package com.veldefen.atas.framework.markets.studies.ui;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * <b>Ui</b> configuration settings.
 */
public class UiSettings extends StudyDataSettings {
	/**
	 * Both fields are final and are set only by the map constructor, so settings never change
	 * after construction.
	 */
	public final int period;
	public final Series sourceCloses;
		
	@Override
	public final int getPeriod() {
		return this.period;
	}
	
	/*
	 * @see com.veldefen.atas.framework.markets.StudyDataSettings#getSourceMinimumPoints()
	 */
	@Override
	public int getSourceMinimumPoints() {
		// Delegates to UiAlgo, which requires exactly period source values.
		return IndicatorAlgo.UI.getSourceMinimumPoints(this.period);
	}
	
	public final Series getSourceCloses() {
		return this.sourceCloses;
	}

	/**
	 * Build input parameters map.
	 * 
	 * @param period The Ui period.
	 * 
	 * @return The input parameters map.
	 */
	public static final Map<String, Object> buildInputParameters(int period) {
		// A new map is built on every call, so changing a returned map leaves these settings
		// untouched.
		final Map<String, Object> result = new HashMap<String, Object>();
		
		result.put(UiProperty.INPUT_PARAMETER_PERIOD, period);
		
		return result;
	}
	
	/*
	 * @see com.veldefen.atas.framework.markets.StudyDataSettings#getInputParameters()
	 */
	@Override
	public final Map<String, Object> getInputParameters() {
		return buildInputParameters(this.period);
	}
	
	/**
	 * Build input series map.
	 * 
	 * @param sourceCloses The Ui closes source series.
	 * 
	 * @return The input series map.
	 */
	public static final Map<String, Series> buildInputSeries(Series sourceCloses) {
		final Map<String, Series> result = new HashMap<String, Series>();
		
		/*
		 * closes series are mandatory		
		 */
		result.put(UiProperty.INPUT_SERIES_CLOSES, sourceCloses);
		
		return result;
	}
	
	/*
	 * @see com.veldefen.atas.framework.markets.StudyDataSettings#getInputSeries()
	 */
	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(this.sourceCloses);
	}
	
	/**
	 * Ui constructor.
	 * 
	 * @param period The Ui period.
	 * @param sourceCloses The Ui closes source series.
	 */
	public UiSettings(int period, Series sourceCloses) {
		// Routes through the map constructor, so both construction paths apply the same checks.
		this(buildInputParameters(period), buildInputSeries(sourceCloses));
	}
	
	/**
	 * Instance factory method.
	 * 
	 * @param inputParameters The Ui input parameters map.
	 * @param inputSeries The Ui input series map.
	 * 
	 * @return UiSettings instance.
	 */
	public static final UiSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		return new UiSettings(inputParameters, inputSeries);
	}
	
	public UiSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
		// The base class receives the raw maps before either value below is checked.
		super(UiProperty.getInstance(), inputParameters, inputSeries);
		
		/*
		 * Process input parameters.
		 */
		/* period */
		final Integer tempPeriod = UiProperty.getInstance().getParameterValue(UiProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
		
		// A period that getParameterValue returns as null ends construction with
		// IllegalArgumentException.
		if (tempPeriod == null) {
			throw new IllegalArgumentException("No value for paramer: " + UiProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + UiProperty.getInstance().getStudyCode());
		}
				
		this.period = tempPeriod.intValue();
		
		/*
		 * Process input series, our output series for which we compute.
		 */
		this.sourceCloses = inputSeries.get(UiProperty.INPUT_SERIES_CLOSES);
		
		// A series map without the INPUT_SERIES_CLOSES key is rejected the same way.
		if (this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + UiProperty.INPUT_SERIES_CLOSES + " specified for study: " + UiProperty.getInstance().getStudyCode());
		}
	}
}
