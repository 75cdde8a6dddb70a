/*
 * Hosts a chart surface and its toolbar in a RelativeLayout and loads the chart on a background
 * executor. Display settings are kept in fields so they can be set before or after loading. init
 * builds both views, applies the toolbar position and starts ChartLoadTask; its callbacks make the
 * loaded chart the surface's layer, create the controller and push the stored settings under the
 * chart's sync lock. Attaching and detaching register and remove the theme and activity-lifecycle
 * listeners, and the hosting activity's resume and pause open and close chart interest and
 * monitoring. init has to run before the view is attached, because onAttachedToWindow calls equals
 * on the theme field that init sets.
 */
package com.veldefen.common;

import app.chart.study.AppConfig2;
import app.chart.async.BaseChartController;
import app.chart.async.ChartInterestTask;
import app.chart.async.ChartLoadTask;
import app.usage.UsageList;
import app.chart.cache.ChartEnvironment;
import app.chart.cache.ThemeListener;

import chart.view.ChartSurfaceView;
import app.chart.plot.ChartView;
import app.chart.data2.ChartUtils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.veldefen.NDChartAPI;
import com.veldefen.android.chart.R;
import com.veldefen.ui.chart.ToolBarChart;
import com.veldefen.ui.task.AbstractAsyncTask;

import java.util.HashMap;
import java.util.concurrent.Executor;

public class NDChartView extends RelativeLayout {
    /**
     * Set by init and changeTheme; incoming themes equal to it are ignored.
     */
    public NDChartTheme theme;
    public boolean verticalFitButtonVisibility = true;
    public boolean horizontalScrollButtonVisibility = true;

    public Rect chartMargins;
    public Rect chartPadding;
    public float overscrollRight;
    public boolean areGridLinesVisible = true;

    /**
     * If nothing was set before init, init fills in a new NDChartToolbarLocation.
     */
    public NDChartToolbarLocation toolbarLocation;
    /**
     * Title flags last applied. While null, onSetInitialChart falls back to showing both the main
     * and secondary titles.
     */
    public NDChartTitleVisibility chartTitleVisibility;
    /**
     * Written only by the int-based setChartTitleVisibility, which uses it as the base for its
     * next add or remove.
     */
    public NDChartTitleVisibility prevChartTitleVisibility;

    public ChartSurfaceView graphicalView;
    public ToolBarChart toolBarChart;

    // it is not valid before successfully loading chart
    public NDChartController toolBarChartCallbacksImpl;


    /**
     * Theme change posted from another thread, kept so a newer theme update can cancel it before
     * it runs.
     */
    public ChangeThemeRun changeThemeRun;

    /**
     * True between onAttachedToWindow and onDetachedFromWindow. Setters push to the live chart
     * only while it is true; otherwise they just store the value for onSetInitialChart to apply.
     */
    public boolean isAttached;


    public NDChartView(Activity context) {
        super(context);
    }

