/*
 * Combines several child XY chart renderers into one chart. addChart merges each child's series
 * and series renderers into this chart's own dataset and renderer and links the child back through
 * setNextRenderer. Drawing and legend calls pick the child by index and delegate to it with index
 * 0. Series are grouped into panels by their label count, and the panel layout is recomputed
 * whenever a new group appears or a removed group is no longer used. replaceChart swaps a child in
 * place by inserting the new series before removing the old ones.
 */
package app.chart.xy;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;

import app.chart.ChartSeries;
import chart.style.SeriesStyle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public abstract class CombinedChart extends AbstractXYChartRenderer {
    /**
     * The combined chart renderers.
     */
    public final List<AbstractXYChartRenderer> charts;


    /**
     * The child list starts with capacity 1 and grows as charts are added.
     */
    public CombinedChart(XYMultipleSeriesDataset dataset,
                         XYMultipleSeriesRenderer renderer) {
        super(dataset, renderer);
        charts = new ArrayList<AbstractXYChartRenderer>(1);

    }

    @Override
    public void drawStyledSeries(ChartSeries istyle, Canvas canvas, Paint paint,
                                 float[] points, float[] val, SeriesStyle style, float yAxisValue,
                                 int seriesIndex, int startIndex, int pointsCount) {

        // each series index selects the combined chart that draws it
        AbstractXYChartRenderer chartRenderer = charts.get(seriesIndex);
        // The child receives 0 as its series index, so it draws as if this were its first series.
        chartRenderer.drawSeriesShape(canvas, paint, points, val, style, yAxisValue, 0, startIndex, pointsCount);
    }

    public final void addChart(AbstractXYChartRenderer chartRenderer) {
        XYMultipleSeriesDataset chartDataset = chartRenderer.getDataset();
        XYMultipleSeriesRenderer chartRenderers = chartRenderer.getRenderer();
        charts.add(chartRenderer);
        // Links the child back to this combined chart.
        chartRenderer.setNextRenderer(this);

        // An empty plot layout forces a relayout even when every label group already exists.
        boolean rescale = getPlotBounds().getCount() == 0;

        for (int i = 0; i < chartDataset.getSeriesCount(); i++) {
            ChartSeries series = chartDataset.getSeriesAt(i);
            SeriesStyle seriesRenderer = chartRenderers.getSeriesRendererAt(i);

            int labelCount = seriesRenderer.getLabelCount();
            int position = seriesRenderer.getPosition();
            // newAxis is true when the series' label group has no panel yet; newPosition is true
            // when its Y scale position is not yet known to the combined renderer.
            boolean newAxis = !renderer.getSeriesLayout().getIndices().contains(labelCount);
            boolean newPosition = !renderer.getScales().contains(position);
            if (newAxis) {
                rescale = true;
            }
            if (newPosition) {
                // getYLabels returns an object that may be null, and the check avoids unboxing
                // null into the int.
                if (chartRenderers.getYLabels(position) != null) {
                    int axisIndex = chartRenderers.getYLabels(position);
                    renderer.setYLabels(axisIndex, position);
                }
                // A series that opens a new panel gets right-aligned labels and the axis alignment
                // of scale 0. One that joins an existing panel is aligned left on both.
                if (newAxis) {
                    renderer.setYLabelsAlign(Align.RIGHT, position);
                    renderer.setYAxisAlign(renderer.getYAxisAlign(0), position);
                } else {
                    renderer.setYLabelsAlign(Align.LEFT, position);
                    renderer.setYAxisAlign(Align.LEFT, position);
                }
                // Y labels are shown only for a position that starts a new panel.
                renderer.setShowYLabels(position, Boolean.valueOf(newAxis));
            }
            // The child's series and renderers are appended after the existing ones, so their
            // indexes follow any charts added earlier.
            dataset.addSeries(series);
            renderer.addSeriesRenderer(seriesRenderer);

        }

        if (rescale) {
            if (renderer.isShowLegend()) {
                renderer.getLegendHeight();
            }
            // The Rect takes margins 1, 0, 3 and 2 as its left, top, right and bottom.
            Rect rect = new Rect(renderer.getMargins()[1], renderer.getMargins()[0], renderer.getMargins()[3], renderer.getMargins()[2]);
            renderer.getSeriesLayout().layoutRects(getSeriesIndexes(), rect);
        }
    }

    public final void removeChart(AbstractXYChartRenderer chartRenderer) {
        XYMultipleSeriesDataset chartDataset = chartRenderer.getDataset();
        DefaultRenderer renderers = chartRenderer.getRenderer();
        Set<Integer> seriesToCheck = new HashSet<Integer>();

        for (int i = 0; i < chartDataset.getSeriesCount(); i++) {
            ChartSeries series = chartDataset.getSeriesAt(i);
            SeriesStyle seriesRenderer = renderers.getSeriesRendererAt(i);
            // Removes each of the child's series and renderers from the combined dataset and
            // renderer, and records the label groups they belonged to.
            dataset.removeSeries(series);
            renderer.removeSeriesRenderer(seriesRenderer);
            seriesToCheck.add(seriesRenderer.getLabelCount());
        }

        // Removing an object that is not in the list leaves it unchanged, which matters when
        // replaceChart has already swapped it out.
        charts.remove(chartRenderer);

        // relayout when a removed label group is no longer used by the remaining series
        boolean rescale = false;
        Set<Integer> seriesIndex = getSeriesIndexes();
        for (Integer index : seriesToCheck) {
            if (!seriesIndex.contains(index)) {
                rescale = true;
                break;
            }
        }
        if (rescale) {
            if (renderer.isShowLegend()) {
                renderer.getLegendHeight();
            }

            Rect rect = new Rect(renderer.getMargins()[1], renderer.getMargins()[0], renderer.getMargins()[3], renderer.getMargins()[2]);
            renderer.getSeriesLayout().layoutRects(seriesIndex, rect);
        } else {
            // Each recorded group that is still in use needs a scale with right-aligned labels. If
            // none of its scales has one, the first scale found is switched to right-aligned
            // labels, a left axis and auto range. Example: a group with scale 2 aligned right and
            // scale 3 aligned left loses scale 2, so scale 3 becomes right-aligned.
            for (Integer index : seriesToCheck) {
                boolean hasOpposite = false;
                Integer labelSeries = -1;
                for (Integer i : renderer.getScalesInPanel(index)) {
                    if (labelSeries == -1) {
                        labelSeries = i;
                    }
                    if (renderer.getYLabelsAlign(i) == Align.RIGHT) {
                        hasOpposite = true;
                        break;
                    }
                }
                if (!hasOpposite) {
                    renderer.setYLabelsAlign(Align.RIGHT, labelSeries);
                    renderer.setYAxisAlign(Align.LEFT, labelSeries);
                    renderer.setAutoRange(labelSeries, Boolean.TRUE);
                }
            }
        }

    }

    public final void removeChartsByType(int spacing) {
        // Walks backward so that removals do not shift the positions still to be visited. Index 0
        // is never examined.
        for (int i = charts.size() - 1; i > 0; i--) {
            AbstractXYChartRenderer chartRenderer = charts.get(i);
            if (chartRenderer.getSeriesSpacing() == spacing) {
                removeChart(chartRenderer);
            }
        }
    }

    /**
     * Intentionally empty; combined drawing goes through drawStyledSeries to the chosen child.
     */
    @Override
    public void drawSeriesShape(Canvas canvas, Paint paint, float[] points,
                                float[] val, SeriesStyle r, float yAxisValue, int seriesIndex,
                                int startIndex, int pointsCount) {
    }

    /**
     * Returns the legend item width of the chart at the given index.
     *
     * @param chartIndex the chart index
     * @return the item width
     */
    @Override
    public int getItemWidth(int chartIndex) {
        // Asks the child for the width of its own first series.
        AbstractXYChartRenderer chartRenderer = charts.get(chartIndex);
        return chartRenderer.getItemWidth(0);
    }

    /**
     * Draws the legend shape of the chart at the given index.
     *
     * @param canvas   the canvas
     * @param renderer the series renderer
     * @param x        the x axis position of the legend
     * @param y        the y axis position of the legend
     * @param index    the index of the series
     * @param paint    the paint used for drawing
     */
    @Override
    public void drawLegendShape(Canvas canvas, SeriesStyle renderer, float x, float y,
                                int index,
                                Paint paint) {

        // Delegates to the child at that index, passing 0 as its own series index.
        AbstractXYChartRenderer chartRenderer = charts.get(index);
        chartRenderer.drawLegendShape(canvas, renderer, x, y, 0, paint);
    }

    /**
     * Affects only the first series renderer whose z-order equals index. Its Y labels are toggled
     * only when aligned left; right-aligned labels stay shown.
     */
    public final void setVisibilityByIndex(int index, boolean visibility) {
        SeriesStyle[] activeRenderers = renderer.getSeriesRenderers();
        for (SeriesStyle activeRenderer : activeRenderers) {
            if (activeRenderer.getZOrder() == index) {

                int axisIndex = activeRenderer.getPosition();
                if (renderer.getYLabelsAlign(axisIndex) == Align.LEFT) {
                    renderer.setShowYLabels(axisIndex, Boolean.valueOf(visibility));
                }
                break;
            }
        }
    }

    /**
     * The old chart must be in the list; otherwise indexOfChart returns the list size and set
     * throws.
     */
    public final void replaceChart(AbstractXYChartRenderer chartRendereOld, AbstractXYChartRenderer chartRendereNew) {
        int pos = indexOfChart(chartRendereOld);
        chartRendereNew.setNextRenderer(this);
        charts.set(pos, chartRendereNew);
        int startIndex = indexOfRenderer(chartRendereOld.getRenderer().getSeriesRendererAt(0));
        XYMultipleSeriesDataset chartDataset = chartRendereNew.getDataset();
        DefaultRenderer renderers = chartRendereNew.getRenderer();

        // Inserting backward at the same startIndex keeps the new series in order. Series A then B
        // become B at startIndex, then A before it, giving A, B.
        for (int i = chartDataset.getSeriesCount() - 1; i >= 0; i--) {
            ChartSeries series = chartDataset.getSeriesAt(i);
            SeriesStyle seriesRenderer = renderers.getSeriesRendererAt(i);
            dataset.addSeriesAt(startIndex, series);
            renderer.addSeriesRenderer(startIndex, seriesRenderer);
        }

        // Takes out the old chart's series, which now sit after the new ones, and relayouts if a
        // label group disappeared.
        removeChart(chartRendereOld);

    }

    /**
     * Matches by z-order rather than identity, and returns the renderer count when no renderer
     * matches.
     */
    public final int indexOfRenderer(SeriesStyle rendererToFind) {
        int pos = 0;
        SeriesStyle[] renderers = renderer.getSeriesRenderers();
        for (SeriesStyle r : renderers) {
            if (r.getZOrder() == rendererToFind.getZOrder())
                break;
            pos++;
        }
        return pos;
    }

    /**
     * Matches by identity and returns the list size when the chart is absent.
     */
    public final int indexOfChart(AbstractXYChartRenderer chartRendererToFind) {
        int pos = 0;
        for (AbstractXYChartRenderer r : charts) {
            if (r == chartRendererToFind)
                break;
            pos++;
        }
        return pos;
    }

    /**
     * Duplicate label counts collapse while first-seen order is kept; label counts 0, 0, 1 give
     * {0, 1}.
     */
    public final Set<Integer> getSeriesIndexes() {
        int seriesCount = renderer.getSeriesRendererCount();

        Set<Integer> seriesIndexes = new LinkedHashSet<Integer>();
        for (int i = 0; i < seriesCount; i++) {
            seriesIndexes.add(renderer.getSeriesRendererAt(i).getLabelCount());
        }

        return seriesIndexes;
    }

    public int getChartCount() {
        return charts.size();
    }

}
