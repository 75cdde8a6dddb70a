/*
 * Carries the checked inputs of one ALF study: the period and the close series. The int-and-series
 * constructor turns its arguments into maps keyed by AlfProperty's constants and hands them to the
 * map constructor, so both paths share one set of checks. getInputParameters and getInputSeries
 * rebuild new maps from the final fields, and getSourceMinimumPoints asks the ALF algorithm.
 */
package com.veldefen.atas.framework.markets.studies.alf;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class AlfSettings extends StudyDataSettings {
    
    /****************************************************************
     * STATIC BUILDER METHODS                                       *
     ***************************************************************/

    public static final Map<String, Object> buildInputParameters(final int period) {
        // Period is boxed as Integer, the type the constructor reads back.
        final Map<String, Object> retval = new HashMap<>();
        retval.put(AlfProperty.INPUT_PARAMETER_PERIOD, period);
        return retval;
    }

    public static final Map<String, Series> buildInputSeries(final Series sourceCloses) {
        final Map<String, Series> retval = new HashMap<>();
        retval.put(AlfProperty.INPUT_SERIES_CLOSES, sourceCloses);
        return retval;
    }

    /**
     * Creates a new object per call; nothing is cached here.
     */
    public static final AlfSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        return new AlfSettings(inputParameters, inputSeries);
    }

    /****************************************************************
     * INSTANCE VARIABLES                                           *
     ***************************************************************/
    
    public final int period;
    public final Series sourceCloses;

    /****************************************************************
     * StudyDataSettings INSTANCE METHODS                           *
     ***************************************************************/

    @Override
    public final Map<String, Object> getInputParameters() {
        // A fresh map per call, so edits to it do not reach this object.
        return buildInputParameters(this.period);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(this.sourceCloses);
    }

    @Override
    public final int getPeriod() {
        return period;
    }

    public final Series getSourceCloses() {
        return sourceCloses;
    }

    @Override
    public int getSourceMinimumPoints() {
        // The ALF algorithm returns 2, whatever the period.
        return IndicatorAlgo.ALF.getSourceMinimumPoints(period);
    }

    public AlfSettings(final int period, final Series sourceCloses) {
        // Goes through the maps so the checks below apply.
        this(buildInputParameters(period), buildInputSeries(sourceCloses));
    }

    public AlfSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        super(AlfProperty.getInstance(), inputParameters, inputSeries);

        // A null result becomes an IllegalArgumentException naming the parameter key and the study
        // code.
        final Integer _period = AlfProperty.getInstance().getParameterValue(AlfProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
        if (_period == null) {
            throw new IllegalArgumentException("No value for paramer: " + AlfProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + AlfProperty.getInstance().getStudyCode());
        }
        this.period = _period;

        // A missing close series fails the same way.
        this.sourceCloses = inputSeries.get(AlfProperty.INPUT_SERIES_CLOSES);
        if (this.sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + AlfProperty.INPUT_SERIES_CLOSES + " specified for study: " + AlfProperty.getInstance().getStudyCode());
        }
    }
}
