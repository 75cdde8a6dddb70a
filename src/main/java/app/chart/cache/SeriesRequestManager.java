/*
 * Keeps two views of outstanding chart requests, both keyed by SubscriptionKey.join of symbol,
 * exchange and time scale. requestItemsByKey lists every request, and requestsByKey maps each key
 * to the SeriesRequestGroup that drives one series request. A third index, requestsById, is filled
 * by putGroup once a request id is known and emptied by removeGroup or getItemsForId. addItem and
 * removeItem keep the first two maps in step, while cancelled ids are kept apart and no other
 * method reads them.
 */
package app.chart.cache;

import android.util.SparseArray;

import app.chart.model.SubscriptionKey;

import com.veldefen.common.NDChartInstrument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Groups chart requests by symbol, exchange and time scale so that only the first request for a
 * key starts a series request, and tracks cancelled request ids.
 */
public class SeriesRequestManager {

    public final Map<String, SeriesRequestGroup> requestsByKey = new HashMap<String, SeriesRequestGroup>();
    public final Map<String, List<com.veldefen.atas.framework.markets.monitor.MonitorChartRequest>> requestItemsByKey =
            new HashMap<String, List<com.veldefen.atas.framework.markets.monitor.MonitorChartRequest>>();
    /**
     * Maps series request ids to groups. Dropping a group from requestsByKey does not remove it
     * here.
     */
    public final SparseArray<SeriesRequestGroup> requestsById = new SparseArray<SeriesRequestGroup>();
    public final Set<Integer> cancelledRequestIds = new HashSet<Integer>();

    /**
     * Removes the request by identity, scanning from the end of the list, and drops the list once
     * it is empty. It then removes the request from its group and drops the group from
     * requestsByKey when the group is empty.
     */
    public void removeItem(com.veldefen.atas.framework.markets.monitor.MonitorChartRequest request, String exchange) {
        String key = SubscriptionKey.join(request.getSymbol(), exchange, request.getTimeScale());
        List<com.veldefen.atas.framework.markets.monitor.MonitorChartRequest> items = this.requestItemsByKey.get(key);
        if (items != null) {
            for (int i = items.size() - 1; i >= 0; --i) {
                if (items.get(i) == request) {
                    items.remove(i);
                    break;
                }
            }
            if (items.size() == 0) {
                this.requestItemsByKey.remove(key);
            }
        }
        SeriesRequestGroup group = this.findGroup(request.getSymbol(), exchange, request.getTimeScale());
        if (group != null && group.removeItem(request) == 0) {
            this.removeGroupFor(group.getRequest());
        }
    }

    public void unmarkCancelled(Integer requestId) {
        this.cancelledRequestIds.remove(requestId);
    }

    /**
     * Adds a request; returns its group only when it is the first request of that group.
     */
    public SeriesRequestGroup addItem(com.veldefen.atas.framework.markets.monitor.MonitorChartRequest request, NDChartInstrument instrument,
                                      String exchange, SnapshotCache cache, boolean skipCacheFill) {
        String key = SubscriptionKey.join(request.getSymbol(), exchange, request.getTimeScale());
        List<com.veldefen.atas.framework.markets.monitor.MonitorChartRequest> items = this.requestItemsByKey.get(key);
        if (items == null) {
            items = new ArrayList<com.veldefen.atas.framework.markets.monitor.MonitorChartRequest>();
            this.requestItemsByKey.put(key, items);
        }
        // The request is always appended here, even when it is not the first for its key.
        items.add(request);
        SeriesRequestGroup group = this.findGroup(request.getSymbol(), exchange, request.getTimeScale());
        // Only the first request for a key creates a group. Its bar count and cached snapshot come
        // from this request, and later requests join with those settings.
        if (group == null) {
            // Requests at least 200 bars. For example, 150 points and 0 skipped give 200, while 400 points
            // and 50 skipped give 350.
            int bucket = request.getPointsCount() - request.getPointsSkip();
            int barCount;
            if (bucket < 200) {
                barCount = 200;
            } else {
                barCount = bucket;
            }
            SeriesRequestKey requestKey = new SeriesRequestKey(instrument, request.getSymbol(), exchange,
                    request.getTimeScale(), barCount);
            PriceHistory state = null;
            // With skipCacheFill the group starts with a null state. Otherwise state is whatever
            // takeEntry returns for the key's symbol, exchange and depth.
            if (!skipCacheFill) {
                state = cache.takeEntry(requestKey.getSymbol(), requestKey.getExchange(), requestKey.getDepth());
            }
            group = this.createGroup(requestKey, state);
        }
        // Example: the first add returns 1, so the group is returned and the caller can start the
        // request; a second add returns 2 and yields null.
        if (group.addItem(request) > 1) {
            return null;
        }
        return group;
    }

