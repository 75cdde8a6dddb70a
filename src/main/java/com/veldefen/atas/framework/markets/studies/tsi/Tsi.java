/*
 * Holds the outputs of a true strength index study (the tsi line, its signal line and their
 * difference) together with six working series that the computation carries between calls.
 * Instances are obtained from a cache by settings, and release removes this one from it.
 * rebuildData recomputes everything from the close series via IndicatorAlgo.TSI. updateData
 * processes only index 0 and passes the same working series, so they carry the running momentum
 * and averages from one call to the next.
 */
package com.veldefen.atas.framework.markets.studies.tsi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Tsi extends StudyData<TsiSettings> {

    public static final StudyDataCache<TsiSettings, Tsi> INSTANCES_CACHE = new StudyDataCache<TsiSettings, Tsi>() {

        @Override
        public Tsi buildStudyData(TsiSettings settings) {
            return new Tsi(settings);
        }
    };
    /**
     * Three output series followed by six working series: momentum, its absolute value, and the
     * four averages built from them.
     */
    public final ModifiableSeries tsi;
    public final ModifiableSeries signal;
    public final ModifiableSeries diff;
    public final ModifiableSeries tempMom;
    public final ModifiableSeries tempAbsMom;
    public final ModifiableSeries tempMaeFirst;
    public final ModifiableSeries tempMaeSecond;
    public final ModifiableSeries tempMaeThird;
    public final ModifiableSeries tempMaeFourth;

    public static final Tsi getInstance(TsiSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    @Override
    public void clearData() {
        // Clears the working series along with the outputs, so a later update cannot continue from
        // averages left over from earlier data.
        tsi.clear();
        signal.clear();
        diff.clear();
        tempMom.clear();
        tempAbsMom.clear();
        tempMaeFirst.clear();
        tempMaeSecond.clear();
        tempMaeThird.clear();
        tempMaeFourth.clear();
    }

    public Series getDiff() {
        return diff;
    }

    public Series getSignal() {
        return signal;
    }

    @Override
    public final Series getTimeStamps() {
        return getSettings().getParentStudy().getTimeStamps();
    }

    public Series getTsi() {
        return tsi;
    }

    @Override
    public boolean isEmpty() {
        // Emptiness is judged by the tsi series alone. Signal and diff can still be empty while
        // tsi has values, because they start only after tsi has signalPeriod points.
        return tsi.isEmpty();
    }

    @Override
    public void rebuildData() {
        IndicatorAlgo.TSI.compute(
                getSettings().getSourceCloses(),
                getSettings().getShortPeriod(),
                getSettings().getLongPeriod(),
                getSettings().getSignalPeriod(),
                getSettings().getMomPeriod(),
                tempMom,
                tempAbsMom,
                tempMaeFirst,
                tempMaeSecond,
                tempMaeThird,
                tempMaeFourth,
                tsi,
                signal,
                diff
                );
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(boolean reliable) {
        // The reliable flag reaches TsiAlgo unchanged. True makes it append new points, and false
        // makes it overwrite the latest ones.
        IndicatorAlgo.TSI.compute(
                getSettings().getSourceCloses(),
                getSettings().getShortPeriod(),
                getSettings().getLongPeriod(),
                getSettings().getSignalPeriod(),
                getSettings().getMomPeriod(),
                tempMom,
                tempAbsMom,
                tempMaeFirst,
                tempMaeSecond,
                tempMaeThird,
                tempMaeFourth,
                tsi,
                signal,
                diff,
                0,
                reliable
                );
    }

    private Tsi(TsiSettings settings) {
        super(settings);

        final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();

        tsi = seriesFactory.createSeries(this, TsiProperty.getInstance().getOutputSeriesProperty(TsiProperty.OUTPUT_SERIES_TSI));
        signal = seriesFactory.createSeries(this, TsiProperty.getInstance().getOutputSeriesProperty(TsiProperty.OUTPUT_SERIES_SIGNAL));
        diff = seriesFactory.createSeries(this, TsiProperty.getInstance().getOutputSeriesProperty(TsiProperty.OUTPUT_SERIES_DIFF));

        // intermediate series, not published as outputs
        tempMom = seriesFactory.createSeries(this, null);
        tempAbsMom = seriesFactory.createSeries(this, null);
        tempMaeFirst = seriesFactory.createSeries(this, null);
        tempMaeSecond = seriesFactory.createSeries(this, null);
        tempMaeThird = seriesFactory.createSeries(this, null);
        tempMaeFourth = seriesFactory.createSeries(this, null);

        // Only these three series go into outputSeriesByCode, each under its own descriptor's
        // code.
        outputSeriesByCode.put(tsi.getSeriesProperty().getCode(), tsi);
        outputSeriesByCode.put(signal.getSeriesProperty().getCode(), signal);
        outputSeriesByCode.put(diff.getSeriesProperty().getCode(), diff);
    }
}
