/*
 * Draws a multi-panel XY chart on an Android Canvas and lets subclasses supply each series' shape
 * through drawSeriesShape. drawChart drives one frame: prepareRanges widens each y scale to its
 * data, then backgrounds, pixels per x unit and a horizontal grid offset are computed and stored
 * on the renderer, and drawSeriesLines projects and draws every series. After the series come x
 * labels, panel controls, frames, y labels, y-axis markers, the legend, user chart items from
 * pointSelection and axis titles. Steps share state through the XYMultipleSeriesRenderer: ppuX,
 * offsetX, per-scale y ranges, and markers that drawSeriesLines sets and drawYAxisMarkers later
 * reads, so the steps must keep this order.
 */
package app.chart.xy;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.text.TextPaint;

import app.chart.ChartSelectable;
import app.chart.ChartItem;
import app.chart.ChartSeries;
import app.chart.PointSelector;
import app.chart.SeriesLayout;
import app.chart.StudyConfig;
import app.chart.FibDrawable;
import chart.style.SeriesStyle;
import app.chart.data2.ChartUtils;
import app.chart.study.ChartInstrument;
import app.util.ColorUtils;

import com.veldefen.common.ChartRoundValueType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.achartengine.model.Point;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.BasicStroke;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * The rendering class for charts
 */
public abstract class AbstractXYChartRenderer extends ChartPainter implements ChartSelectable {

  /**
   * Shared with the PointSelector and read on every draw; the y ranges, markers, ppuX and offsetX
   * written here live on this object between steps.
   */
  public final XYMultipleSeriesRenderer renderer;
  public final XYMultipleSeriesDataset dataset;
  /** The names the subclasses use for renderer and dataset. */
  public final XYMultipleSeriesRenderer mRenderer;
  public final XYMultipleSeriesDataset mDataset;
  /**
   * Set by setSeriesSpacing, which also copies it into every series style.
   */
  public int seriesSpacing;
  /**
   * Compared with ChartRoundValueType.ROUND_NONE to decide whether labels and markers on scale 127
   * are abbreviated, and passed to ChartUtils.formatAbbreviated as the rounding mode.
   */
  public int roundType;
  /**
   * Holds the chart items per panel (pointsBySeries) and the active, enabled, dragging and
   * selected-series state that drawChartItems reads each frame.
   */
  public PointSelector pointSelection = new PointSelector(this);
  public AbstractXYChartRenderer nextRenderer;

  /**
   * Stores the same dataset and renderer under both field names, so the two names always refer to
   * one object, then calls ChartUtils.configureFormat on each construction.
   */
  public AbstractXYChartRenderer(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
    this.dataset = dataset;
    this.renderer = renderer;
    this.mDataset = dataset;
    this.mRenderer = renderer;

    ChartUtils.configureFormat();
  }

  public int getSeriesSpacing() {
    return seriesSpacing;
  }

  public void setNextRenderer(AbstractXYChartRenderer nextRenderer) {
    this.nextRenderer = nextRenderer;
  }

  public void setRoundType(int roundType) {
    this.roundType = roundType;
  }

  /**
   * drawStyledSeries passes the pixel y of value zero as yAxisOffset, the series' dataset index as
   * yAxisIndex and its offset from minX as first. yPoints holds several values per x point,
   * interleaved, and count is the number of x points.
   */
  public abstract void drawSeriesShape(Canvas canvas, Paint paint, float[] xPoints, float[] yPoints,
      SeriesStyle renderStyle, float yAxisOffset, int yAxisIndex, int first, int count);

  /**
   * Returns null and draws nothing here; drawChartItems calls it once per selected drag point when
   * the point selection is enabled, so a subclass can label those points.
   */
  public float[] drawPointLabel(Canvas canvas, Paint paint, TextPaint labelPaint, int chartIndex, int startX, int endX, int startY,
      int endY, float offset, Point dragPoint) {
    return null;
  }

  /**
   * Keeps the crosshair x within [xMin + 1, xMax]; with an x range of 10..100, a crosshair at 5
   * moves to 11 and one at 140 moves to 100.
   */
  public void clampCrosshair() {
    if (renderer.crosshair.mX > renderer.getXAxisMax()) {
      renderer.crosshair.mX = renderer.getXAxisMax();
    } else if (renderer.crosshair.mX < renderer.getXAxisMin() + 1.0) {
      renderer.crosshair.mX = renderer.getXAxisMin() + 1.0;
    }
  }

  /**
   * Recomputes y ranges in two passes so that scales shared by several series end up covering all
   * of them. The first pass marks each auto-ranged scale as unset by storing Double.MAX_VALUE in
   * both bounds. The second pass widens each scale to the extent of its series between the visible
   * x bounds. Both passes only visit series whose style returns false from isEnabled().
   */
  public void prepareRanges() {
    int minX = (int) renderer.getXAxisMin();
    int maxX = (int) renderer.getXAxisMax();

    int length = dataset.getSeriesCount();

    for (int i = 0; i < length; i++) {
      SeriesStyle ss = renderer.getSeriesRendererAt(i);

      int labelId = ss.getLabelCount();

      if (!ss.isEnabled()) {
        int axis = ss.getPosition();

        renderer.initAxesRangeForScale(axis);

        // Double.MAX_VALUE serves as the unset sentinel that the second pass tests, so the first
        // series found for a scale replaces the bounds instead of merging with stale ones.
        if (renderer.isAutoRange(Integer.valueOf(labelId))) {
          renderer.setYAxisMin(Double.MAX_VALUE, axis);
          renderer.setYAxisMax(Double.MAX_VALUE, axis);
        }
      }
    }

    for (int i = 0; i < length; i++) {
      SeriesStyle ss = renderer.getSeriesRendererAt(i);

      if (!ss.isEnabled()) {
        ChartSeries series = dataset.getSeriesAt(i);
        int labelId = ss.getLabelCount();
        int axis = ss.getPosition();

        // A series is measured only if it has points, and only if its scale is auto-ranged or a
        // bound is still the sentinel; a fixed scale with real bounds is left as it is.
        if ((series.size2() != 0)
            && ((renderer.isAutoRange(Integer.valueOf(labelId))) || ((renderer.getYAxisMin(axis) == Double.MAX_VALUE) || (renderer
                .getYAxisMax(axis) == Double.MAX_VALUE)))) {

          // The first series is only measured up to its own last point
          double[] range = series.getExtent(minX, i == 0 ? Math.min(maxX, series.size2() - 1) : maxX);

          // When a bound already exists, the result is the union of it and this series' extent, so
          // series sharing a scale accumulate; a sentinel bound is simply replaced.
          double absMin = renderer.getYAxisMin(axis) != Double.MAX_VALUE ? Math.min(range[0],
              renderer.getYAxisMin(axis)) : range[0];
          double absMax = renderer.getYAxisMax(axis) != Double.MAX_VALUE ? Math.max(range[1],
              renderer.getYAxisMax(axis)) : range[1];

          // A flat range is widened so the projection in drawSeriesLines has a non-zero height:
          // 50..50 becomes 45..55, and 0..0 becomes -0.1..0.1.
          if (absMin == absMax) {
            double pad = absMin != 0.0 ? Math.abs(absMin) * 0.1 : 0.1;
            absMin = absMin - pad;
            absMax = absMax + pad;
          }

          renderer.setYAxisMin(absMin, axis);
          renderer.setYAxisMax(absMax, axis);
        }
      }
    }
  }

