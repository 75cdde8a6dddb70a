/*
 * Describes the full stochastic study to the framework: its three integer parameters with their
 * defaults and bounds, the three chart series it reads, and the two line series it draws. One
 * shared instance is built lazily through SingletonHolder and passed to the StudyProperty
 * constructor together with the study code taken from IndicatorAlgo.FULL. The string codes
 * declared here are the keys that StochFullSettings and StochFull use to read parameters, look up
 * input series and register outputs.
 */
package com.veldefen.atas.framework.markets.studies.stochfull;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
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

public class StochFullProperty extends StudyProperty {
    /**
     * Taken from the algorithm, so the property and IndicatorAlgo.FULL report the same code.
     */
    public final static String STUDY_CODE = IndicatorAlgo.FULL.getCode();

    public final static String INPUT_PARAMETER_X = "x";
    public final static String INPUT_PARAMETER_Y = "y";
    public final static String INPUT_PARAMETER_Z = "z";

    public final static String INPUT_SERIES_CLOSES = "closes";
    public final static String INPUT_SERIES_HIGHS = "highs";
    public final static String INPUT_SERIES_LOWS = "lows";

    public final static String OUTPUT_SERIES_TARGET_K = "targetK";
    public final static String OUTPUT_SERIES_TARGET_D = "targetD";

    /**
     * The nested holder delays building the instance until getInstance first touches it, relying
     * on Java class initialization, which runs only once.
     */
    public static class SingletonHolder {
        public final static StochFullProperty INSTANCE = new StochFullProperty();
    }

    public final static List<StudyParameterProperty<?>> buildInputParameters() {
        final List<StudyParameterProperty<?>> inputParams = new ArrayList<StudyParameterProperty<?>>(3);

        // Each position is inputParams.size() read before the add, so x, y and z get 0, 1 and 2 in
        // insertion order, and reordering these calls renumbers them. The defaults are 5, 8 and 3,
        // each with IntegerRange(1, 999, 1).
        inputParams.add(new StudyParameterProperty<Integer>(inputParams.size(), STUDY_CODE,
                INPUT_PARAMETER_X,
                5,
                new IntegerRange(1, 999, 1)));

        inputParams.add(new StudyParameterProperty<Integer>(inputParams.size(), STUDY_CODE,
            INPUT_PARAMETER_Y,
            8,
            new IntegerRange(1, 999, 1)));

        inputParams.add(new StudyParameterProperty<Integer>(inputParams.size(), STUDY_CODE,
            INPUT_PARAMETER_Z,
            3,
            new IntegerRange(1, 999, 1)));

        return inputParams;
    }

    public final static List<StudySeriesProperty> buildInputSeriesProperties() {
        final List<StudySeriesProperty> inputSeries = new ArrayList<StudySeriesProperty>(3);

        // These inputs are not new properties. They are the chart's own output series properties
        // fetched by code, so these three codes must name series that ChartProperty exposes.
        inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
        inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_HIGHS));
        inputSeries.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_LOWS));

        return inputSeries;
    }

    public final static List<StudySeriesProperty> buildOutputSeriesProperties() {
        final List<StudySeriesProperty> outputSeries = new ArrayList<StudySeriesProperty>(2);

        // K draws as a solid red line at position 0, and D as a solid green line at position 1.
        outputSeries.add(new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_TARGET_K, new DrawColor[]{DrawColor.DEFAULT_RED},
            DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        outputSeries.add(new StudySeriesProperty(outputSeries.size(), STUDY_CODE, OUTPUT_SERIES_TARGET_D, new DrawColor[]{DrawColor.DEFAULT_GREEN},
            DrawType.DRAW_LINE, DrawStyle.STYLE_SOLID));

        return outputSeries;
    }

    public final static StochFullProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private StochFullProperty() {
        super(STUDY_CODE, buildInputParameters(),
                buildInputSeriesProperties(),
                buildOutputSeriesProperties(),
                50.0);
    }
}
