package com.veldefen.atas.framework.markets.studies.pivotpoint;

import com.veldefen.atas.framework.markets.ChartData2;
import com.veldefen.atas.framework.markets.ChartDataListener;
import com.veldefen.atas.framework.markets.ChartInterest;
import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.InstrumentInterest;
import com.veldefen.atas.framework.markets.MarketDataManager;
import com.veldefen.atas.framework.markets.ProviderInterest;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

/**
 * Study data for <i>Pivot Point (PIVOTPOINT)</i>.
 */
public class PivotPoint extends StudyData<PivotPointSettings> {
    /** Instances cache. */
    public final static StudyDataCache<PivotPointSettings, PivotPoint> INSTANCES_CACHE = new StudyDataCache<PivotPointSettings, PivotPoint>() {
        @Override
        public PivotPoint buildStudyData(final PivotPointSettings settings) {
            // Creates the PivotPoint for the given settings when INSTANCES_CACHE is asked for one.
            return new PivotPoint(settings);
        }
    };
    /** Daily time scale, in seconds. */
    public static final int TS_DAILY = 86400;
    /** Weekly time scale, in seconds. */
    public static final int TS_WEEKLY = TS_DAILY * 7;
    /** Monthly time scale, in seconds. */
    public static final int TS_MONTHLY = TS_DAILY * 30;
    /** Yearly time scale, in seconds. */
    public static final int TS_YEARLY = TS_DAILY * 365;
    /** Chart interest at the next larger time scale. Null when none was obtained. */
    public ChartInterest upperChartInterest = null;
    /** R2 series. */
    public final ModifiableSeries r2;
    /** R1 series. */
    public final ModifiableSeries r1;
    /** Pivot series. */
    public final ModifiableSeries pivot;
    /** S1 series. */
    public final ModifiableSeries s1;
    /** S2 series. */
    public final ModifiableSeries s2;
    /** Upper chart data listener. */
    public ChartChangesListener chartChangesListener;

    /**
     * Get the instance.
     *
     * @param settings the settings
     * @return the instance
     */
    public static final PivotPoint getInstance(final PivotPointSettings settings) {
        // The constructor is private, so from outside the class an instance is only obtained
        // through this cache.
        return INSTANCES_CACHE.get(settings);
    }

    /**
     * Update the upper chart data. <br/>
     * The next larger time scale (day, week, month or year) is used, with enough points to cover the points of the
     * chart.
     */
    private void updateUpperChartInterest() {
        // Upper chart interest is requested from the same feed and symbol as the chart. The
        // provider and instrument interests are closed afterwards; only the chart interest is
        // kept.
        final ChartData2 chart = getSettings().getChartData();

        // pick the next larger time scale
        final int chartTimeScale = chart.getTimeScale();
        final int timeScale;
        // Scales up to one daily bar go to daily. A chart of exactly 86400 s goes to weekly,
        // exactly TS_MONTHLY goes to yearly, and anything above TS_YEARLY keeps its own scale.
        if (chartTimeScale < TS_DAILY) {
            timeScale = TS_DAILY;
        } else if (chartTimeScale < TS_WEEKLY) {
            timeScale = TS_WEEKLY;
        } else if (chartTimeScale < TS_MONTHLY) {
            timeScale = TS_MONTHLY;
        } else if (chartTimeScale > TS_YEARLY) {
            timeScale = chartTimeScale;
        } else {
            timeScale = TS_YEARLY;
        }

        // compute the number of points
        final double scaleRatio = (double) chartTimeScale / timeScale;
        final int POINTS = (int) (scaleRatio * chart.getInterestPoints());

        // don't close/re-open chart interest if the number of points is not larger
        if (this.upperChartInterest != null && POINTS <= this.upperChartInterest.getChartData().getInterestPoints()) {
            return;
        }

        InstrumentInterest instrumentInterest = null;
        final MarketDataManager manager = chart.getInstrument().getProvider().getMarketData();
        try {
            final ProviderInterest providerInterest = manager.openProviderInterest(chart.getFeedName());
            try {
                instrumentInterest = providerInterest.subscribeInstrument(chart.getSymbol());
                // close the previous chart interest before requesting the new one
                if (this.upperChartInterest != null) {
                    // The old chart interest is closed before the field is replaced.
                    MarketDataManager.closeInterest(this.upperChartInterest);
                }
                // chartChangesListener must already exist here; the constructor creates it before
                // calling this method.
                this.upperChartInterest = instrumentInterest.requestChartNow(timeScale, POINTS, chartChangesListener);
            } finally {
                // Closed whether or not the request succeeded. The chart interest stored in the
                // field stays open.
                MarketDataManager.closeInterest(instrumentInterest);
                MarketDataManager.closeInterest(providerInterest);
            }
        } catch (final MarketDataException e) {
            // ignore
        }
    }

    @Override
    public void clearData() {
        // Only the five output series are cleared; the upper chart interest stays open.
        r2.clear();
        r1.clear();
        pivot.clear();
        s1.clear();
        s2.clear();
    }

