/*
 * Immutable, checked settings for the envelope study: the SMA period, the band distance in percent
 * and the closes series. Values come either directly or as maps keyed by MaebProperty constants.
 * The direct constructor packs them into maps and delegates, so both paths share the same checks.
 * The map getters rebuild fresh maps from the fields.
 */
package com.veldefen.atas.framework.markets.studies.maeb;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class MaebSettings extends StudyDataSettings {

    /**
     * Used by MaebAlgo both as the SMA window length and as the number of closes required.
     */
    public final int envelopePeriod;
    /**
     * A percentage of the average, so 0.5 puts each band 0.5% away from the middle line.
     */
    public final double bandDistance;

    public final Series sourceCloses;

    public MaebSettings(int envelopePeriod, double bandDistance, Series sourceCloses) {
        // Packs the arguments into fresh maps so the map constructor does all validation.
        this(buildInputParameters(envelopePeriod,  bandDistance), buildInputSeries(sourceCloses));
    }

    public MaebSettings(Map<String, Object> parameters, Map<String, Series> inputSeries) {
        // The superclass receives the raw maps before any field is checked here.
        super(MaebProperty.getInstance(), parameters, inputSeries);

        // The period is read as Integer.class. A null result aborts construction with
        // IllegalArgumentException naming the parameter and study code.
        final Integer envelopePeriod = MaebProperty.getInstance().getParameterValue(MaebProperty.INPUT_PARAMETER_ENVELOPE_PERIOD, parameters, Integer.class);
        if (envelopePeriod == null) {
            throw new IllegalArgumentException("No value for paramer: " + MaebProperty.INPUT_PARAMETER_ENVELOPE_PERIOD + " specified for study: " + MaebProperty.getInstance().getStudyCode());
        } else {
            this.envelopePeriod = envelopePeriod;
        }

        // The band distance is read as Double.class and follows the same rule when null.
        final Double bandDistance = MaebProperty.getInstance().getParameterValue(MaebProperty.INPUT_PARAMETER_BAND_DISTANCE, parameters, Double.class);
        if (bandDistance == null) {
            throw new IllegalArgumentException("No value for paramer: " + MaebProperty.INPUT_PARAMETER_BAND_DISTANCE + " specified for study: " + MaebProperty.getInstance().getStudyCode());
        } else {
            this.bandDistance = bandDistance;
        }

        // A missing "closes" key or a null entry fails the same way.
        this.sourceCloses = inputSeries.get(MaebProperty.INPUT_SERIES_CLOSES);
        if(sourceCloses == null){
            throw new IllegalArgumentException("No series: " + MaebProperty.INPUT_SERIES_CLOSES + " specified for study: " + MaebProperty.getInstance().getStudyCode());
        }
    }

    /**
     * Returns a new HashMap on each call, with both values boxed.
     */
    public static final Map<String, Object> buildInputParameters(int envelopePeriod, double bandDistance) {
        final Map<String, Object> map = new HashMap<>();
        map.put(MaebProperty.INPUT_PARAMETER_ENVELOPE_PERIOD, envelopePeriod);
        map.put(MaebProperty.INPUT_PARAMETER_BAND_DISTANCE, bandDistance);
        return map;
    }

    public static final Map<String, Series> buildInputSeries(Series closes) {
        final Map<String, Series> map = new HashMap<>();
        map.put(MaebProperty.INPUT_SERIES_CLOSES, closes);
        return map;
    }

    public final static MaebSettings getInstance(Map<String, Object> parameters, Map<String, Series> inputSeries) {
        return new MaebSettings(parameters, inputSeries);
    }

    public final double getBandDistance() {
        return bandDistance;
    }

    public final int getEnvelopePeriod() {
        return envelopePeriod;
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // Built fresh from the fields, so changing the returned map cannot alter these settings.
        return buildInputParameters(envelopePeriod, bandDistance);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(sourceCloses);
    }

    public final Series getSourceCloses() {
        return sourceCloses;
    }

    @Override
    public int getSourceMinimumPoints() {
        // Equal to envelopePeriod, so the default 20 needs 20 closes.
        return IndicatorAlgo.MAEB.getSourceMinimumPoints(envelopePeriod, bandDistance);
    }
}
