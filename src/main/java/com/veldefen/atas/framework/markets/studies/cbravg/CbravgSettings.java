/*
 * Holds the validated periods and the close input of one study configuration. It is built either
 * from maps keyed by the CbravgProperty codes or from plain values packed into such maps first, so
 * both paths run the same checks. Each missing value raises an IllegalArgumentException. The
 * getters feed the CBRAVG algorithm, and the map getters rebuild new maps from the stored fields.
 */
package com.veldefen.atas.framework.markets.studies.cbravg;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class CbravgSettings extends StudyDataSettings {
    
    /**
     * Autoboxes each period into a new HashMap on every call, keyed by the codes the constructor
     * reads.
     */
    public static final Map<String, Object> buildInputParameters(final int rsiPeriodArg, final int emaPeriodArg, final int smaPeriodArg) {
        final Map<String, Object> parametersArg = new HashMap<String, Object>();
        
        parametersArg.put(CbravgProperty.INPUT_PARAMETER_RSI_PERIOD, rsiPeriodArg);
        parametersArg.put(CbravgProperty.INPUT_PARAMETER_EMA_PERIOD, emaPeriodArg);
        parametersArg.put(CbravgProperty.INPUT_PARAMETER_SMA_PERIOD, smaPeriodArg);
        
        return parametersArg;
    }
    
    /**
     * The series is stored as given; a null one is rejected by the constructor.
     */
    public static final Map<String, Series> buildInputSeries(final Series srcClosesArg) {
        final Map<String, Series> inputSeriesArg = new HashMap<String, Series>();
        
        inputSeriesArg.put(CbravgProperty.INPUT_SERIES_CLOSES, srcClosesArg);
        
        return inputSeriesArg;
    }
    
    /**
     * Builds a new object on each call; the sharing of study data happens in the Cbravg cache.
     */
    public static final CbravgSettings getInstance(final Map<String, Object> parametersArg, final Map<String, Series> inputSeriesArg) {
        return new CbravgSettings(parametersArg, inputSeriesArg);
    }
    
    public final int rsiPeriod;
    
    public final int emaPeriod;
    
    public final int smaPeriod;
    
    public final Series sourceCloses;
    
    public CbravgSettings(final Map<String, Object> parametersArg, final Map<String, Series> inputSeriesArg) {
        // The base class gets the raw maps before any of the checks below run.
        super(CbravgProperty.getInstance(), parametersArg, inputSeriesArg);
        
        // Each period is read through the property by its code; a null result stops construction
        // with an exception that names the parameter and the study.
        final Integer rsiPeriod = CbravgProperty.getInstance().getParameterValue(CbravgProperty.INPUT_PARAMETER_RSI_PERIOD, parametersArg, Integer.class);
        if (rsiPeriod == null) {
            throw new IllegalArgumentException("No value for paramer: " + CbravgProperty.INPUT_PARAMETER_RSI_PERIOD + " specified for study: " + CbravgProperty.getInstance().getStudyCode());
        }
        this.rsiPeriod = rsiPeriod.intValue();
        
        final Integer emaPeriod = CbravgProperty.getInstance().getParameterValue(CbravgProperty.INPUT_PARAMETER_EMA_PERIOD, parametersArg, Integer.class);
        if (emaPeriod == null) {
            throw new IllegalArgumentException("No value for paramer: " + CbravgProperty.INPUT_PARAMETER_EMA_PERIOD + " specified for study: " + CbravgProperty.getInstance().getStudyCode());
        }
        this.emaPeriod = emaPeriod.intValue();
        
        final Integer smaPeriod = CbravgProperty.getInstance().getParameterValue(CbravgProperty.INPUT_PARAMETER_SMA_PERIOD, parametersArg, Integer.class);
        if (smaPeriod == null) {
            throw new IllegalArgumentException("No value for paramer: " + CbravgProperty.INPUT_PARAMETER_SMA_PERIOD + " specified for study: " + CbravgProperty.getInstance().getStudyCode());
        }
        this.smaPeriod = smaPeriod.intValue();
        
        // Read straight from the map; a missing or null entry throws.
        this.sourceCloses = inputSeriesArg.get(CbravgProperty.INPUT_SERIES_CLOSES);
        if (this.sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + CbravgProperty.INPUT_SERIES_CLOSES + " specified for study: " + CbravgProperty.getInstance().getStudyCode());
        }
        
    }
    
    public CbravgSettings(final int rsiPeriodArg, final int emaPeriodArg, final int smaPeriodArg, final Series srcClosesArg) {
        // Packs the values into maps and delegates, so both constructors validate alike.
        this(buildInputParameters(rsiPeriodArg, emaPeriodArg, smaPeriodArg), buildInputSeries(srcClosesArg));
    }
    
    public final int getEmaPeriod() {
        return this.emaPeriod;
    }
    
    @Override
    public final Map<String, Object> getInputParameters() {
        // Rebuilt from the stored fields on each call, under the same keys the map constructor
        // reads.
        return buildInputParameters(this.rsiPeriod, this.emaPeriod, this.smaPeriod);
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
        // With the defaults 14, 9 and 45 this gives 14 + max(9, 45) = 59 closes.
        return IndicatorAlgo.CBRAVG.getSourceMinimumPoints(this.rsiPeriod, this.emaPeriod, this.smaPeriod);
    }
    
}
