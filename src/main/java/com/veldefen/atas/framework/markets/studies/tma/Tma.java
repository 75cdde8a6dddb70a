/*
 * Keeps the single output line of a moving-average study over one closes series, with one instance
 * cached per settings object. getInstance fetches or builds an instance through the cache, and the
 * constructor creates the output series and registers it by code. rebuildData recomputes the whole
 * line, updateData recomputes only the newest point, and release drops the instance from the
 * cache.
 */
package com.veldefen.atas.framework.markets.studies.tma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class Tma extends StudyData<TmaSettings> {

    /**
     * The constructor is private, so this build method is the only way a new Tma is created.
     */
    public static final StudyDataCache<TmaSettings, Tma> INSTANCES_CACHE = new StudyDataCache<TmaSettings, Tma>() {
        @Override
        public Tma buildStudyData(TmaSettings settings) {
            return new Tma(settings);
        }
    };

    public static final Tma getInstance(TmaSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    public final ModifiableSeries main;

    private Tma(TmaSettings settings) {
        super(settings);

        main = settings.getChartData().getSeriesFactory().createSeries(this, TmaProperty.getInstance().getOutputSeriesProperty(TmaProperty.OUTPUT_SERIES_MAIN));

        // Putting the series in the inherited output map under its property code makes it
        // reachable by name.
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
        return getSettings().getParentStudy().getTimeStamps();
    }

    @Override
    public boolean isEmpty() {
        return main.isEmpty();
    }

    @Override
    public void rebuildData() {
        // The full compute clears main before refilling it.
        IndicatorAlgo.TMA.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), main);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(boolean newTimeStamp) {
        // Offset 0 with newTimeStamp true appends a point; with false it overwrites the latest
        // point.
        IndicatorAlgo.TMA.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), main, 0, newTimeStamp);
    }
}
