/*
 * Loads the app's startup configuration ("disco" then "topach") from remote services, with a JSON
 * file cache as a fallback, and on first run fills the local database with reference data
 * (symbols, markets, members, sectors, exchanges and more). Network calls report back through
 * ResponseListener callbacks, and each init variant chains them in a fixed order: discovery first,
 * then topach, then reference data. When no undeleted symbols are stored yet, all eight reference
 * requests run in parallel and an AbortableCountDownLatch waits for them. Otherwise the listener
 * is told at once and the same data is refreshed in the background on a six-thread pool. The
 * token, cached JSON objects, current listener and last started call are held as shared instance
 * state.
 */
package com.belmenex.dumrul;

import com.google.gson.JsonObject;
import com.evrozo.mobile.framework.data.storage.FileStorage;
import com.evrozo.mobile.framework.data.storage.StorageManager;
import com.evrozo.mobile.framework.data.transformation.JsonObjectSerializer;
import com.evrozo.mobile.framework.infrastructure.log.LogType;
import com.evrozo.mobile.framework.infrastructure.log.Logger;
import com.belmenex.dumrul.db.DumrulDatabaseManager;
import com.belmenex.dumrul.rest.converter.MAKSymbolModifier;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.Exchange;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.Market;
import com.belmenex.dumrul.rest.models.MarketCategory;
import com.belmenex.dumrul.rest.models.MarketViop;
import com.belmenex.dumrul.rest.models.Member;
import com.belmenex.dumrul.rest.models.Sector;
import com.belmenex.dumrul.rest.models.exception.InitializationException;
import com.belmenex.dumrul.rest.models.exception.InitializationStep;
import com.belmenex.dumrul.rest.models.underlying.UnderlyingClassification;
import com.belmenex.dumrul.rest.models.underlying.UnderlyingClassificationResponse;

import dagger.Lazy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Response;

/**
 * One instance is shared through dependency injection, so the token, cached JSON and listener seen
 * by every caller are the same fields.
 */
@Singleton
public class DumrulManager {

    private static final String TAG = "DumrulManager";

    // Minimum time between two token refreshes.
    private static final long CONSECUTIVE_REQUEST_INTERVAL = 30_000L;

    /**
     * The initializer is injected as a Lazy and resolved with get() only when a request is made,
     * so service setup is deferred until the first init or request call.
     */
    @Inject
    DumrulManager(StorageManager storageManager, Lazy<DumrulInitializer> dumrulInitializer, DumrulDatabaseManager dumrulDatabaseManager, Logger logger, MAKSymbolModifier makSymbolModifier, TokenRefresher tokenRefresher) {
        this.dumrulInitializer = dumrulInitializer;
        this.dbManager = dumrulDatabaseManager;
        this.logger = logger;
        this.symbolModifier = makSymbolModifier;
        this.storageManager = storageManager;
        this.tokenRefresher = tokenRefresher;

        // Without a StorageManager, fileStorage stays null; every load helper then returns null,
        // and every save or delete helper does nothing, so offline fallbacks simply find no cache.
        if(this.storageManager != null)
        {
            fileStorage = this.storageManager.getFileStorage();
        }
    }

    /**
     * Holds only the most recently started call; each request method overwrites it, so when eight
     * calls are fired together only the last one can be cancelled here.
     */
    private Call activeCall;
    /**
     * Created fresh for each first-run reference download in processTopachResult; the request
     * callbacks count it down on success or abort it with the failing step's exception.
     */
    private AbortableCountDownLatch countDownLatch;
    /**
     * Runs database inserts off the callback thread, the background refresh tasks and the
     * synchronous discovery request; with six threads, the seven tasks from startExtraTasks cannot
     * all start at once.
     */
    private final ExecutorService executorService = Executors.newFixedThreadPool(6);
    private final Lazy<DumrulInitializer> dumrulInitializer;
    private final DumrulDatabaseManager dbManager;
    private final Logger logger;
    private final MAKSymbolModifier symbolModifier;
    private List<MarketCategory> marketCategories;
    /**
     * The listener of the latest init call; processTopachResult sets it to null after notifying
     * it, so a second completion or failure is never reported for the same init.
     */
    private DumrulInitListener listener;
    private JsonObject discovery;
    private JsonObject topach;
    /**
     * Kept non-null by setToken, so reAuthenticate can call equals on it safely.
     */
    private String token = "";
    private Calendar serverTime = Calendar.getInstance();

    private StorageManager storageManager = null;
    private FileStorage fileStorage = null;
    private String discoFile = "disco";
    private String topachFie = "topach";
    private final TokenRefresher tokenRefresher;
    /**
     * System.nanoTime value of the last refresh attempt, whether or not it produced a token; zero
     * until the first attempt.
     */
    private long lastTokenRefreshTime = 0;

