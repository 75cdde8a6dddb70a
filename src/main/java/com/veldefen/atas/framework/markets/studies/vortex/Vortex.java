/*
 * Turns chart highs, lows and closes into the two Vortex indicator lines, up and down, held as
 * study output series. The constructor is private, so instances come only through getInstance and
 * INSTANCES_CACHE, and release removes the cache entry. rebuildData recomputes both lines from all
 * source bars through the VORTEX algorithm. updateData recomputes only the latest bar, using the
 * period from the settings.
 */
package com.veldefen.atas.framework.markets.studies.vortex;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Vortex extends StudyData<VortexSettings> {

    public static final StudyDataCache<VortexSettings, Vortex> INSTANCES_CACHE = new StudyDataCache<VortexSettings, Vortex>() {
        @Override
        public Vortex buildStudyData(VortexSettings settings) {
            return new Vortex(settings);
        }
    };

    public static final Vortex getInstance(VortexSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    public final ModifiableSeries up;
    public final ModifiableSeries down;

    private Vortex(VortexSettings settings) {
        super(settings);
        final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
        up = seriesFactory.createSeries(this, VortexProperty.getInstance().getOutputSeriesProperty(VortexProperty.OUTPUT_SERIES_UP));
        down = seriesFactory.createSeries(this, VortexProperty.getInstance().getOutputSeriesProperty(VortexProperty.OUTPUT_SERIES_DOWN));
        outputSeriesByCode.put(up.getSeriesProperty().getCode(), up);
        // Both outputs are registered by code, so lookups through outputSeriesByCode reach either
        // line.
        outputSeriesByCode.put(down.getSeriesProperty().getCode(), down);
    }

    @Override
    public void clearData() {
        up.clear();
        down.clear();
    }

    public Series getDown() {
        return down;
    }

    @Override
    public final Series getTimeStamps() {
        return getSettings().getParentStudy().getTimeStamps();
    }

    public Series getUp() {
        return up;
    }

    @Override
    public boolean isEmpty() {
        // Checking only up is enough because the algorithm adds, overwrites and clears up and down
        // together.
        return up.isEmpty();
    }

    @Override
    public void rebuildData() {
        IndicatorAlgo.VORTEX.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getSourceCloses(), getSettings().getPeriod(), up, down);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(boolean newInterval) {
        // If the source has fewer than period + 1 bars, or a ratio is NaN, the algorithm returns
        // without touching either line.
        IndicatorAlgo.VORTEX.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getSourceCloses(), getSettings().getPeriod(), up, down, 0, newInterval);
    }

}
