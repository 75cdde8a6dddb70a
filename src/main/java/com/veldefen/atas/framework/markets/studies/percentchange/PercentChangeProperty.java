/*
 * Describes the percent change study to the framework: a study code shared with the algorithm, one
 * integer period parameter, the chart study's closes series as input, and one red solid line as
 * output. The JVM creates the single instance when the holder class is first used. The private
 * constructor hands the three built lists to the StudyProperty base.
 */
package com.veldefen.atas.framework.markets.studies.percentchange;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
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
 * The percent change study property.
 *
 */
public class PercentChangeProperty extends StudyProperty {
    public static class SingletonHolder {
        public static final PercentChangeProperty INSTANCE = new PercentChangeProperty();
    }

    /**
     * Key of the period in input parameter maps, which the settings class reads back.
     */
    public static final String  INPUT_PARAMETER_PERIOD      = "period";

    public static final String  OUTPUT_SERIES_MAIN          = "main";

    public static final String  INPUT_SERIES_CLOSES         = "closes";

    /**
     * Taken from the algorithm instance, so both use the same code.
     */
    public static final String  STUDY_CODE                  = IndicatorAlgo.PCT_CHANGE.getCode();

    public static final PercentChangeProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static List<StudyParameterProperty<?>> buildInputParameters() {
        int orderNumber = 0;

        final List<StudyParameterProperty<?>> inputParameters = new ArrayList<StudyParameterProperty<?>>(1);

        // Input study parameters
        inputParameters.add(new StudyParameterProperty<Integer>(orderNumber++, STUDY_CODE, INPUT_PARAMETER_PERIOD, 10, new IntegerRange(1, 999, 1)));

        return inputParameters;
    }

    public static List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> inputSeriesProperties = new ArrayList<>(1);

        // Input study series
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));

        return inputSeriesProperties;
    }

    public static List<StudySeriesProperty> buildOutputSeriesProperties() {
        int orderNumber = 0;

        final List<StudySeriesProperty> outputSeriesProperties = new ArrayList<>(1);

        // Output study series
        outputSeriesProperties.add(new StudySeriesProperty(orderNumber++, STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[]{DrawColor.DEFAULT_RED}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        return outputSeriesProperties;
    }

    private PercentChangeProperty() {
        super   (
                /*studyCode*/               STUDY_CODE,
                /*inputParameters*/         buildInputParameters(),
                /*inputSeriesProperties*/   buildInputSeriesProperties(),
                /*outputSeriesProperties*/  buildOutputSeriesProperties(),
                                            0d
        );
    }
}
