package app.chart.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.chart.AnnotationObject;
import app.chart.ChartItem;
import app.chart.PointSelector;
import app.chart.draw.MeasureLine;
import app.chart.helper.ChartUtils;
import app.chart.plot.StudyManager;
import app.chart.studyui.StudySettingsDialog;
import app.chart.studyui.StudySettingsView2;

import com.belmenex.dumrul.DumrulGraph;
import com.belmenex.dumrul.rest.services.BarService_Factory;
import com.evrozo.osmanli.ui.ndchart.MtxNDChartController;
import com.evrozo.osmanli.ui.ndchart.MtxNDChartTradingListener;
import com.veldefen.NDChartAPI;
import com.veldefen.common.NDChartAnalysisObject;
import com.veldefen.common.NDChartAnalysisTimeFrame;
import com.veldefen.common.NDChartApiConfig;
import com.veldefen.common.NDChartController;
import com.veldefen.common.NDChartField;
import com.veldefen.common.NDChartFileHelper;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.common.NDChartInstrumentType;
import com.veldefen.common.NDChartOrder;
import com.veldefen.common.NDChartPosition;
import com.veldefen.common.NDChartSettings;
import com.veldefen.common.NDChartView;
import com.veldefen.common.NDChartTrendLineObject;
import com.veldefen.common.NDChartControllerTrading;
import com.veldefen.common.NDChartInstrumentInformation;
import com.veldefen.common.NDChartOrderSide;
import com.veldefen.common.NDChartOrderType;
import com.veldefen.common.NDChartType;
import com.veldefen.common.NDChartStudyObject;
import com.veldefen.common.NDChartInstrumentChangeTypeListener;
import com.veldefen.core.config.chart.xml.NdChartApiConfigParser;
import com.veldefen.finchart.ToolBarChartAnalysis;

import org.achartengine.model.Point;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.util.concurrent.Executors;

import standin.StandInServer;

