/*
 * Holds the period, smoothPeriod and closes series that identify one Cr2 instance, and converts
 * them to and from the name-keyed maps the framework uses. The typed constructor packs its
 * arguments into maps and calls the map constructor, which checks and unpacks them, so both paths
 * share one validation. The map getters rebuild fresh maps from the stored fields.
 */
package com.veldefen.atas.framework.markets.studies.cr2;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class Cr2Settings extends StudyDataSettings {

    public static final Map<String, Object> buildInputParameters(int period, int smoothPeriod) {
        final Map<String, Object> map = new HashMap<String, Object>();

        map.put(Cr2Property.INPUT_PARAMETER_PERIOD, period);
        map.put(Cr2Property.INPUT_PARAMETER_SMOOTH_PERIOD, smoothPeriod);

        return map;
    }

    public static final Map<String, Series> buildInputSeries(final Series sourceCloses) {
        final Map<String, Series> map = new HashMap<String, Series>();

        map.put(Cr2Property.INPUT_SERIES_CLOSES, sourceCloses);

        return map;
    }

    public static final Cr2Settings getInstance(Map<String, Object> inputParameters,
                                                Map<String, Series> inputSeries) {
        return new Cr2Settings(inputParameters, inputSeries);
    }

    public final int period;
    public final int smoothPeriod;
    /**
     * Read from the map under Cr2Property's "closes" key and returned by getSourceCloses.
     */
    public final Series sourceClose;

    public Cr2Settings(final int period, final int smoothPeriod, Series sourceClose) {
        this(buildInputParameters(period, smoothPeriod), buildInputSeries(sourceClose));
    }

    public Cr2Settings(final Map<String, Object> inputParameters,
                       final Map<String, Series> inputSeries) {
        super(Cr2Property.getInstance(), inputParameters, inputSeries);

        // Checks run in the order period, smoothPeriod, closes series. The first missing one
        // throws IllegalArgumentException naming it and the study code, so no partly filled
        // settings object is returned.
        final Integer period = Cr2Property.getInstance().getParameterValue(
                Cr2Property.INPUT_PARAMETER_PERIOD, inputParameters,
                Integer.class);

        if (period == null) {
            throw new IllegalArgumentException("No value for paramer: " + Cr2Property.INPUT_PARAMETER_PERIOD +
                    " specified for study: " + Cr2Property.getInstance().getStudyCode());
        } else {
            this.period = period;
        }

        final Integer smoothPeriod = Cr2Property.getInstance().getParameterValue(
                Cr2Property.INPUT_PARAMETER_SMOOTH_PERIOD, inputParameters,
                Integer.class);

        if (smoothPeriod == null) {
            throw new IllegalArgumentException("No value for paramer: " + Cr2Property.INPUT_PARAMETER_SMOOTH_PERIOD +
                    " specified for study: " + Cr2Property.getInstance().getStudyCode());
        } else {
            this.smoothPeriod = smoothPeriod;
        }

        sourceClose = inputSeries.get(Cr2Property.INPUT_SERIES_CLOSES);

        if (sourceClose == null) {
            throw new IllegalArgumentException("No series: " + Cr2Property.INPUT_SERIES_CLOSES +
                    " specified for study: " + Cr2Property.getInstance().getStudyCode());
        }
    }

    @Override
    public final int getPeriod() {
        return period;
    }

    public final int getSmoothPeriod() {
        return smoothPeriod;
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // A new map on each call, filled from the validated fields, not the map passed to the
        // constructor.
        return buildInputParameters(period, smoothPeriod);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(sourceClose);
    }

    public final Series getSourceCloses() {
        return sourceClose;
    }

    @Override
    public int getSourceMinimumPoints() {
        // Example: period 14 and smoothPeriod 14 give 14 * 2 + 14 - 2 = 40.
        return IndicatorAlgo.CR2.getSourceMinimumPoints(period, smoothPeriod);
    }
}
