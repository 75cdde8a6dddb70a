/*
 * Holds the DeMarker output line for one settings object and fills it through
 * IndicatorAlgo.DEMARKER. Instances are shared through a static cache keyed by settings, and
 * release removes this one from it. Two scratch series keep the per-bar up-moves and down-moves
 * between calls, and only main is published as an output. rebuildData recomputes everything, while
 * updateData handles index 0 only.
 */
package com.veldefen.atas.framework.markets.studies.demarker;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Demarker extends StudyData<DemarkerSettings> {
    
    /* INSTANCES_CACHE */
    
    public static final StudyDataCache<DemarkerSettings, Demarker> INSTANCES_CACHE = new StudyDataCache<DemarkerSettings, Demarker>() {

        // Factory hook of the cache and the only shown route to the private constructor.
        @Override
        public Demarker buildStudyData(DemarkerSettings settings) {
            return new Demarker(settings);
        }
        
    };
    
    /* INSTANCES_CACHE */
    
    public static final Demarker getInstance(DemarkerSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }
    
    public final ModifiableSeries main;
    /**
     * Scratch series for the values the algorithm averages; created without a series property and
     * never put in outputSeriesByCode.
     */
    public final ModifiableSeries tempDeMax;
    public final ModifiableSeries tempDeMin;
    
    private Demarker(DemarkerSettings settings) {
        super(settings);
        
        final SeriesFactory factory = settings.getChartData().getSeriesFactory();
        this.main = factory.createSeries(this, DemarkerProperty.getInstance().getOutputSeriesProperty(DemarkerProperty.OUTPUT_SERIES_MAIN));
        this.tempDeMax = factory.createSeries(this, null);
        this.tempDeMin = factory.createSeries(this, null);
        
        // Only main is published, under its property code; the scratch series stay internal.
        this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
    }
    
    @Override
    public void clearData() {
        this.main.clear();
    }
    
    public final Series getMain() {
        return this.main;
    }
    
    @Override
    public final Series getTimeStamps() {
        // Time stamps come from the parent study, not from this object's series.
        return getSettings().getParentStudy().getTimeStamps();
    }
    
    @Override
    public boolean isEmpty() {
        return this.main.isEmpty();
    }
    
    @Override
    public void rebuildData() {
        IndicatorAlgo.DEMARKER.compute(
                getSettings().getSourceHighs(),
                getSettings().getSourceLows(),
                getSettings().getPeriod(),
                this.tempDeMax,
                this.tempDeMin,
                this.main);
    }
    
    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(boolean force) {
        // With force true a new value is appended to each series; otherwise the latest values are
        // overwritten in place.
        IndicatorAlgo.DEMARKER.compute(
                getSettings().getSourceHighs(),
                getSettings().getSourceLows(),
                getSettings().getPeriod(),
                this.tempDeMax,
                this.tempDeMin,
                this.main,
                0,
                force);
    }
    
}
