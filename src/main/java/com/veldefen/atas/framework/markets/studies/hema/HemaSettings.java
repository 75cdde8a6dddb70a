/*
 * Carries the smoothing period, trend period and close series for one Hema study, read and checked
 * on construction. The convenience constructor packs its arguments into maps and calls the
 * map-based one. That one hands the maps to StudyDataSettings, then reads each value back through
 * HemaProperty and throws IllegalArgumentException when one is absent. getInputParameters and
 * getInputSeries return fresh maps built from the stored values.
 */
package com.veldefen.atas.framework.markets.studies.hema;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class HemaSettings extends StudyDataSettings {

    public final int period;
    public final int trendPeriod;
    public final Series sourceCloses;

    /**
     * Values are boxed to Integer, the type the map constructor asks getParameterValue for.
     */
    public static final Map<String, Object> buildInputParameters(int period, int trendPeriod) {
        final Map<String, Object> parameters = new HashMap<>();

        parameters.put(HemaProperty.INPUT_PARAMETER_PERIOD, period);
        parameters.put(HemaProperty.INPUT_PARAMETER_TREND_PERIOD, trendPeriod);

        return parameters;
    }

    public static final Map<String, Series> buildInputSeries(Series sourceCloses) {
        final Map<String, Series> series = new HashMap<>();

        series.put(HemaProperty.INPUT_SERIES_CLOSES, sourceCloses);

        return series;
    }

    public HemaSettings(int period, int trendPeriod, Series sourceCloses) {
        this(buildInputParameters(period, trendPeriod), buildInputSeries(sourceCloses));
    }

    public HemaSettings(Map<String, Object> parameters, Map<String, Series> series) {
        super(HemaProperty.getInstance(), parameters, series);

        // getParameterValue reads the period as an Integer. A null result means it is missing, and
        // construction fails; no range check is made here.
        Integer integerParam = HemaProperty.getInstance().getParameterValue(HemaProperty.INPUT_PARAMETER_PERIOD, parameters, Integer.class);
        if (integerParam == null) {
            throw new IllegalArgumentException("No value for paramer: " + HemaProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + HemaProperty.getInstance().getStudyCode());
        }

        this.period = integerParam.intValue();

        integerParam = HemaProperty.getInstance().getParameterValue(HemaProperty.INPUT_PARAMETER_TREND_PERIOD, parameters, Integer.class);
        if (integerParam == null) {
            throw new IllegalArgumentException("No value for paramer: " + HemaProperty.INPUT_PARAMETER_TREND_PERIOD + " specified for study: " + HemaProperty.getInstance().getStudyCode());
        }

        this.trendPeriod = integerParam.intValue();

        // The series is checked last, so a missing parameter is reported before a missing series.
        this.sourceCloses = series.get(HemaProperty.INPUT_SERIES_CLOSES);
        if (this.sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + HemaProperty.INPUT_SERIES_CLOSES + " specified for study: " + HemaProperty.getInstance().getStudyCode());
        }
    }

    /**
     * Builds a new HemaSettings instance out of the given settings.
     * 
     * @param parameters
     *            the parameters to apply.
     * @param series
     *            the input series to apply.
     * @return HemaSettings instance
     */
    public static final HemaSettings getInstance(Map<String, Object> parameters, Map<String, Series> series) {
        return new HemaSettings(parameters, series);
    }

    /**
     * Rebuilt from the fields on each call, so the returned map can be edited without changing
     * these settings.
     */
    @Override
    public final Map<String, Object> getInputParameters() {
        return buildInputParameters(this.period, this.trendPeriod);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(this.sourceCloses);
    }

    /**
     * Overrides a base-class getter, so code holding only StudyDataSettings can read the period.
     */
    @Override
    public final int getPeriod() {
        return this.period;
    }

    public final Series getSourceCloses() {
        return this.sourceCloses;
    }

    /**
     * Delegates to the algorithm, which returns 1 whatever the periods are.
     */
    @Override
    public int getSourceMinimumPoints() {
        return IndicatorAlgo.HEMA.getSourceMinimumPoints(this.period, this.trendPeriod);
    }
    
    public final int getTrendPeriod() {
        return this.trendPeriod;
    }

}
