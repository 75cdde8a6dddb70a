/*
 * Describes the VIDYA study to the framework: its code, two integer input parameters, one input
 * series and one output line. The three build methods produce these lists, and the private
 * constructor hands them to StudyProperty once, when getInstance first loads SingletonHolder.
 * VidyaSettings and Vidya use the string constants as lookup keys, so renaming one changes what
 * those lookups find.
 */
package com.veldefen.atas.framework.markets.studies.vidya;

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

/**
 * {@link Vidya} study property.
 */
public class VidyaProperty extends StudyProperty {

    /**
     * Taken from the VIDYA algorithm, so the property and the algorithm share one code.
     */
    public static final String STUDY_CODE = IndicatorAlgo.VIDYA.getCode();

    public static final String INPUT_PARAMETER_PERIOD = "period";
    public static final String INPUT_PARAMETER_HISTORICAL_PERIOD = "historicalPeriod";
    public static final String INPUT_SERIES_HIGHS = "highs";
    public static final String INPUT_SERIES_LOWS = "lows";
    public static final String INPUT_SERIES_CLOSES = "closes";
    public static final String OUTPUT_SERIES_MAIN = "main";

    /**
     * @return List of {@link VidyaProperty} input study parameter properties.
     */
    public final static List<StudyParameterProperty<?>> buildInputParameters() {

        final List<StudyParameterProperty<?>> result = new ArrayList<>(2);

        // Each parameter's index is the list size when it is added, so period gets 0 and
        // historicalPeriod gets 1; reordering the adds changes both indices.
        result.add(new StudyParameterProperty<>(result.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 9, new IntegerRange(3, 100, 1)));

        // Declared with an IntegerRange, matching the Integer type VidyaSettings asks for when it
        // reads this parameter.
        result.add(new StudyParameterProperty<>(result.size(), STUDY_CODE, INPUT_PARAMETER_HISTORICAL_PERIOD, 30, new IntegerRange(10, 100, 1)));

        return result;
    }

    /**
     * @return List of {@link VidyaProperty} input series properties.
     */
    public final static List<StudySeriesProperty> buildInputSeriesProperties() {

        final List<StudySeriesProperty> result = new ArrayList<>(1);

        // Reuses the chart study's closes output property as the description of this study's only
        // input.
        result.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));

        return result;
    }

    /**
     * @return List of {@link VidyaProperty} output series properties.
     */
    public final static List<StudySeriesProperty> buildOutputSeriesProperties() {

        final List<StudySeriesProperty> result = new ArrayList<>(1);

        // One output line; Vidya builds its series from this property by looking up
        // OUTPUT_SERIES_MAIN.
        result.add(new StudySeriesProperty(result.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[]{new DrawColor(165, 42, 42)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        return result;
    }

    public static final VidyaProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder defers building the property until getInstance first touches it, and class
     * initialisation makes that build happen once.
     */
    public static class SingletonHolder {
        public static final VidyaProperty INSTANCE = new VidyaProperty();
    }

    private VidyaProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
    }
}
