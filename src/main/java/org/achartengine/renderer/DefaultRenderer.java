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

  /** Adds a series style. */
  public void a(SeriesStyle renderer) {
    addSeriesRenderer(renderer);
  }

  /** Inserts a series style at index. */
  public void a(int index, SeriesStyle renderer) {
    renderers.add(index, renderer);
  }

  /** Removes a series style. */
  public void b(SeriesStyle renderer) {
    renderers.remove(renderer);
  }

  public SeriesStyle getSeriesRendererAt(int index) {
    return renderers.get(index);
  }

  /** The series style at index. */
  public SeriesStyle a(int index) {
    return getSeriesRendererAt(index);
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

  /** The series styles. */
  public SeriesStyle[] a_5() {
    return getSeriesRenderers();
  }

  public int getBackgroundColor() {
    return backgroundColor;
  }

  /** Sets the background colour. */
  public void b(int color) {
    backgroundColor = color;
  }

  public boolean isApplyBackgroundColor() {
    return applyBackgroundColor;
  }

  /** Whether the background colour is painted. */
  public void a(boolean apply) {
    applyBackgroundColor = apply;
  }

  public float getLegendTextSize() {
    return legendTextSize;
  }

  /** Sets the legend text size. */
  public void d(float size) {
    legendTextSize = size;
  }

  /** The legend text size. */
  public float d_5() {
    return legendTextSize;
  }

  public boolean isShowLegend() {
    return showLegend;
  }

  /** Whether the legend is shown. */
  public void c(boolean show) {
    showLegend = show;
  }

  /** Whether the legend is shown. */
  public boolean i() {
    return showLegend;
  }
}