    /**
     * Guards lazy loading in getDiscovery and the whole synchronous discovery request, so a reader
     * waits while initDiscoSynchronous is in progress instead of reading a half-finished state.
     */
    private final Object discoLock = new Object();

    /**
     * Lazily falls back to the cached topach file on first access; unlike getDiscovery this is not
     * synchronized, so two threads may both read the file.
     */
    public JsonObject getTopach() {
        if(this.topach == null)
        {
            this.topach = loadTopachResult();
        }
        return topach;
    }

    public void setTopach(JsonObject topach) {
        this.topach = topach;
    }

    public List<MarketCategory> getMarketCategories() {
        return marketCategories;
    }

    public void setMarketCategories(List<MarketCategory> marketCategories) {
        this.marketCategories = marketCategories;
    }

    /**
     * Returns the in-memory discovery if present, otherwise reads the cached file once and keeps
     * it; null when neither exists.
     */
    public JsonObject getDiscovery() {
        synchronized (discoLock) {
            if (this.discovery == null) {
                this.discovery = loadDiscoveryResult();
            }
            return this.discovery;
        }
    }

    public void setDiscovery(JsonObject discovery) {
        this.discovery = discovery;
    }

    public Calendar getServerTime()
    {
        return serverTime;
    }

    /**
     * Reads the "disco.json" file from the documents directory; returns null when file storage is
     * unavailable, and otherwise whatever loadFile gives back.
     */
    private JsonObject loadDiscoveryResult() {
        if (fileStorage != null) {
            logger.log(LogType.INFO, "loadDiscoveryResult", "Cached Discovery result used.");
            return fileStorage.loadFile(JsonObject.class, new JsonObjectSerializer(), storageManager.getDocumentsDir(), discoFile, "json");
        }
        return null;
    }

    /**
     * A null discovery is only logged and never overwrites the existing cache file, so a bad
     * response keeps the last good copy on disk.
     */
    private void saveDiscoveryResult(JsonObject discovery)
    {
        if(discovery == null)
        {
            logger.log(LogType.INFO, "saveDiscoveryResult", "Discovery null");
        }
        if(discovery != null && fileStorage != null)
        {
            fileStorage.saveFile(discovery, new JsonObjectSerializer(), storageManager.getDocumentsDir(),discoFile, "json");
            logger.log(LogType.INFO, "saveDiscoveryResult", "Discovery result saved");
        }
    }

    /**
     * Same cache lookup as for discovery, but for the "topach" file name with the json extension.
     */
    private JsonObject loadTopachResult()
    {
        if(fileStorage != null)
        {
            logger.log(LogType.INFO, "loadTopachResult", "Cached Topach result used.");
            return fileStorage.loadFile(JsonObject.class, new JsonObjectSerializer(), storageManager.getDocumentsDir(), topachFie, "json");
        }
        return null;
    }

    /**
     * Like saveDiscoveryResult, a null value is logged and leaves the cached file untouched.
     */
    private void saveTopachResult(JsonObject topach)
    {
        if(topach == null)
        {
            logger.log(LogType.INFO, "saveDiscoveryResult", "Topach null");
        }
        if(topach != null && fileStorage != null)
        {
            fileStorage.saveFile(topach, new JsonObjectSerializer(), storageManager.getDocumentsDir(), topachFie, "json");
            logger.log(LogType.INFO, "saveTopachResult", "Topach result saved");
        }
    }

    /**
     * Removes only the cached topach file; the in-memory topach field keeps its value.
     */
    public void deleteTopachResult()
    {
        if(fileStorage != null)
        {
            logger.log(LogType.INFO, "deleteTopachResult", "Cached Topach result will be deleted.");
            fileStorage.deleteFile(storageManager.getDocumentsDir(), topachFie, "json");
        }
    }

    public String getToken() {
        return this.token;
    }

    /**
     * Null is stored as an empty string, so getToken never returns null.
     */
    public void setToken(String token) {
        this.token = token;
        if (token == null) {
            this.token = "";
        }
    }

    /**
     * Cancels only the latest call, and only once it has been executed. A first-run load that is
     * still waiting is aborted, since a cancelled call never counts down.
     */
    public void cancelHtppCalls() {
        // isExecuted guards against cancelling a call that has not been started yet.
        if (this.activeCall != null && this.activeCall.isExecuted()) {
            this.activeCall.cancel();
        }
        if (this.countDownLatch != null) {
            this.countDownLatch.abort(new InitializationException(InitializationStep.GET_TOPACH, new Exception("Operation cancelled")));
        }
    }

