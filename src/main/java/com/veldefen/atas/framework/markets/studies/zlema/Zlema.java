/*
 * Holds the output of one zero-lag EMA study and keeps it in step with the study's close series.
 * Instances are shared through a static cache keyed by settings and are taken out of it by
 * release. Each rebuild or update hands the settings' closes and period to the ZLEMA algorithm
 * together with three series this object owns: a de-lagged source, the EMA of that source, and the
 * plotted main line.
 */
package com.veldefen.atas.framework.markets.studies.zlema;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Zlema extends StudyData<ZlemaSettings> {

    /**
     * The constructor is private, so this factory, reached through the cache, is the only path
     * that creates instances.
     */
    public static final StudyDataCache<ZlemaSettings, Zlema> INSTANCES_CACHE = new StudyDataCache<ZlemaSettings, Zlema>() {
        @Override
        public Zlema buildStudyData(final ZlemaSettings p_settings) {
            return new Zlema(p_settings);
        }
    };

    public static final Zlema getInstance(final ZlemaSettings p_settings) {
        return INSTANCES_CACHE.get(p_settings);
    }

    public final ModifiableSeries main;
    public final ModifiableSeries sourceEma;
    public final ModifiableSeries targetEma;

    @Override
    public void clearData() {
        main.clear();
        sourceEma.clear();
        targetEma.clear();
    }

    public final Series getMain() {
        return main;
    }

    @Override
    public final Series getTimeStamps() {
        return getSettings().getParentStudy().getTimeStamps();
    }

    /**
     * Only main is checked, and the algorithm fills it later than sourceEma, so this can report
     * empty while sourceEma already holds points.
     */
    @Override
    public boolean isEmpty() {
        return main.isEmpty();
    }

    @Override
    public void rebuildData() {
        IndicatorAlgo.ZLEMA.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), sourceEma, targetEma, main);
    }

    @Override
    public void release() {
        // Takes this instance out of the shared cache, so the cache stops handing it out for these
        // settings.
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(final boolean p_adding) {
        // Offset 0 is the newest bar; with p_adding true every series gets a new point, and with
        // false each series' latest point is overwritten.
        IndicatorAlgo.ZLEMA.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), sourceEma, targetEma, main, 0, p_adding);
    }

    private Zlema(final ZlemaSettings p_settings) {
        super(p_settings);
        final SeriesFactory seriesFactory = p_settings.getChartData().getSeriesFactory();
        main = seriesFactory.createSeries(this, ZlemaProperty.getInstance().getOutputSeriesProperty(ZlemaProperty.OUTPUT_SERIES_MAIN));
        // Both buffers get no series property and are never put in outputSeriesByCode, so only
        // main is exposed as an output.
        sourceEma = seriesFactory.createSeries(this, null);
        targetEma = seriesFactory.createSeries(this, null);
        outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
    }
}
