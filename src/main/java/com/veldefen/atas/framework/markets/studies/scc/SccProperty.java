/*
 * Describes the SCC study to the framework: a double alpha and an integer period as parameters,
 * the chart's closes as the only input, and two line outputs named scc and trigger. A single
 * instance is built lazily through a holder class. Scc and SccSettings look up series and
 * parameters on it through the string constants declared here.
 */
package com.veldefen.atas.framework.markets.studies.scc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.DoubleRange;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;

import java.util.ArrayList;
import java.util.List;

public class SccProperty extends StudyProperty {

	public static final String INPUT_PARAMETER_ALPHA = "alpha";

	public static final String INPUT_PARAMETER_PERIOD = "period";
	public static final String INPUT_SERIES_CLOSES = "closes";
	public static final String OUTPUT_SERIES_SCC = "scc";
	public static final String OUTPUT_SERIES_TRIGGER = "trigger";

	/**
	 * Taken from IndicatorAlgo.SCC so the property description and the algorithm share one study
	 * code.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.SCC.getCode();

	public static final List<StudyParameterProperty<?>> buildInputParameters() {
		// The list starts empty, so the counter gives alpha position 0 and period position 1.
		final List<StudyParameterProperty<?>> studyParameterPropertyList = new ArrayList<>(1);
		int counter = studyParameterPropertyList.size();

		// Alpha defaults to 0.07 and is limited to 0.01 through 9.9 in steps of 0.001.
		studyParameterPropertyList.add(new StudyParameterProperty<Double>(counter++, SccProperty.STUDY_CODE,
                SccProperty.INPUT_PARAMETER_ALPHA, 0.07d, new DoubleRange(0.01d, 9.9d, 0.001d)));
		// Period defaults to 14 and is limited to 1 through 1000 in steps of 1.
		studyParameterPropertyList.add(new StudyParameterProperty<Integer>(counter++, SccProperty.STUDY_CODE,
                SccProperty.INPUT_PARAMETER_PERIOD, 14, new IntegerRange(1, 1000, 1)));

		return studyParameterPropertyList;
	}

	public static final List<StudySeriesProperty> buildInputSeriesProperties() {
		final List<StudySeriesProperty> properties = new ArrayList<>(1);

		// Reuses the chart's closes output property; the key matches INPUT_SERIES_CLOSES.
		properties.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
		return properties;
	}

	public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> properties = new ArrayList<>(2);

		// Positions come from properties.size(), so scc is output 0 and trigger is output 1, both
		// drawn as solid lines.
		properties.add(new StudySeriesProperty(properties.size(), SccProperty.STUDY_CODE, SccProperty.OUTPUT_SERIES_SCC, new DrawColor[] { new DrawColor(
				165, 42, 42) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

		properties.add(new StudySeriesProperty(properties.size(), SccProperty.STUDY_CODE, SccProperty.OUTPUT_SERIES_TRIGGER, new DrawColor[] { new DrawColor(
				50, 205, 50) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

		return properties;
	}

	/**
	 * The JVM initializes the holder on the first getInstance call, so the single instance is
	 * created lazily and only once, even across threads.
	 */
	public static class SingletonHolder {
		public static final SccProperty INSTANCE = new SccProperty();
	}

	public static final SccProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private SccProperty() {
		// Runs all three builders once, when the single instance is created.
		super(SccProperty.STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
	}

}