    /**
     * Full init: fetches discovery, then continues through requestTopach, which may trigger the
     * first-run reference data download in processTopachResult.
     */
    public void init(String disco, String token, final DumrulInitListener listener) {
        this.listener = listener;
        setToken(token);
        // On failure the cached discovery is used if one exists, and the flow continues to topach
        // as if the request had succeeded; only with no cache does the listener get a
        // GET_DISCOVERY failure.
        this.activeCall = this.dumrulInitializer.get().getDiscoveryService().requestDiscovery(disco, new ResponseListener<JsonObject>() {
            public void onFail(String message, Throwable t) {
                JsonObject disco = loadDiscoveryResult();
                if(disco != null)
                {
                    setDiscovery(disco);
                    requestTopach();
                    return;
                }
                if (DumrulManager.this.listener == null) {
                    return;
                }
                DumrulManager.this.listener.onInitFail(new InitializationException(InitializationStep.GET_DISCOVERY, t));
            }

            public void onSuccess(JsonObject jsonObject) {
                // The fresh discovery is written to disk before being kept in memory, so a later
                // offline start can fall back to it.
                saveDiscoveryResult(jsonObject);
                DumrulManager.this.setDiscovery(jsonObject);
                requestTopach();
            }
        });
    }

    /**
     * Lighter init: fetches discovery and topach only, then completes without checking or
     * downloading symbol reference data.
     */
    public void initBasic(String disco, String token, final DumrulInitListener listener) {
        this.listener = listener;
        setToken(token);
        this.activeCall = this.dumrulInitializer.get().getDiscoveryService().requestDiscovery(disco, new ResponseListener<JsonObject>() {
            public void onFail(String message, Throwable t) {
                JsonObject disco = loadDiscoveryResult();
                if(disco != null)
                {
                    setDiscovery(disco);
                    // Offline branch: with a cached discovery, topach is still requested over the
                    // network, and its own failure falls back to the cached topach file in turn.
                    DumrulManager.this.activeCall = DumrulManager.this.dumrulInitializer.get().getTopachService().requestTopach(new ResponseListener<JsonObject>() {
                        public void onFail(String message, Throwable t) {
                            JsonObject topach = loadTopachResult();
                            if (topach != null) {
                                setTopach(topach);
                                DumrulManager.this.listener.onInitComplete();
                                return;
                            }
                            if (DumrulManager.this.listener == null) {
                                return;
                            }
                            DumrulManager.this.listener.onInitFail(new InitializationException(InitializationStep.GET_TOPACH, t));
                        }

                        public void onSuccess(JsonObject jsonObject) {
                            if (DumrulManager.this.listener == null) {
                                return;
                            }
                            if (jsonObject != null) {
                                setTopach(jsonObject);
                                saveTopachResult(jsonObject);
                                DumrulManager.this.listener.onInitComplete();
                                return;
                            }
                            // A successful but empty topach response is routed to onFail, so the
                            // cached topach file is tried before the init is reported as failed.
                            onFail("Topacj is Null", new Exception("Topach is null"));
                        }
                    });
                    return;
                }
                if (DumrulManager.this.listener == null) {
                    return;
                }
                DumrulManager.this.listener.onInitFail(new InitializationException(InitializationStep.GET_DISCOVERY, t));
            }

            public void onSuccess(final JsonObject jsonObject) {
                saveDiscoveryResult(jsonObject);
                DumrulManager.this.setDiscovery(jsonObject);
                // The same topach handling as the offline branch, repeated for the case where
                // discovery arrived from the network.
                DumrulManager.this.activeCall = DumrulManager.this.dumrulInitializer.get().getTopachService().requestTopach(new ResponseListener<JsonObject>() {
                    public void onFail(String message, Throwable t) {
                        JsonObject topach = loadTopachResult();
                        if (topach != null) {
                            setTopach(topach);
                            DumrulManager.this.listener.onInitComplete();
                            return;
                        }
                        if (DumrulManager.this.listener == null) {
                            return;
                        }
                        DumrulManager.this.listener.onInitFail(new InitializationException(InitializationStep.GET_TOPACH, t));
                    }

                    public void onSuccess(JsonObject jsonObject) {
                        if (DumrulManager.this.listener == null) {
                            return;
                        }
                        if (jsonObject != null) {
                            setTopach(jsonObject);
                            saveTopachResult(jsonObject);
                            DumrulManager.this.listener.onInitComplete();
                            return;
                        }
                        onFail("Topacj is Null", new Exception("Topach is null"));
                    }
                });
            }
        });
    }

    /**
     * Fetches and caches only the discovery document; unlike init there is no cache fallback, so
     * any failure goes straight to the listener as GET_DISCOVERY.
     */
    public void initDisco(String disco, final DumrulInitListener listener) {
        this.listener = listener;
        this.activeCall = this.dumrulInitializer.get().getDiscoveryService().requestDiscovery(disco, new ResponseListener<JsonObject>() {
            public void onFail(String message, Throwable t) {
                logger.log(LogType.WARNING, TAG, "initDisco metodunda hata.", t);
                DumrulManager.this.listener.onInitFail(new InitializationException(InitializationStep.GET_DISCOVERY, t));
            }

            public void onSuccess(JsonObject jsonObject) {
                saveDiscoveryResult(jsonObject);
                DumrulManager.this.setDiscovery(jsonObject);
                DumrulManager.this.listener.onInitComplete();
            }
        });
    }

