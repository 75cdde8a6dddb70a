/*
 * Holds the MACD output series for one MacdSettings and keeps them in step with the source closes.
 * All computation goes to IndicatorAlgo.MACD: rebuildData recomputes everything, and updateData
 * touches only the newest point. Instances are shared through a static cache keyed by settings, so
 * callers use getInstance and call release to drop the entry.
 */
package com.veldefen.atas.framework.markets.studies.macd;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Macd extends StudyData<MacdSettings> {

    /**
     * Cache of instances per settings; its buildStudyData hook is the only caller of the private
     * constructor.
     */
    public static final StudyDataCache<MacdSettings, Macd> INSTANCES_CACHE = new StudyDataCache<MacdSettings, Macd>() {

        @Override
        public Macd buildStudyData(MacdSettings settings) {
            return new Macd(settings);
        }
    };

    public static final Macd getInstance(MacdSettings settings){
        return INSTANCES_CACHE.get(settings);
    }
    
    public final ModifiableSeries macd;
    public final ModifiableSeries histogram;
    public final ModifiableSeries signalLine;
    /**
     * Fast and slow EMA buffers kept between updateData calls, because each incremental step
     * continues from their previous values.
     */
    public final ModifiableSeries tempMaeFast;
    public final ModifiableSeries tempMaeSlow;

    private Macd(MacdSettings settings){
        super(settings);
        final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
        macd = seriesFactory.createSeries(this, MacdProperty.getInstance().getOutputSeriesProperty("macd"));
        histogram = seriesFactory.createSeries(this, MacdProperty.getInstance().getOutputSeriesProperty("histogram"));
        signalLine = seriesFactory.createSeries(this, MacdProperty.getInstance().getOutputSeriesProperty("signalLine"));
        // The EMA buffers get no series property and are not put in outputSeriesByCode, so they
        // stay internal.
        tempMaeFast = seriesFactory.createSeries(this, null);
        tempMaeSlow = seriesFactory.createSeries(this, null);

        // The codes come from the "macd", "histogram" and "signalLine" properties that
        // MacdProperty declares.
        outputSeriesByCode.put(macd.getSeriesProperty().getCode(), macd);
        outputSeriesByCode.put(histogram.getSeriesProperty().getCode(), histogram);
        outputSeriesByCode.put(signalLine.getSeriesProperty().getCode(), signalLine);
    }


    @Override
    public void clearData() {
        macd.clear();
        histogram.clear();
        signalLine.clear();
        // The EMA buffers are cleared too, so a later update cannot continue from stale averages.
        tempMaeFast.clear();
        tempMaeSlow.clear();
    }

    public final Series getHistogram() {
        return histogram;
    }

    public final Series getMacd() {
        return macd;
    }

    public final Series getSignalLine() {
        return signalLine;
    }

    @Override
    public final Series getTimeStamps() {
        return getSettings().getParentStudy().getTimeStamps();
    }

    @Override
    public boolean isEmpty() {
        // macd gets values first; signalLine and histogram start only once sf3 macd points exist,
        // so an empty macd means nothing has been computed.
        return macd.isEmpty();
    }

    @Override
    public void rebuildData() {
        IndicatorAlgo.MACD.compute(getSettings().getSourceCloses(), getSettings().getSf1(), getSettings().getSf2(), getSettings().getSf3(), tempMaeSlow, tempMaeFast, macd, signalLine, histogram);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(boolean add) {
        // Shift 0 targets the newest close; add true appends a point to each series, and false
        // overwrites the latest one.
        IndicatorAlgo.MACD.compute(getSettings().getSourceCloses(), getSettings().getSf1(), getSettings().getSf2(), getSettings().getSf3(), tempMaeSlow, tempMaeFast, macd, signalLine, histogram, 0, add);
    }
}
