/*
 * Describes the ribbon study to the framework: ten integer period parameters, one input series
 * taken from the chart's closes output, and ten solid-line output series. One instance is created
 * lazily through a holder class and returned by getInstance. RibbonSettings reads parameter values
 * through it, and Ribbon creates its output series from its output properties. The string
 * constants are the keys these classes share, so renaming one changes the map keys and series
 * codes that all of them use.
 */
package com.veldefen.atas.framework.markets.studies.ribbon;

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

public class RibbonProperty extends StudyProperty {

	/**
	 * INSTANCE is created when getInstance first touches this nested class; by then RibbonProperty
	 * and its STUDY_CODE are already initialized. Java class initialization makes this creation
	 * happen once, even when several calls arrive at the same time.
	 */
	public static class SingletonHolder {
		public static final RibbonProperty INSTANCE = new RibbonProperty();
	}
	
	/**
	 * Keys of the parameter map that RibbonSettings builds and reads; they are also the parameter
	 * names registered in buildInputParameters.
	 */
	public static final String INPUT_PARAMETER_PERIOD1 = "period1";
	public static final String INPUT_PARAMETER_PERIOD2 = "period2";
	public static final String INPUT_PARAMETER_PERIOD3 = "period3";
	public static final String INPUT_PARAMETER_PERIOD4 = "period4";
	public static final String INPUT_PARAMETER_PERIOD5 = "period5";
	public static final String INPUT_PARAMETER_PERIOD6 = "period6";
	public static final String INPUT_PARAMETER_PERIOD7 = "period7";
	public static final String INPUT_PARAMETER_PERIOD8 = "period8";
	public static final String INPUT_PARAMETER_PERIOD9 = "period9";
	public static final String INPUT_PARAMETER_PERIOD10 = "period10";

	/**
	 * Used to fetch the chart's output series property from ChartProperty, and by RibbonSettings
	 * as the key of its series map, so both uses depend on this one string.
	 */
	public static final String INPUT_SERIES_CLOSES = "closes";
	
	/**
	 * Codes of the ten output series; Ribbon fetches each property by one of these codes and
	 * registers its series under the code that property returns.
	 */
	public static final String OUTPUT_SERIES_S1 = "s1";
	public static final String OUTPUT_SERIES_S2 = "s2";
	public static final String OUTPUT_SERIES_S3 = "s3";
	public static final String OUTPUT_SERIES_S4 = "s4";
	public static final String OUTPUT_SERIES_S5 = "s5";
	public static final String OUTPUT_SERIES_S6 = "s6";
	public static final String OUTPUT_SERIES_S7 = "s7";
	public static final String OUTPUT_SERIES_S8 = "s8";
	public static final String OUTPUT_SERIES_S9 = "s9";
	public static final String OUTPUT_SERIES_S10 = "s10";

	/**
	 * Taken from the RIBBON algorithm, so the study code and the algorithm code are the same
	 * string.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.RIBBON.getCode();
	
	/**
	 * The three static builders run before super and read STUDY_CODE, which is set because this
	 * class's static fields are initialized before the holder can call this constructor.
	 */
	private RibbonProperty() {
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
	}

	public static final List<StudyParameterProperty<?>> buildInputParameters(){
		// Each parameter's position is result.size() read just before add, so positions run from 0
		// to 9 in the order written, and inserting a line shifts every position after it. Defaults
		// rise in steps of 5 from 5 to 50, and all ten parameters share the same IntegerRange
		// arguments.
		final List<StudyParameterProperty<?>> result = new ArrayList<>(10);
		result.add(new StudyParameterProperty<Integer>(result.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD1, Integer.valueOf(5), new IntegerRange(Integer.valueOf(2), Integer.valueOf(1000), Integer.valueOf(1))));
		result.add(new StudyParameterProperty<Integer>(result.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD2, Integer.valueOf(10), new IntegerRange(Integer.valueOf(2), Integer.valueOf(1000), Integer.valueOf(1))));
		result.add(new StudyParameterProperty<Integer>(result.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD3, Integer.valueOf(15), new IntegerRange(Integer.valueOf(2), Integer.valueOf(1000), Integer.valueOf(1))));
		result.add(new StudyParameterProperty<Integer>(result.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD4, Integer.valueOf(20), new IntegerRange(Integer.valueOf(2), Integer.valueOf(1000), Integer.valueOf(1))));
		result.add(new StudyParameterProperty<Integer>(result.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD5, Integer.valueOf(25), new IntegerRange(Integer.valueOf(2), Integer.valueOf(1000), Integer.valueOf(1))));
		result.add(new StudyParameterProperty<Integer>(result.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD6, Integer.valueOf(30), new IntegerRange(Integer.valueOf(2), Integer.valueOf(1000), Integer.valueOf(1))));
		result.add(new StudyParameterProperty<Integer>(result.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD7, Integer.valueOf(35), new IntegerRange(Integer.valueOf(2), Integer.valueOf(1000), Integer.valueOf(1))));
		result.add(new StudyParameterProperty<Integer>(result.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD8, Integer.valueOf(40), new IntegerRange(Integer.valueOf(2), Integer.valueOf(1000), Integer.valueOf(1))));
		result.add(new StudyParameterProperty<Integer>(result.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD9, Integer.valueOf(45), new IntegerRange(Integer.valueOf(2), Integer.valueOf(1000), Integer.valueOf(1))));
		result.add(new StudyParameterProperty<Integer>(result.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD10, Integer.valueOf(50), new IntegerRange(Integer.valueOf(2), Integer.valueOf(1000), Integer.valueOf(1))));
		return result;
	}

	public static final List<StudySeriesProperty> buildInputSeriesProperties() {
		final List<StudySeriesProperty> inputSeries = new ArrayList<>(1);
		// Reuses the chart study's own property object for closes instead of defining a new one,
		// so the input is declared as that chart output.
		inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
		return inputSeries;
	}

	public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
		// As with the parameters, the first argument is the list size before add, which gives
		// positions 0 to 9; each series gets its own one-element DrawColor array and is drawn as a
		// solid line.
		final List<StudySeriesProperty> outputSeries = new ArrayList<>(10);
		outputSeries.add(new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_S1, new DrawColor[]{new DrawColor(165, 42, 42)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		outputSeries.add(new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_S2, new DrawColor[]{new DrawColor(178, 34, 34)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		outputSeries.add(new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_S3, new DrawColor[]{new DrawColor(184, 134, 11)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		outputSeries.add(new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_S4, new DrawColor[]{new DrawColor(186, 85, 211)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		outputSeries.add(new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_S5, new DrawColor[]{new DrawColor(188, 143, 143)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		outputSeries.add(new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_S6, new DrawColor[]{new DrawColor(199, 21, 133)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		outputSeries.add(new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_S7, new DrawColor[]{new DrawColor(220, 20, 60)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		outputSeries.add(new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_S8, new DrawColor[]{new DrawColor(240, 128, 128)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		outputSeries.add(new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_S9, new DrawColor[]{new DrawColor(72, 61, 139)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		outputSeries.add(new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_S10, new DrawColor[]{new DrawColor(75, 0, 130)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		return outputSeries;
	}

	/**
	 * Returns the same object on every call; the private constructor is called only from the
	 * holder.
	 */
	public static final RibbonProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
}
