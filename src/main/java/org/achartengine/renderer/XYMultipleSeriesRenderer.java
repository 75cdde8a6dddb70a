package org.achartengine.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;

import app.chart.SeriesLayout;

import com.veldefen.common.NDChartTitleVisibility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.achartengine.model.CrosshairPoint;

/**
 * The settings and the view state of a chart with several panels: the visible bar range (x), the value range
 * of each y scale, the panels' layout, texts, colours and touch options. Each y scale (axis) is drawn in one
 * panel; scale 127 is the volume scale, drawn in the main panel. It also maps between values and pixels: x is
 * a bar index, y a value of a scale, and a panel's pixels are its rectangle in the layout.
 */
public class XYMultipleSeriesRenderer extends DefaultRenderer {

  public enum Orientation {
    HORIZONTAL, VERTICAL
  }

  /** The volume scale. */
  public static final int VOLUME_SCALE = 127;
  /** The dash of annotation lines. */
  public static PathEffect mAnnotationPath = new DashPathEffect(new float[] { 6, 4 }, 0);

  public final CrosshairPoint crosshair = new CrosshairPoint();
  public String copyRightTxt = "";
  public String dataSourceTxt = "";
  /** Pixels per bar, set by each draw. */
  public double ppuX;
  /** The x shift of the drawn series, set by each draw. */
  public float offsetX;
  /** Half the width of a bar in pixels. */
  public float halfBar;
  public int labelsColor = Color.LTGRAY;
  public int pressedColor = Color.DKGRAY;
  /** The size of a touch target in pixels. */
  public float touchArea = 24;
  /** Bars kept free left and right of the data when panning. */
  public double panLimitsOffset;
  public double panLimitsOffsetRight;

  private final SeriesLayout layout = new SeriesLayout();
  private final int scales;
  private double xMin;
  private double xMax = -Double.MAX_VALUE;
  private final Map<Integer, double[]> yRanges = new HashMap<Integer, double[]>();
  private final Map<Integer, Boolean> autoRange = new HashMap<Integer, Boolean>();
  private final Map<Integer, Boolean> yLabelsShown = new HashMap<Integer, Boolean>();
  private final Map<Integer, Align> yLabelsAlign = new HashMap<Integer, Align>();
  private final Map<Integer, Align> yAxisAlign = new HashMap<Integer, Align>();
  private final Map<Integer, Integer> yTicks = new HashMap<Integer, Integer>();
  private final Map<Integer, CharSequence> titles = new HashMap<Integer, CharSequence>();
  private final Map<Integer, Map<Double, String>> markers = new HashMap<Integer, Map<Double, String>>();
  private final Map<Integer, Map<Double, Integer>> markerColors = new HashMap<Integer, Map<Double, Integer>>();
  private final Map<Double, String> xTextLabels = new LinkedHashMap<Double, String>();
  private NDChartTitleVisibility titleVisibility = new NDChartTitleVisibility(
      NDChartTitleVisibility.MAIN_CHART_TITLE | NDChartTitleVisibility.SECONDARY_CHART_TITLE);
  private int[] margins = { 20, 30, 10, 20 };
  private double[] panLimits;
  private double[] zoomLimits;
  private double scale = 1;
  private double rightPaddingBars;
  private double minYRange;
  private double barSpacing;
  private float overscrollRight;
  private float axisTitleTextSize = 12;
  private float chartTitleTextSize = 15;
  private float labelsTextSize = 10;
  private float pointSize = 3;
  private float xLabelsSpacing = 60;
  private float yLabelsWidth;
  private float axisHandleSize;
  private int legendHeight;
  private int xLabels;
  private int yLabels = 5;
  private int axisTitleColor = Color.LTGRAY;
  private int xLabelsColor = Color.LTGRAY;
  private int gridColor = Color.DKGRAY;
  private int marginsColor = Color.BLACK;
  private boolean showLabels = true;
  private boolean showGrid;
  private boolean showFrame;
  private boolean externalZoom;
  private boolean verticalFitVisible = true;
  private boolean panX = true;
  private boolean panY = true;
  private boolean zoomX = true;
  private boolean zoomY = true;

  public XYMultipleSeriesRenderer() {
    this(1);
  }

