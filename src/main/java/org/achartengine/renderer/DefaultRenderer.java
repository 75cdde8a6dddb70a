package org.achartengine.renderer;

import android.graphics.Color;

import chart.style.SeriesStyle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The settings every chart renderer shares: the series styles, the background and the legend.
 */
public class DefaultRenderer implements Serializable {

  private final List<SeriesStyle> renderers = new ArrayList<SeriesStyle>();
  private int backgroundColor = Color.BLACK;
  private boolean applyBackgroundColor;
  private float legendTextSize = 12;
  private boolean showLegend = true;

  public void addSeriesRenderer(SeriesStyle renderer) {
    renderers.add(renderer);
  }

  /** Inserts a series style at index. */
  public void addSeriesRenderer(int index, SeriesStyle renderer) {
    renderers.add(index, renderer);
  }

  /** Removes a series style. */
  public void removeSeriesRenderer(SeriesStyle renderer) {
    renderers.remove(renderer);
  }

  public SeriesStyle getSeriesRendererAt(int index) {
    return renderers.get(index);
  }

  public SeriesStyle getSeriesAt(int index) {
    return getSeriesRendererAt(index);
  }

  public int getSeriesRendererCount() {
    return renderers.size();
  }

  public SeriesStyle[] getSeriesRenderers() {
    return renderers.toArray(new SeriesStyle[0]);
  }

  public int getBackgroundColor() {
    return backgroundColor;
  }

  /** Sets the background colour. */
  public void setBackgroundColor(int color) {
    backgroundColor = color;
  }

  public boolean isApplyBackgroundColor() {
    return applyBackgroundColor;
  }

  /** Whether the background colour is painted. */
  public void setApplyBackgroundColor(boolean apply) {
    applyBackgroundColor = apply;
  }

  public float getLegendTextSize() {
    return legendTextSize;
  }

  /** Sets the legend text size. */
  public void setLegendTextSize(float size) {
    legendTextSize = size;
  }

  public boolean isShowLegend() {
    return showLegend;
  }

  /** Whether the legend is shown. */
  public void setShowLegend(boolean show) {
    showLegend = show;
  }
}
