/*
 * Study that keeps one output series computed by the MPR algorithm from the highs and lows held in
 * its settings. getInstance goes through INSTANCES_CACHE, which builds an Mpr with the private
 * constructor, and release removes the entry for these settings from that cache. rebuildData
 * recomputes the whole series. updateData recomputes only index 0 and either appends or overwrites
 * depending on whether new points arrived.
 */
package com.veldefen.atas.framework.markets.studies.mpr;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class Mpr extends StudyData<MprSettings> {
    
    public static final StudyDataCache<MprSettings, Mpr> INSTANCES_CACHE =
        new StudyDataCache<MprSettings, Mpr>(){
            @Override
            public Mpr buildStudyData(MprSettings settings) {
                return new Mpr(settings);
            }
        };
    
    public static final Mpr getInstance(final MprSettings settings){
        return INSTANCES_CACHE.get(settings);
    }
    
    public final ModifiableSeries main;
    
    private Mpr(MprSettings settings) {
        super(settings);
        this.main =
            settings.getChartData().getSeriesFactory().createSeries(this, MprProperty.getInstance().getOutputSeriesProperty(MprProperty.OUTPUT_SERIES_MAIN));
        // Registering the series under its property's code lets it be looked up by that code as
        // well as through getMain.
        outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
    }
    
    public final Series getMain(){
        return main;
    }
    
    @Override
    public void clearData() {
        this.main.clear();
    }

    @Override
    public final Series getTimeStamps() {
        // Timestamps are not stored here; they are taken from the parent study named in the
        // settings.
        return getSettings().getParentStudy().getTimeStamps();
    }

    @Override
    public boolean isEmpty() {
        return this.main.isEmpty();
    }

    @Override
    public void rebuildData() {
        IndicatorAlgo.MPR.compute(this.getSettings().getSourceHighs(), this.getSettings().getSourceLows(), this.main);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(this.getSettings());
    }

    @Override
    public void updateData(boolean newPointsAdded) {
        IndicatorAlgo.MPR.compute(this.getSettings().getSourceHighs(), this.getSettings().getSourceLows(), this.main, 0, newPointsAdded);
    }
}
