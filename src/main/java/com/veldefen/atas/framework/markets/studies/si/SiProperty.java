/*
 * Defines the swing-index study as a singleton StudyProperty with one double limit-move parameter,
 * four input series and one line output. The input series reuse the chart study's opens, highs,
 * lows and closes output properties. The private constructor hands the three built lists to
 * StudyProperty, and it runs when SingletonHolder is first loaded through getInstance. Each
 * entry's index is the list size at the moment it is added.
 */
package com.veldefen.atas.framework.markets.studies.si;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.DoubleRange;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines the {@linkplain StudyProperty property} for the Swing Index Study.
 */
public class SiProperty extends StudyProperty {

    /**
     * The code comes from IndicatorAlgo.SI, so the study and its algorithm share one identifier.
     */
    public static final String STUDY_CODE = IndicatorAlgo.SI.getCode();

    public static final List<StudyParameterProperty<?>> buildInputParameters() {
        final List<StudyParameterProperty<?>> inputParameters = new ArrayList<StudyParameterProperty<?>>(1);

        // The limit move is the only parameter, so it has index 0. It defaults to 3 and is bounded
        // by DoubleRange(0.01, 100, 0.001).
        inputParameters.add(new StudyParameterProperty<Double>(inputParameters.size(),
                STUDY_CODE,
                INPUT_PARAMETER_LIMIT_MOVE,
                Double.valueOf(3),
                new DoubleRange(Double.valueOf(0.01), Double.valueOf(100),Double.valueOf(0.001))));
        return inputParameters;
    }

    public static final List<StudySeriesProperty> buildInputSeriesProperties() {
        // Inputs are added in the order opens, highs, lows, closes, and each is the chart study's
        // existing property for that code.
        final List<StudySeriesProperty> inputSeries = new ArrayList<StudySeriesProperty>(4);
        inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_OPENS));
        inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_HIGHS));
        inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_LOWS));
        inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
        return inputSeries;
    }

    public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> outputSeries = new ArrayList<StudySeriesProperty>(1);
        // There is a single output at index 0, drawn as a solid line in RGB 165, 42, 42, the same
        // style the standard-deviation study uses.
        outputSeries.add(new StudySeriesProperty(outputSeries.size(),
                STUDY_CODE,
                OUTPUT_SERIES_MAIN,
                new DrawColor[]{new DrawColor(165, 42, 42)},
                DrawType.DRAW_LINE,
                DrawStyle.STYLE_SOLID));

        return outputSeries;
    }

    /**
     * The singleton instance of {@link SiProperty}.
     */
    public static final SiProperty getInstance() {
        // The holder class is initialised on the first call, so the instance is built lazily under
        // the JVM's class-initialisation rules.
        return SingletonHolder.INSTANCE;
    }

    /**
     * {@link SiProperty}'s {@linkplain SingletonHolder singleton holder}.
     */
    public static class SingletonHolder {
        public static final SiProperty INSTANCE = new SiProperty();
    }

    private SiProperty() {
        super(STUDY_CODE,
                buildInputParameters(),
                buildInputSeriesProperties(),
                buildOutputSeriesProperties());
    }

    /**
     * These are compile-time String constants, so the build methods above can use them regardless
     * of where they are declared.
     */
    public static final String INPUT_PARAMETER_LIMIT_MOVE = "limitMove";

    public static final String INPUT_SERIES_OPENS = "opens";
    public static final String INPUT_SERIES_HIGHS = "highs";
    public static final String INPUT_SERIES_LOWS = "lows";
    public static final String INPUT_SERIES_CLOSES = "closes";
    public static final String OUTPUT_SERIES_MAIN = "main";

}//~ END CLASS
