/*
 * Holds the process-wide application object: it wires up dependency injection, analytics and
 * messaging SDKs, logging and a Realm database in onCreate. It also exposes static symbol lists,
 * UI flags and helpers that classify contracts by symbol type. A remote AppConfig is fetched
 * through MTXWebConnection, written into the static appConfig field and cached as JSON in Realm.
 * If the fetch fails, the cached JSON is used, or else a bundled raw resource. The bridge manager
 * is then configured from that config. Two java.util.Timer threads run in the background: an
 * hourly config refresh and a once-a-minute inactivity check that logs the user out and broadcasts
 * "trade_session_timeout".
 */
package com.evrozo.osmanli;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.OnAttributionChangedListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.solrera.internal.mtxutil.LogUtils;
import com.evrozo.mobile.framework.data.storage.DBStorage;
import com.evrozo.mobile.framework.data.storage.FileStorage;
import com.evrozo.mobile.framework.data.storage.KeyValueStorage;
import com.evrozo.mobile.framework.data.storage.TtlKeyValueStorage;
import com.evrozo.mobile.framework.infrastructure.BaseActivity;
import com.evrozo.mobile.framework.infrastructure.BaseApplication;
import com.evrozo.mobile.framework.infrastructure.ContainerActivity;
import com.evrozo.mobile.framework.infrastructure.SystemSettings;
import com.evrozo.mobile.framework.infrastructure.log.LogType;
import com.evrozo.osmanli.appconfig.AccountManager;
import com.evrozo.osmanli.appconfig.AppConfig;
import com.evrozo.osmanli.be.models.ActiveFunds;
import com.evrozo.osmanli.be.models.FundTypes;
import com.evrozo.osmanli.be.models.OpenLoginAppType;
import com.evrozo.osmanli.be.models.SymbolType;
import com.evrozo.osmanli.di.DaggerAppComponent;
import com.evrozo.osmanli.listener.ActivityLifecycleHandler;
import com.evrozo.osmanli.listener.FragmentResponderActivity;
import com.evrozo.osmanli.listener.WorkCompletedListener;
import com.evrozo.osmanli.logging.BridgeLoggingInterceptor;
import com.evrozo.osmanli.realm.AppConfigJson;
import com.evrozo.osmanli.realm.AppInfo;
import com.evrozo.osmanli.realm.RealmInitializer;
import com.evrozo.osmanli.realm.helper.RealmHelper;
import com.evrozo.osmanli.receivers.NetworkChangeReceiver;
import com.evrozo.osmanli.ui.activity.StarterActivity;
import com.evrozo.osmanli.ui.fragments.trading.TabFastBuySellFragment;
import com.belmenex.bridgemodule.MTXBridgeManager;
import com.belmenex.bridgemodule.MTXBridgeRequestHelper;
import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeContractItem;
import com.belmenex.bridgemodule.enums.EnumLangType;
import com.belmenex.bridgemodule.enums.EnumSourceID;
import com.belmenex.mtxwebconnection.classes.MTXRequestType;
import com.belmenex.mtxwebconnection.otomation.MTXWebConnection;
import com.belmenex.mtxwebconnection.request.QueryBuilderAppConfig;
import com.belmenex.mtxwebconnection.response.ResponseAppConfig;
import com.veldefen.NDChartAPI;
import com.useinsider.insider.Insider;

import io.realm.Realm;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Named;

import belmenex.com.dataservice.models.PageData;

/**
 * Most state here is static and shared by every caller, so a value set by one screen (the
 * is*BuySell flags, selectedSymbolCode, appConfig) is seen by all others until it is overwritten.
 */
public class DefaultApplication extends BaseApplication {
    public static final String APPLICATION_NAME = "TRADEAPP";
    public static final String APP_CODE = "OSMANLIAND";

    public static final String APP_CONFIG_URL = "https://static.example/mobile/android/app_phone.txt";

    public static final String CALL_CENTER_PHONE_NO = "4440000";
    public static final String CORPORATION_CODE = "166";
    public static final String VERSION_CODE = "S60.42";

    public static final boolean TEST_STREAM_SERVER = false;
    public static final boolean EMPTY_USER_ID = false;
    public static final boolean PRICE_INFO_IS_PROD = true;
    public static final String REQUEST_ENCODING = "UTF-8";
    public static final String RESPONSE_ENCODING = "UTF-8";

