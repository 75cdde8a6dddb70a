// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no registry here): written from the project's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.IndicatorRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A chart with an x axis and two y axes: draws the grid, the limit lines, the data, the indicator
 * lines (IndicatorRenderer) and the labels. Dragging pans and two fingers zoom along x.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IDataSet<? extends Entry>>>
        extends Chart<T> implements BarLineScatterCandleBubbleDataProvider {
    protected XAxis mXAxis;
    protected YAxis mAxisLeft, mAxisRight;
    protected Transformer mLeftAxisTransformer, mRightAxisTransformer;
    protected IndicatorRenderer mIndicatorRenderer;
    protected List<LineDataSet> mIndicatorData;
    protected boolean mDragEnabled, mScaleEnabled, mPinchZoomEnabled, mDoubleTapToZoomEnabled;
    protected boolean mDrawGridBackground, mHighlightPerDragEnabled;
    protected Paint mGridBackgroundPaint, mLinePaint;
    private float lastX, pinchDistance;
    private boolean zooming;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mXAxis = new XAxis();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mIndicatorData = new ArrayList<>();
        mIndicatorRenderer = new IndicatorRenderer(this, mAnimator, mViewPortHandler);
        mDragEnabled = true;
        mScaleEnabled = true;
        mPinchZoomEnabled = false;
        mDoubleTapToZoomEnabled = true;
        mDrawGridBackground = false;
        mHighlightPerDragEnabled = true;
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public YAxis getAxis(YAxis.AxisDependency axis) { return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight; }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { mScaleEnabled = enabled; }
    // Never read: a pinch here always zooms x alone, while the library uses this flag to choose
    // between zooming both axes together or each on its own.
    public void setPinchZoom(boolean enabled) { mPinchZoomEnabled = enabled; }
    // Never read: a double tap does nothing here, while the library zooms in on it.
    public void setDoubleTapToZoomEnabled(boolean enabled) { mDoubleTapToZoomEnabled = enabled; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    // Never read: a drag here only pans, while the library can move the selection with the finger
    // instead.
    public void setHighlightPerDragEnabled(boolean enabled) { mHighlightPerDragEnabled = enabled; }

    /** Undoes all zoom and pan. */
    public void fitScreen() {
        mViewPortHandler.fitScreen();
        invalidate();
    }

    /** Adds an indicator line, drawn over the data against the set's axis. */
    public void addIndicatorData(LineDataSet set) {
        mIndicatorData.add(set);
        notifyDataSetChanged();
    }

    public void clearIndicatorData() {
        mIndicatorData.clear();
        notifyDataSetChanged();
    }

    @Override
    public List<LineDataSet> getIndicatorData() { return mIndicatorData; }

    @Override
    public float getLowestVisibleX() {
        return Math.max(mXAxis.mAxisMinimum, mLeftAxisTransformer.pixelToX(mViewPortHandler.contentLeft()));
    }

    @Override
    public float getHighestVisibleX() {
        return Math.min(mXAxis.mAxisMaximum, mLeftAxisTransformer.pixelToX(mViewPortHandler.contentRight()));
    }

    @Override
    protected void calcMinMax() {
        calcXRange(mData.getXMin(), mData.getXMax());
        calcYRange(mAxisLeft, YAxis.AxisDependency.LEFT, YAxis.AxisDependency.RIGHT);
        calcYRange(mAxisRight, YAxis.AxisDependency.RIGHT, YAxis.AxisDependency.LEFT);
    }

    protected void calcXRange(float min, float max) {
        mXAxis.calculate(min, max);
    }

    /** The axis spans its own data sets and indicator lines; an axis with none spans the other side's. */
    private void calcYRange(YAxis axis, YAxis.AxisDependency side, YAxis.AxisDependency other) {
        float min = yMin(side), max = yMax(side);
        if (min > max) {
            min = yMin(other);
            max = yMax(other);
        }
        if (min > max) {
            min = 0f;
            max = 0f;
        }
        axis.calculate(min, max);
    }

    private float yMin(YAxis.AxisDependency side) {
        float min = mData.getYMin(side);
        for (LineDataSet set : mIndicatorData)
            if (set.getAxisDependency() == side && set.getEntryCount() > 0)
                min = Math.min(min, set.getYMin());
        return min;
    }

    private float yMax(YAxis.AxisDependency side) {
        float max = mData.getYMax(side);
        for (LineDataSet set : mIndicatorData)
            if (set.getAxisDependency() == side && set.getEntryCount() > 0)
                max = Math.max(max, set.getYMax());
        return max;
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled())
            return Utils.convertDpToPixel(5f);
        mLabelPaint.setTextSize(axis.getTextSize());
        float width = 0f;
        for (int i = 0; i < axis.mEntries.length; i++)
            width = Math.max(width, mLabelPaint.measureText(axis.getFormattedLabel(i)));
        return width + axis.getXOffset() * 2f;
    }

    /** Sets the content rectangle from the labels, the legend and the extra offsets. */
    protected void calculateOffsets() {
        float left = labelWidth(mAxisLeft) + mExtraLeftOffset;
        float right = labelWidth(mAxisRight) + mExtraRightOffset;
        float xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? mXAxis.getTextSize() * 1.2f + mXAxis.getYOffset() : 0f;
        boolean xTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        boolean legendTop = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        // A fixed 5 dp is added at top and bottom and used for a side without labels, where the
        // library raises each side to a 15 dp minimum offset.
        float top = Utils.convertDpToPixel(5f) + (xTop ? xLabels : 0f) + (legendTop ? legendHeight() : 0f) + mExtraTopOffset;
        float bottom = Utils.convertDpToPixel(5f) + (xBottom ? xLabels : 0f) + (legendTop ? 0f : legendHeight()) + mExtraBottomOffset;
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        prepare(mLeftAxisTransformer, mAxisLeft);
        prepare(mRightAxisTransformer, mAxisRight);
    }

    private void prepare(Transformer t, YAxis axis) {
        t.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, axis.mAxisRange, axis.mAxisMinimum);
    }

    @Override
    protected void drawChart(Canvas c) {
        calculateOffsets();
        if (mDrawGridBackground)
            c.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        float[] xLabels = xLabelValues();
        drawGrid(c, xLabels);
        // Limit lines always go under the data here; the library draws them over it unless told to
        // draw them behind.
        drawLimitLines(c, mAxisLeft);
        drawLimitLines(c, mAxisRight);
        mRenderer.drawData(c);
        if (!mIndicatorData.isEmpty())
            mIndicatorRenderer.drawData(c);
        if (mIndicesToHighlight != null)
            mRenderer.drawHighlighted(c, mIndicesToHighlight);
        mRenderer.drawValues(c);
        drawAxes(c, xLabels);
    }

    /** Round x values inside the visible range, for the x labels and grid. */
    private float[] xLabelValues() {
        float low = getLowestVisibleX(), high = getHighestVisibleX();
        int count = mXAxis.getLabelCount();
        float[] values;
        if (mXAxis.isForceLabelsEnabled()) {
            values = new float[count];
            for (int i = 0; i < count; i++)
                values[i] = low + (high - low) * i / (count - 1);
            return values;
        }
        // Labels fall on multiples of a step of at least 1, not on the library's rounded
        // intervals: visible x 0.3 to 23.7 with count 6 gives step ceil(3.9) = 4 and labels 4, 8,
        // 12, 16, 20.
        double step = Math.max(1.0, Math.ceil((high - low) / count));
        List<Float> list = new ArrayList<>();
        for (double v = Math.ceil(low / step) * step; v <= high; v += step)
            list.add((float) v);
        values = new float[list.size()];
        for (int i = 0; i < values.length; i++)
            values[i] = list.get(i);
        return values;
    }

    private void drawGrid(Canvas c, float[] xLabels) {
        // Grid lines are always 1 px and solid, so a grid width or dash set on an axis does not
        // apply here as it would in the library.
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(1f);
        mLinePaint.setPathEffect(null);
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mLinePaint.setColor(mXAxis.getGridColor());
            for (float x : xLabels) {
                float px = mLeftAxisTransformer.xToPixel(x);
                c.drawLine(px, mViewPortHandler.contentTop(), px, mViewPortHandler.contentBottom(), mLinePaint);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled())
                continue;
            mLinePaint.setColor(axis.getGridColor());
            Transformer t = getTransformer(axis.getAxisDependency());
            for (float y : axis.mEntries) {
                float py = t.yToPixel(y);
                c.drawLine(mViewPortHandler.contentLeft(), py, mViewPortHandler.contentRight(), py, mLinePaint);
            }
        }
    }

    private void drawLimitLines(Canvas c, YAxis axis) {
        Transformer t = getTransformer(axis.getAxisDependency());
        // Only the line is drawn; a limit line's label, which the library writes beside it, is
        // left out.
        for (LimitLine l : axis.getLimitLines()) {
            float py = t.yToPixel(l.getLimit());
            mLinePaint.setColor(l.getLineColor());
            mLinePaint.setStrokeWidth(l.getLineWidth());
            mLinePaint.setPathEffect(l.getDashPathEffect());
            c.drawLine(mViewPortHandler.contentLeft(), py, mViewPortHandler.contentRight(), py, mLinePaint);
        }
        mLinePaint.setPathEffect(null);
        mLinePaint.setStrokeWidth(1f);
    }

    private void drawAxes(Canvas c, float[] xLabels) {
        if (mXAxis.isEnabled()) {
            // Inside positions are drawn as outside ones, and BOTH_SIDED gets labels only at the
            // bottom, where the library puts them at both edges.
            boolean bottom = mXAxis.getPosition() != XAxis.XAxisPosition.TOP && mXAxis.getPosition() != XAxis.XAxisPosition.TOP_INSIDE;
            float lineY = bottom ? mViewPortHandler.contentBottom() : mViewPortHandler.contentTop();
            if (mXAxis.isDrawAxisLineEnabled()) {
                axisLinePaint(mXAxis);
                c.drawLine(mViewPortHandler.contentLeft(), lineY, mViewPortHandler.contentRight(), lineY, mLinePaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                labelPaint(mXAxis, Paint.Align.CENTER);
                float baseline = bottom ? lineY + mXAxis.getYOffset() + mXAxis.getTextSize() : lineY - mXAxis.getYOffset();
                for (float x : xLabels)
                    c.drawText(mXAxis.getValueFormatter().getFormattedValue(x, mXAxis), mLeftAxisTransformer.xToPixel(x), baseline, mLabelPaint);
            }
        }
        drawYAxis(c, mAxisLeft, mViewPortHandler.contentLeft(), Paint.Align.RIGHT, -1f);
        drawYAxis(c, mAxisRight, mViewPortHandler.contentRight(), Paint.Align.LEFT, 1f);
    }

    private void drawYAxis(Canvas c, YAxis axis, float lineX, Paint.Align align, float side) {
        if (!axis.isEnabled())
            return;
        if (axis.isDrawAxisLineEnabled()) {
            axisLinePaint(axis);
            c.drawLine(lineX, mViewPortHandler.contentTop(), lineX, mViewPortHandler.contentBottom(), mLinePaint);
        }
        if (!axis.isDrawLabelsEnabled())
            return;
        labelPaint(axis, align);
        Transformer t = getTransformer(axis.getAxisDependency());
        for (int i = 0; i < axis.mEntries.length; i++)
            c.drawText(axis.getFormattedLabel(i), lineX + side * axis.getXOffset(), t.yToPixel(axis.mEntries[i]) + axis.getTextSize() / 3f, mLabelPaint);
    }

    private void axisLinePaint(AxisBase axis) {
        mLinePaint.setColor(axis.getAxisLineColor());
        mLinePaint.setStrokeWidth(axis.getAxisLineWidth());
    }

    private void labelPaint(AxisBase axis, Paint.Align align) {
        mLabelPaint.setTextSize(axis.getTextSize());
        mLabelPaint.setColor(axis.getTextColor());
        mLabelPaint.setTextAlign(align);
    }

    /** The entry of the first data set nearest in x to the touch. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        // The touch y is ignored and some entry is always found, while the library also weighs y
        // between data sets and returns null beyond its maximum highlight distance.
        if (mData == null || mData.getDataSetCount() == 0)
            return null;
        float xValue = mLeftAxisTransformer.pixelToX(x);
        Entry best = null;
        int bestSet = -1;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (best == null || Math.abs(e.getX() - xValue) < Math.abs(best.getX() - xValue)) {
                    best = e;
                    bestSet = s;
                }
            }
        }
        return best == null ? null : new Highlight(best.getX(), best.getY(), bestSet);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (!handled)
            return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                zooming = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (mScaleEnabled && event.getPointerCount() >= 2) {
                    pinchDistance = Math.abs(event.getX(0) - event.getX(1));
                    zooming = true;
                    mMoved = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (zooming && event.getPointerCount() >= 2) {
                    float distance = Math.abs(event.getX(0) - event.getX(1));
                    if (pinchDistance > 10f && distance > 10f) {
                        mViewPortHandler.zoomX(distance / pinchDistance, (event.getX(0) + event.getX(1)) / 2f);
                        invalidate();
                    }
                    pinchDistance = distance;
                } else if (mDragEnabled && mMoved && !zooming) {
                    mViewPortHandler.translateX(event.getX() - lastX);
                    invalidate();
                }
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                zooming = false;
                break;
        }
        return true;
    }
}
