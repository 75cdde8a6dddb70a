/*
 * Holds one alligator study's configuration: three smoothing periods, three display shifts and the
 * high and low source series. Both constructors end in the map-based one, which checks that every
 * parameter and both series are present and copies them into final fields. It throws
 * IllegalArgumentException on the first missing entry. The getters feed Aligator and the
 * algorithm, and getInputParameters and getInputSeries rebuild fresh maps from the fields.
 */
package com.veldefen.atas.framework.markets.studies.aligator;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class AligatorSettings extends StudyDataSettings {

    /**
     * Packs the six integers into a new HashMap under AligatorProperty's parameter keys; both the
     * typed constructor and getInputParameters use it, so their maps share one layout.
     */
    public static final Map<String, Object> buildInputParameters(
            int jawsPeriod, int teethPeriod, int lipsPeriod,
            int jawsShift, int teethShift, int lipsShift) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put(AligatorProperty.INPUT_PARAMETER_JAWS_PERIOD, Integer.valueOf(jawsPeriod));
        parameters.put(AligatorProperty.INPUT_PARAMETER_TEETH_PERIOD, Integer.valueOf(teethPeriod));
        parameters.put(AligatorProperty.INPUT_PARAMETER_LIPS_PERIOD, Integer.valueOf(lipsPeriod));
        parameters.put(AligatorProperty.INPUT_PARAMETER_JAWS_SHIFT, Integer.valueOf(jawsShift));
        parameters.put(AligatorProperty.INPUT_PARAMETER_TEETH_SHIFT, Integer.valueOf(teethShift));
        parameters.put(AligatorProperty.INPUT_PARAMETER_LIPS_SHIFT, Integer.valueOf(lipsShift));
        return parameters;
    }

    /**
     * Puts the two sources under the highs and lows keys; null values are stored as given and are
     * rejected only later by the map constructor.
     */
    public static final Map<String, Series> buildInputSeries(Series sourceHighs, Series sourceLows) {
        Map<String, Series> inputSeries = new HashMap<String, Series>();
        inputSeries.put(AligatorProperty.INPUT_SERIES_HIGHS, sourceHighs);
        inputSeries.put(AligatorProperty.INPUT_SERIES_LOWS, sourceLows);
        return inputSeries;
    }

    /**
     * Builds a new settings object on each call; nothing is cached here.
     */
    public static final AligatorSettings getInstance(Map<String, Object> parameters,
            Map<String, Series> inputSeries) {
        return new AligatorSettings(parameters, inputSeries);
    }

    /**
     * Smoothing periods for the three lines; the largest of them sets how many source points the
     * algorithm needs.
     */
    public final int jawsPeriod;

    public final int teethPeriod;

    public final int lipsPeriod;

    /**
     * Shifts only reach Aligator's series creation; AligatorAlgo's compute methods take no shift
     * argument.
     */
    public final int jawsShift;

    public final int teethShift;

    public final int lipsShift;

    public final Series sourceHighs;

    public final Series sourceLows;

    /**
     * Convenience form: packs the arguments into maps and delegates, so validation lives in one
     * place.
     */
    public AligatorSettings(int jawsPeriod, int teethPeriod, int lipsPeriod,
            int jawsShift, int teethShift, int lipsShift,
            Series sourceHighs, Series sourceLows) {
        this(
                buildInputParameters(jawsPeriod, teethPeriod, lipsPeriod,
                        jawsShift, teethShift, lipsShift),
                buildInputSeries(sourceHighs, sourceLows));
    }

    public AligatorSettings(
            Map<String, Object> parameters, Map<String, Series> inputSeries) {
        // The base class receives the maps before any of the checks below run.
        super(AligatorProperty.getInstance(), parameters, inputSeries);

        Integer value;

        // Each parameter is looked up through the property singleton as an Integer; a null result
        // stops construction with an error naming the parameter and the study code, and a non-null
        // value is unboxed into the final int field.
        value = AligatorProperty.getInstance().getParameterValue(AligatorProperty.INPUT_PARAMETER_JAWS_PERIOD, parameters, Integer.class);
        if (value == null) {
            throw new IllegalArgumentException("No value for paramer: " + AligatorProperty.INPUT_PARAMETER_JAWS_PERIOD +
                    " specified for study: " + AligatorProperty.getInstance().getStudyCode());
        }
        this.jawsPeriod = value;

        value = AligatorProperty.getInstance().getParameterValue(AligatorProperty.INPUT_PARAMETER_TEETH_PERIOD, parameters, Integer.class);
        if (value == null) {
            throw new IllegalArgumentException("No value for paramer: " + AligatorProperty.INPUT_PARAMETER_TEETH_PERIOD +
                    " specified for study: " + AligatorProperty.getInstance().getStudyCode());
        }
        this.teethPeriod = value;

        value = AligatorProperty.getInstance().getParameterValue(AligatorProperty.INPUT_PARAMETER_LIPS_PERIOD, parameters, Integer.class);
        if (value == null) {
            throw new IllegalArgumentException("No value for paramer: " + AligatorProperty.INPUT_PARAMETER_LIPS_PERIOD +
                    " specified for study: " + AligatorProperty.getInstance().getStudyCode());
        }
        this.lipsPeriod = value;

        value = AligatorProperty.getInstance().getParameterValue(AligatorProperty.INPUT_PARAMETER_JAWS_SHIFT, parameters, Integer.class);
        if (value == null) {
            throw new IllegalArgumentException("No value for paramer: " + AligatorProperty.INPUT_PARAMETER_JAWS_SHIFT +
                    " specified for study: " + AligatorProperty.getInstance().getStudyCode());
        }
        this.jawsShift = value;

        value = AligatorProperty.getInstance().getParameterValue(AligatorProperty.INPUT_PARAMETER_TEETH_SHIFT, parameters, Integer.class);
        if (value == null) {
            throw new IllegalArgumentException("No value for paramer: " + AligatorProperty.INPUT_PARAMETER_TEETH_SHIFT +
                    " specified for study: " + AligatorProperty.getInstance().getStudyCode());
        }
        this.teethShift = value;

        value = AligatorProperty.getInstance().getParameterValue(AligatorProperty.INPUT_PARAMETER_LIPS_SHIFT, parameters, Integer.class);
        if (value == null) {
            throw new IllegalArgumentException("No value for paramer: " + AligatorProperty.INPUT_PARAMETER_LIPS_SHIFT +
                    " specified for study: " + AligatorProperty.getInstance().getStudyCode());
        }
        this.lipsShift = value;

        // Series are read straight from the map rather than through the property; a missing or
        // null entry fails the same way as a missing parameter.
        this.sourceHighs = inputSeries.get(AligatorProperty.INPUT_SERIES_HIGHS);
        if (this.sourceHighs == null) {
            throw new IllegalArgumentException("No series: " + AligatorProperty.INPUT_SERIES_HIGHS +
                    " specified for study: " + AligatorProperty.getInstance().getStudyCode());
        }
        this.sourceLows = inputSeries.get(AligatorProperty.INPUT_SERIES_LOWS);
        if (this.sourceLows == null) {
            throw new IllegalArgumentException("No series: " + AligatorProperty.INPUT_SERIES_LOWS +
                    " specified for study: " + AligatorProperty.getInstance().getStudyCode());
        }
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // Returns a fresh map on each call, built from the fields, so changing it does not alter
        // these settings.
        return buildInputParameters(jawsPeriod, teethPeriod, lipsPeriod,
                jawsShift, teethShift, lipsShift);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        // Also a new map per call, holding the same series references as the fields.
        return buildInputSeries(sourceHighs, sourceLows);
    }

    public int getJawsPeriod() {
        return jawsPeriod;
    }

    public int getJawsShift() {
        return jawsShift;
    }

    public int getLipsPeriod() {
        return lipsPeriod;
    }

    public int getLipsShift() {
        return lipsShift;
    }

    public Series getSourceHighs() {
        return sourceHighs;
    }

    public Series getSourceLows() {
        return sourceLows;
    }

    @Override
    public int getSourceMinimumPoints() {
        // Largest of the three periods, e.g. 13 with the defaults 13/8/5.
        return IndicatorAlgo.ALIGATOR.getSourceMinimumPoints(jawsPeriod, teethPeriod, lipsPeriod);
    }

    public int getTeethPeriod() {
        return teethPeriod;
    }

    public int getTeethShift() {
        return teethShift;
    }
}
