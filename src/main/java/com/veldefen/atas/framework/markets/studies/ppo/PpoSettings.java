/*
 * PpoSettings carries the slow and fast periods and the close series that define one PPO study,
 * and checks them when it is constructed. Values come either from generic maps keyed by
 * PpoProperty's names or from the typed constructor, which packs its arguments into those maps
 * first. getInputParameters and getInputSeries rebuild fresh maps from the fields, so the map form
 * and the fields always agree. Ppo reads the typed getters when it computes.
 */
package com.veldefen.atas.framework.markets.studies.ppo;

import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class PpoSettings extends StudyDataSettings {

    public static final Map<String, Object> buildInputParameters(int slowPeriod, int fastPeriod) {
        // The ints are autoboxed into Integer values under the parameter names PpoProperty
        // defines.
        Map<String, Object> inputParameters = new HashMap<String, Object>();
        inputParameters.put(PpoProperty.INPUT_PARAMETER_SLOW_PERIOD, slowPeriod);
        inputParameters.put(PpoProperty.INPUT_PARAMETER_FAST_PERIOD, fastPeriod);
        return inputParameters;
    }

    public static final Map<String, Series> buildInputSeries(Series sourceCloses) {
        Map<String, Series> inputSeries = new HashMap<String, Series>();
        inputSeries.put(PpoProperty.INPUT_SERIES_CLOSES, sourceCloses);
        return inputSeries;
    }

    /**
     * Creates a new object on every call; no caching is done here.
     */
    public static final PpoSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        return new PpoSettings(inputParameters, inputSeries);
    }

    public final int slowPeriod;

    public final int fastPeriod;

    public final Series sourceCloses;

    @Override
    public final Map<String, Object> getInputParameters() {
        // Returns a new HashMap on every call, so a caller can modify the result without affecting
        // these settings.
        return buildInputParameters(this.slowPeriod, this.fastPeriod);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(this.sourceCloses);
    }

    public final int getSlowPeriod() {
        return slowPeriod;
    }

    public final int getFastPeriod() {
        return fastPeriod;
    }

    public final Series getSourceCloses() {
        return sourceCloses;
    }

    public PpoSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        super(PpoProperty.getInstance(), inputParameters, inputSeries);
        // The null check comes before the assignment because unboxing a null Integer into the int
        // field would throw a NullPointerException instead of this clearer error.
        Integer slowPeriod = PpoProperty.getInstance().getParameterValue(PpoProperty.INPUT_PARAMETER_SLOW_PERIOD, inputParameters, Integer.class);
        if (slowPeriod == null) {
            throw new IllegalArgumentException("No value for paramer: " + PpoProperty.INPUT_PARAMETER_SLOW_PERIOD + " specified for study: " + PpoProperty.getInstance().getStudyCode());
        }
        this.slowPeriod = slowPeriod;
        Integer fastPeriod = PpoProperty.getInstance().getParameterValue(PpoProperty.INPUT_PARAMETER_FAST_PERIOD, inputParameters, Integer.class);
        if (fastPeriod == null) {
            throw new IllegalArgumentException("No value for paramer: " + PpoProperty.INPUT_PARAMETER_FAST_PERIOD + " specified for study: " + PpoProperty.getInstance().getStudyCode());
        }
        this.fastPeriod = fastPeriod;
        // The series is read straight from the map, not through the property, so a missing key and
        // a null entry both fail here.
        Series sourceCloses = inputSeries.get(PpoProperty.INPUT_SERIES_CLOSES);
        if (sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + PpoProperty.INPUT_SERIES_CLOSES + " specified for study: " + PpoProperty.getInstance().getStudyCode());
        }
        this.sourceCloses = sourceCloses;
    }

    public PpoSettings(int slowPeriod, int fastPeriod, Series sourceCloses) {
        // Routes through the map constructor so both construction paths run the same checks; a
        // null sourceCloses is rejected there.
        this(PpoSettings.buildInputParameters(slowPeriod, fastPeriod), PpoSettings.buildInputSeries(sourceCloses));
    }

}