  public PointSelector getPointSelection() {
    return pointSelection;
  }

  /**
   * Stores the spacing and pushes it into every series style, so all series lay out with the same
   * value.
   */
  public void setSeriesSpacing(int seriesSpacing) {
    this.seriesSpacing = seriesSpacing;

    SeriesStyle[] styles = renderer.getSeriesRenderers();

    for (SeriesStyle style : styles) {
      style.setSpacing(seriesSpacing);
    }
  }

  public SeriesLayout getPlotBounds() {
    return renderer.getSeriesLayout();
  }

  /**
   * Paints one full frame; see the file overview for the order of steps. prepareRanges runs first
   * so that every later projection uses the current y ranges.
   */
  public void drawChart(Canvas canvas, int left, int top, int width, int height, Paint paint, TextPaint labelPaint) {
    prepareRanges();

    paint.setAntiAlias(true);
    labelPaint.setAntiAlias(true);
    labelPaint.setDither(true);
    paint.setFilterBitmap(true);
    paint.setDither(true);

    int length = dataset.getSeriesCount();
    // The margins are read as top [0], left [1], bottom [2] and right [3]; widthL/widthR and
    // heightT/heightB are the plot edges inside them.
    int[] margins = renderer.getMargins();
    int widthL = left + margins[1];
    int heightT = top + margins[0];
    int widthR = left + width - margins[3];

    // The legend's height is reserved at the bottom only when the legend is shown.
    int currentLegendLength = renderer.isShowLegend() ? renderer.getLegendHeight() : 0;

    int heightB = top + height - margins[2] - currentLegendLength;

    LinkedHashMap<Integer, Rect> rectMap = renderer.getSeriesLayout().getRects();

    drawBackground(renderer, canvas, left, top, width, height, paint, false, 0);

    int minX = (int) renderer.getXAxisMin();
    int maxX = (int) renderer.getXAxisMax();

    int panels = 0;

    // Counts panels whose rectangle has positive height, which decides whether bottom-corner grips
    // are drawn, and clears each scale's markers so that drawSeriesLines can set fresh ones this
    // frame.
    for (int i = 0; i < length; i++) {
      SeriesStyle ss = renderer.getSeriesRendererAt(i);

      int labelId = ss.getLabelCount();
      if (renderer.getSeriesLayout().getRect(labelId).height() > 0) {
        panels++;
      }

      int axis = ss.getPosition();

      renderer.initAxesRangeForScale(axis);

      renderer.clearMarkers(axis);
    }

    int timeSpan = maxX - minX;
    // Pixels per x unit: with widthL 40, widthR 1040, minX 100 and maxX 300, ppuX is 1000 / 200 =
    // 5.
    double ppuX = (widthR - widthL) / (double) timeSpan;
    // Must be stored before computeOffset, which reads renderer.ppuX instead of a parameter.
    renderer.ppuX = ppuX;
    float gridOffset = computeOffset(minX, maxX, widthL, widthR);
    renderer.offsetX = gridOffset;

    // Repaints the four margin strips (bottom with legend, top, left, right) in the margins colour
    // over the full background.
    drawBackground(renderer, canvas, left, heightB, width, height - heightB, paint, true, renderer.getMarginsColor());
    drawBackground(renderer, canvas, left, top, width, margins[0], paint, true, renderer.getMarginsColor());
    drawBackground(renderer, canvas, left, top, widthL - left, height - top, paint, true, renderer.getMarginsColor());
    drawBackground(renderer, canvas, widthR, top, margins[3], height - top, paint, true, renderer.getMarginsColor());

    // isOverlayEnabled returns true in this class, so drawOverlay, which is empty here, runs every
    // frame with maxX.
    if (isOverlayEnabled()) {
      drawOverlay(maxX);
    }

    if (renderer.crosshair.isEnabled) {
      clampCrosshair();
    }

    // drawn is false when no series could be projected, and then the x labels and grid are not
    // drawn even if labels are on.
    boolean drawn = drawSeriesLines(canvas, paint, length, minX, maxX, gridOffset);

    boolean drawGrid = renderer.isShowLabels() && drawn;
    boolean drawYLabels = renderer.isShowYLabels();

    // The left and right of panel 0 serve as touch margins for every panel's controls and for all
    // y labels.
    Rect selectionArea = renderer.getSeriesLayout().getRect(0);
    int touchLeft = selectionArea.left;
    int touchRight = selectionArea.right;

    if ((drawGrid) || (drawYLabels)) {
      double startX = minX;
      double endX = maxX;

      // The number of x ticks asked for is the smaller of the x span and width / xLabelsSpacing;
      // with width 1000, spacing 50 and a span of 200, 20 ticks are requested.
      List<Double> xlabels = getLabels(startX, endX, (int) Math.min(Math.abs(timeSpan),
          width / renderer.getXLabelsSpacing()));

      // Adding gridOffset lines the labels up with the shifted series x positions.
      float startOffset = widthL + gridOffset;

      if (drawGrid) {
        // Set a default color for the x labels
        paint.setColor(renderer.getXLabelsColor());
        paint.setTextSize(renderer.getLabelsTextSize());
        paint.setTextAlign(renderer.getXLabelsAlign());

        // Shift left-aligned labels away from the tick
        if (renderer.getXLabelsAlign() == Paint.Align.LEFT) {
          // With a label text size of 24, left-aligned labels move 6 px right.
          startOffset += renderer.getLabelsTextSize() / 4.0F;
        }
      }

      // Runs whenever x or y labels are shown; drawXLabels itself checks isShowLabels, so with
      // only y labels on, only its grid lines and silent ticks may appear.
      drawXLabels(xlabels, renderer.getXTextLabelLocations(), canvas, paint, startOffset, heightT, heightB, ppuX, startX, endX);

      int lastChartSize = rectMap.size();
      int currentRect = 0;

      // Panel position is 1-based, so drawPanelControls can tell the last panel (currentRect equal
      // to the map size) and skip its bottom grip.
      for (Integer key : rectMap.keySet()) {
        int axis = key;

        currentRect++;

        Rect rect = rectMap.get(axis);

        drawPanelControls(canvas, paint, axis, currentRect, lastChartSize, panels, rect.bottom, rect.top, widthL
            - touchLeft, (int) (widthR + renderer.touchArea * 2.0F) + touchRight);
      }
    }

    // Frames are drawn after the panel controls, over them, one per panel rectangle.
    for (Integer key : rectMap.keySet()) {
      Rect rect = rectMap.get(key.intValue());

      drawFrame(canvas, paint, widthL, rect.top, widthR, rect.bottom);
    }

    for (Integer key : renderer.getScales()) {
      int axis = key;

      int labelAxis = renderer.getPanelForScale(axis);
      Rect panelRect = renderer.getSeriesLayout().getRect(labelAxis);

      // A scale without its own tick count uses the renderer-wide y label count.
      Integer tickCount = renderer.getYLabels(axis);
      if (tickCount == null) {
        tickCount = renderer.getYLabels();
      }

      // Axis 127 uses rounded labels unless rounding is off
      if (axis == 127 && roundType != ChartRoundValueType.ROUND_NONE) {
        drawYLabels(ChartUtils.computeTicks(renderer.getYAxisMin(axis), renderer.getYAxisMax(axis), tickCount.intValue()),
            canvas, paint, axis, widthL - touchLeft, widthR + touchRight, panelRect.top, panelRect.bottom, true);
      } else {
        drawYLabels(ChartUtils.computeTicks(renderer.getYAxisMin(axis), renderer.getYAxisMax(axis), tickCount.intValue()),
            canvas, paint, axis, widthL - touchLeft, widthR + touchRight, panelRect.top, panelRect.bottom, false);
      }
    }

    // Markers are drawn after all y labels, so their boxes lie over any label at the same height;
    // drawYLabels already skips values that have marker text.
    for (Integer key : renderer.getScales()) {
      int axis = key;

      if (axis == 127 && roundType != ChartRoundValueType.ROUND_NONE) {
        drawYAxisMarkers(axis, canvas, paint, widthL - touchLeft, widthR + touchRight,
            width, gridOffset, true);
      } else {
        drawYAxisMarkers(axis, canvas, paint, widthL - touchLeft, widthR + touchRight,
            width, gridOffset, false);
      }
    }

    // Legend titles follow dataset order, one per series.
    if (renderer.isShowLegend()) {
      String[] titles = new String[length];

      for (int i = 0; i < length; i++) {
        titles[i] = dataset.getSeriesAt(i).getName();
      }

      drawLegend(canvas, renderer, titles, widthL, widthR, top, width,
          height, currentLegendLength, labelPaint, true);
    }

    // A seriesIndex of -1 includes the items of every chart; they are placed against the times of
    // the first series, the main chart's.
    drawChartItems(canvas, paint, labelPaint, -1, widthL, widthR, heightT, heightB, gridOffset, -1,
        length > 0 ? (StudyConfig) dataset.getSeriesAt(0) : null);

    // Axis titles come last, so they stay on top of series, markers and chart items; a rectangle
    // whose right edge lies left of its left edge gets no title.
    for (Integer key : rectMap.keySet()) {
      int axis = key;

      Rect rect = rectMap.get(axis);

      int rectRight = rect.right;
      int rectLeft = rect.left;
      if (rectRight - rectLeft >= 0) {
        drawAxisTitle(canvas, labelPaint, axis, rect.top, rect.bottom, rectRight, rectLeft);
      }
    }
  }

