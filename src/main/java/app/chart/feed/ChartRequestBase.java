/*
 * Coordinates chart snapshot requests and live monitor subscriptions between callers and a feed
 * that subclasses reach through startSnapshotChart, startMonitorChart and stopMonitorChart.
 * Snapshot requests are grouped in pendingRequests under the id the feed returns.
 * onSnapshotResponse takes the group back by that id, merges the response with locally loaded
 * series, and then either notifies the waiting requests or schedules a further page. Monitor
 * subscriptions are counted per instrument in monitors, so the first subscriber starts a feed
 * monitor and the last one to leave stops it. Callbacks to callers are wrapped in RequestTask
 * objects and queued on the data source's tracker, and connected chart data is served from its own
 * bars.
 */
package app.chart.feed;

import app.chart.cache.InstrumentChartRegistry;
import app.chart.cache.InstrumentSeriesHolder;
import app.chart.cache.MonitorUpdate;
import app.chart.cache.PriceDataSet;
import app.chart.cache.RequestTask;
import app.chart.cache.PriceHistory;
import app.chart.cache.SeriesRequestGroup;
import app.chart.cache.SeriesRequestKey;
import app.chart.cache.SeriesRequestManager;
import app.chart.cache.SnapshotCache;
import app.chart.cache.StudyDataSource;
import app.chart.data.ChartData2;
import app.chart.model.SubscriptionKey;
import app.util.action.Action;
import app.util.holder.IdValue;

