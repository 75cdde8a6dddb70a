/*
 * Describes the slope study as one shared instance: its code, its one integer period parameter,
 * the chart closes as its one input series, and one blue solid line as its output. A nested holder
 * class builds the instance on the first access. Building it triggers LrisProperty's class
 * initialization, so STUDY_CODE is already set when the constructor passes it on. Lris looks up
 * the output property by OUTPUT_SERIES_MAIN, and LrisSettings reads its inputs by
 * INPUT_PARAMETER_PERIOD and INPUT_SERIES_CLOSES.
 */
package com.veldefen.atas.framework.markets.studies.lris;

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
 * See {@link Lris}
 * 
 */
public class LrisProperty extends StudyProperty {

	public static class SingletonHolder {
		public static final LrisProperty INSTANCE = new LrisProperty();
	}

	public static final LrisProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}

	public static final String STUDY_CODE = IndicatorAlgo.SLOPE.getCode();

	public static List<StudyParameterProperty<?>> buildInputParameters() {

		List<StudyParameterProperty<?>> inputParams = new ArrayList<StudyParameterProperty<?>>(1);

		// Position 0 comes from the list size, the default period is 14, and the bounds are
		// IntegerRange(1, 999, 1).
		inputParams.add(new StudyParameterProperty<Integer>(inputParams.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD,
				14, new IntegerRange(1, 999, 1)));

		return inputParams;
	}

	public static List<StudySeriesProperty> buildInputSeriesProperties() {

		List<StudySeriesProperty> inputSeries = new ArrayList<StudySeriesProperty>(1);

		// Use closes directly from the chart
		inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));

		return inputSeries;
	}

	public static List<StudySeriesProperty> buildOutputSeriesProperties() {

		List<StudySeriesProperty> outSeries = new ArrayList<StudySeriesProperty>(1);

		// Index 0, from the list size, is the single output, and Lris fetches it by
		// OUTPUT_SERIES_MAIN to create its main series.
		StudySeriesProperty mainProperty = new StudySeriesProperty(outSeries.size(), STUDY_CODE,
				OUTPUT_SERIES_MAIN, new DrawColor[] { DrawColor.DEFAULT_BLUE }, DrawType.DRAW_LINE,
				DrawStyle.STYLE_SOLID);
		outSeries.add(mainProperty);

		return outSeries;
	}

	/** input parameter, input period */
	public static final String INPUT_PARAMETER_PERIOD = "period";

	/** input series, input source series of closes */
	public static final String INPUT_SERIES_CLOSES = "closes";

	/** output series*/
	public static final String OUTPUT_SERIES_MAIN = "main";

	/**
	 * The three lists are built fresh here, so each comes from the static builder methods only
	 * once, when the singleton is made.
	 */
	private LrisProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
	}

}
