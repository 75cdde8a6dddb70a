/*
 * Carries the two source series for the force-index study, both as typed fields and as the
 * name-keyed maps the base settings class takes. Either constructor ends in the map form, which
 * pulls each series out by name and rejects a missing one. The getters build fresh maps from the
 * fields on each call.
 */
package com.veldefen.atas.framework.markets.studies.efi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

public class EfiSettings extends StudyDataSettings {

    public static final Map<String, Object> buildInputParameters() {
        // There are no parameters, so a new empty map is returned each time.
        return new HashMap<>();
    }

    /**
     * The keys are the property's input series names, which lets the map-form constructor find the
     * values again.
     */
    public static final Map<String, Series> buildInputSeries(final Series closes, final Series volumes) {
        final Map<String, Series> result = new HashMap<>();
        result.put(EfiProperty.INPUT_SERIES_CLOSES, closes);
        result.put(EfiProperty.INPUT_SERIES_VOLUMES, volumes);
        return result;
    }

    public static final EfiSettings getInstance(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        return new EfiSettings(inputParameters, inputSeries);
    }

    public final Series sourceVolumes;
    public final Series sourceCloses;

    public EfiSettings(final Series sourceCloses, final Series sourceVolumes) {
        // Wraps the two series into maps and delegates, so validation happens in one place.
        this(buildInputParameters(), buildInputSeries(sourceCloses, sourceVolumes));
    }

    @Override
    public final Map<String, Object> getInputParameters() {
        return buildInputParameters();
    }

    @Override
    public final Map<String, Series> getInputSeries() {
        // Returns a new map built from the stored fields, not the map that was passed in.
        return buildInputSeries(this.sourceCloses, this.sourceVolumes);
    }

    public final Series getSourceCloses() {
        return this.sourceCloses;
    }

    @Override
    public int getSourceMinimumPoints() {
        // Two points are needed, the current bar and the previous one, because the algorithm reads
        // index and index + 1.
        return IndicatorAlgo.EFI.getSourceMinimumPoints();
    }

    public final Series getSourceVolumes() {
        return this.sourceVolumes;
    }

    public EfiSettings(final Map<String, Object> inputParameters, final Map<String, Series> inputSeries) {
        // The base class receives the maps before the series are checked here.
        super(EfiProperty.getInstance(), inputParameters, inputSeries);

        this.sourceCloses = inputSeries.get(EfiProperty.INPUT_SERIES_CLOSES);
        // A missing key and a null value both end in an IllegalArgumentException that names the
        // series and the study code.
        if (this.sourceCloses == null) {
            throw new IllegalArgumentException("No series: " + EfiProperty.INPUT_SERIES_CLOSES + " specified for study: " + EfiProperty.getInstance().getStudyCode());
        }

        this.sourceVolumes = inputSeries.get(EfiProperty.INPUT_SERIES_VOLUMES);
        // Volumes are checked only after closes have passed, so a settings map lacking both
        // reports closes first.
        if (this.sourceVolumes == null) {
            throw new IllegalArgumentException("No series: " + EfiProperty.INPUT_SERIES_VOLUMES + " specified for study: " + EfiProperty.getInstance().getStudyCode());
        }
    }

}