    /**
     * Cancels any queued ChangeThemeRun first, so an older posted theme cannot land after a newer
     * one. Example: A is current, B was posted from a worker thread, then A arrives; B is stopped
     * and A equals the current theme, so nothing changes. Calls on the main thread apply at once,
     * and others are posted to this view's UI queue.
     */
    public ThemeListener themeChangedListener = new ThemeListener() {

        @Override
        public void onThemeChanged(NDChartTheme theme) {
            if (changeThemeRun != null) {
                changeThemeRun.shouldStop = true;
                changeThemeRun = null;
            }

            if (NDChartView.this.theme.equals(theme)) {
                return;
            }

            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                changeTheme(theme);
            } else {
                post(changeThemeRun = new ChangeThemeRun(theme));
            }
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        ((Application) getContext().getApplicationContext())
                .registerActivityLifecycleCallbacks(lifecycleListener);


        // Re-syncs with the API theme, which may have changed while no listener was registered.
        NDChartAPI api = NDChartAPI.getInstance();
        api.addThemeListener(themeChangedListener);
        NDChartTheme theme = api.getTheme();
        if (!this.theme.equals(theme)) {
            changeTheme(theme);
        }

        // Set after the theme check, so changeTheme above updates only the theme field and the
        // toolbar, skipping the renderer and the redraw.
        isAttached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        ((Application) getContext().getApplicationContext())
                .unregisterActivityLifecycleCallbacks(lifecycleListener);

        NDChartAPI.getInstance().removeThemeListener(themeChangedListener);

        // Any failure while destroying the layer is printed and ignored so detaching carries on,
        // including a NullPointerException when no chart was ever loaded.
        try {
            graphicalView.getLayer().destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Interest is closed and monitoring stopped on detach as well as on pause; the call
        // returns early if no chart was loaded.
        closeChartInterestAsync();

        isAttached = false;
    }

    /** Pauses and resumes monitoring together with the hosting activity */
    public final Application.ActivityLifecycleCallbacks lifecycleListener = new Application.ActivityLifecycleCallbacks() {

        @Override public void onActivityStopped(Activity activity) {}
        @Override public void onActivityStarted(Activity activity) {}
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        @Override public void onActivityDestroyed(Activity activity) {}
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

        @Override
        public void onActivityResumed(Activity activity) {
            // Registered on the Application, this listener gets every activity's events, so the
            // identity check keeps only the activity passed to the constructor.
            if (activity == getContext()) {
                openChartInterestAsync();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity == getContext()) {
                closeChartInterestAsync();
            }
        }
    };

    public ToolBarChart getToolBarChart() {
        return toolBarChart;
    }

    /**
     * Order matters here. The toolbar needs its id before setToolbarPosition adds rules that refer
     * to it, and setToolbarPosition reads the LayoutParams of both children, so it runs only after
     * both are added.
     */
    public void init(NDChartInstrument instrument, NDChartSettings settings, NDChartListener listener) {
        ChartEnvironment environment = NDChartAPI.getInstance();
        ChartView.setTheme(theme = environment.getTheme());

        Context context = getContext();

        AppConfig2.configure(context);

        // Inflated with attachToRoot false and then added explicitly, so it becomes a direct child
        // carrying RelativeLayout params.
        toolBarChart = (ToolBarChart) LayoutInflater.from(context)
                .inflate(R.layout.tool_bar_chart, this, false);
        // The chart's ABOVE and BELOW rules refer to this fixed id.
        toolBarChart.setId(1);
        toolBarChart.applyTheme(environment.getTheme());
        addView(toolBarChart);


        // Each rebuild of the main instrument data refreshes the toolbar's volume control.
        NDChartInstrumentListener instrumentListener = new NDChartInstrumentListener() {

            @Override
            public void onMainInstrumentDataRebuild() {
                toolBarChart.updateVolumeVisibility();
            }
        };

        graphicalView = new ChartSurfaceView(context, instrumentListener);
        graphicalView.setInstrument(toolBarChart);
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(graphicalView, lp);

        if (toolbarLocation == null) {
            toolbarLocation = new NDChartToolbarLocation();
        }
        // A location set before init is kept and applied now that both views exist.
        setToolbarPosition(toolbarLocation);

        loadChartAsync(environment, instrument, settings, listener);
    }

    /**
     * Shows a loading placeholder and runs ChartLoadTask on the environment's pool, passing the
     * current title, padding, margin and overscroll settings. The task reports back through two
     * callbacks: onSetMainChart installs the chart, and onFinishLoading reports the result.
     */
    private void loadChartAsync(final ChartEnvironment environment, NDChartInstrument instrument,
            NDChartSettings settings, NDChartListener listener) {


        graphicalView.setPlaceholderText(getResources().getString(R.string.loading));

        ChartUtils.setContext(getContext());

        final Executor executor = environment.getThreadPool();

        new ChartLoadTask(environment, instrument, settings, graphicalView,
                listener, chartTitleVisibility, chartPadding, chartMargins, overscrollRight) {


            @Override
            public void onSetMainChart(ChartView chartView) {
                onSetInitialChart(chartView);
                // Linked after onSetInitialChart, which has already made this chart the surface's
                // layer.
                chartView.setChartView(NDChartView.this);
            };

            @Override
            public void onFinishLoading(Exception error) {
                // If no chart became the layer, loading counts as failed even when error is null.
                // onFinishLoadingInitialChart is skipped in that case because it reads the
                // listener from the layer.
                if (NDChartView.this.graphicalView.getLayer() == null) {
                    NDChartView.this.graphicalView.setPlaceholderText("Error");
                    chartListener.onFailedLoadingChart(NDChartView.this);
                    return;
                }
                onFinishLoadingInitialChart(error);
            };

        }.executeAsync(executor);
    }

    /**
     * Updates the stored theme, the shared ChartView theme and the toolbar straight away. The
     * loaded chart's renderer is rebuilt only while attached, using its current zoom cast to int
     * together with the stored title, margin, padding and overscroll settings.
     */
    private void changeTheme(NDChartTheme theme) {
        this.theme = theme;
        ChartView.setTheme(theme);
        toolBarChart.applyTheme(theme);

        if (isAttached) {
            ChartView chart = toolBarChart.getChart();
            synchronized (chart.getSyncLock()) {
                ChartView.applyTheme(chart.getRenderer(), (int) chart.getRenderer().getZoom(),
                        NDChartView.this.theme, chartTitleVisibility, chartMargins, chartPadding,
                        overscrollRight);
            }

            graphicalView.requestRedraw();
        }
    }

    /**
     * Posted to the UI thread by themeChangedListener. shouldStop is volatile because the listener
     * sets it and run reads it, possibly on different threads.
     */
    public class ChangeThemeRun implements Runnable {

        public NDChartTheme theme;
        public volatile boolean shouldStop = false;

        public ChangeThemeRun(NDChartTheme theme) {
            this.theme = theme;
        }

        @Override
        public void run() {
            if (shouldStop) {
                return;
            }

            changeTheme(theme);
        }
    }


    /**
     * Installs a replacement chart much as onSetInitialChart does. Before that it loads an empty
     * count map into the chart's usage list. Inside the lock it always applies both title flags
     * instead of the stored ones, sets grid lines hidden regardless of areGridLinesVisible, and
     * links the chart to this view.
     */
    public void chartReset(ChartView chart) {
        graphicalView.setLayer(chart);
        UsageList usages = chart.getUserSession().getSessionHolder();
        usages.loadCounts(new HashMap<>());
        NDChartController impl = getControllerImpl();
        // Replaces the controller reported to listeners; getControllerImpl returns a new one on
        // every call.
        toolBarChartCallbacksImpl = impl;
        this.toolBarChart.setup(impl, graphicalView, usages);

        synchronized (chart.getSyncLock()) {
            setChartTitleVisibility(new NDChartTitleVisibility(NDChartTitleVisibility.MAIN_CHART_TITLE
                    | NDChartTitleVisibility.SECONDARY_CHART_TITLE));

            chart.setNextButtonVisible(horizontalScrollButtonVisibility);
            chart.getRenderer().setVerticalFitVisible(verticalFitButtonVisibility);

            if (chartMargins != null) {
                setChartMargins(chartMargins);
            }

            if(chartPadding != null) {
                setChartPadding(chartPadding);
            }

            chart.getRenderer().setGridLinesVisible(false);
            chart.setChartView(this);
        }
        graphicalView.requestRedraw();
    }

    /**
     * Called from the load task's onSetMainChart. The layer has to be set first, because
     * setChartMargins and setChartPadding act only when the surface has a layer, and the
     * controller reads the layer on each call.
     */
    private void onSetInitialChart(ChartView chart) {
        graphicalView.setLayer(chart);
        UsageList usages = chart.getUserSession().getSessionHolder();
        Activity context = (Activity) getContext();
        NDChartController impl = getControllerImpl();
        this.toolBarChartCallbacksImpl = impl;
        this.toolBarChart.setup(impl, graphicalView, usages);

        // Settings stored before loading are pushed under the chart's lock. setChartMargins and
        // setChartPadding lock the same chart again, which Java allows because monitors are
        // reentrant.
        synchronized (chart.getSyncLock()) {
            if (this.chartTitleVisibility == null) {
                setChartTitleVisibility(new NDChartTitleVisibility(NDChartTitleVisibility.MAIN_CHART_TITLE
                        | NDChartTitleVisibility.SECONDARY_CHART_TITLE));
            } else {
                setChartTitleVisibility(chartTitleVisibility);
            }
            chart.setNextButtonVisible(horizontalScrollButtonVisibility);
            chart.getRenderer().setVerticalFitVisible(verticalFitButtonVisibility);
            if (chartMargins != null) {
                setChartMargins(chartMargins);
            }
            if(chartPadding != null) {
                setChartPadding(chartPadding);
            }
            chart.getRenderer().setGridLinesVisible(areGridLinesVisible);
        }
        graphicalView.requestRedraw();
    }

    /**
     * Builds a new controller on each call, bound to the hosting activity. Its getMainChart reads
     * the surface's layer every time, so once onFinishChangingChartTimeScale swaps in a new chart,
     * the controller follows it and the toolbar refreshes its chart type. NDChartViewTrading
     * overrides this method.
     */
    public NDChartController getControllerImpl() {
        Activity context = (Activity) getContext();

        return new BaseChartController(context, this) {

            @Override
            public ChartView getMainChart() {
                return NDChartView.this.graphicalView.getLayer();
            }
            @Override
            public void onFinishChangingChartTimeScale(ChartView updated) {
                NDChartView.this.graphicalView.setLayer(updated);
                NDChartView.this.toolBarChart.updateChartType();
            }
        };
    }

    public ChartSurfaceView getGraphicalView() {
        return graphicalView;
    }


    /**
     * Needs a chart on the surface, since the listener is read from it; the load callback checks
     * this before calling. A null error reports success with the controller from
     * onSetInitialChart; any other error shows Error as the placeholder and reports failure.
     */
    public void onFinishLoadingInitialChart(Exception error) {
        NDChartListener listener = graphicalView.getLayer().getListener();
        if (error == null) {
            listener.onSuccessfullyLoadingChart(this, toolBarChartCallbacksImpl);
        } else {
            graphicalView.setPlaceholderText("Error");
            listener.onFailedLoadingChart(this);
        }
    }

    public NDChartToolbarLocation getToolbarLocation() {
        return toolbarLocation;
    }


    /**
     * Before init only the location is stored, and init calls this again once the views exist.
     * Location value 2 puts the toolbar and its holder at the top with the chart below and edit
     * mode off. Any other value puts them at the bottom with the chart above and edit mode on.
     * Each branch removes the opposite rule first so the two alignments never exist together on
     * one view.
     */
    public void setToolbarPosition(NDChartToolbarLocation toolbarLocation) {
        this.toolbarLocation = toolbarLocation;

        if (toolBarChart == null) {
            return;
        }
        LayoutParams toolbarParams = (LayoutParams) toolBarChart
                .getLayoutParams();
        LayoutParams holderParams = (LayoutParams) toolBarChart
                .findViewById(R.id.holder).getLayoutParams();
        LayoutParams chartParams = (LayoutParams) graphicalView
                .getLayoutParams();

        if (toolbarLocation.getToolbarLocation() == 2) {
            toolbarParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            toolbarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            chartParams.removeRule(RelativeLayout.ABOVE);
            chartParams.addRule(RelativeLayout.BELOW, toolBarChart.getId());

            holderParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            holderParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            toolBarChart.setEditMode(false);

        } else {
            toolbarParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            toolbarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            chartParams.removeRule(RelativeLayout.BELOW);
            chartParams.addRule(RelativeLayout.ABOVE, toolBarChart.getId());

            holderParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            holderParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            toolBarChart.setEditMode(true);
        }

        graphicalView.requestLayout();
    }

    /**
     * The flag is kept for onSetInitialChart and chartReset, and the live chart is updated only
     * while attached.
     */
    public void setVerticalFitButtonVisibility(boolean visibility) {
        verticalFitButtonVisibility = visibility;

        if (isAttached) {
            ChartView chart = toolBarChart.getChart();
            synchronized (chart.getSyncLock()) {
                chart.getRenderer().setVerticalFitVisible(visibility);
            }

            graphicalView.requestRedraw();
        }
    }

    /**
     * Same pattern as the vertical-fit setter, applied to the next button.
     */
    public void setHorizontalScrollButtonVisibility(boolean visibility) {
        horizontalScrollButtonVisibility = visibility;

        if (isAttached) {
            ChartView chart = toolBarChart.getChart();
            synchronized (chart.getSyncLock()) {
                chart.setNextButtonVisible(visibility);
            }

            graphicalView.requestRedraw();
        }
    }

    public final ChartView getMainChart() {
        return graphicalView.getLayer();
    }

    /**
     * Ignored until a chart is loaded. The type is not stored, so a value set earlier is not
     * applied later.
     */
    public void setRoundVolumeType(int type) {
        if (graphicalView != null && graphicalView.getLayer() != null) {
            getMainChart().setRoundType(type);
        }
    }

    /**
     * -1 means no chart is loaded yet.
     */
    public int getRoundVolumeType() {
        if (graphicalView != null && graphicalView.getLayer() != null) {
            return getMainChart().getRoundType();
        }
        return -1;
    }

    /**
     * Assumes a chart is loaded, since the result of getMainChart is dereferenced directly.
     */
    public NDChartInstrument getNDChartInstrument() {
        return getMainChart().getChartData().getInstrument();
    }

    /**
     * In this class the Tp and Sl toggles for orders and positions always read false and their
     * setters do nothing; NDChartViewTrading connects them to its trade toolbar.
     */
    public boolean isAddTpForOrderShown() {
        return false;
    }

    public void showAddTpForOrder(boolean show) {
    }

    public boolean isAddSlForOrderShown() {
        return false;
    }

    public void showAddSlForOrder(boolean show) {
    }

    public boolean isAddTpForPositionShown() {
        return false;
    }

    public void showAddTpForPosition(boolean show) {
    }

    public boolean isAddSlForPositionShown() {
        return false;
    }

    public void showAddSlForPosition(boolean show) {
    }

    /**
     * Stored even before loading. Once a chart exists, the margins are applied together with the
     * current padding under the chart's lock, followed by a redraw.
     */
    public void setChartMargins(Rect chartMargins) {
        this.chartMargins = chartMargins;
        if (graphicalView != null && graphicalView.getLayer() != null) {
            ChartView chart = graphicalView.getLayer();
            synchronized (chart.getSyncLock()) {
                ChartView.applyMargins(chart.getRenderer(), chartMargins, chartPadding);
            }

            graphicalView.requestRedraw();
        }

    }

    /**
     * Stored for the load task and for theme reapplication, and written to the renderer directly
     * when a chart exists.
     */
    public void setChartOverscrollRight(float right) {
        overscrollRight = right;
        if (graphicalView != null && graphicalView.getLayer() != null) {
            graphicalView.getLayer().getRenderer().setOverscrollRight(right);
            graphicalView.requestRedraw();
        }
    }

    public Rect getChartMargins() {
        return chartMargins;
    }

    public float getChartOverscrollRight() {
        return overscrollRight;
    }

    /**
     * Mirrors setChartMargins: both rectangles are always passed together, so the renderer gets
     * the latest value of each.
     */
    public void setChartPadding(Rect chartPadding) {
        this.chartPadding = chartPadding;

        if (graphicalView != null && graphicalView.getLayer() != null) {
            ChartView chart = graphicalView.getLayer();
            synchronized (chart.getSyncLock()) {
                ChartView.applyMargins(chart.getRenderer(), chartMargins, chartPadding);
            }

            graphicalView.requestRedraw();
        }
    }

    public Rect getChartPadding() {
        return chartPadding;
    }


    /**
     * Adds the given bits when shown is true and removes them otherwise, relative to the result of
     * the previous call to this method. Example: previous flag 3, hiding 1 gives 3 & ~1 = 2, and
     * then showing 1 gives 1 | 2 = 3. With no previous call, showing uses the bits as given and
     * hiding clears them from 3.
     */
    public void setChartTitleVisibility(int visibility, boolean shown) {
        NDChartTitleVisibility chartVisibility = new NDChartTitleVisibility();

        if (prevChartTitleVisibility != null) {
            if (shown) {
                visibility |= prevChartTitleVisibility.getFlag();
            } else {
                visibility = prevChartTitleVisibility.getFlag() & ~visibility;
            }
        } else if (!shown) {
            visibility = 3 & ~visibility;
        }
        chartVisibility.setFlag(visibility);
        setChartTitleVisibility(chartVisibility);
        prevChartTitleVisibility = chartVisibility;
    }

    /**
     * Stores the flags. While attached, it applies them by reapplying the whole theme to the
     * renderer and then refreshing the title.
     */
    private void setChartTitleVisibility(NDChartTitleVisibility visibility) {
        chartTitleVisibility = visibility;
        if (isAttached) {
            ChartView chart = toolBarChart.getChart();
                synchronized (chart.getSyncLock()) {
                ChartView.applyTheme(chart.getRenderer(), (int) chart.getRenderer().getZoom(),
                        theme, chartTitleVisibility, chartMargins, chartPadding, overscrollRight);
                chart.updateTitle();
            }

            graphicalView.requestRedraw();
        }
    }

    /**
     * chartTitleVisibility stays null until onSetInitialChart or a setter fills it, so calling
     * this earlier throws a NullPointerException.
     */
    public int getChartTitleVisibility() {
        return chartTitleVisibility.getFlag();
    }


    /**
     * Stored for onSetInitialChart to apply; chartReset does not read it.
     */
    public void showGridLines(boolean show) {
        this.areGridLinesVisible = show;

        if (graphicalView != null && graphicalView.getLayer() != null) {
            graphicalView.getLayer().getRenderer().setGridLinesVisible(show);
            graphicalView.requestRedraw();
        }

    }

    public boolean areGridLinesVisible() {
        return areGridLinesVisible;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Does nothing without a loaded chart. The interest task runs only if the API has a pool, but
     * monitoring starts either way.
     */
    private void openChartInterestAsync() {
        final ChartView mainChart = getMainChart();
        if (mainChart == null) {
            return;
        }

        final AbstractAsyncTask<Void, Void> task = new ChartInterestTask(true, mainChart);
        final Executor pool = NDChartAPI.getInstance().getThreadPool();

        if (pool != null) {
            task.executeAsync(pool);
        }

        // start refreshing chart
        mainChart.startMonitoring();
    }

    /**
     * Counterpart of openChartInterestAsync, called on pause and on detach. It also clears the
     * crosshair before monitoring stops.
     */
    public void closeChartInterestAsync() {
        final ChartView mainChart = getMainChart();
        if (mainChart == null) {
            return;
        }

        final AbstractAsyncTask<Void, Void> task = new ChartInterestTask(false, mainChart);
        final Executor pool = NDChartAPI.getInstance().getThreadPool();

        if (pool != null) {
            task.executeAsync(pool);
        }

        mainChart.clearCrosshair();

        // stop refreshing chart
        mainChart.stopMonitoring();
    }

    /**
     * Needs init to have run, since that is where the toolbar is created.
     */
    public void closeToolbarMenu() {
        ToolBarChart toolBarChart = getToolBarChart();
        toolBarChart.dismissPopups();
    }

    public void hideToolbar() {
        toolBarChart.setVisibility(View.GONE);
    }

    public void showToolbar() {
        toolBarChart.setVisibility(View.VISIBLE);
    }
}
