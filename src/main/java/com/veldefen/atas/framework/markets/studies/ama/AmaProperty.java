/*
 * Describes the AMA study once, as a singleton, with three integer period parameters carrying
 * defaults and ranges. Its one input series reuses the chart's closes output property, and its one
 * solid line output series is named main, with colour 0,0,204. The private constructor calls the
 * static builders when the holder class is initialized on the first getInstance call, and it
 * passes the lists to StudyProperty with STUDY_CODE.
 */
package com.veldefen.atas.framework.markets.studies.ama;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

public class AmaProperty extends StudyProperty {

	public static final String INPUT_SERIES_CLOSES = "closes";

	public static final String INPUT_PARAMETER_PERIOD_AMA = "amaPeriod";
	public static final String INPUT_PARAMETER_PERIOD_FAST_SC = "fastSCPeriod";
	public static final String INPUT_PARAMETER_PERIOD_SLOW_SC = "slowSCPeriod";
	
	public static final String OUTPUT_SERIES_MAIN = "main";

	/**
	 * Taken from the AMA algorithm entry, so the property and the algorithm share one code.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.AMA.getCode();

	/**
	 * Builds the list of input parameter properties.
	 *
	 * @return the list of input parameter properties.
	 */
	public static final List<StudyParameterProperty<?>> buildInputParameters() {
		final List<StudyParameterProperty<?>> inputParameters = new ArrayList<>(3);
		// Indices come from the list size before each add, so amaPeriod is 0, fastSCPeriod is 1
		// and slowSCPeriod is 2; moving an add renumbers them.
		inputParameters
				.add(new StudyParameterProperty<>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD_AMA, 10, new IntegerRange(1, 999, 1)));
		inputParameters
		.add(new StudyParameterProperty<>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD_FAST_SC, 2, new IntegerRange(1, 999, 1)));
		
		inputParameters
				.add(new StudyParameterProperty<>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD_SLOW_SC, 30, new IntegerRange(1, 999, 1)));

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

		outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_MAIN,new DrawColor[] { new DrawColor(0,0,204) },
			DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID ));

		return outputSeriesProperties;
	}

	public static final AmaProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * Constructor.
	 */
	private AmaProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
	}

	public static class SingletonHolder {
		public static final AmaProperty INSTANCE = new AmaProperty();
	}
}
