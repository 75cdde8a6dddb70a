/*
 * Holds the single output series of the EWO study for one settings object, and shares instances
 * through a cache keyed by settings. The constructor creates the series and registers it as an
 * output. rebuildData recomputes the whole series and updateData refreshes only the newest point,
 * both through IndicatorAlgo.EWO using EwoAlgo's fixed periods. release removes the instance from
 * the cache.
 */
package com.veldefen.atas.framework.markets.studies.ewo;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Ewo extends StudyData<EwoSettings> {

    /**
     * Anonymous cache whose factory method is the only caller of the private constructor;
     * getInstance reads through it and release removes the entry.
     */
    public static final StudyDataCache<EwoSettings, Ewo> INSTANCES_CACHE = new StudyDataCache<EwoSettings, Ewo>() {
	
	    @Override
	    public Ewo buildStudyData(EwoSettings settings) {
	        return new Ewo(settings);
	    }
    };
	
    public static final Ewo getInstance(EwoSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }
	
    public final ModifiableSeries main;
	
    private Ewo(EwoSettings settings) {
        super(settings);
        SeriesFactory factory = settings.getChartData().getSeriesFactory();
        main = factory.createSeries(this, EwoProperty.getInstance().getOutputSeriesProperty(EwoProperty.OUTPUT_SERIES_MAIN));
        // Registers main under its property's code in the map inherited from StudyData.
        this.outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
    }
	
    public final Series getMain() {
        return main;
    }
	
    @Override
    public final Series getTimeStamps() {
        // Timestamps come from the parent study named in the settings, so this study keeps no time
        // series of its own.
        return getSettings().getParentStudy().getTimeStamps();
    }
	
    @Override
    public boolean isEmpty() {
        return main.isEmpty();
    }
	
    @Override
    public void clearData() {
        main.clear();
    }
	
    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }
	
    @Override
    public void rebuildData() {
        // Full recompute. The periods are EwoAlgo's constants, 5 and 35, not values from the
        // settings, which carry no parameters.
        IndicatorAlgo.EWO.compute(getSettings().getSourceCloses(), EwoAlgo.EWO_MIN_PERIOD, EwoAlgo.EWO_MAX_PERIOD, main);
    }
	
    @Override
    public void updateData(boolean newValue) {
        // Only the point at startIndex 0 is computed; newValue true appends it to main, false
        // overwrites main's latest value.
        IndicatorAlgo.EWO.compute(getSettings().getSourceCloses(), EwoAlgo.EWO_MIN_PERIOD, EwoAlgo.EWO_MAX_PERIOD, main,  0, newValue);
    }
	
}
