/*
 * Describes the study to the framework: its code, three integer period parameters with defaults
 * and range arguments, the chart close series as its input, and three line outputs. One shared
 * instance is built lazily by a holder class, and creating it runs the static build methods. The
 * constant codes are the keys CbravgSettings reads values with, and Cbravg uses them to fetch its
 * output properties.
 */
package com.veldefen.atas.framework.markets.studies.cbravg;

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

public class CbravgProperty extends StudyProperty {
    
    public static final String INPUT_PARAMETER_EMA_PERIOD = "emaPeriod";
    
    public static final String INPUT_PARAMETER_RSI_PERIOD = "rsiPeriod";
    
    public static final String INPUT_PARAMETER_SMA_PERIOD = "smaPeriod";
    
    public static final String INPUT_SERIES_CLOSES = "closes";
    
    public static final String OUTPUT_SERIES_EMA = "ema";
    
    public static final String OUTPUT_SERIES_RSI = "rsi";
    
    public static final String OUTPUT_SERIES_SMA = "sma";
    
    /**
     * Taken from the CBRAVG algorithm, so the study code and the algorithm code are the same
     * string.
     */
    public static final String STUDY_CODE = IndicatorAlgo.CBRAVG.getCode();
    
    public static final CbravgProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }
    
    /**
     * The JVM initializes this holder, and so builds the instance, only on the first getInstance
     * call, after STUDY_CODE is already set.
     */
    public static class SingletonHolder {
        
        public static final CbravgProperty INSTANCE = new CbravgProperty();
    }
    
    public static List<StudyParameterProperty<?>> buildInputParameters() {
        // Indexes come from the list size at each add, so the order here fixes them as RSI 0, EMA
        // 1 and SMA 2.
        final List<StudyParameterProperty<?>> parametersArg = new ArrayList<StudyParameterProperty<?>>(3);
        
        // RSI defaults to 14, EMA to 9 and SMA to 45, all with the range arguments 3, 100 and 1.
        parametersArg.add(new StudyParameterProperty<Integer>(parametersArg.size(), STUDY_CODE, INPUT_PARAMETER_RSI_PERIOD, Integer.valueOf(14), new IntegerRange(Integer.valueOf(3),
                Integer.valueOf(100), Integer.valueOf(1))));
        parametersArg.add(new StudyParameterProperty<Integer>(parametersArg.size(), STUDY_CODE, INPUT_PARAMETER_EMA_PERIOD, Integer.valueOf(9), new IntegerRange(Integer.valueOf(3),
                Integer.valueOf(100), Integer.valueOf(1))));
        
        parametersArg.add(new StudyParameterProperty<Integer>(parametersArg.size(), STUDY_CODE, INPUT_PARAMETER_SMA_PERIOD, Integer.valueOf(45), new IntegerRange(Integer.valueOf(3),
                Integer.valueOf(100), Integer.valueOf(1))));
        
        return parametersArg;
    }
    
    public static List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> inputSeriesArg = new ArrayList<StudySeriesProperty>(1);
        
        // Reuses the chart study's close output property as this study's input.
        inputSeriesArg.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
        
        return inputSeriesArg;
    }
    
    public static List<StudySeriesProperty> buildOutputSeriesProperties() {
        // Three solid lines with one color each, indexed 0 to 2 in the order rsi, ema, sma; Cbravg
        // looks each one up by its code.
        final List<StudySeriesProperty> outputSeriesArg = new ArrayList<StudySeriesProperty>(3);
        
        outputSeriesArg.add(new StudySeriesProperty(outputSeriesArg.size(), STUDY_CODE, OUTPUT_SERIES_RSI, new DrawColor[] {
            new DrawColor(147, 112, 219)
        }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        outputSeriesArg.add(new StudySeriesProperty(outputSeriesArg.size(), STUDY_CODE, OUTPUT_SERIES_EMA, new DrawColor[] {
            new DrawColor(255, 218, 185)
        }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        outputSeriesArg.add(new StudySeriesProperty(outputSeriesArg.size(), STUDY_CODE, OUTPUT_SERIES_SMA, new DrawColor[] {
            new DrawColor(0, 100, 0)
        }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        
        return outputSeriesArg;
    }
    
    private CbravgProperty() {
        // Private, so the holder's instance is the only one.
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
    }
    
}
