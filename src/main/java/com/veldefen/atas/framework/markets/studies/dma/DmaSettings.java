/*
 * Carries the period, the displacement and the closes series for one displaced moving-average
 * study, and refuses construction when any of them is missing. Plain values are packed into the
 * same maps the framework passes, so both constructors share one set of checks. The getters
 * rebuild those maps from the final fields, and the minimum source size comes from DmaAlgo.
 */
package com.veldefen.atas.framework.markets.studies.dma;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class DmaSettings extends StudyDataSettings {

    public final int period;
    public final int displacement;
    public final Series sourceCloses;

    public static final Map<String, Object> buildInputParameters(final int period, final int displacement) {
        // New map per call, holding the two values autoboxed under the period and displacement
        // keys.
        final Map<String, Object> params = new HashMap<>();

        params.put(DmaProperty.INPUT_PARAMETER_PERIOD, period);
        params.put(DmaProperty.INPUT_PARAMETER_DISPLACEMENT, displacement);

        return params;
    }

    public static final Map<String, Series> buildInputSeries(final Series sourceCloses) {
        // New map per call, holding the series under the closes key.
        final Map<String, Series> inputSeries = new HashMap<>();

        inputSeries.put(DmaProperty.INPUT_SERIES_CLOSES, sourceCloses);

        return inputSeries;
    }

    public static final DmaSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        return new DmaSettings(inputParameters, inputSeries);
    }

    public DmaSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        // The superclass receives the raw maps before any check in this constructor runs.
        super(DmaProperty.getInstance(), inputParameters, inputSeries);

        //parameters
        final Integer period_value = DmaProperty.getInstance().getParameterValue(DmaProperty.INPUT_PARAMETER_PERIOD, inputParameters, Integer.class);
        // A missing period throws before the displacement is read, so only the first missing value
        // is reported.
        if (period_value == null) {
            throw new IllegalArgumentException("No value for paramer: " + DmaProperty.INPUT_PARAMETER_PERIOD + " specified for study: " + DmaProperty.getInstance().getStudyCode());
        }
        this.period = period_value.intValue();

        final Integer displacement_value = DmaProperty.getInstance().getParameterValue(DmaProperty.INPUT_PARAMETER_DISPLACEMENT, inputParameters, Integer.class);
        // Only a null result is rejected; 0 and negative displacements pass.
        if (displacement_value == null) {
            throw new IllegalArgumentException("No value for paramer: " + DmaProperty.INPUT_PARAMETER_DISPLACEMENT + " specified for study: " + DmaProperty.getInstance().getStudyCode());
        }
        this.displacement = displacement_value.intValue();

        //series
        this.sourceCloses = inputSeries.get(DmaProperty.INPUT_SERIES_CLOSES);
        // Checked last, so a missing series is reported only when both parameters are present.
        if (this.sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + DmaProperty.INPUT_SERIES_CLOSES + " specified for study: " + DmaProperty.getInstance().getStudyCode());
        }
    }

    public DmaSettings(final int period, final int displacement, final Series sourceCloses) {
        // Delegates to the map constructor, so these arguments go through the same checks.
        this(buildInputParameters(period, displacement), buildInputSeries(sourceCloses));
    }

    public final Series getSourceCloses() {
        return this.sourceCloses;
    }

    @Override
    public int getSourceMinimumPoints() {
        // period + |displacement|; period 14 with displacement -7 gives 21.
        return IndicatorAlgo.DMA.getSourceMinimumPoints(this.period, this.displacement);
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        // Fresh map per call; changing it cannot alter the final fields.
        return buildInputParameters(this.period, this.displacement);
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        return buildInputSeries(this.sourceCloses);
    }

    @Override
    public final int getPeriod() {
        return this.period;
    }
    
    public final int getDisplacement() {
        // Dma reads this value both for its series offset and when it calls DmaAlgo.
        return this.displacement;
    }

}
