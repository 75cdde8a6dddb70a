/*
 * Holds the cc and trigger output series for one settings object and fills them through
 * IndicatorAlgo.CC. Instances are shared through a static cache keyed by settings. The private
 * constructor is reached only through the cache's buildStudyData, and release removes the entry
 * again. rebuildData recomputes both series from the whole closes series. updateData recomputes
 * only index 0, either appending or replacing it.
 */
package com.veldefen.atas.framework.markets.studies.cc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Cc extends StudyData<CcSettings> {

    public static final StudyDataCache<CcSettings, Cc> INSTANCES_CACHE = new StudyDataCache<CcSettings, Cc>() {
        @Override
        public Cc buildStudyData(CcSettings settings) {
            return new Cc(settings);
        }
    };

    public static final Cc getInstance(CcSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    public final ModifiableSeries cc;
    public final ModifiableSeries trigger;

    private Cc(CcSettings settings) {
        super(settings);

        SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
        // Both series are created from the property entries for the "cc" and "trigger" codes, so
        // these codes must match the ones CcProperty registers.
        cc = seriesFactory.createSeries(this, CcProperty.getInstance().getOutputSeriesProperty(CcProperty.OUTPUT_SERIES_CC));
        trigger = seriesFactory.createSeries(this, CcProperty.getInstance().getOutputSeriesProperty(CcProperty.OUTPUT_SERIES_TRIGGER));

        // Registering each series under its own code lets the inherited outputSeriesByCode map
        // find it.
        outputSeriesByCode.put(cc.getSeriesProperty().getCode(), cc);
        outputSeriesByCode.put(trigger.getSeriesProperty().getCode(), trigger);
    }

    @Override
    public void clearData() {
        cc.clear();
        trigger.clear();
    }

    public final Series getCc() {
        return cc;
    }

    @Override
    public final Series getTimeStamps() {
        return getSettings().getParentStudy().getTimeStamps();
    }

    public final Series getTrigger() {
        return trigger;
    }

    @Override
    public boolean isEmpty() {
        return cc.isEmpty();
    }

    @Override
    public void rebuildData() {
        // The algorithm clears both series and recomputes every bar, ending at index 0.
        IndicatorAlgo.CC.compute(getSettings().getSourceCloses(), getSettings().getAlpha(), getSettings().getPeriod(), cc, trigger);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(boolean newBar) {
        // Passing currentBar 0 limits the work to one bar; newBar chooses between add and
        // setLatestValue.
        IndicatorAlgo.CC.compute(getSettings().getSourceCloses(), getSettings().getAlpha(), getSettings().getPeriod(), cc, trigger, 0, newBar);
    }
}
