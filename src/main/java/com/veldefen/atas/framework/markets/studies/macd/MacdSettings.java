/*
 * Immutable, checked settings for a MACD study: the three smoothing values and the closes series.
 * Values come either directly or as maps keyed by MacdProperty constants. The direct constructor
 * packs them into maps and delegates, so both paths share the same checks. getInputParameters and
 * getInputSeries rebuild those maps from the fields.
 */
package com.veldefen.atas.framework.markets.studies.macd;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class MacdSettings extends StudyDataSettings {

    /**
     * Stored as doubles. MacdAlgo casts each to int for the EMA period but uses the raw value in
     * the factor, so sf1=12.7 gives period 12 and factor 2/13.7.
     */
    public final double sf1;
    public final double sf2;
    public final double sf3;

    public final Series sourceCloses;

    public MacdSettings(double sf1, double sf2, double sf3, Series sourceCloses) {
        // Packs the arguments into fresh maps so the map constructor does all validation.
        this(buildInputParameters(sf1, sf2, sf3), buildInputSeries(sourceCloses));
    }

    public MacdSettings(Map<String, Object> parameters, Map<String, Series> inputSeries) {
        // The superclass receives the raw maps before any field is checked here.
        super(MacdProperty.getInstance(), parameters, inputSeries);

        // If getParameterValue returns null, construction aborts with IllegalArgumentException
        // naming the parameter and study code. sf2 and sf3 follow the same rule.
        final Double sf1 = MacdProperty.getInstance().getParameterValue(MacdProperty.INPUT_PARAMETER_SF1, parameters, Double.class);
        if (sf1 == null) {
            throw new IllegalArgumentException("No value for paramer: " + MacdProperty.INPUT_PARAMETER_SF1 + " specified for study: " + MacdProperty.getInstance().getStudyCode());
        } else {
            this.sf1 = sf1;
        }
        final Double sf2 = MacdProperty.getInstance().getParameterValue(MacdProperty.INPUT_PARAMETER_SF2, parameters, Double.class);
        if (sf2 == null) {
            throw new IllegalArgumentException("No value for paramer: " + MacdProperty.INPUT_PARAMETER_SF2 + " specified for study: " + MacdProperty.getInstance().getStudyCode());
        } else {
            this.sf2 = sf2;
        }
        final Double sf3 = MacdProperty.getInstance().getParameterValue(MacdProperty.INPUT_PARAMETER_SF3, parameters, Double.class);
        if (sf3 == null) {
            throw new IllegalArgumentException("No value for paramer: " + MacdProperty.INPUT_PARAMETER_SF3 + " specified for study: " + MacdProperty.getInstance().getStudyCode());
        } else {
            this.sf3 = sf3;
        }

        // A missing "closes" key or a null entry fails the same way.
        this.sourceCloses = inputSeries.get(MacdProperty.INPUT_SERIES_CLOSES);
        if (sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + MacdProperty.INPUT_SERIES_CLOSES + " specified for study: " + MacdProperty.getInstance().getStudyCode());
        }
    }

    /**
     * Returns a new HashMap on each call, with the doubles boxed.
     */
    public static final Map<String, Object> buildInputParameters(double sf1, double sf2, double sf3) {
        final Map<String, Object> map = new HashMap<>();
        map.put(MacdProperty.INPUT_PARAMETER_SF1, sf1);
        map.put(MacdProperty.INPUT_PARAMETER_SF2, sf2);
        map.put(MacdProperty.INPUT_PARAMETER_SF3, sf3);
        return map;
    }

    public static final Map<String, Series> buildInputSeries(Series closes) {
        final Map<String, Series> map = new HashMap<>();
        map.put(MacdProperty.INPUT_SERIES_CLOSES, closes);
        return map;
    }

    public final static MacdSettings getInstance(Map<String, Object> parameters, Map<String, Series> inputSeries) {
        return new MacdSettings(parameters, inputSeries);
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // Built fresh from the fields, so changing the returned map cannot alter these settings.
        return buildInputParameters(sf1, sf2, sf3);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(sourceCloses);
    }

    public final double getSf1() {
        return sf1;
    }

    public final double getSf2() {
        return sf2;
    }

    public final double getSf3() {
        return sf3;
    }

    public final Series getSourceCloses() {
        return sourceCloses;
    }

    @Override
    public int getSourceMinimumPoints() {
        // Delegates to the MACD algorithm; the defaults 12, 26, 9 give 34.
        return IndicatorAlgo.MACD.getSourceMinumumPoints(sf1, sf2, sf3);
    }
}
