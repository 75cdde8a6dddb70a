/*
 * Carries one configuration of the full stochastic: the x, y and z periods and the closes, highs
 * and lows series. Both constructors end in the map-based one. That constructor passes the maps to
 * StudyDataSettings, then pulls each value back out by the codes from StochFullProperty and throws
 * IllegalArgumentException on the first one that is absent. getInputParameters and getInputSeries
 * rebuild fresh maps from the stored fields, so the settings can be turned back into the same map
 * form they were built from.
 */
package com.veldefen.atas.framework.markets.studies.stochfull;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class StochFullSettings extends StudyDataSettings {

    public final static StochFullSettings getInstance(Map<String, Object> parameters, Map<String, Series> inputSeries) {
        // Builds a new settings object on each call; no instance is reused here.
        return new StochFullSettings(parameters, inputSeries);
    }

    /**
     * The values are autoboxed to Integer, the type the constructor asks getParameterValue for.
     */
    public final static Map<String, Object> buildInputParameters(final int x, final int y, final int z) {
        final Map<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put(StochFullProperty.INPUT_PARAMETER_X, x);
        paramMap.put(StochFullProperty.INPUT_PARAMETER_Y, y);
        paramMap.put(StochFullProperty.INPUT_PARAMETER_Z, z);

        return paramMap;
    }

    public final static Map<String, Series> buildInputSeries(final Series closes, final Series highs, final Series lows) {
        final Map<String, Series> inputSeries = new HashMap<String, Series>();

        inputSeries.put(StochFullProperty.INPUT_SERIES_CLOSES, closes);
        inputSeries.put(StochFullProperty.INPUT_SERIES_HIGHS, highs);
        inputSeries.put(StochFullProperty.INPUT_SERIES_LOWS, lows);

        return inputSeries;
    }

    public final Series sourceCloses;
    public final Series sourceHighs;
    public final Series sourceLows;

    public final int x;
    public final int y;
    public final int z;

    /**
     * Routes the plain arguments through the map builders, so both constructors validate in the
     * same way.
     */
    public StochFullSettings(final int x, final int y, final int z, final Series closes, final Series highs, final Series lows) {
        this(buildInputParameters(x, y, z), buildInputSeries(closes, highs, lows));
    }

    public StochFullSettings(Map<String, Object> parameters, Map<String, Series> inputSeries) {
        // The superclass receives the raw maps before any field is checked, so it sees them even
        // when a later check throws.
        super(StochFullProperty.getInstance(), parameters, inputSeries);

        // Fields are filled and checked in the order x, y, z, closes, highs, lows, and the first
        // missing one is the one named in the exception. A null from getParameterValue is treated
        // as absent.
        final Integer param_x = StochFullProperty.getInstance().getParameterValue(StochFullProperty.INPUT_PARAMETER_X, parameters, Integer.class);

        if(param_x != null) {
            this.x = param_x.intValue();
        } else {
            throw new IllegalArgumentException("No value for paramer: " + StochFullProperty.INPUT_PARAMETER_X + " specified for study: " + StochFullProperty.getInstance().getStudyCode());
        }

        final Integer param_y = StochFullProperty.getInstance().getParameterValue(StochFullProperty.INPUT_PARAMETER_Y, parameters, Integer.class);

        if(param_y != null) {
            this.y = param_y.intValue();
        } else {
            throw new IllegalArgumentException("No value for paramer: " + StochFullProperty.INPUT_PARAMETER_Y + " specified for study: " + StochFullProperty.getInstance().getStudyCode());
        }

        final Integer param_z = StochFullProperty.getInstance().getParameterValue(StochFullProperty.INPUT_PARAMETER_Z, parameters, Integer.class);

        if(param_z != null) {
            this.z = param_z.intValue();
        } else {
            throw new IllegalArgumentException("No value for paramer: " + StochFullProperty.INPUT_PARAMETER_Z + " specified for study: " + StochFullProperty.getInstance().getStudyCode());
        }

        // Input series are read straight from the map with no conversion, and a key mapped to null
        // counts as missing.
        this.sourceCloses = inputSeries.get(StochFullProperty.INPUT_SERIES_CLOSES);

        if(this.sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + StochFullProperty.INPUT_SERIES_CLOSES + " specified for study: " + StochFullProperty.getInstance().getStudyCode());
        }

        this.sourceHighs = inputSeries.get(StochFullProperty.INPUT_SERIES_HIGHS);

        if(this.sourceHighs == null) {
            throw new IllegalArgumentException("No series: " + StochFullProperty.INPUT_SERIES_HIGHS + " specified for study: " + StochFullProperty.getInstance().getStudyCode());
        }

        this.sourceLows = inputSeries.get(StochFullProperty.INPUT_SERIES_LOWS);

        if(this.sourceLows == null) {
            throw new IllegalArgumentException("No series: " + StochFullProperty.INPUT_SERIES_LOWS + " specified for study: " + StochFullProperty.getInstance().getStudyCode());
        }
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // Returns a fresh HashMap on each call, so a caller that edits it leaves this object's
        // fields untouched.
        return buildInputParameters(x, y, z);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(sourceCloses, sourceHighs, sourceLows);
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
        // Delegates to the algorithm's formula: the defaults 5, 8 and 3 give 14 points.
        return IndicatorAlgo.FULL.getSourceMinimumPoints(x, y, z);
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final int getZ() {
        return z;
    }

}
