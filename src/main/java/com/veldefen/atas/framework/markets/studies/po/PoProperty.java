/*
 * Describes the PO study to the framework: its code, taken from IndicatorAlgo.PO, three integer
 * parameters, three chart input series and three drawn output series. A single instance is created
 * lazily through SingletonHolder, and its constructor passes the code and the three lists to
 * StudyProperty. PoSettings reads values under these keys. Po fetches the oscillator, signal and
 * difference properties by code, while its six working series get a null property and so appear in
 * none of these lists.
 */
package com.veldefen.atas.framework.markets.studies.po;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.domain.range.IntegerRange;
import com.veldefen.atas.framework.markets.properties.DrawStyle;
import com.veldefen.atas.framework.markets.properties.DrawType;
import com.veldefen.atas.framework.markets.studies.chart.ChartProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class PoProperty.
 */
public class PoProperty extends StudyProperty {

    /** The Constant STUDY_CODE. */
    public static final String STUDY_CODE = IndicatorAlgo.PO.getCode();

    /** Input parameter keys. */
    public static final String INPUT_PARAMETER_BASIS = "basis";

    /** The Constant INPUT_PARAMETER_PERIOD. */
    public static final String INPUT_PARAMETER_PERIOD = "period";

    /** The Constant INPUT_PARAMETER_SIGNAL_PERIOD. */
    public static final String INPUT_PARAMETER_SIGNAL_PERIOD = "signalPeriod";

    /** Input series keys. */
    public static final String INPUT_SERIES_CLOSES    = "closes";

    /** The Constant INPUT_SERIES_HIGHS. */
    public static final String INPUT_SERIES_HIGHS     = "highs";

    /** The Constant INPUT_SERIES_LOWS. */
    public static final String INPUT_SERIES_LOWS      = "lows";

    /** Output series keys. */
    public static final String OUTPUT_SERIES_DIFFERENCE = "difference";

    /** The Constant OUTPUT_SERIES_OSCILLATOR. */
    public static final String OUTPUT_SERIES_OSCILLATOR = "oscillator";

    /** The Constant OUTPUT_SERIES_SIGNAL. */
    public static final String OUTPUT_SERIES_SIGNAL   = "signal";

    /**
     * Builds the input parameters.
     * 
     * @return the list< study parameter property<?>>
     */
    public static final List<StudyParameterProperty<?>> buildInputParameters() {
        // Indices come from the list size before each add, so period, basis and signalPeriod
        // become 0, 1 and 2 in the order of these calls.
        final List<StudyParameterProperty<?>> inputParameterProperties = new ArrayList<StudyParameterProperty<?>>(3);
        // period defaults to 14, with a range built from 10, 100 and 1. PoAlgo needs period + 1
        // points beyond the shift, 15 with the default, before it writes anything.
        inputParameterProperties.add(new StudyParameterProperty<Integer>(inputParameterProperties.size(), STUDY_CODE,
                INPUT_PARAMETER_PERIOD, Integer.valueOf(14), new IntegerRange(Integer.valueOf(10), Integer
                        .valueOf(100), Integer.valueOf(1))));
        // basis defaults to 0. PoAlgo subtracts it from the oscillator value to fill
        // tempProjectionOscillator, so a value of 70 with basis 20 stores 50.
        inputParameterProperties.add(new StudyParameterProperty<Integer>(inputParameterProperties.size(), STUDY_CODE,
                INPUT_PARAMETER_BASIS, Integer.valueOf(0), new IntegerRange(Integer.valueOf(0), Integer
                        .valueOf(100), Integer.valueOf(1))));
        // signalPeriod defaults to 5, with a range built from 3, 100 and 1. PoAlgo gives the
        // signal EMA the factor 2 / (signalPeriod + 1), which is 2 / 6, about 0.333, with the
        // default.
        inputParameterProperties.add(new StudyParameterProperty<Integer>(inputParameterProperties.size(), STUDY_CODE,
                INPUT_PARAMETER_SIGNAL_PERIOD, Integer.valueOf(5), new IntegerRange(Integer.valueOf(3), Integer
                        .valueOf(100), Integer.valueOf(1))));
        return inputParameterProperties;
    }

    /**
     * Builds the input series properties.
     * 
     * @return the list< study series property>
     */
    public static final List<StudySeriesProperty> buildInputSeriesProperties() {
        // As in PksProperty, the input properties are ChartProperty's output series, fetched by
        // the highs, lows and closes keys in that order.
        final List<StudySeriesProperty> inputSeriesProperties = new ArrayList<StudySeriesProperty>(3);
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_HIGHS));
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_LOWS));
        inputSeriesProperties.add(ChartProperty.getInstance().getOutputSeriesProperty(INPUT_SERIES_CLOSES));
        return inputSeriesProperties;
    }

    /**
     * Builds the output series properties.
     * 
     * @return the list< study series property>
     */
    public static final List<StudySeriesProperty> buildOutputSeriesProperties() {
        // Only the three drawn outputs are listed, with indices 0 to 2: oscillator, signal and
        // difference, each with one DrawColor and a solid line.
        final List<StudySeriesProperty> outputSeriesProperties = new ArrayList<StudySeriesProperty>(3);
        outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE,
                OUTPUT_SERIES_OSCILLATOR, new DrawColor[] { new DrawColor(165, 42, 42) }, DrawType.DRAW_LINE,
                DrawStyle.STYLE_SOLID));
        outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE,
                OUTPUT_SERIES_SIGNAL, new DrawColor[] { new DrawColor(147, 112, 219) }, DrawType.DRAW_LINE,
                DrawStyle.STYLE_SOLID));
        outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE,
                OUTPUT_SERIES_DIFFERENCE, new DrawColor[] { new DrawColor(184, 134, 11) }, DrawType.DRAW_LINE,
                DrawStyle.STYLE_SOLID));
        return outputSeriesProperties;
    }

    /**
     * Gets the single instance of PoProperty.
     * 
     * @return single instance of PoProperty
     */
    public static final PoProperty getInstance() {
        // SingletonHolder is initialized once by the JVM on first access, so all callers share the
        // one instance.
        return SingletonHolder.INSTANCE;
    }

    /**
     * Instantiates a new po property.
     */
    private PoProperty() {
        // Unlike PksProperty, no extra double is passed, so the shorter StudyProperty constructor
        // is used.
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), 
                buildOutputSeriesProperties());
    }

    /**
     * The Class SingletonHolder.
     */
    public static class SingletonHolder {

        /** The Constant INSTANCE. */
        public static final PoProperty INSTANCE = new PoProperty();
    }

}
