package chart.view;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import app.chart.pan.GestureHandler;
import app.chart.pan.PanHandler;
import app.chart.pan.ChartPanner;
import app.chart.xy.AbstractXYChartRenderer;

import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Handles low-level screen touch inputs, coordinate translations, and multi-finger interactive events
 * for the chart canvas.
 * <p>
 * Intercepts touch sequences (swipes, flings, drags) and coordinates model panning, zooming,
 * and gestures updates.
 */
public class TouchHandler {
    // The chart surface this handler serves.
    public final ChartSurfaceView view;

    // Register to keep track of complex UI gestures.
    public GestureDetector gestureDetector;

    // Gesture event listener fed by the gesture detector.
    public GestureHandler gestureListener;

    // Handler managing interactive panning actions.
    public PanHandler panHandler;

    // Handler managing continuous zoom controls.
    public ChartPanner zoomHandler;

    // Active first finger cursor coordinate axis positions.
    public float lastX;
    public float lastY;

    // Anchor coordinate axis positions where the touch trackers are first placed.
    public float downX;
    public float downY;

    // Active second finger cursor coordinate axis positions during dual pointer operations.
    public float secondX;
    public float secondY;

    // Index found under the initial touch point.
    public int seriesIndex;

    // Pinch direction: -1 undecided, 1 horizontal, 2 vertical.
    public int gestureAxis = -1;

    // Drag direction: 0 undecided, 1 vertical, 2 horizontal.
    public int scrollMode = 0;

    public XYMultipleSeriesRenderer renderer;

    /**
     * The pan and zoom handlers exist only when k() and n() are true; onTouch uses them only
     * behind the same checks.
     */
    public TouchHandler(ChartSurfaceView view, AbstractXYChartRenderer model) {
        new RectF();
        this.view = view;
        view.getPlotRect();
        renderer = model.getRenderer();
        gestureListener = new GestureHandler(view, model);
        gestureDetector = new GestureDetector(gestureListener);
        if (renderer.isPanEnabled()) {
            panHandler = new PanHandler(model);
        }
        if (renderer.isZoomEnabled()) {
            zoomHandler = new ChartPanner(model, true, 1f);
        }
    }

    /**
     * Translates raw pointer action signals into appropriate interactive model parameters.
     * <p>
     * Supports single-finger swipe scrolling along independent axes and double-finger
     * pinch scaling & zooming calculations.
     */
    public boolean onTouch(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Reset the gesture listener at the end of a touch sequence.
            gestureListener.reset();
        }

        // Let the gesture detector handle the event first.
        boolean gestureConsumed = gestureDetector.onTouchEvent(event);
        // Events the gesture detector takes leave the pan and zoom tracking state untouched.
        if (gestureConsumed || gestureListener.handled) {
            return true;
        }

        // Observe absolute offsets to map screen coordinates directly to chart region boundaries.
        int[] viewOffsets = new int[]{0, 0};
        view.getLocationOnScreen(viewOffsets);
        // Vertical offset between raw and local coordinates. With raw Y 500, view top 300 and
        // local Y 150, the result is 50, and it is added to every Y below.
        float viewOffsetY = event.getRawY() - viewOffsets[1] - event.getY(0);

