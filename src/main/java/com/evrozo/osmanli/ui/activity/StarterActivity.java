/*
 * Runs the launch as a chain of callbacks, where each step's completion handler starts the next
 * one. Before touching Realm or starting activities, the chain moves to the UI thread with
 * runOnUiThread. Failures are logged and the chain continues. A failed market-data init still
 * loads symbols. A failed symbol request skips the market and store steps and goes straight to the
 * underlyings. A failed market or underlying request still reaches openHome. The single
 * symbolListHelper receives the symbol list first and the underlying data later.
 */
package com.evrozo.osmanli.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.solrera.internal.mtxutil.LogUtils;
import com.evrozo.osmanli.DefaultApplication;
import com.evrozo.osmanli.R;
import com.evrozo.osmanli.be.models.SymbolListPageType;
import com.evrozo.osmanli.constants.SharedKeyConstants;
import com.evrozo.osmanli.data.SymbolListCacheItem;
import com.evrozo.osmanli.helpers.RDASharedHelpers;
import com.evrozo.osmanli.helpers.SymbolListCacheHelper;
import com.evrozo.osmanli.helpers.SymbolListHelper;
import com.evrozo.osmanli.realm.AppInfo;
import com.evrozo.osmanli.realm.Market;
import com.evrozo.osmanli.realm.StreamServer;
import com.evrozo.osmanli.realm.Symbol;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.ui.tutorial.TutorialActivity;
import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeContractItem;
import com.belmenex.bridgemodule.enums.EnumExchangeID;
import com.belmenex.dumrul.DumrulInitListener;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.rest.models.exception.InitializationException;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.underlying.UnderlyingMainCategory;
import com.belmenex.dumrul.rest.services.SymbolService;
import com.belmenex.dumrul.rest.services.UnderlyingService;

import dagger.android.AndroidInjection;

import belmenex.com.dataservice.MTXStreamManager;
import belmenex.com.dataservice.models.Server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

/**
 * The launcher and splash. In order: the app config (DefaultApplication.getApplicationData), the
 * first-run page lists, the market stream's server list, the market-data client (discovery from the config's servers.disco), the
 * symbol list (the cached file, brought up to date by the symbols changed since it was written),
 * the markets, the app's own symbol and market store, the underlying lists, then the logged-out home, with the tutorial on top until it is seen.
 */
public class StarterActivity extends RealmActivity {

    /**
     * These three fields are set by AndroidInjection.inject in onCreate, which assigns them
     * directly, so they stay non-private.
     */
    @Inject
    DumrulManager dumrulManager;

    @Inject
    UnderlyingService underlyingService;

    @Inject
    SymbolService symbolService;

    private final SymbolListHelper symbolListHelper = new SymbolListHelper();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so the services are already set before anything
        // the superclass starts.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starter);

