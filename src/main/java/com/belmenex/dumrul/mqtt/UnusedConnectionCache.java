/*
 * Holds idle MQTT connections keyed by URL for a short grace period so they can be handed out
 * again instead of reopened, and disconnects those left unclaimed. add() stores a connection with
 * the current time, get() or releaseCache() takes it back out, and a Timer task started from the
 * constructor scans the map every 2000 ms and evicts items older than 5000 ms. Every map access,
 * the timer's included, runs under lockObject because HashMap is not thread-safe.
 */
package com.belmenex.dumrul.mqtt;

import com.evrozo.mobile.framework.infrastructure.log.LogType;
import com.evrozo.mobile.framework.infrastructure.log.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UnusedConnectionCache {

    private static final String TAG = UnusedConnectionCache.class.getSimpleName();

    private static final long DEFAULT_TTL_TIME_IN_SECONDS = 5;
    private static final long DEFAULT_TTL_TIME = DEFAULT_TTL_TIME_IN_SECONDS * 1000;
    private static final int GC_SCAN_PERIOD = 2000; // ms

    private final Object lockObject = new Object();
    private HashMap<String, ConnectionCacheItem> connectionCache;
    private Timer timer;
    private Logger logger;

    @Inject
    public UnusedConnectionCache(Logger logger) {

        this.connectionCache = new HashMap<>();
        this.logger = logger;

        this.timer = new Timer();
        this.startService();
    }

    private void startService() {
        this.timer.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {

                synchronized (lockObject) {

                    ArrayList<String> deleteKeyList = new ArrayList<>();
                    long currentTime = new Date().getTime();

                    // Keys are collected first and removed in a second loop, because removing from
                    // the HashMap while iterating its keySet would throw
                    // ConcurrentModificationException.
                    for (String key : connectionCache.keySet()) {
                        ConnectionCacheItem item = connectionCache.get(key);

                        // Age is counted from when the item was added and must strictly exceed
                        // 5000 ms: an item added 1000 ms after the timer started is checked at
                        // 2000, 4000 and 6000 (age exactly 5000, kept) and evicted at the 8000 ms
                        // scan.
                        if (item != null &&
                                currentTime - item.changeTime > DEFAULT_TTL_TIME) {

                            deleteKeyList.add(key);
                        }
                    }

                    for (String key : deleteKeyList) {
                        ConnectionCacheItem item = connectionCache.remove(key);
                        // Inactive connections are only dropped from the map; active ones are also
                        // disconnected.
                        if (item != null && item.connection.isActive()) {
                            item.connection.disconnectClient(false);
                        }
                    }
                }
            }
        }, 0, GC_SCAN_PERIOD);
    }

    public void add(String connectionUrl, Connection connection) {

        synchronized (lockObject) {
            // Putting an existing URL replaces its item, so the timestamp restarts and the 5
            // second countdown begins again.
            this.connectionCache.put(connectionUrl, new ConnectionCacheItem(connection));
            logger.log(LogType.INFO, TAG, String.format("ANALIST: BAGLANTI %s SANIYE BOYUNCA KULLANILMAZSA KAPATILACAK - %s",
                    DEFAULT_TTL_TIME_IN_SECONDS, connectionUrl));
        }
    }

    public void emptyCache() {
        synchronized (lockObject) {
            this.connectionCache.clear();
        }
    }

    public Connection get(String connectionUrl) {
        synchronized (lockObject) {
            // Removing on lookup hands the connection to the caller and takes it out of the
            // timer's reach, so it cannot be evicted while in use; a miss returns null.
            ConnectionCacheItem item = this.connectionCache.remove(connectionUrl);
            if (item != null) {
                this.logger.log(LogType.INFO, TAG, String.format("ANALIST: BAGLANTI TEKRAR KULLANILDI - %s", connectionUrl));
                return item.connection;
            }
        }
        return null;
    }

    public void releaseCache(String connectionUrl) {

        synchronized (lockObject) {
            ConnectionCacheItem item = this.connectionCache.remove(connectionUrl);
            if (item != null) {
                this.logger.log(LogType.INFO, TAG, String.format("ANALIST: BAGLANTI TEKRAR KULLANILDI - %s", connectionUrl));
            }
        }
    }

    public static class ConnectionCacheItem {
        private Connection connection;
        private long changeTime;

        public ConnectionCacheItem(Connection connection) {
            this.connection = connection;
            this.changeTime = new Date().getTime();
        }
    }
}
