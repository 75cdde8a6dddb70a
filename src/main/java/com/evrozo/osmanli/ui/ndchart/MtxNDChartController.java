/*
 * Acts as the chart library's data feed and hosts its chart view for one symbol. Call
 * initParameters first, then resumed(): that loads the configuration in the background, whose
 * result starts ChartInitTask to initialise NDChartAPI with this object as feed, after which
 * buildChart creates the view and hands it to the Listener. The library then calls snapshotChart;
 * the timescale is mapped back to a BarPeriodType, bars come from BarService, and the stored
 * callback receives them on the UI thread. Live values enter through handleMonitoringData, which
 * patches one shared PriceBar and forwards it. paused() saves the chart layout as XML under the
 * symbol.
 */
package com.evrozo.osmanli.ui.ndchart;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.solrera.internal.mtxutil.LogUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.Bar;
import com.belmenex.dumrul.rest.models.BarPeriodType;
import com.belmenex.dumrul.rest.models.CountParameter;
import com.belmenex.dumrul.rest.services.BarService;
import com.veldefen.NDChartAPI;
import com.veldefen.common.NDChartAnalysisObject;
import com.veldefen.common.NDChartAnalysisTimeFrame;
import com.veldefen.common.NDChartApiConfig;
import com.veldefen.common.NDChartAvailableInstrumentsCallback;
import com.veldefen.common.NDChartController;
import com.veldefen.common.NDChartDataFeedProtocol;
import com.veldefen.common.NDChartField;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.common.NDChartInstrumentType;
import com.veldefen.common.NDChartMonitorRequestCallback;
import com.veldefen.common.NDChartMonitorUpdateResponse;
import com.veldefen.common.NDChartOrder;
import com.veldefen.common.NDChartPosition;
import com.veldefen.common.NDChartSettings;
import com.veldefen.common.NDChartSnapshotRequestCallback;
import com.veldefen.common.NDChartSnapshotResponse;
import com.veldefen.common.NDChartToolbarLocation;
import com.veldefen.common.NDChartView;
import com.veldefen.core.utils.concurrent.threads.CheckThread;
import com.veldefen.ui.task.AbstractAsyncTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import belmenex.com.dataservice.models.SocketData;
import belmenex.com.dataservice.models.SymbolRefUpdData;

import org.json.JSONException;

public class MtxNDChartController implements NDChartDataFeedProtocol {


    /**
     * snapshotChart pre-increments this, so the first snapshot id issued is 3.
     */
    private int requestCounter = 2;
    /**
     * Set only when the library reports a successful load; until then it is null, which
     * reportSuccess checks before using it.
     */
    private NDChartController chartController;
    /**
     * Links each snapshot request id to the callback that must receive its bars; filled in
     * snapshotChart and read by reportSuccess and reportFailure.
     */
    private final Map<Integer, NDChartSnapshotRequestCallback> snapshotCallbacks = new HashMap<>();
    private final BarService barService;
    private NDChartView chartView;
    /**
     * The period of the current bar request; requestBarsForTimescale overwrites it before each
     * request, and requestBarData reads it.
     */
    private BarPeriodType periodType = BarPeriodType.ONE_HOUR;
    /**
     * Set by initParameters; nearly every method dereferences it, so it must be set before any
     * other call.
     */
    private Listener listener;
    private NDChartMonitorRequestCallback monitorCallback;
    private boolean chartReady = false;
    private ChartPreferences chartPreferences;
    private String symbol;
    /**
     * One mutable bar reused for every live update; initParameters and resumed replace it with an
     * empty one.
     */
    private PriceBar curBar;
    /**
     * Column ids learned from the header row of monitoring data; each stays 0 until that row has
     * named its column.
     */
    private int timeColId, lastColId, highColId, lowColId, volumeColId;


    @Inject
    public MtxNDChartController(BarService barService) {
        this.barService = barService;
    }

