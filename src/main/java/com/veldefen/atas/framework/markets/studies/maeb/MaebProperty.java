/*
 * Describes the envelope study: its code, an integer period and a percentage band distance with
 * defaults, a closes input taken from the chart study, and three line outputs. One shared instance
 * is created lazily through the holder class. MaebSettings and Maeb read parameters and output
 * properties by the constants declared here.
 */
package com.veldefen.atas.framework.markets.studies.maeb;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.DoubleRange;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;

import java.util.ArrayList;
import java.util.List;

public class MaebProperty extends StudyProperty {

    /**
     * Taken from the MAEB algorithm so the property and the algorithm share one identifier.
     */
    public static final String STUDY_CODE = IndicatorAlgo.MAEB.getCode();

    /**
     * Keys under which MaebSettings reads its two parameter values.
     */
    public static final String INPUT_PARAMETER_ENVELOPE_PERIOD = "envelopePeriod";
    public static final String INPUT_PARAMETER_BAND_DISTANCE = "bandDistance";

    public static final String INPUT_SERIES_CLOSES = "closes";

    public static final String OUTPUT_SERIES_UP = "up";
    public static final String OUTPUT_SERIES_MAIN = "main";
    public static final String OUTPUT_SERIES_LOW = "low";


    public static List<StudyParameterProperty<?>> buildInputParameters() {
        List<StudyParameterProperty<?>> list = new ArrayList<>(3);
        // Indexes come from list.size() before each add, so the add order fixes them. The period
        // default 20 is an int with IntegerRange(10, 100, 1), which matches MaebSettings reading
        // it as Integer.class.
        list.add(new StudyParameterProperty(list.size(), STUDY_CODE, INPUT_PARAMETER_ENVELOPE_PERIOD, 20, new IntegerRange(10,100,1)));
        // The band distance defaults to 0.5, with DoubleRange(0.01, 100, 0.001).
        list.add(new StudyParameterProperty(list.size(), STUDY_CODE, INPUT_PARAMETER_BAND_DISTANCE, .5d, new DoubleRange(0.01d,100d,.001d)));
        return list;
    }

    public static List<StudySeriesProperty> buildInputSeriesProperties() {
        List<StudySeriesProperty> list = new ArrayList<>(1);
        // Reuses the chart study's "closes" output property as this study's input.
        list.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
        return list;
    }

    public static List<StudySeriesProperty> buildOutputSeriesProperties() {
        List<StudySeriesProperty> list = new ArrayList<>(3);
        // These codes must match the names Maeb looks up with getOutputSeriesProperty.
        list.add(new StudySeriesProperty(list.size(), STUDY_CODE, OUTPUT_SERIES_UP, new DrawColor[]{new DrawColor(0, 0, 204)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        list.add(new StudySeriesProperty(list.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[]{new DrawColor(255, 102, 0)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        list.add(new StudySeriesProperty(list.size(), STUDY_CODE, OUTPUT_SERIES_LOW, new DrawColor[]{new DrawColor(51, 153, 255)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        return list;
    }

    private MaebProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
    }

    public static final MaebProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * INSTANCE is created once, when this holder class is first initialised on the first
     * getInstance call.
     */
    public static class SingletonHolder {

        public static final MaebProperty INSTANCE = new MaebProperty();
    }

}