    /**
     * Runs a blocking discovery request on the executor while holding discoLock; success saves and
     * stores the body, an HTTP error or IOException is only logged, and cont.onComplete runs in
     * every case.
     */
    public void initDiscoSynchronous(String disco, final DiscoListener cont)
    {
        executorService.execute(() -> {
            synchronized (discoLock) {
                try {
                    Response<JsonObject> response = dumrulInitializer.get().getDiscoveryService().requestDiscoverySynchronous(disco);
                    if (response.isSuccessful()) {
                        saveDiscoveryResult(response.body());
                        DumrulManager.this.setDiscovery(response.body());
                    } else {
                        Exception e = new Exception("DiscoResponse başarısız: " + response.code() + " - " + response.message());
                        logger.log(LogType.ERROR, TAG, e.getMessage(), e);
                    }
                } catch (IOException e) {
                    logger.log(LogType.ERROR, TAG, e.getMessage(), e);
                }
                // Called while discoLock is still held, so the callback runs before any waiting
                // getDiscovery caller can proceed.
                cont.onComplete();
            }
        });
    }

    /**
     * Blocking topach fetch with no caching or fallback; used by reAuthenticate after a token
     * refresh.
     */
    public JsonObject initTopachSyncronous() throws IOException
    {
        return dumrulInitializer.get().getTopachService().requestTopachSyncronous();
    }

    /**
     * Topach-only init that does not touch the shared listener field; a failure falls back to the
     * cached file and reports success if one is found.
     */
    public void initTopach(final DumrulInitListener listener)
    {
        dumrulInitializer.get().getTopachService().requestTopach(new ResponseListener<JsonObject>() {
            public void onFail(String message, Throwable t) {
                JsonObject topach = loadTopachResult();
                if (topach != null) {
                    setTopach(topach);
                    listener.onInitComplete();
                    return;
                }
                if (listener == null) {
                    return;
                }
                listener.onInitFail(new InitializationException(InitializationStep.GET_TOPACH, t));
            }

            public void onSuccess(JsonObject jsonObject) {
                if (listener == null) {
                    return;
                }
                if (jsonObject != null) {
                    setTopach(jsonObject);
                    saveTopachResult(jsonObject);
                    listener.onInitComplete();
                    return;
                }
                onFail("Topacj is Null", new Exception("Topach is null"));
            }
        });
    }

    /**
     * Skips the discovery request and relies on a discovery already in memory or in the cache
     * file; if neither exists it throws IllegalStateException before touching the listener or
     * token.
     */
    public void initWithOutDisco(String token, final DumrulInitListener listener) {

        if(getDiscovery() == null)
        {
            throw new IllegalStateException("Kayıtlı disco datası bulunamadı.");
        }

        this.listener = listener;
        setToken(token);
        requestTopach();
    }

    /**
     * Public symbol refresh: sends the stored last-modified date with the request, stores the
     * result through handleSymbolList, then hands the same list to the caller.
     */
    public void requestSymbolList(final ResponseListener<List<MAKSymbol>> listResponseListener) {
        String lastModified = this.dbManager.getSymbolListLastModifiedDate();
        ResponseListener<List<MAKSymbol>> symbolsListener = new ResponseListener<List<MAKSymbol>>() {
            public void onFail(String message, Throwable t) {
                listResponseListener.onFail(message, t);
            }

            public void onSuccess(List<MAKSymbol> results) {
                handleSymbolList(results);
                listResponseListener.onSuccess(results);
            }
        };
        this.activeCall = this.dumrulInitializer.get().getSymbolService().requestAllSymbols(lastModified, symbolsListener);
    }

    /**
     * Refreshes the token at most once per 30-second window for callers that saw the current
     * token; returns true when the request should be retried and false when a refresh happened too
     * recently or topach could not be fetched with the new token.
     */
    public boolean reAuthenticate(String requestToken) throws IOException {
        synchronized (this) {
            // A caller holding an older token gets true straight away, because another thread has
            // already replaced it, so concurrent failures trigger only one refresh.
            if (getToken().equals(requestToken)) {
                long now = System.nanoTime();
                // Example: a refresh 12 seconds ago gives elapsedMs 12,000, which is below 30,000,
                // so the method returns false without calling the refresher.
                long elapsedMs = TimeUnit.NANOSECONDS.toMillis(now - lastTokenRefreshTime);
                if (elapsedMs < CONSECUTIVE_REQUEST_INTERVAL) {
                    return false;
                }
                // Runs while holding the instance monitor, so other callers of reAuthenticate wait
                // until the refresh and the topach fetch finish.
                String newToken = tokenRefresher.refreshToken();
                if (newToken != null) {
                    setToken(newToken);
                    JsonObject topach = initTopachSyncronous();
                    if (topach != null) {
                        setTopach(topach);
                    }
                    // The timestamp is taken after the topach fetch, so the 30-second window
                    // starts from the end of the whole refresh.
                    lastTokenRefreshTime = System.nanoTime();
                    return topach != null;
                }
                // A failed refresh still starts the 30-second window; the method then returns true
                // even though the token is unchanged.
                lastTokenRefreshTime = System.nanoTime();
            }
            return true;
        }
    }

