/*
 * Links the public NDChart controller API to the internal chart engine. Most public methods fetch
 * the internal ChartView through the abstract getMainChart and then act on its study manager,
 * point selector, chart data or analysis helper. Public objects are mapped to internal items by
 * display name, caption or AnalysisAdapter equality, and the select, edit and delete operations
 * are built on those lookups. Adding or editing a study and changing the chart type or time scale
 * run as tasks on the chart environment's thread pool and report back through callbacks and
 * listeners. Subclasses supply the main chart and receive the rebuilt chart after a time scale
 * change through onFinishChangingChartTimeScale.
 */
package app.chart.async;

import app.chart.analysis.AnalysisAdapter;
import app.chart.analysis.ChartAnalysisHelper;
import app.chart.cache.ChartEnvironment;
import app.chart.cache.SeriesRegistry;
import app.chart.series.model.LabeledPoint;
import app.chart.draw.ChartOverlayRenderer;
import app.chart.draw.SelectableItem;
import app.chart.FibDrawable;
import app.chart.ChartItem;
import app.chart.PointSelector;
import app.chart.StudyConfig;
import app.chart.model.ChannelFlags;
import app.chart.model.SubscriptionKey;
import app.chart.plot.ChartView;
import app.chart.plot.InstrumentChartBase;
import app.chart.plot.PlotBuilder;
import app.chart.plot.StudyManager;
import app.chart.series.BaseSeriesXml;
import app.chart.series.ChartResult;
import app.chart.holder.ChartSeries;
import app.chart.holder.LinePlot;
import app.chart.study.DummyInterestStudyTask;
import app.chart.study.ChartItemDeleteListener;
import app.chart.study.ChartTypeHost;
import app.chart.study.StudyMenuHost;
import app.chart.study.TimeScaleControl;
import app.chart.study.VolumeControl;
import app.chart.study.picker.LinePickerList;
import app.chart.studyui.BaseStudy;
import app.chart.studyui.StudyInstance;
import app.chart.studyui.StudySelection;
import app.chart.studyui.StudySettingsDialog;
import app.chart.studyui.StudySettingsDialog2;
import app.chart.xml.ChartPlotSerializer;
import app.chart.xml.PlotDataMap;
import app.chart.xml.PlotSeries;
import app.chart.xml.StudyChartRegistry;
import app.chart.xml.StudyValue;
import app.chart.xy.AbstractXYChartRenderer;
import app.chart.config.ChartDefaults;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.fragment.app.FragmentActivity;

import com.veldefen.NDChartAPI;
import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.InterestHandle2;
import com.veldefen.atas.framework.markets.MarketDataManager;
import com.veldefen.atas.framework.markets.StudyData;
import com.veldefen.atas.framework.markets.StudyDataSettings;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.property.DrawColor;
import com.veldefen.atas.framework.markets.property.StudyParameterProperty;
import com.veldefen.atas.framework.markets.property.StudyProperty;
import com.veldefen.atas.framework.markets.property.StudySeriesProperty;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.common.NDChartAnalysisObject;
import com.veldefen.common.NDChartAnalysisTimeFrame;
import com.veldefen.common.NDChartController;
import com.veldefen.common.NDChartFibonacciObject;
import com.veldefen.common.NDChartField;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.common.NDChartInstrumentChangeTypeListener;
import com.veldefen.common.NDChartInstrumentTimeScaleChangedListener;
import com.veldefen.common.NDChartInstrumentType;
import com.veldefen.common.NDChartListener;
import com.veldefen.common.NDChartObject;
import com.veldefen.common.NDChartOverlayObject;
import com.veldefen.common.NDChartStudyObject;
import com.veldefen.common.NDChartTrendLineObject;
import com.veldefen.common.NDChartType;
import com.veldefen.common.NDChartView;
import com.veldefen.ui.chart.line.LinesDialog;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;
import com.veldefen.ui.views.HoloAlertDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executor;

import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * A class that keeps and links current {@link ChartView} and {@link NDChartView}. Links public API to the internal chart API.
 */
public abstract class BaseChartController implements ChartTypeHost, TimeScaleControl, StudyMenuHost, ChartItemDeleteListener, VolumeControl, NDChartController {

    /**
     * Parent Activity
     */
    public final Activity activity;

    /**
     * Chart view, provided by user
     */
    public final NDChartView chartView;

    /**
     * Last dialog
     */
    public StudySettingsDialog dialog;

    /**
     * A Holo theme AlertDialog wrapper
     *
     * @param message - the message to show
     */
    private void showDialog(String message) {
        // Shows a message with a single OK button, using the controller's activity as context;
        // callers pass either literal text or a resource string.
        HoloAlertDialog dialog = new HoloAlertDialog(activity);
        dialog.setMessage(message);
        dialog.addButton(-1, activity.getString(R.string.ok), null);
        dialog.show();
    }

    /**
     * Show an AlertDialog if user try to add an existing study
     */
    private void showDialogWithDuplicateStudy() {
        // Both study task callbacks use this message when the task reports failure, but they
        // differ in whether a null result counts as a failure.
        showDialog(activity.getString(R.string.study_already_exists));
    }

    /**
     * Hook called after a study was added or edited; does nothing here.
     *
     * @param studyData    - study object
     * @param parameters   - study parameters
     * @param outputColors - output colors
     */
    private void addRecentDummyStudy(StudyData studyData, HashMap<String, Double> parameters,
            PlotDataMap outputColors) {

    }

    /**
     * Base constructor
     *
     * @param activity  - parent activity
     * @param chartView - chart view provided by user
     */
    public BaseChartController(Activity activity, NDChartView chartView) {
        // Both references are final. getMainChart supplies the internal chart, while chartView is
        // the public view that listeners and callbacks receive as their first argument.
        this.activity = activity;
        this.chartView = chartView;
    }

    /**
     * Constructs dummy output series. These series are used to match study input series properties
     * in order to build a valid study.
     *
     * @return currently subscribed series configuration for this chart.
     */
    private SeriesRegistry buildDummyChartOutputSeries() throws MarketDataException {
        // Reads the symbol, exchange and depth of the current session and asks the displayed chart
        // result to build series from them. showDialogToAddStudy and onShowDialogToEditStudy pass
        // the result to their settings dialogs, and addStudyObject repeats the same call inline.
        // Any MarketDataException is passed on to the caller.
        ChartView chartView = getMainChart();
        ApplicationChartDatabase appDatabase = chartView.getApplicationChartDatabase();
        SubscriptionKey currentSettings = chartView.getChartData().getChartController().getSessionInfo();
        ChartResult chartResult = chartView.getChartData().getChartController().getStudy();
        return chartResult.buildDummyOutputSeries(appDatabase, currentSettings.getSymbol(),
                currentSettings.getExchange(), currentSettings.getDepth());
    }

    /**
     * Scans every series list in the point selector for a FibDrawable whose caption equals the
     * object's name, skipping items with a null caption. The break leaves only the current list,
     * so scanning continues in later series, and a match there replaces an earlier one. A null
     * result means no Fibonacci item has that name.
     */
    private ChartItem findFiboInternalLine(NDChartObject lineObject){
        ChartItem internalLine = null;
        HashMap<Integer, ArrayList<ChartItem>> testMap = getMainChart().getPointSelector().pointsBySeries;
        for (Map.Entry<Integer, ArrayList<ChartItem>> entry: testMap.entrySet()){
            ArrayList<ChartItem> itemsList = entry.getValue();
            for (int i = 0; i < itemsList.size(); i++){
                ChartItem item = itemsList.get(i);
                if(item.getCaption() != null) {
                    if (item instanceof FibDrawable) {
                        if (lineObject.getName().equals(item.getCaption())){
                            internalLine = item;
                            break;
                        }
                    }
                }
            }
        }
        return internalLine;
    }

