/*
 * Carries the inputs of one directional movement study, the period and the high, low and close
 * series, validated from name-keyed maps when constructed. The map constructor does the
 * validation; getInstance calls it directly and the typed constructor builds the maps first and
 * delegates to it. getInputParameters and getInputSeries rebuild equivalent maps from the stored
 * fields, and Dmi reads the fields through the getters to run the calculation.
 */
package com.veldefen.atas.framework.markets.studies.dmi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class DmiSettings extends StudyDataSettings {


    // -----------------------------------------------------------------------------------------------------------------
    // Instance Variables
    // -----------------------------------------------------------------------------------------------------------------
    public final int period;
    /**
     * Checked in the constructor, so never null once an instance exists, like the other two
     * series.
     */
    public final Series sourceHighs;
    public final Series sourceLows;
    public final Series sourceCloses;

    /**
     * The base class receives the maps first; then the period and each series are read by their
     * DmiProperty keys, and any missing one throws IllegalArgumentException naming the key and the
     * study code.
     */
    public DmiSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        super(DmiProperty.getInstance(), inputParameters, inputSeries);

        // A null from the lookup stops construction with an exception before any series is read.
        final Integer parameterValue = DmiProperty.getInstance()
                .getParameterValue(DmiProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
        if (parameterValue == null) {
            throw new IllegalArgumentException("No value for paramer: "
                    + DmiProperty.INPUT_PARAMETER_PERIOD + " specified for study: "
                    + DmiProperty.getInstance().getStudyCode());
        }
        // Unboxed into the int field; no range check happens here, the 1 to 999 range is declared
        // in DmiProperty's parameter definition.
        this.period = parameterValue;

        // Series are checked as highs, lows, closes, so when several are missing the message names
        // the first of these.
        sourceHighs = inputSeries.get(DmiProperty.INPUT_SERIES_HIGHS);
        if (sourceHighs == null) {
            throw new IllegalArgumentException("No series: "
                    + DmiProperty.INPUT_SERIES_HIGHS + " specified for study: "
                    + DmiProperty.getInstance().getStudyCode());
        }

        sourceLows = inputSeries.get(DmiProperty.INPUT_SERIES_LOWS);
        if (sourceLows == null) {
            throw new IllegalArgumentException("No series: "
                    + DmiProperty.INPUT_SERIES_LOWS + " specified for study: "
                    + DmiProperty.getInstance().getStudyCode());
        }

        sourceCloses = inputSeries.get(DmiProperty.INPUT_SERIES_CLOSES);
        if (sourceCloses == null) {
            throw new IllegalArgumentException("No series: "
                    + DmiProperty.INPUT_SERIES_CLOSES + " specified for study: "
                    + DmiProperty.getInstance().getStudyCode());
        }
    }
    
    
    // -----------------------------------------------------------------------------------------------------------------
    // Static Methods
    // -----------------------------------------------------------------------------------------------------------------

    public static final Map<String, Object> buildInputParameters(final int period) {
        // A new map on every call, so a caller can change it without affecting any settings
        // object.
        final Map<String, Object> inputParameters = new HashMap<String, Object>();
        inputParameters.put(DmiProperty.INPUT_PARAMETER_PERIOD, period);
        return inputParameters;
    }

    public static final Map<String, Series> buildInputSeries(final Series sourceHighs, final Series sourceLows, final Series sourceCloses) {
        final Map<String, Series> inputSeries = new HashMap<String, Series>();
        inputSeries.put(DmiProperty.INPUT_SERIES_HIGHS, sourceHighs);
        inputSeries.put(DmiProperty.INPUT_SERIES_LOWS, sourceLows);
        inputSeries.put(DmiProperty.INPUT_SERIES_CLOSES, sourceCloses);
        return inputSeries;
    }

    public static final DmiSettings getInstance(final Map<String, Object> inputParameters,
                                                final Map<String, Series> inputSeries) {
        // No caching here; every call builds a new settings object and repeats the validation.
        return new DmiSettings(inputParameters, inputSeries);
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // Rebuilt from the field each time rather than keeping the map passed in, so the result
        // holds only the period key.
        return DmiSettings.buildInputParameters(period);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return DmiSettings.buildInputSeries(sourceHighs, sourceLows, sourceCloses);
    }

    public DmiSettings(final int period, final Series sourceHighs, final Series sourceLows, final Series sourceCloses) {
        // Packs the typed values into maps so they pass through the same validation as the map
        // constructor.
        this(DmiSettings.buildInputParameters(period), DmiSettings.buildInputSeries(sourceHighs, sourceLows, sourceCloses));
    }

    @Override
    public final int getPeriod() {
        return period;
    }

    public final Series getSourceCloses() {
        return sourceCloses;
    }

    public final Series getSourceHighs() {
        return sourceHighs;
    }

    public final Series getSourceLows() {
        return sourceLows;
    }

    @Override
    public int getSourceMinimumPoints() {
        // Delegates to IndicatorAlgo.DMI so the minimum follows the algorithm's own rule rather
        // than a second copy here.
        return IndicatorAlgo.DMI.getSourceMinimumPoints(period);
    }
}
