/*
 * Describes the ITL study to the framework: its code, one Double alpha input, the closes input and
 * two output lines, itrend and lag. The single instance is created through the holder class, whose
 * constructor calls the three static builders. ItlSettings reads its maps with these constant
 * names as keys and Itl looks up its output series by them, so renaming one here changes what
 * those classes find.
 */
package com.veldefen.atas.framework.markets.studies.itl;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.DoubleRange;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * ITL (Instantaneous Trendline) study property
 */
public class ItlProperty extends StudyProperty {
	/**
	 * Shares the ITL algo's code as the study code.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.ITL.getCode();
	public static final String INPUT_PARAMETER_ALPHA = "alpha";
	public static final String INPUT_SERIES_CLOSES = "closes";
	public static final String OUTPUT_SERIES_ITREND = "itrend";
	public static final String OUTPUT_SERIES_LAG = "lag";

	/**
	 * Build input study parameters
	 * 
	 * @return input parameters
	 */
	public static List<StudyParameterProperty<?>> buildInputParameters() {
		List<StudyParameterProperty<?>> inputParameters = new ArrayList<StudyParameterProperty<?>>(1);
		// alpha is parameter 0 and defaults to 0.07; its DoubleRange is built from 0.01, 100.0 and
		// 0.001.
		inputParameters.add(new StudyParameterProperty<Double>(inputParameters.size(), STUDY_CODE,
				INPUT_PARAMETER_ALPHA, Double.valueOf(0.07), new DoubleRange(Double.valueOf(0.01),
						Double.valueOf(100.0), Double.valueOf(0.001))));
		return inputParameters;
	}

	/**
	 * Build input study series
	 * 
	 * @return input series
	 */
	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		List<StudySeriesProperty> inputSeriesProperties = new ArrayList<StudySeriesProperty>(1);
		// Reuses the chart study's closes output property as the input.
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
		return inputSeriesProperties;
	}

	/**
	 * Build output study series
	 * 
	 * @return series
	 */
	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		List<StudySeriesProperty> outputSeriesProperties = new ArrayList<StudySeriesProperty>(1);
		// Positions follow the order of the adds: itrend is 0, drawn as a solid line in
		// DrawColor.DEFAULT_BLUE, and lag is 1, solid, in DrawColor.DEFAULT_GREEN.
		outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE,
				OUTPUT_SERIES_ITREND, new DrawColor[] { DrawColor.DEFAULT_BLUE }, DrawType.DRAW_LINE,
				DrawStyle.STYLE_SOLID));
		outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE,
				OUTPUT_SERIES_LAG, new DrawColor[] { DrawColor.DEFAULT_GREEN }, DrawType.DRAW_LINE,
				DrawStyle.STYLE_SOLID));
		return outputSeriesProperties;
	}

	/**
	 * Get singleton instance
	 * 
	 * @return instance
	 */
	public static final ItlProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * Holder class, so INSTANCE is created on the first getInstance call.
	 */
	public static class SingletonHolder {
		public static final ItlProperty INSTANCE = new ItlProperty();
	}

	/**
	 * @see com.veldefen.atas.framework.markets.property.StudyProperty#StudyProperty(java.lang.String,
	 *      java.util.List, java.util.List, java.util.List)
	 */
	private ItlProperty() {
		// Passes the lists in the order the superclass constructor takes them: input parameters,
		// input series, output series.
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
	}
}
