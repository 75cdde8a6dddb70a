/*
 * Describes the MACD study: its code, three numeric parameters with defaults, a closes input taken
 * from the chart study, and three drawable output series. One shared instance is created lazily
 * through the holder class. MacdSettings and Macd use it to look up parameters and output
 * properties by the string constants declared here.
 */
package com.veldefen.atas.framework.markets.studies.macd;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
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

public class MacdProperty extends StudyProperty {

    /**
     * Taken from the MACD algorithm so the property and the algorithm share one identifier.
     */
    public static final String STUDY_CODE = IndicatorAlgo.MACD.getCode();

    /**
     * Keys that MacdSettings uses to read parameter values from its map; the three build methods
     * below rely on the same names.
     */
    public static final String INPUT_PARAMETER_SF1 = "sf1";
    public static final String INPUT_PARAMETER_SF2 = "sf2";
    public static final String INPUT_PARAMETER_SF3 = "sf3";

    public static final String INPUT_SERIES_CLOSES = "closes";

    public static final String OUTPUT_SERIES_MACD = "macd";
    public static final String OUTPUT_SERIES_HISTOGRAM = "histogram";
    public static final String OUTPUT_SERIES_SIGNAL_LINE = "signalLine";

    public static List<StudyParameterProperty<?>> buildInputParameters() {
        List<StudyParameterProperty<?>> parametersList = new ArrayList<>(3);
        // Each entry gets list.size() as its index before being added, so the add order fixes
        // indexes 0, 1 and 2. The defaults are 12, 26 and 9, each with DoubleRange(1, 999, 1).
        parametersList.add(new StudyParameterProperty(parametersList.size(), STUDY_CODE, INPUT_PARAMETER_SF1, 12d, new DoubleRange(1d,999d,1d)));
        parametersList.add(new StudyParameterProperty(parametersList.size(), STUDY_CODE, INPUT_PARAMETER_SF2, 26d, new DoubleRange(1d,999d,1d)));
        parametersList.add(new StudyParameterProperty(parametersList.size(), STUDY_CODE, INPUT_PARAMETER_SF3, 9d, new DoubleRange(1d,999d,1d)));
        return parametersList;
    }

    public static List<StudySeriesProperty> buildInputSeriesProperties() {
        List<StudySeriesProperty> list = new ArrayList<>(1);
        // Reuses the chart study's "closes" output property instead of declaring a new input.
        list.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
        return list;
    }

    public static List<StudySeriesProperty> buildOutputSeriesProperties() {
        List<StudySeriesProperty> list = new ArrayList<>(3);
        // These codes must match the names Macd looks up with getOutputSeriesProperty. macd and
        // signalLine are drawn as lines and histogram as bars.
        list.add(new StudySeriesProperty(list.size(), STUDY_CODE, OUTPUT_SERIES_MACD, new DrawColor[]{new DrawColor(0, 153, 51)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        list.add(new StudySeriesProperty(list.size(), STUDY_CODE, OUTPUT_SERIES_HISTOGRAM, new DrawColor[]{new DrawColor(0, 0, 204)}, DrawType.DRAW_BAR, DrawStyle.STYLE_SOLID));
        list.add(new StudySeriesProperty(list.size(), STUDY_CODE, OUTPUT_SERIES_SIGNAL_LINE, new DrawColor[]{DrawColor.DEFAULT_RED}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        return list;
    }

    private MacdProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), 0d);
    }

    public static final MacdProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * INSTANCE is created when this holder class is first initialised, which the JVM does once, on
     * the first getInstance call.
     */
    public static class SingletonHolder {

        public static final MacdProperty INSTANCE = new MacdProperty();
    }
}
