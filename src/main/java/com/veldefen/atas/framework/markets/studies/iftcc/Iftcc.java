/*
 * Holds the inverse-Fisher-of-CC line for one settings object, along with two scratch series that
 * the CC step writes into. Instances are shared through a cache keyed by settings: getInstance
 * returns the cached object and release removes it. rebuildData recomputes every point from the
 * closes. updateData handles only the newest point: it passes offset 0 and whether new data
 * arrived, so the algorithm either appends a point or overwrites the last one.
 */
package com.veldefen.atas.framework.markets.studies.iftcc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Iftcc extends StudyData<IftccSettings> {

    /**
     * This is the only place that calls the private constructor, and it runs only when the cache
     * has no entry for the given settings.
     */
    public static final StudyDataCache<IftccSettings, Iftcc> INSTANCES_CACHE = new StudyDataCache<IftccSettings, Iftcc>() {
        @Override
        public Iftcc buildStudyData(IftccSettings studySettings) {
            return new Iftcc(studySettings);
        }
    };

    public static final Iftcc getInstance(IftccSettings studySettings) {
        return INSTANCES_CACHE.get(studySettings);
    }

    /**
     * This is the only output series; the constructor registers it in outputSeriesByCode under its
     * property code.
     */
    public final ModifiableSeries iftcc;
    /**
     * This and the next field are scratch series created with no series property, so they are
     * never registered as outputs; the CC step of the algorithm fills them.
     */
    public final ModifiableSeries tempCc;
    public final ModifiableSeries tempCcTrigger;

    @Override
    public void clearData() {
        this.iftcc.clear();
    }

    public final Series getIftcc() {
        return iftcc;
    }

    /**
     * Uses the parent study's timestamps from the settings instead of keeping its own.
     */
    @Override
    public final Series getTimeStamps() {
        return getSettings().getParentStudy().getTimeStamps();
    }

    @Override
    public boolean isEmpty() {
        return iftcc.isEmpty();
    }

    @Override
    public void rebuildData() {
        // Runs the full overload, which clears all three series before replaying every offset.
        IndicatorAlgo.IFTCC.compute(getSettings().getSourceCloses(), getSettings().getAlpha(), getSettings().getPeriod(), this.tempCc, this.tempCcTrigger, this.iftcc);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(boolean wasNewDataAdded) {
        // Offset 0 together with wasNewDataAdded selects between appending a new value and
        // overwriting the newest one.
        IndicatorAlgo.IFTCC.compute(getSettings().getSourceCloses(), getSettings().getAlpha(), getSettings().getPeriod(), this.tempCc, this.tempCcTrigger, this.iftcc, 0, wasNewDataAdded);
    }

    private Iftcc(IftccSettings studySettings) {
        super(studySettings);
        SeriesFactory seriesFactory = studySettings.getChartData().getSeriesFactory();
        this.iftcc = seriesFactory.createSeries(this, IftccProperty.getInstance().getOutputSeriesProperty(IftccProperty.OUTPUT_SERIES_IFTCC));
        this.tempCc = seriesFactory.createSeries(this, null);
        this.tempCcTrigger = seriesFactory.createSeries(this, null);
        // Keyed by the output property's code, so lookups by code find this series.
        this.outputSeriesByCode.put(this.iftcc.getSeriesProperty().getCode(), this.iftcc);
    }
}
