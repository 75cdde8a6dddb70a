/*
 * Adds three edit bars for chart drawings (analysis items, measure lines, annotations) to a chart
 * toolbar, and fills each bar from the current selection. The bind methods look up the views and
 * apply theme colours. The initListeners methods then attach click handlers to those same views,
 * so binding must come first or those handlers would dereference null fields. setSelectedLine
 * shows only the bar that matches the selected item's type, and updateTypeIcon refreshes that
 * bar's icon and text. Most handlers go through the chart's point selector, which holds the
 * selected or pending item, change that item, then redraw through chartHost and close or refresh
 * the panel.
 */
package com.veldefen.finchart;

import app.chart.draw.ChartOverlayRenderer;
import app.chart.draw.MeasureLine;
import app.chart.draw.MeasureRenderer;
import app.chart.draw.SelectableItem;
import app.chart.analysis.ChartAnalysisHelper;
import app.colorpicker.ColorPickerDialog;
import app.chart.study.AppConfig2;
import app.menu.popup.ListPopupMenu;
import app.menu.popup.MenuItem2;
import app.menu.popup.SimplePopupMenu;
import app.usage.UsageList;
import app.ui.widgets.ViewStyles;
import chart.view.ChartSurfaceView;
import app.chart.AnnotationObject;
import app.chart.ChartItem;
import app.chart.plot.ChartView;
import app.chart.indicator.ui.ChartSettingsView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.veldefen.android.chart.R;
import com.veldefen.common.NDChartController;
import com.veldefen.common.NDChartTheme;
import com.veldefen.ui.chart.ToolBarChart;
import com.veldefen.ui.views.RoundedRectView;

import java.util.ArrayList;

/**
 * The listener fields are public and are filled in by the initListeners methods, so they stay null
 * until initListeners has run.
 */
public class ToolBarChartAnalysis extends ToolBarChart {

    public ImageView removeAnalysisIcon;
    public ImageView showAnalysesIcon;

    /**
     * Analysis bar: the views set by bindAnalysisViews and the listeners set by
     * initAnalysisListeners.
     */
    public RelativeLayout analysisLayout;
    public TextView analysisDoneText;
    public OnClickListener analysisDoneClickListener;
    public OnClickListener removeAnalysisClickListener;
    public OnClickListener showAnalysesClickListener;
    public OnClickListener storyClickListener;

    // Measure Line
    public RelativeLayout measureLayout;
    /**
     * Measure bar: measureIcon and measureTypeIcon share one click listener that opens the list of
     * measure line types.
     */
    public ImageView measureIcon;
    public ImageView measureTypeIcon;
    public TextView measureDoneText;
    public ImageView measureRemoveIcon;
    public RoundedRectView measureColorView;

    /**
     * Shows the pip distance of the selected measure line; tapping it opens a menu of 0 to 4
     * decimals.
     */
    public TextView measurePipsText;

    /**
     * Filled in by initMeasureListeners and attached to the measure views in that same method.
     */
    public OnClickListener measureTypeClickListener;
    public OnClickListener measureDoneClickListener;
    public OnClickListener measureRemoveClickListener;
    public OnClickListener measureColorClickListener;
    public OnClickListener pipsClickListener;

    // Annotation object
    public RelativeLayout annotationLayout;
    public TextView annotationDoneText;
    public ImageView removeAnnotationIcon;
    public ImageView editAnnotationIcon;
    public TextView textColorView;
    public RoundedRectView backgroundColorView;

    public OnClickListener annotationDoneClickListener;
    public OnClickListener removeAnnotationClickListener;
    public OnClickListener editAnnotationClickListener;
    public OnClickListener textColorClickListener;
    public OnClickListener backgroundColorClickListener;

    /**
     * Story button on the analysis bar; when a SelectableItem is selected it opens that item's
     * analysis detail.
     */
    public TextView storyText;

