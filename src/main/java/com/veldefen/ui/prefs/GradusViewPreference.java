/*
 * A preference whose row hosts a GradusView number stepper. The stored integer arrives through
 * onSetInitialValue into initialValue, and onCreateView pushes it into the newly inflated stepper.
 * The stepper then reports each change back through onValueChanged, which updates initialValue and
 * persists it. Title and summary are recolored from the chart theme depending on whether the
 * preference is enabled.
 */
package com.veldefen.ui.prefs;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chart.plot.ChartView;

import com.veldefen.android.chart.R;
import com.veldefen.ui.views.GradusView;

public class GradusViewPreference extends Preference implements GradusView.ValueListener {
    public final String tag = GradusViewPreference.class.getName();
    public GradusView gradusView;
    public int initialValue;
    public int maxValue = 1000;
    public int step = 1;

    public GradusViewPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradusViewPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Object onGetDefaultValue(TypedArray a, int index) {
        // The XML default is read as an int, and 50 is used when the attribute has no value.
        return a.getInt(index, 50);
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        super.onCreateView(parent);
        RelativeLayout view = null;
        // Any failure during inflation or setup is only logged. The method then returns null, or a
        // partly configured layout if the failure came after inflation.
        try {
            LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = (RelativeLayout) li.inflate(R.layout.gradus_view_preference, parent, false);
            gradusView = view.findViewById(R.id.gradusViewPref);
            gradusView.setMaxValue(maxValue);
            gradusView.setStep(step);
            gradusView.setEms(4);
            // The listener is attached only after setValue. As a result, the text change caused by
            // setting the initial value does not call onValueChanged and does not persist it
            // again.
            gradusView.setValue(initialValue);
            gradusView.setValueListener(this);
        } catch (Exception e) {
            Log.e(tag, "Error building gradus view preference", e);
        }
        return view;
    }

    @Override
    public void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // With no stored value, the XML default from onGetDefaultValue is taken as-is and not
        // persisted. Otherwise the persisted int is read, falling back to the current field.
        if (!restoreValue) {
            initialValue = (Integer) defaultValue;
        } else {
            initialValue = getPersistedInt(initialValue);
        }
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        if (isEnabled()) {
            TextView titleTv = view.findViewById(android.R.id.title);
            if (titleTv != null) {
                titleTv.setTextColor(ChartView.getTheme().getNormalFontColor());
            }

            TextView summaryTv = view.findViewById(android.R.id.summary);
            if (summaryTv != null) {
                summaryTv.setTextColor(ChartView.getTheme().getNormalFontColor());
            }
        } else {
            TextView titleTv = view.findViewById(android.R.id.title);
            if (titleTv != null) {
                titleTv.setTextColor(ChartView.getTheme().getTimeFontColor());
            }

            TextView summaryTv = view.findViewById(android.R.id.summary);
            if (summaryTv != null) {
                summaryTv.setTextColor(ChartView.getTheme().getTimeFontColor());
            }
        }
    }

    @Override
    public void onValueChanged(double value) {
        // The stepper's double is truncated toward zero before it is stored, so 12.7 becomes 12.
        initialValue = (int) value;
        persistInt(initialValue);
    }
}
