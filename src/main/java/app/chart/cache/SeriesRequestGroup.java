/*
 * Queues chart requests for one SeriesRequestKey in arrival order, along with an optional cached
 * PriceHistory and a fresh one in extra. addItem and removeItem return the count left, which
 * SeriesRequestManager uses to decide when a group starts a request and when it is dropped.
 */
package app.chart.cache;

import java.util.ArrayList;
import java.util.List;

/**
 * The chart requests waiting on one series request.
 */
public class SeriesRequestGroup {

    public final SeriesRequestKey request;
    /**
     * May be null. SeriesRequestManager.addItem passes the cached snapshot, if one was taken.
     */
    public final PriceHistory state;
    public final List<com.veldefen.atas.framework.markets.monitor.MonitorChartRequest> pendingItems;
    public final PriceHistory extra;

    public SeriesRequestGroup(SeriesRequestKey key, PriceHistory state) {
        this.request = key;
        this.state = state;
        this.pendingItems = new ArrayList<com.veldefen.atas.framework.markets.monitor.MonitorChartRequest>();
        // Always a new empty history, independent of state.
        this.extra = new PriceHistory();
    }

    public PriceHistory getState() {
        return state;
    }

    /**
     * Removes and returns the oldest request, or null when the queue is empty. peekItem returns
     * the same request without removing it.
     */
    public com.veldefen.atas.framework.markets.monitor.MonitorChartRequest pollItem() {
        if (pendingItems.size() > 0) {
            return pendingItems.remove(0);
        }
        return null;
    }

    public SeriesRequestKey getRequest() {
        return request;
    }

    public com.veldefen.atas.framework.markets.monitor.MonitorChartRequest peekItem() {
        if (pendingItems.size() > 0) {
            return pendingItems.get(0);
        }
        return null;
    }

    public int removeItem(com.veldefen.atas.framework.markets.monitor.MonitorChartRequest item) {
        int index = 0;
        // Loop through items and remove matching item
        while (index < pendingItems.size()) {
            // Matches by identity, not equals, and removes at most one occurrence. An absent item
            // only yields the current size.
            if (pendingItems.get(index) == item) {
                pendingItems.remove(index);
                break;
            }
            ++index;
        }
        return pendingItems.size();
    }

    public int addItem(com.veldefen.atas.framework.markets.monitor.MonitorChartRequest item) {
        this.pendingItems.add(item);
        return pendingItems.size();
    }

    public PriceHistory getExtra() {
        return extra;
    }
}
