/*
 * Holds the computed output series and the working series of one study configuration, and keeps
 * them in step with its close-price input. Instances are shared through a cache keyed by settings,
 * so callers get one with getInstance and give it back with release. rebuildData recomputes
 * everything from scratch, while updateData touches only the newest point. Both hand all six
 * series to the CBDO algorithm, which fills the working series before it writes main.
 */
package com.veldefen.atas.framework.markets.studies.cbdo;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Cbdo extends StudyData<CbdoSettings> {
    
    /**
     * Builds a study only when the cache has none for the given settings; the constructor is
     * private, so instances come from this cache.
     */
    public static final StudyDataCache<CbdoSettings, Cbdo> INSTANCES_CACHE = new StudyDataCache<CbdoSettings, Cbdo>() {
        
        @Override
        public Cbdo buildStudyData(final CbdoSettings settingsArg) {
            return new Cbdo(settingsArg);
        }
        
    };
    
    public static final Cbdo getInstance(final CbdoSettings settingsArg) {
        return INSTANCES_CACHE.get(settingsArg);
    }
    
    public final ModifiableSeries main;
    
    public final ModifiableSeries tempAverageGain;
    
    public final ModifiableSeries tempAverageLoss;
    
    public final ModifiableSeries tempRsi;
    
    public final ModifiableSeries tempMae1;
    
    public final ModifiableSeries tempMae2;
    
    private Cbdo(final CbdoSettings settingsArg) {
        super(settingsArg);
        final SeriesFactory sFactory = settingsArg.getChartData().getSeriesFactory();
        this.main = sFactory.createSeries(this, CbdoProperty.getInstance().getOutputSeriesProperty(CbdoProperty.OUTPUT_SERIES_MAIN));
        // intermediate series, not exposed as outputs
        this.tempAverageGain = sFactory.createSeries(this, null);
        this.tempAverageLoss = sFactory.createSeries(this, null);
        this.tempRsi = sFactory.createSeries(this, null);
        this.tempMae1 = sFactory.createSeries(this, null);
        this.tempMae2 = sFactory.createSeries(this, null);
        // Only main has a series property, so main is the one series callers can look up here by
        // its code.
        this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
    }
    
    @Override
    public void clearData() {
        // Clears the working series as well, so a later incremental update does not append to
        // points left over from earlier data.
        this.main.clear();
        this.tempAverageGain.clear();
        this.tempAverageLoss.clear();
        this.tempRsi.clear();
        this.tempMae1.clear();
        this.tempMae2.clear();
    }
    
    public final Series getMain() {
        return this.main;
    }
    
    @Override
    public final Series getTimeStamps() {
        // Timestamps come from the parent study, so this study has no time series of its own to
        // maintain.
        return this.getSettings().getParentStudy().getTimeStamps();
    }
    
    @Override
    public boolean isEmpty() {
        // Checks only main; the working series can hold points while main is still empty, because
        // the algorithm skips writing main when its result is NaN.
        return this.main.isEmpty();
    }
    
    @Override
    public void rebuildData() {
        // Full recompute: the algorithm clears all six series and then steps through every
        // computable close from oldest to newest.
        IndicatorAlgo.CBDO.compute(this.getSettings().getSourceCloses(), this.getSettings().getRsiPeriod(), this.getSettings().getSmaPeriod(), this.getSettings()
                .getEma1Period(), this.getSettings().getEma2Period(), this.tempAverageGain, this.tempAverageLoss, this.tempRsi, this.tempMae1, this.tempMae2, this.main);
    }
    
    @Override
    public void release() {
        // Drops this instance from the shared cache; a later getInstance with these settings
        // builds a new one.
        INSTANCES_CACHE.remove(this.getSettings());
    }
    
    @Override
    public void updateData(final boolean newArg) {
        // Step at offset 0, the newest close: newArg true appends a new point to each series, and
        // false overwrites their latest points.
        IndicatorAlgo.CBDO.compute(this.getSettings().getSourceCloses(), this.getSettings().getRsiPeriod(), this.getSettings().getSmaPeriod(), this.getSettings()
                .getEma1Period(), this.getSettings().getEma2Period(), this.tempAverageGain, this.tempAverageLoss, this.tempRsi, this.tempMae1, this.tempMae2, this.main, 0,
                newArg);
    }
    
}
