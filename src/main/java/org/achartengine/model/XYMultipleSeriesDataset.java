package org.achartengine.model;

import app.chart.ChartSeries;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A series of XY series to be rendered.
 */
public class XYMultipleSeriesDataset implements Serializable {
  /** The charting sub-series. */
  public List<ChartSeries> mSeries = new ArrayList<ChartSeries>();

  /**
   * add sub-series.
   *
   * @param series        an XY series
   */
  public synchronized void addSeries(ChartSeries series) {
    // Null series are dropped silently, so the count only covers non-null entries.
    if (series == null) {
      return;
    }
    mSeries.add(series);
  }

  /**
   * remove sub-series.
   *
   * @param series        an XY series
   */
  public synchronized void removeSeries(ChartSeries series) {
    // Removes the first equal entry only. Does nothing if the series is absent.
    mSeries.remove(series);
  }
  
  /**
   * add sub-series at the given position.
   *
   * @param index         position in the series list
   * @param series        an XY series
   */
  public synchronized void addSeriesAt(int index, ChartSeries series) {
    if (series == null) {
      return;
    }
    // index must be between 0 and the current count, or the list throws.
    mSeries.add(index, series);
  }
  /**
   * Get the series at the specified position. (position is 0 based)
   *
   * @param index  position in the series list
   * @return the XY series, or null if the position is past the end
   */
  public synchronized ChartSeries getSeriesAt(int index) {
    // Only indices past the end give null; a negative index still throws.
    return mSeries.size() <= index ? null : mSeries.get(index);
  }

  /**
   * Get the number of series.
   *
   * @return the series count
   */
  public synchronized int getSeriesCount() {
    return mSeries.size();
  }
}