        if (renderer != null && action == MotionEvent.ACTION_MOVE) {
            // After ACTION_POINTER_UP both values are -1, so moves are ignored until the next
            // ACTION_DOWN.
            if (lastX >= 0 || lastY >= 0) {
                float actualX1 = event.getX(0);
                float actualY1 = event.getY(0) + viewOffsetY;
                if (event.getPointerCount() > 1 && renderer.isZoomEnabled()) {
                    // Process dual pointer scaling (if enabled).
                    // Calculate spatial locations of second finger touch point.
                    float actualX2 = event.getX(1);
                    float actualY2 = event.getY(1) + viewOffsetY;
                    // A second pointer at 0,0 means there is no earlier position, so the first
                    // two-finger move only records a baseline and does not zoom.
                    if (secondX == 0 && secondY == 0) {
                        secondX = actualX2;
                        secondY = actualY2;
                        lastX = actualX1;
                        lastY = actualY1;
                        return true;
                    }
                    float distX = Math.abs(actualX1 - actualX2);
                    float distY = Math.abs(actualY1 - actualY2);
                    float lastDistX = Math.abs(lastX - secondX);
                    float lastDistY = Math.abs(lastY - secondY);
                    // The axis is fixed once per gesture and reset on up. Zero horizontal spread,
                    // or a ratio above 4 (distX 50, distY 250 gives 5), picks vertical.
                    if (gestureAxis == -1) {
                        float axisRatio = distY / distX;
                        if (distX == 0 || axisRatio > 4) {
                            // Mostly vertical pinch.
                            gestureAxis = 2;
                            if (renderer.isAutoRange(seriesIndex))
                                renderer.getYAxisMax(seriesIndex, false);
                        } else {
                            gestureAxis = 1;
                        }
                    }
                    // The ratio of the current spread to the previous one: 120 / 100 = 1.2.
                    float scaleInterval = gestureAxis == 1
                            ? distX / lastDistX
                            : distY / lastDistY;
                    // Zooms about the midpoint between the two fingers.
                    applyZoom(scaleInterval, gestureAxis,
                            (actualX2 - actualX1) / 2 + actualX1,
                            (actualY2 - actualY1) / 2 + actualY1);
                    secondX = actualX2;
                    secondY = actualY2;
                } else if (renderer.isPanEnabled()) {
                    // Process primary panning gestures (if enabled).
                    // Pick the drag direction once the finger has moved past the touch area.
                    if (scrollMode == 0 && (
                            Math.abs(actualY1 - downY) > renderer.touchArea
                                    || Math.abs(actualX1 - downX) > renderer.touchArea)) {
                        // A vertical move more than 3 times the horizontal one (dy 40, dx 10 gives
                        // 4) locks the drag to vertical.
                        float axisRatio = Math.abs((actualY1 - downY) / (actualX1 - downX));
                        if (actualX1 - downX == 0 || axisRatio > 3) {
                            // Mostly vertical drag.
                            if (renderer.isAutoRange(seriesIndex))
                                renderer.getYAxisMax(seriesIndex, false);
                            scrollMode = 1;
                        } else {
                            // Mostly horizontal drag.
                            scrollMode = 2;
                        }
                    }
                    // Clears the second pointer so the next two-finger move starts from a new
                    // baseline.
                    secondX = 0;
                    secondY = 0;

                    // Skip panning while a frame is being drawn.
                    if (view.isDrawing()) {
                        return true;
                    }
                    boolean ret = panHandler.panSeries(lastX, lastY, actualX1, actualY1, scrollMode, seriesIndex);
                    // On failure the last point is not advanced, so the movement adds up until a
                    // pan succeeds.
                    if (!ret) {
                        return true;
                    }
                }
                lastX = actualX1;
                lastY = actualY1;
                view.requestRedraw();
                return true;
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            // Mark starting touch anchors to initialize changes.
            downX = event.getX(0);
            downY = event.getY(0) + viewOffsetY;
            lastX = downX;
            lastY = downY;
            // The index found here is used for panning and zooming for the rest of the gesture.
            findSeriesIndex(downX, downY);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP
                || action == MotionEvent.ACTION_CANCEL) {
            // Clear input registry values to reset locks.
            downX = 0;
            downY = 0;
            lastX = 0;
            lastY = 0;
            secondX = 0;
            secondY = 0;
            if (action == MotionEvent.ACTION_POINTER_UP) {
                lastX = -1;
                lastY = -1;
            }
            gestureAxis = -1;
            scrollMode = 0;
        }
        return !renderer.isExternalZoomEnabled();
    }

    public final void applyZoom(float scale, int direction, float pivotX, float pivotY) {
        double zoom = scale;
        // Only steps in the open range 0.5 to 1.5 apply, so 2.0 is dropped, and so are NaN and
        // Infinity from a zero spread.
        if (zoom > 0.5d && zoom < 1.5d) {
            zoomHandler.setScale(scale);
            zoomHandler.pan(direction, pivotX, pivotY, seriesIndex);
        }
    }

    /**
     * The pan and zoom handlers are rebuilt only when the new renderer enables them.
     */
    public void updateModel(AbstractXYChartRenderer model) {
        renderer = model.getRenderer();
        gestureListener.setChart(model);
        if (renderer.isPanEnabled()) {
            panHandler = new PanHandler(model);
        }
        if (renderer.isZoomEnabled()) {
            zoomHandler = new ChartPanner(model, true, 1f);
        }
    }

    public final void findSeriesIndex(float x, float y) {
        seriesIndex = renderer.getSeriesLayout().findIndexAt(x, y, -1);
    }
}
