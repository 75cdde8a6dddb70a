/*
 * Holds and checks the four periods of one true strength index study and the close series it
 * reads. Parameters arrive as maps keyed by TsiProperty's constants, either passed in directly or
 * built by the typed constructor. The map constructor reads each period as an Integer and the
 * closes from the series map, and any missing entry raises IllegalArgumentException, so a
 * constructed instance always has all five values. getInputParameters and getInputSeries rebuild
 * fresh maps from the fields, and the getters supply Tsi with the arguments it passes to
 * IndicatorAlgo.TSI.
 */
package com.veldefen.atas.framework.markets.studies.tsi;

import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class TsiSettings extends StudyDataSettings {

    /**
     * Keys come from TsiProperty so the map constructor finds them again. The ints are boxed to
     * Integer, the type getParameterValue is asked for.
     */
    public static final Map<String, Object> buildInputParameters(int shortPeriod, int longPeriod, int signalPeriod, int momPeriod) {
        final Map<String, Object> inputParameters = new HashMap<String, Object>();

        inputParameters.put(TsiProperty.INPUT_PARAMETER_SHORT_PERIOD, shortPeriod);
        inputParameters.put(TsiProperty.INPUT_PARAMETER_LONG_PERIOD, longPeriod);
        inputParameters.put(TsiProperty.INPUT_PARAMETER_SIGNAL_PERIOD, signalPeriod);
        inputParameters.put(TsiProperty.INPUT_PARAMETER_MOM_PERIOD, momPeriod);

        return inputParameters;
    }

    public static final Map<String, Series> buildInputSeries(Series closes) {
        final Map<String, Series> inputSeries = new HashMap<String, Series>();

        inputSeries.put(TsiProperty.INPUT_SERIES_CLOSES, closes);

        return inputSeries;
    }

    public static final TsiSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        return new TsiSettings(inputParameters, inputSeries);
    }

    public final int shortPeriod;
    public final int longPeriod;
    public final int signalPeriod;
    public final int momPeriod;
    public final Series sourceCloses;

    /**
     * The typed values go through the same maps and checks as the map constructor, so both paths
     * validate in the same way.
     */
    public TsiSettings(int shortPeriod, int longPeriod, int signalPeriod, int momPeriod, Series closes) {
        this(buildInputParameters(shortPeriod, longPeriod, signalPeriod, momPeriod), buildInputSeries(closes));
    }

    public TsiSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        super(TsiProperty.getInstance(), inputParameters, inputSeries);

        // The parameters are checked in turn (short, long, signal, then momentum), so the
        // exception names the first missing one.
        final Integer shortPeriod = TsiProperty.getInstance().getParameterValue(TsiProperty.INPUT_PARAMETER_SHORT_PERIOD, inputParameters, Integer.class);
        if (shortPeriod == null) {
            throw new IllegalArgumentException("No value for paramer: " + TsiProperty.INPUT_PARAMETER_SHORT_PERIOD + " specified for study: "
                    + TsiProperty.getInstance().getStudyCode());
        }
        this.shortPeriod = shortPeriod;

        final Integer longPeriod = TsiProperty.getInstance().getParameterValue(TsiProperty.INPUT_PARAMETER_LONG_PERIOD, inputParameters, Integer.class);
        if (longPeriod == null) {
            throw new IllegalArgumentException("No value for paramer: " + TsiProperty.INPUT_PARAMETER_LONG_PERIOD + " specified for study: "
                    + TsiProperty.getInstance().getStudyCode());
        }
        this.longPeriod = longPeriod;

        final Integer signalPeriod = TsiProperty.getInstance().getParameterValue(TsiProperty.INPUT_PARAMETER_SIGNAL_PERIOD, inputParameters, Integer.class);
        if (signalPeriod == null) {
            throw new IllegalArgumentException("No value for paramer: " + TsiProperty.INPUT_PARAMETER_SIGNAL_PERIOD + " specified for study: "
                    + TsiProperty.getInstance().getStudyCode());
        }
        this.signalPeriod = signalPeriod;

        final Integer momPeriod = TsiProperty.getInstance().getParameterValue(TsiProperty.INPUT_PARAMETER_MOM_PERIOD, inputParameters, Integer.class);
        if (momPeriod == null) {
            throw new IllegalArgumentException("No value for paramer: " + TsiProperty.INPUT_PARAMETER_MOM_PERIOD + " specified for study: "
                    + TsiProperty.getInstance().getStudyCode());
        }
        this.momPeriod = momPeriod;

        // The closes are checked last, after all four periods. A null value under the key fails
        // the same way as a missing key.
        this.sourceCloses = inputSeries.get(TsiProperty.INPUT_SERIES_CLOSES);
        if (this.sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + TsiProperty.INPUT_SERIES_CLOSES + " specified for study: "
                    + TsiProperty.getInstance().getStudyCode());
        }
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // Each call returns a new map, so a caller that changes it does not alter these settings.
        return buildInputParameters(shortPeriod, longPeriod, signalPeriod, momPeriod);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(sourceCloses);
    }

    public final int getLongPeriod() {
        return longPeriod;
    }

    public final int getMomPeriod() {
        return momPeriod;
    }

    public final int getShortPeriod() {
        return shortPeriod;
    }

    public final int getSignalPeriod() {
        return signalPeriod;
    }

    public final Series getSourceCloses() {
        return sourceCloses;
    }
}
