/*
 * Ppo holds the output series of the percentage price oscillator study and keeps one instance per
 * settings object in a shared static cache. Callers get an instance through getInstance.
 * rebuildData recomputes the whole series from the settings' close prices through
 * IndicatorAlgo.PPO, while updateData refreshes only the latest bar. release drops the instance
 * from the cache. Timestamps are not stored here but taken from the settings' parent study.
 */
package com.veldefen.atas.framework.markets.studies.ppo;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class Ppo extends StudyData<PpoSettings> {

    /**
     * Static, so one cache serves every caller; buildStudyData is the hook the cache calls to
     * construct a Ppo for a given settings object.
     */
    public static final StudyDataCache<PpoSettings, Ppo> INSTANCES_CACHE = new StudyDataCache<PpoSettings, Ppo>() {

        @Override
        public Ppo buildStudyData(PpoSettings settings) {
            return new Ppo(settings);
        }
    };

    public static final Ppo getInstance(PpoSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    public final ModifiableSeries main;

    @Override
    public void clearData() {
        main.clear();
    }

    public final Series getMain() {
        return main;
    }

    @Override
    public final Series getTimeStamps() {
        return getSettings().getParentStudy().getTimeStamps();
    }

    @Override
    public boolean isEmpty() {
        return main.isEmpty();
    }

    @Override
    public void rebuildData() {
        // Full recompute: the four-argument PPO compute clears main first and then refills it bar
        // by bar, so earlier values never survive a rebuild.
        IndicatorAlgo.PPO.compute(getSettings().getSourceCloses(), getSettings().getSlowPeriod(), getSettings().getFastPeriod(), main);
    }

    @Override
    public void release() {
        PpoSettings settings = getSettings();
        INSTANCES_CACHE.remove(settings);
    }

    @Override
    public void updateData(boolean closedTick) {
        // Offset 0 targets the latest bar; closedTick is passed on as addNew, so a closed tick
        // appends a value while an open tick overwrites the last one.
        IndicatorAlgo.PPO.compute(getSettings().getSourceCloses(), getSettings().getSlowPeriod(), getSettings().getFastPeriod(), main, 0, closedTick);
    }

    private Ppo(PpoSettings settings) {
        super(settings);
        ModifiableSeries tmpSeries;
        tmpSeries = settings.getChartData().getSeriesFactory().createSeries(this, PpoProperty.getInstance().getOutputSeriesProperty(PpoProperty.OUTPUT_SERIES_MAIN));
        this.main = tmpSeries;
        // Only main is registered under its property code, making it the single series this study
        // publishes by code.
        outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
    }

}
