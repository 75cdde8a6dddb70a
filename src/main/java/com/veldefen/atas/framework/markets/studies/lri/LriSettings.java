package com.veldefen.atas.framework.markets.studies.lri;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings class for {@link Lri} indicator {@link StudyData}.
 *
 */
public class LriSettings extends StudyDataSettings {

	/**
	 * Create an immutable LRI {@link StudyDataSettings} for the given set of parameters.
	 * 
	 * @param period
	 * 			period
	 * @param sourceCloses
	 * 			source closes price series
	 */
	public LriSettings(int period, Series sourceCloses) {
		// Wraps the arguments in the maps the map-based constructor reads, so both constructors go
		// through the same checks.
		this(buildInputParameters(period), buildInputSeries(sourceCloses));
	}

	/**
	 * The period is boxed to Integer, the type the constructor reads back with getParameterValue.
	 */
	public static final Map<String, Object> buildInputParameters(int period) {
		Map<String, Object> values = new HashMap<String, Object>();
		
		values.put(LriProperty.INPUT_PARAMETER_PERIOD, period);
		
		return values;
	}

	/**
	 * Stores the series under INPUT_SERIES_CLOSES, the key the constructor looks up.
	 */
	public static final Map<String, Series> buildInputSeries(
			Series sourceCloses) {
		Map<String, Series> series = new HashMap<String, Series>();

		series.put(LriProperty.INPUT_SERIES_CLOSES, sourceCloses);

		return series;
	}

	/**
	 * Always creates a new object; nothing is cached here.
	 */
	public static final LriSettings getInstance(
			Map<String, Object> inputValues, Map<String, Series> inputSeries) {
		return new LriSettings(inputValues, inputSeries);
	}	
	
	/** The period */
	public final int period;

	/** The source closes */
	public final Series sourceCloses;
	
	/**
	 * Create an immutable {@link StudyDataSettings} for the given set of parameters.
	 * 
	 * @param inputValues
	 * 			input parameters
	 * @param inputSeries
	 * 			input series
	 */
	public LriSettings(final Map<String, Object> inputValues, final Map<String, Series> inputSeries) {
		// The superclass receives the raw maps first; the fields below come from the same maps.
		super(LriProperty.getInstance(), inputValues, inputSeries);
		
		final Integer period = LriProperty.getInstance().getParameterValue(
			LriProperty.INPUT_PARAMETER_PERIOD, inputValues, Integer.class);
		
		// A missing period throws IllegalArgumentException. Its value is not compared with the
		// parameter bounds here.
		if(period == null) {
			throw new IllegalArgumentException("No value for paramer: " +
					LriProperty.INPUT_PARAMETER_PERIOD + " specified for study: " +
					LriProperty.getInstance().getStudyCode());
		}
		
		this.period = period.intValue();
		
		this.sourceCloses = inputSeries.get(LriProperty.INPUT_SERIES_CLOSES);
		
		// A missing closes series throws the same way, so getSourceCloses never returns null.
		if(sourceCloses == null) {
			throw new IllegalArgumentException("No series: " +
					LriProperty.INPUT_SERIES_CLOSES + " specified for study: " +
					LriProperty.getInstance().getStudyCode());
		}
	}
	
	/* (non-Javadoc)
	 * @see com.veldefen.atas.framework.markets.StudyDataSettings#getInputParameters()
	 */
	@Override
	public final Map<String, Object> getInputParameters() {
		// Builds a new map on every call, so changes to the returned map never reach the fields.
		return buildInputParameters(period);
	}
	
	/* (non-Javadoc)
	 * @see com.veldefen.atas.framework.markets.StudyDataSettings#getInputSeries()
	 */
	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(sourceCloses);
	}

	/**
	 * The period.
	 * 
	 * @return
	 * 			period
	 */
	@Override
	public final int getPeriod() {
		return period;
	}

	/**
	 * The source closes price series.
	 * 
	 * @return
	 * 			{@link Series}
	 */
	public final Series getSourceCloses() {
		return sourceCloses;
	}

	/* (non-Javadoc)
	 * @see com.veldefen.atas.framework.markets.StudyDataSettings#getSourceMinimumPoints()
	 */
	@Override
	public int getSourceMinimumPoints() {
		// Delegates to the algorithm so the settings and LriAlgo agree on the window length.
		return IndicatorAlgo.LRI.getSourceMinimumPoints(period);
	}
}
