/*
 * Describes the RVI study to the framework: its code, a single integer period parameter, four
 * input series borrowed from the chart and two output lines. A holder class creates the only
 * instance on the first getInstance call, building the lists at that moment and passing them to
 * StudyProperty. The constants give the map keys that RviSettings reads and the codes that Rvi
 * uses to fetch its output series properties.
 */
package com.veldefen.atas.framework.markets.studies.rvi;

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

/**
 * Descriptor for RVI.
 */
public class RviProperty extends StudyProperty {

    public static final String STUDY_CODE = "RVI";

    public static final String INPUT_SERIES_OPENS = "opens";
    public static final String INPUT_SERIES_HIGHS = "highs";
    public static final String INPUT_SERIES_LOWS = "lows";
    public static final String INPUT_SERIES_CLOSES = "closes";
    public static final String INPUT_PARAMETER_PERIOD = "period";

    public static final String OUTPUT_SERIES_RVI = "rvi";
    public static final String OUTPUT_SERIES_SIGNAL = "signal";

    public static final List<StudyParameterProperty<?>> buildInputParameters() {
        final List<StudyParameterProperty<?>> ret = new ArrayList<StudyParameterProperty<?>>(1);
        // Created with 14 and IntegerRange(10, 100, 1), at index 0 as the only parameter.
        ret.add(new StudyParameterProperty<Integer>(ret.size(), RviProperty.STUDY_CODE, RviProperty.INPUT_PARAMETER_PERIOD, 14, new IntegerRange(10, 100, 1)));
        return ret;
    }

    public static final List<StudySeriesProperty> buildInputSeriesProperties() {
        // The chart descriptors are fetched by the same names as the INPUT_SERIES constants, in
        // the order opens, highs, lows, closes.
        final List<StudySeriesProperty> ret = new ArrayList<StudySeriesProperty>(4);
        ret.add(ChartProperty.getInstance().getOutputSeriesProperty("opens"));
        ret.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
        ret.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));
        ret.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
        return ret;
    }

    public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> ret = new ArrayList<StudySeriesProperty>(2);
        // ret.size() numbers the outputs: rvi gets index 0 in RGB 165, 42, 42 and signal gets
        // index 1 in RGB 0, 206, 209, both solid lines.
        ret.add(new StudySeriesProperty(ret.size(), RviProperty.STUDY_CODE, RviProperty.OUTPUT_SERIES_RVI, new DrawColor[]{new DrawColor(165, 42, 42)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        ret.add(new StudySeriesProperty(ret.size(), RviProperty.STUDY_CODE, RviProperty.OUTPUT_SERIES_SIGNAL, new DrawColor[]{new DrawColor(0, 206, 209)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        return ret;
    }

    public static final RviProperty getInstance() {
        return RviProperty.SingletonHolder.INSTANCE;
    }

    /**
     * (Thread safe) Singleton holder idiom.
     */
    public static class SingletonHolder {
        public static final RviProperty INSTANCE = new RviProperty();
    }

    private RviProperty() {
        // Unlike the RSI descriptor, no extra numeric value is passed to StudyProperty.
        super(RviProperty.STUDY_CODE, RviProperty.buildInputParameters(), RviProperty.buildInputSeriesProperties(), RviProperty.buildOutputSeriesProperties());
    }


}
