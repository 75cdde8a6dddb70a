/*
 * Holds the computed RSI line for one settings object and keeps it in step with its source closes.
 * Instances come from a shared cache keyed by settings, so callers obtain one through getInstance
 * and hand it back with release, which drops it from that cache. rebuildData recomputes every
 * point from scratch, while updateData computes only the newest point. Both pass the same two
 * scratch series of smoothed gains and losses, which must persist between calls because each new
 * point is derived from the previous smoothed values.
 */
package com.veldefen.atas.framework.markets.studies.rsi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

/**
 * RSI implementation.
 */
public class Rsi extends StudyData<RsiSettings> {

    /**
     * Builds an Rsi through the private constructor the first time a given settings object is
     * requested.
     */
    public static final StudyDataCache<RsiSettings, Rsi> INSTANCES_CACHE = new StudyDataCache<RsiSettings, Rsi>() {
        @Override
        public Rsi buildStudyData(RsiSettings settings) {
            return new Rsi(settings);
        }
    };

//  main Line ///////////////////////////////////////////////////////////////////////////

    public final ModifiableSeries main;
    /**
     * Running smoothed gains and losses, index 0 newest, appended alongside main; they carry state
     * between incremental updates and are not published as outputs.
     */
    public final ModifiableSeries tempAverageGain;
    public final ModifiableSeries tempAverageLoss;

    public static final Rsi getInstance(RsiSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    @Override
    public void clearData() {
        this.main.clear();
        this.tempAverageGain.clear();
        this.tempAverageLoss.clear();
    }

    public final Series getMain() {
        return this.main;
    }

    @Override
    public final Series getTimeStamps() {
        return this.getSettings().getParentStudy().getTimeStamps();
    }

    @Override
    public boolean isEmpty() {
        return this.main.isEmpty();
    }

    @Override
    public void rebuildData() {
        IndicatorAlgo.RSI.compute(
            this.getSettings().getSourceCloses(),
            this.getSettings().getPeriod(),
            this.tempAverageGain,
            this.tempAverageLoss,
            this.main
            );
    }

    @Override
    public void release() {
        Rsi.INSTANCES_CACHE.remove(this.getSettings());
    }

    @Override
    public void updateData(boolean isData) {
       // Index 0 addresses the newest source point; isData chooses between appending a new value
       // and overwriting the latest one.
       IndicatorAlgo.RSI.compute(
           this.getSettings().getSourceCloses(),
           this.getSettings().getPeriod(),
           this.tempAverageGain,
           this.tempAverageLoss,
           this.main,
           0,
           isData
           );
    }

    private Rsi(final RsiSettings settings) {
        super(settings);
        final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
        // Created with no series property and never put in outputSeriesByCode, unlike main.
        this.tempAverageGain = seriesFactory.createSeries(this, null);
        this.tempAverageLoss = seriesFactory.createSeries(this, null);
        this.main = seriesFactory.createSeries(this, RsiProperty.getInstance().getOutputSeriesProperty(RsiProperty.OUTPUT_SERIES_MAIN));
        this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
    }

}
