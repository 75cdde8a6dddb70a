/*
 * Describes the study's inputs and outputs: one integer period parameter, the chart's closes
 * series as input, and one line series named main as output. The three builder methods feed the
 * private constructor. A holder class creates the single instance when getInstance is first
 * called.
 */
package com.veldefen.atas.framework.markets.studies.tma;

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

public class TmaProperty extends StudyProperty {

    public static final String STUDY_CODE = IndicatorAlgo.TMA.getCode();

    public static final List<StudyParameterProperty<?>> buildInputParameters() {
        List<StudyParameterProperty<?>> inParms = new ArrayList<StudyParameterProperty<?>>(1);

        // The period defaults to 10 and the range bounds it between 1 and 9999.
        final int DFL_PERIOD = 10;
        final int LOW_PERIOD = 1;
        final int HIGH_PERIOD = 9999;

        //@formatter:off
        final IntegerRange RANGE_PERIOD = new IntegerRange(
                Integer.valueOf(LOW_PERIOD),
                Integer.valueOf(HIGH_PERIOD),
                Integer.valueOf(1));

        // The index is the list size before the add, so this parameter gets 0.
        inParms.add(new StudyParameterProperty<Integer>(inParms.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, Integer.valueOf(DFL_PERIOD), RANGE_PERIOD));
        //@formatter:on

        return inParms;
    }

    public static final List<StudySeriesProperty> buildInputSeriesProperties() {
        List<StudySeriesProperty> inPS = new ArrayList<StudySeriesProperty>(1);

        // Reuses the chart's own closes output definition, so this input's code matches what the
        // chart publishes.
        inPS.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
        return inPS;
    }

    public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
        List<StudySeriesProperty> outPS = new ArrayList<StudySeriesProperty>(1);

        //@formatter:off
        outPS.add(new StudySeriesProperty(
                outPS.size(),
                STUDY_CODE,
                OUTPUT_SERIES_MAIN,
                new DrawColor [] {new DrawColor(0, 153, 51)},
                DrawType.DRAW_LINE,
                DrawStyle.STYLE_SOLID));
        //@formatter:on

        return outPS;
    }

    public static final TmaProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * These are compile-time constants, so the builders and constructor above can use them even
     * though they are declared later.
     */
    public static final String INPUT_PARAMETER_PERIOD = "period";
    public static final String INPUT_SERIES_CLOSES = "closes";

    public static final String OUTPUT_SERIES_MAIN = "main";

    /**
     * The nested class delays construction until getInstance first reads INSTANCE, by which point
     * STUDY_CODE is already set.
     */
    public static class SingletonHolder {
        public static final TmaProperty INSTANCE = new TmaProperty();
    }

    private TmaProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
    }
}
