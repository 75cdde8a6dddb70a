package com.veldefen.atas.framework.markets.studies.po;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

/**
 * Study computing an oscillator of the close within the PBANDS bands, its EMA signal and their difference.
 */
public class Po extends StudyData<PoSettings> {

    /** The Constant INSTANCES_CACHE. */
    public static final StudyDataCache<PoSettings, Po> INSTANCES_CACHE = new StudyDataCache<PoSettings, Po>() {

        // Factory hook for INSTANCES_CACHE. The constructor is private, so this is the only place
        // a Po is created.
        @Override
        public Po buildStudyData(final PoSettings studyDataSettings) {
            return new Po(studyDataSettings);
        }

    };

    /**
     * Gets the single instance of Po.
     * 
     * @param studyDataSettings
     *            the study data settings
     * 
     * @return single instance of Po
     */
    public static final Po getInstance(final PoSettings studyDataSettings) {
        // Instances come only from INSTANCES_CACHE, keyed by these settings. release() removes the
        // entry for them.
        return INSTANCES_CACHE.get(studyDataSettings);
    }

    /** The oscillator. */
    public final ModifiableSeries oscillator;

    /** The signal of the oscillator. */
    public final ModifiableSeries signal;

    /** The difference between oscillator and signal. */
    public final ModifiableSeries difference;

    /** The temporary series used to get slope high. */
    public final ModifiableSeries tempSlopeHigh;

    /** The temporary series used to get slope low. */
    public final ModifiableSeries tempSlopeLow;

    /** The temporary series used to get upper band. */
    public final ModifiableSeries tempUpper;

    /** The temporary series used to get lower band. */
    public final ModifiableSeries tempLower;

    /** The temporary series used to get average band.. */
    public final ModifiableSeries tempAverage;

    /** The temporary holder for oscillator which is adjusted by basis. */
    public final ModifiableSeries tempProjectionOscillator;

    /**
     * Instantiates a new po.
     * 
     * @param studyDataSettings
     *            the study data settings
     */
    private Po(final PoSettings studyDataSettings) {
        super(studyDataSettings);
        final SeriesFactory seriesFactory = studyDataSettings.getChartData().getSeriesFactory();
        // The three outputs are built from PoProperty's definitions, so each has a code to
        // register under.
        this.oscillator = seriesFactory.<ModifiableSeries>createSeries(this, PoProperty.getInstance()
                .getOutputSeriesProperty(PoProperty.OUTPUT_SERIES_OSCILLATOR));
        this.signal = seriesFactory.<ModifiableSeries>createSeries(this, PoProperty.getInstance()
                .getOutputSeriesProperty(PoProperty.OUTPUT_SERIES_SIGNAL));
        this.difference = seriesFactory.<ModifiableSeries>createSeries(this, PoProperty.getInstance()
                .getOutputSeriesProperty(PoProperty.OUTPUT_SERIES_DIFFERENCE));
        // working series have no output series property
        this.tempSlopeHigh = seriesFactory.<ModifiableSeries>createSeries(this, null);
        // The working series live with this study so that incremental updates can continue from
        // their latest values.
        this.tempSlopeLow = seriesFactory.<ModifiableSeries>createSeries(this, null);
        this.tempUpper = seriesFactory.<ModifiableSeries>createSeries(this, null);
        this.tempLower = seriesFactory.<ModifiableSeries>createSeries(this, null);
        this.tempAverage = seriesFactory.<ModifiableSeries>createSeries(this, null);
        this.tempProjectionOscillator = seriesFactory.<ModifiableSeries>createSeries(this, null);
        // Only the three outputs are registered. The working series are reachable only through the
        // fields that are passed to the algo.
        this.outputSeriesByCode.put(this.oscillator.getSeriesProperty().getCode(), this.oscillator);
        this.outputSeriesByCode.put(this.signal.getSeriesProperty().getCode(), this.signal);
        this.outputSeriesByCode.put(this.difference.getSeriesProperty().getCode(), this.difference);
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
        // The algo reads the latest band values from the working series, so stale band data would
        // feed the next step.
        this.oscillator.clear();
        this.signal.clear();
        this.difference.clear();
        this.tempSlopeHigh.clear();
        this.tempSlopeLow.clear();
        this.tempUpper.clear();
        this.tempLower.clear();
        this.tempAverage.clear();
        this.tempProjectionOscillator.clear();
    }

    /**
     * Gets the difference.
     * 
     * @return the difference
     */
    public Series getDifference() {
        return this.difference;
    }

    /**
     * Gets the oscillator.
     * 
     * @return the oscillator
     */
    public Series getOscillator() {
        return this.oscillator;
    }

    /**
     * Gets the signal.
     * 
     * @return the signal
     */
    public Series getSignal() {
        return this.signal;
    }

    /* (non-Javadoc)
     * @see com.veldefen.atas.framework.markets.StudyData#getTimeStamps()
     */
    @Override
    public final Series getTimeStamps() {
        // Po keeps no time axis of its own. Its time stamps are those of the parent study.
        return this.getSettings().getParentStudy().getTimeStamps();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.veldefen.atas.framework.markets.StudyData#isEmpty()
     */
    @Override
    public boolean isEmpty() {
        // The oscillator is written before signal and difference in every step, so it is the first
        // series to hold a value.
        return this.oscillator.isEmpty();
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
        // This is a full recompute. The algo clears all nine series before refilling them.
        IndicatorAlgo.PO.compute(this.getSettings().getSourceHighs(), this.getSettings().getSourceLows(), this
                .getSettings().getSourceCloses(), this.getSettings().getPeriod(), this.getSettings().getBasis(), this
                .getSettings().getSignalPeriod(), this.tempSlopeHigh, this.tempSlopeLow, this.tempUpper,
                this.tempLower, this.tempAverage, this.tempProjectionOscillator, this.oscillator, this.signal,
                this.difference);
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
        // Incremental step at shift 0. The working series are passed too, because PBANDS updates
        // them in the same step.
        IndicatorAlgo.PO.compute(this.getSettings().getSourceHighs(), this.getSettings().getSourceLows(), this
                .getSettings().getSourceCloses(), this.getSettings().getPeriod(), this.getSettings().getBasis(), this
                .getSettings().getSignalPeriod(), this.tempSlopeHigh, this.tempSlopeLow, this.tempUpper,
                this.tempLower, this.tempAverage, this.tempProjectionOscillator, this.oscillator, this.signal,
                this.difference, 0, forceAppend);
    }

}
