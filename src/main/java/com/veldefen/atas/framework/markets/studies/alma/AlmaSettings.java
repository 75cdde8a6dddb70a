/*
 * Holds one ALMA configuration made of sigma, offset, window size and the closes series. The typed
 * constructor packs its values into maps with the static builders and delegates to the map
 * constructor. That constructor hands the maps to the superclass, then reads each parameter by
 * name and type through AlmaProperty. It throws IllegalArgumentException if any value or the
 * series is missing. getInputParameters and getInputSeries rebuild fresh maps from the final
 * fields on every call.
 */
package com.veldefen.atas.framework.markets.studies.alma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class AlmaSettings extends StudyDataSettings {

	public static final Map<String, Object> buildInputParameters(final int sigma, final double offset, final int windowSize) {
		Map<String, Object> inputParameters = new HashMap<String, Object>();

		// Sigma and window size box to Integer and offset boxes to Double, which matches the
		// Integer.class and Double.class types the map constructor asks for under these same keys.
		inputParameters.put(AlmaProperty.INPUT_PARAMETER_SIGMA, sigma);
		inputParameters.put(AlmaProperty.INPUT_PARAMETER_OFFSET, offset);
		inputParameters.put(AlmaProperty.INPUT_PARAMETER_WINDOW_SIZE, windowSize);

		return inputParameters;
	}

	public static final Map<String, Series> buildInputSeries(final Series sourceCloses) {
		Map<String, Series> inputSeries = new HashMap<String, Series>();

		inputSeries.put(AlmaProperty.INPUT_SERIES_CLOSES, sourceCloses);

		return inputSeries;
	}
	
	public static final AlmaSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		return new AlmaSettings(inputParameters, inputSeries);
	}
	
	public final int sigma;
	public final double offset;
	
	public final int windowSize;

	public final Series sourceCloses;

	
	public AlmaSettings(final int sigma, final double offset, final int windowSize, final Series sourceCloses) {
		this(buildInputParameters(sigma, offset, windowSize), buildInputSeries(sourceCloses));
	}
	/**
	 * Constructor.
	 *
	 * @param inputParameters
	 *            the map of parameters to build with.
	 */
	public AlmaSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
		// The raw maps go to the superclass before any field is validated, since Java requires
		// super to run first.
		super(AlmaProperty.getInstance(), inputParameters, inputSeries);

		// A null lookup result stops construction with an exception before any later parameter is
		// read.
		Integer sigmaValue = AlmaProperty.getInstance().getParameterValue(AlmaProperty.INPUT_PARAMETER_SIGMA, inputParameters, Integer.class);
		if (sigmaValue == null) {
			throw new IllegalArgumentException("No value for paramer: " + AlmaProperty.INPUT_PARAMETER_SIGMA + " specified for study: " + AlmaProperty.getInstance().getStudyCode());
		}
		this.sigma = sigmaValue;

		Double offsetValue = AlmaProperty.getInstance().getParameterValue(AlmaProperty.INPUT_PARAMETER_OFFSET, inputParameters, Double.class);
		if (offsetValue == null) {
			throw new IllegalArgumentException("No value for paramer: " + AlmaProperty.INPUT_PARAMETER_OFFSET + " specified for study: " +AlmaProperty.getInstance().getStudyCode());
		}
		this.offset = offsetValue;
		
		Integer windowSizeValue = AlmaProperty.getInstance().getParameterValue(AlmaProperty.INPUT_PARAMETER_WINDOW_SIZE, inputParameters, Integer.class);
		if (windowSizeValue == null) {
			throw new IllegalArgumentException("No value for paramer: " + AlmaProperty.INPUT_PARAMETER_WINDOW_SIZE + " specified for study: " + AlmaProperty.getInstance().getStudyCode());
		}
		this.windowSize = windowSizeValue;

		// The series is read straight from the map by its key, without going through AlmaProperty.
		this.sourceCloses = inputSeries.get(AlmaProperty.INPUT_SERIES_CLOSES);
		if (this.sourceCloses == null) {
			throw new IllegalArgumentException("No series: " + AlmaProperty.INPUT_SERIES_CLOSES + " specified for study: " + AlmaProperty.getInstance().getStudyCode());
		}
	}

	@Override
	public final Map<String, Object> getInputParameters() {
		// Each call builds a new HashMap, so changing the returned map leaves this object's final
		// fields untouched.
		return buildInputParameters(this.sigma, this.offset, this.windowSize);
	}

	@Override
	public final Map<String, Series> getInputSeries() {
		return buildInputSeries(this.sourceCloses);
	}

	public final double getOffset() {
		return this.offset;
	}

	public final int getSigma() {
		return this.sigma;
	}

	public final Series getSourceCloses() {
		return this.sourceCloses;
	}

	@Override
	public int getSourceMinimumPoints() {
		// Delegates to the ALMA algorithm with the stored values; AlmaAlgo returns windowSize, for
		// example 9 for the default.
		return IndicatorAlgo.ALMA.getSourceMinimumPoints(this.sigma, this.offset, this.windowSize);
	}

	public final int getWindowSize() {
		return this.windowSize;
	}
}
