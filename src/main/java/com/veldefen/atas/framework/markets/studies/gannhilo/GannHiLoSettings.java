package com.veldefen.atas.framework.markets.studies.gannhilo;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of the GannHiLo indicator.
 */
public class GannHiLoSettings extends StudyDataSettings {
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
		// Stored boxed under the key that the constructor reads back.
		result.put(GannHiLoProperty.INPUT_PARAMETER_PERIOD, period);
        return result;
    }
    
    /**
     * Builds the input series.
     *
     * @param sourceHighs the sourceHighs parameter
     * @param sourceLows the sourceLows parameter
     * @param sourceCloses the sourceCloses parameter

     * @return the {@link java.util.Map} of indicators' input series
     */
    public static final Map<String, Series> buildInputSeries(final Series sourceHighs, final Series sourceLows, final Series sourceCloses) {
        // The keys are the ones the constructor looks the series up by. A null series is stored as
        // given and only rejected by the constructor.
        final Map<String, Series> result = new HashMap<String, Series>();
        result.put(GannHiLoProperty.INPUT_SERIES_HIGHS, sourceHighs);
        result.put(GannHiLoProperty.INPUT_SERIES_LOWS, sourceLows);
        result.put(GannHiLoProperty.INPUT_SERIES_CLOSES, sourceCloses);

        return result;
    }
    
    /**
     * Static creator method.
     *
     * @param inputParameters the settings' type specific input parameters map
     * @param inputSeries the settings' type specific input series map
     * @return prepared settings instance.
     */
    public static final GannHiLoSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        return new GannHiLoSettings(inputParameters, inputSeries);
    }

	// === FIELDS ===

    public final int period;
    public final Series sourceHighs;
    public final Series sourceLows;
    public final Series sourceCloses;

	// === CONSTRUCTORS ===
    
    /**
     * Public constructor.  Parameters correctness are validated.
     *
     * @param inputParameters the settings' type specific input parameters map
     * @param inputSeries the settings' type specific input series map
     */
    public GannHiLoSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        // The raw maps reach the superclass before any of the checks below run.
        super(GannHiLoProperty.getInstance(), inputParameters, inputSeries);

        // A missing period fails with IllegalArgumentException before the assignment below would
        // unbox null.
        final Integer _period = GannHiLoProperty.getInstance().getParameterValue(GannHiLoProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
        if (_period == null) {
            throw new IllegalArgumentException("No value for paramer: " + GannHiLoProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + GannHiLoProperty.getInstance().getStudyCode());
        }
        this.period = _period;
        // Each input series is required; a missing key or a null value throws.
        this.sourceHighs = inputSeries.get(GannHiLoProperty.INPUT_SERIES_HIGHS);
        if (this.sourceHighs == null) {
            throw new IllegalArgumentException("No series: " + GannHiLoProperty.INPUT_SERIES_HIGHS + " specified for study: " + GannHiLoProperty.getInstance().getStudyCode());
        }
        this.sourceLows = inputSeries.get(GannHiLoProperty.INPUT_SERIES_LOWS);
        if (this.sourceLows == null) {
            throw new IllegalArgumentException("No series: " + GannHiLoProperty.INPUT_SERIES_LOWS + " specified for study: " + GannHiLoProperty.getInstance().getStudyCode());
        }
        this.sourceCloses = inputSeries.get(GannHiLoProperty.INPUT_SERIES_CLOSES);
        if (this.sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + GannHiLoProperty.INPUT_SERIES_CLOSES + " specified for study: " + GannHiLoProperty.getInstance().getStudyCode());
        }
    }

    /**
     * Default constructor.
     *
     * @param period the period parameter
     * @param sourceHighs the sourceHighs parameter
     * @param sourceLows the sourceLows parameter
     * @param sourceCloses the sourceCloses parameter

     */
    public GannHiLoSettings(final int period, final Series sourceHighs, final Series sourceLows, final Series sourceCloses) {
        // Goes through the same maps, so both constructors share the same validation.
        this(buildInputParameters(period), buildInputSeries(sourceHighs, sourceLows, sourceCloses));
    }
    
    

    @Override
    public final Map<String, Object> getInputParameters() {
        // Rebuilt from the fields on each call, so it reflects the stored period rather than the
        // map passed in.
        return buildInputParameters(period);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(sourceHighs, sourceLows, sourceCloses);
    }

    @Override
    public final int getPeriod() {
        return period;
    }

    /**
     * Returns sourceCloses series.
     * 
     * @return the {@link Series} of the sourceCloses.
     */
    public final Series getSourceCloses() {
        return sourceCloses;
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
        // period + 2, the same count the algorithm's guard needs for one output value.
        return IndicatorAlgo.GANNHILO.getSourceMinimumPoints(this.getPeriod());
    }
}
