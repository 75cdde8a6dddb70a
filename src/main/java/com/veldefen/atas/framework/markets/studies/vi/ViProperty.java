/*
 * Describes the VI study to the framework: its code, two input parameters, one input series and
 * one output line. The three build methods produce these lists, and the private constructor hands
 * them to StudyProperty once, when getInstance first loads SingletonHolder. The string constants
 * are the keys that ViSettings and Vi use for their lookups, so renaming one changes what those
 * lookups find.
 */
package com.veldefen.atas.framework.markets.studies.vi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.DoubleRange;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link Vi} study property.
 */
public class ViProperty extends StudyProperty {

    /**
     * Taken from the VI algorithm, so the property and the algorithm share one code.
     */
    public static final String STUDY_CODE = IndicatorAlgo.VI.getCode();

    public static final String INPUT_PARAMETER_PERIOD = "period";
    public static final String INPUT_PARAMETER_DEVIATIONS = "deviations";
    public static final String INPUT_SERIES_CLOSES = "closes";
    public static final String OUTPUT_SERIES_MAIN = "main";

    /**
     * @return List of {@link ViProperty} input study parameter properties.
     */
    public final static List<StudyParameterProperty<?>> buildInputParameters() {

        final List<StudyParameterProperty<?>> result = new ArrayList<>(2);

        // Each parameter's index is the list size when it is added, so period gets 0 and
        // deviations gets 1; reordering the adds changes both indices.
        result.add(new StudyParameterProperty<>(result.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 10, new IntegerRange(10, 100, 1)));

        // The default is a double literal, the same type ViSettings asks for when it reads this
        // parameter.
        result.add(new StudyParameterProperty<>(result.size(), STUDY_CODE, INPUT_PARAMETER_DEVIATIONS, 2.0, new DoubleRange(0.01, 100.0, 0.001)));

        return result;
    }

    /**
     * @return List of {@link ViProperty} input series properties.
     */
    public final static List<StudySeriesProperty> buildInputSeriesProperties() {

        final List<StudySeriesProperty> result = new ArrayList<>(1);

        // Reuses the chart study's closes output property as the description of this study's only
        // input.
        result.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));

        return result;
    }

    /**
     * @return List of {@link ViProperty} output series properties.
     */
    public final static List<StudySeriesProperty> buildOutputSeriesProperties() {

        final List<StudySeriesProperty> result = new ArrayList<>(1);

        // One output line; Vi builds its series from this property by looking up
        // OUTPUT_SERIES_MAIN.
        result.add(new StudySeriesProperty(result.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[]{new DrawColor(165, 42, 42)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        return result;
    }

    public static final ViProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder defers building the property until getInstance first touches it, and class
     * initialisation makes that build happen once.
     */
    public static class SingletonHolder {
        public static final ViProperty INSTANCE = new ViProperty();
    }

    private ViProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
    }
}
