/*
 * Describes the cc study to the framework: its code and the alpha and period parameters with
 * defaults and ranges. It also names the closes input taken from the chart's outputs, and the cc
 * and trigger output lines with their colours and style. One shared instance is built by the
 * nested holder class. The three build methods therefore run inside the private constructor when
 * getInstance is first called.
 */
package com.veldefen.atas.framework.markets.studies.cc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.domain.range.DoubleRange;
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

public class CcProperty extends StudyProperty {

    /**
     * The JVM initialises this holder only on first access, so INSTANCE is created once and only
     * when requested.
     */
    public static class SingletonHolder {
        public static final CcProperty INSTANCE = new CcProperty();
    }

    /**
     * Taken from IndicatorAlgo.CC so the property and the algorithm carry the same code.
     */
    public static final String STUDY_CODE = IndicatorAlgo.CC.getCode();

    public static final String INPUT_PARAMETER_ALPHA = "alpha";
    public static final String INPUT_PARAMETER_PERIOD = "period";
    /**
     * The key CcSettings uses to find the closes series in its input map.
     */
    public static final String INPUT_SERIES_CLOSES = "closes";
    /**
     * Cc looks up its two output series by these codes.
     */
    public static final String OUTPUT_SERIES_CC = "cc";
    public static final String OUTPUT_SERIES_TRIGGER = "trigger";

    public static final List<StudyParameterProperty<?>> buildInputParameters() {
        final List<StudyParameterProperty<?>> inputParameters = new ArrayList<>(2);
        // Passing the current list size as the index numbers parameters by position, so alpha is
        // 0. Its default is 0.07, with a DoubleRange built from 0.01, 100 and 0.001.
        inputParameters.add(new StudyParameterProperty<>(inputParameters.size(),
                STUDY_CODE, INPUT_PARAMETER_ALPHA, 0.07d, new DoubleRange(0.01d, 100d, 0.001d)));
        // period gets index 1, default 7 and an IntegerRange built from 1, 100 and 1.
        inputParameters.add(new StudyParameterProperty<>(inputParameters.size(),
                STUDY_CODE, INPUT_PARAMETER_PERIOD, 7, new IntegerRange(1, 100, 1)));
        return inputParameters;
    }

    public static final List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> inputSeriesProperties = new ArrayList<>(1);
        // Reuses the chart's own closes output property; the literal equals INPUT_SERIES_CLOSES.
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty("closes"));
        return inputSeriesProperties;
    }

    public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> outputSeriesProperties = new ArrayList<>(2);
        // cc gets index 0 and a solid line in RGB 186, 85, 211.
        outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_CC,
                new DrawColor[]{new DrawColor(186, 85, 211)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        // trigger gets index 1 and a solid line in RGB 188, 143, 143.
        outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE, OUTPUT_SERIES_TRIGGER,
                new DrawColor[]{new DrawColor(188, 143, 143)}, DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));
        return outputSeriesProperties;
    }

    public static final CcProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private CcProperty() {
        // Private, so the holder's instance is the only one; it receives freshly built lists.
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties());
    }
}
