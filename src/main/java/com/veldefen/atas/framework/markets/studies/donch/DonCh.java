package com.veldefen.atas.framework.markets.studies.donch;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

/**
 *
 * Donchian channel indicator.<br>
 *
 * There are three channel bands:<br>
 * - UPPER is the highest value in the defined period, moved in by the margin;
 * <br>
 * - MIDDLE is the average between the Upper and Lower bands;<br>
 * - LOWER is the lowest value in the defined period, moved in by the margin;<br>
 *
 *
 */
public class DonCh extends StudyData<DonChSettings> {

    /**
     * One DonCh per settings value is kept in this cache; buildStudyData is the only place the
     * private constructor is called.
     */
    public static final StudyDataCache<DonChSettings, DonCh> INSTANCES_CACHE = new StudyDataCache<DonChSettings, DonCh>() {
        @Override
        public DonCh buildStudyData(DonChSettings studySettings) {
            return new DonCh(studySettings);
        }

    };

    /**
     * Use this instead of a constructor so the same settings share cached output series; call
     * release() when done to drop the cache entry.
     */
    public static final DonCh getInstance(DonChSettings studySettings) {
        return INSTANCES_CACHE.get(studySettings);
    }

    /**
     * The upper band of the Donchian channel
     */
    public final ModifiableSeries upper;

    /**
     * The middle value of the Donchian channel - the average of the upper and
     * lower band
     */
    public final ModifiableSeries middle;

    /**
     * The lower band of the Donchian channel
     */
    public final ModifiableSeries lower;

    /**
     * Empties all three bands; rebuildData does the same clearing itself before recomputing.
     */
    @Override
    public void clearData() {
        upper.clear();
        middle.clear();
        lower.clear();
    }

    public final Series getLower() {
        return lower;
    }

    public final Series getMiddle() {
        return middle;
    }

    /**
     * The bands have no timestamps of their own and are aligned with the parent study's
     * timestamps.
     */
    @Override
    public final Series getTimeStamps() {
        return getSettings().getParentStudy().getTimeStamps();
    }

    public final Series getUpper() {
        return upper;
    }

    /**
     * True only when all three bands are empty. With fewer source points than the period, nothing
     * is written and this stays true.
     */
    @Override
    public boolean isEmpty() {
        return upper.isEmpty() && middle.isEmpty() && lower.isEmpty();
    }

    /**
     * Full recomputation: clears the bands and refills them from the whole source history.
     */
    @Override
    public void rebuildData() {
        IndicatorAlgo.DONCH.compute(this.getSettings().getSourceOpens(), getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getPeriod(), getSettings().getExtreme(), getSettings().getMargin(), this.upper, this.middle, this.lower);
    }

    /**
     * Removes this instance from INSTANCES_CACHE, so a later getInstance with the same settings
     * builds a fresh one.
     */
    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    /**
     * Incremental step for the newest bar only (start index 0). With true a value is appended to
     * each band; with false the last value is overwritten, as when the current bar is still
     * changing.
     */
    @Override
    public void updateData(boolean newSeriesValue) {
        IndicatorAlgo.DONCH.compute(this.getSettings().getSourceOpens(), getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getPeriod(), getSettings().getExtreme(), getSettings().getMargin(), this.upper, this.middle, this.lower, 0, newSeriesValue);
    }

    private DonCh(DonChSettings studySettings) {
        super(studySettings);
        SeriesFactory seriesFactory = studySettings.getChartData().getSeriesFactory();
        this.upper = seriesFactory.createSeries(this, DonChProperty.getInstance().getOutputSeriesProperty(DonChProperty.OUTPUT_SERIES_UPPER));
        this.middle = seriesFactory.createSeries(this, DonChProperty.getInstance().getOutputSeriesProperty(DonChProperty.OUTPUT_SERIES_MIDDLE));
        this.lower = seriesFactory.createSeries(this, DonChProperty.getInstance().getOutputSeriesProperty(DonChProperty.OUTPUT_SERIES_LOWER));
        // Registering by series code lets the bands be looked up by the output keys upper, middle
        // and lower.
        this.outputSeriesByCode.put(upper.getSeriesProperty().getCode(), upper);
        this.outputSeriesByCode.put(middle.getSeriesProperty().getCode(), middle);
        this.outputSeriesByCode.put(lower.getSeriesProperty().getCode(), lower);
    }

}
