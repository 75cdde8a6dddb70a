/*
 * Describes the MAMA/FAMA study to the framework. It has two double parameters: fastLimit,
 * defaulting to 0.5, and slowLimit, defaulting to 0.05. Its one input series reuses the chart's
 * closes property. Its two output series are drawn as solid lines. The single instance lives in a
 * holder class and is created when that class is first used.
 */
package com.veldefen.atas.framework.markets.studies.mamafama;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.DoubleRange;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

public class MamaFamaProperty extends StudyProperty {

    public static final String INPUT_PARAMETER_FAST_LIMIT = "fastLimit";
    public static final String INPUT_PARAMETER_SLOW_LIMIT = "slowLimit";
    public static final String INPUT_SERIES_CLOSES = "closes";
    public static final String OUTPUT_SERIES_MAMA = "mama";
    public static final String OUTPUT_SERIES_FAMA = "fama";
    /**
     * The study code is taken from the algorithm object, so the study and IndicatorAlgo.MAMA_FAMA
     * share one code.
     */
    public static final String STUDY_CODE = IndicatorAlgo.MAMA_FAMA.getCode();

    public static List<StudyParameterProperty<?>> buildInputParameters() {
        final List<StudyParameterProperty<?>> inputParameters = new ArrayList<>(2);
        // Each parameter's index is the list size at the time it is added, which gives 0 for
        // fastLimit and 1 for slowLimit. Both parameters use the same DoubleRange.
        inputParameters.add(new StudyParameterProperty<>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_FAST_LIMIT, 0.5, new DoubleRange(0.01, 100.0, 0.001)));
        inputParameters.add(new StudyParameterProperty<>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_SLOW_LIMIT, 0.05, new DoubleRange(0.01, 100.0, 0.001)));
        return inputParameters;
    }

    public static List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> inputSeries = new ArrayList<>(1);
        // The input is the chart's own closes output property, so this study takes its data from
        // the chart's closes series.
        inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
        return inputSeries;
    }

    public static List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> outputSeries = new ArrayList<>(2);
        // The outputs are ordered mama first, then fama, with indexes 0 and 1. MAMA is drawn in
        // RGB 0,0,204 and FAMA in 255,102,0.
        outputSeries.add(new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_MAMA, new DrawColor[]{new DrawColor(0, 0, 204)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        outputSeries.add(new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_FAMA, new DrawColor[]{new DrawColor(255, 102, 0)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        return outputSeries;
    }

    public static final MamaFamaProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Java initializes INSTANCE when this holder class is first used, which normally happens
     * through getInstance.
     */
    public static class SingletonHolder {

        public static final MamaFamaProperty INSTANCE = new MamaFamaProperty();
    }

    private MamaFamaProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
    }

}
