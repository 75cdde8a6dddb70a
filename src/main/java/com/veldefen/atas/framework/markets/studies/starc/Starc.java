/*
 * Holds the upper, center and lower band series for one StarcSettings. It fills them through
 * IndicatorAlgo.STARC from the source highs, lows and closes, using the MA period, ATR period and
 * multiplier. Instances come from INSTANCES_CACHE, keyed by settings, and release removes the
 * entry. rebuildData recomputes whole series, updateData recomputes only index 0, and time stamps
 * are read from the parent study.
 */
package com.veldefen.atas.framework.markets.studies.starc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Starc extends StudyData<StarcSettings> {

    /**
     * This hook is the only caller of the private constructor, so every Starc is built through the
     * cache.
     */
    public static final StudyDataCache<StarcSettings, Starc> INSTANCES_CACHE = new StudyDataCache<StarcSettings, Starc>() {
        @Override
        public Starc buildStudyData(StarcSettings settings) {
            return new Starc(settings);
        }
    };

    public static final Starc getInstance(StarcSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    public final ModifiableSeries upper;

    public final ModifiableSeries center;

    public final ModifiableSeries lower;

    @Override
    public void clearData() {
        this.upper.clear();
        this.center.clear();
        this.lower.clear();
    }

    public Series getCenter() {
        return center;
    }

    public Series getLower() {
        return lower;
    }

    @Override
    public final Series getTimeStamps() {
        return getSettings().getParentStudy().getTimeStamps();
    }

    public Series getUpper() {
        return upper;
    }

    /**
     * Only upper is checked. Upper is filled only when both SMA and ATR give numbers, so center
     * can hold values while upper is still empty.
     */
    @Override
    public boolean isEmpty() {
        return this.upper.isEmpty();
    }

    /**
     * The full STARC compute clears the three series first, so earlier points are discarded.
     */
    @Override
    public void rebuildData() {
        IndicatorAlgo.STARC.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings()
                .getSourceCloses(), getSettings().getMaPeriod(), getSettings().getAtrPeriod(), getSettings()
                        .getAtrMultiplier(), this.upper, this.center, this.lower);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    /**
     * At index 0, newPoint true appends one value per series and false overwrites each latest
     * value.
     */
    @Override
    public void updateData(boolean newPoint) {
        IndicatorAlgo.STARC.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings()
                .getSourceCloses(), getSettings().getMaPeriod(), getSettings().getAtrPeriod(), getSettings()
                        .getAtrMultiplier(), this.upper, this.center, this.lower, 0, newPoint);
    }

    /**
     * The series come from the chart's SeriesFactory and are registered in outputSeriesByCode
     * under "upper", "center" and "lower".
     */
    private Starc(StarcSettings starcSettings) {
        super(starcSettings);

        final SeriesFactory factory = starcSettings.getChartData().getSeriesFactory();

        this.upper = factory.createSeries(this, StarcProperty.getInstance().getOutputSeriesProperty(
                StarcProperty.OUTPUT_SERIES_UPPER));
        this.center = factory.createSeries(this, StarcProperty.getInstance().getOutputSeriesProperty(
                StarcProperty.OUTPUT_SERIES_CENTER));
        this.lower = factory.createSeries(this, StarcProperty.getInstance().getOutputSeriesProperty(
                StarcProperty.OUTPUT_SERIES_LOWER));

        super.outputSeriesByCode.put(this.upper.getSeriesProperty().getCode(), this.upper);
        super.outputSeriesByCode.put(this.center.getSeriesProperty().getCode(), this.center);
        super.outputSeriesByCode.put(this.lower.getSeriesProperty().getCode(), this.lower);
    }

}
