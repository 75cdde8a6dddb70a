/*
 * Describes the Pvi study's inputs and outputs as one shared StudyProperty. It has no parameters,
 * takes the chart's closes and volumes as input series, and has one line-drawn output keyed
 * "main". The constants are the map keys PviSettings uses and the code Pvi uses to fetch its
 * output property.
 */
package com.veldefen.atas.framework.markets.studies.pvi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

public class PviProperty extends StudyProperty {
    
    public static final String INPUT_SERIES_CLOSES = "closes";
    public static final String INPUT_SERIES_VOLUMES = "volumes";
    
    public static final String OUTPUT_SERIES_MAIN = "main";
    
    public static class SingletonHolder {
        /**
         * Keeping INSTANCE in a nested class defers construction until first access. When it is
         * reached through getInstance, STUDY_CODE, which the constructor and builders read, is
         * assigned first.
         */
        public static final PviProperty INSTANCE = new PviProperty();
    }

    public static final String STUDY_CODE = IndicatorAlgo.PVI.getCode();

    public static final PviProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public final static List<StudyParameterProperty<?>> buildInputParameters() {
        // The study takes no parameters, so an empty list goes to the superclass.
        final List<StudyParameterProperty<?>> inputParameters = new ArrayList<StudyParameterProperty<?>>(0);
        return inputParameters;
    }

    public final static List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> inputSeries = new ArrayList<StudySeriesProperty>(2);
        // These literals match INPUT_SERIES_CLOSES and INPUT_SERIES_VOLUMES, so the chart's own
        // output series properties serve as the inputs.
        inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
        inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty("volumes"));
        return inputSeries;
    }

    public final static List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> outputSeries = new ArrayList<StudySeriesProperty>(1);
        // The output takes position 0 from the list size before adding and is drawn as a solid
        // line.
        outputSeries.add(new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, 
                new DrawColor[]{new DrawColor(0x00, 0x99, 0x33)}, 
                DrawType.DRAW_LINE, 
                DrawStyle.STYLE_SOLID));
        return outputSeries;
    }

    private PviProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
    }
}
