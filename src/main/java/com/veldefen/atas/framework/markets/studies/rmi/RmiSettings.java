/*
 * Validates and holds the inputs of one RMI study: the averaging period, the momentum period and
 * the close series. Callers either pass two ints and a series, which are packed into maps under
 * the RmiProperty keys, or pass the maps directly; both paths end in the map constructor, which
 * hands the maps to the base class and then pulls each value back out into a final field. The
 * getters rebuild fresh maps from those fields, and Rmi reads the periods and closes from here on
 * every rebuild and update.
 */
package com.veldefen.atas.framework.markets.studies.rmi;

import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

//Settings for gettinng instance of Rmi data class
public class RmiSettings extends StudyDataSettings {

    /**
     * Example: (14, 10) yields a map with period 14 and momentumPeriod 10, the ints boxed to
     * Integer for the typed lookup in the map constructor.
     */
    public static final Map<String, Object> buildInputParameters(int rmiPeriod, int momentumPeriod) {
        final Map<String, Object> inputParameters = new HashMap<String, Object>();
        inputParameters.put(RmiProperty.INPUT_PARAMETER_PERIOD, rmiPeriod);
        inputParameters.put(RmiProperty.INPUT_PARAMETER_MOMENTUM_PERIOD, momentumPeriod);
        return inputParameters;
    }

    public RmiSettings(int rmiPeriod,int momentumPeriod, Series sourceCloses) {
        this(
            buildInputParameters(rmiPeriod,momentumPeriod),
            buildInputSeries(sourceCloses)
        );
    }

    public static final Map<String, Series> buildInputSeries(Series sourceCloses) {
        final Map<String, Series> inputSeries = new HashMap<String, Series>();
        inputSeries.put(RmiProperty.INPUT_SERIES_CLOSES, sourceCloses);
        return inputSeries;
    }

    public static final RmiSettings getInstance(final Map<String, Object> parameters, final Map<String, Series> inputSeries){
        return new RmiSettings(parameters, inputSeries);
    }

    public RmiSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries){
        super(RmiProperty.getInstance(), inputParameters, inputSeries);
        // The base constructor has already run with the raw maps; a missing value here fails
        // construction with IllegalArgumentException, and the same holds for momentumPeriod and
        // the closes series below.
        Integer period = RmiProperty.getInstance().getParameterValue(RmiProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
        if (period == null) {
            throw new IllegalArgumentException("No value for paramer: " + RmiProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + RmiProperty.getInstance().getStudyCode());
        }
        this.period = period;
        Integer momentumPeriod = RmiProperty.getInstance().getParameterValue(RmiProperty.INPUT_PARAMETER_MOMENTUM_PERIOD, inputParameters, Integer.class);
        if (momentumPeriod == null) {
            throw new IllegalArgumentException("No value for paramer: " + RmiProperty.INPUT_PARAMETER_MOMENTUM_PERIOD + " specified for study: " + RmiProperty.getInstance().getStudyCode());
        }
        this.momentumPeriod = momentumPeriod;

        this.sourceCloses = inputSeries.get(RmiProperty.INPUT_SERIES_CLOSES);
        if (this.sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + RmiProperty.INPUT_SERIES_CLOSES + " specified for study: " + RmiProperty.getInstance().getStudyCode());
        }
    }

    @Override
    public final Map<String,Object> getInputParameters() {
        // Returns a new map on each call, so changing it does not alter these settings.
        return buildInputParameters(this.period,this.momentumPeriod);
    }

    @Override
    public final Map<String,Series> getInputSeries() {
        return buildInputSeries(this.sourceCloses);
    }
    
    public final int period;
    public final int momentumPeriod;
    public final Series sourceCloses;

    public final Series getSourceCloses(){
        return this.sourceCloses;
    }

    @Override
    public final int getPeriod() {
        return this.period;
    }

    public final int getMomentumPeriod() {
        return this.momentumPeriod;
    }

}
