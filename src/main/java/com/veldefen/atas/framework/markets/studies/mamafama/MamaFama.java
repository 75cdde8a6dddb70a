/*
 * Holds the MAMA and FAMA output series of one study, along with twelve intermediate series that
 * keep the algorithm's state between bars. Instances are built through INSTANCES_CACHE, keyed by
 * MamaFamaSettings. rebuildData hands all fourteen series to the full
 * IndicatorAlgo.MAMA_FAMA.compute, which clears them and replays every close. updateData computes
 * only the newest close (index 0). The constructor creates each series through the chart's
 * SeriesFactory and registers the two outputs by their property code. release removes this
 * instance's cache entry under its settings.
 */
package com.veldefen.atas.framework.markets.studies.mamafama;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class MamaFama extends StudyData<MamaFamaSettings> {

    /**
     * buildStudyData is the cache's route to the private constructor, so outside code obtains
     * instances through getInstance and not with new.
     */
    public static final StudyDataCache<MamaFamaSettings, MamaFama> INSTANCES_CACHE = new StudyDataCache<MamaFamaSettings, MamaFama>() {
        @Override
        public MamaFama buildStudyData(final MamaFamaSettings settings) {
            return new MamaFama(settings);
        }
    };

    public static final MamaFama getInstance(final MamaFamaSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    public final ModifiableSeries mama;
    public final ModifiableSeries fama;
    /**
     * These scratch series carry the algorithm's per-bar intermediates: compute reads earlier
     * entries such as values two, four or six points back. They must therefore survive between
     * updateData calls and be cleared together with the outputs.
     */
    public final ModifiableSeries tempDetrender;
    public final ModifiableSeries tempPeriod;
    public final ModifiableSeries tempSmoothPeriod;
    public final ModifiableSeries tempPhase;
    public final ModifiableSeries tempQ1;
    public final ModifiableSeries tempI1;
    public final ModifiableSeries tempJi;
    public final ModifiableSeries tempJq;
    public final ModifiableSeries tempI2;
    public final ModifiableSeries tempQ2;
    public final ModifiableSeries tempRe;
    public final ModifiableSeries tempIm;

    @Override
    public void clearData() {
        // All fourteen series are cleared together, because an intermediate series left filled
        // would misalign the back-references that compute reads by position.
        mama.clear();
        fama.clear();
        tempDetrender.clear();
        tempPeriod.clear();
        tempSmoothPeriod.clear();
        tempPhase.clear();
        tempQ1.clear();
        tempI1.clear();
        tempJi.clear();
        tempJq.clear();
        tempI2.clear();
        tempQ2.clear();
        tempRe.clear();
        tempIm.clear();
    }

    public Series getFama() {
        return fama;
    }

    public Series getMama() {
        return mama;
    }

    @Override
    public final Series getTimeStamps() {
        // Time stamps are not stored here; they come from the parent study named in the settings.
        return getSettings().getParentStudy().getTimeStamps();
    }

    @Override
    public boolean isEmpty() {
        // Emptiness is judged by the MAMA series only.
        return mama.isEmpty();
    }

    @Override
    public void rebuildData() {
        // The overload without index and pending clears all fourteen series itself, then
        // recomputes from the oldest close to the newest.
        IndicatorAlgo.MAMA_FAMA.compute(getSettings().getSourceCloses(), getSettings().getFastLimit(), getSettings().getSlowLimit(), tempDetrender, tempPeriod, tempSmoothPeriod, tempPhase, tempQ1, tempI1, tempJi, tempJq, tempI2, tempQ2, tempRe, tempIm, mama, fama);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(final boolean pendingMode) {
        // Only index 0, the newest close, is computed. When pendingMode is false, each series
        // first calls dropOldest(1) before the new values are appended.
        IndicatorAlgo.MAMA_FAMA.compute(getSettings().getSourceCloses(), getSettings().getFastLimit(), getSettings().getSlowLimit(), tempDetrender, tempPeriod, tempSmoothPeriod, tempPhase, tempQ1, tempI1, tempJi, tempJq, tempI2, tempQ2, tempRe, tempIm, mama, fama, 0, pendingMode);
    }

    private MamaFama(final MamaFamaSettings settings) {
        super(settings);
        // Every series is created with this study as its owner, through the series factory of the
        // chart named in the settings.
        final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
        mama = seriesFactory.createSeries(this, MamaFamaProperty.getInstance().getOutputSeriesProperty(MamaFamaProperty.OUTPUT_SERIES_MAMA));
        fama = seriesFactory.createSeries(this, MamaFamaProperty.getInstance().getOutputSeriesProperty(MamaFamaProperty.OUTPUT_SERIES_FAMA));
        // Intermediate series get a null series property, so they are not outputs and are not put
        // into outputSeriesByCode.
        tempDetrender = seriesFactory.createSeries(this, null);
        tempPeriod = seriesFactory.createSeries(this, null);
        tempSmoothPeriod = seriesFactory.createSeries(this, null);
        tempPhase = seriesFactory.createSeries(this, null);
        tempQ1 = seriesFactory.createSeries(this, null);
        tempI1 = seriesFactory.createSeries(this, null);
        tempJi = seriesFactory.createSeries(this, null);
        tempJq = seriesFactory.createSeries(this, null);
        tempI2 = seriesFactory.createSeries(this, null);
        tempQ2 = seriesFactory.createSeries(this, null);
        tempRe = seriesFactory.createSeries(this, null);
        tempIm = seriesFactory.createSeries(this, null);
        // Only mama and fama are registered, each keyed by the code of the series property it was
        // created with.
        outputSeriesByCode.put(mama.getSeriesProperty().getCode(), mama);
        outputSeriesByCode.put(fama.getSeriesProperty().getCode(), fama);
    }

}