  public XYMultipleSeriesRenderer(int scales) {
    this.scales = scales;
    for (int i = 0; i < scales; i++) {
      initAxesRangeForScale(i);
    }
  }

  public Orientation getOrientation() {
    return Orientation.HORIZONTAL;
  }

  /** The panels' layout. */
  public SeriesLayout getSeriesLayout() {
    return layout;
  }

  /** The panel a scale is drawn in. */
  public static int getPanelForScale(int scale) {
    return scale == VOLUME_SCALE ? 0 : scale;
  }

  /** The scale a panel's values are read in. */
  public int getScaleForPanel(int panel) {
    return panel;
  }

  public int getPointIndex(int panel) {
    return getScaleForPanel(panel);
  }

  /** The scales in use. */
  public Set<Integer> getScales() {
    return yRanges.keySet();
  }

  /** The scales drawn in a panel. */
  public List<Integer> getScalesInPanel(int panel) {
    List<Integer> list = new ArrayList<Integer>();
    for (Integer scale : getScales()) {
      if (getPanelForScale(scale) == panel) {
        list.add(scale);
      }
    }
    return list;
  }

  public List<Integer> getScalesInPanel(Integer panel) {
    return getScalesInPanel(panel.intValue());
  }

  // --- the visible range

  /** The first visible bar. */
  public double getXAxisMin() {
    return xMin;
  }

  public void setXAxisMin(double min) {
    xMin = min;
  }

  /** The last visible bar. */
  public double getXAxisMax() {
    return xMax;
  }

  public void setXAxisMax(double max) {
    xMax = max;
  }

  /** Makes sure a scale has a value range. */
  public void initAxesRangeForScale(int scale) {
    if (!yRanges.containsKey(scale)) {
      yRanges.put(scale, new double[] { Double.MAX_VALUE, -Double.MAX_VALUE });
    }
  }

  /** Clears a scale's value markers before a draw. */
  public void clearMarkers(int scale) {
    markers.remove(scale);
    markerColors.remove(scale);
  }

  /** The lowest value of a scale. */
  public double getYAxisMin(int scale) {
    initAxesRangeForScale(scale);
    return yRanges.get(scale)[0];
  }

  public void setYAxisMin(double min, int scale) {
    initAxesRangeForScale(scale);
    yRanges.get(scale)[0] = min;
  }

  /** The highest value of a scale. */
  public double getYAxisMax(int scale) {
    initAxesRangeForScale(scale);
    return yRanges.get(scale)[1];
  }

  public void setYAxisMax(double max, int scale) {
    initAxesRangeForScale(scale);
    yRanges.get(scale)[1] = max;
  }

  /** The highest value of a scale; the flag is kept for the callers that ask for the fitted one. */
  public double getYAxisMax(int scale, boolean fitted) {
    return getYAxisMax(scale);
  }

  public double getYAxisMax(Integer scale, boolean fitted) {
    return getYAxisMax(scale);
  }

  /** The lowest value of a scale. */
  public double getYAxisMin(int scale, boolean fitted) {
    return getYAxisMin(scale);
  }

  public double getYAxisMin(Integer scale, boolean fitted) {
    return getYAxisMin(scale);
  }

  /** Whether a scale fits its range to the visible values on each draw. */
  public boolean isAutoRange(Integer scale) {
    Boolean auto = autoRange.get(scale);
    return auto == null || auto;
  }

  public void setAutoRange(Integer scale, Boolean auto) {
    autoRange.put(scale, auto);
  }

  /** The smallest value range a scale is drawn with. */
  public void setMinYRange(double minRange) {
    minYRange = minRange;
  }

  public double[] getPanLimits() {
    return panLimits;
  }

  /** The pan limits {first, last bar}, or null for none. */
  public void setPanLimits(double[] limits) {
    panLimits = limits;
  }

  public double[] getZoomLimits() {
    return zoomLimits;
  }

  public void setZoomLimits(double[] limits) {
    zoomLimits = limits;
  }

  /** The zoom: visible bars per panel width. */
  public void setZoom(double scale) {
    this.scale = scale;
  }

  public double getZoom() {
    return scale;
  }

  /** Whether the chart is zoomed away from its default. */
  public boolean isZoomed() {
    return scale != 1;
  }

