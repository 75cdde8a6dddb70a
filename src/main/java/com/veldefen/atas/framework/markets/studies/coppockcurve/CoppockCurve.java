/*
 * Holds the output of the Coppock curve study for one settings object and refills it through
 * IndicatorAlgo.COP. As with Cog, instances come from INSTANCES_CACHE keyed by settings, and
 * release removes them. Two series are kept. main is the published output; tempRoc is an
 * unregistered working series that receives the summed rate-of-change values the moving average is
 * taken over. Both series are passed to the algorithm on every rebuild and update.
 */
package com.veldefen.atas.framework.markets.studies.coppockcurve;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class CoppockCurve extends StudyData<CoppockCurveSettings> {

    public static final StudyDataCache<CoppockCurveSettings, CoppockCurve> INSTANCES_CACHE = new StudyDataCache<CoppockCurveSettings, CoppockCurve>() {

        @Override
        public CoppockCurve buildStudyData(final CoppockCurveSettings settings) {

            return new CoppockCurve(settings);
        }
    };

    public static final CoppockCurve getInstance(final CoppockCurveSettings settings) {

        return INSTANCES_CACHE.get(settings);
    }

    public final ModifiableSeries main;

    public final ModifiableSeries tempRoc;

    private CoppockCurve(final CoppockCurveSettings settings) {
        super(settings);

        final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();

        this.main = seriesFactory.createSeries(this, CoppockCurveProperty.getInstance().getOutputSeriesProperty(CoppockCurveProperty.OUTPUT_SERIES_MAIN));
        // Created with a null property and left out of outputSeriesByCode, so it is reachable only
        // through this field.
        this.tempRoc = seriesFactory.createSeries(this, null);

        this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
    }

    @Override
    public void clearData() {

        this.main.clear();
        // Clears tempRoc too, so no old summed values remain for the moving average to read.
        this.tempRoc.clear();
    }

    public final Series getMain() {

        return this.main;
    }

    @Override
    public final Series getTimeStamps() {

        return this.getSettings().getParentStudy().getTimeStamps();
    }

    @Override
    public boolean isEmpty() {

        // Checks main only, because tempRoc can already hold values while main has none, as long
        // as tempRoc's count is below the moving average's minimum.
        return this.main.isEmpty();
    }

    @Override
    public void rebuildData() {

        // Passes the long period before the short one, matching the algorithm's parameter order.
        IndicatorAlgo.COP.compute(this.getSettings().getSourceCloses(), this.getSettings().getRocLongPeriod(), this.getSettings().getRocShortPeriod(),
            this.getSettings().getMaPeriod(), this.tempRoc, this.main);
    }

    @Override
    public void release() {

        INSTANCES_CACHE.remove(this.getSettings());
    }

    @Override
    public void updateData(final boolean update) {

        // Recomputes at start index 0 and passes update as the add flag for both tempRoc and the
        // moving average.
        IndicatorAlgo.COP.compute(this.getSettings().getSourceCloses(), this.getSettings().getRocLongPeriod(), this.getSettings().getRocShortPeriod(),
            this.getSettings().getMaPeriod(), this.tempRoc, this.main, 0, update);
    }
}
