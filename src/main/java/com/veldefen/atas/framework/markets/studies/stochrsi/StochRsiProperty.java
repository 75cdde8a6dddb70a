/*
 * Describes the stochastic RSI study to the framework: two integer parameters with their defaults
 * and bounds, the chart's closes series as the only input, and two solid line outputs. One shared
 * instance is created lazily in SingletonHolder and passed, with the code from IndicatorAlgo.SRSI,
 * to the StudyProperty constructor. Its code constants are the keys that StochRsiSettings and
 * StochRsi use for parameters, input lookup and output registration.
 */
package com.veldefen.atas.framework.markets.studies.stochrsi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

public class StochRsiProperty extends StudyProperty {
    public final static String STUDY_CODE = IndicatorAlgo.SRSI.getCode();

    public final static String INPUT_PARAMETER_PERIOD = "period";
    public final static String INPUT_PARAMETER_MA_PERIOD = "maPeriod";

    public final static String INPUT_SERIES_CLOSES = "closes";

    public final static String OUTPUT_SERIES_TARGET_K = "targetK";
    public final static String OUTPUT_SERIES_TARGET_D = "targetD";

    /**
     * Class initialization of the holder builds the instance once, on the first getInstance call.
     */
    public static class SingletonHolder {
        public final static StochRsiProperty INSTANCE = new StochRsiProperty();
    }

    public final static List<StudyParameterProperty<?>> buildInputParameters() {
        final List<StudyParameterProperty<?>> inputParams = new ArrayList<StudyParameterProperty<?>>(2);

        // Positions come from inputParams.size() before each add, so period is 0 and maPeriod is
        // 1. The defaults are 14 and 3, both with IntegerRange(1, 9999, 1).
        inputParams.add(new StudyParameterProperty<Integer>(inputParams.size(), STUDY_CODE,
                INPUT_PARAMETER_PERIOD,
                14,
                new IntegerRange(1, 9999, 1)));

        inputParams.add(new StudyParameterProperty<Integer>(inputParams.size(), STUDY_CODE,
            INPUT_PARAMETER_MA_PERIOD,
            3,
            new IntegerRange(1, 9999, 1)));

        return inputParams;
    }

    public final static List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> inputSeries = new ArrayList<StudySeriesProperty>(1);

        // The input is the chart's own closes series property, looked up by code rather than
        // created here.
        inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));

        return inputSeries;
    }

    public final static List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> outputSeries = new ArrayList<StudySeriesProperty>(2);

        outputSeries.add(new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_TARGET_K, new DrawColor[]{DrawColor.DEFAULT_RED},
            DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        // D uses an explicitly built DrawColor instead of a default constant; K, at position 0,
        // uses the default red.
        outputSeries.add(new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_TARGET_D, new DrawColor[]{new DrawColor(0, 0, 204)},
            DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        return outputSeries;
    }

    public final static StochRsiProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private StochRsiProperty() {
        super(STUDY_CODE, buildInputParameters(),
                buildInputSeriesProperties(),
                buildOutputSeriesProperties(),
                50.0);
    }
}