    /**
     * Runs the load on the application's thread pool and routes the outcome to onConfigLoaded.
     */
    private void startLoadingConfig() {

        final Executor threadPool = ((DefaultApplication)listener.getParentActivity().getApplication()).getThreadPool();
        new LoadInitialConfigurationDataTask(listener.getParentActivity()) {
            @Override
            public void onPostExecute(Exception exception, NDChartApiConfig config) {
                onConfigLoaded(exception, config);
            }
        }.executeAsync(threadPool);
    }

    /**
     * Chooses how many bars to ask BarService for. ONE_MIN and FIVE_MIN return a fixed 1440 and
     * 300 whatever was requested; every other period is capped by its CountParameter limit, so a
     * request for 50 ONE_HOUR bars stays 50 only if that limit is at least 50.
     */
    private int computeBarCount(BarPeriodType periodType, int numberBarNeeded) {
        if (periodType == BarPeriodType.ONE_MIN) {
            return 1440;
        } else if (periodType == BarPeriodType.FIVE_MIN) {
            return 300;
        }

        int count;
        switch (periodType) {
            case TEN_MIN:
                count = CountParameter.MIN_10.getBarCount();
                break;
            case FIFTEEN_MIN:
                count = CountParameter.MIN_15.getBarCount();
                break;
            case THIRTY_MIN:
                count = CountParameter.MIN_30.getBarCount();
                break;
            case ONE_HOUR:
                count = CountParameter.HOUR_ONE.getBarCount();
                break;
            case TWO_HOUR:
                count = CountParameter.HOUR_TWO.getBarCount();
                break;
            case FOUR_HOUR:
                count = CountParameter.HOUR_FOUR.getBarCount();
                break;
            case ONE_DAY:
                count = CountParameter.DAILY.getBarCount();
                break;
            case WEEKLY:
                count = CountParameter.WEEKLY.getBarCount();
                break;
            case MONTHLY:
                count = CountParameter.MONTHLY.getBarCount();
                break;
            case YEARLY:
                count = CountParameter.YEARLY.getBarCount();
                break;
            default:
                count = CountParameter.GENERAL.getBarCount();
                break;
        }

        // The smaller value wins, so the chart may receive fewer bars than it asked for.
        return Math.min(numberBarNeeded, count);
    }

