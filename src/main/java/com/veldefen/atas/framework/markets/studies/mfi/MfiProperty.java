/*
 * Describes the money flow index study to the framework: its code from IndicatorAlgo.MFI, one
 * integer parameter, four input series and one drawn output series. The static builders produce
 * these lists, and StudyProperty's constructor receives them once, when getInstance first triggers
 * creation of the singleton. MfiSettings and Mfi use the string keys declared here to read
 * parameters, fetch source series and find the output series. The input series are the chart's own
 * output series properties, looked up by the same names as the INPUT_SERIES keys.
 */
package com.veldefen.atas.framework.markets.studies.mfi;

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

public class MfiProperty extends StudyProperty {
	
	//*************************************************************************************************************************************
	//
	// Static members
	//
	//*************************************************************************************************************************************
	
	// Study code
	public static final String STUDY_CODE = IndicatorAlgo.MFI.getCode();	
	
	// Input series
	public static final String INPUT_SERIES_VOLUMES 			= "volumes";
	/**
	 * These keys must match the names used in buildInputSeriesProperties and in MfiSettings' map
	 * lookups; a mismatch makes MfiSettings reject the series as missing.
	 */
	public static final String INPUT_SERIES_HIGHS 				= "highs";
	public static final String INPUT_SERIES_LOWS 				= "lows";
	public static final String INPUT_SERIES_CLOSES 				= "closes";
	
	// Input parameters
	public static final String INPUT_PARAMETER_PERIOD			= "period";
	
	// Output series
	public static final String OUTPUT_SERIES_MAIN 	 			= "main";	
	
	
	
	//*************************************************************************************************************************************
	//
	// Property builders
	//
	//*************************************************************************************************************************************
	
	public static List<StudyParameterProperty<?>> buildInputParameters() {
		// Parameter order is given by result.size() at each add; the period is the only one, at
		// position 0.
		final List<StudyParameterProperty<?>> result = new ArrayList<StudyParameterProperty<?>>(1);
		
		// Period defaults to 14 and is bounded by IntegerRange(1, 999, 1); with period 1 the
		// algorithm compares a single pair of points.
		result.add(new StudyParameterProperty<Integer>(result.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 14, new IntegerRange(1, 999, 1)));
		return result;
	}	
	
	public static List<StudySeriesProperty> buildInputSeriesProperties() {
		final List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(4);
		
		// Input series reuse the chart's own output series properties, looked up by literal names
		// equal to the INPUT_SERIES constants; the list order is highs, lows, closes, volumes.
		result.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
		result.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));
		result.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
		result.add(ChartProperty.getInstance().getOutputSeriesProperty("volumes"));
		return result;
	}
	
	public static List<StudySeriesProperty> buildOutputSeriesProperties() {
		final List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(1);
		
		// One solid line series at index 0 with code "main" and a single default red color.
		result.add(new StudySeriesProperty(result.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[] { DrawColor.DEFAULT_RED }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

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
		public static final MfiProperty INSTANCE = new MfiProperty();
	}
	
	/**
	 * Used by Mfi and MfiSettings for key lookups, so this singleton must exist before any MFI
	 * settings are built.
	 */
	public static final MfiProperty getInstance() { return SingletonHolder.INSTANCE; }
	
	//*************************************************************************************************************************************
	//
	// Constructors
	//
	//*************************************************************************************************************************************
	
	private MfiProperty() {
		// The builders run inside this constructor, so ChartProperty's singleton and
		// IndicatorAlgo.MFI must already be usable when the holder is initialized.
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
	}	
}
