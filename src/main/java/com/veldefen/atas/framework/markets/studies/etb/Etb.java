/*
 * Holds the two band series of the ETB study for one settings object and keeps them current.
 * Instances are shared through a static cache keyed by settings. rebuildData recomputes both bands
 * from the whole closes input through IndicatorAlgo.ETB. updateData recomputes only the newest
 * bar, either appending it or overwriting it. The constructor registers both series in
 * outputSeriesByCode so they can be found by their property codes.
 */
package com.veldefen.atas.framework.markets.studies.etb;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Etb extends StudyData<EtbSettings> {
    /**
     * This override is the only caller of the private constructor, so every Etb is created through
     * this cache.
     */
    public static final StudyDataCache<EtbSettings, Etb> INSTANCES_CACHE = new StudyDataCache<EtbSettings, Etb>() {
        @Override
        public Etb buildStudyData(EtbSettings settings) {
            return new Etb(settings);
        }
    };

    public static final Etb getInstance(EtbSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    public final ModifiableSeries etbUp;
    public final ModifiableSeries etbDown;

    @Override
    public void clearData() {
        etbDown.clear();
        etbUp.clear();
    }

    public final Series getEtbDown() {
        return etbDown;
    }

    public final Series getEtbUp() {
        return etbUp;
    }

    @Override
    public final Series getTimeStamps() {
        // Band values use the parent study's timestamps and keep none of their own.
        return getSettings().getParentStudy().getTimeStamps();
    }

    @Override
    public boolean isEmpty() {
        // Reports empty only when neither band holds a value.
        return etbDown.isEmpty() && etbUp.isEmpty();
    }

    @Override
    public void rebuildData() {
        // Full recompute: the algorithm clears both bands, then refills them starting from the
        // oldest full window.
        IndicatorAlgo.ETB.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), getSettings().getSf(), etbUp, etbDown);
    }

    @Override
    public void release() {
        // Removes this instance from the shared cache, so a later getInstance with these settings
        // builds a new one.
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(boolean p_IsNewBar) {
        // Index 0 is the newest bar: with the new-bar flag set, one value is appended to each
        // band, otherwise the last value of each is replaced.
        IndicatorAlgo.ETB.compute(getSettings().getSourceCloses(), getSettings().getPeriod(), getSettings().getSf(), etbUp, etbDown, 0, p_IsNewBar);
    }

    private Etb(EtbSettings settings) {
        super(settings);
        // Both series come from the chart data's factory and are created with this study as their
        // owner.
        SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
        etbUp = seriesFactory.createSeries(this, EtbProperty.getInstance().getOutputSeriesProperty(EtbProperty.OUTPUT_SERIES_ETB_UP));
        etbDown = seriesFactory.createSeries(this, EtbProperty.getInstance().getOutputSeriesProperty(EtbProperty.OUTPUT_SERIES_ETB_DOWN));

        outputSeriesByCode.put(etbUp.getSeriesProperty().getCode(), etbUp);
        outputSeriesByCode.put(etbDown.getSeriesProperty().getCode(), etbDown);
    }
}
