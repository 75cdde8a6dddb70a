/*
 * Drives a chart toolbar built from stacked panels (main, study, crosshair, line editing and
 * instrument), and showOnlyLayout keeps just one of them visible at a time. setup must run first.
 * It wires one shared controller into the volume, delete, time scale, chart type and study roles,
 * then finds and themes the child views, and finally builds and attaches every click listener.
 * Chart events that arrive through the ChartInstrument callbacks switch panels: a selected line
 * opens the line toolbar, and a null selection goes back to the main panel. Line tools work
 * through the chart's PointSelector, copying menu templates into pending items and redrawing
 * through chartHost after each change. Popups created here are kept in actionMenu and stylePopup
 * so that dismissPopups can close them later.
 */
package com.veldefen.ui.chart;

import app.chart.config.ChartDefaults;
import app.common.DrawableLoader;
import app.chart.study.AppConfig2;
import app.chart.study.ArrowButton;
import app.chart.study.ChartInstrument;
import app.chart.study.ChartItemDeleteListener;
import app.chart.study.ChartTypeHost;
import app.chart.study.ChartTypeSelector;
import app.chart.study.StudyMenuController;
import app.chart.study.StudyMenuHost;
import app.chart.study.TimeScaleControl;
import app.chart.study.TimeScaleSelector;
import app.chart.study.VolumeControl;
import app.chart.async.BaseChartController;
import app.chart.async.LineObjectListener;
import app.chart.xml.ChartDataQueue;
import app.chart.xml.FibonacciLineItem;
import app.chart.study.picker.LinePickerList;
import app.chart.studyui.StudyInstance;
import app.colorpicker.ColorPickerDialog;
import app.menu.popup.ListPopupMenu;
import app.menu.popup.MenuItem2;
import app.menu.popup.SimplePopupMenu;
import app.usage.UsageList;
import app.ui.widgets.ViewStyles;
import chart.view.ChartSurfaceView;
import app.chart.AnnotationObject;
import app.chart.ChartItem;
import app.chart.FibDrawable;
import app.chart.HorizontalLineElement;
import app.chart.PointSelector;
import app.chart.indicator.ui.ChartSettingsView;
import app.chart.plot.ChartView;
import app.chart.plot.PlotBuilder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.StateSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.common.NDChartController;
import com.veldefen.common.NDChartTheme;
import com.veldefen.common.NDChartType;
import com.veldefen.ui.chart.line.LinesDialog;
import com.veldefen.ui.views.CheckableImageView;
import com.veldefen.ui.views.HoloAlertDialog;
import com.veldefen.ui.views.RoundedRectView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Toolbar view for one chart. Most fields are public and are filled by bindThemeViews, setup and
 * initListeners, so they stay null until those methods have run.
 */
public class ToolBarChart extends RelativeLayout implements ChartInstrument {
    public ChartTypeSelector chartTypeController;
    public StudyMenuController studyController;
    public VolumeControl volumeController;
    public ChartItemDeleteListener dataController;
    public ListPopupMenu actionMenu;
    public SimplePopupMenu stylePopup;
    public LineObjectListener lineListener;
    /**
     * Passed to every popup's showAt and given to the menu controllers when they are created.
     * setEditMode keeps those controllers in step afterwards.
     */
    public boolean editMode;
    /**
     * Tint for toolbar icons, read from the chart theme in setup. bindThemeViews uses it, so setup
     * must read it before binding the views.
     */
    public int iconColor;
    /**
     * Surface that hosts the chart. getChart reads the layer from it, and listeners call
     * requestRedraw on it after each change.
     */
    public ChartSurfaceView chartHost;
    /**
     * Stays null when setup finds an overlayable study, so every use of it outside initTimeScale
     * is guarded or limited to the no-study case.
     */
    public TimeScaleSelector timeScaleController;
    public boolean isRtl;
    public InstrumentCallbacks instrumentCallbacks;

    public RelativeLayout mainLayout, studyLayout, crosshairLayout, linesLayout, linesEditLayout;
    public TextView timeScaleText, linesDoneText, crosshairDoneText, doneText;
    public ImageView chartTypeButton, crosshairButton, trendlineButton,
            typeButton, editFiboButton, lineAlertButton, lineRemoveButton, lineCopyButton,
            crosshairTypeButton, removeStudyButton, editStudyButton, studyButton, deleteAllButton;
    public CheckableImageView volumeButton;
    public RoundedRectView lineColorView;
    public View titleHolder;
    public ToolbarChartInstrument instrumentView;
    /**
     * Inner toolbar parts that receive setupListeners at the end of setup. bindThemeViews appends
     * instrumentView to this list each time it runs, including runs started from applyTheme.
     */
    public List<ToolbarChartInner> chartInners = new ArrayList<>();

    /**
     * Tint for the delete-all icon when the chart has no data, which marks it as having nothing to
     * delete.
     */
    public int secondaryIconColor;
    /**
     * Pressed-state colour. It is used for icon backgrounds and also as the manual press highlight
     * on the time scale label.
     */
    public int selectedStateColor;

    public ToolBarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolBarChart(Context context) {
        this(context, null, 0);
    }

