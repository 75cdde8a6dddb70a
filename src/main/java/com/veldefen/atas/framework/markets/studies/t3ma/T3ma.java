/*
 * Keeps one T3 moving average study per settings object, together with the seven series its
 * algorithm writes. Instances are created only through INSTANCES_CACHE via getInstance and are
 * removed by release. rebuildData recomputes everything from the settings' closes, period and
 * volume factor, and updateData recomputes just the newest bar. The six intermediate averages are
 * kept between calls so each update can continue the chain from its previous values; only main is
 * exposed as an output.
 */
package com.veldefen.atas.framework.markets.studies.t3ma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class T3ma extends StudyData<T3maSettings> {

    /**
     * The constructor is private, so this factory hook is the only place a T3ma is built.
     */
    public static final StudyDataCache<T3maSettings, T3ma> INSTANCES_CACHE =
            new StudyDataCache<T3maSettings, T3ma>() {

                /*
                 * (non-Javadoc)
                 * @see com.veldefen.atas.framework.markets.StudyDataCache#buildStudyData(
                 * com.veldefen.atas.framework.markets.StudyDataSettings)
                 */
                @Override
                public T3ma buildStudyData(final T3maSettings settings) {
                    return new T3ma(settings);
                }

            };

    public static final T3ma getInstance(final T3maSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    public final ModifiableSeries main;

    /**
     * Six chained exponential averages: the algorithm feeds the source into the first and each
     * result into the next, then blends the third to sixth into main.
     */
    public final ModifiableSeries tempMaeFirst;
    public final ModifiableSeries tempMaeSecond;
    public final ModifiableSeries tempMaeThird;
    public final ModifiableSeries tempMaeFourth;
    public final ModifiableSeries tempMaeFifth;
    public final ModifiableSeries tempMaeSixt;

    /*
     * (non-Javadoc)
     * @see com.veldefen.atas.framework.markets.StudyData#clearData()
     */
    @Override
    public void clearData() {
        this.main.clear();
        this.tempMaeFirst.clear();
        this.tempMaeSecond.clear();
        this.tempMaeThird.clear();
        this.tempMaeFourth.clear();
        this.tempMaeFifth.clear();
        this.tempMaeSixt.clear();
    }

    public final Series getMain() {
        return this.main;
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
        // Checks main only. The algorithm adds to main only when the blended value is not NaN, so
        // the intermediate series can already hold values while main is still empty.
        return this.main.isEmpty();
    }

    /*
     * (non-Javadoc)
     * @see com.veldefen.atas.framework.markets.StudyData#rebuildData()
     */
    @Override
    public void rebuildData() {
        IndicatorAlgo.T3MA.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), getSettings()
                .getVolumeFactor(), this.tempMaeFirst, this.tempMaeSecond, this.tempMaeThird,
                this.tempMaeFourth, this.tempMaeFifth, this.tempMaeSixt, this.main);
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
        // Offset 0 targets the latest bar. With newBar true the algorithm appends the new main
        // value; with false it overwrites the latest one.
        IndicatorAlgo.T3MA.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), getSettings()
                .getVolumeFactor(), this.tempMaeFirst, this.tempMaeSecond, this.tempMaeThird,
                this.tempMaeFourth, this.tempMaeFifth, this.tempMaeSixt, this.main, 0, newBar);
    }

    private T3ma(final T3maSettings settings) {
        super(settings);
        final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();

        // main is the only series created with an output property, and it is the one registered
        // below; the six intermediates get none.
        this.main =
                seriesFactory.createSeries(this,
                        T3maProperty.getInstance().getOutputSeriesProperty(T3maProperty.OUTPUT_SERIES_MAIN));

        this.tempMaeFirst = seriesFactory.createSeries(this, null);
        this.tempMaeSecond = seriesFactory.createSeries(this, null);
        this.tempMaeThird = seriesFactory.createSeries(this, null);
        this.tempMaeFourth = seriesFactory.createSeries(this, null);
        this.tempMaeFifth = seriesFactory.createSeries(this, null);
        this.tempMaeSixt = seriesFactory.createSeries(this, null);

        outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
    }

}
