/*
 * Describes the WSMA study to the framework: one integer parameter, one input series taken from
 * the chart's closes output, and one output series drawn as a solid line. A single instance is
 * built lazily through a holder class on the first read of its field. Its constructor passes the
 * three builder lists, together with a study code taken from the WSMA algorithm, to the parent.
 */
package com.veldefen.atas.framework.markets.studies.wsma;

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

/**
 * WSMA study properties.
 *
 */
public class WsmaProperty extends StudyProperty {

	/**
	 * The holder class is initialized only when INSTANCE is first read, and WsmaProperty's own
	 * statics, including STUDY_CODE, are set before its constructor runs.
	 */
	public static class SingletonHolder {

		public static final WsmaProperty INSTANCE = new WsmaProperty();
	}

	public static final List<StudyParameterProperty<?>> buildInputParameters() {
		final List<StudyParameterProperty<?>> inputParameters = new ArrayList<StudyParameterProperty<?>>(1);
		// The index comes from the list size, so this first parameter gets 0; the default is 14,
		// bounded by 1 and 100.
		inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, Integer.valueOf(14),
				new IntegerRange(Integer.valueOf(1), Integer.valueOf(100), Integer.valueOf(1))));
		return inputParameters;
	}

	public static final List<StudySeriesProperty> buildInputSeriesProperties() {
		final List<StudySeriesProperty> inputSeriesProperties = new ArrayList<StudySeriesProperty>(1);
		// Reuses the chart's own closes series description, so the input refers to the same series
		// code the chart outputs.
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
		return inputSeriesProperties;
	}

	public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> outputSeriesProperties = new ArrayList<StudySeriesProperty>(1);
		// The index again comes from the list size; a single colour is given for the line.
		outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[] {
				new DrawColor(165, 42, 42)
		}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		return outputSeriesProperties;
	}

	public static final String INPUT_PARAMETER_PERIOD = "period";

	public static final String INPUT_SERIES_CLOSES = "closes";

	public static final String OUTPUT_SERIES_MAIN = "main";

	public static final WsmaProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * Derived from the algorithm's code so property, settings and algorithm share one study code.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.WSMA.getCode();

	private WsmaProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
	}
}
