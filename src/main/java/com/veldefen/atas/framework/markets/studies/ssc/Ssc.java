/*
 * Holds the four output series of the SSC study (high, middler, low and scalper) for one
 * SscSettings, and fills them through IndicatorAlgo.SSC from the source highs, lows and closes.
 * Instances are shared per settings through INSTANCES_CACHE, and release removes the entry again.
 * rebuildData recomputes every point, while updateData recomputes only the point at index 0. Time
 * stamps are not stored here; they are read from the parent study of the settings.
 */
package com.veldefen.atas.framework.markets.studies.ssc;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Ssc extends StudyData<SscSettings> {
    /**
     * The buildStudyData hook is the only caller of the private constructor, so every Ssc is
     * created through this cache with its settings as the key.
     */
    public static final StudyDataCache<SscSettings, Ssc> INSTANCES_CACHE = new StudyDataCache<SscSettings, Ssc>() {
        @Override
        public Ssc buildStudyData(SscSettings settings) {
            return new Ssc(settings);
        }
    };

    public static final Ssc getInstance(SscSettings settings) {
        return INSTANCES_CACHE.get(settings);
    }

    public final ModifiableSeries high;
    public final ModifiableSeries middler;
    public final ModifiableSeries low;
    public final ModifiableSeries scalper;

    @Override
    public void clearData() {
        high.clear();
        middler.clear();
        low.clear();
        scalper.clear();
    }

    public Series getHigh() {
        return high;
    }

    public Series getLow() {
        return low;
    }

    public Series getMiddler() {
        return middler;
    }

    public Series getScalper() {
        return scalper;
    }

    @Override
    public final Series getTimeStamps() {
        return getSettings().getParentStudy().getTimeStamps();
    }

    /**
     * Emptiness is judged by high alone. Scalper can still differ in length, because SscAlgo skips
     * an index whose scalper value is NaN.
     */
    @Override
    public boolean isEmpty() {
        return this.high.isEmpty();
    }

    /**
     * The nine-argument SSC compute clears all four series before refilling them, so no earlier
     * points survive a rebuild.
     */
    @Override
    public void rebuildData() {
        IndicatorAlgo.SSC.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(),
                getSettings().getSourceCloses(), getSettings().getPeriod(), getSettings().getFactor(),
                high, middler, low, scalper);
    }

    /**
     * Removal uses the same settings object that keyed the entry in getInstance.
     */
    @Override
    public void release() {
        INSTANCES_CACHE.remove(getSettings());
    }

    /**
     * This recomputes only index 0. With newPoint true it appends one value to each series; with
     * false it overwrites each series' latest value in place.
     */
    @Override
    public void updateData(boolean newPoint) {
        IndicatorAlgo.SSC.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(),
                getSettings().getSourceCloses(), getSettings().getPeriod(), getSettings().getFactor(),
                high, middler, low, scalper, 0, newPoint);
    }

    /**
     * The series come from the chart's SeriesFactory. Each is registered in outputSeriesByCode
     * under its property code ("high", "middler", "low" or "scalper" from SscProperty), so it can
     * be looked up from that map by code.
     */
    private Ssc(SscSettings settings) {
        super(settings);

        final SeriesFactory factory = settings.getChartData().getSeriesFactory();

        this.high = factory.createSeries(this, SscProperty.getInstance().getOutputSeriesProperty(SscProperty.OUTPUT_SERIES_HIGH));
        this.middler = factory.createSeries(this, SscProperty.getInstance().getOutputSeriesProperty(SscProperty.OUTPUT_SERIES_MIDDLER));
        this.low = factory.createSeries(this, SscProperty.getInstance().getOutputSeriesProperty(SscProperty.OUTPUT_SERIES_LOW));
        this.scalper = factory.createSeries(this, SscProperty.getInstance().getOutputSeriesProperty(SscProperty.OUTPUT_SERIES_SCALPER));

        super.outputSeriesByCode.put(this.high.getSeriesProperty().getCode(), this.high);
        super.outputSeriesByCode.put(this.middler.getSeriesProperty().getCode(), this.middler);
        super.outputSeriesByCode.put(this.low.getSeriesProperty().getCode(), this.low);
        super.outputSeriesByCode.put(this.scalper.getSeriesProperty().getCode(), this.scalper);
    }
}
