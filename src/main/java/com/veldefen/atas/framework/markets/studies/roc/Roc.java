/*
 * Holds the rate-of-change line for one settings object in a single main series. Instances are
 * built only through the per-settings cache because the constructor is private, and release drops
 * the cache entry. Rebuilds and updates pass the closes and period to the ROC algorithm, which
 * writes straight into main.
 */
package com.veldefen.atas.framework.markets.studies.roc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

//Rate of change data
public class Roc extends StudyData<RocSettings> {
    
    public static final StudyDataCache<RocSettings, Roc> INSTANCES_CACHE = new StudyDataCache<RocSettings, Roc>() {
        @Override
        public Roc buildStudyData(RocSettings settings) {
            return new Roc(settings);
        }
    };

    public static final Roc getInstance(RocSettings settings){
        return INSTANCES_CACHE.get(settings);
    }
    
    // holds the computed values
    public final ModifiableSeries main;

    @Override
    public void clearData(){
        main.clear();
    }

    public final Series getMain() {
        return this.main;
    }

    @Override
    public final Series getTimeStamps() {
        return getSettings().getParentStudy().getTimeStamps();
    }

    @Override
    public boolean isEmpty() {
        return this.main.isEmpty();
    }

    @Override
    public void rebuildData() {
        // Clears main and recomputes every value, starting from the oldest close that has a full
        // period behind it.
        IndicatorAlgo.ROC.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), main);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(boolean parentUpdated) {
        // Works on the newest close; parentUpdated true appends a value, false overwrites the
        // latest one.
        IndicatorAlgo.ROC.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), main, 0, parentUpdated);
    }


    private Roc(RocSettings settings) {
        super(settings);
        this.main = settings.getChartData().getSeriesFactory().createSeries(this, RocProperty.getInstance().getOutputSeriesProperty(RocProperty.OUTPUT_SERIES_MAIN));
        // Registers main under its series code so it can be looked up as this study's output.
        outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
    }
    
}
