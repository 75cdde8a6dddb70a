/*
 * Holds the ADXR output series for one AdxrSettings together with seven scratch series that the
 * ADXR algorithm fills along the way. Instances are kept in a static cache keyed by the settings:
 * getInstance goes through the cache, the cache's buildStudyData hook calls the private
 * constructor, and release removes the entry. rebuildData runs the full computation, while
 * updateData recomputes only the newest bar, so the same series objects carry state from one call
 * to the next.
 */
package com.veldefen.atas.framework.markets.studies.adxr;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Adxr extends StudyData<AdxrSettings> {
    
    /****************************************************************
     * STATIC BUILDER METHODS                                       *
     ***************************************************************/
    
    public static final StudyDataCache<AdxrSettings, Adxr> INSTANCES_CACHE = new StudyDataCache<AdxrSettings, Adxr>() {

        // Cache hook that builds an instance; the constructor is private, so outside code reaches
        // instances through getInstance.
        @Override
        public Adxr buildStudyData(final AdxrSettings settings) {
            return new Adxr(settings);
        }
    };

    public static final Adxr getInstance(final AdxrSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    /****************************************************************
     * INSTANCE VARIABLES                                           *
     ***************************************************************/

    // Temporary series for calculation of main indicator:
    // True Range (TR):
    public final ModifiableSeries tempTr;
    /**
     * These scratch series are passed unchanged to the ADX computation; AdxrAlgo itself reads only
     * tempAdx. Their values must survive between updates, because updateData only appends or
     * replaces the newest value.
     */
    public final ModifiableSeries tempMinusDmi;
    public final ModifiableSeries tempPlusDmi;
    public final ModifiableSeries tempMinusDi;
    public final ModifiableSeries tempPlusDi;
    public final ModifiableSeries tempDx;
    public final ModifiableSeries tempAdx;

    // output series:
    public final ModifiableSeries main;


    /****************************************************************
     * StudyData INSTANCE METHODS                                   *
     ***************************************************************/

    @Override
    public void clearData() {
        // Empties the output and every scratch series together, so no intermediate value outlives
        // its output.
        this.main.clear();
        this.tempTr.clear();
        this.tempPlusDmi.clear();
        this.tempMinusDmi.clear();
        this.tempPlusDi.clear();
        this.tempMinusDi.clear();
        this.tempDx.clear();
        this.tempAdx.clear();
    }

    public final Series getMain(){
        return main;
    }

    @Override
    public final Series getTimeStamps() {
        // Uses the parent study's time stamps, so main's values line up with that study's bars.
        return this.getSettings().getParentStudy().getTimeStamps();
    }

    @Override
    public boolean isEmpty() {
        // Only main is checked. Scratch series can already hold ADX values while main is still
        // empty, because ADX is computed before the ADXR point check.
        return this.main.isEmpty();
    }

    /**
     * Full recomputation from the oldest usable bar; the algorithm clears all eight series only if
     * there are enough source points.
     */
    @Override
    public void rebuildData() {
        //rebuild main series:
        IndicatorAlgo.ADXR.compute(this.getSettings().getSourceCloses(), this.getSettings().getSourceHighs(), this.getSettings().getSourceLows(),
                this.getSettings().getPeriod(), this.getSettings().getSmthPeriod(), 
                this.tempTr, this.tempPlusDmi, this.tempMinusDmi, this.tempPlusDi,
                this.tempMinusDi, this.tempDx, this.tempAdx, this.main);
    }

    @Override
    public void release() {
        //remove instance from cache:
        INSTANCES_CACHE.remove(this.getSettings());
    }

    @Override
    public void updateData(final boolean newBar) {
        // Index 0 is the newest bar. When newBar is true, one value is appended; when it is false,
        // the newest value is overwritten for a bar that changed.
        IndicatorAlgo.ADXR.compute(this.getSettings().getSourceCloses(), this.getSettings().getSourceHighs(), this.getSettings().getSourceLows(),
                this.getSettings().getPeriod(), this.getSettings().getSmthPeriod(), 
                this.tempTr, this.tempPlusDmi, this.tempMinusDmi, this.tempPlusDi,
                this.tempMinusDi, this.tempDx, this.tempAdx, this.main, 0, newBar);
    }

    private Adxr(final AdxrSettings settings) {
        super(settings);
        //initialize temp and output series:
        final SeriesFactory factory = settings.getChartData().getSeriesFactory();
        // Scratch series get a null series property. Only main receives the property found by its
        // output code and is registered in outputSeriesByCode below.
        this.tempTr = factory.createSeries(this, null);
        this.tempMinusDmi = factory.createSeries(this, null);
        this.tempPlusDmi = factory.createSeries(this, null);
        this.tempMinusDi = factory.createSeries(this, null);
        this.tempPlusDi = factory.createSeries(this, null);
        this.main = factory.createSeries(this, AdxrProperty.getInstance().getOutputSeriesProperty(AdxrProperty.OUTPUT_SERIES_MAIN));
        this.tempDx = factory.createSeries(this, null);
        this.tempAdx = factory.createSeries(this, null);
        
        //register output series:
        super.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
    }
}
