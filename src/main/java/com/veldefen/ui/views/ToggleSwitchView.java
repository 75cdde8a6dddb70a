package com.veldefen.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

/**
 * A switch between two labelled choices: unchecked shows the first label, checked the second.
 */
public class ToggleSwitchView extends ToggleButton {

    public ToggleSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFirstLabel(CharSequence label) {
        setTextOff(label);
        setChecked(isChecked());
    }

    public void setSecondLabel(CharSequence label) {
        setTextOn(label);
        setChecked(isChecked());
    }
}