import android.os.Handler;
import android.os.Looper;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.monitor.MonitorChartRequest;
import com.veldefen.atas.framework.markets.monitor.MonitorPriceRequest;
import com.veldefen.atas.framework.markets.monitor.PriceData;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.common.NDChartField;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.common.NDChartMonitorFirstUpdateResponse;
import com.veldefen.common.NDChartMonitorUpdateResponse;
import com.veldefen.common.NDChartSnapshotResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ChartRequestBase {

    /**
     * Set by startMonitor while chartData is connected, and passed back to startMonitor by
     * onSnapshotResponse once a merged snapshot overlaps the held bars.
     */
    public MonitorPriceRequest pendingSubscriber;
    public ChartData2 chartData;
    /**
     * When false, startMonitor on the non-connected path registers nothing and starts no feed
     * monitor.
     */
    public final boolean monitoring;
    /**
     * Time of the last bar taken from chartData in requestSnapshot; scheduleRequest sends it as
     * the start index while chartData is subscribed.
     */
    public int lastTimestamp;

    /**
     * Every access in this class synchronizes on this object, and several steps of a response are
     * done under one hold of it.
     */
    public final SeriesRequestManager pendingRequests;
    /**
     * Maps feed ids and instruments to subscription holders. It is locked before any holder it
     * contains, in the same nesting order in startMonitor and stopMonitor.
     */
    public final InstrumentChartRegistry monitors;
    /**
     * Written with false for a request key when a response returned fewer bars than requested or
     * reached the 1000-bar cap.
     */
    public final HashMap<String, Boolean> completedKeys;

    public final StudyDataSource dataSource;

    public ChartRequestBase(StudyDataSource dataSource, boolean useMonitoring) {
        this.dataSource = dataSource;
        this.monitoring = useMonitoring;
        pendingRequests = new SeriesRequestManager();
        monitors = new InstrumentChartRegistry();
        completedKeys = new HashMap<>();
    }

    /**
     * Returns the feed id that the matching snapshot response or unavailable-id callback will
     * carry; scheduleRequest stores the group under it.
     */
    public abstract int startSnapshotChart(String upi,
                                           String provider,
                                           int type,
                                           int count,
                                           int since,
                                           int to,
                                           NDChartField field);

    /**
     * Returns the id later passed to onMonitorFirstUpdate, onMonitorUpdate and
     * failMonitorRequests; startMonitor always passes 0 as the type.
     */
    public abstract int startMonitorChart(String upi,
                                          String provider,
                                          int type,
                                          NDChartField field);

    public abstract void stopMonitorChart(int id);

    /**
     * Needs to be called before requests go to the feed, because requestSnapshot's feed path,
     * scheduleRequest and onSnapshotResponse read chartData without a null check.
     */
    public void registerCallback(ChartData2 chartData) {
        this.chartData = chartData;
    }

    /**
     * Example: two requests for the same instrument; the first makes the count 1 and starts one
     * feed monitor, and the second makes it 2 and shares that monitor.
     */
    public final void startMonitor(MonitorPriceRequest monitorRequest,
                                   NDChartInstrument instrument,
                                   String exchange) {
        if (chartData != null && chartData.getConnected()) {
            pendingSubscriber = monitorRequest;
        } else {
            if (monitoring) {
                int addedCount;
                synchronized (monitors) {
                    InstrumentSeriesHolder instBits = monitors.getOrCreateEntry(instrument);
                    synchronized (instBits) {
                        addedCount = instBits.addSubscription(monitorRequest);
                    }
                    boolean first = addedCount == 1;
                    if (first) {
                        // The feed monitor is started while the monitors lock is held, so an
                        // update on another thread that looks up this id waits until putEntry has
                        // stored it.
                        int id = startMonitorChart(monitorRequest.getSymbol(), instrument.getProvider(), 0, instrument.getField());
                        monitors.putEntry(id, instBits);
                    }
                }
            }
        }
    }

    /**
     * A request for an instrument with no entry is ignored. When removeSubscription reports zero
     * remaining, the entry is dropped before the feed monitor is stopped.
     */
    public final void stopMonitor(MonitorPriceRequest request, NDChartInstrument instrument,
                                  String exchange) {
        synchronized (monitors) {
            IdValue<InstrumentSeriesHolder> idBase = monitors.findEntryByInstrument(instrument);
            if (idBase != null) {
                InstrumentSeriesHolder bits = idBase.getValue();
                int id = idBase.getId();
                boolean remove;
                synchronized (bits) {
                    remove = bits.removeSubscription(request) == 0;
                }
                if (remove) {
                    monitors.removeEntry(id);
                    stopMonitorChart(id);
                }
            }
        }
    }

    /**
     * The holder is looked up under the monitors lock, which is released before the holder is
     * locked. Ids with no entry, such as ones already stopped, are ignored.
     */
    public final void onMonitorFirstUpdate(int id, NDChartMonitorFirstUpdateResponse priceUpdate) {
        InstrumentSeriesHolder instBits;
        synchronized (monitors) {
            instBits = monitors.getEntry(id);
        }
        if (instBits != null) {
            synchronized (instBits) {
                int c = instBits.getSubscriptionCount();
                long startTime = System.currentTimeMillis();
                for (int i = 0; i < c; i++) {
                    MonitorPriceRequest monitorPriceRequest = instBits.getSubscription(i);
                    // Each subscriber gets its own MonitorUpdate built from the shared response.
                    MonitorUpdate update = new MonitorUpdate(priceUpdate, instBits.getInstrument());
                    track(new RequestTask<MonitorPriceRequest, PriceData>(monitorPriceRequest,
                            update) {
                        @Override
                        public void execute(MonitorPriceRequest mpr, PriceData pd) {
                            mpr.getCallback().onPriceData(mpr, pd);
                        }
                    });
                }
            }
        }
    }

    /**
     * Handles later updates the same way as onMonitorFirstUpdate, giving each current subscriber
     * its own queued price callback.
     */
    public final void onMonitorUpdate(int id, final NDChartMonitorUpdateResponse priceUpdate) {
        InstrumentSeriesHolder instBits;
        synchronized (monitors) {
            instBits = monitors.getEntry(id);
        }
        if (instBits != null) {
            synchronized (instBits) {
                int c = instBits.getSubscriptionCount();
                long startTime = System.currentTimeMillis();
                for (int i = 0; i < c; i++) {
                    MonitorPriceRequest monitorPriceRequest = instBits.getSubscription(i);
                    MonitorUpdate update = new MonitorUpdate(priceUpdate, instBits.getInstrument());
                    track(new RequestTask<MonitorPriceRequest, PriceData>(monitorPriceRequest,
                            update) {
                        @Override
                        public void execute(MonitorPriceRequest mpr, PriceData pd) {
                            mpr.getCallback().onPriceData(mpr, pd);
                        }
                    });
                }
            }
        }
    }

    /**
     * Called when the feed could not assign an id; each request waiting under that id is sent a
     * queued chart error.
     */
    public final void failSnapshotRequests(int id) {
        final List<MonitorChartRequest> items;
        synchronized (pendingRequests) {
            items = pendingRequests.getItemsForId(id);
        }
        for (int i = 0; i < items.size(); i++) {
            final MonitorChartRequest chartRequestModel = items.get(i);
            track(new RequestTask<MonitorChartRequest, PriceDataSet>(chartRequestModel, null) {
                @Override
                public void execute(MonitorChartRequest mcr, PriceDataSet error) {
                    mcr.getCallback().onChartError(mcr, "No available request id.");
                }
            });
        }
    }

    /**
     * Queues a price error for every subscriber of the monitor id. The holder itself stays
     * registered in monitors.
     */
    public final void failMonitorRequests(int id) {
        InstrumentSeriesHolder instBits;
        synchronized (monitors) {
            instBits = monitors.getEntry(id);
        }
        if (instBits != null) {
            synchronized (instBits) {
                int c = instBits.getSubscriptionCount();
                for (int i = 0; i < c; i++) {
                    MonitorPriceRequest monitorPriceRequest = instBits.getSubscription(i);
                    track(new RequestTask<MonitorPriceRequest, MonitorUpdate>(monitorPriceRequest,
                            null) {
                        @Override
                        public void execute(MonitorPriceRequest mpr, MonitorUpdate pd) {
                            mpr.getCallback().onPriceError(mpr, "No available request id.");
                        }
                    });
                }
            }
        }
    }

    /**
     * With connected chartData the answer is built at once from the held bars; otherwise the
     * request joins a group in pendingRequests, and a feed request is sent only when addItem
     * returns a group.
     */
    public final void requestSnapshot(final MonitorChartRequest chartRequest,
                                      final NDChartInstrument instrument, final String exchange) {
        final PriceDataSet result;
        if (chartData != null && chartData.getConnected()) {
            // Serve the request from the bars already held by the chart data.
            stopMonitor(chartRequest.getPriceRequest(), instrument, exchange);
            PriceHistory dao = new PriceHistory();
            // Bars are looked up by the chart item's index and must hold at least one timestamp,
            // because the last one is read next.
            ChartData2.Bars ndChartBars = chartData.getBarsById().get(instrument.getChartItem().getIndex());
            lastTimestamp = (int) ndChartBars.getTimeStamps()[ndChartBars.getTimeStamps().length - 1];
            dao.merge(chartRequest.getTimeScale(), ndChartBars.getTimeStamps(), ndChartBars.getOpens(),
                    ndChartBars.getCloses(), ndChartBars.getHighs(), ndChartBars.getLows(),
                    ndChartBars.getVolumes());
            result = dao.toSnapshot();
            final SubscriptionKey key = new SubscriptionKey(chartRequest.getSymbol(), exchange,
                    chartRequest.getTimeScale());
            synchronized (pendingRequests) {
                // notifyListeners runs later on the main thread, after this method returns.
                // Because chartData is connected and a request is given, only this request is
                // notified.
                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyListeners(key, result, chartRequest);
                    }
                });
            }
        } else {
            SnapshotCache cache = dataSource.getHandler();
            SeriesRequestGroup requestGroup;
            synchronized (pendingRequests) {
                requestGroup = pendingRequests.addItem(chartRequest, instrument, exchange, cache, chartData.getSubscribed());
            }
            if (requestGroup != null) {
                SeriesRequestKey request = requestGroup.getRequest();
                // A NaN before-date, or subscribed chartData, makes the start the current time in
                // seconds.
                int startTs = toTimestamp(chartRequest.getBeforeDate(), chartData);
                scheduleRequest(requestGroup, request.getBarCount(), startTs);
            }
        }
    }

    /**
     * Truncates the history's last time to an int, for example 3600.9 becomes 3600, and returns 0
     * for a null history or one with no last time.
     */
    public static int getValueIndex(PriceHistory dao) {
        if (dao != null) {
            Double lastTime = dao.getLastTime();
            if (lastTime != null) {
                return lastTime.intValue();
            }
        }
        return 0;
    }

    /**
     * Gives the current epoch seconds when the value is NaN or chartData is subscribed; otherwise
     * it truncates, so 1234.7 becomes 1234 when not subscribed.
     */
    public static int toTimestamp(double timestamp, ChartData2 chartData) {
        if (Double.isNaN(timestamp) || chartData.getSubscribed()) {
            return (int) (new Date().getTime() / 1000);
        }
        return (int) timestamp;
    }

    /**
     * Asks for the bars already loaded plus the key's bar count, capped at 1000: 300 loaded and
     * 200 requested gives 500, while 900 and 200 give 1000. The "times" series must be present in
     * the map.
     */
    public final int scheduleNextRequest(SeriesRequestKey key, Map<String,
            Series> seriesMap) {
        int length = seriesMap.get("times").getValueCount();
        int barCount = Math.min(length + key.getBarCount(), 1000);
        int startTs = toTimestamp(seriesMap.get("times").getLatestValue(), chartData);
        SeriesRequestGroup group;
        synchronized (pendingRequests) {
            group = pendingRequests.createGroup(key, null);
        }
        return scheduleRequest(group, barCount, startTs);
    }

    /**
     * The start index is lastTimestamp while subscribed, otherwise the last time in the group's
     * state, or 0 when that is absent. The feed id is returned.
     */
    public final int scheduleRequest(SeriesRequestGroup group, int barCount, int startTime) {
        SeriesRequestKey request = group.getRequest();
        NDChartInstrument instrument = request.getInstrument();
        int fromIndex = chartData.getSubscribed() ? lastTimestamp : getValueIndex(group.getState());
        // The group is stored under the feed's id so that onSnapshotResponse and
        // failSnapshotRequests can find it. The request is sent under the same lock, so a reply
        // that comes on another thread before the id is stored waits for it instead of being dropped.
        synchronized (pendingRequests) {
            int id2 = startSnapshotChart(request.getSymbol(), request.getProvider(), request.getResolution(), barCount,
                    fromIndex, startTime, instrument.getField());
            pendingRequests.putGroup(id2, group);
            return id2;
        }
    }

    /**
     * A MarketDataException becomes a null map, which callers in onSnapshotResponse answer with
     * failKeyRequests or treat as a skipped merge.
     */
    public final Map<String, Series> fetchData(SeriesRequestKey request) {
        Map<String, Series> seriesMap;
        try {
            seriesMap = dataSource.loadSeries(request);
        } catch (MarketDataException e) {
            seriesMap = null;
        }
        return seriesMap;
    }

    public final void removeRequest(final MonitorChartRequest chartRequest,
                                    final NDChartInstrument instrument, final String exchange) {
        // Only the request and exchange identify the entry; the instrument argument is not used.
        synchronized (pendingRequests) {
            pendingRequests.removeItem(chartRequest, exchange);
        }
    }

    public final void onSnapshotResponse(final int id, NDChartSnapshotResponse ndChartSnapshotResponse) {
        final SeriesRequestKey request;
        SeriesRequestGroup requestGroup;
        final PriceHistory existing;
        PriceHistory dao;
        final MonitorChartRequest next;
        PriceDataSet result;
        {
            long start = System.currentTimeMillis();
            // An id with no stored group is dropped. The existing state is skipped while
            // subscribed, pollItem removes the request being answered, and peekItem shows whether
            // another waits in the same group.
            synchronized (pendingRequests) {
                requestGroup = pendingRequests.removeGroup(id);
                if (requestGroup == null) {
                    return;
                }
                if (!chartData.getSubscribed()) {
                    existing = requestGroup.getState();
                } else {
                    existing = null;
                }
                request = requestGroup.getRequest();
                dao = requestGroup.getExtra();
                requestGroup.pollItem();
                next = requestGroup.peekItem();
            }
        }
        {
            // No request is left in the group, so the group is removed and the response is merged
            // with the existing state, the group's extra history and the loaded series; while
            // subscribed the series merge may fail.
            if (next == null) {
                synchronized (pendingRequests) {
                    pendingRequests.removeGroupFor(request);
                }
                final Map<String, Series> seriesMap;
                synchronized (getLock()) {
                    seriesMap = fetchData(request);
                }
                if (seriesMap != null) {
                    double[] timestamps = PriceHistory.extractValues("times", seriesMap);
                    if (existing != null && existing.loadSnapshot(ndChartSnapshotResponse, request.getResolution(), timestamps, chartData.getSubscribed()) &&
                            existing.mergeFrom(dao, request.getResolution()) &&
                            (existing.mergeFromSeries(seriesMap, request.getResolution()) || chartData.getSubscribed())) {
                        result = existing.toSnapshot();
                    } else {
                        result = null;
                    }
                    boolean cancelled;
                    synchronized (pendingRequests) {
                        cancelled = pendingRequests.isCancelled(id);
                    }
                    // Ids marked at the follow-up step below are answered from the response alone,
                    // ignoring the merged state, and the mark is then cleared.
                    if (cancelled) {
                        dao = new PriceHistory();
                        if (dao.loadSnapshot(ndChartSnapshotResponse, request.getResolution(), timestamps, chartData.getSubscribed())) {
                            result = dao.toSnapshot();
                        }
                        synchronized (pendingRequests) {
                            pendingRequests.unmarkCancelled(id);
                        }
                    } else if (result == null) {
                        PriceHistory fresh = new PriceHistory();
                        if (fresh.loadSnapshot(ndChartSnapshotResponse, request.getResolution(), timestamps, chartData.getSubscribed()) &&
                                fresh.mergeFrom(dao, request.getResolution()) &&
                                (fresh.mergeFromSeries(seriesMap, request.getResolution()) || chartData.getSubscribed())) {
                            result = fresh.toSnapshot();
                        }
                    }
                    int loadingId;
                    // With no result a larger page is requested, and its id is marked so that its
                    // response takes the cancelled branch above.
                    if (result == null) {
                        synchronized (pendingRequests) {
                            loadingId = scheduleNextRequest(request, seriesMap);
                            pendingRequests.markCancelled(loadingId);
                        }
                    } else {
                        if (ndChartSnapshotResponse.getTimeStamps().length < request.getBarCount() ||
                                ndChartSnapshotResponse.getTimeStamps().length >= 1000) {
                            completedKeys.put(request.toKey(), false);
                        }
                        // The snapshot is complete when no bars are held or the loaded series ends
                        // before the response's first time. When the series reaches it, listeners
                        // are notified and the pending monitor is started. Both timestamp arrays
                        // must be non-empty.
                        if (chartData == null || chartData.getBarsById().isEmpty() ||
                                !(timestamps[timestamps.length - 1] >= ndChartSnapshotResponse.getTimeStamps()[0])) {
                            chartData.setComplete(true);
                        } else {
                            chartData.setComplete(false);
                            notifyListeners(request, result, null);
                            startMonitor(pendingSubscriber, request.getInstrument(), request.getExchange());
                        }
                        if (chartData == null || chartData.getBarsById().isEmpty()) {
                            notifyListeners(request, result, null);
                        }
                    }
                } else {
                    failKeyRequests(request);
                }
            } else {
                // Another request is still waiting, so the response is kept in the extra history
                // and the group is sent again for the rest. Example: 500 points with 100 skipped
                // need 400; 150 already held leaves 250, fetched from the earliest held time.
                if (dao.loadSnapshot(ndChartSnapshotResponse, request.getResolution(), null, false)) {
                    int barCount = next.getPointsCount() - next.getPointsSkip() - dao.size();
                    int startTs = dao.getFirstTime().intValue();
                    request.setBarCount(next.getPointsCount() - next.getPointsSkip());
                    scheduleRequest(requestGroup, barCount, startTs);
                } else {
                    // If the response could not be loaded, the group is dropped and a page sized
                    // from the local series is requested, or every request for the key fails.
                    synchronized (pendingRequests) {
                        pendingRequests.removeGroupFor(request);
                    }
                    final Map<String, Series> seriesMap;
                    synchronized (getLock()) {
                        seriesMap = fetchData(request);
                    }
                    if (seriesMap != null) {
                        scheduleNextRequest(request, seriesMap);
                    } else {
                        failKeyRequests(request);
                    }
                }
            }
        }
    }

    /**
     * Notifies every request waiting on the key. When chartData is connected and a request is
     * given, only that request is notified.
     */
    public final void notifyListeners(SubscriptionKey key, PriceDataSet result, MonitorChartRequest request) {
        List<MonitorChartRequest> items;
        synchronized (pendingRequests) {
            items = pendingRequests.getItemsForKey(key);
            if (chartData.getConnected() && request != null) {
                items = new ArrayList<MonitorChartRequest>();
                items.add(request);
            }
        }
        for (int i = 0; i < items.size(); i++) {
            final MonitorChartRequest chartRequestModel = items.get(i);
            track(new RequestTask<MonitorChartRequest, PriceDataSet>(chartRequestModel,
                    result) {
                @Override
                public void execute(MonitorChartRequest mcr, PriceDataSet pd) {
                    mcr.getCallback().onChartData(mcr, pd);
                }
            });
        }
    }

    /**
     * Callbacks run when the tracker executes them, not during this call.
     */
    public final void track(Action action) {
        dataSource.getTracker().enqueue(action);
    }

    /**
     * Queues a load error for each request still waiting on the key.
     */
    private void failKeyRequests(SubscriptionKey key) {
        final List<MonitorChartRequest> items;
        synchronized (pendingRequests) {
            items = pendingRequests.getItemsForKey(key);
        }
        for (int i = 0; i < items.size(); i++) {
            track(new RequestTask<MonitorChartRequest, PriceDataSet>(items.get(i), null) {
                @Override
                public void execute(MonitorChartRequest mcr, PriceDataSet error) {
                    mcr.getCallback().onChartError(mcr, "Chart data could not be loaded.");
                }
            });
        }
    }

    /**
     * onSnapshotResponse holds this tracker lock around every fetchData call.
     */
    public final Object getLock() {
        return dataSource.getTracker().getLock();
    }
}
