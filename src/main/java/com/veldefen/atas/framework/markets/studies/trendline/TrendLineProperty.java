/*
 * Describes the trend line study to the framework: its code, three numeric input parameters, one
 * input series taken from the chart's timestamps, and two output series. The lists are built once,
 * when the lazily loaded SingletonHolder creates the only instance through the private
 * constructor. TrendLine and TrendLineSettings look series and parameters up by the string
 * constants declared here.
 */
package com.veldefen.atas.framework.markets.studies.trendline;

import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.DoubleRange;

import java.util.ArrayList;
import java.util.List;

public class TrendLineProperty extends StudyProperty {
    /**
     * These keys must match the ones TrendLineSettings writes into its parameter and series maps,
     * or its constructor rejects the input.
     */
    public static final String STUDY_CODE = "TRENDLINE";
    public static final String OUTPUT_SERIES_X = "X";
    public static final String OUTPUT_SERIES_Y = "Y";
    public static final String INPUT_SERIES_TIME_STAMPS = "times";
    public static final String INPUT_PARAMETER_SLOPE = "slope";
    public static final String INPUT_PARAMETER_ORIGIN_X = "originX";
    public static final String INPUT_PARAMETER_ORIGIN_Y = "originY";
    public static final String INPUT_PARAMETER_STORE = "store";

    public static final List<StudyParameterProperty<?>> buildInputParameters() {
        final List<StudyParameterProperty<?>> list = new ArrayList<StudyParameterProperty<?>>(3);

        // Each parameter's position is the list size at the moment it is added, so slope is 0,
        // origin X is 1 and origin Y is 2; all default to 0 and accept ±999999999999 in steps of
        // 0.1.
        list.add(new StudyParameterProperty(list.size(),
                STUDY_CODE,
                INPUT_PARAMETER_SLOPE,
                0d,
                new DoubleRange(-999999999999d, 999999999999d, 0.1d)));

        list.add(new StudyParameterProperty(list.size(),
                STUDY_CODE,
                INPUT_PARAMETER_ORIGIN_X,
                0d,
                new DoubleRange(-999999999999d, 999999999999d, 0.1d)));

        list.add(new StudyParameterProperty(list.size(),
                STUDY_CODE,
                INPUT_PARAMETER_ORIGIN_Y,
                0d,
                new DoubleRange(-999999999999d, 999999999999d, 0.1d)));

        return list;
    }

    public static final List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> list = new ArrayList<StudySeriesProperty>(1);

        // The timestamp input reuses the chart study's own output series property instead of
        // defining a new one.
        list.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_TIME_STAMPS));

        return list;
    }

    public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> list = new ArrayList<StudySeriesProperty>(2);

        // X is registered with DRAW_NONE, so it is kept as data without being drawn, while Y is
        // drawn as a solid line.
        list.add(new StudySeriesProperty(list.size(), STUDY_CODE, OUTPUT_SERIES_X, new DrawColor[] {new DrawColor(184, 134, 11)}, DrawType.DRAW_NONE, DrawStyle.STYLE_SOLID));
        list.add(new StudySeriesProperty(list.size(), STUDY_CODE, OUTPUT_SERIES_Y, new DrawColor[] {new DrawColor(0, 0, 0)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        return list;
    }

    public static final TrendLineProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private TrendLineProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
    }

    public static class SingletonHolder {
        public static final TrendLineProperty INSTANCE = new TrendLineProperty();
    }
}
