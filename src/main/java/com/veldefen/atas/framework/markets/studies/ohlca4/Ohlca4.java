/*
 * Holds the output of the four-price average study: one series that IndicatorAlgo.OHLCA4 fills
 * from the open, high, low and close series named in the settings. The constructor is private, so
 * INSTANCES_CACHE builds every instance, and both lookup and release use the settings object as
 * the key. rebuildData recomputes every bar. updateData recomputes only offset 0, and either
 * appends a point or overwrites the latest one. Timestamps are not stored here but are borrowed
 * from the parent study.
 */
package com.veldefen.atas.framework.markets.studies.ohlca4;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class Ohlca4 extends StudyData<Ohlca4Settings> {

    public static final StudyDataCache<Ohlca4Settings, Ohlca4> INSTANCES_CACHE = new StudyDataCache<Ohlca4Settings, Ohlca4>() {

        @Override
        public Ohlca4 buildStudyData(final Ohlca4Settings settings) {
            return new Ohlca4(settings);
        }
    };
    public static final Ohlca4 getInstance(final Ohlca4Settings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    public final ModifiableSeries main;

    private Ohlca4(final Ohlca4Settings settings) {
        super(settings);

        // The one output series takes its property from the study's property singleton under
        // OUTPUT_SERIES_MAIN. It is then registered in outputSeriesByCode under that property's
        // code so the framework can find it by code.
        main = settings.getChartData().getSeriesFactory().createSeries(this, Ohlca4Property.getInstance().getOutputSeriesProperty(Ohlca4Property.OUTPUT_SERIES_MAIN));

        outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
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
        // This series has no timestamps of its own, so each output point lines up with a bar of
        // the parent study.
        return getSettings().getParentStudy().getTimeStamps();
    }

    @Override
    public boolean isEmpty() {
        return main.isEmpty();
    }

    @Override
    public void rebuildData() {
        // Full recompute from all four source series held by the settings.
        IndicatorAlgo.OHLCA4.compute(getSettings().getSourceOpens(), getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getSourceCloses(), main);
    }

    @Override
    public void release() {
        // Only removes the cache entry keyed by these settings; the output series is left as it
        // is.
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(final boolean incremental) {
        // Handles offset 0 alone. With incremental true a new point is appended; with false the
        // latest point is replaced by the recomputed average.
        IndicatorAlgo.OHLCA4.compute(getSettings().getSourceOpens(), getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getSourceCloses(), main, 0, incremental);
    }

}
