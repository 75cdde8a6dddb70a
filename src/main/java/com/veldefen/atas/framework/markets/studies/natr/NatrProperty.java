/*
 * Describes the NATR study to the framework: one integer parameter named period, three input
 * series taken from the chart's highs, lows and closes outputs, and one main output line. The
 * lists are built once, when the lazily created singleton runs its private constructor.
 * NatrSettings and Natr use the codes declared here as keys to look up parameters and series.
 */
package com.veldefen.atas.framework.markets.studies.natr;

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

/**
 * Normalized Average True range (Set inputeries and properties)
 */
public class NatrProperty extends StudyProperty {

	public static final String INPUT_SERIES_HIGHS = "highs";
	public static final String INPUT_SERIES_LOWS = "lows";
	public static final String INPUT_SERIES_CLOSES = "closes";
	public static final String INPUT_PARAMETER_PERIOD = "period";

	public static final String OUTPUT_SERIES_MAIN = "main";
	public static final String STUDY_CODE = IndicatorAlgo.NATR.getCode();

	public static List<StudyParameterProperty<?>> buildInputParameters() {
		List<StudyParameterProperty<?>> inputParameters = new ArrayList<StudyParameterProperty<?>>(1);
		// The parameter index is the list size at insertion, which is 0. The default period is 15,
		// with an IntegerRange built from 1, 1006 and 1.
		inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 15, new IntegerRange(1,
				1006, 1)));
		return inputParameters;
	}

	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		List<StudySeriesProperty> inputSeriesProperties = new ArrayList<StudySeriesProperty>(3);

		// Order is highs, lows, closes, and these literals equal the INPUT_SERIES constants above.
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));

		return inputSeriesProperties;
	}

	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		List<StudySeriesProperty> ret = new ArrayList<StudySeriesProperty>(1);
		// Single output at index 0 under the code main, drawn as a solid line in one fixed color.
		ret.add(new StudySeriesProperty(ret.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[] { new DrawColor(0, 153, 51) }, DrawType.DRAW_LINE,
				DrawStyle.STYLE_SOLID));
		return ret;
	}

	public static final NatrProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * Holder idiom: INSTANCE is created when getInstance first touches this class, and class
	 * initialization makes that happen once.
	 */
	public static class SingletonHolder {
		public static final NatrProperty INSTANCE = new NatrProperty();
	}

	private NatrProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
	}

}
