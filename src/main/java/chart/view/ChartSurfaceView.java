package chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.chart.study.ChartInstrument;
import app.chart.plot.ChartView;
import app.chart.xy.AbstractXYChartRenderer;

import com.veldefen.common.NDChartInstrumentListener;

/**
 * A {@link SurfaceView} that draws the chart on a dedicated background thread so the main
 * UI thread is not blocked, and forwards touch input to a {@link TouchHandler}.
 */
public class ChartSurfaceView extends SurfaceView implements SurfaceHolder.Callback, ChartHost {
    /**
     * Shared with the draw thread as its draw lock, so drawing a frame, surfaceChanged and
     * setLayer never run at the same time.
     */
    public final Object lock;
    public final Rect clipRect;
    public final RectF plotRect;
    /**
     * Holds a thread only between surfaceCreated and surfaceDestroyed; while it is null,
     * requestRedraw does nothing and isDrawing returns false.
     */
    public final ValueHolder<DrawThread> drawThreadHolder;
    public final Paint paint;
    public final TextPaint textPaint;
    public final NDChartInstrumentListener listener;

    // Core chart drawing model layer components.
    public ChartView layer;

    // Interactive touch gesture handler managing zoom and pan actions.
    public TouchHandler touchHandler;

    public String placeholderText;
    public ChartInstrument instrument;

    /**
     * Thread-safe holder for a single object reference.
     * @param <ItemType> the type of the held object.
     */
    public static class ValueHolder<ItemType> {
        public ItemType value;

        public ValueHolder(ItemType initialValue) {
            value = initialValue;
        }

        public synchronized ItemType get() {
            return value;
        }

        /**
         * Reads and clears in one locked step, so only one caller ever receives a given value.
         */
        public synchronized ItemType take() {
            ItemType ret = value;
            value = null;
            return ret;
        }

        public synchronized void set(ItemType object) {
            value = object;
        }
    }

    /**
     * SignalFlag tracks the run state of a draw loop and lets other threads wake it up
     * or shut it down.
     */
    public static class SignalFlag {
        // Null before the loop starts, TRUE while it runs, FALSE once it has been cancelled.
        public Boolean state;

        // Whether a new loop pass has been requested since the last one started.
        public boolean wakeRequested = false;

        /**
         * Marks the flag as running unless it has already been cancelled.
         *
         * @return true if the loop may start, false if shut down has already been signaled.
         */
        public synchronized boolean begin() {
            // Null moves to TRUE. TRUE stays TRUE. FALSE stays FALSE and refuses the start, so a
            // cancel that arrives before the thread runs means no frame is ever drawn.
            if (state == null) {
                // Initial launch state transition.
                state = Boolean.TRUE;
            } else if (!state) {
                // Preventing startup if loop has been already deactivated prior to starting.
                return false;
            }
            return true;
        }

        /**
         * Cancels flag execution immediately by clearing the running boolean state and
         * flushing waiting threads.
         */
        public synchronized void cancel() {
            // notifyAll wakes a loop blocked in awaitWake so it re-checks isRunning and exits.
            state = Boolean.FALSE;
            notifyAll();
        }

        /**
         * Returns whether the flag execution still active within loop context.
         */
        public synchronized boolean isRunning() {
            return isActive();
        }

        /**
         * Issues a command to wake up the execution loop.
         */
        public synchronized void wake() {
            // The flag is set as well as notified, so a wake that arrives while the loop is
            // drawing rather than waiting is kept, and the next awaitWake returns at once.
            wakeRequested = true;
            notifyAll();
        }

        /**
         * Suspends the current thread until {@link #wake()} is triggered or the flag is
         * cancelled, unless a wake is already pending or the flag is not running.
         *
         * @throws InterruptedException if the waiting thread is interrupted
         */
        public synchronized void awaitWake() throws InterruptedException {
            // A single wait with no loop: an early return only costs one extra frame, because the
            // caller redraws and then waits again.
            if (isActive() && !wakeRequested) {
                wait();
            }
        }

        /**
         * Returns whether the flag is in the running state.
         */
        public final boolean isActive() {
            // Not started (null) counts as not running.
            return (state == null) ? false : state;
        }

