/*
 * Holds the computed Qstick series for one settings object: the average of close minus open over a
 * period. Instances are shared through INSTANCES_CACHE keyed by the settings; getInstance looks
 * one up and release removes it. rebuildData recomputes all points from the opens and closes,
 * while updateData appends or rewrites only the newest. Both write into main through
 * IndicatorAlgo.QSTICK, using the period from the settings.
 */
package com.veldefen.atas.framework.markets.studies.qstick;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class Qstick extends StudyData<QstickSettings> {

    /**
     * Builds a new Qstick for settings the cache does not yet hold; the private constructor is
     * only called here.
     */
    public static final StudyDataCache<QstickSettings, Qstick> INSTANCES_CACHE = new StudyDataCache<QstickSettings, Qstick>() {

        @Override
        public Qstick buildStudyData(QstickSettings settings) {
            return new Qstick(settings);
        }
    };

    public static final Qstick getInstance(QstickSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    public final ModifiableSeries main;

    private Qstick(QstickSettings settings) {
        super(settings);
        this.main = settings.getChartData().getSeriesFactory().createSeries(this, QstickProperty.getInstance().getOutputSeriesProperty(QstickProperty.OUTPUT_SERIES_MAIN));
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
        IndicatorAlgo.QSTICK.compute(getSettings().getSourceOpens(), getSettings().getSourceCloses(), getSettings().getPeriod(), main);
    }

    @Override
    public void updateData(boolean includeLastPoint) {
        // Index 0 is the newest point; includeLastPoint true appends, while false overwrites the
        // latest value.
        IndicatorAlgo.QSTICK.compute(getSettings().getSourceOpens(), getSettings().getSourceCloses(), getSettings().getPeriod(), main, 0, includeLastPoint);
    }

    @Override
    public void clearData() {
        main.clear();
    }
}
