/*
 * Holds the ALF output series for one AlfSettings, plus four stage series and a difference series
 * that the ALF algorithm reads back on every bar. Instances live in a static cache keyed by the
 * settings: getInstance goes through the cache, buildStudyData calls the private constructor, and
 * release removes the entry. rebuildData runs the full computation over all closes. updateData
 * recomputes only the newest bar, appending on a new bar and replacing otherwise.
 */
package com.veldefen.atas.framework.markets.studies.alf;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Alf extends StudyData<AlfSettings> {
    
    /****************************************************************
     * STATIC BUILDER METHODS                                       *
     ***************************************************************/
    
    public static final StudyDataCache<AlfSettings, Alf> INSTANCES_CACHE = new StudyDataCache<AlfSettings, Alf>() {

        // Cache hook; the private constructor is reached only through here.
        @Override
        public Alf buildStudyData(final AlfSettings settings) {
            return new Alf(settings);
        }
    };

    /**
     * Looks the settings up in INSTANCES_CACHE.
     */
    public static final Alf getInstance(final AlfSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    /****************************************************************
     * INSTANCE VARIABLES                                           *
     ***************************************************************/
    
    public final ModifiableSeries main;
    /**
     * Each bar's stage values are kept because the next bar's stages are computed from them.
     * tempDiff keeps the absolute differences from which the adaptive factor is derived.
     */
    public final ModifiableSeries tempL0;
    public final ModifiableSeries tempL1;
    public final ModifiableSeries tempL2;
    public final ModifiableSeries tempL3;
    public final ModifiableSeries tempDiff;

    /****************************************************************
     * StudyData INSTANCE METHODS                                   *
     ***************************************************************/

    @Override
    public void clearData() {
        // Clears output and scratch series together, because the algorithm reads previous values
        // from all of them.
        this.main.clear();
        this.tempL0.clear();
        this.tempL1.clear();
        this.tempL2.clear();
        this.tempL3.clear();
        this.tempDiff.clear();
    }

    /**
     * Returns the modifiable type, unlike Adxr.getMain, which returns Series.
     */
    public final ModifiableSeries getMain(){
        return main;
    }

    @Override
    public final Series getTimeStamps() {
        // Time stamps come from the parent study.
        return this.getSettings().getParentStudy().getTimeStamps();
    }

    @Override
    public boolean isEmpty() {
        // Only main is checked.
        return this.main.isEmpty();
    }

    /**
     * Full recomputation; the algorithm clears all six series itself before walking the closes
     * oldest first.
     */
    @Override
    public void rebuildData() {
        //rebuild main series:
        IndicatorAlgo.ALF.compute(this.getSettings().getSourceCloses(), this.getSettings().getPeriod(), 
                this.tempL0, this.tempL1, this.tempL2, this.tempL3, this.tempDiff, this.main);
    }

    @Override
    public void release() {
        //remove instance from cache:
        INSTANCES_CACHE.remove(this.getSettings());
    }

    @Override
    public void updateData(final boolean newBar) {
        // Index 0 is the newest close. When newBar is true, each series is appended to; when it is
        // false, each newest value is overwritten.
        IndicatorAlgo.ALF.compute(this.getSettings().getSourceCloses(), this.getSettings().getPeriod(), 
                this.tempL0, this.tempL1, this.tempL2, this.tempL3, this.tempDiff, this.main, 0, newBar);
    }

    private Alf(final AlfSettings settings) {
        super(settings);
        // All series come from the chart's factory. Scratch series get a null property, so only
        // main is registered as an output.
        final SeriesFactory factory = settings.getChartData().getSeriesFactory();

        //initialize output series:
        this.main = factory.createSeries(this, AlfProperty.getInstance().getOutputSeriesProperty(AlfProperty.OUTPUT_SERIES_MAIN));

        //initialize temp series:
        this.tempL0 = factory.createSeries(this, null);
        this.tempL1 = factory.createSeries(this, null);
        this.tempL2 = factory.createSeries(this, null);
        this.tempL3 = factory.createSeries(this, null);
        this.tempDiff = factory.createSeries(this, null);
        
        //register output series:
        super.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
    }
}