        // All other steps wait for the app config. The callback's result is ignored, and later
        // steps read DefaultApplication's static fields instead.
        DefaultApplication.instance.getApplicationData(result -> onAppConfigLoaded());
    }

    private void onAppConfigLoaded() {
        // The user may have left while the config loaded; in that case nothing more is started.
        if (isFinishing()) {
            return;
        }
        AppInfo appInfo = RealmHelper.getAppInfo(realm);
        // The MyPage and Vadeli page lists are seeded only on the first run, because the flag is
        // cleared right after; later launches skip this.
        if (appInfo.isFirstRunning()) {
            RealmHelper.insertSymbolPageList(realm, SymbolListPageType.MyPage.getValue(), DefaultApplication.myPageList);
            RealmHelper.insertSymbolPageList(realm, SymbolListPageType.Vadeli.getValue(), DefaultApplication.vadeliList);
            realm.executeTransaction(r -> appInfo.setFirstRunning(false));
        }

        // The market stream starts from the servers it last named (packet 6), or the defaults.
        CopyOnWriteArrayList<Server> servers = new CopyOnWriteArrayList<>();
        // Each stored address and port is copied into the stream library's Server type before the
        // list is handed to MTXStreamManager.
        for (StreamServer streamServer : RealmHelper.getServerList(realm)) {
            Server server = new Server();
            server.setIp(streamServer.getIpAddress());
            server.setPort(streamServer.getPort());
            servers.add(server);
        }
        MTXStreamManager.getInstance().setServerList(servers);

        // The discovery address comes from the loaded config. Success and failure both continue
        // with loadSymbolList on the UI thread, so a failed init only adds a log line.
        dumrulManager.init(DefaultApplication.appConfig.getServers().getDisco(), null, new DumrulInitListener() {
            @Override
            public void onInitComplete() {
                runOnUiThread(() -> loadSymbolList());
            }

            @Override
            public void onInitFail(InitializationException e) {
                LogUtils.e("StarterActivity", "market data init failed: " + e.getMessage());
                runOnUiThread(() -> loadSymbolList());
            }
        });
    }

    /**
     * Reads the cached list first. With a cache only the symbols changed since its date are asked
     * for; without one, or when the request fails, the whole list or the cache is used.
     */
    private void loadSymbolList() {
        SymbolListCacheHelper<SymbolListCacheItem> cacheHelper = new SymbolListCacheHelper<>();
        cacheHelper.readResponseFromFileAsync(cached -> {
            // A missing cache, or one written with another SYMBOL_LIST_VERSION_CODE, counts as an
            // empty list, so its items are never used.
            List<MTXBridgeContractItem> cachedSymbols = cached != null && cached.getVersionCode() == SymbolListCacheHelper.SYMBOL_LIST_VERSION_CODE
                    ? cached.getMtxBridgeContractItems() : new ArrayList<>();
            // The saved date is sent only when usable cached items exist, and a null date requests
            // the whole list. For example, an old-version cache gives an empty list, a null date
            // and a full download.
            String cachedDate = cachedSymbols.isEmpty() ? null : RDASharedHelpers.getString(this, SharedKeyConstants.SYMBOL_LIST_CACHED_DATE);

            symbolService.requestAllSymbols(cachedDate, new ResponseListener<List<MAKSymbol>>() {
                @Override
                public void onSuccess(List<MAKSymbol> symbols) {
                    // The response, which holds only the changes when a date was sent, is passed
                    // to the helper together with the cached items.
                    symbolListHelper.handleSymbolList(symbols, cachedSymbols);
                    // The time is taken after the response arrives and saved as milliseconds in
                    // string form; it becomes the cachedDate of the next launch.
                    RDASharedHelpers.putString(StarterActivity.this, SharedKeyConstants.SYMBOL_LIST_CACHED_DATE, String.valueOf(Calendar.getInstance().getTimeInMillis()));
                    // Only the symbols from this response, not the cached ones, go on to
                    // loadMarkets and from there into Realm.
                    loadMarkets(symbols);
                }

                @Override
                public void onFail(String errorMessage, Throwable exception) {
                    LogUtils.e("StarterActivity", "symbol list failed: " + errorMessage);
                    // On failure the helper gets the cache alone with an empty update list. The
                    // Realm symbol store is left as it was, because loadMarkets is skipped.
                    if (!cachedSymbols.isEmpty()) {
                        symbolListHelper.handleSymbolList(new ArrayList<>(), cachedSymbols);
                    }
                    runOnUiThread(() -> loadUnderlyingList());
                }
            });
        });
    }

    /** The market names, then the app's own symbol and market store (RealmHelper), then the underlyings. */
    private void loadMarkets(List<MAKSymbol> symbols) {
        symbolService.requestMarkets(new ResponseListener<List<com.belmenex.dumrul.rest.models.Market>>() {
            @Override
            public void onSuccess(List<com.belmenex.dumrul.rest.models.Market> markets) {
                // Storing is moved to the UI thread because it writes through this activity's
                // realm.
                runOnUiThread(() -> {
                    storeSymbols(symbols, markets);
                    loadUnderlyingList();
                });
            }

            @Override
            public void onFail(String errorMessage, Throwable exception) {
                LogUtils.e("StarterActivity", "market list failed: " + errorMessage);
                runOnUiThread(() -> {
                    // Without market names, symbols outside the two fixed exchanges are grouped
                    // under their raw market code.
                    storeSymbols(symbols, new ArrayList<>());
                    loadUnderlyingList();
                });
            }
        });
    }

    /**
     * Stores the live symbols under the market names the app's queries use: BIST shares and warrants under
     * "BIST Hisse Senedi", VIOP under "BIST Vadeli Islem ve Opsiyon Piyasasi", the rest under their market's
     * description; the markets are those names in the order they first come.
     */
    private void storeSymbols(List<MAKSymbol> liveSymbols, List<com.belmenex.dumrul.rest.models.Market> markets) {
        // Maps each market code to its description; if a code repeats, the last description wins.
        Map<String, String> marketNames = new HashMap<>();
        for (com.belmenex.dumrul.rest.models.Market market : markets) {
            marketNames.put(market.getMarketCode(), market.getDescription());
        }
        List<Symbol> symbols = new ArrayList<>();
        Map<String, Market> storedMarkets = new LinkedHashMap<>();
        for (MAKSymbol live : liveSymbols) {
            // Only an explicit TRUE drops a symbol; a null deleted flag keeps it.
            if (Boolean.TRUE.equals(live.getDeleted())) {
                continue;
            }
            String exchange = String.valueOf(live.getExchangeId());
            // The shares and futures exchanges get fixed names whatever the market list says.
            // Others get their market's description, or the market code when that code is not in
            // the list.
            String borsa = exchange.equals(EnumExchangeID.ISE_Shares.getStringValue()) ? "BIST Hisse Senedi"
                    : exchange.equals(EnumExchangeID.ISE_Futures.getStringValue()) ? "BIST Vadeli Islem ve Opsiyon Piyasasi"
                    : marketNames.getOrDefault(live.getMarketCode(), live.getMarketCode());
            Symbol symbol = new Symbol();
            symbol.setStockName(live.getSymbolCode());
            symbol.setTanim(live.getSymbolDesc());
            symbol.setBorsa(borsa);
            symbol.setDecimal(String.valueOf(live.getFraction()));
            symbol.setEndeks("");
            symbol.setMarketCode(live.getMarketCode());
            symbol.setSembolTipi(live.getSymbolType());
            symbol.setBorsaSembolKodu(live.getExchangeCode());
            symbols.add(symbol);
            // A null name creates no market entry, but the symbol is still stored.
            if (borsa != null && !storedMarkets.containsKey(borsa)) {
                Market market = new Market();
                market.setBorsa(borsa);
                // The index is the market's position by first appearance. For example, symbols
                // that start with shares and then futures give indexes 0 and 1.
                market.setIndex(storedMarkets.size());
                storedMarkets.put(borsa, market);
            }
        }
        RealmHelper.insertSymbols(symbols, realm);
        RealmHelper.insertMarkets(new ArrayList<>(storedMarkets.values()), realm);
    }

    private void loadUnderlyingList() {
        underlyingService.requestUnderlyingList(new ResponseListener<UnderlyingMainCategory>() {
            @Override
            public void onSuccess(UnderlyingMainCategory mainCategory) {
                // The helper gets the data on the callback's thread; only the navigation moves to
                // the UI thread.
                symbolListHelper.setUnderlyingListsData(mainCategory);
                runOnUiThread(() -> openHome());
            }

            @Override
            public void onFail(String errorMessage, Throwable exception) {
                LogUtils.e("StarterActivity", "underlying list failed: " + errorMessage);
                // Underlying data is optional: if it fails, the home still opens.
                runOnUiThread(() -> openHome());
            }
        });
    }

    private void openHome() {
        if (isFinishing()) {
            return;
        }
        // The tutorial starts after MainActivity, so it sits on top, and the home shows once it is
        // closed.
        startActivity(new Intent(this, MainActivity.class));
        if (!RealmHelper.getUserInfo(realm).isUserTutorial()) {
            startActivity(new Intent(this, TutorialActivity.class));
        }
        // The splash finishes, so pressing back on the home does not return to it.
        finish();
    }
}
