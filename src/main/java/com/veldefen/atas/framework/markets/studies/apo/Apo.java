/*
 * Holds the APO study's single output series for one settings object and keeps it current.
 * Instances come from a cache keyed by settings. rebuildData recomputes the full history from the
 * close series through IndicatorAlgo.APO, updateData recomputes only the newest point, and release
 * removes the instance from the cache.
 */
package com.veldefen.atas.framework.markets.studies.apo;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class Apo extends StudyData<ApoSettings> {

    public final ModifiableSeries main;

    //[Settings
    public final static Apo getInstance(final ApoSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    public final static StudyDataCache<ApoSettings, Apo> INSTANCES_CACHE = new StudyDataCache<ApoSettings, Apo>() {
        @Override
        public Apo buildStudyData(final ApoSettings settings) {
            return new Apo(settings);
        }
    };
    //]

    @Override
    public void clearData() {
        main.clear();
    }

    public final Series getMain() {
        return main;
    }

    @Override
    public final Series getTimeStamps() {
        // Time stamps come from the settings' parent study; this study keeps no time series of its
        // own.
        return getSettings().getParentStudy().getTimeStamps();
    }

    @Override
    public boolean isEmpty() {
        return main.isEmpty();
    }

    @Override
    public void rebuildData() {
        // Full recompute: the algorithm clears main and refills it from the oldest point with a
        // complete window up to the newest.
        IndicatorAlgo.APO.compute(getSettings().getSourceCloses(), getSettings().getFastPeriod(), getSettings().getSlowPeriod(), main);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(final boolean newPoint) {
        // Offset 0 is the newest close; newPoint chooses between appending a value and overwriting
        // the latest one.
        IndicatorAlgo.APO.compute(getSettings().getSourceCloses(), getSettings().getFastPeriod(), getSettings().getSlowPeriod(), main, 0, newPoint);
    }

    private Apo(final ApoSettings settings) {
        super(settings);

        // The algorithm writes straight into main, which carries the output property and is
        // registered under that property's code.
        main = settings.getChartData().getSeriesFactory().createSeries(this, ApoProperty.getInstance().getOutputSeriesProperty(ApoProperty.OUTPUT_SERIES_MAIN));

        outputSeriesByCode.put(
                main.getSeriesProperty().getCode(), main);
    }
}
