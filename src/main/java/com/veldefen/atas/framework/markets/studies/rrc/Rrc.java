/*
 * Provides chart data for the RRC study: three output series, targetA, targetB and targetC,
 * created from RrcProperty's output properties and registered by code. Instances are shared per
 * settings through INSTANCES_CACHE, and release drops the entry. rebuildData recomputes all three
 * from the closes series and period via IndicatorAlgo.RRC. updateData calls the overload with
 * begin index 0 and isUpdate. update runs updateData under the data lock and only afterwards
 * notifies listeners.
 */
package com.veldefen.atas.framework.markets.studies.rrc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Rrc extends StudyData<RrcSettings> {

    //region data
    public static final
    StudyDataCache<RrcSettings, Rrc> INSTANCES_CACHE = new StudyDataCache<RrcSettings, Rrc>() {
        @Override
        public Rrc buildStudyData(RrcSettings settings) {
            return new Rrc(settings);
        }
    };

    public static final
    Rrc getInstance(RrcSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    public final ModifiableSeries targetA;
    public final ModifiableSeries targetB;
    public final ModifiableSeries targetC;
    //endregion

    @Override
    public void clearData() {
        targetA.clear();
        targetB.clear();
        targetC.clear();
    }

    //region getters
    public Series getTargetA() {
        return targetA;
    }

    public Series getTargetB() {
        return targetB;
    }

    public Series getTargetC() {
        return targetC;
    }

    @Override
    public final Series getTimeStamps() {
        return getSettings().getParentStudy().getTimeStamps();
    }
    //endregion

    @Override
    public boolean isEmpty() {
        // Only targetA is checked; clearData empties all three series together, so the three are
        // cleared as one.
        return targetA.isEmpty();
    }

    @Override
    public void rebuildData() {
        IndicatorAlgo.RRC.compute(getSettings().getSourceCloses(),
                getSettings().getPeriod(),
                targetA,
                targetB,
                targetC);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void update(boolean isUpdate){
        try {
            getDataLock().lock();
            // modCount is bumped under the same lock that guards the data change, so the count and
            // the series change together.
            ++modCount;
            updateData(isUpdate);
        }finally {
            getDataLock().unlock();
        }

        // Called after the finally block has released the lock, so rebuild listeners run without
        // the data lock held.
        notifyStudyRebuild();
    }

    @Override
    public void updateData(boolean isUpdate) {
        IndicatorAlgo.RRC.compute(getSettings().getSourceCloses(),
                getSettings().getPeriod(),
                targetA,
                targetB,
                targetC,
                0,
                isUpdate);
    }


    private Rrc(RrcSettings settings) {
        super(settings);

        // data
        SeriesFactory sf = settings.getChartData().getSeriesFactory();
        // All three series come from one SeriesFactory and use the property codes RrcProperty
        // defines; the same codes become the outputSeriesByCode keys below.
        targetA = sf.createSeries(this, RrcProperty.getInstance().getOutputSeriesProperty(RrcProperty.OUTPUT_SERIES_TARGET_A));
        targetB = sf.createSeries(this, RrcProperty.getInstance().getOutputSeriesProperty(RrcProperty.OUTPUT_SERIES_TARGET_B));
        targetC = sf.createSeries(this, RrcProperty.getInstance().getOutputSeriesProperty(RrcProperty.OUTPUT_SERIES_TARGET_C));
        outputSeriesByCode.put(targetA.getSeriesProperty().getCode(), targetA);
        outputSeriesByCode.put(targetB.getSeriesProperty().getCode(), targetB);
        outputSeriesByCode.put(targetC.getSeriesProperty().getCode(), targetC);
    }
}
