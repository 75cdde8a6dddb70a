/*
 * Holds the weighted close output series for one settings object and keeps it in step with its
 * highs, lows and closes sources. Instances are shared through INSTANCES_CACHE, keyed by settings,
 * and release removes them. rebuildData clears main and recomputes every point. updateData
 * recomputes only the point at index 0, either appending it or overwriting the latest value. Both
 * delegate to IndicatorAlgo.WCP.
 */
package com.veldefen.atas.framework.markets.studies.wcp;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class Wcp extends StudyData<WcpSettings>{
    /**
     * buildStudyData is the hook this cache uses to create a Wcp from settings; the constructor is
     * private, so getInstance is the way to obtain one.
     */
    public final static StudyDataCache<WcpSettings, Wcp> INSTANCES_CACHE = new StudyDataCache<WcpSettings, Wcp>() {
        @Override
        public Wcp buildStudyData(WcpSettings settings) {
            return new Wcp(settings);
        }
    };

    public final static Wcp getInstance(WcpSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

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
        IndicatorAlgo.WCP.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(),
                getSettings().getSourceCloses(), main);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(boolean appendIfHasNewPoint) {
        IndicatorAlgo.WCP.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(),
                getSettings().getSourceCloses(), main, 0, appendIfHasNewPoint);
    }

    private Wcp(WcpSettings settings) {
        super(settings);
        // main is registered under its property code so the base class can look it up by that
        // code.
        this.main = settings.getChartData().getSeriesFactory().createSeries(this, WcpProperty.getInstance().getOutputSeriesProperty(WcpProperty.OUTPUT_SERIES_MAIN));
        outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
    }

}
