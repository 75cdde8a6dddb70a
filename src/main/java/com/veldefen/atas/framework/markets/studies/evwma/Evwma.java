/*
 * Holds the single EVWMA output series for one settings object, shared through a static cache
 * keyed by settings. rebuildData recomputes the whole series from closes and volumes through
 * IndicatorAlgo.EVWMA. updateData recomputes only the newest bar. Timestamps come from the parent
 * study.
 */
package com.veldefen.atas.framework.markets.studies.evwma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class Evwma extends StudyData<EvwmaSettings> {
    /**
     * Only this override calls the private constructor, so every instance is created through the
     * cache.
     */
    public static final StudyDataCache<EvwmaSettings, Evwma> INSTANCES_CACHE = new StudyDataCache<EvwmaSettings, Evwma>() {
        @Override
        public Evwma buildStudyData(EvwmaSettings settings) {
            return new Evwma(settings);
        }
    };

    public static final Evwma getInstance(EvwmaSettings settings) {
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
        // Empty means no value has been computed yet, for example when both inputs hold fewer bars
        // than period.
        return main.isEmpty();
    }

    @Override
    public void rebuildData() {
        IndicatorAlgo.EVWMA.compute(getSettings().getSourceCloses(), getSettings().getSourceVolumes(), getSettings().getPeriod(), main);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(boolean isNewBar) {
        // A new-bar call appends one value; otherwise the latest value is recomputed from the
        // value before it and then replaced.
        IndicatorAlgo.EVWMA.compute(getSettings().getSourceCloses(), getSettings().getSourceVolumes(), getSettings().getPeriod(), main, 0, isNewBar);
    }

    private Evwma(EvwmaSettings settings) {
        super(settings);

        // The literal "main" matches EvwmaProperty.OUTPUT_SERIES_MAIN. The series is then
        // registered under its property code so it can be looked up by that code.
        main = settings.getChartData().getSeriesFactory().createSeries(this, EvwmaProperty.getInstance().getOutputSeriesProperty("main"));
        outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
    }
}
