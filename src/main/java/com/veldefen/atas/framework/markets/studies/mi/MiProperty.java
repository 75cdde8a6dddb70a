/*
 * Describes the mass index study to the framework: its code from IndicatorAlgo.MI, three integer
 * parameters, highs and lows as input series and one drawn output series. The static builders
 * produce these lists, and StudyProperty's constructor receives them once, when getInstance first
 * triggers creation of the singleton. MiSettings and Mi read parameters, fetch source series and
 * find the output series through the string keys declared here. The input series are the chart's
 * own output series properties looked up by name.
 */
package com.veldefen.atas.framework.markets.studies.mi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

public class MiProperty extends StudyProperty{
	
	//*************************************************************************************************************************************
	//
	// Static members
	//
	//*************************************************************************************************************************************
	
	// Study code
	public static final String STUDY_CODE = IndicatorAlgo.MI.getCode();	
	
	// Input series
	public static final String INPUT_SERIES_HIGHS 				= "highs";
	/**
	 * Must equal the literal names used in buildInputSeriesProperties and the keys MiSettings
	 * looks up; a mismatch makes MiSettings reject the series as missing.
	 */
	public static final String INPUT_SERIES_LOWS 				= "lows";
	
	// Input parameters
	public static final String INPUT_PARAMETER_SINGLE_PERIOD	= "singlePeriod";
	/**
	 * Parameter keys shared with MiSettings, which stores and reads each period under its
	 * constant.
	 */
	public static final String INPUT_PARAMETER_DOUBLE_PERIOD	= "doublePeriod";
	/**
	 * massPeriod is the number of ratios MiAlgo sums for one output value.
	 */
	public static final String INPUT_PARAMETER_MASS_PERIOD		= "massPeriod";
	
	// Output series
	public static final String OUTPUT_SERIES_MAIN 	 			= "main";	
	
	//*************************************************************************************************************************************
	//
	// Property builders
	//
	//*************************************************************************************************************************************
	
	public static List<StudyParameterProperty<?>> buildInputParameters() {
		// Parameter positions come from result.size() at each add, so the add order fixes single
		// at 0, double at 1 and mass at 2.
		final List<StudyParameterProperty<?>> result = new ArrayList<StudyParameterProperty<?>>(3);
		
		// singlePeriod and doublePeriod both default to 9 and are bounded by IntegerRange(3, 100,
		// 1).
		result.add(new StudyParameterProperty<Integer>(result.size(), STUDY_CODE, INPUT_PARAMETER_SINGLE_PERIOD, 9, new IntegerRange(3, 100, 1)));
		result.add(new StudyParameterProperty<Integer>(result.size(), STUDY_CODE, INPUT_PARAMETER_DOUBLE_PERIOD, 9, new IntegerRange(3, 100, 1)));
		// massPeriod defaults to 25; with all defaults MiSettings reports a source minimum of 9 +
		// 9 + 25 = 43 points.
		result.add(new StudyParameterProperty<Integer>(result.size(), STUDY_CODE, INPUT_PARAMETER_MASS_PERIOD, 25, new IntegerRange(3, 100, 1)));
		return result;
	}	
	
	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		// Input series reuse the chart's own output series properties, looked up by names equal to
		// INPUT_SERIES_HIGHS and INPUT_SERIES_LOWS, in that order.
		final List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(2);
		
		result.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
		result.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));
		return result;
	}
	
	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(3);
		
		// One solid line series at index 0 with code "main", the code Mi uses to fetch its output
		// series property.
		result.add(new StudySeriesProperty(result.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[] { new DrawColor(165, 42, 42) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		return result;
	}	
	
	//*************************************************************************************************************************************
	//
	// Singleton instance
	//
	//*************************************************************************************************************************************	
	
	public static class SingletonHolder {
		/**
		 * The holder defers construction until getInstance first reads INSTANCE; class
		 * initialization runs once, so every caller sees the same object.
		 */
		public static final MiProperty INSTANCE = new MiProperty();
	}
	
	/**
	 * Mi and MiSettings call this for key and property lookups, so the singleton is built on first
	 * use by either.
	 */
	public static final MiProperty getInstance() { return SingletonHolder.INSTANCE; }
	
	//*************************************************************************************************************************************
	//
	// Constructors
	//
	//*************************************************************************************************************************************
	
	private MiProperty() {
		// The builders run inside this constructor, so ChartProperty's singleton and
		// IndicatorAlgo.MI must be usable when the holder is initialized.
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
	}	
}
