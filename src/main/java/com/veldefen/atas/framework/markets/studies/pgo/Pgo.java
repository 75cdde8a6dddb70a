/*
 * Keeps the PGO study's output for one settings object, cached per settings so repeated
 * getInstance calls share one instance until release removes it. The PGO algorithm fills main from
 * the settings' high, low and close series and period, with tempTr and tempMae as intermediate
 * series handed to the same call. rebuildData recomputes everything, while updateData only
 * refreshes the newest point.
 */
package com.veldefen.atas.framework.markets.studies.pgo;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

/**
 * Study data for <i>PGO</i>.
 */
public class Pgo extends StudyData<PgoSettings> {
    /** Instances cache. */
    public final static StudyDataCache<PgoSettings, Pgo> INSTANCES_CACHE = new StudyDataCache<PgoSettings, Pgo>() {
        @Override
        public Pgo buildStudyData(final PgoSettings settings) {
            return new Pgo(settings);
        }
    };
    /** Main series. */
    public final ModifiableSeries main;
    /** Temporary TR series. */
    public final ModifiableSeries tempTr;
    /** Temporary MAE series. */
    public final ModifiableSeries tempMae;

    /**
     * Get the instance.
     *
     * @param settings the settings
     * @return the instance
     */
    public static final Pgo getInstance(final PgoSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    @Override
    public void clearData() {
        // The intermediates are cleared along with main so none of them keeps values from earlier
        // data.
        main.clear();
        tempTr.clear();
        tempMae.clear();
    }

    /**
     * Get the main series.
     *
     * @return the main series
     */
    public Series getMain() {
        return main;
    }

    @Override
    public final Series getTimeStamps() {
        // The study has no timestamps of its own and reuses those of the parent study.
        return getSettings().getParentStudy().getTimeStamps();
    }

    @Override
    public boolean isEmpty() {
        return main.isEmpty();
    }

    @Override
    public void rebuildData() {
        IndicatorAlgo.PGO.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getSourceCloses(),
                getSettings().getPeriod(), tempTr, tempMae, main);
    }

    @Override
    public void release() {
        // After removal, the next getInstance with equal settings builds a new instance.
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(final boolean newBar) {
        // Index 0 is the newest point; newBar true appends a value, false overwrites the latest
        // one.
        IndicatorAlgo.PGO.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getSourceCloses(),
                getSettings().getPeriod(), tempTr, tempMae, main, 0, newBar);
    }

    private Pgo(PgoSettings settings) {
        super(settings);
        // generate the output series
        final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
        this.main = seriesFactory.createSeries(this, PgoProperty.getInstance().getOutputSeriesProperty(PgoProperty.OUTPUT_SERIES_MAIN));
        // temporary internal series
        this.tempTr = seriesFactory.createSeries(this, null);
        // The intermediate series get no series property and are not registered by code, so only
        // main can be looked up in outputSeriesByCode.
        this.tempMae = seriesFactory.createSeries(this, null);
        // register the output series by code
        outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
    }
}
