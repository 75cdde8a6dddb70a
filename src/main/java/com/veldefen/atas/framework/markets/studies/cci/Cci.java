/*
 * Holds the single main output series of the CCI study for one settings object. It fills that
 * series through IndicatorAlgo.CCI from the closes, highs and lows series. Instances are shared
 * through a static cache keyed by settings. The private constructor is reached through the cache's
 * buildStudyData, and release drops the entry. rebuildData recomputes every bar, while updateData
 * recomputes only index 0, appending or replacing it.
 */
package com.veldefen.atas.framework.markets.studies.cci;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Cci extends StudyData<CciSettings> {

    public static final StudyDataCache<CciSettings, Cci> INSTANCES_CACHE = new StudyDataCache<CciSettings, Cci>() {
        @Override
        public Cci buildStudyData(CciSettings settings) {
            return new Cci(settings);
        }
    };

    public static final Cci getInstance(CciSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    public final ModifiableSeries main;

    private Cci(CciSettings settings) {
        super(settings);

        SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
        // The lookup code must match OUTPUT_SERIES_MAIN as registered in CciProperty.
        main = seriesFactory.createSeries(this, CciProperty.getInstance().getOutputSeriesProperty(CciProperty.OUTPUT_SERIES_MAIN));

        // Makes the series reachable through the inherited map under its own code.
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
        // Time stamps come from the parent study held in the settings.
        return getSettings().getParentStudy().getTimeStamps();
    }

    @Override
    public boolean isEmpty() {
        return main.isEmpty();
    }

    @Override
    public void rebuildData() {
        // The algorithm clears main and computes each bar whose full period window exists in all
        // three inputs.
        IndicatorAlgo.CCI.compute(getSettings().getSourceCloses(),
                getSettings().getSourceHighs(),
                getSettings().getSourceLows(),
                getSettings().getPeriod(),
                main);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(boolean newBar) {
        // currentBar 0 limits the work to one bar; newBar chooses between add and setLatestValue.
        IndicatorAlgo.CCI.compute(getSettings().getSourceCloses(),
                getSettings().getSourceHighs(),
                getSettings().getSourceLows(),
                getSettings().getPeriod(),
                main,
                0,
                newBar);
    }
}
