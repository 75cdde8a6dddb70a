/*
 * Draws two values as a share of a total. The inflated layout holds a values container and an
 * empty spacer, and their layout weights split the space in the ratio first+second to the
 * remainder. Inside the container, a ProgressBar fills firstValue out of first+second with the
 * first color and the rest with the second. setValues only stores the numbers; apply copies them
 * into weights and progress and runs on each onLayout, so new values show after the next layout
 * pass. Each constructor must inflate before it binds views, and bind before it applies
 * attributes, because setBackgroundColors writes to progressBar.
 */
package com.evrozo.mobile.uiframework.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.evrozo.mobile.uiframework.R;

public class MTXRateView extends LinearLayout {

    private ProgressBar progressBar;
    /**
     * Public handles into the inflated layout, filled by bindViews.
     */
    public LinearLayout rootLinearLayout;
    public LinearLayout valuesContainerLinearLayout;
    public View emptyView;

    /**
     * All three stay 0 until setValues is called; apply reads them on each layout pass.
     */
    private double total;
    private double firstValue;
    private double secondValue;

    public MTXRateView(final Context context) {
        super(context);
        // This constructor applies no attributes, so the bar keeps the progress drawable from the
        // inflated layout until setBackgroundColors is called.
        inflateLayout(getContext());
        bindViews();
    }

    public MTXRateView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(getContext());
        bindViews();
        applyAttributes(context, attrs);
    }

    public MTXRateView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(getContext());
        bindViews();
        applyAttributes(context, attrs);
    }

    /**
     * Looks up the children inflated into this view. These ids must exist in layout_mtx_rate_view,
     * or apply fails when it reads their layout params.
     */
    private void bindViews() {
        progressBar = findViewById(R.id.layoutMTXRateView_progress);
        rootLinearLayout = findViewById(R.id.mtx_rate_view_linearlayout_root);
        valuesContainerLinearLayout = findViewById(R.id.mtx_rate_view_linearlayout_values_container);
        emptyView = findViewById(R.id.mtx_rate_view_empty_view);
    }

    private void applyAttributes(final Context context, final AttributeSet attrs) {
        // No default style is used, so colors not set in XML fall back to GREEN for the first
        // value and RED for the second.
        final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.MTXRateView, 0, 0);
        try {
            setBackgroundColors(
                    styledAttrs.getColor(
                            R.styleable.MTXRateView_first_value_background_color,
                            Color.GREEN),
                    styledAttrs.getColor(
                            R.styleable.MTXRateView_second_value_background_color,
                            Color.RED));
        } finally {
            // In finally, so the TypedArray is recycled even if setBackgroundColors throws.
            styledAttrs.recycle();
        }
    }

    private void inflateLayout(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_mtx_rate_view, this, true);
    }

    /**
     * Weights and progress are truncated to int. With total 10, first 3.7 and second 2.6:
     * container weight (int)6.3 = 6, spacer weight (int)3.7 = 3, progress max 6, progress 3. The
     * casts to LayoutParams require both views to sit directly in a LinearLayout.
     */
    public void apply(){
        final LayoutParams params = (LayoutParams) valuesContainerLinearLayout.getLayoutParams();
        params.weight = (int)(firstValue + secondValue);
        valuesContainerLinearLayout.setLayoutParams(params);
        valuesContainerLinearLayout.requestLayout();

        final LayoutParams emptyParams = (LayoutParams) emptyView.getLayoutParams();
        // The spacer takes whatever remains of the total. When first+second equals total its
        // weight is 0 and the container gets all the weighted space.
        emptyParams.weight = (int)(total - (firstValue + secondValue));
        emptyView.setLayoutParams(emptyParams);
        valuesContainerLinearLayout.requestLayout();

        // The bar measures firstValue against first+second, not against total. With first 3 and
        // second 1, max is 4 and progress 3, so three quarters of the bar shows the first color.
        progressBar.setMax((int)(firstValue+secondValue));
        progressBar.setProgress((int)(firstValue));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs on every layout pass, so values stored by setValues take effect at the next layout;
        // setValues does not request one.
        apply();
    }

    /**
     * Builds three layers. The background layer is always red. The secondaryProgress layer is a
     * plain ColorDrawable in secondColor that ignores its level and fills the bar. The progress
     * layer is a ScaleDrawable in firstColor, anchored left and scaled only in width by the level
     * the ProgressBar sets. At level 0 a ScaleDrawable draws nothing, so zero progress shows only
     * the second color.
     */
    public MTXRateView setBackgroundColors(final int firstColor, final int secondColor){

        final ColorDrawable failed = new ColorDrawable(Color.RED);
        final ColorDrawable maximum = new ColorDrawable(secondColor);
        final ColorDrawable progress = new ColorDrawable(firstColor);
        final ScaleDrawable scaleDrawable = new ScaleDrawable(progress,
                        Gravity.LEFT, 1, -1);

        final LayerDrawable progressDrawableWithColor =
                new LayerDrawable(new Drawable[] { failed, maximum, scaleDrawable });

        progressDrawableWithColor.setId(0, android.R.id.background);
        progressDrawableWithColor.setId(1, android.R.id.secondaryProgress);
        progressDrawableWithColor.setId(2, android.R.id.progress);

        progressBar.setProgressDrawable(progressDrawableWithColor);

        // Returns this so calls can be chained with setValues.
        return this;
    }

    /**
     * Only stores the numbers; they reach the views when apply runs on the next layout.
     */
    public MTXRateView setValues(final double maximum,
                                         final double firstValue,
                                         final double secondValue){
        this.total = maximum;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        return this;
    }
}