    /**
     * Uses two matching rules. For an analysis object, a SelectableItem matches when an
     * AnalysisAdapter built around it equals the object, and it is returned at once. Otherwise an
     * item matches by caption only if it is neither a FibDrawable nor a SelectableItem, so
     * Fibonacci lines and analysis items never match by name here. As in findFiboInternalLine, a
     * caption match stops only the current series list.
     */
    private ChartItem findInternalTrendLineObject(NDChartObject lineObject) {
        ChartItem internalLine = null;
        HashMap<Integer, ArrayList<ChartItem>> testMap = getMainChart().getPointSelector().pointsBySeries;
        for (Map.Entry<Integer, ArrayList<ChartItem>> entry : testMap.entrySet()) {
            ArrayList<ChartItem> itemsList = entry.getValue();
                for (int i = 0; i < itemsList.size(); i++){
                    ChartItem item = itemsList.get(i);
                    // An analysis object compared with an item that is not selectable falls
                    // through to the caption branch, so it can still match a plain line that has
                    // the same name.
                    if(lineObject instanceof NDChartAnalysisObject && item instanceof  SelectableItem) {
                        AnalysisAdapter adapter = new AnalysisAdapter((SelectableItem) item);
                        if (adapter.equals(lineObject)) {
                            return item;
                        }
                    }else{
                       if(item.getCaption() != null) {
                        if (! (item instanceof FibDrawable) && ! (item instanceof SelectableItem)) {
                            if (item.getCaption().equals(lineObject.getName())) {
                                internalLine = item;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return internalLine;
    }

    /**
     * Searches for study instance
     *
     * @param studyObject - interface representation of study instance
     * @return study instance, null-reference if not found
     */
    private StudyInstance findInternalStudyObject(NDChartStudyObject studyObject) {
        // Returns the first study whose display name equals the object's name, in the iteration
        // order of getStudyValues. editStudyUI and selectStudy resolve public study objects only
        // through this name match.
        StudyInstance internalStudy = null;
        Iterator<StudyInstance> iterator = getMainChart().getStudyManager().getStudyValues().iterator();
        StudyInstance study;
        while (iterator.hasNext()) {
            study = iterator.next();
            if (study.getDisplayName().equals(studyObject.getName())) {
                internalStudy = study;
                break;
            }
        }
        return internalStudy;
    }

    /**
     * Adds a new study to the chart
     *
     * @param studyData    - the study object with configured parameters
     * @param parameters   - study parameters
     * @param outputColors - output colors for this study.
     * @param panel        - target panel index
     */
    private void onAddingNewStudyAsync(StudyData studyData, HashMap<String, Double> parameters,
            PlotDataMap outputColors, Integer panel) {
        // Starts study creation on the environment's thread pool with a null study index, in the
        // slot where onEditingStudyAsync passes the index of the study to replace. Callers pass
        // panel 0 for overlayable studies and null otherwise.
        ChartView chartView = getMainChart();
        ChartEnvironment chartEnv = chartView.getContext();
        ApplicationChartDatabase appDatabase = chartEnv.getApplicationChartDatabase();

        final ChartResult result = chartView.getChartData().getChartController().getStudy();
        final MarketDataManager dataManager = appDatabase.getDummyMarketData();
        final c.a.i.StudyManager chartRegistry = chartView.getStudyManager();
        DummyInterestStudyTask createStudyTask = new DummyInterestStudyTask(chartRegistry, studyData, parameters, outputColors,
                null, result, dataManager, panel) {

            @Override
            public void onStudyComplete(StudyData<?> studyData, HashMap<String, Double> parameters, PlotDataMap outputColors,
                    Boolean result) {
                // addRecentDummyStudy runs on every completion and does nothing here. A null or
                // false result shows the duplicate-study message, so a task that reports nothing
                // is treated like a duplicate.
                BaseChartController.this.addRecentDummyStudy(studyData, parameters, outputColors);
                if (result == null || !result.booleanValue()) {
                    showDialogWithDuplicateStudy();
                }
            }

        };
        // Returns before the study exists; the outcome arrives only through onStudyComplete.
        createStudyTask.executeAsync(chartEnv.getThreadPool());
    }

    /**
     * Event handler, called after the study has been clicked from current view
     *
     * @param study        - clicked
     * @param isBelowLine  - is current study is below line state
     */
    private void onChartStudyClickNew(StudyInstance study, boolean isBelowLine) {
        // isBelowLine chooses between relocateStudy and detachStudy for the clicked study's index.
        // The panel mapping that onChartStudyClick receives is not used on this path.
        c.a.i.StudyManager registry = getMainChart().getStudyManager();
        if (isBelowLine) {
            registry.relocateStudy(study.getIndex());
        } else {
            registry.detachStudy(study.getIndex());
        }
    }

    /**
     * Edits an existing study from the chart
     *
     * @param studyIndex   - study index
     * @param studyData    - the study object with configured parameters
     * @param parameters   - study parameters
     * @param outputColors - output colors for this study.
     * @param panel        - target panel index
     */
    private void onEditingStudyAsync(int studyIndex, StudyData studyData, HashMap<String, Double> parameters,
            PlotDataMap outputColors, Integer panel) {
        // Sets up the same task as onAddingNewStudyAsync, but passes the existing study index so
        // the task acts on that study. Here the database is taken from the chart view rather than
        // from its context.
        ChartView chartView = getMainChart();
        ChartEnvironment chartEnv = chartView.getContext();

        final ChartResult result = chartView.getChartData().getChartController().getStudy();
        final MarketDataManager dataManager = chartView.getApplicationChartDatabase().getDummyMarketData();
        final c.a.i.StudyManager chartRegistry = chartView.getStudyManager();

        DummyInterestStudyTask task = new DummyInterestStudyTask(chartRegistry, studyData, parameters, outputColors,
                studyIndex, result, dataManager, panel) {

            @Override
            public void onStudyComplete(StudyData<?> studyData, HashMap<String, Double> parameters, PlotDataMap outputColors,
                    Boolean result) {
                BaseChartController.this.addRecentDummyStudy(studyData, parameters, outputColors);
                // Unlike the add path, only an explicit false shows the duplicate message; a null
                // result gives no dialog.
                if (result != null && !result.booleanValue()) {
                    showDialogWithDuplicateStudy();
                }
            }

        };
        task.executeAsync(chartEnv.getThreadPool());
    }

    /**
     * Handler for study click from recent studies dialog.
     *
     * @param series       - clicked series
     * @param isBelowLine  - is below line visually?
     * @param panelMapping - panel mapping between absolute index and scale index
     */
    private void onRecentStudyClickNew(ChartPlotSerializer series, boolean isBelowLine,
            Map<Integer, String> panelMapping) {
        // Looks up the recent entry on the chart by display name and panel mapping. Below the
        // line, an absent study is added with its saved values and colors (panel 0 if overlayable,
        // null panel otherwise), and a present one is relocated. Above the line, a present study
        // is detached and an absent one is ignored.
        c.a.i.StudyManager registry = getMainChart().getStudyManager();
        BaseStudy display = registry.findStudyByName(series.getDisplayName(), panelMapping);
        if (isBelowLine) {
            if (display == null) {
                StudyData study = series.getPlot();

                if (study.getProperties().isOverlayable()) {
                    onAddingNewStudyAsync(study, series.getValues(), series.getStudy(), 0);
                } else {
                    onAddingNewStudyAsync(study, series.getValues(), series.getStudy(), null);
                }
            } else {
                registry.relocateStudy(display.getIndex());
            }
        } else if (display != null) {
            registry.detachStudy(display.getIndex());
        }
    }

    /**
     * Changes the chart type of the current subscription asynchronously.
     * On ticks time scale only the line chart is allowed.
     *
     * @param newType      - the new chart type.
     * @param callback     - a callback, called when the async method has completed.
     * @param typeListener - listener notified before and after the change
     */
    private void changeInstrumentChartTypeAsync(NDChartType newType, final ChartTypeCallback callback,
            NDChartInstrumentChangeTypeListener typeListener) {
        // Time scale 0 is the ticks scale, where only LINE_CHART is accepted. A rejected request
        // shows a dialog and returns before any listener or callback is told, so the caller gets
        // no completion in that case.
        ChartView chartView = getMainChart();
        ChartResult result = chartView.getChartData()
                .getChartController().getStudy();
        NDChartType oldType = result.getChartType();
        if (chartView.getTimeScale() == 0
                && newType != NDChartType.LINE_CHART) {
            showDialog("You can only set Line Chart on Ticks time scale.");
            return;
        }

        // The wrapper is created before the early exit for an unchanged type, so even a same-type
        // request gives the listener a before and after pair and gives the callback a completion.
        final ChartTypeChangeCallback prevCallback = new ChartTypeChangeCallback(this.chartView, callback, oldType, newType,
                typeListener);
        prevCallback.notifyBeforeChange();

        if (oldType == newType) {
            // An unchanged type is not rebuilt. Completion is reported at once with no error and
            // the type's ordinal in the Integer argument.
            prevCallback.onCompleted(null, result.getChartType().ordinal());
            return;
        }

        ChartEnvironment chartEnv = chartView.getContext();
        Executor threadPool = chartEnv.getThreadPool();
        // buildPlot receives the wrapper as its completion, and the wrapper forwards to the
        // caller's callback and then to the type listener.
        chartView.getChartData().getChartController()
                .buildPlot(newType, chartView, threadPool, chartView, prevCallback);
    }

    /**
     * Removes given analysis from the chart
     *
     * @param object - analysis object to delete
     */
    private void removeAnalysis(NDChartAnalysisObject object) {
        // The main chart must also be a ChartOverlayRenderer, or this cast fails. A null helper
        // turns the call into a no-op, and the other analysis methods below use the same cast and
        // null check.
        ChartOverlayRenderer renderer = (ChartOverlayRenderer) getMainChart();
        ChartAnalysisHelper analysisHelper = renderer.getHelper();
        if (analysisHelper != null) {
            analysisHelper.removeAnalysis(object);
        }
    }

    /**
     * Method, that is called by {@link BaseChartController#selectLine} and
     * {@link BaseChartController#selectFibonacciLine} calls
     *
     * @param internalLine - internal line object
     * @param lineObject   - output line object
     * @return is selected
     */
    private boolean selectLineObject(ChartItem internalLine, NDChartObject lineObject) {
        // A null listener allows selection, and a listener can veto it through canSelectObject. On
        // success the item becomes the selected point at index 0 with dragging on, and the chart
        // is redrawn. Only then is onSelectingObject called, so the listener sees the updated
        // chart.
        NDChartListener listener = getMainChart().getListener();
        boolean isEnabled = true;
        if (listener != null) {
            isEnabled = listener.canSelectObject(chartView, lineObject);
        }

        if (isEnabled) {
            PointSelector pointSelector = getMainChart().getPointSelector();
            pointSelector.setDragging(true);
            pointSelector.selectPoint(internalLine, 0);
            getMainChart().refresh();

            if (listener != null) {
                listener.onSelectingObject(chartView, lineObject);
            }

            return true;
        }

        return false;
    }

    /**
     * Takes the line chart plot definition from the database, changes the colour value of its
     * first point, then subscribes the instrument with that plot series on the thread pool. Any
     * exception in the colour step is caught, and the subscription still runs.
     */
    @Override
    public final void addOverlayInstrumentAsync(NDChartInstrument instrument) {
        ChartView chartView = getMainChart();
        ChartEnvironment chartEnv = chartView.getContext();
        ApplicationChartDatabase appDatabase = chartEnv.getApplicationChartDatabase();
        Executor threadPool = chartEnv.getThreadPool();
        PlotSeries plotSeries = appDatabase.getAvailableChartByType(NDChartType.LINE_CHART);
        try {
            LinePlot linePlot = (LinePlot) plotSeries.getBinding();
            LabeledPoint lp = linePlot.getParams().getPoints().getPoint(0);

            // vary the line colour using digits of the current time
            String ending = String.valueOf(System.currentTimeMillis());
            // Takes three digits of the millisecond clock, from the fourth-last to the
            // second-last. For a clock string ending in 5678 the multiplier is 567, and the digits
            // 000 make the stored value 0.
            Integer randomConstant = Integer.valueOf(ending.substring(ending.length() - 4, ending.length() - 1));
            int pointValue = lp.getValue();
            // A zero colour value is replaced by Color.CYAN before the multiplication.
            if (pointValue == 0) {
                pointValue = Color.CYAN;
            }

            pointValue *= randomConstant;
            // The int product may wrap. A positive result is negated, so the stored value is never
            // positive.
            lp.setValue(pointValue > 0 ? pointValue * (-1) : pointValue);
        } catch (Exception e) {
        }

        StudyManager chartData = chartView.getChartData();
        // The subscription receives the same plot series whose first point was just changed.
        chartData.subscribe(instrument, plotSeries, threadPool);
    }

    /**
     * Adds an Analysis object to chart.
     *
     * @param object - A NDChartAnalysisObject describing the analysis to be added.
     */
    @Override
    public void addAnalysis(NDChartAnalysisObject object) {
        // locateAnalysis is the only action. With no helper, the object is dropped without any
        // signal.
        ChartOverlayRenderer renderer = (ChartOverlayRenderer) getMainChart();
        ChartAnalysisHelper analysisHelper = renderer.getHelper();
        if (analysisHelper != null) {
            analysisHelper.locateAnalysis(object);
        }
    }

    /**
     * Adds an Analysis object to the chart data
     *
     * @param timeframe - a timeframe for the analysis to calculate itself for
     */
    @Override
    public void addLastAnalysis(NDChartAnalysisTimeFrame timeframe) {
        // Passes the timeframe's value to requestAnalyses; removeLastAnalysis undoes this with
        // removeTimeframe on the same value.
        ChartOverlayRenderer renderer = (ChartOverlayRenderer) getMainChart();
        ChartAnalysisHelper analysisHelper = renderer.getHelper();

        if (analysisHelper != null) {
            analysisHelper.requestAnalyses(timeframe.value());
        }
    }

    /**
     * Adds given study to this chart.
     *
     * @param studyObject - A NDChartStudyObject, containing type of the study and indicator in order.
     */
    @Override
    public void addStudyObject(NDChartStudyObject studyObject) {
        // Turns a public study object into a study on the chart in steps. It finds the study code
        // by scanning NDChartAPI's study map, finds the database study with that code and fills
        // each parameter with its default. It then matches input series against dummy series for
        // the session and builds the settings and a study interest before handing off to
        // onAddingNewStudyAsync. Any MarketDataException is printed, and the method returns
        // without adding anything.
        ChartView chartView = getMainChart();
        ApplicationChartDatabase appDatabase =
                    chartView.getContext().getApplicationChartDatabase();
            String studyName = null;
            // There is no break: if several map entries equal the object, the last one seen
            // supplies the code.
            Iterator<Map.Entry<String, NDChartStudyObject>> it =
                    NDChartAPI.getInstance().getAllStudies().entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, NDChartStudyObject> entryStudyObject = it.next();
                if (entryStudyObject.getValue().equals(studyObject)) {
                    studyName = entryStudyObject.getKey();
                }
            }

            app.chart.xml.StudyInstance studyInstance = null;
            // Here too the last study instance with the code wins. The object must be registered
            // in both the map and the database for the steps below to have a study.
            for (app.chart.xml.StudyInstance instance : appDatabase.getAvailableStudies()) {
                if (instance.getStudyCode().equals(studyName)) {
                    studyInstance = instance;
                }
            }

            MarketDataManager dataManager = appDatabase.getDummyMarketData();

            Map<String, Object> parameterValues = new HashMap<String, Object>();
            StudyProperty study = studyInstance.getStudyProperty();
            StudyParameterProperty[] parameters = study.getParametersProperties();
            StudySeriesProperty[] outputSeries = study.getOutputSeriesProperties();

            // add default parameter values
            for (int i = 0; i < parameters.length; i++) {
                parameterValues.put(parameters[i].getCode(), parameters[i].getDefaultValue());
            }

            ChartResult display = chartView.getChartData().getChartController().getStudy();
            SeriesRegistry dummySet = null;
            try {
                // Input series are matched against the current symbol and exchange, with the
                // subscription depth as the last argument, as in buildDummyChartOutputSeries.
                // If building fails, the study is not added.
                dummySet = display.buildDummyOutputSeries(appDatabase,
                        chartView.getChartData().getChartController().getSessionInfo().getSymbol(),
                        chartView.getChartData().getChartController().getSessionInfo().getExchange(),
                        chartView.getChartData().getChartController().getSessionInfo().getDepth());
            } catch (MarketDataException e) {
                e.printStackTrace();
                return;
            }

            // Add input series to the hashMap

            HashMap<String, Series> inputSeries = new HashMap<String, Series>();
            StudySeriesProperty[] inputSeriesProperty = study.getInputSeriesProperties();
            // Each input series property is stored under its code, paired with whatever
            // findMatching returns for it from the dummy set.
            for (int i = 0; i < inputSeriesProperty.length; i++) {
                StudySeriesProperty studySeriesProperty = inputSeriesProperty[i];
                Series series = dummySet.findMatching(studySeriesProperty);
                inputSeries.put(studySeriesProperty.getCode(), series);
            }

            StudyDataSettings settings = null;
            try {
                settings = StudiesRepository.getInstance().getStudySettings(studyInstance.getStudyCode(),
                        parameterValues, inputSeries);
            } catch (MarketDataException e) {
                e.printStackTrace();
                return;
            }

            InterestHandle2 hdl = null;
            try {
                // The interest is created through the dummy market data manager, and the add task
                // receives its study rather than the settings.
                hdl = dataManager.createStudyInterest(settings, 100);
            } catch (MarketDataException e) {
                e.printStackTrace();
                return;
            }

            final StudyData input = hdl.getStudy();
            Integer panel = null;
            // Overlayable studies go to panel 0 and others get a null panel, as in
            // onRecentStudyClickNew.
            if (study.isOverlayable()) {
                panel = 0;
            }

            Map<String, StudyValue> studyParameters = studyInstance.getPlots();

            // Saved plot values become a map from code to double. When the instance has no plots,
            // null is passed as the parameters.
            HashMap<String, Double> parameters2 = null;
            if (studyParameters != null) {
                parameters2 = new HashMap<String, Double>();
                for (Map.Entry<String, StudyValue> entry : studyParameters.entrySet()) {
                    parameters2.put(entry.getKey(), entry.getValue().getDoubleValue());
                }
            }

            PlotDataMap outputSeriesColors = buildOutputSeriesColors(studyInstance, outputSeries);

            onAddingNewStudyAsync(input, parameters2, outputSeriesColors, panel);
    }

    /**
     * Construct a {@link PlotDataMap} to be used as a list of output colors for this study. Uses the study definition
     * colors or the default colors of the {@link StudySeriesProperty} output series
     *
     * @param studyData    - the study definition
     * @param outputSeries - output series properties of the study
     * @return map of indicators to be used for colors
     */
    private PlotDataMap buildOutputSeriesColors(app.chart.xml.StudyInstance studyData, StudySeriesProperty[] outputSeries) {
        // Chooses the colour source by count. When the instance's plot count equals the number of
        // output series, the default colours of the properties are used; otherwise each stored
        // plot contributes its key and indicator points. For example, 3 outputs with 3 plots use
        // the defaults, while 3 outputs with 2 plots give a map of the 2 stored plots.
        PlotDataMap outputSeriesColors = new PlotDataMap();

        int plotCount = studyData.getPlotCount();
        // check parameter lengthes
        if (plotCount == outputSeries.length) {
            // use the default colors of the output series properties
            return buildOutputSeriesColorsFromProps(outputSeries);
        } else {
            // use available values
            for (int i = 0; i < plotCount; i++) {
                ChartSeries series = studyData.getPlotAt(i);
                LabeledPoint[] points = series.getIndicators();
                outputSeriesColors.put(series.getKey(), points);
            }
        }

        return outputSeriesColors;
    }

    private PlotDataMap buildOutputSeriesColorsFromProps(StudySeriesProperty[] outputSeries) {
        // Builds one entry per output series code. Each entry is an array of points holding the
        // ARGB value of each declared colour with a null label, so a series with no colours maps
        // to an empty array.
        PlotDataMap outputSeriesColors = new PlotDataMap();

        for (int i = 0; i < outputSeries.length; i++) {
            String key = outputSeries[i].getCode();
            DrawColor[] colors = outputSeries[i].getColors();
            LabeledPoint[] points = new LabeledPoint[colors.length];
            for (int j = 0; j < colors.length; j++) {
                points[j] = new LabeledPoint(colors[j].getArgb(), null);
            }

            outputSeriesColors.put(key, points);
        }

        return outputSeriesColors;
    }

    /**
     * Shows an Analysis Story interface
     *
     * @param object - analysis story object, representing a specific analysis to show
     * @return is analysis story interface was been shown?
     */
    @Override
    public boolean showAnalysisStoryUI(NDChartAnalysisObject object) {
        // Searches only the point selector's list for series 0; a missing list or helper gives
        // false. The first SelectableItem whose adapter equals the object has its model shown in
        // the detail view, using the public view's context, and the method then returns true.
        ChartOverlayRenderer renderer = (ChartOverlayRenderer) getMainChart();
        ChartAnalysisHelper analysisHelper = renderer.getHelper();
        boolean response = false;

        if (analysisHelper != null) {
            PointSelector pointSelector = renderer.getPointSelector();
            List<ChartItem> list = pointSelector.pointsBySeries.get(0);
            if (list != null) {
                for (ChartItem item : list) {
                    if (item instanceof SelectableItem) {
                        SelectableItem selectableItem = (SelectableItem) item;
                        AnalysisAdapter adapter = new AnalysisAdapter(selectableItem);
                        if (adapter.equals(object)) {
                            renderer.getHelper().showAnalysisDetail(chartView.getContext(), selectableItem.getModel());
                            response = true;
                            break;
                        }
                    }
                }
            }
        }

        return response;
    }

    /**
     * The new scale must equal one of the values in ChartDefaults.INTERVAL_SECONDS. Any other
     * value returns without calling the listener at all.
     */
    @Override
    public void changeInstrumentTimeScaleAsync(int newTimeScale,
            NDChartInstrumentTimeScaleChangedListener listener) {
        long[] validTimeframes = ChartDefaults.INTERVAL_SECONDS;
        boolean isValid = false;
        for (int i = 0; i < validTimeframes.length; i++) {
            if (validTimeframes[i] == newTimeScale) {
                isValid = true;
            }
        }

        if (isValid) {
            ChartView chartView = getMainChart();
            int oldTimeScale = chartView.getTimeScale();

            // The listener is told before the change even when nothing changes. An unchanged scale
            // then gets afterChangeTimeScale with a null error, and no task runs.
            listener.beforeChangeTimeScale(this.chartView, oldTimeScale, newTimeScale);

            if (oldTimeScale == newTimeScale) {
                listener.afterChangeTimeScale(this.chartView, oldTimeScale, newTimeScale, null);
                return;
            }
            ChartTimeScaleTask task = null;
            ChartResult result = chartView.getChartData().getChartController()
                    .getStudy();
            NDChartType chartType = result.getChartType();
            // ticks time scale supports only the line chart
            if (newTimeScale == 0) {
                chartType = NDChartType.LINE_CHART;
            }
            ChartEnvironment chartEnv = chartView.getContext();
            // The task receives the listener along with the old and new scales. Its applyChart
            // passes the rebuilt chart to the subclass's onFinishChangingChartTimeScale.
            task = new ChartTimeScaleTask(this.chartView, chartView, chartType, oldTimeScale, newTimeScale, listener) {

                @Override
                public void applyChart(ChartView parent) {
                    onFinishChangingChartTimeScale(parent);
                }
            };

            if (task != null) {
                task.executeAsync(chartEnv.getThreadPool());
            }
        }
    }

    /**
     * The chart listener is used here without a null check, so the chart must have one. After
     * approval the asynchronous change runs with a listener that ignores both notifications.
     */
    @Override
    public void onChangeTimeScale(int newTimeScale) {
        ChartView chartView = getMainChart();
        NDChartListener listener = chartView.getListener();
        int time = newTimeScale;
        int oldTimeScale = chartView.getTimeScale();
        boolean canChange = listener.canChangeTimeScale(this.chartView, oldTimeScale, time);
        if (canChange) {
            changeInstrumentTimeScaleAsync(time, new NDChartInstrumentTimeScaleChangedListener() {

                @Override
                public void beforeChangeTimeScale(NDChartView chartView, int oldTimeScale,
                        int newTimeScale) {

                }

                @Override
                public void afterChangeTimeScale(NDChartView chartView, int oldTimeScale,
                        int newTimeScale, Exception error) {

                }
            });
        }
    }

    /**
     * Public entry point with no completion callback, so only the type listener hears about the
     * change.
     */
    @Override
    public void changeInstrumentChartTypeAsync(NDChartType newType,
            NDChartInstrumentChangeTypeListener typeListener) {

        changeInstrumentChartTypeAsync(newType, null, typeListener);
    }

    /**
     * The rounding type is stored on the main chart, and getRoundVolumeType reads back the same
     * value.
     */
    @Override
    public void setRoundVolumeType(int roundVolumeType) {
        getMainChart().setRoundType(roundVolumeType);
    }

    @Override
    public int getRoundVolumeType() {
        return getMainChart().getRoundType();
    }

    /**
     * Asks the chart listener first, which must not be null here. Only after approval does the
     * change run, with the caller's callback and no type listener. A refusal calls neither.
     */
    @Override
    public final void onChangeInstrumentChartType(NDChartType newType,
            ChartTypeCallback callback) {

        ChartView chartView = getMainChart();

        ChartResult result = chartView.getChartData().getChartController().getStudy();
        NDChartType oldChartType = result.getChartType();

        boolean canChange = chartView.getListener().canChangeChartType(this.chartView, oldChartType, newType);
        if (canChange) {
            changeInstrumentChartTypeAsync(newType, callback, null);
        }
    }

    /**
     * Removes only analyses: last analyses by their timeframe and others one by one.
     * getDisplayedAnalyses returns a new list of adapters, so removing items from the helper does
     * not disturb this loop. Afterwards the point selection is cleared and the chart redrawn,
     * while lines and studies stay on the chart.
     */
    @Override
    public void deleteAllChartItems() {
        ChartView chartView = getMainChart();
        List<NDChartAnalysisObject> analyses = getDisplayedAnalyses();
        Iterator<NDChartAnalysisObject> iterator2 = analyses.iterator();
        while (iterator2.hasNext()) {
            NDChartAnalysisObject analysisObject = iterator2.next();
            if (analysisObject.isLastAnalysis()) {
                removeLastAnalysis(analysisObject.getTimeframe());
            } else {
                removeAnalysis(analysisObject);
            }
        }
        chartView.getPointSelector().clearSelection();
        chartView.refresh();
    }

    /**
     * Analysis objects go to the analysis removal paths. Any other object is tried by name as a
     * study, as a trend line and as a Fibonacci line. All three removals run independently, so one
     * name can remove one item of each kind.
     */
    @Override
    public void deleteChartObject(NDChartObject object) {
        if (object instanceof NDChartAnalysisObject) {
            NDChartAnalysisObject analysisObject = (NDChartAnalysisObject) object;
            if (analysisObject.isLastAnalysis()) {
                removeLastAnalysis(analysisObject.getTimeframe());
            } else {
                removeAnalysis(analysisObject);
            }
        } else {
            BaseStudy internalStudy = null;
            Collection<StudyInstance> studies = getMainChart().getStudyManager()
                    .getStudyValues();
            Iterator<StudyInstance> iterator = studies.iterator();
            while (iterator.hasNext()) {
                BaseStudy study = iterator.next();
                // There is no break, so among studies with the same display name, the last one
                // iterated is removed.
                if (object.getName().equals(study.getDisplayName())) {
                    internalStudy = study;
                }
            }
            if (internalStudy != null) {
                getMainChart().getStudyManager().removeStudy(internalStudy.getIndex());
            }

            ChartItem pointObject = findInternalTrendLineObject(object);
            if (pointObject != null) {
                // Removal always names series 0, whichever series list the item was found in.
                int seriesIndex = 0;
                Set<ChartItem> itemsToRemove = new HashSet<>();
                itemsToRemove.add(pointObject);
                getMainChart().getPointSelector().removePoints(seriesIndex, itemsToRemove);
                getMainChart().refresh();
            }

            pointObject = findFiboInternalLine(object);
            if (pointObject != null) {
                int seriesIndex = 0;
                Set<ChartItem> itemsToRemove = new HashSet<>();
                itemsToRemove.add(pointObject);
                getMainChart().getPointSelector().removePoints(seriesIndex, itemsToRemove);
                getMainChart().refresh();
            }
        }
    }

    /**
     * Fired when user clicks on a study
     *
     * @param clickedStudy - clicked study
     * @param isToPanel    - current state of line / panel display
     * @param panelMapping - a mapping from panel absolute index to scale index
     */
    @Override
    public final void onChartStudyClick(StudyInstance clickedStudy, boolean isToPanel,
            Map<Integer, String> panelMapping) {
        // The panel mapping is dropped here; only the study and the line state are passed on.
        onChartStudyClickNew(clickedStudy, isToPanel);
    }

    /**
     * Event handler that deletes all chart items
     */
    @Override
    public final void onDeleteChartItems() {
        deleteAllChartItems();
    }

    /**
     * Dismisses the "Add Study" dialog if displayed
     */
    @Override
    public void onDismissAddStudyDialog() {
        // Only the dialog last created by showDialogToAddStudy is tracked, and the field keeps
        // that reference after dismissal.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Event handler, called when user clicks on recent study
     *
     * @param series       - series to apply on chart
     * @param isBelowLine  - state of line / panel
     * @param panelMapping - a mapping of a panel absolute index to its scale index
     */
    @Override
    public final void onRecentStudyClick(ChartPlotSerializer series, boolean isBelowLine,
            Map<Integer, String> panelMapping) {
        onRecentStudyClickNew(series, isBelowLine, panelMapping);
    }

    /**
     * Event handler, called when user click on add study
     */
    @Override
    public final void onShowDialogToAddStudy() {
        showDialogToAddStudy();
    }

    /**
     * Opens the settings dialog filled in with the study's current input parameters and
     * properties, plus dummy series for the session and the chart's current study state. Applying
     * the settings calls onEditingStudyAsync with the edited study's index. If building the series
     * throws a MarketDataException, the error is printed and no dialog appears.
     */
    @Override
    public void onShowDialogToEditStudy(final StudyInstance studyInstance) {
        StudyData studyData = studyInstance.getSource().getStudy();
        Map<String, Object> parameters = studyData.getSettings().getInputParameters();
        StudyProperty dummyProperty = studyData.getProperties();

        ApplicationChartDatabase appDatabase = getMainChart().getApplicationChartDatabase();

        try {
            SeriesRegistry currentIndicatorSet = buildDummyChartOutputSeries();

            String description = getMainChart().getChartData().getChartController().getSessionInfo().getLegacyValue();

            StudySelection currentSettings = getMainChart().getStudyManager().buildChartState();
            StudyChartRegistry chartRegistry = getMainChart().getUserSession().getHistoryFeed();
            // Unlike the add-study dialog, this one is not stored in the dialog field, so
            // onDismissAddStudyDialog cannot close it.
            StudySettingsDialog2 studyDialog = new StudySettingsDialog2(activity, description, currentIndicatorSet, appDatabase, studyInstance,
                    new ChannelFlags(true, true), dummyProperty, parameters, currentSettings, chartRegistry) {

                @Override
                public void applyStudySettings(int studyIndex, InterestHandle2 handle,
                        HashMap<String, Double> parameters, PlotDataMap outputColors, String name, Integer panel) {
                    onEditingStudyAsync(studyIndex, handle.getStudy(), parameters, outputColors, panel);

                }
            };
            studyDialog.setChangeListener(getMainChart().getListener());
            studyDialog.show();

        } catch (MarketDataException e) {
            e.printStackTrace();
        }
    }

    /**
     * An unknown name does nothing. Matching is by display name through findInternalStudyObject.
     */
    @Override
    public void editStudyUI(NDChartStudyObject studyObject) {
        StudyInstance internalStudy = findInternalStudyObject(studyObject);
        if (internalStudy != null) {
            onShowDialogToEditStudy(internalStudy);
        }

    }

    @Override
    public Bitmap exportToImageWithSize(int width, int height) {
        StudyConfig series = getMainChart().getChartSettings();
        long lastTime = (long) series.getValueAt(series.size2() - 1);
        int offsetHours = TimeZone.getDefault().getOffset(lastTime) / 1000 / 60 / 60;
        String offset = String.valueOf(offsetHours) + "00";
        if (offsetHours < 0 && offsetHours > -10) {
            Objects.toString(offset.subSequence(1, offset.length()));
        }
        // The snapshot is drawn at the requested size, with the session's legacy value passed as
        // the last argument.
        return getMainChart().createSnapshot(width, height, getMainChart().getChartData().getChartController().getSessionInfo().getLegacyValue());
    }

    /**
     * Refreshes displayed analyses on this chart.
     */
    @Override
    public void refreshAnalyses() {
        // Delegates to the helper's refreshChart; no refresh of the main chart is issued here.
        ChartOverlayRenderer renderer = (ChartOverlayRenderer) getMainChart();
        ChartAnalysisHelper analysisHelper = renderer.getHelper();
        if (analysisHelper != null) {
            analysisHelper.refreshChart();

        }
    }

    /**
     * Deletes an Analysis object to chart data
     *
     * @param timeframe - a timeframe for the analysis to calculate itself for
     */
    @Override
    public void removeLastAnalysis(NDChartAnalysisTimeFrame timeframe) {
        // First drops the timeframe from the helper, then removes the first visible analysis whose
        // model has that timeframe. Hidden items are skipped, and at most one item is removed per
        // call.
        ChartOverlayRenderer renderer = (ChartOverlayRenderer) getMainChart();
        ChartAnalysisHelper analysisHelper = renderer.getHelper();
        if (analysisHelper == null) {
            return;
        }
        analysisHelper.removeTimeframe(timeframe.value());

        List<SelectableItem> selections = analysisHelper.getAnalysisObjects();
        SelectableItem popItem;
        for (int i = 0; i < selections.size(); i++) {
            popItem = selections.get(i);
            if (!popItem.isVisible()) {
                continue;
            }
            /*
             * check if analysis already on chart
             */
            if (popItem.getModel().getNewsId().getTf() == timeframe.value()) {
                analysisHelper.removeAnalysis(new AnalysisAdapter(popItem));
                break;
            }
        }

    }

    /**
     * The overlay is identified by symbol, provider and name together. A MarketDataException is
     * only printed.
     */
    @Override
    public void removeOverlayInstrumentAsync(NDChartInstrument instrument) {
        ChartView chartView = getMainChart();
        try {
            chartView.getChartData().removeByCodes(instrument.getSymbol(), instrument.getProvider(), instrument.getName());
        } catch (MarketDataException e) {
            e.printStackTrace();
        }

    }

    /**
     * Selects an analysis item on a chart.
     *
     * @param object - a real chart analysis object
     * @return true - if analysis was found on a chart and was selected.
     */
    @Override
    public boolean selectAnalysis(NDChartAnalysisObject object) {
        // Analysis objects go through the trend line lookup, which matches them by AnalysisAdapter
        // equality.
        return selectLine(object);
    }

    /**
     * Returns false when no Fibonacci item has the name; otherwise it returns the result of
     * selectLineObject, which is false only when the listener vetoes.
     */
    @Override
    public boolean selectFibonacciLine(NDChartFibonacciObject lineObject) {
        boolean result = false;
        ChartItem internalLine = findFiboInternalLine(lineObject);
        if (internalLine == null) {
            return result;
        }

        result = selectLineObject(internalLine, lineObject);

        return result;
    }

    /**
     * Returns false when findInternalTrendLineObject finds nothing; otherwise the listener decides
     * through selectLineObject.
     */
    @Override
    public boolean selectLine(NDChartTrendLineObject object) {
        boolean result = false;
        ChartItem internalLine = findInternalTrendLineObject(object);
        if (internalLine == null) {
            return result;
        }

        result = selectLineObject(internalLine, object);

        return result;
    }

    /**
     * Overlays are read from subscription list 0 and matched by study name, and the first match is
     * cast to InstrumentChartBase. Selecting gives that plot's point selection focus, redraws,
     * then notifies the listener. No match or a veto returns false.
     */
    @Override
    public boolean selectOverlayObject(NDChartOverlayObject overlayObject) {
        boolean result = false;
        List<PlotBuilder> overlayCharts = getMainChart().getChartData().getSubscriptions(/*index*/0);
        InstrumentChartBase instrumentPlot = null;
        for (int i = 0; i < overlayCharts.size(); i++) {
            if (overlayCharts.get(i).getStudyName().equals(overlayObject.getName())) {
                instrumentPlot = (InstrumentChartBase) overlayCharts.get(i);
                break;
            }
        }

        if (instrumentPlot == null) {
            return result;
        }
        NDChartListener listener = getMainChart().getListener();

        boolean isEnabled = true;
        if (listener != null) {
            isEnabled = listener.canSelectObject(chartView, overlayObject);
        }

        if (isEnabled) {
            instrumentPlot.getStudy().getChart().getPointSelection()
                    .onFocusChanged(true);
            getMainChart().refresh();

            if (listener != null) {
                listener.onSelectingObject(chartView, overlayObject);
            }

            return true;
        }

        return result;
    }

    /**
     * Only the first plot's chart is used, and a study with no plots passes null to handleEvent.
     * Here the listener is notified before the refresh, the reverse of the order in
     * selectLineObject.
     */
    @Override
    public boolean selectStudy(NDChartStudyObject object) {
        boolean result = false;
        StudyInstance studyInstance = findInternalStudyObject(object);
        if (studyInstance == null) {
            return result;
        }

        Collection<BaseSeriesXml> studyValues = studyInstance.getPlots();

        AbstractXYChartRenderer chartInformation = null;
        Iterator<BaseSeriesXml> iterator = studyValues.iterator();

        while (iterator.hasNext()) {
            BaseSeriesXml surface = iterator.next();

            chartInformation = surface.getChart();
            break;
        }

        NDChartListener listener = getMainChart().getListener();

        boolean isEnabled = true;
        if (listener != null) {
            isEnabled = listener.canSelectObject(chartView, object);
        }

        if (isEnabled) {
            getMainChart().getStudyManager().handleEvent(chartInformation);
            if (listener != null) {
                listener.onSelectingObject(chartView, object);
            }

            getMainChart().refresh();
            return true;
        }

        return result;
    }

    /**
     * Sets analyses text language
     */
    @Override
    public void setAnalysesLanguage(String language) {
        // The language goes only to the helper; with no helper the value is dropped.
        ChartOverlayRenderer renderer = (ChartOverlayRenderer) getMainChart();
        ChartAnalysisHelper analysisHelper = renderer.getHelper();
        if (analysisHelper != null) {
            analysisHelper.setLanguage(language);
        }

    }

    /**
     * Enabling alone does not redraw; the refresh makes the crosshair appear, and hideCrossHair
     * mirrors this.
     */
    @Override
    public void showCrossHair() {
        ChartView chartView = getMainChart();
        chartView.enableCrosshair();
        chartView.refresh();
    }

    /**
     * The dialog receives dummy series for the session, the symbol as its description, and the
     * chart's study state with colour scheme and time scale added. Applying a selection calls
     * onAddingNewStudyAsync with the chosen panel. The dialog is kept in the dialog field so
     * onDismissAddStudyDialog can close it, and a MarketDataException is printed with no dialog
     * shown.
     */
    @Override
    public void showDialogToAddStudy() {
        try {
            ChartView chartView = getMainChart();
            ApplicationChartDatabase appDatabase = chartView.getApplicationChartDatabase();
            SeriesRegistry dummySet = buildDummyChartOutputSeries();

            StudyChartRegistry chartRegistry = chartView.getUserSession().getHistoryFeed();

            String description = chartView.getChartData().getChartController()
                    .getSessionInfo().getSymbol();
            StudySelection currentSettings = buildExistingInstrumentStudiesData();

            this.dialog = new StudySettingsDialog(activity, description, dummySet, appDatabase,
                    new ChannelFlags(true, true),
                    true, currentSettings, chartRegistry) {

                @Override
                public void applySettings(InterestHandle2 hdl,
                        HashMap<String, Double> parameters, PlotDataMap outputSeriesColors, String displayName,
                        Integer panelIndex) {

                    onAddingNewStudyAsync(hdl.getStudy(), parameters, outputSeriesColors,
                            panelIndex);
                }
            };

            this.dialog.show();
        } catch (MarketDataException e) {
            e.printStackTrace();
        }

    }

    private StudySelection buildExistingInstrumentStudiesData() {
        ChartView chartView = getMainChart();
        StudySelection result = chartView.getStudyManager().buildChartState();

        result.setColorScheme(chartView.getChartData().getInstrument().getChartItem().getSource());
        // The current time scale is stored as the output index of the state handed to the
        // add-study dialog.
        result.setOutputIndex(getMainChart().getTimeScale());
        result.setColorScheme(chartView.getChartData().getChartController().getChartItem().getSource());
        return result;
    }

    /**
     * showVolume and addVolume do the same thing, as do hideVolume and removeVolume below.
     */
    @Override
    public void showVolume() {
        getMainChart().applyDefaultBarPlotParameters();
    }

    @Override
    public final void addVolume() {
        getMainChart().applyDefaultBarPlotParameters();
    }

    /**
     * Opens the helper's own dialog with the public view's context; without a helper nothing is
     * shown.
     */
    @Override
    public void startAddingAnalysisUI() {
        ChartOverlayRenderer renderer = (ChartOverlayRenderer) getMainChart();
        ChartAnalysisHelper analysisHelper = renderer.getHelper();
        if (analysisHelper != null) {
            analysisHelper.showDialog(chartView.getContext());

        }
    }

    /**
     * Adds a new fibonacci line. Shows the LinesDialog.
     */
    @Override
    public void startAddingFibonacciLineUI() {
        // The picker offers Fibonacci lines for the current time scale. A copy of the chosen item,
        // with its cache cleared, becomes the selector's pending point, and dragging is set on
        // both before and after that.
        int timeScale = getMainChart().getTimeScale();
        LinePickerList.LineSelectionListener listener = new LinePickerList.LineSelectionListener() {
            @Override
            public void onLineSelected(ChartItem item) {
                ChartItem instance = item.copy();
                instance.clearCache();

                PointSelector pointSelector = getMainChart().getPointSelector();
                pointSelector.setDragging(true);
                pointSelector.setPendingPoint(instance);

                getMainChart().getPointSelector().setDragging(true);

            }
        };

        new LinesDialog(activity, getMainChart().getContext(), listener, timeScale, LinesDialog.LINE_TYPE.FIBONACCI).show();
    }

    /**
     * Adds a new trendline. Shows the LinesDialog.
     */
    @Override
    public void startAddingLineUI() {
        // Same flow as the Fibonacci picker, with the TRENDLINE type.
        int timeScale = getMainChart().getTimeScale();
        LinePickerList.LineSelectionListener listener = new LinePickerList.LineSelectionListener() {
            @Override
            public void onLineSelected(ChartItem item) {
                ChartItem instance = item.copy();
                instance.clearCache();

                PointSelector pointSelector = getMainChart().getPointSelector();
                pointSelector.setDragging(true);
                pointSelector.setPendingPoint(instance);

                getMainChart().getPointSelector().setDragging(true);

            }
        };

        new LinesDialog(activity, getMainChart().getContext(), listener, timeScale, LinesDialog.LINE_TYPE.TRENDLINE).show();
    }

    /**
     * Selection goes through selectFibonacciLine, and the edit dialog opens whatever that returns.
     * It passes true where startEditingLineUI passes false, and the activity must be a
     * FragmentActivity for the cast.
     */
    @Override
    public void startEditingFibonacciUI(NDChartFibonacciObject object) {
        ChartItem internalLine = findFiboInternalLine(object);
        if (internalLine == null) {
            return;
        }
        selectFibonacciLine(object);
        new LineEditDialog(activity, getMainChart(), internalLine, true)
                .show(((FragmentActivity) activity).getSupportFragmentManager(), "EditLineDialog");
    }

    /**
     * Edits a trendline. Opens a LineEditDialog
     *
     * @param object - a real trend line object
     */
    @Override
    public void startEditingLineUI(NDChartTrendLineObject object) {
        ChartItem internalLine = findInternalTrendLineObject(object);
        // Analysis items (SelectableItem) are excluded, so only plain trend lines reach the edit
        // dialog.
        if (internalLine == null || internalLine instanceof  SelectableItem) {
            return;
        }
        selectLine(object);
        new LineEditDialog(activity, getMainChart(), internalLine, false)
                .show(((FragmentActivity) activity).getSupportFragmentManager(), "EditLineDialog");
    }

    /**
     * Finds the overlay in subscription list 0 by symbol; with no break, the last matching overlay
     * is edited. The overlay gets focus and the chart is redrawn before the dialog opens.
     */
    @Override
    public void startEditingOverlayInstrument(NDChartInstrument instrument) {
        StudyManager chartData = getMainChart().getChartData();
        PlotBuilder overlayPlot = null;
        List<PlotBuilder> overlayPlots = chartData.getSubscriptions(/*index*/0);
        for (int i = 0; i < overlayPlots.size(); i++) {
            if (overlayPlots.get(i).getSessionInfo().getSymbol().equals(instrument.getSymbol())) {
                overlayPlot = overlayPlots.get(i);
            }
        }
        if (overlayPlot == null) {
            return;
        }

        overlayPlot.getStudy().getChart().getPointSelection().onFocusChanged(true);
        getMainChart().refresh();

        // A toolbar location of 2 turns off the extra-options flag passed to the dialog.
        boolean canDisplayMoreOptions = chartView.getToolbarLocation().getToolbarLocation() != 2;
        new OverlayEditDialog(activity, getMainChart(), overlayPlot, canDisplayMoreOptions)
                .show(((FragmentActivity) activity).getSupportFragmentManager(), "EditOverlayDialog");
    }

    /**
     * Clears the study selection that selectStudy set through handleEvent, then redraws.
     */
    @Override
    public void finishEditingStudy() {
        ChartView chartView = getMainChart();
        chartView.getStudyManager().clearSelection();
        chartView.refresh();
    }

    /**
     * Turns dragging off before resetting the selection, then redraws. This undoes what
     * selectLineObject and the line pickers set.
     */
    @Override
    public void finishEditingLine() {
        ChartView chartView = getMainChart();
        chartView.getPointSelector().setDragging(false);
        chartView.getPointSelector().resetSelection();
        chartView.refresh();
    }

    @Override
    public void finishEditingOverlayObject() {
        // Removes focus from every overlay in subscription list 0, not only the one being edited.
        List<PlotBuilder> overlayCharts = getMainChart().getChartData().getSubscriptions(/*index*/0);
        for (int i = 0; i < overlayCharts.size(); i++) {
            overlayCharts.get(i).getStudy().getChart().getPointSelection()
                    .onFocusChanged(false);
        }
        getMainChart().refresh();
    }

    /**
     * Serializes the current chart to XML.
     *
     * @return - the chart as an XML string
     */
    @Override
    public String writeChartAsXML()
            throws IllegalArgumentException, IllegalStateException, IOException {
        // The XML is whatever exportShapes returns for the main chart.
        ChartView chartView = getMainChart();
        return chartView.exportShapes();
    }

    /**
     * Should return the underlying global {@link ChartView}.
     *
     * @return the main chart
     */
    public abstract ChartView getMainChart();

    /**
     * Returns the list of {@link ChartView} associated with this controller.
     *
     * @return - a list of available charts
     */
    @Override
    public final List<ChartView> getAvailableCharts() {
        // Always returns a one-element list holding the main chart.
        ChartView chartView = getMainChart();
        List<ChartView> list = new ArrayList<ChartView>(1);
        list.add(chartView);
        return list;
    }

    /**
     * The scales come from the chart environment, while changeInstrumentTimeScaleAsync checks
     * against ChartDefaults.INTERVAL_SECONDS instead.
     */
    @Override
    public long[] getAvailableTimeScales() {
        ChartView chartView = getMainChart();
        return chartView.getContext().getAvailableTimescales();
    }

    /**
     * Gets current chart type, which is being displayed
     */
    @Override
    public NDChartType getChartType() {
        // Reads the type from the displayed study result, the same source that the type and time
        // scale changes compare against.
        ChartView view = getMainChart();
        StudyManager data = view.getChartData();
        ChartResult result = data.getChartController().getStudy();
        return result.getChartType();
    }

    /**
     * Wraps each helper item, visible or not, in a new AnalysisAdapter. An absent helper gives an
     * empty list, never null.
     */
    @Override
    public List<NDChartAnalysisObject> getDisplayedAnalyses() {
        List<NDChartAnalysisObject> list = new ArrayList<NDChartAnalysisObject>();
        ChartOverlayRenderer renderer = (ChartOverlayRenderer) getMainChart();
        ChartAnalysisHelper analysisHelper = renderer.getHelper();

        if (analysisHelper != null) {
            List<SelectableItem> selections = analysisHelper.getAnalysisObjects();
            SelectableItem popItem;
            for (int i = 0; i < selections.size(); i++) {
                popItem = selections.get(i);
                AnalysisAdapter adapter = new AnalysisAdapter(popItem);
                list.add(adapter);
            }
        }

        return list;
    }

    /**
     * Reports every FibDrawable in every series as a new object that carries its caption and
     * selection state; findFiboInternalLine later resolves these objects back by caption.
     */
    @Override
    public List<NDChartFibonacciObject> getFibonacciLinesOnChart() {
        HashMap<Integer, ArrayList<ChartItem>> internalMap = getMainChart().getPointSelector().pointsBySeries;
        List<NDChartFibonacciObject> objects = new ArrayList<NDChartFibonacciObject>();

        for (Map.Entry<Integer, ArrayList<ChartItem>> entry : internalMap.entrySet()){
            ArrayList<ChartItem> itemsList = entry.getValue();
            for (int i = 0; i < itemsList.size(); i++){
                ChartItem item = itemsList.get(i);
                if (item instanceof FibDrawable) {
                    NDChartFibonacciObject object = new NDChartFibonacciObject(item.getCaption());
                    object.setSelected(item.isSelected());

                    objects.add(object);
                }
            }
        }
        return objects;
    }

    /**
     * Gets NDChartOverlayObjects, which are currently on chart.
     */
    @Override
    public List<NDChartOverlayObject> getOverlayInstrumentsOnChart() {
        // Each subscription in list 0 is cast to InstrumentChartBase and reported by study name,
        // the same name that selectOverlayObject matches on.
        List<NDChartOverlayObject> list = new ArrayList<NDChartOverlayObject>();

            List<PlotBuilder> overlayCharts = getMainChart().getChartData().getSubscriptions(/*index*/0);
            for (int i = 0; i < overlayCharts.size(); i++) {
                InstrumentChartBase instrumentPlot = (InstrumentChartBase) overlayCharts.get(i);
                list.add(new NDChartOverlayObject(instrumentPlot.getStudyName()));
            }
        return list;
    }

    /**
     * Gets current chart plot class, which is being displayed
     */
    @Override
    public final Class<?> getSelectedChartPlotClass() {
        // Returns the runtime class of the study result, not the chart type enum.
        return getMainChart().getChartData().getChartController().getStudy().getClass();
    }

    @Override
    public Integer getSelectedChartTimeScale() {
        return getMainChart().getTimeScale();
    }

    /**
     * Gets NDChartStudyObjects, which are currently on chart.
     */
    @Override
    public List<NDChartStudyObject> getStudiesOnChart() {
        // The list is created lazily, so a chart with no studies returns null rather than an empty
        // list. A study is marked selected when its display name equals that of the selected
        // study, so several studies sharing that name are all marked.
        List<NDChartStudyObject> list = null;
        Iterator<StudyInstance> iterator = getMainChart().getStudyManager().getStudyValues().iterator();
        while (iterator.hasNext()) {
            BaseStudy study = iterator.next();

            if (list == null) {
                list = new ArrayList<NDChartStudyObject>();
            }
            NDChartStudyObject object = new NDChartStudyObject(study.getDisplayName());
            BaseStudy selectedItem = getMainChart().getStudyManager().getSelectedStudy();
            if (selectedItem != null && selectedItem.getDisplayName().equals(study.getDisplayName())) {
                object.setSelected(true);
            }

            list.add(object);
        }
        return list;
    }

    @Override
    public int getTimeScale() {
        return getMainChart().getTimeScale();
    }

    @Override
    public List<NDChartTrendLineObject> getTrendlinesOnChart() {
        // Reports analysis items as AnalysisAdapters and other non-Fibonacci items as named trend
        // line objects; the cast requires AnalysisAdapter to be an NDChartTrendLineObject. This
        // split follows the two matching rules in findInternalTrendLineObject.
        HashMap<Integer, ArrayList<ChartItem>> internalMap = getMainChart().getPointSelector().pointsBySeries;
        List<NDChartTrendLineObject> objects = new ArrayList<NDChartTrendLineObject>();

        for (Map.Entry<Integer, ArrayList<ChartItem>> entry : internalMap.entrySet()){
            ArrayList<ChartItem> itemsList = entry.getValue();
                    for (int i = 0; i < itemsList.size(); i++){
                    ChartItem item = itemsList.get(i);
                    if(item instanceof SelectableItem){
                        NDChartObject object = new AnalysisAdapter((SelectableItem)item);
                        object.setSelected(item.isSelected());
                        objects.add((NDChartTrendLineObject) object);
                    }else{
                        if (!(item instanceof FibDrawable)) {
                            NDChartTrendLineObject object = new NDChartTrendLineObject(item.getCaption());
                            object.setSelected(item.isSelected());
                            objects.add(object);
                        }
                    }
                }
            }
        return objects;
    }

    @Override
    public boolean isCrossHairVisible() {
        ChartView chartView = getMainChart();
        // Reads the crosshair flag directly from the renderer.
        return chartView.getRenderer().crosshair.isEnabled;
    }

    @Override
    public boolean isVolumeVisible() {
        return getMainChart().hasVolume();
    }

    /**
     * Adds a fixed USD/JPY bid overlay through the same path that public callers use.
     */
    public final void onAddNewOverlayInstrument() {
        addOverlayInstrumentAsync(new NDChartInstrument("USD/JPY", "USDJPY", "veldefen_rt", NDChartInstrumentType.FOREX,
                NDChartField.BID, 5, 5));
    }

    @Override
    public void hideCrossHair() {
        ChartView chartView = getMainChart();
        chartView.disableCrosshair();
        chartView.refresh();
    }

    /**
     * Hiding volume resets the chart data, while showVolume applies the default bar plot
     * parameters.
     */
    @Override
    public void hideVolume() {
        getMainChart().resetChartData();
    }

    @Override
    public final void removeVolume() {
        getMainChart().resetChartData();
    }

    /**
     * Turns auto range on for each index in the series layout and caches its rect, then redraws
     * once after the loop, so all panels refit together.
     */
    @Override
    public void fitChartVertically() {
        ChartView chartView = getMainChart();
        XYMultipleSeriesRenderer currentRenderer = chartView.getRenderer();
        Iterator<Integer> iterator = currentRenderer.getSeriesLayout().getIndices().iterator();
        while (iterator.hasNext()) {
            Integer integer = iterator.next();
            currentRenderer.setAutoRange(integer, Boolean.TRUE);
            currentRenderer.getSeriesLayout().cacheRect(integer);
        }
        chartView.refresh();

    }

    @Override
    public void goToLastBar() {
        getMainChart().scrollToEnd(true);
    }

    /**
     * Volume support depends on the chart data, not on whether volume is shown; isVolumeVisible
     * asks hasVolume instead.
     */
    @Override
    public final boolean canSupportVolume() {
        return getMainChart().getChartData().hasVolumeData();
    }

    /**
     * Called from the time scale task's applyChart with the rebuilt chart; the subclass decides
     * how to use it.
     */
    public abstract void onFinishChangingChartTimeScale(ChartView parent);

	/**
	 * Forwards the completion of a chart type change to the calling callback
	 * and notifies the chart type change listener before and after the change.
	 */
	public static class ChartTypeChangeCallback implements ChartTypeHost.ChartTypeCallback {
		/**
		 * The public view passed to the listener, not the internal chart.
		 */
		public final NDChartView chartView;
		/** Callback from the calling class.*/
		public final ChartTypeHost.ChartTypeCallback parentCallback;
		/**
		 * The type read from the study result when the callback was created.
		 */
		public final NDChartType fromType;
		/**
		 * The type requested by the caller.
		 */
		public final NDChartType toType;
		/**
		 * May be null, in which case both notifications are skipped.
		 */
		public final NDChartInstrumentChangeTypeListener typeListener;

		public ChartTypeChangeCallback(NDChartView chartView, ChartTypeHost.ChartTypeCallback parentCallback,
				NDChartType oldType, NDChartType newType, NDChartInstrumentChangeTypeListener typeListener) {

			super();
			this.chartView = chartView;
			this.parentCallback = parentCallback;
			this.fromType = oldType;
			this.toType = newType;
			this.typeListener = typeListener;
		}

		/**
		 * The caller's callback runs before the listener's afterChangeChartType, and both get the
		 * same error, which is null on success.
		 */
		@Override
		public final void onCompleted(Exception e, Integer panelIndex) {
			if (parentCallback != null) {
				parentCallback.onCompleted(e, panelIndex);
			}

			if (typeListener != null) {
				typeListener.afterChangeChartType(chartView, fromType, toType, e);
			}
		}

		/**
		 * Must be called before the change starts. changeInstrumentChartTypeAsync calls it before
		 * its early return for an unchanged type.
		 */
		public void notifyBeforeChange() {
			if (typeListener != null) {
				typeListener.beforeChangeChartType(chartView, fromType, toType);
			}
		}
	}
}
