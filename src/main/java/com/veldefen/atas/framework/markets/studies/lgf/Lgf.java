/*
 * Holds the computed output of the LGF study for one settings object, and reuses instances per
 * settings through a shared cache. Construction creates two visible output series, filter and fir,
 * and four scratch series that carry the four filter stages between bars. rebuildData recomputes
 * everything from the source closes, and updateData processes only the newest point. release drops
 * the instance from the cache.
 */
package com.veldefen.atas.framework.markets.studies.lgf;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Lgf
    extends StudyData<LgfSettings>
{
    /**
     * getInstance returns the cached object for equal settings and builds a new one only through
     * buildStudyData.
     */
    public static final StudyDataCache<LgfSettings, Lgf> INSTANCES_CACHE = new StudyDataCache<LgfSettings, Lgf>()
    {
        @Override
        public Lgf buildStudyData(LgfSettings settings)
        {
            return new Lgf(settings);
        }
    };

    public static final Lgf getInstance(LgfSettings settings)
    {
        return INSTANCES_CACHE.get(settings);
    }

    public final ModifiableSeries filter;

    public final ModifiableSeries fir;

    /**
     * The four tempL series keep the per-bar state of the four stages; each new bar needs the
     * previous values of all four.
     */
    public final ModifiableSeries tempL0;

    public final ModifiableSeries tempL1;

    public final ModifiableSeries tempL2;

    public final ModifiableSeries tempL3;

    private Lgf(LgfSettings settings)
    {
        super(settings);
        SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();
        this.filter = seriesFactory.createSeries(this, LgfProperty.getInstance().getOutputSeriesProperty("filter"));
        this.fir = seriesFactory.createSeries(this, LgfProperty.getInstance().getOutputSeriesProperty("fir"));
        // The scratch series get a null property and are not put into outputSeriesByCode, so only
        // filter and fir are looked up by code.
        this.tempL0 = seriesFactory.createSeries(this, null);
        this.tempL1 = seriesFactory.createSeries(this, null);
        this.tempL2 = seriesFactory.createSeries(this, null);
        this.tempL3 = seriesFactory.createSeries(this, null);

        // Filter and fir are registered here by their codes.
        this.outputSeriesByCode.put(this.filter.getSeriesProperty().getCode(), this.filter);
        this.outputSeriesByCode.put(this.fir.getSeriesProperty().getCode(), this.fir);
    }

    @Override
    public void clearData()
    {
        this.filter.clear();
        this.fir.clear();
        this.tempL0.clear();
        this.tempL1.clear();
        this.tempL2.clear();
        this.tempL3.clear();
    }

    public final Series getFilter()
    {
        return this.filter;
    }

    public final Series getFir()
    {
        return this.fir;
    }

    /**
     * Time stamps are taken from the parent study, so this study keeps no time series of its own.
     */
    @Override
    public final Series getTimeStamps()
    {
        return this.getSettings().getParentStudy().getTimeStamps();
    }

    @Override
    public boolean isEmpty()
    {
        // Only filter is checked; fir can hold fewer points than filter.
        return this.filter.isEmpty();
    }

    @Override
    public void rebuildData()
    {
        // Full recompute: the algorithm clears all six series itself before refilling them.
        IndicatorAlgo.LGF.compute(this.getSettings().getSourceCloses(), this.getSettings().getGama(), this.tempL0, this.tempL1,
                                  this.tempL2, this.tempL3, this.filter, this.fir);
    }

    @Override
    public void release()
    {
        // After this, getInstance with the same settings builds a new object.
        INSTANCES_CACHE.remove(this.getSettings());
    }

    @Override
    public void updateData(boolean replace)
    {
        // Index 0 is passed, and replace goes in as the algorithm's isNewTime flag: true appends
        // one point to each series, false overwrites the latest points.
        IndicatorAlgo.LGF.compute(this.getSettings().getSourceCloses(), this.getSettings().getGama(), this.tempL0, this.tempL1,
                                  this.tempL2, this.tempL3, this.filter, this.fir, 0, replace);
    }
}
