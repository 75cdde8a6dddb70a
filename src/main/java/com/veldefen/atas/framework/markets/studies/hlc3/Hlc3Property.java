package com.veldefen.atas.framework.markets.studies.hlc3;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton description of the HLC3 study: no parameters, the chart's highs, lows and closes as
 * inputs, and one line output.
 */
@SuppressWarnings("all")
public class Hlc3Property extends StudyProperty {
    /**
     * Constant for the input series 'highs'.
     */
    public static final String INPUT_SERIES_HIGHS = "highs";
    /**
     * Constant for the input series 'lows'.
     */
    public static final String INPUT_SERIES_LOWS = "lows";
    /**
     * Constant for the input series 'closes'.
     */
    public static final String INPUT_SERIES_CLOSES = "closes";
    /**
     * Constant for the output series 'main'.
     */
    public static final String OUTPUT_SERIES_MAIN = "main";
    /**
     * Constant for the study code.
     */
    public static final String STUDY_CODE = IndicatorAlgo.HLC3.getCode();

    /**
     * Builds a List with the input parameters for this study.
     *
     * @return the input parameters for this study.
     */
    public static List<StudyParameterProperty<?>> buildInputParameters() {
        // The study takes no parameters, so this list stays empty.
        List<StudyParameterProperty<?>> inputParameters = new ArrayList<>(0);

        return inputParameters;
    }

    /**
     * Builds a List with the input series properties for this study.
     *
     * @return the input series properties for this study.
     */
    public static List<StudySeriesProperty> buildInputSeriesProperties() {
        List<StudySeriesProperty> inputSeriesProperties = new ArrayList<>(3);

        // Reuses the chart's own output series properties. The literals equal the INPUT_SERIES_
        // constants, in the order highs, lows, closes.
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));

        return inputSeriesProperties;
    }

    /**
     * Builds a List with the output series properties for this study.
     *
     * @return the output series properties for this study.
     */
    public static List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> outputSeriesProperties = new ArrayList<>(1);

        // Takes index 0 from the current list size.
        outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[]{new DrawColor(0, 0, 128)}, DrawType.DRAW_LINE,
            DrawStyle.STYLE_SOLID));

        return outputSeriesProperties;
    }

    /**
     * Returns an instance of this study property.
     *
     * @return an instance of this study property.
     */
    public static final Hlc3Property getInstance() {
        return (SingletonHolder.INSTANCE);
    }

    /**
     * Constructor for the Hlc3Property singleton.
     */
    private Hlc3Property() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
    }

    /**
     * Holder for the Singleton pattern.
     */
    public static class SingletonHolder {
        /**
         * Created once, on the first getInstance call, when this holder class is initialized.
         */
        public static final Hlc3Property INSTANCE = new Hlc3Property();
    }
}