  public int getRoundType() {
    return roundType;
  }

  /**
   * Returns a horizontal pixel shift for all series, or 0 when minX is not positive. midX is where
   * maxX lands; in drawChart ppuX comes from the same bounds, so midX is at widthR. When maxX is
   * not the first series' last index, the result is -(halfBar + 1), -5 for halfBar 4. At the last
   * index the result is -2 * halfBar + 3 if half a bar would cross widthR, -5 for halfBar 4;
   * otherwise it is 0.
   */
  public final float computeOffset(int minX, int maxX, float widthL, float widthR) {
    if (minX > 0) {
      float midX = (float) (widthL + renderer.ppuX * (maxX - minX));

      if ((maxX != (dataset.getSeriesAt(0).size2() - 1)) && (midX <= widthR)) {
        return widthR - midX - renderer.halfBar - 1.0F;
      }

      float halfBar = renderer.halfBar;
      if (midX + halfBar > widthR) {
        return widthR - midX - halfBar * 2.0F + 3.0F;
      }
    }

    return 0.0F;
  }

  /**
   * Draws the scale's y title in the panel's top-left with a 5 px inset and the panel's width as
   * the text width; a scale without a title draws nothing.
   */
  public void drawAxisTitle(Canvas canvas, TextPaint labelPaint, int axis, int canvasTop,
      int canvasBottom, int right, int left) {
    labelPaint.setColor(renderer.getAxisTitleColor());
    labelPaint.setTextSize(renderer.getLegendTextSize());
    labelPaint.setTextAlign(Paint.Align.LEFT);

    CharSequence text = renderer.getYTitle(axis);

    if (text != null) {
      drawStaticText(canvas, text, left + 5, canvasTop, labelPaint, right - left);
    }
  }

