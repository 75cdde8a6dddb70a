/*
 * Holds the validated inputs of the KST study: nine integer periods and one close-price series.
 * Both constructors end in the map-based one, which hands the maps to StudyDataSettings and then
 * reads each period and the series back out. It throws IllegalArgumentException on the first
 * missing entry. The static builders and the getInputParameters/getInputSeries overrides write
 * maps under the same keys the constructor reads, so a settings object can be rebuilt from its own
 * output maps.
 */
package com.veldefen.atas.framework.markets.studies.kst;

import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.StudyDataSettings;

import java.util.HashMap;
import java.util.Map;

public class KstSettings
    extends StudyDataSettings
{
    /**
     * Set once in the constructor from the "rocPeriod1" entry; the value is only checked for
     * presence here, not for range.
     */
    public final int rocPeriod1;

    public final int rocPeriod2;

    public final int rocPeriod3;

    public final int rocPeriod4;

    /**
     * The four maPeriod fields are filled from keys "maPeriod1" to "maPeriod4", in that order,
     * after the four ROC periods.
     */
    public final int maPeriod1;

    public final int maPeriod2;

    public final int maPeriod3;

    public final int maPeriod4;

    public final int signalPeriod;

    /**
     * The input series stored under the key "closes"; never null once construction succeeds.
     */
    public final Series sourceCloses;

    /**
     * Boxes the ten arguments into the two maps first and then delegates, so both construction
     * paths share one validation path.
     */
    public KstSettings(int rocPeriod1, int rocPeriod2, int rocPeriod3, int rocPeriod4,
                       int maPeriod1, int maPeriod2, int maPeriod3, int maPeriod4, int signalPeriod,
                       Series closes)
    {
        this(buildInputParameters(rocPeriod1, rocPeriod2, rocPeriod3, rocPeriod4, maPeriod1, maPeriod2, maPeriod3, maPeriod4,
                                  signalPeriod),
             buildInputSeries(closes));
    }

    public KstSettings(Map<String, Object> parameters, Map<String, Series> seriesMap)
    {
        // The superclass gets the raw maps before any field is read, so this constructor cannot
        // inspect or reject them before super runs.
        super(KstProperty.getInstance(), parameters, seriesMap);
        // One holder is reused for all nine lookups; each lookup asks for Integer.class, which
        // matches the boxed ints put by buildInputParameters.
        Integer val;
        val = KstProperty.getInstance().getParameterValue("rocPeriod1", parameters, Integer.class);
        // A missing or null period stops construction at once, and the message names that key.
        // With both rocPeriod2 and maPeriod1 absent, only rocPeriod2 is reported, because the
        // checks run in field order.
        if (val == null)
        {
            throw new IllegalArgumentException("No value for paramer: rocPeriod1 specified for study: " +
                                               KstProperty.getInstance().getStudyCode());
        }
        this.rocPeriod1 = val.intValue();
        val = KstProperty.getInstance().getParameterValue("rocPeriod2", parameters, Integer.class);
        if (val == null)
        {
            throw new IllegalArgumentException("No value for paramer: rocPeriod2 specified for study: " +
                                               KstProperty.getInstance().getStudyCode());
        }
        this.rocPeriod2 = val.intValue();
        val = KstProperty.getInstance().getParameterValue("rocPeriod3", parameters, Integer.class);
        if (val == null)
        {
            throw new IllegalArgumentException("No value for paramer: rocPeriod3 specified for study: " +
                                               KstProperty.getInstance().getStudyCode());
        }
        this.rocPeriod3 = val.intValue();
        val = KstProperty.getInstance().getParameterValue("rocPeriod4", parameters, Integer.class);
        if (val == null)
        {
            throw new IllegalArgumentException("No value for paramer: rocPeriod4 specified for study: " +
                                               KstProperty.getInstance().getStudyCode());
        }
        this.rocPeriod4 = val.intValue();
        val = KstProperty.getInstance().getParameterValue("maPeriod1", parameters, Integer.class);
        if (val == null)
        {
            throw new IllegalArgumentException("No value for paramer: maPeriod1 specified for study: " +
                                               KstProperty.getInstance().getStudyCode());
        }
        this.maPeriod1 = val.intValue();
        val = KstProperty.getInstance().getParameterValue("maPeriod2", parameters, Integer.class);
        if (val == null)
        {
            throw new IllegalArgumentException("No value for paramer: maPeriod2 specified for study: " +
                                               KstProperty.getInstance().getStudyCode());
        }
        this.maPeriod2 = val.intValue();
        val = KstProperty.getInstance().getParameterValue("maPeriod3", parameters, Integer.class);
        if (val == null)
        {
            throw new IllegalArgumentException("No value for paramer: maPeriod3 specified for study: " +
                                               KstProperty.getInstance().getStudyCode());
        }
        this.maPeriod3 = val.intValue();
        val = KstProperty.getInstance().getParameterValue("maPeriod4", parameters, Integer.class);
        if (val == null)
        {
            throw new IllegalArgumentException("No value for paramer: maPeriod4 specified for study: " +
                                               KstProperty.getInstance().getStudyCode());
        }
        this.maPeriod4 = val.intValue();
        val = KstProperty.getInstance().getParameterValue("signalPeriod", parameters, Integer.class);
        if (val == null)
        {
            throw new IllegalArgumentException("No value for paramer: signalPeriod specified for study: " +
                                               KstProperty.getInstance().getStudyCode());
        }
        this.signalPeriod = val.intValue();

        // The series is checked last, so a missing period is reported before a missing "closes"
        // series.
        this.sourceCloses = seriesMap.get("closes");
        if (this.sourceCloses == null)
        {
            throw new IllegalArgumentException("No series: closes specified for study: " + KstProperty.getInstance().getStudyCode());
        }
    }

    /**
     * Each call returns a new HashMap with exactly nine entries, and the ints are autoboxed to
     * Integer. Callers may change the map without touching any settings object.
     */
    public static final Map<String, Object> buildInputParameters(int rocPeriod1, int rocPeriod2, int rocPeriod3, int rocPeriod4,
                                                                 int maPeriod1, int maPeriod2, int maPeriod3, int maPeriod4,
                                                                 int signalPeriod)
    {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("rocPeriod1", rocPeriod1);
        parameters.put("rocPeriod2", rocPeriod2);
        parameters.put("rocPeriod3", rocPeriod3);
        parameters.put("rocPeriod4", rocPeriod4);
        parameters.put("maPeriod1", maPeriod1);
        parameters.put("maPeriod2", maPeriod2);
        parameters.put("maPeriod3", maPeriod3);
        parameters.put("maPeriod4", maPeriod4);
        parameters.put("signalPeriod", signalPeriod);
        return parameters;
    }

    /**
     * A null series is stored as given; the map constructor then rejects it, because get returns
     * null for it.
     */
    public static final Map<String, Series> buildInputSeries(Series series)
    {
        Map<String, Series> seriesMap = new HashMap<>();
        seriesMap.put("closes", series);
        return seriesMap;
    }

    /**
     * Creates a new object on every call and does no caching.
     */
    public static final KstSettings getInstance(Map<String, Object> parameters, Map<String, Series> seriesMap)
    {
        return new KstSettings(parameters, seriesMap);
    }

    public final int getMaPeriod1()
    {
        return this.maPeriod1;
    }

    public final int getMaPeriod2()
    {
        return this.maPeriod2;
    }

    public final int getMaPeriod3()
    {
        return this.maPeriod3;
    }

    public final int getMaPeriod4()
    {
        return this.maPeriod4;
    }

    public final int getRocPeriod1()
    {
        return this.rocPeriod1;
    }

    public final int getRocPeriod2()
    {
        return this.rocPeriod2;
    }

    public final int getRocPeriod3()
    {
        return this.rocPeriod3;
    }

    public final int getRocPeriod4()
    {
        return this.rocPeriod4;
    }

    public final int getSignalPeriod()
    {
        return this.signalPeriod;
    }

    public final Series getSourceCloses()
    {
        return this.sourceCloses;
    }

    /**
     * Rebuilds the map from the current fields on each call rather than returning the map passed
     * in.
     */
    @Override
    public final Map<String, Object> getInputParameters()
    {
        return buildInputParameters(getRocPeriod1(), getRocPeriod2(), getRocPeriod3(), getRocPeriod4(), getMaPeriod1(),
                                    getMaPeriod2(), getMaPeriod3(), getMaPeriod4(), getSignalPeriod());
    }

    /**
     * Wraps the stored series in a new single-entry map under "closes".
     */
    @Override
    public final Map<String, Series> getInputSeries()
    {
        return buildInputSeries(getSourceCloses());
    }
}