    /**
     * Consumes the id mapping, so a second call with the same id gets the immutable empty list.
     */
    public List<com.veldefen.atas.framework.markets.monitor.MonitorChartRequest> getItemsForId(int requestId) {
        SeriesRequestGroup group = this.removeGroup(requestId);
        return group == null ? Collections.emptyList() : this.getItemsForKey((SubscriptionKey) group.getRequest());
    }

    /**
     * Scans every list and keeps requests whose time scale equals the key's depth and whose symbol
     * matches; the exchange is not compared. It returns a new mutable list when any key exists,
     * else the shared immutable empty list.
     */
    public List<com.veldefen.atas.framework.markets.monitor.MonitorChartRequest> getItemsForKey(SubscriptionKey key) {
        List<com.veldefen.atas.framework.markets.monitor.MonitorChartRequest> filtered;
        if (this.requestItemsByKey.size() > 0) {
            filtered = new ArrayList<com.veldefen.atas.framework.markets.monitor.MonitorChartRequest>();
            Iterator<List<com.veldefen.atas.framework.markets.monitor.MonitorChartRequest>> iter =
                    this.requestItemsByKey.values().iterator();
            while (iter.hasNext()) {
                List<com.veldefen.atas.framework.markets.monitor.MonitorChartRequest> chartRequests = iter.next();
                for (int i = 0; i < chartRequests.size(); ++i) {
                    com.veldefen.atas.framework.markets.monitor.MonitorChartRequest entry = chartRequests.get(i);
                    if (entry.getTimeScale() == key.getDepth()
                            && entry.getSymbol().equals(key.getSymbol())) {
                        filtered.add(entry);
                    }
                }
            }
        } else {
            filtered = Collections.emptyList();
        }
        return filtered;
    }

    /**
     * Replaces any group already stored under the same key; the group is not added to
     * requestsById.
     */
    public SeriesRequestGroup createGroup(SeriesRequestKey request, PriceHistory state) {

        SeriesRequestGroup group = new SeriesRequestGroup(request, state);
        String key = SubscriptionKey.join(request.getSymbol(), request.getExchange(), request.getDepth());
        this.requestsByKey.put(key, group);
        return group;
    }

    public void putGroup(int requestId, SeriesRequestGroup group) {
        this.requestsById.put(requestId, group);
    }

    /**
     * Returns null for an unknown id.
     */
    public SeriesRequestGroup removeGroup(int requestId) {
        SeriesRequestGroup group = this.requestsById.get(requestId);
        this.requestsById.remove(requestId);
        return group;
    }

    public void markCancelled(Integer requestId) {
        this.cancelledRequestIds.add(requestId);
    }

    public boolean isCancelled(Integer requestId) {
        return this.cancelledRequestIds.contains(requestId);
    }

    /**
     * Touches only requestsByKey; requestItemsByKey and requestsById keep their entries.
     */
    public void removeGroupFor(SeriesRequestKey request) {
        String key = SubscriptionKey.join(request.getSymbol(), request.getExchange(), request.getDepth());
        this.requestsByKey.remove(key);
    }

    public final SeriesRequestGroup findGroup(String symbol, String exchange, int timeScale) {
        String key = SubscriptionKey.join(symbol, exchange, timeScale);
        return this.requestsByKey.get(key);
    }
}