  /**
   * Draws the user chart items of each panel, or of panel seriesIndex alone when it is not -1,
   * clipped to that panel. Before projecting, it resolves each item's start and end against the
   * study. Drag handles for the selected item appear while dragging, and the selected drag points
   * are collected per panel so their labels can be drawn after all panels.
   */
  public void drawChartItems(Canvas canvas, Paint paint, TextPaint textPaint, int seriesIndex, int startX,
      int endX, int startY, int endY, float gridOffset, int renderHostChartIndex, StudyConfig study) {
    // Nothing is drawn, and no item positions are updated, unless the point selection is active.
    if (!pointSelection.isActive()) {
      return;
    }

    canvas.getClipBounds();

    HashMap<Integer, List<Point>> draggable = new HashMap<Integer, List<Point>>();

    int currentChartIndex = 0;
    for (Integer chartKey : renderer.getSeriesLayout().getIndices()) {
      int chartIndex = chartKey;
      List<Point> chartDragPoints = new ArrayList<Point>();

      ArrayList<ChartItem> chartItems = pointSelection.pointsBySeries.get(chartIndex);
      if ((chartItems == null) || ((seriesIndex != -1) && (seriesIndex != chartIndex))) {
        continue;
      }

      // Iterates a shallow copy of the list; the item objects are still the shared ones and are
      // updated below.
      chartItems = (ArrayList<ChartItem>) chartItems.clone();
      // Items are projected on the scale mapped to this panel, not on the panel index itself.
      int renderStyleIndex = renderer.getScaleForPanel(chartIndex);

      Rect panelRect = renderer.getSeriesLayout().getRect(chartIndex);

      canvas.save();
      canvas.clipRect(panelRect);

      // The path effect is saved here and restored once this panel's items are drawn, so dash
      // settings made by an item's drawing do not carry over to the next panel.
      PathEffect renderEffect = paint.getPathEffect();

      for (ChartItem item : chartItems) {
        if (!item.isVisible()) {
          continue;
        }
        // Counts visible items across all panels, starting at 1; the count goes to drawItem as its
        // chartIndex.
        currentChartIndex++;

        paint.setColor(item.getColor());

        // A Fib item whose start x is still 0 gets its x from the study's index for the item's
        // period.
        if ((study != null) && (item.getStart().mX == 0.0) && (item instanceof FibDrawable)) {
          item.getStart().mX = study.findIndex(((FibDrawable) item).getPeriod());
        }

        // Past-end state is resolved before projecting, so points anchored beyond the last bar are
        // placed at their current index.
        applyTimeOffset(study, item.getStart(), item.getTime());
        applyTimeOffset(study, item.getEnd(), item.getTime());
        shiftAnchoredPoints(study, item);

        float[] p1 = renderer.toScreenPoint(new double[] {item.getStart().mX, item.getStart().mY},
            renderStyleIndex, chartIndex);

        float[] p2 = renderer.toScreenPoint(new double[] {item.getEnd().mX, item.getEnd().mY},
            renderStyleIndex, chartIndex);

        // After projecting, the item records the study's last buffered primary value and both ends
        // recompute whether they lie past the last bar.
        if (study != null) {
          item.setLastTime(study.getBufferedPrimary()[study.getBufferedPrimary().length - 1]);
          updateOverflow(study, item.getStart());
          updateOverflow(study, item.getEnd());
        }

        // Handles are drawn only for the selected item during a drag, and only when the selected
        // series differs from renderHostChartIndex; drawChart passes -1 for it.
        if ((item.isSelected()) && (pointSelection.isDragging()) && (pointSelection.selectedSeries != renderHostChartIndex)) {

          for (Point dragItem : item.getPoints()) {
            if (dragItem.isDraggable) {
              float[] dragPoints = renderer.toScreenPoint(new double[] {dragItem.mX, dragItem.mY},
                  renderStyleIndex, chartIndex);

              // Handle circles use the renderer's point size as radius and the same gridOffset as
              // the series.
              canvas.drawCircle(dragPoints[0] + gridOffset, dragPoints[1], (int) renderer.getPointSize(), paint);

              if (dragItem.isSelected()) {
                chartDragPoints.add(dragItem);
              }
            }
          }
        }
        drawItem(canvas, paint, textPaint, item, currentChartIndex, p1, p2, chartIndex, renderStyleIndex, startX,
            endX, panelRect.top, panelRect.bottom, gridOffset);
      }

      paint.setPathEffect(renderEffect);
      if (chartDragPoints.size() > 0) {
        draggable.put(chartIndex, chartDragPoints);
      }

      canvas.restore();
    }

    if (pointSelection.isEnabled()) {
      for (Integer chartKey : draggable.keySet()) {
        int chartIndex = chartKey;

        for (Point dragItem : draggable.get(chartIndex)) {
          drawPointLabel(canvas, paint, textPaint, chartIndex, startX, endX, startY, endY, gridOffset, dragItem);
        }
      }
    }
  }

  /**
   * For each point marked past the end, and only while no drag is in progress, sets x to the study
   * index of the item's time plus the stored bar count. For example, index 120 and 3 bars past the
   * end give x = 123. A negative index, or a negative sum, leaves x unchanged. The study must not
   * be null when any point is past the end.
   */
  public final void shiftAnchoredPoints(StudyConfig study, ChartItem item) {
    for (Point dragPoint : item.getPoints()) {
      if (dragPoint.isPastEnd() && !pointSelection.isDragging()) {
        int studyIndex = study.findIndex(item.getTime());

        if (studyIndex >= 0) {
          int value = studyIndex + dragPoint.getBarsPastEnd();

          if (value >= 0) {
            dragPoint.setX(value);
          }
        }
      }
    }
  }

  /**
   * Records the study's last index and flags the point as past the end when x exceeds the study
   * size. With 100 bars, x = 103 gives 4 bars past the end. x = 100 is not flagged and gets a
   * count of 0.
   */
  public final void updateOverflow(StudyConfig study, Point item) {
    item.setLastIndex(study.size2() - 1);

    if (item.mX > study.size2()) {
      item.setPastEnd(true);
      item.setBarsPastEnd((int) (item.mX + 1.0 - study.size2()));
    } else {
      item.setPastEnd(false);
      item.setBarsPastEnd(0);
    }
  }

  /**
   * Only points whose x is still 0 are handled: when the point's mIdX is later than openTime, the
   * difference divided by depth * 1000 becomes its bars past the end. A difference of 330000 with
   * depth 60 gives 5, since the result is truncated.
   */
  public final void applyTimeOffset(StudyConfig study, Point item, double openTime) {
    if (item.mX == 0.0) {
      double lost = item.mIdX - openTime;
      if (lost > 0.0) {
        item.setPastEnd(true);
        item.setBarsPastEnd((int) ((long) lost / (study.getDepth() * 1000)));
      }
    }
  }

  /**
   * Draws the item as a line extended across the panel from startX to endX, using the y values
   * that getLineYAt returns at each edge for the line through p1 and p2. xStart and xEnd hold
   * those y values. A selected item draws 4 px wide during a drag, and the stroke is then reset to
   * 0, a hairline.
   */
  public void drawItem(Canvas canvas, Paint paint, TextPaint textPaint, ChartItem item,
      int chartIndex, float[] p1, float[] p2, int seriesIndex, int renderIndex, int startX, int endX,
      int startY, int endY, float gridOffset) {
    double xEnd = renderer.getLineYAt(p1, p2, endX);
    double xStart = renderer.getLineYAt(p1, p2, startX);

    float startPointX = startX;
    float endPointX = endX;

    // Vertical items span the whole panel
    if (item.getStart().mX == item.getEnd().mX) {
      xEnd = startY;
      xStart = endY;

      startPointX = p1[0];
      endPointX = startPointX;
    }

    if ((item.isSelected()) && (pointSelection.isDragging())) {
      paint.setStrokeWidth(4.0F);
    }
    canvas.drawLine(startPointX + gridOffset, (float) xStart,
        endPointX + gridOffset, (float) xEnd, paint);

    paint.setStrokeWidth(0.0F);
  }

