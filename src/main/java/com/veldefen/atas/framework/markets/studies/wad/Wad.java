/*
 * Keeps one output series for the WAD study of a settings object: a running total computed from
 * highs, lows and closes, with no parameters. Instances come through getInstance and
 * INSTANCES_CACHE. rebuildData recomputes everything, updateData handles only the newest bar, and
 * release removes the entry from the cache.
 */
package com.veldefen.atas.framework.markets.studies.wad;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class Wad extends StudyData<WadSettings> {

    public static final StudyDataCache<WadSettings, Wad> INSTANCES_CACHE = new StudyDataCache<WadSettings, Wad>() {
        @Override
        
        public Wad buildStudyData(WadSettings studySettings) {
            return new Wad(studySettings);
        }
    };

    public static final Wad getInstance(WadSettings studySettings) {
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
     * Shares the parent study's time stamps, so main lines up with the source bars.
     */
    @Override
    public final Series getTimeStamps() {
        return getSettings().getParentStudy().getTimeStamps();
    }

    @Override
    public boolean isEmpty() {
        return main.isEmpty();
    }

    /**
     * Clears main and rebuilds the running total, going from the oldest usable bar to the newest.
     */
    @Override
    public void rebuildData() {
        IndicatorAlgo.WAD.compute(
            getSettings().getSourceHighs(),
            getSettings().getSourceLows(),
            getSettings().getSourceCloses(),
            main);
    }

    @Override
    public void release() {
       INSTANCES_CACHE.remove(getSettings());
    }

    /**
     * Shift 0 is the newest bar. When true, the value is appended and continues from the latest
     * total. When false, the latest value is replaced and builds on the value before it.
     */
    @Override
    public void updateData(boolean useLatestInputData) {
        IndicatorAlgo.WAD.compute(
            getSettings().getSourceHighs(),
            getSettings().getSourceLows(),
            getSettings().getSourceCloses(),
            main, 0, useLatestInputData);
    }

    private Wad(WadSettings studySettings) {
        super(studySettings);
        
        main = studySettings.getChartData().getSeriesFactory().createSeries(this, WadProperty.getInstance().getOutputSeriesProperty(WadProperty.OUTPUT_SERIES_MAIN));
        // Registered under its own code, so lookups of outputs by code find it.
        outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
    }
}
