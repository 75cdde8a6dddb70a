package com.veldefen.atas.framework.markets.studies.mma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * Study (Indicator) Meta data class for Modified Moving Average
 *</pre>
 *
 */
public class MmaProperty extends StudyProperty {

	/**
	 * Input parameters codes
	 */
	public static final String INPUT_PARAMETER_PERIOD = "period";

	/**
	 * Input series codes
	 */
	public static final String INPUT_SERIES_CLOSES = "closes";
	
	/**
	 * Output series codes
	 */
	public static final String OUTPUT_SERIES_MAIN = "main";

	/**
	 * Study Code
	 */
	public static final String STUDY_CODE = IndicatorAlgo.MMA.getCode();

	/**
	 * Build {@link StudyParameterProperty} with input parameters type (static initialization for extendable enum).
	 * 
	 * @return Input {@link StudyParameterProperty} for study
	 */
	@SuppressWarnings("rawtypes")
	public static List<StudyParameterProperty<?>> buildInputParameters() {
		List<StudyParameterProperty<?>> inputParametersProperties =new ArrayList<StudyParameterProperty<?>>(1);

		// The only parameter, at index 0, with a default of 10 and the range IntegerRange(1, 999,
		// 1).
		inputParametersProperties.add(new StudyParameterProperty<Integer>(
			inputParametersProperties.size(), 
			STUDY_CODE,
	    	INPUT_PARAMETER_PERIOD,
	    	10,
	    	new IntegerRange(1, 999, 1)));

		return inputParametersProperties;
	}

	/**
	 *  Build {@link StudySeriesProperty} with input series types (static initialization for extendable enum).
	 * @return Input {@link StudySeriesProperty} for study
	 */
	public static final List<StudySeriesProperty> buildInputSeriesProperties() {
		List<StudySeriesProperty> inputSeriesProperties=new ArrayList<StudySeriesProperty>(1);

		// The input must be the chart's "closes" output series. INPUT_SERIES_CLOSES has to match
		// that series code.
		inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));

		return inputSeriesProperties;
	}

	/**
	 * Build {@link StudySeriesProperty} with output series types (static initialization for extendable enum).
	 * 
	 * @return Output {@link StudySeriesProperty} for study
	 */
	public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
		List<StudySeriesProperty> outputSeriesProperties=new ArrayList<StudySeriesProperty>(1);
		
		// A single output at index 0, drawn as a solid line.
		outputSeriesProperties.add(
			new StudySeriesProperty(
					outputSeriesProperties.size(), 
					STUDY_CODE,
		    		OUTPUT_SERIES_MAIN,
		    		new DrawColor[]{new DrawColor(0,153,51)},DrawType.DRAW_LINE,DrawStyle.STYLE_SOLID));
		
		return outputSeriesProperties;
	}
	
	/**
	 * Thread safe singleton via Initialization Holder class
	 */
	public static class SingletonHolder {
	    /**
	     * The JVM creates INSTANCE on first access of SingletonHolder, and class initialization
	     * makes that creation thread safe.
	     */
	    public static final MmaProperty INSTANCE = new MmaProperty();
	}

	/**
	 * @return Singleton instance of {@link MmaProperty}.
	 */
	public static final MmaProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	/**
	 * Constructor
	 */
	private MmaProperty() {
		// The metadata lists are built once, when the singleton is created.
		super(
			STUDY_CODE,
			buildInputParameters(), 
			buildInputSeriesProperties(), 
			buildOutputSeriesProperties(),
			true);
	}
}
