package com.veldefen.atas.framework.markets.studies.sd;

import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds all the settings for the Standard Deviation Study.
 * <p>Use {@link #getInstance(Map, Map)} to obtain new instances; {@link SdSettings}
 * are <em>not</em> cached!</p>
 */
public class SdSettings extends StudyDataSettings{

	public final int period;
	public final double standardDeviation;

    public final Series sourceCloses;

    /**
     * Factory method to get a new {@link SdSettings} for the given input parameters.
     *
     * @param inputParams the input parameters mapped with their code.
     * @param inputSeries the input series mapped with their code.
     * @return the obtained {@link SdSettings}.
     */
    public static final SdSettings getInstance(Map<String, Object> inputParams, Map<String, Series> inputSeries) {
        return new SdSettings(inputParams, inputSeries);
    }

    /**
     * Builds a new instance of {@link SdSettings} for the given primitive values.
     *
     * @param period parameter mapped to {@link SdProperty#INPUT_PARAMETER_PERIOD}
     * @param std parameter mapped to {@link SdProperty#INPUT_PARAMETER_STANDARD_DEVIATIONS}
     * @param closes series mapped to input series {@link SdProperty#INPUT_SERIES_CLOSES}
     */
    public SdSettings(int period, double std, Series closes){
		// Goes through the map constructor, so positional and map-based construction are validated
		// the same way.
		this(buildInputParameters(period, std), buildInputSeries(closes));
	}

    /**
     * Fails with IllegalArgumentException when period, standard deviations or closes is absent.
     * They are checked in that order, so only the first missing one is reported.
     */
    public SdSettings(Map<String, Object> inputParams, Map<String, Series> inputSeries) {
        super(SdProperty.getInstance(), inputParams, inputSeries);

        // A null parameter value is treated as missing and rejected.
        final Integer periodParam = SdProperty.getInstance().<Integer>getParameterValue(SdProperty.INPUT_PARAMETER_PERIOD, inputParams, Integer.class);
        if( periodParam == null ){
            throw new IllegalArgumentException("No value for paramer: "+SdProperty.INPUT_PARAMETER_PERIOD+" specified for study: "+SdProperty.getInstance().getStudyCode());
        }
        this.period = periodParam.intValue();

        final Double standardDeviationParam = SdProperty.getInstance().<Double>getParameterValue(SdProperty.INPUT_PARAMETER_STANDARD_DEVIATIONS, inputParams, Double.class);
        if( standardDeviationParam == null ){
            throw new IllegalArgumentException("No value for paramer: "+SdProperty.INPUT_PARAMETER_STANDARD_DEVIATIONS+" specified for study: "+SdProperty.getInstance().getStudyCode());
        }
        this.standardDeviation = standardDeviationParam.doubleValue();

        // Closes are read straight from the map with no type conversion. Only a missing or null
        // entry is rejected.
        this.sourceCloses = inputSeries.get(SdProperty.INPUT_SERIES_CLOSES);
        if( sourceCloses == null ){
            throw new IllegalArgumentException("No series: "+SdProperty.INPUT_SERIES_CLOSES+" specified for study: "+SdProperty.getInstance().getStudyCode());
        }

    }

    @Override
    public final int getPeriod() {
        return period;
    }

    public final double getStandardDeviation() {
        return standardDeviation;
    }

    public final Series getSourceCloses() {
        return sourceCloses;
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // Builds a new map on every call from the final fields, so changing the returned map never
        // changes these settings.
        return buildInputParameters(period, standardDeviation);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(sourceCloses);
    }

    /**
     * The keys are the SdProperty codes that the map constructor reads back, so a map built here
     * always passes its parameter checks.
     */
    public static final Map<String, Object> buildInputParameters(int period, double std) {
        final Map<String,Object> inputParams = new HashMap<String,Object>();
        inputParams.put(SdProperty.INPUT_PARAMETER_PERIOD, Integer.valueOf(period));
        inputParams.put(SdProperty.INPUT_PARAMETER_STANDARD_DEVIATIONS, Double.valueOf(std));
        return inputParams;
    }

    /**
     * A null closes is stored as is. The constructor then rejects it.
     */
    public static final Map<String, Series> buildInputSeries(Series closes) {
        final Map<String,Series> inputSeries = new HashMap<String, Series>();
        inputSeries.put(SdProperty.INPUT_SERIES_CLOSES, closes);
        return inputSeries;
    }

}//~ END CLASS
