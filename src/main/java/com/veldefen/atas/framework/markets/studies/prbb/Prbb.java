/*
 * Prbb holds the output of the PRBB study, a band-width percentage derived from high and low
 * prices, and keeps one instance per settings object in a shared static cache. Besides the
 * published main series it owns five working series. IndicatorAlgo.PBANDS fills these and PrbbAlgo
 * reads them back for each value. rebuildData recomputes everything from the source highs and
 * lows, updateData handles only the latest bar, clearData empties all six series together and
 * release removes the instance from the cache.
 */
package com.veldefen.atas.framework.markets.studies.prbb;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Prbb extends StudyData<PrbbSettings> {

    /**
     * Static, so one cache serves every caller; buildStudyData is the hook the cache calls to
     * construct a Prbb for a given settings object.
     */
    public static final StudyDataCache<PrbbSettings, Prbb> INSTANCES_CACHE = new StudyDataCache<PrbbSettings, Prbb>() {

        @Override
        public Prbb buildStudyData(PrbbSettings settings) {
            return new Prbb(settings);
        }
    };

    public static final Prbb getInstance(PrbbSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    public final ModifiableSeries main;

    public final ModifiableSeries tempSlopeHigh;

    public final ModifiableSeries tempSlopeLow;

    public final ModifiableSeries tempUpper;

    public final ModifiableSeries tempLower;

    public final ModifiableSeries tempAverage;

    @Override
    public void clearData() {
        main.clear();
        tempSlopeHigh.clear();
        tempSlopeLow.clear();
        tempUpper.clear();
        tempLower.clear();
        tempAverage.clear();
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
        // Passes the working series in the order PrbbAlgo expects: slope high, slope low, upper,
        // lower, average, then the output.
        IndicatorAlgo.PRBB.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getPeriod(), tempSlopeHigh, tempSlopeLow, tempUpper, tempLower, tempAverage, main);
    }

    @Override
    public void release() {
        PrbbSettings settings = getSettings();
        INSTANCES_CACHE.remove(settings);
    }

    @Override
    public void updateData(boolean closedTick) {
        // Offset 0 targets the latest bar; closedTick becomes addNew, so true appends and false
        // overwrites the latest value.
        IndicatorAlgo.PRBB.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getPeriod(), tempSlopeHigh, tempSlopeLow, tempUpper, tempLower, tempAverage, main, 0, closedTick);
    }

    private Prbb(PrbbSettings settings) {
        super(settings);
        SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
        ModifiableSeries tmpSeries;
        tmpSeries = seriesFactory.createSeries(this, PrbbProperty.getInstance().getOutputSeriesProperty(PrbbProperty.OUTPUT_SERIES_MAIN));
        this.main = tmpSeries;
        // The working series get a null property and are left out of outputSeriesByCode, so only
        // main is published by code.
        this.tempSlopeHigh = seriesFactory.createSeries(this, null);
        this.tempSlopeLow = seriesFactory.createSeries(this, null);
        this.tempUpper = seriesFactory.createSeries(this, null);
        this.tempLower = seriesFactory.createSeries(this, null);
        this.tempAverage = seriesFactory.createSeries(this, null);
        outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
    }
}
