/*
 * Holds the computed EFCOG output for one settings object and keeps it in step with the source
 * closes. Instances come only through the shared cache. Each instance owns the published efcog and
 * trigger series plus one scratch series for the COG intermediate. rebuildData recomputes all
 * three from scratch, while updateData handles only the newest bar, either appending it or
 * overwriting the latest value. Time stamps are borrowed from the parent study, and release
 * removes the instance's settings key from the cache.
 */
package com.veldefen.atas.framework.markets.studies.efcog;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

/**
 * Class represents the EFCOG study data
 */
public class Efcog extends StudyData<EfcogSettings> {
    /**
     * The constructor is private, so this override is the only path that creates an Efcog; outside
     * code reaches it through getInstance.
     */
    public static final StudyDataCache<EfcogSettings, Efcog> INSTANCES_CACHE = new StudyDataCache<EfcogSettings, Efcog>() {
        @Override
        public Efcog buildStudyData(EfcogSettings studySettings) {
            return new Efcog(studySettings);
        }
    };

    public static final Efcog getInstance(EfcogSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    /**
     * Series efcog - the EFCOG value
     */
    public final ModifiableSeries efcog;

    /**
     * Series trigger - the EFCOG trigger value
     */
    public final ModifiableSeries trigger;

    /**
     * Temp Series to store the temp Series for COG
     */
    public final ModifiableSeries tempCog;

    /**
     * Constructor
     *
     * @param settings setting for the EFCOG study
     */
    private Efcog(EfcogSettings settings) {
        super(settings);
        final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();

        efcog = seriesFactory.createSeries(this, EfcogProperty.getInstance().getOutputSeriesProperty(EfcogProperty.OUTPUT_SERIES_EFCOG));
        trigger = seriesFactory.createSeries(this, EfcogProperty.getInstance().getOutputSeriesProperty(EfcogProperty.OUTPUT_SERIES_TRIGGER));
        // The scratch series has no property and is not registered as an output. It must persist
        // between calls because each incremental update extends the COG values already stored in
        // it.
        tempCog = seriesFactory.createSeries(this, null);

        outputSeriesByCode.put(efcog.getSeriesProperty().getCode(), efcog);
        outputSeriesByCode.put(trigger.getSeriesProperty().getCode(), trigger);
    }

    @Override
    public void clearData() {
        // tempCog is cleared as well, so the next incremental update does not build on stale COG
        // values.
        efcog.clear();
        trigger.clear();
        tempCog.clear();
    }

    /**
     * @return the efcog series
     */
    public final Series getEfcog() {
        return efcog;
    }

    /**
     * @return the time stamps series
     */
    @Override
    public final Series getTimeStamps() {
        final StudyData<?> parentStudy = getSettings().getParentStudy();

        return parentStudy.getTimeStamps();
    }

    /**
     * @return the trigger series
     */
    public final Series getTrigger() {
        return trigger;
    }

    @Override
    public boolean isEmpty() {
        // Only efcog is checked, so the study counts as non-empty even while trigger is still
        // empty.
        return efcog.isEmpty();
    }

    @Override
    public void rebuildData() {
        final EfcogSettings settings = getSettings();

        IndicatorAlgo.EFCOG.compute(settings.getSourceCloses(), settings.getPeriod(), tempCog, efcog, trigger);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(boolean forward) {
        final EfcogSettings settings = getSettings();

        IndicatorAlgo.EFCOG.compute(settings.getSourceCloses(), settings.getPeriod(), tempCog, efcog, trigger, 0, forward);
    }
}
