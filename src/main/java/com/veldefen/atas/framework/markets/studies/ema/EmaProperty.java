/*
 * Describes the EMA study to the framework: one integer period parameter, one closes input series
 * and one solid-line output series. A single shared instance is built lazily through a holder
 * class and returned by getInstance.
 */
package com.veldefen.atas.framework.markets.studies.ema;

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

public class EmaProperty extends StudyProperty {

    /**
     * The holder is initialized on first access to INSTANCE, so the property is built once and not
     * before it is needed, with JVM class initialization making that one-time build thread safe.
     */
    public static class SingletonHolder {
        public static final EmaProperty INSTANCE = new EmaProperty();
    }

    public static final String INPUT_PARAMETER_PERIOD = "period";

    public static final String INPUT_SERIES_CLOSES = "closes";

    public static final String OUTPUT_SERIES_MAIN = "main";

    /**
     * The study code comes from the EMA algorithm object, so the property and the algorithm share
     * one code.
     */
    public static final String STUDY_CODE = IndicatorAlgo.EMA.getCode();

    public static List<StudyParameterProperty<?>> buildInputParameters() {
        // Using result.size() as each entry's index keeps indices equal to list positions if more
        // parameters are added before the return.
        final List<StudyParameterProperty<?>> result = new ArrayList<StudyParameterProperty<?>>(1);
        result.add(new StudyParameterProperty<Integer>(
            result.size(),
            STUDY_CODE,
            INPUT_PARAMETER_PERIOD,
            10,
            new IntegerRange(1, 999, 1)) //
        );

        return result;
    }

    public static final List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(1);
        // The closes input reuses the chart study's output series property of the same name rather
        // than defining a new one.
        result.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
        return result;
    }

    public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> result = new ArrayList<StudySeriesProperty>(1);

        result.add(new StudySeriesProperty(
            result.size(),
            STUDY_CODE,
            OUTPUT_SERIES_MAIN,
            new DrawColor[] {new DrawColor(0x00, 0x99, 0x33)},
            DrawType.DRAW_LINE,
            DrawStyle.STYLE_SOLID));
        return result;
    }

    public static final EmaProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private EmaProperty() {
        // Each builder returns a new list, so this single instance gets its own lists.
        super(STUDY_CODE,
            buildInputParameters(),
            buildInputSeriesProperties(),
            buildOutputSeriesProperties(),
            true);
    }
}
