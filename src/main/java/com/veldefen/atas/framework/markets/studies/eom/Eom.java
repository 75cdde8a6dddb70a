/*
 * Keeps the output data of one study for a settings object and drives its computation. Instances
 * come only from a cache keyed by settings. The private constructor creates a scratch series for
 * raw per-bar values and the public main series, and registers only main as an output by its code.
 * Full rebuilds and incremental updates both hand the two series to the EOM algorithm, which fills
 * the scratch series first and derives main from it.
 */
package com.veldefen.atas.framework.markets.studies.eom;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Eom extends StudyData<EomSettings> {

    /**
     * The anonymous cache is the only caller of the private constructor; getInstance and release
     * reach entries by the same settings key.
     */
    public static final StudyDataCache<EomSettings, Eom> INSTANCES_CACHE = new StudyDataCache<EomSettings, Eom>() {
        @Override
        public Eom buildStudyData(final EomSettings settings) {
            return new Eom(settings);
        }
    };

    public static final Eom getInstance(final EomSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    public final ModifiableSeries tempEom;

    public final ModifiableSeries main;

    @Override
    public void clearData() {
        // Both series are cleared together because main is derived from tempEom and updates append
        // to both in step.
        this.tempEom.clear();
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

        IndicatorAlgo.EOM.compute(
            getSettings().getSourceHighs(),
            getSettings().getSourceLows(),
            getSettings().getSourceVolumes(),
            getSettings().getPeriod(),
            getSettings().getBoxRatio(),
            this.tempEom,
            this.main);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(final boolean recalculateLast) {
        // Offset 0 targets the newest bar; recalculateLast true appends a new value, false
        // replaces the latest one.
        IndicatorAlgo.EOM.compute(
            getSettings().getSourceHighs(),
            getSettings().getSourceLows(),
            getSettings().getSourceVolumes(),
            getSettings().getPeriod(),
            getSettings().getBoxRatio(),
            this.tempEom,
            this.main,
            0,
            recalculateLast);
    }

    private Eom(final EomSettings settings) {
        super(settings);

        final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
        // The null property keeps this series out of the output map, leaving it as internal
        // scratch storage.
        this.tempEom = seriesFactory.createSeries(this, null);
        this.main = seriesFactory.createSeries(this,
            EomProperty.getInstance().getOutputSeriesProperty(EomProperty.OUTPUT_SERIES_MAIN));

        outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
    }
}
