/*
 * Holds the single output series of the Pvi study, computed from the closes and volumes held in
 * PviSettings. The constructor is private, so the only instances are built by the cache's
 * buildStudyData hook and handed out per settings object. rebuildData recomputes the whole series,
 * updateData only its newest point, and release removes the instance from the cache.
 */
package com.veldefen.atas.framework.markets.studies.pvi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Pvi extends StudyData<PviSettings> {
    
    public static final StudyDataCache<PviSettings, Pvi> INSTANCES_CACHE = new StudyDataCache<PviSettings, Pvi>() {
        @Override
        public Pvi buildStudyData(PviSettings studyDataSettings) {
            return new Pvi(studyDataSettings);
        }
    };
    
    public final ModifiableSeries main;
    
    public static final Pvi getInstance(PviSettings studyDataSettings) {
        return INSTANCES_CACHE.get(studyDataSettings);
    }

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
        // Full recompute: clears main and refills it from every consecutive pair of source bars.
        IndicatorAlgo.PVI.compute(
                getSettings().getSourceCloses(),
                getSettings().getSourceVolumes(),
                main);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(boolean latest) {
        // Offset 0 is the newest bar: latest true appends a value, while false overwrites the last
        // value, using the value before it as the base.
        IndicatorAlgo.PVI.compute(
                getSettings().getSourceCloses(),
                getSettings().getSourceVolumes(),
                main, 0, latest);
    }

    private Pvi(PviSettings studyDataSettings) {
        super(studyDataSettings);
        final SeriesFactory seriesFactory = studyDataSettings.getChartData().getSeriesFactory();
        // Creates the series through the chart's factory with the "main" output property and
        // registers it under its code in outputSeriesByCode.
        main = seriesFactory.createSeries(this, PviProperty.getInstance().getOutputSeriesProperty(PviProperty.OUTPUT_SERIES_MAIN));
        outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
    }
}