    /**
     * First-run step: the insert is handed to the executor and the latch is counted down straight
     * away, so the latch may open before the exchanges are written.
     */
    private void requestExchanges() {
        ResponseListener<List<Exchange>> exchangesListener = new ResponseListener<List<Exchange>>() {
            public void onFail(String message, Throwable t) {
                countDownLatch.abort(new InitializationException(InitializationStep.GET_EXCHANGES, t));
            }

            public void onSuccess(final List<Exchange> exchanges) {
                DumrulManager.this.logger.log(LogType.INFO, "MAKExchangesConnection", "EXCHANGE ADET: " + exchanges.size());
                DumrulManager.this.executorService.execute(new Runnable() {
                    public void run() {
                        DumrulManager.this.dbManager.insertExchanges(exchanges);
                    }
                });
                DumrulManager.this.countDownLatch.countDown();
            }
        };
        this.activeCall = this.dumrulInitializer.get().getSymbolService().requestExchanges(exchangesListener);
    }

    /**
     * First-run step that only logs the category count; nothing is stored and marketCategories is
     * not set here.
     */
    private void requestMarketCategories() {
        ResponseListener<List<MarketCategory>> marketCategoriesListener = new ResponseListener<List<MarketCategory>>() {
            public void onFail(String message, Throwable t) {
                countDownLatch.abort(new InitializationException(InitializationStep.GET_MARKET_CATEGORIES, t));
            }

            public void onSuccess(List<MarketCategory> marketCategories) {
                DumrulManager.this.logger.log(LogType.INFO, "MAKMarket-symbol-listConnection", "MARKET KATEGORI ADET: " + marketCategories.size());
                DumrulManager.this.countDownLatch.countDown();
            }
        };
        this.activeCall = this.dumrulInitializer.get().getSymbolService().requestMarketSymbolTitleList(marketCategoriesListener);
    }

    /**
     * First-run step; as with exchanges, the markets insert runs on the executor after the latch
     * has been counted down.
     */
    private void requestMarkets() {
        ResponseListener<List<Market>> marketsListener = new ResponseListener<List<Market>>() {
            public void onFail(String message, Throwable t) {
                countDownLatch.abort(new InitializationException(InitializationStep.GET_MARKETS, t));
            }

            public void onSuccess(final List<Market> markets) {
                DumrulManager.this.logger.log(LogType.INFO, "MAKMarketsConnection", "MARKET ADET: " + markets.size());
                DumrulManager.this.executorService.execute(new Runnable() {
                    public void run() {
                        DumrulManager.this.dbManager.insertMarkets(markets);
                    }
                });
                DumrulManager.this.countDownLatch.countDown();
            }
        };
        this.activeCall = this.dumrulInitializer.get().getSymbolService().requestMarkets(marketsListener);
    }

    /**
     * First-run step; unlike the other list steps, members are inserted on the callback thread
     * before countDown, so the latch opens only after this write.
     */
    private void requestMembers() {
        this.activeCall = this.dumrulInitializer.get().getMemberService().requestAkdMemberList(new ResponseListener<List<Member>>() {
            public void onFail(String message, Throwable t) {
                countDownLatch.abort(new InitializationException(InitializationStep.GET_MEMBERS, t));
            }

            public void onSuccess(List<Member> members) {
                DumrulManager.this.logger.log(LogType.INFO, "MAKMembersConnection", "KURUM ADET: " + members.size());
                DumrulManager.this.dbManager.insertMembers(members);
                DumrulManager.this.countDownLatch.countDown();
            }
        });
    }

    /**
     * First-run step; the sectors insert is queued on the executor and may finish after the latch
     * opens.
     */
    private void requestSectors() {
        ResponseListener<List<Sector>> sectorsListener = new ResponseListener<List<Sector>>() {
            public void onFail(String message, Throwable t) {
                countDownLatch.abort(new InitializationException(InitializationStep.GET_SECTORS, t));
            }

            public void onSuccess(final List<Sector> sectors) {
                DumrulManager.this.logger.log(LogType.INFO, "MAKSectorsConnection", "SEKTOR ADET: " + sectors.size());
                DumrulManager.this.executorService.execute(new Runnable() {
                    public void run() {
                        DumrulManager.this.dbManager.insertSectors(sectors);
                    }
                });
                DumrulManager.this.countDownLatch.countDown();
            }
        };
        this.activeCall = this.dumrulInitializer.get().getSectorService().requestSectors(sectorsListener);
    }

