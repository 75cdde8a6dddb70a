/*
 * Holds the R-squared line and its smoothed line for one Cr2Settings, shared per settings through
 * INSTANCES_CACHE and removed from it on release. rebuildData recomputes both series from all
 * closes. updateData recomputes only the newest bar, either appending or overwriting. Both series
 * are published as outputs under their property codes.
 */
package com.veldefen.atas.framework.markets.studies.cr2;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Cr2 extends StudyData<Cr2Settings> {

    /**
     * The private constructor makes this buildStudyData hook the only way a Cr2 is created.
     */
    public static final StudyDataCache<Cr2Settings, Cr2> INSTANCES_CACHE = new StudyDataCache<Cr2Settings, Cr2>() {
        @Override
        public Cr2 buildStudyData(Cr2Settings settings) {
            return new Cr2(settings);
        }
    };

    public static final Cr2 getInstance(final Cr2Settings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    public final ModifiableSeries cr2;

    public final ModifiableSeries smooth;

    private Cr2(final Cr2Settings settings) {
        super(settings);

        final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();

        // output series initialization
        cr2 = seriesFactory.createSeries(this, Cr2Property.getInstance().getOutputSeriesProperty(Cr2Property.OUTPUT_SERIES_CR2));
        smooth = seriesFactory.createSeries(this, Cr2Property.getInstance().getOutputSeriesProperty(Cr2Property.OUTPUT_SERIES_SMOOTH));

        outputSeriesByCode.put(cr2.getSeriesProperty().getCode(), cr2);
        // smooth is registered too, since Cr2Property declares it as a drawn output.
        outputSeriesByCode.put(smooth.getSeriesProperty().getCode(), smooth);
    }

    @Override
    public void clearData() {
        cr2.clear();
        smooth.clear();
    }

    public final Series getCr2() {
        return cr2;
    }

    public final Series getSmooth() {
        return smooth;
    }

    @Override
    public final Series getTimeStamps() {
        return getSettings().getParentStudy().getTimeStamps();
    }

    @Override
    public boolean isEmpty() {
        // Checks cr2 only. smooth is filled later than cr2 and can be empty while cr2 is not.
        return cr2.isEmpty();
    }

    @Override
    public void rebuildData() {
        IndicatorAlgo.CR2.compute(getSettings().getSourceCloses(), getSettings().getPeriod(),
                getSettings().getSmoothPeriod(), cr2, smooth);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(boolean append) {
        // Position 0 is the newest bar. With append false, the latest cr2 and smooth values are
        // replaced instead of new ones being added.
        IndicatorAlgo.CR2.compute(getSettings().getSourceCloses(), getSettings().getPeriod(),
                getSettings().getSmoothPeriod(), cr2, smooth, 0, append);
    }

}
