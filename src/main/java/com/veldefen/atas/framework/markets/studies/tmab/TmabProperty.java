/*
 * Describes the band study's inputs and outputs: an integer period parameter, the chart's highs,
 * lows and closes series as inputs, and three solid line outputs named upper, middle and lower.
 * The builder methods feed the private constructor. A holder class creates the single instance
 * when getInstance is first called.
 */
package com.veldefen.atas.framework.markets.studies.tmab;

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

public class TmabProperty extends StudyProperty {

    public static final String STUDY_CODE = IndicatorAlgo.TMAB.getCode();

    public static final List<StudyParameterProperty<?>> buildInputParameters() {
        List<StudyParameterProperty<?>> inParms = new ArrayList<StudyParameterProperty<?>>(1);

        //@formatter:off
        inParms.add(
                new StudyParameterProperty<Integer>(
                        inParms.size(),
                        STUDY_CODE,
                        INPUT_PARAMETER_PERIOD,
                        Integer.valueOf(10),
                        new IntegerRange(
                                Integer.valueOf(10),
                                Integer.valueOf(100),
                                Integer.valueOf(1))));
        //@formatter:on

        return inParms;
    }

    public static final List<StudySeriesProperty> buildInputSeriesProperties() {
        List<StudySeriesProperty> inPS = new ArrayList<StudySeriesProperty>(3);

        // Inputs are added in the order highs, lows, closes, and each reuses the chart's own
        // output definition, so the codes match what the chart publishes.
        inPS.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_HIGHS));
        inPS.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_LOWS));
        inPS.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));

        return inPS;
    }

    public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
        List<StudySeriesProperty> outPS = new ArrayList<StudySeriesProperty>(3);

        //@formatter:off
        outPS.add(new StudySeriesProperty(
                outPS.size(),
                STUDY_CODE,
                OUTPUT_SERIES_UPPER,
                new DrawColor [] {new DrawColor(165, 42, 42)},
                DrawType.DRAW_LINE,
                DrawStyle.STYLE_SOLID));

        outPS.add(new StudySeriesProperty(
                outPS.size(),
                STUDY_CODE,
                OUTPUT_SERIES_MIDDLE,
                new DrawColor [] {new DrawColor(25, 34, 91)},
                DrawType.DRAW_LINE,
                DrawStyle.STYLE_SOLID));

        outPS.add(new StudySeriesProperty(
                outPS.size(),
                STUDY_CODE,
                OUTPUT_SERIES_LOWER,
                new DrawColor [] {new DrawColor(184, 134, 11)},
                DrawType.DRAW_LINE,
                DrawStyle.STYLE_SOLID));
        //@formatter:on

        return outPS;
    }

    public static final TmabProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * These are compile-time constants, so the builders and constructor above can use them despite
     * being declared later. TmabSettings keys its maps with the same names.
     */
    public static final String INPUT_PARAMETER_PERIOD = "period";
    public static final String INPUT_SERIES_HIGHS = "highs";
    public static final String INPUT_SERIES_LOWS = "lows";
    public static final String INPUT_SERIES_CLOSES = "closes";

    public static final String OUTPUT_SERIES_UPPER = "upper";
    public static final String OUTPUT_SERIES_MIDDLE = "middle";
    public static final String OUTPUT_SERIES_LOWER = "lower";

    /**
     * The nested class defers construction until the first getInstance call, after STUDY_CODE has
     * been set from the algorithm's code.
     */
    public static class SingletonHolder {
        public static final TmabProperty INSTANCE = new TmabProperty();
    }

    private TmabProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
    }
}
