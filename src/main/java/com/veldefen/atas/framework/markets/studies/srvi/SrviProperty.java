/*
 * Describes the study's inputs and outputs as one lazily created singleton. It has a single period
 * parameter, four input series taken from the chart's opens, highs, lows and closes outputs, and
 * two solid line outputs, srvi and trigger. Its string constants are the keys that SrviSettings
 * uses to fill and read its maps, and that Srvi uses to fetch its output series properties.
 * STUDY_CODE comes from IndicatorAlgo.SRVI, so every parameter and series descriptor built here
 * carries that code.
 */
package com.veldefen.atas.framework.markets.studies.srvi;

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

public class SrviProperty extends StudyProperty {

    public static final String STUDY_CODE = IndicatorAlgo.SRVI.getCode();
    
    public static final String INPUT_SERIES_OPENS = "opens";
    public static final String INPUT_SERIES_HIGHS = "highs";
    public static final String INPUT_SERIES_LOWS = "lows";
    public static final String INPUT_SERIES_CLOSES = "closes";
    public static final String INPUT_PARAMETER_PERIOD = "period";
    
    public static final String OUTPUT_SERIES_SRVI = "srvi";
    public static final String OUTPUT_SERIES_TRIGGER = "trigger";

    public static final List<StudyParameterProperty<?>> buildInputParameters() {
        List<StudyParameterProperty<?>> inputParameters = new ArrayList<>(1);
        
        // period defaults to 14 within 10..100 in steps of 1; its index is 0, the list size before
        // adding.
        inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 14, new IntegerRange(10, 100, 1)));
        
        return inputParameters;
    }
    
    public static final List<StudySeriesProperty> buildInputSeriesProperties() {
        List<StudySeriesProperty> inputSeriesProperties = new ArrayList<>(4);
        
        // Each input descriptor is fetched from ChartProperty with the same key constant, so every
        // input here is the chart series of that name, in the order opens, highs, lows, closes.
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_OPENS));
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_HIGHS));
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_LOWS));
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
        
        return inputSeriesProperties;
    }
    
    public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
        List<StudySeriesProperty> outputSeriesProperties = new ArrayList<>(2);
        
        // Indexes follow list order: srvi at 0 drawn in RGB (165, 42, 42), trigger at 1 drawn in
        // RGB (0, 0, 153).
        outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_SRVI, new DrawColor[] { new DrawColor(165, 42 , 42) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_TRIGGER, new DrawColor[] { new DrawColor(0, 0, 153) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        return outputSeriesProperties;
    }

    /**
     * Private, so the holder's INSTANCE is the only instance; the three builders run here.
     */
    private SrviProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
    }
    
    public static final SrviProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }
    
    /**
     * The JVM initializes this holder, and with it INSTANCE, once, on the first getInstance call
     * rather than when SrviProperty itself is loaded.
     */
    public static class SingletonHolder {
        public static final SrviProperty INSTANCE = new SrviProperty();
    }
}
