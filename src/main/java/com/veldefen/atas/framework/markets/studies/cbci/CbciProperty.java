/*
 * Describes the study to the framework. It declares the six integer period parameters with
 * defaults and ranges, the single closes input taken from the chart's own output, and the three
 * line outputs. The string constants are the keys CbciSettings uses to read parameters and series,
 * and that Cbci uses to fetch its output series properties. One instance is built lazily through a
 * holder class, which passes the three built lists to the StudyProperty constructor.
 */
package com.veldefen.atas.framework.markets.studies.cbci;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

public class CbciProperty extends StudyProperty {
	
	/**
	 * Parameter keys. CbciSettings both writes and reads its parameter maps with these, so
	 * renaming one changes which entry is looked up.
	 */
	public static final String INPUT_PARAMETER_RSI_PERIOD = "rsiPeriod";
	public static final String INPUT_PARAMETER_RSI_MOMPERIOD = "rsiMomPeriod";
	public static final String INPUT_PARAMETER_RSI_MAPERIOD = "rsiMaPeriod";
	public static final String INPUT_PARAMETER_SMA_PERIOD = "smaPeriod";
	public static final String INPUT_PARAMETER_FAST_PERIOD = "fastPeriod";
	public static final String INPUT_PARAMETER_SLOW_PERIOD = "slowPeriod";
	
	/**
	 * Key under which CbciSettings stores and looks up the close series.
	 */
	public static final String INPUT_SERIES_CLOSES = "closes";
	
	/**
	 * Output codes; Cbci looks up its series properties by these and registers its outputs under
	 * the resulting codes.
	 */
	public static final String OUTPUT_SERIES_CB = "cb";
	public static final String OUTPUT_SERIES_FAST = "fast";
	public static final String OUTPUT_SERIES_SLOW = "slow";
	
	/**
	 * Taken from the CBCI algorithm, so the property and the algorithm share one code.
	 */
	public static final String STUDY_CODE = IndicatorAlgo.CBCI.getCode();
	
    /**
     * Each parameter's index is the list size when it is added, so the order of the adds yields
     * indices 0 to 5. All six share the range 3 to 100 in steps of 1, with defaults 14, 9, 3, 3,
     * 13 and 33.
     */
    public static List<StudyParameterProperty<?>> buildInputParameters() {
        final List<StudyParameterProperty<?>> inputParameters = new ArrayList<StudyParameterProperty<?>>(6);
        final Integer valueMin = Integer.valueOf(3);
        final Integer valueMax = Integer.valueOf(100);
        final Integer stepMin = Integer.valueOf(1);
        
        inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE, CbciProperty.INPUT_PARAMETER_RSI_PERIOD, Integer.valueOf(14), new IntegerRange(valueMin, valueMax, stepMin)));
        inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE, CbciProperty.INPUT_PARAMETER_RSI_MOMPERIOD, Integer.valueOf(9), new IntegerRange(valueMin, valueMax, stepMin)));
        inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE, CbciProperty.INPUT_PARAMETER_RSI_MAPERIOD, Integer.valueOf(3), new IntegerRange(valueMin, valueMax, stepMin)));
        inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE, CbciProperty.INPUT_PARAMETER_SMA_PERIOD, Integer.valueOf(3), new IntegerRange(valueMin, valueMax, stepMin)));
        inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE, CbciProperty.INPUT_PARAMETER_FAST_PERIOD, Integer.valueOf(13), new IntegerRange(valueMin, valueMax, stepMin)));
        inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE, CbciProperty.INPUT_PARAMETER_SLOW_PERIOD, Integer.valueOf(33), new IntegerRange(valueMin, valueMax, stepMin)));
       
        return inputParameters;
    }
    
    public static List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> inputSeriesProperties = new ArrayList<StudySeriesProperty>(1);
        
        // Reuses the chart study's closes output property as the description of this input instead
        // of defining a new one.
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
        
        return inputSeriesProperties;
    }
    
    public static List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> outputSeriesProperties = new ArrayList<StudySeriesProperty>(3);
        
        // Indices follow the order of addition (cb 0, fast 1, slow 2); each is a solid line with
        // one colour.
        outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, CbciProperty.OUTPUT_SERIES_CB, new DrawColor[] { new DrawColor(160, 32, 240) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, CbciProperty.OUTPUT_SERIES_FAST, new DrawColor[] { new DrawColor(128, 128, 0) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, CbciProperty.OUTPUT_SERIES_SLOW, new DrawColor[] { new DrawColor(199, 21, 133) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        
        return outputSeriesProperties;
    }
    
    /**
     * INSTANCE is created when getInstance first touches this class, and the JVM's class
     * initialisation does that only once, even under concurrent calls.
     */
    public static class SingletonHolder {
		public static final CbciProperty INSTANCE = new CbciProperty();
	}
	
	public static final CbciProperty getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private CbciProperty() {
		// Each build method returns new lists; this private constructor runs only through the
		// holder.
		super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
	}
}
