/*
 * Holds the displaced moving-average line for one settings object and fills it through
 * IndicatorAlgo.DMA. Instances are shared through a static cache keyed by settings, and release
 * removes this one from it. rebuildData recomputes the whole line. updateData handles index 0
 * only, appending when force is true and overwriting the latest value otherwise.
 */
package com.veldefen.atas.framework.markets.studies.dma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Dma extends StudyData<DmaSettings> {
    
    /* INSTANCES_CACHE */
    
    public static final StudyDataCache<DmaSettings, Dma> INSTANCES_CACHE = new StudyDataCache<DmaSettings, Dma>() {

        // Factory hook of the cache and the only shown route to the private constructor.
        @Override
        public Dma buildStudyData(DmaSettings settings) {
            return new Dma(settings);
        }
        
    };
    
    /* INSTANCES_CACHE */
    
    public static final Dma getInstance(DmaSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }
    
    public final ModifiableSeries main;
    
    private Dma(DmaSettings settings) {
        super(settings);
        
        final SeriesFactory factory = settings.getChartData().getSeriesFactory();
        
        // A positive displacement goes to the factory negated, so 3 becomes -3. Zero or a negative
        // displacement uses the overload without that argument, and a negative one is applied in
        // DmaAlgo by shifting the source index.
        if (settings.getDisplacement() > 0) {
            this.main = factory.createSeries(this, -1 * settings.getDisplacement(), DmaProperty.getInstance().getOutputSeriesProperty(DmaProperty.OUTPUT_SERIES_MAIN));
        } else {
            this.main = factory.createSeries(this, DmaProperty.getInstance().getOutputSeriesProperty(DmaProperty.OUTPUT_SERIES_MAIN));
        }
        
        // The only output series, registered under its property code.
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
        // Time stamps come from the parent study, not from this series.
        return getSettings().getParentStudy().getTimeStamps();
    }
    
    @Override
    public boolean isEmpty() {
        return this.main.isEmpty();
    }
    
    @Override
    public void rebuildData() {
        IndicatorAlgo.DMA.compute(
                getSettings().getSourceCloses(),
                getSettings().getPeriod(),
                getSettings().getDisplacement(),
                this.main);
    }
    
    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(boolean force) {
        IndicatorAlgo.DMA.compute(
                getSettings().getSourceCloses(),
                getSettings().getPeriod(),
                getSettings().getDisplacement(),
                this.main,
                0,
                force);
    }
    
}
