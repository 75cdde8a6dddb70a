/*
 * Keeps objects in a HashMap for a limited lifetime: setObject stores a value together with a ttl
 * in seconds and a creation timestamp, and getCacheObject checks the entry's age on every read,
 * removing it and returning null once it is older than its ttl. Writes, reads and
 * clearMemmoryCache all synchronize on one lock object, and setObject never overwrites a key that
 * is already present.
 */
package com.evrozo.mobile.framework.data.storage;

import androidx.annotation.MainThread;

import com.evrozo.mobile.framework.infrastructure.log.LogType;
import com.evrozo.mobile.framework.infrastructure.log.Logger;

import java.util.Date;
import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@MainThread
public class DefaultInMemoryCacheTTL implements TtlKeyValueStorage {
    private HashMap<String, CacheItem> cache = null;

    private final Object lock = new Object();
    private Logger logger;

    @Inject
    public DefaultInMemoryCacheTTL(Logger logger) {
        cache = new HashMap<>();
        this.logger = logger;
    }

    private void putNewItem(String key, Object value, long ttl) {
        synchronized (lock) {
            // A key already present keeps its old value and its old timer, so replacing an entry
            // means deleting the key first.
            if (!cache.containsKey(key)) {
                CacheItem newItem = new CacheItem(value, ttl);
                cache.put(key, newItem);

                logger.log(LogType.INFO, "InMemoryCacheTTL", String.format("Data created %s", key));
            }
        }
    }

    public void clearMemmoryCache(){
        synchronized (lock) {
            if(cache != null)
                cache.clear();

            logger.log(LogType.INFO, "InMemoryCacheTTL", "Cache removed all");
        }
    }

    @Override
    public void delete(String key) {
        cache.remove(key);
    }

    @Override
    public <T> T getCacheObject(String key, Class<T> clazz, T defaultValue) {
        synchronized (lock) {
            // A missing key returns defaultValue, but an expired key returns null rather than the
            // default.
            if (cache.containsKey(key)) {
                CacheItem item = cache.get(key);

                long currentTime = new Date().getTime();
                long ttl = 0;

                // The ttl is held in seconds while timestamps are in milliseconds, so a ttl of 60
                // becomes 60000 ms here.
                if (item != null)
                    ttl = item.getTtl() * 1000;

                // Expired entries are removed and reported as missing
                if (item == null || (currentTime - item.getChangeTime()) > ttl) {
                    logger.log(LogType.INFO, "InMemoryCacheTTL", String.format("Cache data remove key %s", key));
                    cache.remove(key);
                    return null;
                } else {
                    // For example, an entry stored at time t with ttl 60 and read at t+45000 ms
                    // gives (60000-45000)/1000 = 15 seconds left. At t+61000 the entry is evicted
                    // instead, while an age of exactly 60000 ms still counts as live.
                    long remainingSeconds = (ttl - (currentTime - item.getChangeTime())) / 1000;

                    logger.log(LogType.INFO, "InMemoryCacheTTL", String.format("Cache key %s, remaining time %s", key, String.valueOf(remainingSeconds)));
                    // The cast is unchecked, so a value of another type only fails with
                    // ClassCastException where the caller uses it as T.
                    return (T) item.value;
                }
            } else {
                return defaultValue;
            }
        }
    }

    @Override
    public boolean hasKey(String key) {
        return cache.containsKey(key);
    }

    @Override
    public void setObject(String key, long ttl, Object object) {
        putNewItem(key, object, ttl);
    }

    public class CacheItem {
        private Object value;
        private long changeTime;
        private long ttl;

        public CacheItem(Object value, long ttl) {
            this.value = value;
            this.ttl = ttl;
            changeTime = new Date().getTime();
        }

        public long getChangeTime() {
            return changeTime;
        }

        public Object getItem() {
            return value;
        }

        public long getTtl() {
            return ttl;
        }

        public void update(Object value) {
            this.value = value;
            changeTime = new Date().getTime();
        }
    }
}
