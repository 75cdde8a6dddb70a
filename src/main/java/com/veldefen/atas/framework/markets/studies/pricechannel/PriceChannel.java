/*
 * Holds the two output series of a price channel study, an upper and a lower band, computed from
 * the highs and lows held in PriceChannelSettings. The constructor is private, so the only
 * instances are those built by the cache's buildStudyData hook, and getInstance hands them out per
 * settings object. rebuildData recomputes both bands from scratch, updateData touches only the
 * newest point, and release drops the instance from the cache.
 */
package com.veldefen.atas.framework.markets.studies.pricechannel;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class PriceChannel extends StudyData<PriceChannelSettings> {
    
    /**
     * getInstance looks up entries by the settings object, and release removes the entry for that
     * same settings object.
     */
    public static final StudyDataCache<PriceChannelSettings, PriceChannel> INSTANCES_CACHE = new StudyDataCache<PriceChannelSettings, PriceChannel>() {
        @Override
        public PriceChannel buildStudyData(PriceChannelSettings studyDataSettings) {
            return new PriceChannel(studyDataSettings);
        }
    };
    
    public final ModifiableSeries pcUp;
    public final ModifiableSeries pcDown;
    
    public static final PriceChannel getInstance(PriceChannelSettings studyDataSettings) {
        return INSTANCES_CACHE.get(studyDataSettings);
    }

    @Override
    public void clearData() {
        pcUp.clear();
        pcDown.clear();
    }

    public final Series getPcDown() {
        return pcDown;
    }

    public final Series getPcUp() {
        return pcUp;
    }

    @Override
    public final Series getTimeStamps() {
        // The bands carry no timestamps of their own; the parent study's timestamp series is
        // returned instead.
        return getSettings().getParentStudy().getTimeStamps();
    }

    @Override
    public boolean isEmpty() {
        // True only when both bands are empty; if either band holds a value, the study counts as
        // non-empty.
        return pcUp.isEmpty()
                && pcDown.isEmpty();
    }

    @Override
    public void rebuildData() {
        // Full recompute: the five-argument compute clears both bands and refills them from every
        // complete window.
        IndicatorAlgo.PRICECHANNEL.compute(
                getSettings().getSourceHighs(),
                getSettings().getSourceLows(),
                getSettings().getPeriod(),
                pcUp, pcDown);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(boolean latest) {
        // Incremental step at offset 0, the newest window: latest true appends one value to each
        // band, false overwrites each band's last value.
        IndicatorAlgo.PRICECHANNEL.compute(
                getSettings().getSourceHighs(),
                getSettings().getSourceLows(),
                getSettings().getPeriod(),
                pcUp, pcDown, 0, latest);
    }

    private PriceChannel(final PriceChannelSettings studyDataSettings) {
        super(studyDataSettings);
        final SeriesFactory seriesFactory = studyDataSettings.getChartData().getSeriesFactory();
        pcUp = seriesFactory.createSeries(this, PriceChannelProperty.getInstance().getOutputSeriesProperty(PriceChannelProperty.OUTPUT_SERIES_PC_UP));
        pcDown = seriesFactory.createSeries(this, PriceChannelProperty.getInstance().getOutputSeriesProperty(PriceChannelProperty.OUTPUT_SERIES_PC_DOWN));
        // Registers both series in the inherited outputSeriesByCode map under their property codes
        // ("pcUp", "pcDown"), so they can be looked up by code.
        outputSeriesByCode.put(pcUp.getSeriesProperty().getCode(), pcUp);
        outputSeriesByCode.put(pcDown.getSeriesProperty().getCode(), pcDown);
    }
}
