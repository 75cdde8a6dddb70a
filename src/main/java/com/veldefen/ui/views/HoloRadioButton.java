/*
 * A radio button whose check drawable and text color follow the chart theme. With no theme, it
 * keeps the platform look.
 */
package com.veldefen.ui.views;

import app.chart.study.AppConfig2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import app.chart.plot.ChartView;

import com.veldefen.android.chart.R;
import com.veldefen.common.NDChartTheme;

public class HoloRadioButton extends RadioButton{

	public HoloRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		if (isInEditMode()) {
            return;
        }
		applyThemeDrawable();
	}

	public final void applyThemeDrawable() {
		NDChartTheme theme = ChartView.getTheme();
		if (theme == null) {
			return;
		}
		// Tries a drawable named after the theme, so a dark theme named Night looks up
		// night_btn_radio_holo_dark. It falls back to the built-in holo drawable when
		// getIdentifier returns 0.
		if(theme.isDarkTheme()){
            int id = AppConfig2.resources.getIdentifier(theme.getName().toLowerCase()+"_btn_radio_holo_dark",
                    "drawable", getContext().getPackageName());
            if (id != 0) {
                this.setButtonDrawable(id);
            } else {
                this.setButtonDrawable(R.drawable.btn_radio_holo_dark);
            }
		}else{
            int id = AppConfig2.resources.getIdentifier(theme.getName().toLowerCase()+"_btn_radio_holo_light",
                    "drawable", getContext().getPackageName());
            if (id != 0) {
                this.setButtonDrawable(id);
            } else {
                this.setButtonDrawable(R.drawable.btn_radio_holo_light);
            }

		}
		
		// The text color is only set when a theme exists, because the method returns earlier
		// otherwise.
		setTextColor(theme.getNormalFontColor());
	}

	public HoloRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (isInEditMode()) {
            return;
        }
		applyThemeDrawable();
	}

	public HoloRadioButton(Context context) {
		super(context);
		
		applyThemeDrawable();
	}

}
