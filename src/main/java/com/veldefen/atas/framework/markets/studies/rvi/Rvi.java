/*
 * Holds the RVI line and its signal line for one settings object, computed from the opens, highs,
 * lows and closes named in the settings. Instances are shared through a cache keyed by settings:
 * getInstance fetches or builds one and release removes it. rebuildData clears and recomputes both
 * lines over the whole source, while updateData computes only the newest bar, appending or
 * overwriting depending on isData. The signal is derived from the rvi series itself, so both lines
 * are written in the same call and the signal stays empty until rvi holds period values.
 */
package com.veldefen.atas.framework.markets.studies.rvi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

/**
 * RVI implementation.
 */
public class Rvi extends StudyData<RviSettings> {

    /**
     * Builds an Rvi through the private constructor the first time a settings object is requested.
     */
    public static final StudyDataCache<RviSettings, Rvi> INSTANCES_CACHE = new StudyDataCache<RviSettings, Rvi>() {
        @Override
        public Rvi buildStudyData(RviSettings settings) {
            return new Rvi(settings);
        }
    };

//  RVI Line ///////////////////////////////////////////////////////////////////////////

    public final ModifiableSeries rvi;
    /**
     * Smoothed copy of rvi; it has fewer values than rvi because it is only written once rvi holds
     * at least period values.
     */
    public final ModifiableSeries signal;

    public static final Rvi getInstance(final RviSettings settings) {
        return Rvi.INSTANCES_CACHE.get(settings);
    }

    @Override
    public void clearData() {
        this.rvi.clear();
        this.signal.clear();
    }

    public final Series getRvi() {
        return this.rvi;
    }


    public final Series getSignal() {
        return this.signal;
    }

    @Override
    public final Series getTimeStamps() {
        return this.getSettings().getParentStudy().getTimeStamps();
    }

    @Override
    public boolean isEmpty() {
        // Emptiness follows rvi because signal can still be empty while rvi already has values.
        return this.rvi.isEmpty();
    }

    @Override
    public void rebuildData() {
        IndicatorAlgo.RVI.compute(
            this.getSettings().getSourceOpens(),
            this.getSettings().getSourceHighs(),
            this.getSettings().getSourceLows(),
            this.getSettings().getSourceCloses(),
            this.getSettings().getPeriod(),
            this.rvi,
            this.signal
            );
    }

    @Override
    public void release() {
        Rvi.INSTANCES_CACHE.remove(this.getSettings());
    }

    @Override
    public void updateData(boolean isData) {
        // Index 0 addresses the newest source bar.
        IndicatorAlgo.RVI.compute(
            this.getSettings().getSourceOpens(),
            this.getSettings().getSourceHighs(),
            this.getSettings().getSourceLows(),
            this.getSettings().getSourceCloses(),
            this.getSettings().getPeriod(),
            this.rvi,
            this.signal,
            0,
            isData
            );
    }

    private Rvi(final RviSettings settings) {
        super(settings);
        final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
        this.rvi = seriesFactory.createSeries(this, RviProperty.getInstance().getOutputSeriesProperty(RviProperty.OUTPUT_SERIES_RVI));
        this.signal = seriesFactory.createSeries(this, RviProperty.getInstance().getOutputSeriesProperty(RviProperty.OUTPUT_SERIES_SIGNAL));
        // Both lines are registered under their property codes so they can be looked up as
        // outputs.
        this.outputSeriesByCode.put(this.rvi.getSeriesProperty().getCode(), this.rvi);
        this.outputSeriesByCode.put(this.signal.getSeriesProperty().getCode(), this.signal);
    }

}
