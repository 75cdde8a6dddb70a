/*
 * Keeps an in-memory map of MAKSymbol objects, keyed by symbol code, in front of
 * DumrulDatabaseManager and expires entries by last access. A Timer started in the constructor
 * scans the map every scanPeriod ms and drops entries whose change time is older than ttl.
 * getSymbol and putSymbol stamp the current time on each entry they return or store, so reading a
 * symbol keeps it alive, and a miss in getSymbol loads from the database and caches the result.
 * The scan, getSymbol, putSymbol and remove all synchronize on lockObject, so a scan does not
 * interleave with them.
 */
package com.belmenex.dumrul.symbol;

import com.evrozo.mobile.framework.infrastructure.log.LogType;
import com.evrozo.mobile.framework.infrastructure.log.Logger;
import com.belmenex.dumrul.db.DumrulDatabaseManager;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SymbolCacheManager {
    private final String TAG = "SymbolCacheManager";
    /**
     * Ten minutes in milliseconds: 10 × 60 × 1000 = 600000.
     */
    private final long DEFAULT_TTL_TIME = 10 * 60 * 1000;
    /**
     * One minute in milliseconds, the default gap between eviction scans.
     */
    private final int GC_SCAN_PERIOD = 1000 * 60;
    private Timer timer;
    private long ttl = DEFAULT_TTL_TIME;
    private long scanPeriod = GC_SCAN_PERIOD;
    private HashMap<String, MAKSymbol> symbolCache;
    private Logger logger;
    private DumrulDatabaseManager dumrulDatabaseManager;
    private final Object lockObject = new Object();

    @Inject
    public SymbolCacheManager(DumrulDatabaseManager dumrulDatabaseManager, Logger logger) {
        symbolCache = new HashMap<>();
        this.logger = logger;
        this.dumrulDatabaseManager = dumrulDatabaseManager;
        timer = new Timer();
        startService();
    }

    private void startService() {
        // The first scan runs at once (delay 0) and then every scanPeriod ms on the timer's own
        // thread.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                synchronized (lockObject) {
                    logger.log(LogType.INFO, TAG, "GC started");
                    // Keys are collected first and removed in a second loop, because removing from
                    // a HashMap while iterating its keySet throws ConcurrentModificationException.
                    ArrayList<String> keyToRemove = new ArrayList<>();
                    long currentTime = new Date().getTime();

                    for (String key : symbolCache.keySet()) {
                        // Example with the default ttl: an entry stamped 600001 ms before the scan
                        // is removed, while one stamped exactly 600000 ms before is kept, because
                        // the test is strictly greater.
                        if (currentTime - symbolCache.get(key).getChangeTime() > ttl)
                            keyToRemove.add(key);
                    }

                    for (String key : keyToRemove) {
                        symbolCache.remove(key);
                        logger.log(LogType.INFO, TAG, String.format("Key removed %s", key));
                    }
                    logger.log(LogType.INFO, TAG, "GC finished");
                }
            }
        }, 0, scanPeriod);
    }

    public MAKSymbol getSymbol(String symbolCode) {
        synchronized (lockObject) {
            MAKSymbol symbol;
            if (hasSymbol(symbolCode)) {
                symbol = symbolCache.get(symbolCode);
                // A hit refreshes the change time, so a symbol that is read often stays cached
                // past ttl.
                symbol.setChangeTime(Calendar.getInstance().getTimeInMillis());
                return symbol;
            }

            symbol = dumrulDatabaseManager.getSymbol(symbolCode);
            if (symbol != null) {
                symbol.setChangeTime(Calendar.getInstance().getTimeInMillis());
                // The entry is stored under the loaded symbol's own code. A null database result
                // is not cached, so each later request for that code goes to the database again.
                symbolCache.put(symbol.getSymbolCode(), symbol);
                return symbol;
            }
            return null;
        }
    }

    public boolean hasSymbol(String symbolCode) {
        return symbolCache.containsKey(symbolCode);
    }

    public void putSymbol(MAKSymbol symbol) {
        synchronized (lockObject) {
            symbol.setChangeTime(Calendar.getInstance().getTimeInMillis());
            symbolCache.put(symbol.getSymbolCode(), symbol);
        }
    }

    public void remove(MAKSymbol symbol) {
        synchronized (lockObject) {
            symbolCache.remove(symbol.getSymbolCode());
            // Deletes the symbol from the database as well as from the cache.
            dumrulDatabaseManager.deleteObjectsBy("symbolCode", symbol.getSymbolCode(), MAKSymbol.class);
        }
    }

    public void setScanPeriod(long scanPeriod) {
        // Values under 1000 ms are logged and ignored, and the current timer keeps running.
        if (scanPeriod < 1000) {
            logger.log(LogType.WARNING, TAG, String.format("scanPeriod değeri 1 saniyeden az olamaz. Girilen değer: %s", scanPeriod));
            return;
        }
        this.scanPeriod = scanPeriod;
        // A cancelled Timer takes no new tasks, so a fresh Timer is made before rescheduling. When
        // ttl is -1 or below, no timer is started and eviction stops.
        timer.cancel();
        if (ttl > -1) {
            timer = new Timer();
            startService();
        }
    }

    public void setTTL(long ttl) {
        // Changing ttl restarts the scan at once. Example: setTTL(-1) stops scanning, so entries
        // never expire, and setTTL(0) removes, at each scan, every entry stamped at least 1 ms
        // earlier.
        this.ttl = ttl;
        timer.cancel();
        if (ttl > -1) {
            timer = new Timer();
            startService();
        }
    }
}