    public static final String FILE_SEP = System.getProperty("file.separator");
    public static final boolean LOG_MODE = true;
    public static final String OPERATING_SYSTEM = "Android";
    public static final boolean ENABLE_TLS = true;
    static public boolean isViopBuySellPage = false;


    /**
     * Fixed symbol code lists, grouped as their names show. vadeliList is the only one not
     * declared final, so it can be reassigned at runtime.
     */
    public static final String[] futureList = {"X30YVADE", "USDYVADE"};
    public static String[] vadeliList = {"USDYVADE", "X30YVADE", "EUDYVADE", "EURYVADE", "GLDYVADE", "FGARAN", "FAKBNK"};
    public static final String[] onsList = {"GLDGR", "XAUUSD", "SGLDC", "SGLDY", "SGLDT"};
    public static final String[] currencyList = {"USDTRY", "EURTRY", "EURUSD", "GBPTRY", "GBPUSD", "USDJPY", "USDCHF"};
    public static final String[] bondList = {"TAHVIL", "TAHVILUV", "GERBOND10Y", "USTBOND10Y", "TLREF"};
    public static final String[] myPageList = {"USDTRY", "EURTRY", "EURUSD", "TAHVIL", "XU100", "XU030", "GLDGR"};
    public static final String[] paritelerList = {"USDTRY", "EURTRY", "EURUSD", "GLDGR", "GBPUSD", "GBPTRY", "USDJPY", "EURGBP", "EURJPY", "USDCHF", "AUDUSD", "USDCAD", "GBPJPY", "AUDJPY", "USDRUB", "USDZAR", "USDSEK", "USDNOK", "USDDKK", "USDCNY", "USDBRL", "USDPLN"};
    public static final String[] fundsList = {"OSL", "OSD", "OPB", "OPH", "OPI", "OPL"};

    /**
     * fundManagerList and fundTypeList start as null, while the arrays below start empty, so code
     * reading these two must handle null.
     */
    public static String[] fundManagerList;
    public static String[] fundTypeList;
    public static String[] optionStringArray = new String[0];
    public static OpenLoginAppType openLoginAppType;
    public static boolean isOpenAppType = false;
    public static ActiveFunds[] activeFundsesArray = new ActiveFunds[0];
    public static FundTypes[] fundTypeArray = new FundTypes[0];
    public static String[] activeFundsesStringArray = new String[0];
    public static boolean isBuySell = false;
    public static boolean isStockBuySell = false;
    public static boolean isViopBuySell = false;
    public static boolean isIseBuySell = false;
    public static boolean isMyWatchList = false;
    public static boolean isPortfolio = false;
    public static boolean isMarket = false;
    public static boolean isWarrantBuySell = false;
    public static boolean isSpecialOrderMenu = false;
    public static boolean isClosePosition = false;
    public static boolean isEconomicCalendar;
    public static boolean isFonBuySell = false;
    public static boolean isFundOrderPage = false;
    public static boolean isFundFilteredPage = false;
    public static boolean isBesMenu = false;
    /**
     * Holds a System.nanoTime() reading. onCreate sets it at startup, and the logout timer
     * measures inactivity from it, so any later write restarts the countdown.
     */
    public static long lastUserInteraction;
    private static boolean activityVisible2; //Tracks the activity visibility
    /**
     * At most one logout timer exists: scheduleLogoutTimer cancels the previous one before it
     * replaces it, and cancelLogoutTimer clears it to null.
     */
    private static Timer logoutTimer;
    public static TabFastBuySellFragment tabFastBuySellFragment;
    public static AppConfig appConfig;
    public static boolean menuClickFastBuySell = false;

    /**
     * Kept in a field so the receiver registered in onCreate stays referenced for the life of the
     * process.
     */
    private NetworkChangeReceiver networkChangeReceiver;
    public static DefaultApplication instance;

    /**
     * Set through setFragmentResponderActivity and returned cast to FragmentResponderActivity by
     * getFragmentResponderActivity.
     */
    Activity currentActivity;

    /**
     * The four storages and fileStorage are filled by the Dagger inject(this) call in onCreate.
     * They stay null until then, so the overriding getters below return null if the base class
     * asks before injection.
     */
    @Inject
    @Named("Persistent")
    KeyValueStorage persistentStorage;

    @Inject
    @Named("InMemory")
    KeyValueStorage inMemoryStorage;

