/*
 * Keeps one SuperTrend study per settings object and holds the series its algorithm fills.
 * Instances come from INSTANCES_CACHE through getInstance, and release removes the entry again.
 * rebuildData passes the settings' highs, lows, closes, period and multiplier, plus four working
 * series, to IndicatorAlgo.SUPERTREND for a full pass, while updateData reruns it for the newest
 * bar only. Callers see just superTrend, an AlignedSeries built over values and trend and
 * registered as the study's one output.
 */
package com.veldefen.atas.framework.markets.studies.supertrend;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;
import com.veldefen.atas.framework.markets.series.impl.AlignedSeries;

public class SuperTrend extends StudyData<SuperTrendSettings> {

    /**
     * Cache factory hook: the constructor is private, so a SuperTrend is built only here and every
     * instance is reached through the cache.
     */
    public static final StudyDataCache<SuperTrendSettings, SuperTrend> INSTANCES_CACHE =
            new StudyDataCache<SuperTrendSettings, SuperTrend>() {

                /*
                 * (non-Javadoc)
                 * @see com.veldefen.atas.framework.markets.StudyDataCache#buildStudyData(
                 * com.veldefen.atas.framework.markets.StudyDataSettings)
                 */
                @Override
                public SuperTrend buildStudyData(final SuperTrendSettings settings) {
                    return new SuperTrend(settings);
                }

            };

    public static final SuperTrend getInstance(final SuperTrendSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    /**
     * The four working series are created without a series property, so none is registered as an
     * output. The algorithm reads their previous entries to carry the bands and trend forward from
     * bar to bar.
     */
    public final ModifiableSeries tempShortUpBand;
    public final ModifiableSeries tempLongDownBand;
    public final ModifiableSeries trend;
    public final ModifiableSeries values;

    public final ModifiableSeries superTrend;

    /*
     * (non-Javadoc)
     * @see com.veldefen.atas.framework.markets.StudyData#clearData()
     */
    @Override
    public void clearData() {
        tempShortUpBand.clear();
        tempLongDownBand.clear();
        trend.clear();
        values.clear();
        superTrend.clear();
    }

    public Series getSuperTrend() {
        return superTrend;
    }

    /*
     * (non-Javadoc)
     * @see com.veldefen.atas.framework.markets.StudyData#getTimeStamps()
     */
    @Override
    public final Series getTimeStamps() {
        return getSettings().getParentStudy().getTimeStamps();
    }

    /*
     * (non-Javadoc)
     * @see com.veldefen.atas.framework.markets.StudyData#isEmpty()
     */
    @Override
    public boolean isEmpty() {
        // Emptiness is judged from the short up band alone; the algorithm appends to all four
        // working series in the same step, so one stands for all.
        return tempShortUpBand.isEmpty();
    }

    /*
     * (non-Javadoc)
     * @see com.veldefen.atas.framework.markets.StudyData#rebuildData()
     */
    @Override
    public void rebuildData() {
        IndicatorAlgo.SUPERTREND.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(),
                getSettings().getSourceCloses(), getSettings().getPeriod(), getSettings().getMultiplier(),
                tempShortUpBand, tempLongDownBand, trend, values);
    }

    /*
     * (non-Javadoc)
     * @see com.veldefen.atas.framework.markets.StudyData#release()
     */
    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    /*
     * (non-Javadoc)
     * @see com.veldefen.atas.framework.markets.StudyData#updateData(boolean)
     */
    @Override
    public void updateData(final boolean newBar) {
        // Offset 0 targets the newest bar. With newBar true, the algorithm first appends a copy of
        // each series' latest value and then overwrites it; with false, it overwrites the current
        // latest entries in place.
        IndicatorAlgo.SUPERTREND.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(),
                getSettings().getSourceCloses(), getSettings().getPeriod(), getSettings().getMultiplier(),
                tempShortUpBand, tempLongDownBand, trend, values, 0, newBar);
    }

    private SuperTrend(final SuperTrendSettings settings) {
        super(settings);
        final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();

        this.tempShortUpBand = seriesFactory.createSeries(this, null);
        this.tempLongDownBand = seriesFactory.createSeries(this, null);
        this.trend = seriesFactory.createSeries(this, null);
        this.values = seriesFactory.createSeries(this, null);

        // Built after values and trend exist because it wraps them; this is the series that is
        // drawn, and its property comes from SuperTrendProperty's output list.
        this.superTrend = new AlignedSeries(values, trend,
                SuperTrendProperty.getInstance().getOutputSeriesProperty(SuperTrendProperty.OUTPUT_SERIES_SUPER_TREND));

        outputSeriesByCode.put(superTrend.getSeriesProperty().getCode(), superTrend);
    }

}
