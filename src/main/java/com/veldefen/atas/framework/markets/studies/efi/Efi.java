/*
 * Holds the force-index output of one study instance as a single series computed from closing
 * prices and volumes. Instances are shared through a static cache keyed by settings. rebuildData
 * recomputes the whole series, updateData touches only the newest bar, and release drops the cache
 * entry.
 */
package com.veldefen.atas.framework.markets.studies.efi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class Efi extends StudyData<EfiSettings> {

    /**
     * The private constructor is called only here, so every instance comes out of this cache.
     */
    public static final StudyDataCache<EfiSettings, Efi> INSTANCES_CACHE = new StudyDataCache<EfiSettings, Efi>() {

        @Override
        public Efi buildStudyData(final EfiSettings settings) {
            return new Efi(settings);
        }

    };

    public final ModifiableSeries main;

    public static final Efi getInstance(final EfiSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    @Override
    public void clearData() {
        this.main.clear();
    }

    public final Series getMain() {
        return this.main;
    }

    @Override
    public final Series getTimeStamps() {
        return getSettings().getParentStudy().getTimeStamps();
    }

    @Override
    public boolean isEmpty() {
        return this.main.isEmpty();
    }

    @Override
    public void rebuildData() {
        // Clears main and refills it from the oldest computable bar to the newest.
        IndicatorAlgo.EFI.compute(getSettings().getSourceCloses(), getSettings().getSourceVolumes(), this.main);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(final boolean added) {
        // Index 0 is the newest bar. When added is true a new value is appended; otherwise the
        // latest value is overwritten in place.
        IndicatorAlgo.EFI.compute(getSettings().getSourceCloses(), getSettings().getSourceVolumes(), this.main, 0, added);
    }

    private Efi(final EfiSettings settings) {
        super(settings);
        this.main = settings.getChartData().getSeriesFactory().createSeries(this, EfiProperty.getInstance().getOutputSeriesProperty(EfiProperty.OUTPUT_SERIES_MAIN));
        // Registering main under its property code is what exposes it as an output of the study.
        this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
    }

}
