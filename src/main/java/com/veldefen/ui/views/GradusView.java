/*
 * A numeric stepper made of a minus button, an editable number field and a plus button, laid out
 * in a row. Button clicks shift value by step, clamp it to minValue and maxValue, and rewrite the
 * text. Every text change, whether typed or written by code, is then parsed, passed through the
 * decimal-places formatter, clamped and reported to the listener. Button clicks therefore reach
 * the listener only through the text they write.
 */
package com.veldefen.ui.views;

import app.chart.plot.ChartView;
import app.common.InstrumentTypeMapper;
import app.chart.study.AppConfig2;
import app.ui.widgets.ViewStyles;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

public class GradusView extends RelativeLayout {

    public interface ValueListener {

        void onValueChanged(double newValue);
    }

    public double value;
    public double step;
    public double minValue = Double.MIN_VALUE;
    public double maxValue = Double.MAX_VALUE;
    public boolean userEditing;
    public HoloButton plusButton;
    public HoloButton minusButton;
    public HoloEditText editText;
    public int emsWidth = 7;
    /**
     * Read once when the view is created; a later layout-direction change is not picked up.
     */
    public boolean isRtl = ViewStyles.isRtlLayout();
    public ValueListener valueListener;
    public int decimalPlaces = 0;

    public GradusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public GradusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GradusView(Context context) {
        super(context);
        initViews();
    }

    public void setValueListener(ValueListener valueListener) {
        this.valueListener = valueListener;
    }

    public void setEms(int ems) {
        emsWidth = ems;
        if (editText != null) {
            editText.setEms(ems);
        }
    }

    public double getValue() {
        return value;
    }

    /**
     * Setting the text first runs the text watcher, which parses, clamps and reports the formatted
     * number. The assignment that follows then stores the argument exactly as passed.
     */
    public void setValue(double value) {
        if (editText != null) {
            editText.setText(InstrumentTypeMapper.formatterFor(decimalPlaces).format(value));
        }
        this.value = value;
    }

    public void setStep(double step) {
        this.step = step;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public final void initViews() {
        LayoutParams layoutParams;
        int buttonSize;

        editText = new HoloEditText(getContext());
        editText.setHighlighted(true);

        minusButton = new HoloButton(getContext());
        minusButton.setButtonType(0);
        // 48dp square buttons
        buttonSize = (int) (AppConfig2.density * 48.0F);
        layoutParams = new LayoutParams(buttonSize, buttonSize);
        minusButton.setLayoutParams(layoutParams);
        minusButton.setText("-");
        // Ids 1, 2 and 3 are the anchors for the layout rules below: the field sits right of id 1,
        // and the plus button sits right of id 2.
        minusButton.setId(1);
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userEditing = true;
                // For example, value 5 with step 1 becomes 4, is clamped, and updateText writes
                // it. That write fires the text watcher, which reports 4 to the listener.
                value -= step;
                clamp();
                updateText();
            }
        });
        addView(minusButton);

        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setKeyListener(DigitsKeyListener.getInstance("0123456789.,"));
        editText.setEms(emsWidth);
        // Called before the watcher is attached, so the initial text, value 0 formatted, is
        // neither parsed nor reported.
        updateText();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Commas count as decimal points both in the typed input and in the
                    // formatter's output, so "1,5" parses as 1.5. Re-parsing the formatted string
                    // limits value to what formatterFor(decimalPlaces) prints.
                    String input = s.toString().replace(",", ".");
                    String replaced = InstrumentTypeMapper.formatterFor(decimalPlaces).format(Double.valueOf(input)).replace(",", ".");
                    value = Double.valueOf(replaced);
                    // Clamping changes value but not the text. A typed number above maxValue
                    // therefore stays visible while the clamped value is what gets reported.
                    clamp();
                    if (valueListener != null) {
                        valueListener.onValueChanged(value);
                    }
                } catch (NumberFormatException e) {
                    // Text that cannot be parsed, such as "" or "1.2.3", is only logged, and value
                    // and the listener are left untouched.
                    Log.e(GradusView.this.getClass().getName(), e.getMessage());
                }
            }
        });
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    userEditing = true;
                }
            }
        });
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, 1);
        if (isRtl) {
            layoutParams.addRule(RelativeLayout.END_OF, 1);
            editText.setGravity(Gravity.LEFT);
        }
        editText.setLayoutParams(layoutParams);
        editText.setId(2);
        editText.setTextColor(ChartView.getTheme().getNormalFontColor());
        addView(editText);

        plusButton = new HoloButton(getContext());
        plusButton.setButtonType(0);
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userEditing = true;
                value += step;
                clamp();
                updateText();
            }
        });
        plusButton.setText("+");
        buttonSize = (int) (AppConfig2.density * 48.0F);
        layoutParams = new LayoutParams(buttonSize, buttonSize);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, 2);
        if (isRtl) {
            layoutParams.addRule(RelativeLayout.END_OF, 2);
        }
        plusButton.setLayoutParams(layoutParams);
        plusButton.setId(3);
        addView(plusButton);
    }

    public final void updateText() {
        // Writing the text fires the watcher, so every updateText call also reparses and reports
        // the value.
        editText.setText(String.valueOf(InstrumentTypeMapper.formatterFor(decimalPlaces).format(value)));
    }

    public final void clamp() {
        // Values exactly at a bound are kept. For example, with maxValue 1000, a value of 1003
        // becomes 1000.
        if (value < minValue) {
            value = minValue;
        } else if (value > maxValue) {
            value = maxValue;
        }
    }

    @Override
    public int getBaseline() {
        return editText.getBaseline();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // editText stands in for all three children, since initViews creates them together.
        if (editText != null) {
            editText.setEnabled(enabled);
            minusButton.setEnabled(enabled);
            plusButton.setEnabled(enabled);
        }
    }
}
