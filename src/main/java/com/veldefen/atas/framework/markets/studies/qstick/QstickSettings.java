/*
 * Carries the inputs of one Qstick study: the period and the opens and closes series. It accepts
 * either the typed values or the generic parameter and series maps, and the map constructor checks
 * that all three are present before storing them. The map getters rebuild fresh maps from the
 * stored fields with the same keys. getSourceMinimumPoints asks IndicatorAlgo.QSTICK how many
 * source points the period needs.
 */
package com.veldefen.atas.framework.markets.studies.qstick;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class QstickSettings extends StudyDataSettings {

    public static final Map<String, Object> buildInputParameters(int period) {
        Map<String, Object> inputParameters = new HashMap<String, Object>();
        // The int is boxed to Integer, the type the map constructor asks for.
        inputParameters.put(QstickProperty.INPUT_PARAMETER_PERIOD, period);
        return inputParameters;
    }

    public static final Map<String, Series> buildInputSeries(Series opens, Series closes) {
        Map<String, Series> inputSeries = new HashMap<String, Series>();
        inputSeries.put(QstickProperty.INPUT_SERIES_OPENS, opens);
        inputSeries.put(QstickProperty.INPUT_SERIES_CLOSES, closes);
        return inputSeries;
    }

    public static final QstickSettings getInstance(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        return new QstickSettings(inputParameters, inputSeries);
    }

    public final int period;
    public final Series sourceOpens;
    public final Series sourceCloses;

    public QstickSettings(int period, Series sourceOpens, Series sourceCloses) {
        // Wraps the typed values in maps so both constructors share the same checks.
        this(buildInputParameters(period), buildInputSeries(sourceOpens, sourceCloses));
    }

    public QstickSettings(Map<String, Object> inputParameters, Map<String, Series> inputSeries) {
        // The base class gets the raw maps before any value is checked.
        super(QstickProperty.getInstance(), inputParameters, inputSeries);
        // Reads the period through QstickProperty with Integer.class; a null result means no
        // usable value and fails the constructor.
        Integer period = QstickProperty.getInstance().getParameterValue(QstickProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
        if (period == null) {
            throw new IllegalArgumentException("No value for paramer: " + QstickProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + QstickProperty.getInstance().getStudyCode());
        }
        // Unboxed after the null check, so a null can't reach this line.
        this.period = period;
        sourceOpens = inputSeries.get(QstickProperty.INPUT_SERIES_OPENS);
        // A missing or null series entry fails with IllegalArgumentException naming the series and
        // the study code.
        if (sourceOpens == null) {
            throw new IllegalArgumentException("No series: " + QstickProperty.INPUT_SERIES_OPENS + " specified for study: " + QstickProperty.getInstance().getStudyCode());
        }
        sourceCloses = inputSeries.get(QstickProperty.INPUT_SERIES_CLOSES);
        if (sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + QstickProperty.INPUT_SERIES_CLOSES + " specified for study: " + QstickProperty.getInstance().getStudyCode());
        }
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // Returns a new map built from the stored period, not the map passed in.
        return buildInputParameters(period);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(sourceOpens, sourceCloses);
    }

    @Override
    public int getSourceMinimumPoints() {
        // Equals the period, for example 8 by default, since QstickAlgo needs one full window.
        return IndicatorAlgo.QSTICK.getSourceMinimumPoints(period);
    }

    @Override
    public final int getPeriod() {
        return period;
    }

    public final Series getSourceOpens() {
        return sourceOpens;
    }

    public final Series getSourceCloses() {
        return sourceCloses;
    }
}
