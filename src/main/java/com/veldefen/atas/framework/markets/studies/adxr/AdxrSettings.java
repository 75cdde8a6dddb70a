/*
 * Carries the checked inputs of one ADXR study: the period, the smoothing period and the close,
 * high and low series. Values arrive either as two ints and three series, or as parameter and
 * series maps. The int form is turned into maps, so both paths go through the same constructor
 * checks. getInputParameters and getInputSeries rebuild fresh maps from the final fields, and
 * getSourceMinimumPoints takes its count from the ADXR algorithm.
 */
package com.veldefen.atas.framework.markets.studies.adxr;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class AdxrSettings extends StudyDataSettings {
    
    /****************************************************************
     * STATIC BUILDER METHODS                                       *
     ***************************************************************/

    public static final Map<String, Object> buildInputParameters(final int period, final int smthPeriod) {
        // A fresh HashMap holding the ints boxed as Integer, the type the constructor asks
        // getParameterValue for.
        final Map<String, Object> retval = new HashMap<>();
        retval.put(AdxrProperty.INPUT_PARAMETER_PERIOD, period);
        retval.put(AdxrProperty.INPUT_PARAMETER_PERIOD_SMTH, smthPeriod);
        return retval;
    }

    /**
     * Series are stored as given; a null series here makes the constructor throw.
     */
    public static final Map<String, Series> buildInputSeries(final Series closes, final Series highs, final Series lows) {
        final Map<String, Series> retval = new HashMap<>();
        retval.put(AdxrProperty.INPUT_SERIES_CLOSES, closes);
        retval.put(AdxrProperty.INPUT_SERIES_HIGHS, highs);
        retval.put(AdxrProperty.INPUT_SERIES_LOWS, lows);
        return retval;
    }

    /**
     * Builds a new object on every call; nothing is cached at this level.
     */
    public static final AdxrSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        return new AdxrSettings(inputParameters, inputSeries);
    }

    /****************************************************************
     * INSTANCE VARIABLES                                           *
     ***************************************************************/
    public final int period;
    public final int smthPeriod;
    public final Series sourceCloses;
    public final Series sourceHighs;
    public final Series sourceLows;

    /****************************************************************
     * StudyDataSettings INSTANCE METHODS                           *
     ***************************************************************/

    @Override
    public final Map<String, Object> getInputParameters() {
        // Each call builds a new map from the final fields, so edits to the returned map do not
        // reach these settings.
        return buildInputParameters(this.period,this.smthPeriod);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(this.sourceCloses, this.sourceHighs, this.sourceLows);
    }

    @Override
    public int getPeriod() {
        return period;
    }

    public int getSmthPeriod() {
        return smthPeriod;
    }
    public Series getSourceCloses() {
        return sourceCloses;
    }
    public Series getSourceHighs() {
        return sourceHighs;
    }
    public Series getSourceLows() {
        return sourceLows;
    }

    @Override
    public int getSourceMinimumPoints() {
        // Delegates to the ADXR algorithm, which returns 2 * period + 1, so period 14 needs 29
        // points; smthPeriod is passed but not used there.
        return IndicatorAlgo.ADXR.getSourceMinimumPoints(period, smthPeriod);
    }

    public AdxrSettings(final int period, final int smthPeriod,
            final Series sourceCloses, final Series sourceHighs, final Series sourceLows) {
        // Converts the arguments to maps first, so this path shares the checks of the map
        // constructor.
        this(buildInputParameters(period, smthPeriod), buildInputSeries(sourceCloses, sourceHighs, sourceLows));
    }

    public AdxrSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        // The superclass receives the property and both maps before any value is checked here.
        super(AdxrProperty.getInstance(), inputParameters, inputSeries);

        // A null result becomes an IllegalArgumentException naming the parameter key and the study
        // code.
        final Integer _period = AdxrProperty.getInstance().getParameterValue(AdxrProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
        if (_period == null) {
            throw new IllegalArgumentException("No value for paramer: " + AdxrProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + AdxrProperty.getInstance().getStudyCode());
        }
        // Unboxed into the final field only after the null check.
        this.period = _period;

        final Integer _smthPeriod = AdxrProperty.getInstance().getParameterValue(AdxrProperty.INPUT_PARAMETER_PERIOD_SMTH, inputParameters, Integer.class);
        if (_smthPeriod == null) {
            throw new IllegalArgumentException("No value for paramer: " + AdxrProperty.INPUT_PARAMETER_PERIOD_SMTH + " specified for study: " + AdxrProperty.getInstance().getStudyCode());
        }
        this.smthPeriod = _smthPeriod;

        // Series are checked in the order highs, lows, closes; the first missing one throws, and
        // the later ones are not looked at.
        this.sourceHighs = inputSeries.get(AdxrProperty.INPUT_SERIES_HIGHS);
        if (this.sourceHighs == null) {
            throw new IllegalArgumentException("No series: " + AdxrProperty.INPUT_SERIES_HIGHS + " specified for study: " + AdxrProperty.getInstance().getStudyCode());
        }
        this.sourceLows = inputSeries.get(AdxrProperty.INPUT_SERIES_LOWS);
        if (this.sourceLows == null) {
            throw new IllegalArgumentException("No series: " + AdxrProperty.INPUT_SERIES_LOWS + " specified for study: " + AdxrProperty.getInstance().getStudyCode());
        }
        this.sourceCloses = inputSeries.get(AdxrProperty.INPUT_SERIES_CLOSES);
        if (this.sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + AdxrProperty.INPUT_SERIES_CLOSES + " specified for study: " + AdxrProperty.getInstance().getStudyCode());
        }
    }
}
