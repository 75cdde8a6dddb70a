/*
 * A button that styles itself from the chart theme. A type read from XML chooses either a holo
 * nine-patch background or a rounded state-list background built in code. The constructor reads
 * the type and then applies the matching style. setButtonType switches style later, and setEnabled
 * recolors the text of round buttons only.
 */
package com.veldefen.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.StateSet;
import android.view.Gravity;
import android.widget.Button;

import app.chart.plot.ChartView;

import com.veldefen.android.chart.R;

public class HoloButton extends Button {
	/**
	 * Values of the nd_app_button_type attribute. Any value other than ROUND gets the holo style.
	 */
	public static final int APP_BTN_TYPE_HOLO = 1;
	public static final int APP_BTN_TYPE_ROUND = 0;
	public int buttonType=APP_BTN_TYPE_HOLO;
	
	public HoloButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

		setClickable(true);
        // The type must be read before applyStyle, which branches on it. The editor preview stops
        // here with only the attributes loaded.
        loadAttributes(context, attrs);

        if (isInEditMode()) {
            return;
        }
        applyStyle(context);
    }

    public HoloButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoloButton(Context context) {
        this(context, null, 0);
    }

    public final void loadAttributes(Context context, AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HoloButton);
        // With no attributes, as from the one-argument constructor, the default HOLO type is kept.
        buttonType = a.getInt(R.styleable.HoloButton_nd_app_button_type, APP_BTN_TYPE_HOLO);
        a.recycle();
    }
    
    public final void applyHoloTheme(){

		// Only a theme named White, in any letter case, gets the resource text color. No theme, or
		// any other name, gives white text.
		if (ChartView.getTheme() != null && "White".equalsIgnoreCase(ChartView.getTheme().getName())) {
			setTextColor(getResources().getColor(R.color.btn_text_color));
		} else {
			setTextColor(Color.WHITE);
		}

		setGravity(Gravity.CENTER);

        // A missing theme counts as dark.
        if(ChartView.getTheme() != null && !ChartView.getTheme().isDarkTheme()) {
            setBackgroundResource(R.drawable.btn_default_holo_light);
        }else{
            setBackgroundResource(R.drawable.btn_default_holo_dark);
        }
    }

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		// Holo buttons keep their text color when disabled. Round ones turn gray, and when
		// re-enabled they return to the theme button color, or to white if there is no theme.
		if (buttonType == APP_BTN_TYPE_ROUND) {
			if (!enabled) {
				setTextColor(Color.GRAY);
			} else if (ChartView.getTheme() != null) {
				setTextColor(ChartView.getTheme().getButtonColor());
			} else {
				setTextColor(Color.WHITE);
			}
		}
	}

	public final void applyStyle(Context context) {
        if (buttonType != APP_BTN_TYPE_ROUND) {
			applyHoloTheme();
        } else {
        	applyRoundedStyle();
		}
    }

	public final void applyRoundedStyle() {
		// Without a chart theme the round colors are unknown, so the holo style is used.
		if (ChartView.getTheme() == null) {
			applyHoloTheme();
			return;
		}
		setTextColor(ChartView.getTheme().getButtonColor());
		// 12 px on each of the eight x and y radius values rounds all four corners equally.
		float r=12f;
	    float outerR[] = new float[] {r, r, r, r, r, r, r, r };
	    // corner radius for inner padding
	    float innerR[] = new float[] {r, r, r, r, r, r, r, r };

	    RoundRectShape rr = new RoundRectShape(outerR, null,
	            innerR);
	    StateListDrawable stateList = new StateListDrawable();
	    ShapeDrawable pressedShape = new ShapeDrawable(rr);
	    ShapeDrawable focusedShape = new ShapeDrawable(rr);
	    ShapeDrawable selectedShape = new ShapeDrawable(rr);
	    pressedShape.getPaint().setColor(ChartView.getTheme().getStateColor());
	    focusedShape.getPaint().setColor(ChartView.getTheme().getButtonColor());
	    selectedShape.getPaint().setColor(ChartView.getTheme().getButtonColor());

	    // StateListDrawable uses the first matching entry, so a button that is both pressed and
	    // focused shows the pressed color. An enabled button with no other state is transparent,
	    // and a disabled one falls through to the wildcard entry, which has no background.
	    stateList.addState(new int[] { android.R.attr.state_pressed }, pressedShape);
	    stateList.addState(new int[] { android.R.attr.state_focused }, focusedShape);
	    stateList.addState(new int[] { android.R.attr.state_selected }, selectedShape);
	    stateList.addState(new int[] { android.R.attr.state_enabled }, new ColorDrawable(Color.TRANSPARENT));
	    stateList.addState(StateSet.WILD_CARD, null);
	    setBackgroundDrawable(stateList);
	}


	public void setButtonType(int type) {
		this.buttonType = type;
		
		// Restyles at once for the new type.
		applyStyle(getContext());
	}
}
