package com.veldefen.atas.framework.markets.studies.hlc3;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

/**
 * Holds the single output series of the HLC3 study for one settings object: the average of high,
 * low and close. Instances are shared through INSTANCES_CACHE.
 */
@SuppressWarnings("all")
public class Hlc3 extends StudyData<Hlc3Settings> {
    /**
     * The instances cache for this study.
     */
    public static final StudyDataCache<Hlc3Settings, Hlc3> INSTANCES_CACHE = new StudyDataCache<Hlc3Settings, Hlc3>() {

        @Override
        public Hlc3 buildStudyData(Hlc3Settings settings) {
            return new Hlc3(settings);
        }
    };

    /**
     * Returns an instance of this study data for settings.
     *
     * @param settings the settings.
     *
     * @return an instance of this study data for settings.
     */
    public static final Hlc3 getInstance(Hlc3Settings settings) {
        // Settings that the cache treats as the same key return the same instance and series.
        return (INSTANCES_CACHE.get(settings));
    }

    /**
     * The main series for this study.
     */
    public final ModifiableSeries main;

    @Override
    public void clearData() {
        this.main.clear();
    }

    /**
     * Returns the main series for this study.
     *
     * @return the main series for this study.
     */
    public final Series getMain() {
        return (this.main);
    }

    @Override
    public final Series getTimeStamps() {
        return (getSettings().getParentStudy().getTimeStamps());
    }

    @Override
    public boolean isEmpty() {
        return (this.main.isEmpty());
    }

    @Override
    public void rebuildData() {
        // Full recompute: the algorithm clears main and refills it from all three sources.
        IndicatorAlgo.HLC3.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getSourceCloses(), this.main);
    }

    @Override
    public void release() {
        // After this call, the next getInstance with these settings builds a new instance.
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(boolean isNewValue) {
        // Recomputes only index 0, the newest point. It appends when isNewValue is true and
        // otherwise overwrites the latest value.
        IndicatorAlgo.HLC3.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getSourceCloses(), this.main, 0, isNewValue);
    }

    /**
     * Constructor for Hlc3 object with values of settings.
     *
     * @param settings the settings.
     */
    private Hlc3(Hlc3Settings settings) {
        super(settings);

        final SeriesFactory factory = settings.getChartData().getSeriesFactory();

        this.main = factory.createSeries(this, Hlc3Property.getInstance().getOutputSeriesProperty(Hlc3Property.OUTPUT_SERIES_MAIN));

        // Makes main reachable by its series code. This must come after main is created.
        outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
    }
}