  /** Free bars right of the last bar. */
  public double getRightPaddingBars() {
    return rightPaddingBars;
  }

  public void setRightPaddingBars(double bars) {
    rightPaddingBars = bars;
  }

  /** Free pixels right of the last bar. */
  public float getOverscrollRight() {
    return overscrollRight;
  }

  public void setOverscrollRight(float pixels) {
    overscrollRight = pixels;
  }

  public double getBarSpacing() {
    return barSpacing;
  }

  // --- layout and texts

  /** The margins {top, left, bottom, right}. */
  public int[] getMargins() {
    return margins;
  }

  public void setMargins(int[] margins) {
    this.margins = margins;
  }

  public NDChartTitleVisibility getTitleVisibility() {
    return titleVisibility;
  }

  public void setTitleVisibility(NDChartTitleVisibility visibility) {
    titleVisibility = visibility;
  }

  /** The title of a panel. */
  public CharSequence getYTitle(int panel) {
    return titles.get(panel);
  }

  public void setYTitle(CharSequence title, int panel) {
    titles.put(panel, title);
  }

  public void setYTitle(String title, int panel) {
    titles.put(panel, title);
  }

  /** The axis title text size. */
  public float getAxisTitleTextSize() {
    return axisTitleTextSize;
  }

  public void setAxisTitleTextSize(float size) {
    axisTitleTextSize = size;
  }

  /** The label text size. */
  public float getLabelsTextSize() {
    return labelsTextSize;
  }

  public void setLabelsTextSize(float size) {
    labelsTextSize = size;
  }

  /** The chart title text size. */
  public void setChartTitleTextSize(float size) {
    chartTitleTextSize = size;
  }

  /** The radius of a drag handle. */
  public float getPointSize() {
    return pointSize;
  }

  public void setPointSize(float size) {
    pointSize = size;
  }

  /** The least spacing of x labels in pixels. */
  public float getXLabelsSpacing() {
    return xLabelsSpacing;
  }

  public void setXLabelsSpacing(float spacing) {
    xLabelsSpacing = spacing;
  }

  /** The width kept for y labels. */
  public void setYLabelsWidth(float width) {
    yLabelsWidth = width;
  }

  /** The size of a panel's resize handle. */
  public void setAxisHandleSize(float size) {
    axisHandleSize = size;
  }

  /** The legend height. */
  public int getLegendHeight() {
    return legendHeight;
  }

  public void setLegendHeight(int height) {
    legendHeight = height;
  }

  /** The number of x labels; 0 lets the width decide. */
  public void setXLabels(int count) {
    xLabels = count;
  }

  /** The default number of y labels. */
  public int getYLabels() {
    return yLabels;
  }

  /** The number of y labels of a scale, or null for the default. */
  public Integer getYLabels(int scale) {
    return yTicks.get(scale);
  }

  public void setYLabels(int scale, int count) {
    yTicks.put(scale, count);
  }

  public Align getXLabelsAlign() {
    return Align.CENTER;
  }

  /** The alignment of a scale's labels. */
  public Align getYLabelsAlign(int scale) {
    Align align = yLabelsAlign.get(scale);
    return align == null ? Align.RIGHT : align;
  }

  public Align getYLabelsAlign(Integer scale) {
    return getYLabelsAlign(scale.intValue());
  }

  public void setYLabelsAlign(Align align, int scale) {
    yLabelsAlign.put(scale, align);
  }

  public void setYLabelsAlign(Align align, Integer scale) {
    setYLabelsAlign(align, scale.intValue());
  }

  /** The side a scale's axis is drawn on. */
  public Align getYAxisAlign(int scale) {
    Align align = yAxisAlign.get(scale);
    return align == null ? Align.RIGHT : align;
  }

  public void setYAxisAlign(Align align, int scale) {
    yAxisAlign.put(scale, align);
  }

  public void setYAxisAlign(Align align, Integer scale) {
    setYAxisAlign(align, scale.intValue());
  }

  /** Whether a scale's labels are shown. */
  public Boolean isShowYLabels(int scale) {
    Boolean shown = yLabelsShown.get(scale);
    return shown == null ? Boolean.TRUE : shown;
  }

  public void setShowYLabels(int scale, Boolean shown) {
    yLabelsShown.put(scale, shown);
  }

