/*
 * Provides chart data for the ROCR100 study: a single output series, main, filled by
 * IndicatorAlgo.ROCR100 from the settings' closes series and period. Instances are shared per
 * settings through INSTANCES_CACHE: getInstance fetches or builds one, and release drops it again.
 * rebuildData recomputes the whole series, while updateData works from index 0 only and passes
 * isUpdate on to the algorithm.
 */
package com.veldefen.atas.framework.markets.studies.rocr100;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;

public class Rocr100 extends StudyData<Rocr100Settings> {


    //region data
    public static final
    StudyDataCache<Rocr100Settings, Rocr100> INSTANCES_CACHE = new StudyDataCache<Rocr100Settings, Rocr100>() {
        @Override
        public Rocr100 buildStudyData(Rocr100Settings settings) {
            return new Rocr100(settings);
        }
    };

    public static final
    Rocr100 getInstance(Rocr100Settings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    public final ModifiableSeries main;
    //endregion



    @Override
    public void clearData() {
        main.clear();
    }

    //region getters
    public final Series getMain() {
        return main;
    }

    @Override
    public final Series getTimeStamps() {
        // Timestamps are borrowed from the parent study rather than kept here.
        return getSettings().getParentStudy().getTimeStamps();
    }
    //endregion

    @Override
    public boolean isEmpty() {
        return main.isEmpty();
    }

    @Override
    public void rebuildData() {
        IndicatorAlgo.ROCR100.compute(getSettings().getSourceCloses(),
                getSettings().getPeriod(),
                main);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(boolean isUpdate) {
        // Begin index 0 limits the work to a single point, the one at index 0; isUpdate is handed
        // through unchanged.
        IndicatorAlgo.ROCR100.compute(getSettings().getSourceCloses(),
                getSettings().getPeriod(),
                main,
                0,
                isUpdate);
    }


    private Rocr100(Rocr100Settings settings) {
        super(settings);

        // data
        main = settings.getChartData().getSeriesFactory().createSeries(this, Rocr100Property.getInstance().getOutputSeriesProperty(Rocr100Property.OUTPUT_SERIES_MAIN));
        // Registers main in the inherited outputSeriesByCode map under its series property's code,
        // so it can be looked up by that code.
        outputSeriesByCode.put(main.getSeriesProperty().getCode(), main);
    }

}
