/*
 * A row layout that forwards its Checkable calls to a CheckableImageView child and reports its
 * TextView child's baseline as its own. Both children are looked up by id once inflation finishes.
 */
package com.veldefen.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldefen.android.chart.R;

public class CheckableItemView extends RelativeLayout implements Checkable {

    public CheckableImageView checkBox = null;

    public TextView label = null;

    public CheckableItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getBaseline() {
        // Like the other delegating methods, this needs onFinishInflate to have found both
        // children. Before that, or if the layout lacks R.id.checkbox and R.id.text, the fields
        // are null.
        return label.getBaseline();
    }

    @Override
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        checkBox = (CheckableImageView) findViewById(R.id.checkbox);
        label = (TextView) findViewById(R.id.text);
    }

    @Override
    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        checkBox.setEnabled(enabled);
        label.setEnabled(enabled);
    }

    @Override
    public void toggle() {
        checkBox.toggle();
    }

}