    public ToolBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        new SparseArray<>();
        // Read once at construction. It decides which arrow icon bindThemeViews uses and which
        // edge the main panel content aligns to.
        isRtl = ViewStyles.isRtlLayout();
    }

    @Override
    public void onBack() {
        // Going back clears the chart's selection and shows the main panel again, the same result
        // as the done button.
        closeMainPanel();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public ChartView getChart() {
        // Returns null before setup assigns chartHost. Most callers dereference the result without
        // a check, so they rely on setup having run.
        if (chartHost == null)
            return null;
        return chartHost.getLayer();
    }

    public void setIcon(ImageView imageView, int id) {
        ViewStyles.setIconBackground(imageView, id, iconColor, selectedStateColor);
    }

    public final void initTimeScale(UsageList usageList, TimeScaleControl control) {
        // The label shown in timeScaleText belongs to this selector. The editMode value given here
        // is fixed at creation and changed later only through setWithCheckmark.
        timeScaleController = new TimeScaleSelector(usageList, getContext(), timeScaleText, control, editMode);
    }

    public final void initChartTypeMenu(final ChartTypeHost host) {
        // The selectable types come from ChartDefaults.CHART_TYPES. updateChartType later marks
        // one of them by enum ordinal.
        NDChartType[] types = ChartDefaults.CHART_TYPES;
        chartTypeController = new ChartTypeSelector(getContext(), chartTypeButton, types, host, editMode);
    }

    public final void initStudyMenu(StudyMenuHost host) {
        // Needs chartHost to be set already, because getChart must return a layer. The session's
        // realtime feed and the chart's thread pool are handed to the study menu.
        ChartDataQueue dataQueue = getChart().getUserSession().getRealtimeFeed();
        studyController = new StudyMenuController(getContext(), studyButton, getThreadPool(), dataQueue, host, editMode);
    }

    public void setup(NDChartController chartController, ChartSurfaceView chartSurfaceView, UsageList usageList) {
        // The controller must be a BaseChartController or this cast throws. That one object then
        // serves as the delete listener, volume control, time scale control, chart type host and
        // study menu host.
        BaseChartController controller = (BaseChartController) chartController;
        chartHost = chartSurfaceView;
        dataController = controller;
        volumeController = controller;

        ChartView chart = getChart();

        // When this is true, the time scale menu is never created and timeScaleController stays
        // null. A plain price plot has no study.
        StudyProperty study = chart.getChartData().getChartController().getChartItem().getStudy();
        boolean hasStudy = study != null && study.isOverlayable();
        // The three colours are read before bindThemeViews because it tints icons and builds state
        // backgrounds with them.
        iconColor = chart.getContext().getTheme().getActionBarIconColor();
        secondaryIconColor = chart.getContext().getTheme().getActionBarSecondaryIconColor();
        selectedStateColor = chart.getContext().getTheme().getColorSelectedState();

        instrumentCallbacks = new InstrumentCallbacks();

        // Must come before setActions, because bindThemeViews is what finds and assigns
        // instrumentView.
        bindThemeViews(chart.getContext().getTheme());
        instrumentView.setActions(instrumentCallbacks);

        // Example: a chart item whose study is null or not overlayable gets a time scale menu with
        // its label set to the current scale. An overlayable study hides the label instead.
        if (!hasStudy) {
            initTimeScale(usageList, controller);
            updateTimeScale();
        } else {
            timeScaleText.setVisibility(View.GONE);
        }
        initChartTypeMenu(controller);
        initStudyMenu(controller);
        updateVolumeState();
        updateChartType();

        // initListeners only builds the listener fields and bindListeners attaches them. Calling
        // them in the reverse order would attach null listeners.
        initListeners();
        bindListeners();

        for (ToolbarChartInner inner : chartInners) {
            inner.setupListeners();
        }

        // Runs last so the volume button's visibility reflects the fully configured controller.
        updateVolumeVisibility();
    }

    public final void initExtras() {
    }

    public void applyTheme(NDChartTheme theme) {
        // Re-runs the whole view lookup and styling with the new theme. The icon colours stay the
        // ones read from the chart theme in setup.
        bindThemeViews(theme);
    }

    public void bindThemeViews(NDChartTheme theme) {
        // Every lookup is by id within this view's hierarchy. An id that is absent yields null,
        // and the styling calls below would then throw.
        timeScaleText = (TextView) findViewById(R.id.tb_timescale);

        crosshairDoneText = (TextView) findViewById(R.id.doneBtn_crosshair);
        linesDoneText = (TextView) findViewById(R.id.doneBtn_lines);
        doneText = (TextView) findViewById(R.id.doneBtn);

        chartTypeButton = (ImageView) findViewById(R.id.tb_charttype);
        crosshairButton = (ImageView) findViewById(R.id.tb_crosshair);
        trendlineButton = (ImageView) findViewById(R.id.tb_trendline);
        typeButton = (ImageView) findViewById(R.id.typeBtn);
        lineColorView = (RoundedRectView) findViewById(R.id.lineColor);
        editFiboButton = (ImageView) findViewById(R.id.tb_edit_fibo);
        lineAlertButton = (ImageView) findViewById(R.id.lineAlertBtn);
        lineRemoveButton = (ImageView) findViewById(R.id.lineRemoveBtn);
        lineCopyButton = (ImageView) findViewById(R.id.lineCopyBtn);
        crosshairTypeButton = (ImageView) findViewById(R.id.tb_type_crosshair);
        studyButton = (ImageView) findViewById(R.id.tb_study);
        volumeButton = (CheckableImageView) findViewById(R.id.tb_volume);
        deleteAllButton = (ImageView) findViewById(R.id.tb_deleteall);
        removeStudyButton = (ImageView) findViewById(R.id.tb_remove_study);
        editStudyButton = (ImageView) findViewById(R.id.tb_edit_study);

        mainLayout = (RelativeLayout) findViewById(R.id.toolbarChartMain);
        studyLayout = (RelativeLayout) findViewById(R.id.toolbarChartStudy);
        crosshairLayout = (RelativeLayout) findViewById(R.id.toolbarChartCrosshair);
        linesLayout = (RelativeLayout) findViewById(R.id.toolbarChartLine);
        instrumentView = (ToolbarChartInstrument) findViewById(R.id.toolbarChartInstrument);
        // Appended on every call of this method, so a second call adds instrumentView to
        // chartInners again.
        chartInners.add(instrumentView);
        linesEditLayout = (RelativeLayout) findViewById(R.id.linesEdit);

        View holder = findViewById(R.id.holder);
        holder.setBackgroundColor(theme.getActionBarColor());

        titleHolder = findViewById(R.id.titleHolder);
        View bottomFrame = findViewById(R.id.bottom_frame);
        bottomFrame.setBackgroundDrawable(DrawableLoader.border(false));

        //Apply theme on the views
        timeScaleText.setTextColor(theme.getActionBarTextColor());

        titleHolder.setBackgroundDrawable(ViewStyles.createStateDrawable(selectedStateColor));
        lineColorView.setBackgroundDrawable(ViewStyles.createStateDrawable(selectedStateColor));

        final ImageView arrow = (ImageView) findViewById(R.id.arrow);
        // In right-to-left layouts the arrow points the other way, so the next-item icon replaces
        // the previous-item one.
        final int roundArrowRes = isRtl ? R.drawable.ic_action_next_item : R.drawable.ic_action_previous_item;
        arrow.setImageDrawable(DrawableLoader.tint(roundArrowRes, iconColor));

        // Pushes the main panel's content to the trailing edge: left for right-to-left layouts,
        // right otherwise.
        if (isRtl) {
            mainLayout.setGravity(Gravity.LEFT);
        } else {
            mainLayout.setGravity(Gravity.RIGHT);
        }

        setIcon(editStudyButton, R.drawable.ic_tb_settings_normal);
        setIcon(removeStudyButton, R.drawable.ic_action_discard);

        setIcon(chartTypeButton, R.drawable.ic_tb_candlestick_normal);
        setIcon(crosshairButton, R.drawable.ic_tb_crosshairs_normal);
        setIcon(trendlineButton, R.drawable.ic_tb_lines_normal);
        setIcon(typeButton, R.drawable.ic_tb_freehand_normal);
        setIcon(editFiboButton, R.drawable.ic_tb_settings_normal);
        setIcon(lineAlertButton, R.drawable.ic_popup_reminder);
        setIcon(lineRemoveButton, R.drawable.ic_action_discard);
        setIcon(lineCopyButton, R.drawable.ic_action_copy);
        setIcon(crosshairTypeButton, R.drawable.ic_tb_crosshairs_normal);
        setIcon(studyButton, R.drawable.ic_tb_studies_normal);
        setIcon(deleteAllButton, R.drawable.ic_tb_deleteall_normal);


        // StateListDrawable shows the first state set that matches. The checked entry must
        // therefore be added before WILD_CARD, which matches every state.
        StateListDrawable volume = new StateListDrawable();

        volume.addState(new int[]{android.R.attr.state_checked}, DrawableLoader.tint(R.drawable.ic_tb_volume_selected, iconColor));
        volume.addState(StateSet.WILD_CARD, DrawableLoader.tint(R.drawable.ic_tb_volume_normal, iconColor));
        volume.setAlpha(255);
        // SRC_ATOP paints iconColor over every opaque pixel of both state images, so both states
        // show the same tint and differ only in shape.
        volume.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);

        volumeButton.setImageDrawable(volume);
        volumeButton.setBackgroundDrawable(ViewStyles.createStateDrawable(selectedStateColor));

        // 3 dp converted to pixels. For example, density 2.0 gives 6 px and density 1.5 gives 4
        // px, because the cast drops the fraction.
        doneText.setCompoundDrawablePadding((int) (3 * AppConfig2.density));
        crosshairDoneText.setCompoundDrawablePadding((int) (3 * AppConfig2.density));
        linesDoneText.setCompoundDrawablePadding((int) (3 * AppConfig2.density));

        linesDoneText.setCompoundDrawablesWithIntrinsicBounds(ViewStyles.getTintedDrawable(R.drawable.ic_action_accept, iconColor, selectedStateColor), null, null, null);
        doneText.setCompoundDrawablesWithIntrinsicBounds(ViewStyles.getTintedDrawable(R.drawable.ic_action_accept, iconColor, selectedStateColor), null, null, null);
        crosshairDoneText.setCompoundDrawablesWithIntrinsicBounds(ViewStyles.getTintedDrawable(R.drawable.ic_action_accept, iconColor, selectedStateColor), null, null, null);

        int color = theme.getActionBarTextColor();
        crosshairDoneText.setTextColor(color);
        linesDoneText.setTextColor(color);
        doneText.setTextColor(color);

        crosshairDoneText.setText(R.string.crosshair);

        // Starting colour of the swatch. updateTypeIcon and the colour picker replace it with the
        // line's actual colour.
        lineColorView.setColor(Color.GREEN);

        //Override behavior just for timescale
        timeScaleText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setBackgroundColor(selectedStateColor);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        v.setBackgroundColor(Color.TRANSPARENT);
                        break;
                }
                return false;
            }
        });

    }

    /**
     * Walks each series list in the key set's order, compares items by identity, and returns the
     * 1-based position in the first list that holds the item. Example: an item third in its list
     * gives 3, and an item in no list gives 0. Null lists are skipped.
     */
    public int getLineIndex(ChartItem item) {
        //Position of the item within its series list, starting at 1; 0 when not found
        ChartView chart = getChart();
        Set<Integer> keys = chart.getPointSelector().pointsBySeries.keySet();

        for (Integer key : keys) {
            ArrayList<ChartItem> list = chart.getPointSelector().pointsBySeries.get(key);
            if (list == null)
                continue;

            int i = 1;
            for (ChartItem listItem : list) {
                if (listItem == item) {
                    return i;
                }

                i++;
            }

            if (i <= list.size())
                break;
        }
        return 0;
    }

    /**
     * actionMenu, stylePopup and timeScaleController may be null and are checked. studyController
     * and chartTypeController are not checked, so this needs setup to have run.
     */
    public void dismissPopups() {
        if (actionMenu != null) {
            actionMenu.dismiss();
        }
        if (stylePopup != null) {
            stylePopup.dismiss();
        }

        if (timeScaleController != null) {
            timeScaleController.dismiss();
        }
        studyController.hideStudyMenu();

        chartTypeController.dismiss();
    }

    /**
     * Only creates listener objects. Nothing is attached to a view until bindListeners runs.
     */
    public void initListeners() {
        initDoneListener();
        initEditStudyListener();
        initRemoveStudyListener();

        // Ends crosshair mode on the chart. The panel itself is not changed here.
        crosshairDoneClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                getChart().clearCrosshair();
            }
        };

        // Reads the selected point before closePanel, because closePanel resets the selection. The
        // panel always closes with a redraw, and lineListener is told only when a line was
        // selected.
        doneLinesClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                ChartItem point = getChart().getPointSelector().getSelectedPoint();
                if (point != null) {
                    closePanel(true);
                    if (lineListener != null) {
                        lineListener.onLineChanged(point);
                    }
                } else {
                    closePanel(true);
                }
            }
        };

        lineColorClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                // The picker starts from the selected line's colour, or from the theme's default
                // line colour when nothing is selected.
                final ChartItem l = getChart().getPointSelector().getSelectedPoint();
                int color;
                if (getChart().getPointSelector().getSelectedPoint() != null) {
                    color = l.getColor();
                } else {
                    color = getChart().getContext().getTheme().getDefaultLineColor();
                }

                ColorPickerDialog picker = new ColorPickerDialog(getContext(), color,
                        new ColorPickerDialog.Listener() {

                            // A picked colour is applied to the selected point's style, the chart
                            // is redrawn, and the swatch is updated to match.
                            @Override
                            public void onColorPicked(ColorPickerDialog dialog, int color) {
                                getChart().getPointSelector().setSelectedPointStyle(color);
                                chartHost.requestRedraw();
                                lineColorView.setColor(color);
                            }

                            @Override
                            public void onCancelled(ColorPickerDialog dialog) {

                            }
                        });

                picker.show();
            }
        };

        // Clones the selected point for the current time scale. A null result means nothing was
        // cloned, and the redraw runs in both cases.
        lineCopyClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                final int period = getChart().getTimeScale();
                ChartItem l = getChart().getPointSelector().clonePoint(period);
                if (l != null)
                    l.setLayer(0);
                chartHost.requestRedraw();
            }
        };

        // After the selection is removed, the edit row is hidden. The delete-all icon is refreshed
        // because the chart may now be empty.
        lineRemoveClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                getChart().getPointSelector().removeSelectedPoint();
                linesEditLayout.setVisibility(View.INVISIBLE);

                chartHost.requestRedraw();

                updateDeleteAllButton();
            }
        };

        initBackListener();

        // Turns on the crosshair and switches to the crosshair panel, which hides every other
        // panel.
        crosshairClickListener = new View.OnClickListener() {
            public void onClick(View v) {

                getChart().enableCrosshair();
                showOnlyLayout(crosshairLayout, View.VISIBLE);

                chartHost.requestRedraw();
            }
        };

        // Builds a new menu on each click. Each entry writes its crosshair type value into the
        // renderer options and shows as checked when that value equals the current type.
        crosshairTypeClickListener = new View.OnClickListener() {

            public void onClick(View v) {
                actionMenu = new ListPopupMenu(getContext(), v);

                ArrayList<MenuItem2> items = new ArrayList<MenuItem2>();

                Resources resources = getResources();
                MenuItem2 item;

                //Free
                item = new MenuItem2(resources.getString(R.string.free), new View.OnClickListener() {
                    public void onClick(View v) {
                        getChart().getRendererOptions().crosshair.type = 0;

                        chartHost.requestRedraw();
                    }
                }, false, getChart().getRendererOptions().crosshair.type == 0, 0);
                items.add(item);

                //High
                item = new MenuItem2(resources.getString(R.string.high_cross), new View.OnClickListener() {
                    public void onClick(View v) {
                        getChart().getRendererOptions().crosshair.type = 102;

                        chartHost.requestRedraw();
                    }
                }, false, getChart().getRendererOptions().crosshair.type == 102, 0);
                items.add(item);

                //Low
                item = new MenuItem2(resources.getString(R.string.low_cross), new View.OnClickListener() {
                    public void onClick(View v) {
                        getChart().getRendererOptions().crosshair.type = 103;

                        chartHost.requestRedraw();
                    }
                }, false, getChart().getRendererOptions().crosshair.type == 103, 0);
                items.add(item);

                //Open
                item = new MenuItem2(resources.getString(R.string.open), new View.OnClickListener() {
                    public void onClick(View v) {
                        getChart().getRendererOptions().crosshair.type = 101;
                        chartHost.requestRedraw();
                    }
                }, false, getChart().getRendererOptions().crosshair.type == 101, 0);
                items.add(item);

                //Close
                item = new MenuItem2(resources.getString(R.string.close), new View.OnClickListener() {
                    public void onClick(View v) {
                        getChart().getRendererOptions().crosshair.type = 104;
                        chartHost.requestRedraw();
                    }
                }, false, getChart().getRendererOptions().crosshair.type == 104, 0);
                items.add(item);

                actionMenu.addGroup(items, 0);
                // Shown using the current editMode, like every popup in this class.
                actionMenu.showAt(editMode);
            }
        };

        trendlineClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                // The menu entries are templates. The item that is used is a copy of the
                // picked template. It is set as pending with dragging on before the line editor opens.
                showLinesMenu(v, new LinePickerList.LineSelectionListener() {
                    @Override
                    public void onLineSelected(ChartItem chartItem) {
                        ChartItem item = chartItem.copy();
                        item.clearCache();

                        PointSelector selector = getChart().getPointSelector();
                        selector.setDragging(true);
                        selector.setPendingPoint(item);

                        showLineEditor(item);
                    }

                }, buildItems(getChart().getApplicationChartDatabase().getFiboLines()));
            }

            // Templates for the line menu, all created for the current time scale on layer 0. The
            // last three are added only when ChartDefaults.DEFAULT_LINE_TYPE is not TRENDLINE, so
            // the list holds either three or six entries.
            public final ArrayList<ChartItem> buildItems(List<FibonacciLineItem> fiboLines) {
                final int period = getChart().getTimeScale();
                ArrayList<ChartItem> objectsList = new ArrayList<ChartItem>();

                ChartItem item = new ChartItem(11, period);
                item.setLayer(0);
                objectsList.add(item);

                item = new ChartItem(3, period);
                item.setLayer(0);
                objectsList.add(item);

                // Same value as period, since both read getTimeScale within one call.
                final int currentPeriod = getChart().getTimeScale();
                item = new HorizontalLineElement(4, currentPeriod);
                item.setLayer(0);
                objectsList.add(item);

                if (ChartDefaults.DEFAULT_LINE_TYPE != LinesDialog.LINE_TYPE.TRENDLINE)
                {
                    item = new FibDrawable(3, 7, fiboLines, period);
                    item.setLayer(0);
                    objectsList.add(item);

                    item = new FibDrawable(11, 7, fiboLines, period);
                    item.setLayer(0);
                    objectsList.add(item);

                    item = new AnnotationObject(currentPeriod);
                    item.setLayer(0);
                    objectsList.add(item);
                }

                return objectsList;
            }
        };

        // Acts on the selected line, or on the pending one when none is selected. With neither,
        // the click does nothing.
        typeClickListener = new View.OnClickListener() {

            public void onClick(View v) {
                ChartView chartView = getChart();
                ChartItem current = chartView.getPointSelector().getSelectedPoint();


                if (current == null)
                    current = chartView.getPointSelector().getPendingPoint();
                if (current == null)
                    return;

                //try to find the series of the current line
                int line = 0;
                Set<Integer> keys = chartView.getPointSelector().pointsBySeries.keySet();

                for (Integer key : keys) {
                    int series = key;
                    ArrayList<ChartItem> list = chartView.getPointSelector().pointsBySeries.get(series);
                    if (list == null)
                        continue;

                    int i = 1;
                    for (ChartItem listItem : list) {
                        if (listItem == current) {
                            line = series;
                            break;
                        }
                        i++;
                    }

                    if (i <= list.size())
                        break;
                }

                final ChartItem point = current;

                actionMenu = new ListPopupMenu(getContext(), v);

                ArrayList<MenuItem2> items = new ArrayList<MenuItem2>();
                int[] types;
                // Example: when the chart has secondary series and line is still 0, five types are
                // offered. In every other case only the first two are offered.
                if (chartView.getChartSeries().size2() != 0 && line == 0)
                    types = new int[]{4, 3, 1, 0, 11};
                else
                    types = new int[]{4, 3};

                final int period = getChart().getTimeScale();

                for (int i = 0; i < types.length; i++) {

                    // A throwaway item is made for each type, used only for its caption and type
                    // value in the menu.
                    final ChartItem typeItem = new ChartItem(types[i], period);
                    MenuItem2 item = new MenuItem2(typeItem.getCaption(), new View.OnClickListener() {
                        public void onClick(View v) {
                            // Changes the type button's icon to match the choice. Type values
                            // outside this switch keep the current icon.
                            switch (typeItem.type) {
                                case 0:
                                    setIcon(typeButton, R.drawable.ic_tb_low_normal);
                                    break;
                                case 1:
                                    setIcon(typeButton, R.drawable.ic_tb_high_normal);
                                    break;
                                case 3:
                                    setIcon(typeButton, R.drawable.ic_tb_closef_normal);
                                    break;
                                case 4:
                                    setIcon(typeButton, R.drawable.ic_tb_freehand_normal);
                                    break;
                                case 11:
                                    setIcon(typeButton, R.drawable.ic_tb_horizontalfh_normal);
                                    break;
                            }
                            // The selected point gets the chosen type value, then the chart is
                            // redrawn to show it.
                            getChart().getPointSelector().setSelectedPointValue(typeItem.type);
                            chartHost.requestRedraw();
                        }
                    }, false, point.type == typeItem.type, 0);
                    items.add(item);
                }

                actionMenu.addGroup(items, 0);
                actionMenu.showAt(editMode);
            }
        };


        // Opens a settings popup for the selected or pending line. Any earlier popup is dismissed
        // first, so stylePopup holds only one at a time.
        fiboEditClickListener = new View.OnClickListener() {

            public void onClick(View v) {
                ChartView chartView = getChart();
                ChartItem current = chartView.getPointSelector().getSelectedPoint();


                if (current == null)
                    current = chartView.getPointSelector().getPendingPoint();
                if (current == null)
                    return;

                if (stylePopup != null) {
                    stylePopup.dismiss();
                }

                stylePopup = new SimplePopupMenu(getContext(), v);

                ChartSettingsView view = new ChartSettingsView(getContext(), current, chartView);

                //Set content view
                ScrollView scrollView = view.createSettingsView();
                // Fixed width of 150 dp (for example, 225 px at density 1.5), with the height
                // wrapping the settings content.
                scrollView.setLayoutParams(new RelativeLayout.LayoutParams((int) (150 * AppConfig2.density), RelativeLayout.LayoutParams.WRAP_CONTENT));
                stylePopup.setContentView(scrollView);
                stylePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        //Redraw the chart even if nothing has changed
                        chartHost.requestRedraw();
                    }
                });
                stylePopup.showAt(editMode);
            }
        };


        initVolumeListener();
        initDeleteAllListener();


        initExtras();
    }

    /**
     * Hides the volume button completely with GONE, so it takes no space, when volume is not
     * supported. Before setup the controller is null and nothing changes.
     */
    public void updateVolumeVisibility() {
        if (volumeController == null)
            return;
        boolean canSupportVolume = volumeController.canSupportVolume();
        int visibility = canSupportVolume ? VISIBLE : GONE;
        volumeButton.setVisibility(visibility);
    }

    /**
     * Must follow both bindThemeViews and initListeners, because the view fields are dereferenced
     * here and the listener fields are passed in.
     */
    public void bindListeners() {
        crosshairDoneText.setOnClickListener(crosshairDoneClickListener);
        crosshairButton.setOnClickListener(crosshairClickListener);
        crosshairTypeButton.setOnClickListener(crosshairTypeClickListener);
        trendlineButton.setOnClickListener(trendlineClickListener);
        typeButton.setOnClickListener(typeClickListener);

        editFiboButton.setOnClickListener(fiboEditClickListener);
        lineColorView.setOnClickListener(lineColorClickListener);
        lineAlertButton.setOnClickListener(lineAlertClickListener);
        lineRemoveButton.setOnClickListener(lineRemoveClickListener);
        lineCopyButton.setOnClickListener(lineCopyClickListener);
        linesDoneText.setOnClickListener(doneLinesClickListener);
        volumeButton.setOnClickListener(volumeClickListener);
        deleteAllButton.setOnClickListener(deleteAllClickListener);
        titleHolder.setOnClickListener(backClickListener);

        doneText.setOnClickListener(doneClickListener);
        editStudyButton.setOnClickListener(editStudyClickListener);
        removeStudyButton.setOnClickListener(removeStudyClickListener);
    }

    public OnClickListener backClickListener;

    public final void initBackListener() {
        backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the back press to the chart layer's listener instead of handling it in
                // the toolbar.
                chartHost.getLayer().getListener().chartBackButtonClicked();
            }
        };
    }

    public final void initDoneListener() {
        doneClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the data manager's selection and redraws so the highlight disappears,
                // then returns to the main panel.
                ChartView chart = getChart();
                chart.getDataManager().clearSelection();
                chartHost.requestRedraw();

                closeMainPanel();
            }
        };
    }

    public View.OnClickListener doneClickListener;

    /**
     * With no selected study the click is ignored. Otherwise the study menu's host opens the edit
     * dialog for that study.
     */
    public final void initEditStudyListener() {
        editStudyClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudyInstance instance = getChart().getDataManager().getSelectedStudy();
                if (instance == null)
                    return;

                studyController.getHost().onShowDialogToEditStudy(instance);
            }
        };
    }

    public View.OnClickListener editStudyClickListener;
    public View.OnClickListener removeStudyClickListener;

    public final void initRemoveStudyListener() {
        removeStudyClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the selected study, returns to the main panel, and redraws so the
                // removed study disappears from the chart.
                getChart().getDataManager().removeSelectedStudy();
                closeMainPanel();
                chartHost.requestRedraw();
            }
        };
    }

    /**
     * Shared by onBack, done and remove-study. It clears the selection, shows only the main panel,
     * and resyncs the volume checkbox with the chart.
     */
    public void closeMainPanel() {
        getChart().getDataManager().clearSelection();

        showOnlyLayout(mainLayout, View.VISIBLE);

        updateVolumeState();
    }

    public View.OnClickListener volumeClickListener;

    public final void initVolumeListener() {
        volumeClickListener = new View.OnClickListener() {

            // Decides from the controller's volume state, not from the checkbox, then sets the
            // checkbox to match before adding or removing volume.
            public void onClick(View v) {
                if (volumeController.isVolumeVisible()) {
                    volumeButton.setChecked(false);
                    volumeController.removeVolume();
                } else {
                    volumeButton.setChecked(true);
                    volumeController.addVolume();
                }
            }
        };
    }

    public OnClickListener crosshairDoneClickListener;
    public OnClickListener doneLinesClickListener;
    public OnClickListener lineColorClickListener;
    public OnClickListener lineCopyClickListener;
    public OnClickListener crosshairClickListener;
    public OnClickListener crosshairTypeClickListener;
    public OnClickListener deleteAllClickListener;
    public OnClickListener lineRemoveClickListener;
    public OnClickListener lineAlertClickListener;
    public OnClickListener trendlineClickListener;
    public OnClickListener fiboEditClickListener;
    public OnClickListener typeClickListener;

    public final void initDeleteAllListener() {
        deleteAllClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                // Returns early when a chart exists but holds no data. Otherwise it asks for
                // confirmation before deleting.
                if (getChart() != null && !getChart().hasData())
                    return;

                HoloAlertDialog alertDialogBuilder = new HoloAlertDialog(getContext());

                alertDialogBuilder.setMessage(getResources().getString(R.string.delete_all));

                alertDialogBuilder.addButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // All chart items are deleted through the data controller, and the volume
                        // button is shown unchecked afterwards.
                        dataController.onDeleteChartItems();
                        volumeButton.setChecked(false);

                        //No items left, so show the delete all button in its secondary colour
                        ViewStyles.setIconBackground(ToolBarChart.this.deleteAllButton, R.drawable.ic_tb_deleteall_normal, secondaryIconColor, selectedStateColor);
                    }
                });


                // The cancel button has no listener of its own.
                alertDialogBuilder.addButton(DialogInterface.BUTTON_NEUTRAL, getResources().getString(R.string.cancel), null);

                alertDialogBuilder.show();

            }
        };
    }

    /**
     * The checked state follows chart.hasVolume(). It is unchecked when there is no chart.
     */
    public void updateVolumeState() {
        ChartView chart = getChart();

        if (chart != null && chart.hasVolume())
            volumeButton.setChecked(true);
        else
            volumeButton.setChecked(false);
    }

    /**
     * The chart type enum's ordinal is used as the selector index, so the selector's list order
     * has to follow the enum order for the right entry to be marked.
     */
    public void updateChartType() {
        int type = getChart().getChartData().getChartController().getStudy().getChartType().ordinal();
        chartTypeController.selectIndex(type);
    }

    /**
     * Valid only after initTimeScale has created the selector. setup calls it only in that case.
     */
    public final void updateTimeScale() {
        int scale = getChart().getTimeScale();
        this.timeScaleController.setTimeScaleLabel(scale);

    }

    /**
     * The chart context's thread pool, handed to the study menu when it is created.
     */
    public Executor getThreadPool() {
        return getChart().getContext().getThreadPool();
    }


    /**
     * Acts only while the line panel is hidden, so later calls change nothing once it is shown. It
     * hides the main panel, shows the edit row only when the selector has a selection, and turns
     * dragging on.
     */
    public void showLineEditor(ChartItem l) {
        if (linesLayout.getVisibility() == View.INVISIBLE) {
            mainLayout.setVisibility(View.INVISIBLE);
            linesLayout.setVisibility(View.VISIBLE);

            ChartView chart = getChart();

            if (chart.getPointSelector().hasSelection()) {
                linesEditLayout.setVisibility(View.VISIBLE);
            } else {
                linesEditLayout.setVisibility(View.INVISIBLE);
            }

            // Fibonacci items get the settings button. fibType 10 also hides the colour swatch and
            // type button, while other fibType values leave those two as they were.
            if (l instanceof FibDrawable) {
                editFiboButton.setVisibility(View.VISIBLE);
                FibDrawable fibo = (FibDrawable) l;
                if (fibo.fibType == 10) {
                    lineColorView.setVisibility(View.GONE);
                    typeButton.setVisibility(View.GONE);
                }
            } else {
                editFiboButton.setVisibility(View.GONE);
                lineColorView.setVisibility(View.VISIBLE);
                typeButton.setVisibility(View.VISIBLE);
            }

            chart.getPointSelector().setDragging(true);
            linesDoneText.setMaxEms(12);

            updateTypeIcon(l);
        }
    }

    /**
     * Shows the item's colour on the swatch and maps its type value to an icon. Example: type 2 or
     * 3 gives the close icon, 5 or 11 the horizontal icon, and an unlisted value such as 7 the
     * freehand icon.
     */
    public void updateTypeIcon(ChartItem li) {
        lineColorView.setColor(li.getColor());
        int icon;
        switch (li.type) {
            case 5:
            case 11:
                icon = R.drawable.ic_tb_horizontalfh_normal;
                break;
            case 0:
                icon = R.drawable.ic_tb_low_normal;
                break;
            case 1:
                icon = R.drawable.ic_tb_high_normal;
                break;
            case 2:
            case 3:
                icon = R.drawable.ic_tb_closef_normal;
                break;
            default:
                icon = R.drawable.ic_tb_freehand_normal;
        }

        setIcon(typeButton, icon);
    }

    /**
     * Switches to the study panel and titles it with the study's label.
     */
    public void showStudyTitle(final StudyInstance studyInstance) {

        showOnlyLayout(studyLayout, View.VISIBLE);
        doneText.setText(studyInstance.getLabel2());
    }

    /**
     * Hides every child of the view's parent, including the view itself, then gives the view the
     * requested visibility. The view must have a ViewGroup parent. INVISIBLE keeps each sibling's
     * space in the layout, unlike GONE.
     */
    public void showOnlyLayout(RelativeLayout view, int visibility) {
        ViewGroup parent = (ViewGroup) view.getParent();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            parent.getChildAt(i).setVisibility(View.INVISIBLE);
        }

        view.setVisibility(visibility);
    }

    /**
     * The controllers are null-checked because this may run before setup creates them.
     * instrumentView is not checked, so bindThemeViews must have run.
     */
    public void setEditMode(boolean editMode) {

        this.editMode = editMode;

        instrumentView.setChosen(editMode);

        if (timeScaleController != null) {
            timeScaleController.setWithCheckmark(editMode);
        }
        if (chartTypeController != null) {
            chartTypeController.setWithCheckmark(editMode);
        }

        if (studyController != null) {
            studyController.setMenuVisible(editMode);
        }
    }

    /**
     * Takes a menu built elsewhere and shows it immediately. A null argument would throw here.
     */
    public void setActionMenu(ListPopupMenu actionMenu) {
        this.actionMenu = actionMenu;
        this.actionMenu.showAt(editMode);
    }

    public ToolbarChartInstrument getInstrumentView() {
        return instrumentView;
    }

    /**
     * A null line means nothing is selected and returns to the main panel. Otherwise the line
     * toolbar is shown for that line.
     */
    public void setSelectedLine(final ChartItem line) {
        if (line == null) {

            showOnlyLayout(mainLayout, View.VISIBLE);
            return;
        }
        showLineToolbar(line);
    }

    /**
     * @param line the line whose toolbar is shown
     */
    public final void showLineToolbar(ChartItem line) {
        showOnlyLayout(linesLayout, View.VISIBLE);
        // Without a selection, the edit row is hidden and the label cleared. With one, the row is
        // set up as in showLineEditor and labelled by index: the second item of its series gives
        // "L2", and an item found in no series gives "L0".
        if (!getChart().getPointSelector().hasSelection()) {
            linesEditLayout.setVisibility(View.INVISIBLE);
            linesDoneText.setText("");
        } else {
            updateTypeIcon(line);

            linesEditLayout.setVisibility(View.VISIBLE);

            if (line instanceof FibDrawable) {
                editFiboButton.setVisibility(View.VISIBLE);
                FibDrawable fibo = (FibDrawable) line;
                if (fibo.fibType == 10) {
                    lineColorView.setVisibility(View.GONE);
                    typeButton.setVisibility(View.GONE);
                }
            } else {
                editFiboButton.setVisibility(View.GONE);
                lineColorView.setVisibility(View.VISIBLE);
                typeButton.setVisibility(View.VISIBLE);
            }

            int index = getLineIndex(line);
            linesDoneText.setText("L" + index);
            // The alert button is hidden whenever a selected line's toolbar is shown.
            lineAlertButton.setVisibility(View.GONE);

        }
    }

    @Override
    public void closePanel(boolean requestRedraw) {
        showOnlyLayout(mainLayout, View.VISIBLE);

        ChartView chart = getChart();

        chart.getPointSelector().setDragging(false);
        chart.getPointSelector().resetSelection();
        updateDeleteAllButton();

        if (requestRedraw) {
            chartHost.requestRedraw();
        }
    }

    @Override
    public void updateDeleteAllButton() {
        if (getChart() == null)
            return;

        if (getChart().hasData()) {
            deleteAllButton.post(new Runnable() {
                @Override
                public void run() {
                    setIcon(deleteAllButton, R.drawable.ic_tb_deleteall_normal);
                }
            });
        } else {
            deleteAllButton.post(new Runnable() {
                @Override
                public void run() {
                    ViewStyles.setIconBackground(ToolBarChart.this.deleteAllButton, R.drawable.ic_tb_deleteall_normal, secondaryIconColor, selectedStateColor);
                }
            });
        }
    }

    @Override
    public Set<ArrowButton> getArrowButtons() {
        return null;
    }

    @Override
    public boolean isItemAllowed(ChartItem item) {
        return true;
    }

    /**
     * Actions for the instrument view. Each item passed in is cast to PlotBuilder, so any other
     * InnerItem type throws ClassCastException.
     */
    public class InstrumentCallbacks extends ToolbarCallbacks implements ToolbarChartInstrument.ChartTypeSelector {

        @Override
        public void openItem(ToolbarChartInner.InnerItem selectedChartItem) {
            PlotBuilder pb = (PlotBuilder) selectedChartItem;

            // Makes the plot's interval visible, then runs the base handling, whose openItem does
            // nothing.
            getChart().setIntervalVisible(pb.getIntervalId(), true);

            super.openItem(selectedChartItem);
        }

        @Override
        public void closeItem(ToolbarChartInner.InnerItem selectedChartItem) {
            PlotBuilder pb = (PlotBuilder) selectedChartItem;
            // Hides the plot's interval, then the base class returns to the main panel.
            getChart().setIntervalVisible(pb.getIntervalId(), false);


            super.closeItem(selectedChartItem);
        }

        @Override
        public void selectChartType(ToolbarChartInner.InnerItem selectedChartItem, NDChartType type, ChartTypeHost.ChartTypeCallback callback) {
            PlotBuilder pb = (PlotBuilder) selectedChartItem;
            ChartView chart = getChart();
            // Builds the plot for the chosen type using the chart's thread pool. The callback is
            // handed on to buildPlot to receive the result.
            pb.buildPlot(type, chart, chart.getContext().getThreadPool(), chart, callback);
        }

        @Override
        public void displayItem(ToolbarChartInner.InnerItem selectedChartItem) {
            // If removeAndClose throws MarketDataException, the error is printed and refresh() is
            // skipped, so the chart keeps its previous plots.
            try {
                PlotBuilder plotBuilder = (PlotBuilder) selectedChartItem;

                ChartView chart = getChart();
                // Removal happens before refresh so the refreshed chart reflects the change.
                chart.getChartData().removeAndClose(plotBuilder);
                chart.refresh();

            } catch (MarketDataException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Holds all the callbacks needed to interact from inner views to main chart.
     */
    public abstract class ToolbarCallbacks implements ToolbarChartInner.ToolbarActions {

        /**
         * Dismissing an inner view only refreshes the chart. The panels are left as they are.
         */
        @Override
        public void dismiss() {
            getChart().refresh();
        }

        @Override
        public void closeItem(ToolbarChartInner.InnerItem selectedChartItem) {
            // Closing any inner item brings the main panel back.
            showOnlyLayout(mainLayout, View.VISIBLE);
        }

        @Override
        public void openItem(ToolbarChartInner.InnerItem selectedChartItem) {
        }
    }

    /**
     * Lists each custom template, then a trailing more entry; a null or empty list gives only that
     * entry. A picked template is copied with its cache cleared before use, so the templates
     * themselves are never edited.
     */
    public void showLinesMenu(View v, final LinePickerList.LineSelectionListener lineListener, List<ChartItem> customItems) {
        actionMenu = new ListPopupMenu(getContext(), v);

        ArrayList<MenuItem2> items = new ArrayList<MenuItem2>();

        if (customItems != null && !customItems.isEmpty()) {
            for (int i = 0; i < customItems.size(); i++) {
                final ChartItem item = customItems.get(i);
                MenuItem2 menuItem2 = new MenuItem2(item.getCaption(), new View.OnClickListener() {
                    public void onClick(View v) {
                        ChartItem chartItem = item.copy();
                        chartItem.clearCache();
                        // The editor is shown before the listener runs. Because the panel is then
                        // visible, a showLineEditor call made by the listener returns without
                        // changes.
                        showLineEditor(chartItem);

                        if (lineListener != null) {
                            lineListener.onLineSelected(chartItem);
                        }
                    }
                }, false, false);
                items.add(menuItem2);
            }
        }

        // Opens the full lines dialog with the same listener, the current time scale and
        // ChartDefaults.DEFAULT_LINE_TYPE.
        MenuItem2 item = new MenuItem2(getResources().getString(R.string.more_), new View.OnClickListener() {
            public void onClick(View v) {
                ChartView chartView = getChart();
                final int period = getChart().getTimeScale();
                LinesDialog linesDialog = new LinesDialog(getContext(), chartView.getContext(), lineListener, period, ChartDefaults.DEFAULT_LINE_TYPE);
                linesDialog.show();
            }
        }, false, false, 0);
        items.add(item);

        actionMenu.addGroup(items, 0);
        actionMenu.showAt(editMode);
    }

    @Override
    public void onSelectedItemChanged(ChartItem item) {
        setSelectedLine(item);
    }

    @Override
    public void onStudyChanged(StudyInstance studyInstance) {
        showStudyTitle(studyInstance);
    }

    @Override
    public void showInnerItem(ToolbarChartInner.InnerItem item) {
        getInstrumentView().showItem(item);
    }

    @Override
    public void onItemsSwapped(ChartItem selectedItem, ChartItem referenceItem, int numTimes) {

    }

    @Override
    public void onDataChanged() {

    }

    @Override
    public void onItemRemoved(ChartItem item) {

    }
}