  /**
   * Draws the four edges in the grid colour, and only when the frame is enabled.
   */
  public void drawFrame(Canvas canvas, Paint paint, int startX, int startY, int endX, int endY) {
    if (renderer.isShowFrame()) {
      paint.setColor(renderer.getGridColor());
      canvas.drawLine(startX, endY, endX, endY, paint);
      canvas.drawLine(startX, startY, endX, startY, paint);
      canvas.drawLine(endX, startY, endX, endY, paint);
      canvas.drawLine(startX, startY, startX, endY, paint);
    }
  }

  /**
   * Delegates tick selection to ChartUtils.computeTicks; subclasses can override it to change the
   * x tick set.
   */
  public List<Double> getLabels(double startX, double endX, int numLabels) {
    return ChartUtils.computeTicks(startX, endX, numLabels);
  }

  /**
   * Applies the style's stroke to the paint before drawSeriesShape and restores the saved cap,
   * join, miter, style and path effect afterwards. During the shape the style is FILL_AND_STROKE,
   * with a dash effect only when the stroke has intervals. Without a stroke the paint is left as
   * it is. The text size and centre alignment set after the shape are not restored.
   */
  public void drawStyledSeries(ChartSeries series, Canvas canvas, Paint paint, float[] xPoints,
      float[] yPoints, SeriesStyle renderStyle, float baseY, int chartIndex, int renderIndex, int count) {
    BasicStroke stroke = renderStyle.getStroke();

    Paint.Cap capType = paint.getStrokeCap();

    Paint.Join joinType = paint.getStrokeJoin();

    float miter = paint.getStrokeMiter();

    PathEffect oldEffect = paint.getPathEffect();

    Paint.Style oldStyle = paint.getStyle();

    if (stroke != null) {
      DashPathEffect effect = null;
      if (stroke.getIntervals() != null) {
        effect = new DashPathEffect(stroke.getIntervals(), stroke.getPhase());
      }
      restorePaint(stroke.getCap(), stroke.getJoin(), stroke.getMiter(), Paint.Style.FILL_AND_STROKE, effect, paint);
    }

    drawSeriesShape(canvas, paint, xPoints, yPoints, renderStyle, baseY, chartIndex, renderIndex, count);

    paint.setTextSize(renderStyle.getSize());
    paint.setTextAlign(Paint.Align.CENTER);

    if (stroke != null) {
      restorePaint(capType, joinType, miter, oldStyle, oldEffect, paint);
    }
  }

  /**
   * Sets all five properties together; it serves both to apply a stroke and to undo it.
   */
  public final void restorePaint(Paint.Cap capType, Paint.Join joinType, float miter, Paint.Style oldStyle,
      PathEffect oldEffect, Paint paint) {
    paint.setStrokeCap(capType);
    paint.setStrokeJoin(joinType);
    paint.setStrokeMiter(miter);
    paint.setPathEffect(oldEffect);
    paint.setStyle(oldStyle);
  }

  /**
   * Places each tick at startX + (label - minX) * ppuX; with startX 40, minX 100 and ppuX 5, label
   * 150 lands at 290. The tick mark extends a third of the text size below endY and the text sits
   * 4/3 of it below. The vertical grid follows isShowGrid, and silent labels are then drawn by
   * drawGridTicks.
   */
  public void drawXLabels(List<Double> xLabels, Double[] silentXLabels, Canvas canvas, Paint paint, float startX,
      int startY, int endY, double ppuX, double minX, double maxX) {
    int length = xLabels.size();
    boolean showLabels = renderer.isShowLabels();
    boolean showGridY = renderer.isShowGrid();

    paint.setTextSize(renderer.getLabelsTextSize());

    float pixelLabelSpace = renderer.getLabelsTextSize();

    for (int i = 0; i < length; i++) {
      double label = xLabels.get(i).doubleValue();
      float xLabel = (float) (startX + (label - minX) * ppuX);

      if (showLabels) {
        paint.setColor(renderer.getXLabelsColor());
        canvas.drawLine(xLabel, endY, xLabel, endY + pixelLabelSpace / 3.0F, paint);

        // Write the label underneath the tick
        drawSpacedText(canvas, formatValue(label), xLabel, endY + 4.0F * pixelLabelSpace / 3.0F, paint,
            (int) pixelLabelSpace);
      }

      if (showGridY) {
        paint.setColor(renderer.getGridColor());
        canvas.drawLine(xLabel, endY, xLabel, startY, paint);
      }
    }

    drawGridTicks(silentXLabels, canvas, paint, showLabels, startX, startY, endY, ppuX, minX, maxX);
  }

  /**
   * Draws the renderer's extra labelled x positions that fall within [minX, maxX], only when
   * labels are shown, using renderer.getXTextLabel for their text. Their grid lines follow
   * isShowGridY rather than the isShowGrid flag that drawXLabels uses.
   */
  public void drawGridTicks(Double[] silentXLabels, Canvas canvas, Paint paint, boolean showLabels,
      float startX, int startY, int endY, double ppuX, double minX, double maxX) {
    boolean showGridY = renderer.isShowGridY();

    float space = renderer.getLabelsTextSize();

    if (showLabels) {
      paint.setColor(renderer.getXLabelsColor());

      for (Double gridLine : silentXLabels) {
        if ((minX <= gridLine) && (gridLine <= maxX)) {
          float gridX = (float) (startX + (gridLine - minX) * ppuX);
          paint.setColor(renderer.getXLabelsColor());

          canvas.drawLine(gridX, endY, gridX, endY + space / 3.0F, paint);
          paint.setColor(renderer.labelsColor);

          canvas.drawText(renderer.getXTextLabel(gridLine), gridX, endY + 4.0F * space / 3.0F, paint);

          if (showGridY) {
            paint.setColor(renderer.getGridColor());
            canvas.drawLine(gridX, endY, gridX, startY, paint);
          }
        }
      }
    }
  }

