/*
 * Describes the PKS study to the framework: its code, taken from IndicatorAlgo.PKS, three integer
 * parameters, three chart input series and two drawn output series. One shared instance is built
 * lazily through SingletonHolder, and its constructor builds the three lists and hands them, with
 * the value 50.0d, to StudyProperty. PksSettings stores and reads parameter values and input
 * series under these key constants, and Pks looks up its percentK and percentD series properties
 * by the output keys.
 */
package com.veldefen.atas.framework.markets.studies.pks;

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
 * The Class PksProperty.
 */
public class PksProperty extends StudyProperty {

    /** The Constant STUDY_CODE. */
    public static final String STUDY_CODE = IndicatorAlgo.PKS.getCode();

    /** Input parameter keys. */
    public static final String INPUT_PARAMETER_FAST_PERIOD = "fastPeriod";

    /** The Constant INPUT_PARAMETER_K. */
    public static final String INPUT_PARAMETER_K           = "k";

    /** The Constant INPUT_PARAMETER_SLOW_PERIOD. */
    public static final String INPUT_PARAMETER_SLOW_PERIOD = "slowPeriod";

    /** Input series keys. */
    public static final String INPUT_SERIES_CLOSES         = "closes";
    
    /**
     * Key for the highs input: PksSettings uses it as a map key, and it is also passed unchanged
     * as the code to look up in ChartProperty.
     */
    public static final String INPUT_SERIES_HIGHS          = "highs";

    /**
     * Key for the lows input, used the same way as INPUT_SERIES_HIGHS.
     */
    public static final String INPUT_SERIES_LOWS           = "lows";

    /** Output series keys. */
    public static final String OUTPUT_SERIES_PERCENT_D     = "percentD";

    /** The Constant OUTPUT_SERIES_PERCENT_K. */
    public static final String OUTPUT_SERIES_PERCENT_K     = "percentK";

    /**
     * Builds the input parameters.
     * 
     * @return the list< study parameter property<?>>
     */
    public static final List<StudyParameterProperty<?>> buildInputParameters() {
        // Each property's index is the list size just before it is added, so k, slowPeriod and
        // fastPeriod get indices 0, 1 and 2 in the order of the add calls; reordering the calls
        // renumbers them.
        final List<StudyParameterProperty<?>> inputParameterProperties = new ArrayList<StudyParameterProperty<?>>(3);
        // k defaults to 5, and its IntegerRange is built from 1, 5541 and 1, the same as for both
        // periods below.
        inputParameterProperties.add(new StudyParameterProperty<Integer>(inputParameterProperties.size(), STUDY_CODE,
                INPUT_PARAMETER_K, Integer.valueOf(5), new IntegerRange(Integer.valueOf(1), Integer.valueOf(5541),
                        Integer.valueOf(1))));
        inputParameterProperties.add(new StudyParameterProperty<Integer>(inputParameterProperties.size(), STUDY_CODE,
                INPUT_PARAMETER_SLOW_PERIOD, Integer.valueOf(5), new IntegerRange(Integer.valueOf(1), Integer
                        .valueOf(5541), Integer.valueOf(1))));
        // fastPeriod defaults to 8. PksAlgo counts it only in the source minimum, k + slowPeriod +
        // fastPeriod - 2 = 16 with the defaults, and not in the required points, k + slowPeriod -
        // 1 = 9.
        inputParameterProperties.add(new StudyParameterProperty<Integer>(inputParameterProperties.size(), STUDY_CODE,
                INPUT_PARAMETER_FAST_PERIOD, Integer.valueOf(8), new IntegerRange(Integer.valueOf(1), Integer
                        .valueOf(5541), Integer.valueOf(1))));
        return inputParameterProperties;
    }

    /**
     * Builds the input series properties.
     * 
     * @return the list< study series property>
     */
    public static final List<StudySeriesProperty> buildInputSeriesProperties() {
        // The input series properties are not built here but taken from ChartProperty's output
        // series, looked up by the input keys in highs, lows, closes order.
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
        final List<StudySeriesProperty> outputSeriesProperties = new ArrayList<StudySeriesProperty>(2);
        // percentK gets index 0 and percentD index 1, each with one DrawColor and drawn as a solid
        // line; Pks fetches them by these codes, not by index.
        outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE,
                OUTPUT_SERIES_PERCENT_K, new DrawColor[] { new DrawColor(0, 0, 204) }, DrawType.DRAW_LINE,
                DrawStyle.STYLE_SOLID));
        outputSeriesProperties.add(new StudySeriesProperty(outputSeriesProperties.size(), STUDY_CODE,
                OUTPUT_SERIES_PERCENT_D, new DrawColor[] { new DrawColor(0, 153, 51) }, DrawType.DRAW_LINE,
                DrawStyle.STYLE_SOLID));
        return outputSeriesProperties;
    }

    /**
     * Gets the single instance of PksProperty.
     * 
     * @return single instance of PksProperty
     */
    public static final PksProperty getInstance() {
        // The JVM initializes SingletonHolder once, on first use, so every call returns the same
        // object.
        return SingletonHolder.INSTANCE;
    }

    /**
     * Instantiates a new pks property.
     */
    private PksProperty() {
        // Calling this constructor first initializes this class, so STUDY_CODE has already been
        // read from IndicatorAlgo.PKS when the lists are built.
        super(STUDY_CODE, buildInputParameters(), buildInputSeriesProperties(), buildOutputSeriesProperties(), 50.0d);
    }

    /**
     * The Class SingletonHolder.
     */
    public static class SingletonHolder {

        /** The Constant INSTANCE. */
        public static final PksProperty INSTANCE = new PksProperty();
    }

}
