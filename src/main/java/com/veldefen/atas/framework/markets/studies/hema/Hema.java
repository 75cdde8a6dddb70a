/*
 * Holds a smoothed value series and its trend series computed from one close-price series, with
 * one instance per settings object in a shared cache. getInstance builds through the private
 * constructor, which creates both outputs from HemaProperty and registers them by code.
 * rebuildData recomputes all bars through IndicatorAlgo.HEMA with the settings' period and trend
 * period. updateData redoes only the newest bar, and release removes the cache entry.
 */
package com.veldefen.atas.framework.markets.studies.hema;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Hema extends StudyData<HemaSettings> {

    public static final StudyDataCache<HemaSettings, Hema> INSTANCES_CACHE = new StudyDataCache<HemaSettings, Hema>() {

        @Override
        public Hema buildStudyData(HemaSettings settings) {
            return new Hema(settings);
        }
    };

    /**
     * Gets the appropriate instance of Hema for the given settings from cache. If instance does not exist, it is build
     * and calculated on the fly with the appropriate data set.
     * 
     * @param settings
     *            the settings to apply.
     * @return Hema instance
     */
    public static final Hema getInstance(HemaSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    /**
     * hema holds the smoothed values and trend holds the smoothed change between them. Index 0 is
     * the newest bar, and the algorithm adds, replaces and clears both together.
     */
    public final ModifiableSeries hema;
    public final ModifiableSeries trend;
    
    private Hema(HemaSettings settings) {
        super(settings);

        final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
        this.hema = seriesFactory.createSeries(this, HemaProperty.getInstance().getOutputSeriesProperty(HemaProperty.OUTPUT_SERIES_HEMA));
        this.trend = seriesFactory.createSeries(this, HemaProperty.getInstance().getOutputSeriesProperty(HemaProperty.OUTPUT_SERIES_TREND));
        
        this.outputSeriesByCode.put(this.hema.getSeriesProperty().getCode(), this.hema);
        this.outputSeriesByCode.put(this.trend.getSeriesProperty().getCode(), this.trend);
    }

    @Override
    public void clearData() {
        this.hema.clear();
        this.trend.clear();
    }

    public final Series getHema() {
        return this.hema;
    }

    @Override
    public final Series getTimeStamps() {
        return this.getSettings().getParentStudy().getTimeStamps();
    }
    
    public final Series getTrend() {
        return this.trend;
    }

    @Override
    public boolean isEmpty() {
        // Unlike HeikinAshi, this counts as empty only when both outputs are empty.
        return this.hema.isEmpty() && this.trend.isEmpty();
    }

    @Override
    public void rebuildData() {
        IndicatorAlgo.HEMA.compute(this.getSettings().getSourceCloses(), this.getSettings().getPeriod(), this.getSettings().getTrendPeriod(), this.hema, this.trend);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(this.getSettings());
    }

    @Override
    public void updateData(boolean appended) {
        // shift 0 is the newest source bar; appended chooses between adding a value and replacing
        // the latest one.
        IndicatorAlgo.HEMA.compute(this.getSettings().getSourceCloses(), this.getSettings().getPeriod(), this.getSettings().getTrendPeriod(), this.hema, this.trend, 0, appended);
    }

}
