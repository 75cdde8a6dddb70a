/*
 * Holds the validated periods and the close input of one study configuration. It can be built from
 * two maps keyed by the CbdoProperty codes, or from plain values that are first packed into such
 * maps. Either way the map constructor reads each value back, rejects any missing one and stores
 * it in a final field. getInputParameters and getInputSeries rebuild maps from those fields, so
 * the two forms convert back and forth. The minimum source length comes from the CBDO algorithm.
 */
package com.veldefen.atas.framework.markets.studies.cbdo;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class CbdoSettings extends StudyDataSettings {
    
    /**
     * Autoboxes each period into a new HashMap, so every call returns a separate map keyed by the
     * parameter codes the constructor reads.
     */
    public static final Map<String, Object> buildInputParameters(final int rsiPeriodArg, final int smaPeriodArg, final int ema1PeriodArg, final int ema2PeriodArg) {
        final Map<String, Object> parametersArg = new HashMap<String, Object>();
        
        parametersArg.put(CbdoProperty.INPUT_PARAMETER_RSI_PERIOD, rsiPeriodArg);
        parametersArg.put(CbdoProperty.INPUT_PARAMETER_SMA_PERIOD, smaPeriodArg);
        parametersArg.put(CbdoProperty.INPUT_PARAMETER_EMA1_PERIOD, ema1PeriodArg);
        parametersArg.put(CbdoProperty.INPUT_PARAMETER_EMA2_PERIOD, ema2PeriodArg);
        
        return parametersArg;
    }
    
    /**
     * Stores the single close series under the closes key as given; a null series is rejected
     * later by the constructor.
     */
    public static final Map<String, Series> buildInputSeries(final Series srcClosesArg) {
        final Map<String, Series> inputSeriesArg = new HashMap<String, Series>();
        
        inputSeriesArg.put(CbdoProperty.INPUT_SERIES_CLOSES, srcClosesArg);
        
        return inputSeriesArg;
    }
    
    /**
     * Builds a new object on each call; the sharing of study data happens in the Cbdo cache, not
     * here.
     */
    public static final CbdoSettings getInstance(final Map<String, Object> parametersArg, final Map<String, Series> inputSeriesArg) {
        return new CbdoSettings(parametersArg, inputSeriesArg);
    }
    
    public final int rsiPeriod;
    
    public final int smaPeriod;
    
    public final int ema1Period;
    
    public final int ema2Period;
    
    public final Series sourceCloses;
    
    public CbdoSettings(final Map<String, Object> parametersArg, final Map<String, Series> inputSeriesArg) {
        // The base class receives the raw maps first; the checks below then reject each missing
        // parameter with an IllegalArgumentException that names the parameter and the study.
        super(CbdoProperty.getInstance(), parametersArg, inputSeriesArg);
        
        // Reads the value through the property by its declared code and type; a null result stops
        // construction here.
        final Integer rsiPeriod = CbdoProperty.getInstance().getParameterValue(CbdoProperty.INPUT_PARAMETER_RSI_PERIOD, parametersArg, Integer.class);
        if (rsiPeriod == null) {
            throw new IllegalArgumentException("No value for paramer: " + CbdoProperty.INPUT_PARAMETER_RSI_PERIOD + " specified for study: " + CbdoProperty.getInstance().getStudyCode());
        }
        this.rsiPeriod = rsiPeriod.intValue();
        
        final Integer smaPeriod = CbdoProperty.getInstance().getParameterValue(CbdoProperty.INPUT_PARAMETER_SMA_PERIOD, parametersArg, Integer.class);
        if (smaPeriod == null) {
            throw new IllegalArgumentException("No value for paramer: " + CbdoProperty.INPUT_PARAMETER_SMA_PERIOD + " specified for study: " + CbdoProperty.getInstance().getStudyCode());
        }
        this.smaPeriod = smaPeriod.intValue();
        
        final Integer ema1Period = CbdoProperty.getInstance().getParameterValue(CbdoProperty.INPUT_PARAMETER_EMA1_PERIOD, parametersArg, Integer.class);
        if (ema1Period == null) {
            throw new IllegalArgumentException("No value for paramer: " + CbdoProperty.INPUT_PARAMETER_EMA1_PERIOD + " specified for study: " + CbdoProperty.getInstance().getStudyCode());
        }
        this.ema1Period = ema1Period.intValue();
        
        final Integer ema2Period = CbdoProperty.getInstance().getParameterValue(CbdoProperty.INPUT_PARAMETER_EMA2_PERIOD, parametersArg, Integer.class);
        if (ema2Period == null) {
            throw new IllegalArgumentException("No value for paramer: " + CbdoProperty.INPUT_PARAMETER_EMA2_PERIOD + " specified for study: " + CbdoProperty.getInstance().getStudyCode());
        }
        this.ema2Period = ema2Period.intValue();
        
        // Taken straight from the map without going through the property; without this series the
        // study has nothing to compute from.
        this.sourceCloses = inputSeriesArg.get(CbdoProperty.INPUT_SERIES_CLOSES);
        if (this.sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + CbdoProperty.INPUT_SERIES_CLOSES + " specified for study: " + CbdoProperty.getInstance().getStudyCode());
        }
        
    }
    
    public CbdoSettings(final int rsiPeriodArg, final int smaPeriodArg, final int ema1PeriodArg, final int ema2PeriodArg, final Series srcClosesArg) {
        // Packs the values into maps and hands them to the map constructor, so both paths run the
        // same checks.
        this(buildInputParameters(rsiPeriodArg, smaPeriodArg, ema1PeriodArg, ema2PeriodArg), buildInputSeries(srcClosesArg));
    }
    
    public final int getEma1Period() {
        return this.ema1Period;
    }
    
    public final int getEma2Period() {
        return this.ema2Period;
    }
    
    @Override
    public final Map<String, Object> getInputParameters() {
        // Builds a new map on each call from the stored fields rather than the maps given at
        // construction, so it holds exactly the values that were accepted.
        return buildInputParameters(this.rsiPeriod, this.smaPeriod, this.ema1Period, this.ema2Period);
    }
    
    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(this.sourceCloses);
    }
    
    public final int getRsiPeriod() {
        return this.rsiPeriod;
    }
    
    public final int getSmaPeriod() {
        return this.smaPeriod;
    }
    
    public final Series getSourceCloses() {
        return this.sourceCloses;
    }
    
    @Override
    public int getSourceMinimumPoints() {
        // With the defaults 20, 9, 5 and 3 this is 20 + 5 + 3 - 1 = 27 closes; the SMA period does
        // not enter.
        return IndicatorAlgo.CBDO.getSourceMinimumPoints(this.rsiPeriod, this.smaPeriod, this.ema1Period, this.ema2Period);
    }
    
}
