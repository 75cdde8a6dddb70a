package com.veldefen.atas.framework.markets.studies.ui;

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
 * Defines the study once: one period parameter, closes as input, and plus and minus as outputs. It
 * is shared through getInstance.
 */
public class UiProperty extends StudyProperty {
	/** study code */
	public  static final String STUDY_CODE = IndicatorAlgo.UI.getCode();
	/** Ui input series parameter - closes */	
	public static final String INPUT_SERIES_CLOSES = "closes";
	/** Ui output series parameter - plus */
	public static final String OUTPUT_SERIES_PLUS  = "plus";  
	/** Ui output series parameter - minus */
	public static final String OUTPUT_SERIES_MINUS  = "minus";
	/*
	 * Constants for Ui parameters
	 */
	/* Period */
	public  static final String INPUT_PARAMETER_PERIOD  = "period";
		
	/**
	 * Returns the Ui input parameters list.
	 * 
	 * @return The list.
	 */
	public static final List<StudyParameterProperty<?>> buildInputParameters() {
		// The period parameter takes index 0 from result.size(), with default 10 and
		// IntegerRange(10, 100, 1).
		final List<StudyParameterProperty<?>> result = new ArrayList<StudyParameterProperty<?>>(1);
		
		/* 
		 * period parameter
		 */		
		result.add(new StudyParameterProperty<Integer>(result.size(), STUDY_CODE, 
				INPUT_PARAMETER_PERIOD, 10,	new IntegerRange(Integer.valueOf(10),  Integer.valueOf(100), Integer.valueOf(1))));
		
		return result;
	}	

	/**
	 * Return the input series properties, a list of their codes.
	 * 
	 * @return The Ui input series properties list.
	 */
	public static final List<StudySeriesProperty> buildInputSeriesProperties() {
		/* Defines input series keys */
		final List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(1);
		
		// The literal "closes" names a chart output series. It must match INPUT_SERIES_CLOSES,
		// which UiSettings uses as the map key for the same series.
		result.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
		
		return result;		
	}	
	
	/**
	 * Return the output series properties list, a list of their codes.
	 * 
	 * @return The Ui output series properties list.
	 */
	public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
		// Each series takes its index from result.size(), so plus is 0 and minus is 1. Reordering
		// these adds swaps their positions.
		final List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(2);
		
		/* Defines output series properties */
		result.add(new StudySeriesProperty(result.size(), STUDY_CODE, OUTPUT_SERIES_PLUS, new DrawColor[]{ new DrawColor(165, 42, 42)} , DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		result.add(new StudySeriesProperty(result.size(), STUDY_CODE, OUTPUT_SERIES_MINUS, new DrawColor[]{ new DrawColor(26, 0, 92)} , DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
		
		return result;		
	}
	
	/*
	 * Singleton initialization holder.
	 */
	public static class SingletonHolder {
		/**
		 * The holder class is initialized only when getInstance first reads INSTANCE, and the JVM
		 * runs that initializer once. The singleton is therefore built lazily without locking.
		 */
		public final static UiProperty INSTANCE = new UiProperty();
	}
	
	/**
	 * Accesses the singleton instance of this class.
	 * 
	 * @return The singleton instance.
	 */
	public static final UiProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	/*
	 * Singleton constructor.
	 */
	private UiProperty() {
		// The three build methods run once here, and their lists become this singleton's
		// definition.
		super(STUDY_CODE,	buildInputParameters(),
							buildInputSeriesProperties(),
							buildOutputSeriesProperties());
	}
}