    @Inject
    @Named("MemoryStorage")
    KeyValueStorage memoryStorage;

    @Inject
    @Named("TTLMemoryCache")
    TtlKeyValueStorage ttlMemoryStorage;

    @Inject
    FileStorage fileStorage;

    /**
     * Built in onCreate from the app's files directory. PATH_LOG ends with a separator, while
     * PATH_ZIP does not.
     */
    public static String PATH_LOG;
    public static String PATH_ZIP;


    public List<PageData> pages = new ArrayList<>();
    public List<String> varantUnderlyingListt = new ArrayList<>();
    public Map<String, List<String>> futureUnderlyingList = new LinkedHashMap<>();
    public Map<String, List<String>> optionUnderlyingList = new LinkedHashMap<>();

    public String iseOrderRequlationDetailsAdress = "https://static.example/mobile/RiskBildirim.html";
    /**
     * Column titles for the VIOP position, portfolio, VIOP order and equity order tables. Each
     * getter below returns the array itself, not a copy, so a caller that writes into it changes
     * the titles for every later caller.
     */
    private final String[] viopPositionTitles = {"Sözleşme", "Uzun Toplam", "Kısa Toplam", "Net Toplam", "Kar/Zarar", "Maliyet", "Net K/Z", "Risk Durumu", "Tür", "Tarih", "Hesap No"};
    private final String[] portfolioInstrumentTitles = {"Menkul", "Tür", "Fiyat", "Miktar", "Tutar"};
    private final String[] viopOrderTitles = {"Durum", "Fiyat", "Adet", "Emir Tipi", "Geçerlilik Süresi", "Geçerlilik Tarihi", "G.Adet", "Görünen Kalan", "Ref.No", "Değer", "Şart Sembolü", "Şart Fiyatı", "Şart Fiyat Tipi", "Şart Fiyat Yönü"};
    private final String[] iseOrderTitles = {"Emir Fiyatı", "Adet", "Emir Tipi", "Tutar", "G.Adet", "K.Adet", "Durum", "Süre", "Geçerlilik Süresi", "Ref.No", "Saat"};
    public static String selectedSymbolCode;
    public static int selectedBannerIndex;
    public static double portfolioAmount;
    public static boolean showNoLicenceDialog;


    /**
     * All three config checks read the static appConfig, which stays null until
     * onAppConfigResponse has run at least once, so they must not be called earlier.
     */
    public static boolean checkMarketIsAfterHour(String code) {
        return appConfig.getViopAfterHoursMarkets().contains(code);
    }

    /**
     * True only when the configured version is above 2; for example, version 3 gives true and
     * version 2 gives false.
     */
    public static boolean checkNasdaq() {
        return appConfig.getNasdaqVersion() > 2;
    }

    public static boolean checkViopAfterHourTrading() {
        return appConfig.isViopAfterHoursTrading();
    }

    /**
     * Returns null, so no SystemSettings or DBStorage is supplied to BaseApplication.
     */
    @Override
    protected SystemSettings getSystemSettings() {
        return null;
    }

    @Override
    protected DBStorage getDbStorage() {
        return null;
    }

    /**
     * The integer version reported here is fixed at 58, separate from the "1.4.9" name returned by
     * getVersionCode.
     */
    @Override
    public int getApplicationVersionCode() {
        return 58;
    }

    @Override
    protected String getApplicationVersionName() {
        return getVersionCode();
    }

    @Override
    protected FileStorage getFileStorage() {
        return fileStorage;
    }

    @Override
    protected KeyValueStorage getPersistentKeyValueStorage() {
        return persistentStorage;
    }

    @Override
    protected KeyValueStorage getMemoryStorage() {
        return memoryStorage;
    }

    @Override
    protected KeyValueStorage getMemoryCache() {
        return inMemoryStorage;
    }

    @Override
    protected TtlKeyValueStorage getMemoryCacheTtl() {
        return ttlMemoryStorage;
    }

    /**
     * Returns null for both the notification activity and the container activity class.
     */
    @Override
    protected Class<? extends BaseActivity> getNotificationActivity() {
        return null;
    }