  /** The x labels drawn without text. */
  public Double[] getXTextLabelLocations() {
    return xTextLabels.keySet().toArray(new Double[0]);
  }

  /** The text of an x label. */
  public String getXTextLabel(Double x) {
    return xTextLabels.get(x);
  }

  /** Puts a value marker with its text at pixel y of a scale. */
  public void setMarker(float y, String text, int scale) {
    Map<Double, String> map = markers.get(scale);
    if (map == null) {
      map = new LinkedHashMap<Double, String>();
      markers.put(scale, map);
    }
    map.put((double) y, text);
  }

  /** The pixel positions of a scale's value markers. */
  public Double[] getMarkers(int scale) {
    Map<Double, String> map = markers.get(scale);
    return map == null ? new Double[0] : map.keySet().toArray(new Double[0]);
  }

  /** The text of a value marker, or null. */
  public String getMarkerText(Double y, int scale) {
    Map<Double, String> map = markers.get(scale);
    return map == null ? null : map.get(y);
  }

  /** Puts the colour of the value marker at pixel y of a scale. */
  public void setMarkerColor(float y, Integer color, int scale) {
    Map<Double, Integer> map = markerColors.get(scale);
    if (map == null) {
      map = new LinkedHashMap<Double, Integer>();
      markerColors.put(scale, map);
    }
    map.put((double) y, color);
  }

  /** The colour of a value marker, the labels colour if none was put. */
  public Integer getMarkerColor(Double y, int scale) {
    Map<Double, Integer> map = markerColors.get(scale);
    Integer color = map == null ? null : map.get(y);
    return color == null ? labelsColor : color;
  }

  // --- colours

  public int getAxisTitleColor() {
    return axisTitleColor;
  }

  public void setAxisTitleColor(int color) {
    axisTitleColor = color;
  }

  public int getXLabelsColor() {
    return xLabelsColor;
  }

  public void setXLabelsColor(int color) {
    xLabelsColor = color;
    labelsColor = color;
  }

  /** The colour of a scale's labels. */
  public int getYLabelsColor(int scale) {
    return labelsColor;
  }

  /** The grid and frame colour. */
  public void setGridColor(int color) {
    gridColor = color;
  }

  public int getGridColor() {
    return gridColor;
  }

  /** The margins' colour. */
  public int getMarginsColor() {
    return marginsColor;
  }

  public void setMarginsColor(int color) {
    marginsColor = color;
  }

  /** The colour of pressed controls. */
  public void setPressedColor(int color) {
    pressedColor = color;
  }

  public PathEffect getAnnotationPath() {
    return mAnnotationPath;
  }

  // --- switches

  /** Whether labels are shown. */
  public boolean isShowLabels() {
    return showLabels;
  }

  /** Whether y labels are shown. */
  public boolean isShowYLabels() {
    return showLabels;
  }

  /** Whether grid lines are shown. */
  public boolean isShowGrid() {
    return showGrid;
  }

  public boolean isShowGridY() {
    return showGrid;
  }

  public void setShowGrid(boolean show) {
    showGrid = show;
  }

  public void setGridLinesVisible(boolean show) {
    showGrid = show;
  }

  /** Whether the panels get a frame. */
  public boolean isShowFrame() {
    return showFrame;
  }

  public void setShowFrame(boolean show) {
    showFrame = show;
  }

  /** Whether zoom is handled outside the touch handler. */
  public boolean isExternalZoomEnabled() {
    return externalZoom;
  }

  public void setExternalZoomEnabled(boolean external) {
    externalZoom = external;
  }

  /** Whether the fit button in the middle of a panel's axis is shown. */
  public boolean isVerticalFitVisible() {
    return verticalFitVisible;
  }

  public void setVerticalFitVisible(boolean visible) {
    verticalFitVisible = visible;
  }

  /** Whether panning is on, per direction. */
  public void setPanEnabled(boolean x, boolean y) {
    panX = x;
    panY = y;
  }

  public boolean isPanEnabled() {
    return panX || panY;
  }

  public boolean isPanXEnabled() {
    return panX;
  }

  public boolean isPanYEnabled() {
    return panY;
  }

  /** Whether zooming is on. */
  public boolean isZoomEnabled() {
    return zoomX || zoomY;
  }

