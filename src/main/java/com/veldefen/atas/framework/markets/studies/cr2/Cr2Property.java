/*
 * Describes the R-squared study to the framework: the integer period and smoothPeriod parameters,
 * the chart closes it reads and the cr2 and smooth lines it draws. One lazily built instance is
 * shared through the holder. Its string constants are the keys that Cr2Settings and Cr2 use to
 * find parameters, the input series and output series.
 */
package com.veldefen.atas.framework.markets.studies.cr2;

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

public class Cr2Property extends StudyProperty {

    public static class SingletonHolder {
        /**
         * Built on the first read of INSTANCE, which normally happens through getInstance.
         */
        public static final Cr2Property INSTANCE = new Cr2Property();
    }

    /**
     * Taken from the CR2 algorithm object, so study and algorithm share one code.
     */
    public static final String STUDY_CODE = IndicatorAlgo.CR2.getCode();

    public static final String INPUT_SERIES_CLOSES = "closes";
    public static final String INPUT_PARAMETER_PERIOD = "period";
    public static final String INPUT_PARAMETER_SMOOTH_PERIOD = "smoothPeriod";
    public static final String OUTPUT_SERIES_CR2 = "cr2";
    public static final String OUTPUT_SERIES_SMOOTH = "smooth";

    public static List<StudyParameterProperty<?>> buildInputParameters() {
        final List<StudyParameterProperty<?>> list = new ArrayList<StudyParameterProperty<?>>(2);

        // Index 0, default 14. The IntegerRange admits 1, but period 1 always yields a cr2 value
        // of 0 because the x variance is then zero.
        list.add(new StudyParameterProperty<Integer>(
                list.size(), STUDY_CODE, INPUT_PARAMETER_PERIOD, 14,
                new IntegerRange(1, 999, 1)
        ));

        // Index 1, default 14. With both defaults, the study needs 40 closes before its first
        // smooth value.
        list.add(new StudyParameterProperty<Integer>(
                list.size(), STUDY_CODE, INPUT_PARAMETER_SMOOTH_PERIOD, 14,
                new IntegerRange(1, 999, 1)
        ));

        return list;
    }

    public static List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> list = new ArrayList<StudySeriesProperty>(1);

        // Reuses the chart's closes output property, so the input is described like the chart
        // series it binds to.
        list.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));

        return list;
    }

    public static List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> list = new ArrayList<StudySeriesProperty>(2);

        // Adding in this order gives cr2 index 0 and smooth index 1.
        list.add(new StudySeriesProperty(list.size(), STUDY_CODE, OUTPUT_SERIES_CR2,
                new DrawColor[]{DrawColor.DEFAULT_BLUE},
                DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        list.add(new StudySeriesProperty(list.size(), STUDY_CODE, OUTPUT_SERIES_SMOOTH,
                new DrawColor[]{DrawColor.DEFAULT_GREEN},
                DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        return list;
    }

    public static final Cr2Property getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private Cr2Property() {
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
    }
}
