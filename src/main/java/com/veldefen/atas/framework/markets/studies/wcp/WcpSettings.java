/*
 * Captures the three source series a weighted close study reads and validates them on
 * construction. Callers either pass the series directly, which are wrapped into a keyed map, or
 * supply a map keyed by the WcpProperty input names. Both routes reach the map constructor, which
 * hands the maps to StudyDataSettings and then pulls each series out. The study has no parameters,
 * so the parameter map is always empty, and the accessors rebuild fresh maps from the stored
 * fields on each call.
 */
package com.veldefen.atas.framework.markets.studies.wcp;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class WcpSettings extends StudyDataSettings {
    /**
     * Returns a new empty map on each call because the study defines no input parameters.
     */
    public final static Map<String, Object> buildInputParameters() {
        return new HashMap<String, Object>();
    }

    public final static Map<String, Series> buildInputSeries(Series sourceHighs, Series sourceLows, Series sourceCloses){
        Map<String, Series> inputSeries = new HashMap<String, Series>();
        inputSeries.put(WcpProperty.INPUT_SERIES_HIGHS, sourceHighs);
        inputSeries.put(WcpProperty.INPUT_SERIES_LOWS, sourceLows);
        inputSeries.put(WcpProperty.INPUT_SERIES_CLOSES, sourceCloses);
        return inputSeries;
    }

    public final static WcpSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries){
        return new WcpSettings(inputParameters, inputSeries);
    }

    public final Series sourceHighs;
    public final Series sourceLows;
    public final Series sourceCloses;

    public WcpSettings(Series sourceHighs, Series sourceLows, Series sourceCloses) {
        this(buildInputParameters(), buildInputSeries(sourceHighs, sourceLows, sourceCloses));
    }

    public WcpSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries){
        super(WcpProperty.getInstance(), inputParameters, inputSeries);

        // A missing key, or one mapped to null, stops construction with an
        // IllegalArgumentException naming the series and the study code; highs are checked before
        // lows, and lows before closes.
        Series s = inputSeries.get(WcpProperty.INPUT_SERIES_HIGHS);
        if(s == null){
            throw new IllegalArgumentException("No series: " + WcpProperty.INPUT_SERIES_HIGHS + " specified for study: " + WcpProperty.getInstance().getStudyCode());
        }
        this.sourceHighs = s;

        s = inputSeries.get(WcpProperty.INPUT_SERIES_LOWS);
        if(s == null){
            throw new IllegalArgumentException("No series: " + WcpProperty.INPUT_SERIES_LOWS + " specified for study: " + WcpProperty.getInstance().getStudyCode());
        }
        this.sourceLows = s;

        s = inputSeries.get(WcpProperty.INPUT_SERIES_CLOSES);
        if(s == null){
            throw new IllegalArgumentException("No series: " + WcpProperty.INPUT_SERIES_CLOSES + " specified for study: " + WcpProperty.getInstance().getStudyCode());
        }
        this.sourceCloses = s;
    }

    @Override
    public Map<String, Object> getInputParameters() {
        return buildInputParameters();
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(sourceHighs, sourceLows, sourceCloses);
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
        return IndicatorAlgo.WCP.getSourceMinimumPoints();
    }
}