    @Override
    protected Class<? extends ContainerActivity> getContainerActivity() {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Injection has to run first, because the storage getters and anything the base class
        // builds later depend on the injected fields.
        DaggerAppComponent.builder().application(this).build().inject(this);


        // A cached pool creates threads on demand and reuses idle ones; getThreadPool returns null
        // before this line runs.
        threadPool = Executors.newCachedThreadPool();

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChangeReceiver = new NetworkChangeReceiver();
        // Registered with the application context for connectivity changes, so the receiver stays
        // active for the whole process, not one screen.
        registerReceiver(networkChangeReceiver, filter);

        lastUserInteraction = System.nanoTime();

        FirebaseAnalytics.getInstance(this);
        // Every install is subscribed to the "global" push topic at startup.
        FirebaseMessaging.getInstance().subscribeToTopic("global");

        Insider.Instance.init(this, "YOUR_INSIDER_PARTNER_NAME");
        Insider.Instance.setSplashActivity(StarterActivity.class);
        // The Insider user starts each launch marked as not logged in.
        Insider.Instance.getCurrentUser().setCustomAttributeWithBoolean("login", false);

        String appToken = "YOUR_ADJUST_APP_TOKEN";
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        AdjustConfig config = new AdjustConfig(this, appToken, environment);
        // Adjust event success and failure callbacks only log the event text, and attribution
        // changes are ignored.
        config.setOnEventTrackingSucceededListener(DefaultApplication::logAdjustEventSuccess);
        config.setOnEventTrackingFailedListener(DefaultApplication::logAdjustEventFailure);
        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
            }
        });
        Adjust.onCreate(config);

        // Adjust needs onResume/onPause for each activity to track sessions;
        // AdjustLifecycleCallbacks forwards them.
        registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());

        MTXBridgeRequestHelper.getInstance().setLoggingInterceptor(new BridgeLoggingInterceptor());

        // instance is assigned only here, so DefaultApplication.instance is null for any code that
        // runs before this point of onCreate.
        instance = this;

        new RealmInitializer(this);


        // PATH_LOG must be set before LogUtils is configured, because setDir below uses it; for
        // example, it becomes "<filesDir>/log/".
        PATH_LOG = getBaseContext().getFilesDir() + FILE_SEP + "log" + FILE_SEP;
        // Logging goes to files under PATH_LOG with the prefix "log", with console output and the
        // border and header decoration turned off.
        LogUtils.getConfig().
                setLogSwitch(LOG_MODE).
                setConsoleSwitch(false).
                setGlobalTag(APPLICATION_NAME).
                setLogHeadSwitch(false).
                setLog2FileSwitch(true).
                setDir(PATH_LOG).
                setBorderSwitch(false).
                setFilePrefix("log").
                setConsoleFilter(2).
                setFileFilter(2);

        PATH_ZIP = getBaseContext().getFilesDir() + FILE_SEP + "zip";

        // This only schedules the refresh, so the first automatic fetch happens an hour after
        // launch; an earlier appConfig must come from an explicit getApplicationData call.
        scheduleAppDataRefresh();

        MTXBridgeManager.getInstance().setPriceInfoUrl("https://prices.example/FinanceDataCenter/IMKB-OZEL/Default.aspx/");

        // Registered after the Adjust callbacks, so for each activity event Android calls the
        // Adjust handler before this one.
        registerActivityLifecycleCallbacks(new ActivityLifecycleHandler(this));
    }


    public String[] getViopPositionTitles() {
        return viopPositionTitles;
    }

    public String[] getPortfolioInstrumentTitles() {
        return portfolioInstrumentTitles;
    }

    public String[] getViopOrderTitles() {
        return viopOrderTitles;
    }

    public String[] getIseOrderTitles() {
        return iseOrderTitles;
    }

    public Executor getThreadPool() {
        return threadPool;
    }

    private ExecutorService threadPool;


    /**
     * The type checks below return false for a null item or a null symbol type. Each one compares
     * the type string with the name of a SymbolType constant.
     */
    public static boolean nonVarant(MTXBridgeContractItem contractItem) {
        return contractItem != null && contractItem.getSymbolType() != null && !contractItem.getSymbolType().equals(SymbolType.V.toString());
    }

    /**
     * A blacklist check: any non-null type other than D, E or B counts as tradeable, including
     * types not listed here.
     */
    public static boolean isTradeable(MTXBridgeContractItem contractItem) {
        return contractItem != null && contractItem.getSymbolType() != null &&
                !contractItem.getSymbolType().equals(SymbolType.D.toString()) &&
                !contractItem.getSymbolType().equals(SymbolType.E.toString()) &&
                !contractItem.getSymbolType().equals(SymbolType.B.toString());
    }

    public static boolean isFuture(MTXBridgeContractItem contractItem) {
        return contractItem != null && contractItem.getSymbolType() != null && contractItem.getSymbolType().equals(SymbolType.F.toString());
    }

    /**
     * True for both F and O types, so it is the union of isFuture and isOptional.
     */
    public static boolean isViop(MTXBridgeContractItem contractItem) {
        return contractItem != null && contractItem.getSymbolType() != null &&
                (contractItem.getSymbolType().equals(SymbolType.F.toString()) ||
                        contractItem.getSymbolType().equals(SymbolType.O.toString()));
    }

    public static boolean isVarant(MTXBridgeContractItem contractItem) {
        return contractItem != null && contractItem.getSymbolType() != null && contractItem.getSymbolType().equals(SymbolType.V.toString());
    }

    public static boolean isOptional(MTXBridgeContractItem contractItem) {
        return contractItem != null && contractItem.getSymbolType() != null && contractItem.getSymbolType().equals(SymbolType.O.toString());
    }

    public static boolean isIse(MTXBridgeContractItem contractItem) {
        return contractItem != null && contractItem.getSymbolType() != null && contractItem.getSymbolType().equals(SymbolType.S.toString());
    }

    /**
     * Keeps the first occurrence of each element by equals() and keeps input order; for example,
     * [A, B, A, C] gives [A, B, C]. Each contains() call scans the result list, so the cost grows
     * with the square of the input size.
     */
    public static <T> ArrayList<T> removeDuplicates(List<T> countries) {
        ArrayList<T> uniqueList = new ArrayList<>();

        for (T country : countries) {
            if (!uniqueList.contains(country)) {
                uniqueList.add(country);
            }
        }

        return uniqueList;
    }

    public static String getDownloadAdress() {
        return "https://play.google.com/store/apps/details?id=com.evrozo.osmanli";
    }


    /**
     * Both methods forward the app's foreground or background change to the NDChartAPI singleton.
     */
    public void onAppEnterForeground() {
        NDChartAPI.getInstance().enterForeground();
    }

    public void onAppEnterBackground() {
        NDChartAPI.getInstance().enterBackground();
    }

    /**
     * Only the latest call counts: the flag is a single static boolean, so isActivityVisible
     * reports whichever of resumed or paused ran last.
     */
    public static void activityResumed() {
        activityVisible2 = true;
    }

    public static void activityPaused() {
        activityVisible2 = false;
    }

    public static boolean isActivityVisible() {
        return activityVisible2;
    }

    public static void cancelLogoutTimer() {
        if (logoutTimer != null) {
            logoutTimer.cancel();
            logoutTimer = null;
        }
    }

    /**
     * The check first runs 60 seconds after scheduling and then every 60 seconds on the Timer's
     * own background thread, using the context passed here for logout and the broadcast.
     */
    public static void scheduleLogoutTimer(Context context) {
        if (logoutTimer != null)
            logoutTimer.cancel();

        logoutTimer = new Timer();
        logoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Does nothing while no user is logged in, so the timer keeps running idle until
                // cancelLogoutTimer is called.
                if (AccountManager.getInstance().isLoggedIn()) {
                    // Realm instances belong to the thread that opens them, so the timer thread
                    // opens its own instance and closes it in the finally block.
                    Realm realm = Realm.getDefaultInstance();

                    try {
                        // timeout setting is in minutes, compared against System.nanoTime()
                        long timeoutNanos = RealmHelper.getSettings(realm).getNewTraderTimeOut() * 60000000000L;

                        // 60000000000 is the number of nanoseconds in a minute, so a setting of 5
                        // gives 300000000000 ns, and logout happens on the first tick after five
                        // minutes without lastUserInteraction being refreshed.
                        if ((System.nanoTime() - lastUserInteraction) > timeoutNanos) {
                            LogUtils.i("LogoutTimer", "Logging out...");
                            AccountManager.getInstance().logOut(context);

                            // Sent through LocalBroadcastManager, so only receivers registered
                            // inside this app get the timeout.
                            Intent intent = new Intent("trade_session_timeout");
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        }
                    } finally {
                        realm.close();
                    }
                }
            }
        }, 60000L, 60000L);
    }

    /**
     * Fires every 3600000 ms (one hour), first one hour after scheduling. The empty callback means
     * the refresh only updates appConfig and the bridge settings.
     */
    private void scheduleAppDataRefresh() {
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                getApplicationData(result -> {
                });
            }
        }, 3600000L, 3600000L);
    }

    /**
     * Writes the whole stack trace, including causes, as one error-level log entry instead of just
     * the message.
     */
    public static void logException(Exception e) {
        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result, true);
        e.printStackTrace(printWriter);


        LogUtils.e(result.getBuffer().toString());
    }

    // Row height for the given screen density (dpi)
    public static int getScreenSizeRowHeight(int screenSize) {
        // Densities not listed below fall back to 70. The listed values equal 70 × dpi / 160, cut
        // to an integer; for example, DENSITY_HIGH (240) gives 105, and DENSITY_420 gives 183.75
        // cut to 183.
        int h = 70;
        switch (screenSize) {
            case DisplayMetrics.DENSITY_MEDIUM:
                h = 70;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                h = 105;
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                h = 140;
                break;
            case DisplayMetrics.DENSITY_420:
                h = 183;
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                h = 210;
                break;
            case DisplayMetrics.DENSITY_560:
                h = 245;
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                h = 280;
                break;
        }

        return h;
    }

    /**
     * Whatever activity is passed here must implement FragmentResponderActivity; otherwise the
     * cast in the getter throws ClassCastException. A null activity is returned as null.
     */
    public void setFragmentResponderActivity(Activity activity) {
        currentActivity = activity;
    }

    public FragmentResponderActivity getFragmentResponderActivity() {
        return (FragmentResponderActivity) currentActivity;
    }

    /**
     * The query carries AppConfig.class so the response is parsed into that type; the parsed
     * result is handled by onAppConfigResponse, which finally calls callback with null.
     */
    public void getApplicationData(WorkCompletedListener<Void> callback) {
        QueryBuilderAppConfig queryBuilderAppConfig = new QueryBuilderAppConfig();
        queryBuilderAppConfig.setAppConfigClass(AppConfig.class);
        queryBuilderAppConfig.setConnectionURL(APP_CONFIG_URL);
        new MTXWebConnection().makeRequest((requestType, response) -> onAppConfigResponse(callback, requestType, response), queryBuilderAppConfig);

    }

    /**
     * Order of fallbacks: a fresh server config, then the JSON cached in Realm, then the bundled
     * raw resource. Whichever wins sets the static appConfig before the bridge manager is
     * configured from it.
     */
    private void onAppConfigResponse(WorkCompletedListener<Void> callback, MTXRequestType type, Object responseObject) {
        LogUtils.i("DEFAULT_APPLICATION", "AppConfigTask finished");
        // The AppConfigJson and AppInfo records are read from this instance, so it must stay open
        // until both the transactions and the getGooglePushToken call below are done.
        Realm realm = Realm.getDefaultInstance();
        AppConfigJson appConfigJson = RealmHelper.getSavedAppConfig(realm);

        AppInfo appInfo = RealmHelper.getAppInfo(realm);
        ResponseAppConfig responseAppConfig = (ResponseAppConfig) responseObject;

        // A connection response code of 1 is treated as success; any other code takes the fallback
        // branch.
        if (responseAppConfig.getResponseResult().getConnResponseCode() == 1) {
            appConfig = (AppConfig) responseAppConfig.appConfig;

            Gson gson = new Gson();
            String appConfigJsonString = gson.toJson(appConfig);

            // Realm objects may only be changed inside a transaction, so the new JSON is written
            // to the saved record here and replaces the earlier cache.
            realm.executeTransaction(r -> saveAppConfigJson(appConfigJson, appConfigJsonString, r));
        } else {
            LogUtils.e("AppConfigTaskFailed", responseAppConfig.getResponseResult().getStatusDescription());
            // An empty cached string means nothing was saved yet, so the bundled config is used
            // instead.
            if (!"".equals(appConfigJson.getAppConfigJson())) {
                appConfig = new Gson().fromJson(appConfigJson.getAppConfigJson(), AppConfig.class);
            } else {
                String jsonString = readRawAppConfig();
                appConfig = new Gson().fromJson(jsonString, AppConfig.class);
                // The bundled JSON is also saved, so the next failed fetch finds it in the cache
                // branch.
                realm.executeTransaction(r -> saveFallbackAppConfigJson(appConfigJson, jsonString, r));
            }
        }

        // The bridge endpoint comes from the config just chosen, so every config refresh can point
        // the bridge at a different server.
        MTXBridgeManager.getInstance().setServiceUrl(appConfig.getServers().getBridge());
        MTXBridgeManager.getInstance().setLang(EnumLangType.TR.getStringValue());
        MTXBridgeManager.getInstance().setSourceID(EnumSourceID.MTKBRSourceIDInstitutionAnroid.getStringValue());
        MTXBridgeManager.getInstance().setPushId(appInfo.getGooglePushToken());
        MTXBridgeManager.getInstance().setVersion(getVersionCode());

        // The device's Settings.Secure.ANDROID_ID value is passed to the bridge as its hardware
        // ID.
        String androidId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        MTXBridgeManager.getInstance().setHardwareId(androidId);

        // The callback runs after the Realm instance is closed, so it must not use objects read
        // from that instance.
        realm.close();
        callback.onWorkCompleted(null);
    }

    /**
     * Copies the raw resource one byte at a time. ByteArrayOutputStream.toString() decodes the
     * bytes with the platform default charset. On an IOException the stack trace is printed and
     * whatever was read so far is returned.
     */
    private String readRawAppConfig() {
        InputStream is = getResources().openRawResource(R.raw.osmanli_phone);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            int by = is.read();
            while (by != -1) {
                os.write(by);
                by = is.read();
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return os.toString();
    }

    /**
     * Both savers only set the JSON string on the managed record, and callers run them inside
     * realm.executeTransaction.
     */
    private static void saveAppConfigJson(AppConfigJson appConfigJson, String appConfigJsonString, Realm r) {
        appConfigJson.setAppConfigJson(appConfigJsonString);
    }

    private static void saveFallbackAppConfigJson(AppConfigJson appConfigJson, String appConfigJsonString, Realm r) {
        appConfigJson.setAppConfigJson(appConfigJsonString);
    }

    /**
     * Linear search that returns the first fund whose fund_code equals the argument; it returns
     * null when the array is null, empty or has no match.
     */
    public static ActiveFunds getFunds(String activeFunds) {
        ActiveFunds activeFund = null;
        if (activeFundsesArray != null && activeFundsesArray.length > 0) {
            for (int i = 0; i < activeFundsesArray.length; i++) {
                if (activeFundsesArray[i].fund_code.equals(activeFunds)) {
                    activeFund = activeFundsesArray[i];
                    break;
                }
            }
        }
        return activeFund;
    }

    public static int getRandomNumber() {
        Random rnd = new Random();
        // The remainder lies in -99..99, so after adding 1 and taking the absolute value the
        // result is in 0..100; for example, -57 gives -56 and then 56, and -1 gives 0.
        return Math.abs((rnd.nextInt()) % 100 + 1);
    }

    private static void logAdjustEventSuccess(AdjustEventSuccess adjustEventSuccess) {
        LogUtils.i(LogType.INFO, "DefaultApplication", adjustEventSuccess.toString());
    }

    private static void logAdjustEventFailure(AdjustEventFailure adjustEventFailure) {
        LogUtils.i(LogType.INFO, "DefaultApplication", adjustEventFailure.toString());
    }

    /**
     * This version name is what getApplicationVersionName and the bridge manager's setVersion
     * receive.
     */
    public static String getVersionCode() {
        return "1.4.9";
    }

    /**
     * Returns the digest as 64 lowercase hex characters, for example the 32-byte hash of the UTF-8
     * bytes of value.
     */
    public static String sha256(final String value) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("SHA-256");
            final byte[] hash = digest.digest(value.getBytes(StandardCharsets.UTF_8));

            final StringBuilder builder = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xff turns a negative byte into 0..255; for example, byte -1
                // becomes 255 and then "ff".
                String hex = Integer.toHexString(0xff & b);
                // Pads one-digit values so that each byte always gives two characters; for
                // example, 0x0a becomes "0a" instead of "a".
                if (hex.length() == 1) builder.append('0');
                builder.append(hex);
            }

            return builder.toString();
        } catch (Exception e) {
            // Any exception, such as a missing SHA-256 provider, is rethrown unchecked, so callers
            // get a string or an exception and never null.
            throw new RuntimeException(e);
        }
    }

    /**
     * Only resume and pause are forwarded to Adjust; the other lifecycle events are left empty.
     */
    private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
