/*
 * Holds the AO study's computed series for one settings object and keeps them current. Instances
 * come from a shared cache keyed by settings. rebuildData recomputes the whole history through
 * IndicatorAlgo.AO, updateData recomputes only the newest point, and release drops the instance
 * from the cache. The algorithm writes into the values and trend series. Only main, which is built
 * over those two, is published as an output.
 */
package com.veldefen.atas.framework.markets.studies.ao;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;
import com.veldefen.atas.framework.markets.series.impl.AlignedSeries;

public class Ao extends StudyData<AoSettings> {

    public final ModifiableSeries trend;
    public final ModifiableSeries values;
    public final ModifiableSeries main;

    //[Settings
    public final static Ao getInstance(final AoSettings settings) {
        // Delegates to the shared cache; the cache's buildStudyData below is the only place a new
        // Ao is constructed.
        return INSTANCES_CACHE.get(settings);
    }

    public final static StudyDataCache<AoSettings, Ao> INSTANCES_CACHE = new StudyDataCache<AoSettings, Ao>() {
        @Override
        public Ao buildStudyData(final AoSettings settings) {
            return new Ao(settings);
        }
    };
    //]

    @Override
    public void clearData() {

        trend.clear();
        values.clear();
        main.clear();
    }

    public final Series getMain() { return main; }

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
        // Full recompute: the algorithm clears values and trend, then refills them from the oldest
        // point with a complete window up to the newest.
        IndicatorAlgo.AO.compute(
                getSettings().getSourceHighs(),
                getSettings().getSourceLows(),
                getSettings().getFastPeriod(),
                getSettings().getSlowPeriod(),
                values, trend);
    }

    @Override
    public void release() {
        // Removes this instance's entry from the shared cache; the series themselves are not
        // cleared here.
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(final boolean newPoint) {
        // Offset 0 targets the newest source point. If newPoint is true, a value and a trend flag
        // are appended; if false, the latest entry of each is overwritten.
        IndicatorAlgo.AO.compute(
                getSettings().getSourceHighs(),
                getSettings().getSourceLows(),
                getSettings().getFastPeriod(),
                getSettings().getSlowPeriod(),
                values, trend,
                0, newPoint);
    }

    private Ao(final AoSettings settings) {
        super(settings);

        final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();

        // trend and values get a null series property, so neither is registered as an output. Only
        // main, registered below under its property code, is exposed through outputSeriesByCode.
        trend = seriesFactory.createSeries(this, null);
        values = seriesFactory.createSeries(this, null);
        main = new AlignedSeries(values, trend, AoProperty.getInstance().getOutputSeriesProperty(AoProperty.OUTPUT_SERIES_MAIN));

        outputSeriesByCode.put(
                main.getSeriesProperty().getCode(), main);
    }
}
