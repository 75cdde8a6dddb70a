/*
 * Holds three output series for one study configuration, the RSI of the closes plus an EMA and an
 * SMA of that RSI, along with two working series, and keeps them in step with the input. Instances
 * are shared through a cache keyed by settings: get one with getInstance and give it back with
 * release. rebuildData has the CBRAVG algorithm clear and refill every series, while updateData
 * handles only the newest point. The rsi output also serves as the series the EMA and SMA are read
 * from.
 */
package com.veldefen.atas.framework.markets.studies.cbravg;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Cbravg extends StudyData<CbravgSettings> {
    
    /**
     * Builds a study only when the cache has none for the settings; the constructor is private, so
     * instances come from here.
     */
    public static final StudyDataCache<CbravgSettings, Cbravg> INSTANCES_CACHE = new StudyDataCache<CbravgSettings, Cbravg>() {
        
        @Override
        public Cbravg buildStudyData(final CbravgSettings settingsArg) {
            return new Cbravg(settingsArg);
        }
        
    };
    
    public static final Cbravg getInstance(final CbravgSettings settingsArg) {
        return INSTANCES_CACHE.get(settingsArg);
    }
    
    public final ModifiableSeries rsi;
    
    public final ModifiableSeries ema;
    
    public final ModifiableSeries sma;
    
    public final ModifiableSeries tempAverageGain;
    
    public final ModifiableSeries tempAverageLoss;
    
    private Cbravg(final CbravgSettings settingsArg) {
        super(settingsArg);
        final SeriesFactory sFactory = settingsArg.getChartData().getSeriesFactory();
        // Each output gets its property from CbravgProperty by code, and those same property codes
        // are the keys the series are registered under below.
        this.rsi = sFactory.createSeries(this, CbravgProperty.getInstance().getOutputSeriesProperty(CbravgProperty.OUTPUT_SERIES_RSI));
        this.ema = sFactory.createSeries(this, CbravgProperty.getInstance().getOutputSeriesProperty(CbravgProperty.OUTPUT_SERIES_EMA));
        this.sma = sFactory.createSeries(this, CbravgProperty.getInstance().getOutputSeriesProperty(CbravgProperty.OUTPUT_SERIES_SMA));
        // intermediate series, not exposed as outputs
        this.tempAverageGain = sFactory.createSeries(this, null);
        this.tempAverageLoss = sFactory.createSeries(this, null);
        // Registering all three lets callers fetch any output by its code.
        this.outputSeriesByCode.put(this.rsi.getSeriesProperty().getCode(), this.rsi);
        this.outputSeriesByCode.put(this.ema.getSeriesProperty().getCode(), this.ema);
        this.outputSeriesByCode.put(this.sma.getSeriesProperty().getCode(), this.sma);
    }
    
    @Override
    public void clearData() {
        // Clears all five series, so a later incremental update does not append to points left
        // over from earlier data.
        this.rsi.clear();
        this.ema.clear();
        this.sma.clear();
        this.tempAverageGain.clear();
        this.tempAverageLoss.clear();
    }
    
    public final Series getEma() {
        return this.ema;
    }
    
    public final Series getRsi() {
        return this.rsi;
    }
    
    public final Series getSma() {
        return this.sma;
    }
    
    @Override
    public final Series getTimeStamps() {
        // Timestamps come from the parent study, so this study keeps no time series of its own.
        return this.getSettings().getParentStudy().getTimeStamps();
    }
    
    @Override
    public boolean isEmpty() {
        // Checks only rsi, the series the other two outputs are computed from.
        return this.rsi.isEmpty();
    }
    
    @Override
    public void rebuildData() {
        // Full recompute: the algorithm clears all five series and then steps from the oldest
        // computable close to the newest.
        IndicatorAlgo.CBRAVG.compute(this.getSettings().getSourceCloses(), this.getSettings().getRsiPeriod(), this.getSettings().getEmaPeriod(), this.getSettings().getSmaPeriod(),
                this.tempAverageGain, this.tempAverageLoss, this.rsi, this.ema, this.sma);
    }
    
    @Override
    public void release() {
        // Drops this instance from the shared cache; a later getInstance with these settings
        // builds a new one.
        INSTANCES_CACHE.remove(this.getSettings());
    }
    
    @Override
    public void updateData(final boolean newArg) {
        // Step at offset 0, the newest close: newArg true appends a point to each series, and
        // false replaces their latest points.
        IndicatorAlgo.CBRAVG.compute(this.getSettings().getSourceCloses(), this.getSettings().getRsiPeriod(), this.getSettings().getEmaPeriod(), this.getSettings().getSmaPeriod(),
                this.tempAverageGain, this.tempAverageLoss, this.rsi, this.ema, this.sma, 0, newArg);
    }
    
}