        /**
         * Resets the wakeup signal directly inside wake-up routines to accept next signals.
         */
        public synchronized void clearWake() {
            wakeRequested = false;
        }
    }

    /**
     * Background thread that draws a frame on the surface each time one is requested.
     */
    public static abstract class DrawThread extends Thread {
        public final SurfaceHolder holder;
        public final Object drawLock;
        public final SignalFlag gate;
        /**
         * Guarded by this thread's own monitor, not by drawLock, so the UI thread can poll
         * isDrawing without waiting for the frame to finish.
         */
        public boolean drawing;

        public DrawThread(SurfaceHolder holder, Object drawLock) {
            super("draw");
            this.holder = holder;
            this.drawLock = drawLock;
            this.gate = new SignalFlag();
            drawing = false;
        }

        abstract public void drawFrame(Canvas canvas);

        /**
         * Request next update frame.
         */
        public void requestFrame() {
            gate.wake();
        }

        public void stopDrawing() {
            gate.cancel();
        }

        public final synchronized void setDrawing(boolean drawing) {
            this.drawing = drawing;
        }

        @Override
        public final void run() {
            // Returns without drawing when stopDrawing was called before the thread ran.
            if (!gate.begin()) return;

            while (gate.isRunning()) {
                // Synchronize drawing lock to avoid race conditions with model updates.
                synchronized (drawLock) {
                    // Cleared at the start of the pass, so a request made during drawing sets the
                    // flag again and triggers another pass instead of being lost.
                    gate.clearWake();

                    Canvas canvas = null;
                    try {
                        // Can return null when the surface is not ready; the pass then draws
                        // nothing and the loop goes on waiting.
                        canvas = holder.lockCanvas();
                        setDrawing(true);
                        try {
                            if (canvas != null) drawFrame(canvas);
                        } finally {
                            // Reset in finally, so an exception in drawFrame cannot leave
                            // isDrawing stuck at true, which would stop all panning in
                            // TouchHandler.
                            setDrawing(false);
                        }
                    } finally {
                        if (canvas != null) {
                            holder.unlockCanvasAndPost(canvas);
                        }
                    }
                }

                // Waits outside drawLock, so setLayer and surfaceChanged can take the lock while
                // the loop is idle.
                try {
                    // Wait for signal to wake up loop.
                    gate.awaitWake();
                } catch (InterruptedException e) { /* Fall through to verify flag condition.*/ }
            }
        }

        public synchronized boolean isDrawing() {
            return drawing;
        }
    }

    public ChartSurfaceView(Context ctx, NDChartInstrumentListener listener) {
        super(ctx);
        this.listener = listener;
        lock = new Object();
        clipRect = new Rect();
        plotRect = new RectF();
        paint = new Paint();
        textPaint = new TextPaint(paint);
        drawThreadHolder = new ValueHolder<>(null);

        getHolder().addCallback(this);
    }

    /**
     * Signals the active draw loop to refresh and redraw with current charting updates.
     */
    @Override
    public void requestRedraw() {
        DrawThread t = drawThreadHolder.get();
        if (t != null) t.requestFrame();
    }

    /**
     * Draws the underlying plot and chart items onto target display viewport.
     *
     * @param c the {@link Canvas}.
     */
    public final
    @Override
    void onDraw(Canvas c) {
        super.onDraw(c);
        c.getClipBounds(clipRect);

        int top = clipRect.top;
        int left = clipRect.left;
        int w = clipRect.width();
        int h = clipRect.height();
        AbstractXYChartRenderer layer = this.layer;
        if (layer == null) {
            if (placeholderText != null)
                drawPlaceholder(c, paint, textPaint, placeholderText, top, left, w, h);
        } else {
            // When c_6() is true, the chart covers the whole measured view from 0,0 instead of the
            // clip bounds.
            boolean scaled = layer.getRenderer().isZoomed();
            if (scaled) {
                w = getMeasuredWidth();
                h = getMeasuredHeight();
                top = 0;
                left = 0;
            }
            layer.drawChart(c, left, top, w, h, paint, textPaint);
        }
    }

