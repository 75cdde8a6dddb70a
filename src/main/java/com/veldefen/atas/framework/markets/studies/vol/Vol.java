/*
 * Exposes a chart's volume series as a study output by copying it bar for bar into its own series.
 * getInstance goes through INSTANCES_CACHE, whose buildStudyData hook constructs a Vol from the
 * settings, and release drops that entry again. rebuildData recomputes the whole output through
 * the VOL algorithm, while updateData handles only the most recent bar.
 */
package com.veldefen.atas.framework.markets.studies.vol;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Vol extends StudyData<VolSettings> {

    public static final StudyDataCache<VolSettings, Vol> INSTANCES_CACHE = new StudyDataCache<VolSettings, Vol>() {
        @Override
        public Vol buildStudyData(VolSettings settings) {
            return new Vol(settings);
        }
    };

    public static final Vol getInstance(VolSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    public final ModifiableSeries volumes;

    public Vol(VolSettings settings) {
        super(settings);
        final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
        volumes = seriesFactory.createSeries(this, VolProperty.getInstance().getOutputSeriesProperty(VolProperty.OUTPUT_SERIES_VOLUMES));
        // The output series is registered in outputSeriesByCode under its property code, so
        // lookups by code can find it.
        outputSeriesByCode.put(volumes.getSeriesProperty().getCode(), volumes);
    }

    @Override
    public void clearData() {
        volumes.clear();
    }

    @Override
    public Series getTimeStamps() {
        return getSettings().getParentStudy().getTimeStamps();
    }

    public Series getVolumes() {
        return volumes;
    }

    @Override
    public boolean isEmpty() {
        return volumes.isEmpty();
    }

    @Override
    public void rebuildData() {
        IndicatorAlgo.VOL.compute(getSettings().getSourceVolumes(), volumes);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(boolean newInterval) {
        // Index 0 is the latest bar. A new interval appends a point; otherwise the latest value is
        // overwritten in place.
        IndicatorAlgo.VOL.compute(getSettings().getSourceVolumes(), volumes, 0, newInterval);
    }

}
