/*
 * Holds the moving-average envelope outputs for one MaebSettings: a middle simple average plus
 * upper and lower bands set a percentage away from it. IndicatorAlgo.MAEB does the work, fully in
 * rebuildData and for the newest bar in updateData. Instances are shared through a settings-keyed
 * static cache, reached by getInstance and dropped by release.
 */
package com.veldefen.atas.framework.markets.studies.maeb;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Maeb extends StudyData<MaebSettings> {

    /**
     * buildStudyData is the only caller of the private constructor.
     */
    public static final StudyDataCache<MaebSettings, Maeb> INSTANCES_CACHE = new StudyDataCache<MaebSettings, Maeb>() {

        @Override
        public Maeb buildStudyData(MaebSettings settings) {
            return new Maeb(settings);
        }
    };

    public static final Maeb getInstance(MaebSettings settings){
        return INSTANCES_CACHE.get(settings);
    }
        
    public final ModifiableSeries up;
    public final ModifiableSeries main;
    public final ModifiableSeries low;


    private Maeb(MaebSettings settings){
        super(settings);
        final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
        up = seriesFactory.createSeries(this, MaebProperty.getInstance().getOutputSeriesProperty("up"));
        main = seriesFactory.createSeries(this, MaebProperty.getInstance().getOutputSeriesProperty("main"));
        low = seriesFactory.createSeries(this, MaebProperty.getInstance().getOutputSeriesProperty("low"));

        // The three outputs are registered under their property codes, which come from
        // MaebProperty's "up", "main" and "low" constants.
        outputSeriesByCode.put(up.getSeriesProperty().getCode(), up);
        outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
        outputSeriesByCode.put(low.getSeriesProperty().getCode(), low);
    }


    @Override
    public void clearData() {
        // Unlike MACD there are no internal buffers, because each SMA point is computed from the
        // closes alone.
        up.clear();
        main.clear();
        low.clear();
    }


    public Series getLow(){
        return low;
    }

    public Series getMain(){
        return main;
    }

    @Override
    public final Series getTimeStamps() {
        return getSettings().getParentStudy().getTimeStamps();
    }

    public Series getUp(){
        return up;
    }

    @Override
    public boolean isEmpty() {
        // MaebAlgo always writes up, main and low together, so checking one of them is enough.
        return up.isEmpty();
    }

    @Override
    public void rebuildData() {
        IndicatorAlgo.MAEB.compute(getSettings().getSourceCloses(), getSettings().getEnvelopePeriod(), getSettings().getBandDistance(), up, main, low);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(boolean add) {
        // Shift 0 is the newest close; add appends a point, and false overwrites the latest one in
        // each series.
        IndicatorAlgo.MAEB.compute(getSettings().getSourceCloses(), getSettings().getEnvelopePeriod(), getSettings().getBandDistance(), up, main, low, 0, add);
    }

}
