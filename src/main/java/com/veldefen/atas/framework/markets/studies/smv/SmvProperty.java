/*
 * Describes the study's inputs and outputs as one lazily built singleton. It has two parameters,
 * period and standardDeviation, each with a default and an allowed range, one input series taken
 * from the chart's closes output, and one drawn output series, main. The string constants are the
 * keys that SmvSettings uses to fill and read its maps, and that Smv uses to fetch its output
 * series property.
 */
package com.veldefen.atas.framework.markets.studies.smv;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.DoubleRange;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

public class SmvProperty extends StudyProperty {

	
    /**
     * Taken from IndicatorAlgo.SV, so the property and every parameter and series descriptor built
     * below carry the same code.
     */
    public static final String STUDY_CODE = IndicatorAlgo.SV.getCode();
    
    public static final String INPUT_SERIES_CLOSES = "closes";
    public static final String INPUT_PARAMETER_PERIOD = "period";
    public static final String INPUT_PARAMETER_STANDARD_DEVIATIONS = "standardDeviation";
    
    public static final String OUTPUT_SERIES_MAIN = "main";

    public static final List<StudyParameterProperty<?>> buildInputParameters() {
        List<StudyParameterProperty<?>> inputParameters = new ArrayList<>(2);
        
        // Each index is the list size before adding, so period is 0 and standardDeviation is 1;
        // period defaults to 10 within 1..21 in steps of 1, the multiplier to 2.0 within
        // 0.01..100.0 in steps of 0.001.
        inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 10, new IntegerRange(1, 21, 1)));
        inputParameters.add(new StudyParameterProperty<Double>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_STANDARD_DEVIATIONS, 2.0, new DoubleRange(0.01, 100.0, 0.001)));
        
        return inputParameters;
    }
    
    public static final List<StudySeriesProperty> buildInputSeriesProperties() {
        List<StudySeriesProperty> inputSeriesProperties = new ArrayList<>(1);
        
        // The input descriptor is the chart's own closes output property, fetched by the same key
        // constant.
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));

        return inputSeriesProperties;
    }
    
    public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
        List<StudySeriesProperty> outputSeriesProperties = new ArrayList<>(1);
        
        // Single solid line output at index 0, drawn in RGB (165, 42, 42).
        outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[] { new DrawColor(165, 42, 42) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        return outputSeriesProperties;
    }

    /**
     * Private, so the holder's INSTANCE is the only instance; the three builders run here.
     */
    private SmvProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
    }
    
    public static final SmvProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }
    
    /**
     * The JVM initializes this holder, and with it INSTANCE, once, on the first getInstance call
     * rather than when SmvProperty is loaded.
     */
    public static class SingletonHolder {
        public static final SmvProperty INSTANCE = new SmvProperty();
    }
}
