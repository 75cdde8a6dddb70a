/*
 * Describes the NVI study to the framework. It gives the study code, taken from the shared NVI
 * algorithm, no input parameters, the chart's closes and volumes as inputs, and one line series
 * named main as output. A single instance is built lazily through a holder class on the first
 * getInstance call. The study's data and settings classes read their series names and output
 * property from it.
 */
package com.veldefen.atas.framework.markets.studies.nvi;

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

public class NviProperty extends StudyProperty {
    /**
     * Taking the code from the algorithm object gives the study and its computation one shared
     * identifier.
     */
    public static final String STUDY_CODE = IndicatorAlgo.NVI.getCode();
    /* INPUT SERIES */
    public static final String INPUT_SERIES_CLOSES = "closes";
    public static final String INPUT_SERIES_VOLUMES = "volumes";
    /* OUTPUT SERIES */
    public static final String OUTPUT_SERIES_MAIN = "main";

    private NviProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
    }

    public static List<StudyParameterProperty<?>> buildInputParameters() {
        // Empty because NVI has no tunable parameters; the settings class likewise supplies an
        // empty parameter map.
        List<StudyParameterProperty<?>> inputParameterProperties = new ArrayList<StudyParameterProperty<?>>(0);
        return inputParameterProperties;
    }

    public static List<StudySeriesProperty> buildInputSeriesProperties() {
        List<StudySeriesProperty> inputSeriesProperties = new ArrayList<StudySeriesProperty>(2);
        // These are the chart's own output names, and they equal the INPUT_SERIES constants that
        // the settings class uses as map keys.
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("volumes"));
        return inputSeriesProperties;
    }

    public static List<StudySeriesProperty> buildOutputSeriesProperties() {
        List<StudySeriesProperty> outputSeriesProperties = new ArrayList<StudySeriesProperty>(1);
        StudySeriesProperty sSP;
        // The index is the list size before adding, so main gets index 0; it is drawn as a single
        // solid line with one color.
        sSP = new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_MAIN,
                new DrawColor[]{new DrawColor(165, 42, 42)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID);
        outputSeriesProperties.add(sSP);
        return outputSeriesProperties;
    }

    /*    SINGLETON INSTANCE BUILDER    */

    public static final NviProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder is initialized only when getInstance first reads INSTANCE, and JVM class
     * initialization makes that construction happen exactly once, even across threads.
     */
    public static class SingletonHolder {
        public static final NviProperty INSTANCE = new NviProperty();
    }
}
