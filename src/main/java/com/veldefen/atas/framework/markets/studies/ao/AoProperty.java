/*
 * Describes the AO study to the framework. It gives the study code taken from IndicatorAlgo.AO,
 * two integer period parameters, the high and low input series borrowed from the chart's outputs,
 * and one line output. The three lists are built once, when getInstance first touches
 * SingletonHolder and the private constructor runs, and are then handed to the StudyProperty
 * constructor. AoSettings and Ao read their parameter names, series names and output property from
 * here.
 */
package com.veldefen.atas.framework.markets.studies.ao;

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

public class AoProperty extends StudyProperty {

    public final static String STUDY_CODE = IndicatorAlgo.AO.getCode();

    //[Parameters
    public final static String INPUT_PARAMETER_FAST_PERIOD = "fastPeriod";
    public final static String INPUT_PARAMETER_SLOW_PERIOD = "slowPeriod";

    public final static List<StudyParameterProperty<?>> buildInputParameters() {

        final List<StudyParameterProperty<?>> parameterProperties = new ArrayList<>(2);

        // Each index is the list size at insertion, so fastPeriod gets 0 and slowPeriod gets 1.
        // Defaults are 5 and 34, each with range arguments 2, 100 and 1.
        parameterProperties.add(new StudyParameterProperty<>(parameterProperties.size(), STUDY_CODE, INPUT_PARAMETER_FAST_PERIOD, Integer.valueOf(5), new IntegerRange(Integer.valueOf(2), Integer.valueOf(100), Integer.valueOf(1))));
        parameterProperties.add(new StudyParameterProperty<>(parameterProperties.size(), STUDY_CODE, INPUT_PARAMETER_SLOW_PERIOD, Integer.valueOf(34), new IntegerRange(Integer.valueOf(2), Integer.valueOf(100), Integer.valueOf(1))));

        return parameterProperties;
    }
    //]

    //[Input Series
    public final static String INPUT_SERIES_HIGHS = "highs";
    public final static String INPUT_SERIES_LOWS = "lows";

    public final static List<StudySeriesProperty> buildInputSeriesProperties() {

        final List<StudySeriesProperty> seriesProperties = new ArrayList<>(2);

        // Reuses the chart's own series properties. The literal names here match
        // INPUT_SERIES_HIGHS and INPUT_SERIES_LOWS, which AoSettings uses as map keys, so keep
        // them in step.
        seriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
        seriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));

        return seriesProperties;
    }
    //]

    //[Study Series
    public final static String OUTPUT_SERIES_MAIN = "main";

    public final static List<StudySeriesProperty> buildOutputSeriesProperties() {

        final List<StudySeriesProperty> seriesProperties = new ArrayList<>(1);

        // The single output is drawn as a solid line and carries two colors, red and green.
        seriesProperties.add(new StudySeriesProperty(seriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[]{DrawColor.DEFAULT_RED, DrawColor.DEFAULT_GREEN}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        return seriesProperties;
    }
    //]

    private AoProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
    }

    /**
     * Holder idiom: the JVM creates INSTANCE on first access of this class, so construction
     * happens once and lazily, without explicit locking.
     */
    public static class SingletonHolder {
        public static final AoProperty INSTANCE = new AoProperty();
    }

    public final static AoProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }
}
