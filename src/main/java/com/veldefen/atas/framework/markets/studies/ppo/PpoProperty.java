/*
 * PpoProperty describes the PPO study to the framework. It holds a code taken from
 * IndicatorAlgo.PPO, two integer input parameters, one input series reused from the chart's closes
 * and one drawable output series. A single lazily built instance is what PpoSettings consults for
 * parameter values and what Ppo uses to create its main series.
 */
package com.veldefen.atas.framework.markets.studies.ppo;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;

import java.util.ArrayList;
import java.util.List;

public class PpoProperty extends StudyProperty {

    /**
     * Taking the code from the algorithm instance keeps the property, the settings and the
     * algorithm under one study code.
     */
    public static final String STUDY_CODE = IndicatorAlgo.PPO.getCode();

    public static final String INPUT_PARAMETER_SLOW_PERIOD = "slowPeriod";

    public static final String INPUT_PARAMETER_FAST_PERIOD = "fastPeriod";

    public static final String INPUT_SERIES_CLOSES = "closes";

    public static final String OUTPUT_SERIES_MAIN = "main";

    public static final List<StudyParameterProperty<?>> buildInputParameters() {
        List<StudyParameterProperty<?>> inputParameters = new ArrayList<StudyParameterProperty<?>>(2);
        // The position argument comes from the list size, so slowPeriod sits at 0 and fastPeriod
        // at 1. The defaults are 28 and 14, each with an integer range built from 1, 1000 and 1.
        inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_SLOW_PERIOD, 28, new IntegerRange(1, 1000, 1)));
        inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_FAST_PERIOD, 14, new IntegerRange(1, 1000, 1)));
        return inputParameters;
    }

    public static final List<StudySeriesProperty> buildInputSeriesProperties() {
        List<StudySeriesProperty> inputSeriesProperties = new ArrayList<StudySeriesProperty>(1);
        // Reuses the chart's own closes output series property rather than defining a new one, so
        // the input is described by that chart series.
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
        return inputSeriesProperties;
    }

    public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
        List<StudySeriesProperty> outputSeriesProperties = new ArrayList<StudySeriesProperty>(1);
        // The single output is drawn as a solid line in RGB (0, 153, 51).
        outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[]{new DrawColor(0, 153, 51)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        return outputSeriesProperties;
    }

    public static final PpoProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder defers construction until getInstance first runs. By then PpoProperty's own
     * static fields, including STUDY_CODE, are assigned, and the constructor depends on them.
     */
    public static class SingletonHolder {

        public static final PpoProperty INSTANCE = new PpoProperty();
    }

    private PpoProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
    }
}
