package com.veldefen.atas.framework.markets.studies.uo;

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
 * Defines the study once: three integer periods, highs, lows and closes as inputs, and one main
 * output. It is shared through getInstance.
 */
public class UoProperty extends StudyProperty {
	/** study code */
	public  static final String STUDY_CODE = IndicatorAlgo.UO.getCode();
	/** Uo input series parameter - closes */	
	public static final String INPUT_SERIES_CLOSES = "closes";
	/** Uo input series parameter - lows */	
	public static final String INPUT_SERIES_LOWS = "lows";
	/** Uo input series parameter - highs */	
	public static final String INPUT_SERIES_HIGHS = "highs";
	/** Uo output series parameter - main */
	public static final String OUTPUT_SERIES_MAIN  = "main";
	/*
	 * Constants for Uo parameters
	 */
	/* p1, p2, p3 */
	public  static final String INPUT_PARAMETER_P1  = "p1";
	public  static final String INPUT_PARAMETER_P2  = "p2";
	public  static final String INPUT_PARAMETER_P3  = "p3";
	
		
	/**
	 * Returns the Uo input parameters list.
	 * 
	 * @return The list.
	 */
	public static final List<StudyParameterProperty<?>> buildInputParameters() {
		// Indices come from result.size(), so p1, p2 and p3 get 0, 1 and 2 in add order. The
		// defaults are 7, 14 and 28, each with IntegerRange(1, 999, 1).
		final List<StudyParameterProperty<?>> result = new ArrayList<StudyParameterProperty<?>>(3);
		
		/* 
		 * p1, p2, p3 parameters
		 */		
		result.add(new StudyParameterProperty<Integer>(result.size(), STUDY_CODE, 
				INPUT_PARAMETER_P1, 7, new IntegerRange(Integer.valueOf(1),  Integer.valueOf(999), Integer.valueOf(1))));
		result.add(new StudyParameterProperty<Integer>(result.size(), STUDY_CODE, 
				INPUT_PARAMETER_P2, 14, new IntegerRange(Integer.valueOf(1),  Integer.valueOf(999), Integer.valueOf(1))));
		result.add(new StudyParameterProperty<Integer>(result.size(), STUDY_CODE, 
				INPUT_PARAMETER_P3, 28, new IntegerRange(Integer.valueOf(1),  Integer.valueOf(999), Integer.valueOf(1))));
			
		return result;
	}	

	/**
	 * Return the input series properties, a list of their codes.
	 * 
	 * @return The Uo input series properties list.
	 */
	public static final List<StudySeriesProperty> buildInputSeriesProperties() {
		/* Defines input series keys */
		final List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(3);
		
		// These literals name chart output series and must match INPUT_SERIES_HIGHS,
		// INPUT_SERIES_LOWS and INPUT_SERIES_CLOSES, which UoSettings uses as map keys. The listed
		// order is highs, lows, closes.
		result.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
		result.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));
		result.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
		
		return result;		
	}	
	
	/**
	 * Return the output series properties list, a list of their codes.
	 * 
	 * @return The Uo output series properties list.
	 */
	public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
		// The single output series takes index 0.
		final List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(1);
		
		/* Defines output series properties */
		result.add(new StudySeriesProperty(result.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[]{ DrawColor.DEFAULT_RED} , DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		
		return result;		
	}
	
	/*
	 * Singleton initialization holder.
	 */
	public static class SingletonHolder {
		/**
		 * The holder class is initialized only on the first getInstance call, and the JVM runs
		 * that initializer once, so no locking is needed.
		 */
		public final static UoProperty INSTANCE = new UoProperty();
	}
	
	/**
	 * Accesses the singleton instance of this class.
	 * 
	 * @return The singleton instance.
	 */
	public static final UoProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	/*
	 * Singleton constructor.
	 */
	private UoProperty() {
		// Unlike UiProperty, this passes an extra 0.0 to the StudyProperty constructor.
		super(STUDY_CODE,	buildInputParameters(),
							buildInputSeriesProperties(),
							buildOutputSeriesProperties(),
							0.0);
	}
}