  public boolean isZoomXEnabled() {
    return zoomX;
  }

  public boolean isZoomYEnabled() {
    return zoomY;
  }

  // --- values and pixels

  private Rect panel(int panel) {
    Rect rect = layout.getRect(panel);
    return rect != null ? rect : new Rect(margins[1], margins[0], margins[1], margins[0]);
  }

  private double yRange(int scale) {
    return Math.max(getYAxisMax(scale) - getYAxisMin(scale), minYRange);
  }

  /** The pixel {x, y} of a value {bar, value} of a scale in a panel. */
  public float[] toScreenPoint(double[] value, int scale, int panel) {
    Rect rect = panel(panel);
    float x = (float) (margins[1] + (value[0] - xMin) * ppuX);
    float y = (float) (rect.bottom - (value[1] - getYAxisMin(scale)) * rect.height() / yRange(scale));
    return new float[] { x, y };
  }

  public float[] projectPoint(double[] value, int scale, int panel) {
    return toScreenPoint(value, scale, panel);
  }

  /** The value {bar, value} of a scale at pixel (x, y) of a panel. */
  public double[] toRealPoint(float x, float y, int scale, int panel) {
    Rect rect = panel(panel);
    double bar = ppuX == 0 ? xMin : xMin + (x - margins[1] - offsetX) / ppuX;
    double value = rect.height() == 0 ? getYAxisMin(scale)
        : getYAxisMin(scale) + (rect.bottom - y) * yRange(scale) / rect.height();
    return new double[] { bar, value };
  }

  public double[] toRealPoint(float x, float y, Integer scale, int panel) {
    return toRealPoint(x, y, scale.intValue(), panel);
  }

  public double[] toRealPoint(int x, float y, int scale, int panel) {
    return toRealPoint((float) x, y, scale, panel);
  }

  /** The value distance of a number of pixels on a scale in a panel. */
  public double toRealDistance(int scale, int panel, float pixels) {
    Rect rect = panel(panel);
    return rect.height() == 0 ? 0 : pixels * yRange(scale) / rect.height();
  }

  /** The y at x of the line through two pixels. */
  public float getLineYAt(float[] p1, float[] p2, double x) {
    if (p2[0] == p1[0]) {
      return p1[1];
    }
    return (float) (p1[1] + (x - p1[0]) * (p2[1] - p1[1]) / (p2[0] - p1[0]));
  }

  /** The x at y of the line through two pixels. */
  public float getLineXAt(float[] p1, float[] p2, float y) {
    if (p2[1] == p1[1]) {
      return p1[0];
    }
    return p1[0] + (y - p1[1]) * (p2[0] - p1[0]) / (p2[1] - p1[1]);
  }

  /** Draws an arrow from (x1, y1) to (x2, y2). */
  public void drawArrow(Canvas canvas, Paint paint, float x1, float y1, float x2, float y2) {
    canvas.drawLine(x1, y1, x2, y2, paint);
    canvas.drawPath(buildTouchAreaPath(canvas, paint, (long) x2, (long) y2, (long) x1, (long) y1, 0,
        touchArea / 4, touchArea / 4), paint);
  }

  /** The outline of an arrow head at (xEnd, yEnd) pointing away from (xStart, yStart). */
  public Path buildTouchAreaPath(Canvas canvas, Paint paint, long xEnd, long yEnd, long xStart, long yStart,
      float radius, float arrowHeadBreadth, float arrowHeadSize) {
    double angle = Math.atan2(yEnd - yStart, xEnd - xStart);
    float tipX = (float) (xEnd + radius * Math.cos(angle));
    float tipY = (float) (yEnd + radius * Math.sin(angle));
    float baseX = (float) (tipX - arrowHeadSize * Math.cos(angle));
    float baseY = (float) (tipY - arrowHeadSize * Math.sin(angle));
    float dx = (float) (arrowHeadBreadth * Math.sin(angle));
    float dy = (float) (arrowHeadBreadth * Math.cos(angle));
    Path path = new Path();
    path.moveTo(tipX, tipY);
    path.lineTo(baseX + dx, baseY - dy);
    path.lineTo(baseX - dx, baseY + dy);
    path.close();
    return path;
  }
}
