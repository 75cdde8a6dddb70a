/*
 * Holds the computed EFCC output for one settings object and keeps it in step with the source
 * closes. Instances come only through the shared cache. Each instance owns two published series,
 * efcc and trigger, plus two scratch series for the CC intermediate. rebuildData recomputes all
 * four from scratch, while updateData handles only the newest bar, either appending it or
 * overwriting the latest value. Time stamps are borrowed from the parent study, and release
 * removes the instance's settings key from the cache.
 */
package com.veldefen.atas.framework.markets.studies.efcc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

/**
 * Class represents the EFCC study data
 */
public class Efcc extends StudyData<EfccSettings> {
    /**
     * The constructor is private, so this override is the only path that creates an Efcc; outside
     * code reaches it through getInstance.
     */
    public static final StudyDataCache<EfccSettings, Efcc> INSTANCES_CACHE = new StudyDataCache<EfccSettings, Efcc>() {
        @Override
        public Efcc buildStudyData(EfccSettings studySettings) {
            return new Efcc(studySettings);
        }
    };

    public static final Efcc getInstance(EfccSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    /**
     * Series efcc - the EFCC value
     */
    public final ModifiableSeries efcc;
    /**
     * Series trigger - the EFCC trigger value
     */
    public final ModifiableSeries trigger;

    /**
     * Temp Series to store the temp Series for CC
     */
    public final ModifiableSeries tempCc;

    /**
     * Temp Series to store the temp Series for CCTrigger
     */
    public final ModifiableSeries tempCcTrigger;

    /**
     * Constructor
     *
     * @param settings setting for the EFCC study
     */
    private Efcc(EfccSettings settings) {
        super(settings);
        final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();

        efcc = seriesFactory.createSeries(this, EfccProperty.getInstance().getOutputSeriesProperty(EfccProperty.OUTPUT_SERIES_EFCC));
        trigger = seriesFactory.createSeries(this, EfccProperty.getInstance().getOutputSeriesProperty(EfccProperty.OUTPUT_SERIES_TRIGGER));
        // Scratch series get no property and are not registered as outputs. They must persist
        // between calls because each incremental update extends the CC values already stored in
        // them.
        tempCc = seriesFactory.createSeries(this, null);
        tempCcTrigger = seriesFactory.createSeries(this, null);

        outputSeriesByCode.put(efcc.getSeriesProperty().getCode(), efcc);
        outputSeriesByCode.put(trigger.getSeriesProperty().getCode(), trigger);
    }

    @Override
    public void clearData() {
        // The scratch series are cleared too; otherwise a later incremental update would extend
        // stale CC values.
        efcc.clear();
        trigger.clear();
        tempCc.clear();
        tempCcTrigger.clear();
    }

    /**
     * @return the efcc series
     */
    public final Series getEfcc() {
        return efcc;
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
        // Only efcc is checked, so the study counts as non-empty even while trigger is still
        // empty.
        return efcc.isEmpty();
    }

    @Override
    public void rebuildData() {
        final EfccSettings settings = getSettings();

        IndicatorAlgo.EFCC.compute(settings.getSourceCloses(), settings.getAlpha(), settings.getPeriod(), tempCc, tempCcTrigger, efcc, trigger);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(boolean forward) {
        final EfccSettings settings = getSettings();

        IndicatorAlgo.EFCC.compute(settings.getSourceCloses(), settings.getAlpha(), settings.getPeriod(), tempCc, tempCcTrigger, efcc, trigger, 0, forward);
    }
}
