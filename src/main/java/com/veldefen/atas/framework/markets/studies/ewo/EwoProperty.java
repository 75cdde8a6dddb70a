/*
 * Describes the EWO study: its code comes from IndicatorAlgo.EWO, it has no input parameters, it
 * reuses the chart's closes output as its one input series, and it has one output series named
 * main, drawn as solid bars. One shared instance is created lazily through the nested holder
 * class. The static builders run inside that instance's constructor.
 */
package com.veldefen.atas.framework.markets.studies.ewo;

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

public class EwoProperty extends StudyProperty {
	
    /**
     * Evaluated when the class initialises, so the call throws if IndicatorAlgo.EWO is still null
     * at that point.
     */
    public static final String STUDY_CODE = IndicatorAlgo.EWO.getCode();
	
    public static final String OUTPUT_SERIES_MAIN = "main";
	
    public static final String INPUT_SERIES_CLOSES = "closes";
	
    public EwoProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), 0.0);
    }
	
    public static List<StudyParameterProperty<?>> buildInputParameters() {
        // Empty list: the study takes no parameters, matching the empty parameter map in
        // EwoSettings.
        return new ArrayList<StudyParameterProperty<?>>(0);
    }
	
    public static List<StudySeriesProperty> buildInputSeriesProperties() {
        List<StudySeriesProperty> values = new ArrayList<StudySeriesProperty>(1);
        // Reuses the chart's own closes series property instead of defining a new one.
        values.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
        return values;
    }
	
    public static List<StudySeriesProperty> buildOutputSeriesProperties() {
        List<StudySeriesProperty> values = new ArrayList<StudySeriesProperty>(1);
        // values.size() is 0 here, so main gets index 0; it is drawn in RGB 0, 0, 204.
        values.add(new StudySeriesProperty(values.size(), STUDY_CODE , OUTPUT_SERIES_MAIN , new DrawColor[]{new DrawColor(0, 0, 204)}, DrawType.DRAW_BAR, DrawStyle.STYLE_SOLID));
        return values;
    }
	
    public static final EwoProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {
		
        /**
         * Built the first time the holder class is touched, which getInstance triggers; JVM class
         * initialisation makes this happen once.
         */
        public static final EwoProperty INSTANCE = new EwoProperty();
				
    }

}
