/*
 * Holds the two output series of the full stochastic study for one settings object and fills them
 * from the closes, highs and lows that those settings carry. Instances come only from
 * INSTANCES_CACHE, which is keyed by settings, because the constructor is private; getInstance
 * looks them up and release removes them. rebuildData recomputes both series from scratch through
 * IndicatorAlgo.FULL. updateData recomputes only the newest point, adding it when isNewBar is true
 * and overwriting it otherwise. Timestamps come from the parent study, so the outputs follow its
 * timeline.
 */
package com.veldefen.atas.framework.markets.studies.stochfull;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class StochFull extends StudyData<StochFullSettings> {
    /**
     * The anonymous subclass supplies buildStudyData, which is the only place that reaches the
     * private constructor.
     */
    public final static StudyDataCache<StochFullSettings, StochFull> INSTANCES_CACHE = new StudyDataCache<StochFullSettings, StochFull>() {
        @Override
        public StochFull buildStudyData(StochFullSettings settings) {
            return new StochFull(settings);
        }
    };

    public final static StochFull getInstance(StochFullSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    public final ModifiableSeries targetK;
    public final ModifiableSeries targetD;

    @Override
    public void clearData() {
        targetK.clear();
        targetD.clear();
    }

    public Series getTargetD() {
        return targetD;
    }

    public Series getTargetK() {
        return targetK;
    }

    @Override
    public final Series getTimeStamps() {
        return getSettings().getParentStudy().getTimeStamps();
    }

    @Override
    public boolean isEmpty() {
        // Only targetK is checked, because targetD is computed from it.
        return targetK.isEmpty();
    }

    @Override
    public void rebuildData() {
        IndicatorAlgo.FULL.compute(getSettings().getSourceCloses(), getSettings().getSourceHighs(), getSettings().getSourceLows(),
            getSettings().getX(), getSettings().getY(), getSettings().getZ(), targetK, targetD);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(boolean isNewBar) {
        // Index 0 selects the newest window. With isNewBar false, the last K value is replaced
        // through setLatestValue instead of a new one being added.
        IndicatorAlgo.FULL.compute(getSettings().getSourceCloses(), getSettings().getSourceHighs(), getSettings().getSourceLows(),
            getSettings().getX(), getSettings().getY(), getSettings().getZ(), targetK, targetD, 0, isNewBar);
    }

    private StochFull(StochFullSettings settings) {
        super(settings);

        final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();

        this.targetK = seriesFactory.createSeries(this, StochFullProperty.getInstance().getOutputSeriesProperty(StochFullProperty.OUTPUT_SERIES_TARGET_K));
        this.targetD = seriesFactory.createSeries(this, StochFullProperty.getInstance().getOutputSeriesProperty(StochFullProperty.OUTPUT_SERIES_TARGET_D));

        // Registers each output under the code of its own series property, so the framework can
        // fetch K and D by code.
        outputSeriesByCode.put(targetK.getSeriesProperty().getCode(), targetK);
        outputSeriesByCode.put(targetD.getSeriesProperty().getCode(), targetD);
    }

}
