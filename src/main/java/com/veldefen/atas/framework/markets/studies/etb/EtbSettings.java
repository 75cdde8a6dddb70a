/*
 * Checked inputs for one ETB study: the period, sf and the closes series. Values arrive as maps
 * keyed by the EtbProperty codes, are checked, and are copied into final fields. On request they
 * are turned back into fresh maps, so the map constructor and the typed constructor end in the
 * same state. The minimum source size comes from IndicatorAlgo.ETB.
 */
package com.veldefen.atas.framework.markets.studies.etb;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class EtbSettings extends StudyDataSettings {
    public final int period;
    public final double sf;
    public final Series sourceCloses;

    public EtbSettings(Map<String, Object> p_InputParameters, Map<String, Series> p_InputSeries) {
        // The raw maps reach the superclass before any check, so a missing value is rejected only
        // after the super constructor has run.
        super(EtbProperty.getInstance(), p_InputParameters, p_InputSeries);

        // A null result is turned into an IllegalArgumentException naming the parameter and the
        // study code; the same rule applies to sf below.
        Integer tempPeriod = EtbProperty.getInstance().getParameterValue(EtbProperty.INPUT_PARAMETER_PERIOD, p_InputParameters, Integer.class);
        if (tempPeriod == null) {
            throw new IllegalArgumentException("No value for paramer: " + EtbProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + EtbProperty.getInstance().getStudyCode());
        }
        period = tempPeriod;

        Double tempSf = EtbProperty.getInstance().getParameterValue(EtbProperty.INPUT_PARAMETER_SF, p_InputParameters, Double.class);
        if (tempSf == null) {
            throw new IllegalArgumentException("No value for paramer: " + EtbProperty.INPUT_PARAMETER_SF + " specified for study: " + EtbProperty.getInstance().getStudyCode());
        }
        sf = tempSf;

        // The closes series is required: an absent key and a null value both throw.
        sourceCloses = p_InputSeries.get(EtbProperty.INPUT_SERIES_CLOSES);
        if (sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + EtbProperty.INPUT_SERIES_CLOSES + " specified for study: " + EtbProperty.getInstance().getStudyCode());
        }
    }

    public EtbSettings(int period, double sf, Series closes) {
        // Wraps the typed values into maps so that all validation runs through the map
        // constructor.
        this(buildInputParameters(period, sf), buildInputSeries(closes));
    }

    public static final Map<String, Object> buildInputParameters(int period, double sf) {
        Map<String, Object> result = new HashMap<String, Object>();

        result.put(EtbProperty.INPUT_PARAMETER_PERIOD, period);
        result.put(EtbProperty.INPUT_PARAMETER_SF, sf);

        return result;
    }

    public static final Map<String, Series> buildInputSeries(Series closes) {
        Map<String, Series> result = new HashMap<String, Series>();

        result.put(EtbProperty.INPUT_SERIES_CLOSES, closes);

        return result;
    }

    public static final EtbSettings getInstance(Map<String, Object> p_InputParameters, Map<String, Series> p_InputSeries) {
        return new EtbSettings(p_InputParameters, p_InputSeries);
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // Builds a new map on each call, so changes a caller makes to it never reach the final
        // fields.
        return buildInputParameters(period, sf);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(sourceCloses);
    }

    @Override
    public final int getPeriod() {
        return period;
    }

    public final double getSf() {
        return sf;
    }

    public final Series getSourceCloses() {
        return sourceCloses;
    }

    @Override
    public int getSourceMinimumPoints() {
        // Delegates to the algorithm, which returns period itself, so the default of 20 needs at
        // least 20 closes.
        return IndicatorAlgo.ETB.getSourceMinimumPoints(period, sf);
    }
}
