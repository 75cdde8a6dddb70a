/*
 * Describes the STARC study to the framework: its code, the MA period, ATR period and ATR
 * multiplier parameters, the chart series it reads and the three band series it draws. One
 * instance is created lazily through SingletonHolder and handed to StudyProperty. Starc and
 * StarcSettings resolve keys and output series properties through it, so the constants here must
 * match what those classes look up.
 */
package com.veldefen.atas.framework.markets.studies.starc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.domain.range.DoubleRange;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

public class StarcProperty extends StudyProperty {

    /**
     * The code is taken from the STARC algorithm itself, so the property and the algorithm share
     * one code; IndicatorAlgo.STARC is read when this class is initialised.
     */
    public static final String STUDY_CODE = IndicatorAlgo.STARC.getCode();

    /**
     * These are the keys for StarcSettings' parameter map; the value types must stay Integer,
     * Integer and Double to match its lookups.
     */
    public static final String INPUT_PARAMETER_MA_PERIOD = "maPeriod";

    public static final String INPUT_PARAMETER_ATR_PERIOD = "atrPeriod";

    public static final String INPUT_PARAMETER_ATR_MULTIPLIER = "atrMultiplier";

    public static final String INPUT_SERIES_HIGHS = "highs";

    public static final String INPUT_SERIES_LOWS = "lows";

    public static final String INPUT_SERIES_CLOSES = "closes";

    public static final String OUTPUT_SERIES_UPPER = "upper";

    public static final String OUTPUT_SERIES_CENTER = "center";

    public static final String OUTPUT_SERIES_LOWER = "lower";

    public final static List<StudyParameterProperty<?>> buildInputParameters() {
        final List<StudyParameterProperty<?>> params = new ArrayList<StudyParameterProperty<?>>(3);
        // params.size() gives the indices 0, 1 and 2 in order of the adds. Both periods are given
        // 14, ahead of an IntegerRange built from 10, 100 and 1.
        params.add(new StudyParameterProperty<Integer>(params.size(), STUDY_CODE, INPUT_PARAMETER_MA_PERIOD, Integer
                .valueOf(14), new IntegerRange(Integer
                        .valueOf(10), Integer.valueOf(100), Integer.valueOf(1))));
        params.add(new StudyParameterProperty<Integer>(params.size(), STUDY_CODE, INPUT_PARAMETER_ATR_PERIOD, Integer
                .valueOf(14), new IntegerRange(Integer
                        .valueOf(10), Integer.valueOf(100), Integer.valueOf(1))));
        // The multiplier is a Double given 1.6 with a DoubleRange of 0.01, 100 and 0.001;
        // StarcSettings reads it with Double.class.
        params.add(new StudyParameterProperty<Double>(params.size(), STUDY_CODE, INPUT_PARAMETER_ATR_MULTIPLIER, Double
                .valueOf(1.6d), new DoubleRange(Double.valueOf(0.01d), Double.valueOf(100d), Double.valueOf(0.001d))));
        return params;
    }

    public final static List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> series = new ArrayList<StudySeriesProperty>(3);
        // These are the chart study's own output properties; the literals equal the INPUT_SERIES_
        // constants.
        series.add(ChartProperty.getInstance().getOutputSeriesProperty("highs"));
        series.add(ChartProperty.getInstance().getOutputSeriesProperty("lows"));
        series.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
        return series;
    }

    public final static List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> series = new ArrayList<StudySeriesProperty>(3);
        // The same size-as-index scheme applies here: upper 0, center 1 and lower 2, each a solid
        // line with a single DrawColor.
        series.add(new StudySeriesProperty(series.size(), STUDY_CODE, OUTPUT_SERIES_UPPER,
                new DrawColor[] { new DrawColor(165, 42, 42) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        series.add(new StudySeriesProperty(series.size(), STUDY_CODE, OUTPUT_SERIES_CENTER, new DrawColor[] { new DrawColor(
                65, 105, 225) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        series.add(new StudySeriesProperty(series.size(), STUDY_CODE, OUTPUT_SERIES_LOWER, new DrawColor[] { new DrawColor(
                184, 134, 11) }, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        return series;
    }

    /**
     * Holder idiom: INSTANCE is created when this nested class is first initialised, on the first
     * call to getInstance.
     */
    public static class SingletonHolder {
        public final static StarcProperty INSTANCE = new StarcProperty();
    }

    public final static StarcProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private StarcProperty() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), true);
    }
}
