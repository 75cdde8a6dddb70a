/*
 * Holds the one output series of the VIDYA study for a settings object and fills it from that
 * object's closes, period and historical period through IndicatorAlgo.VIDYA. The constructor is
 * private, so instances come only from INSTANCES_CACHE: getInstance looks one up by settings and
 * release removes that entry. rebuildData recomputes the whole series, while updateData recomputes
 * only the newest point.
 */
package com.veldefen.atas.framework.markets.studies.vidya;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

/**
 * {@link Vidya} computation.
 * <p/>
 * @see VidyaProperty
 */
public class Vidya extends StudyData<VidyaSettings> {

    public static final StudyDataCache<VidyaSettings, Vidya> INSTANCES_CACHE = new StudyDataCache<VidyaSettings, Vidya>() {
        @Override
        public Vidya buildStudyData(VidyaSettings settings) {
            return new Vidya(settings);
        }
    };

    public static final Vidya getInstance(VidyaSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    public final ModifiableSeries main;

    @Override
    public void clearData() {
        main.clear();
    }

    /**
     * @return Main output {@link Series} instance.
     */
    public final Series getMain() {
        return main;
    }

    /**
     * @return Time stamps of the parent study.
     */
    @Override
    public final Series getTimeStamps() {
        return getSettings().getParentStudy().getTimeStamps();
    }

    @Override
    public boolean isEmpty() {
        return main.isEmpty();
    }

    /**
     * @see VidyaAlgo#compute(Series, int, int, ModifiableSeries)
     */
    @Override
    public void rebuildData() {
        // The full-series compute in VidyaAlgo clears main and then adds points from oldest to
        // newest, since each value is built on the one before it.
        IndicatorAlgo.VIDYA.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), getSettings().getHistoricalPeriod(), main);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    /**
     * @see VidyaAlgo#compute(Series, int, int, ModifiableSeries, int, boolean)
     */
    @Override
    public void updateData(boolean newBarMode) {
        // Offset 0 is the newest close; newBarMode true appends a point built on the latest value,
        // false rebuilds the latest point from the value one step back.
        IndicatorAlgo.VIDYA.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), getSettings().getHistoricalPeriod(), main, 0, newBarMode);
    }

    private Vidya(VidyaSettings settings) {
        super(settings);
        // The series is created from the main output property and registered under that property's
        // code, so a lookup by code reaches this same instance.
        this.main = settings.getChartData().getSeriesFactory().createSeries(this, VidyaProperty.getInstance().getOutputSeriesProperty(VidyaProperty.OUTPUT_SERIES_MAIN));
        this.outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
    }
}
