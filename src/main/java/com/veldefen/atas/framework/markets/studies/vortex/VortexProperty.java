/*
 * Describes the Vortex study: its code comes from the VORTEX algorithm, it has one integer period
 * parameter, and it takes three input series from the chart's highs, lows and closes outputs. It
 * has two line outputs, up and down. VortexSettings uses the parameter and series names defined
 * here as map keys, and the single instance is created lazily through SingletonHolder.
 */
package com.veldefen.atas.framework.markets.studies.vortex;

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

public class VortexProperty extends StudyProperty {

    public static final String STUDY_CODE = IndicatorAlgo.VORTEX.getCode();

    /**
     * These names are the keys VortexSettings uses in its parameter and series maps, so changing
     * one changes what callers must supply.
     */
    public static final String INPUT_PARAMETER_PERIOD = "period";

    public static final String INPUT_SERIES_HIGHS = "highs";

    public static final String INPUT_SERIES_LOWS = "lows";

    public static final String INPUT_SERIES_CLOSES = "closes";

    public static final String OUTPUT_SERIES_UP = "up";

    public static final String OUTPUT_SERIES_DOWN = "down";

    public static final List<StudyParameterProperty<?>> buildInputParameters() {
        final List<StudyParameterProperty<?>> inputParameters = new ArrayList<>(1);
        //computation period
        inputParameters.add(
            new StudyParameterProperty<>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 14, new IntegerRange(10, 100, 1))
        );
        return inputParameters;
    }

    public static final List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> inSeries = new ArrayList<>(3);
        //computation data
        inSeries.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_HIGHS));
        inSeries.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_LOWS));
        inSeries.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
        return inSeries;
    }

    public static final List<StudySeriesProperty> buildOutputSeriesProperties() {

        final List<StudySeriesProperty> outputSeries = new ArrayList<>(2);

        // The list size at each add becomes the series index, so up is 0 and down is 1. Both draw
        // as solid lines.
        outputSeries.add(new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_UP, new DrawColor[]{new DrawColor(100, 0, 0)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        outputSeries.add(new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_DOWN, new DrawColor[]{new DrawColor(0, 0, 100)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        return outputSeries;
    }

    public static final VortexProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private VortexProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), false);
    }

    public static class SingletonHolder {
        public static final VortexProperty INSTANCE = new VortexProperty();
    }

}
