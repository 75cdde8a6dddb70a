/*
 * Holds the period and closes series of one ROCR100 study and converts between these typed fields
 * and the name-keyed maps that StudyDataSettings works with. Both constructors end in the
 * map-based one. It reads period through Rocr100Property and closes from the series map, and
 * throws IllegalArgumentException if either is missing. getInputParameters and getInputSeries
 * build new maps from the final fields on each call, so changing a returned map leaves the
 * settings untouched.
 */
package com.veldefen.atas.framework.markets.studies.rocr100;

import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class Rocr100Settings extends StudyDataSettings {

    //region data
    public static final
    Map<String, Object> buildInputParameters(int period) {
        final Map<String, Object> parameters = new HashMap<>();
        parameters.put(Rocr100Property.INPUT_PARAMETER_PERIOD, period);
        return parameters;
    }

    public static final
    Map<String, Series> buildInputSeries(Series sourceCloses) {
        final Map<String, Series> series = new HashMap<>();
        series.put(Rocr100Property.INPUT_SERIES_CLOSES, sourceCloses);
        return series;
    }

    public final int period;
    public final Series sourceCloses;
    //endregion

    public static final
    Rocr100Settings getInstance(Map<String, Object> parameters, Map<String, Series> series) {
        return new Rocr100Settings(parameters, series);
    }

    //region getters
    @Override
    public final Map<String, Object> getInputParameters() {
        return buildInputParameters(period);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(sourceCloses);
    }

    @Override
    public final int getPeriod() {
        return period;
    }

    public final Series getSourceCloses() {
        return sourceCloses;
    }
    //endregion

    //region construction
    public Rocr100Settings(int period, Series sourceCloses) {
        // Wraps the typed values into maps so all validation happens in the one map-based
        // constructor.
        this(buildInputParameters(period), buildInputSeries(sourceCloses));
    }

    public Rocr100Settings(Map<String, Object> parameters, Map<String, Series> series) {
        super(Rocr100Property.getInstance(), parameters, series);
        final Integer period_P = Rocr100Property.getInstance().getParameterValue(Rocr100Property.INPUT_PARAMETER_PERIOD,
                parameters,
                Integer.class);

        if (period_P == null) {
            throw new IllegalArgumentException("No value for paramer: " + Rocr100Property.INPUT_PARAMETER_PERIOD
                    + " specified for study: " + Rocr100Property.getInstance().getStudyCode());
        }

        // Unboxing comes only after the null check, so a missing period raises
        // IllegalArgumentException instead of NullPointerException.
        period = period_P;

        // Looked up with the same "closes" key that buildInputSeries writes, so the int-and-Series
        // constructor always finds an entry; only a null sourceCloses triggers the exception
        // below.
        sourceCloses = series.get(Rocr100Property.INPUT_SERIES_CLOSES);
        if (sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + Rocr100Property.INPUT_SERIES_CLOSES
                    + " specified for study: " + Rocr100Property.getInstance().getStudyCode());
        }
    }
    //endregion

}
