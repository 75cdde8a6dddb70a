/*
 * Holds the TRIX output for one settings object, backed by three intermediate EMA series and the
 * main output series. rebuildData recomputes everything through IndicatorAlgo.TRIX from the source
 * closes. updateData passes offset 0 and the newBar flag, so the same series are extended or
 * revised for the latest bar only.
 */
package com.veldefen.atas.framework.markets.studies.trix;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Trix extends StudyData<TrixSettings> {
    public static final StudyDataCache<TrixSettings, Trix> INSTANCES_CACHE = new StudyDataCache<TrixSettings, Trix>() {
        @Override
        public Trix buildStudyData(final TrixSettings settings) {
            return new Trix(settings);
        }
    };

    public static final Trix getInstance(final TrixSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    /**
     * Intermediate stages owned by this study; they are created without a series property and are
     * not registered as outputs, so only main is exposed.
     */
    public final ModifiableSeries tempMae1;
    public final ModifiableSeries tempMae2;
    public final ModifiableSeries tempMae3;
    public final ModifiableSeries main;
    /**
     * Derived once in the constructor from the period: a period of 15 gives 2 / 16 = 0.125.
     */
    public final double smoothFactor;

    /**
     * The intermediate series are cleared together with main, so a later incremental update does
     * not build on stale stages.
     */
    @Override
    public void clearData() {
        main.clear();

        tempMae1.clear();
        tempMae2.clear();
        tempMae3.clear();
    }

    public final Series getMain() {
        return main;
    }

    @Override
    public final Series getTimeStamps() {
        return getSettings().getParentStudy().getTimeStamps();
    }

    /**
     * Only main is checked; it stays empty until all three EMA stages have produced values.
     */
    @Override
    public boolean isEmpty() {
        return main.isEmpty();
    }

    @Override
    public void rebuildData() {
        IndicatorAlgo.TRIX.compute(getSettings().getSourceCloses(), getSettings().getPeriod(),
                smoothFactor, tempMae1, tempMae2, tempMae3, main);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(final boolean newBar) {
        IndicatorAlgo.TRIX.compute(getSettings().getSourceCloses(), getSettings().getPeriod(),
                smoothFactor, tempMae1, tempMae2, tempMae3, main, 0, newBar);
    }

    private Trix(final TrixSettings settings) {
        super(settings);

        final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();

        this.tempMae1 = seriesFactory.createSeries(this, null);
        this.tempMae2 = seriesFactory.createSeries(this, null);
        this.tempMae3 = seriesFactory.createSeries(this, null);
        this.main = seriesFactory.createSeries(this, TrixProperty.getInstance().getOutputSeriesProperty(TrixProperty.OUTPUT_SERIES_MAIN));

        outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);

        smoothFactor = 2.0d / (settings.getPeriod() + 1);
    }
}
