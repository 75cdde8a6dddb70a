/*
 * Exposes one computed series, main, for the study whose code comes from IndicatorAlgo.SV, and
 * keeps one instance per settings object in a static cache. getInstance goes through that cache,
 * whose buildStudyData hook calls the private constructor, and release removes the entry again.
 * rebuildData recomputes main in full from the settings' close series, period and
 * standardDeviation. updateData works only on source index 0, either appending a value or
 * overwriting the latest one. Timestamps are not stored here but taken from the parent study.
 */
package com.veldefen.atas.framework.markets.studies.smv;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Smv extends StudyData<SmvSettings> {
	
    /**
     * Static cache keyed by settings; its buildStudyData hook is the only caller of the private
     * constructor.
     */
    public static final StudyDataCache<SmvSettings, Smv> INSTANCES_CACHE = new StudyDataCache<SmvSettings, Smv>() {
        @Override
        public Smv buildStudyData(SmvSettings settings) {
            return new Smv(settings);
        }
    };
    
    public static final Smv getInstance(SmvSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }
    
    public final ModifiableSeries main;
    
    private Smv(SmvSettings settings) {
        super(settings);
        SeriesFactory factory = settings.getChartData().getSeriesFactory();
        // The series is created through the chart's factory with this study as its owner, using
        // the output descriptor that SmvProperty defines for main.
        main = factory.createSeries(this, SmvProperty.getInstance().getOutputSeriesProperty(SmvProperty.OUTPUT_SERIES_MAIN));
        // Registering main under its series property's code in the inherited outputSeriesByCode
        // map lets it be looked up by that code.
        outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
        
    }

    @Override
    public void clearData() {
        main.clear();
    }
    
    public final Series getMain() {
        return main;
    }

    @Override
    public final Series getTimeStamps() {
        // Values line up with the parent study's timestamps, since this study keeps no timestamp
        // series of its own.
        return getSettings().getParentStudy().getTimeStamps();
    }

    @Override
    public boolean isEmpty() {
        return main.isEmpty();
    }

    @Override
    public void rebuildData() {
        IndicatorAlgo.SV.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), getSettings().getStandardDeviation(), main);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(boolean appendToList) {
        // Start index 0 with appendToList true adds a value, while false replaces the latest value
        // through setLatestValue.
        IndicatorAlgo.SV.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), getSettings().getStandardDeviation(), main, 0, appendToList);
    }
}
