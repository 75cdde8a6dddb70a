/*
 * Carries the period and the closing-price series for the EfRsi study, both as typed fields and as
 * the name-keyed maps the base settings class takes. Either constructor ends in the map form,
 * which reads and checks both values. The getters build fresh maps from the fields, so a caller
 * cannot alter the stored settings through a map it receives.
 */
package com.veldefen.atas.framework.markets.studies.efrsi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class EfRsiSettings extends StudyDataSettings {

    public static final Map<String, Object> buildInputParameters(final int period) {
        final Map<String, Object> result = new HashMap<>();
        // Boxes the period under the property's parameter key, where the map-form constructor
        // reads it back.
        result.put(EfRsiProperty.INPUT_PARAMETER_PERIOD, Integer.valueOf(period));
        return result;
    }

    public static final Map<String, Series> buildInputSeries(final Series closes) {
        final Map<String, Series> result = new HashMap<>();
        result.put(EfRsiProperty.INPUT_SERIES_CLOSES, closes);
        return result;
    }

    public static final EfRsiSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        return new EfRsiSettings(inputParameters, inputSeries);
    }

    public final Series sourceCloses;
    public final int period;

    public EfRsiSettings(final int period, final Series sourceCloses) {
        // Wraps the values into maps and delegates, so all the checks live in one constructor.
        this(buildInputParameters(period), buildInputSeries(sourceCloses));
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // Returns a new map built from the stored period rather than the map originally given.
        return buildInputParameters(this.period);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(this.sourceCloses);
    }

    @Override
    public final int getPeriod() {
        return this.period;
    }

    public final Series getSourceCloses() {
        return this.sourceCloses;
    }

    @Override
    public int getSourceMinimumPoints() {
        // Returns period + 4 from the algorithm, for example 18 closes for period 14.
        return IndicatorAlgo.EFRSI.getSourceMinimumPoints(this.period);
    }

    public EfRsiSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        super(EfRsiProperty.getInstance(), inputParameters, inputSeries);

        // The period is read as an Integer first. A null result is rejected before the value is
        // unboxed, since unboxing a null would throw a NullPointerException.
        final Integer period = EfRsiProperty.getInstance().getParameterValue(EfRsiProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
        if (period == null) {
            throw new IllegalArgumentException("No value for paramer: " + EfRsiProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + EfRsiProperty.getInstance().getStudyCode());
        }
        this.period = period.intValue();

        // A missing key and a null value for closes both throw an IllegalArgumentException that
        // names the series and the study. This check runs only after the period has been accepted.
        this.sourceCloses = inputSeries.get(EfRsiProperty.INPUT_SERIES_CLOSES);
        if (this.sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + EfRsiProperty.INPUT_SERIES_CLOSES + " specified for study: " + EfRsiProperty.getInstance().getStudyCode());
        }
    }

}
