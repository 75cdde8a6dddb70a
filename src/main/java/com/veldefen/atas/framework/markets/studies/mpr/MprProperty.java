/*
 * Describes the MPR study to the framework: no input parameters, two input series reusing the
 * chart study's highs and lows output properties, and one main output series drawn as a solid
 * line. A single instance is built through SingletonHolder and reached via getInstance.
 */
package com.veldefen.atas.framework.markets.studies.mpr;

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

public class MprProperty extends StudyProperty {
    
    public static final String OUTPUT_SERIES_MAIN = "main";
    
    public static final String INPUT_SERIES_HIGHS = "highs";
    
    public static final String INPUT_SERIES_LOWS = "lows";
    
    /**
     * Taken from the MPR algorithm's code, so the property, its output series and the algorithm
     * share one identifier.
     */
    public static final String STUDY_CODE = IndicatorAlgo.MPR.getCode();
    
    public static List<StudyParameterProperty<?>> buildInputParameters(){
        return new ArrayList<StudyParameterProperty<?>>(0);
    }
    
    public static List<StudySeriesProperty> buildInputSeriesProperties(){
        List<StudySeriesProperty> list = new ArrayList<StudySeriesProperty>(2);
        // The input descriptions are the chart study's output properties named highs and lows, not
        // newly built objects.
        list.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_HIGHS));
        list.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_LOWS));
        return list;
    }
    
    public static List<StudySeriesProperty> buildOutputSeriesProperties(){
        List<StudySeriesProperty> list = new ArrayList<StudySeriesProperty>(1);
        // list.size() is 0 at this point, which gives the main series the first position.
        list.add(new StudySeriesProperty(list.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, 
            new DrawColor[]{
                new DrawColor(255, 140, 0)
            },
            DrawType.DRAW_LINE,
            DrawStyle.STYLE_SOLID
        ));
        return list;
    }
    
    private MprProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
    }
    
    /**
     * The holder class is initialized only when its field is first read, normally through
     * getInstance, so the instance is created on first use rather than when MprProperty loads.
     */
    public static class SingletonHolder {
        public static final MprProperty INSTANCE = new MprProperty();
    }
    
    public static final MprProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }
}
