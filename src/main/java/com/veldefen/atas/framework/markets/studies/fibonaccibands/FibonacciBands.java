/*
 * Holds the eight band series of the Fibonacci bands study for one settings object, plus an
 * internal EMA series that the bands are built from. Instances come from a shared cache keyed by
 * settings. The constructor creates all nine series but registers only the eight bands as outputs.
 * rebuildData recomputes everything from the highs, lows and closes in the settings, and
 * updateData refreshes the newest point. Both go through IndicatorAlgo.FIBB with the MA and ATR
 * periods from the settings, and release removes the instance from the cache.
 */
package com.veldefen.atas.framework.markets.studies.fibonaccibands;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class FibonacciBands extends StudyData<FibonacciBandsSettings>{

    /**
     * Anonymous cache whose factory is the only caller of the private constructor; getInstance
     * reads through it and release removes the entry.
     */
    public static final StudyDataCache<FibonacciBandsSettings, FibonacciBands> INSTANCES_CACHE = new StudyDataCache<FibonacciBandsSettings, FibonacciBands>() {
	
        @Override
        public FibonacciBands buildStudyData(FibonacciBandsSettings settings) {
            return new FibonacciBands(settings);
        }
    };

    public static final FibonacciBands getInstance(FibonacciBandsSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }
	
    /**
     * EMA of the closes, written before the bands at each point. Its latest value is the centre
     * that every band is offset from.
     */
    public final ModifiableSeries tempMae;
    /**
     * Upper bands: B1 to B3 sit 1.62, 2.62 and 4.23 ATRs above the EMA, and B4 sits one ATR above
     * it.
     */
    public final ModifiableSeries targetUpperB1;
    public final ModifiableSeries targetUpperB2;
    public final ModifiableSeries targetUpperB3;
    public final ModifiableSeries targetUpperB4;
    /**
     * Lower bands mirror the upper ones below the EMA, with the same factors.
     */
    public final ModifiableSeries targetLowerB1;
    public final ModifiableSeries targetLowerB2;
    public final ModifiableSeries targetLowerB3;
    public final ModifiableSeries targetLowerB4;

    private FibonacciBands(FibonacciBandsSettings settings) {
        super(settings);
        SeriesFactory factory = settings.getChartData().getSeriesFactory();
        // internal moving average series, not exposed as an output
        tempMae = factory.createSeries(this, null);
        targetUpperB1 = factory.createSeries(this, FibonacciBandsProperty.getInstance().getOutputSeriesProperty(FibonacciBandsProperty.OUTPUT_SERIES_TARGET_UPPER_B1));
        targetUpperB2 = factory.createSeries(this, FibonacciBandsProperty.getInstance().getOutputSeriesProperty(FibonacciBandsProperty.OUTPUT_SERIES_TARGET_UPPER_B2));
        targetUpperB3 = factory.createSeries(this, FibonacciBandsProperty.getInstance().getOutputSeriesProperty(FibonacciBandsProperty.OUTPUT_SERIES_TARGET_UPPER_B3));
        targetUpperB4 = factory.createSeries(this, FibonacciBandsProperty.getInstance().getOutputSeriesProperty(FibonacciBandsProperty.OUTPUT_SERIES_TARGET_UPPER_B4));	
        targetLowerB1 = factory.createSeries(this, FibonacciBandsProperty.getInstance().getOutputSeriesProperty(FibonacciBandsProperty.OUTPUT_SERIES_TARGET_LOWER_B1));
        targetLowerB2 = factory.createSeries(this, FibonacciBandsProperty.getInstance().getOutputSeriesProperty(FibonacciBandsProperty.OUTPUT_SERIES_TARGET_LOWER_B2));
        targetLowerB3 = factory.createSeries(this, FibonacciBandsProperty.getInstance().getOutputSeriesProperty(FibonacciBandsProperty.OUTPUT_SERIES_TARGET_LOWER_B3));
        targetLowerB4 = factory.createSeries(this, FibonacciBandsProperty.getInstance().getOutputSeriesProperty(FibonacciBandsProperty.OUTPUT_SERIES_TARGET_LOWER_B4));				
        // Registers each band under its property code in the output map inherited from StudyData;
        // tempMae is not registered.
        this.outputSeriesByCode.put(targetUpperB1.getSeriesProperty().getCode(), targetUpperB1);
        this.outputSeriesByCode.put(targetUpperB2.getSeriesProperty().getCode(), targetUpperB2);
        this.outputSeriesByCode.put(targetUpperB3.getSeriesProperty().getCode(), targetUpperB3);
        this.outputSeriesByCode.put(targetUpperB4.getSeriesProperty().getCode(), targetUpperB4);
        this.outputSeriesByCode.put(targetLowerB1.getSeriesProperty().getCode(), targetLowerB1);
        this.outputSeriesByCode.put(targetLowerB2.getSeriesProperty().getCode(), targetLowerB2);
        this.outputSeriesByCode.put(targetLowerB3.getSeriesProperty().getCode(), targetLowerB3);
        this.outputSeriesByCode.put(targetLowerB4.getSeriesProperty().getCode(), targetLowerB4);		
    }
	
    /**
     * The getters return the band fields typed as Series; they are the same objects the algorithm
     * writes.
     */
    public final Series getTargetUpperB1() {
        return targetUpperB1;
    }
	
    public final Series getTargetUpperB2() {
        return targetUpperB2;
    }
	
    public final Series getTargetUpperB3() {
        return targetUpperB3;
    }
	
    public final Series getTargetUpperB4() {
        return targetUpperB4;
    }	
	
    public final Series getTargetLowerB1() {
        return targetLowerB1;
    }
	
    public final Series getTargetLowerB2() {
        return targetLowerB2;
    }
	
    public final Series getTargetLowerB3() {
        return targetLowerB3;
    }
	
    public final Series getTargetLowerB4() {
        return targetLowerB4;
    }	
	
    @Override
    public final Series getTimeStamps() {
        // Timestamps come from the parent study in the settings.
        return getSettings().getParentStudy().getTimeStamps();
    }
	
    @Override
    public boolean isEmpty() {
        // True only when all eight bands are empty. tempMae is not checked, so it can hold EMA
        // values while this still reports empty, for example when atrPeriod exceeds maPeriod.
        return (targetUpperB1.isEmpty() && targetUpperB2.isEmpty() && targetUpperB3.isEmpty() && targetUpperB4.isEmpty() &&
                targetLowerB1.isEmpty() && targetLowerB2.isEmpty() && targetLowerB3.isEmpty() && targetLowerB4.isEmpty());
    }
	
    @Override
    public void clearData() {
        // tempMae is cleared along with the bands so that the EMA and the bands start again
        // together.
        tempMae.clear();
        targetUpperB1.clear();
        targetUpperB2.clear();
        targetUpperB3.clear();
        targetUpperB4.clear();
        targetLowerB1.clear();
        targetLowerB2.clear();
        targetLowerB3.clear();
        targetLowerB4.clear();
    }
	
    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }
	
    @Override
    public void rebuildData() {
        // Full recompute; the algorithm clears all nine series itself before filling them.
        IndicatorAlgo.FIBB.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getSourceCloses(), getSettings().getMaPeriod(), getSettings().getAtrPeriod(), tempMae, targetUpperB1, targetUpperB2, targetUpperB3, targetUpperB4, targetLowerB1, targetLowerB2, targetLowerB3, targetLowerB4);
    }
	
    @Override
    public void updateData(boolean newValue) {
        // Only startIndex 0 is computed; newValue true appends to tempMae and each band, false
        // overwrites their latest values. When atrPeriod is larger than maPeriod, the EMA can be
        // updated while the bands are skipped.
        IndicatorAlgo.FIBB.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getSourceCloses(), getSettings().getMaPeriod(), getSettings().getAtrPeriod(), tempMae, targetUpperB1, targetUpperB2, targetUpperB3, targetUpperB4, targetLowerB1, targetLowerB2, targetLowerB3, targetLowerB4, 0, newValue);
    }
	
}
