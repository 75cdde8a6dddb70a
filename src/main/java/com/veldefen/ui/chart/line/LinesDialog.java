/*
 * Dialog wrapping a line picker list built for one chart and line type; it registers itself as the
 * list's listener, so a pick first dismisses the dialog and then reaches the optional outer
 * listener.
 */
package com.veldefen.ui.chart.line;

import app.chart.cache.ChartEnvironment;
import app.chart.ChartItem;
import app.chart.study.AppConfig2;
import app.chart.study.picker.LinePickerList;

import android.content.Context;
import android.view.ViewGroup;

import com.veldefen.ui.views.HoloAlertDialog;

public class LinesDialog extends HoloAlertDialog implements LinePickerList.LineSelectionListener{

	public LinePickerList.LineSelectionListener lineSelectedListener;
	
	public LinesDialog(Context context, ChartEnvironment env, LinePickerList.LineSelectionListener lineSelectedListener,
			int chartId,LINE_TYPE type) {
		super(context);
		
		this.lineSelectedListener = lineSelectedListener;
		
		LinePickerList list = new LinePickerList(context, env, chartId,type);
		list.setSelectionListener(this);
		// On a tablet the width is fixed at 400 dp, for example 800 px
		// at density 2. The height always fills the parent.
		int width = ViewGroup.LayoutParams.MATCH_PARENT;
		if(AppConfig2.tablet){
			width = (int) (AppConfig2.density * 400);
		}
		list.setLayoutParams(new ViewGroup.LayoutParams(width,ViewGroup.LayoutParams.MATCH_PARENT));
		setView(list);
		
	}

	@Override
	public void onLineSelected(ChartItem line) {
		dismiss();
		// The outer listener may be null, in which case the pick only closes the dialog.
		if(lineSelectedListener != null){
			lineSelectedListener.onLineSelected(line);
		}
	}
	
	/**
	 * Passed unchanged to the picker list to choose which lines it shows.
	 */
	public enum LINE_TYPE{
		TRENDLINE,FIBONACCI,SHAPES,ANNOTATION,ALL
	}

}
