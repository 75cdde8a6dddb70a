/*
 * Describes the SuperTrend study's static shape: two integer inputs, three source series borrowed
 * from the chart study, and one output series drawn as signs. A single instance is created lazily
 * through the holder class. Its constructor passes the three built lists to StudyProperty together
 * with the study code taken from IndicatorAlgo.SUPERTREND.
 */
package com.veldefen.atas.framework.markets.studies.supertrend;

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
 * Super Trend property
 * 
 */
public class SuperTrendProperty extends StudyProperty {

    public static final SuperTrendProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The nested holder is loaded on the first getInstance call, so the instance and its lists are
     * built once, at that point.
     */
    public static class SingletonHolder {
        public static final SuperTrendProperty INSTANCE = new SuperTrendProperty();
    }

    public static final String STUDY_CODE = IndicatorAlgo.SUPERTREND.getCode();

    /**
     * These key strings are the map keys that SuperTrendSettings writes and reads, so renaming one
     * changes which entry both sides look up.
     */
    public static final String INPUT_PARAMETER_PERIOD = "period";
    public static final String INPUT_PARAMETER_MULTIPLIER = "multiplier";

    public static final String INPUT_SERIES_HIGHS = "highs";
    public static final String INPUT_SERIES_LOWS = "lows";
    public static final String INPUT_SERIES_CLOSES = "closes";

    public static final String OUTPUT_SERIES_SUPER_TREND = "superTrend";

    public static final List<StudyParameterProperty<?>> buildInputParameters() {
        final List<StudyParameterProperty<?>> inputParameters = new ArrayList<StudyParameterProperty<?>>(3);

        // Each parameter's index is the list size before adding, so period is 0 and multiplier is
        // 1. Period defaults to 10 and multiplier to 3, and both are bounded by IntegerRange(2,
        // 100, 1).
        inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE,
                INPUT_PARAMETER_PERIOD, 10, new IntegerRange(2, 100, 1)));

        inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(),
                STUDY_CODE, INPUT_PARAMETER_MULTIPLIER, 3, new IntegerRange(2, 100, 1)));

        return inputParameters;
    }

    public static final List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> inputSeriesProperties = new ArrayList<StudySeriesProperty>(3);

        // The input series reuse the chart study's own highs, lows and closes properties rather
        // than defining new ones.
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));

        return inputSeriesProperties;
    }

    public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> outputSeriesProperties = new ArrayList<StudySeriesProperty>(2);

        // The single output takes index 0 and carries two colors, red then green, drawn with
        // DRAW_SIGN.
        outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE,
                OUTPUT_SERIES_SUPER_TREND, new DrawColor[] { DrawColor.DEFAULT_RED, DrawColor.DEFAULT_GREEN },
                DrawType.DRAW_SIGN, DrawStyle.STYLE_SOLID));
        return outputSeriesProperties;
    }

    private SuperTrendProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
    }

}
