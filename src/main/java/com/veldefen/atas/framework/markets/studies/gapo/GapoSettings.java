package com.veldefen.atas.framework.markets.studies.gapo;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of the Gapo indicator.
 */
public class GapoSettings extends StudyDataSettings {
	// === STATIC ===

    /**
     * Build input parameters map.
     *
     * @param period the period parameter
     * @return parameters map.
     */
    public static final Map<String, Object> buildInputParameters(final int period) {
        // A new map on every call, so callers can change it without affecting the settings.
        final Map<String, Object> result = new HashMap<String, Object>();
		result.put(GapoProperty.INPUT_PARAMETER_PERIOD, period);
        return result;
    }
    
    /**
     * Builds the input series.
     *
     * @param sourceHighs the sourceHighs parameter
     * @param sourceLows the sourceLows parameter

     * @return the {@link java.util.Map} of indicators' input series
     */
    public static final Map<String, Series> buildInputSeries(final Series sourceHighs, final Series sourceLows) {
        // The keys are the ones the constructor looks the series up by. A null series is stored as
        // given and only rejected by the constructor.
        final Map<String, Series> result = new HashMap<String, Series>();
        result.put(GapoProperty.INPUT_SERIES_HIGHS, sourceHighs);
        result.put(GapoProperty.INPUT_SERIES_LOWS, sourceLows);

        return result;
    }
    
    /**
     * Static creator method.
     *
     * @param inputParameters the settings' type specific input parameters map
     * @param inputSeries the settings' type specific input series map
     * @return prepared settings instance.
     */
    public static final GapoSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        return new GapoSettings(inputParameters, inputSeries);
    }

	// === FIELDS ===

    public final int period;
    public final Series sourceHighs;
    public final Series sourceLows;

	// === CONSTRUCTORS ===
    
    /**
     * Public constructor.  Parameters correctness are validated.
     *
     * @param inputParameters the settings' type specific input parameters map
     * @param inputSeries the settings' type specific input series map
     */
    public GapoSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        // The raw maps reach the superclass before any of the checks below run.
        super(GapoProperty.getInstance(), inputParameters, inputSeries);

        // A missing period fails with IllegalArgumentException before the assignment below would
        // unbox null.
        final Integer _period = GapoProperty.getInstance().getParameterValue(GapoProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
        if (_period == null) {
            throw new IllegalArgumentException("No value for paramer: " + GapoProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + GapoProperty.getInstance().getStudyCode());
        }
        this.period = _period;
        // Both input series are required; a missing key or a null value throws.
        this.sourceHighs = inputSeries.get(GapoProperty.INPUT_SERIES_HIGHS);
        if (this.sourceHighs == null) {
            throw new IllegalArgumentException("No series: " + GapoProperty.INPUT_SERIES_HIGHS + " specified for study: " + GapoProperty.getInstance().getStudyCode());
        }
        this.sourceLows = inputSeries.get(GapoProperty.INPUT_SERIES_LOWS);
        if (this.sourceLows == null) {
            throw new IllegalArgumentException("No series: " + GapoProperty.INPUT_SERIES_LOWS + " specified for study: " + GapoProperty.getInstance().getStudyCode());
        }
    }

    /**
     * Default constructor.
     *
     * @param period the period parameter
     * @param sourceHighs the sourceHighs parameter
     * @param sourceLows the sourceLows parameter

     */
    public GapoSettings(final int period, final Series sourceHighs, final Series sourceLows) {
        // Goes through the same maps, so both constructors share the same validation.
        this(buildInputParameters(period), buildInputSeries(sourceHighs, sourceLows));
    }
    
    

    @Override
    public final Map<String, Object> getInputParameters() {
        // Rebuilt from the fields on each call, so it reflects the stored period rather than the
        // map passed in.
        return buildInputParameters(period);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(sourceHighs, sourceLows);
    }

    @Override
    public final int getPeriod() {
        return period;
    }

    /**
     * Returns sourceHighs series.
     * 
     * @return the {@link Series} of the sourceHighs.
     */
    public final Series getSourceHighs() {
        return sourceHighs;
    }

    /**
     * Returns sourceLows series.
     * 
     * @return the {@link Series} of the sourceLows.
     */
    public final Series getSourceLows() {
        return sourceLows;
    }

    @Override
    public int getSourceMinimumPoints() {
        // Equals period, the count the algorithm's guard needs for one output value.
        return IndicatorAlgo.GAPO.getSourceMinimumPoints(this.getPeriod());
    }
}
