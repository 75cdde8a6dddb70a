/*
 * Describes the T3 moving average study's static shape: an integer period and a double volume
 * factor as inputs, the chart's closes as the one source series, and a single line output. The
 * instance is created once, lazily, through the holder class, and the study code comes from
 * IndicatorAlgo.T3MA.
 */
package com.veldefen.atas.framework.markets.studies.t3ma;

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
 * T3 MA property defines static properties of the T3 MA study.
 * 
 */
public class T3maProperty extends StudyProperty {

    public static final T3maProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {
        public static final T3maProperty INSTANCE = new T3maProperty();
    }

    public static final String STUDY_CODE = IndicatorAlgo.T3MA.getCode();

    /**
     * These keys are shared with T3maSettings, which uses them for its parameter and series maps.
     */
    public static final String INPUT_PARAMETER_PERIOD = "period";
    public static final String INPUT_PARAMETER_VOLUME_FACTOR = "volumeFactor";

    public static final String INPUT_SERIES_CLOSES = "closes";

    public static final String OUTPUT_SERIES_MAIN = "main";

    public static final List<StudyParameterProperty<?>> buildInputParameters() {
        final List<StudyParameterProperty<?>> inputParameters = new ArrayList<StudyParameterProperty<?>>(2);

        // Period is index 0, with default 10 and IntegerRange(10, 100, 1); at the default,
        // T3maAlgo's minimum source size is 6 * (10 - 1) + 1 = 55 points.
        inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE,
                INPUT_PARAMETER_PERIOD, 10, new IntegerRange(10, 100, 1)));

        // Volume factor is index 1, defaults to 0.7 and is bounded by DoubleRange(0.01, 100.0,
        // 0.001); in T3maAlgo it weights the blend of the cascaded averages.
        inputParameters.add(new StudyParameterProperty<Double>(inputParameters.size(), STUDY_CODE,
                INPUT_PARAMETER_VOLUME_FACTOR, 0.7, new DoubleRange(0.01, 100.0, 0.001)));

        return inputParameters;
    }

    public static final List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> inputSeriesProperties = new ArrayList<StudySeriesProperty>(1);

        // Reuses the chart study's closes property instead of defining a new input series.
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));

        return inputSeriesProperties;
    }

    public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> outputSeriesProperties = new ArrayList<StudySeriesProperty>(1);

        // The only output, index 0, is drawn as a solid line in the one given color.
        outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE,
                OUTPUT_SERIES_MAIN, new DrawColor[] { new DrawColor(165, 42, 42) }, DrawType.DRAW_LINE,
                DrawStyle.STYLE_SOLID));

        return outputSeriesProperties;
    }

    private T3maProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
    }

}