/**
 * The chart controller's jobs on a chart the SDK builds for the app's feed, set up as NDChartAPI.init
 * does after its licence check (the check itself always refuses here).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BaseChartControllerTest {
    private ActivityController<FragmentActivity> screen;
    private FragmentActivity activity;
    private NDChartAPI api;
    private NDChartController controller;

    @BeforeClass
    public static void standIn() throws Exception {
        StandInServer.start();
    }

    @Before
    public void openChart() throws Exception {
        screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = screen.get();
        DumrulGraph graph = DumrulGraph.create(DumrulGraph.PASS);
        assertNull(graph.init(DumrulGraph.DISCO, "market-data-token"));
        MtxNDChartController feed = new MtxNDChartController(BarService_Factory.newInstance(graph.retrofit.get(), graph.manager));
        feed.initParameters("GARAN", new MtxNDChartController.Listener() {
            public void startMonitoring() {}
            public void stopMonitoring() {}
            public void showLoading() {}
            public void hideLoading() {}
            public void showChartLoadError(Throwable exception) {}
            public void addChartView(NDChartView chartView) {}
            public Activity getParentActivity() {
                return activity;
            }
        });
        NDChartApiConfig config;
        try (InputStream in = NDChartFileHelper.instance(activity).openNDChartApiConfigStream()) {
            config = new NdChartApiConfigParser().parse(in);
        }
        api = NDChartAPI.getInstance();
        api.context = activity;
        api.threadPool = Executors.newCachedThreadPool();
        api.chartApiConfig = config;
        api.userSession = ChartUtils.createDataFeed(activity, api.threadPool, feed, config);
        api.changeTheme(config.getThemes().getDefaultTheme());
        controller = open(new NDChartSettings(NDChartInstrumentType.STOCK));
    }

    private NDChartController open(NDChartSettings settings) throws InterruptedException {
        NDChartInstrument garan = new NDChartInstrument("GARAN", "GARAN", "veldefen_rtc", NDChartInstrumentType.STOCK,
                NDChartField.LAST, 2, 2);
        final NDChartController[] loaded = {null};
        api.buildNewChartView(activity, garan, settings, new Listener() {
            @Override
            public void onSuccessfullyLoadingChart(NDChartView chartView, NDChartController opened) {
                loaded[0] = opened;
            }
        });
        // loaded once the main series holds the bars and their times
        waitFor(() -> loaded[0] != null && bars((BaseChartController) loaded[0]) > 0);
        assertTrue(bars((BaseChartController) loaded[0]) > 0);
        return loaded[0];
    }

    private static int bars(BaseChartController controller) {
        double[] times = controller.getMainChart().getChartSettings().getBufferedPrimary();
        return times == null ? 0 : times.length;
    }

    @Test
    public void theTimeScaleChanges() throws Exception {
        final int[] after = {-1};
        controller.changeInstrumentTimeScaleAsync(86400, new com.veldefen.common.NDChartInstrumentTimeScaleChangedListener() {
            public void beforeChangeTimeScale(NDChartView chartView, int oldTimeScale, int newTimeScale) {}
            public void afterChangeTimeScale(NDChartView chartView, int oldTimeScale, int newTimeScale, Exception error) {
                assertNull(error);
                after[0] = newTimeScale;
            }
        });
        waitFor(() -> after[0] != -1);
        assertEquals(86400, after[0]);
        assertEquals(86400, controller.getTimeScale());
    }

    @Test
    public void theChartTypeChanges() throws Exception {
        final NDChartType[] after = {null};
        controller.changeInstrumentChartTypeAsync(NDChartType.LINE_CHART, new NDChartInstrumentChangeTypeListener() {
            public void beforeChangeChartType(NDChartView chartView, NDChartType oldType, NDChartType newType) {}
            public void afterChangeChartType(NDChartView chartView, NDChartType oldType, NDChartType newType, Exception error) {
                assertNull(error);
                after[0] = newType;
            }
        });
        waitFor(() -> after[0] != null);
        assertEquals(NDChartType.LINE_CHART, after[0]);
        assertEquals(NDChartType.LINE_CHART, controller.getChartType());
    }

    @Test
    public void aStudyIsAddedRestoredFromTheSavedChartAndRemoved() throws Exception {
        NDChartStudyObject study = api.getAllStudies().values().iterator().next();
        controller.addStudyObject(study);
        waitFor(() -> controller.getStudiesOnChart() != null);
        assertEquals(1, controller.getStudiesOnChart().size());
        String name = controller.getStudiesOnChart().get(0).getName();

        NDChartController restored = open(new NDChartSettings(controller.writeChartAsXML()));
        waitFor(() -> restored.getStudiesOnChart() != null);
        assertEquals(name, restored.getStudiesOnChart().get(0).getName());

        controller.deleteChartObject(controller.getStudiesOnChart().get(0));
        assertNull(controller.getStudiesOnChart());
    }

    @Test
    public void aDrawnTrendLineIsListedSelectedAndDeleted() throws Exception {
        ChartItem line = drawTrendLine();
        NDChartTrendLineObject listed = controller.getTrendlinesOnChart().get(0);
        assertEquals(line.getCaption(), listed.getName());
        assertTrue(controller.selectLine(listed));
        assertTrue(controller.getTrendlinesOnChart().get(0).isSelected());

        controller.deleteChartObject(listed);
        assertTrue(controller.getTrendlinesOnChart().isEmpty());
    }

    @Test
    public void theLineEditorDeletesTheLine() throws Exception {
        drawTrendLine();

        controller.startEditingLineUI(controller.getTrendlinesOnChart().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        LineEditDialog editor = (LineEditDialog) activity.getSupportFragmentManager().findFragmentByTag("EditLineDialog");
        editor.getView().findViewById(com.veldefen.android.chart.R.id.deleteLineBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(controller.getTrendlinesOnChart().isEmpty());
    }

    /** The measure bar stays up after every drawn item is deleted; a tap on its pips text then has no line and does nothing. */
    @Test
    public void thePipsTextDoesNothingOnceTheMeasureLineIsDeleted() throws Exception {
        PointSelector selector = ((BaseChartController) controller).getMainChart().getPointSelector();
        MeasureLine line = new MeasureLine(4, 2);
        line.setStartPoint(new Point(10, 110));
        line.setEndPoint(new Point(20, 112));
        line.setLabel("L1");
        selector.setPendingPoint(line);
        selector.commitPendingPoint(20, 112, 0);
        ToolBarChartAnalysis toolbar = (ToolBarChartAnalysis) ((BaseChartController) controller).chartView.getToolBarChart();
        assertEquals(View.VISIBLE, toolbar.measureLayout.getVisibility());

        controller.deleteAllChartItems();
        toolbar.measurePipsText.performClick();

        assertNull(selector.getSelectedPoint());
    }

    /** The annotation bar stays up after every drawn item is deleted; a text colour can still be picked there, with no annotation to take it. */
    @Test
    public void aTextColourIsPickedOnceTheAnnotationIsDeleted() throws Exception {
        PointSelector selector = ((BaseChartController) controller).getMainChart().getPointSelector();
        AnnotationObject note = new AnnotationObject(controller.getTimeScale());
        note.setStartPoint(new Point(10, 110));
        note.setEndPoint(new Point(20, 112));
        selector.setPendingPoint(note);
        selector.commitPendingPoint(20, 112, 0);
        ToolBarChartAnalysis toolbar = (ToolBarChartAnalysis) ((BaseChartController) controller).chartView.getToolBarChart();
        assertEquals(View.VISIBLE, toolbar.annotationLayout.getVisibility());

        controller.deleteAllChartItems();
        toolbar.textColorView.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        withText(picker.getWindow().getDecorView(), activity.getString(android.R.string.ok)).performClick();

        assertFalse(picker.isShowing());
    }

    @Test
    public void theLineAndOverlayEditorsCloseWhenTheScreenIsRecreated() throws Exception {
        drawTrendLine();
        controller.startEditingLineUI(controller.getTrendlinesOnChart().get(0));
        NDChartInstrument akbnk = new NDChartInstrument("AKBNK", "AKBNK", "veldefen_rtc", NDChartInstrumentType.STOCK,
                NDChartField.LAST, 2, 2);
        controller.addOverlayInstrumentAsync(akbnk);
        StudyManager studies = ((BaseChartController) controller).getMainChart().getChartData();
        waitFor(() -> !studies.getSubscriptions(null).isEmpty());
        new OverlayEditDialog(activity, ((BaseChartController) controller).getMainChart(), studies.getSubscriptions(null).get(0), true)
                .show(activity.getSupportFragmentManager(), "EditOverlayDialog");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("EditOverlayDialog"));

        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("EditLineDialog"));
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("EditOverlayDialog"));
    }

    @Test
    public void aStudyFormIsBuiltAgain() throws Exception {
        controller.showDialogToAddStudy();
        shadowOf(Looper.getMainLooper()).idle();
        StudySettingsDialog dialog = ((BaseChartController) controller).dialog;
        StudySettingsView2 form = dialog.createStudyPanel(dialog.studyItems.get(0).getStudy(), true, null, null, null, null);
        int spinners = form.seriesSpinners.size();

        form.buildView(dialog.buttonListener, true);

        assertEquals(1, form.getChildCount());
        assertEquals(spinners, form.seriesSpinners.size());
    }

    @Test
    public void anOrderOfTheHostStandsOnTheChartUntilItIsDeleted() throws Exception {
        NDChartControllerTrading trading = (NDChartControllerTrading) controller;
        NDChartOrder order = new NDChartOrder(NDChartOrderType.LIMIT_TP, new NDChartInstrumentInformation("GARAN", 2, 2, 1, 1),
                "7", NDChartOrderSide.BUY, 10, 111.5);
        trading.addTradingOrder(order);
        assertTrue(trading.getTradingObjectForOrder(order).getOrder() == order);
        assertTrue(trading.selectTradingObject(trading.getTradingObjectForOrder(order)));
        assertTrue(trading.isEditingOrder());

        trading.deleteTradingOrder(order);
        assertNull(trading.getTradingObjectForOrder(order));
    }

    /** A trend line drawn on the main chart, as a finger's commit leaves it. */
    private ChartItem drawTrendLine() {
        PointSelector selector = ((BaseChartController) controller).getMainChart().getPointSelector();
        ChartItem line = new ChartItem(4, controller.getTimeScale());
        line.setStartPoint(new Point(10, 110));
        line.setEndPoint(new Point(20, 112));
        selector.setPendingPoint(line);
        selector.commitPendingPoint(20, 112, 0);
        return line;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private class Listener extends MtxNDChartTradingListener {
        public boolean canChangeTimeScale(NDChartView chartView, long oldTimeScale, long newTimeScale) {
            return true;
        }
        public void onMainInstrumentDataRebuild() {}
        public void onSuccessfullyLoadingChart(NDChartView chartView, NDChartController loaded) {}
        public void onAnalysesReceivedForTimeframe(NDChartAnalysisTimeFrame timeFrame) {}
        public void onLastAnalysisUpdate(NDChartAnalysisObject analysis) {}
        public void onFinishAddingTradingOrder(NDChartOrder order) {}
        public void onFinishEditTradingOrder(NDChartOrder order) {}
        public void onFinishEditTradingPosition(NDChartPosition position) {}
        public void onCloseTradingPosition(NDChartPosition position) {}
        public void onRemoveTradingOrder(NDChartOrder order) {}
        public void onCancelEditTradingObject(NDChartOrder order) {}
        public void onCancelAddingTradingObject(NDChartOrder order) {}
        public void onCancelEditTradingObject(NDChartPosition position) {}
    }
}
