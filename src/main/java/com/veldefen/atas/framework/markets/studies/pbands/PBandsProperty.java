/*
 * Describes the PBands study to the framework: its code, one integer period parameter, two input
 * series taken from the chart study's highs and lows outputs, and three drawable output series. A
 * single shared instance is created through a holder class, whose static field the JVM initializes
 * on first access. The private constructor passes the results of the three static builders to the
 * StudyProperty base. The string constants are the keys that the settings and data classes use to
 * find parameters and series.
 */
package com.veldefen.atas.framework.markets.studies.pbands;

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

public class PBandsProperty extends StudyProperty {
    public static class SingletonHolder {
        public static final PBandsProperty INSTANCE = new PBandsProperty();
    }

    /**
     * Key of the period value in input parameter maps.
     */
    public static final String  INPUT_PARAMETER_PERIOD = "period";

    public static final String  OUTPUT_SERIES_UPPER    = "upper";
    public static final String  OUTPUT_SERIES_LOWER    = "lower";
    public static final String  OUTPUT_SERIES_AVERAGE  = "average";

    public static final String  INPUT_SERIES_HIGHS     = "highs";
    public static final String  INPUT_SERIES_LOWS      = "lows";

    /**
     * Taken from the algorithm instance, so the property and the computation share one study code.
     */
    public static final String  STUDY_CODE = IndicatorAlgo.PBANDS.getCode();

    public static final PBandsProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static final List<StudyParameterProperty<?>> buildInputParameters() {
        int orderNumber = 0;

        final List<StudyParameterProperty<?>> inputParameters = new ArrayList<StudyParameterProperty<?>>(0);
        // The period defaults to 14, with a range built from 10, 100 and 1. Order numbers start at
        // 0.
        inputParameters.add(new StudyParameterProperty<Integer>(orderNumber++, STUDY_CODE, INPUT_PARAMETER_PERIOD, 14, new IntegerRange(10, 100, 1)));

        return inputParameters;
    }

    public static final List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> inputSeriesProperties = new ArrayList<StudySeriesProperty>(2);
        // The inputs reuse the chart study's own series properties, looked up by the names highs
        // and lows, instead of defining new ones.
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_HIGHS));
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_LOWS));

        return inputSeriesProperties;
    }

    public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> outputSeriesProperties = new ArrayList<StudySeriesProperty>(3);
        // Order numbers come from the list size before each add, giving 0, 1 and 2 for upper,
        // lower and average. Each color is given as red, green and blue components.
        outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_UPPER,   new DrawColor[] { new DrawColor(0, 153, 51)    }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID ));
        outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_LOWER,   new DrawColor[] { new DrawColor(255, 165, 0)   }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID ));
        outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_AVERAGE, new DrawColor[] { new DrawColor(255, 222, 173) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID ));

        return outputSeriesProperties;
    }

    /**
     * Private, so the holder's INSTANCE is the only instance.
     */
    private PBandsProperty() {
        super   (
                /*studyCode*/               STUDY_CODE,
                /*inputParameters*/         buildInputParameters(),
                /*inputSeriesProperties*/   buildInputSeriesProperties(),
                /*outputSeriesProperties*/  buildOutputSeriesProperties(),
                                            true
        );
    }
}
