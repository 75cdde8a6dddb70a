/*
 * Holds the one output series of the VI study for a settings object and fills it from that
 * object's closes, period and deviations through IndicatorAlgo.VI. The constructor is private, so
 * instances come only from INSTANCES_CACHE: getInstance looks one up by settings and release
 * removes that entry. rebuildData recomputes the whole series, while updateData recomputes only
 * the newest point.
 */
package com.veldefen.atas.framework.markets.studies.vi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * {@link Vi} computation.
 * <p/>
 * @see ViProperty
 */
public class Vi extends StudyData<ViSettings> {

    public static final StudyDataCache<ViSettings, Vi> INSTANCES_CACHE = new StudyDataCache<ViSettings, Vi>() {
        @Override
        public Vi buildStudyData(ViSettings settings) {
            return new Vi(settings);
        }
    };

    public static final Vi getInstance(ViSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    public final ModifiableSeries main;

    @Override
    public void clearData() {
        main.clear();
    }

    /**
     * @return Main output {@link Series} instance.
     */
    public final Series getMain() {
        return main;
    }

    /**
     * @return Time stamps of the parent study.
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
     * @see ViAlgo#compute(Series, int, double, ModifiableSeries)
     */
    @Override
    public void rebuildData() {
        // The full-series compute in ViAlgo clears main before refilling it, so any earlier points
        // are dropped.
        IndicatorAlgo.VI.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), getSettings().getDeviations(), main);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    /**
     * @see ViAlgo#compute(Series, int, double, ModifiableSeries, int, boolean)
     */
    @Override
    public void updateData(boolean newBarMode) {
        // Offset 0 is the newest close; newBarMode true appends the value as a new point, false
        // replaces the latest one.
        IndicatorAlgo.VI.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), getSettings().getDeviations(), main, 0, newBarMode);
    }

    private Vi(ViSettings settings) {
        super(settings);
        // The series is created from the main output property and then registered under that
        // property's code, so a lookup by code reaches this same instance.
        this.main = settings.getChartData().getSeriesFactory().createSeries(this, ViProperty.getInstance().getOutputSeriesProperty(ViProperty.OUTPUT_SERIES_MAIN));
        this.outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
    }
}
