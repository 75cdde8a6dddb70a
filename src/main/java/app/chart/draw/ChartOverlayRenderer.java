/*
 * Extends the base chart view so that analysis levels, measurement boxes, shape annotations and
 * text labels are drawn and hit-tested by dedicated renderers. drawItem and hitTestItem run the
 * same chain of type checks. Each hands an item to the matching renderer and falls back to the
 * base view for anything else. The analysis helper is built only when the session has an analysis
 * manager, so refresh, closeDialogs, stopMonitoring and destroy all check it for null before using
 * it. The measure renderer reads the view's chart data, dataset and time scale back through this
 * class.
 */
package app.chart.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import app.chart.ArrowElement;
import app.chart.AnnotationObject;
import chart.view.ChartHost;
import app.chart.ChartItem;
import app.chart.EllipseElement;
import app.chart.RectangleElement;
import app.chart.TriangleElement;
import app.chart.analysis.ChartAnalysisHelper;
import app.chart.api2.SwsChartApiManager;
import app.chart.cache.ChartEnvironment;
import app.chart.plot.ChartView;
import app.chart.xml.PlotSeries;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.common.NDChartListener;
import com.veldefen.core.utils.concurrent.threads.CheckThread;

import java.util.ArrayList;

import org.achartengine.model.Point;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Holds one renderer per overlay kind. The helper field is null whenever the session has no
 * analysis manager, and code reading it must allow for that.
 */
public class ChartOverlayRenderer extends ChartView {

    public final ChartAnalysisHelper helper;
    public final MeasureRenderer measureRenderer;
    public final AnnotationRenderer annotationRenderer;
    /**
     * Not final, unlike the other renderers, so it can be replaced after construction. drawItem
     * and hitTestItem use whatever instance is current.
     */
    public TextLabelRenderer labelRenderer;

    public ChartOverlayRenderer(CheckThread checkThread, XYMultipleSeriesRenderer renderer, NDChartListener ndChartListener,
                                ChartEnvironment environment, NDChartInstrument instrument, int resolution, ChartHost chartHost,
                                int chartInitialDays, PlotSeries plotSeries) throws MarketDataException {
        super(checkThread, renderer, ndChartListener, environment, instrument, resolution, chartHost, chartInitialDays, plotSeries);

        // The user session must be a SwsChartApiManager; any other type makes this cast throw
        // ClassCastException, and construction fails.
        SwsChartApiManager apiManager = (SwsChartApiManager) environment.getUserSession();
        // The helper needs the analysis manager. Without one the field stays null, and refresh,
        // closeDialogs, stopMonitoring and destroy skip their analysis steps.
        if (apiManager.getAnalysisManager() != null) {
            helper = new ChartAnalysisHelper(this, apiManager);
        } else {
            helper = null;
        }

        measureRenderer = new MeasureRenderer(this);
        annotationRenderer = new AnnotationRenderer(this);
        labelRenderer = new TextLabelRenderer(this);
    }
    public MeasureRenderer getMeasureRenderer() {
        return measureRenderer;
    }
    @Override
    public void refresh() {
        super.refresh();

        // Levels are refitted only when index 0 is among the plot bounds' indices. Otherwise
        // refresh ends after the base refresh.
        if (!getPlotBounds().getIndices().contains(Integer.valueOf(0))) {
            return;
        }

        ChartAnalysisHelper helper = getHelper();

        if (helper != null) {
            helper.fitAnalysisLevels();
        }
    }

    public void closeDialogs() {
        ChartAnalysisHelper helper = this.helper;
        if (helper != null) {
            helper.dismissDialog();
        }
    }

    @Override
    public void stopMonitoring() {
        // Base monitoring stops first, then the helper's timeframes are cancelled.
        super.stopMonitoring();

        ChartAnalysisHelper helper = this.helper;
        if (helper != null) {
            helper.cancelAllTimeframes();
        }
    }

    @Override
    public void destroy() throws MarketDataException {
        // The base view is torn down before the helper detaches. If super.destroy throws
        // MarketDataException, the helper is not detached.
        super.destroy();

        ChartAnalysisHelper helper = this.helper;
        if (helper != null) {
            helper.detach();
        }
    }

    public ChartAnalysisHelper getHelper() {
        return helper;
    }

