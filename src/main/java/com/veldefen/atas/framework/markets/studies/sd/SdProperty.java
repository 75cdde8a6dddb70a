/*
 * Defines the standard-deviation study as a singleton StudyProperty with two parameters (an
 * integer period and a double multiplier), one input series and one line output. The input series
 * reuses the chart study's closes output property. The private constructor passes the three build
 * results to StudyProperty, and it runs when SingletonHolder is first loaded through getInstance.
 * Each build method returns a new list, and each entry takes its index from the list's size when
 * it is added.
 */
package com.veldefen.atas.framework.markets.studies.sd;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.DoubleRange;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines the {@linkplain StudyProperty property} for the Standard Deviation Study.
 */
public class SdProperty extends StudyProperty {

    /**
     * The code comes from IndicatorAlgo.SD, so the study and its algorithm share one identifier.
     */
    public static final String STUDY_CODE = IndicatorAlgo.SD.getCode();

    public static final List<StudyParameterProperty<?>> buildInputParameters() {
        // Indices follow insertion order: the period gets 0 and the multiplier gets 1, so
        // reordering the adds changes those indices.
        final List<StudyParameterProperty<?>> inputParameters = new ArrayList<StudyParameterProperty<?>>(2);
        // The period defaults to 10 and is bounded by IntegerRange(1, 21, 1).
        inputParameters.add(new StudyParameterProperty<Integer>(inputParameters.size(),
                STUDY_CODE,
                INPUT_PARAMETER_PERIOD,
                Integer.valueOf(10),
                new IntegerRange(Integer.valueOf(1), Integer.valueOf(21), Integer.valueOf(1))));
        // The multiplier defaults to 2 and is bounded by DoubleRange(0.01, 100, 0.001).
        inputParameters.add(new StudyParameterProperty<Double>(inputParameters.size(),
                STUDY_CODE,
                INPUT_PARAMETER_STANDARD_DEVIATIONS,
                Double.valueOf(2),
                new DoubleRange(Double.valueOf(0.01), Double.valueOf(100),Double.valueOf(0.001))));
        return inputParameters;
    }

    public static final List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> inputSeries = new ArrayList<StudySeriesProperty>(1);
        // Reuses the chart study's own output series property for the closes code instead of
        // defining a new one.
        inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
        return inputSeries;
    }

    public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> outputSeries = new ArrayList<StudySeriesProperty>(1);
        // There is a single output at index 0, drawn as a solid line in RGB 165, 42, 42.
        outputSeries.add(new StudySeriesProperty(outputSeries.size(),
                STUDY_CODE,
                OUTPUT_SERIES_MAIN,
                new DrawColor[]{new DrawColor(165, 42, 42)},
                DrawType.DRAW_LINE,
                DrawStyle.STYLE_SOLID));
        return outputSeries;
    }

    /**
     * The singleton instance of {@link SdProperty}.
     */
    public static final SdProperty getInstance() {
        // The holder class is initialised on the first call, so the instance is built lazily under
        // the JVM's class-initialisation rules.
        return SingletonHolder.INSTANCE;
    }

    /**
     * {@link SdProperty}'s {@linkplain SingletonHolder singleton holder}.
     */
    public static class SingletonHolder {
        public static final SdProperty INSTANCE = new SdProperty();
    }

    private SdProperty() {
        super(STUDY_CODE,
                buildInputParameters(),
                buildInputSeriesProperties(),
                buildOutputSeriesProperties());
    }

    /**
     * These are compile-time String constants, so the build methods above can use them regardless
     * of where they are declared.
     */
    public static final String INPUT_PARAMETER_PERIOD = "period";
    public static final String INPUT_PARAMETER_STANDARD_DEVIATIONS = "standardDeviation";

    public static final String INPUT_SERIES_CLOSES = "closes";
    public static final String OUTPUT_SERIES_MAIN = "main";

}//~ END CLASS
