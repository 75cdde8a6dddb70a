package com.veldefen.atas.framework.markets.studies.stc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes the STC study: three integer parameters, one input series and one output series. It is
 * shared as a single instance.
 */
public class StcProperty extends StudyProperty {

	// --- Input parameter codes ---
	public static final String INPUT_PARAMETER_PERIOD = "period";
	/**
	 * These codes are the keys StcSettings reads from the input parameter map, so renaming one
	 * breaks lookups there.
	 */
	public static final String INPUT_PARAMETER_FAST_PERIOD = "fastPeriod";
	public static final String INPUT_PARAMETER_SLOW_PERIOD = "slowPeriod";

	// --- Input series codes ---
	public static final String INPUT_SERIES_CLOSES = "closes";

	// --- Output series codes ---
	public static final String OUTPUT_SERIES_MAIN = "main";

	// --- Static fields ---
	public static final String STUDY_CODE = IndicatorAlgo.STC.getCode();

	// --- Constructors ---

	/**
	 * The singleton pattern
	 */
	public static class SingletonHolder {
		/**
		 * The instance of the singleton
		 */
		public static final StcProperty INSTANCE = new StcProperty();
	}

	/**
	 * Private; the single instance is built by SingletonHolder when getInstance first touches it.
	 */
	private StcProperty() {
		super(STUDY_CODE,
				buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
	}

	// --- Static methods ---

	/**
	 * Builds default list of input parameter properties
	 *
	 * @return list of input parameter properties
	 */
	public static final List<StudyParameterProperty<?>> buildInputParameters() {

		// Create list

		final List<StudyParameterProperty<?>> inputParameters = new ArrayList<>(3);

		// Add input parameters

		inputParameters.add(new StudyParameterProperty<>(
				inputParameters.size(),
				STUDY_CODE, INPUT_PARAMETER_PERIOD, 10, new IntegerRange(1, 100, 1)));

		// Each parameter's index is the list size at insertion, so the order of these add calls
		// fixes the indices: period 0, fastPeriod 1, slowPeriod 2.
		inputParameters.add(new StudyParameterProperty<>(
				inputParameters.size(),
				STUDY_CODE, INPUT_PARAMETER_FAST_PERIOD, 23, new IntegerRange(1, 100, 1)));

		// Nothing requires fastPeriod to be below slowPeriod; getRequiredPoints only uses the
		// larger of the two.
		inputParameters.add(new StudyParameterProperty<>(
				inputParameters.size(),
				STUDY_CODE, INPUT_PARAMETER_SLOW_PERIOD, 50, new IntegerRange(1, 100, 1)));

		// Return the result

		return inputParameters;
	}

	/**
	 * Builds default list of input series properties
	 *
	 * @return list of input series properties
	 */
	public static final List<StudySeriesProperty> buildInputSeriesProperties() {

		// Create list

		final List<StudySeriesProperty> inputSeriesProperties = new ArrayList<>(1);

		// Add input series properties

		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));

		// Return the result

		return inputSeriesProperties;
	}

	/**
	 * Builds default list of output series properties
	 *
	 * @return list of output series properties
	 */
	public static final List<StudySeriesProperty> buildOutputSeriesProperties() {

		// Create list

		final List<StudySeriesProperty> outputSeriesProperties = new ArrayList<>(1);

		// Add output series properties

		outputSeriesProperties.add(new StudySeriesProperty(
				outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_MAIN,
				new DrawColor[] { new DrawColor(165, 42, 42) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

		// Return the result

		return outputSeriesProperties;
	}

	/**
	 * Every call returns the same instance held by SingletonHolder.
	 */
	public static final StcProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
}