    /**
     * Expects "HH:mm:ss", e.g. "14:05:30" gives today's date at 14:05:30.000 in the device's time
     * zone. Fewer than three parts throws ArrayIndexOutOfBoundsException, and a non-numeric part
     * throws NumberFormatException.
     */
    private Calendar parseTime(String s) {
        String[] split = s.split(":");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(split[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(split[1]));
        calendar.set(Calendar.SECOND, Integer.parseInt(split[2]));
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Gives the length of a bar in seconds, with a month as 30 days and a year as 365.
     * getAvailableTimescales advertises these values and requestBarsForTimescale maps them back,
     * so the two must stay in step; an unknown period falls back to 60.
     */
    private int periodToSeconds(BarPeriodType period) {
        switch (period) {
            case ONE_MIN:
                return 60;
            case FIVE_MIN:
                return 300;
            case TEN_MIN:
                return 600;
            case FIFTEEN_MIN:
                return 900;
            case THIRTY_MIN:
                return 1800;
            case ONE_HOUR:
                return 3600;
            case TWO_HOUR:
                return 7200;
            case FOUR_HOUR:
                return 14400;
            case ONE_DAY:
                return 86400;
            case WEEKLY:
                return 604800;
            case MONTHLY:
                return 2592000;
            case YEARLY:
                return 31536000;
            default:
                return 60;
        }
    }

    /**
     * Runs on the UI thread after NDChartAPI has been initialised. It builds an instrument that
     * uses the symbol as both id and name, applies saved or default settings, creates the view,
     * hides two of its child views, sets spacing and toolbar options, hands the view to the
     * Listener and marks the chart ready.
     */
    private void buildChart() {
        NDChartAPI chartAPI = NDChartAPI.getInstance();
        NDChartInstrument ndChartInstrument = new NDChartInstrument(symbol, symbol, "veldefen_rtc",
                NDChartInstrumentType.FOREX, NDChartField.BID, 5, 5);

        NDChartSettings ndChartSettings = loadChartSettings();

        // Only the timescale check and the successful-load callback have behaviour; the other
        // trading callbacks are left empty.
        MtxNDChartTradingListener tradingListener = new MtxNDChartTradingListener() {
            @Override
            public boolean canChangeTimeScale(NDChartView chartView, long oldTimeScale, long newTimeScale) {
                LogUtils.i("canChangeChartType from " + oldTimeScale + " to " + newTimeScale);
                return true;
            }

            @Override
            public void onMainInstrumentDataRebuild() {
                LogUtils.i("onMainInstrumentDataRebuild");
            }

            @Override
            public void onSuccessfullyLoadingChart(NDChartView chartView, NDChartController controller) {
                LogUtils.i(" Trading Chart has been successfully loaded");
                // Keeps the controller so later saves and bar responses can use it.
                MtxNDChartController.this.chartController = controller;
            }

            @Override
            public void onAnalysesReceivedForTimeframe(NDChartAnalysisTimeFrame nDChartAnalysisTimeFrame) {

            }

            @Override
            public void onLastAnalysisUpdate(NDChartAnalysisObject nDChartAnalysisObject) {

            }

            @Override
            public void onFinishAddingTradingOrder(NDChartOrder nDChartOrder) {

            }

            @Override
            public void onFinishEditTradingOrder(NDChartOrder nDChartOrder) {

            }

            @Override
            public void onFinishEditTradingPosition(NDChartPosition nDChartPosition) {

            }

            @Override
            public void onCloseTradingPosition(NDChartPosition nDChartPosition) {

            }

            @Override
            public void onRemoveTradingOrder(NDChartOrder nDChartOrder) {

            }

            @Override
            public void onCancelEditTradingObject(NDChartOrder nDChartOrder) {

            }

            @Override
            public void onCancelAddingTradingObject(NDChartOrder nDChartOrder) {

            }

            @Override
            public void onCancelEditTradingObject(NDChartPosition nDChartPosition) {

            }
        };
        // density converts dp to pixels: at 2.0 the margins are 4 px, the padding 12 px and the
        // right overscroll 96 px.
        float density = listener.getParentActivity().getResources().getDisplayMetrics().density;
        Rect chartMargins = new Rect((int) (2 * density), (int) (2 * density),
                (int) (2 * density), (int) (2 * density));
        Rect chartPadding = new Rect((int) (6 * density), (int) (6 * density),
                (int) (6 * density), (int) (6 * density));
        chartView = chartAPI.buildNewChartView(listener.getParentActivity(), ndChartInstrument, ndChartSettings,
                tradingListener);
        // findViewById returns null when the view has no child with that id, and this line would
        // then throw.
        chartView.findViewById(R.id.tb_trade).setVisibility(View.GONE);
        chartView.findViewById(R.id.arrow).setVisibility(View.GONE);

        chartView.setChartOverscrollRight(48 * density);
        chartView.setChartPadding(chartPadding);
        chartView.setChartMargins(chartMargins);
        chartView.setHorizontalScrollButtonVisibility(true);
        chartView.setVerticalFitButtonVisibility(true);
        chartView.showAddSlForOrder(true);
        chartView.showAddTpForOrder(true);
        NDChartToolbarLocation location = new NDChartToolbarLocation();
        location.setToolbarLocation(3);
        chartView.setToolbarPosition(location);
        chartView.showGridLines(true);

        // The host receives the view only after it is fully set up.
        MtxNDChartController.this.listener.addChartView(chartView);

        // isNdChartReady reports true from here on.
        chartReady = true;
    }


    private void requestBarDataFromRange(int requestID, int count, int end) {
        requestBarData(requestID, count, end);
    }

    /**
     * Uses the layout saved for this symbol when one exists, otherwise default FOREX settings;
     * chartPreferences must already exist, so initParameters has to have run.
     */
    @NonNull
    private NDChartSettings loadChartSettings() {
        String chartXML = chartPreferences.loadChartXML(symbol);
        final NDChartSettings ndChartSettings;
        if (chartXML != null) {
            ndChartSettings = new NDChartSettings(chartXML);
        } else {
            ndChartSettings = new NDChartSettings(NDChartInstrumentType.FOREX);
        }
        return ndChartSettings;
    }

    /**
     * Proceeds only when the configuration loaded; on an exception nothing further runs and the
     * chart is not built.
     */
    private void onConfigLoaded(Exception exception, NDChartApiConfig config) {

        if (exception == null) {
            DefaultApplication application = (DefaultApplication) listener.getParentActivity().getApplication();
            Executor threadPool = application.getThreadPool();
            // The task holds the activity weakly; if the activity is collected before init runs,
            // init receives null.
            ChartInitTask chartInitTask = new ChartInitTask(new WeakReference<Activity>(listener.getParentActivity()),
                    threadPool, this, config);
            chartInitTask.executeAsync(threadPool);
        }
    }

    /**
     * Maps the library's timescale in seconds to a BarPeriodType by a linear search; the first
     * match wins, e.g. 3600 gives ONE_HOUR. If no period matches, nothing is requested and the
     * callback stored for that id is never answered.
     */
    private void requestBarsForTimescale(long s, int i, int count, int end) {

        for (BarPeriodType type : BarPeriodType.values()) {
            if (periodToSeconds(type) == s) {
                periodType = type;
                // periodType is set on the caller's thread before the request is posted to the UI
                // thread.
                runOnParentUiThread(() -> requestBarDataFromRange(i, count, end));
                break;
            }
        }
    }

    /**
     * Drops the runnable when the host has no activity.
     */
    private void runOnParentUiThread(Runnable runnable) {
        if (listener.getParentActivity() == null) {
            return;
        }
        listener.getParentActivity().runOnUiThread(runnable);
    }

    /**
     * Any exception is swallowed, including the one raised when chartController is still null
     * because the chart never loaded, so in that case nothing is saved.
     */
    private void saveChartSettings() {
        try {
            chartPreferences.saveChartXML(symbol, chartController.writeChartAsXML());
        } catch (Exception e) {
        }
    }

    /**
     * Values are in seconds and unsorted; each must be one that periodToSeconds produces, or
     * requestBarsForTimescale cannot map it back.
     */
    @Override
    public long[] getAvailableTimescales() {
        return new long[]{
                periodToSeconds(BarPeriodType.ONE_MIN),
                periodToSeconds(BarPeriodType.FIVE_MIN),
                periodToSeconds(BarPeriodType.ONE_HOUR),
                periodToSeconds(BarPeriodType.ONE_DAY),
                periodToSeconds(BarPeriodType.TEN_MIN),
                periodToSeconds(BarPeriodType.FIFTEEN_MIN),
                periodToSeconds(BarPeriodType.THIRTY_MIN),
                periodToSeconds(BarPeriodType.TWO_HOUR),
                periodToSeconds(BarPeriodType.FOUR_HOUR),
                periodToSeconds(BarPeriodType.WEEKLY),
                periodToSeconds(BarPeriodType.MONTHLY),
                periodToSeconds(BarPeriodType.YEARLY)};
    }

    /**
     * Row 0 is a header that maps column names, in English or Turkish labels, to column ids; any
     * other row carries values keyed by those ids. Value rows update curBar and push it to
     * monitorCallback, so the header must arrive first and startMonitorChart must already have
     * run. An update with no values returns early.
     */
    public void handleMonitoringData(SocketData socketData) {

        // The cast throws ClassCastException if the payload is any other type.
        SymbolRefUpdData data = (SymbolRefUpdData) socketData.getData();
        if (data.getColVal().length == 0) {
            return;
        }
        if (data.getRow() == 0) {
            for (int i = 0; i < data.getColVal().length; i++) {
                String colName = data.getColVal()[i];
                if ("LAST".equals(colName) || "FiYAT".equals(colName)) {
                    lastColId = data.getColIds()[i];
                } else if ("HIGH".equals(colName) || "YUKSEK".equals(colName)) {
                    highColId = data.getColIds()[i];
                } else if ("LOW".equals(colName) || "DUSUK".equals(colName)) {
                    lowColId = data.getColIds()[i];
                } else if ("T.VOL".equals(colName) || "i.HACMi".equals(colName)) {
                    volumeColId = data.getColIds()[i];
                } else if ("TIME".equals(colName) || "ZAMAN".equals(colName)) {
                    timeColId = data.getColIds()[i];
                }
            }
        } else {
            for (int i = 0; i < data.getColIds().length; i++) {
                int colId = data.getColIds()[i];

                if (colId == lastColId) {
                    // The last price sets both close and open, so the bar sent has equal open and
                    // close.
                    curBar.setClose(Double.parseDouble(data.getColVal()[i]));
                    curBar.setOpen(Double.parseDouble(data.getColVal()[i]));
                } else if (colId == timeColId) {
                    curBar.setDate(parseTime(data.getColVal()[i]));
                } else if (colId == highColId) {
                    curBar.setHigh(Double.parseDouble(data.getColVal()[i]));
                } else if (colId == lowColId) {
                    curBar.setLow(Double.parseDouble(data.getColVal()[i]));
                } else if (colId == volumeColId) {
                    curBar.setVolume(Double.parseDouble(data.getColVal()[i]));
                }
            }
            // The monitor id 3 matches the id startMonitorChart returns. The same curBar object is
            // sent each time, so fields missing from an update keep their earlier values.
            monitorCallback.monitorChartResponse(3, new PriceBarMonitorResponse(curBar));
        }

    }

    /**
     * Must run before resumed() or any other call, since those rely on listener, symbol and
     * chartPreferences.
     */
    public void initParameters(String symbol, Listener listener) {
        this.symbol = symbol;
        this.listener = listener;
        // Starts with an empty bar; the value fields of that bar are filled only by later
        // monitoring rows.
        this.curBar = new PriceBar();
        this.chartPreferences = new ChartPreferences(listener.getParentActivity());
    }

    public boolean isNdChartReady() {
        return chartReady;
    }

    /**
     * Saves the current layout so loadChartSettings can restore it for this symbol.
     */
    public void paused() {
        saveChartSettings();
    }

    /**
     * Stops live updates and shows loading, then requests the bars for the id i. end is in seconds
     * since the epoch; multiplying by 1000L does the math in long, so large values do not overflow
     * int. Both outcomes are moved to the UI thread before they touch the views or callbacks.
     */
    public void requestBarData(int i, int count, int end) {
        listener.stopMonitoring();

        listener.showLoading();
        int barCount = computeBarCount(periodType, count);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(end * 1000L);
        Date date = calendar.getTime();
        barService.requestBarData(symbol, periodType, barCount, date, new ResponseListener<List<Bar>>() {
            @Override
            public void onSuccess(List<Bar> barList) {
                runOnParentUiThread(() -> reportSuccess(barList, i));
            }

            @Override
            public void onFail(String message, Throwable error) {
                LogUtils.i(error);
                runOnParentUiThread(() -> reportFailure(i, error));
            }

            // Hides loading, tells the stored callback that id i has no data, then shows the
            // error.
            private void reportFailure(int i, Throwable error) {
                if (listener.getParentActivity() == null) {
                    return;
                }

                listener.hideLoading();


                NDChartSnapshotRequestCallback callback = snapshotCallbacks.get(i);
                callback.unavailableSnapshotChartRequest(i);
                listener.showChartLoadError(error);
            }

            // Converts each Bar into a PriceBar stamped from its millisecond time, fits and
            // scrolls the chart when the controller exists, hides loading, then passes the bars to
            // the callback stored for reportID.
            private void reportSuccess(List<Bar> barList, int reportID) {
                if (listener.getParentActivity() == null) {
                    return;
                }

                List<PriceBar> priceBars = new ArrayList<>();
                for (Bar bar : barList) {
                    PriceBar priceBar = new PriceBar();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(bar.getTimeMillis());
                    priceBar.setDate(calendar);
                    priceBar.setVolume(bar.getVolume());
                    priceBar.setLow(bar.getLow());
                    priceBar.setHigh(bar.getHigh());
                    priceBar.setOpen(bar.getOpen());
                    priceBar.setClose(bar.getClose());
                    priceBars.add(priceBar);
                }
                LogUtils.i("BarData size: " + priceBars.size());
                PriceBarSnapshotResponse priceBarSnapshotResponse =
                        new PriceBarSnapshotResponse(priceBars);

                if (chartController != null) {
                    chartController.fitChartVertically();
                    chartController.goToLastBar();
                }

                listener.hideLoading();

                NDChartSnapshotRequestCallback callback = snapshotCallbacks.get(reportID);
                callback.snapshotChartResponse(reportID, priceBarSnapshotResponse);


            }
        });
    }

    /**
     * Answers at once with one fixed EURUSD instrument and request id 1, whatever symbol this
     * controller shows.
     */
    @Override
    public int requestInstrumentList(NDChartAvailableInstrumentsCallback callback) throws JSONException {
        List<NDChartInstrument> list = new ArrayList<>();
        NDChartInstrument instrument = new NDChartInstrument("EURUSD",
                "EURUSD", "veldefen_rtc", NDChartInstrumentType.FOREX,
                NDChartField.BID, 5, 5
        );

        int requestID = 1;
        list.add(instrument);
        callback.availableInstrumentsResponse(requestID, list);
        return requestID;
    }

    /**
     * A fresh bar drops any partial live values, and the configuration is loaded again, so every
     * resume ends in a new buildChart.
     */
    public void resumed() {
        curBar = new PriceBar();
        startLoadingConfig();
    }

    /**
     * Registers the callback under a new id before the request starts, so the later response can
     * find it; the id returns at once and the bars arrive later. The symbol, feed and start
     * arguments are not used to build the request.
     */
    @Override
    public int snapshotChart(String symbol, String
            feed, int timescale, int count, int start, int end, NDChartField type, NDChartSnapshotRequestCallback callback) {
        Log.e("snapshotChart", "start: " + start + " end: " + end + " timescale: " + timescale);
        int requestID = ++requestCounter;
        snapshotCallbacks.put(requestID, callback);
        requestBarsForTimescale(timescale, requestID, count, end);


        return requestID;
    }

    /**
     * Keeps only one monitor callback, replacing any earlier one, and always returns 3.
     */
    @Override
    public int startMonitorChart(String symbol, String feed, int timescale, NDChartField type, NDChartMonitorRequestCallback callback) {
        monitorCallback = callback;
        listener.startMonitoring();
        return 3;
    }

    @Override
    public void stopMonitorChart(int requestId) {
        // The id is ignored; monitoring stops however it was started.
        listener.stopMonitoring();
    }


    // Implemented by the activity hosting this controller.
    public interface Listener {

        void startMonitoring();

        void stopMonitoring();

        void showLoading();

        void hideLoading();

        void showChartLoadError(Throwable exception);

        void addChartView(NDChartView chartView);

        /**
         * runOnParentUiThread and the report methods treat a null result as the host being gone
         * and do nothing.
         */
        Activity getParentActivity();
    }

    /**
     * Adapts the shared live bar to the library's update interface; getOpenInterest reports the
     * close price.
     */
    private static class PriceBarMonitorResponse implements NDChartMonitorUpdateResponse {

        private final PriceBar bar;

        public PriceBarMonitorResponse(PriceBar bar) {
            this.bar = bar;
        }

        @Override
        public double getClose() {
            return bar.getClose();
        }

        @Override
        public double getOpenInterest() {
            return bar.getClose();
        }

        @Override
        public double getTimeStamp() {
            // Gives seconds as a double, e.g. 1500 ms becomes 1.5; a bar with no date yet is
            // stamped with the current time.
            return (bar.getDate() != null ? bar.getDate().getTimeInMillis() : Calendar.getInstance().getTimeInMillis()) / 1000d;
        }

        @Override
        public double getVolume() {
            return bar.getVolume();
        }
    }

    /**
     * Exposes the bars as parallel arrays indexed in list order. getTimeStamps needs every bar to
     * have a date, which reportSuccess always sets.
     */
    private static class PriceBarSnapshotResponse implements NDChartSnapshotResponse {

        private final List<PriceBar> bars;

        public PriceBarSnapshotResponse(List<PriceBar> bars) {
            this.bars = bars;
        }

        @Override
        public double[] getCloses() {
            double[] closePrices = new double[bars.size()];
            for (int i = 0; i < bars.size(); i++) {
                closePrices[i] = bars.get(i).getClose();
            }
            return closePrices;
        }

        @Override
        public double[] getHighs() {
            double[] highs = new double[bars.size()];
            for (int i = 0; i < bars.size(); i++) {
                highs[i] = bars.get(i).getHigh();
            }
            return highs;
        }

        @Override
        public double[] getLows() {
            double[] lows = new double[bars.size()];
            for (int i = 0; i < bars.size(); i++) {
                lows[i] = bars.get(i).getLow();
            }
            return lows;
        }

        @Override
        public double[] getOpens() {
            double[] opens = new double[bars.size()];
            for (int i = 0; i < bars.size(); i++) {
                opens[i] = bars.get(i).getOpen();
            }
            return opens;
        }

        @Override
        public double[] getTimeStamps() {
            double[] timeStamps = new double[bars.size()];
            for (int i = 0; i < bars.size(); i++) {
                timeStamps[i] = bars.get(i).getDate().getTimeInMillis() / 1000d;
            }
            return timeStamps;
        }

        @Override
        public double[] getVolumes() {
            double[] volumes = new double[bars.size()];
            for (int i = 0; i < bars.size(); i++) {
                volumes[i] = bars.get(i).getVolume();
            }
            return volumes;
        }
    }

    /**
     * Not static so onPostExecute can reach the listener and buildChart. Initialisation runs in
     * the background and the chart is built afterwards only on success.
     */
    private class ChartInitTask extends AbstractAsyncTask<Void, Void> {

        private final WeakReference<Activity> activityRef;
        private final Executor executor;
        private final NDChartDataFeedProtocol feedProtocol;
        private final NDChartApiConfig config;

        public ChartInitTask(WeakReference<Activity> activityRef, Executor executor,
                             NDChartDataFeedProtocol feedProtocol, NDChartApiConfig config) {
            this.activityRef = activityRef;
            this.executor = executor;
            this.feedProtocol = feedProtocol;
            this.config = config;
        }

        @Override
        public Void executeInBackground(CheckThread checkThread) throws Exception {
            // Registers the feed, here this controller, with the library's shared instance.
            NDChartAPI.getInstance().init(activityRef.get(), executor, feedProtocol, config);
            return null;
        }

        @Override
        public void onPostExecute(Exception exception, Void aVoid) {
            if (exception != null) {
                LogUtils.e(exception);
                listener.showChartLoadError(exception);
            } else {
                buildChart();
            }
        }

        @Override
        public String getExceptionMessageToLog() {
            return null;
        }
    }
}
