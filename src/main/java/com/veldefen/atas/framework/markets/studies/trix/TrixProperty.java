/*
 * Describes the TRIX study to the framework: one integer period parameter, the chart's close
 * series as input, and one drawn output series. Its study code is taken from IndicatorAlgo.TRIX,
 * so it matches the algorithm's code. The lists are built once, when SingletonHolder creates the
 * only instance.
 */
package com.veldefen.atas.framework.markets.studies.trix;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;

import java.util.ArrayList;
import java.util.List;

public class TrixProperty extends StudyProperty {
    public static final String STUDY_CODE = IndicatorAlgo.TRIX.getCode();
    public static final String OUTPUT_SERIES_MAIN = "main";
    public static final String INPUT_SERIES_CLOSES = "closes";
    /**
     * TrixSettings reads and writes the period under this key, so both sides depend on it.
     */
    public static final String INPUT_PARAMETER_PERIOD = "period";

    public static final List<StudyParameterProperty<?>> buildInputParameters() {
        final List<StudyParameterProperty<?>> list = new ArrayList<StudyParameterProperty<?>>(1);

        // The period defaults to 15 and is limited to 1 through 999 in steps of 1; as the first
        // entry added, its position is 0.
        list.add(new StudyParameterProperty(list.size(),
                STUDY_CODE,
                INPUT_PARAMETER_PERIOD,
                15,
                new IntegerRange(1, 999, 1)));

        return list;
    }

    public static final List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> list = new ArrayList<StudySeriesProperty>(1);

        // The closes input reuses the chart study's output series property under the name closes.
        list.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));

        return list;
    }

    public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> list = new ArrayList<StudySeriesProperty>(1);

        // The single output, main, is drawn as a solid line.
        list.add(new StudySeriesProperty(list.size(), STUDY_CODE, OUTPUT_SERIES_MAIN, new DrawColor[]{new DrawColor(0, 0, 204)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        return list;
    }

    public static final TrixProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private TrixProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), 0.0);
    }

    public static class SingletonHolder {
        public static final TrixProperty INSTANCE = new TrixProperty();
    }
}
