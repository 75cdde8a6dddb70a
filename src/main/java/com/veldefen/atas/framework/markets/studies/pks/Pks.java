package com.veldefen.atas.framework.markets.studies.pks;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

/**
 * Study averaging PKF values into percent K, smoothed by a Simple Moving Average into percent D.
 */
public class Pks extends StudyData<PksSettings> {

    /** The Constant INSTANCES_CACHE. */
    public static final StudyDataCache<PksSettings, Pks> INSTANCES_CACHE = new StudyDataCache<PksSettings, Pks>() {

        // Factory hook for INSTANCES_CACHE. The constructor is private, so this is the only place
        // a Pks is created.
        @Override
        public Pks buildStudyData(final PksSettings studyDataSettings) {
            return new Pks(studyDataSettings);
        }

    };

    /**
     * Gets the single instance of Pks.
     * 
     * @param studyDataSettings
     *            the study data settings
     * 
     * @return single instance of Pks
     */
    public static final Pks getInstance(final PksSettings studyDataSettings) {
        // Instances come only from INSTANCES_CACHE, keyed by these settings. release() removes the
        // entry for them.
        return INSTANCES_CACHE.get(studyDataSettings);
    }

    /** The percentk. */
    public final ModifiableSeries percentK;

    /** The percent d. */
    public final ModifiableSeries percentD;

    /**
     * Instantiates a new pks.
     * 
     * @param studyDataSettings
     *            the study data settings
     */
    private Pks(final PksSettings studyDataSettings) {
        super(studyDataSettings);
        final SeriesFactory seriesFactory = studyDataSettings.getChartData().getSeriesFactory();
        // Outputs are built from PksProperty's output definitions, so each series carries the code
        // it is registered under below.
        this.percentK = seriesFactory.<ModifiableSeries>createSeries(this, PksProperty.getInstance()
                .getOutputSeriesProperty(PksProperty.OUTPUT_SERIES_PERCENT_K));
        this.percentD = seriesFactory.<ModifiableSeries>createSeries(this, PksProperty.getInstance()
                .getOutputSeriesProperty(PksProperty.OUTPUT_SERIES_PERCENT_D));
        // Registering by property code lets the two outputs be found in outputSeriesByCode under
        // "percentK" and "percentD".
        this.outputSeriesByCode.put(this.percentK.getSeriesProperty().getCode(), this.percentK);
        this.outputSeriesByCode.put(this.percentD.getSeriesProperty().getCode(), this.percentD);
    }

    /*
    -----------------------------------
    |       getters and setters       |
    -----------------------------------
    */

    /*
     * (non-Javadoc)
     * 
     * @see com.veldefen.atas.framework.markets.StudyData#clearData()
     */
    @Override
    public void clearData() {
        this.percentK.clear();
        this.percentD.clear();
    }

    /**
     * Gets the percent d.
     * 
     * @return the percent d
     */
    public Series getPercentD() {
        return this.percentD;
    }

    /**
     * Gets the percent k.
     * 
     * @return the percent k
     */
    public Series getPercentK() {
        return this.percentK;
    }

    /* (non-Javadoc)
     * @see com.veldefen.atas.framework.markets.StudyData#getTimeStamps()
     */
    @Override
    public final Series getTimeStamps() {
        // Pks keeps no time axis of its own. Its time stamps are those of the parent study.
        return this.getSettings().getParentStudy().getTimeStamps();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.veldefen.atas.framework.markets.StudyData#isEmpty()
     */
    @Override
    public boolean isEmpty() {
        // percentD is only written after percentK gets a value, so an empty percentK means the
        // study has no output at all.
        return this.percentK.isEmpty();
    }

    /*
    -----------------------------------
    |        data handling            |
    -----------------------------------
    */

    /*
     * (non-Javadoc)
     * 
     * @see com.veldefen.atas.framework.markets.StudyData#rebuildData()
     */
    @Override
    public void rebuildData() {
        // This is a full recompute. The algo clears both outputs and refills them from the oldest
        // computable point to the latest.
        IndicatorAlgo.PKS.compute(this.getSettings().getSourceHighs(), this.getSettings().getSourceLows(), this
                .getSettings().getSourceCloses(), this.getSettings().getK(), this.getSettings().getSlowPeriod(), this
                .getSettings().getFastPeriod(), this.percentK, this.percentD);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.veldefen.atas.framework.markets.StudyData#release()
     */
    @Override
    public void release() {
        // Removes the cache entry keyed by these settings.
        INSTANCES_CACHE.remove(this.getSettings());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.veldefen.atas.framework.markets.StudyData#updateData(boolean)
     */
    @Override
    public void updateData(final boolean forceAppend) {
        // Incremental step at shift 0, the latest point. forceAppend adds a new value; otherwise
        // the latest value is overwritten.
        IndicatorAlgo.PKS.compute(this.getSettings().getSourceHighs(), this.getSettings().getSourceLows(), this
                .getSettings().getSourceCloses(), this.getSettings().getK(), this.getSettings().getSlowPeriod(), this
                .getSettings().getFastPeriod(), this.percentK, this.percentD, 0, forceAppend);
    }

}