  /**
   * Draws one scale's tick labels, grid lines and right-edge ticks, and returns early unless that
   * scale's label flag is set to true. Left-aligned labels start at widthL beside a filled touch
   * strip tickLength wide, and are shifted by tickLength when the axis is right-aligned. Other
   * labels start at widthR, or at widthR + tickLength for a right-aligned axis. A centred axis
   * places text at x 0.
   */
  public void drawYLabels(List<Double> yLabels, Canvas canvas, Paint paint, int axis, int widthL, int widthR,
      int heightT, int heightB, boolean round) {
    Boolean showLabels = renderer.isShowYLabels(axis);

    if ((showLabels == null) || (!showLabels)) {
      return;
    }

    float tickLength = renderer.touchArea * 2.0F;
    boolean showGridX = renderer.isShowYLabels();

    float labelYOffset = renderer.getLabelsTextSize() / 3.0F;
    float labelXOffset;

    Paint.Align labelAlign = renderer.getYLabelsAlign(axis);
    Paint.Align tickAlign = renderer.getYAxisAlign(axis);

    if (labelAlign == Paint.Align.LEFT) {
      labelXOffset = widthL;

      drawSelectionBox(canvas, paint, labelXOffset, heightT, heightB, tickLength);

      if (tickAlign == Paint.Align.RIGHT) {
        labelXOffset += tickLength;
      } else if (tickAlign != Paint.Align.LEFT) {
        labelXOffset = 0.0F;
      }
    } else if (tickAlign == Paint.Align.RIGHT) {
      labelXOffset = widthR + tickLength;
    } else if (tickAlign == Paint.Align.LEFT) {
      labelXOffset = widthR;
    } else {
      labelXOffset = 0.0F;
    }

    paint.setTextAlign(tickAlign);
    paint.setTextSize(renderer.getLabelsTextSize());

    int length = yLabels.size();

    int position = renderer.getPanelForScale(axis);

    for (int i = 0; i < length; i++) {
      double label = yLabels.get(i).doubleValue();
      // Values that carry marker text get no label, since drawYAxisMarkers draws them in a box.
      boolean isSilent = renderer.getMarkerText(Double.valueOf(label), axis) != null;
      // Labels are projected on the panel that the scale maps to, so scales sharing a panel use
      // its height.
      float yText = renderer.toScreenPoint(new double[] {0.0, label}, axis, position)[1];

      if ((showLabels) && (!isSilent)) {
        paint.setColor(renderer.getYLabelsColor(axis));
        paint.setColor(renderer.labelsColor);

        // Rounded labels are abbreviated using roundType; others use the plain value format.
        if (round) {
          canvas.drawText(ChartUtils.formatAbbreviated(label, roundType, true), labelXOffset, yText + labelYOffset,
              paint);
        } else {
          canvas.drawText(ChartUtils.formatValue(label), labelXOffset, yText + labelYOffset, paint);
        }
      }

      // Horizontal grid lines follow the renderer-wide isShowYLabels flag, not a grid flag.
      if (showGridX) {
        paint.setColor(renderer.getGridColor());

        canvas.drawLine(widthL, yText, widthR, yText, paint);
      }

      // A 5 px tick is drawn at the right plot edge for each label, in the colour last set on the
      // paint.
      canvas.drawLine(widthR - 5, yText, widthR, yText, paint);
    }
  }

  /**
   * Fills a tickLength-wide strip from heightT to heightB in the pressed colour. The paint is left
   * in FILL_AND_STROKE style with that colour, and callers set their own colour afterwards.
   */
  public final void drawSelectionBox(Canvas canvas, Paint paint, float labelXOffset, float heightT,
      float heightB, float tickLength) {
    paint.setColor(renderer.pressedColor);
    paint.setStyle(Paint.Style.FILL_AND_STROKE);

    Path path = new Path();
    path.setFillType(Path.FillType.EVEN_ODD);
    path.moveTo(labelXOffset, heightT);

    float boxRight = tickLength + labelXOffset;

    path.lineTo(boxRight, heightT);
    path.lineTo(boxRight, heightB);
    path.lineTo(labelXOffset, heightB);

    path.close();

    canvas.drawPath(path, paint);
  }