    /**
     * First-run step; handleSymbolList runs before countDown, so the symbol table is written
     * before initialization is reported complete.
     */
    private void requestSymbolList() {
        String lastModified = this.dbManager.getSymbolListLastModifiedDate();
        ResponseListener<List<MAKSymbol>> symbolsListener = new ResponseListener<List<MAKSymbol>>() {
            public void onFail(String message, Throwable t) {
                countDownLatch.abort(new InitializationException(InitializationStep.GET_SYMBOL_LIST, t));
            }

            public void onSuccess(List<MAKSymbol> symbols) {
                handleSymbolList(symbols);
                countDownLatch.countDown();
            }
        };
        this.activeCall = this.dumrulInitializer.get().getSymbolService().requestAllSymbols(lastModified, symbolsListener);
    }

    /**
     * Fetches topach for init and initWithOutDisco; every path that has a topach, fresh or cached,
     * goes on to processTopachResult, and only a missing cache leads to GET_TOPACH failure.
     */
    private void requestTopach() {
        ResponseListener<JsonObject> topachListener = new ResponseListener<JsonObject>() {
            public void onFail(String message, Throwable t) {
                JsonObject topach = loadTopachResult();
                if(topach != null)
                {
                    processTopachResult(topach);
                    return;
                }
                if (listener == null) {
                    return;
                }
                listener.onInitFail(new InitializationException(InitializationStep.GET_TOPACH, t));
            }

            // A null body is treated like a failed request: the cached file is tried first, and
            // the fresh result is saved only when it is not null.
            public void onSuccess(JsonObject jsonObject) {
                if(jsonObject == null)
                {
                    JsonObject topach = loadTopachResult();
                    if(topach != null)
                    {
                        processTopachResult(topach);
                        return;
                    }
                    listener.onInitFail(new InitializationException(InitializationStep.GET_TOPACH, new Exception("Topach is null")));
                    return;
                }
                saveTopachResult(jsonObject);
                processTopachResult(jsonObject);
            }
        };
        this.activeCall = this.dumrulInitializer.get().getTopachService().requestTopach(topachListener);
    }

    /**
     * First-run step; warrants, futures and options are inserted together as a single list before
     * the latch is counted down.
     */
    private void requestUnderlyingClassifications() {
        ResponseListener<UnderlyingClassificationResponse> underlyingListener = new ResponseListener<UnderlyingClassificationResponse>() {
            public void onFail(String message, Throwable t) {
                countDownLatch.abort(new InitializationException(InitializationStep.GET_UNDERLYING_CLASSIFICATIONS, t));
            }

            public void onSuccess(UnderlyingClassificationResponse underlyingClassificationResponse) {
                DumrulManager.this.logger.log(LogType.INFO, "MAKUnderlyingClassificationConnection", "V ADET: " + underlyingClassificationResponse.getWarrantList().size() + " F Adet: " + underlyingClassificationResponse.getFutureList().size() + " O Adet: " + underlyingClassificationResponse.getOptionList().size());
                // Lists are concatenated in the order futures, options, warrants; for example 3
                // futures, 2 options and 1 warrant give a list of 6 with the warrant last.
                List<UnderlyingClassification> list = new ArrayList<>();
                list.addAll(underlyingClassificationResponse.getFutureList());
                list.addAll(underlyingClassificationResponse.getOptionList());
                list.addAll(underlyingClassificationResponse.getWarrantList());
                DumrulManager.this.dbManager.insertUnderlyingClassifications(list);
                DumrulManager.this.countDownLatch.countDown();
            }
        };
        this.activeCall = this.dumrulInitializer.get().getUnderlyingService().requestUnderlyingClassification(underlyingListener);
    }

    /**
     * First-run step; the VIOP markets insert is queued on the executor after countDown.
     */
    private void requestViopMarkets() {
        ResponseListener<List<MarketViop>> viopMarketsListener = new ResponseListener<List<MarketViop>>() {
            public void onFail(String message, Throwable t) {
                countDownLatch.abort(new InitializationException(InitializationStep.GET_VIOP_MARKETS, t));
            }

            public void onSuccess(final List<MarketViop> viops) {
                DumrulManager.this.logger.log(LogType.INFO, "MAKViopConnection", "VIOP MARKET ADET: " + viops.size());
                DumrulManager.this.executorService.execute(new Runnable() {
                    public void run() {
                        DumrulManager.this.dbManager.insertViopMarkets(viops);
                    }
                });
                DumrulManager.this.countDownLatch.countDown();
            }
        };
        this.activeCall = this.dumrulInitializer.get().getSymbolService().requestViopMarkets(viopMarketsListener);
    }

