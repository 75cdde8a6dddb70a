/*
 * Carries one APO configuration: the fast and slow periods and the close source series. The map
 * constructor reads each value back using ApoProperty's names and throws IllegalArgumentException
 * when one is missing. The int constructor builds those maps first and then delegates to the map
 * constructor. getInputParameters and getInputSeries rebuild maps from the fields, and
 * getSourceMinimumPoints asks IndicatorAlgo.APO for the larger period.
 */
package com.veldefen.atas.framework.markets.studies.apo;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class ApoSettings extends StudyDataSettings {

    /**
     * Returns a new mutable map on each call, with the ints boxed as Integer to match the
     * Integer.class lookup in the constructor.
     */
    public final static Map<String, Object> buildInputParameters(final int fastPeriod, final int slowPeriod) {

        final Map<String, Object> parameters = new HashMap<>();

        parameters.put(ApoProperty.INPUT_PARAMETER_FAST_PERIOD, fastPeriod);
        parameters.put(ApoProperty.INPUT_PARAMETER_SLOW_PERIOD, slowPeriod);

        return parameters;
    }

    public final static Map<String, Series> buildInputSeries(final Series closes) {

        final Map<String, Series> inputSeries = new HashMap<>();

        inputSeries.put(ApoProperty.INPUT_SERIES_CLOSES, closes);

        return inputSeries;
    }


    //[Input Parameters
    public final int fastPeriod;
    public final int slowPeriod;

    public final int getFastPeriod() {
        return fastPeriod;
    }

    public final int getSlowPeriod() {
        return slowPeriod;
    }
    //]

    //[Input Series
    public final Series sourceCloses;

    public final Series getSourceCloses() {
        return sourceCloses;
    }
    //]

    @Override
    public final Map<String, Object> getInputParameters() {
        // Rebuilt from the fields on every call, so changing the returned map does not alter these
        // settings.
        return buildInputParameters(getFastPeriod(), getSlowPeriod());
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(getSourceCloses());
    }

    @Override
    public int getSourceMinimumPoints() {

        // Delegates to the algorithm, which takes the larger period; 14 and 26 give 26.
        return IndicatorAlgo.APO.getSourceMinimumPoints(getFastPeriod(), getSlowPeriod());
    }

    public ApoSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        // The raw maps reach the base class before any check below runs.
        super(ApoProperty.getInstance(), inputParameters, inputSeries);

        //[Parameters
        final Integer fastPeriod = ApoProperty.getInstance().getParameterValue(ApoProperty.INPUT_PARAMETER_FAST_PERIOD, inputParameters, Integer.class);
        if(fastPeriod == null) {
            throw new IllegalArgumentException("No value for paramer: " + ApoProperty.INPUT_PARAMETER_FAST_PERIOD + " specified for study: " + ApoProperty.getInstance().getStudyCode());
        }
        this.fastPeriod = fastPeriod.intValue();

        final Integer slowPeriod = ApoProperty.getInstance().getParameterValue(ApoProperty.INPUT_PARAMETER_SLOW_PERIOD, inputParameters, Integer.class);
        if(slowPeriod == null) {
            throw new IllegalArgumentException("No value for paramer: " + ApoProperty.INPUT_PARAMETER_SLOW_PERIOD + " specified for study: " + ApoProperty.getInstance().getStudyCode());
        }
        this.slowPeriod = slowPeriod.intValue();
        //]

        //[Input Series
        final Series sourceCloses = inputSeries.get(ApoProperty.INPUT_SERIES_CLOSES);
        if(sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + ApoProperty.INPUT_SERIES_CLOSES + " specified for study: " + ApoProperty.getInstance().getStudyCode());
        }
        this.sourceCloses = sourceCloses;
        //]
    }

    /**
     * Creates a new settings object on every call; nothing is cached here.
     */
    public final static ApoSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        return new ApoSettings(inputParameters, inputSeries);
    }

    public ApoSettings(final int fastPeriod, final int slowPeriod, final Series closes) {

        // Wraps the plain values in maps and runs the map constructor, so the same checks apply.
        this(buildInputParameters(fastPeriod, slowPeriod), buildInputSeries(closes));
    }
}
