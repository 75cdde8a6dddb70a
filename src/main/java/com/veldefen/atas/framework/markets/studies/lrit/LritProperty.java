/*
 * Describes the intercept study as one shared instance: its code, its one integer period
 * parameter, the chart closes as its one input series, and one blue solid line as its output. A
 * nested holder class builds the instance on the first access. Building it triggers LritProperty's
 * class initialization, so STUDY_CODE is set before the constructor uses it. Lrit fetches its
 * output property by OUTPUT_SERIES_MAIN, and LritSettings reads its inputs by
 * INPUT_PARAMETER_PERIOD and INPUT_SERIES_CLOSES.
 */
package com.veldefen.atas.framework.markets.studies.lrit;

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
 * See {@link Lrit}
 * 
 */
public class LritProperty extends StudyProperty {

	public static class SingletonHolder {
		public static final LritProperty INSTANCE = new LritProperty();
	}

	public static final LritProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}

	public static final String STUDY_CODE = IndicatorAlgo.LRIT.getCode();

	public static List<StudyParameterProperty<?>> buildInputParameters() {

		List<StudyParameterProperty<?>> inputParams = new ArrayList<StudyParameterProperty<?>>(1);

		// The default period of 10 is also the first bound of IntegerRange(10, 100, 1). Position 0
		// comes from the list size.
		inputParams.add(new StudyParameterProperty<Integer>(inputParams.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD,
				10, new IntegerRange(10, 100, 1)));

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

		// This is the only output property. Its index 0 comes from the list size, and Lrit fetches
		// it by OUTPUT_SERIES_MAIN when it creates its main series.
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
	 * Unlike the slope study, this passes a fifth argument, true, to the StudyProperty
	 * constructor.
	 */
	private LritProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
	}

}
