/*
 * Holds the output of one ZLMA study, a simple moving average corrected by its own lag, for the
 * study's close series. Instances are shared through a static cache keyed by settings and leave it
 * on release. Rebuilds and updates pass the closes, period and correction factor to the ZLMA
 * algorithm, which writes into the single main series.
 */
package com.veldefen.atas.framework.markets.studies.zlma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Zlma extends StudyData<ZlmaSettings> {

    /**
     * The constructor is private, so this factory, reached through the cache, is the only path
     * that creates instances.
     */
    public static final StudyDataCache<ZlmaSettings, Zlma> INSTANCES_CACHE = new StudyDataCache<ZlmaSettings, Zlma>() {
        @Override
        public Zlma buildStudyData(final ZlmaSettings p_settings) {
            return new Zlma(p_settings);
        }
    };

    public static final Zlma getInstance(final ZlmaSettings p_settings) {
        return INSTANCES_CACHE.get(p_settings);
    }
    /**
     * The only series this study owns; the algorithm recomputes its averages from the closes, so
     * no working buffers are kept.
     */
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
        return main.isEmpty();
    }

    @Override
    public void rebuildData() {
        // The algorithm clears main first, then replays every usable offset.
        IndicatorAlgo.ZLMA.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), getSettings().getCorrectionFactor(), main);
    }

    @Override
    public void release() {
        // Takes this instance out of the shared cache, so the cache stops handing it out for these
        // settings.
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(final boolean p_adding) {
        // Offset 0 is the newest bar; p_adding true appends a point, false overwrites main's
        // latest one.
        IndicatorAlgo.ZLMA.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), getSettings().getCorrectionFactor(), main, 0, p_adding);
    }

    private Zlma(final ZlmaSettings p_settings) {
        super(p_settings);
        final SeriesFactory seriesFactory = p_settings.getChartData().getSeriesFactory();
        main = seriesFactory.createSeries(this, ZlmaProperty.getInstance().getOutputSeriesProperty(ZlmaProperty.OUTPUT_SERIES_MAIN));
        // Registers main under its property code so it can be looked up as the study's output.
        outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
    }
}