    /**
     * Background refresh used once symbols are already stored: submits seven independent tasks
     * covering the same reference data as the first-run steps, with failures only logged and no
     * latch or listener involved.
     */
    private void startExtraTasks() {
        this.executorService.execute(new Runnable() {
            public void run() {
                DumrulManager.this.dumrulInitializer.get().getMemberService().requestAkdMemberList(new ResponseListener<List<Member>>() {
                    public void onFail(String message, Throwable t) {
                        DumrulManager.this.logger.log(LogType.ERROR, "MAKMembersConnection", message, t);
                    }

                    public void onSuccess(List<Member> members) {
                        DumrulManager.this.logger.log(LogType.INFO, "MAKMembersConnection", "KURUM ADET: " + members.size());
                        DumrulManager.this.dbManager.insertMembers(members);
                    }
                });
            }
        });
        // The last-modified date is read once on the calling thread before the task is queued, so
        // the symbol request sends the value stored at that moment.
        final String lastModified = this.dbManager.getSymbolListLastModifiedDate();
        this.executorService.execute(new Runnable() {
            public void run() {
                DumrulManager.this.dumrulInitializer.get().getSymbolService().requestAllSymbols(lastModified, new ResponseListener<List<MAKSymbol>>() {
                    public void onFail(String message, Throwable t) {
                        DumrulManager.this.logger.log(LogType.ERROR, "MAKSymbolsConnection", message, t);
                    }

                    public void onSuccess(List<MAKSymbol> symbols) {
                        DumrulManager.this.handleSymbolList(symbols);
                    }
                });
            }
        });
        this.executorService.execute(new Runnable() {
            public void run() {
                DumrulManager.this.dumrulInitializer.get().getSymbolService().requestMarketSymbolTitleList(new ResponseListener<List<MarketCategory>>() {
                    public void onFail(String message, Throwable t) {
                        DumrulManager.this.logger.log(LogType.ERROR, "MAKMarket-symbol-listConnection", message, t);
                    }

                    public void onSuccess(List<MarketCategory> marketCategories) {
                        DumrulManager.this.logger.log(LogType.INFO, "MAKMarket-symbol-listConnection", "MARKET KATEGORI ADET: " + marketCategories.size());
                    }
                });
            }
        });
        this.executorService.execute(new Runnable() {
            public void run() {
                DumrulManager.this.dumrulInitializer.get().getSymbolService().requestExchanges(new ResponseListener<List<Exchange>>() {
                    public void onFail(String message, Throwable t) {
                        DumrulManager.this.logger.log(LogType.ERROR, "MAKExchangesConnection", message, t);
                    }

                    public void onSuccess(List<Exchange> exchanges) {
                        DumrulManager.this.logger.log(LogType.INFO, "MAKExchangesConnection", "EXCHANGE ADET: " + exchanges.size());
                        DumrulManager.this.dbManager.insertExchanges(exchanges);
                    }
                });
            }
        });
        this.executorService.execute(new Runnable() {
            public void run() {
                DumrulManager.this.dumrulInitializer.get().getSymbolService().requestMarkets(new ResponseListener<List<Market>>() {
                    public void onFail(String message, Throwable t) {
                        DumrulManager.this.logger.log(LogType.ERROR, "MAKMarketsConnection", message, t);
                    }

                    public void onSuccess(List<Market> markets) {
                        DumrulManager.this.logger.log(LogType.INFO, "MAKMarketsConnection", "MARKET ADET: " + markets.size());
                        DumrulManager.this.dbManager.insertMarkets(markets);
                    }
                });
            }
        });
        this.executorService.execute(new Runnable() {
            public void run() {
                DumrulManager.this.dumrulInitializer.get().getSymbolService().requestViopMarkets(new ResponseListener<List<MarketViop>>() {
                    public void onFail(String message, Throwable t) {
                        DumrulManager.this.logger.log(LogType.ERROR, "MAKViopConnection", message, t);
                    }

                    public void onSuccess(List<MarketViop> viopMarkets) {
                        DumrulManager.this.logger.log(LogType.INFO, "MAKViopConnection", "VIOP MARKET ADET: " + viopMarkets.size());
                        DumrulManager.this.dbManager.insertViopMarkets(viopMarkets);
                    }
                });
            }
        });
        this.executorService.execute(new Runnable() {
            public void run() {
                DumrulManager.this.dumrulInitializer.get().getSectorService().requestSectors(new ResponseListener<List<Sector>>() {
                    public void onFail(String message, Throwable t) {
                        DumrulManager.this.logger.log(LogType.ERROR, "MAKSectorsConnection", message, t);
                    }

                    public void onSuccess(List<Sector> sectors) {
                        DumrulManager.this.logger.log(LogType.INFO, "MAKSectorsConnection", "SEKTOR ADET: " + sectors.size());
                        DumrulManager.this.dbManager.insertSectors(sectors);
                    }
                });
            }
        });
        this.executorService.execute(new Runnable() {
            public void run() {
                DumrulManager.this.dumrulInitializer.get().getUnderlyingService().requestUnderlyingClassification(new ResponseListener<UnderlyingClassificationResponse>() {
                    public void onFail(String message, Throwable t) {
                        DumrulManager.this.logger.log(LogType.ERROR, "MAKUnderlyingClassificationConnection", message, t);
                    }

                    public void onSuccess(UnderlyingClassificationResponse underlyingClassificationResponse) {
                        DumrulManager.this.logger.log(LogType.INFO, "MAKUnderlyingClassificationConnection", "V ADET: " + underlyingClassificationResponse.getWarrantList().size() + " F Adet: " + underlyingClassificationResponse.getFutureList().size() + " O Adet: " + underlyingClassificationResponse.getOptionList().size());
                        List<UnderlyingClassification> list = new ArrayList<>();
                        list.addAll(underlyingClassificationResponse.getFutureList());
                        list.addAll(underlyingClassificationResponse.getOptionList());
                        list.addAll(underlyingClassificationResponse.getWarrantList());
                        DumrulManager.this.dbManager.insertUnderlyingClassifications(list);
                    }
                });
            }
        });
    }

