package com.veldefen.atas.framework.markets.studies.hhll;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

/**
 * Holds the highest, center and lowest output series of the HHLL study for one settings object.
 * Instances are shared through INSTANCES_CACHE.
 */
@SuppressWarnings("all")
public class Hhll extends StudyData<HhllSettings> {
    /**
     * The instances cache for this study.
     */
    public static final StudyDataCache<HhllSettings, Hhll> INSTANCES_CACHE = new StudyDataCache<HhllSettings, Hhll>() {

        @Override
        public Hhll buildStudyData(HhllSettings settings) {
            // The cache calls this when it has no instance for these settings yet. The constructor
            // is private, so inside this class it is called only from here.
            return new Hhll(settings);
        }
    };

    /**
     * Returns an instance of this study data for settings.
     *
     * @param settings the settings.
     *
     * @return an instance of this study data for settings.
     */
    public static final Hhll getInstance(HhllSettings settings) {
        // Settings that the cache treats as the same key get the same instance, so its three
        // series are shared by every such caller.
        return (INSTANCES_CACHE.get(settings));
    }

    /**
     * The highest series for this study.
     */
    public final ModifiableSeries highest;

    /**
     * The center series for this study.
     */
    public final ModifiableSeries center;

    /**
     * The lowest series for this study.
     */
    public final ModifiableSeries lowest;

    @Override
    public void clearData() {
        this.highest.clear();
        this.center.clear();
        this.lowest.clear();
    }

    /**
     * Returns the center series for this study.
     *
     * @return the center series for this study.
     */
    public final Series getCenter() {
        return (this.center);
    }

    /**
     * Returns the highest series for this study.
     *
     * @return the highest series for this study.
     */
    public final Series getHighest() {
        return (this.highest);
    }

    /**
     * Returns the lowest series for this study.
     *
     * @return the lowest series for this study.
     */
    public final Series getLowest() {
        return (this.lowest);
    }

    @Override
    public final Series getTimeStamps() {
        return (getSettings().getParentStudy().getTimeStamps());
    }

    @Override
    public boolean isEmpty() {
        // Returns true only when all three series are empty.
        return (this.highest.isEmpty() && this.center.isEmpty() && this.lowest.isEmpty());
    }

    @Override
    public void rebuildData() {
        // Full recompute: the algorithm clears all three series and then refills them from the
        // highs and lows.
        IndicatorAlgo.HHLL.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getPeriod(), this.highest, this.center, this.lowest);
    }

    @Override
    public void release() {
        // Drops this instance from the cache, so the next getInstance with these settings builds a
        // fresh one.
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(boolean isNewValue) {
        // Recomputes only index 0, the newest point. A new value is appended to each series;
        // otherwise the latest value of each is overwritten.
        IndicatorAlgo.HHLL.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getPeriod(), this.highest, this.center, this.lowest, 0, isNewValue);
    }

    /**
     * Constructor for Hhll object with values of settings.
     *
     * @param settings the settings.
     */
    private Hhll(HhllSettings settings) {
        super(settings);

        final SeriesFactory factory = settings.getChartData().getSeriesFactory();

        this.highest = factory.createSeries(this, HhllProperty.getInstance().getOutputSeriesProperty(HhllProperty.OUTPUT_SERIES_HIGHEST));
        this.center = factory.createSeries(this, HhllProperty.getInstance().getOutputSeriesProperty(HhllProperty.OUTPUT_SERIES_CENTER));
        this.lowest = factory.createSeries(this, HhllProperty.getInstance().getOutputSeriesProperty(HhllProperty.OUTPUT_SERIES_LOWEST));

        // Exposes the three outputs by series code. This must come after the series are created,
        // since it reads their properties.
        outputSeriesByCode.put(this.highest.getSeriesProperty().getCode(), this.highest);
        outputSeriesByCode.put(this.center.getSeriesProperty().getCode(), this.center);
        outputSeriesByCode.put(this.lowest.getSeriesProperty().getCode(), this.lowest);
    }
}
