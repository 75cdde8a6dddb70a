/*
 * Describes the Parabolic SAR study to the framework: its code, two numeric parameters, two input
 * series reused from the chart's highs and lows output properties, and one output drawn as dotted
 * signs. One shared instance is built lazily through a holder class and hands these lists to
 * StudyProperty. ParabolicSARSettings reads parameter values through this instance, so the
 * parameter names here must match the keys it uses.
 */
package com.veldefen.atas.framework.markets.studies.parabolicsar;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.DoubleRange;

import java.util.ArrayList;
import java.util.List;

/**
 * ParabolicSAR
 * 
 *
 */
public class ParabolicSARProperty extends StudyProperty {
		
	public static final String OUTPUT_SERIES_MAIN = "main";


	public static final String STUDY_CODE = IndicatorAlgo.SAR.getCode();

	/**
	 * Parameter names; settings maps are keyed by these strings.
	 */
	public static final String INPUT_PARAMETER_STEP = "step";
	public static final String INPUT_PARAMETER_MAXIMUM = "maximum";
	
	public static final String INPUT_SERIES_HIGHS = "highs";
	public static final String INPUT_SERIES_LOWS = "lows";
	

	
	public static List<StudyParameterProperty<?>> buildInputParameters() {
		List<StudyParameterProperty<?>> result = new ArrayList<StudyParameterProperty<?>>(2);
		// Step defaults to 0.02; both parameters are given the same DoubleRange arguments.
		result.add(new StudyParameterProperty<Double>(
			result.size(),
			STUDY_CODE,
			INPUT_PARAMETER_STEP,
			0.02d,
			new DoubleRange(0.01d, 100d, 0.001d)
		));
		// Maximum defaults to 0.2, ten times the default step, and caps the factor grown in the
		// algorithm.
		result.add(new StudyParameterProperty<Double>(
			result.size(),
			STUDY_CODE,
			INPUT_PARAMETER_MAXIMUM,
			0.2d,
			new DoubleRange(0.01d, 100d, 0.001d)
		));
		return result;
	}
	
	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(2);
		// Input series reuse the chart's own output properties for highs and lows rather than
		// defining new ones.
		result.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
		result.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));
		return result;
	}
	
	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(1);
		// Sole output at position 0, drawn as signs in dotted style with a fixed RGB color.
		result.add(new StudySeriesProperty(
			result.size(),
			STUDY_CODE,
			OUTPUT_SERIES_MAIN, 
			new DrawColor[]{new DrawColor(0xBA, 0x55, 0xD3)},
			DrawType.DRAW_SIGN,
			DrawStyle.STYLE_DOT
		));
		return result;
	}
	
	/**
	 * 
	 * @return ParabolicSARProperty
	 */
	public static final ParabolicSARProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	/**
	 * The holder defers construction until the first getInstance call, after STUDY_CODE is set.
	 */
	public static class SingletonHolder {
		public static final ParabolicSARProperty INSTANCE = new ParabolicSARProperty();
	}
	
	private ParabolicSARProperty() {
		super(
			STUDY_CODE,
			buildInputParameters(),
			buildInputSeriesProperties(),
			buildOutputSeriesProperties(),
			true
		);
	}
	

}
