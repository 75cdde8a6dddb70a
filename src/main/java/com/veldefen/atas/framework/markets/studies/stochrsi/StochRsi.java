/*
 * Holds the stochastic RSI output series for one settings object. It also holds three working
 * series (tempRsiGain, tempRsiLoss, tempRsi) that carry the intermediate RSI state between calls
 * and are not registered as outputs. Instances come only from INSTANCES_CACHE, which calls the
 * private constructor, and release removes them by settings. rebuildData recomputes everything
 * through IndicatorAlgo.SRSI, while updateData recomputes only the newest point, appending when
 * isNewBar is true and overwriting otherwise. Both pass the same working series, so those series
 * must persist across updates.
 */
package com.veldefen.atas.framework.markets.studies.stochrsi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class StochRsi extends StudyData<StochRsiSettings> {
    public final static StudyDataCache<StochRsiSettings, StochRsi> INSTANCES_CACHE = new StudyDataCache<StochRsiSettings, StochRsi>() {
        @Override
        public StochRsi buildStudyData(StochRsiSettings settings) {
            return new StochRsi(settings);
        }
    };

    public final static StochRsi getInstance(StochRsiSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    public final ModifiableSeries tempRsiGain;
    public final ModifiableSeries tempRsiLoss;
    public final ModifiableSeries tempRsi;
    public final ModifiableSeries targetK;
    public final ModifiableSeries targetD;

    /**
     * The weight handed to EMA when computing D. It is derived once from maPeriod, which cannot
     * change because the settings fields are final.
     */
    public final double smoothFactor;

    @Override
    public void clearData() {
        targetK.clear();
        targetD.clear();

        // The working series are cleared as well, because updateData continues from whatever they
        // hold.
        tempRsi.clear();
        tempRsiGain.clear();
        tempRsiLoss.clear();
    }

    public final Series getTargetD() {
        return targetD;
    }

    public final Series getTargetK() {
        return targetK;
    }

    @Override
    public final Series getTimeStamps() {
        return getSettings().getParentStudy().getTimeStamps();
    }

    @Override
    public boolean isEmpty() {
        return targetK.isEmpty();
    }

    @Override
    public void rebuildData() {
        IndicatorAlgo.SRSI.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), smoothFactor, getSettings().getMaPeriod(),
            tempRsiGain, tempRsiLoss, tempRsi, targetK, targetD);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(boolean isNewBar) {
        IndicatorAlgo.SRSI.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), smoothFactor, getSettings().getMaPeriod(),
            tempRsiGain, tempRsiLoss, tempRsi, targetK, targetD, 0, isNewBar);
    }

    private StochRsi(StochRsiSettings settings) {
        super(settings);

        final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();

        // These are created with a null property, so they are internal state and stay out of
        // outputSeriesByCode.
        this.tempRsiGain = seriesFactory.createSeries(this, null);
        this.tempRsiLoss = seriesFactory.createSeries(this, null);
        this.tempRsi = seriesFactory.createSeries(this, null);

        this.targetK = seriesFactory.createSeries(this, StochRsiProperty.getInstance().getOutputSeriesProperty(StochRsiProperty.OUTPUT_SERIES_TARGET_K));
        this.targetD = seriesFactory.createSeries(this, StochRsiProperty.getInstance().getOutputSeriesProperty(StochRsiProperty.OUTPUT_SERIES_TARGET_D));

        outputSeriesByCode.put(targetK.getSeriesProperty().getCode(), targetK);
        outputSeriesByCode.put(targetD.getSeriesProperty().getCode(), targetD);

        // The 2.0 keeps the division in double: maPeriod 3 gives 0.5, and maPeriod 14 gives 2/15,
        // about 0.133.
        this.smoothFactor = 2.0 / (settings.getMaPeriod() + 1);
    }

}
