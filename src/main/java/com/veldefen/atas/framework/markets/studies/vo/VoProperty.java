/*
 * Describes the Volume Oscillator study to the framework: two integer parameters, "shortPeriod"
 * (default 8) and "longPeriod" (default 14), each allowed from 3 to 100 in steps of 1; one input
 * series bound to the chart's "volumes" output; and one output "main" drawn as a solid line in a
 * fixed custom color. A single lazily created instance is shared through a holder class.
 * VoSettings reads parameter values through that instance, and Vo reads the output property from
 * it.
 */
package com.veldefen.atas.framework.markets.studies.vo;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;

import java.util.ArrayList;
import java.util.List;

public class VoProperty extends StudyProperty {

	public static final String OUTPUT_SERIES_MAIN = "main";

	public static final String INPUT_SERIES_VOLUMES = "volumes";

	public static final String INPUT_PARAMETER_SHORT_PERIOD = "shortPeriod";
	public static final String INPUT_PARAMETER_LONG_PERIOD = "longPeriod";

	/**
	 * Sharing the code with IndicatorAlgo.VO keeps the study and its algorithm identified by the
	 * same value.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.VO.getCode();

	private VoProperty() {
		super(STUDY_CODE, 
				buildInputParameters(), 
				buildInputSeriesProperties(), 
				buildOutputSeriesProperties());
	}

	public final static List<StudyParameterProperty<?>> buildInputParameters() {

		final List<StudyParameterProperty<?>> inputParameters = new ArrayList<StudyParameterProperty<?>>(2);
		// Indices come from the list size, so shortPeriod is parameter 0 and longPeriod parameter
		// 1; reordering these adds renumbers them.
		inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), 
				STUDY_CODE, 
				INPUT_PARAMETER_SHORT_PERIOD, 
				8, 
				new IntegerRange(3, 100, 1)));
		// The two ranges are independent, so nothing here requires longPeriod to exceed
		// shortPeriod.
		inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), 
				STUDY_CODE, 
				INPUT_PARAMETER_LONG_PERIOD, 
				14, 
				new IntegerRange(3, 100, 1)));

		return inputParameters;
	}

	public final static List<StudySeriesProperty> buildInputSeriesProperties() {

		final List<StudySeriesProperty> inputSeriesProperties = new ArrayList<StudySeriesProperty>(1);
		// The input reuses the chart's "volumes" output series property, binding this study to the
		// chart's volume series.
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_VOLUMES));
		return inputSeriesProperties;
	}

	public final static List<StudySeriesProperty> buildOutputSeriesProperties() {

		final List<StudySeriesProperty> outputSeriesProperties = new ArrayList<StudySeriesProperty>(1);

		outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), 
				STUDY_CODE, 
				OUTPUT_SERIES_MAIN, 
				new DrawColor[] {new DrawColor(165, 42, 42)}, 
				DrawType.DRAW_LINE, 
				DrawStyle.STYLE_SOLID));

		return outputSeriesProperties;
	}

	/**
	 * The holder defers creation until getInstance is first called; STUDY_CODE is set during
	 * VoProperty's own class initialization, before the build methods run.
	 */
	public static class SingletonHolder {
		public static final VoProperty INSTANCE = new VoProperty();
	}

	public final static VoProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
}
