package com.veldefen.atas.framework.markets.studies.ema;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * Provides the user access to the data for the corresponding study settings.<br>
 * {@code Ema} objects cannot be created using a public constructor, but only via <br>
 * {@code Ema.getInstance(EmaSettings)} method call.
 */
public class Ema extends StudyData<EmaSettings> {

    /**
     * Instances are built only through this cache, and release() removes the entry for these
     * settings, so getInstance() is the only way callers obtain an Ema.
     */
    public static final StudyDataCache<EmaSettings, Ema> INSTANCES_CACHE = new StudyDataCache<EmaSettings, Ema>() {
        @Override
        public Ema buildStudyData(EmaSettings settings) {
            return new Ema(settings);
        }
    };

    /**
     * Provides the user access to the data for the corresponding study settings.
     *
     * @param settings The settings
     */
    public static final Ema getInstance(final EmaSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    public final ModifiableSeries main;

    /**
     * @see StudyData#clearData()
     */
    @Override
    public void clearData() {
        this.main.clear();
    }

    /**
     * The output data for the {@code EmaProperty#OUTPUT_SERIES_MAIN} parameter
     *
     * @return The {@code Series} with the output data
     */
    public final Series getMain() {
        return this.main;
    }

    /**
     * @see StudyData#getTimeStamps()
     */
    @Override
    public final Series getTimeStamps() {
        return getSettings().getParentStudy().getTimeStamps();
    }

    /**
     * @see StudyData#isEmpty()
     */
    @Override
    public boolean isEmpty() {
        return this.main.isEmpty();
    }

    /**
     * @see StudyData#rebuildData()
     */
    @Override
    public void rebuildData() {
        // Full rebuild: the EMA algorithm clears main and recomputes every point from the oldest
        // offset that still has period closes down to offset 0.
        IndicatorAlgo.EMA.compute(
            getSettings().getSourceCloses(),
            getSettings().getPeriod(),
            this.main);
    }

    /**
     * @see StudyData#release()
     */
    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    /**
     * @see StudyData#updateData(boolean)
     */
    @Override
    public void updateData(final boolean recalculateLast) {
        // Offset 0 computes only the newest bar. When recalculateLast is true a new point is
        // appended; when false the latest point is overwritten.
        IndicatorAlgo.EMA.compute(
            getSettings().getSourceCloses(),
            getSettings().getPeriod(),
            this.main,
            0,
            recalculateLast);
    }

    /**
     * Private so that only INSTANCES_CACHE can create instances.
     */
    private Ema(final EmaSettings settings) {
        super(settings);

        // main must exist before it is registered in outputSeriesByCode under its property code.
        this.main = settings.getChartData().getSeriesFactory().createSeries(this,
            EmaProperty.getInstance().getOutputSeriesProperty(EmaProperty.OUTPUT_SERIES_MAIN));
        outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
    }
}
