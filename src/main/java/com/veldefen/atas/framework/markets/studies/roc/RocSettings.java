/*
 * Validates and holds the inputs of one ROC study, the period and the close series. The
 * int-and-series constructor packs them into maps under the RocProperty keys and delegates to the
 * map constructor, which passes the maps to the base class and then extracts and checks each
 * value. Getters rebuild fresh maps from the final fields, and Roc reads the period and closes
 * from here.
 */
package com.veldefen.atas.framework.markets.studies.roc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

//Settings for getting roc data instance
public class RocSettings extends StudyDataSettings {
    
    public static final Map<String, Object> buildInputParameters(int period) {
        final Map<String, Object> inputParameters = new HashMap<String, Object>();
        inputParameters.put(RocProperty.INPUT_PARAMETER_PERIOD, period);
        return inputParameters;
    }

    public RocSettings(int period, Series sourceCloses) {
        this(
            buildInputParameters(period),
            buildInputSeries(sourceCloses)
        );
    }

    public static final Map<String, Series> buildInputSeries(Series sourceCloses) {
        final Map<String, Series> inputSeries = new HashMap<String, Series>();
        inputSeries.put(RocProperty.INPUT_SERIES_CLOSES, sourceCloses);
        return inputSeries;
    }

    public static final RocSettings getInstance(final Map<String, Object> parameters, final Map<String, Series> inputSeries){
        return new RocSettings(parameters, inputSeries);
    }

    public RocSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries){
        super(RocProperty.getInstance(), inputParameters, inputSeries);
        // A missing period or closes entry fails construction with IllegalArgumentException, after
        // the base constructor has already seen the maps.
        Integer period = RocProperty.getInstance().getParameterValue(RocProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
        if (period == null) {
            throw new IllegalArgumentException("No value for paramer: " + RocProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + RocProperty.getInstance().getStudyCode());
        }
        this.period = period;
        
        this.sourceCloses = inputSeries.get(RocProperty.INPUT_SERIES_CLOSES);
        if (this.sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + RocProperty.INPUT_SERIES_CLOSES + " specified for study: " + RocProperty.getInstance().getStudyCode());
        }
    }

    @Override
    public final Map<String,Object> getInputParameters() {
        // A new map on each call, so callers cannot change the stored period through it.
        return buildInputParameters(this.period);
    }

    @Override
    public final Map<String,Series> getInputSeries() {
        return buildInputSeries(this.sourceCloses);
    }

    public final int period;
    public final Series sourceCloses;

    public final Series getSourceCloses(){
        return this.sourceCloses;
    }

    @Override
    public final int getPeriod() {
        return this.period;
    }

    @Override
    public int getSourceMinimumPoints(){
        // RocAlgo's version returns period + 1, since each value needs the close period bars back;
        // the default period 10 needs 11 closes.
        return IndicatorAlgo.ROC.getSourceMinimumPoints(getPeriod());
    }


}
