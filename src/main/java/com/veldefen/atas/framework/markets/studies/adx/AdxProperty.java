/*
 * Describes the ADX study to the framework: its code, two integer period parameters, the three
 * chart series it reads and its single drawn output. The string constants are the shared keys that
 * AdxSettings uses to look up parameters and series, and that Adx uses to find its main output
 * property. One instance is built lazily through a holder class, and its constructor assembles the
 * three lists and passes them on.
 */
package com.veldefen.atas.framework.markets.studies.adx;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines properties of Average Directional Index (ADX) technical study.
 */
public class AdxProperty extends StudyProperty {

    /**
     * The study code is taken from the ADX algorithm, so the property and the algorithm share one
     * identifier.
     */
    public static final String STUDY_CODE = IndicatorAlgo.ADX.getCode();

    public static final String INPUT_PARAMETER_PERIOD_DX = "dxPeriod";
    public static final String INPUT_PARAMETER_PERIOD_SMTH = "smthPeriod";

    public static final String INPUT_SERIES_CLOSES = "closes";
    public static final String INPUT_SERIES_HIGHS = "highs";
    public static final String INPUT_SERIES_LOWS = "lows";

    public static final String OUTPUT_SERIES_MAIN = "main";

    public static final List<StudyParameterProperty<?>> buildInputParameters() {

        // Each entry's position is list.size() before it is added, so dxPeriod gets position 0 and
        // smthPeriod position 1. Both default to 14 and use the same IntegerRange(1, 1001, 1).
        List<StudyParameterProperty<?>> list = new ArrayList<StudyParameterProperty<?>>(2);

        // Period
        list.add(new StudyParameterProperty<Integer>(list.size(),
                        STUDY_CODE,
                        INPUT_PARAMETER_PERIOD_DX,
                        Integer.valueOf(14),
                        new IntegerRange(1, 1001, 1)));

        // Smth Period
        list.add(new StudyParameterProperty<Integer>(list.size(),
                        STUDY_CODE,
                        INPUT_PARAMETER_PERIOD_SMTH,
                        Integer.valueOf(14),
                        new IntegerRange(1, 1001, 1)));

        return list;
    }

    public static final List<StudySeriesProperty> buildInputSeriesProperties() {

        // The input series reuse the chart study's output series properties under the same keys,
        // which ties this study's highs, lows and closes to the chart's series definitions.
        List<StudySeriesProperty> list = new ArrayList<StudySeriesProperty>(3);

        // Highs
        list.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_HIGHS));

        // Lows
        list.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_LOWS));

        // Closes
        list.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));

        return list;
    }

    public static final List<StudySeriesProperty> buildOutputSeriesProperties() {

        // A single output series at position 0, drawn as one solid line.
        List<StudySeriesProperty> list = new ArrayList<StudySeriesProperty>(1);

        // Main DrawColor: RGB[0, 153, 51], DrawType: Line,
        // DrawStyle: Solid
        list.add(new StudySeriesProperty(list.size(),
                        STUDY_CODE,
                        OUTPUT_SERIES_MAIN,
                        new DrawColor[] { new DrawColor(0, 153, 51) },
                        DrawType.DRAW_LINE,
                        DrawStyle.STYLE_SOLID));

        return list;
    }

    public static final AdxProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The JVM initializes this nested class only when INSTANCE is first accessed, so the property
     * lists are built once, and class initialization keeps concurrent first calls from building
     * two instances.
     */
    public static class SingletonHolder {
        public static final AdxProperty INSTANCE = new AdxProperty();
    }

    private AdxProperty() {
        super(STUDY_CODE,
                buildInputParameters(),
                buildInputSeriesProperties(),
                buildOutputSeriesProperties(),
                50.0);
    }
}
