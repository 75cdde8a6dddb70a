// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no registry here): written from the project's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * A chart view: holds the data, the legend, the description and the selection, and draws them.
 * A tap selects the value under it (and reports it to the listener); a second tap on it clears.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected DataRenderer mRenderer;
    protected Legend mLegend;
    protected Description mDescription;
    protected Highlight[] mIndicesToHighlight;
    protected OnChartValueSelectedListener mSelectionListener;
    protected Paint mInfoPaint;
    protected Paint mLabelPaint;
    protected boolean mTouchEnabled;
    protected boolean mHighLightPerTapEnabled;
    protected int mMaxVisibleCount;
    protected float mExtraLeftOffset, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset;
    private String mNoDataText;
    private float mDragDecelerationFrictionCoef;
    private float downX, downY;
    protected boolean mMoved;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        setWillNotDraw(false);
        mAnimator = new ChartAnimator(animation -> postInvalidate());
        mViewPortHandler = new ViewPortHandler();
        mLegend = new Legend();
        mDescription = new Description();
        mTouchEnabled = true;
        mHighLightPerTapEnabled = true;
        mMaxVisibleCount = 100;
        mNoDataText = "No chart data available.";
        mDragDecelerationFrictionCoef = 0.9f;
        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
        invalidate();
    }

    public T getData() { return mData; }

    /** Works out the bounds and the legend again after the data changed. */
    public void notifyDataSetChanged() {
        if (mData == null)
            return;
        calcMinMax();
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            labels.add(set.getLabel());
            colors.add(set.getColor());
        }
        mLegend.computeFromData(labels, colors);
    }

    protected abstract void calcMinMax();

    /** The selection for a touch at these pixels, or null where there is none. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    public Entry getEntryForHighlight(Highlight h) {
        IDataSet<? extends Entry> set = mData == null ? null : mData.getDataSetByIndex(h.getDataSetIndex());
        if (set == null)
            return null;
        for (Entry e : set.getEntriesForXValue(h.getX()))
            return e;
        return null;
    }

    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    public void setDescription(Description description) { mDescription = description; }

    /** Never null: a chart whose description was set to null gets a new, empty one. */
    public Description getDescription() {
        if (mDescription == null)
            mDescription = new Description();
        return mDescription;
    }

    public void setNoDataText(String text) { mNoDataText = text; }
    public String getNoDataText() { return mNoDataText; }

    public void setHardwareAccelerationEnabled(boolean enabled) {
        setLayerType(enabled ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_SOFTWARE, null);
    }

    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }

    /**
     * Clamped as in the library, but never read: a drag stops when the finger lifts, while the
     * library lets the chart glide on, slowing by this factor.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    public void setHighlightPerTapEnabled(boolean enabled) { mHighLightPerTapEnabled = enabled; }
    public boolean isHighlightPerTapEnabled() { return mHighLightPerTapEnabled; }
    public void setMaxVisibleValueCount(int count) { mMaxVisibleCount = count; }
    public Legend getLegend() { return mLegend; }
    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { mSelectionListener = l; }
    public Highlight[] getHighlighted() { return mIndicesToHighlight; }

    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    /** Selects h (null clears) and tells the listener when asked to. */
    public void highlightValue(Highlight h, boolean callListener) {
        Entry e = h == null ? null : getEntryForHighlight(h);
        if (e == null)
            h = null;
        highlightValues(h == null ? null : new Highlight[]{h});
        if (callListener && mSelectionListener != null) {
            if (h == null)
                mSelectionListener.onNothingSelected();
            else
                mSelectionListener.onValueSelected(e, h);
        }
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = Utils.convertDpToPixel(left);
        mExtraTopOffset = Utils.convertDpToPixel(top);
        mExtraRightOffset = Utils.convertDpToPixel(right);
        mExtraBottomOffset = Utils.convertDpToPixel(bottom);
    }

    public void setExtraLeftOffset(float dp) { mExtraLeftOffset = Utils.convertDpToPixel(dp); }

    public void animateX(int durationMillis) { animateX(durationMillis, Easing.EasingOption.Linear); }
    public void animateX(int durationMillis, Easing.EasingOption easing) { mAnimator.animateX(durationMillis, easing); }
    public void animateY(int durationMillis) { animateY(durationMillis, Easing.EasingOption.Linear); }
    public void animateY(int durationMillis, Easing.EasingOption easing) { mAnimator.animateY(durationMillis, easing); }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mViewPortHandler.setChartDimens(w, h);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Data with no entries also shows the no-data text, while the library shows it only for
        // null data.
        if (isEmpty()) {
            if (mNoDataText != null && mNoDataText.length() > 0)
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            return;
        }
        drawChart(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
    }

    protected abstract void drawChart(Canvas canvas);

    /** The height the legend takes at the top or bottom edge, 0 when it is off or empty. */
    protected float legendHeight() {
        return mLegend.isEnabled() && !mLegend.getEntries().isEmpty() ? mLegend.getTextSize() * 1.5f + mLegend.getYOffset() : 0f;
    }

    protected void drawLegend(Canvas c) {
        if (!mLegend.isEnabled() || mLegend.getEntries().isEmpty())
            return;
        // Entries run in one row from the left edge, and each form is as large as the text, while
        // the library places the legend by its alignment and sizes forms on their own.
        mLabelPaint.setTextSize(mLegend.getTextSize());
        mLabelPaint.setColor(mLegend.getTextColor());
        mLabelPaint.setTextAlign(Paint.Align.LEFT);
        float size = mLegend.getTextSize();
        float baseline = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM
                ? getHeight() - mLegend.getYOffset() - size * 0.3f : mLegend.getYOffset() + size;
        float x = mLegend.getXOffset();
        for (LegendEntry entry : mLegend.getEntries()) {
            if (entry.formColor != ColorTemplate.COLOR_NONE && mLegend.getForm() != Legend.LegendForm.NONE) {
                Paint form = new Paint(Paint.ANTI_ALIAS_FLAG);
                form.setColor(entry.formColor);
                if (mLegend.getForm() == Legend.LegendForm.CIRCLE)
                    c.drawCircle(x + size / 2f, baseline - size / 3f, size / 2f, form);
                else if (mLegend.getForm() == Legend.LegendForm.LINE)
                    c.drawRect(x, baseline - size / 3f - 1f, x + size, baseline - size / 3f + 1f, form);
                else
                    c.drawRect(x, baseline - size * 0.8f, x + size, baseline + size * 0.2f, form);
                x += size * 1.5f;
            }
            if (entry.label != null) {
                c.drawText(entry.label, x, baseline, mLabelPaint);
                x += mLabelPaint.measureText(entry.label) + size;
            }
        }
    }

    protected void drawDescription(Canvas c) {
        Description d = mDescription;
        if (d == null || !d.isEnabled() || d.getText() == null || d.getText().isEmpty())
            return;
        mLabelPaint.setTextSize(d.getTextSize());
        mLabelPaint.setColor(d.getTextColor());
        mLabelPaint.setTextAlign(Paint.Align.RIGHT);
        c.drawText(d.getText(), getWidth() - d.getXOffset(), getHeight() - d.getYOffset(), mLabelPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || isEmpty())
            return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                mMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop())
                    mMoved = true;
                break;
            case MotionEvent.ACTION_UP:
                if (!mMoved && mHighLightPerTapEnabled)
                    performTap(event.getX(), event.getY());
                break;
        }
        return true;
    }

    private void performTap(float x, float y) {
        Highlight h = getHighlightByTouchPoint(x, y);
        if (h != null && mIndicesToHighlight != null && h.equalTo(mIndicesToHighlight[0]))
            h = null;
        highlightValue(h, true);
    }
}
