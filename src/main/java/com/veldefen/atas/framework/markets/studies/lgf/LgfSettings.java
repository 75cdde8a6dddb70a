/*
 * Holds the validated inputs of the LGF study: the gama factor and the close series. Both
 * constructors run through the map-based one, which reads the values back by the key constants
 * from LgfProperty and throws IllegalArgumentException when either is missing. Lgf reads these
 * values when computing, and getSourceMinimumPoints passes the minimum through from the algorithm.
 */
package com.veldefen.atas.framework.markets.studies.lgf;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class LgfSettings
    extends StudyDataSettings
{
    public final double gama;

    public final Series sourceCloses;

    /**
     * The double is boxed into a Double map entry, matching the Double.class lookup below.
     */
    public LgfSettings(double gama, Series closes)
    {
        this(buildInputParameters(gama), buildInputSeries(closes));
    }

    public LgfSettings(Map<String, Object> parameters, Map<String, Series> seriesMap)
    {
        super(LgfProperty.getInstance(), parameters, seriesMap);
        // Only presence is checked here; a gama outside the property's range is not rejected by
        // this code.
        Double val = LgfProperty.getInstance().getParameterValue(LgfProperty.INPUT_PARAMETER_GAMA, parameters, Double.class);
        if (val == null)
        {
            throw new IllegalArgumentException("No value for paramer: " + LgfProperty.INPUT_PARAMETER_GAMA + " specified for study: " +
                                               LgfProperty.getInstance().getStudyCode());
        }
        this.gama = val.doubleValue();

        // A null series put under the key counts as missing, since get then returns null.
        this.sourceCloses = seriesMap.get(LgfProperty.INPUT_SERIES_CLOSES);
        if (this.sourceCloses == null)
        {
            throw new IllegalArgumentException("No series: " + LgfProperty.INPUT_SERIES_CLOSES + " specified for study: " +
                                               LgfProperty.getInstance().getStudyCode());
        }
    }

    public static final Map<String, Object> buildInputParameters(double gama)
    {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put(LgfProperty.INPUT_PARAMETER_GAMA, gama);
        return parameters;
    }

    public static final Map<String, Series> buildInputSeries(Series closes)
    {
        Map<String, Series> seriesMap = new HashMap<String, Series>();
        seriesMap.put(LgfProperty.INPUT_SERIES_CLOSES, closes);
        return seriesMap;
    }

    public static final LgfSettings getInstance(Map<String, Object> parameters, Map<String, Series> seriesMap)
    {
        return new LgfSettings(parameters, seriesMap);
    }

    public final double getGama()
    {
        return this.gama;
    }

    @Override
    public final Map<String, Object> getInputParameters()
    {
        // Each call returns a new map built from the stored field.
        return buildInputParameters(this.getGama());
    }

    @Override
    public final Map<String, Series> getInputSeries()
    {
        return buildInputSeries(this.getSourceCloses());
    }

    public final Series getSourceCloses()
    {
        return this.sourceCloses;
    }

    @Override
    public int getSourceMinimumPoints()
    {
        // The algorithm ignores gama here and always reports 3.
        return IndicatorAlgo.LGF.getSourceMinimumPoints(this.gama);
    }
}
