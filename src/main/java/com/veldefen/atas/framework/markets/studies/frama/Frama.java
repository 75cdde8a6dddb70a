package com.veldefen.atas.framework.markets.studies.frama;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

/**
 * Fractal Adaptive Moving Average
 */
public class Frama extends StudyData<FramaSettings> {
    // static cache

    /**
     * The static cache of Frama instances.
     */
    public static final StudyDataCache<FramaSettings, Frama> INSTANCES_CACHE = new StudyDataCache<FramaSettings, Frama>() {
        // The constructor is private, so this factory is the only route from the cache to a new
        // instance.
        @Override
        public Frama buildStudyData(final FramaSettings buildFrom) {
            return new Frama(buildFrom);
        }
    };

    /**
     * Gets an instance of the Frama.
     *
     * @param buildFrom the build from
     * @return the instance
     */
    public static final Frama getInstance(final FramaSettings buildFrom) {
        // Callers get instances through the cache rather than by constructing them.
        return INSTANCES_CACHE.get(buildFrom);
    }

    public final ModifiableSeries upper;

    public final ModifiableSeries frama;

    public final ModifiableSeries lower;

    @Override
    public void clearData() {
        // All three outputs are cleared together so they stay aligned by index.
        this.upper.clear();
        this.frama.clear();
        this.lower.clear();
    }

    /**
     * Gets the FRAMA values.
     *
     * @return the FRAMA
     */
    public Series getFrama() {
        return this.frama;
    }

    /**
     * Gets the lower values.
     *
     * @return the lower
     */
    public Series getLower() {
        return this.lower;
    }

    /**
     * Gets the time stamps of the current data.
     *
     * @return the time stamps
     */
    @Override
    public final Series getTimeStamps() {
        // The outputs keep no time stamps of their own; they share the parent study's.
        return getSettings().getParentStudy().getTimeStamps();
    }

    /**
     * Gets the upper values.
     *
     * @return the upper
     */
    public Series getUpper() {
        return this.upper;
    }

    @Override
    public boolean isEmpty() {
        // Upper stands for all three outputs, because every compute and clear path changes all
        // three together.
        return this.upper.isEmpty();
    }

    @Override
    public void rebuildData() {
        // Full recompute: the algorithm clears all three outputs and refills them from the oldest
        // computable point.
        IndicatorAlgo.FRAMA.compute(this.getSettings().getSourceHighs(), this.getSettings().getSourceLows(), this.getSettings().getSourceCloses(), getSettings().getPeriod(), getSettings().getDeviation(),
            this.upper, this.frama, this.lower);
    }

    @Override
    public void release() {
        // Drops this study from the cache under its settings, so a later getInstance with those
        // settings builds a fresh one.
        INSTANCES_CACHE.remove(this.getSettings());
    }

    @Override
    public void updateData(boolean isTicked) {
        // Recomputes only index 0. When isTicked is true a new value is appended; otherwise the
        // latest value is overwritten.
        IndicatorAlgo.FRAMA.compute(this.getSettings().getSourceHighs(), this.getSettings().getSourceLows(), this.getSettings().getSourceCloses(), getSettings().getPeriod(), getSettings().getDeviation(),
            this.upper, this.frama, this.lower, 0, isTicked);
    }

    /**
     * Instantiates a new instance of the Frama.
     *
     * @param settings the settings
     */
    private Frama(FramaSettings settings) {
        super(settings);
        // Outputs are created by the chart's series factory with this study as owner.
        final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
        this.upper = seriesFactory.createSeries(this, FramaProperty.getInstance().getOutputSeriesProperty(FramaProperty.OUTPUT_SERIES_UPPER));
        this.frama = seriesFactory.createSeries(this, FramaProperty.getInstance().getOutputSeriesProperty(FramaProperty.OUTPUT_SERIES_FRAMA));
        this.lower = seriesFactory.createSeries(this, FramaProperty.getInstance().getOutputSeriesProperty(FramaProperty.OUTPUT_SERIES_LOWER));
        // Registered under the codes defined in FramaProperty so each output can be looked up by
        // code.
        this.outputSeriesByCode.put(this.upper.getSeriesProperty().getCode(), this.upper);
        this.outputSeriesByCode.put(this.frama.getSeriesProperty().getCode(), this.frama);
        this.outputSeriesByCode.put(this.lower.getSeriesProperty().getCode(), this.lower);
    }
}
