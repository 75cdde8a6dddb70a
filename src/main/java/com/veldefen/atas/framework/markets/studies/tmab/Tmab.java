/*
 * Keeps the three lines of a band study, upper, middle and lower, with one instance cached per
 * settings object. getInstance fetches or builds an instance through the cache. The constructor
 * creates all three series from the chart's series factory and registers each by code. rebuildData
 * recomputes every point from highs, lows and closes, and updateData recomputes only offset 0.
 * release removes the instance from the cache.
 */
package com.veldefen.atas.framework.markets.studies.tmab;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Tmab extends StudyData<TmabSettings> {

    /**
     * The constructor is private, so instances only come from this cache's build method.
     */
    public static final StudyDataCache<TmabSettings, Tmab> INSTANCES_CACHE = new StudyDataCache<TmabSettings, Tmab>() {
        @Override
        public Tmab buildStudyData(TmabSettings settings) {
            return new Tmab(settings);
        }
    };

    public static final Tmab getInstance(TmabSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    public final ModifiableSeries upper;
    public final ModifiableSeries middle;
    public final ModifiableSeries lower;

    private Tmab(TmabSettings settings) {
        super(settings);

        // One factory builds all three series, each tied to this study and to its own output
        // property.
        SeriesFactory sf = settings.getChartData().getSeriesFactory();

        upper = sf.createSeries(this, TmabProperty.getInstance().getOutputSeriesProperty(TmabProperty.OUTPUT_SERIES_UPPER));
        middle = sf.createSeries(this, TmabProperty.getInstance().getOutputSeriesProperty(TmabProperty.OUTPUT_SERIES_MIDDLE));
        lower = sf.createSeries(this, TmabProperty.getInstance().getOutputSeriesProperty(TmabProperty.OUTPUT_SERIES_LOWER));

        // Each series becomes reachable in the inherited output map under its property code.
        outputSeriesByCode.put(upper.getSeriesProperty().getCode(), upper);
        outputSeriesByCode.put(middle.getSeriesProperty().getCode(), middle);
        outputSeriesByCode.put(lower.getSeriesProperty().getCode(), lower);
    }

    @Override
    public void clearData() {
        upper.clear();
        middle.clear();
        lower.clear();
    }

    public Series getLower() {
        return lower;
    }

    public Series getMiddle() {
        return middle;
    }

    @Override
    public final Series getTimeStamps() {
        return getSettings().getParentStudy().getTimeStamps();
    }

    public Series getUpper() {
        return upper;
    }

    /**
     * Emptiness is judged by the upper series alone, which the algorithm fills only when both band
     * values are numbers.
     */
    @Override
    public boolean isEmpty() {
        return upper.isEmpty();
    }

    @Override
    public void rebuildData() {
        final TmabAlgo algo = IndicatorAlgo.TMAB;

        // Argument order matters: highs, lows, closes, period, then upper, middle, lower.
        algo.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getSourceCloses(), getSettings().getPeriod(), upper, middle, lower);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(boolean newTimeStamp) {
        TmabAlgo algo = IndicatorAlgo.TMAB;

        // newTimeStamp true appends a point to the lines; false overwrites their latest points.
        algo.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getSourceCloses(), getSettings().getPeriod(), upper, middle, lower, 0, newTimeStamp);
    }
}