  /**
   * Draws the touch controls of one panel: a top-left corner triangle, a bottom-right resize grip,
   * a right-edge highlight and a centre handle. Each is filled in the pressed colour when the
   * layout's state marks this axis. i is the panel's 1-based position, rectLength the number of
   * panels and chartSize the number with positive height. The edges are inset by 1 px and the
   * stroke width is reset to 0 at the end.
   */
  public void drawPanelControls(Canvas canvas, Paint paint, int axis, int i, int rectLength,
      int chartSize, int heightB, int heightT, int widthL, int widthR) {
    paint.setStrokeWidth(1.0F);

    paint.setColor(renderer.labelsColor);
    widthR -= 1;
    widthL += 1;
    float size = renderer.touchArea * 2.0F;

    // The top corner appears only with more than one panel; it is filled while the layout is
    // visible and this axis is its hover index.
    if (rectLength > 1) { // Draw top corner
      if ((renderer.getSeriesLayout().visible) && (axis == renderer.getSeriesLayout().hoverIndex)) {
        paint.setColor(renderer.pressedColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(widthL + 1.0F, heightT);
        path.lineTo(widthL + size, heightT);
        path.lineTo(widthL + 1.0F, heightT + size);
        path.lineTo(widthL + 1.0F, heightT);
        path.close();

        canvas.drawPath(path, paint);
      }

      canvas.drawLine(widthL + 1.0F, heightT, widthL + size, heightT, paint);
      canvas.drawLine(widthL + 1.0F, heightT, widthL + 1.0F, heightT + size, paint);
      canvas.drawLine(widthL + 1.0F, heightT + size, widthL + size, heightT, paint);
    }

    SeriesLayout seriesLayout = renderer.getSeriesLayout();
    // With touchArea 15, size is 30 and increment 3, so the grip's diagonals start 3, 6 and 9 px
    // from the corner.
    int increment = (int) (size / 10.0F);
    // The bottom grip is skipped on the last panel and when only one panel has height.
    if ((chartSize > 1) && (i != rectLength)) { // Draw bottom corner
      if ((seriesLayout.changed) && (seriesLayout.isFirstIndex(axis))) {
        paint.setColor(renderer.pressedColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(widthR - 2.0F, heightB);
        path.lineTo(widthR - size, heightB);
        path.lineTo(widthR - 2.0F, heightB - size);
        path.close();

        canvas.drawPath(path, paint);
      }

      canvas.drawLine(widthR - size, heightB, widthR - 1.0F, heightB, paint);
      canvas.drawLine(widthR - 1.0F, heightB - size, widthR - 1.0F, heightB, paint);
      for (int j = 1; j < 4; j++) {
        canvas.drawLine(widthR - j * increment - 1.0F, heightB, widthR - 1.0F, heightB - (increment * j),
            paint);
      }

    }

    if ((seriesLayout.selectedFlag) && (seriesLayout.isSelected(axis))) { // Highlight right edge
      paint.setColor(renderer.pressedColor);
      paint.setStyle(Paint.Style.FILL_AND_STROKE);

      Path path = new Path();
      path.setFillType(Path.FillType.EVEN_ODD);
      path.moveTo(widthR - 1.0F, heightT + 1.0F);
      path.lineTo(widthR - size, heightT + 1.0F);
      path.lineTo(widthR - size, heightB - 1.0F);
      path.lineTo(widthR - 1.0F, heightB - 1.0F);
      path.close();

      canvas.drawPath(path, paint);
    }

    // The centre handle is shown only for a scale that is not auto-ranged while vertical fit is
    // visible. With size 32 its bars sit at 0, ±4 and ±8 px from the centre line and the arrow
    // tips at ±16 px.
    if ((!renderer.isAutoRange(Integer.valueOf(axis))) && (renderer.isVerticalFitVisible())) { // Draw centre handle
      float first = size / 8.0F;
      float third = size / 4.0F;
      float half = size / 2.0F;

      int centreLine = ((heightB - heightT) / 2) + heightT;

      if (seriesLayout.centered && axis == seriesLayout.dragIndex) {
        paint.setColor(renderer.pressedColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(widthR - 2.0F, centreLine - third);
        path.lineTo(widthR - size, centreLine - third);
        path.lineTo(widthR - half, centreLine - half);
        path.lineTo(widthR - 2.0F, centreLine - third);
        path.close();

        canvas.drawPath(path, paint);

        path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(widthR - 2.0F, centreLine + third);
        path.lineTo(widthR - size, centreLine + third);
        path.lineTo(widthR - half, centreLine + half);
        path.lineTo(widthR - 2.0F, centreLine + third);
        path.close();

        canvas.drawPath(path, paint);
      }

      canvas.drawLine(widthR - size, centreLine - third, widthR, centreLine - third, paint);
      canvas.drawLine(widthR - 1.0F, centreLine - third, widthR - 1.0F - half, centreLine - half, paint);
      canvas.drawLine(widthR - 1.0F - size, centreLine - third, widthR - 1.0F - half, centreLine - half,
          paint);

      canvas.drawLine(widthR - size, centreLine - first, widthR - 1.0F, centreLine - first, paint);
      canvas.drawLine(widthR - size, centreLine, widthR - 1.0F, centreLine, paint);
      canvas.drawLine(widthR - size, centreLine + first, widthR - 1.0F, centreLine + first, paint);
      canvas.drawLine(widthR - size, centreLine + third, widthR - 1.0F, centreLine + third, paint);

      canvas.drawLine(widthR - 1.0F - size, centreLine + third, widthR - 1.0F - half, centreLine + half,
          paint);
      canvas.drawLine(widthR - 1.0F, centreLine + third, widthR - 1.0F - half, centreLine + half, paint);
    }

    paint.setStrokeWidth(0.0F);
  }

  /**
   * Draws each marker of a scale as a dashed line across the plot, with a box at the left or right
   * edge holding its text. Marker keys are used directly as pixel y values; drawSeriesLines stores
   * them as the pixel y of a series' last value. The markers are sorted so that stacking proceeds
   * from top to bottom.
   */
  public void drawYAxisMarkers(int axis, Canvas canvas, Paint paint, int widthL, int widthR,
      int chartWidth, float gridOffset, boolean round) {
    float rightPadding = renderer.getMargins()[3];
    int leftPadding = renderer.getMargins()[1];

    float labelYOffset = renderer.getLabelsTextSize() / 3.0F;

    Paint.Align labelAlign = renderer.getYLabelsAlign(axis);

    paint.setStyle(Paint.Style.FILL);
    paint.setTextSize(renderer.getLabelsTextSize());

    float halfHeight = renderer.getLabelsTextSize() / 2.0F;

    Double[] markerValues = renderer.getMarkers(axis);

    Arrays.sort(markerValues);

    // Only right-aligned labels move lastY forward; in other alignments nextLastY is reset to
    // lastY, so boxes are never stacked.
    float lastY = Float.MIN_VALUE;

    for (Double markerValue : markerValues) {
      float yValue = markerValue.floatValue();
      float nextLastY = markerValue.floatValue();
      float textY;

      // Right-aligned markers are pushed down so they do not overlap
      if (labelAlign == Paint.Align.RIGHT) {
        // A box that would overlap the previous one moves one text height below it: with text size
        // 20, markers at 100 and 105 draw their boxes at 100 and 120.
        if ((nextLastY - halfHeight) < (lastY + halfHeight)) {
          nextLastY = lastY + (halfHeight * 2.0F);
        }
        textY = nextLastY;
      } else {
        textY = nextLastY;
        nextLastY = lastY;
      }

      String text = renderer.getMarkerText(markerValue, axis);

      paint.setColor(renderer.getMarkerColor(markerValue, axis).intValue());
      PathEffect renderEffect = paint.getPathEffect();
      int box = (int) (renderer.touchArea * 2.0F);
      if (labelAlign == Paint.Align.LEFT) {
        paint.setPathEffect(renderer.getAnnotationPath());

        canvas.drawLine(widthL + rightPadding, yValue, widthR, yValue, paint);

        paint.setPathEffect(renderEffect);

        canvas.drawRect(widthL + 1, textY + halfHeight, widthL + box, textY - halfHeight, paint);
      } else {
        paint.setPathEffect(renderer.getAnnotationPath());

        canvas.drawLine(widthL, yValue, widthR, yValue, paint);

        paint.setPathEffect(renderEffect);

        canvas.drawRect(widthR, textY + halfHeight, widthR + box, textY - halfHeight, paint);
      }

      Paint.Align tickAlign = renderer.getYAxisAlign(axis);
      paint.setTextAlign(tickAlign);

      // The text colour is white on a dark box and black on a light one, chosen from the marker
      // colour just applied.
      paint.setColor(ColorUtils.isDark(paint.getColor()) ? Color.WHITE : Color.BLACK);

      // Rounded markers turn the stored text back into a number and re-abbreviate it with
      // roundType.
      double parsedValue = ChartUtils.parseValue(text);

      if (round) {
        text = ChartUtils.formatAbbreviated(parsedValue, roundType, false);
      }

      if (labelAlign == Paint.Align.LEFT) {
        canvas.drawText(text, widthL, textY + labelYOffset, paint);
      } else {
        canvas.drawText(text, widthR + box, textY + labelYOffset, paint);
      }

      lastY = nextLastY;
    }
  }

  public XYMultipleSeriesRenderer getRenderer() {
    return renderer;
  }

  public XYMultipleSeriesDataset getDataset() {
    return dataset;
  }

  /**
   * Projects every series into panel pixels and draws it through drawStyledSeries, clipped to its
   * panel. It returns whether any series got past the skip checks. y values are interleaved: value
   * k of x point m goes to yPoints[(m - minX) * numValues + k], so with 4 values, point minX + 2
   * and k = 1 it lands at slot 9. Both arrays are reused across series and only grow.
   */
  public boolean drawSeriesLines(Canvas canvas, Paint paint, int length, int minX, int maxX,
      float gridOffset) {
    canvas.save();

    minX = Math.max(0, minX);

    double ppuX = renderer.ppuX;

    float[] yPoints = null;
    float[] xPoints = null;

    boolean drawn = false;

    // The x positions are shared between series once filled
    boolean xPointsFilled = false;

    for (int i = 0; i < length; i++) {
      SeriesStyle ss = renderer.getSeriesRendererAt(i);

      ss.setStartIndex(minX);

      ChartSeries chartSeries = dataset.getSeriesAt(i);

      int position = ss.getPosition();

      int labelAxis = ss.getLabelCount();

      Rect panelRect = renderer.getSeriesLayout().getRect(labelAxis);
      // Pixels per y unit: a 400 px panel over the range 10..30 gives 20. A value of 0 (for
      // example, a panel of zero height) skips the series.
      double baseValue = (float) (panelRect.height() / (renderer.getYAxisMax(position) - renderer.getYAxisMin(position)));

      ss.baseValue = baseValue;

      double bottom = renderer.getYAxisMin(position);

      if (baseValue == 0.0) {
        continue;
      }

      int n = chartSeries.size2();

      double[][] chartSeriesData = chartSeries.getData().getSeries();

      if ((n == 0) || (minX > n) || (chartSeriesData.length == 0)) {
        continue;
      }

      // maxX is never raised again, so each later series is cut to the shortest length seen so
      // far.
      if (maxX >= n) {
        maxX = n - 1;
      }

      int startIndex = ss.getColor();
      int seriesIndex = startIndex > minX ? startIndex - minX : 0;
      int count = maxX - minX + 1;

      int[] valueIndices = ss.getColors();

      int numValues = valueIndices.length;

      if ((yPoints == null) || (yPoints.length < numValues * count)) {
        yPoints = new float[numValues * count];
      }

      int start = -numValues;

      int panelLeft = renderer.getSeriesLayout().getRect(labelAxis).left;
      double panelBottom = renderer.getSeriesLayout().getRect(labelAxis).bottom;

      // The pixel y of value 0: with panel bottom 500, range minimum 10 and 20 px per unit it is
      // 700, below the panel.
      float baseY = (float) (panelBottom - (0.0 - bottom) * baseValue);

      if ((xPoints == null) || (xPoints.length < count)) {
        xPoints = new float[count];
        xPointsFilled = false;
      }

      int m;
      int j;

      // x positions are filled only by the first series drawn, or again after the array grows;
      // later series reuse them starting from that panel's left edge plus gridOffset.
      if (!xPointsFilled) {
        float x = panelLeft + gridOffset;

        double[] series = chartSeriesData[valueIndices[0]];

        int last = Math.min(maxX, series.length - 1);

        m = minX;
        j = start;

        for (; m <= last; m++) {
          xPoints[m - minX] = x;
          x = (float) (x + ppuX);

          j += numValues;
          // With panel bottom 500, minimum 10 and 20 px per unit, a value of 25 maps to 500 - 15 *
          // 20 = 200.
          yPoints[j] = (float) (panelBottom - (series[m] - bottom) * baseValue);
        }

        for (int k = 1; k < numValues; k++) {
          series = chartSeriesData[valueIndices[k]];

          last = Math.min(maxX, series.length - 1);

          j = start + k;

          for (m = minX; m <= last; m++) {
            j += numValues;
            yPoints[j] = (float) (panelBottom - (series[m] - bottom) * baseValue);
          }
        }

        xPointsFilled = true;
      } else {
        j = start;
        m = 0;

        for (int k = 0; k < numValues; k++) {
          double[] series = chartSeriesData[valueIndices[k]];

          int last = Math.min(maxX, series.length - 1);

          j = start + k;

          for (m = minX; m <= last; m++) {
            j += numValues;
            yPoints[j] = (float) (panelBottom - (series[m] - bottom) * baseValue);
          }
        }
      }

      // After the loops, j is the last written slot and m - 1 the last index. When the style's
      // mode is not -1, the marker uses that slot's pixel y as key and the mode array's last value
      // as text, coloured with the style's getColor().
      if ((yPoints.length > 0) && (j >= 0)) {
        int valueIndex = ss.mode;
        if (valueIndex != -1) {
          String text = ChartUtils.formatValue(chartSeriesData[valueIndex][m - 1]);
          renderer.setMarker(yPoints[j], text, position);
          renderer.setMarkerColor(yPoints[j], Integer.valueOf(ss.getColor()), position);
        }

        canvas.save();
        canvas.clipRect(panelRect);
        drawStyledSeries(chartSeries, canvas, paint, xPoints, yPoints, ss, baseY, i, seriesIndex, count);
        canvas.restore();
      }

      drawn = true;
    }

    canvas.restore();

    return drawn;
  }

  /**
   * Reads the filled flag of the first series' style; setHighlighted writes the same flag.
   */
  @Override
  public boolean isHighlighted() {
    return renderer.getSeriesRendererAt(0).isFilled();
  }

  @Override
  public void setHighlighted(boolean highlighted) {
    renderer.getSeriesRendererAt(0).setFilled(highlighted);
  }

  /**
   * Scans every value array of the first series at indices within xRange / 2 + 1 of x, truncated
   * to an int, and returns true at the first value within tolerance of y. With x 50 and xRange 10
   * it checks indices 44 to 55, capped at the series length.
   */
  public boolean hasValueNear(double x, double y, double xRange, double tolerance) {
    ChartSeries series = dataset.getSeriesAt(0);
    int arrayLength = series.size2();

    double range = (int) ((xRange / 2.0) + 1.0);
    int startIdx = Math.max(0, (int) (x - range));
    int endIdx = (int) Math.min(x + range, (double) arrayLength);
    for (int i = startIdx; i < endIdx; i++) {
      for (int j = 0; j < series.getData().getSeries().length; j++) {
        double value = series.getData().getSeries()[j][i];

        if (Math.abs(value - y) <= tolerance) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Returns null here; subclasses can return a ChartInstrument.
   */
  public ChartInstrument getLabelStyle() {
    return null;
  }

  /**
   * Empty here; drawChart calls it with maxX because isOverlayEnabled returns true.
   */
  public void drawOverlay(int i) {

  }

  public boolean isOverlayEnabled() {
    return true;
  }
}
