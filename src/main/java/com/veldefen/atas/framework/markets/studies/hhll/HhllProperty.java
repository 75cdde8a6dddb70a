package com.veldefen.atas.framework.markets.studies.hhll;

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

/**
 * Singleton description of the HHLL study: one integer parameter, the chart's highs and lows as
 * inputs, and three line outputs.
 */
@SuppressWarnings("all")
public class HhllProperty extends StudyProperty {
    /**
     * Constant for the input parameter 'period'.
     */
    public static final String INPUT_PARAMETER_PERIOD = "period";
    /**
     * Constant for the input series 'highs'.
     */
    public static final String INPUT_SERIES_HIGHS = "highs";
    /**
     * Constant for the input series 'lows'.
     */
    public static final String INPUT_SERIES_LOWS = "lows";
    /**
     * Constant for the output series 'highest'.
     */
    public static final String OUTPUT_SERIES_HIGHEST = "highest";
    /**
     * Constant for the output series 'center'.
     */
    public static final String OUTPUT_SERIES_CENTER = "center";
    /**
     * Constant for the output series 'lowest'.
     */
    public static final String OUTPUT_SERIES_LOWEST = "lowest";
    /**
     * Constant for the study code.
     */
    public static final String STUDY_CODE = IndicatorAlgo.HHLL.getCode();

    /**
     * Builds a List with the input parameters for this study.
     *
     * @return the input parameters for this study.
     */
    public static List<StudyParameterProperty<?>> buildInputParameters() {
        List<StudyParameterProperty<?>> inputParameters = new ArrayList<>(1);

        // Each property takes its list position as its index, so the order of adds fixes the
        // index. The period defaults to 5, with range arguments 1, 100 and 1.
        inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, Integer.valueOf(5), new IntegerRange(Integer.valueOf(1), Integer.valueOf(100), Integer.valueOf(1))));

        return inputParameters;
    }

    /**
     * Builds a List with the input series properties for this study.
     *
     * @return the input series properties for this study.
     */
    public static List<StudySeriesProperty> buildInputSeriesProperties() {
        List<StudySeriesProperty> inputSeriesProperties = new ArrayList<>(2);

        // Reuses the chart's own output series properties. The literals equal INPUT_SERIES_HIGHS
        // and INPUT_SERIES_LOWS, and the order is highs, then lows.
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));

        return inputSeriesProperties;
    }

    /**
     * Builds a List with the output series properties for this study.
     *
     * @return the output series properties for this study.
     */
    public static List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> outputSeriesProperties = new ArrayList<>(3);

        // Indices follow the order of adds: highest is 0, center is 1, lowest is 2.
        outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_HIGHEST, new DrawColor[]{new DrawColor(255, 127, 0)}, DrawType.DRAW_LINE,
            DrawStyle.STYLE_SOLID));
        outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_CENTER, new DrawColor[]{new DrawColor(0, 0, 255)}, DrawType.DRAW_LINE,
            DrawStyle.STYLE_SOLID));
        outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_LOWEST, new DrawColor[]{new DrawColor(218, 112, 214)}, DrawType.DRAW_LINE,
            DrawStyle.STYLE_SOLID));

        return outputSeriesProperties;
    }

    /**
     * Returns an instance of this study property.
     *
     * @return an instance of this study property.
     */
    public static final HhllProperty getInstance() {
        return (SingletonHolder.INSTANCE);
    }

    /**
     * Constructor for the HhllProperty singleton.
     */
    private HhllProperty() {
        // Runs once, when SingletonHolder is first initialized, and builds all three property
        // lists at that time.
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
    }

    /**
     * Holder for the Singleton pattern.
     */
    public static class SingletonHolder {
        /**
         * The JVM initializes this holder on the first getInstance call. Creation is therefore
         * lazy and happens only once, even across threads.
         */
        public static final HhllProperty INSTANCE = new HhllProperty();
    }
}
