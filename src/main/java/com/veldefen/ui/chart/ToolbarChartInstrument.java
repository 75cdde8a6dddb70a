/*
 * Toolbar for editing one plotted series: showItem binds a PlotBuilder and fills the done button
 * with the first series name and the colour swatch with its first entry colour. setupListeners,
 * which needs findViews to have run, wires the colour, done and remove buttons and builds the
 * chart type menu. Becoming invisible clears the highlight and unbinds the item, so the instrument
 * field is set only while the toolbar shows.
 */
package com.veldefen.ui.chart;

import app.chart.config.ChartDefaults;
import app.chart.plot.ChartView;
import app.chart.plot.PlotBuilder;
import app.chart.study.AppConfig2;
import app.chart.study.ChartSelector;
import app.chart.study.ChartTypeHost;
import app.colorpicker.ColorPickerDialog;
import chart.style.Tick;
import app.chart.xy.AbstractXYChartRenderer;
import app.ui.widgets.ViewStyles;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldefen.android.chart.R;
import com.veldefen.common.NDChartType;
import com.veldefen.ui.views.RoundedRectView;

public class ToolbarChartInstrument extends ToolbarChartInner {
	
	/**
	 * Actions variant the type menu requires; the host must implement it for chart type selection
	 * to work.
	 */
	public interface ChartTypeSelector extends ToolbarActions {
		void selectChartType(InnerItem line, NDChartType type, ChartTypeHost.ChartTypeCallback cb);
	}
	
	
	public ImageView typeButton;
	
	public RoundedRectView colorButton;
	
	public TextView doneButton;
	
	public ImageView removeButton;
	
	/**This member refers to the item on which this toolbar applied.*/
	public PlotBuilder instrument;
	
	public OnClickListener colorListener ;
	
	public OnClickListener doneListener ;
    
    public OnClickListener removeListener ;
    
    public ChartSelector typeMenu;


	public ToolbarChartInstrument(Context context, AttributeSet attrs, int defStyle, int defRes) {
		super(context, attrs, defStyle, defRes);
	}

	public ToolbarChartInstrument(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ToolbarChartInstrument(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ToolbarChartInstrument(Context context) {
		super(context);
	}
	
	@Override
	public void findViews() {
		
		doneButton = (TextView)findViewById(R.id.instrument_tb_doneBtn);
        removeButton = (ImageView)findViewById(R.id.instrument_tb_removeBtn);
        typeButton = (ImageView)findViewById(R.id.instrument_tb_typeBtn);
        colorButton = (RoundedRectView)findViewById(R.id.instrument_tb_colorBtn);
        
        // Three dp of padding between the accept icon and the label, for example 6 px at density
        // 2.
        doneButton.setCompoundDrawablePadding((int)(AppConfig2.density * 3f));
        doneButton.setCompoundDrawablesWithIntrinsicBounds(
        		ViewStyles.getTintedDrawable(R.drawable.ic_action_accept, getIconColor(),getSelectedColor()), 
				null, null, null); 

        // Initial swatch colour; showItem replaces it with the series colour.
        colorButton.setColor(Color.GREEN);
        
        
        ViewStyles.setIconBackground(typeButton, R.drawable.ic_tb_candlestick_normal,getIconColor(),getSelectedColor());
    	ViewStyles.setIconBackground(removeButton, R.drawable.ic_action_discard,getIconColor(),getSelectedColor());
	}
	
	
	public final void createTypeMenu(){	
		    
		NDChartType[] types = ChartDefaults.CHART_TYPES;
		
		// isChosen() is passed as the rightAnchor flag of the menu.
		typeMenu = new ChartTypeMenu(this, getContext(), typeButton,
                types,isChosen());		
	}
	

	 
	@Override
	public void setupListeners() {

		colorListener = new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				// The current colour is read from the first entry of the first series renderer;
				// with no bound item the theme's default line colour is used.
				int c = instrument != null ? instrument.getStudy().getChart().getRenderer().getSeriesRenderers()[0].getEntries()[0].getValue() :
					ChartView.getTheme().getDefaultLineColor();
				
				ColorPickerDialog dlg = new ColorPickerDialog(view.getContext(), c, new ColorPickerDialog.Listener() {

					@Override
					public void onColorPicked( ColorPickerDialog dialog, int color) {
						// The picked colour replaces all entries with a single tick, then the
						// swatch updates and the toolbar is dismissed.
						Tick[] ticks = new Tick[1];
						ticks[0] = new Tick(color,null);
						if (instrument != null) {
							instrument.getStudy().getChart().getRenderer().getSeriesRenderers()[0].setEntries(ticks);
						}
						colorButton.setColor(color);
						dismiss();
					}

					@Override
					public void onCancelled( ColorPickerDialog dialog) {
						
						
					}
				});
				dlg.show();
			}
		};
		
		doneListener = new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Requires a bound item; hideItem receives the item before the visibility change
				// in onVisibilityChanged clears the field.
				instrument.getStudy().getChart().setHighlighted(false);
				dismiss();
				hideItem(instrument);
			}
		};
        
		removeListener = new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Removal is reported as a selection via displayItem, then the toolbar hides.
				selectItem(instrument);
				hideItem(instrument);
			}
		};
        
        
    	colorButton.setOnClickListener(colorListener);
        doneButton.setOnClickListener(doneListener);
        removeButton.setOnClickListener(removeListener);

		createTypeMenu();
	}
	
    
    
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
    	
    	// Once hidden, the current item loses its highlight and is released.
    	if(visibility == View.INVISIBLE){
    		if(instrument != null){
    			instrument.getStudy().getChart().setHighlighted(false);
    			instrument = null;
    		}
    		
    	}
    	
    	super.onVisibilityChanged(changedView, visibility);
    }
    
    
    @Override public void showItem(InnerItem src) {
    	super.showItem(src);
		
    	// Assigned after super.showItem because that call first makes this toolbar invisible,
    	// which clears the previous item's highlight and the field.
    	instrument = (PlotBuilder)src;
		
		AbstractXYChartRenderer r = instrument.getStudy().getChart();
		
		
		
		
		// The label is the name of the dataset's first series.
		doneButton.setText(r.getDataset().getSeriesAt(0).getName());
		
		int c = instrument.getStudy().getChart().getRenderer().getSeriesRenderers()[0].getEntries()[0].getValue();
    	colorButton.setColor(c);

	}
}