    @Override
    public boolean drawItem(Canvas canvas, Paint paint, TextPaint labelPaint, ChartItem item, int type, float[] coords, float[] points, int pStartIndex,
                            int pEndIndex, int nStartIndex, int nEndIndex, int startIndex, int endIndex, float offsetX, ArrayList<String[]> values, double pipValue) {

        // The first matching type wins, so a subclass must be tested before its parent.
        // hitTestItem keeps the same order, so drawing and hit-testing pick the same renderer for
        // each item. Items matching none of these go to the base view.
        if (item instanceof SelectableItem) {
            return helper.drawAnalysis(canvas, paint, labelPaint, (SelectableItem) item, type, coords, points, pStartIndex, pEndIndex, nStartIndex, nEndIndex, startIndex, endIndex, offsetX, values, pipValue);
        } else if (item instanceof MeasureLine) {
            return measureRenderer.draw(canvas, paint, labelPaint, (MeasureLine) item, type, coords, points, pStartIndex, pEndIndex, nStartIndex, nEndIndex, startIndex, endIndex, offsetX, values, pipValue);
        } else if (item instanceof RectangleElement) {
            return annotationRenderer.drawRectAnnotation(canvas, paint, labelPaint, (RectangleElement) item, type, coords, points, pStartIndex, pEndIndex, nStartIndex, nEndIndex, startIndex, endIndex, offsetX, values, pipValue);
        } else if (item instanceof EllipseElement) {
            return annotationRenderer.drawOvalAnnotation(canvas, paint, labelPaint, (EllipseElement) item, type, coords, points, pStartIndex, pEndIndex, nStartIndex, nEndIndex, startIndex, endIndex, offsetX, values, pipValue);
        } else if (item instanceof TriangleElement) {
            return annotationRenderer.drawTriangleAnnotation(canvas, paint, labelPaint, (TriangleElement) item, type, coords, points, pStartIndex, pEndIndex, nStartIndex, nEndIndex, startIndex, endIndex, offsetX, values, pipValue);
        } else if (item instanceof ArrowElement) {
            // ArrowElement is drawn through the touch-area routine, matching hitTestTouchArea
            // below.
            return annotationRenderer.drawTouchAreaAnnotation(canvas, paint, labelPaint, (ArrowElement) item, type, coords, points, pStartIndex, pEndIndex, nStartIndex, nEndIndex, startIndex, endIndex, offsetX, values, pipValue);
        } else if (item instanceof AnnotationObject) {
            return labelRenderer.draw(canvas, paint, labelPaint, (AnnotationObject) item, type, coords, points, pStartIndex, pEndIndex, nStartIndex, nEndIndex, startIndex, endIndex, offsetX, values, pipValue);
        }

        return super.drawItem(canvas, paint, labelPaint, item, type, coords, points, pStartIndex, pEndIndex, nStartIndex, nEndIndex, startIndex, endIndex, offsetX, values, pipValue);
    }

    @Override
    public String getItemLabel(ChartItem itemInfo, int type, double val) {
        // Analysis levels get no label from the base view; an empty string is returned instead.
        if (itemInfo instanceof SelectableItem) {
            return "";
        }

        return super.getItemLabel(itemInfo, type, val);
    }

    @Override
    public boolean hitTestItem(ChartItem itemInfo, int type, float radius, float x, float y, float[] coords, float[] points) {
        if (itemInfo instanceof SelectableItem) {
            // Level hit-testing goes to the analysis helper, as drawing does.
            return helper.isNearLevel((SelectableItem) itemInfo, type, radius, x, y, coords, points);
        } else if (itemInfo instanceof MeasureLine) {
            return measureRenderer.hitTest((MeasureLine) itemInfo, type, radius, x, y, coords, points);
        } else if (itemInfo instanceof RectangleElement) {
            return annotationRenderer.hitTestRect((RectangleElement) itemInfo, type, radius, x, y, coords, points);
        } else if (itemInfo instanceof EllipseElement) {
            return annotationRenderer.hitTestOval((EllipseElement) itemInfo, type, radius, x, y, coords, points);
        } else if (itemInfo instanceof TriangleElement) {
            return annotationRenderer.hitTestTriangle((TriangleElement) itemInfo, type, radius, x, y, coords, points);
        } else if (itemInfo instanceof ArrowElement) {
            return annotationRenderer.hitTestTouchArea((ArrowElement) itemInfo, type, radius, x, y, coords, points);
        } else if (itemInfo instanceof AnnotationObject) {
            return labelRenderer.hitTest((AnnotationObject) itemInfo, type, radius, x, y, coords, points);
        }

        return super.hitTestItem(itemInfo, type, radius, x, y, coords, points);
    }

    @Override
    public float[] drawPointLabel(Canvas canvas, Paint paint, TextPaint labelPaint, int startIndex, int endIndex, int reqStartIndex, int reqEndIndex, int minY, float offsetX, Point touchPoint) {

        // no touch label while a measure line is selected
        if (getPointSelector().getSelectedPoint() != null && getPointSelector().getSelectedPoint() instanceof MeasureLine) {
            // Callers of drawPointLabel must handle null.
            return null;
        }

        // Any other selection, or none, keeps the base touch label.
        return super.drawPointLabel(canvas, paint, labelPaint, startIndex, endIndex, reqStartIndex, reqEndIndex, minY, offsetX, touchPoint);
    }
}
