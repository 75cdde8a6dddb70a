/*
 * Chart type menu anchored to the toolbar's type button; a pick is forwarded to the toolbar's
 * actions together with a callback that reports the outcome back here.
 */
package com.veldefen.ui.chart;

import app.chart.study.ChartSelector;

import android.content.Context;
import android.widget.ImageView;

import com.veldefen.common.NDChartType;

public class ChartTypeMenu extends ChartSelector {
	public final ToolbarChartInstrument owner;
	public ChartTypeMenu(ToolbarChartInstrument owner, Context context, ImageView anchor, NDChartType[]items, boolean rightAnchor) {
		super(context, anchor, items, rightAnchor);
		this.owner = owner;
	}
	
	@Override
	public void onTypeSelected(NDChartType type) {
		ChartTypeCallback cb = new ChartTypeCallback(this);
		// The actions object must implement ChartTypeSelector, otherwise this cast throws.
		ToolbarChartInstrument.ChartTypeSelector ts = (ToolbarChartInstrument.ChartTypeSelector)owner.getActions();
		ts.selectChartType(owner.instrument, type, cb);
	}
	
	@Override
	public Class<?> getTargetClass() {
		return owner.instrument.getStudy().getClass();
	}
}
