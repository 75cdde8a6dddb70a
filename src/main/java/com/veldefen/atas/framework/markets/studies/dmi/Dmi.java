/*
 * Holds the minus and plus DI output series of one directional movement study, plus three working
 * series that carry the smoothed true range and the smoothed minus and plus movement from point to
 * point. Instances come from getInstance, which goes through a shared cache keyed by DmiSettings.
 * rebuildData recomputes all five series from the settings' high, low and close series, and
 * updateData refreshes only the latest point. release drops the instance from the cache.
 */
package com.veldefen.atas.framework.markets.studies.dmi;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Dmi extends StudyData<DmiSettings> {

    // -----------------------------------------------------------------------------------------------------------------
    // Static Constants
    // -----------------------------------------------------------------------------------------------------------------

    public static final StudyDataCache<DmiSettings, Dmi> INSTANCES_CACHE = new StudyDataCache<DmiSettings, Dmi>() {

        @Override
        public Dmi buildStudyData(final DmiSettings settings) {
            return new Dmi(settings);
        }
    };


    // -----------------------------------------------------------------------------------------------------------------
    // Static Instance Methods
    // -----------------------------------------------------------------------------------------------------------------

    public static final Dmi getInstance(final DmiSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    @Override
    public void clearData() {
        // Clears the working series as well as the outputs, because the smoothing reads its
        // previous values from them and stale entries would feed the next update.
        minusDi.clear();
        plusDi.clear();
        tempTr.clear();
        tempMinusDmi.clear();
        tempPlusDmi.clear();
    }

    public final Series getMinusDi() {
        return minusDi;
    }

    public final Series getPlusDi() {
        return plusDi;
    }

    @Override
    public final Series getTimeStamps() {
        // Timestamps are not stored here; the study uses the time axis of the parent study named
        // in its settings.
        return getSettings().getParentStudy().getTimeStamps();
    }

    @Override
    public boolean isEmpty() {
        // Only the two outputs are checked; the working series can already hold a seed point while
        // both outputs are still empty.
        return minusDi.isEmpty() && plusDi.isEmpty();
    }

    @Override
    public void rebuildData() {
        // The five series are passed in the order the algorithm expects: the three working series
        // first, then minus and plus outputs; swapping any of them would silently mix up the
        // smoothed values.
        IndicatorAlgo.DMI.compute(getSettings().getSourceCloses(), getSettings().getSourceHighs(),
                getSettings().getSourceLows(), getSettings().getPeriod(), tempTr, tempMinusDmi, tempPlusDmi,
                minusDi, plusDi);
    }

    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    @Override
    public void updateData(final boolean bNewBar) {
        // The trailing 0 is the starting index, the latest point; bNewBar tells the algorithm
        // whether to append a point for a new bar or rewrite the latest one.
        IndicatorAlgo.DMI.compute(getSettings().getSourceCloses(), getSettings().getSourceHighs(),
                getSettings().getSourceLows(), getSettings().getPeriod(), tempTr, tempMinusDmi, tempPlusDmi,
                minusDi, plusDi, 0, bNewBar);
    }


    // -----------------------------------------------------------------------------------------------------------------
    // Instance Variables
    // -----------------------------------------------------------------------------------------------------------------

    public final ModifiableSeries tempTr;
    /**
     * Working series for the smoothed minus movement; like tempTr and tempPlusDmi it is never put
     * into outputSeriesByCode.
     */
    public final ModifiableSeries tempMinusDmi;
    public final ModifiableSeries tempPlusDmi;
    public final ModifiableSeries minusDi;

    public final ModifiableSeries plusDi;


    // -----------------------------------------------------------------------------------------------------------------
    // Constructor and Initialization
    // -----------------------------------------------------------------------------------------------------------------

    private Dmi(final DmiSettings settings) {
        super(settings);

        // Every series comes from the chart's factory, with this study passed as its owner.
        final SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();

        // Working series get no series property, so only the two outputs below have a code to be
        // registered under.
        tempTr = seriesFactory.createSeries(this, null);
        tempMinusDmi = seriesFactory.createSeries(this, null);
        tempPlusDmi = seriesFactory.createSeries(this, null);

        // Output series take their property from the DmiProperty singleton, matched by the output
        // codes it defines.
        minusDi = seriesFactory.createSeries(this, DmiProperty.getInstance()
                .getOutputSeriesProperty(DmiProperty.OUTPUT_SERIES_MINUS_DI));
        plusDi = seriesFactory.createSeries(this, DmiProperty.getInstance()
                .getOutputSeriesProperty(DmiProperty.OUTPUT_SERIES_PLUS_DI));

        // Registers both outputs in the inherited map under their property codes so they can be
        // looked up by name.
        outputSeriesByCode.put(minusDi.getSeriesProperty().getCode(), minusDi);
        outputSeriesByCode.put(plusDi.getSeriesProperty().getCode(), plusDi);
    }
}
