/*
 * Describes the force-index study to the framework: its code, no input parameters, two input
 * series taken from the chart's closes and volumes outputs, and one line output named main. A
 * single instance is created lazily through a holder class.
 */
package com.veldefen.atas.framework.markets.studies.efi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;

import java.util.ArrayList;
import java.util.List;

public class EfiProperty extends StudyProperty {

    public static final String STUDY_CODE = IndicatorAlgo.EFI.getCode();

    /**
     * The holder's static field is initialised only when getInstance first reads it. So the
     * constructor runs after EfiProperty's own static fields, including STUDY_CODE, are already
     * set.
     */
    public static class SingletonHolder {
        public static final EfiProperty INSTANCE = new EfiProperty();
    }

    public static List<StudyParameterProperty<?>> buildInputParameters() {
        return new ArrayList<>(0);
    }

    public static List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> result = new ArrayList<>(1);
        // The input series descriptions are reused from the chart property's outputs named closes
        // and volumes rather than built here.
        result.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
        result.add(ChartProperty.getInstance().getOutputSeriesProperty("volumes"));
        return result;
    }

    public static List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> result = new ArrayList<>(1);
        // result.size() is 0 at this point, which makes main the first output. It draws as a solid
        // line in one fixed RGB colour.
        result.add(new StudySeriesProperty(result.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[] { new DrawColor(210, 180, 140) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        return result;
    }

    public static final EfiProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }


    public static final String INPUT_SERIES_CLOSES = "closes";
    public static final String INPUT_SERIES_VOLUMES = "volumes";
    public static final String OUTPUT_SERIES_MAIN = "main";

    private EfiProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
    }

}
