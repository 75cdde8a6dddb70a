/*
 * Exposes the alligator study's three output lines (jaws, teeth, lips) as series that the shared
 * algorithm fills from the settings' high and low sources. Instances come only from a static cache
 * keyed by settings. The constructor creates each line with its own shift and registers it by
 * code. rebuildData recomputes every point, while updateData recomputes just the newest one.
 */
package com.veldefen.atas.framework.markets.studies.aligator;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Aligator extends StudyData<AligatorSettings> {

    /**
     * The anonymous subclass supplies the factory step the cache uses to build an instance for
     * given settings; it is the only caller of the private constructor.
     */
    public static final StudyDataCache<AligatorSettings, Aligator> INSTANCES_CACHE = new StudyDataCache<AligatorSettings, Aligator>() {

        @Override
        public Aligator buildStudyData(AligatorSettings settings) {
            return new Aligator(settings);
        }
    };

    public static final Aligator getInstance(AligatorSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    public final ModifiableSeries jaws;
    public final ModifiableSeries teeth;
    public final ModifiableSeries lips;

    private Aligator(AligatorSettings settings) {
        super(settings);
        SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
        // Each line gets its own configured shift (defaults 8, 5 and 3) and the drawing properties
        // declared under the matching output code.
        jaws = seriesFactory.createSeries(this, settings.getJawsShift(), AligatorProperty.getInstance().getOutputSeriesProperty(AligatorProperty.OUTPUT_SERIES_JAWS));
        teeth = seriesFactory.createSeries(this, settings.getTeethShift(), AligatorProperty.getInstance().getOutputSeriesProperty(AligatorProperty.OUTPUT_SERIES_TEETH));
        lips = seriesFactory.createSeries(this, settings.getLipsShift(), AligatorProperty.getInstance().getOutputSeriesProperty(AligatorProperty.OUTPUT_SERIES_LIPS));
        // Registering under each series property's code lets code that holds only that code find
        // the line through outputSeriesByCode.
        this.outputSeriesByCode.put(jaws.getSeriesProperty().getCode(), jaws);
        this.outputSeriesByCode.put(teeth.getSeriesProperty().getCode(), teeth);
        this.outputSeriesByCode.put(lips.getSeriesProperty().getCode(), lips);
    }

    @Override
    public void clearData() {
        jaws.clear();
        teeth.clear();
        lips.clear();
    }

    public Series getJaws() {
        return jaws;
    }

    public Series getLips() {
        return lips;
    }

    @Override
    public final Series getTimeStamps() {
        // The lines keep no time stamps of their own; this returns the parent study's series from
        // the settings.
        return getSettings().getParentStudy().getTimeStamps();
    }

    public Series getTeeth() {
        return teeth;
    }

    @Override
    public boolean isEmpty() {
        // Reports empty as soon as any one line has no points, so a partly filled study counts as
        // empty.
        return jaws.isEmpty() || teeth.isEmpty() || lips.isEmpty();
    }

    @Override
    public void rebuildData() {
        // Full recompute: the algorithm clears all three lines and refills them from the oldest
        // computable source point to the newest.
        IndicatorAlgo.ALIGATOR.compute(
                getSettings().getSourceHighs(), getSettings().getSourceLows(),
                getSettings().getJawsPeriod(), getSettings().getTeethPeriod(), getSettings().getLipsPeriod(),
                jaws, teeth, lips);
    }

    @Override
    public void release() {
        // Removes the cache entry keyed by this instance's settings; the lines themselves are not
        // cleared here.
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(boolean sourceLatest) {
        // Offset 0 is the newest source point. With sourceLatest (a new bar) one value is
        // appended to each line; otherwise the newest output values are replaced.
        IndicatorAlgo.ALIGATOR.compute(
                getSettings().getSourceHighs(), getSettings().getSourceLows(),
                getSettings().getJawsPeriod(), getSettings().getTeethPeriod(), getSettings().getLipsPeriod(),
                jaws, teeth, lips, 0, sourceLatest);
    }

}
