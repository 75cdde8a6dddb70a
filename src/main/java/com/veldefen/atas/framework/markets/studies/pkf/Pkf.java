/*
 * Holds the %K and %D output series of a stochastic-style study for one set of settings and fills
 * them through IndicatorAlgo.PKF. Instances are shared through a cache keyed by settings:
 * getInstance returns the cached study, and release removes it from the cache. rebuildData clears
 * both series and recomputes them from the full source series. updateData recomputes only the
 * window at index 0, appending when isNewPoint is true and overwriting the latest value otherwise.
 * Timestamps come from the parent study rather than being stored here.
 */
package com.veldefen.atas.framework.markets.studies.pkf;

import com.veldefen.atas.framework.markets.IndicatorAlgo;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataCache;
import com.veldefen.atas.framework.markets.series.ModifiableSeries;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.SeriesFactory;

public class Pkf extends StudyData <PkfSettings> {
  /**
   * Factory the cache uses to make a study for settings it does not yet hold; the constructor is
   * private, so construction goes through here.
   */
  public static final StudyDataCache <PkfSettings, Pkf> INSTANCES_CACHE = new StudyDataCache <PkfSettings, Pkf>() {

    @Override
    public Pkf buildStudyData(PkfSettings settings) {
      return new Pkf(settings);
    }

  };

  public static final Pkf getInstance(PkfSettings settings) {
    return INSTANCES_CACHE.get(settings);
  }

  public final ModifiableSeries percentK;

  public final ModifiableSeries percentD;

  private Pkf(PkfSettings settings) {
    super(settings);

    SeriesFactory seriesFactory = settings.getChartData().getSeriesFactory();

    // Both series are created with this study as owner and take their properties from the PKF
    // output series codes, so their codes match the keys put into outputSeriesByCode below.
    this.percentK = seriesFactory.createSeries(this, PkfProperty.getInstance().getOutputSeriesProperty(PkfProperty.OUTPUT_SERIES_PERCENT_K));
    this.percentD = seriesFactory.createSeries(this, PkfProperty.getInstance().getOutputSeriesProperty(PkfProperty.OUTPUT_SERIES_PERCENT_D));

    this.outputSeriesByCode.put(this.percentK.getSeriesProperty().getCode(), this.percentK);
    this.outputSeriesByCode.put(this.percentD.getSeriesProperty().getCode(), this.percentD);
  }

  @Override
  public void clearData() {
    this.percentK.clear();
    this.percentD.clear();
  }

  public final Series getPercentD() {
    return this.percentD;
  }

  public final Series getPercentK() {
    return this.percentK;
  }

  @Override
  public final Series getTimeStamps() {
    return getSettings().getParentStudy().getTimeStamps();
  }

  /**
   * %D is filled only by smoothing %K in PkfAlgo, so %K alone decides emptiness.
   */
  @Override
  public boolean isEmpty() {
    return this.percentK.isEmpty();
  }

  @Override
  public void rebuildData() {
    IndicatorAlgo.PKF.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getSourceCloses(), getSettings().getPeriod(), getSettings().getSmaPeriod(), getSettings().getSmaAlgo(),
        this.percentK, this.percentD);
  }

  @Override
  public void release() {
    INSTANCES_CACHE.remove(getSettings());
  }

  @Override
  public void updateData(boolean isNewPoint) {
    // Index 0 is the newest window; isNewPoint chooses between appending a value and replacing the
    // latest one.
    IndicatorAlgo.PKF.compute(getSettings().getSourceHighs(), getSettings().getSourceLows(), getSettings().getSourceCloses(), getSettings().getPeriod(), getSettings().getSmaPeriod(), getSettings().getSmaAlgo(),
        this.percentK, this.percentD, 0, isNewPoint);
  }

}
