/*
 * Holds the single output series of the COG study for one settings object and refills it through
 * IndicatorAlgo.COG. Instances come from INSTANCES_CACHE, keyed by the settings, and release
 * removes them from it. The constructor is private, so the cache's build hook is the only way to
 * create one. rebuildData recomputes every point from the source closes, while updateData
 * recomputes only start index 0.
 */
package com.veldefen.atas.framework.markets.studies.cog;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class Cog extends StudyData<CogSettings> {

    public static final StudyDataCache<CogSettings, Cog> INSTANCES_CACHE = new StudyDataCache<CogSettings, Cog>() {

        // Supplies the factory the cache uses to build a Cog for a given settings object.
        @Override
        public Cog buildStudyData(final CogSettings settings) {

            return new Cog(settings);
        }
    };

    public static final Cog getInstance(final CogSettings settings) {

        return INSTANCES_CACHE.get(settings);
    }

    public final ModifiableSeries main;

    private Cog(final CogSettings settings) {
        super(settings);

        this.main = settings.getChartData().getSeriesFactory().createSeries(this, CogProperty.getInstance().getOutputSeriesProperty(CogProperty.OUTPUT_SERIES_MAIN));

        // Registers main under its property code in the inherited outputSeriesByCode map, so it
        // can be looked up by that code.
        this.outputSeriesByCode.put(this.main.getSeriesProperty().getCode(), this.main);
    }

    @Override
    public void clearData() {

        this.main.clear();
    }

    public final Series getMain() {

        return this.main;
    }

    @Override
    public final Series getTimeStamps() {

        // Has no timestamp series of its own and returns the parent study's.
        return this.getSettings().getParentStudy().getTimeStamps();
    }

    @Override
    public boolean isEmpty() {

        return this.main.isEmpty();
    }

    @Override
    public void rebuildData() {

        IndicatorAlgo.COG.compute(this.getSettings().getSourceCloses(), this.getSettings().getPeriod(), this.main);
    }

    @Override
    public void release() {

        INSTANCES_CACHE.remove(this.getSettings());
    }

    @Override
    public void updateData(final boolean update) {

        // Works on start index 0 only: update true appends a new value to main, and false
        // overwrites main's latest value.
        IndicatorAlgo.COG.compute(this.getSettings().getSourceCloses(), this.getSettings().getPeriod(), this.main, 0, update);
    }
}
