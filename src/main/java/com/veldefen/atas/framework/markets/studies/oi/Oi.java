/*
 * Holds the open interest study's output: one series that IndicatorAlgo.OI fills from the source
 * open interest series. getInstance goes through INSTANCES_CACHE, keyed by the settings, but the
 * public constructor also allows building an instance outside the cache. rebuildData recomputes
 * every bar. updateData handles only offset 0, appending a point or overwriting the latest one.
 * Timestamps come from the parent study.
 */
package com.veldefen.atas.framework.markets.studies.oi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * OI (open interest) indicator.
 */
public class Oi extends StudyData<OiSettings> {

    public static final StudyDataCache<OiSettings, Oi> INSTANCES_CACHE = new StudyDataCache<OiSettings, Oi>() {

        @Override
        public Oi buildStudyData(final OiSettings settings) {
            return new Oi(settings);
        }
    };
    public static final Oi getInstance(final OiSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    public final ModifiableSeries main;

    public Oi(final OiSettings settings) {
        super(settings);

        // The output property is looked up by OUTPUT_SERIES_OPEN_INTEREST, whose value is main.
        // The series is then registered in outputSeriesByCode under that property's code.
        main = settings.getChartData().getSeriesFactory().createSeries(this, OiProperty.getInstance().getOutputSeriesProperty(OiProperty.OUTPUT_SERIES_OPEN_INTEREST));

        outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
    }

    @Override
    public void clearData() {
        main.clear();
    }

    public Series getMain() {
        return main;
    }

    @Override
    public Series getTimeStamps() {
        return getSettings().getParentStudy().getTimeStamps();
    }

    @Override
    public boolean isEmpty() {
        return main.isEmpty();
    }

    @Override
    public void rebuildData() {
        // Full recompute from the whole source series.
        IndicatorAlgo.OI.compute(getSettings().getSourceOpenInterests(), main);
    }

    @Override
    public void release() {
        // Only removes the cache entry keyed by these settings; the output series is not cleared.
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(final boolean incremental) {
        // Offset 0 alone: incremental true appends a point, false overwrites the latest one.
        IndicatorAlgo.OI.compute(getSettings().getSourceOpenInterests(), main, 0, incremental);
    }
}
