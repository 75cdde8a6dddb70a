/*
 * Describes the ALMA study once, as a singleton, with three input parameters carrying defaults and
 * ranges. Its one input series reuses the chart's closes output property, and its one solid line
 * output series is named main. The private constructor calls the static builders when the holder
 * class is initialized on the first getInstance call, and it passes the lists to StudyProperty
 * along with STUDY_CODE.
 */
package com.veldefen.atas.framework.markets.studies.alma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.DoubleRange;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

public class AlmaProperty extends StudyProperty {

	public static final String INPUT_SERIES_CLOSES = "closes";

	public static final String INPUT_PARAMETER_SIGMA = "sigma";
	public static final String INPUT_PARAMETER_OFFSET = "offset";
	public static final String INPUT_PARAMETER_WINDOW_SIZE = "windowSize";
	
	public static final String OUTPUT_SERIES_MAIN = "main";

	/**
	 * Taken from the ALMA algorithm entry, so the property and the algorithm carry the same code.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.ALMA.getCode();

	/**
	 * Builds the list of input parameter properties.
	 *
	 * @return the list of input parameter properties.
	 */
	public static final List<StudyParameterProperty<?>> buildInputParameters() {
		final List<StudyParameterProperty<?>> inputParameters = new ArrayList<>(3);
		// Each parameter's index is the list size before its add, which gives sigma 0, offset 1
		// and window size 2; reordering the adds renumbers them.
		inputParameters
				.add(new StudyParameterProperty<>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_SIGMA, 6, new IntegerRange(2, 100, 1)));
		inputParameters
		.add(new StudyParameterProperty<>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_OFFSET, 0.85, new DoubleRange(0.01, 100.00, 0.01)));
		
		inputParameters
				.add(new StudyParameterProperty<>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_WINDOW_SIZE, 9, new IntegerRange(3, 100, 1)));

		return inputParameters;
	}
	
	/**
	 * Builds the list of input series properties.
	 *
	 * @return the list of input series properties.
	 */
	public static final List<StudySeriesProperty> buildInputSeriesProperties() {
		final List<StudySeriesProperty> inputSeriesProperties = new ArrayList<>(1);

		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));

		return inputSeriesProperties;
	}

	/**
	 * Builds the list of output series properties.
	 *
	 * @return the list of output series properties.
	 */
	public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> outputSeriesProperties = new ArrayList<>(1);

		outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[] { new DrawColor(240,
				128, 128 ) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID ));

		return outputSeriesProperties;
	}

	/**
	 * The JVM initializes SingletonHolder once, on first access, so INSTANCE is built lazily on
	 * the first call.
	 */
	public static final AlmaProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * Constructor.
	 */
	private AlmaProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
	}

	public static class SingletonHolder {
		public static final AlmaProperty INSTANCE = new AlmaProperty();
	}
}
