/*
 * Caches one PriceHistory per symbol, feed and timescale, keyed by SubscriptionKey.join. Both
 * methods lock the cache instance. An entry can be taken only once, because takeEntry removes it.
 */
package app.chart.cache;

import app.chart.model.SubscriptionKey;
import com.veldefen.atas.framework.markets.ChartData2;

import java.util.HashMap;
import java.util.Map;

public class SnapshotCache {

    public final Map<String, PriceHistory> cache = new HashMap<String, PriceHistory>();

    public synchronized PriceHistory takeEntry(String symbol, String feed, int timescale) {
        String key = SubscriptionKey.join(symbol, feed, timescale);
        return cache.remove(key);
    }

    /**
     * The timescale doubles as the ohlcUpdate argument. A timescale of 0 therefore leaves opens,
     * highs and lows as the empty arrays from the constructor, while closes, volumes and times are
     * filled.
     */
    public synchronized boolean addIfAbsent(ChartData2 data) {
        String key = SubscriptionKey.join(data.getSymbol(), data.getFeedName(), data.getTimeScale());

        if (cache.containsKey(key)) {
            return false;
        }

        PriceHistory entry = new PriceHistory();
        entry.mergeFromSeries(data.getDataCopy(), data.getTimeScale());
        cache.put(key, entry);
        return true;
    }
}
