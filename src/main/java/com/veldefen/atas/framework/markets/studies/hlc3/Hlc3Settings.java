package com.veldefen.atas.framework.markets.studies.hlc3;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * The highs, lows and closes sources of one HLC3 study. This study has no parameters.
 */
@SuppressWarnings("all")
public class Hlc3Settings extends StudyDataSettings {
    /**
     * Returns a Map with the input parameters with the specified values.
     *
     * @return a Map with the input parameters.
     */
    public static final Map<String, Object> buildInputParameters() {
        // Always empty, since the study has no parameters. A new map is returned on each call.
        Map<String, Object> inputParameters = new HashMap<>();

        return inputParameters;
    }

    /**
     * Returns a Map with the input series with the specified values.
     *
     * @param sourceHighs the highs operand.
     * @param sourceLows the lows operand.
     * @param sourceCloses the closes operand.
     *
     * @return a Map with the input series with the specified values.
     */
    public static final Map<String, Series> buildInputSeries(Series sourceHighs, Series sourceLows, Series sourceCloses) {
        // Null sources are stored as given here; the map constructor rejects them.
        Map<String, Series> inputSeries = new HashMap<>();

        inputSeries.put(Hlc3Property.INPUT_SERIES_HIGHS, sourceHighs);
        inputSeries.put(Hlc3Property.INPUT_SERIES_LOWS, sourceLows);
        inputSeries.put(Hlc3Property.INPUT_SERIES_CLOSES, sourceCloses);

        return inputSeries;
    }

    /**
     * Returns an instance of this Hlc3Settings built with the input arguments.
     *
     * @param inputParameters the input parameters.
     * @param inputSeries the input series.
     *
     * @return an instance of this Hlc3Settings built with the input arguments.
     */
    public static final Hlc3Settings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        return (new Hlc3Settings(inputParameters, inputSeries));
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // Freshly built on each call, so changing the returned map cannot alter these settings.
        return (buildInputParameters());
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return (buildInputSeries(this.sourceHighs, this.sourceLows, this.sourceCloses));
    }

    /**
     * The highs.
     */
    public final Series sourceHighs;

    /**
     * Returns the highs.
     *
     * @return the highs.
     */
    public final Series getSourceHighs() {
        return (this.sourceHighs);
    }

    /**
     * The lows.
     */
    public final Series sourceLows;

    /**
     * Returns the lows.
     *
     * @return the lows.
     */
    public final Series getSourceLows() {
        return (this.sourceLows);
    }

    /**
     * The closes.
     */
    public final Series sourceCloses;

    /**
     * Returns the closes.
     *
     * @return the closes.
     */
    public final Series getSourceCloses() {
        return (this.sourceCloses);
    }

    @Override
    public int getSourceMinimumPoints() {
        // Always 1, so each source needs one value before a point is produced.
        return (IndicatorAlgo.HLC3.getSourceMinimumPoints());
    }

    /**
     * Constructor for Hlc3Settings object with operands for a Hlc3 study.
     *
     * @param sourceHighs the highs operand.
     * @param sourceLows the lows operand.
     * @param sourceCloses the closes operand.
     */
    public Hlc3Settings(Series sourceHighs, Series sourceLows, Series sourceCloses) {
        // Delegates to the map constructor, so both construction paths share its null checks.
        this(buildInputParameters(), buildInputSeries(sourceHighs, sourceLows, sourceCloses));
    }

    /**
     * Constructor for Hlc3Settings.
     *
     * @param inputParameters the input parameters.
     * @param inputSeries the input series.
     *
     * @throws IllegalArgumentException if the input series are not valid.
     */
    public Hlc3Settings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        // The maps go to the superclass first, and the fields below are then read from
        // inputSeries. inputParameters is not read in this constructor.
        super(Hlc3Property.getInstance(), inputParameters, inputSeries);

        this.sourceHighs = inputSeries.get(Hlc3Property.INPUT_SERIES_HIGHS);

        // Each missing or null source throws IllegalArgumentException naming the series and the
        // study code. A built instance therefore always holds all three sources.
        if (this.sourceHighs == null) {
            throw new IllegalArgumentException("No series: " + Hlc3Property.INPUT_SERIES_HIGHS + " specified for study: " + Hlc3Property.getInstance().getStudyCode());
        }

        this.sourceLows = inputSeries.get(Hlc3Property.INPUT_SERIES_LOWS);

        if (this.sourceLows == null) {
            throw new IllegalArgumentException("No series: " + Hlc3Property.INPUT_SERIES_LOWS + " specified for study: " + Hlc3Property.getInstance().getStudyCode());
        }

        this.sourceCloses = inputSeries.get(Hlc3Property.INPUT_SERIES_CLOSES);

        if (this.sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + Hlc3Property.INPUT_SERIES_CLOSES + " specified for study: " + Hlc3Property.getInstance().getStudyCode());
        }
    }
}
