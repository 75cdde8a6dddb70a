/*
 * Describes the APO study to the framework. It gives the study code taken from IndicatorAlgo.APO,
 * two integer period parameters, a close input series borrowed from the chart's outputs, and one
 * line output. The three lists are built once, when getInstance first touches SingletonHolder and
 * the private constructor runs, and are then passed to StudyProperty. ApoSettings and Apo take
 * their parameter names, series names and output property from here.
 */
package com.veldefen.atas.framework.markets.studies.apo;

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

public class ApoProperty extends StudyProperty {

    public final static String STUDY_CODE = IndicatorAlgo.APO.getCode();

    //[Parameters
    public final static String INPUT_PARAMETER_FAST_PERIOD = "fastPeriod";
    public final static String INPUT_PARAMETER_SLOW_PERIOD = "slowPeriod";

    public final static List<StudyParameterProperty<?>> buildInputParameters() {

        final List<StudyParameterProperty<?>> parameterProperties = new ArrayList<>(2);

        // Indices follow insertion order, 0 for fastPeriod and 1 for slowPeriod. Defaults are 14
        // and 26, both with range arguments 10, 100 and 1.
        parameterProperties.add(new StudyParameterProperty<>(parameterProperties.size(), STUDY_CODE, INPUT_PARAMETER_FAST_PERIOD, Integer.valueOf(14), new IntegerRange(Integer.valueOf(10), Integer.valueOf(100), Integer.valueOf(1))));
        parameterProperties.add(new StudyParameterProperty<>(parameterProperties.size(), STUDY_CODE, INPUT_PARAMETER_SLOW_PERIOD, Integer.valueOf(26), new IntegerRange(Integer.valueOf(10), Integer.valueOf(100), Integer.valueOf(1))));

        return parameterProperties;
    }
    //]

    //[Input Series
    public final static String INPUT_SERIES_CLOSES = "closes";

    public final static List<StudySeriesProperty> buildInputSeriesProperties() {

        final List<StudySeriesProperty> seriesProperties = new ArrayList<>(1);

        // Reuses the chart's closes series property. The literal matches INPUT_SERIES_CLOSES,
        // which ApoSettings uses as its map key, so keep the two in step.
        seriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));

        return seriesProperties;
    }
    //]

    //[Study Series
    public final static String OUTPUT_SERIES_MAIN = "main";

    public final static List<StudySeriesProperty> buildOutputSeriesProperties() {

        final List<StudySeriesProperty> seriesProperties = new ArrayList<>(1);

        // One output drawn as a solid line in a single fixed custom color.
        seriesProperties.add(new StudySeriesProperty(seriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[]{new DrawColor(75, 0, 130)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        return seriesProperties;
    }
    //]

    private ApoProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
    }

    /**
     * Holder idiom: the JVM creates INSTANCE on first access of this class, so construction
     * happens once and lazily, without explicit locking.
     */
    public static class SingletonHolder {
        public static final ApoProperty INSTANCE = new ApoProperty();
    }

    public final static ApoProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }
}
