/*
 * Holds the Williams %R output series for one settings object and keeps it in step with its close,
 * high and low sources over the configured period. Shared instances live in INSTANCES_CACHE, keyed
 * by settings, until release removes them. rebuildData clears and recomputes the whole series,
 * while updateData recomputes only index 0, appending or overwriting the latest value. Both pass
 * closes first, then highs, then lows.
 */
package com.veldefen.atas.framework.markets.studies.williamsr;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class WilliamsR extends StudyData<WilliamsRSettings>{
    public final static StudyDataCache<WilliamsRSettings, WilliamsR> INSTANCES_CACHE = new StudyDataCache<WilliamsRSettings, WilliamsR>() {
        @Override
        public WilliamsR buildStudyData(WilliamsRSettings settings) {
            return new WilliamsR(settings);
        }
    };

    public final static WilliamsR getInstance(WilliamsRSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    public final ModifiableSeries main;

    @Override
    public void clearData() {
        main.clear();
    }

    public final ModifiableSeries getMain() {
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
        IndicatorAlgo.WILLIAMSR.compute(getSettings().getSourceCloses(), getSettings().getSourceHighs(),
                getSettings().getSourceLows(), getSettings().getPeriod(), main);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(boolean appendIfHasNewPoint) {
        IndicatorAlgo.WILLIAMSR.compute(getSettings().getSourceCloses(), getSettings().getSourceHighs(),
                getSettings().getSourceLows(), getSettings().getPeriod(), main, 0, appendIfHasNewPoint);
    }

    /**
     * This constructor does not itself add the instance to INSTANCES_CACHE; getInstance is the
     * cached route.
     */
    public WilliamsR(WilliamsRSettings settings) {
        super(settings);

        // main is registered under its property code so the base class can look it up by that
        // code.
        this.main = settings.getChartData().getSeriesFactory().createSeries(this, WilliamsRProperty.getInstance().getOutputSeriesProperty(WilliamsRProperty.OUTPUT_SERIES_MAIN));
        outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
    }
}
