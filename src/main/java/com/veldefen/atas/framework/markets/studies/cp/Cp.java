/*
 * Holds the cycle period line for one set of CpSettings, plus six scratch series that carry the
 * filter state from bar to bar. Instances are shared per settings through INSTANCES_CACHE and
 * leave it on release. rebuildData runs CpAlgo over the whole closes series, while updateData
 * recomputes only the newest bar, either appending it or overwriting the latest value. Only main
 * is published as an output. The scratch series let the incremental update read the intermediate
 * values of earlier bars.
 */
package com.veldefen.atas.framework.markets.studies.cp;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Cp extends StudyData<CpSettings> {

    /**
     * The constructor is private, so this buildStudyData hook is the only place a Cp is created;
     * callers go through getInstance.
     */
    public static final StudyDataCache<CpSettings, Cp> INSTANCES_CACHE = new StudyDataCache<CpSettings, Cp>() {
        @Override
        public Cp buildStudyData(CpSettings settings) {
            return new Cp(settings);
        }
    };

    public static final Cp getInstance(final CpSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    public final ModifiableSeries main;

    /**
     * Scratch series are created with a null series property and are never put in
     * outputSeriesByCode, so they stay internal to the algorithm.
     */
    public final ModifiableSeries tempCycle;
    public final ModifiableSeries tempI1;
    public final ModifiableSeries tempQ1;
    public final ModifiableSeries tempPeriod;
    public final ModifiableSeries tempDeltaPhase;
    public final ModifiableSeries tempInstPeriod;

    private Cp(final CpSettings settings) {
        super(settings);

        final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();

        // output series initialization
        main = seriesFactory.createSeries(this, CpProperty.getInstance().getOutputSeriesProperty(CpProperty.OUTPUT_SERIES_MAIN));

        // temp series initialization
        tempCycle = seriesFactory.createSeries(this, null);
        tempI1 = seriesFactory.createSeries(this, null);
        tempQ1 = seriesFactory.createSeries(this, null);
        tempPeriod = seriesFactory.createSeries(this, null);
        tempDeltaPhase = seriesFactory.createSeries(this, null);
        tempInstPeriod = seriesFactory.createSeries(this, null);

        // Registering main under its property's code lets it be looked up by that code among the
        // study outputs.
        outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
    }

    @Override
    public void clearData() {
        main.clear();

        tempCycle.clear();
        tempI1.clear();
        tempQ1.clear();
        tempPeriod.clear();
        tempDeltaPhase.clear();
        tempInstPeriod.clear();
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
        IndicatorAlgo.CP.compute(getSettings().getSourceCloses(), getSettings().getAlpha(), tempCycle, tempI1, tempQ1,
                tempPeriod, tempDeltaPhase, tempInstPeriod, main);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(boolean append) {
        // Position 0 is the newest bar. With append true, a value is added to every series; with
        // false, the latest values are replaced, so a bar that is still forming can be recomputed
        // many times.
        IndicatorAlgo.CP.compute(getSettings().getSourceCloses(), getSettings().getAlpha(), tempCycle, tempI1, tempQ1,
                tempPeriod, tempDeltaPhase, tempInstPeriod, main, 0, append);
    }
}
