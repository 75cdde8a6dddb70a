/*
 * An image view that acts as a checkbox. It picks a dark or light check drawable from the chart
 * theme once, at construction. Its checked flag is exposed as the Android checked drawable state
 * so the drawable can show the matching image.
 */
package com.veldefen.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

import app.chart.plot.ChartView;

import com.veldefen.android.chart.R;

public class CheckableImageView extends ImageView implements Checkable {

    public boolean checked;

    public static final int[] CHECKED_STATE_SET =
            {
                    android.R.attr.state_checked
            };

    public CheckableImageView(Context context) {
        super(context);
        updateImageResource();
    }

    public CheckableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateImageResource();
    }

    public CheckableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        updateImageResource();
    }

    public final void updateImageResource() {
        // In layout editors the theme is not queried and no image is set.
        if (isInEditMode()) {
            return;
        }
        if (ChartView.getTheme().isDarkTheme()) {
            setImageResource(R.drawable.btn_check_holo_dark);
        } else {
            setImageResource(R.drawable.btn_check_holo_light);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so the checked state can be merged into the array without
        // overflowing it.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        // Repeated values are ignored, so the drawable state is refreshed only on an actual
        // change.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

}
