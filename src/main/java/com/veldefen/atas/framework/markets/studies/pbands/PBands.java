/*
 * Holds the upper, lower and average band series of one study instance and fills them from the
 * PBands algorithm, using the high and low series and the period from its settings. Instances are
 * shared through a cache keyed by settings. getInstance builds an instance through the private
 * constructor on first request, and release removes it from the cache. rebuildData recomputes
 * every point from scratch. updateData recomputes only the latest point, appending it when
 * newPoint is true and overwriting the last value otherwise.
 */
package com.veldefen.atas.framework.markets.studies.pbands;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class PBands extends StudyData<PBandsSettings>{
    /**
     * Factory for the shared cache, and the only caller of the private constructor.
     */
    public static final StudyDataCache<PBandsSettings, PBands> INSTANCES_CACHE = new StudyDataCache<PBandsSettings, PBands>() {
        @Override
        public PBands buildStudyData(final PBandsSettings settings) {
            return new PBands(settings);
        }
    };
    public static final PBands getInstance(final PBandsSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }


    public final ModifiableSeries upper;
    public final ModifiableSeries lower;
    public final ModifiableSeries average;
    /**
     * Working series for the slopes of the highs and lows. They get no series property and are not
     * put into outputSeriesByCode, so only the algorithm reads them.
     */
    public final ModifiableSeries slopeHigh;
    public final ModifiableSeries slopeLow;

    @Override
    public void clearData() {
        // Only the three band series are emptied here. The slope series are emptied by the full
        // compute that rebuildData runs.
        upper.clear();
        lower.clear();
        average.clear();
    }

    public final Series getAverage() {
        return average;
    }

    public final Series getLower() {
        return lower;
    }

    @Override
    public final Series getTimeStamps() {
        return getSettings().getParentStudy().getTimeStamps();
    }

    public final Series getUpper() {
        return upper;
    }

    @Override
    public boolean isEmpty() {
        // Emptiness is judged by the upper band alone, because the algorithm writes all three
        // bands in the same step.
        return upper.isEmpty();
    }

    @Override
    public void rebuildData() {
        IndicatorAlgo.PBANDS.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getPeriod(), slopeHigh, slopeLow, upper, lower, average);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(boolean newPoint) {
        // Index 0 is the latest bar.
        IndicatorAlgo.PBANDS.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getPeriod(), slopeHigh, slopeLow, upper, lower, average, 0, newPoint);
    }

    private PBands(final PBandsSettings settings) {
        super(settings);

        final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
        this.upper = seriesFactory.createSeries(this, PBandsProperty.getInstance().getOutputSeriesProperty(PBandsProperty.OUTPUT_SERIES_UPPER));
        this.lower = seriesFactory.createSeries(this, PBandsProperty.getInstance().getOutputSeriesProperty(PBandsProperty.OUTPUT_SERIES_LOWER));
        this.average = seriesFactory.createSeries(this, PBandsProperty.getInstance().getOutputSeriesProperty(PBandsProperty.OUTPUT_SERIES_AVERAGE));

        this.slopeHigh = seriesFactory.createSeries(this, null);
        this.slopeLow = seriesFactory.createSeries(this, null);

        // Each band is registered under the code of its series property, so callers can look
        // outputs up by upper, lower and average.
        outputSeriesByCode.put(upper.getSeriesProperty().getCode(), upper);
        outputSeriesByCode.put(lower.getSeriesProperty().getCode(), lower);
        outputSeriesByCode.put(average.getSeriesProperty().getCode(), average);
    }
}
