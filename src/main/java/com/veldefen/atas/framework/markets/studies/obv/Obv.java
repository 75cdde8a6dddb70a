/*
 * Exposes the OBV study as a single output series derived from a parent chart's closes and
 * volumes. A static cache keyed by settings shares instances: getInstance asks the cache, the
 * cache builds through the overridden buildStudyData, and release drops the entry. A full rebuild
 * recomputes every bar, while updateData touches only the newest.
 */
package com.veldefen.atas.framework.markets.studies.obv;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class Obv extends StudyData<ObvSettings> {
    public static final StudyDataCache<ObvSettings, Obv> INSTANCES_CACHE = new StudyDataCache<ObvSettings, Obv>() {
        @Override
        public Obv buildStudyData(ObvSettings settings) {
            return new Obv(settings);
        }
    };
    /*    INSTANCE PROPERTIES    */
    public final ModifiableSeries main;

    /*    STATIC INSTANCE BUILDER    */
    public static final Obv getInstance(ObvSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    @Override
    public void clearData() {
        main.clear();
    }

    /*    GETTERS    */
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
        // Clears main, then recomputes the running total from the oldest usable bar forward.
        IndicatorAlgo.OBV.compute(getSettings().getSourceCloses(), getSettings().getSourceVolumes(), main);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(boolean includeNewData) {
        // Shift 0 is the newest bar; includeNewData true appends, false replaces the latest value.
        IndicatorAlgo.OBV.compute(getSettings().getSourceCloses(), getSettings().getSourceVolumes(), main, 0, includeNewData);
    }

    private Obv(ObvSettings settings) {
        super(settings);
        // Adding main to outputSeriesByCode under its property code lets the framework find this
        // output by code.
        main = settings.getChartData().getSeriesFactory().createSeries(this, ObvProperty.getInstance().getOutputSeriesProperty(ObvProperty.OUTPUT_SERIES_MAIN));
        outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
    }
}
