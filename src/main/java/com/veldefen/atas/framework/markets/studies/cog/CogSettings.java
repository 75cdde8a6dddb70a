/*
 * Holds the period and close series for one COG study and converts between them and the name-keyed
 * maps the framework uses. The int constructor builds those maps and delegates to the map
 * constructor. That constructor passes the maps to the superclass, then reads the period through
 * CogProperty and the closes by name, failing at once if either is missing. The getters rebuild
 * fresh maps from the fields, and the minimum point count comes from the COG algorithm.
 */
package com.veldefen.atas.framework.markets.studies.cog;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class CogSettings extends StudyDataSettings {

    public static final Map<String, Object> buildInputParameters(final int period) {
        final Map<String, Object> inputParameters = new HashMap<String, Object>();

        inputParameters.put(CogProperty.INPUT_PARAMETER_PERIOD, period);

        return inputParameters;
    }

    public static final Map<String, Series> buildInputSeries(final Series sourceCloses) {
        final Map<String, Series> inputSeries = new HashMap<String, Series>();

        inputSeries.put(CogProperty.INPUT_SERIES_CLOSES, sourceCloses);

        return inputSeries;
    }

    public static final CogSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {

        return new CogSettings(inputParameters, inputSeries);
    }

    public final int period;

    public final Series sourceCloses;

    public CogSettings(final int period, final Series sourceCloses) {
        // For example, (14, closes) becomes {period=14} and {closes=closes} before the map
        // constructor runs.
        this(buildInputParameters(period), buildInputSeries(sourceCloses));
    }

    public CogSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        super(CogProperty.getInstance(), inputParameters, inputSeries);

        // The value is read as an Integer through CogProperty; a null result raises
        // IllegalArgumentException naming the parameter and study code.
        final Integer period = CogProperty.getInstance().getParameterValue(CogProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);

        if (period != null) {
            this.period = period.intValue();
        } else {
            throw new IllegalArgumentException("No value for paramer: " + CogProperty.INPUT_PARAMETER_PERIOD + " specified for study: "
                + CogProperty.getInstance().getStudyCode());
        }

        this.sourceCloses = inputSeries.get(CogProperty.INPUT_SERIES_CLOSES);

        if (this.sourceCloses == null) throw new IllegalArgumentException("No series: " + CogProperty.INPUT_SERIES_CLOSES + " specified for study: "
            + CogProperty.getInstance().getStudyCode());
    }

    @Override
    public final Map<String, Object> getInputParameters() {

        // Returns a new map on each call, built from the stored period.
        return buildInputParameters(this.period);
    }

    @Override
    public final Map<String, Series> getInputSeries() {

        return buildInputSeries(this.sourceCloses);
    }

    @Override
    public final int getPeriod() {

        return this.period;
    }

    public final Series getSourceCloses() {

        return this.sourceCloses;
    }

    @Override
    public int getSourceMinimumPoints() {

        // Delegates to the COG algorithm, which returns the period itself.
        return IndicatorAlgo.COG.getSourceMinimumPoints(this.period);
    }
}
