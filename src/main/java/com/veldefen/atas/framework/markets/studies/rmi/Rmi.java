/*
 * Holds the computed RMI line for one settings object. Instances come only from a shared
 * per-settings cache, since the constructor is private, and release removes the entry again.
 * Rebuilds and updates pass the closes, both periods and three series to the RMI algorithm, which
 * writes running average gains and losses into the two temp series and derives each main value
 * from their latest entries.
 */
package com.veldefen.atas.framework.markets.studies.rmi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

// Active RMI(Relative Momentum Index) data
public class Rmi extends StudyData<RmiSettings> {

    public static final StudyDataCache<RmiSettings, Rmi> INSTANCES_CACHE = new StudyDataCache<RmiSettings, Rmi>() {
        @Override
        public Rmi buildStudyData(RmiSettings settings) {
            return new Rmi(settings);
        }
    };

    public static final Rmi getInstance(RmiSettings settings){
        return INSTANCES_CACHE.get(settings);
    }
    
    /**
     * Each main value is computed from the latest entries here and in tempAverageLoss, so
     * clearData empties all three series together.
     */
    public final ModifiableSeries tempAverageGain;

    public final ModifiableSeries tempAverageLoss;

    // holds the computed values
    public final ModifiableSeries main;

    @Override
    public void clearData(){
        main.clear();
        tempAverageGain.clear();
        tempAverageLoss.clear();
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
        IndicatorAlgo.RMI.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), getSettings().getMomentumPeriod(), tempAverageGain, tempAverageLoss, main);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(boolean parentUpdated) {
        // Shift 0 is the newest close; with parentUpdated true a value is appended to each series,
        // with false their latest values are replaced.
        IndicatorAlgo.RMI.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), getSettings().getMomentumPeriod(), tempAverageGain, tempAverageLoss, main, 0, parentUpdated);
    }

    private Rmi(RmiSettings settings) {
        super(settings);
        final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
        this.tempAverageGain = seriesFactory.createSeries(this, null);
        this.tempAverageLoss = seriesFactory.createSeries(this, null);
        // Only main gets an output series property and an entry in outputSeriesByCode; the two
        // temp series are created with null and stay internal.
        this.main = seriesFactory.createSeries(this, RmiProperty.getInstance().getOutputSeriesProperty(RmiProperty.OUTPUT_SERIES_MAIN));
        outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
    }

}
