/*
 * Describes the WAD study: its code, no input parameters, the chart's highs, lows and closes as
 * inputs, and one line as output. The private constructor builds these lists once. getInstance
 * returns the single instance, held by a holder class that is loaded lazily.
 */
package com.veldefen.atas.framework.markets.studies.wad;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

public class WadProperty extends StudyProperty {

    /**
     * The code comes from the algorithm object, so property, settings and the Wad cache agree on
     * it.
     */
    public static final String STUDY_CODE = IndicatorAlgo.WAD.getCode();
    public static final String OUTPUT_SERIES_MAIN = "main";
    /**
     * WadSettings uses these keys in its input series map.
     */
    public static final String INPUT_SERIES_HIGHS = "highs";
    public static final String INPUT_SERIES_LOWS = "lows";
    public static final String INPUT_SERIES_CLOSES = "closes";
    
    public static final List<StudyParameterProperty<?>> buildInputParameters() {

        // The list is empty because WAD takes no parameters, which matches the empty map
        // WadSettings builds.
        List<StudyParameterProperty<?>> studyParameterProperties = 
            new ArrayList<StudyParameterProperty<?>>(0);

        
        return studyParameterProperties;
    }
        
    public static final List<StudySeriesProperty> buildInputSeriesProperties() {
        
        List<StudySeriesProperty> studySeriesProperties = 
            new ArrayList<StudySeriesProperty>(3);

        // Chart series properties for highs, lows and closes, in that order; these literal codes
        // name chart outputs.
        studySeriesProperties.add(
            ChartProperty.getInstance().getOutputSeriesProperty("highs"));
        
        studySeriesProperties.add(
            ChartProperty.getInstance().getOutputSeriesProperty("lows"));
    
        studySeriesProperties.add(
            ChartProperty.getInstance().getOutputSeriesProperty("closes"));
        
        return studySeriesProperties;
    }
        
    public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
        
        List<StudySeriesProperty> studySeriesProperties = 
            new ArrayList<StudySeriesProperty>(1);

        DrawColor[] drawColors = {new DrawColor(165, 42, 42)};

        // Output at index 0 with code "main", drawn as a solid line; Wad looks it up by
        // OUTPUT_SERIES_MAIN.
        studySeriesProperties.add(new StudySeriesProperty(
            studySeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_MAIN,
            drawColors, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
            
        return studySeriesProperties;
    }
    
    public static final WadProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }
    
    /**
     * Initialised on the first getInstance call, after WadProperty's statics such as STUDY_CODE
     * are assigned.
     */
    public static class SingletonHolder {
        public static final WadProperty INSTANCE = new WadProperty();
    }
    
    private WadProperty() {
        super(STUDY_CODE, 
            buildInputParameters(), 
            
              buildInputSeriesProperties(),
            
              buildOutputSeriesProperties());
    }
}
