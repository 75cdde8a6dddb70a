package com.veldefen.atas.framework.markets.studies.gannhilo;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * GannHiLo indicator's data.
 */
public class GannHiLo extends StudyData<GannHiLoSettings> {

    // === STATIC ===

    /**
     * Returns the cached instance for the given settings, creating it if needed.
     *
     * @param settings the settings used during instance creation.
     */
    public static final GannHiLo getInstance(final GannHiLoSettings settings) {
        // Equal settings return the same instance until release() removes it from the cache.
        return INSTANCES_CACHE.get(settings);
    }

    /**
     * Cache of instances keyed by their settings.
     */
    public static final StudyDataCache<GannHiLoSettings, GannHiLo> INSTANCES_CACHE = new StudyDataCache<GannHiLoSettings, GannHiLo>() {
        @Override
        public GannHiLo buildStudyData(final GannHiLoSettings settings) {
            return new GannHiLo(settings);
        }
    };

    // === FIELDS ===

    public final ModifiableSeries main;

    // === CONSTRUCTORS ===

    /**
     * Private constructor - used by INSTANCES_CACHE.
     *
     * @param settings the settings used during instance creation.
     */
    private GannHiLo(final GannHiLoSettings settings) {
        // The output series comes from the chart data's series factory and is registered under its
        // property code, so it can be looked up by code in outputSeriesByCode.
        super(settings);

        /* build the output series */
        main = settings.getChartData().getSeriesFactory().createSeries(this, GannHiLoProperty.getInstance().getOutputSeriesProperty(GannHiLoProperty.OUTPUT_SERIES_MAIN));

        /* register the output series by its code. */
        outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
    }

    // === PUBLIC METHODS ===

    @Override
    public void clearData() {
        main.clear();
    }

    /**
     * Returns indicators main output series. Usually called getMain().
     *
     * @return the series containing indicators main output.
     */
    public final Series getMain() {
        return main;
    }

    @Override
    public final Series getTimeStamps() {
        // The output uses the parent study's time stamps, so its values line up with the parent's
        // bars.
        return this.getSettings().getParentStudy().getTimeStamps();
    }

    @Override
    public boolean isEmpty() {
        return main.isEmpty();
    }

    @Override
    public void rebuildData() {
        // Full recompute; the algorithm clears main before refilling it.
        IndicatorAlgo.GANNHILO.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getSourceCloses(), getSettings().getPeriod(), main);
    }

    @Override
    public void release() {
        // After removal, the next getInstance with equal settings builds a new instance.
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(final boolean added) {
        // Offset 0 touches only the newest bar: added appends a value, otherwise the latest value
        // is overwritten.
        IndicatorAlgo.GANNHILO.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getSourceCloses(), getSettings().getPeriod(), main, 0, added);
    }
}
