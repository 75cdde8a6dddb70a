/*
 * Holds the single output series of a percent change study and fills it from the percent change
 * algorithm, using the close series and period from its settings. Instances are shared through a
 * cache keyed by settings, built on the first getInstance and removed by release. rebuildData
 * clears and recomputes every point. updateData recomputes only the latest bar, appending on a new
 * point and overwriting the last value otherwise.
 */
package com.veldefen.atas.framework.markets.studies.percentchange;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class PercentChange extends StudyData<PercentChangeSettings>{
    /**
     * Factory for the cache, and the only caller of the private constructor.
     */
    public static final StudyDataCache<PercentChangeSettings, PercentChange> INSTANCES_CACHE = new StudyDataCache<PercentChangeSettings, PercentChange>() {
        @Override
        public PercentChange buildStudyData(final PercentChangeSettings settings) {
            return new PercentChange(settings);
        }
    };
    public static final PercentChange getInstance(final PercentChangeSettings settings) {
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
        IndicatorAlgo.PCT_CHANGE.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), main);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(boolean newPoint) {
        // Index 0 is the latest close. The series is left unchanged if there are fewer than period
        // + 1 closes or if the result is NaN.
        IndicatorAlgo.PCT_CHANGE.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), main, 0, newPoint);
    }

    private PercentChange(final PercentChangeSettings settings) {
        super(settings);

        final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
        this.main = seriesFactory.createSeries(this, PercentChangeProperty.getInstance().getOutputSeriesProperty(PercentChangeProperty.OUTPUT_SERIES_MAIN));

        // Registered under the code of its series property, so the output can be looked up by the
        // name main.
        outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
    }
}
