/*
 * Relative layout whose XML flag fillHorizontalAll, read once at construction, decides whether
 * after inflation the title holder is moved into the button row and each child of that row
 * stretched to equal width.
 */
package com.veldefen.ui.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.veldefen.android.chart.R;

public class ToolBarChartMainIcons extends RelativeLayout {
	
	public boolean fillHorizontal;
	
	@SuppressLint("NewApi")
	public ToolBarChartMainIcons(Context context, AttributeSet attrs, int defStyle, int defRes) {
		super(context, attrs, defStyle, defRes);
		readAttributes(attrs);
	}

	public ToolBarChartMainIcons(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(attrs);
	}

	public ToolBarChartMainIcons(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);
	}

	public ToolBarChartMainIcons(Context context) {
		super(context);
		readAttributes(null);
	}
	
	public final void readAttributes(AttributeSet attrs) {
		// A null attribute set, as from the one-argument constructor, yields no values, so the
		// flag falls back to false; the typed array is recycled right after reading.
		TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ToolBarChartMainIcons);
		fillHorizontal = ta.getBoolean(R.styleable.ToolBarChartMainIcons_nd_app_fillHorizontalAll, false);		
		ta.recycle();
	}
	
	@Override
	public void onFinishInflate() {
		super.onFinishInflate();		
		if (fillHorizontal) {
			// Move the title into the button row and give every child an equal share of the width.
			LinearLayout holder = (LinearLayout) findViewById(R.id.titleHolder);
			LinearLayout btns = (LinearLayout) findViewById(R.id.btnsHolder);
			
			holder.setGravity(Gravity.CENTER);
			
			// The holder must be detached from this layout before it can join the row, since a
			// view can have only one parent; index 0 puts it first, and both views must exist
			// among the inflated children.
			removeView(holder);
			btns.addView(holder, 0);
			
			int count = btns.getChildCount();
			for (int index = 0; index < count; ++index) {
				View view = btns.getChildAt(index);
				view.setLayoutParams(new LinearLayout.LayoutParams(
						0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
			}
		}
	}

}
