/*
 * Keeps one output series for the VR study of a given settings object, filled from that object's
 * highs, lows, closes and period. Instances are obtained through getInstance, which goes to
 * INSTANCES_CACHE. rebuildData recomputes the whole series, updateData handles only the newest
 * bar, and release drops the instance from the cache.
 */
package com.veldefen.atas.framework.markets.studies.vr;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class Vr extends StudyData<VrSettings> {

    /**
     * The cache is keyed by settings, and buildStudyData gives it the private constructor, so
     * callers go through getInstance rather than new.
     */
    public static final StudyDataCache<VrSettings, Vr> INSTANCES_CACHE = new StudyDataCache<VrSettings, Vr>() {
        @Override
        
        public Vr buildStudyData(VrSettings studySettings) {
            return new Vr(studySettings);
        }
    };

    public static final Vr getInstance(VrSettings studySettings) {
        return INSTANCES_CACHE.get(studySettings);
    }
    
    public final ModifiableSeries main;
    
    @Override
    public void clearData() {
        main.clear();
    }
    
    public final Series getMain() {
        return main;
    }
    
    /**
     * Uses the parent study's time stamps, so main shares its time axis with the source bars.
     */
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
        // This is the full recompute: the five-argument overload clears main and refills it.
        IndicatorAlgo.VR.compute(
            getSettings().getSourceHighs(),
            getSettings().getSourceLows(),
            getSettings().getSourceCloses(),
            getSettings().getPeriod(), main);
    }

    @Override
    public void release() {
       INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(boolean useLatestInputData) {
        // Shift 0 targets the newest bar, and the flag chooses between appending a value and
        // overwriting the latest one.
        IndicatorAlgo.VR.compute(
            getSettings().getSourceHighs(),
            getSettings().getSourceLows(),
            getSettings().getSourceCloses(),
            getSettings().getPeriod(), main, 0, useLatestInputData);
    }

    private Vr(VrSettings studySettings) {
        super(studySettings);
        
        main = studySettings.getChartData().getSeriesFactory().createSeries(this, VrProperty.getInstance().getOutputSeriesProperty(VrProperty.OUTPUT_SERIES_MAIN));
        // Registers main under its own property code, so output lookups by code find it.
        outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
    }
}
