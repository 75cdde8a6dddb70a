/*
 * Holds the three periods and the close series for one Coppock curve study and converts between
 * them and the name-keyed maps the framework uses. The typed constructor builds the maps and hands
 * them to the map constructor. That constructor passes them to the superclass, then reads each
 * period through CoppockCurveProperty and the closes by name. It throws IllegalArgumentException
 * for the first missing entry. Getters rebuild fresh maps from the fields, and the minimum source
 * point count is delegated to the COP algorithm.
 */
package com.veldefen.atas.framework.markets.studies.coppockcurve;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class CoppockCurveSettings extends StudyDataSettings {

    /**
     * Takes the short period before the long one, the same order as the typed constructor;
     * CoppockCurveAlgo takes long first, so check the order when wiring calls.
     */
    public static final Map<String, Object> buildInputParameters(final int rocShortPeriod, final int rocLongPeriod, final int maPeriod) {
        final Map<String, Object> inputParameters = new HashMap<String, Object>();

        inputParameters.put(CoppockCurveProperty.INPUT_PARAMETER_ROC_SHORT_PERIOD, rocShortPeriod);
        inputParameters.put(CoppockCurveProperty.INPUT_PARAMETER_ROC_LONG_PERIOD, rocLongPeriod);
        inputParameters.put(CoppockCurveProperty.INPUT_PARAMETER_MA_PERIOD, maPeriod);

        return inputParameters;
    }

    public static final Map<String, Series> buildInputSeries(final Series sourceCloses) {
        final Map<String, Series> inputSeries = new HashMap<String, Series>();

        inputSeries.put(CoppockCurveProperty.INPUT_SERIES_CLOSES, sourceCloses);

        return inputSeries;
    }

    public static final CoppockCurveSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {

        return new CoppockCurveSettings(inputParameters, inputSeries);
    }

    public final int maPeriod;

    public final int rocLongPeriod;

    public final int rocShortPeriod;

    public final Series sourceCloses;

    /**
     * For example, (11, 14, 10, closes) yields {rocShortPeriod=11, rocLongPeriod=14, maPeriod=10}
     * and {closes=closes}.
     */
    public CoppockCurveSettings(final int rocShortPeriod, final int rocLongPeriod, final int maPeriod, final Series sourceCloses) {
        this(buildInputParameters(rocShortPeriod, rocLongPeriod, maPeriod), buildInputSeries(sourceCloses));
    }

    public CoppockCurveSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        // The superclass receives the raw maps before any field here is read or checked.
        super(CoppockCurveProperty.getInstance(), inputParameters, inputSeries);

        // Each period is read as an Integer through CoppockCurveProperty; a null result raises
        // IllegalArgumentException naming that parameter. The checks run in the order short, long,
        // MA.
        final Integer rocShortPeriod = CoppockCurveProperty.getInstance().getParameterValue(CoppockCurveProperty.INPUT_PARAMETER_ROC_SHORT_PERIOD,
            inputParameters, Integer.class);

        if(rocShortPeriod != null) {
            this.rocShortPeriod = rocShortPeriod.intValue();
        } else {
            throw new IllegalArgumentException("No value for paramer: " + CoppockCurveProperty.INPUT_PARAMETER_ROC_SHORT_PERIOD + " specified for study: "
                + CoppockCurveProperty.getInstance().getStudyCode());
        }

        final Integer rocLongPeriod = CoppockCurveProperty.getInstance().getParameterValue(CoppockCurveProperty.INPUT_PARAMETER_ROC_LONG_PERIOD,
            inputParameters, Integer.class);

        if(rocLongPeriod != null) {
            this.rocLongPeriod = rocLongPeriod.intValue();
        } else {
            throw new IllegalArgumentException("No value for paramer: " + CoppockCurveProperty.INPUT_PARAMETER_ROC_LONG_PERIOD + " specified for study: "
                + CoppockCurveProperty.getInstance().getStudyCode());
        }

        final Integer maPeriod = CoppockCurveProperty.getInstance().getParameterValue(CoppockCurveProperty.INPUT_PARAMETER_MA_PERIOD, inputParameters,
            Integer.class);

        if(maPeriod != null) {
            this.maPeriod = maPeriod.intValue();
        } else {
            throw new IllegalArgumentException("No value for paramer: " + CoppockCurveProperty.INPUT_PARAMETER_MA_PERIOD + " specified for study: "
                + CoppockCurveProperty.getInstance().getStudyCode());
        }

        // The closes are looked up by the same name constant the builder uses, and a missing entry
        // fails with IllegalArgumentException.
        this.sourceCloses = inputSeries.get(CoppockCurveProperty.INPUT_SERIES_CLOSES);

        if(this.sourceCloses == null) throw new IllegalArgumentException("No series: " + CoppockCurveProperty.INPUT_SERIES_CLOSES + " specified for study: "
            + CoppockCurveProperty.getInstance().getStudyCode());
    }

    @Override
    public final Map<String, Object> getInputParameters() {

        // Returns a new map on each call, rebuilt from the stored periods.
        return buildInputParameters(this.rocShortPeriod, this.rocLongPeriod, this.maPeriod);
    }

    @Override
    public final Map<String, Series> getInputSeries() {

        return buildInputSeries(this.sourceCloses);
    }

    public final int getMaPeriod() {

        return this.maPeriod;
    }

    public final int getRocLongPeriod() {

        return this.rocLongPeriod;
    }

    public final int getRocShortPeriod() {

        return this.rocShortPeriod;
    }

    public final Series getSourceCloses() {

        return this.sourceCloses;
    }

    @Override
    public int getSourceMinimumPoints() {

        // Delegates to the COP algorithm, which returns the larger ROC period plus maPeriod, so
        // the defaults 11, 14 and 10 give 24.
        return IndicatorAlgo.COP.getSourceMinimumPoints(this.rocLongPeriod, this.rocShortPeriod, this.maPeriod);
    }

}
