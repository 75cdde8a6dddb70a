/*
 * Holds and checks the parameters of one forecast study: period, displacement and the close series
 * it reads. Values arrive as maps keyed by TsfProperty's constants, either passed in directly or
 * built by the typed constructor. The map constructor extracts each value and throws
 * IllegalArgumentException when one is missing. getInputParameters and getInputSeries rebuild maps
 * from the stored fields instead of returning the maps that were passed in.
 */
package com.veldefen.atas.framework.markets.studies.tsf;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class TsfSettings extends StudyDataSettings {

    /**
     * Returns a new mutable map on each call. Period and displacement are autoboxed to Integer,
     * the type the map constructor reads them back as.
     */
    public static final Map<String, Object> buildInputParameters(int period, int displacement) {
        final Map<String, Object> inputParameters = new HashMap<String, Object>();

        inputParameters.put(TsfProperty.INPUT_PARAMETER_PERIOD, period);
        inputParameters.put(TsfProperty.INPUT_PARAMETER_DISPLACEMENT, displacement);

        return inputParameters;
    }

    public static final Map<String, Series> buildInputSeries(Series closes) {
        final Map<String, Series> inputSeries = new HashMap<String, Series>();

        inputSeries.put(TsfProperty.INPUT_SERIES_CLOSES, closes);

        return inputSeries;
    }

    public static final TsfSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        return new TsfSettings(inputParameters, inputSeries);
    }

    public final int period;
    public final int displacement;
    public final Series sourceCloses;

    public TsfSettings(int period, int displacement, Series sourceCloses) {
        this(buildInputParameters(period, displacement), buildInputSeries(sourceCloses));
    }

    public TsfSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        super(TsfProperty.getInstance(), inputParameters, inputSeries);

        // getParameterValue is asked for an Integer. A null result counts as an absent parameter
        // and ends construction with an exception, so no instance exists without both values.
        final Integer period = TsfProperty.getInstance().getParameterValue(TsfProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
        if (period == null) {
            throw new IllegalArgumentException("No value for paramer: " + TsfProperty.INPUT_PARAMETER_PERIOD + " specified for study: "
                    + TsfProperty.getInstance().getStudyCode());
        }
        this.period = period;

        final Integer displacement = TsfProperty.getInstance().getParameterValue(TsfProperty.INPUT_PARAMETER_DISPLACEMENT, inputParameters, Integer.class);
        if (displacement == null) {
            throw new IllegalArgumentException("No value for paramer: " + TsfProperty.INPUT_PARAMETER_DISPLACEMENT + " specified for study: "
                    + TsfProperty.getInstance().getStudyCode());
        }
        this.displacement = displacement;

        // The closes series is read straight from the map with no conversion. A missing key and a
        // null value raise the same exception.
        this.sourceCloses = inputSeries.get(TsfProperty.INPUT_SERIES_CLOSES);
        if (this.sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + TsfProperty.INPUT_SERIES_CLOSES + " specified for study: "
                    + TsfProperty.getInstance().getStudyCode());
        }
    }

    public final int getDisplacement() {
        return displacement;
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        return buildInputParameters(period, displacement);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(sourceCloses);
    }

    @Override
    public final int getPeriod() {
        return period;
    }

    public final Series getSourceCloses() {
        return sourceCloses;
    }

    @Override
    public int getSourceMinimumPoints() {
        // Delegates to the algorithm, which needs period closes, for example 9 with the default
        // period; displacement does not change the count.
        return IndicatorAlgo.TSF.getSourceMinimumPoints(period, displacement);
    }
}
