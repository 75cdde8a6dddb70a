/*
 * A text field that takes its text color and background drawable from the chart theme and passes
 * selection changes on to registered listeners. The background is looked up by a name built from
 * the theme name. The built-in holo light or dark drawables are used when no such drawable exists.
 */
package com.veldefen.ui.views;

import app.chart.study.AppConfig2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import app.chart.plot.ChartView;

import com.veldefen.android.chart.R;
import com.veldefen.common.NDChartTheme;

import java.util.ArrayList;
import java.util.List;

public class HoloEditText extends EditText {

    public List<SelectionListener> selectionListeners = new ArrayList<SelectionListener>();
	public interface SelectionListener{
		void onSelectionChanged(int selStart,int selEnd);
	}
	public HoloEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (isInEditMode()) {
            return;
        }
        // highlighted is still false here, because field initializers run after super returns and
        // before this body.
        applyThemeBackground(highlighted);
    }
	
	public boolean highlighted = false;
    public HoloEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (isInEditMode()) {
            return;
        }
        applyThemeBackground(highlighted);
    }

    public HoloEditText(Context context) {
        super(context);
        if (isInEditMode()) {
            return;
        }
        applyThemeBackground(highlighted);
    }

    public final void applyThemeBackground(boolean highlighed) {
        NDChartTheme theme = ChartView.getTheme();

        if (theme != null) {
            setTextColor(theme.getNormalFontColor());
        }

        // A theme-specific drawable is tried first; for example, a light theme named Blue looks up
        // blue_edit_text_holo_light. getIdentifier returns 0 when no such drawable exists, which
        // selects the built-in one.
        if (theme != null && !theme.isDarkTheme()) {
            int id = AppConfig2.resources.getIdentifier(theme.getName().toLowerCase() + "_edit_text_holo_light",
                    "drawable", getContext().getPackageName());
            if (id != 0) {
                this.setBackgroundResource(id);
            } else {
                this.setBackgroundResource(R.drawable.edit_text_holo_light);
            }
        } else {

            // Without a theme, the id stays 0, so the default dark drawable is used and the text
            // color is left as it was.
            int id = 0;
            if (theme != null) {
                id = AppConfig2.resources.getIdentifier(theme.getName().toLowerCase() + "_edit_text_holo_dark",
                        "drawable", getContext().getPackageName());

            }
            if (id != 0) {
                this.setBackgroundResource(id);
            } else {
                this.setBackgroundResource(R.drawable.edit_text_holo_dark);
            }
        }
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        applyThemeBackground(highlighted);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        // The list field is only assigned after the superclass constructor returns, so a selection
        // callback made during it would find null. Listeners run in the order they were added.
        if(selectionListeners != null && selectionListeners.size() > 0){
            for(SelectionListener l : selectionListeners){
                l.onSelectionChanged(selStart, selEnd);
            }
        }
    }

}
