/*
 * Holds the outputs of one study instance computed from closing prices: efrsi and a trigger
 * series. Three working series, for average gain, average loss and RSI, feed the calculation but
 * are not published. Instances are shared through a static cache keyed by settings. rebuildData
 * recomputes every series from scratch, updateData recomputes only the newest bar, and release
 * drops the cache entry.
 */
package com.veldefen.atas.framework.markets.studies.efrsi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class EfRsi extends StudyData<EfRsiSettings> {

    /**
     * The private constructor is called only here, so every instance comes out of this cache.
     */
    public static final StudyDataCache<EfRsiSettings, EfRsi> INSTANCES_CACHE = new StudyDataCache<EfRsiSettings, EfRsi>() {

        @Override
        public EfRsi buildStudyData(final EfRsiSettings settings) {
            return new EfRsi(settings);
        }

    };

    public final ModifiableSeries trigger;
    public final ModifiableSeries efrsi;

    /**
     * The working series are created with a null series property and are never added to
     * outputSeriesByCode, so they stay internal.
     */
    public final ModifiableSeries tempAverageGain;
    public final ModifiableSeries tempAverageLoss;
    public final ModifiableSeries tempRsi;

    public static final EfRsi getInstance(final EfRsiSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    @Override
    public void clearData() {
        // All five series are cleared together, so the working series start empty along with the
        // outputs.
        this.tempAverageGain.clear();
        this.tempAverageLoss.clear();
        this.tempRsi.clear();
        this.efrsi.clear();
        this.trigger.clear();
    }

    public final Series getEfrsi() {
        return this.efrsi;
    }

    @Override
    public final Series getTimeStamps() {
        return getSettings().getParentStudy().getTimeStamps();
    }

    public final Series getTrigger() {
        return this.trigger;
    }

    @Override
    public boolean isEmpty() {
        // Returns true only when both outputs are empty. Trigger starts one value later than
        // efrsi, so efrsi alone can already hold data.
        return this.efrsi.isEmpty() && this.trigger.isEmpty();
    }

    @Override
    public void rebuildData() {
        // The working series are passed too, so the algorithm can clear and refill them in step
        // with the outputs.
        IndicatorAlgo.EFRSI.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), this.tempAverageGain, this.tempAverageLoss, this.tempRsi, this.efrsi, this.trigger);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(final boolean added) {
        // Index 0 is the newest bar. When added is true, values are appended; otherwise the latest
        // values are overwritten.
        IndicatorAlgo.EFRSI.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), this.tempAverageGain, this.tempAverageLoss, this.tempRsi, this.efrsi, this.trigger, 0, added);
    }

    private EfRsi(final EfRsiSettings settings) {
        super(settings);
        final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
        this.efrsi = seriesFactory.createSeries(this, EfRsiProperty.getInstance().getOutputSeriesProperty(EfRsiProperty.OUTPUT_SERIES_EFRSI));
        this.trigger = seriesFactory.createSeries(this, EfRsiProperty.getInstance().getOutputSeriesProperty(EfRsiProperty.OUTPUT_SERIES_TRIGGER));
        this.tempAverageGain = seriesFactory.createSeries(this, null);
        this.tempAverageLoss = seriesFactory.createSeries(this, null);
        this.tempRsi = seriesFactory.createSeries(this, null);
        // Only these two registrations expose series as outputs of the study.
        this.outputSeriesByCode.put(this.efrsi.getSeriesProperty().getCode(), this.efrsi);
        this.outputSeriesByCode.put(this.trigger.getSeriesProperty().getCode(), this.trigger);
    }

}
