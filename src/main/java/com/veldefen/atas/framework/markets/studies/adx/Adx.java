/*
 * Holds the data of one ADX study: six intermediate series (true range, minus and plus DM, minus
 * and plus DI, DX) and the smoothed main output, all filled by IndicatorAlgo.ADX from the sources
 * held in AdxSettings. Instances are handed out through INSTANCES_CACHE, keyed by settings,
 * because the constructor is private and is called only from buildStudyData. rebuildData
 * recomputes every series from scratch, updateData recomputes only index 0, and release drops the
 * instance's settings key from the cache.
 */
package com.veldefen.atas.framework.markets.studies.adx;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Adx extends StudyData<AdxSettings> {

    /**
     * The anonymous cache's buildStudyData is the only caller of the private constructor, and
     * release removes the same settings key again.
     */
    public static final StudyDataCache<AdxSettings, Adx> INSTANCES_CACHE = new StudyDataCache<AdxSettings, Adx>() {
        @Override
        public Adx buildStudyData(AdxSettings settings) {
            return new Adx(settings);
        }
    };

    public static final Adx getInstance(final AdxSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    /**
     * The intermediate series are created with a null series property, so unlike main they are
     * never registered in outputSeriesByCode.
     */
    public final ModifiableSeries tempTr;
    public final ModifiableSeries tempMinusDmi;
    public final ModifiableSeries tempPlusDmi;
    public final ModifiableSeries tempMinusDi;
    public final ModifiableSeries tempPlusDi;
    public final ModifiableSeries tempDx;

    public final ModifiableSeries main;

    @Override
    public void clearData() {
        // Empties main and all six intermediate series together, while isEmpty looks at main
        // alone.
        main.clear();

        tempDx.clear();
        tempMinusDi.clear();
        tempPlusDi.clear();
        tempPlusDmi.clear();
        tempMinusDmi.clear();
        tempTr.clear();
    }

    public final Series getMain() {
        return main;
    }

    @Override
    public final Series getTimeStamps() {
        // Time stamps come from the parent study, so this study's values follow the parent's bars
        // and keep no clock of their own.
        return getSettings().getParentStudy().getTimeStamps();
    }

    @Override
    public boolean isEmpty() {
        return main.isEmpty();
    }

    @Override
    public void rebuildData() {

        // This is a full recompute: the algorithm clears every series passed in and then fills
        // them bar by bar, from the oldest usable index down to index 0.
        IndicatorAlgo.ADX.compute(
            getSettings().getSourceCloses(),
            getSettings().getSourceHighs(),
            getSettings().getSourceLows(),
            getSettings().getDxPeriod(),
            getSettings().getSmthPeriod(),
            tempTr,
            tempMinusDmi,
            tempPlusDmi,
            tempMinusDi,
            tempPlusDi,
            tempDx,
            main);

    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(boolean isNextStudyInstance) {

        // This is an incremental step for index 0 only. isNextStudyInstance decides whether each
        // series gets a new appended value or has its latest value overwritten.
        IndicatorAlgo.ADX.compute(
            getSettings().getSourceCloses(),
            getSettings().getSourceHighs(),
            getSettings().getSourceLows(),
            getSettings().getDxPeriod(),
            getSettings().getSmthPeriod(),
            tempTr,
            tempMinusDmi,
            tempPlusDmi,
            tempMinusDi,
            tempPlusDi,
            tempDx,
            main,
            0,
            isNextStudyInstance);

    }

    private Adx(AdxSettings settings) {
        super(settings);

        SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();

        tempTr = seriesFactory.createSeries(this, null);
        tempMinusDmi = seriesFactory.createSeries(this, null);
        tempPlusDmi = seriesFactory.createSeries(this, null);
        tempMinusDi = seriesFactory.createSeries(this, null);
        tempPlusDi = seriesFactory.createSeries(this, null);
        tempDx = seriesFactory.createSeries(this, null);
        main = seriesFactory
            .createSeries(this, AdxProperty.getInstance().getOutputSeriesProperty(AdxProperty.OUTPUT_SERIES_MAIN));

        // Only main is exposed, under its property code, which is the code AdxProperty declares as
        // OUTPUT_SERIES_MAIN.
        outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);

    }

    /**
     * Adds one bar to the given count, so 15 becomes 16.
     */
    public final int getSourceMinumumPoints(int studyMinimumPoints) {
        return studyMinimumPoints + 1;
    }

}