    /**
     * Decides between the fast path and the first-run download by checking whether any symbol with
     * deleted equal to 0 is stored in the mak_symbol table.
     */
    private void processTopachResult(JsonObject jsonObject) {
        setTopach(jsonObject);
        // With stored symbols, the listener is completed immediately and cleared, and the
        // background refresh starts; if no listener is set, nothing further happens, not even the
        // refresh.
        if (this.dbManager.hasEntity(new String[]{"deleted"}, new String[]{String.valueOf(0)}, "mak_symbol")) {
            DumrulInitListener dumrulInitListener = this.listener;
            if (dumrulInitListener != null) {
                dumrulInitListener.onInitComplete();
                this.listener = null;
                startExtraTasks();
                return;
            }
            return;
        }
        // The count 8 matches the eight request methods started below; each success counts down
        // once, so await returns only after all eight have succeeded, or early when any one
        // aborts.
        this.countDownLatch = new AbortableCountDownLatch(8);
        requestMarkets();
        requestMembers();
        requestSymbolList();
        requestMarketCategories();
        requestExchanges();
        requestViopMarkets();
        requestSectors();
        requestUnderlyingClassifications();
        // Blocks the current thread until the latch opens; an abort supplies the failing step's
        // InitializationException, and an interrupt is reported as a GET_TOPACH failure.
        InitializationException exception = null;
        try {
            this.countDownLatch.await();
        } catch (AbortableCountDownLatch.AbortedException e) {
            this.logger.log(LogType.ERROR, TAG, e.getMessage(), e);
            exception = e.getReason();
        } catch (InterruptedException e) {
            this.logger.log(LogType.ERROR, TAG, e.getMessage(), e);
            exception = new InitializationException(InitializationStep.GET_TOPACH, new Exception("Operation interrupted"));
        }
        // The listener is notified exactly once and then cleared, so a later abort from
        // cancelHtppCalls or a late callback does not report again.
        if (this.listener != null) {
            if (exception != null) {
                this.listener.onInitFail(exception);
            } else {
                this.listener.onInitComplete();
            }
            this.listener = null;
        }
    }

    /**
     * Classifies the symbol list into non-deleted and deleted symbols,
     * applies modifications, and persists them to the database.
     */
    private void handleSymbolList(List<MAKSymbol> symbols) {
        // Example: 5 incoming symbols with 2 flagged deleted give 3 symbols that are modified and
        // inserted, and 2 that are passed to removeDeletedSymbols.
        List<MAKSymbol> validSymbols = new ArrayList();
        List<MAKSymbol> deletedSymbols = new ArrayList();
        for (MAKSymbol symbol : symbols) {
            if (!symbol.getDeleted()) {
                this.symbolModifier.modify(symbol);
                validSymbols.add(symbol);
            } else {
                deletedSymbols.add(symbol);
            }
        }
        this.logger.log(LogType.INFO, "MAKSymbolsConnection", "SEMBOL ADET: " + validSymbols.size());
        // Stored rows whose deleted column is "1" are cleared on every call, before this batch's
        // deletions and inserts are applied.
        this.dbManager.deleteObjectsBy("deleted", "1", MAKSymbol.class);
        if (!deletedSymbols.isEmpty()) {
            this.dbManager.removeDeletedSymbols(deletedSymbols);
        }
        // An empty batch skips the insert, but the stored last-modified date is still updated
        // below.
        if (validSymbols.size() > 0) {
            this.dbManager.insertSymbols(validSymbols);
        }
        // Updating the date last means the next requestAllSymbols call sends the time of this
        // sync, so only later changes should come back.
        this.dbManager.updateSymbolListLastModifiedDate();
    }
}