    public ToolBarChartAnalysis(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ToolBarChartAnalysis(Context context)
    {
        super(context);
    }

    public ToolBarChartAnalysis(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Calls super first so any views and colours the base class sets up exist before the three
     * extra bars are bound.
     */
    @Override
    public void bindThemeViews(NDChartTheme theme)
    {
        super.bindThemeViews(theme);

        bindMeasureViews(theme);
        bindAnnotationViews(theme);
        bindAnalysisViews(theme);
    }
    
    /**
     * After the base setup, hides the show-analyses button when there is nothing to list;
     * showAnalysesButton can make it visible again later.
     */
    @Override
    public void setup(NDChartController controller, ChartSurfaceView chart, UsageList usage){
        super.setup(controller, chart, usage);
        // Assumes the chart is a ChartOverlayRenderer; any other chart type would throw a
        // ClassCastException here.
        ChartAnalysisHelper helper = ((ChartOverlayRenderer)getChart()).getHelper();
        // A null helper and a helper with no analyses both hide the button, so
        // showAnalysesClickListener never runs without a helper from this path.
        if (helper==null || !helper.hasAnalyses()) {
            showAnalysesIcon.setVisibility(View.GONE);
        }
    }


    /**
     * bind analysis views
     */
    public final void bindAnalysisViews(NDChartTheme theme)
    {
        // All of these ids must exist in the inflated toolbar layout, since the views are used
        // right away without a null check.
        analysisLayout = (RelativeLayout) findViewById(R.id.toolbarChartAnalysisLine);
        LinearLayout analysisLinesEdit = (LinearLayout) findViewById(R.id.analysis_linesEdit);

        analysisDoneText = (TextView) findViewById(R.id.doneBtn_analysis_lines);
        storyText = (TextView) findViewById(R.id.story_operation);
        removeAnalysisIcon = (ImageView) findViewById(R.id.remove_analysis);
        showAnalysesIcon = (ImageView) findViewById(R.id.tb_show_analyses);
        // The padding is 3 dp turned into pixels, e.g. about 9 px at density 3.0.
        analysisDoneText.setCompoundDrawablePadding((int) (3 * AppConfig2.density));
        analysisDoneText.setCompoundDrawablesWithIntrinsicBounds(ViewStyles.getTintedDrawable(R.drawable.ic_action_accept, iconColor, selectedStateColor), null, null, null);
        int actionBarTextColor = theme.getActionBarTextColor();
        analysisDoneText.setTextColor(actionBarTextColor);
        setIcon(removeAnalysisIcon, R.drawable.ic_action_discard);
        setIcon(showAnalysesIcon, R.drawable.analysis);


        storyText.setText(R.string.story);
        // This text colour comes from the static ChartView theme, not the theme passed in.
        storyText.setTextColor(ChartView.getTheme().getActionBarTextColor());
        // Gives the story text touch feedback: highlighted while pressed, cleared when the finger
        // lifts or the gesture is cancelled.
        storyText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                switch(motionEvent.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        {
                            view.setBackgroundColor(selectedStateColor);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        {
                            view.setBackgroundColor(Color.TRANSPARENT);
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so storyClickListener still gets
                // its click.
                return false;
            }
        });
    }

    /**
     * Posts to the view's message queue, so callers on any thread can use it; the null check
     * covers a call made before bindAnalysisViews.
     */
    public void showAnalysesButton(){
        post(new Runnable() {
            @Override
            public void run() {
                if (showAnalysesIcon!=null) showAnalysesIcon.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * bind annotation views
     */
    public final void bindAnnotationViews(NDChartTheme theme)
    {
        // Binds the annotation bar and colours it from the given theme's icon and selected-state
        // colours, not from the inherited iconColor and selectedStateColor.
        annotationLayout = (RelativeLayout) findViewById(R.id.toolbarChartAnnotationLine);
        annotationDoneText = (TextView) findViewById(R.id.doneBtn_annotation);
        removeAnnotationIcon = (ImageView) findViewById(R.id.remove_annotation);
        editAnnotationIcon = (ImageView) findViewById(R.id.edit_annotation);
        textColorView = (TextView) findViewById(R.id.textColor);
        backgroundColorView = (RoundedRectView) findViewById(R.id.backgroundColor);
        // The state drawable makes the background swatch show the selected-state colour when
        // pressed.
        backgroundColorView.setBackgroundDrawable(ViewStyles.createStateDrawable(selectedStateColor));

        annotationDoneText.setCompoundDrawablePadding((int) (3 * AppConfig2.density));
        
        int actionBarIconColor = theme.getActionBarIconColor();
        int selectedColor = theme.getColorSelectedState();
        annotationDoneText.setCompoundDrawablesWithIntrinsicBounds(ViewStyles.getTintedDrawable(R.drawable.ic_action_accept, actionBarIconColor, selectedColor), null, null, null);
        int actionBarTextColor = ChartView.getTheme().getActionBarTextColor();
        annotationDoneText.setTextColor(actionBarTextColor);
        ViewStyles.setIconBackground(removeAnnotationIcon, R.drawable.ic_action_discard, actionBarIconColor, selectedColor); 
        ViewStyles.setIconBackground(editAnnotationIcon, R.drawable.ic_tab_settings_light, actionBarIconColor, selectedColor); 

        // The "A" glyph shows the annotation's text colour, which textColorClickListener and
        // setSelectedLine set through setTextColor.
        textColorView.setText("A");
        int bgColorHeight = backgroundColorView.getHeight();

        // Same press highlight as the story text, using the theme's selected colour; it returns
        // false so textColorClickListener still fires.
        OnTouchListener textColorTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        v.setBackgroundColor(selectedColor);
                    }
                    break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        v.setBackgroundColor(Color.TRANSPARENT);
                    }
                    break;
                }
                return false;
            }
        };
        
        textColorView.setOnTouchListener(textColorTouchListener);

    }

    /**
     * bind measure views
     */
    public final void bindMeasureViews(NDChartTheme theme)
    {
        // Binds the measure bar; measureTypeIcon starts with the freehand icon until
        // updateTypeIcon picks one for the selected line.
        measureLayout = (RelativeLayout) findViewById(R.id.toolbarChartMeasureLine);
        measureIcon = (ImageView) findViewById(R.id.tb_measure);
        setIcon(measureIcon, R.drawable.measure_tool);

        measureDoneText = (TextView) findViewById(R.id.measureDoneBtn);
        // The done button gets the accept icon tinted with the inherited icon and selected-state
        // colours, next to the label that updateTypeIcon and setSelectedLine fill in.
        measureDoneText.setCompoundDrawablesWithIntrinsicBounds(ViewStyles.getTintedDrawable(R.drawable.ic_action_accept, iconColor, selectedStateColor), null, null, null);
        int actionBarTextColor = theme.getActionBarTextColor();
        measureDoneText.setTextColor(actionBarTextColor);
        measureDoneText.setCompoundDrawablePadding((int) (3 * AppConfig2.density));
        
        measureTypeIcon = (ImageView) findViewById(R.id.measureTypeBtn);
        setIcon(measureTypeIcon, R.drawable.ic_tb_freehand_normal);

        measureRemoveIcon = (ImageView) findViewById(R.id.measureRemoveBtn);
        setIcon(measureRemoveIcon, R.drawable.ic_action_discard);

        measureColorView = (RoundedRectView) findViewById(R.id.measureColor);
        
        measureColorView.setBackgroundDrawable(ViewStyles.createStateDrawable(selectedStateColor));

        measurePipsText = (TextView) findViewById(R.id.measurePipsNo);
        // Press highlight for the pips text; returning false lets pipsClickListener receive the
        // click.
        measurePipsText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                switch(motionEvent.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                    {
                        view.setBackgroundColor(selectedStateColor);
                    }
                    break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    {
                        view.setBackgroundColor(Color.TRANSPARENT);
                    }
                    break;
                }
                return false;
            }
        });
        measurePipsText.setTextColor(ChartView.getTheme().getActionBarTextColor());
    }

    /**
     * Refreshes the measure or annotation bar after the selected item or its settings change;
     * other item types are left to the base class.
     */
    @Override
    public void updateTypeIcon(ChartItem line){
        super.updateTypeIcon(line);

        // Freehand is the fallback icon for any measure type not handled in the switch below.
        int resource = R.drawable.ic_tb_freehand_normal;
        if(line instanceof MeasureLine){
            // item type 11 is the horizontal line, 3 the closed freehand
            switch (line.type) {
                case 11:
                    resource = R.drawable.ic_tb_horizontalfh_normal;
                    break;
                case 3:
                    resource = R.drawable.ic_tb_closef_normal;
                    break;
                default:
                    resource = R.drawable.ic_tb_freehand_normal;
                    break;
            }
            setIcon(measureTypeIcon, resource);
            int index = getLineIndex(line);
            // The label is the line's label followed by its first letter and its index, e.g. label
            // "Measure" with index 2 gives "Measure (M2)"; an empty label would throw on
            // charAt(0).
            String measureDoneString = line.getLabel() + " (" + line.getLabel().charAt(0) + index + ")";
            measureDoneText.setText(measureDoneString);
            
            // On a MeasureLine, getType() holds the pip decimal count that pipsClickListener sets;
            // -1 means no count was chosen.
            int noOfDecimals = ((MeasureLine) line).getType();
            
            MeasureRenderer measureRenderer = ((ChartOverlayRenderer)getChart()).getMeasureRenderer();
            
            // Falls back to the renderer's pip decimals, e.g. type -1 with renderer decimals 4
            // gives 4.
            if(noOfDecimals == -1)
            {
                noOfDecimals = measureRenderer.getPipDecimals();
            }
            // The pips text changes only once both end points exist; until then it keeps its
            // previous value.
            if ((line.getEndPoint() != null) && (line.getStartPoint() != null))
            {
                String percentChange = String.valueOf(measureRenderer.getPercentChange( line.getStartPoint().getY(), line.getEndPoint().getY()));
                String pipValue = String.valueOf(measureRenderer.getPipValue( line.getStartPoint().getY(), line.getEndPoint().getY(), noOfDecimals));
                // The resource string gets two format arguments: the pip value and the decimal
                // count used to compute it.
                String pips = getResources().getString(R.string.no_of_pips_measure, pipValue, noOfDecimals);
                measurePipsText.setText(pips);
            }
        }
        // For annotations only the done text changes; setSelectedLine sets their colour swatches.
        if (line instanceof AnnotationObject)
        {
            int index = getLineIndex(line);
            annotationDoneText.setText(line.getLabel());
        }
    }

    /**
     * Each init method attaches listeners to views found by the bind methods, so bindThemeViews
     * must have run before this.
     */
    @Override
    public void initListeners()
    {
        super.initListeners();

        initAnalysisListeners();

        initMeasureListeners();

        initAnnotationListeners();
    }


    /**
     * init analysis listeners
     */
    public final void initAnalysisListeners()
    {
        // The done button only closes the panel; the selected analysis item stays on the chart.
        analysisDoneClickListener = new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                closePanel(true);
            }
        };

        // Removes whatever point is selected, without checking its type, and then closes the
        // panel.
        removeAnalysisClickListener = new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                getChart().getPointSelector().removeSelectedPoint();
                closePanel(true);
            }
        };

        showAnalysesClickListener = new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The helper is looked up twice and null-checked, so the button does nothing when
                // the chart has no helper.
                if (((ChartOverlayRenderer)getChart()).getHelper()!=null) ((ChartOverlayRenderer)getChart()).getHelper().showDialog(getContext());
            }
        };

        // Opens the analysis detail for a selected SelectableItem; with any other selection, or
        // none, it closes the panel instead.
        storyClickListener = new OnClickListener()
        {
            @Override
            public void onClick(View view) {
                ChartItem selected = getChart().getPointSelector().getSelectedPoint();
                if (selected instanceof SelectableItem)
                {
                    ((ChartOverlayRenderer)getChart()).getHelper().showAnalysisDetail(getContext(), ((SelectableItem)selected).getModel());
                }
                else
                    closePanel(true);
            }
        };
        analysisDoneText.setOnClickListener(analysisDoneClickListener);
        removeAnalysisIcon.setOnClickListener(removeAnalysisClickListener);
        showAnalysesIcon.setOnClickListener(showAnalysesClickListener);
        storyText.setOnClickListener(storyClickListener);
    }

    /**
     * init annotation listeners
     */
    public final void initAnnotationListeners()
    {
        // Closes the annotation panel and leaves the annotation in place.
        annotationDoneClickListener = new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                closePanel(true);
            }
        };

        // Removes the selection only when it is an annotation, but closes the panel in every case.
        removeAnnotationClickListener = new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ChartItem selected = getChart().getPointSelector().getSelectedPoint();
                if (selected instanceof AnnotationObject)
                {
                    getChart().getPointSelector().removeSelectedPoint();
                }
                closePanel(true);
            }
        };
        
        // Opens a popup anchored to the edit icon that holds the settings view built for the
        // selected item.
        editAnnotationClickListener = new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                SimplePopupMenu menu = new SimplePopupMenu(getContext(), view);
                ChartItem line = getChart().getPointSelector().getSelectedPoint();
                // The selected item is passed as is, so it may be null if nothing is selected.
                ChartSettingsView edit = new ChartSettingsView(getContext(), line, getChart());
                ScrollView scrollView = edit.createSettingsView();
                // The popup content is 250 dp wide and as tall as its content needs.
                scrollView.setLayoutParams(new RelativeLayout.LayoutParams((int) (250 * AppConfig2.density), RelativeLayout.LayoutParams.WRAP_CONTENT));
                menu.setContentView(scrollView);
                // Redrawing on dismiss makes edits made in the settings view show on the chart.
                menu.setOnDismissListener(new PopupWindow.OnDismissListener()
                {
                    @Override
                    public void onDismiss()
                    {
                        chartHost.requestRedraw();
                    }
                });
                menu.showAt(isEditMode());
            }
        };

        // Picks the annotation's text colour; the dialog starts on the annotation's current line
        // colour, or the theme default line colour when no annotation is selected.
        textColorClickListener = new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                int color;
                if (getChart().getPointSelector().getSelectedPoint() instanceof AnnotationObject)
                    color = ((AnnotationObject)getChart().getPointSelector().getSelectedPoint()).getLineColor();
                else
                    color = getChart().getContext().getTheme().getDefaultLineColor();
                ColorPickerDialog dlg = new ColorPickerDialog(getContext(), color, new ColorPickerDialog.Listener()
                {
                    @Override
                    public void onColorPicked(ColorPickerDialog dlg, int color)
                    {
                        // The selection is checked again when the colour comes back, since it may
                        // have changed while the dialog was open.
                        if (getChart().getPointSelector().getSelectedPoint() instanceof AnnotationObject)
                            ((AnnotationObject)getChart().getPointSelector().getSelectedPoint()).setLineColor(color);
                        chartHost.requestRedraw();
                        // The "A" swatch takes the picked colour even when no annotation received
                        // it.
                        textColorView.setTextColor(color);
                    }

                    @Override
                    public void onCancelled(ColorPickerDialog dlg)
                    {

                    }
                });
                dlg.show();
            }
        };
        // Same flow as the text colour picker, but it reads and writes the annotation's background
        // colour and updates the background swatch.
        backgroundColorClickListener = new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                int color;
                // With no annotation selected, the dialog starts on the theme default line colour,
                // not on a background colour.
                if (getChart().getPointSelector().getSelectedPoint() instanceof AnnotationObject)
                    color = ((AnnotationObject)getChart().getPointSelector().getSelectedPoint()).getBackgroundColor();
                else
                    color = getChart().getContext().getTheme().getDefaultLineColor();
                ColorPickerDialog dlg = new ColorPickerDialog(getContext(), color, new ColorPickerDialog.Listener()
                {
                    @Override
                    public void onColorPicked(ColorPickerDialog dlg, int color)
                    {
                        if (getChart().getPointSelector().getSelectedPoint() instanceof AnnotationObject)
                            ((AnnotationObject)getChart().getPointSelector().getSelectedPoint()).setBackgroundColor(color);
                        chartHost.requestRedraw();
                        backgroundColorView.setColor(color);
                    }

                    @Override
                    public void onCancelled(ColorPickerDialog dlg)
                    {

                    }
                });
                dlg.show();
            }
        };

        annotationDoneText.setOnClickListener(annotationDoneClickListener);
        removeAnnotationIcon.setOnClickListener(removeAnnotationClickListener);
        editAnnotationIcon.setOnClickListener(editAnnotationClickListener);
        textColorView.setOnClickListener(textColorClickListener);
        backgroundColorView.setOnClickListener(backgroundColorClickListener);
    }

    /**
     * init measure listeners
     */
    public final void initMeasureListeners()
    {
        // Opens a menu of measure line types: with no measure line selected, picking one starts a
        // new pending line; otherwise it changes the selected line's type.
        measureTypeClickListener = new OnClickListener()
        {
            // Builds a fresh set of template lines each time the menu opens, all on layer 0 and
            // using the instrument's decimal count.
            private ArrayList<MeasureLine> createMeasureLines()
            {
                ArrayList<MeasureLine> list = new ArrayList<MeasureLine>();

                int decimals = getChart().getChartData().getInstrument().getAllDecimals();

                MeasureLine line = new MeasureLine(11, decimals);
                line.setLayer(0);
                list.add(line);

                line = new MeasureLine(3, decimals);
                line.setLayer(0);
                list.add(line);

                decimals = getChart().getChartData().getInstrument().getAllDecimals();
                line = new MeasureLine(4, decimals);
                line.setLayer(0);
                list.add(line);

                return list;
            }

            @Override
            public void onClick(View view)
            {
                // The popup is anchored to whichever of the two measure icons was tapped.
                ListPopupMenu menu = new ListPopupMenu(getContext(), view);

                ArrayList<MenuItem2> menuItems = new ArrayList<MenuItem2>();

                ArrayList<MeasureLine> lines = createMeasureLines();

                // Falls back to the pending point, so a line that is being drawn but is not yet
                // selected can still have its type changed.
                ChartItem selected = getChart().getPointSelector().getSelectedPoint();
                if (selected == null)
                    selected = getChart().getPointSelector().getPendingPoint();

                // A selection that is not a MeasureLine counts as none, so picking a type starts a
                // new line and does not change it.
                if (selected != null && !(selected instanceof MeasureLine))
                    selected = null;

                for (int i = 0, NLen = lines.size(); i < NLen; i++)
                    {
                    MeasureLine line = lines.get(i);
                    // Copies selected into a variable that is not reassigned, so the anonymous
                    // listener below can capture it.
                    ChartItem finalSelected = selected;

                    menuItems.add(new MenuItem2(line.getLabel(), new OnClickListener(){
                        @Override
                        public void onClick(View view) {
                            // No measure line selected: a copy of the template becomes the pending
                            // point and the line editor opens for it.
                            if (finalSelected==null){
                                MeasureLine measureLine = (MeasureLine)line.copy();
                                measureLine.normalizePoints();
                                getChart().getPointSelector().setPendingPoint(measureLine);
                                showLineEditor(measureLine);
                            }
                            else{
                                // The template's type field is written onto the selected item
                                // through the point selector, then the bar is refreshed for the
                                // new type.
                                getChart().getPointSelector().setSelectedPointValue(((ChartItem) line).type);
                                updateTypeIcon(finalSelected);
                            }
                        }
                    }, false, (selected!=null && selected.getLayer() == line.getLayer())));
                }

                // The menu is handed to setActionMenu, which decides how it is shown.
                menu.addGroup(menuItems, 0);
                setActionMenu(menu);
            }
        };
        // Both the measure tool icon and the type icon open the same type menu.
        measureIcon.setOnClickListener(measureTypeClickListener);
        measureTypeIcon.setOnClickListener(measureTypeClickListener);

        measureDoneClickListener = new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                closePanel(true);
            }
        };
        measureDoneText.setOnClickListener(measureDoneClickListener);

        // Removes the selection only when it is a measure line, but closes the panel in every
        // case.
        measureRemoveClickListener = new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ChartItem selected = getChart().getPointSelector().getSelectedPoint();
                if (selected instanceof MeasureLine)
                {
                    getChart().getPointSelector().removeSelectedPoint();
                }
                closePanel(true);
            }
        };
        measureRemoveIcon.setOnClickListener(measureRemoveClickListener);

        // Opens a colour picker that starts on the selected item's colour, or the theme default
        // line colour when nothing is selected.
        measureColorClickListener = new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                int color;
                if (getChart().getPointSelector().getSelectedPoint()!=null)
                    color = getChart().getPointSelector().getSelectedPoint().getColor();
                else
                    color = getChart().getContext().getTheme().getDefaultLineColor();
                ColorPickerDialog dlg = new ColorPickerDialog(getContext(), color, new ColorPickerDialog.Listener()
                {
                    @Override
                    public void onColorPicked(ColorPickerDialog dlg, int color)
                    {
                        // A picked color goes to the selected (or pending) measure line. The swatch
                        // mirrors it.
                        getChart().getPointSelector().setSelectedPointStyle(color);
                        chartHost.requestRedraw();
                        measureColorView.setColor(color);
                    }

                    @Override
                    public void onCancelled(ColorPickerDialog dlg)
                    {

                    }
                });
                dlg.show();
            }
        };
        measureColorView.setOnClickListener(measureColorClickListener);


        // Opens a menu of pip decimal counts 0 to 4 for the selected or pending measure line, with
        // the current count checked.
        pipsClickListener = new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ListPopupMenu menu = new ListPopupMenu(getContext(), view);

                ArrayList<MenuItem2> menuItems = new ArrayList<MenuItem2>();

                ChartItem selected = getChart().getPointSelector().getSelectedPoint();
                if (selected == null)
                    selected = getChart().getPointSelector().getPendingPoint();

                // Only a MeasureLine gets through; a null or any other selection makes line null,
                // and the method returns without showing a menu.
                final MeasureLine line = (selected==null || selected instanceof MeasureLine ? (MeasureLine)selected : null);
                if (line == null)
                    return;
                int noOfDecimals = line.getType();
                
                // A count of -1 means the renderer default, so the renderer's decimal count is
                // checked; e.g. with renderer decimals 2, item "2" is checked.
                if(noOfDecimals == -1)
                {
                    noOfDecimals = ((ChartOverlayRenderer)getChart()).getMeasureRenderer().getPipDecimals();
                }
                
                for (int i = 0; i < 5; i++)
                {
                    final int index = i;

                    // Each item's label is its own decimal count, from "0" to "4".
                    menuItems.add(new MenuItem2(i + "", new OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            // Stores the chosen count, then rebuilds the pips text through
                            // updateTypeIcon and redraws the chart with it.
                            line.setType(index);
                            updateTypeIcon(line);
                            chartHost.requestRedraw();
                        }
                    }, false, noOfDecimals==i));
                }

                menu.addGroup(menuItems, 0);
                setActionMenu(menu);
            }
        };
        measurePipsText.setOnClickListener(pipsClickListener);
    }

    /**
     * show the edit bar matching the selected line
     */
    @Override
    public void setSelectedLine(ChartItem selected){
        // SelectableItem is tested first, so an item that is also a MeasureLine or
        // AnnotationObject gets the analysis bar.
        if(selected instanceof SelectableItem){
            showOnlyLayout(analysisLayout, View.VISIBLE);
            analysisDoneText.setText(selected.getLabel());
        }
        else if (selected instanceof MeasureLine)
        {
            // showOnlyLayout shows the given bar; any type not matched here is left to the base
            // class.
            showOnlyLayout(measureLayout, View.VISIBLE);

            // The swatch starts with the line's current colour, which measureColorClickListener
            // changes later.
            measureColorView.setColor(selected.getColor());

            int index = getLineIndex(selected);
            // Same label format as in updateTypeIcon, e.g. "Measure (M2)"; it needs a non-empty
            // label.
            String measureDoneString = selected.getLabel() + " (" + selected.getLabel().charAt(0) + index + ")";
            measureDoneText.setText(measureDoneString);
        }
        else if (selected instanceof AnnotationObject)
        {
            showOnlyLayout(annotationLayout, View.VISIBLE);
            AnnotationObject annot = ((AnnotationObject) selected);
            // Both swatches are loaded from the annotation, so the colour pickers and the bar
            // start out in agreement.
            backgroundColorView.setColor(annot.getBackgroundColor());
            textColorView.setTextColor(annot.getLineColor());

            int index = getLineIndex(selected);
            annotationDoneText.setText(selected.getLabel());
        }
        else super.setSelectedLine(selected);
    }


}