    /**
     * Get the pivot series.
     *
     * @return the series
     */
    public Series getPivot() {
        return pivot;
    }
    /**
     * Get the r1 series.
     *
     * @return the series
     */
    public Series getR1() {
        return r1;
    }
    /**
     * Get the r2 series.
     *
     * @return the series
     */
    public Series getR2() {
        return r2;
    }
    /**
     * Get the s1 series.
     *
     * @return the series
     */
    public Series getS1() {
        return s1;
    }
    /**
     * Get the s2 series.
     *
     * @return the series
     */
    public Series getS2() {
        return s2;
    }

    @Override
    public final Series getTimeStamps() {
        // Timestamps are those of the parent study.
        return getSettings().getParentStudy().getTimeStamps();
    }

    @Override
    public boolean isEmpty() {
        // Emptiness is judged by the pivot series alone.
        return pivot.isEmpty();
    }

    @Override
    public void rebuildData() {
        // Without an upper chart interest nothing is recomputed and the outputs keep their
        // contents.
        if (upperChartInterest == null) {
            return;
        }
        // request a larger upper chart if more points are needed
        updateUpperChartInterest();
        final ChartInterest ci = upperChartInterest;
        final Series sourceTimestamps = getSettings().getChartData().getTimeStamps();
        final Series upperTimestamps = ci.getChartData().getTimeStamps();
        final Series upperHighs = ci.getChartData().getHighs();
        final Series upperLows = ci.getChartData().getLows();
        final Series upperCloses = ci.getChartData().getCloses();
        // A full recompute: the outputs are cleared and refilled from the upper chart's highs,
        // lows and closes.
        IndicatorAlgo.PIVOTPOINT.compute(sourceTimestamps, upperHighs, upperLows, upperCloses, upperTimestamps, r2, r1,
                pivot, s1, s2);
    }

    @Override
    public void release() {
        // release the chart interest before removing the data from the cache
        final ChartInterest ci = upperChartInterest;
        // The field is nulled before closing, so any later update or rebuild returns early.
        upperChartInterest = null;
        MarketDataManager.closeInterest(ci);
        // remove from cache last
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(final boolean newBar) {
        // only computed for new bars
        if (!newBar) {
            // Only new bars are computed; changes within a bar leave the outputs untouched.
            return;
        }
        if (upperChartInterest == null) {
            return;
        }
        // compute the latest value
        final Series sourceTimestamps = getSettings().getChartData().getTimeStamps();
        final Series upperTimestamps = upperChartInterest.getChartData().getTimeStamps();
        final Series upperHighs = upperChartInterest.getChartData().getHighs();
        final Series upperLows = upperChartInterest.getChartData().getLows();
        final Series upperCloses = upperChartInterest.getChartData().getCloses();
        // Index 0 is the newest source bar; newBar is always true here, so a value is appended.
        IndicatorAlgo.PIVOTPOINT.compute(sourceTimestamps, upperHighs, upperLows, upperCloses, upperTimestamps, r2, r1,
                pivot, s1, s2, 0, newBar);
    }

    private PivotPoint(PivotPointSettings settings) {
        super(settings);
        // generate the output series
        final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
        this.r2 = seriesFactory.createSeries(this, PivotPointProperty.getInstance().getOutputSeriesProperty(PivotPointProperty.OUTPUT_SERIES_R2));
        this.r1 = seriesFactory.createSeries(this, PivotPointProperty.getInstance().getOutputSeriesProperty(PivotPointProperty.OUTPUT_SERIES_R1));
        this.pivot = seriesFactory.createSeries(this, PivotPointProperty.getInstance().getOutputSeriesProperty(PivotPointProperty.OUTPUT_SERIES_PIVOT));
        this.s1 = seriesFactory.createSeries(this, PivotPointProperty.getInstance().getOutputSeriesProperty(PivotPointProperty.OUTPUT_SERIES_S1));
        this.s2 = seriesFactory.createSeries(this, PivotPointProperty.getInstance().getOutputSeriesProperty(PivotPointProperty.OUTPUT_SERIES_S2));
        // register the output series by code
        outputSeriesByCode.put(this.r2.getSeriesProperty().getCode(), this.r2);
        outputSeriesByCode.put(this.r1.getSeriesProperty().getCode(), this.r1);
        outputSeriesByCode.put(this.pivot.getSeriesProperty().getCode(), this.pivot);
        outputSeriesByCode.put(this.s1.getSeriesProperty().getCode(), this.s1);
        outputSeriesByCode.put(this.s2.getSeriesProperty().getCode(), this.s2);

        // create the action for the chart data listener
        this.chartChangesListener = new ChartChangesListener();

        updateUpperChartInterest();
    }

    /**
     * Chart data listener.
     */
    public class ChartChangesListener implements ChartDataListener.FullListener {
        /**
         * Only PivotPoint creates this listener.
         */
        private ChartChangesListener() {
            // private constructor
        }

        @Override
        public void onChartDataNotAvailable(final ChartInterest chartData) {
            // do nothing
        }
        @Override
        public void onChartDataRebuild(final ChartInterest chartData) {
            // Only a rebuild of the upper chart triggers a recompute; all other notifications are
            // ignored.
            rebuild();
        }
        @Override
        public void afterChartDataIncreased(final ChartInterest chartData) {
            // do nothing
        }
        @Override
        public void afterChartDataUpdated(final ChartInterest chartData) {
            // do nothing
        }
        @Override
        public void beforeChartDataIncreased(final ChartInterest chartData) {
            // do nothing
        }
    }
}