    /**
     * Forwards touch input to the touch handler once a chart with a renderer is set.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches get the default handling until a layer with a renderer is set; setLayer creates
        // touchHandler, so it is non-null past this check.
        if (layer == null || layer.getRenderer() == null) {
            return super.onTouchEvent(event);
        }
        return touchHandler.onTouch(event) || super.onTouchEvent(event);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        DrawThread t;
        // A fresh thread is made for each new surface, because a Thread can be started only once.
        drawThreadHolder.set(t = new DrawThread(surfaceHolder, lock) {
            @Override
            public void drawFrame(Canvas c) {
                onDraw(c);
            }
        });
        t.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        synchronized (lock) {
            // Stored so that a later setLayer sizes the new layer to the current surface.
            clipRect.set(0, 0, width, height);
            // A zero height leaves the plot bounds unchanged.
            boolean reset = (layer != null) & (height != 0);
            if (reset) {
                layer.getPlotBounds().setBounds(new Rect(0, 0, width, height));
                layer.getPlotBounds().relayout();
            }
        }
        if (layer != null) requestRedraw();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the holder turns later redraw requests into no-ops; the thread finishes its
        // current pass and then exits.
        drawThreadHolder.take().stopDrawing();
    }

    @Override
    public final Object getLock() {
        return lock;
    }

    /**
     * Binds and swaps out the primary model layer view. Resizes bounds and updates pan gestures.
     */
    public void setLayer(ChartView view) {
        // Swapped under the lock so a frame never draws the new layer before its bounds are set. A
        // copy of clipRect is used because onDraw overwrites clipRect.
        synchronized (lock) {
            layer = view;
            layer.getPlotBounds().setBounds(new Rect(clipRect));
            layer.getPlotBounds().relayout();
        }
        // A single handler is kept and rebound to the new model.
        if (touchHandler != null) {
            touchHandler.updateModel(layer);
        } else {
            touchHandler = new TouchHandler(this, layer);
        }
        requestRedraw();
    }

    public ChartView getLayer() {
        return this.layer;
    }

    /**
     * @param text the text drawn while no chart is set.
     */
    public void setPlaceholderText(String text) {
        placeholderText = text;
    }

    /**
     * Fills the given area and draws the placeholder text centered in it.
     */
    public final void drawPlaceholder(Canvas canvas,
                                      Paint paint, TextPaint textPaint,
                                      String text,
                                      int x, int y, int w, int h) {
        // The paint is shared with chart drawing, so its style and color are put back afterwards.
        Paint.Style oldStyle = paint.getStyle();
        int oldColor = paint.getColor();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xff171717);
        canvas.drawRect(x, y, x + w, y + h, paint);
        drawCenteredText(canvas, textPaint, text, x, y, w, h);
        paint.setStyle(oldStyle);
        paint.setColor(oldColor);
    }

    /**
     * Draws the text in white, centered in the given area, then restores the paint.
     */
    public void drawCenteredText(Canvas canvas,
                                 TextPaint paint,
                                 String text,
                                 int x, int y, int w, int h) {
        int oldColor = paint.getColor();
        Paint.Align oldAlign = paint.getTextAlign();
        float oldSize = paint.getTextSize();
        paint.setColor(0xffffffff);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(20);
        // Integer halves give the centre, and y is the text baseline. For example, x=0, y=0,
        // w=301, h=200 draws at (150, 100).
        canvas.drawText(text, x + w / 2, y + h / 2, paint);
        paint.setColor(oldColor);
        paint.setTextAlign(oldAlign);
        paint.setTextSize(oldSize);
    }

    @Override
    public void notifyDataRebuild() {
        // Posted so the listener always runs on the UI thread, whichever thread reports the
        // rebuild.
        this.post(new Runnable() {
            @Override
            public void run() {
                listener.onMainInstrumentDataRebuild();
            }
        });
    }

    @Override
    public ChartInstrument getInstrument() {
        return instrument;
    }

    public void setInstrument(ChartInstrument instrument) {
        this.instrument = instrument;
    }

    public RectF getPlotRect() {
        return plotRect;
    }

    public boolean isDrawing() {
        DrawThread t = drawThreadHolder.get();
        return t != null && t.isDrawing();
    }
}
