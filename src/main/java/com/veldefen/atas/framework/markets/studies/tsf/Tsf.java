/*
 * Keeps the single output series of a time series forecast study filled from the close series in
 * its settings, using IndicatorAlgo.TSF. Instances are obtained from a cache by settings, and
 * release removes this one from that cache again. rebuildData recomputes the whole series.
 * updateData recomputes only the point at index 0: when reliable it appends that point, otherwise
 * it overwrites the latest value.
 */
package com.veldefen.atas.framework.markets.studies.tsf;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class Tsf extends StudyData<TsfSettings> {

    /**
     * Builds the Tsf objects the cache hands out; the private constructor is reached only from
     * here.
     */
    public static final StudyDataCache<TsfSettings, Tsf> INSTANCES_CACHE = new StudyDataCache<TsfSettings, Tsf>() {

        @Override
        public Tsf buildStudyData(TsfSettings settings) {
            return new Tsf(settings);
        }
    };
    public final ModifiableSeries main;

    public static final Tsf getInstance(TsfSettings settings) {
        return INSTANCES_CACHE.get(settings);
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
        IndicatorAlgo.TSF.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), getSettings().getDisplacement(), main);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(boolean reliable) {
        IndicatorAlgo.TSF.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), getSettings().getDisplacement(), main, 0, reliable);
    }

    private Tsf(TsfSettings settings) {
        super(settings);

        // The output series comes from the chart's series factory with the "main" output
        // descriptor. It is then registered under that descriptor's code, so the study's outputs
        // can be looked up by code.
        main = settings.getChartData().getSeriesFactory().createSeries(this, TsfProperty.getInstance().getOutputSeriesProperty(TsfProperty.OUTPUT_SERIES_MAIN));
        outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
    }
}
