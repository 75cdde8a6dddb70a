/*
 * Abstract base for chart toolbars that sit as siblings in one parent: subclasses find their views
 * after inflation, and item showing, hiding, selection and dismissal are forwarded to an injected
 * ToolbarActions object. Actions must be set before any of these calls, since they use the field
 * without a null check. Icon colours come from the current chart theme.
 */
package com.veldefen.ui.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.chart.plot.ChartView;

abstract public class ToolbarChartInner extends RelativeLayout{
	
	public boolean chosen;
	
	public ToolbarActions actions;
	
	
	/**
	 * Host callbacks: open and close follow showing and hiding of an item, display follows a
	 * selection, and dismiss closes the toolbar.
	 */
	public interface ToolbarActions{
		void openItem(InnerItem ln);
		void closeItem(InnerItem ln);
		void displayItem(InnerItem ln);
		void dismiss();
	}
	
	public interface InnerItem{
		
	}
	
	
    public ToolbarChartInner(Context context, AttributeSet attrs, int defStyle, int defRes) {
		super(context, attrs, defStyle, defRes);
	}
	
    public ToolbarChartInner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ToolbarChartInner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ToolbarChartInner(Context context) {
		super(context);
	}

	public void setActions(ToolbarActions acts){
    	this.actions = acts;
    }
	
	public ToolbarActions getActions(){
		return actions;
	}
	
	@Override
    public void onFinishInflate() {
    	super.onFinishInflate();
    	// Views are looked up only once inflation finishes; setupListeners is not called here and
    	// must be invoked separately afterwards.
    	findViews();
    }
	
	public abstract void setupListeners();
	
    public abstract void findViews();
    
    public void dismiss(){
    	actions.dismiss();
    }
    
    public void selectItem(InnerItem item){
    	actions.displayItem(item);
    }
    
    public void showItem(InnerItem line){
    	
    	// Only this toolbar stays visible among its siblings.
    	ViewGroup parent = (ViewGroup)getParent();
    	int count = parent.getChildCount();
    	for (int index = 0; index < count; ++index) {
			View child = parent.getChildAt(index);
			child.setVisibility(View.INVISIBLE);
		}
    	
    	setVisibility(View.VISIBLE);
    	
    	actions.openItem(line);
    }
    
    public void hideItem(InnerItem item){
    	setVisibility(View.INVISIBLE);
    	actions.closeItem(item);
    }
    
    public boolean isChosen() {
		return chosen;
	}
    
    public void setChosen(boolean chosen) {
		this.chosen = chosen;
	}
    
    public int getIconColor() {
    	return ChartView.getTheme().getActionBarIconColor();
	}
    
    public int getSelectedColor() {
    	return ChartView.getTheme().getColorSelectedState();
	}
    
}
