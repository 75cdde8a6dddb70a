/*
 * Describes the study to the framework: its code, four integer period parameters with defaults and
 * range arguments, the chart close series as its only input, and a single line output named main.
 * One shared instance is built lazily through a holder class, and the static build methods run
 * inside its constructor. The parameter and series code constants are the keys CbdoSettings reads
 * values with, and Cbdo uses them to fetch its output property.
 */
package com.veldefen.atas.framework.markets.studies.cbdo;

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

public class CbdoProperty extends StudyProperty {
    
    public static final String INPUT_PARAMETER_EMA1_PERIOD = "ema1Period";
    
    public static final String INPUT_PARAMETER_EMA2_PERIOD = "ema2Period";
    
    public static final String INPUT_PARAMETER_RSI_PERIOD = "rsiPeriod";
    
    public static final String INPUT_PARAMETER_SMA_PERIOD = "smaPeriod";
    
    public static final String INPUT_SERIES_CLOSES = "closes";
    
    public static final String OUTPUT_SERIES_MAIN = "main";
    
    /**
     * Taken from the CBDO algorithm, so the study code and the algorithm code are the same string.
     */
    public static final String STUDY_CODE = IndicatorAlgo.CBDO.getCode();
    
    public static final CbdoProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }
    
    /**
     * Holder idiom: the JVM initializes this class, and so builds the instance, only on the first
     * getInstance call, after the outer class and STUDY_CODE are initialized.
     */
    public static class SingletonHolder {
        
        public static final CbdoProperty INSTANCE = new CbdoProperty();
    }
    
    public static List<StudyParameterProperty<?>> buildInputParameters() {
        // Each parameter's index is the list size at the time it is added, so the order of these
        // adds fixes the indexes 0 to 3 as RSI, SMA, EMA1 and EMA2.
        final List<StudyParameterProperty<?>> parametersArg = new ArrayList<StudyParameterProperty<?>>(4);
        
        // The RSI period defaults to 20 with range arguments 10, 100 and 1; SMA defaults to 9,
        // EMA1 to 5 and EMA2 to 3, each with 3, 100 and 1.
        parametersArg.add(new StudyParameterProperty<Integer>(parametersArg.size(), STUDY_CODE, INPUT_PARAMETER_RSI_PERIOD, Integer.valueOf(20), new IntegerRange(Integer.valueOf(10),
                Integer.valueOf(100), Integer.valueOf(1))));
        parametersArg.add(new StudyParameterProperty<Integer>(parametersArg.size(), STUDY_CODE, INPUT_PARAMETER_SMA_PERIOD, Integer.valueOf(9), new IntegerRange(Integer.valueOf(3),
                Integer.valueOf(100), Integer.valueOf(1))));
        parametersArg.add(new StudyParameterProperty<Integer>(parametersArg.size(), STUDY_CODE, INPUT_PARAMETER_EMA1_PERIOD, Integer.valueOf(5), new IntegerRange(Integer.valueOf(3),
                Integer.valueOf(100), Integer.valueOf(1))));
        parametersArg.add(new StudyParameterProperty<Integer>(parametersArg.size(), STUDY_CODE, INPUT_PARAMETER_EMA2_PERIOD, Integer.valueOf(3), new IntegerRange(Integer.valueOf(3),
                Integer.valueOf(100), Integer.valueOf(1))));
        
        return parametersArg;
    }
    
    public static List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> inputSeriesArg = new ArrayList<StudySeriesProperty>(1);
        
        // Reuses the chart study's own close output property instead of declaring a new one.
        inputSeriesArg.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
        
        return inputSeriesArg;
    }
    
    public static List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> outputSeriesArg = new ArrayList<StudySeriesProperty>(1);
        
        // One solid line with a single color at index 0; Cbdo looks it up through
        // OUTPUT_SERIES_MAIN.
        outputSeriesArg.add(new StudySeriesProperty(outputSeriesArg.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[] {
            new DrawColor(139, 69, 19)
        }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        
        return outputSeriesArg;
    }
    
    private CbdoProperty() {
        // Private, so the holder's instance is the only one; the static build methods it calls
        // depend on STUDY_CODE, which is already set when the holder creates this.
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
    }
    
}
