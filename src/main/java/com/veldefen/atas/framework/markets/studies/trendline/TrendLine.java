/*
 * Keeps a straight line of constant slope anchored on a stored origin point, and extends it by one
 * slope step for each new bar. rebuildData looks up the origin's time in the source timestamps and
 * seeds the X (time) and Y (value) series from it. updateData then appends one projected point per
 * new bar and periodically writes the latest point back to the shared TrendLineStore as the new
 * origin.
 */
package com.veldefen.atas.framework.markets.studies.trendline;

import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class TrendLine extends StudyData<TrendLineSettings> {
    /**
     * Instances are shared per settings object; buildStudyData here is the only caller of the
     * private constructor, and release removes the entry again.
     */
    public static final StudyDataCache<TrendLineSettings, TrendLine> INSTANCES_CACHE = new StudyDataCache<TrendLineSettings, TrendLine>() {
        @Override
        public TrendLine buildStudyData(final TrendLineSettings settings) {
            return new TrendLine(settings);
        }
    };

    /**
     * Projects from the latest Y value: with slope 0.5, latest Y 100 and periods 1, the result is
     * 100.5.
     */
    public final double getFutureY(final int periods) {
        return getFutureY(y.getLatestValue(), periods);
    }

    private final double getFutureY(final double originY, final int periods) {
        return originY + (periods) * getSettings().getSlope();
    }

    public int xIndex = -1; // index of the pivot

    public static final TrendLine getInstance(final TrendLineSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    public final ModifiableSeries x;
    public final ModifiableSeries y;

    @Override
    public void clearData() {
        x.clear();
        y.clear();
        xIndex = -1;
    }

    @Override
    public final Series getTimeStamps() {
        return getSettings().getParentStudy().getTimeStamps();
    }

    public final Series getX() {
        return x;
    }

    public final int getXIndex() {
        return xIndex;
    }

    public final Series getY() {
        return y;
    }

    @Override
    public boolean isEmpty() {
        return x.isEmpty();
    }

    @Override
    public void rebuildData() {
        // Clearing first resets xIndex to -1, so if the origin time is never matched the series
        // stay empty and updateData does nothing.
        clearData();

        final TrendLineSettings settings = getSettings();
        final TrendLineSettings.TrendLineStore trendLineStore = settings.getTrendLineStore();

        final double originX = trendLineStore.getOriginPointX(settings);

        // Every match appends points, so an origin time that appears more than once adds points
        // for each match, and the last match sets xIndex.
        for (int i = 0, n = settings.getSourceTimes().getValueCount(); i < n; i++) {
            if (originX == settings.getSourceTimes().getValueUnchecked(i)) {
                if (!Double.isNaN(settings.getSourceTimes().getValueUnchecked(1))) {
                    x.add(settings.getSourceTimes().getValueUnchecked(1));
                    y.add(getFutureY(trendLineStore.getOriginPointY(settings), i - 1));
                }
                // With 10 source times and a match at index 3, this point gets originY + 3 × slope
                // and xIndex becomes 10 − 1 − 3 = 6.
                x.add(settings.getSourceTimes().getLatestValue());
                y.add(getFutureY(trendLineStore.getOriginPointY(settings), i));
                xIndex = settings.getSourceTimes().getValueCount() - 1 - i;
            }
        }
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(final boolean newBar) {
        // Nothing is projected until rebuildData has placed the anchor point.
        if (x.isEmpty()) {
            return;
        }

        if (newBar) {
            TrendLineSettings settings = getSettings();
            // Y is computed from the previous latest Y before the new value is added, so each new
            // bar adds exactly one slope step.
            y.add(getFutureY(1));
            x.add(settings.getSourceTimes().getLatestValue());

            // every half of the source length, the latest point becomes the stored origin
            if (++xIndex % (settings.getSourceTimes().getValueCount() / 2) == 0) {
                settings.getTrendLineStore().putOriginPoint(settings, x.getLatestValue(), y.getLatestValue());
            }
        }
    }

    private TrendLine(final TrendLineSettings settings) {
        super(settings);

        final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();

        this.x = seriesFactory.createSeries(this, TrendLineProperty.getInstance().getOutputSeriesProperty(TrendLineProperty.OUTPUT_SERIES_X));
        this.y = seriesFactory.createSeries(this, TrendLineProperty.getInstance().getOutputSeriesProperty(TrendLineProperty.OUTPUT_SERIES_Y));

        // Registering both series under their property codes makes them reachable as this study's
        // outputs.
        outputSeriesByCode.put(this.x.getSeriesProperty().getCode(), this.x);
        outputSeriesByCode.put(this.y.getSeriesProperty().getCode(), this.y);
    }
}
