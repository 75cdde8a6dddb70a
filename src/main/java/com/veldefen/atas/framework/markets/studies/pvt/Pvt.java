/*
 * Holds the computed price-volume trend series for one settings object and keeps it in step with
 * the source closes and volumes. Instances are shared through INSTANCES_CACHE, keyed by the
 * settings, so getInstance is the way in and release drops the entry again. rebuildData recomputes
 * the whole output series, while updateData only appends or rewrites the newest point. Both
 * delegate to IndicatorAlgo.PVT and write into main.
 */
package com.veldefen.atas.framework.markets.studies.pvt;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class Pvt extends StudyData<PvtSettings> {

    /**
     * Builds a new Pvt for settings the cache does not yet hold; the constructor is private and is
     * only called here.
     */
    public static final StudyDataCache<PvtSettings, Pvt> INSTANCES_CACHE = new StudyDataCache<PvtSettings, Pvt>() {

        @Override
        public Pvt buildStudyData(PvtSettings settings) {
            return new Pvt(settings);
        }
    };

    public static final Pvt getInstance(PvtSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    public final ModifiableSeries main;

    private Pvt(PvtSettings settings) {
        super(settings);
        this.main = settings.getChartData().getSeriesFactory().createSeries(this, PvtProperty.getInstance().getOutputSeriesProperty(PvtProperty.OUTPUT_SERIES_MAIN));
        // Puts main into outputSeriesByCode under its own series code, so it can be looked up by
        // that code.
        outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
    }

    public final Series getMain() {
        return main;
    }

    @Override
    public final Series getTimeStamps() {
        // The study keeps no time stamps of its own; it reuses the parent study's series.
        return getSettings().getParentStudy().getTimeStamps();
    }

    @Override
    public boolean isEmpty() {
        return main.isEmpty();
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void rebuildData() {
        IndicatorAlgo.PVT.compute(getSettings().getSourceCloses(), getSettings().getSourceVolumes(), main);
    }

    @Override
    public void updateData(boolean includeLastPoint) {
        // Index 0 targets the newest point; includeLastPoint true appends a new value, while false
        // rewrites the latest one.
        IndicatorAlgo.PVT.compute(getSettings().getSourceCloses(), getSettings().getSourceVolumes(), main, 0, includeLastPoint);
    }

    @Override
    public void clearData() {
        main.clear();
    }
}
